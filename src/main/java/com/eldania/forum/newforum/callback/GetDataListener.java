/*
 * Callback with a single method that receives a value of type T.
 */
package com.eldania.forum.newforum.callback;

public interface GetDataListener<T> {

    void getData(T data);
}

/*
 * Declares a type parameter T but no fields or methods.
 */
package com.cyrofen.base.retrofit;

public class BaseListEntity<T> {
}

/*
 * The outer class holds only an empty static DataEntity; neither class has fields.
 */
package com.cyrofen.base.entity.my;

public class ProfileEntity {

    public static class DataEntity {
    }
}

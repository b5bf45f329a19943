/*
 * Contains just an empty static nested Data class and no fields.
 */
package com.cyrofen.base.entity.my;

public class PrivateStatusEntity {

    public static class Data {
    }
}

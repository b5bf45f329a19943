/*
 * Holds only an empty static nested BadMan class and no fields.
 */
package com.cyrofen.base.entity.my;

public class BlackListEntity {

    public static class BadMan {
    }
}

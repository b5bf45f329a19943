/*
 * Just an empty static nested DataEntity; no fields live in either class.
 */
package com.cyrofen.base.entity.gift;

public class GiftListEntity {

    public static class DataEntity {
    }
}

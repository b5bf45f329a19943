/*
 * Holds an empty static nested DataEntity; neither class declares any fields.
 */
package com.cyrofen.base.entity.gift;

public class GiftCashDetailEntity {

    public static class DataEntity {
    }
}

/*
 * Contains only an empty static nested DataEntity class and no fields.
 */
package com.cyrofen.base.entity.gift;

public class GiftCashEntity {

    public static class DataEntity {
    }
}

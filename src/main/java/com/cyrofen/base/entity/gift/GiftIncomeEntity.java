/*
 * The outer class and its static DataEntity both declare no fields or methods.
 */
package com.cyrofen.base.entity.gift;

public class GiftIncomeEntity {

    public static class DataEntity {
    }
}

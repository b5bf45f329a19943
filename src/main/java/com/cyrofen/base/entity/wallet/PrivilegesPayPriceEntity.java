/*
 * Holds only an empty static nested PriceData class; neither class declares fields.
 */
package com.cyrofen.base.entity.wallet;

public class PrivilegesPayPriceEntity {

    public static class PriceData {
    }
}

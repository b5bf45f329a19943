/*
 * An empty outer class wrapping an equally empty static nested DataEntity.
 */
package com.cyrofen.base.entity.gift;

public class GiftReceiveEntity {

    public static class DataEntity {
    }
}

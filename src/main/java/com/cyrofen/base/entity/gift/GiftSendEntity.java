/*
 * Declares only a static nested DataEntity, and that class is empty too.
 */
package com.cyrofen.base.entity.gift;

public class GiftSendEntity {

    public static class DataEntity {
    }
}

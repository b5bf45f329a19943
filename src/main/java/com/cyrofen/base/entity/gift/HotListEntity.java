/*
 * No fields here; the only member is an empty static nested DataEntity.
 */
package com.cyrofen.base.entity.gift;

public class HotListEntity {

    public static class DataEntity {
    }
}

/*
 * Wraps an empty static nested RedPacketEntity; there are no fields in either class.
 */
package com.cyrofen.base.entity.my;

public class RedPacketListEntity {

    public static class RedPacketEntity {
    }
}

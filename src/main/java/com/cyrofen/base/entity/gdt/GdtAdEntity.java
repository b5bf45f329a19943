/*
 * Holds a single public string field, android_ad_id, and has no behaviour.
 */
package com.cyrofen.base.entity.gdt;

public class GdtAdEntity {
    public String android_ad_id;
}

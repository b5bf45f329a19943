/*
 * Two public fields read and written directly: the is_forbid flag and forbid_reason.
 */
package com.cyrofen.base.entity;

public class ForbidEntity {
    public int is_forbid;
    public String forbid_reason;
}

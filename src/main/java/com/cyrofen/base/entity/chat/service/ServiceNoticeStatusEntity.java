/*
 * Wraps an empty static nested DataEntity class; no fields or methods are declared.
 */
package com.cyrofen.base.entity.chat.service;

public class ServiceNoticeStatusEntity {

    public static class DataEntity {
    }
}

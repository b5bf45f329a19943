/*
 * Declares only an empty static nested DataBean; neither class holds fields.
 */
package com.cyrofen.base.entity;

public class CheckChatPrivacyEntity {

    public static class DataBean {
    }
}

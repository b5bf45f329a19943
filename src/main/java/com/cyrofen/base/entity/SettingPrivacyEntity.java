/*
 * Contains just an empty static nested Data class, with no fields anywhere.
 */
package com.cyrofen.base.entity;

public class SettingPrivacyEntity {

    public static class Data {
    }
}

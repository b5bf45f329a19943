/*
 * Contains an empty static nested SettingEMChatData and declares no fields.
 */
package com.cyrofen.base.entity.my;

public class SettingEMChatEntity {

    public static class SettingEMChatData {
    }
}

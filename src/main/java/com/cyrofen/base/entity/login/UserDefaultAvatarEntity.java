/*
 * Wraps an empty static nested Data class; neither class declares any members.
 */
package com.cyrofen.base.entity.login;

public class UserDefaultAvatarEntity {

    public static class Data {
    }
}

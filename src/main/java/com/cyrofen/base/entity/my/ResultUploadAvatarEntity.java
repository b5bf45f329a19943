/*
 * Declares only an empty static nested AvatarEntity and no fields of its own.
 */
package com.cyrofen.base.entity.my;

public class ResultUploadAvatarEntity {

    public static class AvatarEntity {
    }
}

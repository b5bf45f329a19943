/*
 * Contains only an empty static nested DataEntity; there are no fields in either class.
 */
package com.cyrofen.base.entity.pai;

public class UserAlbumEntity {

    public static class DataEntity {
    }
}

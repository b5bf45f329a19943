/*
 * Only an empty static nested DataEntity is declared; no fields exist.
 */
package com.cyrofen.base.entity.my;

public class PhotoBackEntity {

    public static class DataEntity {
    }
}

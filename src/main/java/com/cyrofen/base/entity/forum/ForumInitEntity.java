/*
 * Outer and nested DataEntity classes are both empty of fields and methods.
 */
package com.cyrofen.base.entity.forum;

public class ForumInitEntity {

    public static class DataEntity {
    }
}

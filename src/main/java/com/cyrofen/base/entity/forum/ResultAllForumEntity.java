/*
 * Only an empty static nested DataEntity lives here; there are no fields at all.
 */
package com.cyrofen.base.entity.forum;

public class ResultAllForumEntity {

    public static class DataEntity {
    }
}

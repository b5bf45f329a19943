/*
 * Carries one public int, has_filter, which is 0 until set.
 */
package com.eldania.forum.entity;

public class HasFilterEntity {
    public int has_filter;
}

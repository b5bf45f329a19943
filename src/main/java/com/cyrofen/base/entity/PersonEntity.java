/*
 * Public fields for a user's id, name, two follow flags and selection state.
 */
package com.cyrofen.base.entity;

public class PersonEntity {
    public String user_id;
    public String username;
    public int hasFollowed;
    public int is_followed;
    public boolean select;
    public int selectType;
}

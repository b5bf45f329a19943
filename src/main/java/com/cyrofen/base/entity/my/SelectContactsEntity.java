/*
 * Holds only an empty static nested ContactsEntity class; there are no fields anywhere.
 */
package com.cyrofen.base.entity.my;

public class SelectContactsEntity {

    public static class ContactsEntity {
    }
}

/*
 * Carries a contact's user_id and nickname as public fields, also readable through plain getters.
 */
package com.cyrofen.base.entity.chat;

public class ContactsDetailEntity {
    public String user_id;
    public String nickname;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }
}

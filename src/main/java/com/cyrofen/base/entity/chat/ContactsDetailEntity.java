package com.cyrofen.base.entity.chat;

public class ContactsDetailEntity {
}

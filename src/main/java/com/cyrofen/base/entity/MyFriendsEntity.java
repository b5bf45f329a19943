package com.cyrofen.base.entity;

public class MyFriendsEntity {

    public static class FeedBean {
        public PersonEntity data;
    }
}

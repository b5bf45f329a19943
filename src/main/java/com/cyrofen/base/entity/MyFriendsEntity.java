/*
 * A public list of FeedBean items, each wrapping one PersonEntity in data.
 */
package com.cyrofen.base.entity;

import java.util.List;

public class MyFriendsEntity {
    public List<FeedBean> list;

    public static class FeedBean {
        public PersonEntity data;
    }
}

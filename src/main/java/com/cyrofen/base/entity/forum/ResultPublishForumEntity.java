package com.cyrofen.base.entity.forum;

public class ResultPublishForumEntity {

    public static class ResultForumEntity {
    }
}

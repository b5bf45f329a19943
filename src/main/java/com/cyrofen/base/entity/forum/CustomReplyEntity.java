package com.cyrofen.base.entity.forum;

public class CustomReplyEntity {
}

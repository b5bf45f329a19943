/*
 * An empty type: it declares no fields or methods.
 */
package com.eldania.forum.entity.forum;

public class ForumReplyEntity {
}

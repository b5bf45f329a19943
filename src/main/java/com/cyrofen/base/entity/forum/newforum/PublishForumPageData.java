/*
 * Empty type: no fields, methods or nested classes are declared here.
 */
package com.cyrofen.base.entity.forum.newforum;

public class PublishForumPageData {
}

/*
 * An empty model type with no fields or methods of its own.
 */
package com.wangjing.dbhelper.model;

public class Forum_PublishEntity {
}

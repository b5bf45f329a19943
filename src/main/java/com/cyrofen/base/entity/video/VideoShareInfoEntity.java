/*
 * Empty class with no fields or methods declared of its own.
 */
package com.cyrofen.base.entity.video;

public class VideoShareInfoEntity {
}

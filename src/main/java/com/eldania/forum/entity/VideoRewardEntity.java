/*
 * An empty type with no fields; instances carry no data.
 */
package com.eldania.forum.entity;

public class VideoRewardEntity {
}

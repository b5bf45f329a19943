/*
 * Wraps a public list of MyFriendsEntity.FeedBean entries, each holding a PersonEntity.
 */
package com.cyrofen.base.entity.follow;

import com.cyrofen.base.entity.MyFriendsEntity;

import java.util.List;

public class FollowRecommendEntity {
    public List<MyFriendsEntity.FeedBean> list;
}

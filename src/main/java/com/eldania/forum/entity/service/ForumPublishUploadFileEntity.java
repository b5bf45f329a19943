/*
 * Carries one compressed image belonging to a post being uploaded: the compressed file path, the
 * post entity, the post's database id, and the image's position in the post's list and its key in
 * the post's map.
 */
package com.eldania.forum.entity.service;

import com.wangjing.dbhelper.model.Forum_PublishEntity;

public class ForumPublishUploadFileEntity {
    private String localCompressionPath;//压缩后图片路径
    private Forum_PublishEntity forumPublishEntity;//帖子
    /**
     * Primitive long, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private long entityDBId;//帖子的数据库id

    private int forumImagePathListIndex;//不用递增生成，帖子的第几张（列表下标）
    /**
     * Boxed Long, unlike the int list index, so it can be null, and unboxing it to long then
     * throws NullPointerException.
     */
    private Long forumImagePathMapKey;//原始图片名图片在beanForumImagePathMap中的key

    /**
     * Plain int with no initializer, so it is 0 by default; nothing in this class links it to the
     * list index above.
     */
    private int publish_index;


    public long getEntityDBId() {
        return entityDBId;
    }

    public int getForumImagePathListIndex() {
        return forumImagePathListIndex;
    }

    public Long getForumImagePathMapKey() {
        return forumImagePathMapKey;
    }

    public Forum_PublishEntity getForumPublishEntity() {
        return forumPublishEntity;
    }

    public String getLocalCompressionPath() {
        return localCompressionPath;
    }

    public int getPublish_index() {
        return publish_index;
    }

    public void setEntityDBId(long entityDBId) {
        this.entityDBId = entityDBId;
    }

    public void setForumImagePathListIndex(int forumImagePathListIndex) {
        this.forumImagePathListIndex = forumImagePathListIndex;
    }

    public void setForumImagePathMapKey(Long forumImagePathMapKey) {
        this.forumImagePathMapKey = forumImagePathMapKey;
    }

    public void setForumPublishEntity(Forum_PublishEntity forumPublishEntity) {
        this.forumPublishEntity = forumPublishEntity;
    }

    public void setLocalCompressionPath(String localCompressionPath) {
        this.localCompressionPath = localCompressionPath;
    }

    public void setPublish_index(int publish_index) {
        this.publish_index = publish_index;
    }
}

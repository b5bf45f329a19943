/*
 * Reply-side counterpart of the post upload holder: a compressed image path, the reply entity, the
 * image's list index and a map key, all stored exactly as set.
 */
package com.eldania.forum.entity.service;

import com.eldania.forum.entity.forum.ForumReplyEntity;

public class ForumReplyUploadFileEntity {
    private String localCompressionPath;
    private ForumReplyEntity forumReplyEntity;

    private int forumReplyPathListIndex;
    /**
     * Boxed Long, so it is null until set, whereas the int list index above reads 0 instead, which
     * makes an unset index look like the first position.
     */
    private Long forumReplyPathMapKey;

    public ForumReplyEntity getForumReplyEntity() {
        return forumReplyEntity;
    }

    public int getForumReplyPathListIndex() {
        return forumReplyPathListIndex;
    }

    public Long getForumReplyPathMapKey() {
        return forumReplyPathMapKey;
    }

    public String getLocalCompressionPath() {
        return localCompressionPath;
    }

    public void setForumReplyEntity(ForumReplyEntity forumReplyEntity) {
        this.forumReplyEntity = forumReplyEntity;
    }

    public void setForumReplyPathListIndex(int forumReplyPathListIndex) {
        this.forumReplyPathListIndex = forumReplyPathListIndex;
    }

    public void setForumReplyPathMapKey(Long forumReplyPathMapKey) {
        this.forumReplyPathMapKey = forumReplyPathMapKey;
    }

    public void setLocalCompressionPath(String localCompressionPath) {
        this.localCompressionPath = localCompressionPath;
    }
}

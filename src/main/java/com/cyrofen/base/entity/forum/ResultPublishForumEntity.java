/*
 * The outer class declares no fields; all data sits in the static nested ResultForumEntity. That
 * nested class is a bean with private fields and matching getters and setters for a TaskReplyInfo,
 * a reply username, a reply avatar and a tips string. Because it is static, it can be created
 * without an outer instance.
 */
package com.cyrofen.base.entity.forum;

public class ResultPublishForumEntity {

    public static class ResultForumEntity {
        private TaskReplyInfo task_reply_info;
        private String reply_username;
        private String reply_avatar;
        private String tips;

        public TaskReplyInfo getTask_reply_info() {
            return task_reply_info;
        }

        public void setTask_reply_info(TaskReplyInfo task_reply_info) {
            this.task_reply_info = task_reply_info;
        }

        public String getReply_username() {
            return reply_username;
        }

        public void setReply_username(String reply_username) {
            this.reply_username = reply_username;
        }

        public String getReply_avatar() {
            return reply_avatar;
        }

        public void setReply_avatar(String reply_avatar) {
            this.reply_avatar = reply_avatar;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}

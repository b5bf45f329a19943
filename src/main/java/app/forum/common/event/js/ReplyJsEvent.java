/*
 * Carries a posted thread reply's callback name, content, status and post id, which are fixed at
 * construction. The target page tag, task info and replying user's name and avatar are set
 * afterwards. Only the content and the tag can be read back.
 */
package app.forum.common.event.js;

import com.cyrofen.base.entity.forum.TaskReplyInfo;

/**
 * Posted on the app bus when a thread reply was posted: the thread page (tag) shows it.
 */
public class ReplyJsEvent {
    private final String callbackName;
    private final String content;
    private final int status;
    private final String pid;
    /**
     * Null until setTag runs.
     */
    private String tag;
    private TaskReplyInfo task;
    private String replyUsername;
    private String replyAvatar;

    public ReplyJsEvent(String callbackName, String content, int status, String pid) {
        this.callbackName = callbackName;
        this.content = content;
        this.status = status;
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTask(TaskReplyInfo task) {
        this.task = task;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public void setReplyAvatar(String replyAvatar) {
        this.replyAvatar = replyAvatar;
    }
}

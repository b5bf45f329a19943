/*
 * Builds QfMessage records for the chat layer: outgoing ones name the current user as sender, and
 * incoming ones take the given sender for the from-fields and the current user as recipient. Both
 * also build an ext JSON of names and avatars. Type 1 gives it the single-chat to-fields, and any
 * other type gives it the group fields plus optional mentions.
 */
package app.im.message

import app.base.user.UserDataManager
import app.im.socket.MentionParser
import com.alibaba.fastjson.JSONObject
import com.wangjing.dbhelper.model.im.QfMessage

/**
 * 消息实体构造工厂。
 */
object MessageFactory {

    /**
     * Same message as buildMessage, but send_status and status are then set to 2, the value
     * SendCallback.onSuccess and markSent assign after a send succeeds.
     */
    fun createOutgoingMessage(
        type: Int, atType: Int, content: String,
        imToUid: String, toUid: String, toUsername: String, toHeadImage: String
    ): QfMessage = buildMessage(type, atType, content, imToUid, toUid, toUsername, toHeadImage)
        .also { it.send_status = 2; it.status = 2 }

    fun createIncomingMessage(
        type: Int, atType: Int, content: String,
        imFromUid: String, fromUid: String, fromUsername: String, fromHeadImage: String,
        id: String?
    ): QfMessage {
        val ext = JSONObject().apply {
            put("from_uid", fromUid)
            put("from_nickname", fromUsername)
            put("from_avatar", fromHeadImage)
            if (type == 1) {
                put("to_uid", UserDataManager.getInstance().getUid())
                put("to_nickname", UserDataManager.getInstance().getNickname())
                put("to_avatar", UserDataManager.getInstance().getAvatar())
            } else {
                put("group_name", fromUsername)
                put("group_avatar", fromHeadImage)
                if (atType == 1) {
                    // group_at is added only for a group message with atType 1 and holds whatever
                    // MentionParser.parse returns for the content.
                    put("group_at", MentionParser.parse(content))
                }
            }
        }
        // For type 1 the recipient slot is the local user's IM uid; for any other type it is
        // fromUid, the same value written to ext as from_uid.
        val to = if (type == 1) UserDataManager.getInstance().getImUid() else fromUid
        return QfMessage(
            "${-System.currentTimeMillis()}", type, imFromUid, to,
            atType, 2, 2, System.currentTimeMillis(),
            content, ext.toJSONString(), 0, id
        )
    }

    fun buildMessage(
        type: Int, atType: Int, content: String,
        imToUid: String, toUid: String, toUsername: String, toHeadImage: String
    ): QfMessage {
        val ext = JSONObject().apply {
            put("from_uid", UserDataManager.getInstance().getUid())
            put("from_nickname", UserDataManager.getInstance().getNickname())
            put("from_avatar", UserDataManager.getInstance().getAvatar())
            if (type == 1) {
                put("to_uid", toUid)
                put("to_nickname", toUsername)
                put("to_avatar", toHeadImage)
            } else {
                put("group_name", toUsername)
                put("group_avatar", toHeadImage)
                if (atType == 1) {
                    put("group_at", MentionParser.parse(content))
                }
            }
        }
        val to = if (type == 1) imToUid else toUid
        val from = UserDataManager.getInstance().getImUid()
        // The key is the negated current time in milliseconds as a string, so a time of 1000 gives
        // "-1000". It is read separately from the timestamp argument, so the two values may
        // differ.
        return QfMessage(
            "${-System.currentTimeMillis()}", type, from, to,
            atType, 1, 1, System.currentTimeMillis(),
            content, ext.toJSONString(), 1
        )
    }
}

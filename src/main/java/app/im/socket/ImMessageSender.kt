/*
 * Sends chat messages over the IM web socket. sendMessage and sendWithoutPersist pick the single
 * or group route by type and build a request JSON with a fresh request id. sendMessage first saves
 * the message through MessageRepository, and both then hand the string to AckRequestManager. A
 * SendCallback bound to that message records the server's answer in MessageDatabase and notifies,
 * in order, the caller's listener, the message's own listener and the global ImEventListeners.
 */
package app.im.socket

import app.base.util.LogUtil
import app.im.db.MessageDatabase
import app.im.socket.ImListeners.SendStatusListener
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.qianfan.qfim.core.AckRequestManager
import com.qianfan.qfim.core.ImWebSocketConnector
import com.wangjing.dbhelper.model.im.QfMessage

/**
 * 消息发送分发器，单一职责：向服务器发送消息。
 */
open class ImMessageSender {

    /**
     * 错误码取值。
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    annotation class ErrorCode {
        /**
         * Source-only codes; ImSession's auth callback only logs code -1 and skips its disconnect.
         */
        companion object Codes {
            const val FAILURE = -1
            const val CANCELLED = -2
        }
    }

    fun sendMessage(type: Int, message: QfMessage, listener: SendStatusListener) {
        if (type == 1) {
            sendSingle(message, listener)
        } else {
            sendGroup(message, listener)
        }
    }

    fun sendSingle(message: QfMessage, listener: SendStatusListener) {
        sendSingleMessage(true, message, listener)
    }

    private fun sendGroup(message: QfMessage, listener: SendStatusListener) {
        sendGroupMessage(true, message, listener)
    }

    /**
     * Same routing as sendMessage but with no save before dispatch; SendCallback still inserts or
     * updates the row in MessageDatabase once an answer arrives.
     */
    fun sendWithoutPersist(type: Int, message: QfMessage, listener: SendStatusListener) {
        if (type == 1) {
            sendSingleMessage(false, message, listener)
        } else {
            sendGroupMessage(false, message, listener)
        }
    }

    /**
     * Marks a message as sent with no network request: it sets send_status to 2, saves the message
     * and tells each messageSentListener.
     */
    fun markSent(message: QfMessage) {
        message.send_status = 2
        MessageRepository.saveMessage(message)
        ImListeners.messageSentListeners.forEach { it.onMessageMarkedSent(message) }
    }

    fun dispatchMessage(
        qfMessage: QfMessage, messageString: String, requestId: String, listener: SendStatusListener
    ) {
        // Global listeners see the exact request string before it goes out, so they see it even
        // when the request later fails.
        ImListeners.imEventListeners.forEach { it.onSendMessage(messageString) }
        AckRequestManager.sendRequest(
            ImWebSocketConnector.getWebSocket(), messageString, requestId,
            SendCallback(qfMessage, listener)
        )
    }

    private fun sendSingleMessage(save: Boolean = true, qfMessage: QfMessage, listener: SendStatusListener) {
        val requestId = RequestIds.newId()
        val request = JSONObject()
        request["route"] = "post /chat"
        request["request_id"] = requestId

        val data = JSONObject()
        data["type"] = qfMessage.type
        data["content"] = qfMessage.content
        data["ext"] = qfMessage.ext
        // For single chat the receiver field is the message's to, which buildMessage fills from
        // imToUid.
        data["receiver_username"] = qfMessage.to
        request["data"] = data

        // The message is saved before dispatch, so it is stored before any ack can change its
        // status.
        if (save) {
            MessageRepository.saveMessage(qfMessage)
        }
        LogUtil.log("im_log", "发送消息-->" + request.toJSONString())
        dispatchMessage(qfMessage, request.toString(), requestId, listener)
    }

    private fun sendGroupMessage(save: Boolean = true, qfMessage: QfMessage, listener: SendStatusListener) {
        val requestId = RequestIds.newId()
        val request = JSONObject()
        request["route"] = "post /group_chat"
        request["request_id"] = requestId

        val data = JSONObject()
        data["type"] = qfMessage.type
        data["content"] = qfMessage.content
        data["ext"] = qfMessage.ext
        data["group_id"] = qfMessage.to
        request["data"] = data

        if (save) {
            MessageRepository.saveMessage(qfMessage)
        }
        LogUtil.log("im_log", "发送消息-->" + request.toJSONString())
        dispatchMessage(qfMessage, request.toJSONString(), requestId, listener)
    }

    class SendCallback(
        private val qfMessage: QfMessage,
        private val listener: SendStatusListener
    ) : AckRequestManager.AckCallback {
        override fun onSuccess(message: String) {
            // The row is inserted first. send_status 2 and the server id from data.id are then set
            // and the row is updated, so the stored copy ends up with the server id.
            MessageDatabase.insertMessage(qfMessage)
            qfMessage.send_status = 2

            val id = JSON.parseObject(message).getJSONObject("data").getString("id")
            qfMessage.id = id
            MessageDatabase.updateMessage(qfMessage)
            listener.onSuccess(qfMessage)
            if (qfMessage.messageSendStatusListener != null) {
                qfMessage.messageSendStatusListener.onSuccess()
            }
            ImListeners.imEventListeners.forEach { it.onMessageSent(qfMessage, id) }
        }

        override fun onFailure(code: Int, reason: String) {
            // Status 3 is written by updating the row only, with no insert, and the three listener
            // groups are told in the same order as on success.
            qfMessage.send_status = 3
            MessageDatabase.updateMessage(qfMessage)
            listener.onFailure(qfMessage, code, reason)
            if (qfMessage.messageSendStatusListener != null) {
                qfMessage.messageSendStatusListener.onError(code, reason)
            }
            ImListeners.imEventListeners.forEach { it.onSendFailed(code, reason) }
        }
    }
}

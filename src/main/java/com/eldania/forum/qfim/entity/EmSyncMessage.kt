package com.eldania.forum.qfim.entity

import com.alibaba.fastjson.JSONObject

/**
 * 同步使用的Emmessage实体类
* */
data class EmSyncMessage (
    var msgId: String, //消息ID
    var msgTime: Long, //消息时间
    var msgDirection: Int, //消息方向
    var conversation: String, //消息所属的会话ID
    var isRead: Int, //消息是否已读
    var status: Int, //消息状态
    var from: String, //消息的发送方
    var to: String, //消息的接收方
    var body: JSONObject,//消息体
    var type: String, //消息类型
    var ext: JSONObject, //消息扩展信息
    var msgType: Int,
)

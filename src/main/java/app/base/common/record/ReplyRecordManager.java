/*
 * Appends each sent reply as a JSON object to a single array, which is stored as text in private
 * preferences. Every save reads the array, extends it and writes it back. The method is
 * synchronized so that two saves at once cannot read the same array and lose an entry.
 */
package app.base.common.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.base.util.AppContextHolder;

/**
 * Keeps the replies the user has sent, newest last, in the app's preferences ("reply_record",
 * key "replies").
 */
public class ReplyRecordManager {

    private static final ReplyRecordManager INSTANCE = new ReplyRecordManager();

    public static ReplyRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void saveReply(String uid, String targetId, String title, String content) {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences("reply_record", Context.MODE_PRIVATE);
        // Parsing starts from an empty array when nothing has been stored yet.
        JSONArray replies = JSONArray.parseArray(prefs.getString("replies", "[]"));
        JSONObject reply = new JSONObject();
        reply.put("uid", uid);
        reply.put("target_id", targetId);
        reply.put("title", title);
        reply.put("content", content);
        reply.put("time", System.currentTimeMillis());
        replies.add(reply);
        prefs.edit().putString("replies", replies.toJSONString()).apply();
    }
}

package app.base.common.js;

import com.alibaba.fastjson.JSONObject;

import app.library.js.JsCallbackListener;

/**
 * Hands JS calls' answers back to the web page in the one JSON shape the page reads.
 */
public class JsCallbackHelper {

    /** Hands {"status": status, "data": data} to the page's callback, when there is a listener. */
    public static void sendResult(JsCallbackListener listener, int status, Object data, String callbackName) {
        // A page with no listener has nowhere to get the answer, so it is dropped.
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        result.put("status", status);
        result.put("data", data);
        listener.onResult(callbackName, result.toJSONString());
    }
}

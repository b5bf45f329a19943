package bridge.core;

import com.alibaba.fastjson.JSONObject;

/**
 * A plug-in's answer to the page: its code, message and data. new BridgeResponse("6") starts a
 * failure answer.
 */
public class BridgeResponse {

    private final JSONObject data = new JSONObject();
    /**
     * "0" marks success; the code is a string, so the page sees "0", not 0.
     */
    private String code = "0";
    private String message = "";

    public BridgeResponse() {
    }

    public BridgeResponse(String code) {
        this.code = code;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", message);
        // data is always present, as {} when nothing was put.
        json.put("data", data);
        return json.toJSONString();
    }
}

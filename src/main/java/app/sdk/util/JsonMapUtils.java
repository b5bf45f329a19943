package app.sdk.util;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonMapUtils {

    /** The object's entries with their values as text (null for a null object). */
    public static Map<String, String> toStringMap(JSONObject json) {
        // Null in, null out, so callers must handle null.
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            // Values turn into text, a nested object into its JSON: {"a":1,"b":{"c":2}} gives
            // a="1", b="{"c":2}". Null values keep their key with null.
            map.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return map;
    }
}

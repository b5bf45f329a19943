/*
 * Copies each top-level entry of an org.json object into the map, overwriting existing keys;
 * nested objects and arrays stay as JSON values.
 */
package auth.sdk.util;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    /** Copies the object's entries into the map. */
    public static void putAll(Map<String, Object> map, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
    }
}

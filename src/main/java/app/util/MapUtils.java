/*
 * Copies a string map into a new HashMap without its blank entries and leaves the input untouched;
 * a null map throws on entrySet.
 */
package app.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /** The entries whose key and value are both non-empty. */
    public static Map<String, String> sanitize(Map<String, String> map) {
        Map<String, String> clean = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // TextUtils.isEmpty is true for both null and "", so {"a":"", "b":"1"} yields
            // {"b":"1"}.
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                clean.put(entry.getKey(), entry.getValue());
            }
        }
        return clean;
    }
}

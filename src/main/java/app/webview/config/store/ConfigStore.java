package app.webview.config.store;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The web container's configurations by name (such as "bc_config"), as the container puts them.
 */
public class ConfigStore {

    /**
     * Shared by all callers; a later put under a name replaces the earlier one, and an unknown
     * name gives null.
     */
    private static final Map<String, Object> configs = new HashMap<>();

    public static synchronized Object getConfig(Context context, String name) {
        return configs.get(name);
    }

    public static synchronized void putConfig(String name, Object config) {
        configs.put(name, config);
    }
}

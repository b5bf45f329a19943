/*
 * Keeps one process-wide map from URL to listener, shared by all callers through static methods.
 */
package app.event;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {
    private static Map<String, EventListener> listeners = new ConcurrentHashMap<>();

    /**
     * Returns the live map itself, so callers see later registrations and removals.
     */
    public static Map<String, EventListener> getListeners() {
        return listeners;
    }

    public static synchronized void register(String url, EventListener listener) {
        if (listener == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The first listener for a URL wins; a later one is ignored until unregister removes the
        // URL.
        if (listeners.get(url) != null) {
            return;
        }
        listeners.put(url, listener);
    }

    public static synchronized void unregister(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        listeners.remove(url);
    }
}

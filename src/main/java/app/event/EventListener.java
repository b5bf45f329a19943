/*
 * Callback that receives an event name and a map of its data.
 */
package app.event;

import java.util.Map;

public interface EventListener {
    void onEvent(String event, Map<String, Object> data);
}

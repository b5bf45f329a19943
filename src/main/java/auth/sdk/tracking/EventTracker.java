package auth.sdk.tracking;

import java.util.Map;

import app.sdk.log.SdkLogger;

/**
 * Tracks the login SDK's events (in the SDK log).
 */
public class EventTracker {

    public void track(String event, Map params) {
        // Only logs; the params print through the map's toString, and a null map prints "null".
        SdkLogger.log("EventTracker", event + " " + params);
    }
}

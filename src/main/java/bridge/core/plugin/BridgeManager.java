package bridge.core.plugin;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import bridge.core.BridgeCallback;
import bridge.core.BridgeResponse;

/**
 * The web container's bridge host: plug-in classes are registered under their names; a JS call
 * (plug-in name, action, params, callback name) goes to that plug-in's instance for the WebView,
 * made on its first call, whose answer goes back to the page's callback.
 */
public class BridgeManager {

    /**
     * A later registration under the same name replaces the class, but not instances already made.
     */
    private static final Map<String, Class<? extends BaseBridge>> registered = new HashMap<>();
    /**
     * Keyed by WebView, so each WebView keeps its own plug-in instances and their state.
     */
    private static final Map<WebView, Map<String, BaseBridge>> instances = new WeakHashMap<>();

    public static void registerBridge(String name, Class<? extends BaseBridge> type, boolean lazy) {
        registered.put(name, type);
    }

    /** False when no plug-in has that name or the plug-in did not take the action. */
    public static boolean call(WebView webView, String name, String action, String params, String callbackName) {
        BridgeCallback callback = new BridgeCallback(webView, callbackName);
        Class<? extends BaseBridge> type = registered.get(name);
        if (type == null) {
            // The page's fail callback gets code "6" and the message before false is returned.
            BridgeResponse response = new BridgeResponse("6");
            response.setMessage("no bridge " + name);
            callback.fail(response);
            return false;
        }
        Map<String, BaseBridge> bridges = instances.computeIfAbsent(webView, view -> new HashMap<>());
        BaseBridge bridge = bridges.get(name);
        if (bridge == null) {
            try {
                // Plug-in classes need an accessible no-argument constructor, otherwise the call
                // throws IllegalStateException.
                bridge = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Set before the instance is cached and first executed.
            bridge.webView = webView;
            bridges.put(name, bridge);
        }
        // The plug-in answers the page through callback itself; the boolean only goes back to the
        // caller.
        return bridge.execute(action, params, callback);
    }
}

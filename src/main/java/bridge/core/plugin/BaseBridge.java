package bridge.core.plugin;

import android.webkit.WebView;

import bridge.core.BridgeCallback;

/**
 * A JS bridge plug-in: runs a page's action with its params for one WebView.
 */
public abstract class BaseBridge {

    /**
     * Set by BridgeManager before the first execute.
     */
    public WebView webView;

    /**
     * Return false when the action is not taken.
     */
    public abstract boolean execute(String action, String params, BridgeCallback callback);
}

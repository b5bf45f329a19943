/*
 * Wraps a plug-in's JSON answer in a success or fail status and evaluates it on the WebView as a
 * call to the page's named function.
 */
package bridge.core;

import android.webkit.WebView;

/**
 * Hands a plug-in's answer to the page's JS callback: callbackName({"status": ..., answer}).
 */
public class BridgeCallback {

    private final WebView webView;
    private final String callbackName;

    public BridgeCallback(WebView webView, String callbackName) {
        this.webView = webView;
        this.callbackName = callbackName;
    }

    public void success(BridgeResponse response) {
        answer("success", response.toJson());
    }

    public void fail(BridgeResponse response) {
        answer("fail", response.toJson());
    }

    public void successWithoutResult() {
        answer("success", new BridgeResponse().toJson());
    }

    /**
     * For example, callback "cb" gives cb({"status":"success","result":<response JSON>});
     * evaluateJavascript must be called on the WebView's own thread.
     */
    private void answer(String status, String json) {
        webView.evaluateJavascript(callbackName + "({\"status\":\"" + status + "\",\"result\":" + json + "})", null);
    }
}

/*
 * Wraps an app-supplied WebChromeClient and relays every chrome callback to it, falling back to
 * the WebChromeClient defaults when none is held. Callbacks that return a value use either the
 * wrapped client's answer or the default, never both. Void callbacks call the wrapped client and
 * then the default. Console, confirm and prompt callbacks combine the wrapped client's result with
 * WebViewEventDispatcher's. Quota, geolocation, progress and title callbacks also notify that
 * dispatcher between the client and the default.
 */
package app.webview.bridge;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.sdk.config.event.EventCenter;

import java.lang.ref.WeakReference;

/**
 * Forwards chrome client callbacks to the wrapped client and to WebViewEventDispatcher.
 */
public class ChromeClientDelegate extends WebChromeClient {
    /**
     * Weak references, so this delegate does not keep the wrapped client or the WebView strongly
     * reachable; once either is collected, get() returns null and the fallbacks below apply.
     */
    private WeakReference<WebChromeClient> clientRef;
    private WeakReference<WebView> viewRef;

    public ChromeClientDelegate(WebView webView, WebChromeClient chromeClient) {
        // A null client yields a reference whose get() is null, so every callback then takes the
        // default path.
        clientRef = new WeakReference(chromeClient);
        viewRef = new WeakReference(webView);
    }

    public Bitmap getDefaultVideoPoster() {
        // Value-returning callbacks ask only one side: the wrapped client if it is still
        // reachable, otherwise the WebChromeClient default.
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    public View getVideoLoadingProgressView() {
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).getVisitedHistory(callback);
        }

        // Void callbacks always reach the default implementation as well, even after the wrapped
        // client has run.
        super.getVisitedHistory(callback);
    }

    public void onCloseWindow(WebView window) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onCloseWindow(window);
        }

        super.onCloseWindow(window);
    }

    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onConsoleMessage(message, lineNumber, sourceID);
        }

        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean handled = false;
        if(this.clientRef != null && this.clientRef.get() != null) {
            handled = ((WebChromeClient)this.clientRef.get()).onConsoleMessage(consoleMessage);
        }
        // The dispatcher is told whether the wrapped client already handled the message. viewRef
        // may have been cleared, so the view passed here can be null.
        boolean dispatched = WebViewEventDispatcher.dispatchConsoleMessage(viewRef.get(), consoleMessage, handled);

        // The message counts as consumed if either side took it. For example, handled=false and
        // dispatched=true returns true and skips the default. Only when both are false does the
        // default's result decide.
        return !handled && !dispatched ? super.onConsoleMessage(consoleMessage) : true;
    }

    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).onCreateWindow(view, dialog, userGesture, resultMsg) : super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
        // Both the dispatcher and the default receive the same quotaUpdater after the wrapped
        // client has seen it.
        WebViewEventDispatcher.dispatchExceededDatabaseQuota(viewRef.get(), url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    public void onGeolocationPermissionsHidePrompt() {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onGeolocationPermissionsHidePrompt();
        }

        super.onGeolocationPermissionsHidePrompt();
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onGeolocationPermissionsShowPrompt(origin, callback);
        }
        // The same callback object goes to the wrapped client, the dispatcher and the default, in
        // that order.
        WebViewEventDispatcher.dispatchGeolocationPermissionsShowPrompt(viewRef.get(), origin, callback);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    public void onHideCustomView() {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onHideCustomView();
        }

        super.onHideCustomView();
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are not sent to the dispatcher. Only the wrapped client or the default sees them.
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        boolean handled = false;
        if(this.clientRef != null && this.clientRef.get() != null) {
            handled = ((WebChromeClient)this.clientRef.get()).onJsConfirm(view, url, message, result);
        }

        // Confirm dialogs have no default value, so an empty string fills the dispatcher's
        // default-value slot. Here the view comes from the parameter, not from viewRef.
        boolean dispatched = WebViewEventDispatcher.dispatchJsConfirm(view, url, message, "", result, handled);
        // Same combination as for console messages: true if either the client or the dispatcher
        // took the dialog, otherwise the default decides.
        return !handled && !dispatched ? super.onJsConfirm(view, url, message, result) : true;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        boolean handled = false;
        if(this.clientRef != null && this.clientRef.get() != null) {
            handled = ((WebChromeClient)this.clientRef.get()).onJsPrompt(view, url, message, defaultValue, result);
        }
        // Prompts pass their real defaultValue and JsPromptResult, and the results combine the
        // same way as for confirm.
        boolean dispatched = WebViewEventDispatcher.dispatchJsPrompt(view, url, message, defaultValue, result, handled);
        return !handled && !dispatched ? super.onJsPrompt(view, url, message, defaultValue, result) : true;
    }

    public boolean onJsTimeout() {
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).onJsTimeout() : super.onJsTimeout();
    }

    @TargetApi(21)
    public void onPermissionRequest(PermissionRequest request) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onPermissionRequest(request);
        }

        super.onPermissionRequest(request);
    }

    @TargetApi(21)
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onPermissionRequestCanceled(request);
        }

        super.onPermissionRequestCanceled(request);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onProgressChanged(view, newProgress);
        }
        // Every progress step reaches the dispatcher, whatever the wrapped client does with it.
        WebViewEventDispatcher.dispatchProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onReceivedIcon(view, icon);
        }

        super.onReceivedIcon(view, icon);
    }

    public void onReceivedTitle(WebView view, String title) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onReceivedTitle(view, title);
        }
        WebViewEventDispatcher.dispatchReceivedTitle(view, title);
        // Besides the dispatcher, the title is posted to the EventCenter singleton under the
        // numeric code 1201.
        EventCenter.getInstance().postEvent(1201, title);
        super.onReceivedTitle(view, title);
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onReceivedTouchIconUrl(view, url, precomposed);
        }

        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    public void onRequestFocus(WebView view) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onRequestFocus(view);
        }

        super.onRequestFocus(view);
    }

    @Deprecated
    @TargetApi(14)
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onShowCustomView(view, requestedOrientation, callback);
        }

        super.onShowCustomView(view, requestedOrientation, callback);
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if(this.clientRef != null && this.clientRef.get() != null) {
            ((WebChromeClient)this.clientRef.get()).onShowCustomView(view, callback);
        }

        super.onShowCustomView(view, callback);
    }

    @TargetApi(21)
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Under the WebChromeClient contract, a true return means the handler will invoke
        // filePathCallback, so only one side is asked and its answer decides who owns the
        // callback.
        return this.clientRef != null && this.clientRef.get() != null ? ((WebChromeClient)this.clientRef.get()).onShowFileChooser(view, filePathCallback, fileChooserParams) : super.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }
}

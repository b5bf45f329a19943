package app.webview.bridge;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.sdk.log.SdkLogger;
import app.webview.hook.WebViewHookRegistry;
import app.webview.prompt.PromptRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView 事件分发器。
 * <p>负责按顺序将 WebViewClient / WebChromeClient 事件分发给所有注册的监听器，
 * 并同步触发 {@link WebViewHookRegistry} 中的 Hook。
 */
public class WebViewEventDispatcher {

    // ==================== 监听器接口 ====================

    /** 页面层事件监听器 */
    public interface WebViewClientListener {
        /**
         * The consumed flag tells the listener whether the SDK's URL chain or an upstream caller
         * already took this URL; the listener's return value is ignored.
         */
        boolean shouldOverrideUrlLoading(WebView view, String url, boolean consumed);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /** Chrome 层事件监听器 */
    public interface WebChromeListener {
        /**
         * The consumed flag is true when the hook registry or an upstream caller already handled
         * the prompt; the listener's return value is ignored.
         */
        boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result, boolean consumed);

        boolean onConsoleMessage(WebView view, android.webkit.ConsoleMessage message, boolean consumed);

        boolean onJsConfirm(WebView view, String url, String message, String defaultValue, JsResult result, boolean consumed);

        void onReceivedTitle(WebView view, String title);

        void onProgressChanged(WebView view, int newProgress);

        void onExceededDatabaseQuota(WebView view, String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater);

        void onGeolocationPermissionsShowPrompt(WebView view, String origin, GeolocationPermissions.Callback callback);
    }

    // ==================== 监听器注册表 ====================

    private static List<WebViewClientListener> pageListeners = new ArrayList<>();
    /**
     * Plain ArrayLists with no locking: registering or removing from inside a dispatch loop throws
     * ConcurrentModificationException, and all access is expected on one thread.
     */
    private static List<WebChromeListener> chromeListeners = new ArrayList<>();

    /**
     * 注册页面层事件监听器。
     *
     * @param listener 监听器实例
     */
    public static void addPageListener(WebViewClientListener listener) {
        // Duplicates are allowed, so the same listener added twice is called twice per event.
        pageListeners.add(listener);
    }

    /**
     * 注册 Chrome 层事件监听器。
     *
     * @param listener 监听器实例
     */
    public static void addChromeListener(WebChromeListener listener) {
        chromeListeners.add(listener);
    }

    /** 移除页面层事件监听器 */
    public static void removePageListener(WebViewClientListener listener) {
        // Removes only the first matching entry, so a listener added twice needs two removals.
        pageListeners.remove(listener);
    }

    /** 移除 Chrome 层事件监听器 */
    public static void removeChromeListener(WebChromeListener listener) {
        chromeListeners.remove(listener);
    }

    // ==================== WebViewClient 事件分发 ====================

    /**
     * 分发 shouldOverrideUrlLoading 事件。
     * <p>先经过 {@link UrlHandlerChain} 拦截，再通知所有监听器。
     *
     * @param view     WebView 实例
     * @param url      即将加载的 URL
     * @param consumed true 表示已被上游消费，为 true 时跳过内部处理
     * @param prompt   传递给 URL 处理链的请求对象
     * @return 是否已消费该 URL
     */
    public static boolean dispatchShouldOverrideUrlLoading(WebView view, String url, boolean consumed, PromptRequest prompt) {
        SdkLogger.log("AlibcWebViewService", "shouldOverrideUrlLoading");
        boolean handledBySelf = false;
        // When upstream already consumed the URL, the URL chain is skipped entirely and this
        // method returns false.
        if (!consumed) {
            handledBySelf = UrlHandlerChain.dispatch(view, url, prompt);
        }
        // Listeners always run, after the URL chain, and see the combined consumed state; they
        // cannot change the result.
        for (WebViewClientListener listener : pageListeners) {
            listener.shouldOverrideUrlLoading(view, url, handledBySelf || consumed);
        }
        // Only the SDK's own handling is reported back; an upstream consumed flag is not echoed,
        // so the caller must combine it.
        return handledBySelf;
    }

    /**
     * 分发页面开始加载事件。
     *
     * @param view    WebView 实例
     * @param url     开始加载的 URL
     * @param favicon 站点图标
     * @return 始终为 false
     */
    public static boolean dispatchPageStarted(WebView view, String url, Bitmap favicon) {
        for (WebViewClientListener listener : pageListeners) {
            listener.onPageStarted(view, url, favicon);
        }
        return false;
    }

    /**
     * 分发页面加载完成事件。
     *
     * @param view WebView 实例
     * @param url  加载完成的 URL
     * @return 始终为 false
     */
    public static boolean dispatchPageFinished(WebView view, String url) {
        for (WebViewClientListener listener : pageListeners) {
            listener.onPageFinished(view, url);
        }
        return false;
    }

    /**
     * 分发加载错误事件。
     *
     * @param view        WebView 实例
     * @param errorCode   错误码
     * @param description 错误描述
     * @param failingUrl  出错的 URL
     * @return 始终为 false
     */
    public static boolean dispatchReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        for (WebViewClientListener listener : pageListeners) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
        return false;
    }

    // ==================== WebChromeClient 事件分发 ====================

    /**
     * 分发控制台消息事件。
     *
     * @param view      WebView 实例
     * @param message   控制台消息对象
     * @param consumed  true 表示已被上游消费
     * @return 是否消费
     */
    public static boolean dispatchConsoleMessage(WebView view, android.webkit.ConsoleMessage message, boolean consumed) {
        boolean handledBySelf = false;
        // Same pattern as URL loading: the hook registry gets first refusal only when nobody
        // upstream consumed the event.
        if (!consumed) {
            handledBySelf = WebViewHookRegistry.getInstance().onConsoleMessage(view, message);
        }
        for (WebChromeListener listener : chromeListeners) {
            listener.onConsoleMessage(view, message, handledBySelf || consumed);
        }
        return handledBySelf;
    }

    /**
     * 分发 JS Prompt 对话框拦截事件。
     *
     * @param view         WebView 实例
     * @param url          触发页面的 URL
     * @param message      Prompt 消息内容
     * @param defaultValue 默认输入值
     * @param result       结果回调对象
     * @param consumed     true 表示已被上游消费
     * @return 是否消费
     */
    public static boolean dispatchJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result, boolean consumed) {
        boolean handledBySelf = false;
        if (!consumed) {
            // If the hook consumes the prompt it is expected to complete result itself; listeners
            // then see consumed as true and should not answer it again.
            handledBySelf = WebViewHookRegistry.getInstance().onJsPrompt(view, url, message, defaultValue, result);
        }
        for (WebChromeListener listener : chromeListeners) {
            listener.onJsPrompt(view, url, message, defaultValue, result, handledBySelf || consumed);
        }
        return handledBySelf;
    }

    /**
     * 分发 JS Confirm 对话框拦截事件。
     *
     * @param view         WebView 实例
     * @param url          触发页面的 URL
     * @param message      Confirm 消息内容
     * @param defaultValue 默认值
     * @param result       结果回调对象
     * @param consumed     true 表示已被上游消费
     * @return 是否消费
     */
    public static boolean dispatchJsConfirm(WebView view, String url, String message, String defaultValue, JsResult result, boolean consumed) {
        boolean handledBySelf = false;
        if (!consumed) {
            // Confirm uses the same rule as prompt: one party completes result, and listeners
            // learn whether that already happened.
            handledBySelf = WebViewHookRegistry.getInstance().onJsConfirm(view, url, message, defaultValue, result);
        }
        for (WebChromeListener listener : chromeListeners) {
            listener.onJsConfirm(view, url, message, defaultValue, result, handledBySelf || consumed);
        }
        return handledBySelf;
    }

    /**
     * 分发页面标题变更事件。
     *
     * @param view  WebView 实例
     * @param title 新的页面标题
     */
    public static void dispatchReceivedTitle(WebView view, String title) {
        // Non-consumable events go to the hook registry first, then every listener, with no way to
        // stop propagation.
        WebViewHookRegistry.getInstance().onReceivedTitle(view, title);
        for (WebChromeListener listener : chromeListeners) {
            listener.onReceivedTitle(view, title);
        }
    }

    /**
     * 分发加载进度变更事件。
     *
     * @param view        WebView 实例
     * @param newProgress 加载进度
     */
    public static void dispatchProgressChanged(WebView view, int newProgress) {
        WebViewHookRegistry.getInstance().onProgressChanged(view, newProgress);
        for (WebChromeListener listener : chromeListeners) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 分发数据库配额超限事件。
     *
     * @param view                 WebView 实例
     * @param url                  数据库 URL
     * @param databaseIdentifier   数据库标识
     * @param quota                当前配额大小
     * @param estimatedDatabaseSize 预估大小
     * @param totalQuota           总配额
     * @param quotaUpdater         配额更新器
     */
    public static void dispatchExceededDatabaseQuota(WebView view, String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Every listener receives the same quotaUpdater after the hook registry; nothing here
        // ensures it is updated exactly once.
        WebViewHookRegistry.getInstance().onExceededDatabaseQuota(view, url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        for (WebChromeListener listener : chromeListeners) {
            listener.onExceededDatabaseQuota(view, url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    /**
     * 分发地理位置权限请求事件。
     *
     * @param view      WebView 实例
     * @param origin    请求来源页面
     * @param callback  权限回调对象
     */
    public static void dispatchGeolocationPermissionsShowPrompt(WebView view, String origin, GeolocationPermissions.Callback callback) {
        // The callback is shared by the hook registry and all listeners; nothing here limits how
        // many of them invoke it.
        WebViewHookRegistry.getInstance().onGeolocationPermissionsShowPrompt(view, origin, callback);
        for (WebChromeListener listener : chromeListeners) {
            listener.onGeolocationPermissionsShowPrompt(view, origin, callback);
        }
    }
}

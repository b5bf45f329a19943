/*
 * Resolves a URL against the rules stored in the config store, then offers the matched result to
 * the registered handlers in turn until one claims it. Handlers live in a static list shared
 * across callers, and both dispatch and registration synchronize on the class.
 */
package app.webview.bridge;

import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.core.config.model.CodeDO;
import com.alibaba.baichuan.trade.biz.core.config.model.ConfigDO;

import app.sdk.config.SdkGlobals;
import app.webview.config.store.ConfigStore;
import app.webview.config.url.callback.ConfCodeCallback;
import app.webview.config.url.callback.MatchCallback;
import app.webview.config.url.match.UrlInfo;
import app.webview.config.url.match.UrlRuleMatcher;
import app.webview.prompt.PromptRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * URL dispatcher chain.
 */
public class UrlHandlerChain {

    /**
     * Ordered newest first, because addHandler inserts at the front.
     */
    private static List<UrlHandler> handlers = new ArrayList<>();

    public synchronized static boolean dispatch(WebView webView, String url, PromptRequest request) {

        boolean handled = false;
        UrlInfo urlInfo = new UrlInfo(url);
        // Matching reads the config stored under the "bc_config" key for the application context.
        // Only the synchronous return value is used here, since the callbacks passed do nothing.
        UrlInfo urlInfoSync = UrlRuleMatcher.match((ConfigDO) ConfigStore.getConfig(SdkGlobals.application, "bc_config"), new MatchCallback() {
            @Override
            public void onSuccess(UrlInfo urlInfo, int code) {

            }

            @Override
            public void onFailure(int code) {

            }
        }, urlInfo, new ConfCodeCallback() {
            @Override
            public void onConfCode(UrlInfo urlInfo, CodeDO confCode) {

            }
        });

        // No match means false without consulting any handler.
        if (urlInfoSync == null) {
            return handled;
        }
        // Stops at the first handler returning true. With handlers [B, A], if B returns true then
        // A is never called, and the result is true.
        for (UrlHandler handler : handlers) {
            handled = handler.handle(webView, url, request, urlInfoSync);
            if (handled) {
                break;
            }
        }
        return handled;
    }

    /**
     * this handler will be called firstly.
     */
    public synchronized static void addHandler(UrlHandler handler) {
        if (handler == null) {
            return;
        }
        // Inserting at index 0 makes the latest registration run first. Null handlers are ignored.
        handlers.add(0, handler);
    }

    public interface UrlHandler {
        boolean handle(WebView webView, String url, PromptRequest request, UrlInfo urlInfoSync);
    }

}

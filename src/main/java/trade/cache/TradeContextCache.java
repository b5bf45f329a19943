/*
 * Caches trade contexts under the hash code of their WebView. putContext also stores that hash
 * code as a tag on the view, under a resource id looked up by name, so getContext and
 * removeContext can find the entry again from the view alone. The cache holds at most 30 entries
 * and drops the least recently used one.
 */
package trade.cache;

import android.app.Application;
import android.util.LruCache;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeContext;

import app.sdk.config.SdkGlobals;
import app.sdk.util.ResourceUtils;

import java.util.Map;

public class TradeContextCache {
    private static LruCache<String, AlibcTradeContext> cache = new LruCache<>(30);

    /**
     * Returns null when no application is set; getContext and removeContext then find no tag and
     * do nothing.
     */
    private static Integer tagId() {
        Application application = SdkGlobals.application;
        if (application != null) {
            return ResourceUtils.getResourceId(application, "com_alibaba_bc_layout");
        }
        return null;
    }

    public static void evictClosed() {
        // Iterating a snapshot lets entries be removed during the loop; a context is removed when
        // d() is false, and null values stay.
        for (Map.Entry<String, AlibcTradeContext> entry : cache.snapshot().entrySet()) {
            AlibcTradeContext value = entry.getValue();
            if (value != null && !value.d()) {
                cache.remove(entry.getKey());
            }
        }
    }

    public static AlibcTradeContext getContext(WebView webView) {
        if (webView == null) {
            return null;
        }
        Integer tagId = tagId();
        Object tag = tagId != null ? webView.getTag(tagId) : null;
        // For a view tagged 12345 the key is "12345", the same string that putContext used.
        return tag != null ? cache.get(tag.toString()) : null;
    }

    public static void removeContext(WebView webView) {
        if (webView == null) {
            return;
        }
        Integer tagId = tagId();
        Object tag = tagId != null ? webView.getTag(tagId) : null;
        if (tag != null) {
            cache.remove(tag.toString());
        }
    }

    public static void putContext(AlibcTradeContext context) {
        if (context == null) {
            return;
        }
        WebView webView = context.d.get();
        // With no view to key on, the context is not cached.
        if (webView == null) {
            return;
        }
        // The WebView's hash code, kept as its tag, is the cache key.
        webView.setTag(tagId(), webView.hashCode());
        cache.put(String.valueOf(webView.hashCode()), context);
    }
}

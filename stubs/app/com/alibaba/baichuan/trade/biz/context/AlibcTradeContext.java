package com.alibaba.baichuan.trade.biz.context;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the commerce SDK's trade context (not served): what one trade page holds. a: the
 * show params, b: the taoke params, c: the page's params, d: its WebView, e: its activity, f:
 * the fallback context. The newest context is the current one (a()); d() tells whether its
 * WebView is still there.
 */
public class AlibcTradeContext {

    private static AlibcTradeContext current;

    public final Map<String, String> a = new HashMap<>();
    public final Map<String, String> b = new HashMap<>();
    public final Map<String, String> c = new HashMap<>();
    public final WeakReference<WebView> d;
    public final WeakReference<Activity> e;
    public Object f;

    public AlibcTradeContext(Activity activity, WebView webView) {
        d = new WeakReference<>(webView);
        e = new WeakReference<>(activity);
        f = activity;
        current = this;
    }

    public static AlibcTradeContext a() {
        return current;
    }

    public boolean d() {
        return d.get() != null;
    }
}

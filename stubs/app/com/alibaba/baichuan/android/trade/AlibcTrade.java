package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;
import java.util.Map;

import app.model.TradeParams;

/**
 * Stand-in for the commerce SDK's trade entry (not served): l opens the page in the stand-in's
 * plain WebView screen (AlibcWebActivity), with the page params as "params" and the title from
 * the trade params.
 */
public class AlibcTrade {

    public static void l(Activity activity, String title, String url, Object page, WebViewClient webViewClient,
                         WebChromeClient webChromeClient, TradeParams tradeParams, AlibcTaokeParams taokeParams,
                         Map<String, String> params, Object callback) {
        Intent intent = new Intent(activity, AlibcWebActivity.class)
                .putExtra("url", url)
                .putExtra("title", tradeParams == null || tradeParams.title == null ? title : tradeParams.title)
                .putExtra("params", params == null ? new HashMap<>() : new HashMap<>(params));
        activity.startActivity(intent);
    }
}

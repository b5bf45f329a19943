/*
 * Handles the setYbhpss bridge call. The JSON in params is turned into a string map, and its
 * entries are copied into the trade context that TradeContextCache holds for this bridge's
 * WebView. Success with code "0" is then reported. Input checks and the return values of execute
 * match those in LoginBridge.
 */
package bridge.handlers;

import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeContext;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.sdk.util.JsonMapUtils;
import app.util.MapUtils;
import bridge.core.BridgeCallback;
import bridge.core.BridgeResponse;
import bridge.core.plugin.BaseBridge;
import trade.cache.TradeContextCache;

import java.util.Map;

public class WebViewBridge extends BaseBridge {
    public static String NAME = "AliBCWebView";

    @Override
    public boolean execute(String methodName, String params, BridgeCallback callback) {
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(methodName) || callback == null) {
            BridgeResponse errorResponse = new BridgeResponse("6");
            errorResponse.setCode("2");
            if (callback != null) {
                callback.fail(errorResponse);
            }
            return false;
        }
        // Any other method name is accepted and returns true without answering the callback.
        if ("setYbhpss".equals(methodName)) {
            this.mergeIntoTradeContext(callback, params);
        }
        return true;
    }

    public void mergeIntoTradeContext(BridgeCallback callback, String params) {
        JSONObject json = JSON.parseObject(params);
        Map<String, String> map = JsonMapUtils.toStringMap(json);
        if (map != null) {
            // Entries pass through MapUtils.sanitize, and nothing is copied if that gives null or
            // an empty map.
            Map<String, String> context = MapUtils.sanitize(map);
            if (context != null && context.size() > 0) {
                // If no context is cached for the WebView, the entries are dropped but success is
                // still reported below.
                AlibcTradeContext tradeContext = TradeContextCache.getContext(this.webView);
                if (tradeContext != null) {
                    for (Map.Entry<String, String> entry : context.entrySet()) {
                        tradeContext.c.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        BridgeResponse response = new BridgeResponse();
        response.setCode("0");
        callback.success(response);
    }
}

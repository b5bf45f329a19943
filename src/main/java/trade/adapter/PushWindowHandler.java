/*
 * Handles the "pushWindow" action by opening the URL passed as params through AlibcTrade.l, after
 * converting the trade and taoke parameters held in the shared AlibcTradeContext; every other
 * action is ignored. Both branches make the same call and differ only in the first argument. When
 * context.e.get() returns null, context.f is cast to Activity and passed instead.
 */
package trade.adapter;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeContext;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import sdk.client.commerce.core.biz.ActionHandler;
import sdk.client.commerce.trade.adapter.convert.TradeParamConverter;
import app.model.TradeParams;
import app.sdk.log.SdkLogger;

/**
 * 推窗处理
 */
public class PushWindowHandler implements ActionHandler {

    private static final String pushWindowHandlerTag = "f";

    @Override
    public void handle(String action, String params) {
        if ("pushWindow".equals(action)) {
            final AlibcTradeContext context = AlibcTradeContext.a();
            TradeParams tradeParams = TradeParamConverter.convert(context.a);
            AlibcTaokeParams alibcTaokeParams = TradeParamConverter.convertTaokeParams(context.b);
            try {
                // A Throwable from either launch call, including a failed cast of context.f, is
                // caught and logged here; the conversions above sit outside the try, so their
                // exceptions propagate to the caller.
                if (context.e.get() == null) {
                    SdkLogger.info(pushWindowHandlerTag, "push window[null]: url=" + params);

                    AlibcTrade.l((Activity) context.f, "", params, null, new WebViewClient(), new WebChromeClient(), tradeParams, alibcTaokeParams, context.c, null);
                } else {
                    SdkLogger.info(pushWindowHandlerTag, "push window[not null]: url=" + params);

                    AlibcTrade.l(context.e.get(), "", params, null, new WebViewClient(), new WebChromeClient(), tradeParams, alibcTaokeParams, context.c, null);
                }
            }  catch (Throwable e) {
                SdkLogger.error(pushWindowHandlerTag, "push window exception: " + e.getMessage());
            }
        }
    }
}

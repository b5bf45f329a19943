/*
 * Copies named map entries into param objects; a missing key leaves its field null.
 */
package sdk.client.commerce.trade.adapter.convert;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;
import java.util.Map;

import app.model.TradeParams;

/**
 * Stand-in for the commerce SDK's param converter (not served): reads the trade context's maps.
 */
public class TradeParamConverter {

    public static TradeParams convert(Map<String, String> showParams) {
        TradeParams params = new TradeParams();
        params.openType = showParams.get("openType");
        params.backUrl = showParams.get("backUrl");
        params.title = showParams.get("title");
        return params;
    }

    public static AlibcTaokeParams convertTaokeParams(Map<String, String> taokeParams) {
        AlibcTaokeParams params = new AlibcTaokeParams();
        params.pid = taokeParams.get("pid");
        params.adzoneid = taokeParams.get("adzoneid");
        params.extraParams = new HashMap<>(taokeParams);
        return params;
    }
}

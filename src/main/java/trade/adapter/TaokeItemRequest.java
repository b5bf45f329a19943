/*
 * Holds a URL and, when that URL matches one of the regexes in AppContextHolder.urlPatterns,
 * extracts the item id from its query. It sends the id through MtopRequester with the URL from
 * getNetworkUrl and the biz type from getBizType. The remaining getters return fixed settings that
 * subclasses can override.
 */
package trade.adapter;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeContext;

import sdk.client.commerce.core.biz.network.config.BizTypes;
import sdk.client.commerce.core.biz.network.mtop.ItemCallback;
import sdk.client.commerce.core.biz.network.mtop.MtopRequester;
import trade.cache.MmRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaokeItemRequest {
    private String url;
    public Map<String, String> extraParams;

    public TaokeItemRequest(final String message) {
        url = message;
    }

    public void requestItemDetail(final MmRequest mmRequest, final AlibcTradeContext alibcTradeContext, final ItemCallback itemCallback) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        String[] urls = AppContextHolder.urlPatterns;
        boolean found = false;
        // String.matches requires the whole URL to match a pattern. The loop does not stop at the
        // first hit, but one match is enough to send the request.
        for (String item : urls) {
            if (url.matches(item)) {
                found = true;
            }
        }
        if (found) {
            String itemId = null;
            Matcher matcher = Pattern.compile("(\\?|&)id=([^&?]*)").matcher(url);
            if (matcher.find()) {
                String idMatch = matcher.group();
                itemId = idMatch.substring(idMatch.indexOf('=') + 1);
            }

            Map<String, String> itmId = new HashMap<String, String>();
            itmId.put("itemId", itemId);
            MtopRequester.instance.send(itmId, getNetworkUrl(), true, mmRequest, getBizType(), itemCallback);
        }
    }

    /**
     * 检查是否配置Url
     */
    public boolean isUrlSet() {
        // A direct subclass of TaokeItemRequest counts as configured even when url is null.
        if (this.getClass().getSuperclass() != null && this.getClass().getSuperclass().getName().equals(TaokeItemRequest.class.getName())) {
            return true;
        }
        return url != null;
    }

    public String getNetworkUrl() {
        // Returns the trimmed URL only when URLUtil.isNetworkUrl accepts it, which means http or
        // https; any other URL, or null, gives null.
        return URLUtil.isNetworkUrl(url) ? url.trim() : null;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getBizType() {
        return BizTypes.BIZ_TYPE;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public String getParamKey() {
        return "url";
    }
}

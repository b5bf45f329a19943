/*
 * Configures a single shop page keyed by a shop id. The page is active only with a non-empty id,
 * and its URL is a base URL with any query replaced by shop_id. Tracking uses that id, and only
 * requests carrying a token are accepted.
 */
package app.shop;

import android.text.TextUtils;
import trade.adapter.AppContextHolder;
import trade.base.constants.TradeConstants;
import trade.cache.MmRequest;
import trade.track.Tracker;

public class ShopConfig extends ConfigBase {

    /**
     * Shop ID
     */
    private String shopId;
    /**
     * Cached URL for shop.
     */
    private String cachedUrl;

    /**
     * Construct shop by shop-id
     */
    public ShopConfig(String shopId) {
        // A null or empty id leaves shopId null, which getActive then reports as inactive.
        if (!TextUtils.isEmpty(shopId)) {
            this.shopId = shopId;
        }
    }

    @Override
    public boolean getActive() {
        return shopId != null && !TextUtils.isEmpty(shopId);
    }

    @Override
    public String getUrl() {
        // The first computed URL is reused, so later changes to baseUrl are not picked up.
        if (cachedUrl != null && !TextUtils.isEmpty(cachedUrl)) {
            return cachedUrl;
        }
        String url = AppContextHolder.baseUrl;
        int index = url.indexOf('?');
        if (index > 0) {
            url = url.substring(0, index);
        }

        cachedUrl = String.format(url + "?shop_id=%s", shopId);
        return cachedUrl;
    }

    @Override
    public String buildUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf('?');
            if (index > 0) {
                url = url.substring(0, index);
            }

            return String.format(url + "?shop_id=%s", shopId);
        }
        // A null or empty url falls through to the base implementation.
        return super.buildUrl(url);
    }

    @Override
    public Tracker createTracker() {
        return new Tracker(2, shopId);
    }

    @Override
    public String getTypeName() {
        return "shop";
    }

    @Override
    public String getCode() {
        return "02";
    }

    @Override
    public String getSourceTag() {
        return TradeConstants.SHOP_SOURCE;
    }

    @Override
    public boolean accepts(MmRequest request) {
        return request != null && request.hasToken();
    }
}

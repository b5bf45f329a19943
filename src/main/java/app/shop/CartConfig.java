/*
 * Configures the cart page: a fixed type name, code and source tag, the home URL from the context
 * holder, enabled by default, and matching no request in accepts.
 */
package app.shop;

import trade.adapter.AppContextHolder;
import trade.base.constants.TradeConstants;
import trade.cache.MmRequest;

public class CartConfig extends ConfigBase {

    @Override
    public boolean accepts(MmRequest request) {
        // Returns false regardless of the request, so the cart never claims a request.
        return false;
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public String getUrl() {
        return AppContextHolder.homeUrl;
    }

    @Override
    public String buildUrl(String url) {
        return super.buildUrl(url);
    }

    @Override
    public String getTypeName() {
        return "myCart";
    }

    @Override
    public String getCode() {
        return "05";
    }

    @Override
    public String getSourceTag() {
        return TradeConstants.MY_CART_SOURCE;
    }
}

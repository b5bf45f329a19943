/*
 * Returns the cookie store set on the SDK context if one is present, and otherwise the
 * WebView-backed singleton.
 */
package auth.sdk.accessor;

import auth.sdk.CookieStore;
import auth.sdk.context.SdkContext;
import auth.sdk.cookie.WebCookieStore;

public class CookieStores {

    public static CookieStore getCookieStore() {
        final CookieStore store = SdkContext.cookieStore;
        return store != null ? store : WebCookieStore.getInstance();
    }
}

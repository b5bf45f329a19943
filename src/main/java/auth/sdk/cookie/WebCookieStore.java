/*
 * Implements the cookie store on Android's WebView CookieManager as a lazily created singleton.
 * Each method forwards to the shared CookieManager, and flush chooses its sync mechanism by API
 * level.
 */
package auth.sdk.cookie;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import auth.sdk.CookieStore;
import auth.sdk.context.SdkContext;

public class WebCookieStore implements CookieStore {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile WebCookieStore instance;

    private WebCookieStore() {
    }

    public static WebCookieStore getInstance() {
        if (instance == null) {
            synchronized (WebCookieStore.class) {
                if (instance == null) {
                    instance = new WebCookieStore();
                }
            }
        }

        return instance;
    }

    @Override
    public String getCookie(String name) {
        // The name argument is not used: cookie acceptance is turned on, then the cookies for the
        // one fixed domain are returned.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        return cookieManager.getCookie(".taobao.com");
    }

    @Override
    public void setCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
    }

    @Override
    public void removeSessionCookie() {
        CookieManager.getInstance().removeSessionCookie();
    }

    @Override
    public void removeExpiredCookie() {
        CookieManager.getInstance().removeExpiredCookie();
    }

    @Override
    public void removeAllCookie() {
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void flush() {
        // Any throwable is caught and dropped, so flush never passes an error to its caller.
        try {
            // Lollipop and later flush CookieManager directly; earlier releases sync through a
            // CookieSyncManager created from the SDK context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(SdkContext.getContext()).sync();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        CookieManager.getInstance().setAcceptCookie(accept);
    }
}

package auth.sdk;

/**
 * Abstracts cookie access so SdkContext.cookieStore can replace the WebView-backed default.
 */
public interface CookieStore {
    /**
     * 获取 cookie
     */
    String getCookie(String name);

    /**
     * 设置 cookie
     */
    void setCookie(String url, String cookie);

    /**
     * 删除会话的 cookie
     */
    void removeSessionCookie();

    /**
     * 删除过期的 cookie
     */
    void removeExpiredCookie();

    /**
     * 删除所有的 cookie
     */
    void removeAllCookie();

    /**
     * 刷新
     */
    void flush();

    /**
     * 设置是否接受 cookie
     */
    void setAcceptCookie(boolean accept);
}

/*
 * Reports a URL rule match with its code, or a failure code.
 */
package app.webview.config.url.callback;

import app.webview.config.url.match.UrlInfo;

public interface MatchCallback {

    void onSuccess(UrlInfo urlInfo, int code);

    void onFailure(int code);
}

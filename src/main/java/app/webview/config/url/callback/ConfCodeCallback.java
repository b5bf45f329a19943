/*
 * Receives the matched URL info and the configuration rule it matched.
 */
package app.webview.config.url.callback;

import com.alibaba.baichuan.trade.biz.core.config.model.CodeDO;

import app.webview.config.url.match.UrlInfo;

public interface ConfCodeCallback {

    void onConfCode(UrlInfo urlInfo, CodeDO confCode);
}

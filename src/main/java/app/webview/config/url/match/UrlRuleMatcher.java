package app.webview.config.url.match;

import com.alibaba.baichuan.trade.biz.core.config.model.CodeDO;
import com.alibaba.baichuan.trade.biz.core.config.model.ConfigDO;

import java.util.regex.Pattern;

import app.webview.config.url.callback.ConfCodeCallback;
import app.webview.config.url.callback.MatchCallback;

/**
 * Finds the first rule of the configuration whose pattern the URL matches: reports it to both
 * callbacks and gives the URL info with its code; null (and onFailure(-1)) when none does or there
 * is no configuration.
 */
public class UrlRuleMatcher {

    public static UrlInfo match(ConfigDO config, MatchCallback callback, UrlInfo urlInfo, ConfCodeCallback codeCallback) {
        // A null URL or a null configuration counts as no match.
        if (config != null && urlInfo.url != null) {
            for (CodeDO rule : config.rules) {
                // Rules are tried in order and the first wins; find lets an unanchored pattern
                // match anywhere in the URL.
                if (Pattern.compile(rule.pattern).matcher(urlInfo.url).find()) {
                    // Set before the callbacks run, so they see the code on urlInfo.
                    urlInfo.code = rule.code;
                    callback.onSuccess(urlInfo, rule.code);
                    codeCallback.onConfCode(urlInfo, rule);
                    return urlInfo;
                }
            }
        }
        callback.onFailure(-1);
        return null;
    }
}

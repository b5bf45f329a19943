package app.webview.config.url.match;

/**
 * A URL and the code of the rule it matched (0 before matching).
 */
public class UrlInfo {
    public final String url;
    /**
     * Mutable: the matcher writes the matched rule's code here.
     */
    public int code;

    public UrlInfo(String url) {
        this.url = url;
    }
}

/*
 * Mutable holder for a named request's token, headers, version and source; the token, name, source
 * and version setters return this so calls can be chained, while setHeaders returns nothing.
 */
package trade.cache;

import android.text.TextUtils;

import java.util.Map;

public class MmRequest {
    public static final String MM_PREFIX = "mm_";
    public String token;
    public Map<String, String> headers;
    public String name;
    public String version;
    public String source;

    public MmRequest(String name, String version, String source) {
        this.name = name;
        this.version = version;
        this.source = source;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public boolean hasToken() {
        // Null, empty and the literal string "null" all count as having no token.
        return !TextUtils.isEmpty(this.token) && !this.token.equals("null");
    }

    public boolean isMmChannel() {
        return this.hasMmPrefix();
    }

    /**
     * A name such as "mm_x" is in the mm channel, as isMmChannel reports by the same test; a null
     * name never is.
     */
    public boolean hasMmPrefix() {
        return this.name != null && this.name.startsWith(MM_PREFIX);
    }

    public MmRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public MmRequest setName(String name) {
        this.name = name;
        return this;
    }

    public MmRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public MmRequest setVersion(String version) {
        this.version = version;
        return this;
    }
}

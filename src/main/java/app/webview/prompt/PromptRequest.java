package app.webview.prompt;

import android.webkit.JsPromptResult;

/**
 * A JS prompt from a page: its message, default value and the result to answer.
 */
public class PromptRequest {
    public final String message;
    public final String defaultValue;
    /**
     * The page waits on this prompt until result is confirmed or cancelled.
     */
    public final JsPromptResult result;

    public PromptRequest(String message, String defaultValue, JsPromptResult result) {
        this.message = message;
        this.defaultValue = defaultValue;
        this.result = result;
    }
}

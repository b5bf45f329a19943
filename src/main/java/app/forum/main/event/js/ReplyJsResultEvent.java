package app.forum.main.event.js;

/**
 * Posted on the app bus when a custom reply succeeded: the page (tag) and its callback get the
 * server's callback parameter.
 */
public class ReplyJsResultEvent {
    /**
     * Every field is 0 or null until set.
     */
    private int anonymous;
    private String tag;
    private String callbackName;
    private String callbackParam;

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void setCallbackParam(String callbackParam) {
        this.callbackParam = callbackParam;
    }
}

package app.library.js;

/**
 * The web page's side of a JS call: gets the named callback's answer as JSON.
 */
public interface JsCallbackListener {

    /**
     * json is the answer as text, e.g. {"status":1,"data":"ok"}.
     */
    void onResult(String callbackName, String json);
}

package sdk.client.commerce.core.biz;

/**
 * Stand-in for the commerce SDK's action handler type (not served): the web container hands it
 * a page's action and its params.
 */
public interface ActionHandler {

    void handle(String action, String params);
}

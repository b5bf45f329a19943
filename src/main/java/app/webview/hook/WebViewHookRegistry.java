/*
 * Holds a single process-wide registry that the container forwards WebView events to. Events that
 * return a boolean stop at the first hook that returns true. Title, progress, quota and
 * geolocation events reach every hook, and no hook can stop them. Hooks sit in a
 * CopyOnWriteArrayList, so a hook can register while an event is being dispatched, and the running
 * loop keeps iterating its snapshot.
 */
package app.webview.hook;

import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.webview.bridge.UrlHandlerChain;
import app.webview.prompt.PromptRequest;

/**
 * The hooks on the web container's WebView events, in the order registered. A hook that returns
 * true consumes a console message, prompt or confirm, and later hooks don't see it. A prompt no
 * hook consumed goes through the URL rule chain with its message as the URL.
 */
public class WebViewHookRegistry {

    private static final WebViewHookRegistry INSTANCE = new WebViewHookRegistry();

    /**
     * Each loop reads a snapshot, so a hook added during a dispatch first sees the next event.
     */
    private final List<Hook> hooks = new CopyOnWriteArrayList<>();

    public static WebViewHookRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Hook hook) {
        hooks.add(hook);
    }

    /**
     * Returns false when no hook consumes the message, which includes the case where no hooks are
     * registered.
     */
    public boolean onConsoleMessage(WebView view, ConsoleMessage message) {
        for (Hook hook : hooks) {
            if (hook.onConsoleMessage(view, message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only prompts get a fallback. An unconsumed prompt's message goes to UrlHandlerChain as
     * though it were a URL, wrapped with its default value and result so that a handler can answer
     * it. The chain's return value becomes this method's result.
     */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        for (Hook hook : hooks) {
            if (hook.onJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
        }
        return UrlHandlerChain.dispatch(view, message, new PromptRequest(message, defaultValue, result));
    }

    /**
     * Unlike a prompt, an unconsumed confirm has no fallback and returns false.
     */
    public boolean onJsConfirm(WebView view, String url, String message, String defaultValue, JsResult result) {
        for (Hook hook : hooks) {
            if (hook.onJsConfirm(view, url, message, defaultValue, result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every hook sees every title in registration order; a void event cannot be consumed.
     */
    public void onReceivedTitle(WebView view, String title) {
        for (Hook hook : hooks) {
            hook.onReceivedTitle(view, title);
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
        for (Hook hook : hooks) {
            hook.onProgressChanged(view, newProgress);
        }
    }

    public void onExceededDatabaseQuota(WebView view, String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        for (Hook hook : hooks) {
            hook.onExceededDatabaseQuota(view, url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    public void onGeolocationPermissionsShowPrompt(WebView view, String origin, GeolocationPermissions.Callback callback) {
        for (Hook hook : hooks) {
            hook.onGeolocationPermissionsShowPrompt(view, origin, callback);
        }
    }

    /** One hook; it overrides the events it wants. */
    public interface Hook {
        /**
         * The defaults return false, so a hook that ignores an event never blocks the hooks after
         * it.
         */
        default boolean onConsoleMessage(WebView view, ConsoleMessage message) {
            return false;
        }

        default boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return false;
        }

        default boolean onJsConfirm(WebView view, String url, String message, String defaultValue, JsResult result) {
            return false;
        }

        default void onReceivedTitle(WebView view, String title) {
        }

        default void onProgressChanged(WebView view, int newProgress) {
        }

        default void onExceededDatabaseQuota(WebView view, String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        }

        default void onGeolocationPermissionsShowPrompt(WebView view, String origin, GeolocationPermissions.Callback callback) {
        }
    }
}

/*
 * Runs the handlers in a fixed order on one WebView, which sits inside a bare Activity with a
 * cached trade context. Each bridge call's answer is read back as the last JavaScript the WebView
 * evaluated, so the output after each call shows only that call. The URL rule config and the URL
 * chain handler are registered before the chrome delegate receives any prompt, because the
 * delegate relies on both. The login section opens the login screen through the bridge, fills its
 * form by child position, and waits for each asynchronous answer before it prints.
 */
package com.eldania.forum.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeContext;
import com.alibaba.baichuan.trade.biz.core.config.model.CodeDO;
import com.alibaba.baichuan.trade.biz.core.config.model.ConfigDO;
import com.ali.auth.third.ui.LoginActivity;
import com.eldania.forum.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.config.SdkGlobals;
import app.webview.bridge.ChromeClientDelegate;
import app.webview.bridge.UrlHandlerChain;
import app.webview.config.store.ConfigStore;
import app.webview.hook.WebViewHookRegistry;
import bridge.core.plugin.BridgeManager;
import bridge.handlers.LoginBridge;
import bridge.handlers.WebViewBridge;
import trade.adapter.PushWindowHandler;
import trade.cache.TradeContextCache;

/**
 * The web container example (not a test): plays the commerce SDK's web container, which is not
 * served, around the app's handlers (page params, push window, chrome events, sign-in) and prints
 * each answer. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerExample {

    @Test
    public void run() {
        // The SDK globals are initialised before any trade context, bridge or handler is created.
        SdkGlobals.init(RuntimeEnvironment.getApplication(), "example", "example");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        // The trade context pairs this activity with the WebView. Its c field is printed after
        // setYbhpss to show what the bridge stored there.
        AlibcTradeContext context = new AlibcTradeContext(activity, webView);
        TradeContextCache.putContext(context);

        BridgeManager.registerBridge(WebViewBridge.NAME, WebViewBridge.class, true);
        // Each call gives the bridge name, the method, a JSON parameter string and a callback
        // name. Robolectric's WebView shadow keeps the last evaluated script, and the example
        // reads the answer from there.
        BridgeManager.call(webView, WebViewBridge.NAME, "setYbhpss", "{\"ybhpss\":\"abc123\"}", "onSet");
        System.out.println("setYbhpss with params -> " + shadowOf(webView).getLastEvaluatedJavascript() + "; trade context params " + context.c);
        // An empty parameter string shows how setYbhpss answers when no JSON is given.
        BridgeManager.call(webView, WebViewBridge.NAME, "setYbhpss", "", "onSet");
        System.out.println("setYbhpss without params -> " + shadowOf(webView).getLastEvaluatedJavascript());

        // The handler is given no activity, yet the page it opens is recorded as started by this
        // activity. The target URL travels in the url extra.
        new PushWindowHandler().handle("pushWindow", "https://shop.example/item/1");
        Intent page = shadowOf(activity).getNextStartedActivity();
        System.out.println("pushWindow -> opens " + page.getComponent().getShortClassName() + " at " + page.getStringExtra("url"));

        // The hook goes into the shared registry. The delegate's title and console calls below
        // print its lines alongside the app client's.
        WebViewHookRegistry.getInstance().register(new WebViewHookRegistry.Hook() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("hook: title " + title);
            }

            @Override
            public boolean onConsoleMessage(WebView view, ConsoleMessage message) {
                System.out.println("hook: console " + message.message());
                return false;
            }
        });
        ConfigDO config = new ConfigDO();
        config.rules.add(new CodeDO("^bc://cart", 7));
        ConfigStore.putConfig("bc_config", config);
        // This handler returns true for every URL it is given. The two prompt results below show
        // which URLs reach it.
        UrlHandlerChain.addHandler((view, url, request, info) -> {
            System.out.println("URL chain: " + url + " matched rule code " + info.code);
            return true;
        });
        // The delegate wraps the app's own WebChromeClient, so a single title callback reaches
        // both the hook and this client.
        ChromeClientDelegate delegate = new ChromeClientDelegate(webView, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("app client: title " + title);
            }
        });
        webView.setWebChromeClient(delegate);
        delegate.onReceivedTitle(webView, "Cart");
        System.out.println("console message handled -> " + delegate.onConsoleMessage(new ConsoleMessage("page ready", "page.js", 1, ConsoleMessage.MessageLevel.LOG)));
        System.out.println("prompt bc://cart?id=1 handled -> " + delegate.onJsPrompt(webView, "https://shop.example", "bc://cart?id=1", "", (JsPromptResult) null));
        System.out.println("prompt other://x handled -> " + delegate.onJsPrompt(webView, "https://shop.example", "other://x", "", (JsPromptResult) null));

        BridgeManager.registerBridge(LoginBridge.NAME, LoginBridge.class, true);
        BridgeManager.call(webView, LoginBridge.NAME, "isLogin", "{}", "onLogin");
        System.out.println("isLogin -> " + shadowOf(webView).getLastEvaluatedJavascript());
        BridgeManager.call(webView, LoginBridge.NAME, "login", "{}", "onLogin");
        // login starts the login screen from this activity. That screen is built from the recorded
        // intent so its form is live.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The form is the first child of the content root. Its children 0, 1 and 2 are used as
        // user field, password field and submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (String password : new String[]{"wrong", "buyer-pass"}) {
            // The answer is snapshotted before submitting, because sign-in completes
            // asynchronously. The wait then ends only when a new script has been evaluated.
            String before = shadowOf(webView).getLastEvaluatedJavascript();
            ((EditText) form.getChildAt(0)).setText("buyer");
            ((EditText) form.getChildAt(1)).setText(password);
            form.getChildAt(2).performClick();
            Wait.until(() -> !shadowOf(webView).getLastEvaluatedJavascript().equals(before));
            System.out.println("login typed buyer/" + password + " -> " + shadowOf(webView).getLastEvaluatedJavascript());
        }
        // isLogin is asked again after the two attempts, then logout, so the printed answers show
        // how the state changed.
        BridgeManager.call(webView, LoginBridge.NAME, "isLogin", "{}", "onLogin");
        System.out.println("isLogin -> " + shadowOf(webView).getLastEvaluatedJavascript());
        BridgeManager.call(webView, LoginBridge.NAME, "logout", "{}", "onLogin");
        System.out.println("logout -> " + shadowOf(webView).getLastEvaluatedJavascript());
    }
}

/*
 * Checks three parts of the web bridge on a WebView inside a started MainTabActivity. A bridge
 * call merges page parameters into a cached trade context and answers the page with evaluated
 * JavaScript. A push-window handler opens a page on that context's activity. A chrome-client
 * delegate passes callbacks to the wrapped client, registered hooks and the app event bus, and
 * sends prompts through configured rules. setUp caches the context and registers the bridge before
 * any call, and registers the test on the bus so onEvent records posts into seen until tearDown
 * removes it.
 */
package bridge.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.baichuan.android.trade.AlibcWebActivity;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeContext;
import com.alibaba.baichuan.trade.biz.core.config.model.CodeDO;
import com.alibaba.baichuan.trade.biz.core.config.model.ConfigDO;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.sdk.config.SdkGlobals;
import app.sdk.config.event.EventCenter;
import app.webview.bridge.ChromeClientDelegate;
import app.webview.bridge.UrlHandlerChain;
import app.webview.config.store.ConfigStore;
import app.webview.hook.WebViewHookRegistry;
import bridge.core.plugin.BridgeManager;
import trade.adapter.PushWindowHandler;
import trade.cache.TradeContextCache;

@RunWith(RobolectricTestRunner.class)
public class WebHandlersTest {

    private AppCompatActivity activity;
    private WebView webView;
    private AlibcTradeContext context;
    /**
     * Ordered log of every callback from client, hooks, bus and handler chain; assertions compare
     * its exact order.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * The app bus calls this for each posted EventCenter.Event; logging type and data puts the
     * delegate's title post in sequence with the other callbacks.
     */
    public void onEvent(EventCenter.Event event) {
        seen.add("bus " + event.type + " " + event.data);
    }

    @Before
    public void setUp() {
        SdkGlobals.init(RuntimeEnvironment.getApplication(), "key", "channel");
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        webView = new WebView(activity);
        context = new AlibcTradeContext(activity, webView);
        // The bridge call and the push handler both work on this cached context: the merged
        // params, the title and the params extra all come from it.
        TradeContextCache.putContext(context);
        // Registering under WebViewBridge.NAME lets BridgeManager.call dispatch by that name.
        BridgeManager.registerBridge(WebViewBridge.NAME, WebViewBridge.class, true);
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
    }

    /**
     * The bridge answers by evaluating a JavaScript call to the given callback name, so the last
     * evaluated script is the reply.
     */
    private String answer() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void setYbhpssMergesThePageParamsAndRefusesEmptyCalls() {
        // Non-empty values are merged into context.c and empty ones are left out; the call returns
        // true and the reply reports success with code 0.
        assertTrue(BridgeManager.call(webView, WebViewBridge.NAME, "setYbhpss", "{\"ybhpss\":\"abc\",\"empty\":\"\"}", "onDone"));
        assertEquals("abc", context.c.get("ybhpss"));
        assertFalse(context.c.containsKey("empty"));
        assertTrue(answer(), answer().startsWith("onDone({\"status\":\"success\"") && answer().contains("\"code\":\"0\""));

        // An empty parameter string and an empty method name both fail: call returns false and the
        // reply carries code 2.
        assertFalse(BridgeManager.call(webView, WebViewBridge.NAME, "setYbhpss", "", "onDone"));
        assertTrue(answer(), answer().startsWith("onDone({\"status\":\"fail\"") && answer().contains("\"code\":\"2\""));
        assertFalse(BridgeManager.call(webView, WebViewBridge.NAME, "", "{\"a\":\"b\"}", "onDone"));
        assertTrue(answer(), answer().contains("\"code\":\"2\""));
    }

    @Test
    public void pushWindowOpensThePageOnTheContextsActivity() {
        context.a.put("title", "Shop");
        context.c.put("ybhpss", "abc");
        PushWindowHandler handler = new PushWindowHandler();
        // closeWindow starts nothing; only pushWindow opens a page.
        handler.handle("closeWindow", "https://shop.example/item");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The page intent targets AlibcWebActivity with the url, the title taken from context.a,
        // and a HashMap params extra holding context.c.
        handler.handle("pushWindow", "https://shop.example/item");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlibcWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/item", page.getStringExtra("url"));
        assertEquals("Shop", page.getStringExtra("title"));
        assertEquals("abc", ((HashMap<?, ?>) page.getSerializableExtra("params")).get("ybhpss"));
    }

    @Test
    public void chromeDelegatePassesEventsOnAndPromptsGoThroughTheRules() {
        WebViewHookRegistry.getInstance().register(new WebViewHookRegistry.Hook() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                seen.add("hook title " + title);
            }

            @Override
            public boolean onConsoleMessage(WebView view, ConsoleMessage message) {
                seen.add("hook console " + message.message());
                return false;
            }
        });
        ConfigDO config = new ConfigDO();
        config.rules.add(new CodeDO("^bc://cart", 7));
        ConfigStore.putConfig("bc_config", config);
        // The chain handler logs the url and the code of the rule that matched.
        UrlHandlerChain.addHandler((view, url, request, info) -> seen.add("chain " + url + " " + info.code));
        ChromeClientDelegate delegate = new ChromeClientDelegate(webView, new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                seen.add("client title " + title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                seen.add("client console " + message.message());
                return false;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                seen.add("client show");
            }

            @Override
            public void onHideCustomView() {
                seen.add("client hide");
            }
        });

        delegate.onReceivedTitle(webView, "Cart");
        assertFalse(delegate.onConsoleMessage(new ConsoleMessage("hi", "page.js", 1, ConsoleMessage.MessageLevel.LOG)));
        // For each callback the wrapped client runs first, then the hook; a title also posts a bus
        // event of type 1201 carrying the title, and console messages return false.
        assertEquals(List.of("client title Cart", "hook title Cart", "bus 1201 Cart", "client console hi", "hook console hi"), seen);

        // A matching prompt is consumed: onJsPrompt returns true after the chain logs code 7 as
        // entry 5.
        assertTrue(delegate.onJsPrompt(webView, "https://shop.example", "bc://cart?id=1", "", (JsPromptResult) null));
        assertEquals("chain bc://cart?id=1 7", seen.get(5));
        // A prompt no rule matches returns false and logs nothing, leaving six entries.
        assertFalse(delegate.onJsPrompt(webView, "https://shop.example", "other://x", "", (JsPromptResult) null));
        assertEquals(6, seen.size());

        // A page's full-screen view is hidden as it was shown.
        delegate.onShowCustomView(new View(activity), null);
        delegate.onHideCustomView();
        assertEquals(List.of("client show", "client hide"), seen.subList(6, 8));
    }
}

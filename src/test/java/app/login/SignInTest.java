/*
 * Robolectric tests for the sign-in entry points: the web bridge's isLogin, login and logout
 * methods, the login async task, the session handlers and tasks, the stored-image task, and the
 * cookie-store accessor. Each test drives real classes and waits for their asynchronous answers
 * with Wait.until. The shared recorder writes each answer as a line of text so answers can be
 * compared as strings. Some tests first reset the static SdkContext fields they depend on.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ali.auth.third.ui.LoginActivity;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.callback.ImageBitmapTask;
import app.login.callback.LoginAsyncTask;
import app.login.callback.LoginResultHandler;
import app.login.callback.SessionLoginHandler;
import app.login.callback.SessionLoginTask;
import auth.sdk.CookieStore;
import auth.sdk.accessor.CookieStores;
import auth.sdk.callback.ResultCallback;
import auth.sdk.callback.TypedCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.cookie.WebCookieStore;
import auth.sdk.session.LoginSession;
import bridge.core.plugin.BridgeManager;
import bridge.handlers.LoginBridge;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Collects one line per recorder callback in arrival order, and tests wait on its size to know
     * that an asynchronous answer has arrived.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Writes a session as "session <userId> <nick>" and a failure as "failure <code> <reason>", so
     * user 2001 named buyer reads "session 2001 buyer".
     */
    private final ResultCallback recorder = new ResultCallback() {
        @Override
        public void onResult(LoginSession session) {
            answers.add("session " + session.userId + " " + session.nick);
        }

        @Override
        public void onFailure(int code, String reason) {
            answers.add("failure " + code + " " + reason);
        }
    };

    @Test
    public void loginBridgeSignsInThroughTheSignInScreenAndOut() {
        // Clears any stored session so the bridge starts in the signed-out state.
        SdkContext.sessionManager.updateSession(null);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        WebView webView = new WebView(activity);
        BridgeManager.registerBridge(LoginBridge.NAME, LoginBridge.class, true);
        // Empty params are expected to return code 2, while "{}" returns a normal isLogin:false
        // reply.
        BridgeManager.call(webView, LoginBridge.NAME, "isLogin", "", "cb");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"code\":\"2\""));
        BridgeManager.call(webView, LoginBridge.NAME, "isLogin", "{}", "cb");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"isLogin\":false"));

        BridgeManager.call(webView, LoginBridge.NAME, "login", "{}", "cb");
        // login opens the sign-in screen, and the test builds that activity from the intent the
        // main activity started next.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The test expects the form to be the content view's first child, with the user name,
        // password and submit button as its first three children in that order.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("buyer");
        ((EditText) form.getChildAt(1)).setText("wrong");
        form.getChildAt(2).performClick();
        // A wrong password is expected to report a fail status with code 10000 to the page and to
        // leave the sign-in screen open.
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("\"status\":\"fail\""));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"code\":\"10000\""));
        assertFalse(screen.isFinishing());

        ((EditText) form.getChildAt(1)).setText("buyer-pass");
        form.getChildAt(2).performClick();
        // The right password is expected to send user 2001 with nick buyer and a topAccessToken,
        // finish the screen, and make isLogin true.
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("\"userId\":\"2001\""));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"nick\":\"buyer\"") && answer.contains("topAccessToken"));
        assertTrue(screen.isFinishing());
        BridgeManager.call(webView, LoginBridge.NAME, "isLogin", "{}", "cb");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"isLogin\":true"));

        // logout is expected to answer with empty data and to sign the LoginManager out as well.
        BridgeManager.call(webView, LoginBridge.NAME, "logout", "{}", "cb");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"data\":{}"));
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void loginTaskReportsNoNetworkAndAThrow() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the task is expected to fail with code -1 and the no-network
        // message. The saved network info is put back afterwards so the second call can go out.
        shadowOf(network).setActiveNetworkInfo(null);
        new LoginAsyncTask(null, recorder).start("buyer", "buyer-pass", "");
        Wait.until(() -> answers.size() == 1);
        assertEquals("failure -1 网络不可用，请检查网络后重试", answers.get(0));

        shadowOf(network).setActiveNetworkInfo(online);
        // The one-argument start is expected to produce a failure that begins with code 10010.
        new LoginAsyncTask(null, recorder).start("buyer");
        Wait.until(() -> answers.size() == 2);
        assertTrue(answers.get(1), answers.get(1).startsWith("failure 10010"));
    }

    @Test
    public void sessionHandlersFindSessionsByIdAndFromTheCache() {
        // Signs in through the repository directly to get a real session id for the handlers to
        // look up.
        String sessionId = LoginRepository.instance.login("buyer", "buyer-pass", "").data.sessionId;
        new LoginResultHandler(null, recorder).start(sessionId);
        new LoginResultHandler(null, recorder).start("no-such-session");
        // The two handlers can answer in either order, so the test checks membership rather than
        // position.
        Wait.until(() -> answers.size() == 2);
        assertTrue(answers.contains("session 2001 buyer"));
        assertTrue(answers.contains("failure 1002 session not found"));

        answers.clear();
        // SessionLoginHandler, started without an id, and SessionLoginTask with the real id are
        // both expected to yield the buyer's session. The task is expected to wrap a failed lookup
        // as code 15, with the inner code and reason in its text.
        new SessionLoginHandler(null, recorder).start();
        new SessionLoginTask(null, recorder).start(sessionId);
        new SessionLoginTask(null, recorder).start("no-such-session");
        Wait.until(() -> answers.size() == 3);
        assertEquals(2, answers.stream().filter("session 2001 buyer"::equals).count());
        assertTrue(answers.toString(), answers.contains("failure 15 login code 1002 session not found"));
    }

    @Test
    public void imageTaskLoadsTheStoredImageOrFails() throws Exception {
        List<Object> results = new ArrayList<>();
        // Records either the params map or the failure code joined to its reason.
        TypedCallback<Map<String, Object>> callback = new TypedCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> params) {
                results.add(params);
            }

            @Override
            public void onFailure(int code, String reason) {
                results.add(code + reason);
            }
        };
        // Before any image params are stored, the task is expected to fail, giving the joined
        // result "0".
        new ImageBitmapTask(callback).start();
        Wait.until(() -> results.size() == 1);
        assertEquals("0", results.get(0));

        // Writes a real 8x8 PNG so the task has a file it can decode. Its path and a title are
        // then stored as JSON under image_params in the auth_sdk preferences.
        File image = File.createTempFile("login", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_sdk", Context.MODE_PRIVATE).edit()
                .putString("image_params", "{\"url\":\"" + image.getPath() + "\",\"title\":\"scan\"}").commit();
        // The task is started with a target size, and the map it returns should carry the stored
        // title and a decoded bitmap under imageBitMap.
        new ImageBitmapTask(callback).start(4, 4);
        Wait.until(() -> results.size() == 2);
        Map<?, ?> loaded = (Map<?, ?>) results.get(1);
        assertEquals("scan", loaded.get("title"));
        assertNotNull(loaded.get("imageBitMap"));
    }

    @Test
    public void cookieStoreIsTheSdksWhenSetElseTheWebViews() {
        // With no SDK store set, the accessor falls back to the WebView store singleton. A store
        // that has been set takes priority, and clearing it brings the fallback back.
        SdkContext.cookieStore = null;
        assertSame(WebCookieStore.getInstance(), CookieStores.getCookieStore());
        CookieStore own = WebCookieStore.getInstance();
        // A store that does nothing is enough here, because the test checks only identity.
        SdkContext.cookieStore = new CookieStore() {
            public String getCookie(String name) { return null; }
            public void setCookie(String url, String cookie) { }
            public void removeSessionCookie() { }
            public void removeExpiredCookie() { }
            public void removeAllCookie() { }
            public void flush() { }
            public void setAcceptCookie(boolean accept) { }
        };
        assertSame(SdkContext.cookieStore, CookieStores.getCookieStore());
        SdkContext.cookieStore = null;
        assertSame(own, CookieStores.getCookieStore());
    }
}

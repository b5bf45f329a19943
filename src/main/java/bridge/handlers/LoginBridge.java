/*
 * Answers the isLogin, login and logout bridge actions through the given BridgeCallback, using the
 * LoginManager singleton for login state. execute checks its inputs and then dispatches on the
 * action name. A login call answers at once from the stored session when the user is already
 * logged in; otherwise it starts a login and answers from the login callback.
 */
package bridge.handlers;

import android.text.TextUtils;

import app.login.LoginCallback;
import app.login.LoginManager;
import auth.sdk.session.LoginSession;
import bridge.core.BridgeCallback;
import bridge.core.BridgeResponse;
import bridge.core.plugin.BaseBridge;

public class LoginBridge extends BaseBridge {
    public static String NAME = "AliBCLogin";

    /**
     * Always succeeds, with the current login state as a boolean under "isLogin".
     */
    private void checkLogin(BridgeCallback callback) {
        boolean isLogin = LoginManager.getInstance().isLogin();
        BridgeResponse response = new BridgeResponse();
        response.put("isLogin", isLogin);
        callback.success(response);
    }

    private void doLogin(BridgeCallback outer) {
        final LoginManager manager = LoginManager.getInstance();
        // Already logged in: no login is started, and a null session still gives success with an
        // empty response.
        if (manager.isLogin()) {
            BridgeResponse cached = new BridgeResponse();
            LoginSession session = manager.getSession();
            if (session != null) {
                cached.put("userId", session.userId);
                cached.put("nick", session.nick);
                cached.put("topAccessToken", session.topAccessToken);
                cached.put("topAuthCode", session.topAuthCode);
            }
            outer.success(cached);
        } else {
            LoginManager.getInstance().login(new LoginCallback() {
                @Override
                public void onSuccess(int code, String userId, String nick) {
                    BridgeResponse result = new BridgeResponse();
                    result.put("userId", userId);
                    result.put("nick", nick);
                    LoginSession session = manager.getSession();
                    if (session != null) {
                        result.put("topAccessToken", session.topAccessToken);
                        result.put("topAuthCode", session.topAuthCode);
                    }
                    outer.success(result);
                }

                @Override
                public void onFailure(int code, String message) {
                    BridgeResponse result = new BridgeResponse();
                    result.setCode(String.valueOf(code));
                    result.setMessage(message);
                    outer.fail(result);
                }
            });
        }
    }

    /**
     * A failed logout reports its code and message in the same way as a failed login.
     */
    private void doLogout(BridgeCallback callback) {
        LoginManager.getInstance().logout(new LoginCallback() {
            @Override
            public void onSuccess(int code, String userId, String nick) {
                // Logout success is reported without any data.
                callback.successWithoutResult();
            }

            @Override
            public void onFailure(int code, String message) {
                BridgeResponse response = new BridgeResponse();
                response.setCode(String.valueOf(code));
                response.setMessage(message);
                callback.fail(response);
            }
        });
    }

    @Override
    public boolean execute(String action, String params, BridgeCallback callback) {
        // Each action needs a non-empty params string, a non-empty action and a callback;
        // otherwise it fails with a response built from "6" with code "2", when there is a
        // callback to tell, and returns false.
        if (TextUtils.isEmpty(params) || TextUtils.isEmpty(action) || callback == null) {
            BridgeResponse errorResponse = new BridgeResponse("6");
            errorResponse.setCode("2");
            if (callback != null) {
                callback.fail(errorResponse);
            }
            return false;
        }
        // An unknown action calls no handler and never touches the callback, yet still returns
        // true.
        if ("isLogin".equals(action)) {
            this.checkLogin(callback);
        } else if ("login".equals(action)) {
            this.doLogin(callback);
        } else if ("logout".equals(action)) {
            this.doLogout(callback);
        }
        return true;
    }
}

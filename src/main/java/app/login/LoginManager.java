/*
 * Signs in by placing a result callback in the shared login context and opening the SDK's sign-in
 * activity, which later calls it back. Signed-in state is simply whether the session store holds a
 * session. Logging out clears the stored session and reports success at once.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ali.auth.third.ui.LoginActivity;

import app.login.session.cache.SessionStore;
import app.ui.login.LoginContext;
import app.utils.common.ActivityStack;
import auth.sdk.callback.ResultCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.session.LoginSession;

/**
 * The login SDK's sign-in: login opens the SDK's sign-in screen and reports each of its answers
 * to the callback (success with the session's user id and nick); logout drops the session.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    public LoginSession getSession() {
        return SessionStore.getCurrentSession();
    }

    public void login(LoginCallback callback) {
        // The callback lives in one static slot. A second login before the first ends replaces it,
        // so only the latest caller hears the answer.
        LoginContext.loginCallback = new ResultCallback() {
            @Override
            public void onResult(LoginSession session) {
                // Success always reports code 3000 with the session's user id and nick.
                callback.onSuccess(3000, session.userId, session.nick);
            }

            @Override
            public void onFailure(int code, String reason) {
                callback.onFailure(code, reason);
            }
        };
        Activity current = ActivityStack.getCurrentActivity();
        // With no activity on top, the SDK's context starts the screen. Starting an activity from
        // outside an activity needs the new-task flag.
        Context context = current != null ? current : SdkContext.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void logout(LoginCallback callback) {
        SessionStore.storeSession(null);
        // Sign-out reports code 0 with a null user id and nick.
        callback.onSuccess(0, null, null);
    }
}

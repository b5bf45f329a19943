/*
 * Fetches a session keyed by its first argument, stores it, and reports the result on the main
 * thread. execute runs the whole flow itself: a null result returns without telling anyone. Code
 * 3000 saves any returned data to SessionStore and posts onSuccess, and any other code posts
 * onFailure with an error built from the code and server message. Both handlers notify this
 * callback and the shared LoginContext.loginCallback, broadcast the login action, and close a
 * LoginActivity.
 */
package app.login.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.auth.third.core.broadcast.LoginAction;
import com.ali.auth.third.ui.LoginActivity;

import app.login.LoginEvent;
import app.login.LoginRepository;
import app.sdk.log.SdkLogger;
import app.login.session.cache.SessionStore;
import app.ui.login.LoginContext;
import auth.sdk.callback.ResultCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.error.ErrorMessage;
import auth.sdk.error.ErrorMessages;
import auth.sdk.model.LoginData;
import auth.sdk.model.Message;
import auth.sdk.model.RpcResult;
import auth.sdk.tracking.EventTracker;
import auth.sdk.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionLoginTask extends BaseLoginHandler {
    private ResultCallback callback;

    public SessionLoginTask(Activity activity, ResultCallback resultCallback) {
        super(activity);
        this.callback = resultCallback;
    }

    @Override
    public RpcResult<LoginData> requestSession(String[] args) {
        return LoginRepository.instance.fetchSession(args[0]);
    }

    @Override
    public Void execute(String... args) {
        // The fetch runs on whichever thread calls execute; only the listener calls below are
        // posted to the main thread.
        RpcResult<LoginData> loadSession = requestSession(args);
        if (loadSession == null) {
            // A null result ends the task silently: no listener, broadcast or tracking event hears
            // of it.
            return null;
        }
        int code = loadSession.code;
        SdkLogger.log("login", "asyncExecute code = " + code);
        try {
            // 3000 is the success code
            if (code == 3000) {
                // Code 3000 without data still reports success, and onSuccess then reads whatever
                // session SessionStore already holds.
                if (loadSession.data != null) {
                    SessionStore.storeSession(loadSession.data);
                }
                SdkContext.executorService.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess();
                    }
                });
            } else {
                SdkContext.executorService.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1001 with message expired gives the text code 1001 expired.
                        // onFailure then receives this error object's code and message, not the
                        // raw server values.
                        ErrorMessage error = ErrorMessages.create(15, "login", "code " + code + " " + loadSession.message);
                        SdkLogger.log("login", error.toString());
                        onFailure(error.code, error.message);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while posting are only printed; the task still returns null and no
            // listener is told.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onError(Throwable throwable) {
        // The failure broadcast goes out before tracking and the callback. Unlike onFailure, this
        // path skips the shared LoginContext callback and leaves the activity open.
        CommonUtils.sendBroadcast(LoginAction.NOTIFY_LOGIN_FAILED);
        Map hashMap = new HashMap();
        hashMap.put("code", "10010");
        hashMap.put("message", "exception");
        SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_FAILURE, hashMap);
        CommonUtils.onFailure(this.callback, Message.create(10010, throwable.getMessage()));
    }

    @Override
    public void onSuccess() {
        // Tracking happens only when a callback is set; the shared callback and broadcast run
        // regardless.
        if (this.callback != null) {
            this.callback.onResult(SessionStore.getCurrentSession());
            SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_SUCCESS, null);
        }
        if (LoginContext.loginCallback != null) {
            LoginContext.loginCallback.onResult(SessionStore.getCurrentSession());
        }
        CommonUtils.sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS);
        // Only a LoginActivity is finished, after its pending LoginContext request is cleared.
        if (activity instanceof LoginActivity) {
            LoginContext.currentRequest = null;
            activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (this.callback != null) {
            this.callback.onFailure(code, message);
            Map hashMap = new HashMap();
            hashMap.put("code", "" + code);
            if (!TextUtils.isEmpty(message)) {
                hashMap.put("message", message);
            }
            SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_FAILURE, hashMap);
        }
        if (LoginContext.loginCallback != null) {
            LoginContext.loginCallback.onFailure(code, message);
        }
        CommonUtils.sendBroadcast(LoginAction.NOTIFY_LOGIN_FAILED);
        if (activity instanceof LoginActivity) {
            LoginContext.currentRequest = null;
            activity.finish();
        }
    }
}

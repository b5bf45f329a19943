/*
 * Loads a session keyed by its first argument and reports the outcome to two listeners. Success
 * and failure each notify this handler's callback first, then the shared
 * LoginContext.loginCallback, then broadcast the matching login action. When the activity is a
 * LoginActivity, the pending LoginContext request is cleared and the activity finished.
 */
package app.login.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.auth.third.core.broadcast.LoginAction;
import com.ali.auth.third.ui.LoginActivity;

import app.login.LoginEvent;
import app.login.LoginRepository;
import app.login.session.cache.SessionStore;
import app.ui.login.LoginContext;
import auth.sdk.callback.ResultCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.model.LoginData;
import auth.sdk.model.Message;
import auth.sdk.model.RpcResult;
import auth.sdk.tracking.EventTracker;
import auth.sdk.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginResultHandler extends BaseLoginHandler {
    private ResultCallback callback;

    public LoginResultHandler(Activity activity, ResultCallback resultCallback) {
        super(activity);
        this.callback = resultCallback;
    }

    @Override
    public RpcResult<LoginData> requestSession(String[] args) {
        // Reads only args[0]; an empty array throws.
        return LoginRepository.instance.loadSession(args[0]);
    }

    @Override
    public void onSuccess() {
        // A null callback also skips the success tracking event; the shared callback and broadcast
        // still run.
        if (this.callback != null) {
            this.callback.onResult(SessionStore.getCurrentSession());
            SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_SUCCESS, null);
        }
        if (LoginContext.loginCallback != null) {
            LoginContext.loginCallback.onResult(SessionStore.getCurrentSession());
        }
        CommonUtils.sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS);
        if (activity instanceof LoginActivity) {
            // Only a LoginActivity is closed; any other activity keeps the pending request and
            // stays open.
            LoginContext.currentRequest = null;
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        CommonUtils.sendBroadcast(LoginAction.NOTIFY_LOGIN_FAILED);
        Map hashMap = new HashMap();
        hashMap.put("code", "10010");
        hashMap.put("message", "exception");
        SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_FAILURE, hashMap);
        // Unexpected exceptions become code 10010 with the throwable's message. Unlike onFailure,
        // they skip the shared LoginContext callback and never finish the activity.
        CommonUtils.onFailure(this.callback, Message.create(10010, throwable.getMessage()));
    }

    @Override
    public void onFailure(int code, String message) {
        if (this.callback != null) {
            this.callback.onFailure(code, message);
            Map hashMap = new HashMap();
            hashMap.put("code", code + "");
            if (!TextUtils.isEmpty(message)) {
                hashMap.put("message", message);
            }
            // Like the success event, this is recorded only when a callback is set.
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

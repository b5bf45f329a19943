/*
 * Runs a session login from the repository's cached session, ignoring its arguments. Success and
 * unexpected errors first run SessionHelper.cleanUp; plain failures do not. Outcomes are tracked
 * under the session-login events and passed only to this handler's callback, with no broadcast and
 * no change to the activity.
 */
package app.login.callback;

import android.app.Activity;
import android.text.TextUtils;

import app.login.LoginEvent;
import app.login.LoginRepository;
import app.login.session.cache.SessionStore;
import app.login.util.SessionHelper;
import auth.sdk.callback.ResultCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.model.LoginData;
import auth.sdk.model.Message;
import auth.sdk.model.RpcResult;
import auth.sdk.tracking.EventTracker;
import auth.sdk.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionLoginHandler extends BaseLoginHandler {
    private ResultCallback callback;

    public SessionLoginHandler(Activity activity, ResultCallback resultCallback) {
        super(activity);
        this.callback = resultCallback;
    }

    @Override
    public RpcResult<LoginData> requestSession(String[] args) {
        // The args array is never read, so it may be empty.
        return LoginRepository.getCachedSession();
    }

    @Override
    public void onSuccess() {
        SessionHelper.cleanUp();
        if (this.callback != null) {
            // Here the event is tracked before the callback runs, and nothing is tracked when no
            // callback is set.
            SdkContext.getService(EventTracker.class).track(LoginEvent.SESSION_LOGIN_SUCCESS, null);
            this.callback.onResult(SessionStore.getCurrentSession());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        SessionHelper.cleanUp();
        Map hashMap = new HashMap();
        hashMap.put("code", "10010");
        hashMap.put("message", "exception");
        SdkContext.getService(EventTracker.class).track(LoginEvent.SESSION_LOGIN_FAILURE, hashMap);
        // Exceptions are reported as code 10010 carrying the throwable's message.
        CommonUtils.onFailure(this.callback, Message.create(10010, throwable.getMessage()));
    }

    @Override
    public void onFailure(int code, String message) {
        // Without a callback, no failure event is recorded either.
        if (this.callback != null) {
            Map hashMap = new HashMap();
            hashMap.put("code", "" + code);
            if (!TextUtils.isEmpty(message)) {
                hashMap.put("message", message);
            }
            SdkContext.getService(EventTracker.class).track(LoginEvent.SESSION_LOGIN_FAILURE, hashMap);
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onFailure(code, message);
            }
        }
    }
}

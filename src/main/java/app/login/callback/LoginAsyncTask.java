/*
 * Performs a login call and reports the outcome on the main thread. execute checks connectivity
 * and passes its first three arguments to the login repository. A result with code 3000 and data
 * is written to the session manager before success is posted, and every other outcome goes through
 * notifyFailure. Success delivers the current session, broadcasts the login-success action and can
 * finish the activity. Failure records a tracking event, then calls the callback.
 */
package app.login.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.auth.third.core.broadcast.LoginAction;

import app.login.LoginEvent;
import app.login.LoginRepository;
import app.sdk.log.SdkLogger;
import auth.sdk.callback.ResultCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.error.ErrorMessage;
import auth.sdk.error.ErrorMessages;
import auth.sdk.model.LoginData;
import auth.sdk.model.Message;
import auth.sdk.model.RpcResult;
import auth.sdk.tracking.EventTracker;
import auth.sdk.util.CommonUtils;
import auth.sdk.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginAsyncTask extends auth.sdk.task.BackgroundTask<String, Void, Void> {
    private Activity activity;
    private ResultCallback callback;
    /**
     * When true, a successful login also finishes the activity; the two-argument constructor
     * leaves it false.
     */
    public boolean finishOnSuccess = false;

    public LoginAsyncTask(Activity activity, ResultCallback resultCallback) {
        this.activity = activity;
        this.callback = resultCallback;
    }

    public LoginAsyncTask(Activity activity, ResultCallback resultCallback, boolean finishOnSuccess) {
        this.activity = activity;
        this.callback = resultCallback;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public Void execute(String... args) {
        // Without a network the repository is never called, and code -1 is reported with a
        // localized message.
        if (CommonUtils.isNetworkAvailable()) {
            // Needs at least three arguments; fewer throw ArrayIndexOutOfBoundsException.
            RpcResult<LoginData> login = LoginRepository.instance.login(args[0], args[1], args[2]);
            // A null result, or one with no data, counts as a generic error even when its code is
            // 3000.
            if (login == null || login.data == null) {
                Message error = Message.GENERIC_ERROR;
                notifyFailure(error.code, error.message);
            } else {
                int code = login.code;
                // 3000 is the success code
                if (code == 3000) {
                    // Updated before notifySuccess posts its runnable, so the session read on the
                    // main thread is the new one.
                    SdkContext.sessionManager.updateSession(login.data);
                    notifySuccess();
                } else {
                    notifyFailure(code, login.message);
                }
            }
        } else {
            notifyFailure(-1, ResourceUtils.getString("com_taobao_tae_sdk_network_not_available_message"));
        }
        return null;
    }

    @Override
    public void onError(Throwable throwable) {
        // Exceptions map to code 10010 and are logged. They are tracked with the fixed message
        // exception, then reported through notifyFailure like other failures.
        ErrorMessage error = ErrorMessages.create(10010, throwable.getMessage());
        SdkLogger.logError("login", error, throwable);
        Map hashMap = new HashMap();
        hashMap.put("code", "10010");
        hashMap.put("message", "exception");
        SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_TASK_FAILURE, hashMap);
        notifyFailure(error.code, error.message);
    }

    @Override
    public void onCancelled() {
    }

    private void notifySuccess() {
        SdkContext.executorService.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(SdkContext.sessionManager.getSession());
                }
                CommonUtils.sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS);
                if (finishOnSuccess) {
                    // A null activity here throws only when finishOnSuccess is true.
                    activity.finish();
                }
            }
        });
    }

    private void notifyFailure(int code, String message) {
        SdkContext.executorService.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Map hashMap = new HashMap();
                hashMap.put("code", code + "");
                // An empty or null message is left out of the tracking map but is still passed to
                // the callback.
                if (!TextUtils.isEmpty(message)) {
                    hashMap.put("message", message);
                }
                SdkContext.getService(EventTracker.class).track(LoginEvent.LOGIN_TASK_FAILURE, hashMap);
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }
}

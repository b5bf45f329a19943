package app.login.callback;

import android.app.Activity;

import app.login.session.cache.SessionStore;
import auth.sdk.context.SdkContext;
import auth.sdk.model.LoginData;
import auth.sdk.model.Message;
import auth.sdk.model.RpcResult;
import auth.sdk.task.BackgroundTask;

/**
 * Asks for a session off the main thread: on code 3000 it is stored and onSuccess runs on the
 * main thread, else onFailure(code, message) does (a missing answer is a generic failure).
 */
public abstract class BaseLoginHandler extends BackgroundTask<String, Void, Void> {

    protected Activity activity;

    public BaseLoginHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread; null counts as a failure.
     */
    public abstract RpcResult<LoginData> requestSession(String[] params);

    public abstract void onSuccess();

    public abstract void onFailure(int code, String message);

    @Override
    public Void execute(String... params) {
        RpcResult<LoginData> result = requestSession(params);
        // 3000 is the only success code.
        if (result != null && result.code == 3000) {
            // Stored before onSuccess runs, so onSuccess already sees the session.
            SessionStore.storeSession(result.data);
            SdkContext.executorService.runOnMainThread(this::onSuccess);
        } else {
            // Taken once into a final value so the main-thread lambda sees a fixed code and
            // message.
            Message failure = result == null ? Message.GENERIC_ERROR : new Message(result.code, result.message);
            SdkContext.executorService.runOnMainThread(() -> onFailure(failure.code, failure.message));
        }
        return null;
    }
}

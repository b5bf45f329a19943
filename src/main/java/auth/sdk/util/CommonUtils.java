package auth.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ali.auth.third.core.broadcast.LoginAction;

import auth.sdk.callback.ResultCallback;
import auth.sdk.context.SdkContext;
import auth.sdk.model.Message;

/**
 * Shared helpers of the login SDK.
 */
public class CommonUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) SdkContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as unavailable.
        return info != null && info.isConnected();
    }

    /** Tells the app's receivers about the login (the action's name is the intent action). */
    public static void sendBroadcast(LoginAction action) {
        Context context = SdkContext.getContext();
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(new Intent(action.name()).setPackage(context.getPackageName()));
    }

    /** Reports the failure to the callback, when there is one, on the main thread. */
    public static void onFailure(ResultCallback callback, Message message) {
        // With a null callback the failure is dropped.
        if (callback != null) {
            // Posted even when already on the main thread, so the callback never runs within this
            // call.
            SdkContext.executorService.runOnMainThread(() -> callback.onFailure(message.code, message.message));
        }
    }
}

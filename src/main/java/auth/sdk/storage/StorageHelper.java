package auth.sdk.storage;

import android.content.Context;

import auth.sdk.context.SdkContext;

/**
 * The login SDK's stored values (preferences "auth_sdk").
 */
public class StorageHelper {

    public static String getValue(String key) {
        // Null when the key was never stored.
        return SdkContext.getContext().getSharedPreferences("auth_sdk", Context.MODE_PRIVATE).getString(key, null);
    }
}

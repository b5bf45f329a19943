package com.ut.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the analytics SDK's device id (not served): the device's Android id.
 */
public class UTDevice {

    public static String getUtdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

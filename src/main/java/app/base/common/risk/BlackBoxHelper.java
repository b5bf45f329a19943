package app.base.common.risk;

import android.content.Context;
import android.provider.Settings;

/**
 * The device fingerprint that risk checks on the server read: the device's Android id.
 */
public class BlackBoxHelper {

    /**
     * Needs no permission; the id changes on a factory reset.
     */
    public static String getBlackBox(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

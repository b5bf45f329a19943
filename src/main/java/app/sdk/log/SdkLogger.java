/*
 * Thin wrappers over the platform log at debug, info and error levels.
 */
package app.sdk.log;

import android.util.Log;

/**
 * The SDK parts' log.
 */
public class SdkLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * The error object becomes text through String.valueOf, so a null logs as "null", and the
     * throwable's stack trace is logged with it.
     */
    public static void logError(String tag, Object error, Throwable throwable) {
        Log.e(tag, String.valueOf(error), throwable);
    }
}

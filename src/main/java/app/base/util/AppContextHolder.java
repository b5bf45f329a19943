package app.base.util;

import android.content.Context;

/**
 * The application context, set when the app starts.
 */
public class AppContextHolder {

    private static Context context;

    /**
     * Keeps the application context, not the one passed, so a static field never holds an
     * activity.
     */
    public static void setContext(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    /**
     * Null until setContext runs.
     */
    public static Context getContext() {
        return context;
    }
}

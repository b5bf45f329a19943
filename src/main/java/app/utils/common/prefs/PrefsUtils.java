/*
 * Lazily creates one wrapper around the private "app_prefs" SharedPreferences, using the context
 * from AppContextHolder, and reads int values from it.
 */
package app.utils.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.util.AppContextHolder;

/**
 * The app's preferences.
 */
public class PrefsUtils {

    private static PrefsUtils instance;

    private final SharedPreferences preferences;

    private PrefsUtils(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls share one instance instead of each creating its
     * own.
     */
    public static synchronized PrefsUtils getInstance() {
        if (instance == null) {
            instance = new PrefsUtils(AppContextHolder.getContext());
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}

/*
 * Looks up a string resource through the app-wide context holder.
 */
package common.base.utils;

import app.base.util.AppContextHolder;

public class ResUtils {

    public static String getString(int id) {
        return AppContextHolder.getContext().getString(id);
    }
}

/*
 * Looks up a string resource by name in the app's package; an unknown name gives id 0, and
 * getString then throws Resources.NotFoundException.
 */
package auth.sdk.util;

import android.content.Context;

import auth.sdk.context.SdkContext;

public class ResourceUtils {

    /** The app's string resource of that name. */
    public static String getString(String name) {
        Context context = SdkContext.getContext();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}

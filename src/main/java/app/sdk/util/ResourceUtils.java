package app.sdk.util;

import android.content.Context;

/**
 * Resource lookups by name, resolved against the app's own package.
 */
public class ResourceUtils {

    /** The id resource of that name in the app (0 when there is none). */
    public static int getResourceId(Context context, String name) {
        // A 0 result means no such id, and findViewById(0) finds nothing.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

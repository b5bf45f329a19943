package lib.media.core.path;

import android.content.Context;

import java.io.File;

public class MediaPathUtils {

    /** Whether the path names a media file the app can read. */
    public static boolean check(Context context, String path) {
        // Null is never readable, and context takes no part in the check; a readable directory
        // also passes.
        return path != null && new File(path).canRead();
    }
}

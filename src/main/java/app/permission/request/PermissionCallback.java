package app.permission.request;

import java.util.List;

/**
 * Gets a permission request's outcome; when some are granted and some denied, both methods run,
 * granted first.
 */
public interface PermissionCallback {

    /** The permissions granted; all is true when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}

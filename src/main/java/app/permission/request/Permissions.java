/*
 * Builds a one-shot permission request for an activity: call with, then permissions, then request.
 * The answer is split into granted and denied lists, each kept in the requested order. onGranted
 * runs when any permission was granted and onDenied when any was denied, so both can run, granted
 * first.
 */
package app.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions over the platform's request (the activity's result registry).
 */
public class Permissions {

    private final Activity activity;
    private List<String> permissions = new ArrayList<>();

    private Permissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when every listed permission is already granted, so an empty list gives true.
     */
    public static boolean hasPermissions(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Permissions with(Activity activity) {
        return new Permissions(activity);
    }

    public Permissions permissions(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The activity is cast to ComponentActivity, so any other activity fails here. The handler is
     * registered under the fixed key "permissions" and launched with the list as an array.
     */
    public void request(PermissionCallback callback) {
        ((ComponentActivity) activity).getActivityResultRegistry().register("permissions", new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                // A permission missing from the result counts as denied.
                if (Boolean.TRUE.equals(result.get(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // never turns true as soon as any denied permission has no rationale to show.
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }).launch(permissions.toArray(new String[0]));
    }
}

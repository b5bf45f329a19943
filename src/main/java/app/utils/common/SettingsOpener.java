package app.utils.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app (where the user grants permissions).
 */
public class SettingsOpener {

    private final Activity activity;

    public SettingsOpener(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        // The package: URI picks this app's details page; starting it from an activity needs no
        // NEW_TASK flag.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}

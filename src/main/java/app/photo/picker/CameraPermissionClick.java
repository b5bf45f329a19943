/*
 * Confirm-button handler for the permission explanation dialog built in
 * PhotoPicker.openCameraWithPermission. On click it closes that dialog and asks for the stored
 * permissions, passing itself to CameraPermissionCallback. That callback reads the activity and
 * owning picker back out of these public fields.
 */
package app.photo.picker;

import android.app.Activity;
import android.view.View;

import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import app.permission.request.Permissions;

import java.util.List;

public class CameraPermissionClick implements View.OnClickListener {
    public final List permissions;
    public final Activity activity;
    public final Custom2btnDialog dialog;
    public final PhotoPicker owner;
    public CameraPermissionClick(PhotoPicker owner, Custom2btnDialog custom2btnDialog, Activity activity, List<String> permissions) {
        super();
        this.owner = owner;
        this.dialog = custom2btnDialog;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Permissions.with(activity)
                .permissions(permissions)
                .request(new CameraPermissionCallback(this));
    }
}

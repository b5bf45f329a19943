/*
 * Handles the result of the runtime permission request started by CameraPermissionClick. A denial
 * shows the owning PhotoPicker's settings dialog, with wording that depends on which of camera and
 * audio recording were refused. A grant reopens the camera screen with a slide-up animation.
 */
package app.photo.picker;

import android.Manifest;
import android.content.Intent;

import com.qianfan.baidu.R;
import com.eldania.forum.activity.photo.refactor.NewCameraActivity;

import app.permission.request.PermissionCallback;
import app.utils.common.ActivityStack;

import java.util.List;

public class CameraPermissionCallback implements PermissionCallback {
    public final CameraPermissionClick clickListener;

    public CameraPermissionCallback(CameraPermissionClick cameraPermissionClick) {
        clickListener = cameraPermissionClick;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // The camera-only text stays when the camera alone is denied, and also when neither camera
        // nor audio is in the list. Both present, or audio without camera, replaces it below.
        String tips = "当前状态无法拍摄，请先开启相机权限";
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            tips = "当前状态无法拍摄，请先开启相机和录音权限";
        } else if (!permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            tips = "当前状态无法拍摄，请先开启录音权限";
        }
        clickListener.owner.showSettingsDialog(clickListener.activity, tips);
    }

    @Override
    public void onGranted(List<String> permissions, boolean result) {
        // Only a true result leads on to the camera screen; a false result does nothing here.
        if (result) {
            //拥有相机或者录音权限
            ActivityStack.removeActivity(NewCameraActivity.class);
            Intent intent = new Intent(clickListener.activity, NewCameraActivity.class);
            clickListener.activity.startActivity(intent);
            clickListener.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);
        }
    }
}

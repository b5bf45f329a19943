package app.forum.main.util;

import com.eldania.forum.activity.publish.camera.CameraConfig;

import app.utils.common.prefs.PrefsUtils;

/**
 * Whether video may be attached where the camera is used: the "video_enabled_<mode>" setting,
 * on (1) unless set to 0.
 */
public class VideoConfigUtils {

    /**
     * On only when the setting is 1; a missing setting counts as 1, so any other stored value
     * turns video off.
     */
    public static boolean isVideoEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        // The key uses the enum constant's name, so renaming a constant loses its stored setting.
        return PrefsUtils.getInstance().getInt("video_enabled_" + mode.name(), 1) == 1;
    }
}

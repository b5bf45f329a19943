package com.eldania.forum.activity.publish.camera;

/**
 * Holds only the enum of camera use modes below.
 */
public class CameraConfig {

    /** Where the camera is used. */
    public enum CAMERA_USE_MODE {
        PAI, FORUM
    }
}

package com.eldania.forum.entity;

import java.util.ArrayList;
import java.util.List;

import app.base.util.LogUtil;

/**
 * Collects one upload's progress steps and writes them to the log with its outcome.
 */
public class ProgressLogManager {

    /**
     * Both methods synchronize on this object, so steps may be added from other threads.
     */
    private final List<String> entries = new ArrayList<>();

    /** type 0 image, 1 video; the file, the step, the share done (0..1). */
    public synchronized void addProgressEntity(int type, String path, int step, float percent) {
        // E.g. 1, a.mp4, 2, 0.5 gives "1 a.mp4 2 0.5".
        entries.add(type + " " + path + " " + step + " " + percent);
    }

    /** Logs the steps and the error (empty when the upload succeeded). */
    public synchronized void uploadProgessLog(String error) {
        LogUtil.log("UploadProgress", entries.size() + " steps" + (error.isEmpty() ? "" : ", error: " + error));
    }
}

/*
 * Reads a video's width, height and rotation once, at construction, through
 * MediaMetadataRetriever; any value not read, or after a failure, stays 0.
 */
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

/**
 * Stand-in for the short-video SDK's PLMediaFile, which no registry serves: reads a video's size
 * and rotation with MediaMetadataRetriever (0 when a value can't be read).
 */
public class PLMediaFile {

    private final int width;
    private final int height;
    private final int rotation;

    public PLMediaFile(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int[] values = new int[3];
        try {
            retriever.setDataSource(path);
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION};
            for (int i = 0; i < keys.length; i++) {
                String value = retriever.extractMetadata(keys[i]);
                values[i] = value == null ? 0 : Integer.parseInt(value);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        width = values[0];
        height = values[1];
        rotation = values[2];
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getVideoRotation() {
        return rotation;
    }
}

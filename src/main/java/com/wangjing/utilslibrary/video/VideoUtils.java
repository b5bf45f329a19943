/*
 * Static helpers for a video file at a path. One copies the file into the shared Movies
 * collection. The others read the size, the first frame and the duration through a
 * MediaMetadataRetriever. Each reader opens its retriever through the private helper and releases
 * it in a finally block, so the native resources are freed even when parsing throws.
 */
package com.wangjing.utilslibrary.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoUtils {

    /**
     * Copies the video file into the public gallery (Movies) through MediaStore.
     */
    public static void saveVideoToAlbum(Activity activity, String path, SaveCallback callback) {
        try {
            File file = new File(path);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // RELATIVE_PATH is a MediaStore column added in Android 10, and it places the new
            // entry under Movies in shared storage.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            ContentResolver resolver = activity.getContentResolver();
            // insert creates the gallery entry and returns the uri whose output stream receives
            // the bytes. Any exception from here to onSuccess ends in onFail instead.
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the file, and both
                // streams close when the try block exits.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            callback.onSuccess();
        } catch (Exception e) {
            callback.onFail();
        }
    }

    /** The video's width and height, as it is shown (rotation applied). */
    public static Pair<Integer, Integer> getVideoSize(String path) {
        MediaMetadataRetriever retriever = retriever(path);
        try {
            // Integer.parseInt throws when a key is missing, so a file without video metadata
            // makes this method throw, although the retriever is still released.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A 1920x1080 clip stored with rotation 90 comes back as (1080, 1920).
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            return turned ? new Pair<>(height, width) : new Pair<>(width, height);
        } finally {
            release(retriever);
        }
    }

    public static Bitmap getFirstFrame(String path) {
        MediaMetadataRetriever retriever = retriever(path);
        try {
            // Time 0 is in microseconds, and this overload returns the sync frame nearest that
            // time.
            return retriever.getFrameAtTime(0);
        } finally {
            release(retriever);
        }
    }

    /** The length in milliseconds, 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = retriever(path);
        try {
            // A missing duration makes parseLong throw NumberFormatException, which becomes 0. An
            // error from setDataSource happens before this try block and still propagates.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (NumberFormatException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // A release failure is only logged, so it never replaces the value or exception that
            // the caller's try block produced.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static MediaMetadataRetriever retriever(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource throws for a path it can't open, and then no retriever is returned to the
        // caller.
        retriever.setDataSource(path);
        return retriever;
    }

    public interface SaveCallback {
        void onSuccess();

        void onFail();
    }
}

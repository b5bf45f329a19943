package app.utils.common.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files.
 */
public class BitmapSaver {

    /** Writes the bitmap as JPEG at the quality (creating the folder), then recycles it if asked. */
    public static void save(Bitmap bitmap, File file, int quality, boolean recycle) throws IOException {
        // The file needs a parent folder; if mkdirs fails, opening the stream throws the
        // IOException.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            // Recycled only after a successful write; on an IOException the bitmap is not
            // recycled.
            bitmap.recycle();
        }
    }
}

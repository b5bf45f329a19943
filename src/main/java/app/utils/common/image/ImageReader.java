package app.utils.common.image;

import android.graphics.BitmapFactory;

/**
 * Reads image sizes.
 */
public class ImageReader {

    /** The image file's size in pixels, without decoding it (0 x 0 when it is no image). */
    public static ImageSize read(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth and outHeight are -1 when decoding fails; clamping turns that into 0 x 0.
        return new ImageSize(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}

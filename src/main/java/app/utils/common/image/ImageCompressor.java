package app.utils.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes an image as JPEG into a folder and gives the new path. Unless the original is kept, it
 * is scaled to at most 1920 pixels on its long side and its quality lowered until it fits in
 * maxBytes (when maxBytes > 0). A GIF or a file that can't be decoded is given back as it was.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1920;

    public static String compress(String path, String dir, int quality, int maxBytes, boolean original) {
        if (path.toLowerCase().endsWith(".gif")) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only reads the bounds; an undecodable file gives 0 x 0, and the sample size stays 1.
        ImageSize size = ImageReader.read(path);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits: 5000 px gives 4, decoding to 1250 px.
        while (!original && Math.max(size.getWidth(), size.getHeight()) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Steps quality down by 10 while the JPEG is too big and quality is above 10. From 80 the
        // last try is 10, and a result still over maxBytes is written anyway.
        while (!original && maxBytes > 0 && bytes.size() > maxBytes && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The encoded bytes no longer need the bitmap.
        bitmap.recycle();
        // The time prefix keeps repeated runs apart, and the old extension becomes .jpg: photo.png
        // gives <millis>_photo.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the caller gets the original path back.
            return path;
        }
        return out.getPath();
    }
}

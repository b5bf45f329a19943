/*
 * Checks ImageLoader's placeholder and error drawables, and that a reused ImageView ends with the
 * result of its latest load. The options give a light grey placeholder and a transparent error
 * color, told apart by their ColorDrawable colors.
 */
package lib.image.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.eldania.forum.R;
import com.eldania.forum.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final ImageOptions options = ImageOptions.placeholder(R.color.color_e3e3e3).error(R.color.transparent).build();

    @Test
    public void aFailedLoadShowsTheErrorAndAReusedViewKeepsOnlyItsNewestImage() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.INSTANCE.load(view, "/missing/photo.png", options);
        // The placeholder is set at once; the failed load then replaces it with transparent, color
        // 0.
        assertEquals(0xFFE3E3E3, ((ColorDrawable) view.getDrawable()).getColor());
        Wait.until(() -> ((ColorDrawable) view.getDrawable()).getColor() == 0);

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader.INSTANCE.load(view, photo.getPath(), options);
        Wait.until(() -> view.getDrawable() instanceof BitmapDrawable);
        // The view is reused for a missing image before the photo's answer comes.
        ImageLoader.INSTANCE.load(view, photo.getPath(), options);
        ImageLoader.INSTANCE.load(view, "/missing/photo.png", options);
        // Real time for the background work, then the main looper delivers what it posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ColorDrawable) view.getDrawable()).getColor());
    }
}

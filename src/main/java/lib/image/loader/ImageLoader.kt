package lib.image.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads an image from a URL or a file path into an ImageView, decoding it off the main thread.
 * The view's tag holds the url it shows, so a view reused for another url drops the older answer.
 */
object ImageLoader {
    /**
     * Two threads decode, so at most two loads run at once and the rest wait in the queue.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmOverloads
    fun load(imageView: ImageView, url: String?, options: ImageOptions? = null) {
        // A later load on the same view overwrites the tag, and the earlier answer is then
        // dropped.
        imageView.tag = url
        if (options != null && options.placeholder != 0) {
            imageView.setImageResource(options.placeholder)
        }
        executor.execute {
            val bitmap = try {
                decode(url)
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                // In Kotlin, != compares with equals, so two loads of the same url string both
                // apply their answers.
                if (imageView.tag != url) {
                    return@post
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else if (options != null && options.error != 0) {
                    imageView.setImageResource(options.error)
                }
            }
        }
    }

    /**
     * Decodes the image on the calling thread, scaled down while it stays at least width x height;
     * extra is the caller's tag for the image and takes no part in decoding.
     */
    @JvmStatic
    fun loadBitmap(url: String, width: Int, height: Int, extra: String?): Bitmap? {
        // Decodes at full size on the calling thread first; for http urls, this must not be the
        // main thread.
        val bitmap = decode(url) ?: return null
        var scale = 1
        // Halves the size while both sides stay at or above the target: 4000x3000 for 1000x1000
        // gives scale 2 (2000x1500), because 1000x750 would be too short.
        while (bitmap.width / (scale * 2) >= width && bitmap.height / (scale * 2) >= height) {
            scale *= 2
        }
        return if (scale == 1) bitmap else Bitmap.createScaledBitmap(bitmap, bitmap.width / scale, bitmap.height / scale, true)
    }

    private fun decode(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val input = if (url.startsWith("http://") || url.startsWith("https://")) {
            URL(url).openStream()
        } else {
            File(url.removePrefix("file://")).inputStream()
        }
        return input.use { BitmapFactory.decodeStream(it) }
    }
}

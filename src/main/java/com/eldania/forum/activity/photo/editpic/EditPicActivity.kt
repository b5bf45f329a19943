/*
 * Shows the picture at the "path" extra and counts a rotation in quarter turns, turning only the
 * view while the user taps. Done decodes the file again, applies the rotation with a matrix,
 * writes the result under the cache's edit folder named by the current time and passes the new
 * file's path to the listener that start registered. The listener lives in the companion object
 * because it cannot go in the intent.
 */
package com.eldania.forum.activity.photo.editpic

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.eldania.forum.R
import com.eldania.forum.base.BaseActivity
import com.eldania.forum.newforum.callback.GetDataListener
import app.utils.common.image.BitmapSaver
import java.io.File

/**
 * Edits one picture: each tap turns it a quarter turn; done saves it into the app's cache, hands
 * the saved path to the listener and closes.
 */
class EditPicActivity : BaseActivity() {

    /**
     * Always one of 0, 90, 180 or 270; a fourth tap wraps 270 to 0 through the modulo.
     */
    private var rotation = 0

    override fun init(savedInstanceState: Bundle?) {
        val path = intent.getStringExtra("path")!!
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val image = ImageView(this)
        image.setImageBitmap(BitmapFactory.decodeFile(path))
        image.setOnClickListener {
            rotation = (rotation + 90) % 360
            image.rotation = rotation.toFloat()
        }
        val done = Button(this)
        done.setText(R.string.done)
        done.setOnClickListener {
            // Rotating a fresh decode of the file, not the view, is what puts the turn into the
            // saved pixels.
            val source = BitmapFactory.decodeFile(path)
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            val saved = File(cacheDir, "edit/" + System.currentTimeMillis() + ".jpg")
            BitmapSaver.save(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true), saved, 100, true)
            listener?.getData(saved.path)
            // Cleared after the single delivery so the listener is not held once this screen is
            // done.
            listener = null
            finish()
        }
        root.addView(done)
        root.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    override fun setAppTheme() {}

    companion object {
        private var listener: GetDataListener<String>? = null

        fun start(activity: Activity, path: String, listener: GetDataListener<String>) {
            // Registered before the screen starts, so it is in place when done is pressed.
            this.listener = listener
            activity.startActivity(Intent(activity, EditPicActivity::class.java).putExtra("path", path))
        }
    }
}

/*
 * Builds a vertical strip of album photos, adding one image view per photo that loads the photo's
 * big url. The "data" extra must hold the list.
 */
package com.eldania.forum.activity.My

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyrofen.base.entity.my.PhotoInfoEntity
import com.eldania.forum.R
import com.eldania.forum.base.BaseActivity
import lib.image.loader.ImageLoader

/**
 * The dating album: the photos of the list it is started with ("data"); unless "isAllVisible",
 * only the first.
 */
class DatingalbumActivity : BaseActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_datingalbum)
        val photos = findViewById<LinearLayout>(R.id.ll_photos)!!
        val list = intent.getSerializableExtra("data") as List<PhotoInfoEntity?>
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        // take(1) gives nothing for an empty list and the single photo when there is one, so no
        // check is needed for short lists.
        for (photo in if (isAllVisible) list else list.take(1)) {
            val imageView = ImageView(this)
            imageView.adjustViewBounds = true
            ImageLoader.load(imageView, photo?.big_url)
            photos.addView(imageView)
        }
    }

    override fun setAppTheme() {}
}

/*
 * Pager adapter that builds a fresh ImageView for each page, loading the photo's big url, and
 * removes it again when the pager lets the page go. setData swaps the whole list and asks the
 * pager to refresh. The menu callback only reports the chosen item's index; acting on it is left
 * to the owner.
 */
package com.eldania.forum.activity.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.cyrofen.base.entity.my.PhotoInfoEntity
import com.eldania.forum.R
import lib.image.loader.ImageLoader

/**
 * One big photo a page. With showMenu, a long press offers the menu and hands the chosen index to
 * onMenu (0: the album).
 */
class DatingBigPhotoAdapter(
    private val context: Context,
    private val showMenu: Boolean,
    private val onMenu: (Int) -> Unit,
) : PagerAdapter() {
    private var data: List<PhotoInfoEntity?> = emptyList()

    fun setData(list: List<PhotoInfoEntity?>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getCount() = data.size

    /**
     * Each page's key object is its ImageView itself, since instantiateItem returns the view.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        ImageLoader.load(imageView, data[position]?.big_url)
        if (showMenu) {
            imageView.setOnLongClickListener {
                AlertDialog.Builder(context)
                    .setItems(R.array.dating_photo_menu) { _, which -> onMenu(which) }
                    .show()
                // Returning true consumes the long press so no click follows it.
                true
            }
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

/*
 * Shows at most three thumbnails of a post's attachments in a RecyclerView, sizing each cell from
 * widths that FollowFlowImageHolder computes. A single attachment gets one cell whose height
 * follows the image's aspect ratio, and two or more get square cells. When there are more than
 * three attachments, the third cell carries a "+N" badge for the rest. A URL stored in the image
 * view's tag stops a rebind from reloading a picture that is already shown.
 */
package com.eldania.forum.followinfoflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrofen.base.entity.AttachesEntity
import com.eldania.forum.R
import app.image.loader.ImageLoader
import app.image.loader.ImageOptions
import app.core.util.text.StringUtils

class FollowFlowImageAdapter(
    val context: Context,
    val attaches: List<AttachesEntity>?,
    val direct: String?
) : RecyclerView.Adapter<FollowFlowImageHolder>() {

    /**
     * Every position reports the same view type, so all cells share one pool of holders.
     */
    override fun getItemViewType(position: Int) = 1038

    /**
     * A null or empty list gives 0 cells, and any list is capped at three, so five attachments
     * give 3 cells.
     */
    override fun getItemCount(): Int {
        return if (attaches.isNullOrEmpty()) 0
        else if (attaches.size < 4) attaches.size
        else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowFlowImageHolder {
        return FollowFlowImageHolder(
            LayoutInflater.from(context).inflate(R.layout.item_follow_images, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FollowFlowImageHolder, position: Int) {
        val layoutParams =
            holder.imageLayout.layoutParams as ViewGroup.MarginLayoutParams
        val contentParams = holder.contentImage.layoutParams
        // getItemCount returns 0 for a null list, so binding only runs when the list is present.
        val attachesEntity = attaches!![position]
        holder.cover.visibility = View.VISIBLE
        //图片多余三张添加角标
        if (!attaches.isNullOrEmpty() && attaches.size > 3
            && position == 2
        ) {
            holder.gifIcon.visibility = View.GONE
            holder.countLayout.visibility = View.VISIBLE
            // The badge counts the attachments that are not shown, so five attachments read "+2".
            holder.countText.text = "+" + (attaches.size - 3)
            if (position == 2) {
                // The third cell, the last one shown, gets no right margin.
                layoutParams.rightMargin = 0
            }
        } else {
            holder.countLayout.visibility = View.GONE
        }

        //计算图片宽高比
        val rate = if (attachesEntity.width == 0 || attachesEntity.height == 0)
            1f
        else when (attachesEntity.width < attachesEntity.height) {
            true -> attachesEntity.height.toFloat() / attachesEntity.width
            false -> attachesEntity.height.toFloat() / attachesEntity.width
        }
        if (!attaches.isNullOrEmpty()) {
            if (attaches.size == 1) {
                contentParams.width = holder.singleImageWidth
                // A landscape or square image keeps the full single width and scales its height by
                // the rate; for example, 594 at rate 0.5 gives a height of 297.
                var height = (holder.singleImageWidth * rate).toInt()
                if (height > holder.singleImageWidth) {
                    // Where width/height is below 0.3, the width is 0.3 of singleImageWidth.
                    // Otherwise the width is singleImageWidth / rate. For example, 594 with rate 2
                    // gives width 297 and height 594.
                    height = if (holder.singleImageWidth * 1f / height < 0.3) {
                        contentParams.width = (holder.singleImageWidth * 0.3f).toInt()
                        holder.singleImageWidth
                    } else {
                        contentParams.width = (holder.singleImageWidth / rate).toInt()
                        holder.singleImageWidth
                    }
                }
                contentParams.height = height
            } else {
                // With two or more attachments, every cell is a square of the shared multi-image
                // size.
                contentParams.width = holder.multiImageSize
                contentParams.height = holder.multiImageSize
            }

            holder.contentLayout.layoutParams = contentParams
            // The tag is set to the new URL before the request starts, so a later bind with the
            // same URL skips the load.
            if (holder.contentImage.tag == null || holder.contentImage.tag != attachesEntity.url) {
                holder.contentImage.tag = attachesEntity.url
                ImageLoader.display(
                    holder.contentImage, attachesEntity.url
                    , ImageOptions.builder().placeholder(R.drawable.bg_corner_6_dddddd)
                        .error(R.drawable.bg_corner_6_dddddd).radius(6).build()
                )
            }
            // Only a gif gets the icon, and never the cell that carries the count badge.
            holder.gifIcon.visibility =
                if (StringUtils.isNotEmpty(attachesEntity.url) && attachesEntity.url.endsWith(".gif", true)
                    && holder.countLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}

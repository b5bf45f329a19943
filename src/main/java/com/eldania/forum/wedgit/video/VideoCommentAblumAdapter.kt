/*
 * Shows a list of attached photos and .mp4 videos, each row with a thumbnail, a video marker and a
 * delete button. Data comes in through setData or addData and is read back through getDatas. The
 * delete button and the photo viewer's result both edit that list in place. Tapping a thumbnail
 * opens a video player for an .mp4 path, or a photo viewer over the non-video entries whose
 * returned list prunes the photos deleted there. Both kinds of deletion then call the listener
 * from setDeleteListener, so it must be set first.
 */
package com.eldania.forum.wedgit.video

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyrofen.base.entity.photo.FileEntity
import com.eldania.forum.R
import com.eldania.forum.activity.Pai.VideoPlayActivity
import com.eldania.forum.activity.photo.SeeSelectedPhotoActivity
import com.eldania.forum.newforum.callback.GetDataListener
import lib.common.util.StringUtils
import lib.image.loader.ImageLoader
import lib.media.core.path.MediaPathUtils

class VideoCommentAblumAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null until setData or addData runs; setData keeps the caller's list itself, so deletions
     * here also change that list.
     */
    private var fileEntities: MutableList<FileEntity>? = null
    /**
     * Both onDeleteClick and the viewer callback invoke this, and an unset lateinit throws, so
     * setDeleteListener must run before either can happen.
     */
    private lateinit var mDeleteClistener: () -> Unit

    // Type 0 drops every non-video entry; other types drop only non-video entries missing from photoList.
    private fun filterEntities(type: Int, photoList: ArrayList<String>?) {
        val iterator = fileEntities?.iterator()
        // A null entry or path counts as an empty path, which is not a video and so can be
        // removed; with a type other than 0 and a null photoList, notSelected is false and nothing
        // is removed.
        while (iterator != null && iterator.hasNext()) {
            val path = iterator.next()?.path ?: ""
            var isRemove = !path.endsWith(".mp4")
            val notSelected = photoList?.contains(path) == false
            if (type != 0) {
                isRemove = isRemove && notSelected
            }
            if (isRemove) {
                iterator.remove()
            }
        }
    }

    private fun onPreviewClick(path: String, bean: FileEntity?, view: View) {
        try {
            // Videos open the player with their path and size and with the long-press dialog
            // turned off; anything else opens the photo viewer over the non-video entries only.
            if (path.endsWith(".mp4")) {
                val intent = Intent(context, VideoPlayActivity::class.java)
                intent.putExtra("video_path", path)
                intent.putExtra("width", bean?.width)
                intent.putExtra("height", bean?.height)
                intent.putExtra("show_long_click_dialog", false)
                context.startActivity(intent)
            } else {
                var hasVideo = false
                val imageUrls = ArrayList<String>()
                for (i in 0 until (fileEntities?.size ?: 0)) {
                    val file = fileEntities?.get(i)?.path ?: ""
                    if (!file.endsWith(".mp4")) {
                        imageUrls.add(file)
                    } else {
                        hasVideo = true
                    }
                }
                // Index of the tapped photo within the non-video list, or 0 if it is not found;
                // e.g. entries a.jpg, v.mp4, b.jpg and a tap on b.jpg give imageUrls [a.jpg,
                // b.jpg] and position 1.
                var position = 0
                for (i in 0..imageUrls.size.minus(1)) {
                    if (imageUrls[i] == path) {
                        position = i
                        break
                    }
                }
                SeeSelectedPhotoActivity.navToActivity(
                    context, imageUrls, position,
                    object : GetDataListener<ArrayList<String>> {
                        override fun getData(data: ArrayList<String>?) {
                            // The viewer hands back the photos left after its deletions.
                            filterEntities(1, data)
                            notifyDataSetChanged()
                            mDeleteClistener()
                        }
                    })
            }
        } catch (e: Exception) {
            // Any failure to start a screen is printed and swallowed, and the list stays as it
            // was.
            e.printStackTrace()
        }
    }

    private fun onDeleteClick(position: Int, view: View) {
        // The position is the holder's current adapter position, so it indexes the list as it
        // stands after earlier deletions.
        fileEntities?.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every row from the removed slot on, so each row shows its entry's new place.
        notifyItemRangeChanged(position, fileEntities?.size ?: 0)
        mDeleteClistener()
    }

    fun addData(data: List<FileEntity>) {
        if (fileEntities == null) fileEntities = ArrayList()
        // New items go after the existing ones; e.g. 3 held and 2 added notify an insert of 2 at
        // index 3.
        val index = fileEntities?.size ?: 0
        fileEntities?.addAll(data)
        notifyItemRangeInserted(index, data.size)
    }

    override fun getItemCount(): Int {
        return fileEntities?.size ?: 0
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later deletions and their edits
     * reach the rows.
     */
    fun getDatas(): MutableList<FileEntity>? {
        return fileEntities
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemHolder
        // The path and bean read here are captured by the click listeners below, so a preview uses
        // the values from this bind.
        val bean = fileEntities?.get(position)
        val path = if (bean?.path == null) "" else bean.path ?: ""
        MediaPathUtils.check(context, path)
        if (!StringUtils.isEmpty(path)) {
            ImageLoader.load(h.attachView, path)
            // Videos get the center marker and photos hide it, since holders are recycled between
            // both kinds.
            if (path.endsWith(".mp4")) {
                h.centerView.visibility = View.VISIBLE
                if (path.endsWith("comp.mp4")) {
                }
            } else {
                h.centerView.visibility = View.GONE
            }
        } else {
            // A recycled row shows nothing of its previous entry.
            h.attachView.setImageDrawable(null)
            h.centerView.visibility = View.GONE
        }
        h.attachView.setOnClickListener {
            onPreviewClick(path, bean, it)
        }
        h.deleteView.setOnClickListener {
            // The row's place now, as rows deleted before the next rebind move it; a row already
            // removed has none.
            if (h.adapterPosition != RecyclerView.NO_POSITION) onDeleteClick(h.adapterPosition, it)
        }
    }

    fun setDeleteListener(deleteClistener: () -> Unit) {
        mDeleteClistener = deleteClistener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            inflater.inflate(R.layout.item_js_reply_attach, parent, false)
        return ItemHolder(layout)
    }

    /**
     * The list is kept by reference, so later removals edit the caller's list in place.
     */
    fun setData(list: MutableList<FileEntity>) {
        fileEntities = list
        notifyDataSetChanged()
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attachView: ImageView = itemView.findViewById(R.id.sdv_attach)
        val centerView: ImageView = itemView.findViewById(R.id.imv_center)
        val deleteView: ImageView = itemView.findViewById(R.id.imv_delete)
    }
}

/*
 * Lists the replies under one comment as single text lines. When replyNum exceeds three, the list
 * holds three reply rows followed by a row linking to all replies; otherwise it has one row per
 * reply. setReplies supplies the replies and whether rows react to taps, then rebinds everything.
 * Because holders are recycled, each bind first restores a holder's original size and then shrinks
 * it again if its row has no reply. Taps are guarded against fast repeats and open
 * VideoAllReplyView with the comment's ids and, for a reply row, that reply's id.
 */
package com.eldania.forum.wedgit.video

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.eldania.forum.R
import lib.common.util.ClickUtils
import lib.text.span.util.ReplyTextUtils

class VideoReplyAdapter(
    private var mContext: Context,
    private var fragmentManager: FragmentManager,
    private var replyNum: Int,
    private var commentUser: String,
    private var mSideId: Int,
    private var replyId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var replies: List<PaiReplyEntity>? = null
    /**
     * Whether rows respond to taps; it is set together with the replies in setReplies.
     */
    private var showActions = true
    /**
     * Ignores rapid repeat taps, then opens the full reply view on the tapped reply's id, or with
     * no id when the position lies past the list.
     */
    private fun onReplyClick(position: Int, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val newPaiRepliesAllView = VideoAllReplyView()
        newPaiRepliesAllView.show(
            mContext,
            fragmentManager,
            mSideId,
            replyId,
            if (position < (replies?.size ?: 0)) replies?.get(position)?.id else null
        )
    }

    /**
     * Uses the same guard and view as onReplyClick, but never passes a reply id.
     */
    private fun onMoreClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val newPaiRepliesAllView = VideoAllReplyView()
        newPaiRepliesAllView.show(mContext, fragmentManager, mSideId, replyId, null)
    }

    override fun getItemCount(): Int {
        // E.g. replyNum 10 gives 4 rows, positions 0 to 2 for replies and 3 for the link; replyNum
        // 2 gives just replies.size rows.
        return if (replyNum > 3) {
            4
        } else {
            replies?.size ?: 0
        }
    }

    fun setReplies(replies: List<PaiReplyEntity>?, showActions: Boolean) {
        this.replies = replies
        this.showActions = showActions
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as MainViewHolder
        // The spacer is hidden only on the first row, so gaps appear between rows and not above
        // the first.
        if (position == 0) {
            itemHolder.spaceView.visibility = View.GONE
        } else {
            itemHolder.spaceView.visibility = View.VISIBLE
        }
        // A holder shrunk for an empty row before gets its own size and visibility back.
        val rootParams = itemHolder.root.layoutParams
        rootParams.width = itemHolder.rootWidth
        rootParams.height = itemHolder.rootHeight
        itemHolder.root.layoutParams = rootParams
        itemHolder.root.visibility = View.VISIBLE
        // When replyNum is above 3, the last row becomes the blue link showing the total; e.g.
        // replyNum 10 puts 10 in its text.
        if (replyNum > 3 && position == itemCount - 1) {
            itemHolder.contentView.setTextColor(Color.parseColor("#4B8DFF"))
            itemHolder.contentView.text = "查看全部" + replyNum + "条回复>"
        } else {
            if (position < (replies?.size ?: 0)) {
                val reply = replies?.get(position)
                itemHolder.contentView.setTextColor(Color.parseColor("#222222"))
                // The target username is passed only when it differs from commentUser, so a reply
                // addressed to the comment's own author shows no target.
                itemHolder.contentView.text = ReplyTextUtils.buildReplyText(
                    mContext, itemHolder.contentView, reply?.user?.username, if (commentUser != reply?.to_user?.username)
                        reply?.to_user?.username else null, reply?.content, true, true
                )
            } else {
                // Rows without a reply are shrunk to zero size and hidden.
                val param = itemHolder.root.layoutParams
                param.height = 0
                param.width = 0
                itemHolder.root.layoutParams = param
                itemHolder.root.visibility = View.GONE
            }
        }

        // With showActions false the listeners of an earlier bind are removed.
        if (showActions) {
            // The position is the bind-time value and picks the reply id; a tap on the rest of the
            // root opens the view without one.
            itemHolder.contentView.setOnClickListener {
                onReplyClick(position, it)
            }
            itemHolder.root.setOnClickListener {
                onMoreClick(it)
            }
        } else {
            itemHolder.contentView.setOnClickListener(null)
            itemHolder.root.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            mLayoutInflater.inflate(R.layout.item_video_reply, parent, false)
        return MainViewHolder(layout)
    }

    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: LinearLayout = itemView.findViewById(R.id.root_video_reply)
        val spaceView: Space = itemView.findViewById(R.id.space_video_reply)
        val contentView: TextView = itemView.findViewById(R.id.tv_video_reply)
        /**
         * Taken from the freshly inflated layout before any shrinking, these are the size each
         * bind restores.
         */
        val rootWidth = root.layoutParams.width
        val rootHeight = root.layoutParams.height
    }
}

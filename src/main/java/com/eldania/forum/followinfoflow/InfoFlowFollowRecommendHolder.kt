/*
 * Holds the views of the recommendation module row. It finds the nested list, the hint layout and
 * the message text. It then gives the list a new FollowRecommendAdapter with no data and a
 * vertical LinearLayoutManager. InfoFlowFollowRecommendAdapter fills that adapter and the text
 * when it binds.
 */
package com.eldania.forum.followinfoflow

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qianfan.module.R
import com.cyrofen.base.BaseView
import com.res.layout.LayoutIds

class InfoFlowFollowRecommendHolder(val itemView: View) : BaseView(itemView) {
    private val recyclerView: RecyclerView
    var adapter: FollowRecommendAdapter? = null
    val hintLayout: LinearLayout
    val messageView: TextView

    init {
        recyclerView = getView(R.id.rlv_follow_recommend) as RecyclerView
        hintLayout = getView(R.id.ll_hint) as LinearLayout
        messageView = getView(R.id.tv_message) as TextView
        val context = itemView.context
        adapter = FollowRecommendAdapter(context, LayoutIds.ITEM_RECOMMEND, null)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        val itemAnimator = recyclerView.itemAnimator
        // A change duration of zero makes item-change animations end at once, so redraws after a
        // follow show the new state with no animation.
        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0L
        }
    }
}

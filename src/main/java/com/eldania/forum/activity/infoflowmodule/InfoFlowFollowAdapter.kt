/*
 * Renders one follow card, with view type 120, from an InfoFollowEntity inside a delegate adapter.
 * bindData passes the entity, this adapter and a follow listener to the holder. On unfollow, the
 * listener strips every follow adapter for that user from the delegate's list and refreshes it.
 * updateLikeCount edits the entity's like flag and count string in place.
 */
package com.eldania.forum.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrofen.base.entity.follow.InfoFollowEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.eldania.forum.R
import com.eldania.forum.base.module.BaseQfDelegateAdapter
import g.c.b.a.c_2
import g.c.b.a.l.k_2
import lib.app.core.helper.follow.FollowHelper
import lib.common.util.StringUtils

class InfoFlowFollowAdapter(
    private val mContext: Context,
    private var data: InfoFollowEntity?,
    private val mFragmentManager: FragmentManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val mDelegateAdapter: BaseQfDelegateAdapter
) : QfModuleAdapter<InfoFollowEntity, InfoFlowFollowViewHolder>() {
    override fun i(): c_2 = k_2()

    /**
     * Matches are collected first and then removed in one removeAll, because removing while
     * indexing would skip entries. The list is changed in place and returned; null or empty input
     * returns null. Adapters whose data or user is null never match.
     */
    fun removeUserAdapters(adapters: MutableList<QfModuleAdapter<*, *>>?, userId: Int): MutableList<QfModuleAdapter<*, *>>? {
        if (adapters == null || adapters.size == 0) {
            return null
        }
        val temp = mutableListOf<QfModuleAdapter<*, *>>()
        for (i in 0..adapters.size-1) {
            if (adapters[i] is InfoFlowFollowAdapter) {
                val adapter = adapters[i] as InfoFlowFollowAdapter
                if (adapter.data?.user?.user_id == userId) {
                    temp.add(adapter)
                }
            }
        }
        adapters.removeAll(temp)
        return adapters
    }

    override fun getModuleData(): InfoFollowEntity? {
        return data
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoFlowFollowViewHolder {
        return InfoFlowFollowViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_info_flow_follow, parent, false)
        )
    }

    override fun bindData(
        holder: InfoFlowFollowViewHolder,
        position: Int,
        viewType: Int
    ) {
        holder.bind(mContext, data, mFragmentManager, this, mDelegateAdapter, recycledViewPool, object : FollowHelper.OnFollowListener{
            // Following needs no change to the list.
            override fun onFollow(userId: Int) {
                
            }

            override fun onUnfollow(userId: Int) {
                // The delegate's own list is mutated directly, then update() re-lays out the
                // remaining modules.
                removeUserAdapters(mDelegateAdapter.adapters as MutableList<QfModuleAdapter<*, *>>?, userId)
                mDelegateAdapter.update()
            }

        })
    }

    fun getInfoFollowEntity(): InfoFollowEntity? {
        return data
    }

    fun setInfoFollowEntity(infoFollowEntity: InfoFollowEntity?) {
        this.data = infoFollowEntity
    }

    /**
     * Each module contributes exactly one item.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 120
    }

    fun updateLikeCount(is_like: Int) {
        data?.set_like(is_like)
        // A null, empty or non-numeric like_num counts as 0. For example, "7" with is_like 1
        // becomes "8", and "abc" with is_like 1 becomes "1".
        var likeNum = when(data?.like_num?.isEmpty() ?: true) {
            true-> 0
            else-> {
                if (StringUtils.isNumeric(data?.like_num)) {
                    data!!.like_num!!.toInt()
                } else {
                    0
                }
            }
        }
        if (is_like == 1) {
            data?.setLike_num("${likeNum + 1}")
        } else {
            // Unliking never drives the count below zero: "0" with is_like 0 stays "0".
            if (likeNum > 0) {
                data?.setLike_num("${likeNum -1}")
            }
        }
    }
}

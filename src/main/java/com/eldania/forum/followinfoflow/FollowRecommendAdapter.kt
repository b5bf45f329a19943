/*
 * Shows a list of PersonEntity rows in RecommendItemBinding views and passes taps to one listener
 * that can be replaced. A tap on the row goes to onItemClick. A tap on either follow view goes to
 * onFollowClick. Both calls pass the bound position and the binding's person. toPersonList builds
 * such a list from feed items, and markAllFollowed marks every held person as followed and
 * redraws.
 */
package com.eldania.forum.followinfoflow

import android.content.Context
import com.binding.RecommendItemBinding
import com.qianfan.module.R
import com.cyrofen.base.entity.MyFriendsEntity
import com.cyrofen.base.entity.PersonEntity
import com.eldania.forum.base.databinding.BaseBindingRecyclerViewAdapter

class FollowRecommendAdapter(
    mContext: Context,
    layoutID: Int,
    datas: ArrayList<PersonEntity>?,
) : BaseBindingRecyclerViewAdapter<PersonEntity, RecommendItemBinding>(mContext, layoutID, datas) {

    companion object {
        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_CONTENT = 1

        // 取出每条动态对应的用户，并设置选中状态
        fun toPersonList(
            feedList: List<MyFriendsEntity.FeedBean>?,
            select: Boolean,
            selectType: Int,
        ): ArrayList<PersonEntity> {
            val personList = ArrayList<PersonEntity>()
            // A null or empty feed gives a new empty list, never null.
            if (feedList.isNullOrEmpty()) return personList
            for (feed in feedList) {
                // Each feed item's own person object is changed in place and added, so the
                // caller's feed items also carry the new select and selectType.
                val person = feed.data
                person.select = select
                person.selectType = selectType
                personList.add(person)
            }
            return personList
        }
    }

    private var actionListener: OnPersonActionListener? = null

    /**
     * This setter and setClickListener write the same field, so whichever is called last wins.
     */
    fun setActionListener(listener: OnPersonActionListener?) {
        actionListener = listener
    }

    fun setClickListener(listener: OnPersonActionListener?) {
        actionListener = listener
    }

    fun getActionListener(): OnPersonActionListener? = actionListener

    override fun getLayoutId() = R.layout.item_follow_recommend

    override fun bindItem(
        binding: RecommendItemBinding?,
        i: Int,
    ) {
        // The listener is looked up when the tap happens, so a listener set after binding still
        // gets the tap.
        binding?.root?.setOnClickListener {
            getActionListener()?.onItemClick(i, binding.person)
        }

        binding?.ivFollow?.setOnClickListener {
            getActionListener()?.onFollowClick(i, binding.person)
        }

        binding?.tvFollow?.setOnClickListener {
            getActionListener()?.onFollowClick(i, binding.person)
        }
    }

    /**
     * Sets hasFollowed to 1 on every held person, then asks for a redraw even when the list is
     * empty.
     */
    fun markAllFollowed() {
        if (!getDatas().isNullOrEmpty()) {
            getDatas()?.forEach { it.hasFollowed = 1 }
        }
        notifyDataSetChanged()
    }

    interface OnPersonActionListener {
        fun onItemClick(position: Int, entity: PersonEntity?)

        fun onFollowClick(position: Int, entity: PersonEntity?)
    }
}

/*
 * Binds a list of hot-search entries to data-bound item_hot_search rows in a RecyclerView. setData
 * replaces the whole list and refreshes everything at once. Each bind creates a fresh
 * TopSearchItemModel holding the entry, its rank, the adapter's style and an even-row flag, then
 * flushes the bindings immediately. A row click reports its position and entry to the optional
 * listener.
 */
package com.eldania.forum.powerfusearch.adapter

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListener
import com.binding.ItemHotSearchBinding
import com.qianfan.module.R
import com.cyrofen.base.viewmodel.search.TopSearchItemModel
import com.eldania.forum.powerfusearch.entity.TopSearchItemEntity

class TopSearchAdapter(
    var mContext: Context,
    private var style: Int? = 0
) : RecyclerView.Adapter<TopSearchViewHodler>() {

    private val itemList: ArrayList<TopSearchItemEntity> = arrayListOf()

    private var itemClickListener: ClickListener<TopSearchItemEntity>? = null

    override fun getItemCount(): Int {
        return itemList.size
    }

    // Single fixed view type for hot search items
    override fun getItemViewType(position: Int): Int {
        return 1037
    }

    override fun onBindViewHolder(holder: TopSearchViewHodler, position: Int) {
        val binding: ItemHotSearchBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            // A new model is built on every bind, so no state carries over between recycled rows.
            binding.model = TopSearchItemModel(mContext.applicationContext as Application)
            binding.model?.let { model ->
                model.item.value = itemList[position]
                // The rank is one-based, so position 0 gets cursor 1. This changes the entity
                // stored in itemList, because item.value holds that same object.
                model.item.value?.cursor = position + 1
                model.style.value = style
                // Rows 0, 2, 4 and so on are flagged even.
                model.evenPosition.value = position % 2 == 0
            }
        }

        binding?.executePendingBindings()
        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time. The listener is looked up on each
            // click, so one set after binding still fires.
            itemClickListener?.let { listener ->
                listener.onClick(position, itemList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSearchViewHodler {
        val view = LayoutInflater.from(mContext)
        return TopSearchViewHodler(
            DataBindingUtil.inflate<ItemHotSearchBinding>(
                view,
                R.layout.item_hot_search,
                parent,
                false
            ).root
        )
    }

    fun setItemClickListener(itemClickListener: ClickListener<TopSearchItemEntity>?) {
        this.itemClickListener = itemClickListener
    }

    fun getStyle(): Int? {
        return style
    }

    fun setStyle(style: Int?) {
        this.style = style
    }

    fun setData(topSearchItemList: MutableList<TopSearchItemEntity>?) {
        // A null or empty list is ignored, and the previously shown items stay.
        if (!topSearchItemList.isNullOrEmpty()) {
            itemList.clear()
            itemList.addAll(topSearchItemList!!)
            notifyDataSetChanged()
        }

    }
}

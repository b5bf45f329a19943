/*
 * Backs a RecyclerView with a mutable list whose items are bound into data-binding rows, plus an
 * optional header and a footer row that shows a status and forwards clicks. Adapter positions map
 * to list indexes by subtracting footerCount, and the footer sits at the position equal to the
 * list size. Callers can replace the list with setDatas, swap it silently with updateDatas, append
 * with addItems, or patch one entry with setItem. Subclasses give the row layout and finish each
 * row in bindItem after the shared variable is set.
 */
package com.eldania.forum.base.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.cyrofen.base.BaseView
import com.cyrofen.base.databinding.FooterHolder
import com.wangjing.base.R

abstract class BaseBindingRecyclerViewAdapter<T, B : ViewDataBinding>(private val mContext: Context, private val mVariableId: Int, private var datas: ArrayList<T>?) : RecyclerView.Adapter<BaseView>() {
    private var headerCount = 0
    private var footerCount = 0
    private var footerClickListener: FooterHolder.OnFooterClickListener? = null
    /**
     * Initial status handed to the footer holder on each bind until setFooterStatus changes it.
     */
    private var footerStatus = 1107

    abstract fun getLayoutId(): Int

    fun addItems(newItem: ArrayList<T>) {
        // An empty batch skips the refresh. If datas is null, nothing is added, yet the list is
        // still refreshed.
        if (newItem.isEmpty()) return
        datas?.addAll(newItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null or empty list counts only the header and footer. For example, three items with a
        // header give 3 + 1 + 0 = 4.
        return (if (datas == null || datas!!.isEmpty()) headerCount else datas!!.size + headerCount) + footerCount
    }


    override fun getItemViewType(position: Int): Int {
        return if (footerCount == 0) {
            // With three items and a header, positions 0 to 2 get the default type and position 3
            // is the footer.
            if (datas != null && position == datas!!.size) {
                TYPE_FOOTER
            } else {
                super.getItemViewType(position)
            }
        } else {
            if (position == 0) {
                TYPE_HEADER
            } else if (datas != null && position == datas!!.size + footerCount) {
                TYPE_FOOTER
            } else {
                super.getItemViewType(position)
            }
        }
    }



    fun getMContext(): Context {
        return mContext
    }

    fun addHeader() {
        headerCount = 1
    }

    fun getDatas(): ArrayList<T>? {
        return datas
    }

    fun getVariableId(): Int {
        return mVariableId
    }

    override fun onBindViewHolder(holder: BaseView, position: Int) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            val footerHolder = holder as FooterHolder
            footerHolder.setStatus(footerStatus)
            footerHolder.footerView.setOnClickListener { footerClickListener?.onFooterClick() }
        } else if (getItemViewType(position) == TYPE_HEADER) {

        } else {
            // Any row that is neither header nor footer was created in onCreateViewHolder as a
            // CommonHolder.
            val commonHolder = holder as CommonHolder<B>
            if (commonHolder.binding != null) {
                commonHolder.binding!!.setVariable(mVariableId, datas?.get(position - footerCount))
            }
            // Applies the new variable at once, so bindItem sees updated views.
            commonHolder.binding?.executePendingBindings()
            bindItem(commonHolder.binding, position - footerCount)
        }
    }

    abstract fun bindItem(binding: B?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseView {
        return if (viewType == TYPE_HEADER) {
            // The header row is inflated from the same layout resource as the footer.
            HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false))
        } else if (viewType == TYPE_FOOTER) {
            FooterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false))
        } else {
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(), parent, false)
            val holder = CommonHolder<B>(binding.root)
            // Unchecked cast; the subclass's layout must generate a binding of type B.
            holder.binding = binding as B
            holder
        }
    }

    fun setDatas(datas: ArrayList<T>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun updateDatas(datas: ArrayList<T>?) {
        // Replaces the list without notifying, so the caller must refresh the adapter.
        this.datas = datas
    }

    fun setFooterStatus(footerStatus: Int) {
        this.footerStatus = footerStatus
        // Treats the last adapter position as the footer.
        notifyItemChanged(itemCount - 1)
    }

    fun setItem(position: Int, item: T?) {
        if (datas == null || datas!!.isEmpty()) {
            return
        }
        // Positions at or past the list size and null items are ignored.
        if (position < datas!!.size && item != null) {
            datas?.set(position, item)
            notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * View-type values used for the header and footer rows.
         */
        const val TYPE_HEADER = 1001
        const val TYPE_FOOTER = 1002
    }
}

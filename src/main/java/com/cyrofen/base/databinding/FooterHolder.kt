package com.cyrofen.base.databinding

import android.view.View
import com.cyrofen.base.BaseView

/**
 * The list's footer row; its status says what the footer stands for (1107 by default).
 */
class FooterHolder(itemView: View) : BaseView(itemView) {
    val footerView: View = itemView
    /**
     * Starts at 1107. setStatus replaces it with any value without checking it.
     */
    var status = 1107
        private set

    fun setStatus(status: Int) {
        this.status = status
    }

    interface OnFooterClickListener {
        fun onFooterClick()
    }
}

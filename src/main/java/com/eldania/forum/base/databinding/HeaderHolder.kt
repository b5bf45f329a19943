/*
 * Holder for the header row, adding nothing to BaseView.
 */
package com.eldania.forum.base.databinding

import android.view.View

import com.cyrofen.base.BaseView

class HeaderHolder : BaseView {
    constructor(itemView: View) : super(itemView)
}

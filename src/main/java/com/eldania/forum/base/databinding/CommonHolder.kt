/*
 * Row holder that keeps the data binding created for its item view.
 */
package com.eldania.forum.base.databinding

import android.view.View

import com.cyrofen.base.BaseView

class CommonHolder<B>(itemView: View) : BaseView(itemView) {
    var binding: B? = null
}

package com.cyrofen.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView holder base of the app's list rows; getView finds a view of the row by id.
 */
open class BaseView(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * T is not checked here, so a wrong type fails where the result is used.
     */
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)
}

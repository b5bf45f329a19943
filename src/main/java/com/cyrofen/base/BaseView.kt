package com.cyrofen.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView holder base of the app's list rows.
 */
open class BaseView(itemView: View) : RecyclerView.ViewHolder(itemView)

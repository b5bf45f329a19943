/*
 * Holds one hot-search row view for TopSearchAdapter, with nothing beyond BaseView.
 */
package com.eldania.forum.powerfusearch.adapter

import android.view.View
import com.cyrofen.base.BaseView

class TopSearchViewHodler(itemView: View) : BaseView(itemView)

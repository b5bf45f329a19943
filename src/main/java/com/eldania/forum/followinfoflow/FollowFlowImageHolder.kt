/*
 * Looks up the views of one image cell and works out, from the screen width, the sizes that
 * FollowFlowImageAdapter applies to them. Both sizes are fixed when the holder is built, so every
 * holder on the same screen gets the same values.
 */
package com.eldania.forum.followinfoflow

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder
import com.eldania.forum.R
import com.eldania.forum.wedgit.FrescoCirclePicCoverView
import app.core.util.DisplayUtils

class FollowFlowImageHolder(itemView: View) : BaseViewHolder(itemView) {
    val contentLayout: LinearLayout = getView(R.id.ll_content)
    val imageLayout: ConstraintLayout = getView(R.id.cl_image)
    val contentImage: ImageView = getView(R.id.sdv_content)
    val cover: FrescoCirclePicCoverView = getView(R.id.fcp_cover)
    val gifIcon: ImageView = getView(R.id.iv_gif_icon)
    val countLayout: RelativeLayout = getView(R.id.rl_count)
    val countText: TextView = getView(R.id.tv_count)

    //    图片宽度
    val singleImageWidth: Int = (DisplayUtils.getScreenWidth(itemView.context) * 0.55f).toInt()

    //    多图状态下每个图片占的宽高，限制宽度为整个内容宽度的1/3
    val multiImageSize: Int = (DisplayUtils.getScreenWidth(itemView.context)
            - DisplayUtils.dp2px(itemView.context, 14f) * 2
            - DisplayUtils.dp2px(itemView.context, 6f) * 4) / 3


    /**
     * The cover overlay is set up once per holder, with a 6dp value and white.
     */
    init {
        cover.setCoverStyle(
            1,
            DisplayUtils.dp2px(itemView.context, 6f),
            Color.WHITE
        )
    }
}

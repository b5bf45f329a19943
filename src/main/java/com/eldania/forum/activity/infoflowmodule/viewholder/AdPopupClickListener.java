/*
 * Handles a tap on an ad's label image by inflating the close_ad_popwindow layout into a popup and
 * showing it just below and to the left of that image. The holder, context, image, close callback
 * and entity are kept in public final fields. The AdPopupItemClickListener attached to the popup's
 * tv_copy item reads the close callback and the entity from those fields when the item is tapped.
 */
package com.eldania.forum.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.eldania.forum.R;

import lib.tools.common.DensityUtils;

public class AdPopupClickListener implements View.OnClickListener {
    public final Context context;
    public final ImageView imageView;
    public final BaseView.OnAdCloseListener clickListener;
    public final InfoFlowPaiEntity entity;
    public final InfoFlowPaiViewHolder holder;

    public AdPopupClickListener(InfoFlowPaiViewHolder holder, Context context, ImageView imageView, BaseView.OnAdCloseListener clickListener, InfoFlowPaiEntity entity) {
        this.holder = holder;
        this.context = context;
        this.imageView = imageView;
        this.clickListener = clickListener;
        this.entity = entity;

    }

    @Override
    public void onClick(View v) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.close_ad_popwindow, null);

        TextView tv_copy = contentView.findViewById(R.id.tv_copy);

        // The trailing true makes the popup focusable, and with outside touches enabled a tap
        // outside it can dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // These are the image's screen coordinates. With NO_GRAVITY the offsets are measured from
        // the screen's top-left: x is the image's left edge minus 60dp and y is its bottom edge
        // plus 10dp. For example, at density 3 an image at (900, 400) that is 40px high gives x =
        // 900 - 180 = 720 and y = 400 + 40 + 30 = 470.
        final int[] location = new int[2];
        this.imageView.getLocationOnScreen(location);
        String xPosition = "location[0]: " + location[0];
        String yPosition = "location[1]: " + location[1];

        //左上角为原点
        popupWindow.showAtLocation(this.imageView, Gravity.NO_GRAVITY, location[0] - DensityUtils.dp2px(context, 55 + 5) , location[1] + this.imageView.getHeight() + DensityUtils.dp2px(context, 5 + 5));

        //初始化点击事件
        tv_copy.setOnClickListener(new AdPopupItemClickListener(this, popupWindow));
    }
}

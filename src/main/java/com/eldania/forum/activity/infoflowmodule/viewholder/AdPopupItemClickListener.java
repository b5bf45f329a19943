/*
 * Handles a tap on the popup's item. It dismisses the popup first and then, if a close callback
 * was supplied, passes the tapped view and the entity's id to that callback.
 */
package com.eldania.forum.activity.infoflowmodule.viewholder;

import android.view.View;
import android.widget.PopupWindow;

public class AdPopupItemClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    private final AdPopupClickListener popupListener;

    public AdPopupItemClickListener(AdPopupClickListener adPopupClickListener, PopupWindow popupWindow) {
        this.popupListener = adPopupClickListener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (this.popupListener.clickListener != null) {
            this.popupListener.clickListener.onAdClose(v, this.popupListener.entity.getId());
        }
    }
}

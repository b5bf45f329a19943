package com.eldania.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import lib.image.loader.ImageLoader;

/**
 * Shows an image large, as the long press on the matchmaker's QR image asks: y(url) loads it and
 * opens the dialog.
 */
public class d0_2 extends Dialog {

    private final ImageView imageView;

    public d0_2(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        setContentView(imageView);
    }

    public void y(String url) {
        ImageLoader.INSTANCE.load(imageView, url);
        show();
    }
}

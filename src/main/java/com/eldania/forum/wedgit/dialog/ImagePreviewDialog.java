package com.eldania.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import lib.image.loader.ImageLoader;

/**
 * Shows an image large, as the long press on the matchmaker's QR image asks: showImage(url) loads
 * it and opens the dialog.
 */
public class ImagePreviewDialog extends Dialog {

    private final ImageView imageView;

    public ImagePreviewDialog(Context context) {
        super(context);
        imageView = new ImageView(context);
        // The view keeps the image's aspect ratio, so the dialog takes the picture's shape instead
        // of a fixed box.
        imageView.setAdjustViewBounds(true);
        setContentView(imageView);
    }

    public void showImage(String url) {
        // Loading is asynchronous: the dialog opens at once and the image appears once it is
        // decoded.
        ImageLoader.INSTANCE.load(imageView, url);
        show();
    }
}

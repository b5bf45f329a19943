/*
 * A full-size overlay with two states in one frame. showLoading shows the spinner and hides the
 * text; showFailed does the reverse and fills in the text. dismissLoadingView hides the whole
 * overlay. Its children are built in code and it starts hidden.
 */
package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldania.forum.R;

/**
 * Covers a screen while its data loads; on failure it shows a retry text with the error code.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView failedView;

    public LoadingView(Context context) {
        super(context);
        // Being clickable, the cover consumes touches so they do not reach the views beneath it.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failedView = new TextView(context);
        failedView.setId(R.id.loading_failed);
        failedView.setTextColor(Color.DKGRAY);
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * Shows the progress, over a white cover unless transparent.
     */
    public void showLoading(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        progressBar.setVisibility(VISIBLE);
        failedView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showFailed(int code) {
        // A failure always uses an opaque white cover, even if the loading shown before it was
        // transparent.
        setBackgroundColor(Color.WHITE);
        progressBar.setVisibility(GONE);
        failedView.setText(getContext().getString(R.string.loading_failed, code));
        failedView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        // The listener sits on the text only, so taps elsewhere on the cover do nothing.
        failedView.setOnClickListener(listener);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }
}

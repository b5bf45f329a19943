package app.core.main.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming within a second of the last one it took.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * In milliseconds.
     */
    private static final long MIN_INTERVAL = 1000;

    /**
     * Starting one interval back lets the first click through even at uptime 0: 0 - (-1000) =
     * 1000.
     */
    private long lastClick = -MIN_INTERVAL;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Clicks at 5000 and 5600 run once; one at 6000 runs again. An ignored click does not move
        // the mark.
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }
}

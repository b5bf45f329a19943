package lib.common.util;

import android.os.SystemClock;

/**
 * The fast-click guard: a click within half a second of the last one that was let through is a
 * fast click.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at -500 lets the very first click pass, even at low uptime.
     */
    private static long lastClick = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        // Rejected clicks leave lastClick unchanged, so steady tapping passes every 500ms.
        lastClick = now;
        return false;
    }
}

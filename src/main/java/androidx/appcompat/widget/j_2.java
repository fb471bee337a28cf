package androidx.appcompat.widget;

import android.os.SystemClock;

/**
 * The guard the click handlers call first: m() is true for a tap that comes within 500 ms of the
 * last one that went through, and the handler then does nothing.
 */
public final class j_2 {

    public static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = Long.MIN_VALUE / 2;

    public static synchronized boolean m() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}

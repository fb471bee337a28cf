/*
 * Sets an activity window's status and navigation bar colors after SystemUiHelper has applied the
 * icon style. The fullscreen and detail arguments are always false, and any failure is only
 * printed.
 */
package app.ui.statusbar;

import android.graphics.Color;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class StatusBarStyler {
    public static void applyTransparentBars(AppCompatActivity activity, int statusBarColor, int navigationBarColor, boolean setStatusBarDark) {
        try {
            Window window = activity.getWindow();
            // requestFeature works only before the window's content is set, so this must run
            // before setContentView. Any exception skips every later step.
            window.requestFeature(1);
            window.clearFlags(201326592);
            // Only a fully transparent color asks for the transparent layout flags. With the
            // false, false arguments that gives 1280 or 9472 instead of 0 or 8192 on the standard
            // path.
            boolean needsLegacyFlags = statusBarColor == Color.TRANSPARENT;
            SystemUiHelper.setDarkStatusBar(activity, false, false, needsLegacyFlags, setStatusBarDark);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

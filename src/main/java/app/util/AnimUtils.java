/*
 * Runs short slide animations on views and reports the screen width. startTranslateAnimation
 * builds a translate animation measured in fractions of the view's own size, and slideUp and
 * slideDown call it with fixed offsets and a 200 ms duration. Any end action is posted through the
 * shared mainHandler once the animation ends. NotePopup uses getScreenWidth to place its arrow.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Offsets use RELATIVE_TO_SELF, so 1 means one full width or height of the view itself.
     * Duration is in milliseconds. With fill true the view stays at its end position; with false
     * it returns to its laid-out place.
     */
    public static void startTranslateAnimation(View view, float x1, float x2, float y1, float y2, int duration, boolean fill, final Runnable endAction) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, x1, Animation.RELATIVE_TO_SELF, x2, Animation.RELATIVE_TO_SELF, y1, Animation.RELATIVE_TO_SELF, y2);
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (endAction != null) {
                    // Posting queues the action as a later message on the main thread, so it runs
                    // after this listener callback has returned.
                    mainHandler.post(endAction);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillEnabled(fill);
        anim.setFillAfter(fill);
        view.startAnimation(anim);
    }

    public static void slideUp(View view, Runnable endAction) {
        // Starts one full view height below its place and rises to it.
        startTranslateAnimation(view, 0, 0, 1, 0, 200, false, endAction);
    }

    public static void slideDown(View view, Runnable endAction) {
        // Moves from its place down by its own height. Fill is false, so the view returns to its
        // laid-out position once the 200 ms are over.
        startTranslateAnimation(view, 0, 0, 0, 1, 200, false, endAction);
    }

    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Width of the default display in physical pixels.
        return outMetrics.widthPixels;
    }
}

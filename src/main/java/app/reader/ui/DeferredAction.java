/*
 * Holds a target and a boolean so that an action can be posted and run later as a Runnable. The
 * constructor overload that is used sets kind, and kind decides how run() treats the target.
 */
package app.reader.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.am1105.duxiuyun.view.DocPageView;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class DeferredAction implements Runnable {
    public final int kind;

    /**
     * Kind 0 targets a page view whose loading overlay is toggled.
     */
    public DeferredAction(DocPageView target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Kind 1 targets an audio event dispatcher and is handled by the default branch.
     */
    public DeferredAction(AudioRendererEventListener.EventDispatcher product, boolean flag) {
        this.kind = 1;
        this.target = product;
        this.flag = flag;
    }

    public final Object target;
    public final boolean flag;

    @Override
    public final void run() {
        switch (this.kind) {

            // Show or hide the loading view and play or pause its animation
            case 0: {
                DocPageView pageView = (DocPageView) this.target;
                // The value 0 is View.VISIBLE and 8 is View.GONE.
                pageView.loadingPage.setVisibility(flag ? 0 : 8);
                if (flag) {
                    // The animation plays only while the overlay is shown and pauses when it is
                    // hidden.
                    pageView.loadingAnimation.playAnimation();
                } else {
                    pageView.loadingAnimation.pauseAnimation();
                }
                return;
            }

            default:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, flag);
                return;
        }
    }
}

/*
 * Drives the wave heights of a WaveLoadingView from a ValueAnimator. On each frame it scales the
 * target height of every wave by the animation's progress fraction into currentHeights, then
 * requests a redraw, so the waves grow from 0 toward their targets over each cycle.
 */
package app.reader.ui;

import android.animation.ValueAnimator;

import com.am1105.duxiuyun.view.WaveLoadingView;

public class WaveAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final WaveLoadingView waveView;

    public WaveAnimationUpdater(WaveLoadingView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        for (int i = 0; i < waveView.waveCount; i++) {
            // For example, a target of 80 at fraction 0.25 gives 20; both arrays need at least
            // waveCount entries.
            waveView.currentHeights[i] = waveView.targetHeights[i] * animatedFraction;
        }
        waveView.invalidate();
    }
}

/*
 * Calls resetWaves on the wave view each time the animation it listens to repeats, so that work
 * happens once per cycle before the next cycle's frames.
 */
package app.reader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.am1105.duxiuyun.view.WaveLoadingView;

public class WaveRepeatListener extends AnimatorListenerAdapter {

    public final WaveLoadingView waveView;

    public WaveRepeatListener(WaveLoadingView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        waveView.resetWaves();
    }
}

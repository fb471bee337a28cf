/*
 * Part of the MPAndroidChart stand-in: the chart animator (obfuscated n4.a_2). phaseY scales the
 * drawn slices; a redraws the chart on each animation frame.
 */
package n4;

import android.animation.ValueAnimator;
import android.view.View;

public class a_2 {
    private float phaseY = 1f;
    public final ValueAnimator.AnimatorUpdateListener a;

    public a_2(View chart) {
        a = animation -> chart.invalidate();
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phaseY) {
        this.phaseY = phaseY;
    }
}

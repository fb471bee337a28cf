/*
 * Maps animation progress to two parabolic bumps: one peaking at 0.6 when input is 0.125, one
 * peaking at 0.3 at 0.625, and zero elsewhere.
 */
package animation;

import android.view.animation.Interpolator;

public class WaveInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.25f) {
            // Worked: input 0 gives -38.4*0.015625+0.6 = 0, and input 0.125 gives 0.6.
            return (float) Math.pow(input - 0.125, 2.0) * -38.4f + 0.6f;
        } else if (input >= 0.5f && input < 0.75f) {
            return (float) Math.pow(input - 0.625, 2.0) * -19.2f + 0.3f;
        }
        return 0.0f;
    }
}

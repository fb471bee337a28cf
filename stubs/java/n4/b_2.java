/*
 * Part of the MPAndroidChart stand-in: easing functions (obfuscated n4.b_2); a is linear.
 */
package n4;

import android.animation.TimeInterpolator;

public class b_2 {
    public interface c_2 extends TimeInterpolator {
    }

    public static final c_2 a = input -> input;
}

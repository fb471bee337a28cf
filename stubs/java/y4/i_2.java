/*
 * Part of the MPAndroidChart stand-in: its utilities (obfuscated y4.i_2); d converts dp to pixels.
 */
package y4;

import android.content.res.Resources;

public class i_2 {
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

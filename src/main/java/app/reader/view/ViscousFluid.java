/*
 * Builds a 101-entry cubic-curve table at class load and provides viscousFluid, an easing curve
 * over x in [0, 1]. Its factor normalize is chosen so that viscousFluid(1) is 1.
 */
package app.reader.view;

import calc.Bisect;
import curve.Linear;

public class ViscousFluid {

    public static float controlPoint1;
    public static float controlPoint2;
    public static final float[] splinePosition;
    public static float scale;
    public static float normalize;

    static {
        Math.log(0.75);
        Math.log(0.9);
        controlPoint1 = 0.4f;
        controlPoint2 = 1.0f - 0.4f;
        splinePosition = new float[101];
        float min = 0.0f;
        int i = 0;
        // The lower bound carries over between samples because alpha only grows along a rising
        // curve.
        while (i <= 100) {
            float alpha = i / 100.0f;
            float max = 1.0f;
            while (true) {
                float x = Bisect.midpoint(max, min, 2.0f, min);
                float oneMinusX = 1.0f - x;
                float coef = 3.0f * x * oneMinusX;
                float tail = oneMinusX * controlPoint1;
                float weighted = (controlPoint2 * x + tail) * coef;
                float cube = x * x * x;
                float tx = weighted + cube;
                if (Math.abs(tx - alpha) < 1e-05) {
                    splinePosition[i] = coef + cube;
                    i++;
                    break;
                }
                if (tx > alpha) {
                    max = x;
                    continue;
                }
                min = x;
            }
        }
        splinePosition[100] = 1.0f;
        scale = 8.0f;
        // normalize must be 1 during the call below so that the raw value at 1 is measured; its
        // reciprocal then scales every later result.
        normalize = 1.0f;
        normalize = 1.0f / viscousFluid(1.0f);
    }

    public static float viscousFluid(float x) {
        // x is stretched by scale 8: x of 0.0625 scales to 0.5, giving 0.5 − (1 − e^−0.5) ≈ 0.107
        // before normalizing.
        float scaled = x * scale;
        return (scaled < 1.0f ? scaled - (1.0f - (float) Math.exp(-scaled))
                : Linear.interpolate(1.0f, (float) Math.exp(1.0f - scaled), 0.63212055f, 0.36787945f)) * normalize;
    }
}

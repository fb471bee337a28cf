package curve;

/**
 * 线性插值：interpolate(a, b, scale, offset) = (a - b) * scale + offset
 */
public final class Linear {
    public static float interpolate(float a, float b, float scale, float offset) {
        return (a - b) * scale + offset;
    }
}

package calc;

/**
 * 二分查找的中点：midpoint(max, min, 2, min) = min + (max - min) / 2
 */
public final class Bisect {
    public static float midpoint(float high, float low, float divisor, float base) {
        return (high - low) / divisor + base;
    }
}

package dsp.curve;

/**
 * 建好的曲线：时长、按时间排好的关键点和每点的三个值
 */
public class CurveResult {
    public final double duration;
    public final double[] keys;
    public final double[][] values;

    private CurveResult(double duration, double[] keys, double[][] values) {
        this.duration = duration;
        this.keys = keys;
        this.values = values;
    }

    public static CurveResult create(double duration, double[] keys, double[][] values) {
        return new CurveResult(duration, keys, values);
    }
}

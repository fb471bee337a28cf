/*
 * Part of the MPAndroidChart stand-in: the percent value formatter (obfuscated r4.d_2); c gives the
 * label of a slice.
 */
package r4;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class d_2 {
    public final PieChart chart;

    public d_2(PieChart chart) {
        this.chart = chart;
    }

    public String c(float value, PieEntry entry) {
        return new DecimalFormat("###,###,##0.0").format(value) + " %";
    }
}

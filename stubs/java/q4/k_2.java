/*
 * Part of the MPAndroidChart stand-in: the pie data set (obfuscated q4.k_2) with its entries (b),
 * colours (a), value text size (m) and value formatter (f).
 */
package q4;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public List<Integer> a = new ArrayList<>();
    public final List<PieEntry> b;
    public final String label;
    public float m;
    public r4.d_2 f;

    public k_2(List<PieEntry> entries, String label) {
        this.b = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }
}

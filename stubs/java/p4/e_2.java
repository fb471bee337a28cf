/*
 * Part of the MPAndroidChart stand-in: the legend settings (obfuscated p4.e_2): g vertical alignment,
 * i orientation, j draw inside, o and p the x and y entry spaces, c the form-to-text space. The
 * stand-in labels the slices themselves and draws no separate legend.
 */
package p4;

public class e_2 {
    public int g;
    public int i;
    public boolean j;
    public float o;
    public float p;
    public float c;
}

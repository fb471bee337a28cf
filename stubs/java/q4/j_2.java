/*
 * Part of the MPAndroidChart stand-in: the pie data (obfuscated q4.j_2), holding one data set (a).
 */
package q4;

public class j_2 {
    public final k_2 a;

    public j_2(k_2 dataSet) {
        this.a = dataSet;
    }
}

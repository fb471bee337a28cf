/*
 * Part of the MPAndroidChart stand-in: the chart description (obfuscated p4.c_2); a = enabled. The
 * stand-in draws no description.
 */
package p4;

public class c_2 {
    public boolean a = true;
}

/*
 * Part of the MPAndroidChart stand-in (com.github.mikephil.charting): one slice, its value (field a)
 * and label.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    public float a;
    private final String label;

    public PieEntry(float value, String label) {
        this.a = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

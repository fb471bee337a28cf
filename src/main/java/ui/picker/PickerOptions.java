/*
 * Plain settings holder for a picker, with no logic or defaults.
 */
package ui.picker;

public class PickerOptions {
    public int columns;
    public int selectedIndex;
    public int defaultIndex;
    public CharSequence[] items;
    public String title;
}

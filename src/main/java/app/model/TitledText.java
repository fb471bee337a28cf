/*
 * Holds a title, subtitle, count and a minimum and maximum level, and turns the two text parts
 * into null-safe display strings.
 */
package app.model;

public class TitledText {
    public String title;
    public String subtitle;
    public int count = 0;
    public int minLevel = 0;
    public int maxLevel = 0;

    /**
     * Without explicit levels the range defaults to 3 through 5.
     */
    public  TitledText(String t, String s, int c){
        title = t;
        subtitle = s;
        count = c;
        minLevel = 3;
        maxLevel = 5;
    }

    public TitledText(String t, String s, int c, int min, int max){
        title = t;
        subtitle = s;
        count = c;
        minLevel = min;
        maxLevel = max;
    }

    public String getSubtitle() {
        if (subtitle == null) {
            return "";
        }
        return subtitle;
    }

    /**
     * The subtitle comes first with no separator, so subtitle "A" and title "B" give "AB"; a null
     * part counts as empty, so two nulls give "".
     */
    public String getDisplayText() {
        String groupName = ((subtitle == null) ? "" : subtitle);
        String name = (title == null ? "" : title);

        return groupName+name;
    }
}

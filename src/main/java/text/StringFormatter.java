package text;

/** Joins two pieces of text; a null piece counts as "null", as in string concatenation. */
public class StringFormatter {

    public static String format(String first, String second) {
        return first + second;
    }
}

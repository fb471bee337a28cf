package util;

import java.io.File;

/** Null-safe string helpers. */
public class StringUtils {

    /** The text without surrounding blanks; null gives "". */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /** The value as text; null gives "". */
    public static String valueToString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Whether the text has characters (after trimming, when trim is set). */
    public static boolean isNotEmpty(String s, boolean trim) {
        return s != null && (trim ? s.trim() : s).length() > 0;
    }

    public static boolean isEmptyTrimmed(String s, boolean trim) {
        return !isNotEmpty(s, trim);
    }

    /** Whether the path names an existing file. */
    public static boolean isValidPath(String path) {
        return isNotEmpty(path, true) && new File(path).exists();
    }
}

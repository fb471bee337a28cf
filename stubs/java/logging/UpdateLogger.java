/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): its log.
 */
package logging;

import android.util.Log;

public class UpdateLogger {
    private static String tag = "XUpdate";

    public static void setTag(String tag) {
        UpdateLogger.tag = tag == null || tag.isEmpty() ? "XUpdate" : tag;
    }

    public static void log(String message) {
        Log.d(tag, message);
    }
}

/*
 * Reports whether the camera or external-storage write permission is currently granted to the
 * given activity.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;

public class PermissionUtil {

    static {
        new ArrayList<>();
    }

    /**
     * "android.permission.CAMERA"
     */
    public static boolean hasCameraPermission(final Activity activity) {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        // 0 is PackageManager.PERMISSION_GRANTED; a denied permission returns -1.
        return result == 0;
    }

    /**
     * "android.permission.WRITE_EXTERNAL_STORAGE"
     */
    public static boolean hasStoragePermission(final Activity activity) {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        return result == 0;
    }
}

package app.ui.statusbar;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** ROM facts that SystemUiHelper uses to pick a way to darken the status bar icons. */
public class RomInfo {

    /** 1 = MIUI, 2 = Flyme, 3 = other; null until SystemUiHelper has detected it. */
    public static Integer cachedRomType;

    /** The "ro.miui.ui.version.name" system property, such as "V12", or "" off MIUI. */
    public static String miuiVersionName() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** "V12" gives 12; a name without a number throws. */
    public static int parseVersion(String versionName) {
        return Integer.parseInt(versionName.replaceAll("^\\D+", ""));
    }

    /** The major Flyme version read from Build.DISPLAY, or 0 off Flyme. */
    public static int majorVersion() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) return 0;
        Matcher matcher = Pattern.compile("(\\d+)").matcher(display);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}

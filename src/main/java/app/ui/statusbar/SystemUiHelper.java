/*
 * Sets status bar icon style and layout flags on an activity window. setDarkStatusBar detects the
 * ROM type once and caches it. For types 1 and 2 it calls applyStatusBarStyle, then sets a vendor
 * window flag by reflection. If reflection fails, or on other ROMs and versions, it falls back to
 * the standard system UI visibility flags in applyDarkModeFlags. Each setSystemUiVisibility call
 * replaces the whole flag set, so whichever call runs last decides the result.
 */
package app.ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUiHelper {
    /**
     * Each branch replaces all visibility flags. true with false matches no branch and leaves the
     * flags as they were, while false with false and false with true both give 1280.
     */
    public static void applyStatusBarStyle(Activity activity, boolean lightStatusBar, boolean lightNavBar) {
        if (lightStatusBar && lightNavBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(256);
        } else if (!lightStatusBar && !lightNavBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        } else if (!lightStatusBar && lightNavBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    /**
     * Dark mode adds 8192 to the value the light case uses: 256 becomes 8448 and 1280 becomes
     * 9472. Without transparent, the value is 8192 or 0. With transparent, fullscreen true and
     * detailwindow false match no branch, so nothing is set. Exceptions are swallowed without a
     * trace.
     */
    @TargetApi(11)
    public static void applyDarkModeFlags(Activity activity, boolean fullscreen, boolean detailwindow, boolean transparent, boolean setDarkMode) {
        try {
            if (transparent) {
                Window window = activity.getWindow();
                if (fullscreen && detailwindow) {
                    if (setDarkMode) {
                        window.getDecorView().setSystemUiVisibility(8448);
                    } else {
                        window.getDecorView().setSystemUiVisibility(256);
                    }
                } else if (!fullscreen && !detailwindow) {
                    if (setDarkMode) {
                        window.getDecorView().setSystemUiVisibility(9472);
                    } else {
                        window.getDecorView().setSystemUiVisibility(1280);
                    }
                } else if (!fullscreen && detailwindow) {
                    if (setDarkMode) {
                        window.getDecorView().setSystemUiVisibility(9472);
                    } else {
                        window.getDecorView().setSystemUiVisibility(1280);
                    }
                }
            } else {
                View decor = activity.getWindow().getDecorView();
                if (setDarkMode) {
                    decor.setSystemUiVisibility(8192);
                } else {
                    decor.setSystemUiVisibility(0);
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Detection runs only while cachedRomType is null. A parsed MIUI version of 4 or more gives 1;
     * failing that, a majorVersion of 4 or more gives 2; anything else gives 3. An empty or
     * unparsable version name counts as not MIUI.
     */
    public static void setDarkStatusBar(Activity activity, boolean fullscreen, boolean detailwindow, boolean transparent, boolean setDarkMode) {
        // ROM type: 1 = MIUI, 2 = Flyme, 3 = other; detected once and cached
        Integer romType = RomInfo.cachedRomType;
        int type;
        if (romType != null) {
            type = romType;
        } else {
            String miuiVersionName = RomInfo.miuiVersionName();
            boolean isMiui;
            if (!TextUtils.isEmpty(miuiVersionName)) {
                try {
                    isMiui = RomInfo.parseVersion(miuiVersionName) >= 4;
                } catch (Exception e) {
                    e.printStackTrace();
                    isMiui = false;
                }
            } else {
                isMiui = false;
            }
            if (isMiui) {
                type = RomInfo.cachedRomType = 1;
            } else if (RomInfo.majorVersion() >= 4) {
                type = RomInfo.cachedRomType = 2;
            } else {
                type = RomInfo.cachedRomType = 3;
            }
        }

        // A cached value outside 1 to 3 matches no case and leaves the window unchanged.
        switch (type) {
            case 1:
                // The version is parsed again on each call rather than cached. An empty or
                // unparsable name counts as 0, which takes the reflection path.
                String versionName = RomInfo.miuiVersionName();
                int miuiVersion;
                if (!TextUtils.isEmpty(versionName)) {
                    try {
                        miuiVersion = RomInfo.parseVersion(versionName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        miuiVersion = 0;
                    }
                } else {
                    miuiVersion = 0;
                }
                // Below 7, for example 6, the vendor extra flag is set by reflection; 7 or above,
                // for example 9, goes straight to the standard flags.
                boolean isLegacyMiui = miuiVersion < 7;
                if (isLegacyMiui) {
                    applyStatusBarStyle(activity, fullscreen, detailwindow);
                    Window window = activity.getWindow();
                    try {
                        Class<?> cls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        int darkModeFlag = cls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls);
                        Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
                        // The first argument holds the dark flag only when setDarkMode is true,
                        // and the second argument is always that flag.
                        extraFlagField.invoke(activity.getWindow(), setDarkMode ? darkModeFlag : 0, darkModeFlag);
                    } catch (Exception e) {
                        // If the reflection fails, the standard flags are applied, and they
                        // replace the visibility applyStatusBarStyle set.
                        applyDarkModeFlags(activity, fullscreen, detailwindow, transparent, setDarkMode);
                    }
                } else {
                    applyDarkModeFlags(activity, fullscreen, detailwindow, transparent, setDarkMode);
                }
                break;
            case 2:
                applyStatusBarStyle(activity, fullscreen, detailwindow);
                try {
                    LayoutParams layoutParams = activity.getWindow().getAttributes();
                    Field meizuFlags = LayoutParams.class.getDeclaredField("meizuFlags");
                    Field flag = LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    flag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int value = flag.getInt(null);
                    int origin = meizuFlags.getInt(layoutParams);
                    // Only the dark-icon bit changes. With origin 0b0101 and value 0b0010, dark
                    // gives 0b0111 and light gives 0b0101, and the other bits stay as they were.
                    meizuFlags.setInt(layoutParams, setDarkMode ? (value | origin) : ((~value) & origin));
                    // The changed params are passed back with setAttributes so the window applies
                    // them.
                    activity.getWindow().setAttributes(layoutParams);
                    // From majorVersion 7 on, the standard flags are also applied, replacing the
                    // visibility applyStatusBarStyle set.
                    if (RomInfo.majorVersion() >= 7) {
                        applyDarkModeFlags(activity, fullscreen, detailwindow, transparent, setDarkMode);
                    }
                } catch (Exception e2) {
                    // Any failure, including missing meizuFlags fields, falls back to the standard
                    // flags alone.
                    applyDarkModeFlags(activity, fullscreen, detailwindow, transparent, setDarkMode);
                }
                break;
            case 3:
                applyDarkModeFlags(activity, fullscreen, detailwindow, transparent, setDarkMode);
                break;
        }
    }
}

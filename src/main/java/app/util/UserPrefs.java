/*
 * Stores small user settings in SharedPreferences and reads a cached user object from a file. One
 * lazily created instance holds MainApplication.instance as its context, and each setting lives in
 * its own preferences file, mostly named after its key. Setters remove the key and put the new
 * value in one editor, then commit synchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.am1105.duxiuyun.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import zuo.biao.library.observer.UserInfoBean;

public class UserPrefs {
    /**
     * Declared volatile so the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile UserPrefs INSTANCE;

    public Context context;

    public UserPrefs(Context context) {
        this.context = context;
    }

    /**
     * The instance is made on the first call and reused afterwards. MainApplication.instance must
     * be set by then; otherwise context is null, getUserInfo returns null and the preference
     * methods throw NullPointerException.
     */
    public static UserPrefs getInstance() {

        if (null == INSTANCE) {
            synchronized (UserPrefs.class) {
                if (null == INSTANCE) {
                    INSTANCE = new UserPrefs(MainApplication.instance);
                }
            }
        }
        return INSTANCE;
    }

    public String getCountryCode() {
        // Returns "+86" when no code has been stored.
        return context.getSharedPreferences("countrycode", Context.MODE_PRIVATE).getString("countrycode", "+86");
    }

    public void setCountryCode(String code) {
        SharedPreferences.Editor editor = context.getSharedPreferences("countrycode", Context.MODE_PRIVATE).edit();
        // Removing and putting in the same editor leaves only the new value after commit.
        editor.remove("countrycode").putString("countrycode", code);
        editor.commit();
    }

    public String getPhone() {
        return context.getSharedPreferences("phone", Context.MODE_PRIVATE).getString("phone", "");
    }

    public void setPhone(String phone) {
        SharedPreferences.Editor editor = context.getSharedPreferences("phone", Context.MODE_PRIVATE).edit();
        editor.remove("phone").putString("phone", phone);
        editor.commit();
    }

    public void setPassword(String psd) {
        SharedPreferences.Editor editor = context.getSharedPreferences("psd", Context.MODE_PRIVATE).edit();
        editor.remove("psd").putString("psd", psd);
        editor.commit();
    }

    public void saveResValue(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("RES", Context.MODE_PRIVATE).edit();
        // RES holds ints and RESUrl holds strings in separate files, so the same key can exist in
        // both without clashing.
        editor.remove(key).putInt(key, value);
        editor.commit();
    }

    public void saveResUrl(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("RESUrl", Context.MODE_PRIVATE).edit();
        editor.remove(key).putString(key, value);
        editor.commit();
    }

    /**
     * Returns null if there is no context, no Cache_user file, or if reading or casting fails; a
     * failure is only printed.
     */
    public <T> UserInfoBean getUserInfo() {
        if (context == null)
            return null;
        File rootDir = context.getCacheDir();
        File file = new File(rootDir, "Cache_user");
        if (!file.exists())
            return null;
        UserInfoBean data = null;
        ObjectInputStream dis;
        // try-with-resources closes the file stream after the read, whether or not the read
        // succeeds.
        try (FileInputStream fis = new FileInputStream(file)) {
            dis = new ObjectInputStream(fis);
            data = (UserInfoBean) dis.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean isPushEnabled() {
        // A stored 0, or no value at all, means enabled; any other number means disabled.
        return context.getSharedPreferences("tuisong", Context.MODE_PRIVATE).getInt("tuisong", 0) == 0;
    }

    public int getUserType() {
        // Returns 20 when no user type has been stored.
        return context.getSharedPreferences("userType", Context.MODE_PRIVATE).getInt("userType", 20);
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;

import com.am1105.duxiuyun.MainApplication;

import java.io.File;

import app.AppHolder;

/**
 * The app's folders for downloads and unpacked resources (one instance, made when the app starts),
 * and the activity a media picker opens from.
 */
public class MediaPickerBuilder {

    public final Activity activity;
    public final int maxSelectNum;

    public MediaPickerBuilder(int maxSelectNum) {
        this.activity = null;
        this.maxSelectNum = maxSelectNum;
    }

    public MediaPickerBuilder(Activity activity) {
        this.activity = activity;
        this.maxSelectNum = 1;
    }

    public static MediaPickerBuilder getInstance() {
        MainApplication app = MainApplication.instance;
        if (app.mediaPickerBuilder == null) {
            app.mediaPickerBuilder = new MediaPickerBuilder(6);
        }
        return app.mediaPickerBuilder;
    }

    /** The app's own storage: its external files folder, or its internal one when there is none. */
    public File getRootDir() {
        Context context = AppHolder.context;
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** Downloaded bundles and their unpacked folders (dist, webgl) live at the root. */
    public File getDownloadDir() {
        return getRootDir();
    }

    public File getResDir() {
        return dir("res");
    }

    private File dir(String name) {
        File dir = new File(getRootDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** The file name a URL's file is kept under: the part after its last '/', or "" for no URL. */
    public String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

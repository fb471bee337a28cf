/*
 * Decides what the download screen does for its current course resource. Type 0 checks three
 * things: whether the file is present in the resource directory, whether the RES preferences mark
 * it as downloaded, and whether the URL saved in RESUrl still matches the course's resUrl. From
 * these it either opens the local file or clears stale state and downloads again. Any other type
 * only makes downloadingView visible.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.am1105.duxiuyun.activity.DownloadResActivity;

import java.io.File;

import app.util.MediaPickerBuilder;
import app.util.UserPrefs;

public final class DownloadResRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 runs the check-and-open-or-download logic, and every other
     * value just shows downloadingView.
     */
    public final int type;
    public final DownloadResActivity activity;
    public DownloadResRunnable(DownloadResActivity activity, int flag) {
        this.type = flag;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:

                MediaPickerBuilder mediaPickerBuilder = MediaPickerBuilder.getInstance();
                int id = activity.courseItem.id;
                String url = activity.courseItem.resUrl;
                File file = mediaPickerBuilder.getResDir();
                String fileName = mediaPickerBuilder.getFileName(url);
                boolean isExists = false;
                // An empty file name derived from the URL counts as missing without checking the
                // disk.
                if (!TextUtils.isEmpty(fileName) && new File(file, fileName).exists()) {
                    isExists = true;
                }

                id = activity.courseItem.id;
                String resKey = MediaPickerBuilder.getInstance().getFileName(activity.courseItem.resUrl);
                // Only a stored value of exactly 1 counts as downloaded; a missing key defaults to
                // 0.
                boolean isDownloaded = UserPrefs.getInstance().context.getSharedPreferences("RES", 0).getInt(resKey, 0) == 1;

                fileName = activity.courseItem.resUrl;
                UserPrefs userPrefs = UserPrefs.getInstance();
                String zipPathName = MediaPickerBuilder.getInstance().getFileName(activity.courseItem.resUrl);
                url = userPrefs.context.getSharedPreferences("RESUrl", 0).getString(zipPathName, "");
                // Here fileName holds the full resUrl, not a file name. A resource with no saved
                // URL reads the empty default and is therefore treated as changed.
                boolean isUrlChanged = !fileName.equals(url);


                if (isExists) {
                    // already installed and up to date: open it directly
                    if (isDownloaded && !isUrlChanged) {
                        file = MediaPickerBuilder.getInstance().getResDir();
                        fileName = activity.courseItem.resUrl;
                        fileName = MediaPickerBuilder.getInstance().getFileName(fileName);
                        // Opens the same path that the existence check tested.
                        activity.openFile(new File(file, fileName).getAbsolutePath());
                    }else {
                        // replace the existing file with a new download
                        File dirFile = MediaPickerBuilder.getInstance().getResDir();
                        String url2 = activity.courseItem.resUrl;
                        String filename = MediaPickerBuilder.getInstance().getFileName(url2);
                        // This branch runs when the file exists but is either not marked as
                        // downloaded or was saved for a different URL. The present copy is deleted
                        // before downloadFile runs.
                        boolean b = !TextUtils.isEmpty(filename);
                        if (b) {
                            File f2 = new File(dirFile, filename);
                            if (f2.exists()) {
                                f2.delete();
                            }
                        }
                        activity.downloadFile(activity.courseItem.resUrl);
                    }

                } else {
                    // not installed: reset the stored state and download again
                    if (isDownloaded) {
                        // This branch runs when the preferences still claim a download whose file
                        // is gone. The variable url is reused to hold the file-name key, and both
                        // entries are cleared so a later check does not trust them.
                        url = MediaPickerBuilder.getInstance().getFileName(activity.courseItem.resUrl);
                        UserPrefs.getInstance().saveResValue(url, 0);
                        UserPrefs.getInstance().saveResUrl(url, "");
                    }

                    activity.downloadFile(activity.courseItem.resUrl);
                }

                break;
            default:
                activity.downloadingView.setVisibility(View.VISIBLE);
                break;
        }
    }
}

/*
 * Download listener that, once the resource zip finishes, hands a ZipExtractTask to the main
 * activity's i0 together with the anchor id. Its fields carry the directory, preference name and
 * version code from MainConfigCallback, so the extraction can record the installed version.
 */
package app.listener;

import com.am1105.duxiuyun.activity.MainActivity;

import java.io.File;

import app.util.DownloadManager2;

public class ResDownloadCallback implements DownloadManager2.DownloadListener {
    /**
     * dirName receives s, the download directory that also holds the anchorId folder.
     */
    public final String dirName;
    public final String prefsName;
    public final String versionCode;
    public final String key;
    public final MainActivity activity;

    /**
     * s2 is not stored; the zip is taken from the File passed to onComplete.
     */
    public ResDownloadCallback(MainActivity activity, String anchorId, String s, String liveId, String versionCode, String s2) {
        this.activity = activity;
        this.key = anchorId;
        this.dirName = s;
        this.prefsName = liveId;
        this.versionCode = versionCode;
    }

    @Override
    public void onProgress(float v, long l, String s) {
    }

    @Override
    public void onComplete(File file) {
        String name = file.getName();
        MainActivity activity = this.activity;
        String anchorId = this.key;
        String s = this.dirName;
        String liveId = this.prefsName;
        String versionCode = this.versionCode;
        // The file argument is the zip the download produced. ZipExtractTask unpacks it into a
        // folder built from dirName and anchorId and stores versionCode under liveId only on full
        // success.
        activity.i0(anchorId, new ZipExtractTask(file, s, anchorId, liveId, versionCode));
    }

    @Override
    public void onError(Exception error) {
    }
}

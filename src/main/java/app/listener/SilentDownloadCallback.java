/*
 * Download listener whose progress, completion and error handlers change no state and start no
 * further work; the constructor keeps neither argument.
 */
package app.listener;

import com.am1105.duxiuyun.activity.MainActivity;

import java.io.File;

import app.util.DownloadManager2;

public class SilentDownloadCallback implements DownloadManager2.DownloadListener {
    public SilentDownloadCallback(MainActivity activity, String liveId) {

    }

    @Override
    public void onProgress(float v, long l, String s) {
    }

    @Override
    public void onComplete(File file) {
        String name = file.getName();
    }

    @Override
    public void onError(Exception error) {
    }
}

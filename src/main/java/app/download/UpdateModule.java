/*
 * Implements the update dependencies by passing downloads to the DownloadManager2 singleton, with
 * a new DownloadProgressListener for each call.
 */
package app.download;

import com.am1105.duxiuyun.MainApplication;

import app.util.DownloadManager2;
import updater.UpdateDependencies;

/**
 * 版本更新的网络服务：安装包由 DownloadManager2 下载，进度交给 DownloadProgressListener
 */
public class UpdateModule implements UpdateDependencies {

    public UpdateModule(MainApplication application) {
    }

    @Override
    public void download(String url, String path, String fileName, UpdateOptions callback) {
        DownloadManager2.getInstance().download(url, path, fileName, new DownloadProgressListener(this, callback));
    }

    @Override
    public void cancelDownload(String url) {
        DownloadManager2 manager = DownloadManager2.getInstance();
        // The url argument is not checked: whatever task the manager holds is cancelled, and
        // clearing it makes a second call do nothing.
        if (manager.task != null) {
            manager.task.cancel(true);
            manager.task = null;
        }
    }
}

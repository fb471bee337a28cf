/*
 * Passes DownloadManager2 events on to the update service: each callback casts the stored options
 * to DownloadService.b_2 and does nothing while its field e is true. Progress updates the listener
 * and notification 1000 only when the whole percent changes. Errors and completion cancel that
 * notification and end through DownloadService.a(). Completion either installs the file or hands
 * it to DownloadService.b().
 */
package app.download;

import android.app.Notification;
import android.support.v4.media.e_2;

import com.xuexiang.xupdate.R;
import com.xuexiang.xupdate.service.DownloadService;

import java.io.File;

import callbacks.UpdateListener;
import install.ApkInstaller;
import logging.UpdateLogger;
import androidx.core.app.NotificationCompat;
import updater.UpdateDependencies;
import app.util.DownloadManager2;

/**
 * 下载进度监听
 */
public class DownloadProgressListener implements DownloadManager2.DownloadListener {
    /**
     * This must be a DownloadService.b_2 at runtime; every callback casts it and fails with
     * ClassCastException otherwise.
     */
    public final UpdateDependencies.UpdateOptions callback;

    /**
     * The module argument is not kept.
     */
    public DownloadProgressListener(UpdateModule module, UpdateDependencies.UpdateOptions callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(float progress, long total, String path) {
        DownloadService.b_2 options = (DownloadService.b_2) this.callback;
        if (!options.e) {
            // Example: progress 0.456 rounds to 46; a later 0.459 also rounds to 46 and is skipped
            // by the check below.
            int progressInt = Math.round(100.0F * progress);
            if (options.d != progressInt) {
                UpdateListener listener = options.b;
                if (listener != null) {
                    listener.onProgress(progress, total);
                }

                NotificationCompat.Builder builder = options.this$0.b;
                if (builder != null) {
                    builder.setContentTitle(options.this$0.getString(R.string.xupdate_lab_downloading)
                            + com.xuexiang.xupdate.utils.d_2.d(options.this$0));
                    builder.setContentText(progressInt + "%");
                    builder.setProgress(100, progressInt, false);
                    builder.setWhen(System.currentTimeMillis());
                    Notification notification = options.this$0.b.build();
                    notification.flags = 24;
                    // Notification id 1000 is the one cancelled in onError() and onComplete().
                    options.this$0.a.notify(1000, notification);
                }

                // Stored only after notifying, so the same percent is not reported twice.
                options.d = progressInt;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        DownloadService.b_2 options = (DownloadService.b_2) this.callback;
        if (!options.e) {
            ApkInstaller.reportError(4000, e.getMessage());
            UpdateListener listener = options.b;
            if (listener != null) {
                listener.onError(e);
            }

            // Failures while cancelling or stopping are only logged.
            try {
                options.this$0.a.cancel(1000);
                DownloadService.a(options.this$0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onComplete(File file) {
        DownloadService.b_2 options = (DownloadService.b_2) this.callback;
        if (!options.e) {
            UpdateListener listener = options.b;
            // A listener that returns false from onCompleted() stops installation; the else branch
            // then only calls DownloadService.a().
            if (listener == null || listener.onCompleted(file)) {
                UpdateLogger.log(e_2.a("更新文件下载完成, 文件路径:").append(file.getAbsolutePath()).toString());

                try {
                    // When d_2.i() is false, or c is false, the file goes to DownloadService.b()
                    // instead of ApkInstaller.installApk().
                    if (com.xuexiang.xupdate.utils.d_2.i(options.this$0)) {
                        options.this$0.a.cancel(1000);
                        if (options.c) {
                            ApkInstaller.installApk(options.this$0, file, options.a);
                        } else {
                            DownloadService.b(options.this$0, file);
                        }
                    } else {
                        DownloadService.b(options.this$0, file);
                    }

                    DownloadService.a(options.this$0);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    // Runs after both success and failure of the block above.
                    DownloadService.a(options.this$0);
                }
            } else {
                DownloadService.a(options.this$0);
            }
        }

    }

}

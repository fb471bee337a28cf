/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): the download
 * of a new package. a is the notification manager, b the progress notification; a(service) ends
 * it, b(service, file) leaves a notification that installs the downloaded file when tapped.
 */
package com.xuexiang.xupdate.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.NotificationCompat;

import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;

import callbacks.UpdateListener;
import install.ApkInstaller;
import updater.UpdateDependencies;

public class DownloadService extends ContextWrapper {
    public NotificationManager a;
    public NotificationCompat.Builder b;

    public DownloadService(Context base) {
        super(base);
        a = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void start() {
        b = new NotificationCompat.Builder(this, "1")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true);
    }

    /** Stops: the progress notification is no longer updated. */
    public static void a(DownloadService service) {
        service.b = null;
    }

    /** The download finished while the app was in the background: tapping the notification installs it. */
    public static void b(DownloadService service, File file) {
        PendingIntent intent = PendingIntent.getActivity(service, 0, ApkInstaller.installIntent(service, file),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        service.a.notify(1000, new NotificationCompat.Builder(service, "1")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(com.xuexiang.xupdate.utils.d_2.d(service))
                .setContentText("下载完成，点击安装")
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build());
    }

    /** The state of one download: a the version, b the caller's listener, c install when done, d the last percent, e cancelled. */
    public static class b_2 implements UpdateDependencies.UpdateOptions {
        public UpdateEntity a;
        public UpdateListener b;
        public boolean c = true;
        public int d = -1;
        public boolean e;
        public DownloadService this$0;

        public b_2(DownloadService service, UpdateEntity entity, UpdateListener listener) {
            this$0 = service;
            a = entity;
            b = listener;
        }
    }
}

/*
 * Downloads a course resource file and opens it in another app. onCreate runs
 * checkStoragePermission, which goes straight to loadCourseItem if storage access is already
 * granted and otherwise shows an explanation dialog; the permission result with code 11 either
 * finishes or loads. loadCourseItem reads the CourseItemParseBean extra and hands off to
 * DownloadResRunnable through i0. downloadFile checks the URL and runs DownloadManager2 into the
 * picker's download directory, showing the percentage as it goes. On completion it records the
 * file in UserPrefs, serializes the course item to a cache file beside it, and opens the file
 * through a FileProvider URI, falling back to a web preview page when no app can open a
 * non-archive file.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CourseItemParseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import text.StringFormatter;
import app.listener.DownloadErrorRunnable;
import app.listener.DownloadResRunnable;
import app.util.ApiPaths;
import app.util.DownloadManager2;
import app.util.DownloadTaskImpl;
import app.util.MediaPickerBuilder;
import app.util.PermissionUtil;
import app.util.UserPrefs;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

public class DownloadResActivity extends BaseBottomWindow {

    public TextView progressText;
    public ImageView progressCircular;
    public View downloadingView;
    /**
     * Set by openFile to the absolute path of the downloaded file.
     */
    public String localPath;

    /**
     * Null until loadCourseItem reads the intent extra; downloadFile and openFile both dereference
     * it.
     */
    public CourseItemParseBean courseItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_download_res);
        w0();
        checkStoragePermission();
    }

    //默认flag，什么也不做
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void b0(UserInfoBean user) {
    }

    @Override
    public void a0() {
    }

    @Override
    public void v0() {
    }

    @Override
    public void x0() {
    }

    @Override
    public void w0() {
        super.w0();
        TextView loadingText = (TextView) findViewById(R.id.loadingText);
        progressText = findViewById(R.id.progressNum);
        progressCircular = (ImageView) findViewById(R.id.progress_circular);
        downloadingView = findViewById(R.id.downloading);
        d0(R.id.cancel_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the shared task in the DownloadManager2 singleton and clears its
                // reference before closing, so the download stops along with the screen.
                DownloadManager2 manager = DownloadManager2.getInstance();
                AsyncTask<Void, Void, Exception> task = manager.task;
                if (task != null) {
                    task.cancel(true);
                    manager.task = null;
                }
                // Passing 0 for both animations closes the screen with no transition.
                overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG);
                finish();
            }
        });

        // A linear interpolator keeps the spinner turning at a constant speed.
        Animation p = AnimationUtils.loadAnimation(b, R.anim.progress_circular_clockwise_rotate_around);
        LinearInterpolator lin = new LinearInterpolator();
        p.setInterpolator(lin);
        progressCircular.startAnimation(p);
    }


    /**
     * The course item travels as a Serializable extra under EXTRA_INTENT, which loadCourseItem
     * reads back.
     */
    public static Intent createIntent(Context context, CourseItemParseBean courseItem) {
        return new Intent(context, DownloadResActivity.class)
                .putExtra(Intent.EXTRA_INTENT, courseItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11 is handled; the permission is checked again here instead of reading
        // grantResults.
        if (requestCode == 11) {
            if (!PermissionUtil.hasStoragePermission(b)) {
                r0("读写文件权限获取失败");
                finish();
            } else {
                loadCourseItem();
            }
        }
    }

    public void checkStoragePermission() {
        // The progress area stays invisible until the download path makes it visible.
        downloadingView.setVisibility(View.INVISIBLE);
        if (PermissionUtil.hasStoragePermission(b)) {
            loadCourseItem();
        } else {
            new DownloadTaskImpl(b,
                    "权限使用说明",
                    "下载此文档需要读写文件权限",
                    "好的",
                    "不申请", 0,
                    new com.airbnb.lottie.d_2(DownloadResActivity.this)).show();
        }
    }

    public final void loadCourseItem() {
        this.courseItem = (CourseItemParseBean) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);
        i0("open", new DownloadResRunnable(this, 0));
    }

    public void downloadFile(final String downloadUrl) {
        // Rejects an empty URL and any URL not starting with "http"; the same prefix also lets
        // "https" through.
        if (TextUtils.isEmpty(downloadUrl) || !downloadUrl.startsWith("http")) {
            r0("下载地址有误");
            overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG);
            finish();
            return;
        }
        Runnable runnable = new DownloadResRunnable(this, 1);
        // UI work is posted only when g0() returns true; every listener callback below uses the
        // same guard.
        if (g0()) {
            runOnUiThread(runnable);
        }
        final File dir = MediaPickerBuilder.getInstance().getDownloadDir();
        // fails early when the course item has no id
        courseItem.id.intValue();
        // The file name is taken from the URL; if it comes out empty, nothing is downloaded.
        String fileName = MediaPickerBuilder.getInstance().getFileName(downloadUrl);
        if (TextUtils.isEmpty(fileName)) {
            r0("下载地址错误");
            finish();
            return;
        }
        DownloadManager2.getInstance().download(downloadUrl, dir.getAbsolutePath(),
                fileName,
                new DownloadManager2.DownloadListener() {
                    @Override
                    public void onProgress(float progress, long totalSize, final String createdAt) {
                        // Progress is scaled by 100 and truncated, so 0.456 is shown as 45.
                        final int curProgress = (int) (progress * 100);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText("" + curProgress);
                            }
                        };
                        if (g0()) {
                            runOnUiThread(runnable);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Runnable runnable = new DownloadErrorRunnable(DownloadResActivity.this, e);
                        if (g0()) {
                            runOnUiThread(runnable);
                        }
                    }

                    @Override
                    public void onComplete(File file) {
                        MediaPickerBuilder builder = MediaPickerBuilder.getInstance();
                        courseItem.id.intValue();
                        // The same URL-derived file name is the key for both values saved in
                        // UserPrefs.
                        String resFlag = builder.getFileName(downloadUrl);
                        UserPrefs.getInstance().saveResValue(resFlag, 1);
                        UserPrefs.getInstance().saveResUrl(resFlag, downloadUrl);
                        //缓存下载信息
                        String fileName = file.getName();
                        // Only the last extension is stripped: "report.v2.pdf" becomes
                        // "report.v2", while a name whose only dot is its first character stays
                        // whole.
                        int index = fileName.lastIndexOf(".");
                        if (index > 0) {
                            fileName = fileName.substring(0, index);
                        }
                        CourseItemParseBean item = courseItem;
                        // The cache file sits in the download directory and is named from the
                        // "cache_" prefix and the stripped file name.
                        File cacheFile = new File(dir, StringFormatter.format("cache_", fileName));
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        // try-with-resources closes the stream; a write failure is only logged,
                        // and the file is still opened below.
                        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile))) {
                            out.writeObject(item);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        openFile(file.getAbsolutePath());
                    }
                });
    }

    public void openFile(String path) {
        localPath = path;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileProvider" and must match a FileProvider
        // declared under that authority.
        Uri data = FileProvider.getUriForFile(b,
                b.getPackageName() + ".fileProvider",
                new File(localPath));
        String lowerLocalPath = localPath.toLowerCase();
        // The MIME type is chosen by extension, checked in this order; anything that matches none
        // of them is sent as a Word document.
        if (lowerLocalPath.endsWith(".pdf")) {
            intent.setDataAndType(data, "application/pdf");
        } else if (lowerLocalPath.endsWith(".ppt")
                || lowerLocalPath.endsWith("pptx")) {
            intent.setDataAndType(data, "application/vnd.ms-powerpoint");
        } else if (lowerLocalPath.endsWith(".xls")
                || lowerLocalPath.endsWith(".xlsx")
                || lowerLocalPath.endsWith(".et")) {
            intent.setDataAndType(data, "application/vnd.ms-excel");
        } else if (isArchive(localPath)) {
            intent.setDataAndType(data, "application/zip");
        } else {
            intent.setDataAndType(data, "application/msword");
        }
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // Archives get a message only; other files open a web preview whose URL carries the
            // encoded remote resUrl.
            if (isArchive(localPath)) {
                r0("没有找到可以打开ZIP文件的应用");
            } else {
                String notifyUrl = ApiPaths.alipayNotifyUrl;
                String resultUrl = "https://ow365.cn/?i=YOUR_OW365_ID&ssl=1&furl=" + Uri.encode(courseItem.resUrl);
                s0(WebViewActivity.u0(b, courseItem.title, resultUrl));
            }
        }
        // The screen closes whether the file opened, the preview opened or a message was shown.
        finish();
    }

    private boolean isArchive(String localPath) {
        localPath = localPath.toLowerCase();
        // The path is lowercased first, so ".ZIP" and ".Rar" also count.
        return localPath.endsWith(".zip")
                || localPath.endsWith(".rar");
    }
}

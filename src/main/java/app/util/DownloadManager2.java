/*
 * Downloads a URL to a file with OkHttp on a background AsyncTask, through one lazily created
 * instance. download streams the body into a ".tmp" file beside the target and then renames it
 * into place. Progress reaches the listener on the worker thread, while completion or the error
 * comes from onPostExecute on the main thread. Each call overwrites task, so only the latest
 * download stays reachable for cancelling.
 */
package app.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：一次一个任务（task），进度在下载线程回调，完成或失败在主线程回调
 */
public class DownloadManager2 {

    /**
     * volatile makes the double-checked lock in getInstance see a fully built instance, not a
     * half-constructed one.
     */
    public static volatile DownloadManager2 instance;

    /**
     * Holds the latest download only. Cancelling it is noticed between chunks.
     */
    public AsyncTask<Void, Void, Exception> task;

    /**
     * One client is shared by every download, so its connection pool and threads are reused.
     */
    public final OkHttpClient client = new OkHttpClient();

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 下载 url 到 dir/fileName；先写入 .tmp 文件，下载完成后改名，取消或失败不会留下不完整的文件
     */
    public void download(final String url, final String dir, final String fileName, final DownloadListener listener) {
        final File target = new File(dir, fileName);
        task = new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... voids) {
                File temp = new File(dir, fileName + ".tmp");
                try {
                    File folder = new File(dir);
                    // The folder is checked for existence first, because mkdirs also returns false
                    // when the folder already exists.
                    if (!folder.exists() && !folder.mkdirs()) {
                        throw new IOException("无法创建目录：" + dir);
                    }
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body becomes an IOException carrying the
                        // HTTP code, handled by the catch below like any other failure.
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("下载失败：" + response.code());
                        }
                        // contentLength is -1 when the server sends no length. In that case no
                        // progress is reported.
                        long total = body.contentLength();
                        long received = 0;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                // Cancellation is only checked after a read returns, so a stalled
                                // read delays it.
                                if (isCancelled()) {
                                    throw new IOException("下载已取消");
                                }
                                out.write(buffer, 0, read);
                                received += read;
                                if (total > 0) {
                                    // For example, 4096 of 16384 bytes gives 0.25. The path is the
                                    // final target's, which does not exist until the rename.
                                    listener.onProgress((float) received / total, total, target.getAbsolutePath());
                                }
                            }
                        }
                    }
                    if (target.exists()) {
                        // An existing file is deleted first, because renameTo may refuse to
                        // overwrite it.
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("无法保存文件：" + target);
                    }
                    return null;
                } catch (Exception e) {
                    // Any failure, cancellation included, deletes the partial temp file. The
                    // exception is returned rather than thrown so that onPostExecute can hand it
                    // to the listener.
                    temp.delete();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                if (e == null) {
                    listener.onComplete(target);
                } else {
                    listener.onError(e);
                }
            }
        };
        // execute uses AsyncTask's serial executor, so a second download waits until the first one
        // finishes.
        task.execute();
    }

    public interface DownloadListener {
        /**
         * @param progress 0 到 1
         */
        void onProgress(float progress, long total, String path);

        void onError(Exception e);

        void onComplete(File file);
    }
}

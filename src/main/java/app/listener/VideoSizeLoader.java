/*
 * Finds the size of a video file from its address and shows it on VideoPlayActivity, in two hops.
 * Mode 0 opens an HTTP connection, reads the content length and formats it. It then posts a new
 * instance in mode 1 carrying the formatted text, which writes it to timelongText on the UI
 * thread. The text field holds the address in mode 0 and the display string in mode 1.
 */
package app.listener;

import android.text.TextUtils;

import com.am1105.duxiuyun.activity.VideoPlayActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public final class VideoSizeLoader implements Runnable {
    public final VideoPlayActivity activity;
    public final String text;
    public final int mode;
    public VideoSizeLoader(VideoPlayActivity activity, String text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void run() {
        VideoPlayActivity activity = this.activity;
        // mode 0 looks up the file size of the url, mode 1 shows the result on the UI thread
        if (mode == 0) {
            String text = this.text;
            // This fallback is shown when the address is empty or malformed, the connection fails,
            // or no length is reported.
            String size = "无法检测";
            if (!TextUtils.isEmpty(text)) {
                URL url = null;
                try {
                    url = new URL(text);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (url != null) {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // getContentLength returns an int, which is -1 when the length header is
                        // absent, and it is widened here to long.
                        long cl = conn.getContentLength();
                        conn.disconnect();
                        // a negative length means the size is unknown
                        if (cl >= 0) {
                            float f;
                            String unit;
                            // Picks the largest unit reached; e.g. 3,145,728 bytes is at least
                            // 1024*1024, so the text becomes 3.00MB.
                            if (cl >= 1024 * 1024 * 1024) {
                                f = (float) cl / (1024 * 1024 * 1024);
                                unit = "GB";
                            } else if (cl >= 1024 * 1024) {
                                f = (float) cl / (1024 * 1024);
                                unit = "MB";
                            } else {
                                f = (float) cl / 1024;
                                unit = "KB";
                            }
                            size = new DecimalFormat(".00").format(f) + unit;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            VideoSizeLoader sizeLoader = new VideoSizeLoader(activity, size, 1);
            // The result is posted only when g0 returns true.
            if (activity.g0()) {
                activity.runOnUiThread(sizeLoader);
            }
        } else {
            activity.timelongText.setText("文件大小：" + text);
        }
    }
}

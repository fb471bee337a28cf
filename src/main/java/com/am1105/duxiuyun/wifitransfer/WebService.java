/*
 * Runs the WiFi book-transfer web server with AndroidAsync: start registers the page, list,
 * download and upload routes and then listens on HTTP_PORT; stop shuts the HTTP server and its
 * socket server down. Uploads arrive as multipart bodies whose parts go through
 * CallbackDispatcher, which is handed this service, so the single uploadInfo is shared by every
 * upload request.
 */
package com.am1105.duxiuyun.wifitransfer;

import android.content.Context;
import android.util.Pair;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.server.AsyncHttpServer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.download.DispatchFactory;
import app.listener.CallbackDispatcher;
import app.listener.MultiTypeDispatcher;
import app.util.WifiTransferPaths;

/**
 * WiFi 传书：在手机上开一个 HTTP 服务，浏览器打开 http://手机IP:HTTP_PORT 上传、下载文件
 * （文件存放在 WifiTransferPaths.transferDir）
 */
public class WebService {

    public static final int HTTP_PORT = 12345;

    public final Context context;
    public final AsyncHttpServer server = new AsyncHttpServer();
    public final AsyncServer asyncServer = new AsyncServer();
    /**
     * 正在上传的文件
     */
    public final UploadInfo uploadInfo = new UploadInfo();

    public WebService(Context context) {
        this.context = context;
    }

    public void start() {
        // 网页
        server.get("/", (request, response) -> {
            // The pair's first value is passed to sendStream as the length of the asset stream.
            Pair<Integer, InputStream> page = AsyncHttpServer.getAssetStream(context, "wifi/index.html");
            response.setContentType("text/html; charset=utf-8");
            response.sendStream(page.second, page.first);
        });
        // 文件列表
        server.get("/files", MultiTypeDispatcher.instance0);
        // 下载
        server.get("/files/.*", DispatchFactory.TYPE_0);
        // 上传：先收到文件名字段，再收到文件内容
        server.post("/files", (request, response) -> {
            MultipartFormDataBody body = (MultipartFormDataBody) request.getBody();
            // Two dispatchers are made: one given the body for each part as it arrives, one given
            // the response for when the request ends.
            body.setMultipartCallback(new CallbackDispatcher(this, body));
            request.setEndCallback(new CallbackDispatcher(this, response));
        });
        // Routes are registered before listening so the first request already finds them.
        server.listen(asyncServer, HTTP_PORT);
    }

    public void stop() {
        server.stop();
        asyncServer.stop();
    }

    public static class UploadInfo {
        public String fileName;
        public File receivedFile;
        public BufferedOutputStream outputStream;
        public long totalSize;

        /**
         * 收到文件名后在传书目录下建文件
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
            // The byte count restarts for each new file.
            totalSize = 0;
            File dir = WifiTransferPaths.transferDir;
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Only the last path segment is kept, so a name such as "a/b/book.epub" is saved as
            // book.epub in the transfer folder; an existing file of that name is overwritten.
            receivedFile = new File(dir, new File(fileName).getName());
            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(receivedFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void write(byte[] data) {
            // Data that comes before a file is open, or after a failed write, is dropped.
            if (outputStream == null) {
                return;
            }
            try {
                outputStream.write(data);
                totalSize += data.length;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                // After a write error the stream is closed and nulled and the partial file
                // deleted, so later chunks of this upload are ignored.
                outputStream = null;
                receivedFile.delete();
            }
        }
    }
}

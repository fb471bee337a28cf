/*
 * Receives chunks of a Wi-Fi upload from the async HTTP server and routes them by type into the
 * web service's uploadInfo. Type 6 appends the raw bytes to the file. Any other type reads the
 * chunk as a URL-encoded file name. Each chunk's bytes are copied into an array before the buffer
 * list is recycled.
 */
package app.server;

import com.am1105.duxiuyun.wifitransfer.WebService;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * WiFi 传书上传的数据回调：type 6 写入文件内容，type 7 读取文件名字段
 */
public final class WebServiceDataCallback implements DataCallback {

    public final WebService webService;
    public final int type;

    public WebServiceDataCallback(WebService webService, int type) {
        this.webService = webService;
        this.type = type;
    }

    @Override
    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        byte[] data = bb.getAllByteArray();
        // The bytes have already been copied into data, so the buffer list can be released before
        // they are used.
        bb.recycle();
        if (type == 6) {
            webService.uploadInfo.write(data);
        } else {
            try {
                // new String uses the platform's default charset, and the percent-decoding then
                // turns "a%20b.txt" into "a b.txt".
                webService.uploadInfo.setFileName(URLDecoder.decode(new String(data), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}

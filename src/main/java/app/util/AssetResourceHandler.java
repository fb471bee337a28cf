/*
 * Serves HTTP on the given port. URIs beginning with /reader or /brioreader are read from the
 * directory given by MediaPickerBuilder's getRootDir, and every other URI is read from the app's
 * bundled assets. serve picks the source and path, opens a stream and returns a fixed-length
 * response typed by getMimeType, and any I/O failure becomes a plain-text 404.
 */
package app.util;

import android.content.Context;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetResourceHandler extends NanoHTTPD {

    public final Context context;

    public AssetResourceHandler(final Context context, final int port) {
        super(port);
        this.context = context;
    }

    @Override
    public Response serve(final IHTTPSession session) {
        String path = session.getUri();
        boolean fromStorage;
        // The labelled block lets the fallback branch break out before fromStorage is set to true,
        // so the variable is definitely assigned on both paths. The prefixes are 7 and 11
        // characters long, so /reader/index.html becomes dist/index.html and /brioreader/a.wasm
        // becomes webgl/a.wasm.
        resolve:{
            if (path.startsWith("/reader")) {
                path = "dist" + path.substring(7);
            } else if (path.startsWith("/brioreader")) {
                path = "webgl" + path.substring(11);
            } else {
                fromStorage = false;
                break resolve;
            }

            fromStorage = true;
        }
        Response response;
        Response.Status status;
        if (fromStorage) {
            try {
                // Both paths are canonicalised before they are compared. A path such as
                // dist/../../x that resolves outside the root, or the root itself, fails the
                // separator-suffixed prefix test and ends as a 404 through the catch below.
                File root = new File(MediaPickerBuilder.getInstance().getRootDir(), ".").getCanonicalFile();
                File file = new File(root, path).getCanonicalFile();
                if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new FileNotFoundException(path);
                }
                InputStream stream = new FileInputStream(file);
                response = newFixedLengthResponse(Response.Status.OK, this.getMimeType(path), stream, stream.available());
            } catch (IOException e) {
                status = Response.Status.NOT_FOUND;
                response = newFixedLengthResponse(status, "text/plain", "404 Not Found");
            }
        } else {
            try {
                // This branch returns directly, so response is only assigned and returned for
                // storage requests.
                InputStream stream = context.getAssets().open(path);
                status = Response.Status.OK;
                return newFixedLengthResponse(status, this.getMimeType(path), stream, stream.available());
            } catch (IOException e) {
                status = Response.Status.NOT_FOUND;
                return newFixedLengthResponse(status, "text/plain", "404 Not Found");
            }
        }

        return response;
    }

    /**
     * Only lower-case suffixes match, so .HTML or .PNG fall through to application/octet-stream,
     * along with unknown types.
     */
    public final String getMimeType(String path) {
        String mimeType;
        if (path.endsWith(".html")) {
            mimeType = "text/html";
        } else if (path.endsWith(".js")) {
            mimeType = "application/javascript";
        } else if (path.endsWith(".css")) {
            mimeType = "text/css";
        } else if (path.endsWith(".png")) {
            mimeType = "image/png";
        } else if (path.endsWith(".unity3d")) {
            mimeType = "application/octet-stream";
        } else if (path.endsWith(".unityweb")) {
            mimeType = "application/octet-stream";
        } else if (path.endsWith(".wasm")) {
            mimeType = "application/wasm";
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            mimeType = "image/jpeg";
        } else {
            mimeType = "application/octet-stream";
        }

        return mimeType;
    }
}

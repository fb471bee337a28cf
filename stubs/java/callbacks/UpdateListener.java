/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): listens to a
 * package download; onCompleted answers whether to install it.
 */
package callbacks;

import java.io.File;

public interface UpdateListener {
    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}

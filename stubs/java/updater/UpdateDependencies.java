/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): the HTTP
 * service the app provides; UpdateOptions is the state of one download handed back to it.
 */
package updater;

public interface UpdateDependencies {
    void download(String url, String path, String fileName, UpdateOptions callback);

    void cancelDownload(String url);

    interface UpdateOptions {
    }
}

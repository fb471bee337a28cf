/*
 * Unpacks a downloaded zip into a folder built from baseDir and folderName, then deletes the zip.
 * Only when every entry has been written does it record prefValue under prefKey, in the preference
 * file also named prefKey. Any failure, including an entry that resolves outside the folder,
 * leaves that preference untouched, so a later version check in MainConfigCallback does not see
 * the new value.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.UserPrefs;

public final class ZipExtractTask implements Runnable {
    public final File zipFile;
    public final String baseDir;
    public final String folderName;
    public final String prefKey;
    public final String prefValue;

    public ZipExtractTask(File zipFile, String baseDir, String folderName, String prefKey, String prefValue) {
        this.zipFile = zipFile;
        this.baseDir = baseDir;
        this.folderName = folderName;
        this.prefKey = prefKey;
        this.prefValue = prefValue;
    }

    @Override
    public final void run() {
        ZipExtractTask task = ZipExtractTask.this;
        String absolutePath = task.zipFile.getAbsolutePath();
        String outputPath = androidx.fragment.app.x_2.a(task.baseDir, "/", task.folderName, "/");
        File f = new File(outputPath);
        // b becomes true only when getNextEntry returns null after a full pass; every break before
        // that leaves it false.
        boolean b = false;
        // If the folder neither exists nor can be created, no extraction runs, the zip is still
        // deleted and nothing is recorded.
        if ((f.exists() || f.mkdirs())) {
            try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(absolutePath)))) {
                // The trailing separator makes the prefix test match only paths inside the folder,
                // not a sibling whose name shares its start. For example, a folder resolving to
                // /d/abc gives the prefix /d/abc/, which /d/abcd/x does not match.
                String outputDir = f.getCanonicalPath() + File.separator;
                byte[] buffer = new byte[4096];
                while (true) {
                    ZipEntry zipEntry = zipInputStream.getNextEntry();
                    if (zipEntry == null) {
                        b = true;
                        break;
                    }
                    File file = new File(outputPath, zipEntry.getName());
                    // entries must stay inside the output folder
                    if (!file.getCanonicalPath().startsWith(outputDir)) {
                        // This stops the whole extraction with b false, and files already written
                        // stay in place.
                        break;
                    }
                    if (zipEntry.isDirectory()) {
                        if (!file.exists() && !file.mkdirs()) {
                            break;
                        }
                    } else if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
                        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                            int read;
                            // Reads from a ZipInputStream return only the current entry's data, so
                            // this loop ends at the entry's end.
                            while ((read = zipInputStream.read(buffer)) > 0) {
                                bufferedOutputStream.write(buffer, 0, read);
                            }
                        }
                    } else break;
                    zipInputStream.closeEntry();
                }
            } catch (IOException e) {
                // An I/O error at any point marks the run as failed.
                b = false;
                e.printStackTrace();
            }
        }
        // The zip is deleted whether or not extraction succeeded.
        task.zipFile.delete();
        if (b) {
            Context context = UserPrefs.getInstance().context;
            SharedPreferences.Editor edit = context.getSharedPreferences(task.prefKey, 0).edit();
            // Removing and then putting the same key in one editor just overwrites the value, and
            // apply writes it asynchronously.
            edit.remove(task.prefKey).putString(task.prefKey, task.prefValue);
            edit.apply();
        }
    }
}

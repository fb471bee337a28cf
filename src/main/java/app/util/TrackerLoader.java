/*
 * Runs once on the thread SizeTracker starts. It sums file lengths and counts the files in the
 * cache directory, seeds each file's access time from its modification time, and then replaces the
 * tracker's totals.
 */
package app.util;

import java.io.File;

public class TrackerLoader implements Runnable {

    public final FileCache.SizeTracker tracker;

    public TrackerLoader(FileCache.SizeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        int size = 0;
        int count = 0;
        File[] cachedFiles;

        cachedFiles = tracker.cacheDir.listFiles();
        // listFiles returns null when the directory cannot be listed; the totals then stay
        // unchanged.
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                size += cachedFile.length();
                count++;
                tracker.lastModified.put(cachedFile, cachedFile.lastModified());
            }
            tracker.totalSize.set(size);
            tracker.fileCount.set(count);
        }
    }
}

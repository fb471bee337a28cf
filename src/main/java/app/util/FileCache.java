/*
 * Keeps a cache of byte blobs and serialized objects as files in one directory, limited in total
 * bytes and file count, and evicts the least recently used file when a new write would pass either
 * limit. Each directory gets one instance per process, holding a SizeTracker whose background
 * loader seeds total size, file count and access times from the files already on disk. putBytes
 * and putAsObject write the file and then record it. getAsObject touches the file, checks an
 * optional expiry header and deserializes the rest. Every read, write and eviction updates the
 * tracker's counters and access map.
 */
package app.util;

import android.content.Context;
import android.os.Process;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {

    /**
     * Instances are keyed by absolute cache path plus process id, so each process builds its own
     * tracker for the same directory.
     */
    public static Map<String, FileCache> instances = new HashMap<>();
    public SizeTracker tracker;

    public FileCache(File cacheDir, long max_size, int max_count) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        tracker = new SizeTracker(cacheDir, max_size, max_count);
    }

    /**
     * Returns the instance for the ACache folder under the app cache dir, creating it on first use
     * with a 50,000,000-byte limit and a count limit of Integer.MAX_VALUE.
     */
    public static FileCache getInstance(Context context) {
        File cacheDir = new File(context.getCacheDir(), "ACache");
        FileCache imageCache = instances.get(cacheDir.getAbsoluteFile() + "_" + Process.myPid());
        if (null == imageCache) {
            imageCache = new FileCache(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
            instances.put(cacheDir.getAbsolutePath() + "_" + Process.myPid(), imageCache);
        }
        return imageCache;
    }

    public static class SizeTracker {

        /**
         * Maps each tracked file to its last access time in milliseconds. Iterating it must hold
         * the map's own lock, as evictOldest does.
         */
        public final Map<File, Long> lastModified = Collections.synchronizedMap(new HashMap<File, Long>());
        public final AtomicLong totalSize;
        public final AtomicInteger fileCount;
        public final long maxSize;
        public final int maxCount;
        public File cacheDir;

        /**
         * The counters start at zero and are overwritten by TrackerLoader once its scan on the new
         * thread finishes.
         */
        public SizeTracker(File dir, long max_size, int max_count) {
            this.cacheDir = dir;
            maxSize = max_size;
            maxCount = max_count;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            new Thread(new TrackerLoader(this)).start();
        }

        /**
         * Makes room for a file that has just been written, then accounts for it. The count loop
         * evicts until one more file fits. The size loop then evicts oldest files until current
         * size plus the new length fits, or nothing is left to evict. Example: maxSize 100, total
         * 90, new file 30, oldest file 40: one eviction leaves 50, 50 + 30 = 80 fits, and the
         * total ends at 80.
         */
        public static void recordFile(SizeTracker tracker, File file) {
            int count = tracker.fileCount.get();
            while (count + 1 > tracker.maxCount) {
                long ret = tracker.evictOldest();
                tracker.totalSize.addAndGet(-ret);
                count = tracker.fileCount.addAndGet(-1);
            }
            tracker.fileCount.addAndGet(1);

            long fileLength = file.length();
            long size = tracker.totalSize.get();
            while (size + fileLength > tracker.maxSize) {
                if (tracker.lastModified.isEmpty()) {
                    break;
                }
                long ret = tracker.evictOldest();
                size = tracker.totalSize.addAndGet(-ret);
            }
            tracker.totalSize.addAndGet(fileLength);

            // The file joins the access map only after both loops, so it cannot be chosen for its
            // own eviction.
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            tracker.lastModified.put(file, now);
        }

        /**
         * Marks the key's file as just used, both on disk and in the map, so evictOldest treats it
         * as newest. It does not check that the file exists.
         */
        public final File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            lastModified.put(file, now);
            return file;
        }

        /** Takes a file that is gone or about to be rewritten out of the counts and the access times. */
        public final void forget(File file, long length) {
            totalSize.addAndGet(-length);
            fileCount.addAndGet(-1);
            lastModified.remove(file);
        }

        /**
         * Names the file by the key's hashCode in decimal. Keys with equal hash codes therefore
         * share one file, and negative hashes give names starting with a minus sign.
         */
        public final File fileFor(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }

        /**
         * Deletes the file with the smallest access time and returns the length read before
         * deletion, or 0 when nothing is tracked. On ties the first entry met in iteration wins.
         * Callers subtract the returned value from totalSize themselves.
         */
        public final long evictOldest() {
            if (lastModified.isEmpty()) {
                return 0;
            }

            Set<Map.Entry<File, Long>> entries = lastModified.entrySet();
            File leastRecentFile;
            synchronized (lastModified) {
                leastRecentFile = null;
                Long leastRecentTimestamp = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (leastRecentFile == null) {
                        leastRecentFile = entry.getKey();
                        leastRecentTimestamp = entry.getValue();
                    } else {
                        Long calledTimestamp = entry.getValue();
                        if (calledTimestamp < leastRecentTimestamp) {
                            leastRecentFile = entry.getKey();
                            leastRecentTimestamp = calledTimestamp;
                        }
                    }
                }
            }
            long fileSize = leastRecentFile.length();
            if (leastRecentFile.delete()) {
                lastModified.remove(leastRecentFile);
            }
            return fileSize;
        }
    }

    /**
     * Returns the deserialized object for key. It returns null when the file is missing, expired
     * or unreadable, or when its bytes are not a valid serialized stream; every exception is
     * printed and turned into null.
     */
    public Object getAsObject(String key) {
        byte[] data = null;
        RandomAccessFile accessFile = null;
        try {
            File file = tracker.fileFor(key);
            if (!file.exists()) {
                return null;
            }
            // Touching before reading moves the entry to the newest position in the eviction
            // order.
            tracker.touchFile(key);
            accessFile = new RandomAccessFile(file, "r");
            int len = (int) accessFile.length();
            data = new byte[len];
            accessFile.read(data);
            // An expired file is closed, deleted and then taken out of the tracker's size, count
            // and access map.
            if (CacheHeaderUtil.isExpired(data)) {
                if (accessFile != null) {
                    try {
                        accessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long expiredLength = file.length();
                if (file.delete()) {
                    tracker.forget(file, expiredLength);
                }
                return null;
            } else {
                // 去掉头部信息
                if (CacheHeaderUtil.hasHeader(data)) {
                    // Drops the header up to and including its first space, leaving only the
                    // serialized payload.
                    int headerIndex = CacheHeaderUtil.indexOfChar(data, ' ');
                    data = CacheHeaderUtil.copyRange(data, headerIndex + 1, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Serializes value with Java serialization and stores the bytes unchanged through putBytes,
     * with no expiry header. If serialization throws, the exception is printed and putBytes is not
     * called.
     */
    public void putAsObject(String key, Serializable value) {
        ByteArrayOutputStream baos;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();

            putBytes(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Overwrites the key's file with value. An existing file is first removed from the counts, so
     * recordFile does not count it twice. recordFile runs in finally, even after a failed write.
     */
    public void putBytes(String key, byte[] value) {
        File file = tracker.fileFor(key);
        if (file.exists()) {
            tracker.forget(file, file.length());
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            SizeTracker.recordFile(tracker, file);
        }
    }

    /**
     * Parses an optional header at the start of stored bytes: 13 digits of save time in
     * milliseconds, a '-' at index 13, the lifetime in seconds, then a space before the payload.
     */
    public static class CacheHeaderUtil {

        /**
         * 判断是否过期
         */
        public static boolean isExpired(byte[] data) {
            // Reports expiry only for data with a header. Example: header "0000000001000-5 " gives
            // a save time of 1000 after leading zeros are stripped and a lifetime of 5 seconds, so
            // the data counts as expired once the clock passes 6000 ms.
            boolean result = false;
            // 检测是否保存有过期时间
            String[] strInfo;
            if (hasHeader(data)) {
                strInfo = new String[]{
                        new String(copyRange(data, 0, 13)), //第14个字节为"-"
                        new String(copyRange(data, 14, indexOfChar(data, ' '))) //后面的字节为存活时间，读取直到空格
                };
            } else {
                strInfo = null;
            }
            if (strInfo != null && strInfo.length == 2) {
                String saveTimeStr = strInfo[0];
                while (saveTimeStr.startsWith("0")) {
                    saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
                }
                long preciseMillis = Long.valueOf(saveTimeStr);
                long durationSEC = Long.valueOf(strInfo[1]);
                if (System.currentTimeMillis() > preciseMillis + durationSEC * 1000) {
                    // 已经过期
                    result = true;
                }
            }
            return result;
        }

        /**
         * Copies original[from, to) like Arrays.copyOfRange. It throws when from > to and pads
         * with zero bytes when to runs past the end.
         */
        public static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        public static boolean hasHeader(byte[] data) {
            // Requires more than 15 bytes, '-' at index 13 and a first space after index 14, so
            // the lifetime field has at least one byte.
            return data != null && data.length > 15 && data[13] == '-' && indexOfChar(data, ' ') > 14;
        }

        /**
         * Returns the first index whose byte equals c, or -1. Bytes compare as signed values, so
         * only characters below 128 can ever match.
         */
        public static int indexOfChar(byte[] data, char c) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }
            return -1;
        }

    }
}

/*
 * Keeps one device id across runs by caching it in memory and in a properties file under external
 * storage, and checks the write-storage permission. getDeviceUUID returns the cached id if it has
 * one, or else reads the file, or else makes a new id. writeUUIDToFile then writes that new id on
 * ExecutorHelper's scheduled thread after a 3-second delay and tries again if the write fails. The
 * id and the attempt counter are static state shared by these methods.
 */
package com.aliyun.android.libqueen.aiobasic.helper;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;
import java.util.UUID;

@Keep
public class BizHelper {

    /**
     * Cached id; once it is non-empty, it is returned without reading the file.
     */
    private static String sDeviceUUID;

    private static final int MAX_WRITE_COUNT = 10;
    private static final String UUID_FILE = "alivc_data.txt";
    private static final String UUID_DIR = "AlivcData";
    private static final String UUID_PROP = "UUID";
    /**
     * Write attempts made for the current id; it is reset each time a new id is made and compared
     * against MAX_WRITE_COUNT.
     */
    private static int sWriteUUIDCount = 0;

    public static boolean checkWriteFilePermission() {
        int result = -1;
        Context context = ContextManager.getContext();
        if (context != null) {
            result = context.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid());
        }
        // 0 is PackageManager.PERMISSION_GRANTED; with no context, the -1 default makes this
        // false.
        return result == 0;
    }

    @Keep
    public synchronized static String getDeviceUUID() {
        if (!TextUtils.isEmpty(sDeviceUUID)) {
            return sDeviceUUID;
        }
        final File dir = new File(Environment.getExternalStorageDirectory(), UUID_DIR);
        // true when the directory already exists or could be created
        boolean created = true;
        final File file = new File(dir, UUID_FILE);
        if (!dir.exists()) {
            created = dir.mkdir();
        }
        // If the directory could not be made, reading is skipped and a new id is made. A failure
        // to read or parse the file is swallowed the same way and leaves sDeviceUUID empty.
        if (created) {
            try {
                Properties properties = new Properties();
                FileReader reader = new FileReader(file);
                try {
                    properties.load(reader);
                } finally {
                    reader.close();
                }
                sDeviceUUID = properties.getProperty(UUID_PROP);
            } catch (Throwable ignore) {
            }
        }
        if (TextUtils.isEmpty(sDeviceUUID)) {
            // A random UUID is 36 characters; dropping its 4 hyphens leaves 32 hex digits.
            sDeviceUUID = UUID.randomUUID().toString().replace("-", "");
            sWriteUUIDCount = 0;
            writeUUIDToFile(file, sDeviceUUID);
        }
        return sDeviceUUID;
    }

    @Keep
    public static String getWriteFilePermission() {
        return checkWriteFilePermission() ? "1" : "0";
    }

    private static void writeUUIDToFile(final File file, final String uuid) {
        if (file == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        ExecutorHelper.getInstance().submitDelay(new Runnable() {
            @Override
            public void run() {
                boolean created = false;
                try {
                    if (!file.exists()) {
                        created = file.createNewFile();
                    } else {
                        created = true;
                    }
                    Properties properties = new Properties();
                    properties.setProperty(UUID_PROP, uuid);
                    if (created) {
                        FileWriter writer = new FileWriter(file);
                        try {
                            properties.store(writer, null);
                        } finally {
                            writer.close();
                        }
                    }
                } catch (Throwable ignore) {
                    created = false;
                }
                // The count also includes successful attempts, so with MAX_WRITE_COUNT at 10 there
                // are at most 10 attempts, each 3 seconds after the last.
                sWriteUUIDCount++;
                // retry a limited number of times when writing failed
                if (!created && sWriteUUIDCount < MAX_WRITE_COUNT) {
                    writeUUIDToFile(file, uuid);
                }
            }
        }, 3000);
    }
}

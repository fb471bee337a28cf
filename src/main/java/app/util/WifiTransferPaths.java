/*
 * Names a WifiTransfer folder at the root of external storage, fixed once when the class loads;
 * the File is only a path, and nothing here creates the folder.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class WifiTransferPaths {
    public static final File transferDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WifiTransfer");
}

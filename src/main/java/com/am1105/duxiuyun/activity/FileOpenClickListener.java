/*
 * Click handler tied to one received file name; on click it builds a File for that name inside the
 * transfer folder from WifiTransferPaths.transferDir.
 */
package com.am1105.duxiuyun.activity;

import android.view.View;

import java.io.File;

import app.util.WifiTransferPaths;

public class FileOpenClickListener implements View.OnClickListener {
    public final String fileName;

    public FileOpenClickListener(WIFITransferActivity.FileAdapter owner, String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        File receiveFileFolder = WifiTransferPaths.transferDir;
        File file = new File(receiveFileFolder, fileName);

    }
}

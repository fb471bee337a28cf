/*
 * Adds nothing to ConfirmDialog: the constructor forwards all seven arguments unchanged.
 */
package app.util;

import android.content.Context;

import dialog.ConfirmDialog;

public class DownloadTaskImpl extends ConfirmDialog {
    public DownloadTaskImpl(Context context, String str, String str2, String str3, String str4, int i, ConfirmDialog.ConfirmCallback callback) {
        super(context, str, str2, str3, str4, i, callback);
    }
}

/*
 * Part of the stand-in for Aliyun's AUI live-interaction kit (maven.aliyun.com only): builds bottom sheets.
 */
package com.aliyun.aliinteraction.uikit.uibase.util;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDialogUtil {

    /** A bottom sheet showing the layout. */
    public static BottomSheetDialog create(Context context, int layoutId) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(layoutId);
        return dialog;
    }
}

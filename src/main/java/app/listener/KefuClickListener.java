/*
 * Saves the qrimg view of KefuActivity as an image when storage permission is already granted.
 * Otherwise it calls q0 with photo_permission1 and asks for write and read external storage.
 * Nothing in this listener repeats the save after the request, so a further tap is needed.
 */
package app.listener;

import android.Manifest;
import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.KefuActivity;

import androidx.core.app.ActivityCompat;
import app.util.AppUtils;
import app.util.PermissionUtil;

public class KefuClickListener implements View.OnClickListener {

    public final KefuActivity kefuActivity;

    public KefuClickListener(KefuActivity kefuActivity) {
        this.kefuActivity = kefuActivity;
    }

    @Override
    public void onClick(View v) {
        if (PermissionUtil.hasStoragePermission(kefuActivity.b)) {
            AppUtils.saveViewAsImage(kefuActivity.b,kefuActivity.findViewById(R.id.qrimg));
        } else {
            kefuActivity.q0(R.string.photo_permission1);
            // Android hands 11 back as the requestCode in the activity's permission result
            // callback, which is how that answer can be matched to this tap.
            ActivityCompat.requestPermissions(kefuActivity.b, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
        }
    }
}

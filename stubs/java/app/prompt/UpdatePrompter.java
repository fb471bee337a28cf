/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported
 * from here): the default prompter. A dialog shows the new version and its notes; "立即更新"
 * downloads it through the manager, and "以后再说" is offered only when the update is not forced.
 */
package app.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.xuexiang.xupdate.a_2;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;

import callbacks.UpdateListener;

public class UpdatePrompter {

    public UpdatePrompter() {
    }

    public UpdatePrompter(FragmentManager fragmentManager) {
    }

    public void showPrompt(UpdateEntity entity, a_2 manager, PromptEntity prompt) {
        Context context = manager.builder.a;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("立即更新", (d, which) -> download(context, entity, manager));
        if (!entity.isForce()) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    private void download(Context context, UpdateEntity entity, a_2 manager) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(!entity.isForce());
        progress.show();
        manager.download(entity, new UpdateListener() {
            @Override
            public void onProgress(float fraction, long total) {
                progress.setProgress(Math.round(fraction * 100));
            }

            @Override
            public boolean onCompleted(File file) {
                progress.dismiss();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                progress.dismiss();
            }
        });
    }
}

/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): the update
 * manager (obfuscated a_2) and its builder c_2. i() asks the builder's checker for the new version;
 * when there is one, the prompter shows it, and download() fetches the package through the global
 * HTTP service, reporting progress in a notification, then installs it.
 */
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.DownloadService;

import app.prompt.UpdatePrompter;
import callbacks.UpdateListener;
import install.ApkInstaller;
import update.UpdateChecker;
import updater.UpdateDependencies;

public class a_2 {
    public final c_2 builder;

    public a_2(c_2 builder, Object unused) {
        this.builder = builder;
    }

    /** Checks for an update and prompts when there is one. */
    public void i() {
        try {
            builder.e.checkUpdateAsync(builder.b, new a_2$b(this));
        } catch (Exception e) {
            ApkInstaller.reportError(2000, e.getMessage());
        }
    }

    void onChecked(UpdateEntity entity) {
        if (entity != null && entity.isHasUpdate()) {
            builder.k.showPrompt(entity, this, builder.j);
        }
    }

    /** Downloads the package of entity into the builder's cache folder. */
    public void download(UpdateEntity entity, UpdateListener listener) {
        DownloadService service = new DownloadService(builder.a.getApplicationContext());
        DownloadService.b_2 options = new DownloadService.b_2(service, entity, listener);
        service.start();
        String url = entity.getDownloadUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        builder.d.download(url, builder.m, fileName.isEmpty() ? "update.apk" : fileName, options);
    }

    public static class c_2 {
        public Context a;
        public String b;
        public UpdateDependencies d;
        public UpdateChecker e;
        public PromptEntity j = new PromptEntity();
        public UpdatePrompter k;
        public String m;

        public c_2(Context context) {
            a = context;
            d = b_2.a().e;
        }
    }
}

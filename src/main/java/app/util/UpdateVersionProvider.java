/*
 * Answers update checks from a VersionBean already in hand; both check methods ignore the url they
 * receive. Each builds an entity that always reports an update, with the force flag, version name
 * and download URL taken from the bean. The synchronous check uses the bean's memo as the update
 * text, while the asynchronous one uses a fixed message and hands the entity to the cast callback.
 * Background updates are reported as unsupported.
 */
package app.util;

import com.am1105.duxiuyun.bean.VersionBean;
import com.xuexiang.xupdate.a_2$b;
import com.xuexiang.xupdate.entity.UpdateEntity;

import updatecallback.UpdateCallback;
import update.UpdateChecker;

public class UpdateVersionProvider implements UpdateChecker {

    public VersionBean versionBean;

    public UpdateVersionProvider(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public UpdateEntity checkUpdate(String url) throws Exception {
        return new UpdateEntity()
                .setHasUpdate(true)
                .setForce(versionBean.forceUpdate)
                .setVersionName(versionBean.versionName)
                .setUpdateContent(versionBean.memo)
                .setDownloadUrl(versionBean.downloadUrl);
    }

    @Override
    public void checkUpdateAsync(String url, UpdateCallback updateCallback) throws Exception {
        UpdateEntity updateEntity = new UpdateEntity()
                .setHasUpdate(true)
                .setForce(versionBean.forceUpdate)
                .setVersionName(versionBean.versionName)
                .setUpdateContent("已为您准备新的版本。 新版本体验更加流畅， 快去体验吧！")
                .setDownloadUrl(versionBean.downloadUrl);
        ((a_2$b) updateCallback).a(updateEntity);
    }

    @Override
    public boolean isSupportBackgroundUpdate() {
        return false;
    }
}

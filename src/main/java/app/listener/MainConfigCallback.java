/*
 * Serves two callbacks for the main screen. onResponse handles request 1105: it reads the first
 * config value as a download URL. When the string stored under liveId differs from the app's
 * version code, it removes the anchorId folder and old zip and downloads again through
 * ResDownloadCallback, whose extraction later stores the new version code under that same key.
 * onCall records the last live id and anchor id on success, or hands the message to r0 on failure.
 */
package app.listener;

import com.alibaba.fastjson.JSON;
import com.alivc.auicommon.common.base.callback.Callbacks;
import com.alivc.auicommon.common.base.util.CommonUtil;
import com.aliyun.aliinteraction.uikit.uibase.util.LastLiveSp;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.bean.SystemConfigBean;

import java.io.File;

import app.util.DownloadManager2;
import app.util.MediaPickerBuilder;
import app.util.UserPrefs;
import domain.DomainUtils;
import text.StringFormatter;
import callback.ResponseCallback;
import zuo.biao.library.base.BaseActivity;

public final class MainConfigCallback implements ResponseCallback, Callbacks.Lambda.CallbackWrapper {
    /**
     * The target is held as Object so one class can serve both constructors. onCall casts it to
     * BaseActivity and onResponse casts it to MainActivity, so onResponse needs an instance built
     * with a MainActivity.
     */
    public final Object target;
    /**
     * In onResponse, liveId names the preference file and key that hold the stored version, and
     * anchorId names the resource folder and zip. In onCall they are the ids written to
     * LastLiveSp.
     */
    public final String liveId;
    public final String anchorId;
    public MainConfigCallback(MainActivity activity, String liveId, String anchorId) {
        this.target = activity;
        this.liveId = liveId;
        this.anchorId = anchorId;
    }

    public MainConfigCallback(BaseActivity activity, String liveId, String anchorId) {
        this.target = activity;
        this.liveId = liveId;
        this.anchorId = anchorId;
    }

    @Override
    public void onCall(boolean success, @org.jetbrains.annotations.Nullable Object result, @org.jetbrains.annotations.Nullable String message) {
        BaseActivity activity = (BaseActivity) this.target;
        String liveId = this.liveId;
        String anchorId = this.anchorId;
        // The result is cast to String, so the caller must supply a String or null.
        String newLiveId = (String) result;
        activity.c0();
        if (success) {
            LastLiveSp sp = LastLiveSp.INSTANCE;
            // A null liveId given at construction is replaced by the id returned in the result,
            // while a non-null liveId takes precedence over the result.
            if (liveId == null) {
                liveId = newLiveId;
            }
            sp.setLastLiveId(liveId);
            sp.setLastLiveAnchorId(anchorId);
        } else {
            activity.r0(message);
        }
    }

    @Override
    public void onResponse(int i, String response, Boolean success) {
        MainActivity activity = (MainActivity) this.target;
        String liveId = this.liveId;
        String anchorId = this.anchorId;
        if (i == 1105 && success) {
            SystemConfigBean tSystemConfigBean = JSON.parseObject(response, SystemConfigBean.class);
            // A null bean, null data or empty data list skips the update check altogether.
            if (!(tSystemConfigBean == null || tSystemConfigBean.getData() == null || tSystemConfigBean.getData().isEmpty())) {
                String value = tSystemConfigBean.getData().get(0).getValue();
                // Both the preference file and the key are liveId, the same pair that
                // ZipExtractTask writes after a successful extraction.
                String cs = UserPrefs.getInstance().context.getSharedPreferences(liveId, 0).getString(liveId, "");
                String versionCode = CommonUtil.getVersionCode(activity.b);
                if (!versionCode.equals(cs)) {
                    String s = MediaPickerBuilder.getInstance().getDownloadDir().getAbsolutePath();
                    String s2 = StringFormatter.format(anchorId, ".zip");
                    DomainUtils.deleteFile(new File(s, anchorId));
                    File file = new File(s, s2);
                    // The old zip is deleted only if present, so the download writes a fresh file
                    // named s2.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The callback carries anchorId, the download directory, liveId and the
                    // version code, so a successful extraction can record which version was
                    // installed.
                    DownloadManager2.getInstance().download(value, s, s2, new ResDownloadCallback(activity, anchorId,s,liveId,versionCode,s2));
                }
            }
        }

    }
}

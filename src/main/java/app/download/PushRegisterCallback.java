/*
 * Receives push registration results and ignores them: the constructor keeps nothing and both
 * callbacks are empty.
 */
package app.download;

import com.alibaba.sdk.android.push.CommonCallback;
import com.am1105.duxiuyun.MainApplication;

public class PushRegisterCallback implements CommonCallback{
    public PushRegisterCallback(MainApplication application) {
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onFailed(String s, String s1) {
    }
}

/*
 * Broadcast receiver bound to MainActivity. On any broadcast it receives, it registers the app id
 * string with the activity's IWXAPI instance and ignores the intent's contents.
 */
package app.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.am1105.duxiuyun.activity.MainActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

import app.util.WifiTransferPaths;

public class WxRegisterReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public WxRegisterReceiver(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI iwxapi = this.activity.wxApi;
        File file = WifiTransferPaths.transferDir;
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}

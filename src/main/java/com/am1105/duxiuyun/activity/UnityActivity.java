/*
 * Shows an animated loading indicator until unityLibInitComplete is called, then either runs a
 * registered callback or launches MainActivity and sends this task to the back. Static fields hold
 * the parent layout, the loading view and the current instance, so static calls such as
 * closeUnityModule can reach the live activity; onCreate must run before those fields are usable.
 * Other public methods answer queries with fixed values or values read from ApiClient, ApiPaths,
 * AppUtils and OpenItemAction, and openResProgress broadcasts a close action once progress reaches
 * 100.
 */
package com.am1105.duxiuyun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.OpenItemAction;

import app.api.ApiClient;
import app.util.ApiPaths;
import app.util.AppUtils;

public class UnityActivity extends Activity {
    /**
     * Static so other code can reach the layout without an activity reference; each new instance
     * replaces it in onCreate.
     */
    public static RelativeLayout mParent;
    public static View loadingView;
    public TextView loadingPointText;
    /**
     * Step counter for the dot animation, cycling 1, 2, 3 and back to 1.
     */
    public int number = 1;
    /**
     * Read by the dot handler to decide whether to reschedule; being static, it stays true for
     * later instances in the same process.
     */
    private static boolean mIsinit;
    private static String mOpenUrl;
    /**
     * When non-null, it replaces the default MainActivity launch on init completion.
     */
    private static Runnable initOverListener;
    /**
     * Latest created instance, used by closeUnityModule and as the broadcast context in
     * openResProgress.
     */
    private static Activity mActivity;

    private static ProgressDialog progressDialog;


    /**
     * The flag is set before the UI work is posted, so the next dot tick already sees it and stops
     * rescheduling.
     */
    public void unityLibInitComplete(){
        mIsinit = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                if(initOverListener != null){
                    initOverListener.run();
                    // With a listener, this return also skips the transition override and
                    // moveTaskToBack.
                    return;
                }else startActivity(new Intent(UnityActivity.this, MainActivity.class));
                UnityActivity.this.overridePendingTransition(0, 0);
                // Backgrounds the whole task instead of finishing, so this activity stays alive.
                moveTaskToBack(true);

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_unity);
        mParent = (RelativeLayout) findViewById(R.id.UnityView);

        loadingView = View.inflate(this,R.layout.view_unitylib_init_pre,null);
        TextView unitylibInitText = (TextView) loadingView.findViewById(R.id.initText);
        loadingPointText = (TextView) loadingView.findViewById(R.id.initPoint);
        // The -1 values are MATCH_PARENT for width and height, so the loading view covers the
        // whole layout.
        mParent.addView(loadingView,-1,-1);
        // Starts the animation with what 0; the handler keeps re-sending the same what.
        loadingTextPointHandler.sendEmptyMessage(0);

        mActivity = this;
    }

    public static void closeUnityModule() {
        // Does nothing when no instance has been created yet.
        if (mActivity != null) mActivity.finish();
    }

    // Cycles the loading dots every 400 ms until the Unity library reports it is ready
    private Handler loadingTextPointHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Example: number 1 shows "." and becomes 2, 2 shows ".." and becomes 3, 3 shows "..."
            // and resets to 1.
            if(number % 3 == 1){
                loadingPointText.setText(".");
                number++;
            }else if(number % 3 == 2){
                loadingPointText.setText("..");
                number++;
            }else{
                loadingPointText.setText("...");
                number = 1;
            }
            // Once mIsinit is true no new tick is queued, though a tick already queued still runs
            // once.
            if(!mIsinit){
                loadingTextPointHandler.sendEmptyMessageDelayed(what,400);
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids suppress the closing transition.
        overridePendingTransition(0, 0);
    }

    public void closeUnity() {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }
        });
        // Runs at once on the calling thread, not inside the posted runnable.
        moveTaskToBack(true);
    }

    public void openQRcodeView() {
    }

    public void setResBlackBgShow() {
    }

    public static void open(String token) {

    }

    public String getUserToken(){
        return ApiClient.token;
    }

    public String getCardbookJson(){
        return "";
    }

    public void jump2MemPage(){
    }

    public String getdeviceId(){
        return "1";
    }

    public String getBaseUrl(){
        String notifyUrl = ApiPaths.alipayNotifyUrl;
        return ApiPaths.baseUrl;
    }

    public boolean debugModel(){
        String notifyUrl = ApiPaths.alipayNotifyUrl;
        return false;
    }

    public String getAppVersion(){
        return AppUtils.getAppVersionName(this);
    }

    /**
     * Returns, rather than sets, the name held in OpenItemAction.mOpenResNam.
     */
    public String setResName(){
        return OpenItemAction.mOpenResNam;
    }

    public int getResourceId(){
        return -1;
    }

    public int getResourcePlanId(){
        return 0;
    }

    public void downloadFile(String name, String size, String url){
    }

    public void downloadComplete(){
    }

    public boolean isHuaWeiDevice() {
        // Case-insensitive, so any casing of either brand string counts.
        return Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor");
    }

    public boolean isAndoridTv() {
        return false;
    }

    public void shareResource(String type){
    }

    public void diaoqiWXpay(String orderinfo,String price,String orderId){
    }

    public void wxPay(String orderinfo,String price,String orderId,String extra){
    }

    public boolean dontShowAr(){
        return false;
    }

    public void openResProgress(int progress){
        // Only exactly 100 triggers the broadcast; any other value does nothing.
        if(progress == 100) runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.sendBroadcastAction(mActivity, "ACTION_CLOSE_RES_LOAD_PAGE");
            }
        });

    }


    public void androidShare(String orderinfo,String price,String orderId){

    }

    public void ZFBPay(String orderinfo,String price,String orderId){

    }

}

/*
 * Runs the app's main screen: a bottom bar of five nav items, each tied by its label to a fragment
 * in fragmentMap, with one fragment shown at a time through selectNavItem. onCreate first sets up
 * the audio player, update checks, push, WeChat and a local HTTP server, then builds the nav bar,
 * so fragmentMap must exist before createNavItem fills it. Server replies reach onResponse by
 * request code: 1043 may open an update prompt, and 1012 parses a user that is passed to
 * UserInfoObservable. b0 stores a user, shows the xuexi or jiaoxue tab to match the user type and
 * hands the user to every fragment, while actionReceiver turns named broadcasts into tab clicks
 * and list refreshes.
 */
package com.am1105.duxiuyun.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alivc.auicommon.common.roombase.Const;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.NavItemBean;
import com.am1105.duxiuyun.bean.VersionBean;
import com.google.android.exoplayer2.ExoPlayer;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xupdate.entity.UpdateError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.api.ApiClient;
import app.api.BookApi;
import app.api.UserApi;
import callback.ResponseCallback;
import app.download.DispatchFactory;
import app.download.PushRegisterCallback;
import app.download.UpdateModule;
import app.fragment.BaseStateFragment;
import app.fragment.ChildColumnFragment;
import app.fragment.JiaoCaiFragment;
import app.fragment.MineFragment;
import app.fragment.MyCoursePagerFragment;
import app.fragment.StudyTabFragment;
import app.fragment.TeacherPagerFragment;
import app.listener.MainConfigCallback;
import app.listener.NavItemClickListener;
import app.listener.WxRegisterReceiver;
import app.player.MusicPlayerController;
import app.player.MusicPlayerHolder;
import app.prompt.UpdatePrompter;
import util.JsonUtils;
import util.StringUtils;
import logging.UpdateLogger;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.AssetResourceHandler;
import app.util.UpdateVersionProvider;
import app.util.UserPrefs;
import app.util.WifiTransferPaths;

import zuo.biao.library.base.BaseBroadcastReceiver;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.observer.UserInfoObservable;

/**
 * 项目主页面
 */
public class MainActivity extends CommonBackTitleActivity implements ResponseCallback, View.OnClickListener {
    /**
     * The fragment now on screen; selectNavItem hides it on a switch, and updateNavForUserType
     * checks its type to decide whether to move tabs.
     */
    public Fragment currentFragment = null;

    /**
     * A plain explicit intent for this activity, carrying no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    //导航视图
    public LinearLayout navLayout;

    //fragment
    public FragmentTransaction fragmentTransaction;

    /**
     * Keyed by the nav label passed to createNavItem; LinkedHashMap keeps insertion order, so
     * every loop over it visits fragments in tab order.
     */
    public Map<String, BaseStateFragment> fragmentMap;

    /*
     * 当前登录用户
     */
    public static UserInfoBean currentUser;

    //导航栏名称文字列表
    public List<TextView> navNameViews;

    //导航栏图标列表
    public List<ImageView> navIconViews;
    public RelativeLayout errorLayout;

    /**
     * Created and registered in onCreate with the same app id in both calls.
     */
    public IWXAPI wxApi;

    @Override
    public void onClick(View v) {
        // Every click is dropped while j_2.m() returns true.
        if (j_2.m()) return;
        switch (v.getId()) {
            case R.id.loginBtn:
                AppUtils.goToLogin(b);
                break;
            case R.id.retry_btn:
                // Retry only hides the error overlay; no request is sent again here.
                errorLayout.setVisibility(View.GONE);
                break;
        }

    }
    /**
     * 阿 里 移 动 推 送
     */
    public CloudPushService cloudPushService;
    /*
     * 系统广播接收器
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives a null action, which the check below rejects.
            String action = intent == null ? null : intent.getAction();
            // Each branch below is skipped when g0() returns false or the action is null or empty.
            if (g0() == false || StringUtils.isNotEmpty(action, true) == false) {
                return;
            }
            //用户信息有改动，刷新用户信息
            if ("ACTION_REFRESH_USER".equals(action)) {
                refreshUserInfo();
            }

            if ("ACTION_ADD_JIAOCAI".equals(action)) {
                // Child 1 is the second item onCreate adds (jiaocai); performClick fires the click
                // listener set on that item, as a tap would.
                navLayout.getChildAt(1).performClick();
            }

            if ("ACTION_JUMP_TEACH_BOOK".equals(action)) {
                //跳转到教学教材列表
                navLayout.getChildAt(3).performClick();
                // After the tab click, the jiaoxue fragment is found by its label and told it was
                // shown; the cast requires it to be a StudyTabFragment, or a ClassCastException is
                // thrown.
                if (fragmentMap != null && fragmentMap.size() > 0) {
                    Iterator iterator = fragmentMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (key.equals(getString(R.string.jiaoxue))) {
                            ((StudyTabFragment) fragmentMap.get(key)).onFragmentShown();
                        }
                    }
                }
            }


            if ("ACTION_REFRESH_BOOKLIST".equals(action)) {
                refreshBookList();
            }
            if ("ACTION_REFRESH_STUDYLIVELIST".equals(action)) {
                refreshLiveList();
            }
            // This action takes the same path as ACTION_REFRESH_STUDYLIVELIST.
            if ("ACTION_LIVE_REFRESH_PLAN_AND_HIS_LIST".equals(action)) {
                refreshLiveList();
            }
        }
    };

    /**
     * If push is off in UserPrefs, do-not-disturb is set from 0:00 to 23:59, covering almost the
     * whole day; if on, the mode is closed. The push service is fetched on the first call and kept
     * in cloudPushService.
     */
    public void configureDoNotDisturb() {
        if (null == cloudPushService) {
            cloudPushService = PushServiceFactory.getCloudPushService();
        }
        boolean pushEnabled = UserPrefs.getInstance().isPushEnabled();
        if (!pushEnabled) {
            // Both callbacks are empty, so a failed call goes unreported.
            cloudPushService.setDoNotDisturb(0, 0, 23, 59, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {
                }
            });
        } else {
            cloudPushService.closeDoNotDisturbMode();
        }
    }

    /**
     * User type 20 refreshes the title of the xuexi fragment; any other type refreshes the jiaoxue
     * one. Labels are unique keys, so the scan matches at most one fragment.
     */
    public final void refreshBookList() {
        int curUserType = UserPrefs.getInstance().getUserType();
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Iterator iterator = fragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (curUserType == 20) {
                    if (key.equals(getString(R.string.xuexi))) {
                        ((StudyTabFragment) fragmentMap.get(key)).refreshTitle();
                    }
                } else {
                    if (key.equals(getString(R.string.jiaoxue))) {
                        ((StudyTabFragment) fragmentMap.get(key)).refreshTitle();
                    }
                }
            }
        }
    }

    /**
     * Picks the fragment the same way as refreshBookList but calls refreshContent instead of
     * refreshTitle.
     */
    public final void refreshLiveList() {
        int curUserType = UserPrefs.getInstance().getUserType();
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Iterator iterator = fragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (curUserType == 20) {
                    if (key.equals(getString(R.string.xuexi))) {
                        ((StudyTabFragment) fragmentMap.get(key)).refreshContent();
                    }
                } else {
                    if (key.equals(getString(R.string.jiaoxue))) {
                        ((StudyTabFragment) fragmentMap.get(key)).refreshContent();
                    }
                }
            }
        }
    }

    /**
     * 1、如果用户没有登陆—》登陆按钮可见
     * 2、如果用户已经登陆-》登陆按钮不可见
     */
    public RelativeLayout toLoginLayout;

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // When logged out, every fragment gets updateUserInfo(null) and no request is sent.
        if (!MainApplication.instance.isLoggedIn()) {
            if (fragmentMap != null && fragmentMap.size() > 0) {
                Iterator iterator = fragmentMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    fragmentMap.get(key).updateUserInfo(null);
                }
            }
        } else {
            // This activity is passed as the ResponseCallback, so the reply is handled in
            // onResponse.
            BookApi.getUserInfo(this);
        }
    }

    @Override
    public void onResponse(int requestCode, String result, Boolean success) {
        // Stays null unless a successful 1012 reply holds a data object; while null, nothing is
        // notified.
        UserInfoBean user = null;
        // Code 1012 goes to the user branch below, 1043 to the version check, and any other code
        // is ignored.
        if (requestCode != 1012) {
            if (requestCode == 1043 && success) {
                //解析版本信息
                JSONObject object = JsonUtils.parseObject(result);
                JSONObject data;
                VersionBean versionBean;
                if (object != null && (data = object.getJSONObject("data")) != null) {
                    versionBean = new VersionBean();
                    // forceUpdate is true only for updateMethod 10 and publishStatus only for
                    // status 30; only publishStatus decides the prompt here.
                    versionBean.forceUpdate = data.getIntValue("updateMethod") == 10;
                    versionBean.publishStatus = data.getIntValue("status") == 30;
                    versionBean.versionName = data.getString("version");
                    versionBean.downloadUrl = data.getString("downloadUrl");
                    versionBean.memo = data.getString("description");
                } else {
                    // A reply without a data object gives no VersionBean and so no prompt.
                    versionBean = null;
                }
                if (versionBean != null) {
                    String remoteVersion = versionBean.versionName;
                    String localVersion = AppUtils.getAppVersionName(this);
                    //按 主版本.次版本.修订号 比较远端版本是否更新
                    boolean isNewer = false;
                    // hasUpdate ends true when isNewer is true, or when major and minor match and
                    // the remote patch number is larger. Example: remote 2.3.5 against local 2.3.4
                    // keeps it true; 2.3.4 against 2.3.4, or 1.9.9 against 2.0.0, sets it to
                    // isNewer, which is false.
                    boolean hasUpdate = true;
                    try {
                        String[] remoteParts = remoteVersion.split("\\.");
                        String[] localParts = localVersion.split("\\.");
                        isNewer = Integer.parseInt(remoteParts[0]) > Integer.parseInt(localParts[0]);
                        if (Integer.parseInt(remoteParts[0]) == Integer.parseInt(localParts[0])
                                && Integer.parseInt(remoteParts[1]) > Integer.parseInt(localParts[1])) {
                            isNewer = true;
                        }
                        // The || stops as soon as major or minor differ, so the third part is read
                        // only when both match.
                        if (Integer.parseInt(remoteParts[0]) != Integer.parseInt(localParts[0])
                                || Integer.parseInt(remoteParts[1]) != Integer.parseInt(localParts[1])
                                || Integer.parseInt(remoteParts[2]) <= Integer.parseInt(localParts[2])) {
                            hasUpdate = isNewer;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        // A null version, a non-numeric part or too few parts lands here and keeps
                        // whatever isNewer had reached. Example: remote 2.3 against local 2.3.1
                        // throws on the missing third remote part with isNewer false, so no
                        // prompt; remote 2.4 against 2.3.1 never reads a third part and prompts.
                        hasUpdate = isNewer;
                    }
                    // The prompt opens only when the version rules above pass and the status is
                    // 30.
                    if (hasUpdate && versionBean.publishStatus) {
                        com.xuexiang.xupdate.a_2.c_2 builder = new com.xuexiang.xupdate.a_2.c_2(this);
                        String baseUrl = ApiPaths.baseUrl;
                        // builder.b gets the latest-version path appended to the book app base
                        // URL, and builder.e wraps the VersionBean already parsed, so the remote
                        // data is not parsed again.
                        builder.b = ApiPaths.bookappBaseUrl + ApiPaths.commonAppVersionLatest;
                        builder.e = new UpdateVersionProvider(versionBean);
                        builder.j.setTopResId(R.drawable.version_update);
                        int themeColor = Color.parseColor("#62c8f9");
                        builder.j.setThemeColor(themeColor);
                        // These checks throw NullPointerException with the given messages;
                        // builder.d is not set in this method, so it must already be non-null.
                        Objects.requireNonNull(builder.a, "[UpdateManager.Builder] : context == null");
                        Objects.requireNonNull(builder.d, "[UpdateManager.Builder] : updateHttpService == null");
                        // When builder.k is unset, an UpdatePrompter is picked by the type of
                        // builder.a: a FragmentActivity gets one built on its support
                        // FragmentManager, any other Activity the no-argument one, and any other
                        // Context an UnsupportedOperationException.
                        if (builder.k == null) {
                            Context builderContext = builder.a;
                            if (builderContext instanceof FragmentActivity) {
                                builder.k = new UpdatePrompter(((FragmentActivity) builderContext).getSupportFragmentManager());
                            } else {
                                if (!(builderContext instanceof Activity)) {
                                    throw new UnsupportedOperationException("[UpdateManager.Builder] : \u4f7f\u7528\u9ed8\u8ba4\u7684\u7248\u672c\u66f4\u65b0\u63d0\u793a\u5668\uff0ccontext\u5fc5\u987b\u4f20Activity\uff01");
                                }
                                builder.k = new UpdatePrompter();
                            }
                        }
                        // TextUtils.isEmpty covers both null and empty, so builder.m is filled in
                        // either case.
                        if (TextUtils.isEmpty(builder.m)) {
                            builder.m = com.xuexiang.xupdate.utils.d_2.e();
                        }
                        new com.xuexiang.xupdate.a_2(builder, null).i();
                    }
                }
            }
        } else {
            // c0() runs for every 1012 reply, successful or not, before any parsing.
            c0();
            if (success) {
                //解析用户信息
                JSONObject object = JsonUtils.parseObject(result);
                if (object != null) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        user = new UserInfoBean();
                        user.id = data.getIntValue("id");
                        user.userType = data.getIntValue("userType");
                        user.authStatus = data.getIntValue("authStatus");
                        user.phone = data.getString("phone");
                        user.name = data.getString("name");
                        user.schoolName = data.getString("schoolName");
                        user.headImage = data.getString("photo");
                        user.deparment = data.getString("deparment");
                        user.certificatePhoto = data.getString("certificatePhoto");
                        // The account list is set only when the array is present; each entry is
                        // copied field by field into a new ThirdPartyAccount.
                        JSONArray accountArray = data.getJSONArray("thirdparthAccountList");
                        if (accountArray != null) {
                            ArrayList<UserInfoBean.ThirdPartyAccount> accountList = new ArrayList<>();
                            for (int i = 0; i < accountArray.size(); i++) {
                                JSONObject accountObject = accountArray.getJSONObject(i);
                                UserInfoBean.ThirdPartyAccount account = new UserInfoBean.ThirdPartyAccount();
                                account.id = accountObject.getIntValue("id");
                                account.thirdpartyBindType = accountObject.getIntValue("thirdpartyBindType");
                                account.userId = accountObject.getIntValue("userId");
                                account.thirdpartyAccount = accountObject.getString("thirdpartyAccount");
                                account.thirdpartyAvatarUrl = accountObject.getString("thirdpartyAvatarUrl");
                                account.thirdpartyNickName = accountObject.getString("thirdpartyNickName");
                                accountList.add(account);
                            }
                            user.thirdparthAccountList = accountList;
                        }
                    }
                }
                if (user != null) {
                    // Listeners of UserInfoObservable instance 1 get the new user with code 1; a
                    // failed or empty reply notifies nobody.
                    UserInfoObservable.getInstance(1).notifyChange(1, user);
                }
            }
        }
    }

    /**
     * Shows or hides the login entry, requests the user again, then calls onPostCreate on each
     * fragment in tab order.
     */
    @Override
    public void a0() {
        updateLoginPromptVisibility();
        refreshUserInfo();
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Iterator iterator = fragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                fragmentMap.get(key).onPostCreate();
            }
        }
    }

    @Override
    public void b0(UserInfoBean user) {
        // currentUser is static, so it outlives this instance; user must be non-null, since its id
        // is read at once.
        currentUser = user;
        Const.setUserId("" + currentUser.id);
        //将用户信息保存到本地
        File dir = UserPrefs.getInstance().context.getCacheDir();
        // The old Cache_user file is deleted and the user is written to a new one by Java
        // serialization; any IOException, including a class that is not Serializable, is printed
        // and the method goes on.
        final File file = new File(dir, "Cache_user");
        if (file.exists()) {
            file.delete();
        }
        try {
            ObjectOutputStream ois = new ObjectOutputStream(new FileOutputStream(file));
            ois.writeObject(user);
        } catch (IOException e) {
            e.printStackTrace();
        }
        UserPrefs userPrefs = UserPrefs.getInstance();
        int userType = user.userType;
        // The type goes to a separate preferences file also named userType; commit writes
        // synchronously, so the value is stored before the nav update below.
        SharedPreferences.Editor editor = userPrefs.context.getSharedPreferences("userType", Context.MODE_PRIVATE).edit();
        editor.remove("userType").putInt("userType", userType);
        editor.commit();
        updateNavForUserType(user.userType);
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Iterator iterator = fragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                fragmentMap.get(key).updateUserInfo(user);
            }
        }
        // The server phone is saved only when none is stored yet, so a saved phone is never
        // overwritten here.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getPhone())) {
            UserPrefs.getInstance().setPhone(user.phone);
        }
    }

    /**
     * Hides the network tip view of every fragment; fragments whose tip view is still null are
     * skipped.
     */
    public void hideFragmentViews() {
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Iterator iterator = fragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                View netStateTipView = fragmentMap.get(key).netStateTipView;
                if (null != netStateTipView) {
                    netStateTipView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The reverse of hideFragmentViews: each non-null tip view is made visible.
     */
    public void showFragmentViews() {
        if (fragmentMap != null && fragmentMap.size() > 0) {
            Iterator iterator = fragmentMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                View netStateTipView = fragmentMap.get(key).netStateTipView;
                if (null != netStateTipView) {
                    netStateTipView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 根据登录状态显示或隐藏登录入口
     */
    public final void updateLoginPromptVisibility() {
        toLoginLayout.setVisibility(MainApplication.instance.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    /**
     * Child 2 is the xuexi item and child 3 the jiaoxue item, in the order onCreate adds them.
     * Type 10 shows jiaoxue; type 20 and every other type show xuexi. If the shown fragment
     * belongs to the tab being hidden, the visible tab is clicked. Example: a type 10 user on
     * MyCoursePagerFragment is moved to the jiaoxue tab.
     */
    public final void updateNavForUserType(int userType) {
        if (userType == 20) {
            navLayout.getChildAt(3).setVisibility(View.GONE);
            navLayout.getChildAt(2).setVisibility(View.VISIBLE);
            if (currentFragment instanceof TeacherPagerFragment) {
                navLayout.getChildAt(2).performClick();
            }
        } else if (userType == 10) {
            navLayout.getChildAt(2).setVisibility(View.GONE);
            navLayout.getChildAt(3).setVisibility(View.VISIBLE);
            if (currentFragment instanceof MyCoursePagerFragment) {
                navLayout.getChildAt(3).performClick();
            }
        } else {
            navLayout.getChildAt(3).setVisibility(View.GONE);
            navLayout.getChildAt(2).setVisibility(View.VISIBLE);
            if (currentFragment instanceof TeacherPagerFragment) {
                navLayout.getChildAt(2).performClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadToken runs before refreshUserInfo, versionCheck and getByKey later in this method
        // send their requests.
        super.onCreate(savedInstanceState);
        ApiClient.loadToken();
        m0(this);
        k0();

        // The layout must be set before the findViewById and d0 calls below.
        setContentView(R.layout.activity_main);

        MainApplication app = MainApplication.instance;
        //初始化音频播放器
        MusicPlayerHolder playerHolder = MusicPlayerHolder.instance;
        DispatchFactory dispatchFactory = DispatchFactory.TYPE_0;
        com.airbnb.lottie.d_2 playerCallback = new com.airbnb.lottie.d_2(app);
        MusicPlayerController playerController = playerHolder.controller;
        Context applicationContext = app.getApplicationContext();
        // The controller's dispatch factory and callback are set before its ExoPlayer is built;
        // the player uses the application context, so it does not hold this activity.
        playerController.dispatchFactory = dispatchFactory;
        playerController.callback = playerCallback;
        playerController.player = new ExoPlayer.Builder(applicationContext).build();
        //Mob隐私协议授权
        MobSDK.submitPolicyGrantResult(true, null);

        //版本更新全局配置
        com.xuexiang.xupdate.b_2 updateConfig = com.xuexiang.xupdate.b_2.a();
        UpdateLogger.setTag("");
        UpdateLogger.log("\u8bbe\u7f6e\u5168\u5c40\u662f\u5426\u53ea\u5728wifi\u4e0b\u8fdb\u884c\u7248\u672c\u66f4\u65b0\u68c0\u67e5:false");
        updateConfig.c = false;
        UpdateLogger.log("\u8bbe\u7f6e\u5168\u5c40\u662f\u5426\u4f7f\u7528\u7684\u662fGet\u8bf7\u6c42:true");
        updateConfig.b = true;
        UpdateLogger.log("\u8bbe\u7f6e\u5168\u5c40\u662f\u5426\u662f\u81ea\u52a8\u7248\u672c\u66f4\u65b0\u6a21\u5f0f:false");
        updateConfig.d = false;
        UpdateModule updateHttpService = new UpdateModule(app);
        UpdateLogger.log(android.support.v4.media.e_2.a("\u8bbe\u7f6e\u5168\u5c40\u66f4\u65b0\u7f51\u7edc\u8bf7\u6c42\u670d\u52a1:")
                .append(UpdateModule.class.getCanonicalName()).toString());
        updateConfig.e = updateHttpService;
        // The assignment inside the call stores MainApplication.instance in updateConfig.a and
        // passes that same object to UpdateError.init.
        UpdateError.init(updateConfig.a = MainApplication.instance);

        //阿里移动推送初始化
        PushServiceFactory.init(app);
        // init runs before the push service is fetched and registered.
        PushServiceFactory.getCloudPushService().register(app, new PushRegisterCallback(app));
        // Notification channels exist only from API level 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("1", "cube notification channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("cube notification");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // In a vibration pattern the first value is a delay, and the rest alternate vibrate
            // and pause times in milliseconds.
            channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
            notificationManager.createNotificationChannel(channel);
        }

        File transferDir = WifiTransferPaths.transferDir;

        //将应用的APPID注册到微信
        this.wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        // 创建广播
        WxRegisterReceiver wxRegisterReceiver = new WxRegisterReceiver(this);
        IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        registerReceiver(wxRegisterReceiver, filter);

        // Applies the stored push preference once at start.
        configureDoNotDisturb();

        navLayout = findViewById(R.id.navView);
        errorLayout = findViewById(R.id.errorLayout);
        // toLoginLayout is assigned here, before updateLoginPromptVisibility reads it.
        toLoginLayout = d0(R.id.toLogin, this);
        d0(R.id.loginBtn, this);
        d0(R.id.retry_btn, this);
        View nav_par = findViewById(R.id.nav_par);

        updateLoginPromptVisibility();
        // Must exist before the createNavItem calls below, which insert into it.
        fragmentMap = new LinkedHashMap<>();
        errorLayout.setVisibility(View.GONE);

        // fragmentMap is still empty here, so when logged out no fragment is updated, and when
        // logged in only the request is sent.
        refreshUserInfo();

        BaseBroadcastReceiver.b(b, s);

        // The order of navList fixes each item's child index in navLayout: 0 shouye, 1 jiaocai, 2
        // xuexi, 3 jiaoxue, 4 my; actionReceiver and updateNavForUserType click and hide items by
        // these indices.
        ArrayList<NavItemBean> navList = new ArrayList<>();
        NavItemBean mainItem = createNavItem(getString(R.string.shouye), R.drawable.nav_icon_main, R.drawable.nav_icon_main_select);
        navList.add(mainItem);
        NavItemBean jiaocaiItem = createNavItem(getString(R.string.jiaocai), R.drawable.nav_icon_jiaocai, R.drawable.nav_icon_jiaocai_select);
        navList.add(jiaocaiItem);
        NavItemBean xuexiItem = createNavItem(getString(R.string.xuexi), R.drawable.nav_icon_xuexi, R.drawable.nav_icon_xuexi_select);
        navList.add(xuexiItem);
        NavItemBean jiaoxueItem = createNavItem(getString(R.string.jiaoxue), R.drawable.nav_icon_jiaoxue, R.drawable.nav_icon_jiaoxue_select);
        navList.add(jiaoxueItem);
        NavItemBean myItem = createNavItem(getString(R.string.my), R.drawable.nav_icon_my, R.drawable.nav_icon_my_selected);
        navList.add(myItem);
        navNameViews = new ArrayList<>();
        navIconViews = new ArrayList<>();

        for (NavItemBean nav : navList) {
            RelativeLayout itemView = (RelativeLayout) d.inflate(R.layout.item_nav, null);
            ImageView iconView = itemView.findViewById(R.id.nav_icon);

            TextView nameView = itemView.findViewById(R.id.nav_item_name);
            nameView.setText(nav.name);

            // Both lists are filled in the same order, so index i in each belongs to the same
            // item.
            navNameViews.add(nameView);
            navIconViews.add(iconView);

            // 选中与未选中状态的图标
            StateListDrawable iconDrawable = new StateListDrawable();
            Drawable normalDrawable = b.getResources().getDrawable(nav.iconDrawableResInt);
            Drawable selectedDrawable = b.getResources().getDrawable(nav.iconDrawableResSelectInt);
            // StateListDrawable uses the first state set that matches, so the selected set comes
            // first and the empty set, which matches any state, comes last as the fallback.
            iconDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            iconDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
            iconDrawable.addState(new int[0], normalDrawable);
            iconView.setBackgroundDrawable(iconDrawable);
            // With wrap_content width and weight 1, the five items share the bar's spare width
            // equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new NavItemClickListener(this, nav, nameView, iconView));
            navLayout.addView(itemView);
        }
        // The first item (shouye) starts selected, so its fragment is added and shown.
        selectNavItem(navList.get(0).name, navNameViews.get(0), navIconViews.get(0));

        // Uses the stored user type; b0 calls this again with the type of the user it receives.
        updateNavForUserType(UserPrefs.getInstance().getUserType());
        // This activity is the callback; onResponse handles the version reply under code 1043.
        UserApi.versionCheck(this);

        // Exactly the six actions that actionReceiver tests for.
        String[] actions = new String[]{
                "ACTION_REFRESH_USER",
                "ACTION_REFRESH_BOOKLIST",
                "ACTION_REFRESH_STUDYLIVELIST",
                "ACTION_ADD_JIAOCAI",
                "ACTION_JUMP_TEACH_BOOK",
                "ACTION_LIVE_REFRESH_PLAN_AND_HIS_LIST"
        };
        BaseBroadcastReceiver.a(b, actionReceiver, actions);
        MediaPlayer playerTest = MediaPlayer.create(this, R.raw.click);

        // If port 8182 is taken, the server moves to a higher port, which httpPort then holds.
        startLocalServer();
        //更新服务器本地资源
        BookApi.getByKey("local_reader", new MainConfigCallback(this, "local_reader", "dist"));
        BookApi.getByKey("webgl", new MainConfigCallback(this, "webgl", "webgl"));
        BookApi.getByKey("app_fonts", new com.airbnb.lottie.d_2(this));
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    public long lastBackPressTime = 0;

    public AssetResourceHandler localServer;

    /**
     * Static, so a port raised by startLocalServer is kept for later instances in the same
     * process.
     */
    public static int httpPort = 8182;

    /**
     * Each IOException on start raises httpPort by one and retries recursively until a start
     * succeeds. Example: with 8182 and 8183 taken, the server ends on 8184.
     */
    public final void startLocalServer() {
        try {
            localServer = new AssetResourceHandler(this, httpPort);
            localServer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // 端口被占用时尝试下一个端口
            httpPort++;
            startLocalServer();
        }
    }

    /**
     * The my, xuexi and jiaoxue tabs always hide the login entry; other tabs show it only when
     * logged out.
     */
    public final void selectNavItem(String text, TextView nameView, ImageView iconView) {
        if (text.equals(getString(R.string.my)) || text.equals(getString(R.string.xuexi)) || text.equals(getString(R.string.jiaoxue))) {
            toLoginLayout.setVisibility(View.GONE);
        } else {
            updateLoginPromptVisibility();
        }

        // 切换fragment
        Fragment fragment = fragmentMap.get(text);
        // A label missing from fragmentMap, or the tab already shown, skips the transaction but
        // still updates the selected state below.
        if (fragment != null && fragment != currentFragment) {
            // Moving to MineFragment reloads the user; moving to a StudyTabFragment first calls
            // refreshBookList and refreshLiveList.
            if (fragment instanceof MineFragment) {
                refreshUserInfo();
            }
            if (fragment instanceof StudyTabFragment) {
                refreshBookList();
                refreshLiveList();
            }
            fragmentTransaction = e.beginTransaction();

            // Each fragment is added once and then shown or hidden, so it keeps its state between
            // tab switches instead of being recreated.
            if (!fragment.isAdded()) {
                // 添加 Fragment 到容器中
                fragmentTransaction.add(R.id.nav_host_fragment, fragment);
            } else {
                // 显示已存在的 Fragment
                fragmentTransaction.show(fragment);
            }

            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            currentFragment = fragment;
            fragmentTransaction.commit();
        }

        // All items are cleared first, so exactly one name and one icon end up selected.
        for (TextView item : navNameViews) {
            item.setSelected(false);
        }
        for (ImageView item : navIconViews) {
            item.setSelected(false);
        }

        nameView.setSelected(true);
        iconView.setSelected(true);

    }

    /**
     * Besides building the bean, puts a new fragment for a known label into fragmentMap; an
     * unknown label adds none, so its tab changes only the selection. A repeated label replaces
     * the fragment but keeps its map position.
     */
    public final NavItemBean createNavItem(String textStr, int icon, int selectIcon) {
        NavItemBean navItem = new NavItemBean();
        navItem.name = textStr;
        navItem.iconDrawableResInt = icon;
        navItem.iconDrawableResSelectInt = selectIcon;

        if (textStr.equals(getString(R.string.shouye))) {
            fragmentMap.put(textStr, new ChildColumnFragment());
        }
        if (textStr.equals(getString(R.string.jiaocai))) {
            fragmentMap.put(textStr, new JiaoCaiFragment());
        }
        if (textStr.equals(getString(R.string.xuexi))) {
            fragmentMap.put(textStr, new MyCoursePagerFragment());
        }
        if (textStr.equals(getString(R.string.jiaoxue))) {
            fragmentMap.put(textStr, new TeacherPagerFragment());
        }
        if (textStr.equals(getString(R.string.my))) {
            fragmentMap.put(textStr, new MineFragment());
        }
        return navItem;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long curTime = System.currentTimeMillis();
                // A press more than 2000 ms after the last hint only shows the hint; one within
                // 2000 ms exits. Example: presses at 10000 and 11500 ms differ by 1500, so the app
                // exits; at 10000 and 12500 the hint shows again. lastBackPressTime starts at 0,
                // so the first press always hints.
                if (curTime - lastBackPressTime > 2000) {
                    // 显示提示
                    r0("再按一次退出");
                    lastBackPressTime = curTime;
                } else {
                    // Closes the Unity module and finishes, then System.exit(0) ends the whole
                    // process.
                    UnityActivity.closeUnityModule();
                    finish();
                    System.exit(0);
                }
                // Returning true consumes the back key; other keys go to the superclass.
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getTitleText() {
        // Returns null, so no title text is supplied.
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        BaseBroadcastReceiver.b(b, actionReceiver);
        // 关闭本地服务及其所有连接
        if (localServer != null) {
            // localServer is null only if onDestroy runs before startLocalServer has assigned it;
            // the server is stopped before super.onDestroy.
            localServer.stop();
        }
        super.onDestroy();
    }
}

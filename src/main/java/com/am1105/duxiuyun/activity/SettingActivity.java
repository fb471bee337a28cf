/*
 * Account settings screen that shows the phone number and whether third-party types 10 and 20
 * (labelled Wechat and QQ) are linked. It opens reset-password, cancel-account and logout flows
 * from row taps. updateBindState rebuilds the labels and the wechatBound and qqBound flags from a
 * user object. Tapping a linked row confirms and unbinds, then broadcasts ACTION_REFRESH_USER.
 * Tapping an unlinked row stores bindType and starts a ShareSDK authorization whose listener
 * carries the flow on. onActivityResult continues binding through request codes 123, 911, 921 and
 * 2043, reusing values held in this activity's fields.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.am1105.duxiuyun.R;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.BookApi;
import app.api.UserApi;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import app.listener.BindPhoneCallback;
import app.listener.BindUserTypeCallback;
import app.listener.PlatformLoginListener;
import app.listener.QqLoginListener;
import app.listener.SettingLogoutCallback;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.UserPrefs;

import zuo.biao.library.observer.UserInfoBean;

public class SettingActivity extends CommonBackTitleActivity implements View.OnClickListener {

    /**
     * Kept in step with the labels by updateBindState; onClick reads them to choose between
     * unbinding and binding.
     */
    public boolean wechatBound = false;
    public boolean qqBound = false;
    public TextView accountText, wechatBindText, qqBindText;
    /**
     * Third-party type for the bind in progress: onClick sets 10 for the Wechat row and 20 for the
     * QQ row, the same codes updateBindState matches.
     */
    public int bindType = 10;
    public String accessToken = "";
    public String thirdpartyAccount = "";
    public String newPhone;
    public static final int defaultBindType = 0;
    /**
     * Request code for the phone SMS screen; both the 2043 branch and the first check in
     * onActivityResult use this field, so they stay in step.
     */
    public int requestCode = 123;

    @Override
    public void b0(UserInfoBean user) {
        updateBindState(user);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the SMS screen opened from the 2043 branch: keep the returned phone, then send
        // a bind request with the stored account and bindType.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            newPhone = data.getStringExtra("INTENT_PHONE");

            p0("");
            String accountNum = thirdpartyAccount;
            int bindType = this.bindType;
            SettingLogoutCallback bindCallback = new SettingLogoutCallback(this, 1);
            // The request map starts with the stored account and then gets thirdpartyBindType
            // added.
            HashMap map = com.alivc.live.biz.logreport.core.d_2.a("thirdpartyAccount", accountNum);
            map.put("thirdpartyBindType", bindType);
            ApiClient.sendRequestWithFlag(map, ApiPaths.usersettingBind, true, 1121, bindCallback);
        } else if (requestCode == 911 && resultCode == RESULT_OK) {

            // -1 is the fallback when the result carries no int extra under EXTRA_INTENT.
            int bindUserType=data.getIntExtra(Intent.EXTRA_INTENT,-1); //获取绑定类型
            BookApi.bindThirdparty(thirdpartyAccount, bindType, bindUserType,new BindPhoneCallback(this));
        } else if (requestCode == 921 && resultCode == RESULT_OK) {

            int bindUserType=data.getIntExtra(Intent.EXTRA_INTENT,-1);
            p0("");
            newPhone=newPhone;
            // Sends the stored account, bindType, newPhone and accessToken together with the user
            // type returned by the finished screen.
            BookApi.bindThirdpartyWithPhone(thirdpartyAccount, bindType, newPhone,bindUserType, accessToken, new BindUserTypeCallback(this));
        }else if(requestCode==2043&&resultCode==RESULT_OK){
            // Chains into the SMS phone screen with this.requestCode, so its result comes back
            // through the first branch.
            t0(PhoneSmsActivity.createIntent(b, 40), this.requestCode, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case id was registered with this listener in initData.
        switch (v.getId()) {
            case R.id.layout1: // 重设密码
                t0(new Intent(b, ResetPsdSeletTypeActivity.class), -1, true);
                break;
            case R.id.Layout4: // 注销账号
                t0(new Intent(b, CancelAccountActivity.class), -1, true);
                break;

            case R.id.logout://退出账号
                // SettingLogoutCallback with tag 0 receives the dialog choice; the same class with
                // tag 1 handles the bind response in onActivityResult.
                new ConfirmDialog(b, "退出登录", "确定退出登录？", true, 0, new SettingLogoutCallback(this,0)).show();
                break;

            case R.id.Layout2:
                ///如果已经绑定微信,那我们就要去掉绑定微信
                if (wechatBound) {
                    // 解除微信绑定
                    new ConfirmDialog(b, "解除绑定", "确定解除微信绑定？", true, 0, new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(int position, boolean confirm) {
                            // A cancelled dialog returns at once; only a confirm at position 0
                            // calls the unbind API.
                            if (!confirm) {
                                return;
                            }
                            if (position == 0) {
                                //确认后调用解绑的接口
                                UserApi.getByType(10, new ResponseCallback() {
                                    @Override
                                    public void onResponse(int code, String msg, Boolean success) {
                                        // On success only a refresh broadcast is sent; the flags
                                        // here change only when a new user reaches
                                        // updateBindState.
                                        if (success) {
                                            q0(R.string.dis_bind_success);
                                            AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER"); // 刷新数据
                                        } else {
                                            r0(msg);
                                        }

                                    }
                                });

                            }
                        }
                    }).show();


                } else {
                    //获得标识为wechat的平台
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    //如果没有安装微信
                    if (!platform.isClientValid()) {
                        // Without the client installed, the flow stops here with a message and
                        // bindType stays unchanged.
                        q0(R.string.not_install_wechat);
                        break;
                    } else {
                        //判断授权是否有效
                        if (platform.isAuthValid()) {
                            // An existing authorization is removed first so showUser asks for a
                            // fresh login instead of reusing a cached one.
                            platform.removeAccount(true);
                        }
                    }
                    // Set before authorization so the later steps in onActivityResult bind as type
                    // 10.
                    bindType = 10;
                    p0("");

                    platform.setPlatformActionListener(new PlatformLoginListener(this));
                    platform.SSOSetting(false);
                    // showUser(null) requests the authorized user's profile, with SSO turned off
                    // just before; the outcome arrives in PlatformLoginListener.
                    platform.showUser(null);//获取用户资料

                }
                break;

            case R.id.layout3:
                //如果已经绑定QQ,那我们就要去掉绑定QQ
                if (qqBound) {
                    // 解除QQ绑定
                    new ConfirmDialog(b, "解除绑定", "确定解除QQ绑定？", true, 0, new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(int position, boolean confirm) {
                            if (!confirm) {
                                return;
                            }
                            if (position == 0) {
                                // 20 is the QQ code, matching the type tested in updateBindState.
                                UserApi.getByType(20, new ResponseCallback() {
                                    @Override
                                    public void onResponse(int code, String msg, Boolean success) {
                                        if (success) {
                                            q0(R.string.dis_bind_success);
                                            AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER"); // 刷新数据
                                        } else {
                                            r0(msg);
                                        }

                                    }
                                });
                            }
                        }
                    }).show();


                } else {
                    //获得标识为QQ的平台
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    //如果没有安装QQ
                    if (!platform.isClientValid()) {
                        q0(R.string.not_install_qq);
                        break;
                    }

                    // Unlike the Wechat branch, p0 runs before the authorization check and
                    // bindType is set after it; the outcome goes to QqLoginListener.
                    p0("");
                    //判断授权是否有效
                    if (platform.isAuthValid()) {
                        platform.removeAccount(true);
                    }
                    bindType = 20;
                    platform.setPlatformActionListener(new QqLoginListener(this));
                    platform.SSOSetting(false);
                    platform.showUser(null);//获取用户资料

                }
                break;
        }
    }

    @Override
    public void a0() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The layout must be set before initTitleBar and initData look up views.
        super.initTitleBar();
        initData();


    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_zhanghao); //我的账号
    }

    private void initData() {
        accountText = findViewById(R.id.text);
        wechatBindText = findViewById(R.id.text1);
        qqBindText = findViewById(R.id.text2);

        d0(R.id.layout1, this);
        d0(R.id.Layout4, this);// 注销账号
        d0(R.id.Layout2, this); //微信绑定
        d0(R.id.layout3, this);// QQ绑定
        d0(R.id.Layout, this);//手机号绑定
        d0(R.id.logout, this);

        // Draws the first state from MainActivity.currentUser; a null user closes the screen.
        updateBindState(MainActivity.currentUser);

    }

    /**
     * Resets both labels and flags to unbound, then marks a side bound if any list entry has type
     * 10 or 20; other types and repeated entries change nothing more. For example, entries of
     * types 20 and 30 leave Wechat unbound and QQ bound.
     */
    public void updateBindState(UserInfoBean user) {
        if (user == null) {
            // Without a user there is no account to show, so the screen closes and the return
            // keeps the null user from being read.
            finish();
            return;
        }
        // 填充当前用户的信息
        // 获取当前选择的国家代码
        String countryCode = UserPrefs.getInstance().getCountryCode();

        // Country code, a space, then the phone: code 86 and phone 123 show as "86 123".
        accountText.setText(countryCode + " " + user.phone);
        wechatBindText.setText(getString(R.string.no_bind));
        qqBindText.setText(getString(R.string.no_bind));
        wechatBound = false;
        qqBound = false;
        if ( user.thirdparthAccountList!= null) {
            for (UserInfoBean.ThirdPartyAccount thirdParty : user.thirdparthAccountList) {
                if (thirdParty.thirdpartyBindType == 10) {
                    wechatBindText.setText(getString(R.string.has_bind));
                    wechatBound = true;
                } else if (thirdParty.thirdpartyBindType == 20) {
                    qqBindText.setText(getString(R.string.has_bind));
                    qqBound = true;
                }
            }
        }
    }
}

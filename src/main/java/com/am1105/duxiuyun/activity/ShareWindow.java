/*
 * Bottom share sheet that turns a book or live-room item into share parameters for the ShareSDK
 * QQ, QZone, Wechat and WechatMoments platforms. onCreate resolves the item from the launching
 * Intent and wires seven ShareClickListener instances to the option views. It hides the class and
 * QR options unless a serialized non-book item was passed. shareToPlatform handles a chosen
 * target: it checks that the client app is present, then shares freshly built ShareParams filled
 * by fillShareParams, whose links come from buildShareUrl. Every share path reads shareItem, so
 * onCreate must have run first.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;

import app.listener.ShareClickListener;
import app.listener.ShareActionListener;

import app.widget.QrCodeDialog;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class ShareWindow extends BaseBottomWindow {

    public static final int DEFAULT_TYPE = 0;

    public TeacherLiveListBean.Data.TeacherLiveItem shareItem;

    @Override
    public void x0() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_window);
        // A serialized item under this key takes priority; the cast throws ClassCastException if
        // some other Serializable type is stored there.
        shareItem = (TeacherLiveListBean.Data.TeacherLiveItem) getIntent().getSerializableExtra("android.intent.extra.INTENT");
        // Without a serialized item, one is assembled from the plain "id", "coverUrl" and "title"
        // extras, so only room id, cover and title are filled in.
        if (shareItem == null) {
            shareItem = new TeacherLiveListBean.Data.TeacherLiveItem();
            shareItem.setRoomId(getIntent().getStringExtra("id"));
            shareItem.setCover(getIntent().getStringExtra("coverUrl"));
            shareItem.setTitle(getIntent().getStringExtra("title"));
            shareItem.shareBookType = false;//直播
            // The option views can be hidden here because setContentView has already inflated
            // them.
            hideShareOptions();
        }
        w0();
        v0();
        // Seven options are wired, each with a listener built from this activity and a distinct
        // index from 0 to 6.
        d0(R.id.classS, new ShareClickListener(this, 0));
        d0(R.id.qr, new ShareClickListener(this, 1));
        d0(R.id.wx, new ShareClickListener(this, 2));
        d0(R.id.pyq, new ShareClickListener(this, 3));
        d0(R.id.qq, new ShareClickListener(this, 4));
        d0(R.id.qqZone, new ShareClickListener(this, 5));
        d0(R.id.copy, new ShareClickListener(this, 6));
        // Book items hide the same four views as the fallback path, so the class and QR options
        // stay visible only for a serialized live item.
        if (shareItem.shareBookType) {
            hideShareOptions();
        }
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean userInfoBean) {
    }

    /**
     * Both branches set the same URL, title URL, cover image and webpage share type; they differ
     * only in which name feeds the text and the title template. A book uses getDbookName() and a
     * live item uses getTitle(). The app name is concatenated into the pattern before
     * String.format fills its single %s.
     */
    public void fillShareParams(Platform.ShareParams shareParams) {
        if (shareItem.shareBookType) {
            shareParams.setText(shareItem.getDbookName());
            shareParams.setTitle(String.format("Hi~，我在" + getString(R.string.app_name) + "APP正在看《%s》这本书，一起来看吧。", shareItem.getDbookName()));
            shareParams.setUrl(this.buildShareUrl());
            shareParams.setTitleUrl(this.buildShareUrl());
            shareParams.setImageUrl(shareItem.getCover());
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else {
            shareParams.setText(shareItem.getTitle());
            shareParams.setTitle(String.format("Hi~，我在" + getString(R.string.app_name) + "APP正在看《%s》直播，一起来看吧。", shareItem.getTitle()));
            shareParams.setUrl(this.buildShareUrl());
            shareParams.setTitleUrl(this.buildShareUrl());
            shareParams.setImageUrl(shareItem.getCover());
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        }
    }

    /**
     * Codes other than "qqZone", "qq", "wx" and "pyq" fall through the switch and do nothing. Each
     * branch looks up its platform and shows a message dialog if the client is not valid.
     * Otherwise it attaches a new ShareActionListener and shares newly filled parameters, so
     * repeated calls never reuse a ShareParams instance.
     */
    public void shareToPlatform(String code) {
        switch (code) {
            case "qqZone":
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                if (!qzone.isClientValid()) {
                    QrCodeDialog.show(b, "您没有安装QQ，无法分享");
                } else {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    this.fillShareParams(shareParams);
                    //监听事件处理
                    qzone.setPlatformActionListener(new ShareActionListener(this));
                    qzone.share(shareParams);
                }
                break;
            case "qq":
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (!qq.isClientValid()) {
                    QrCodeDialog.show(b, "您没有安装QQ，无法分享");
                } else {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    this.fillShareParams(shareParams);
                    //监听事件处理
                    qq.setPlatformActionListener(new ShareActionListener(this));
                    qq.share(shareParams);
                }
                break;
            case "wx":
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                if (!weixin.isClientValid()) {
                    QrCodeDialog.show(b, "您没有安装微信，无法分享");
                } else {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    this.fillShareParams(shareParams);
                    //监听事件处理
                    weixin.setPlatformActionListener(new ShareActionListener(this));
                    weixin.share(shareParams);
                }
                break;
            case "pyq":
                // 朋友圈依赖微信客户端
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    QrCodeDialog.show(b, "您没有安装微信，无法分享");
                } else {
                    Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    this.fillShareParams(shareParams);
                    //监听事件处理
                    pyq.setPlatformActionListener(new ShareActionListener(this));
                    pyq.share(shareParams);
                }
                break;
        }
    }

    /**
     * type is "1" for a book item and "0" for a live item, followed by getId(). A book whose id is
     * "42" yields the query "?type=1&id=42" after the fixed base, and a null id is appended as the
     * text "null".
     */
    public final String buildShareUrl() {
        return "https://www.bookshare.example/mob" + "/#/?type="
                + (shareItem.shareBookType ? "1" : "0") + "&id=" + shareItem.getId();
    }

    /**
     * Hides the classS and qr options together with the lastSpace and qrSpace views; it is called
     * from onCreate in both the fallback case and the book case.
     */
    public final void hideShareOptions() {
        findViewById(R.id.lastSpace).setVisibility(View.GONE);
        findViewById(R.id.classS).setVisibility(View.GONE);
        findViewById(R.id.qrSpace).setVisibility(View.GONE);
        findViewById(R.id.qr).setVisibility(View.GONE);
    }
}

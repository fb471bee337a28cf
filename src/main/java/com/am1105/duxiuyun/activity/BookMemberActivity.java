/*
 * Shows the purchase page for one membership tier and drives its payment. onCreate takes the tier
 * from the launching intent, defaulting to 2, styles the header and permission panel for it and
 * requests its data. The 1019 reply fills a two-column package grid and preselects the first
 * package of that tier. kaitongBtn opens a pay-type picker, whose result in onActivityResult
 * creates an order, and the 1020 reply passes its data to wxPay or aliPay. selectedCoin,
 * memberType and payType are shared state set along that path, and onPayReturn broadcasts a user
 * refresh after success.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.CoinListBean;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import app.api.UserApi;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.GridSpacingDecoration;
import app.util.JsonDataUtil;

import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

public class BookMemberActivity extends PayBaseActivity implements ResponseCallback, View.OnClickListener, PayBaseActivity.PayResultCallback {


    public ShadowLayout familyButton;
    /**
     * Replaced by each successful 1019 reply and then passed to coinAdapter.setNewData.
     */
    public List<CoinListBean.CoinItem> coinList;
    /**
     * Tier read from the launching intent in onCreate, where -1 from a missing extra becomes 2. It
     * picks the header style and the preselected package, and it decides whether the tip view
     * appears after payment (tier 3).
     */
    public int memberType;
    public ChargeActivity.CoinAdapter coinAdapter;
    public static final int DEFAULT_ID_UNUSED = 0;
    /**
     * Null until onResponse finds a package of the page's tier. kaitongBtn ignores taps while it
     * is null, because onActivityResult and the 1020 branch both dereference it.
     */
    public CoinListBean.CoinItem selectedCoin;
    /**
     * Pay method returned by the picker: the 1020 branch treats 1001 as WeChat Pay and 1002 as
     * Alipay, and any other value starts no payment.
     */
    public int payType;
    public View vvifTipView;

    @Override
    public void onResponse(int requestCode, String resultJson, Boolean success) {
        // Replies are told apart by code: 1019 carries the package list and 1020 the payment data
        // for an order. c0 runs first in both branches, whatever the outcome.
        if (requestCode == 1019) {
            c0();
            if (success) {
                CoinListBean coinListBean = JSON.parseObject(resultJson, CoinListBean.class);
                if(coinListBean == null) {
                    return;
                }
                coinList = coinListBean.getData();
                // Preselects the first package whose memberType equals the page's tier and stops
                // there, so a second package of the same tier is never also selected. Example:
                // tiers [1, 2, 2] with memberType 2 select index 1 only. With no match nothing is
                // marked and selectedCoin keeps its previous value.
                if (memberType != -1 && coinList != null) {
                    int index = 0;
                    for (int i = 0; i < coinList.size(); i++) {
                        CoinListBean.CoinItem coinItem = coinList.get(i);
                        if (memberType == coinItem.memberType) {
                            index = i;
                            selectedCoin = coinItem;
                            coinItem.isSelect = true;
                            coinAdapter.selectedPosition = index;
                            break;
                        }
                    }
                }
                // Runs even when no package matched, so the grid still shows the list, just
                // without a selection.
                coinAdapter.setNewData(coinList);
            } else {
                r0(resultJson);
            }
        } else if (requestCode == 1020) {
            c0();
            if (success) {
                // The reply's data string is what wxPay and aliPay receive as the order or code
                // value.
                String qrcode = JsonDataUtil.getDataString(resultJson);
                if (payType == 1001) { // WeChat Pay

                    // WeChat gets the pay price multiplied by 100 and turned into a string, while
                    // the Alipay call below gets the price unscaled. selectedCoin is read again
                    // here, so it must still be the package whose id went to submitAddress.
                    wxPay(qrcode, selectedCoin.getName(), "" + selectedCoin.getPayPrice() * 100, BookMemberActivity.class);
                } else if (payType == 1002) { // Alipay
                    aliPay("YOUR_ALIPAY_APP_ID", "" + selectedCoin.getPayPrice(), selectedCoin.getName(), qrcode, ApiPaths.alipayNotifyUrl, this);
                }
            } else {
                r0(resultJson);
            }
        }
    }

    @Override
    public void b0(UserInfoBean list) {
        c0();
        showUserInfo(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request 10 and request 3456.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data != null && requestCode == 10) {
            // The picker returns its choice in EXTRA_INTENT, and a missing value falls back to
            // 1001.
            payType = data.getIntExtra(Intent.EXTRA_INTENT, 1001);
            if (payType == 1001) {
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                // Checked before any order is requested, so choosing WeChat without the app
                // installed only shows a message and submits nothing.
                if (!api.isWXAppInstalled()) {
                    //提醒用户没有按照微信
                    q0(R.string.not_install_wechat);
                    return;
                }
            }
            o0(R.string.order_creating);
            // selectedCoin is non-null here because request 10 is started from kaitongBtn after
            // its null check in onClick.
            UserApi.submitAddress(selectedCoin.getId(), "", "", "", "", this);
        }
        // A separate check, not tied to request 10: returning OK from request 3456 on the tier 3
        // page shows the tip.
        if (requestCode == 3456 && memberType == 3) {
            vvifTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The guard covers every button handled below.
        if (j_2.m()) { //快速点击
            return;
        }
        switch (v.getId()) {
            case R.id.closeTip:
                vvifTipView.setVisibility(View.GONE);
                break;
            case R.id.kaitongBtn:
                if (selectedCoin == null) {
                    return;
                }
                // Request code 10 is the code onActivityResult matches to read the pay type.
                t0(PayTypeSelectWindow.createIntent(b), 10, true);
                break;
            case R.id.huiyuanxieyi:
                b.s0(WebViewActivity.u0(b, "会员服务规则", "https://portal.example/mob/membershipagreement/index.htm"));
                break;
        }
    }

    public RecyclerView recycleView;

    public ImageView headImage;
    public RelativeLayout vipImgLayout;
    public TextView vipTypeText;
    public TextView subText;
    public TextView bookEndTimeText;
    public View vipPermissionView;
    public View vvipPermissionView;
    public View vvifPermissionView;
    public TextView totalPriceText;
    public TextView bookKaitongButton;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);

        l0();

        // The layout must be set before the title bar setup and every view lookup below, which
        // would otherwise find nothing.
        setContentView(R.layout.activity_book_member);
        super.initTitleBar();
        titleView.setTextColor(Color.parseColor("#999CAD"));
        backImageView.setColorFilter(Color.parseColor("#999CAD"));

        d0(R.id.kaitongBtn, this);
        d0(R.id.closeTip, this);
        TextView huiyuanxieyi = (TextView) d0(R.id.huiyuanxieyi, this);
        huiyuanxieyi.setText(Html.fromHtml("温馨提示：会员一经开通不可转让和退款，开通即同意<font color='#C1B69B'>《会员服务规则》</font>"));

        d0(R.id.duihuan, this);
        familyButton = (ShadowLayout) d0(R.id.family_btn, this);
        vvifTipView = findViewById(R.id.vvifTip);
        bookKaitongButton = (TextView) findViewById(R.id.bookKaitongBtn);
        TextView duihuanText = (TextView) findViewById(R.id.duihuantext);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        vipPermissionView = findViewById(R.id.vipPermission);
        vvipPermissionView = findViewById(R.id.vvipPermission);
        vvifPermissionView = findViewById(R.id.vvifPermission);
        vipPermissionView.setVisibility(View.GONE);
        vvipPermissionView.setVisibility(View.GONE);
        vvifPermissionView.setVisibility(View.GONE);
        vipImgLayout = findViewById(R.id.vipImg);
        vipTypeText = findViewById(R.id.vipType);
        headImage = findViewById(R.id.headImg);
        bookEndTimeText = findViewById(R.id.book_end_time);
        subText = findViewById(R.id.subtext);
        totalPriceText = findViewById(R.id.totalPriceText);
        // Two columns. The adapter starts with null data and is filled by setNewData in the 1019
        // branch.
        recycleView.setLayoutManager(new GridLayoutManager(b, 2));
        coinAdapter = new ChargeActivity.CoinAdapter(R.layout.item_view_book_member_buy, null);
        recycleView.setAdapter(coinAdapter);
        float spacing = 13.0F;
        recycleView.addItemDecoration(new GridSpacingDecoration(spacing, 0.0F, 0.0F));
        coinAdapter.setOnItemChildClickListener(new BookMemberItemChildClickListener(this));

        // A missing extra and an explicit -1 both end up as tier 2.
        memberType = getIntent().getIntExtra(Intent.EXTRA_INTENT, -1);
        if (memberType == -1) {
            memberType = 2;
        }

        vipTypeText.setText(AppUtils.getMemberTypeName(memberType));
        // Only tiers 1, 2 and 3 get a background, a visible permission panel and a text colour;
        // any other value leaves all three panels hidden. familyButton's selected state is set
        // only for tiers 2 and 3.
        if (memberType == 1) {
            vipImgLayout.setBackgroundResource(R.drawable.my_book_vip_bg_long);
            vipPermissionView.setVisibility(View.VISIBLE);
            int vipTextColor = Color.parseColor("#4D4342");
            vipTypeText.setTextColor(vipTextColor);
            bookEndTimeText.setTextColor(vipTextColor);
            bookKaitongButton.setTextColor(vipTextColor);
        }
        if (memberType == 2) {
            vipImgLayout.setBackgroundResource(R.drawable.my_book_vvip_bg_long);
            vvipPermissionView.setVisibility(View.VISIBLE);
            familyButton.setSelected(false);
            int vvipTextColor = Color.parseColor("#43454D");
            vipTypeText.setTextColor(vvipTextColor);
            bookEndTimeText.setTextColor(vvipTextColor);
            bookKaitongButton.setTextColor(vvipTextColor);
        }
        if (memberType == 3) {
            vipImgLayout.setBackgroundResource(R.drawable.my_book_vvif_bg_long);
            vvifPermissionView.setVisibility(View.VISIBLE);
            familyButton.setSelected(true);
            int textColor = Color.parseColor("#674E26");
            vipTypeText.setTextColor(textColor);
            bookEndTimeText.setTextColor(textColor);
            bookKaitongButton.setTextColor(textColor);
        }
        String text = AppUtils.getMemberTypeName(memberType) + "开通";
        titleView.setText(text);

        // MainActivity.currentUser may be null, and showUserInfo then skips only the avatar.
        showUserInfo(MainActivity.currentUser);

        p0("");
        // Started last, after coinAdapter and the views the reply touches are set up.
        UserApi.getMemberByType(1, memberType, this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.member_kaitong);
    }

    @Override
    public void a0() {

    }

    @Override
    public void onPayResult(String paymentId, String result) {
        c0();
        // Only the result string "9000" counts as success. Any other value just runs c0 and shows
        // nothing.
        if ("9000".equals(result)) {
            r0("支付成功");
            onPayReturn();
        }
    }

    @Override
    public void onPayReturn() {
        o0(R.string.refreshing);
        // Broadcasts ACTION_REFRESH_USER instead of reloading here, then shows the tip for tier 3.
        AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
        if (memberType == 3) {
            vvifTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hides familyButton and shows the non-member prompt and the buy button, whatever the
     * user data holds. The user only supplies the avatar, with a placeholder shown while it loads.
     */
    public final void showUserInfo(UserInfoBean userInfo) {
        familyButton.setVisibility(View.GONE);
        if (userInfo != null) {
            Glide.with(b).load(userInfo.headImage).placeholder(R.drawable.default_head_img).into(headImage);
        }
        subText.setText("您不是会员，请购买会员套餐");
        bookKaitongButton.setVisibility(View.VISIBLE);
        bookEndTimeText.setVisibility(View.GONE);
    }


}

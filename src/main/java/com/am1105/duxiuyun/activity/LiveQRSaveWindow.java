/*
 * Shows a bottom window with a QR image built from the content string passed in the launching
 * intent. The window is titled as a live-session invitation or as a class-join invitation,
 * depending on the isLive extra. onCreate reads both extras before building the UI, because the
 * view setup branches on isLive and the QR step draws into the image view found during that setup.
 * The QR drawable is later copied into a separately inflated off-screen layout, which is saved as
 * an image once the permission callback for request code 11 confirms storage permission.
 */
package com.am1105.duxiuyun.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.am1105.duxiuyun.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

import app.listener.LayerClickListener;
import app.listener.LiveQRSaveClickListener;

import app.util.AppUtils;
import app.util.PermissionUtil;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class LiveQRSaveWindow extends BaseBottomWindow{
    public static final int DEFAULT_CODE;
    public TextView titleText;
    public TextView subText;
    public ImageView qrImage;
    public boolean isLive;
    public String qrContent;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void w0(){
        super.w0();
        // Each of the three controls gets its own listener instance, told apart by the integer 0,
        // 1 or 2.
        d0(R.id.closeBtn, new LiveQRSaveClickListener(LiveQRSaveWindow.this,0));
        d0(R.id.save, new LiveQRSaveClickListener(LiveQRSaveWindow.this,1));
        d0(R.id.content, LayerClickListener.LIVE_QR_LISTENER);

        qrImage = findViewById(R.id.qrimg);
        titleText = findViewById(R.id.view_title);
        subText = findViewById(R.id.textSub);
        if (isLive) {
            titleText.setText("直播邀请二维码");
            subText.setText("下载“独秀云”App，使用扫一扫功能接受该直播邀请。");
        } else {
            titleText.setText("加入我的班级");
            subText.setText("下载“独秀云”App，使用扫一扫功能接受加入班级。");
        }
        // 加入课程码按钮, 只在加入班级时显示
        TextView copyJoinCode = (TextView) d0(R.id.copyJoinCode, new LiveQRSaveClickListener(LiveQRSaveWindow.this,2));
        copyJoinCode.setVisibility(isLive ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_qrsave_window);
        isLive = getIntent().getBooleanExtra("isLive", false);
        qrContent = getIntent().getStringExtra("android.intent.extra.INTENT");
        // 绘制UI, 初始化事件监听
        w0();
        generateQrCode();
        v0();
    }

    @Override
    public void a0() {

    }

    @Override
    public void x0() {

    }

    @Override
    public void b0(UserInfoBean user) {

    }


    /**
     * 创建用于分享保存的布局View
     */
    public final View createShareView() {
        LayoutInflater inflate = LayoutInflater.from(b);
        // Reuses the drawable set by generateQrCode; if encoding failed there, the share view gets
        // whatever background the on-screen image already had.
        Drawable qrD = qrImage.getBackground();
        View view = inflate.inflate(R.layout.view_qr_share, null);
        ImageView image = view.findViewById(R.id.qrimg);
        image.setBackground(qrD);
        TextView subTitleText = view.findViewById(R.id.textSub);
        subTitleText.setText(isLive ? "下载“独秀云”App，使用扫一扫功能接受该直播邀请。" : "下载“独秀云”App，使用扫一扫功能接受加入班级。");
        int width = AppUtils.dpToPx(b, 200.0F);
        int height = AppUtils.dpToPx(b, 250.0F);
        // The view is never attached to a window, so it is measured and laid out by hand at
        // exactly the 200 by 250 sizes; without this its size would stay zero and nothing would be
        // drawn when it is saved.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            if (PermissionUtil.hasStoragePermission(b)) {
                AppUtils.saveViewAsImage(b, createShareView());
            } else {
                r0( "存储权限获取失败！");
            }
        }
    }

    public void generateQrCode() {
        try {
            int size = AppUtils.dpToPx(b, 98.0F);
            // Width and height are both the value AppUtils.dpToPx returns for 98, so the bitmap is
            // square; 3 is passed through unchanged as the scan kit's format argument.
            Bitmap bitmap = ScanUtil.buildBitmap(qrContent, 3,
                    size, size, new HmsBuildBitmapOption.Creator().create());
            qrImage.setBackground(new BitmapDrawable(bitmap));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

}

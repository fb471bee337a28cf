/*
 * Renders an offscreen share card (view_qr_share) and lets the user save it or share it as an
 * image to WeChat or QQ. Every action rebuilds the card through buildShareView, which gives it a
 * fixed measured size so it can be drawn without being attached to the window. WeChat receives the
 * bitmap directly, while QQ receives a JPEG first written to the app's external documents folder.
 * onCreate finishes the window when no user is logged in.
 */
package com.am1105.duxiuyun.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.j_2;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import app.listener.FamilyShareListener;
import app.util.AppUtils;
import app.util.PermissionUtil;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.core.app.ActivityCompat;

import app.widget.QrCodeDialog;

import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.observer.UserInfoBean;

public class FamilyShareWindow extends BaseBottomWindow {

    public static final int PLACEHOLDER_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_family_share_window);

        w0();
        checkLoginState();
        v0();
    }

    /**
     * 初始化
     */
    @Override
    public void w0() {
        super.w0();

        ImageView qrimg = (ImageView) findViewById(R.id.qrimg);

        d0(R.id.closeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        d0(R.id.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action returns early while j_2.m() is true.
                if (j_2.m()) {
                    return;
                }

                // Saving needs storage permission; without it the photo_permission1 string is
                // shown and read and write storage are requested with code 11.
                if (PermissionUtil.hasStoragePermission(b)) {
                    // 生成一个View
                    View view = buildShareView(FamilyShareWindow.this);
                    AppUtils.saveViewAsImage(b, view);
                } else {
                    q0(R.string.photo_permission1);
                    ActivityCompat.requestPermissions(b, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
                }
            }
        });

        d0(R.id.WXLogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (j_2.m()) {
                    return;
                }

                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // When the client app is not installed a QrCodeDialog shows the message and
                // nothing is shared.
                if (!platform.isClientValid()) {
                    QrCodeDialog.show(b, "您没有安装微信，无法分享");
                    return;
                }
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);

                View view = buildShareView(FamilyShareWindow.this);
                // The card has a size only because buildShareView laid it out; white is drawn
                // first so transparent parts of the layout come out white.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                view.draw(canvas);
                sp.setImageData(bitmap);
                // FamilyShareListener is built on this window and receives the share outcome.
                platform.setPlatformActionListener(new FamilyShareListener(FamilyShareWindow.this));
                platform.share(sp);
            }
        });

        d0(R.id.QQLogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (j_2.m()) {
                    return;
                }

                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                if (!platform.isClientValid()) {
                    QrCodeDialog.show(b, "您没有安装QQ，无法分享");
                    return;
                }
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);

                View view = FamilyShareWindow.buildShareView(FamilyShareWindow.this);
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                // 定义画布
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                // 将视图帖入到画布上
                view.draw(canvas);

                // The JPEG goes to the external documents folder, in a subfolder named after
                // app_name that mkdirs creates on first use; the millisecond timestamp gives
                // shares made at different times different file names.
                File filePic = new File(b.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + MainApplication.instance.getResources().getString(R.string.app_name));
                if (!filePic.exists()) {
                    filePic.mkdirs();
                }

                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(filePic, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // Quality 100 keeps the card sharp; JPEG has no alpha channel, another reason
                    // for the white fill above.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    b.q0(R.string.save_failed);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    b.q0(R.string.save_failed);
                    return;
                }

                sp.setImagePath(file.getAbsolutePath());
                platform.setPlatformActionListener(new FamilyShareListener(FamilyShareWindow.this));
                platform.share(sp);
            }
        });
    }

    /**
     * 构建分享的layout
     */
    public static View buildShareView(FamilyShareWindow activity) {
        // The view is inflated without a parent, so it has no size until measured.
        LayoutInflater factory = LayoutInflater.from(activity.b);
        View view = factory.inflate(R.layout.view_qr_share, null);

        // 手动绘制
        int width = AppUtils.dpToPx(activity.b, 345.0F);
        int height = AppUtils.dpToPx(activity.b, 510.0F);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        // EXACTLY specs force 345 x 510 dp, and layout at (0,0) sets getWidth and getHeight, which
        // Bitmap.createBitmap needs to be positive; at density 3 that is 1035 x 1530 px, about 6.3
        // MB as ARGB_8888.
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    public void b0(UserInfoBean newData) {
    }


    @Override
    public void x0() {
    }


    @Override
    public void a0() {
        // 此处不需要
    }

    /**
     * Shows a message and finishes the window when MainActivity.currentUser is null.
     */
    public void checkLoginState() {
        if (MainActivity.currentUser == null) {
            r0("登陆状态异常，请重试");
            finish();
        }
    }
}

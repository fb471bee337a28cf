/*
 * Base activity that gets camera permission, launches the HMS Scan Kit QR scanner and hands the
 * result to subclasses. checkPermissionAndScan either starts scanning at once or shows a dialog
 * that requests the permission with code 1001, whose result a subclass handles. startScan opens
 * the scanner under code 1028, and onActivityResult turns that reply into a type string for
 * handleScanResult.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import app.util.PermissionUtil;

import androidx.core.app.ActivityCompat;

import dialog.ConfirmDialog;

public abstract class ScanBaseActivity extends CommonBackTitleActivity {

    /**
     * 检查相机权限并开始扫描
     */
    public void checkPermissionAndScan() {
        if (!PermissionUtil.hasCameraPermission(b)) {
            // 显示确认对话框，向用户请求相机权限
            new ConfirmDialog(b, "", "扫码需要相机权限,如果您已禁止，可在设置中打开相机权限", "好的", "不申请", 0, new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm(int requestCode, boolean positive) {
                    // Declining in the dialog does nothing here: no permission request is made and
                    // the scanner is not started.
                    if (positive) {
                        // 请求相机权限
                        ActivityCompat.requestPermissions(ScanBaseActivity.this.b, new String[]{"android.permission.CAMERA"}, 1001);
                    }
                }
            }).show();
            return;
        }
        startScan();
    }

    /**
     * 启动扫描操作
     */
    public void startScan() {
        // 配置扫描选项
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE)
                .setViewType(1)
                .create();
        // 启动扫描界面
        ScanUtil.startScan(b, 1028, options);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫码结果
        if (requestCode == 1028 && data != null) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                obj.getOriginalValue();
                String url = obj.getOriginalValue();
                // The tests are plain substring matches run in this order, so a URL holding both
                // type=2 and testpaperId goes to type 2, and type=20 also counts as type=2.
                if (url.contains("type=0")) {//直播详情
                    handleScanResult(url, "0");
                } else if (url.contains("type=2")) {//加入班级
                    handleScanResult(url, "2");
                } else if (url.contains("testpaperId")) {//考试
                    handleScanResult(url, "3");
                }else if (url.contains("type=4")) {//书本结果
                    handleScanResult(url, "4");
                } else {//无效二维码
                    r0("二维码无效");
                    finish();
                }
            } else {
                r0("扫码出现了点问题，请重试");
                finish();
            }
        } else {
            // Reached for any request code other than 1028, or for a reply that carries no data.
            finish();
        }

    }

    /**
     * 抽象方法，将扫描结果传递给子类处理
     *
     * @param result 扫描结果字符串
     * @param type   类型
     */
    public abstract void handleScanResult(String result, String type);


}

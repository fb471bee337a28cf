/*
 * Redeems a membership code that is typed in or scanned. onCreate reads the wanted member type
 * from the intent, -1 when absent, and starts the scan flow at once. Confirm posts the code as
 * "exchangeCode" to ApiPaths.myExchangeMember with request code 1063. A successful reply
 * broadcasts ACTION_REFRESH_USER and closes with RESULT_OK, and a failure shows the error and
 * closes. handleScanResult puts the scanned text in the field and clicks confirm in code, so a
 * scan goes through the same checks as a tap.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;

import java.util.HashMap;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.PermissionUtil;

import zuo.biao.library.observer.UserInfoBean;

public class DuiHuanMemberActivity extends ScanBaseActivity implements View.OnClickListener, ResponseCallback {
    public EditText codeEdit;
    public Button confirmButton;
    /**
     * -1 accepts any member type; another value limits which scanned codes are accepted.
     */
    public int memberType;

    @Override
    public void onResponse(int requestCode, String errorInfo, Boolean saveSuccess) {
        // Both outcomes finish the screen; only success sets RESULT_OK and asks for a user
        // refresh.
        if (requestCode == 1063) {
            c0();
            if (saveSuccess) {
                r0("兑换成功");
                AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
                setResult(RESULT_OK);
                finish();
            } else {
                r0(errorInfo);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Click handling stops here when j_2.m() returns true; this also applies to the click
        // triggered in code after a scan.
        if (j_2.m()) {
            return;
        }
        switch (v.getId()) {
            case R.id.toScanBtn:
                checkPermissionAndScan();
                break;
            case R.id.confirm_button:
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    r0("请输入兑换码");
                    return;
                } else {
                    p0("兑换中...");
                    HashMap<String, Object> body = new HashMap<>();
                    body.put("exchangeCode", code);
                    ApiClient.sendRequestAsync(body, ApiPaths.myExchangeMember, 1063, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleScanResult(String scanResult, String type) {
        // The scanned type must equal memberType written in decimal, so memberType 3 accepts only
        // type "3"; a mismatch closes the screen.
        if (memberType == -1 || type.equals("" + memberType)) {
            codeEdit.setText(scanResult);
            // Reuses the confirm path, so an empty scan result is rejected like an empty typed
            // code.
            confirmButton.performClick();
        } else {
            r0("兑换的会员类型不匹配");
            finish();
        }
    }

    @Override
    public String getTitleText() {
        return "兑换";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_dui_huan_member);
        super.initTitleBar();
        codeEdit = (EditText) findViewById(R.id.duihuanEdit);
        d0(R.id.toScanBtn, this);
        confirmButton = (Button) d0(R.id.confirm_button, this);
        memberType = getIntent().getIntExtra(Intent.EXTRA_INTENT, -1);
        checkPermissionAndScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled; without camera permission the screen closes instead
        // of scanning.
        if (requestCode == 1001) {
            if (!PermissionUtil.hasCameraPermission(b)) {
                r0("相机权限获取失败");
                finish();
            } else {
                startScan();
            }
        }
    }

    @Override
    public void b0(UserInfoBean user) {
    }

    @Override
    public void a0() {
    }
}

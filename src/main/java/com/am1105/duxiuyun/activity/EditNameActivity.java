/*
 * Lets the user change their nickname. The field is prefilled from MainActivity.currentUser when a
 * name is set. Save trims the input, rejects it if empty or unchanged, and sends it as "name" to
 * ApiPaths.myUserSettingUpdate with request code 1015. On success it broadcasts
 * ACTION_REFRESH_USER and closes two seconds later; on failure it shows the error.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.am1105.duxiuyun.R;

import callback.ResponseCallback;
import app.api.ApiClient;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.ClearButtonBinder;

import java.util.HashMap;

import zuo.biao.library.observer.UserInfoBean;

public class EditNameActivity extends CommonBackTitleActivity implements View.OnClickListener, ResponseCallback {

    public EditText nameEdit;
    public Button delButton;

    @Override
    public void onResponse(int requestCode, String errorInfo, Boolean saveSuccess) {
        // c0 runs for every reply, before the request code is checked.
        c0();
        if (requestCode == 1015) {
            if (saveSuccess) {
                q0(R.string.change_succeed);
                AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
                // The screen stays open for 2000 ms after success before closing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000L);
            } else {
                r0(errorInfo);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);
        k0();
        setContentView(R.layout.activity_edit_name);
        super.initTitleBar();
        d0(R.id.save, this);
        nameEdit = (EditText) findViewById(R.id.edit);
        delButton = findViewById(R.id.delBtn);
        new ClearButtonBinder(b, nameEdit, delButton);
        // With no current user or an empty name, the field starts blank.
        if (MainActivity.currentUser != null && !TextUtils.isEmpty(MainActivity.currentUser.name)) {
            nameEdit.setText(MainActivity.currentUser.name);
        }
    }

    @Override
    public void b0(UserInfoBean user) {

    }

    @Override
    public void a0() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            String newName = nameEdit.getText().toString().trim();
            // The trimmed input is compared with the stored name, so " Tom " matches a stored
            // "Tom" and is rejected with the same message as an empty name.
            if (TextUtils.isEmpty(newName) || (MainActivity.currentUser != null
                    && newName.equals(MainActivity.currentUser.name))) {
                q0(R.string.nick_rule);
                return;
            }
            p0("");
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", newName);
            ApiClient.sendRequestWithFlagAsync(params, ApiPaths.myUserSettingUpdate, true, 1015, this);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.edit_nick);
    }
}

/*
 * Opens an activity detail screen with an empty title. When the launch intent's INTENT_TITLE is
 * 30, it posts the item's dataId as "id" to ApiPaths.activityDetail with task id 1041 and itself
 * as callback. onResponse ignores the task id, body and success flag and only calls c0.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.util.ApiPaths;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.ChildColumnBean;

import java.util.HashMap;

import zuo.biao.library.observer.UserInfoBean;

public class BannerOrActivityActivity extends CommonBackTitleActivity implements ResponseCallback {

  @Override
  public void onResponse(int taskId, String result, Boolean success) {
    c0();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    m0(this);
    k0();
    setContentView(R.layout.activity_banner_or_activity);
    super.initTitleBar();

    int intentTitle = getIntent().getIntExtra("INTENT_TITLE", 0);
    ChildColumnBean.DataDTO.ChildColumn.DataItem item = (ChildColumnBean.DataDTO.ChildColumn.DataItem) getIntent().getSerializableExtra("android.intent.extra.INTENT");
    titleView.setText("");
    // Only 30 passes; 20, the default 0 and any other value send no request.
    if (intentTitle != 20 && intentTitle == 30) {
      // The item extra must be present here, or getDataId throws a NullPointerException.
      int dataId = item.getDataId();
      HashMap<String, Object> hashMap = new HashMap<>();
      hashMap.put("id", dataId);
      ApiClient.sendRequestAsync(hashMap, ApiPaths.activityDetail, 1041, this);
    }

  }

  @Override
  public String getTitleText() {
    return "";
  }


  @Override
  public void a0() {

  }

  @Override
  public void b0(UserInfoBean user) {

  }
}

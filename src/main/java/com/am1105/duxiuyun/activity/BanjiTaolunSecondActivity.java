/*
 * Presents class discussions in three tabs, each a BanjiTaolunFragment given its mode number 1 to
 * 3 together with the item and teacher flag held by the activity. The broadcast receiver handed
 * over in initSearch reacts to discussion deletes and replies by calling refreshTabs. onDestroy
 * passes that same receiver to BaseBroadcastReceiver.b before the base teardown runs.
 */
package com.am1105.duxiuyun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.fragment.BanjiTaolunFragment;
import app.listener.SearchEditorActionListener;
import util.StringUtils;

import com.am1105.duxiuyun.bean.StudyTeachCommonBean;

import java.util.List;

import zuo.biao.library.base.BaseBroadcastReceiver;

public class BanjiTaolunSecondActivity extends StudyTeachSecondTabCommonActivity {

  public static Intent getStartIntent(Context context, StudyTeachCommonBean.StudyTeachCommonItem item, boolean isTeacher) {
    // The item goes under the standard extra key, the count unit "个讨论" under "param2" and the
    // teacher flag under "param3".
    return new Intent(context, BanjiTaolunSecondActivity.class).putExtra("android.intent.extra.INTENT", item).putExtra("param2", "个讨论").putExtra("param3", isTeacher);
  }

  @Override
  public void onDestroy() {
    BaseBroadcastReceiver.b(this.context, this.taolunReceiver);
    super.onDestroy();
  }

  @Override
  public String getTitleText() {
    return "班级讨论";
  }

  @Override
  public String[] getTabTitles() {
    return new String[] { "全部讨论", "我发起的", "我参与的" };
  }

  @Override
  public void initSearch() {
    searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));
    searchBar.addTextChangedListener(new StudyTeachSecondTabCommonActivity.SearchTextWatcher(this));

    // Only these two action strings reach taolunReceiver; a new action listed here also needs a
    // matching branch in onReceive.
    String[] actions = {
        "ACTION_DELETE_TAOLUN",
        "ACTION_REPLY_TAOLUN"
    };
    BaseBroadcastReceiver.a(this.context, taolunReceiver, actions);
  }

  @Override
  public void setupFragments(List<Fragment> fragments) {
    applyTabStyle();
    fragments.add(BanjiTaolunFragment.newInstance(1, this.item, this.isTeacher));
    fragments.add(BanjiTaolunFragment.newInstance(2, this.item, this.isTeacher));
    fragments.add(BanjiTaolunFragment.newInstance(3, this.item, this.isTeacher));
  }

  public BroadcastReceiver taolunReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A null intent gives a null action, so getAction is never called on null; both handled
      // actions lead to the same refresh.
      String action = intent == null ? null : intent.getAction();
      if (BanjiTaolunSecondActivity.this.g0() && StringUtils.isNotEmpty(action, true)) {
        if ("ACTION_DELETE_TAOLUN".equals(action)) {
          BanjiTaolunSecondActivity.refreshTabs(BanjiTaolunSecondActivity.this);
        }

        if ("ACTION_REPLY_TAOLUN".equals(action)) {
          BanjiTaolunSecondActivity.refreshTabs(BanjiTaolunSecondActivity.this);
        }
      }
    }
  };

  /**
   * Requires the fragments list filled by setupFragments, since each entry is cast to
   * BanjiTaolunFragment. Example: on tab 0, fragment 2 refreshes and then fragment 0; on tab 2,
   * only fragment 2 refreshes, and only once.
   */
  public static void refreshTabs(BanjiTaolunSecondActivity activity) {
    int currentPosition = activity.viewPager.getCurrentItem();

    // The third tab is always refreshed, along with the current one
    if (currentPosition != 2) {
      BanjiTaolunFragment f = (BanjiTaolunFragment) activity.fragments.get(2);
      f.refresh();
    }

    BanjiTaolunFragment currentFragment = (BanjiTaolunFragment) activity.fragments.get(currentPosition);
    currentFragment.refresh();
  }
}

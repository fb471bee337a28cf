/*
 * Shows notes in three tabs: the first and third are BijiListFragment instances with modes 1 and
 * 3, and the middle one is a BijiClassListFragment given its arguments by hand. Teachers see the
 * title "我的笔记", others "笔记".
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragment.BijiClassListFragment;
import app.fragment.BijiListFragment;
import app.type.BijiTypeUtils;

import com.am1105.duxiuyun.bean.StudyTeachCommonBean;

import java.util.List;

public class BijiSecondActivity extends StudyTeachSecondTabCommonActivity {

  public static Intent getStartIntent(Context context, StudyTeachCommonBean.StudyTeachCommonItem item, boolean isTeacher) {
    return new Intent(context, BijiSecondActivity.class).putExtra("android.intent.extra.INTENT", item).putExtra("param2", "个笔记").putExtra("param3", isTeacher);
  }

  @Override
  public String getTitleText() {
    return this.isTeacher ? "我的笔记" : "笔记";
  }

  @Override
  public String[] getTabTitles() {
    return new String[]{"我的笔记", "班级笔记", "教师笔记"};
  }

  @Override
  public void setupFragments(List<Fragment> fragments) {
    applyTabStyle();

    fragments.add(BijiListFragment.newInstance(1, item, isTeacher));
    Fragment classFragment = new BijiClassListFragment();
    Bundle bundle = new Bundle();
    // Here "param1" carries the type name for 2, "param2" the teacher flag and "param3" the item,
    // unlike getStartIntent, where "param2" holds the count unit and "param3" the flag.
    bundle.putString("param1", BijiTypeUtils.name(2));
    bundle.putSerializable("param3", this.item);
    bundle.putBoolean("param2", this.isTeacher);
    classFragment.setArguments(bundle);
    fragments.add(classFragment);
    fragments.add(BijiListFragment.newInstance(3, item, isTeacher));
  }

}

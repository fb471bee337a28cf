/*
 * Builds a two-tab resource screen for one StudyTeachCommonItem: createIntent packs the item, the
 * unit text 个资源 and the teacher flag into extras, and each tab holds a ZiliaoListFragment page,
 * one for type 10 and one for type 20.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.am1105.duxiuyun.bean.StudyTeachCommonBean;

import java.util.List;

import app.fragment.ZiliaoListFragment;

/**
 * 班级的随书资料和教师资料（备课资料）
 */
public class ZiliaoSecondActivity extends StudyTeachSecondTabCommonActivity {

    /**
     * The item goes under Intent.EXTRA_INTENT, so its type must fit one of putExtra's overloads,
     * such as Serializable or Parcelable.
     */
    public static Intent createIntent(Context context, StudyTeachCommonBean.StudyTeachCommonItem item, boolean isTeacher) {
        return new Intent(context, ZiliaoSecondActivity.class)
                .putExtra(Intent.EXTRA_INTENT, item)
                .putExtra("param2", "个资源")
                .putExtra("param3", isTeacher);
    }

    @Override
    public String getTitleText() {
        return isTeacher ? "我的资料" : "资料";
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"随书资料", isTeacher ? "备课资料" : "教师资料"};
    }

    @Override
    public void setupFragments(List<Fragment> fragments) {
        // Added in the same order as getTabTitles: type 10 sits under 随书资料, and type 20 under the
        // teacher or lesson-prep tab.
        fragments.add(ZiliaoListFragment.newInstance(10, item.getId(), isTeacher));
        fragments.add(ZiliaoListFragment.newInstance(20, item.getId(), isTeacher));
    }
}

/*
 * Two-tab screen for one exercise item, built on StudyTeachSecondTabCommonActivity, whose title
 * and second tab label depend on isTeacher. createIntent packs the item, the unit text and the
 * teacher flag as extras, and setupFragments fills one list fragment per tab.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.am1105.duxiuyun.bean.StudyTeachCommonBean;

import java.util.List;

import app.fragment.ExamQuestionListFragment;

public class XiTiSecondActivity extends StudyTeachSecondTabCommonActivity {

    public static Intent createIntent(Context context, StudyTeachCommonBean.StudyTeachCommonItem item, boolean isTeacher) {
        // The item goes under the standard Intent.EXTRA_INTENT key.
        return new Intent(context, XiTiSecondActivity.class)
                .putExtra("android.intent.extra.INTENT", item)
                .putExtra("param2", "套试题")
                .putExtra("param3", isTeacher);
    }

    @Override
    public String getTitleText() {
        return isTeacher? "我的试题": "试题";
    }

    @Override
    public String[] getTabTitles() {
        // Teachers get prepared exercises as the second tab, other users get teacher exercises.
        String tab2 = isTeacher ? "备课试题" : "教师试题";
        return new String[]{"随书试题", tab2};
    }

    @Override
    public void setupFragments(List<Fragment> fragments) {
        // Fragment order matches getTabTitles: type code 10 for the first tab, 20 for the second,
        // both for the same item id.
        fragments.add(ExamQuestionListFragment.newInstance(10, item.getId(), isTeacher));
        fragments.add(ExamQuestionListFragment.newInstance(20, item.getId(), isTeacher));
    }
}

/*
 * Builds a three-page tab: a SubJiaocaiFragment with (false, 10), another with (false, 20), and a
 * LiveListFragment whose "param1" argument is false. refreshTitle re-runs onPostCreate on both
 * textbook pages, and refreshContent re-runs it on the live page. Both do nothing until
 * initialized is set. Each time the fragment is shown, the tab strip returns to the first page.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.fragment.LiveListFragment;
import com.am1105.duxiuyun.fragment.SubJiaocaiFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

// 教学 fragment
public class TeacherPagerFragment extends StudyTabFragment {

    public SubJiaocaiFragment teacherBookFragment;
    public SubJiaocaiFragment myJiaocaiFragment;
    public LiveListFragment liveFragment;
    @Override
    public void refreshContent() {
        if(!initialized){
            return;
        }
        if(liveFragment != null){
            liveFragment.onPostCreate();
        }
    }

    @Override
    public void refreshTitle() {
        if(!initialized){
            return;
        }
        if(myJiaocaiFragment != null){
            myJiaocaiFragment.onPostCreate();
        }
        if(teacherBookFragment != null){
            teacherBookFragment.onPostCreate();
        }
    }

    @Override
    public void onFragmentShown() {
        SlidingTabLayout tabLayout = this.tabLayout;
        // tabLayout may still be null, and setCurrentTab is called only when another tab is
        // selected.
        if(tabLayout != null && tabLayout.getCurrentTab() != 0){
            this.tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"教师用书","我的教材","直播课程"};
    }

    @Override
    public String getTitle() {
        return getString(R.string.jiaoxue);
    }

    @Override
    public void createFragments(List<Fragment> fragments) {
        teacherBookFragment = SubJiaocaiFragment.newInstance(false, 10);
        myJiaocaiFragment = SubJiaocaiFragment.newInstance(false, 20);
        liveFragment = new LiveListFragment();
        Bundle liveBundle = new Bundle();
        liveBundle.putBoolean("param1",false);
        liveFragment.setArguments(liveBundle);
        // The order of adding sets the page order, and it must match getTabTitles: teacher books,
        // my textbooks, then live.
        fragments.add(teacherBookFragment);
        fragments.add(myJiaocaiFragment);
        fragments.add(liveFragment);

    }

    @Override
    public boolean isTeacher() {
        // This returns false here, while MyCoursePagerFragment returns true.
        return false;
    }

}

/*
 * Builds a two-page tab: a SubJiaocaiFragment created with (true, 20) and a LiveListFragment whose
 * "param1" argument is true. createFragments keeps references to both so that refreshTitle and
 * refreshContent can re-run onPostCreate on the textbook page and the live page. Both refresh
 * methods do nothing until initialized is set.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.fragment.LiveListFragment;
import com.am1105.duxiuyun.fragment.SubJiaocaiFragment;

import java.util.List;

// 学习 fragment
public class MyCoursePagerFragment extends StudyTabFragment {

    public SubJiaocaiFragment myJiaocaiFragment;
    public LiveListFragment liveFragment;
    @Override
    public void refreshContent() {
        if(!initialized){
            return;
        }
        // The null check covers a refresh that arrives before createFragments has run.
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
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"我的教材","直播课程"};
    }

    @Override
    public String getTitle() {
        return getString(R.string.xuexi);
    }

    @Override
    public void createFragments(List<Fragment> fragments) {
        myJiaocaiFragment = SubJiaocaiFragment.newInstance(true, 20);
        fragments.add(myJiaocaiFragment);
        liveFragment = new LiveListFragment();
        Bundle liveBundle = new Bundle();
        liveBundle.putBoolean("param1",true);
        liveFragment.setArguments(liveBundle);
        fragments.add(liveFragment);

    }

    @Override
    public boolean isTeacher() {
        // This returns true here, while TeacherPagerFragment returns false.
        return true;
    }


}

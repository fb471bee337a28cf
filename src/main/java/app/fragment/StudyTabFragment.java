/*
 * Holds the shared screen for the study and teaching tabs; a concrete subclass supplies the title,
 * tab titles, child fragments and the isTeacher flag. onCreateView inflates fragment_study, binds
 * the views, registers this fragment as click listener for every action button, builds the pager
 * from createFragments and only then sets initialized. Lifecycle and user-info callbacks switch
 * between the login prompt and the pager by login state and forward the event to child
 * BaseStateFragments. onClick requires a logged-in user, then opens the matching activity or
 * toggles a popup menu; live, task, class-management and class-discussion actions also pass
 * checkCertifiedTeacher.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.Fragment;

import adapter.StudyPagerAdapter;
import dialog.ConfirmDialog;
import app.util.AppUtils;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BanjiGuanliActivity;
import com.am1105.duxiuyun.activity.BanjiTaolunActivity;
import com.am1105.duxiuyun.activity.BijiActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.RenwuActivity;
import com.am1105.duxiuyun.activity.ReportActivity;
import com.am1105.duxiuyun.activity.TeachLiveActivity;
import com.am1105.duxiuyun.activity.XiTiActivity;
import com.am1105.duxiuyun.activity.ZiliaoActivity;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.observer.UserInfoBean;

public abstract class StudyTabFragment extends BaseStateFragment implements View.OnClickListener {

    /**
     * Shown only while logged out; viewPager is shown only while logged in. onPostCreate,
     * updateUserInfo and onResume keep the two in step.
     */
    public View loginLayout;
    public ConsecutiveViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public TextView titleText;
    public TextView studyText;

    public ConsecutiveScrollerLayout scrollerLayout;
    public View tabLayoutContainer;
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Created empty in the constructor and filled once by createFragments in onCreateView. The
     * pager adapter, the offscreen limit and the forwarding loops all use this same list.
     */
    public List<Fragment> fragments;

    /**
     * Built on the first addBtn tap and reused afterwards, so its layout is chosen by isTeacher()
     * at that first tap.
     */
    public PopupWindow popupWindow;

    /**
     * Set true only at the end of onCreateView, so callbacks that arrive earlier do not touch
     * views or children that are not bound yet.
     */
    public boolean initialized = false;

    public StudyTabFragment() {
        this.fragments = new ArrayList<>();
    }

    @Override
    public void onPostCreate() {
        if (!initialized) {
            return;
        }
        if (loginLayout != null) {
            loginLayout.setVisibility(MainApplication.instance.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(MainApplication.instance.isLoggedIn() ? View.VISIBLE : View.GONE);
        }
        // Only children that extend BaseStateFragment receive the call; other fragments in the
        // list are skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseStateFragment) {
                ((BaseStateFragment)fragment).onPostCreate();
            }
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean data) {
        if (!initialized) {
            return;
        }
        if (loginLayout != null) {
            loginLayout.setVisibility(MainApplication.instance.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(MainApplication.instance.isLoggedIn() ? View.VISIBLE : View.GONE);
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseStateFragment) {
                ((BaseStateFragment)fragment).updateUserInfo(data);
            }
        }
    }

    /**
     * Passes at once when isTeacher() is true. Otherwise the current user must exist and have
     * authStatus 10; if not, a confirm dialog invites the user to get certified and the method
     * returns false, so the caller stops.
     */
    public final boolean checkCertifiedTeacher() {
        if (isTeacher()) {
            return true;
        }

        if (MainActivity.currentUser == null || MainActivity.currentUser.authStatus != 10) {
            new ConfirmDialog(activity, "温馨提示", "您还不是平台的认证教师， " +
                    "暂时无法使用该功能。成为认证教师后， 将会开放更多功能。", true, "前往认证", 0, new TeacherAuthScrollListener(this, 1)).show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Every click is checked for login first, before any button-specific handling.
        if (!AppUtils.checkLoggedIn(activity)) {
            return;
        }
        switch (v.getId()) {
            case R.id.loginBtn:
                if (j_2.m()) {
                    return;
                }
                AppUtils.goToLogin(activity);
                break;
            case R.id.bijiBtn:
                if (j_2.m()) {
                    return;
                }
                openActivity(new Intent(activity, BijiActivity.class));
                break;
            case R.id.ziliaoBtn:
                if (j_2.m()) {
                    return;
                }
                openActivity(new Intent(activity, ZiliaoActivity.class));
                break;
            case R.id.shitiBtn:
                if (j_2.m()) {
                    return;
                }
                openActivity(new Intent(activity, XiTiActivity.class));
                break;
            case R.id.xuexiBtn:
                if (j_2.m()) {
                    return;
                }
                openActivity(new Intent(activity, ReportActivity.class));
                break;
            case R.id.zhiboBtn:
                if (j_2.m()) {
                    return;
                }
                // Certification is checked after the j_2.m() check and before the activity starts,
                // so a failed check shows only the dialog.
                if (!checkCertifiedTeacher()) {
                    return;
                }
                openActivity(new Intent(activity, TeachLiveActivity.class));
                break;
            // Both task buttons open the same activity, and both banjiBtn ids below open the same
            // discussion activity.
            case R.id.xuexirenwuBtn:
            case R.id.renwuguanliBtn:
                if (j_2.m()) {
                    return;
                }
                if (!checkCertifiedTeacher()) {
                    return;
                }
                openActivity(new Intent(activity, RenwuActivity.class));
                break;
            case R.id.banjiguanliBtn:
                if (j_2.m()) {
                    return;
                }
                if (!checkCertifiedTeacher()) {
                    return;
                }
                openActivity(new Intent(activity, BanjiGuanliActivity.class));
                break;
            case R.id.banjiBtn:
            case R.id.banjiBtn1:
                if (j_2.m()) {
                    return;
                }
                if (!checkCertifiedTeacher()) {
                    return;
                }
                openActivity(new Intent(activity, BanjiTaolunActivity.class));
                break;
            case R.id.addBtn:
                if (popupWindow == null) {
                    // When isTeacher() is true, the whole view_pop_study layout is one click
                    // target (selector 0), 124 x 64 dp. Otherwise view_pop_teach has three targets
                    // (selectors 1 to 3) in a 152 x 152 dp window.
                    if (isTeacher()) {
                        View popView = LayoutInflater.from(activity).inflate(R.layout.view_pop_study,null);
                        popView.setOnClickListener(new ClickDispatcher(this, 0));
                        popupWindow = new PopupWindow(popView, AppUtils.dpToPx(activity, 124), AppUtils.dpToPx(activity, 64));
                    } else {
                        View popView = LayoutInflater.from(activity).inflate(R.layout.view_pop_teach, null);
                        popView.findViewById(R.id.jiaocai).setOnClickListener(new ClickDispatcher(this, 1));
                        popView.findViewById(R.id.jiaoshi).setOnClickListener(new ClickDispatcher(this, 2));
                        popView.findViewById(R.id.zhibo).setOnClickListener(new ClickDispatcher(this, 3));
                        popupWindow = new PopupWindow(popView, AppUtils.dpToPx(activity, 152), AppUtils.dpToPx(activity, 152));
                    }
                    popupWindow.setAnimationStyle(R.style.popwindowAnimation);
                    popupWindow.setOutsideTouchable(true);
                    // Focusable and outside-touchable settings let a tap outside the window
                    // dismiss it without reaching addBtn again.
                    popupWindow.setFocusable(true);
                }

                // Each tap on addBtn toggles the window: it shows if hidden and dismisses if
                // showing.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Shifts the window left by 82 dp when isTeacher() is true, or 110 dp
                    // otherwise, and up by 10 dp, so it sits under addBtn.
                    popupWindow.showAsDropDown(findView(R.id.addBtn), -AppUtils.dpToPx(activity, isTeacher() ? 82 : 110), -AppUtils.dpToPx(activity, 10));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_study);

        // Setup views
        loginLayout = findView(R.id.loginLayout);
        titleText = (TextView) findView(R.id.headText);
        studyText = (TextView) findView(R.id.xuexiText);
        tabLayout = (SlidingTabLayout) findView(R.id.tablayout);
        tabLayoutContainer = findView(R.id.tablayoutP);
        scrollerLayout = (ConsecutiveScrollerLayout) findView(R.id.consecutiveScrollerLayout);
        viewPager = (ConsecutiveViewPager) findView(R.id.viewpager);

        titleText.setText(getTitle());


        // isTeacher() true shows studyLayout and hides teachLayout, and false does the reverse;
        // the report label below follows the same flag.
        findView(R.id.teachLayout).setVisibility(isTeacher() ? View.GONE : View.VISIBLE);
        findView(R.id.studyLayout).setVisibility(isTeacher() ? View.VISIBLE : View.GONE);
        // Set text
        studyText.setText(isTeacher() ? "学习报告" : "统计报告");
        findClickableView(R.id.bijiBtn, this);
        findClickableView(R.id.ziliaoBtn, this);
        findClickableView(R.id.shitiBtn, this);
        findClickableView(R.id.xuexiBtn, this);
        findClickableView(R.id.banjiBtn, this);
        findClickableView(R.id.banjiBtn1, this);
        findClickableView(R.id.xuexirenwuBtn, this);
        findClickableView(R.id.renwuguanliBtn, this);
        findClickableView(R.id.banjiguanliBtn, this);
        findClickableView(R.id.zhiboBtn, this);
        findClickableView(R.id.addBtn, this);
        findClickableView(R.id.loginBtn, this);

        String[] tabTitles = getTabTitles();
        createFragments(fragments);


        StudyPagerAdapter adapter = new StudyPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every child fragment stays alive and keeps its state
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // SlidingTabLayout expects one title per page, so getTabTitles must return as many titles
        // as createFragments adds.
        tabLayout.setViewPager(viewPager, tabTitles);

        // Setup scroll
        scrollerLayout.setOnVerticalScrollChangeListener(new TeacherAuthScrollListener(this, 0));

        // Set last, after the pager and listeners exist, which opens onPostCreate and
        // updateUserInfo to do their work.
        initialized = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs without the initialized check, but each view is null-checked, so a resume before
        // onCreateView does nothing.
        if (loginLayout != null) {
            loginLayout.setVisibility(MainApplication.instance.isLoggedIn() ? View.GONE : View.VISIBLE);
        }
        if (viewPager != null) {
            viewPager.setVisibility(MainApplication.instance.isLoggedIn() ? View.VISIBLE : View.GONE);
        }
    }

    public abstract String[] getTabTitles();

    public abstract String getTitle();

    /**
     * Receives the shared empty list and must add the child pages in tab order.
     */
    public abstract void createFragments(List<Fragment> fragments);

    public abstract boolean isTeacher();

    public abstract void refreshTitle();

    public abstract void refreshContent();

    /**
     * Empty default; subclasses may override it to react when this tab becomes visible.
     */
    public void onFragmentShown() {}

}

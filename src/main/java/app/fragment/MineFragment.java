/*
 * Profile tab. onCreateView inflates the profile layout, wires its rows to onClick, hides some
 * rows, and registers a HeaderLayoutListener that later sets headerOffset and makes this fragment
 * the scroll listener. updateUserInfo fills avatar, name, school and role from a UserInfoBean, or
 * shows logged-out placeholders for null, but only once profileLoaded is set. onClick routes each
 * row to its activity, most behind a login check, and the push toggle row writes the stored push
 * flag and redraws its image. onResume requests unread counts through BookApi when logged in.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.AboutUsActivity;
import com.am1105.duxiuyun.activity.BussinessBuyActivity;
import com.am1105.duxiuyun.activity.EditUserInfoActivity;
import com.am1105.duxiuyun.activity.FeedBackActivity;
import com.am1105.duxiuyun.activity.JiucuoActivity;
import com.am1105.duxiuyun.activity.LeanHistoryActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.MessageActivity;
import com.am1105.duxiuyun.activity.ScanActivity;
import com.am1105.duxiuyun.activity.SettingActivity;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;
import com.am1105.duxiuyun.activity.WIFITransferActivity;
import com.am1105.duxiuyun.view.CircleImageView;
import com.am1105.duxiuyun.view.ObservableYScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import app.api.BookApi;
import app.util.AppUtils;
import app.util.UserPrefs;
import zuo.biao.library.observer.UserInfoBean;

public class MineFragment extends BaseStateFragment implements View.OnClickListener, ObservableYScrollView.ObservableScrollListener {
    public TextView typeText;
    public TextView nameText;
    public TextView schoolText;
    public CircleImageView avatarView;
    public ObservableYScrollView scrollView;
    public ImageView toggleImage;
    public RelativeLayout clickedLayout;
    public RelativeLayout localBookLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout wifiLayout;
    public View teacherAuthLayout;
    public View redPointView;
    /**
     * Set at the end of onCreateView; before that the text and image fields are still null, so
     * updateUserInfo must not run.
     */
    public boolean profileLoaded = false;
    /**
     * Stays 0 until HeaderLayoutListener runs after the first layout pass.
     */
    public int headerOffset;
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_my);

        findClickableView(R.id.ScanBtn, this);
        avatarView = (CircleImageView) findClickableView(R.id.headImg, this);
        toggleImage = (ImageView) findClickableView(R.id.tuisongToggle, this);
        // The toggle image shows the stored push flag at creation; onClick redraws it after each
        // write.
        toggleImage.setBackgroundResource(UserPrefs.getInstance().isPushEnabled() ? R.drawable.toggle_open : R.drawable.toggle_close);
        findClickableView(R.id.messageBtn, this);
        findClickableView(R.id.zhanghao, this);
        clickedLayout = (RelativeLayout) findClickableView(R.id.clicked, this);
        localBookLayout = (RelativeLayout) findClickableView(R.id.local_book, this);
        findClickableView(R.id.fankui, this);
        findClickableView(R.id.aboutus, this);

        typeText = (TextView) findView(R.id.renzhengText);
        nameText = (TextView) findClickableView(R.id.nickName, this);
        schoolText = (TextView) findView(R.id.schoolName);
        findClickableView(R.id.editInfo, this);
        wifiLayout = (RelativeLayout) findClickableView(R.id.wifiTransfer, this);
        scrollView = (ObservableYScrollView) findView(R.id.scrollView);
        headerLayout = (RelativeLayout) findView(R.id.header);

        // Hidden right after being wired as click targets; of the two, only wifiTransfer has a
        // branch in onClick.
        localBookLayout.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.GONE);

        findClickableView(R.id.bussinessBuy, this);
        findClickableView(R.id.shoucang, this);
        findClickableView(R.id.jiucuo, this);

        teacherAuthLayout = findClickableView(R.id.renzheng, this);

        // Starts hidden; updateUserInfo shows it only for a non-null user.
        findView(R.id.renzhengState).setVisibility(View.GONE);

        redPointView = findView(R.id.redPoint);
        redPointView.setVisibility(View.GONE);

        // Header and image heights are known only after layout, so the offset is computed in a
        // global layout listener rather than here.
        ViewTreeObserver viewTreeObserver = findView(R.id.tablayoutP).getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new HeaderLayoutListener(this));

        profileLoaded = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainApplication.instance.isLoggedIn()) {
            // Logged-out users skip this request; the response goes to a CompositeClickListener
            // bound to this fragment.
            BookApi.unread(new CompositeClickListener(this));
        }
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public void updateUserInfo(UserInfoBean user) {
        // Calls that arrive before onCreateView has found the views return here.
        if (!profileLoaded)
            return;
        findView(R.id.renzhengState).setVisibility(user == null ? View.GONE : View.VISIBLE);

        if (user != null) {
            ((RequestBuilder) Glide.with(this.activity).load(user.headImage).placeholder(R.drawable.default_head_img)).into(avatarView);

            if (!TextUtils.isEmpty(user.headImage)) {
                // A 2dp border is added only when the user has a head image; the logged-out branch
                // sets it back to 0.
                avatarView.setBorderWidth(AppUtils.dpToPx(this.activity, 2.0F));
            }

            if (!TextUtils.isEmpty(user.name)) {
                nameText.setText(user.name);
            } else {
                // An empty name or school both fall back to the app name.
                nameText.setText(getString(R.string.app_name));
            }
            if (!TextUtils.isEmpty(user.schoolName)) {
                schoolText.setText(user.schoolName);
            } else {
                schoolText.setText(getString(R.string.app_name));
            }

            // Role label: userType 20 gives the student label; otherwise authStatus 10 gives the
            // certified-teacher label and any other value the teacher label. Students also lose
            // the teacher verification row and its divider.
            typeText.setText(user.userType == 20 ? "学生" : user.authStatus == 10 ? "认证教师" : "教师");
            teacherAuthLayout.setVisibility(user.userType == 20 ? View.GONE : View.VISIBLE);
            findView(R.id.renzhengLine).setVisibility(user.userType == 20 ? View.GONE : View.VISIBLE);
        } else {
            // Default avatar, keyed by the app version and the current UI mode (Glide's resource
            // signature does this for a resource id)
            Glide.with(this.activity).load(R.drawable.default_head_img).into(avatarView);
            avatarView.setBorderWidth(AppUtils.dpToPx(this.activity, 0.0F));
            // Logged-out placeholders for the name and school lines.
            nameText.setText("登录/注册");
            schoolText.setText("****");
        }
    }

    @Override
    public void onClick(View view) {
        // When j_2.m() returns true every click is dropped, including the scan, feedback and about
        // rows that need no login.
        if (j_2.m()){
            return;
        }

        switch (view.getId()) {
            case R.id.editInfo:
            case R.id.nickName:
            case R.id.headImg:
                // Rows guarded by checkLoggedIn open their activity only when it returns true.
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(new Intent(this.activity, EditUserInfoActivity.class));
                break;
            case R.id.zhanghao:
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(new Intent(this.activity, SettingActivity.class));
                break;
            case R.id.messageBtn:
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(new Intent(this.activity, MessageActivity.class));
                break;
            case R.id.ScanBtn:
                openActivity(new Intent(this.activity, ScanActivity.class));
                break;
            case R.id.bussinessBuy:
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(new Intent(this.activity, BussinessBuyActivity.class));
                break;
            case R.id.fankui:
                openActivity(new Intent(this.activity, FeedBackActivity.class));
                break;
            case R.id.aboutus:
                openActivity(new Intent(this.activity, AboutUsActivity.class));
                break;
            case R.id.shoucang:
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(new Intent(this.activity, LeanHistoryActivity.class));
                break;
            case R.id.jiucuo:
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(new Intent(this.activity, JiucuoActivity.class));
                break;
            case R.id.renzheng:
                if (AppUtils.checkLoggedIn(this.activity))
                    openActivity(TeacherAuthActivity.createIntent(this.activity));
                break;
            case R.id.tuisongToggle:
                UserPrefs prefs = UserPrefs.getInstance();
                // The flag lives in the tuisong preferences file under the key tuisong, stored as
                // 1 or 0 from the isPushEnabled value read here and saved with a synchronous
                // commit before the image is redrawn.
                int pushState = UserPrefs.getInstance().isPushEnabled() ? 1 : 0;
                SharedPreferences.Editor editor = prefs.context.getSharedPreferences("tuisong", 0).edit();
                editor.remove("tuisong").putInt("tuisong", pushState);
                editor.commit();
                toggleImage.setBackgroundResource(UserPrefs.getInstance().isPushEnabled() ? R.drawable.toggle_open : R.drawable.toggle_close);
                ((MainActivity)getActivity()).configureDoNotDisturb();
                break;
            case R.id.wifiTransfer:
                openActivity(new Intent(this.activity, WIFITransferActivity.class));
                break;
            default:
                break;
        }
    }
}

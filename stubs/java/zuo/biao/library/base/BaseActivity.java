/*
 * Stand-in for ZBLibrary's BaseActivity (zuo.biao.library), which is not published: the base of the app's
 * screens. Its members carry the short names the app calls them by; each comment says what the callers use it
 * for. Written from those callers.
 */
package zuo.biao.library.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.reader.ui.DispatchTask;
import app.ui.statusbar.StatusBarStyler;
import app.ui.statusbar.SystemUiHelper;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.observer.UserInfoObservable;

public abstract class BaseActivity extends AppCompatActivity {

    /** This activity, as the context the screens pass on. */
    public BaseActivity b;
    public BaseActivity context;
    public Activity activity;
    /** The layout inflater. */
    public LayoutInflater d;
    /** The activity's fragment manager. */
    public FragmentManager e;
    /** Window transition of startActivity (l) and of finish (m_3); 0 is none. */
    public int l;
    public int m_3;
    /** The progress dialog and its views, built on first use (see DispatchTask). */
    public Dialog n;
    public TextView o;
    public ImageView p;
    public Animation q;
    /** A receiver a screen registered through BaseBroadcastReceiver; unregistered on request. */
    public BroadcastReceiver s;
    private boolean alive;

    /** User info was refreshed without a new user. */
    public abstract void a0();

    /** The signed-in user changed. */
    public abstract void b0(UserInfoBean user);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = this;
        context = this;
        activity = this;
        d = getLayoutInflater();
        e = getSupportFragmentManager();
        alive = true;
        UserInfoObservable.getInstance(UserInfoObservable.TYPE_USER_CHANGED).register(this);
    }

    /** initView: finds the views of the layout. */
    public void w0() {
    }

    /** initData: fills the views. */
    public void v0() {
    }

    /** Whether the activity is still alive (not destroyed). */
    public boolean g0() {
        return alive && !isFinishing();
    }

    /** Finds a view and sets its click listener. */
    @SuppressWarnings("unchecked")
    public <V extends View> V d0(int id, View.OnClickListener listener) {
        V view = (V) findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    /** Runs the task on a worker thread of the given name. */
    public Handler i0(String name, Runnable runnable) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(() -> {
            try {
                runnable.run();
            } finally {
                thread.quitSafely();
            }
        });
        return handler;
    }

    /** Transparent status and navigation bars; called before setContentView. */
    public void m0(AppCompatActivity activity) {
        StatusBarStyler.applyTransparentBars(activity, Color.TRANSPARENT, Color.BLACK, true);
    }

    /** Dark status bar icons, for light screens. */
    public void k0() {
        SystemUiHelper.setDarkStatusBar(this, false, false, true, true);
    }

    /** Light status bar icons, for dark screens. */
    public void l0() {
        SystemUiHelper.setDarkStatusBar(this, false, false, true, false);
    }

    /** Shows the progress dialog with a message. */
    public void p0(String message) {
        runOnUiThread(new DispatchTask(this, (String) null, message));
    }

    /** Shows the progress dialog with a message resource. */
    public void o0(int stringResId) {
        p0(getString(stringResId));
    }

    /** Dismisses the progress dialog. */
    public void c0() {
        runOnUiThread(() -> {
            if (n != null && n.isShowing()) {
                n.dismiss();
            }
        });
    }

    /** Short toast of a string resource. */
    public void q0(int stringResId) {
        r0(getString(stringResId));
    }

    /** Short toast. */
    public void r0(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** Starts an activity. */
    public void s0(Intent intent) {
        t0(intent, -1, true);
    }

    /** Starts an activity, for a result when requestCode is not negative, with the window transition. */
    public void t0(Intent intent, int requestCode, boolean showAnimation) {
        runOnUiThread(() -> {
            if (requestCode < 0) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, requestCode);
            }
            if (showAnimation) {
                overridePendingTransition(l, 0);
            } else {
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        if (m_3 != 0) {
            overridePendingTransition(0, m_3);
        }
    }

    @Override
    protected void onDestroy() {
        alive = false;
        UserInfoObservable.getInstance(UserInfoObservable.TYPE_USER_CHANGED).unregister(this);
        if (n != null && n.isShowing()) {
            n.dismiss();
        }
        super.onDestroy();
    }
}

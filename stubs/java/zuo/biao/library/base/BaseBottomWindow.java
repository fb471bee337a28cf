/*
 * Stand-in for ZBLibrary's BaseBottomWindow (zuo.biao.library): an activity shown as a sheet that slides in from
 * the bottom (the view R.id.vBaseBottomWindowRoot of the subclass's layout) and slides out when it finishes.
 * Written from the app's windows.
 */
package zuo.biao.library.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import zuo.biao.library.R;

public abstract class BaseBottomWindow extends BaseActivity {

    public View vBaseBottomWindowRoot;
    private boolean exiting;

    /** setResult: puts the window's result in place before it closes. */
    public abstract void x0();

    /** initView: the sheet slides in. */
    @Override
    public void w0() {
        vBaseBottomWindowRoot = findViewById(R.id.vBaseBottomWindowRoot);
        if (vBaseBottomWindowRoot != null) {
            vBaseBottomWindowRoot.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_window_enter));
        }
    }

    @Override
    public void finish() {
        if (exiting || vBaseBottomWindowRoot == null || !g0()) {
            super.finish();
            overridePendingTransition(0, 0);
            return;
        }
        exiting = true;
        Animation exit = AnimationUtils.loadAnimation(this, R.anim.bottom_window_exit);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vBaseBottomWindowRoot.setVisibility(View.GONE);
                BaseBottomWindow.super.finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        vBaseBottomWindowRoot.startAnimation(exit);
    }
}

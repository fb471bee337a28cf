/*
 * One-shot layout listener for MineFragment: after the first layout pass it unregisters itself and
 * computes headerOffset as top image height minus header height (600 px image and 150 px header
 * give 450). Only then does it make the fragment the scroll listener, so scroll callbacks begin
 * once the offset is known.
 */
package app.fragment;

import android.view.ViewTreeObserver;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.view.ObservableYScrollView;

public class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MineFragment owner;

    public HeaderLayoutListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        MineFragment fragment = owner;
        fragment.findView(R.id.tablayoutP).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MineFragment fragment2 = owner;
        fragment2.headerOffset = fragment2.findView(R.id.topImg).getHeight() - owner.headerLayout.getHeight();
        ObservableYScrollView scrollView = owner.scrollView;
        MineFragment fragment3 = owner;
        scrollView.setOnObservableScrollViewListener(fragment3);
    }
}

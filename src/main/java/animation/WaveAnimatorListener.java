/*
 * Reacts to the end of a WaveView animation by calling the view's b() and then setting its k to
 * false; start, cancel and repeat events do nothing.
 */
package animation;

import android.animation.Animator;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public class WaveAnimatorListener implements Animator.AnimatorListener {

  public final WaveView view;

  public WaveAnimatorListener(final WaveView view) {
      this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationEnd(Animator animation) {
      view.b();
      // An Android animator that is cancelled still calls onAnimationEnd after onAnimationCancel,
      // so cancellation also reaches these two steps.
      view.k = false;
  }

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}
}

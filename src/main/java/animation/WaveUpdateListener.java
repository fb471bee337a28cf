/*
 * Copies each animated float from a ValueAnimator into the view's field i and asks for a redraw on
 * the next animation frame.
 */
package animation;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final WaveView view;

  public WaveUpdateListener(final WaveView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The cast needs the animator to produce Float values, as ValueAnimator.ofFloat does; other
    // value types throw here.
    view.i = (float) valueAnimator.getAnimatedValue();
    view.postInvalidateOnAnimation();
  }
}

/*
 * Routes a view's touch events to an ordered list of gesture recognizers. Until one becomes
 * active, every enabled recognizer sees each event in list order. The first one to turn active is
 * kept in activeDetector, the others are reset, and later events go only to it until it
 * deactivates. An up event while longPressPending is set can be held back by the double-tap
 * timeout as a DelayedTapTask, which a new down runs at once. Disabling the dispatcher, a cancel
 * event or cancel() clears all of this state.
 */
package com.am1105.duxiuyun.reader;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.LinkedList;

public class GestureDispatcher implements View.OnTouchListener {
	/**
	 * List order sets priority, because the loop stops at the first recognizer that turns active.
	 */
	public final LinkedList<TouchGestureRecognizer> detectors = new LinkedList<>();

	/* 当前激活的 detectors，为空的话任一手势触发都将执行检测，不为空则只执行上次保存的 detector，除非它被重置 */
	public TouchGestureRecognizer activeDetector = null;
	/* enabled 变为 false 时，此对象被重置，用于在 enabled 为 true 重新检测手势并执行 */
	public boolean enabled = true;

	public boolean longPressPending = false;
	public DelayedTapTask pendingTap = null;

	/**
	 * Returns false only while disabled. synth is true when a held-back up is replayed by
	 * DelayedTapTask.
	 */
	public final boolean handleEvent(View v, MotionEvent event, boolean synth, boolean fromLongPress) {
		if (!enabled) {
			cancelOthers(v, null);
			longPressPending = false;
			pendingTap = null;
			activeDetector = null;
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (pendingTap != null){
				// 在前个双击的等待中，且这次新的触摸开始直接执行前个程序
				pendingTap.run();
			}
			// Each new gesture starts from a reset. Reset re-enables every recognizer and passes
			// true as fromCancel for those that were disabled.
			refreshAll(v);
		} else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			cancelOthers(v, null);
			longPressPending = false;
			pendingTap = null;
			activeDetector = null;
			return true;
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && longPressPending) {
			if (pendingTap == null){
				// A copy is kept because the original event object may be reused by the framework
				// after this call returns.
				pendingTap = new DelayedTapTask(v, event, fromLongPress);
				final int timeout = ViewConfiguration.getDoubleTapTimeout();
				v.postDelayed(pendingTap, timeout);
				return true;
			}
		}

		longPressPending = false;
		// 直接将触摸事件派发过去
		if(activeDetector != null && activeDetector.active){
			activeDetector.dispatchTouch(v, event, synth, fromLongPress, null);
			longPressPending = false;
			// The recognizer released the gesture during this event, so all are reset and the next
			// event is offered to every one again.
			if(!activeDetector.active){
				activeDetector = null;
				refreshAll(v);
			}
		}
		else{
			activeDetector = null;
			for(TouchGestureRecognizer detector:detectors){
				if(detector.enabled){
					detector.dispatchTouch(v, event, synth, fromLongPress, null);
					longPressPending |= false;
				}
                if(detector.active){
					activeDetector = detector;
					cancelOthers(v, detector);
					break;
				}
			}
		}

		// The end of a gesture resets every recognizer, including the one that claimed it.
		if(event.getAction() == MotionEvent.ACTION_UP) refreshAll(v);
		return true;
	}

	public void cancel(View v) {
		cancelOthers(v, null);
		longPressPending = false;
		pendingTap = null;
		activeDetector = null;
	}

	/**
	 * 重置除指定之外的所有的手势检测器
	 * @param sender 事件发送的对象
	 * @param exc 排除这个，不进行重置
     */
	public final void cancelOthers(View sender, TouchGestureRecognizer exc){
		// this method is to tell other detectors the event has been consumed
		for(TouchGestureRecognizer detector:detectors){
			if(detector == exc) continue;
			detector.reset(sender, true);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        return handleEvent(v, event, false, false);
    }

	public final void refreshAll(View targetView){
		for(TouchGestureRecognizer detector:detectors){
			detector.reset(targetView, !detector.enabled);
		}
	}

	public class DelayedTapTask implements Runnable {
		public final View view;
		public MotionEvent event;
		public final boolean fromLongPress;

		public DelayedTapTask(View v, MotionEvent evt, boolean fromLongPress) {
			view = v;
			this.fromLongPress = fromLongPress;
			event = MotionEvent.obtain(evt);
		}

		public void run() {
			// The task runs at most once as the live tap. A later cancel clears pendingTap, and a
			// run triggered by a new down sets it to null, so the delayed post then only finds
			// event already null.
			if (pendingTap == this) {
				longPressPending = false;
				pendingTap = null;
				handleEvent(view, event, true, fromLongPress);
            }
            if (event != null) {
                event.recycle();
                event = null;
            }
		}
	}
}

/*
 * Marks the scroller idle, then posts the optional callback onto its host view's queue so it runs
 * after the current work rather than inline.
 */
package com.am1105.duxiuyun.reader;

public class IdleCallbackRunnable implements Runnable {
    public final ContentScroller view;
    public final Runnable callback;

    public IdleCallbackRunnable(ContentScroller view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    public void run() {
        view.setScrollState(Scrollable.ScrollState.IDLE);
        if (callback != null) {
            view.hostView.post(callback);
        }
    }
}

/*
 * When run, posts the wrapped runnable to the scroller's host view instead of running it directly;
 * a null runnable makes run do nothing.
 */
package app.reader.view;

import com.am1105.duxiuyun.reader.ContentScroller;

public class MainThreadRunnable implements Runnable {
    public final ContentScroller reader;
    public final Runnable r;

    public MainThreadRunnable(ContentScroller scroller, Runnable runnable) {
        this.reader = scroller;
        this.r = runnable;
    }

    @Override
    public void run() {
        Runnable runnable = this.r;
        if (runnable != null) {
            this.reader.hostView.post(runnable);
        }
    }
}

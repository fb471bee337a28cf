package app.player;

import cn.jzvd.JZMediaSystem;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
    public final int kind;
    public final long value;
    public final Object target;

    public AudioEventRunnable(JZMediaSystem media, long value) {
        this.kind = 0;
        this.target = media;
        this.value = value;
    }

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, long value) {
        this.kind = 1;
        this.target = eventDispatcher;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only two kinds exist, and the constructor sets them. value is passed through unchanged
        // to whichever static call the target's type selects.
        switch (this.kind) {
            case 0:
                JZMediaSystem.l((JZMediaSystem) this.target, this.value);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, this.value);
                return;
        }
    }
}

/*
 * Wraps one call to the dispatcher's static h with a stored dispatcher and long value, so the call
 * can be posted as a Runnable and run later.
 */
package app.player;


import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
    public final int kind;
    public final long value;
    public final Object target;


    /**
     * The dispatcher is kept as an Object in target and cast back to EventDispatcher in run.
     */
    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, long value) {
        this.kind = 1;
        this.target = eventDispatcher;
        this.value = value;
    }

    @Override
    public final void run() {
        // value is passed through unchanged to the dispatcher.
        AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, this.value);
    }
}

/*
 * Defers one of two connection-state notifications on an SDK listener wrapper as a Runnable, with
 * the caller's int choosing which one.
 */
package com.aliyun.im;

public final class EngineTaskRunnable implements Runnable {
    public final int type;
    public final AliVCIMEngine.SdkListenerWrapper engine;

    public EngineTaskRunnable(AliVCIMEngine.SdkListenerWrapper engine, int type) {
        this.type = type;
        this.engine = engine;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.engine.notifyConnectSuccess();
                return;
            // Any type other than 0 reports connecting, so an unexpected code is not ignored.
            default:
                this.engine.notifyConnecting();
                return;
        }
    }
}

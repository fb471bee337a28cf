/*
 * Defers one static JZMediaSystem call on a stored instance, with the method chosen by opcode when
 * run executes.
 */
package app.player;

import cn.jzvd.JZMediaSystem;

public final class MediaSystemRunnable implements Runnable {
    public final int opcode;
    public final JZMediaSystem media;

    public MediaSystemRunnable(JZMediaSystem media, int opcode) {
        this.opcode = opcode;
        this.media = media;
    }

    @Override
    public final void run() {
        // Opcodes 0 to 4 each pick one method, and every other value, negatives included, falls
        // through to i, so an unexpected opcode runs i instead of throwing.
        switch (opcode) {
            case 0:
                JZMediaSystem.j(media);
                return;
            case 1:
                JZMediaSystem.f(media);
                return;
            case 2:
                JZMediaSystem.m(media);
                return;
            case 3:
                JZMediaSystem.h(media);
                return;
            case 4:
                JZMediaSystem.a(media);
                return;
            default:
                JZMediaSystem.i(media);
                return;
        }
    }
}

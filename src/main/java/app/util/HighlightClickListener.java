/*
 * Turns a click in the note popup into a command for the page, sent through host.listener and
 * chosen by the fixed kind. Kinds 1–3 set a highlight colour, and 9, 10 and any unlisted value set
 * a line style. Kinds 4–8 request getCurrentMarkInfo and route the answer to a separate
 * ValueCallback per kind. Those five kinds do nothing when j_2.m() returns true.
 */
package app.util;

import android.view.View;

import androidx.appcompat.widget.j_2;

/**
 * Click handler whose action is fixed by kind at construction. All work goes through host.listener.
 */
public final class HighlightClickListener implements View.OnClickListener {

    public final NotePopup host;
    /**
     * Expected in 0..10. Any other value, negatives included, falls to the default and picks the
     * wavy line style.
     */
    public final int kind;

    public HighlightClickListener(final NotePopup host, final int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View v) {
        // Case labels are not in numeric order: 1 is yellow, 2 blue and 3 pink.
        switch (this.kind) {
            case 0: {
                this.host.listener.applyMenuTheme();
                break;
            }
            case 2: {
                this.host.listener.evaluateScript("javascript:window.setHighLightColor('blue-color-highlight')", null);
                break;
            }
            case 3: {
                this.host.listener.evaluateScript("javascript:window.setHighLightColor('pink-color-highlight')", null);
                break;
            }
            case 1: {
                this.host.listener.evaluateScript("javascript:window.setHighLightColor('yellow-color-highlight')", null);
                break;
            }
            case 4: {
                if (j_2.m()) {
                    break;
                }
                this.host.listener.evaluateScript("javascript:window.getCurrentMarkInfo()", new PositionHighlightCallback(host));
                break;
            }
            case 5: {
                if (j_2.m()) {
                    break;
                }
                this.host.listener.evaluateScript("javascript:window.startNoteHighLight()", null);
                // The start call is sent before the mark-info request, and only the second call
                // carries a callback.
                this.host.listener.evaluateScript("javascript:window.getCurrentMarkInfo()", new BijiCallback(host));
                break;
            }
            case 6: {
                if (j_2.m()) {
                    break;
                }
                this.host.listener.evaluateScript("javascript:window.startDiscussHighLight()", null);
                // Same two-step order as kind 5, with TaolunCallback taking the result.
                this.host.listener.evaluateScript("javascript:window.getCurrentMarkInfo()", new TaolunCallback(host));
                break;
            }
            case 7: {
                if (j_2.m()) {
                    break;
                }
                this.host.listener.evaluateScript("javascript:window.getCurrentMarkInfo()", new SelectionCallback(host));
                break;
            }
            case 8: {
                if (j_2.m()) {
                    break;
                }
                this.host.listener.evaluateScript("javascript:window.getCurrentMarkInfo()", new ReadPositionCallback(host));
                break;
            }
            case 9: {
                this.host.listener.evaluateScript("javascript:window.setLineHighLight('bg-line-highlight')", null);
                break;
            }
            case 10: {
                this.host.listener.evaluateScript("javascript:window.setLineHighLight('solid-line-highlight')", null);
                break;
            }
            default: {
                this.host.listener.evaluateScript("javascript:window.setLineHighLight('wavy-line-highlight')", null);
                break;
            }
        }
    }
}

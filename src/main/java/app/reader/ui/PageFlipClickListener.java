/*
 * Click listener for the page-flip layer. Both modes, and any other mode value, just hide the
 * layer.
 */
package app.reader.ui;

import android.view.View;

import com.am1105.duxiuyun.view.BookPageFlipLayerComponent;

public final class PageFlipClickListener implements View.OnClickListener {
    public final int mode;

    public final BookPageFlipLayerComponent component;

    public PageFlipClickListener(BookPageFlipLayerComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            case 0: {
                BookPageFlipLayerComponent component = this.component;
                // Mode 0 hides the layer.
                component.hide();
                break;
            }

            default: {
                BookPageFlipLayerComponent component = this.component;
                // Every other mode does the same as mode 0.
                component.hide();
                break;
            }
        }
    }
}

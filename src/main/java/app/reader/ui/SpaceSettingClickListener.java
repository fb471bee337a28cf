/*
 * Click listener for the spacing layer. Modes 0 and 1 hide the layer, and any other mode calls the
 * static reset with the component and the clicked view.
 */
package app.reader.ui;

import android.view.View;

import com.am1105.duxiuyun.view.BookSpaceSettingLayerComponent;

public final class SpaceSettingClickListener implements View.OnClickListener {
    public final int mode;

    public final BookSpaceSettingLayerComponent component;

    public SpaceSettingClickListener(BookSpaceSettingLayerComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            case 0: {
                BookSpaceSettingLayerComponent component = this.component;
                int i = BookSpaceSettingLayerComponent.ZERO;
                // Mode 0 hides the layer.
                component.hide();
                break;
            }

            case 1: {
                BookSpaceSettingLayerComponent component = this.component;
                int i = BookSpaceSettingLayerComponent.ZERO;
                // Mode 1 does the same as mode 0.
                component.hide();
                break;
            }

            default:
                // Every other mode resets the spacing through the component's static handler.
                BookSpaceSettingLayerComponent.reset(this.component, view);
                break;
        }
    }
}

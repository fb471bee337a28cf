/*
 * Handles clicks for an AreaPickerWindow and picks its behaviour by the type fixed at
 * construction. Type 0 calls x0 on the window and then finishes it. Every other type only finishes
 * the window.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.activity.AreaPickerWindow;

public final class AreaPickerClickListener implements View.OnClickListener {
    public final int type;
    public final AreaPickerWindow window;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
            // x0 is called before finish, so it runs while the window is still open.
            case 0: {
                AreaPickerWindow areaPickerWindow = this.window;
                areaPickerWindow.x0();
                areaPickerWindow.finish();
                return;
            }
            default: {
                AreaPickerWindow areaPickerWindow = this.window;
                areaPickerWindow.finish();
                return;
            }
        }
    }

    public AreaPickerClickListener(AreaPickerWindow areaPickerWindow, int type) {
        this.type = type;
        this.window = areaPickerWindow;
    }
}

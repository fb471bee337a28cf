/*
 * Shared click listeners for the captcha and book menu layers. onClick does nothing for either
 * kind, so a view it is set on takes taps without any action.
 */
package app.listener;

import android.view.View;

//验证码与书籍菜单图层的空点击事件
public final class LayerClickListener2 implements View.OnClickListener {
    public static final LayerClickListener2 CAPTCHA_CLICK = new LayerClickListener2(0);
    public static final LayerClickListener2 BOOK_MENU_CLICK = new LayerClickListener2(1);
    public final int kind;

    public LayerClickListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}

/*
 * Builds its whole layout in code: a white card with rounded corners, 280 dp wide, holding a
 * title, a message and a row of equal-width buttons. The three constructors chain: the first
 * supplies the default positive label, the second turns showNegative into a default negative label
 * or null, and the third builds the views. The callback is only called from the two buttons, so
 * closing the dialog any other way reports nothing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and one or two buttons. The callback gets the request code the dialog was
 * made with and whether the positive button was pressed; the dialog closes on either button.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmCallback {
        void onConfirm(int requestCode, boolean positive);
    }

    public final int requestCode;
    public final ConfirmCallback callback;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView positiveButton;
    public final TextView negativeButton;

    public ConfirmDialog(Context context, String title, String message, boolean showNegative, int requestCode,
                         ConfirmCallback callback) {
        // The string is the default positive label used when the caller gives none.
        this(context, title, message, showNegative, "确定", requestCode, callback);
    }

    public ConfirmDialog(Context context, String title, String message, boolean showNegative, String positiveText,
                         int requestCode, ConfirmCallback callback) {
        // When showNegative is false, null is passed on and the negative button is hidden.
        this(context, title, message, positiveText, showNegative ? "取消" : null, requestCode, callback);
    }

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                         int requestCode, ConfirmCallback callback) {
        super(context);
        this.requestCode = requestCode;
        this.callback = callback;
        // The window's own title bar is turned off, since the title here is a view of the layout;
        // this feature must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. 60 px at density 3; used for all text padding.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        // A null or empty title hides the title view; the message view is always shown.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first, so it sits to the left of the positive one.
        negativeButton = button(context, negativeText, Color.parseColor("#999999"), false);
        positiveButton = button(context, positiveText, Color.parseColor("#62C8F9"), true);
        // A GONE view takes no space, so with no negative text the positive button fills the whole
        // row.
        negativeButton.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);

        // Width is 280 dp in pixels (560 px at density 2); height follows the content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, String text, int color, boolean positive) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Width 0 with weight 1 splits the row evenly among the visible buttons.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
        view.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, for either button.
            dismiss();
            // A null callback is allowed; the buttons then only close the dialog.
            if (callback != null) {
                callback.onConfirm(requestCode, positive);
            }
        });
        return view;
    }
}

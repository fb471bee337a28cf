package app.widget;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

import app.util.AppUtils;

/**
 * 提示框：显示一段文字；文字是链接时同时显示它的二维码
 */
public class QrCodeDialog {

    public static AlertDialog show(Context context, String text) {
        // The positive button has no listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(text).setPositiveButton("确定", null);
        // A null message gets no QR image, and neither does text without an http or https prefix.
        if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
            // The same pixel value is used for width and height, so the code comes out square.
            int size = AppUtils.dpToPx(context, 200.0F);
            try {
                Bitmap bitmap = ScanUtil.buildBitmap(text, 3, size, size, new HmsBuildBitmapOption.Creator().create());
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);
                builder.setView(imageView);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // Builder.show creates and displays the dialog and returns it to the caller.
        return builder.show();
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        // Fetches the clipboard service from the given context and stores the text under the label
        // "text".
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

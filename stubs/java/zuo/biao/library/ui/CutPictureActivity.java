/*
 * Stand-in for ZBLibrary's CutPictureActivity (zuo.biao.library): crops the picture at the original path to the
 * asked width and height (centre crop), saves it as a JPEG under the asked folder and name, and returns its path
 * as RESULT_PICTURE_PATH. Written from the app's caller.
 */
package zuo.biao.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CutPictureActivity extends Activity {

    public static final String INTENT_ORIGINAL_PICTURE_PATH = "INTENT_ORIGINAL_PICTURE_PATH";
    public static final String INTENT_CUTTED_PICTURE_PATH = "INTENT_CUTTED_PICTURE_PATH";
    public static final String INTENT_CUTTED_PICTURE_NAME = "INTENT_CUTTED_PICTURE_NAME";
    public static final String INTENT_CUT_WIDTH = "INTENT_CUT_WIDTH";
    public static final String INTENT_CUT_HEIGHT = "INTENT_CUT_HEIGHT";
    public static final String RESULT_PICTURE_PATH = "RESULT_PICTURE_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap original = BitmapFactory.decodeFile(intent.getStringExtra(INTENT_ORIGINAL_PICTURE_PATH));
        if (original == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = intent.getIntExtra(INTENT_CUT_WIDTH, original.getWidth());
        int height = intent.getIntExtra(INTENT_CUT_HEIGHT, original.getHeight());
        Bitmap cut = ThumbnailUtils.extractThumbnail(original, width, height);
        String folder = intent.getStringExtra(INTENT_CUTTED_PICTURE_PATH);
        File dir = folder == null ? getCacheDir() : new File(folder);
        dir.mkdirs();
        File out = new File(dir, intent.getStringExtra(INTENT_CUTTED_PICTURE_NAME) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PICTURE_PATH, out.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

/*
 * Stand-in for ZBLibrary's floating editor (zuo.biao.library.floatedit): a bottom sheet with the caller's layout
 * (FloatEditorLayoutConfig) where the user types a text, marks it public or not, and submits it. The text and the
 * flag go back to the caller as result_content and result_public (request code 902). Written from the callers.
 */
package zuo.biao.library.floatedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.aliinteraction.uikit.component.ViewClickDispatcher;

import editor.FloatEditorLayoutConfig;
import editor.LengthLimitConfig;

public class FloatEditorActivity extends Activity {

    public static final int REQUEST_CODE = 902;
    public static final String RESULT_CONTENT = "result_content";
    public static final String RESULT_PUBLIC = "result_public";
    private static final String LAYOUT = "layout";
    private static final String LIMIT = "limit";

    private EditText editText;
    private TextView lengthText;
    private LengthLimitConfig limit;
    /** Whether the text is for everyone; the toggle's label and lock icon show it. */
    public boolean isPublic = true;
    public TextView visibilityText;
    public ImageView visibilityIcon;

    /** Opens the editor over the activity; the result comes back to its onActivityResult. */
    public static void a(Activity activity, Object callback, FloatEditorLayoutConfig layout, LengthLimitConfig limit) {
        activity.startActivityForResult(new Intent(activity, FloatEditorActivity.class)
                .putExtra(LAYOUT, layout).putExtra(LIMIT, limit), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatEditorLayoutConfig layout = (FloatEditorLayoutConfig) getIntent().getSerializableExtra(LAYOUT);
        limit = (LengthLimitConfig) getIntent().getSerializableExtra(LIMIT);
        setContentView(layout.layoutResId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        editText = findViewById(layout.editTextId);
        lengthText = layout.lengthTextId == 0 ? null : findViewById(layout.lengthTextId);
        if (limit != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit.maxLength)});
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLength();
            }
        });
        showLength();

        View publicView = layout.publicViewId == 0 ? null : findViewById(layout.publicViewId);
        visibilityIcon = layout.lockIconId == 0 ? null : findViewById(layout.lockIconId);
        visibilityText = layout.lockTextId == 0 ? null : findViewById(layout.lockTextId);
        if (publicView != null) {
            publicView.setOnClickListener(new ViewClickDispatcher(this));
        }
        if (layout.cancelViewId != 0) {
            findViewById(layout.cancelViewId).setOnClickListener(v -> finish());
        }
        findViewById(layout.submitViewId).setOnClickListener(v -> submit());
    }

    private void showLength() {
        if (lengthText != null) {
            int length = editText.getText().length();
            lengthText.setText(limit == null ? String.valueOf(length) : length + "/" + limit.maxLength);
        }
    }

    private void submit() {
        String content = editText.getText().toString().trim();
        if (limit != null && content.length() < limit.minLength) {
            Toast.makeText(this, "至少输入" + limit.minLength + "个字", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_CONTENT, content).putExtra(RESULT_PUBLIC, isPublic));
        finish();
    }
}

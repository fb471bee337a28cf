/*
 * Records which of four correction options is checked by writing 10, 20, 30 or 40 into the
 * activity's jiucuoType whenever the radio selection changes.
 */
package app.listener;

import android.widget.RadioGroup;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.FloatEditorJiucuoActivity;

public class FloatEditorOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final FloatEditorJiucuoActivity act;

    public FloatEditorOptionListener(FloatEditorJiucuoActivity jiucuoActivity) {
        super();
        this.act = jiucuoActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FloatEditorJiucuoActivity activity = act;
        // An id not among the four options, such as -1 when the group is cleared, leaves the
        // previous jiucuoType in place.
        switch (checkedId) {
            case R.id.radioOption1:
                activity.jiucuoType = 10;
                break;
            case R.id.radioOption2:
                activity.jiucuoType = 20;
                break;
            case R.id.radioOption3:
                activity.jiucuoType = 30;
                break;
            case R.id.radioOption4:
                activity.jiucuoType = 40;
                break;
        }
    }
}

/*
 * Handles SelectHeadPhotoWindow's buttons by mode. Mode 0 closes, and mode 1 returns the selected
 * photo string to the caller and closes. Any other mode requests the user_photos config list, with
 * SelectHeadPhotoCallback handling the reply.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.activity.SelectHeadPhotoWindow;

import app.api.BookApi;

public final class SelectHeadPhotoClickListener implements View.OnClickListener {
    public final SelectHeadPhotoWindow activity;
    public final int mode;
    public SelectHeadPhotoClickListener(SelectHeadPhotoWindow activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        SelectHeadPhotoWindow activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1: {
                int size = activity.adapter.getData().size();
                SelectHeadPhotoWindow.HeadPhotoAdapter adapter = activity.adapter;
                // The size check guards the list lookup; when it fails the window still closes,
                // but no result is set.
                if (size > adapter.selectedPosition) {
                    activity.selectedPhoto = (String) adapter.getData().get(activity.adapter.selectedPosition);
                    // Returns RESULT_OK (-1) with the photo string under the
                    // android.intent.extra.INTENT key.
                    activity.setResult(-1, new Intent().putExtra("android.intent.extra.INTENT", activity.selectedPhoto));
                }
                activity.finish();
                break;
            }
            default:
                BookApi.getByKey("user_photos", new SelectHeadPhotoCallback(activity, 1));
                break;
        }
    }
}

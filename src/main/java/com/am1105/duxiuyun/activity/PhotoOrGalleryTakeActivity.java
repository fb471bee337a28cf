/*
 * Base for screens that pick a picture and may crop it. A RESULT_OK result under request 20 that
 * carries a valid path starts CutPictureActivity for a 200 by 200 crop, and the crop's result
 * returns under request 21. cropEnabled, true by default, controls whether the crop step runs.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;

import com.am1105.duxiuyun.R;

import common.PictureConfig;
import util.StringUtils;

import zuo.biao.library.ui.CutPictureActivity;

public abstract class PhotoOrGalleryTakeActivity extends CommonBackTitleActivity {

	@Override
	public void onActivityResult(int i, int i2, Intent intent) {
		super.onActivityResult(i, i2, intent);
		if (i2 != RESULT_OK) return;
		switch (i) {
		case 21:
			if (intent != null) {
				intent.getStringExtra("RESULT_PICTURE_PATH");
			}
			break;
		case 20:
			if (intent != null) {
				String picturePath = intent.getStringExtra("RESULT_PICTURE_PATH");
				if (cropEnabled) {
					if (!StringUtils.isValidPath(picturePath)) {
						q0(R.string.no_pic);
						return;
					}
					String cuttedPath = PictureConfig.cuttedPicturePath;
					// The timestamp suffix gives each crop a distinct file name inside the shared
					// cuttedPicturePath directory.
					String cuttedName = new StringBuilder("photo").append(System.currentTimeMillis()).toString();
					Intent intent2 = new Intent(b, CutPictureActivity.class);
					intent2.putExtra("INTENT_ORIGINAL_PICTURE_PATH", picturePath);
					intent2.putExtra("INTENT_CUTTED_PICTURE_PATH", cuttedPath);
					intent2.putExtra("INTENT_CUTTED_PICTURE_NAME", cuttedName);
					intent2.putExtra("INTENT_CUT_WIDTH", 200);
					intent2.putExtra("INTENT_CUT_HEIGHT", 200);
					t0(intent2, 21, true);
				}
			}
			break;
		}
	}

	public boolean cropEnabled = true;
}

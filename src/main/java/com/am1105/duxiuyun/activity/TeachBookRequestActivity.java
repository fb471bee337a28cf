/*
 * Collects a teacher's request for one book. The name, school and department are typed in, the
 * phone comes from the logged-in user, a work-certificate photo is required, and a screenshot of
 * the book chosen as a textbook is optional. Each photo passes through chooseImageSource, which
 * checks storage permission, and then openPictureSelector, which decodes a preview and uploads the
 * file with uploadImage once an upload token exists. The returned URL lands in certificatePhotoUrl
 * or bookPhotoUrl. startBtn validates the fields and sends everything in one request answered by a
 * TeachBookRequestListener.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.api.BookApi;
import app.listener.ActionResultCallback;
import app.listener.FileUploadRunnable;
import app.listener.TeachBookRequestListener;
import app.util.AppUtils;
import app.util.ApiPaths;
import app.util.InteractionStub;
import app.util.PermissionUtil;
import app.util.RoundedBorderTransform;
import app.util.ScriptCallbackStub;
import app.util.UrlCrypto;
import app.util.UserPrefs;
import app.util.MediaPickerBuilder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import picker.MediaPicker;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import callback.ResponseCallback;

import pickerconfig.PickerOptions;

import dialog.ConfirmDialog;

import util.StringUtils;

import zuo.biao.library.observer.UserInfoBean;

public class TeachBookRequestActivity extends CommonBackTitleActivity implements View.OnClickListener {
	public EditText nameEdit;
	public EditText schoolEdit;
	public EditText departmentEdit; //院系
	public TextView phoneText;
	public ImageView zjPicView;
	public ImageView bookPicView;
	public Button zjUploadButton;
	public Button bookUploadButton;
	public BookItemBean.BookItem bookItem;
	public String certificatePhotoUrl;
	public String bookPhotoUrl;
	public TextView tipText;

	//图片获取，上传
	public String uploadEndpoint;
	/**
	 * uploadImage decrypts encryptKeyA and encryptKeyB into key and iv, and passes uploadBucket,
	 * uploadToken and uploadEndpoint to FileUploadRunnable; an empty uploadToken makes the picker
	 * fetch keys first.
	 */
	public String encryptKeyA, encryptKeyB, uploadBucket, uploadToken;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_teach_book_request);
		super.initTitleBar();
		tipText = (TextView) d0(R.id.bookBText, this);
		nameEdit = findViewById(R.id.nameText);
		phoneText = findViewById(R.id.phoneText);
		schoolEdit = findViewById(R.id.schoolName);
		departmentEdit = findViewById(R.id.yuanxiName);
		zjPicView = findViewById(R.id.zjpic);
		zjUploadButton = (Button) d0(R.id.zjUploadBtn, this);
		bookPicView = findViewById(R.id.bookpic);
		d0(R.id.startBtn, this);
		bookUploadButton = (Button) d0(R.id.bookUploadBtn, this);

		// Precondition: the book arrives as a Serializable under Intent.EXTRA_INTENT; the cover,
		// name, authors and the sample image below all come from it.
		bookItem = (BookItemBean.BookItem) getIntent().getSerializableExtra(Intent.EXTRA_INTENT);

		ImageView pic = findViewById(R.id.pic);
		Glide.with(b).load(bookItem.cover).placeholder(R.drawable.default_bigpic_res_bg).transform(new CenterCrop(), new RoundedBorderTransform(0, "#E7E7E7", 1)).into(pic);

		TextView title = findViewById(R.id.text);
		title.setText(bookItem.name + "");

		String author = "作者： " + AppUtils.formatAuthors(bookItem.authorList);
		TextView authorText = findViewById(R.id.authorText);
		authorText.setText(author);

		//当前登录用户
		if (MainActivity.currentUser != null) {
			phoneText.setText(UserPrefs.getInstance().getCountryCode() + " " + MainActivity.currentUser.phone);
		}

		tipText.setText(Html.fromHtml("请上传一张您选择本图书作为教材的截图，<font color=\"#49BA6C\">点击这里</font>查看参考图。"));

		//已上传的过的资质材料
		if (MainActivity.currentUser != null && !TextUtils.isEmpty(MainActivity.currentUser.certificatePhoto)) {
			certificatePhotoUrl = MainActivity.currentUser.certificatePhoto;
			Glide.with(b).load(certificatePhotoUrl).into(zjPicView);
			zjUploadButton.setText("重新上传");
		}
	}

	@Override
	public String getTitleText() {
		return "教师用书申请";
	}

	@Override
	public void onClick(View v) {
		//防止重复点击
		if (j_2.m()) return;

		//提交
		if (v.getId() == R.id.startBtn) {
			String studentName = nameEdit.getText().toString();
			String school = schoolEdit.getText().toString();
			String department = departmentEdit.getText().toString();

			// The checks run in this order and stop at the first empty value; the certificate URL
			// is required, the book screenshot is not.
			if (TextUtils.isEmpty(studentName)) {
				r0("请输入姓名");
				return;
			}
			if (TextUtils.isEmpty(school)) {
				r0("请输入学校");
				return;
			}
			if (TextUtils.isEmpty(department)) {
				r0("请输入院系");
				return;
			}
			if (TextUtils.isEmpty(certificatePhotoUrl)) {
				r0("请上传您的工作证照片");
				return;
			}

			p0("上传中...");
			HashMap<String, Object> map = new HashMap<>();
			map.put("dbookId", bookItem.id);
			map.put("userName", studentName);
			map.put("phone", MainActivity.currentUser.phone);
			map.put("schoolName", school);
			map.put("deparment", department);
			map.put("certificatePhoto", certificatePhotoUrl);
			// requestImageUrl is added only after a book screenshot upload has succeeded, because
			// bookPhotoUrl is set only on success.
			if (!TextUtils.isEmpty(bookPhotoUrl)) {
				map.put("requestImageUrl", bookPhotoUrl);
			}
			ApiClient.sendRequestWithFlag(map, ApiPaths.dbookRequest, true, 1084, new TeachBookRequestListener(this, 0));
		}

		//点击工作证上传图片
		if (v.getId() == R.id.zjUploadBtn) {
			chooseImageSource(0);
		}
		//教材图片
		if (v.getId() == R.id.bookUploadBtn) {
			chooseImageSource(1);
		}
		//图例
		if (v.getId() == R.id.bookBText) {
			AppUtils.showBigImage(b, bookItem.cover);
		}
	}

	/**
	 * requestCode is matched in onRequestPermissionsResult. pickType remembers which picture
	 * button was tapped, so the picker can reopen for the same target after permission is granted.
	 */
	public int requestCode = 101;
	public int pickType = -1;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// this.requestCode is needed because the parameter has the same name; without it, the test
		// would compare the parameter with itself and always pass.
		if (requestCode == this.requestCode) {
			if (PermissionUtil.hasStoragePermission(this)) {
				openPictureSelector(pickType);
			} else {
				r0("您需要同意访问存储权限才能上传证件或图片");
			}
		}
	}

	/**
	 * 申请权限，点击图片
	 */
	public final void chooseImageSource(int clickIndex) {
		// Stored before the permission check so the permission callback knows which picture to
		// pick.
		pickType = clickIndex;
		if (PermissionUtil.hasStoragePermission(b)) {
			openPictureSelector(clickIndex);
		} else {
			String title = "提示";
			String content = "需要申请存储权限才能上传证件或图片";
			new ConfirmDialog(b, title, content, "去申请", "不申请", 0, new TeachBookRequestListener(this, 1)).show();
		}
	}

	/**
	 * 上传或选择图片
	 */
	public final void openPictureSelector(int clickIndex) {
		// At most one image, with cropping on, so onResult reads only element 0.
		MediaPicker picker = new MediaPicker(new MediaPickerBuilder(b), 1);
		PickerOptions options = picker.options;
		options.interceptor = new InteractionStub();
		options.enableCrop = true;
		options.resultInterceptor = new ScriptCallbackStub();
		options.maxSelectNum = 1;
		picker.forSystemResult(new OnResultCallbackListener<LocalMedia>() {
			@Override
			public void onResult(ArrayList<LocalMedia> result) {
				String path = result.get(0).getAvailablePath();
				if (!StringUtils.isValidPath(path)) {
					r0("找不到图片");
					return;
				}

				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 2 decodes at half the width and half the height, a quarter of the
				// pixels, so a 4000x3000 photo gives a 2000x1500 preview; the upload still sends
				// the full file at path.
				options.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);

				//上传哪个图片
				if (clickIndex == 0) {
					zjPicView.setImageBitmap(bitmap);
					zjUploadButton.setText("重新上传");
				} else {
					bookPicView.setImageBitmap(bitmap);
					bookUploadButton.setText("重新上传");
				}

				//判断是否获取过token
				if (TextUtils.isEmpty(uploadToken)) {
					BookApi.huaweiyunKeys(new ActionResultCallback(TeachBookRequestActivity.this, path, clickIndex));
				} else {
					uploadImage(path, clickIndex);
				}
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * 上传图片
	 *
	 * @param path      图片地址
	 * @param clickType 上传哪个图片
	 */
	public final void uploadImage(String path, int clickType) {
		p0("上传中...");
		// Serves both the decrypt failure below and the upload result. On success, msg is stored
		// as the URL for the slot given by clickType: 0 for the certificate, any other value for
		// the book.
		ResponseCallback callback = new ResponseCallback() {
			@Override
			public void onResponse(int errCode, String msg, Boolean isSuccess) {
				c0();
				if (isSuccess) {
					r0("上传成功!");
					//存储
					if (clickType == 0) {
						certificatePhotoUrl = msg;
					} else {
						bookPhotoUrl = msg;
					}
				} else {
					r0(msg);
				}
			}
		};

		// An invalid path stops here, before any decrypting or thread start.
		if (!StringUtils.isValidPath(path)) {
			b.q0(R.string.no_pic);
			return;
		}

		String key = null;
		String iv = null;
		try {
			// Any exception while decrypting goes to callback with code 1000000 and isSuccess
			// false, and no upload starts.
			key = UrlCrypto.decryptAes(encryptKeyA);
			iv = UrlCrypto.decryptAes(encryptKeyB);
		} catch (Exception e) {
			callback.onResponse(1000000, e.getMessage(), Boolean.FALSE);
			return;
		}

		// The upload runs on a new thread, so the file transfer stays off the calling thread; its
		// outcome arrives through callback.
		new Thread(new FileUploadRunnable(path, uploadBucket, key, iv, uploadToken, uploadEndpoint, callback)).start();
	}

	@Override
	public void a0() {
	}

	@Override
	public void b0(UserInfoBean bean) {
	}
}

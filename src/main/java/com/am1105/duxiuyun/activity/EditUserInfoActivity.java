/*
 * Lets the signed-in user edit name, school, department, avatar and a certificate photo, then
 * submits them in one update request. onCreate fills the form from MainActivity.currentUser
 * through loadUserInfo, which also copies avatar, certificate and phone into fields. The avatar
 * flow (request 201) and the certificate flow (picker, then upload on a background thread) each
 * overwrite one of those fields. The submit button reads the edit texts plus those three fields,
 * so a new avatar or certificate reaches the server only if its flow finished before the tap.
 * Teacher accounts get different certificate wording.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;

import app.api.ApiClient;
import app.api.BookApi;
import app.listener.CallbackDispatcher;
import app.listener.FileUploadRunnable;
import app.util.ApiPaths;
import app.util.AppUtils;
import app.util.InteractionStub;
import app.util.MediaPickerBuilder;
import app.util.PermissionUtil;
import app.util.ScriptCallbackStub;
import app.util.UrlCrypto;
import app.util.UserPrefs;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;

import picker.MediaPicker;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import callback.ResponseCallback;

import dialog.ConfirmDialog;

import util.StringUtils;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class EditUserInfoActivity extends PhotoOrGalleryTakeActivity implements View.OnClickListener, ResponseCallback {

    public CircleImageView headImageView;
    public TextView certificateNameText;
    public TextView certificateIntroText;
    public EditText nameEdit;
    public EditText schoolNameEdit;
    public EditText departmentEdit;
    public ImageView certificateImage;
    public Button uploadButton;
    public String headImage;
    public String certificatePhoto;
    public String phone;

    /**
     * True when UserPrefs reports user type 10; it only switches the certificate title and
     * instructions.
     */
    public boolean isTeacher;

    // 图片服务器请求参数
    public String region;
    /**
     * Read by uploadCertificate, where this field is passed as the session token, phoneKey and
     * secretPhoto as the encrypted access key pair, and uploadKey as the object key; nothing in
     * this class assigns them.
     */
    public String certificateType;
    public String phoneKey;
    public String secretPhoto;
    public String uploadKey;

    /**
     * Position of the single picked item in the picker's result list, since maxSelectNum is 1.
     */
    public static final int IMAGE_INDEX = 0;
    /**
     * Request code checked in onRequestPermissionsResult to retry the certificate picker once
     * storage permission is granted.
     */
    public int permissionRequestCode = 101;

    // 初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        isTeacher = UserPrefs.getInstance().getUserType() == 10;
        super.initTitleBar();

        headImageView = (CircleImageView) findViewById(R.id.headImg);

        certificateNameText = (TextView) findViewById(R.id.zhengjianName);
        certificateIntroText = (TextView) findViewById(R.id.zhengjianIntroduce);
        nameEdit = (EditText) findViewById(R.id.nameText);
        schoolNameEdit = (EditText) findViewById(R.id.schoolName);
        departmentEdit = (EditText) findViewById(R.id.yuanxiName);
        certificateImage = (ImageView) findViewById(R.id.zjpic);

        // Only the upload button's value from d0 is kept, because its label is later changed to
        // the re-upload text.
        uploadButton = (Button) d0(R.id.zjUploadBtn, this);
        d0(R.id.TakePhoto, this);
        d0(R.id.startBtn, this);

        certificateNameText.setText(isTeacher ? "工作证件" : "学生证件");
        certificateIntroText.setText(isTeacher
                ? "请上传您的工作证照片，照片上需体现您的工作院系、姓名等信息，或者其他能证明您教师身份的证件。"
                : "请上传您的学生证照片,照片上需体现您的院系、姓名等信息,或者其他能证明您学生身份的证件");

        // loadUserInfo reads MainActivity.currentUser directly, so it is called only when a user
        // is present; otherwise the form stays as the layout defines it.
        if (MainActivity.currentUser != null) {
            loadUserInfo();
        }
    }

    // 数据显示
    public final void loadUserInfo() {
        // Copying these three values lets a submit resend the current avatar, certificate and
        // phone unchanged when only text fields were edited.
        headImage = MainActivity.currentUser.headImage;
        certificatePhoto = MainActivity.currentUser.certificatePhoto;
        phone = MainActivity.currentUser.phone;
        Glide.with(b).load(MainActivity.currentUser.headImage).placeholder(R.drawable.default_head_img).into(headImageView);
        if (!TextUtils.isEmpty(MainActivity.currentUser.headImage)) {
            // The 2 dp border is set only when an avatar URL exists, not for the placeholder
            // image.
            headImageView.setBorderWidth(AppUtils.dpToPx(b, 2.0F));
        }

        if (!TextUtils.isEmpty(MainActivity.currentUser.name)) {
            nameEdit.setText(MainActivity.currentUser.name);
        }
        if (!TextUtils.isEmpty(MainActivity.currentUser.schoolName)) {
            schoolNameEdit.setText(MainActivity.currentUser.schoolName);
        }
        if (!TextUtils.isEmpty(MainActivity.currentUser.deparment)) {
            departmentEdit.setText(MainActivity.currentUser.deparment);
        }

        // An existing certificate is shown and the button relabelled, the same state
        // openImagePicker sets after a new pick.
        if (!TextUtils.isEmpty(MainActivity.currentUser.certificatePhoto)) {
            Glide.with(b).load(MainActivity.currentUser.certificatePhoto).into(certificateImage);
            uploadButton.setText("重新上传");
        }
    }

    // 事件处理
    @Override
    public void onClick(View v) {
        // Any click is ignored while j_2.m() returns true.
        if (j_2.m()) {
            return;
        }
        switch (v.getId()) {
            case R.id.TakePhoto:
                // Request code 201 is handled in onActivityResult, which takes the new avatar from
                // the result.
                t0(new Intent(b, SelectHeadPhotoWindow.class), 201, true);
                break;
            case R.id.zjUploadBtn:
                if (PermissionUtil.hasStoragePermission(b)) {
                    openImagePicker();
                } else {
                    // Without storage permission the picker stays closed and a confirmation dialog
                    // is shown; a later result for request code 101 retries the picker in
                    // onRequestPermissionsResult.
                    ConfirmDialog dialog = new ConfirmDialog(b, "提示", "需要申请存储权限才能上传证件或图片", "去申请", "不申请", 0, new com.airbnb.lottie.d_2(this));
                    dialog.show();
                }
                break;
            case R.id.startBtn:
                String name = nameEdit.getText().toString();
                String schoolName = schoolNameEdit.getText().toString();
                String department = departmentEdit.getText().toString();
                // Phone, avatar and certificate come from fields, not views: whatever loadUserInfo
                // loaded or the avatar and upload flows last stored.
                String phone = this.phone;
                String headImg = this.headImage;
                String certificatePhoto = this.certificatePhoto;

                // This listener, not the activity's own onResponse, handles the submit: on success
                // it broadcasts ACTION_REFRESH_USER and closes the screen; on failure it shows the
                // server message and stays open.
                ResponseCallback listener = new ResponseCallback() {
                    @Override
                    public void onResponse(int method, String message, Boolean result) {
                        if (method == 1015) {
                            if (result) {
                                r0("提交成功!");
                                AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
                                finish();
                            } else {
                                r0(message);
                            }
                        }
                    }
                };

                // Only non-empty values are added, so a cleared field is left out rather than sent
                // as an empty string. Example: with an empty school name and every other value
                // set, the keys are phone, name, photo, deparment and certificatePhoto.
                HashMap<String, Object> params = new HashMap<>();

                if (!TextUtils.isEmpty(phone)) {
                    params.put("phone", phone);
                }

                if (!TextUtils.isEmpty(name)) {
                    params.put("name", name);
                }

                if (!TextUtils.isEmpty(headImg)) {
                    params.put("photo", headImg);
                }

                if (!TextUtils.isEmpty(schoolName)) {
                    params.put("schoolName", schoolName);
                }

                if (!TextUtils.isEmpty(department)) {
                    // The key is spelled "deparment", like the field on currentUser it is loaded
                    // from.
                    params.put("deparment", department);
                }

                if (!TextUtils.isEmpty(certificatePhoto)) {
                    params.put("certificatePhoto", certificatePhoto);
                }

                // Code 1015 is the value both response handlers check before acting.
                ApiClient.sendRequestWithFlagAsync(params, ApiPaths.myUserSettingUpdate, true, 1015, listener);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the current avatar untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 201:
                if (data != null) {
                    // The new avatar arrives in the EXTRA_INTENT string extra and replaces
                    // headImage, so the next submit sends it as photo; a null intent changes
                    // nothing.
                    headImage = data.getStringExtra(Intent.EXTRA_INTENT);
                    Glide.with(b).load(headImage).placeholder(R.drawable.default_head_img).into(headImageView);
                }
                break;
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.edit_info_1);
    }


    @Override
    public void b0(UserInfoBean newData) {
        loadUserInfo();
    }

    @Override
    public void onResponse(int method, String message, Boolean result) {
        if (method == 1015) {
            c0();
            if (result) {
                q0(R.string.change_succeed);
                AppUtils.sendBroadcastAction(b, "ACTION_REFRESH_USER");
            } else {
                r0(message);
            }
        }
    }

    @Override
    public void a0() {
        // 此处不需要
    }


    public final void openImagePicker() {
        MediaPickerBuilder builder = new MediaPickerBuilder(b);

        MediaPicker picker = new MediaPicker(builder, 1);

        InteractionStub interception = new InteractionStub();
        picker.options.interceptor = interception;

        // Cropping is on and selection is capped at one image, so the callback reads only index 0.
        picker.options.enableCrop = true;

        ScriptCallbackStub resultInterceptor = new ScriptCallbackStub();
        picker.options.resultInterceptor = resultInterceptor;

        picker.options.maxSelectNum = 1;

        picker.forSystemResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                String path = result.get(IMAGE_INDEX).getAvailablePath();

                // An invalid path is reported and nothing is decoded or uploaded.
                if (!StringUtils.isValidPath(path)) {
                    r0("找不到图片");
                } else {
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    // inSampleSize 2 decodes half width and half height for the preview: a 4000 x
                    // 3000 photo becomes 2000 x 1500, a quarter of the pixels, while the upload
                    // still uses the full file at path.
                    newOpts.inSampleSize = 2;

                    Bitmap decodeBitmap = BitmapFactory.decodeFile(path, newOpts);
                    certificateImage.setImageBitmap(decodeBitmap);
                    uploadButton.setText("重新上传");

                    // 上传
                    if (TextUtils.isEmpty(uploadKey)) {
                        BookApi.huaweiyunKeys(new CallbackDispatcher(EditUserInfoActivity.this, path));
                    } else {
                        uploadCertificate(path);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Uploads the certificate file on a new thread through FileUploadRunnable and, on success,
     * stores the returned message as certificatePhoto for the next submit.
     */
    public final void uploadCertificate(String path) {
        p0("上传中...");
        BaseActivity baseActivity = b;
        String region = this.region;
        // Names and roles differ here: certificateType is used as the session token, phoneKey and
        // secretPhoto as the access key pair.
        String sessionToken = this.certificateType;
        String accessKeyId = this.phoneKey;
        String accessKeySecret = this.secretPhoto;

        String key = this.uploadKey;
        // Passed to FileUploadRunnable and also called directly on a decryption failure; in either
        // case it calls c0 before reporting.
        ResponseCallback listener = new ResponseCallback() {
            @Override
            public void onResponse(int method, String message, Boolean result) {
                c0();
                if (result) {
                    r0("上传成功!");
                    // The message of a successful upload becomes certificatePhoto, which onClick
                    // sends under the certificatePhoto key.
                    certificatePhoto = message;
                } else {
                    r0(message);
                }
            }
        };

        if (!StringUtils.isValidPath(path)) {
            baseActivity.q0(R.string.no_pic);
        } else {
            String accessKeyIdString = null;
            String accessKeySecretString = null;
            try {
                // Both key fields pass through UrlCrypto.decryptAes; any exception ends the upload
                // through the listener with code 1000000 and false, before a thread is created.
                accessKeyIdString = UrlCrypto.decryptAes(accessKeyId);
                accessKeySecretString = UrlCrypto.decryptAes(accessKeySecret);
            } catch (Exception e) {
                listener.onResponse(1000000, e.getMessage(), false);
                return;
            }

            // The upload runs off the main thread with the decrypted key pair, session token,
            // object key, region and the listener for the outcome.
            new Thread(new FileUploadRunnable(path, sessionToken, accessKeyIdString, accessKeySecretString, key, region, listener)).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 101 is handled here; a grant reopens the picker and a refusal shows a message.
        if (requestCode == permissionRequestCode) {
            if (PermissionUtil.hasStoragePermission(this)) {
                openImagePicker();
            } else {
                r0("您需要同意访问存储权限才能上传证件或图片");
            }
        }
    }
}

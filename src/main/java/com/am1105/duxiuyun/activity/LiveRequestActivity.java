/*
 * Collects the fields of a live-session application and submits them as one request tagged 1108:
 * title, related textbook, start and end time, and an optional introduction and cover image. The
 * textbook and both times come back from separate picker screens through onActivityResult, under
 * request codes 710 and 709, and targetInput records which time field a 709 result belongs to. The
 * cover goes through a storage-permission check, a single-image cropping picker, a local preview
 * and then a background upload. That upload first fetches cloud keys through BookApi when cloudKey
 * is still empty. The submit result, the permission dialog and the upload result all go through
 * LiveRequestCallback, told apart by the integers 0, 1 and 2.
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

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.SubJiaoCaiList;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;

import picker.MediaPicker;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import pickerconfig.PickerOptions;

import app.listener.CallbackDispatcher;
import app.listener.FileUploadRunnable;
import app.listener.LiveRequestCallback;

import app.api.ApiClient;
import app.api.BookApi;

import callback.ResponseCallback;

import dialog.ConfirmDialog;

import util.StringUtils;

import app.util.ApiPaths;
import app.util.InteractionStub;
import app.util.MediaPickerBuilder;
import app.util.PermissionUtil;
import app.util.ScriptCallbackStub;
import app.util.UrlCrypto;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;

public class LiveRequestActivity extends CommonBackTitleActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE;
    public EditText liveNameInput;
    public EditText jiaocaiNameInput;
    public EditText startTimeInput;
    public EditText endTimeInput;
    public EditText liveIntroInput;
    public EditText targetInput;
    public ImageView coverImage;
    public String coverUrl;
    public String cloudKey;
    public String teacherId;
    public String teacherName;
    public String idNumber;
    public String teacherPhone;
    public SubJiaoCaiList.Data.SubJiaoCai selectedBook;
    public Button uploadButton;
    /**
     * Request code compared in onRequestPermissionsResult; results under any other code are
     * ignored by this class.
     */
    public int permissionRequestCode = 101;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public String getTitleText() {
        return "直播申请";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_request);
        super.initTitleBar();
        Button startBtn = (Button) d0(R.id.startBtn, this);
        liveNameInput = findViewById(R.id.liveName);
        coverImage = findViewById(R.id.zjpic);
        jiaocaiNameInput = findViewById(R.id.jiaocaiName);
        startTimeInput = findViewById(R.id.startTimeText);
        endTimeInput = findViewById(R.id.endTimeText);
        liveIntroInput = findViewById(R.id.liveIntro);
        uploadButton = (Button) d0(R.id.zjUploadBtn, this);
        d0(R.id.jiaocaiClick, this);
        d0(R.id.startTimeClick, this);
        d0(R.id.endTimeClick, this);
    }

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean object) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, leaving the form and selectedBook unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 709) {
            String time = data.getStringExtra("android.intent.extra.INTENT");
            // Both time pickers share code 709, so the text goes to whichever input the last start
            // or end click stored in targetInput.
            targetInput.setText(time);
        } else if (requestCode == 710) {
            SubJiaoCaiList.Data.SubJiaoCai book = (SubJiaoCaiList.Data.SubJiaoCai) data.getSerializableExtra("android.intent.extra.INTENT");
            // A null result still overwrites selectedBook while the old name stays in the input,
            // so submitting then fails the textbook check until a book is picked again.
            this.selectedBook = book;
            if (book != null) {
                jiaocaiNameInput.setText(book.getDbookName());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The grant is re-read through PermissionUtil rather than taken from grantResults.
            if (PermissionUtil.hasStoragePermission(this)) {
                // 权限获取成功
                openImagePicker();
            } else {
                // 权限获取失败
                r0( "您需要同意访问存储权限才能上传证件或图片");
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // The ids are tested with separate if statements; since a view has one id, at most one
        // branch runs per click.
        if (view.getId() == R.id.zjUploadBtn) {
            if (j_2.m()) return;
            if (PermissionUtil.hasStoragePermission(b)) {
                openImagePicker();
            } else {
                // Without permission a confirm dialog is shown first, and its answer goes to
                // LiveRequestCallback with index 1.
                new ConfirmDialog(b, "提示", "需要申请存储权限才能上传证件或图片",
                        "去申请", "不申请", 0,
                        new LiveRequestCallback(LiveRequestActivity.this, 1))
                        .show();
            }
        }
        if (view.getId() == R.id.startBtn) {
            if (j_2.m()) return;
            String liveName = liveNameInput.getText().toString();
            String jiaocaiName = jiaocaiNameInput.getText().toString();
            String st = startTimeInput.getText().toString();
            String et = endTimeInput.getText().toString();
            if (TextUtils.isEmpty(liveName)) {
                r0("请输入直播名称");
                return;
            } else if (TextUtils.isEmpty(jiaocaiName) || selectedBook == null) {
                r0("请选择相关教材");
                return;
            } else if (TextUtils.isEmpty(st)) {
                r0("请选择直播开始时间");
                return;
            } else if (TextUtils.isEmpty(et)) {
                r0("请选择直播结束时间");
                return;
            }
            String intro = liveIntroInput.getText().toString();
            p0("提交中...");
            // coverUrl is read as it stands at submit time; when it is null or empty the cover key
            // is left out of the request.
            String cover = coverUrl;

            int bookId = selectedBook.getDbookId();
            String bookName = selectedBook.getDbookName();
            ResponseCallback responseCallback = new LiveRequestCallback(LiveRequestActivity.this, 0);
            // Besides the user's input, the map always carries the same fixed values: autoMute and
            // waitingroom true, joinMethod 10 and an empty duration.
            HashMap<String, Object> requestDataMap = new HashMap<>();
            // 自动静音
            requestDataMap.put("autoMute", Boolean.TRUE);
            // 教材id
            requestDataMap.put("dbookId", bookId);
            // 教材名称
            requestDataMap.put("dbookName", bookName);
            // 时长 空
            requestDataMap.put("duration", "");
            // 验证方式
            requestDataMap.put("joinMethod", 10);
            // 开始时间
            requestDataMap.put("timeFrom", st);
            // 结束时间
            requestDataMap.put("timeTo", et);
            // 直播名称
            requestDataMap.put("title", liveName);
            // 允许候机室
            requestDataMap.put("waitingroom", Boolean.TRUE);
            // 可选项
            if (!TextUtils.isEmpty(intro)) {
                requestDataMap.put("intro", intro);
            }
            if (!TextUtils.isEmpty(cover)) {
                requestDataMap.put("cover", cover);
            }
            // Flag 1108 tags the response that LiveRequestCallback index 0 receives.
            ApiClient.sendRequestWithFlag(requestDataMap, ApiPaths.teachingLiveNewApplication, true, 1108, responseCallback);
        }
        if (view.getId() == R.id.jiaocaiClick) {
            if (j_2.m()) return;
            t0(new Intent(b, SelectLiveJiaocaiWindow.class), 710, true);
        }
        if (view.getId() == R.id.startTimeClick) {
            if (j_2.m()) return;
            // Set before the picker opens so the shared 709 result knows which field to fill.
            targetInput = startTimeInput;
            t0(new Intent(b, DateAndTimeSelectWindow.class), 709, true);
        }
        if (view.getId() == R.id.endTimeClick) {
            if (j_2.m()) return;
            targetInput = endTimeInput;
            t0(new Intent(b, DateAndTimeSelectWindow.class), 709, true);
        }
    }


    public final void openImagePicker() {
        // Configures the picker for one image with cropping on, and installs the two stub
        // interceptors on its options.
        MediaPicker mediaPicker = new MediaPicker(new MediaPickerBuilder(b), 1);
        InteractionStub interactionStub = new InteractionStub();
        PickerOptions options = mediaPicker.options;
        options.interceptor = interactionStub;
        options.enableCrop = true;
        options.resultInterceptor = new ScriptCallbackStub();
        options.maxSelectNum = 1;
        mediaPicker.forSystemResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // 将选中的图片显示在ImageView上
                String path = result.get(0).getAvailablePath();
                if (!StringUtils.isValidPath(path)) {
                    r0("找不到图片");
                } else {
                    // 加载图片并显示在ImageView上
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height, so a 4000 by 3000
                    // photo is previewed as 2000 by 1500; only the preview is reduced, and the
                    // upload is given the file path.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    coverImage.setImageBitmap(bitmap);
                    uploadButton.setText("重新上传");
                    // 开始执行上传任务
                    if (TextUtils.isEmpty(cloudKey)) {
                        BookApi.huaweiyunKeys(new CallbackDispatcher(LiveRequestActivity.this, path));
                    } else {
                        uploadCover(path);
                    }

                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void uploadCover(String path) {
        p0("上传中...");
        // Fields are read into locals once, so the upload receives the values current at this
        // moment even if the fields change later.
        BaseActivity context = b;
        String teacherName = this.teacherName;
        String teacherId = this.teacherId;
        String idNumber = this.idNumber;
        String teacherPhone = this.teacherPhone;
        String cloudKey = this.cloudKey;
        ResponseCallback callback = new LiveRequestCallback(LiveRequestActivity.this, 2);
        if (!StringUtils.isValidPath(path)) {
            context.q0(R.string.no_pic);
            return;
        }
        String decodeIdNumber = null;
        String decodePhoneNumber = null;
        try {
            // idNumber and teacherPhone are decrypted here, before either is handed to the upload.
            decodeIdNumber = UrlCrypto.decryptAes(idNumber);
            decodePhoneNumber = UrlCrypto.decryptAes(teacherPhone);
        } catch (Exception e) {
            // A decryption failure is reported through the same callback as a finished upload,
            // with flag 1000000, the exception message and FALSE, and no thread is started.
            callback.onResponse(1000000, e.getMessage(), Boolean.FALSE);
            return;
        }
        // The upload runs on a new thread off the UI thread; FileUploadRunnable gets the path, the
        // decrypted values, the cloud key and callback index 2.
        new Thread(new FileUploadRunnable(
                path, teacherId, decodeIdNumber, decodePhoneNumber, cloudKey, teacherName, callback)
        ).start();
    }

}

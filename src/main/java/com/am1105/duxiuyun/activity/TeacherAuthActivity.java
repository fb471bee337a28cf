/*
 * Collects a teacher's certification form, uploads a photo of their work certificate, and submits
 * the form to the teacher-auth update endpoint. onCreate closes the screen unless a current user
 * exists and the stored user type is 10. It then labels the title and submit button from the
 * user's authStatus and calls BookApi.getteacherauth with a listener built with 1. Tapping upload
 * checks storage permission and opens a one-image cropping picker; the pick is previewed and
 * either the upload keys are requested first or uploadCertificate starts at once. A successful
 * upload stores the returned URL, and submitting requires the agreement check mark, name, school,
 * department and that stored URL.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;

import picker.MediaPicker;

import app.listener.CallbackDispatcher;
import app.listener.FileUploadRunnable;
import app.listener.TeacherAuthResponseListener;

import pickerconfig.PickerOptions;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.util.ApiPaths;
import app.util.InteractionStub;
import app.util.MediaPickerBuilder;
import app.util.PermissionUtil;
import app.util.ScriptCallbackStub;
import app.util.UrlCrypto;
import app.util.UserPrefs;

import app.api.ApiClient;
import app.api.BookApi;

import callback.ResponseCallback;

import dialog.ConfirmDialog;

import util.StringUtils;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

public class TeacherAuthActivity extends CommonBackTitleActivity implements View.OnClickListener{
    /**
     * Only a permission result carrying this code (101) reopens the picker in
     * onRequestPermissionsResult.
     */
    public int permissionRequestCode = 101;
    public Button submitButton;
    public EditText nameEdit,schoolEdit,departmentEdit;
    public Button uploadButton;
    public ImageView certificateImage,agreementCheck;
    /**
     * Set only by a successful upload callback in uploadCertificate; submission is refused while
     * it is empty.
     */
    public String certificatePhotoUrl;
    /**
     * Used as the index of the picked image in the picker result.
     */
    public static final int defaultCode = 0;
    public static Intent createIntent(Context context) {
        return new Intent(context, TeacherAuthActivity.class);
    }
    public View noCheckView;

    public TextView agreementText;
    public TextView phoneText;

    /**
     * Upload credentials read by uploadCertificate; while uploadToken is empty, a picked image
     * first triggers the key request with a CallbackDispatcher instead of uploading. keyOne and
     * keyTwo are AES-decrypted just before each upload.
     */
    public String uploadToken;
    public String uploadPath;
    public String keyOne;
    public String keyTwo;
    public String huaweiyunSecretKey;
    /**
     * -1 means no province or city chosen; only other values are added to the submit request.
     */
    public int provinceCode = -1;
    public int cityCode = -1;
    public EditText areaEdit;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 202) {
                String returnData = data.getStringExtra(Intent.EXTRA_INTENT);
                areaEdit.setText(returnData);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_auth);

        super.initTitleBar();

        noCheckView = findViewById(R.id.nocheck);
        agreementCheck = (ImageView) findViewById(R.id.protacal1);
        agreementText = (TextView) d0(R.id.textshow, this);
        d0(R.id.protacalBtn, this);

        submitButton = (Button) d0(R.id.startBtn, this);
        nameEdit = (EditText) findViewById(R.id.nameText);
        phoneText = (TextView) findViewById(R.id.phoneText);
        schoolEdit = (EditText) findViewById(R.id.schoolName);
        departmentEdit = (EditText) findViewById(R.id.yuanxiName);
        certificateImage = (ImageView) findViewById(R.id.zjpic);
        uploadButton = (Button) d0(R.id.zjUploadBtn, this);
        areaEdit = (EditText) findViewById(R.id.areaName);
        d0(R.id.areaNameClick, this);
        // Everything below reads MainActivity.currentUser, so the screen closes when there is
        // none.
        if(MainActivity.currentUser == null){
            finish();
            return;
        }
        int userType = UserPrefs.getInstance().getUserType();
        // Type 10 is the teacher type, the same test TeacherStudentModuleJumpActivity uses; any
        // other type gets a message and the screen closes.
        if(userType != 10){
            r0("只有教师账号才能申请认证教师");
            finish();
            return;
        }
        String auth = "未认证";
        // Maps authStatus to the title label and button state: 20 keeps the button enabled with
        // the modify label, 1 disables it while under review, and 10 disables it with the modify
        // label. 0 and any unlisted value keep the default not-certified label and an enabled
        // button.
        switch (MainActivity.currentUser.authStatus) {
            case 20:
                auth = "未通过";
                submitButton.setText("修改");
                break;
            case 0:
                auth = "未认证";
                break;
            case 1:
                auth = "审核中";
                submitButton.setEnabled(false);
                break;
            case 10:
                auth = "已认证";
                submitButton.setText("修改");
                submitButton.setEnabled(false);
                break;
        }

        String ss = android.support.v4.media.g_2.a("教师认证（", auth, "）");
        this.titleView.setText(ss);

        p0("");
        // The same listener class is built with 1 here, with 2 for the permission dialog and with
        // 0 for the submit request.
        BookApi.getteacherauth(new TeacherAuthResponseListener(this,1));


        agreementText.setText(Html.fromHtml("勾选即代表您并同意接受<font color='#49BA6C'>《青禾教师认证服务协议》</font>"));

        // Shown as the stored country code, a space, then the user's phone, e.g. "+86
        // 13800000000".
        phoneText.setText(UserPrefs.getInstance().getCountryCode()+" "+MainActivity.currentUser.phone);
    }

    @Override
    public void onClick(View v) {
        // Every branch except the agreement toggle first returns when j_2.m() is true.
        if(v.getId() == R.id.textshow){
            if(j_2.m()){
                return;
            }
            this.b.s0(WebViewActivity.u0(this.b, "青禾教师认证服务协议", "https://www.bookapp.example/agreement/teacheragreement/index.htm"));

        }else if(v.getId() == R.id.areaNameClick){
            if(j_2.m()){
                return;
            }
            // Request code 202 must match the check in onActivityResult, or the picked area is
            // never written back.
            t0(new Intent(this.b, AreaPickerWindow.class), 202, true);
        }else if(v.getId() == R.id.protacalBtn){
            // The check mark is flipped first and noCheckView is then set from its new visibility,
            // so the two always stay opposite. The check mark's visibility is the agreement state
            // read on submit.
            agreementCheck.setVisibility(agreementCheck.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            noCheckView.setVisibility(agreementCheck.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        }else if(v.getId() == R.id.zjUploadBtn){
            if(j_2.m()){
                return;
            }
            // With permission the picker opens at once; without it a dialog asks first, and the
            // permission result is handled in onRequestPermissionsResult.
            if(PermissionUtil.hasStoragePermission(this.b)){
                openPictureSelector();
            }else{
                String hint = "需要申请存储权限才能上传证件或图片";
                new ConfirmDialog(this.b, "提示", hint, "去申请", "不申请",0, new TeacherAuthResponseListener(this,2)).show();
            }
        }else if(v.getId() == R.id.startBtn){
            if(j_2.m()){
                return;
            }
            // The agreement counts as accepted only while the check mark is VISIBLE.
            boolean shuajuan = agreementCheck.getVisibility()==View.VISIBLE;
            if(!shuajuan){
                r0("请先阅读并同意以下协议");
            }else{
                String name = nameEdit.getText().toString();
                String school = schoolEdit.getText().toString();
                String dep = departmentEdit.getText().toString();

                // Required fields are checked in this order and only the first missing one is
                // reported. The certificate counts only once an upload has succeeded and set
                // certificatePhotoUrl.
                if(TextUtils.isEmpty(name)){
                    r0("请输入姓名");
                }else if(TextUtils.isEmpty(school)){
                    r0("请输入学校");
                }else if(TextUtils.isEmpty(dep)){
                    r0("请输入院系");
                }else  if(TextUtils.isEmpty(certificatePhotoUrl)){
                    r0("请上传您的工作证照片");
                }else{
                    // Optional fields are read by view id here; each is added to the request only
                    // when non-empty.
                    String mail = ((EditText)findViewById(R.id.emailText)).getText().toString();
                    String major = ((EditText)findViewById(R.id.majorName)).getText().toString();
                    String zhiweiVal = ((EditText)findViewById(R.id.jobName)).getText().toString();
                    String zhichMine = ((EditText)findViewById(R.id.zhichengName)).getText().toString();
                    String addr = ((EditText)findViewById(R.id.detailAreaName)).getText().toString();
                    String area = ((EditText)findViewById(R.id.youbianName)).getText().toString();

                    p0("上传中...");
                    String url = certificatePhotoUrl;
                    int a1 = provinceCode;
                    int a2 = cityCode;
                    TeacherAuthResponseListener davlen = new TeacherAuthResponseListener(TeacherAuthActivity.this,0);
                    HashMap stringObjectMap = com.alibaba.sdk.android.push.a.c_2.a("name",name,"schoolName",school);
                    // Department and the certificate URL are always sent, under the keys deparment
                    // and certificatePhoto.
                    stringObjectMap.put("deparment",dep);
                    stringObjectMap.put("certificatePhoto", url);



                    if (!TextUtils.isEmpty(mail)) {
                        stringObjectMap.put("mail", mail);
                    }
                    if (!TextUtils.isEmpty(major)) {
                        // A non-empty major is sent under both major and inputMajor.
                        stringObjectMap.put("major", major);
                        stringObjectMap.put("inputMajor", major);
                    }
                    if (!TextUtils.isEmpty(zhiweiVal)) {
                        stringObjectMap.put("position", zhiweiVal);
                    }
                    if (!TextUtils.isEmpty(zhichMine)) {
                        stringObjectMap.put("jobTitle", zhichMine);
                    }
                    if (!TextUtils.isEmpty(addr)) {
                        stringObjectMap.put("address", addr);
                    }
                    if (!TextUtils.isEmpty(area)) {
                        // The text of the youbianName field is sent as postalCode.
                        stringObjectMap.put("postalCode", area);
                    }
                    // Province and city are sent as ints, each only when it differs from the -1
                    // default.
                    if (a1 != -1) {
                        stringObjectMap.put("province", a1);
                    }
                    if (a2 != -1) {
                        stringObjectMap.put("city", a2);
                    }


                    // Posts the map to myTeacherAuthUpdate with flag true and request id 1087; the
                    // reply goes to the listener built with 0.
                    ApiClient.sendRequestWithFlag(stringObjectMap, ApiPaths.myTeacherAuthUpdate, true, 1087, davlen);

                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限申请返回回来
        if (requestCode == permissionRequestCode) {
            boolean b = PermissionUtil.hasStoragePermission(this);
            if (b){
                openPictureSelector();
            }else {
                r0("您需要同意访问存储权限才能上传证件或图片");
            }
        }
    }

    /**
     * Configures the picker with cropping on and maxSelectNum 1. Each pick replaces the preview
     * and starts an upload; cancelling does nothing and keeps any earlier image and URL.
     */
    public final void openPictureSelector(){
        MediaPickerBuilder eval = new MediaPickerBuilder(this.b);
        MediaPicker evalBuildTemp = new MediaPicker(eval, 1);
        InteractionStub interactionStub = new InteractionStub();
        PickerOptions options = evalBuildTemp.options;
        options.interceptor = interactionStub;
        options.enableCrop = true;
        options.resultInterceptor = new ScriptCallbackStub();
        evalBuildTemp.options.maxSelectNum = 1;
        evalBuildTemp.forSystemResult(new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(ArrayList<LocalMedia> result) {

                int position = defaultCode;
                // Takes the first result, and the path is validated before any decoding.
                String pathUrl = result.get(defaultCode).getAvailablePath();
                if (!StringUtils.isValidPath(pathUrl)) {
                    r0("找不到图片");
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height, a quarter of the
                    // pixels; e.g. a 4000x3000 photo becomes 2000x1500. This affects only the
                    // preview, since the upload reads the original file path.
                    opts.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(pathUrl, opts);
                    certificateImage.setImageBitmap(bitmap);
                    uploadButton.setText("重新上传");

                    //没有上传凭证时先获取密钥
                    if (TextUtils.isEmpty(uploadToken)) {
                        // The path is passed to CallbackDispatcher along with the activity; with a
                        // token already held, the upload starts at once instead.
                        BookApi.huaweiyunKeys(new CallbackDispatcher(TeacherAuthActivity.this,pathUrl));
                    } else {
                        uploadCertificate(pathUrl);
                    }
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Decrypts keyOne and keyTwo with UrlCrypto.decryptAes, then runs a FileUploadRunnable on a
     * new thread with the path, secret key, decrypted pair, token and upload path. The outcome
     * returns only through the callback built here.
     */
    public final void uploadCertificate(String pathurl) {
        p0("上传中...");

        BaseActivity th = this.b;
        String str = uploadPath;
        String str2 = huaweiyunSecretKey;
        String str3 = this.keyOne;
        String str4 = this.keyTwo;
        String str5 = this.uploadToken;
        // On success a message is shown and the URL is kept for submission; on failure the url
        // argument holds the message that is shown.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(int bzjId, String url, Boolean success) {
                TeacherAuthActivity.this.c0();
                if (success) {
                    r0("上传成功!");
                    certificatePhotoUrl = url;
                } else {
                    r0(url);
                }
            }
        };
        String Path = pathurl;
        String value = null;
        String key = null;
        if (!StringUtils.isValidPath(Path)) {
            // An invalid path shows the no_pic string and starts no upload.
            th.q0(R.string.no_pic);
        } else {
            // A decryption failure is reported through the same callback with id 1000000 and the
            // exception message, and no thread is started.
            try{
                key = UrlCrypto.decryptAes(str3);
                value = UrlCrypto.decryptAes(str4);
            }catch (Exception e){
                callback.onResponse(1000000, e.getMessage(), false);
                return;
            }
            Runnable runnable = new FileUploadRunnable(Path, str2, key, value, str5, str, callback);
            new Thread(runnable).start();
        }
    }

    @Override
    public void b0(UserInfoBean userInfo) {

    }

    @Override
    public void a0() {

    }

    @Override
    public String getTitleText() {
        // Returns null; the title is set directly on titleView in onCreate instead.
        return null;
    }
}

/*
 * Fills and submits the teacher authentication form: mode 0 reads a response as the result of
 * submitting the form, any other mode as saved authentication data to load into it. Response
 * handling ignores the action code, so only the mode fixed at construction decides how a response
 * is read. The same class answers the storage-permission dialog.
 */
package app.listener;

import android.Manifest;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;
import com.am1105.duxiuyun.bean.TeacherAuthBean;
import com.bumptech.glide.Glide;

import dialog.ConfirmDialog;
import callback.ResponseCallback;

/**
 * 教师认证界面的回调接口集合，通过Mode分类
 */
public final class TeacherAuthResponseListener implements ResponseCallback, ConfirmDialog.ConfirmCallback {
    public final TeacherAuthActivity activity;
    public final int mode;

    public TeacherAuthResponseListener(TeacherAuthActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(int action, String response, Boolean success) {
        switch (mode) {
            case 0:
                // c0 runs first in both modes, whatever the outcome.
                activity.c0();
                if (success) {
                    activity.r0("提交成功！");
                    activity.finish();
                } else {
                    activity.r0(response);
                }
                break;

            default:
                activity.c0();
                if (success) {
                    final TeacherAuthBean teacherAuthBean = JSON.parseObject(response, TeacherAuthBean.class);
                    TeacherAuthBean.AuthInfo authInfo = teacherAuthBean.getData();
                    // With no data block the form is left as it was; a failed response likewise
                    // changes nothing beyond c0.
                    if (authInfo != null) {
                        ((EditText) activity.findViewById(R.id.emailText)).setText(TextUtils.isEmpty(authInfo.getMail()) ? "" : authInfo.getMail());
                        // The typed-in major wins over the stored major; if both are empty the
                        // field is set to an empty string.
                        String major = authInfo.getInputMajor();
                        if (TextUtils.isEmpty(major)) {
                            major = authInfo.getMajor();
                        }
                        ((EditText) activity.findViewById(R.id.majorName)).setText(TextUtils.isEmpty(major) ? "" : major);
                        ((EditText) activity.findViewById(R.id.jobName)).setText(TextUtils.isEmpty(authInfo.getPosition()) ? "" : authInfo.getPosition());
                        ((EditText) activity.findViewById(R.id.zhichengName)).setText(TextUtils.isEmpty(authInfo.getJobTitle()) ? "" : authInfo.getJobTitle());
                        ((EditText) activity.findViewById(R.id.detailAreaName)).setText(TextUtils.isEmpty(authInfo.getAddress()) ? "" : authInfo.getAddress());
                        ((EditText) activity.findViewById(R.id.youbianName)).setText(TextUtils.isEmpty(authInfo.getPostalCode()) ? "" : authInfo.getPostalCode());
                        // area joins the level names: province A alone gives "A", A with city B
                        // gives "A B", and a city without province gives " B" with a leading
                        // space; it stays empty only when both are missing.
                        String area = "";
                        if (authInfo.getProvince() != null) {
                            // Province and city codes are set only when that level is present;
                            // otherwise the activity keeps its earlier codes.
                            activity.provinceCode = authInfo.getProvince().getId();
                            area += authInfo.getProvince().getName();
                        }
                        if (authInfo.getCity() != null) {
                            activity.cityCode = authInfo.getCity().getId();
                            area += " " + authInfo.getCity().getName();
                        }
                        activity.areaEdit.setText(TextUtils.isEmpty(area) ? "" : area);
                        activity.nameEdit.setText(TextUtils.isEmpty(authInfo.getName()) ? "" : authInfo.getName());
                        activity.schoolEdit.setText(TextUtils.isEmpty(authInfo.getSchoolName()) ? "" : authInfo.getSchoolName());
                        activity.departmentEdit.setText(TextUtils.isEmpty(authInfo.getDeparment()) ? "" : authInfo.getDeparment());
                        // A stored certificate photo sets certificatePhotoUrl, loads the image
                        // with Glide and relabels the upload button as 重新上传; with no photo these
                        // keep their current state.
                        if (!TextUtils.isEmpty(authInfo.getCertificatePhoto())) {
                            activity.certificatePhotoUrl = authInfo.getCertificatePhoto();
                            Glide.with(activity.b).load(authInfo.getCertificatePhoto()).into(activity.certificateImage);
                            activity.uploadButton.setText("重新上传");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onConfirm(int action, boolean sureOrCancel) {
        // Confirming requests both storage permissions under permissionRequestCode; the result
        // arrives through the activity's permission-result callback with that code.
        if (sureOrCancel) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity.b, permissions, activity.permissionRequestCode);
        } else {
            activity.r0("您需要同意访问存储权限才能上传证件或图片");
        }
    }
}

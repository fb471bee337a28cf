/*
 * Acts on the QR content that ScanBaseActivity delivers through handleScanResult with a type
 * string taken from the URL. Type 3 opens an exam web page. Type 4 reads bookId, chapterId and
 * token from the query and opens the book reader. Type 0 opens a live detail page by id. Type 2
 * collects bookId and joinCode into the public fields and calls BookApi.joinClass when both are
 * present and the user is logged in. Each outcome calls finish, either at once or when the join
 * response with code 1085 arrives.
 */
package com.am1105.duxiuyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.am1105.duxiuyun.R;

import app.util.PermissionUtil;
import app.util.AppUtils;

import app.api.ApiClient;
import app.api.BookApi;

import callback.ResponseCallback;

import zuo.biao.library.observer.UserInfoBean;

public class ScanActivity extends ScanBaseActivity {

    /**
     * 图书ID
     */
    public int bookId = -1;

    /**
     * 加入码
     *
     */
    public String joinCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan); // 加载扫描页面布局
        super.initTitleBar(); // 初始化标题栏

        // 检查权限并开始扫描
        checkPermissionAndScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1001 is the request code ScanBaseActivity.checkPermissionAndScan uses when asking for
        // the camera permission, so only that request is handled here.
        if (requestCode == 1001) {
            if (PermissionUtil.hasCameraPermission(b)) {
                startScan(); // 权限授予后开始扫描
            } else {
                r0("相机权限获取失败"); // 提示权限获取失败
                finish(); // 关闭当前Activity
            }
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.scan);
    }

    //扫描结果处理

    /**
     * type=0 直播详情
     * type=2 加入班级
     * type=3 考试界面
     * type=4 图书阅读
     *
     * @param url  扫描得到的 URL，用于获取相关信息。
     * @param type 扫描结果类型
     */
    // 处理扫描结果的方法，根据扫描结果跳转到相应的页面或执行相应的操作
    @Override
    public void handleScanResult(String url, String type) {
        if (type.equals("3")) {
            // 跳转到考试页面；登录 token 只带给本应用的考试页
            boolean ownExamPage = "www.bookhub.example".equals(Uri.parse(url).getHost());
            s0(new Intent(b, ExamWebActivity.class)
                    .putExtra("INTENT_TITLE", "")
                    .putExtra("INTENT_URL", ownExamPage ? url + "&token=" + ApiClient.token : url));
            finish();
            return;
        } else if (type.equals("4")) {//type=4书本的结果
            // Everything after the first ? is the query; a URL without ? gives a single element
            // and falls through to the failure message below.
            String[] splitUrl = url.split("\\?");
            if (splitUrl.length > 1) {
                String params = splitUrl[1];
                if (params != null) {
                    String[] paramArr = params.split("&");
                    String bookId = null,token="";
                    String chapterId = null;
                    for (String param : paramArr) {  //在这里遍历寻找 参数信息
                        // Only pairs that split into exactly two pieces count: token= splits into
                        // one piece and is skipped, leaving token empty, and a=b=c gives three
                        // pieces and is ignored too.
                        String[] paramValue = param.split("=");
                        if (paramValue.length == 2) {
                            String parameter = paramValue[0];
                            String value = paramValue[1];
                            // Each parameter name is tested by its own if, so the order of pairs
                            // in the query does not matter, and a repeated name keeps its last
                            // value.
                            if ("bookId".equals(parameter)) {
                                bookId = value; // 获取图书ID
                            } if ("chapterId".equals(parameter)) {
                                chapterId = value; // 获取章节ID
                            }
                            if ("token".equals(parameter)) {
                                token =value; // 获取token
                            }
                        }
                    }
                    try {
                        // This parse only validates; Integer.parseInt(null) also throws
                        // NumberFormatException, so a query with no bookId ends in the failure
                        // message.
                        Integer.parseInt(bookId);
                    } catch (NumberFormatException e){
                        r0("解码失败!");
                        finish();
                        return;
                    }
                    try {
                        // A missing or non-numeric chapterId makes this throw, and the catch opens
                        // the same book with -1 as the node: bookId=12&chapterId=5&token=abc opens
                        // node 5, while bookId=12 alone opens node -1 with an empty token.
                        int nodeId = Integer.parseInt(chapterId);
                        b.startActivity(BookReadWebViewActivity.createTokenIntent(b, Integer.parseInt(bookId),nodeId ,token));
                    } catch (NumberFormatException e){
                        b.startActivity(BookReadWebViewActivity.createTokenIntent(b, Integer.parseInt(bookId), -1,token));
                    }
                    // 跳转到指定页面
                    finish();
                    return;
                }
            }
            r0("解码失败!");
            finish();
            return;
        }
        // Types 0 and 2 share this walk over the query pairs, using the same two-piece rule as
        // type 4.
        String[] splitUrl = url.split("\\?");
        if (splitUrl != null && splitUrl.length > 1) {
            String params = splitUrl[1];
            if (params != null) {
                String[] paramArr = params.split("&");
                for (String param : paramArr) {   //在这里遍历寻找 参数信息
                    String[] paramValue = param.split("=");
                    if (paramValue.length == 2) {
                        String parameter = paramValue[0];
                        String value = paramValue[1];

                        // For type 0 the first id pair decides the outcome: a numeric value opens
                        // the live detail page, a non-numeric one reports failure, and either way
                        // the activity finishes without reading further pairs.
                        if (type.equals("0") && "id".equals(parameter)) {//直播详情
                            // 跳转到直播详情页面
                            try {
                                s0(LiveDetailActivity.newIntent(b, Integer.parseInt(value)));
                            } catch (NumberFormatException e) {
                                r0("解码失败!");
                            }
                            finish();
                            return;//直接结束处理
                        }
                        else if (type.equals("2") && "bookId".equals(parameter)) {
                            try {
                                // This writes the public bookId field, which starts at -1; a
                                // non-numeric value resets it to -1 even if an earlier pair had
                                // set it.
                                bookId =Integer.parseInt(value); // 获取图书ID
                            } catch (NumberFormatException e) {
                                bookId = -1;
                            }
                        } else if (type.equals("2") && "joinCode".equals(parameter)) {
                            joinCode = value; // 获取加入码
                        }
                    }
                }
                // Both values are checked only after the whole query is read, so bookId and
                // joinCode may appear in either order in the URL.
                if (bookId != -1 && !TextUtils.isEmpty(joinCode)) {

                    if (AppUtils.checkLoggedIn(b)) {
                        p0("加入班级中...");
                        // The anonymous callback reacts only to request code 1085, and it calls
                        // finish after the result message, so the activity stays open until that
                        // response arrives.
                        BookApi.joinClass(bookId, joinCode, new ResponseCallback() {
                            @Override
                            public void onResponse(int requestCode, String resultData, Boolean isSuccess) {
                                if (requestCode == 1085) {
                                    c0();
                                    if (isSuccess) {
                                        r0("加入班级成功!");
                                    } else {
                                        r0(resultData);
                                    }
                                    finish();
                                }
                            }
                        });
                        return;
                    } else {
                        finish();
                        return;
                    }
                }
            }
        }
        // Reached when the query is missing, when no pair fits the type, or when a type 2 scan
        // lacks a valid bookId or joinCode.
        r0("解码失败!");
        finish();
    }




    //扫描结果处理

    @Override
    public void a0() {

    }

    @Override
    public void b0(UserInfoBean userInfoBean) {

    }
}

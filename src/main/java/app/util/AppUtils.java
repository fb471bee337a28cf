/*
 * Groups unrelated static helpers that screens call directly: login gating and navigation, opening
 * books, resources and live rooms, parsing and formatting date strings, mapping task stage and
 * status codes to colours, drawables and labels, and UI pieces such as a full-screen image dialog,
 * a custom toast and saving a view as a JPEG. The methods mostly stand alone. checkLoggedIn hands
 * off to goToLogin, and openResource reaches showBigImage and sendBroadcastAction depending on the
 * resource type. Stage codes 10, 20, 30 and 40 are read the same way by getStatusColor,
 * getProgressBgRes and getTaskIconRes.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alivc.auicommon.common.base.callback.Callbacks;
import com.alivc.auicommon.common.roombase.Const;
import com.aliyun.auipusher.LiveRole;
import com.aliyun.auipusher.config.AliLiveMediaStreamOptions;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.AudioPlayActivity;
import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.activity.BrioReadWebView;
import com.am1105.duxiuyun.activity.DownloadResActivity;
import com.am1105.duxiuyun.activity.PhoneLoginActivity;
import com.am1105.duxiuyun.activity.ReLoginActivity;
import com.am1105.duxiuyun.activity.VideoPlayActivity;
import com.am1105.duxiuyun.bean.CourseItemParseBean;
import com.am1105.duxiuyun.bean.JiaoCaiList;
import com.am1105.duxiuyun.live.LiveMediaType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.api.ApiClient;
import app.api.BookApi;
import callback.ResponseCallback;
import app.listener.MainConfigCallback;
import app.live.LiveManager;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.observer.UserInfoBean;
import zuo.biao.library.ui.WebViewActivity;

/**
 * Static helpers shared across screens. They hold no state of their own apart from what they read
 * from MainApplication, UserPrefs and ApiClient.
 */
public class AppUtils {
    /**
     * This helper and openUserAgreement each pass a Chinese title and a hosted page to
     * WebViewActivity.u0 and hand the result to the activity's s0; they differ only in the title
     * and the page.
     */
    public static void openPrivacyPolicy(BaseActivity context){
        context.s0(WebViewActivity.u0(context,
                "隐私政策",
                "https://www.reader.example/agreement/privacy/index.htm"));
    }

    public static void openUserAgreement(BaseActivity context){
        context.s0(WebViewActivity.u0(context, "用户协议",
                "https://www.reader.example/agreement/serviceagreement/index.htm"));
    }

    /**
     * 检查登录状态，只有登录后才能操作，该方法为同步返回
     * @param activity 触发动作的主体
     * @return 返回显示登录状态的bool
     */
    public static boolean checkLoggedIn(BaseActivity activity) {
        // The login state is read here and again for the return value, so a caller gets false
        // right after q0 has received the no-login tip and goToLogin has started a login screen;
        // nothing waits for the user to finish logging in.
        if (!MainApplication.instance.isLoggedIn()) {
            activity.q0(R.string.no_login_tip);
            AppUtils.goToLogin(activity);
        }
        return MainApplication.instance.isLoggedIn();
    }

    /**
     * Pattern.matches needs the whole string to match, so only eleven digits starting with 1 pass;
     * any space, plus sign or country code makes it fail.
     */
    public static boolean isPhoneNumber(String phone) {
        Pattern pattern = Pattern.compile("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}" );
        return Pattern.matches("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}", phone);
    }

    /**
     * Returns {hours, minutes within the hour} and drops the leftover seconds: 3725 gives min 62,
     * then {1, 2}. Java integer division truncates toward zero, so -30 yields min 0 and -90 yields
     * -1, and both end as {0, 0}.
     */
    public static int[] splitMinutesSeconds(int seconds) {
        int min = seconds/60;
        if (min < 0) {
            return new int[] { 0, 0 };
        } else {
            int hour = min/60;
            min = min%60;
            return new int[] { hour, min };
        }
    }

    /**
     * The drawing cache is built on the calling thread before the i0 callback reads it, so the
     * Bitmap reflects the view as drawn now; the inner Runnable tears the cache down again on its
     * failure and success paths.
     */
    public static void saveViewAsImage(final BaseActivity activity, final View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        activity.i0("bitmap", new Runnable() {
            @Override
            public void run() {
                // The bitmap is read once from the cache built above and shared by the inner
                // Runnable.
                final Bitmap bitmap = view.getDrawingCache();

                Runnable run = new Runnable() {
                    public void run() {
                        // Files go under the app's own documents folder, in a subfolder named
                        // after the app_name string, and each file is named with the current time
                        // in milliseconds plus .jpg.
                        File appDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + MainApplication.instance.getResources().getString(R.string.app_name));
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".jpg";
                        File file = new File(appDir, fileName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            // Quality 100 is the highest JPEG setting. A write error passes
                            // save_failed to q0, drops the cache and returns before any gallery
                            // registration.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            activity.q0(zuo.biao.library.R.string.save_failed);
                            view.destroyDrawingCache();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            activity.q0(zuo.biao.library.R.string.save_failed);
                            view.destroyDrawingCache();
                            return;
                        } finally {
                            // Runs on the success path and on both early returns above, so the
                            // stream is closed before the method either registers the file or
                            // gives up.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // From Android 10 (API 29) the saved file is registered with the gallery
                        // through insertImage, which reads it from the path given. A
                        // FileNotFoundException there is only logged, and no success string is
                        // passed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                        file.getAbsolutePath(), file.getName(), null);
                                activity.q0(R.string.save_to_gallery_success);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 保存的时候把它插入到手机中的指定目录(沙盒外的目录)
                            ContentValues values = new ContentValues();
                            // 插入图片之前要将图片的路径转成成sd卡的路径
                            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            // Below Android 10 the new row points at the app-folder file itself
                            // through the DATA column, and the media scanner broadcast follows.
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            // 把图片插入到sd卡的指定目录中,并将新图片的路径返回
                            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                            // 发广播通知图库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file));
                            activity.sendBroadcast(intent);
                            activity.q0(R.string.save_to_gallery_success);
                        }
                        // Reached after both registration branches, including a logged insertImage
                        // failure, so the cache is released whenever the write itself succeeded.
                        view.destroyDrawingCache();
                    }
                };
                // The inner Runnable runs on the UI thread only when the activity's g0 check
                // passes; otherwise nothing is written and the drawing cache stays built.
                if (activity.g0()) {
                    activity.runOnUiThread(run);
                }
            }
        });
    }

    /**
     * 单位转换.
     *
     * @param context
     *          the context
     * @param dp
     *          the dp
     * @return the int
     *
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is
        // 27.5, and adding 0.5 gives 28.
        float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);

    }

    /**
     * Groups author names by type name, keeping roles in the order first met, and joins names
     * within a role with a full-width comma. Authors A and B of role R1 and C of role R2 build
     * "A，B R1 / C R2 / " before the final length step. Null or empty input gives 未知.
     */
    public static String formatAuthors(List<JiaoCaiList.Data.JiaoCai.Author> authors) {
        if (authors!=null && authors.size()>0) {
            // 为分组使用
            LinkedHashMap<String, List<String>> nameList = new LinkedHashMap<>();
            for (JiaoCaiList.Data.JiaoCai.Author author : authors) {
                String role = author.getTypeName();
                String name = author.getName();
                // Duplicate names under the same role are kept, so a name listed twice appears
                // twice.
                if (nameList.containsKey(role)) {
                    nameList.get(role).add(name);
                } else {
                    nameList.put(role, new ArrayList<String>());
                    nameList.get(role).add(name);
                }
            }
            Iterator<String> iterator = nameList.keySet().iterator();
            String authorText = "";
            while (iterator.hasNext()) {
                String role = iterator.next();
                List<String> names = nameList.get(role);
                for (int j = 0; j < names.size(); j++) {
                    authorText += names.get(j);
                    if (j != names.size() - 1) {
                        authorText += "，";
                    }
                }
                // Every role, the last one included, ends with " / ", so the built text ends in
                // that separator before the length check below.
                authorText += " " + role + " / ";
            }
            if (authorText.length() > 3) {
                authorText = cn.sharesdk.tencent.qq.utils.b_2.a(authorText, 3, 0);
            }
            return authorText;
        }
        return "未知";
    }

    /**
     * Parses in the device's default time zone. If the text does not fit yyyy-MM-dd HH:mm:ss, the
     * method returns the current time in milliseconds instead of failing, so a bad value looks
     * like "now" to callers.
     */
    public static long parseDateTime(String dt) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long timestamp = formatter.parse(dt).getTime();
            return timestamp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date(System.currentTimeMillis()).getTime();
    }

    /**
     * Drops the seconds, turning yyyy-MM-dd HH:mm:ss text into yyyy-MM-dd HH:mm; text that cannot
     * be parsed is returned unchanged.
     */
    public static String reformatDateTime(String dt) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = formatter.parse(dt);
            return formatter2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Takes epoch milliseconds as text. Empty or null input returns the four-letter string "null",
     * text that does not parse as a long, such as 12.5, returns an empty string, and anything else
     * is formatted in the default time zone.
     */
    public static String formatTimestamp(String rawTimestamp) {
        if(TextUtils.isEmpty(rawTimestamp)){
            return "null";
        }
        SimpleDateFormat sf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long longTime;
        try{
            longTime = Long.parseLong(rawTimestamp);
        }catch(NumberFormatException e){
            return "";
        }
        Date d= new Date(longTime);
        return sf.format(d);
    }

    /**
     * 将时间格式转换为相对时间
     */
    public static String formatRelativeTime(Context c, String rawTimestamp) {
        // Times under a week old become a relative phrase at minute resolution; older times show
        // the year, abbreviated month and day in the locale's style. A future time gives a
        // negative difference, which is below a week, so it also takes the relative branch.
        // Unparseable text comes back as given, because time starts as the raw input and the catch
        // leaves it.
        String time = rawTimestamp;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = formatter.parse(rawTimestamp);
            if (date == null) {
                return rawTimestamp;
            }
            long ts = System.currentTimeMillis();
            long l = date.getTime();
            // 一周内将转换为相对时间
            if (ts-l < DateUtils.WEEK_IN_MILLIS) {
                time = DateUtils.getRelativeTimeSpanString(l, ts, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            } else {
                // 一周前，显示年月日
                time = DateUtils.formatDateTime(c, l, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
            }
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * 根据任务阶段返回颜色
     */
    public static int getStatusColor(int stage){
        // Codes 10, 20, 30 and 40 map to distinct colours; every other value shares the colour of
        // 20.
        if(stage==20){
            return Color.parseColor("#6B8EFD");
        }else if(stage==10){
            return Color.parseColor("#FFB200");
        }else if(stage==30){
            return Color.parseColor("#FE5967");
        }else if(stage==40){
            return Color.parseColor("#52CE78");
        }else{
            return Color.parseColor("#6B8EFD");
        }
    }

    //获取版本号
    public static String getAppVersionName(Context context) {
        // Returns null when the package lookup fails, so callers must handle a null name.
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // smallestScreenWidthDp is the shorter screen side in dp and does not change with
        // rotation, so a device counts as a tablet at 600 dp or more in either orientation.
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isToday(String dateString) {
        // Only the leading yyyy-MM-dd part has to parse, since DateFormat.parse may stop before
        // the end of the text, so a full date-time string works too. Both calendars are cut to
        // midnight in the default zone and then compared. Bad input returns false.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(dateString);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Calendar target = Calendar.getInstance();
            target.setTime(date);
            target.set(Calendar.HOUR_OF_DAY, 0);
            target.set(Calendar.MINUTE, 0);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);
            return c.equals(target);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开阅读页面
     */
    public static void openBookReadPage(BaseActivity activity, int bookId, int chapterId){
        // The book id travels under the extra key android.intent.extra.INTENT and the chapter
        // under chapterId. Unlike openBookReadPageWithUrl, this method builds the intent itself
        // rather than calling BookReadWebViewActivity.createIntent.
        activity.startActivity(new Intent(activity, BookReadWebViewActivity.class)
                .putExtra("android.intent.extra.INTENT", bookId)
                .putExtra("chapterId", chapterId));
    }

    /**
     * 打开阅读页面 并指定链接
     */
    public static void openBookReadPageWithUrl(BaseActivity activity, int bookId, int chapterId, String url){
        Intent intent = BookReadWebViewActivity.createIntent(activity, bookId, chapterId, url);
        activity.startActivity(intent);
    }

    /**
     * 进入直播间
     * @param mic 主播为2时以观众身份进入
     */
    public static void joinLiveRoom(final BaseActivity activity, @Nullable String channelId,  @Nullable String nickname, @Nullable String anchorId, @Nullable String streamName, int mic){
        activity.p0("进入直播中...");
        // The display name comes from the stored profile, falling back to the user id from Const
        // when no profile is saved.
        LiveManager.LiveSetupParams params = new LiveManager.LiveSetupParams();
        params.liveId = channelId;
        UserInfoBean user = UserPrefs.getInstance().getUserInfo();
        if(user!=null){
            params.userName = user.name;
        }else{
            params.userName = Const.getUserId();
        }
        // MainConfigCallback receives the channel and anchor ids and is wrapped for
        // LiveManager.setup, which is called last, after params is filled.
        Callbacks.Lambda cb = new Callbacks.Lambda(new MainConfigCallback(activity, channelId, anchorId));
        // The caller counts as anchor only when their user id equals anchorId; TextUtils.equals
        // also treats two nulls as equal. Non-anchors always join as audience, and streamName and
        // nickname are then left unset.
        boolean isAnchor = TextUtils.equals(Const.getUserId(), anchorId);
        if (isAnchor) {
            params.streamName = streamName;
            params.mediaType = LiveMediaType.Microphone.value();
            // An anchor with mic 2 still joins with the audience role, although the stream name,
            // microphone media type and nickname are set as for an anchor.
            if(mic==2){
                params.role = LiveRole.AUDIENCE;
            }else{
                params.role = LiveRole.ANCHOR;
            }

            AliLiveMediaStreamOptions options = new AliLiveMediaStreamOptions();
            params.nickname = nickname;
        } else {
            params.role = LiveRole.AUDIENCE;
        }
        LiveManager.getInstance().setup(activity, params, cb);
    }

    /**
     * 不论任何人都能打开对应的资源，公共的方法
     */
    public static void openResource(final BaseActivity activity, Integer type, String name, final String resUrl, final String cover, int duxiubookId, String title, int resId, int dbookId){
        // Every non-null type other than 1 and 2 first submits a learning record with resId, 30,
        // 120 and dbookId. This happens whether or not a screen opens below, including a type 6
        // URL that ends in the unsupported message.
        if(type!=null && type!=1 && type!=2){
            //如果不是音频或者视频，提交学习记录
            BookApi.submitLearnRecord(resId, 30, 120,  dbookId, new ResponseCallback() {
                @Override
                public void onResponse(int code, String msg, Boolean data) {
                    // Code 1120 together with data true is the only case that sends
                    // ACTION_REFRESH_RENWU; every other outcome is ignored.
                    if (code == 1120 && data) {
                        //通知任务列表刷新
                        sendBroadcastAction(activity, "ACTION_REFRESH_RENWU");
                    }
                }
            });
        }
        // Type codes: 1 opens the video player, 2 the audio player with cover, 3 the image dialog,
        // 4, 5 and any unlisted number the download screen, and 6 a web view chosen by the URL
        // ending. A null type ends in the unsupported message.
        if(type!=null) {
            if(type==1) {
                //视频资源
                activity.s0(new Intent(activity, VideoPlayActivity.class)
                        .putExtra("name", name)
                        .putExtra("fileurl", resUrl)
                        .putExtra("dbookid", dbookId)
                        .putExtra("resid", resId));
            }else if(type==2){
                //音频资源
                activity.s0(new Intent(activity, AudioPlayActivity.class)
                        .putExtra("name", name)
                        .putExtra("fileurl", resUrl)
                        .putExtra("cover", cover)
                        .putExtra("dbookid", dbookId)
                        .putExtra("resid", resId));
            }else if(type==3){
                //图片资源
                showBigImage(activity, resUrl);
            }else if(type==4){
                //下载后查看
                CourseItemParseBean data = new CourseItemParseBean();
                data.resUrl = resUrl;
                // The download screen receives duxiubookId as its id; dbookId and resId reach only
                // the video and audio players.
                data.id = duxiubookId;
                data.title = title;
                activity.s0(DownloadResActivity.createIntent(activity, data));
            }else if(type==5){
                //下载后查看
                CourseItemParseBean data = new CourseItemParseBean();
                data.resUrl = resUrl;
                data.id = duxiubookId;
                data.title = title;
                activity.s0(DownloadResActivity.createIntent(activity, data));
            }else if(type==6){
                //以3d或brio结尾的资源
                if(resUrl.endsWith("3d")){
                    // The last path segment names the page folder, so a URL ending in /abc3d gives
                    // abc3d; with no slash the whole URL is used.
                    int start = resUrl.lastIndexOf('/');
                    String extra = start != -1 ? resUrl.substring(start+1) : resUrl;
                    activity.s0(WebViewActivity.v0(activity,
                            name,
                            "https://www.reader.example/dweb/"+extra+"/index.html"));
                }else if(resUrl.endsWith("brio")){
                    activity.s0(BrioReadWebView.buildIntent(activity, resUrl));
                }else{
                    activity.r0("暂不支持打开");
                }
            }else{
                //其它类型下载后查看
                CourseItemParseBean data = new CourseItemParseBean();
                data.resUrl = resUrl;
                data.id = duxiubookId;
                data.title = title;
                activity.s0(DownloadResActivity.createIntent(activity, data));
            }
        }else{
            activity.r0("暂不支持打开");
        }
    }

    /**
     * Sends an implicit broadcast that carries only the action, with no extras and no target
     * package.
     */
    public static void sendBroadcastAction(Context context, String action){
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    /**
     * 显示单张大图
     * @param context  上下文
     * @param url 图片地址
     */
    public static void showBigImage(BaseActivity context, String url) {
        final BaseActivity activity = context;
        // The dialog is built and the image request started before show is called at the end; the
        // PhotoView stays empty until onResourceReady delivers.
        final Dialog imageDialog = new Dialog(context);
        imageDialog.setContentView(R.layout.view_big_img_show);
        final PhotoView photoView = imageDialog.findViewById(R.id.photoView);

        //加载图片，超时时间为4000毫秒
        RequestBuilder<Drawable> fileCom = Glide.with(context).asDrawable().load(url)
                .set(HttpGlideUrlLoader.TIMEOUT, 4000);

        // The request timeout is 4000 ms through HttpGlideUrlLoader.TIMEOUT, and results arrive in
        // the CustomTarget below.
        fileCom.into(new CustomTarget<Drawable>(){
            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                final int widthPi= AnimUtils.getScreenWidth(activity);
                final int padding = Math.round(18 * activity.getResources().getDisplayMetrics().density);
                // Scales the image to fill the screen width less 18 dp on each side, keeping its
                // aspect ratio. On a 1080 px screen at density 3, padding is 54 and the target
                // width 972, so a 486 by 300 image becomes 972 by 600.
                float scale = (float) (widthPi-padding*2) / resource.getMinimumWidth();
                int newWidth = (int) (resource.getMinimumWidth()*scale);
                int newHeight = (int) (resource.getMinimumHeight()*scale);
                Bitmap bitmap;
                // A BitmapDrawable is used directly; any other drawable is drawn once into an
                // ARGB_8888 bitmap of its intrinsic size before scaling.
                if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    resource.draw(canvas);
                }
                // Filtering is off, so enlargement uses nearest-neighbour sampling and may look
                // blocky.
                Bitmap newbm = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                photoView.setImageBitmap(newbm);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is cancelled only if it is already showing, and
                        // the failure text goes to r0 only when the activity's g0 check passes.
                        if(imageDialog!=null && imageDialog.isShowing()) {
                            imageDialog.cancel();
                            if (activity != null && activity.g0()) {
                                activity.r0("图片加载失败");
                            }
                        }
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

        });
        // The window is made transparent and full-screen. Touches outside do not dismiss it, so
        // the close button or the back key closes it.
        Window window = imageDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        imageDialog.setCanceledOnTouchOutside(false);
        imageDialog.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.cancel();
            }
        });
        imageDialog.show();
    }

    /**
     * 显示toast,不会长时间占用焦点
     */
    public static void showToast(Activity activity, String tip) {
        // The inflate root is whatever view has id llToast in the activity, which may be null; the
        // inflated view becomes the toast's custom view.
        View view = activity.getLayoutInflater().inflate(R.layout.toast_layout,
                (ViewGroup) activity.findViewById(R.id.llToast));
        Toast toast = new Toast(activity.getApplicationContext());
        TextView tvToast = (TextView) view.findViewById(R.id.tvToast);
        // Concatenating with an empty string turns a null tip into the text "null" instead of
        // throwing.
        tvToast.setText("" + tip);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        // Places the toast at the top, centred horizontally, 230 dp below the top edge, converted
        // to pixels with the current display metrics.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, activity.getResources().getDisplayMetrics()));
        toast.show();
    }

    /**
     * 展示登录页面
     */
    public static void goToLogin(Context fromActivity) {
        // With no userId in ApiClient the phone login screen opens; any stored id sends the user
        // to ReLoginActivity instead.
        String userId = ApiClient.userId;
        if (TextUtils.isEmpty(userId)) {
            fromActivity.startActivity(PhoneLoginActivity.createIntent(fromActivity));
        } else {
            fromActivity.startActivity(new Intent(fromActivity, ReLoginActivity.class));
        }
    }

    /**
     * 会员类型的字符串格式
     */
    public static String getMemberTypeName(int type){
        // Types 1 to 3 have names; any other type returns an empty string rather than null, so the
        // result can be set on a view as is.
        if(type==1){
            return "会员";
        }else if(type==2){
            return "超级会员";
        }else if(type==3){
            return "超级家庭会员";
        }else{
            return "";
        }
    }

    /**
     * 完成进度
     */
    public static int getProgressBgRes(int stage){
        // Uses the same codes and fallback as getStatusColor: anything other than 10, 30 or 40
        // gets the drawable used for 20.
        if(stage==20){
            return R.drawable.shape_rewu_progress_bg_jiaocai;
        }else if(stage==10){
            return R.drawable.shape_rewu_progress_bg_tongzhi;
        }else if(stage==30){
            return R.drawable.shape_rewu_progress_bg_ziyuan;
        }else if(stage==40){
            return R.drawable.shape_rewu_progress_bg_shiti;
        }else{
            return R.drawable.shape_rewu_progress_bg_jiaocai;
        }
    }

    /**
     * 阶段任务图标
     */
    public static int getTaskIconRes(int stage){
        // Unlike the colour and background helpers, an unknown stage falls back to the launcher
        // icon rather than the stage-20 icon.
        if (stage == 20) {
            return R.drawable.renwu_jiaocai;
        } else if (stage == 10) {
            return R.drawable.renwu_tongzhi;
        } else if (stage == 30) {
            return R.drawable.renwu_ziyuan;
        } else if (stage == 40) {
            return R.drawable.renwu_shiti;
        } else {
            return R.drawable.ic_launcher;
        }
    }

    /**
     * 任务的描述文字
     */
    public static String getTaskStatusText(int status){
        // Handles status codes 10, 20 and 30; every other value gives 未知, the same text
        // formatAuthors returns when there are no authors.
        if(status==10){
            return "未开始";
        }else if(status==20){
            return "进行中";
        }else if(status==30){
            return "已结束";
        }else{
            return "未知";
        }
    }
}

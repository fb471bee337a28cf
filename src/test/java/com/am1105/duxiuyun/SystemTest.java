/*
 * Exercises work that starts outside normal navigation: update prompts and downloads, unpacking
 * and serving the reader bundle on a local port, share links, push notifications, QR scanning, the
 * WiFi upload server and the Unity loading screen. get reads whole responses from the app's local
 * servers. updateTo and scan wrap multi-step flows that tests repeat with different inputs.
 * Robolectric shadows supply the started intents, dialogs, granted permissions and content streams
 * that these flows read.
 */
package com.am1105.duxiuyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.am1105.duxiuyun.activity.LiveDetailActivity;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.ScanActivity;
import com.am1105.duxiuyun.activity.ShareAwakeActivity;
import com.am1105.duxiuyun.activity.ShareAwakeLiveActivity;
import com.am1105.duxiuyun.activity.UnityActivity;
import com.am1105.duxiuyun.activity.WIFITransferActivity;
import com.am1105.duxiuyun.receiver.AliReceiver;
import com.am1105.duxiuyun.wifitransfer.WebService;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import support.AppTest;
import support.TestApp;

/** Step 16: jobs the system starts. */
public class SystemTest extends AppTest {

    /**
     * Reads the whole body as UTF-8. The 10-second read timeout makes a stalled server fail the
     * test rather than hang it. getInputStream throws for error statuses.
     */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setReadTimeout(10000);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Starts the app with this release as the server's latest, and answers the update prompt with 立即更新. */
    static void updateTo(String version, String downloadUrl) throws Exception {
        // Starts a new process so the version check runs again on this start.
        TestApp.freshProcess();
        // Edits the first appVersion row in place. fluentPut returns the row, so both fields are
        // set in one chain.
        TestApp.backend.store.find("appVersion", v -> true).fluentPut("version", version).put("downloadUrl", downloadUrl);
        TestApp.signIn("13800000002");
        TestApp.loadUser();
        TestApp.settle(40);
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is the update-now choice. The settle after it lets the download run.
        TestApp.tap(prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        TestApp.settle(40);
    }

    @Test
    public void newerVersionPromptsAndDownloadsAndTheSameStaysSilent() throws Exception {
        TestApp.signIn("13800000002");
        TestApp.loadUser();
        TestApp.settle(40);
        // When the server's version matches the app's, no dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A newer version with a file that exists ends in an install intent carrying the APK MIME
        // type.
        updateTo("1.0.1", TestApp.backend.store.filesBase + "app/update.apk");
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A newer version whose file is missing must end in a toast that reports the 404.
        updateTo("1.0.2", TestApp.backend.store.filesBase + "app/missing.apk");
        assertTrue(TestApp.toast(), TestApp.toast().contains("404"));
    }

    @Test
    public void readerBundleIsUnpackedAndServedLocally() throws Exception {
        TestApp.signIn("13800000002");
        TestApp.loadUser();
        // The bundle is unpacked into dist under the media picker's root directory. The test polls
        // up to 100 settles for index.html to appear.
        java.io.File page = new java.io.File(app.util.MediaPickerBuilder.getInstance().getRootDir(), "dist/index.html");
        for (int i = 0; i < 100 && !page.exists(); i++) {
            TestApp.settle(2);
        }
        // Once unpacked, the page is served over HTTP on MainActivity.httpPort under the /reader/
        // path.
        assertTrue(get("http://127.0.0.1:" + MainActivity.httpPort + "/reader/index.html").contains("阅读器"));
    }

    @Test
    public void sharedLinksOpenTheBookAndTheLive() throws Exception {
        TestApp.signIn("13800000002");
        int bookId = TestApp.backend.store.find("book", b -> "高等数学".equals(b.getString("name"))).getIntValue("id");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bookshare://book?id=" + bookId));
        // The bookshare link must resolve through the manifest to ShareAwakeActivity.
        assertEquals(ShareAwakeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ShareAwakeActivity book = TestApp.open(ShareAwakeActivity.class, link);
        Intent detail = TestApp.next(book);
        // The started screen carries the shared book id as an int in EXTRA_INTENT.
        assertEquals(bookId, detail.getIntExtra(Intent.EXTRA_INTENT, -1));
        int liveId = TestApp.backend.store.find("live", l -> true).getIntValue("id");
        ShareAwakeLiveActivity live = TestApp.open(ShareAwakeLiveActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bookshare://live?id=" + liveId)));
        // A live link with the same scheme must start LiveDetailActivity.
        assertEquals("LiveDetailActivity", TestApp.nextName(live));
    }

    @Test
    public void pushOpensItsPageAndIsSwitchedOffInTheMineTab() throws Exception {
        TestApp.signIn("13800000002");
        AliReceiver receiver = new AliReceiver();
        // executeType "4" must open BookMemberActivity. Below, executeType "3" opens a web page
        // whose INTENT_URL is the executeData.
        receiver.onNotificationOpened(RuntimeEnvironment.getApplication(), "通知", "",
                "{\"executeType\":\"4\",\"executeData\":\"\"}");
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.am1105.duxiuyun.activity.BookMemberActivity", opened.getComponent().getClassName());
        receiver.onNotificationOpened(RuntimeEnvironment.getApplication(), "通知", "",
                "{\"executeType\":\"3\",\"executeData\":\"https://www.bookshare.example/news\"}");
        opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.bookshare.example/news", opened.getStringExtra("INTENT_URL"));

        MainActivity main = TestApp.loadUser();
        // The nav child at index 4 is the Mine tab, which holds the push toggle.
        TestApp.tap(((android.widget.LinearLayout) main.findViewById(R.id.navView)).getChildAt(4));
        TestApp.tap(main, R.id.tuisongToggle);
        com.alibaba.sdk.android.push.CloudPushService push = com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.getCloudPushService();
        // Switching push off sets the push service's doNotDisturb to the four numbers 0, 0, 23,
        // 59. Switching it back on clears it to null.
        assertEquals("[0, 0, 23, 59]", java.util.Arrays.toString(push.doNotDisturb));
        TestApp.settle(20);
        TestApp.tap(main, R.id.tuisongToggle);
        assertNull(push.doNotDisturb);
    }

    /** Opens the scan screen and, on the kit's screen, picks a picture of a QR code holding the given text. */
    static ScanActivity scan(String code) throws Exception {
        // ScanActivity starts the scan kit's screen for a result, which is opened from that
        // intent.
        ScanActivity scan = TestApp.open(ScanActivity.class, new Intent());
        Intent kitScreen = Shadows.shadowOf(scan).getNextStartedActivityForResult().intent;
        ScanKitActivity kit = TestApp.open(ScanKitActivity.class, kitScreen);
        // Encodes the given text as a 300 by 300 QR bitmap, then as PNG bytes.
        android.graphics.Bitmap qr = ScanUtil.buildBitmap(code, HmsScanBase.QRCODE_SCAN_TYPE, 300, 300, null);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        qr.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime keeps each picture URI distinct, so repeated scans in one test do not reuse an
        // earlier registration.
        Uri picture = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        Shadows.shadowOf(kit.getContentResolver()).registerInputStreamSupplier(picture, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        Intent gallery = Shadows.shadowOf(kit).getNextStartedActivityForResult().intent;
        // Answers the kit's gallery pick with -1 (RESULT_OK) and the picture URI. The kit then
        // decodes the code and its result is passed back to the scan screen.
        Shadows.shadowOf(kit).receiveResult(gallery, -1, new Intent().setData(picture));
        TestApp.returnResult(scan, kitScreen, kit);
        return scan;
    }

    @Test
    public void scannedCodesOpenTheLiveOrTheBookPageAndAnOtherCodeIsRefused() throws Exception {
        TestApp.signIn("13800000002");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // type=0 with a numeric id opens the live screen.
        Intent live = TestApp.next(scan("https://www.bookshare.example/mob/#/?type=0&id=7"));
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());

        // type=4 opens the reader at the chapterId given in the code, here 1013.
        Intent reader = TestApp.next(scan("https://www.bookshare.example/mob/#/?type=4&bookId=1008&chapterId=1013&token=t1"));
        assertEquals(com.am1105.duxiuyun.activity.BookReadWebViewActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1013, reader.getIntExtra("chapterId", -1));

        // A test-paper link opens the exam page. The token is appended after the link's own query.
        Intent exam = TestApp.next(scan("https://www.bookhub.example/externalLinks/index/?dbookid=1008&testpaperId=3"));
        assertTrue(exam.getStringExtra("INTENT_URL").endsWith("&testpaperId=3&token=" + app.api.ApiClient.token));

        scan("hello");
        // Text that is not a known link is refused with the 二维码无效 toast.
        assertEquals("二维码无效", TestApp.toast());
        scan("https://www.bookshare.example/mob/#/?type=0&id=x7");
        // A live link whose id is not a number fails decoding instead.
        assertEquals("解码失败!", TestApp.toast());
    }

    @Test
    public void uploadPageIsServedAndAFileUploadedFromABrowserIsListed() throws Exception {
        // Opening the screen starts the web service on WebService.HTTP_PORT, which serves the
        // upload page at the root.
        WIFITransferActivity wifi = TestApp.open(WIFITransferActivity.class, new Intent());
        TestApp.settle(20);
        assertTrue(get("http://127.0.0.1:" + WebService.HTTP_PORT + "/").contains("WiFi传书"));
        String boundary = "----testboundary";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + WebService.HTTP_PORT + "/files").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The multipart body sends a fileName field first, then the file part, as the upload page
        // does.
        try (OutputStream out = c.getOutputStream()) {
            // as the upload page sends it: the file's name, then the file
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"fileName\"\r\n\r\nnotes.txt\r\n"
                    + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"notes.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\n读书笔记\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        TestApp.layout(wifi);
        // After a 200 response, the uploaded file is listed both on the screen and by GET /files.
        TestApp.withText(wifi, "notes.txt");
        assertTrue(get("http://127.0.0.1:" + WebService.HTTP_PORT + "/files").contains("notes.txt"));
        wifi.finish();
    }

    @Test
    public void unityModuleReturnsToTheMainScreenOnceLoaded() throws Exception {
        UnityActivity unity = TestApp.open(UnityActivity.class, new Intent());
        // The loading view shows until the Unity library reports initialisation complete. The
        // screen then starts MainActivity.
        assertTrue(UnityActivity.loadingView.isShown());
        unity.unityLibInitComplete();
        TestApp.settle(2);
        assertEquals("MainActivity", TestApp.nextName(unity));
    }
}

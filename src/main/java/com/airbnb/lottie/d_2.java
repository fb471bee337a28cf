/*
 * Serves as one callback object for many screens. The constructor stores a target, and each
 * callback method picks its behaviour by testing the target's runtime type with instanceof, then
 * casts it and works on its fields. Item clicks open second-level pages or the reader, and API
 * replies move the splash screen on, close the trial-read window or fetch missing fonts.
 * Confirmations send delete requests or ask for storage permission. The remaining methods continue
 * a login, clear a search keyword, follow reader page changes or route music URLs through the
 * application's cache proxy. Some methods cast the target without checking it, so an instance must
 * only be wired to listeners its target's kind supports.
 */
package com.airbnb.lottie;

import android.Manifest;
import android.text.TextUtils;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.HashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.MainApplication;
import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BijiActivity;
import com.am1105.duxiuyun.activity.BookReadWebViewActivity;
import com.am1105.duxiuyun.activity.BijiSecondActivity;
import com.am1105.duxiuyun.activity.DownloadResActivity;
import com.am1105.duxiuyun.activity.EditUserInfoActivity;
import com.am1105.duxiuyun.activity.ExamWebActivity;
import com.am1105.duxiuyun.activity.JiucuoActivity;
import com.am1105.duxiuyun.activity.LiveQRSaveWindow;
import com.am1105.duxiuyun.activity.MainActivity;
import com.am1105.duxiuyun.activity.PhoneLoginActivity;
import com.am1105.duxiuyun.activity.ReLoginActivity;
import com.am1105.duxiuyun.activity.ReadNoteAndDiscussMoreWindow;
import com.am1105.duxiuyun.activity.RenWuSecondStudentActivity;
import com.am1105.duxiuyun.activity.RenWuSecondTeacherActivity;
import com.am1105.duxiuyun.activity.RenwuActivity;
import com.am1105.duxiuyun.activity.ReportDetailActivity;
import com.am1105.duxiuyun.activity.SimpleRefreshSeachActivity;
import com.am1105.duxiuyun.activity.SplashActivity;
import com.am1105.duxiuyun.activity.StudyTeachSecondListCommonActivity;
import com.am1105.duxiuyun.activity.TaoLunMoreWindow;
import com.am1105.duxiuyun.activity.TaoLunThemeWindow;
import com.am1105.duxiuyun.activity.TryReadWindow;
import com.am1105.duxiuyun.activity.VideoPlayActivity;
import com.am1105.duxiuyun.activity.XiTiActivity;
import com.am1105.duxiuyun.activity.XiTiSecondActivity;
import com.am1105.duxiuyun.activity.ZiliaoActivity;
import com.am1105.duxiuyun.activity.ZiliaoSecondActivity;
import com.am1105.duxiuyun.bean.BanjiTaolunListBean;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.reader.PagesView;
import com.am1105.duxiuyun.view.DocPageView;
import com.am1105.duxiuyun.bean.StudyTeachCommonBean;
import com.am1105.duxiuyun.bean.SystemConfigBean;
import com.am1105.duxiuyun.activity.LoginBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiCache;
import app.api.ApiClient;
import app.fragment.BanjiTaolunFragment;
import app.fragment.BijiClassListFragment;
import app.fragment.BijiListFragment;
import app.listener.BookReadScrollRunnable;
import app.listener.DeleteNoteResultCallback;
import app.listener.SilentDownloadCallback;
import app.misc.DispatchRunnable;
import app.util.ApiPaths;
import app.player.MusicPlayerController;
import app.util.AppUtils;
import app.util.DownloadManager2;
import app.util.MediaPickerBuilder;
import app.util.ClearButtonBinder;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import zuo.biao.library.base.BaseActivity;

/**
 * The small callbacks of many screens in one class: each constructor fixes the kind, and each
 * callback method does what that screen's callback does for its kind.
 */
public final class d_2 implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        ResponseCallback, ConfirmDialog.ConfirmCallback, LoginBaseActivity.ProtocolCallback,
        ClearButtonBinder.ClearListener, MusicPlayerController.UrlProxy,
        PagesView.OnCurrentPageChangeListener {

    /**
     * Both external-storage permissions; every permission branch of onConfirm requests this same
     * pair.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The screen, fragment, window or application that the callbacks act on; its runtime type
     * decides what each method does.
     */
    public final Object target;

    /**
     * Nothing is checked here; a target of the wrong type only shows up when a callback runs and a
     * cast fails.
     */
    public d_2(Object target) {
        this.target = target;
    }

    /** Rows of the study and teaching lists open their second-level page; note rows open the book at the note. */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When j_2.m() returns true, the click is dropped before the item is read.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        // The row's item is read once and interpreted according to which target branch applies.
        Object item = adapter.getItem(position);
        // Both note-list fragments share this branch and supply the same two fields, activity and
        // bookId.
        if (target instanceof BijiListFragment || target instanceof BijiClassListFragment) {
            // Only note rows with a non-zero viewType open the reader; other rows do nothing.
            if (item instanceof BijiListBean.Data.BijiItem && ((BijiListBean.Data.BijiItem) item).viewType != 0) {
                BaseActivity activity = target instanceof BijiListFragment ? ((BijiListFragment) target).activity
                        : ((BijiClassListFragment) target).activity;
                int bookId = target instanceof BijiListFragment ? ((BijiListFragment) target).bookId
                        : ((BijiClassListFragment) target).bookId;
                BijiListBean.Data.BijiItem note = (BijiListBean.Data.BijiItem) item;
                // The note's position is a JSON string; if it parses to null, markId stays null
                // and the book opens at the chapter alone. For example, {"editMarkId":"m7"} gives
                // markId "m7".
                JSONObject position2 = JSON.parseObject(note.getPosition());
                String markId = position2 == null ? null : position2.getString("editMarkId");
                AppUtils.openBookReadPageWithUrl(activity, bookId, note.getChapterId(), markId);
            }
            // Note fragments return here, so they never reach the cast below.
            return;
        }
        // Clicks on the JiucuoActivity list are ignored.
        if (target instanceof JiucuoActivity) {
            return;
        }
        // Any other target is treated as a SimpleRefreshSeachActivity, and its row as a
        // StudyTeachCommonItem.
        SimpleRefreshSeachActivity activity = (SimpleRefreshSeachActivity) target;
        StudyTeachCommonBean.StudyTeachCommonItem studyItem = (StudyTeachCommonBean.StudyTeachCommonItem) item;
        // Each list screen opens its matching second-level screen for the clicked item, always
        // passing true.
        if (activity instanceof BijiActivity) {
            activity.s0(BijiSecondActivity.getStartIntent(activity.b, studyItem, true));
        } else if (activity instanceof ZiliaoActivity) {
            activity.s0(ZiliaoSecondActivity.createIntent(activity.b, studyItem, true));
        } else if (activity instanceof XiTiActivity) {
            activity.s0(XiTiSecondActivity.createIntent(activity.b, studyItem, true));
        } else if (activity instanceof RenwuActivity) {
            // Task rows open the teacher screen or the student screen, depending on isTeacherUser.
            activity.s0(activity.isTeacherUser ? RenWuSecondTeacherActivity.newIntent(activity.b, studyItem, true)
                    : RenWuSecondStudentActivity.newIntent(activity.b, studyItem, true));
        }
    }

    /** A class discussion: its replies, or the more-actions window. */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Same early return as in onItemClick: the click is dropped when j_2.m() returns true.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        BanjiTaolunFragment fragment = (BanjiTaolunFragment) target;
        BanjiTaolunListBean.Data.TaoLunItem item = (BanjiTaolunListBean.Data.TaoLunItem) adapter.getItem(position);
        // The morebtn child opens the more-actions window; any other clickable child opens the
        // theme window.
        Class<?> window = view.getId() == R.id.morebtn ? TaoLunMoreWindow.class : TaoLunThemeWindow.class;
        // The discussion item travels under Intent.EXTRA_INTENT, and the fragment's teacherMode
        // under "isTeacher".
        fragment.openActivity(new Intent(fragment.activity, window).putExtra(Intent.EXTRA_INTENT, item)
                .putExtra("isTeacher", fragment.teacherMode));
    }

    /**
     * For MainActivity the reply counts only when it is request 1105 and succeeded. The splash,
     * video and trial-read branches ignore the request code, and other targets are ignored.
     */
    @Override
    public void onResponse(int requestCode, String response, Boolean success) {
        if (target instanceof SplashActivity) {
            // home data fetched (or not): the main screen follows either way
            new DispatchRunnable((SplashActivity) target).run();
        } else if (target instanceof VideoPlayActivity) {
            // All three reply values are handed to VideoPlayActivity.finishAndRefresh unchanged.
            VideoPlayActivity.finishAndRefresh((VideoPlayActivity) target, requestCode, response, success);
        } else if (target instanceof TryReadWindow) {
            TryReadWindow window = (TryReadWindow) target;
            // c0 runs before either outcome is handled.
            window.c0();
            // success is unboxed here, so a null value would throw.
            if (!success) {
                window.r0(response);
            } else {
                // On success, the book-list refresh broadcast goes out before the window closes.
                AppUtils.sendBroadcastAction(window.b, "ACTION_REFRESH_BOOKLIST");
                window.finish();
            }
        } else if (target instanceof MainActivity && requestCode == 1105 && success) {
            // the app_fonts config: kept for the reader's font list, and each font not yet under
            // dist/fonts is fetched there
            ApiCache.getInstance().preferences.edit().putString("cache_font_key", response).apply();
            // Parsing happens after the raw reply is stored, so the cache is kept even when the
            // reply yields no items.
            SystemConfigBean config = JSON.parseObject(response, SystemConfigBean.class);
            if (config != null && config.getData() != null) {
                // Fonts live in dist/fonts under the media root directory.
                File dir = new File(MediaPickerBuilder.getInstance().getRootDir(), "dist/fonts");
                for (SystemConfigBean.ConfigItem item : config.getData()) {
                    String url = item.getValue();
                    // Config items with an empty value are skipped.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // The file name is the text after the last slash; a value ending in
                    // /fonts/kai.ttf gives kai.ttf, and a value with no slash is used whole.
                    String name = url.substring(url.lastIndexOf('/') + 1);
                    // Only the file's existence is checked, so a font already on disk is never
                    // fetched again.
                    if (!new File(dir, name).exists()) {
                        // Each missing font is downloaded into the folder under its own name, with
                        // a SilentDownloadCallback tied to the main screen.
                        DownloadManager2.getInstance().download(url, dir.getAbsolutePath(), name,
                                new SilentDownloadCallback((MainActivity) target, name));
                    }
                }
            }
        }
    }

    /**
     * The reader's page changed: its chapter becomes the current one, and a pending bookmark or
     * search hit is scrolled to once the page has rendered.
     */
    @Override
    public void onCurrentPageChanged(PagesView view, PagesView.PageEntry page) {
        // The target is cast before the null check, so it must be the reader even when the page is
        // null.
        BookReadWebViewActivity activity = (BookReadWebViewActivity) target;
        if (page == null) {
            return;
        }
        DocPageView pageView = (DocPageView) page.getView();
        // The page's chapter JSON becomes the current catalog item, and its name labels the menu
        // layer.
        activity.currentCatalogItem = JSON.parseObject(page.getPage().getChapterJson(), BookItemBean.BookItem.CatalogItem.class);
        activity.menuLayer.setChapterName(activity.currentCatalogItem.name);
        // A pending bookmark (markId) is checked first, so it wins over a search hit. Mode 0
        // scrolls to the mark and mode 1 to the search result, after a 1000 ms delay on that
        // page's WebView.
        if (activity.markId != null) {
            pageView.webView.postDelayed(new BookReadScrollRunnable(activity, pageView.webView, 0), 1000);
        } else if (activity.searchItem != null) {
            pageView.webView.postDelayed(new BookReadScrollRunnable(activity, pageView.webView, 1), 1000);
        }
    }

    /** The music player plays through the video cache's local proxy. */
    @Override
    public String getCacheUrl(String url) {
        // The target must be the MainApplication; the original URL is swapped for the proxy's
        // local one.
        return ((MainApplication) target).getProxyCacheServer().getProxyUrl(url);
    }

    /** Permission prompts ask for storage access on yes; the deletions go ahead on yes. */
    @Override
    public void onConfirm(int requestCode, boolean positive) {
        // Unmatched targets do nothing; each branch acts only on its own target type.
        if (target instanceof ReadNoteAndDiscussMoreWindow) {
            ReadNoteAndDiscussMoreWindow window = (ReadNoteAndDiscussMoreWindow) target;
            if (positive) {
                // p0 is called with an empty string before the delete request is sent.
                window.p0("");
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", window.noteItem.getId());
                // The window's type picks the note or discussion path prefix; the id is both
                // appended to the path and sent as a parameter.
                String path = window.type == ReadNoteAndDiscussMoreWindow.TYPE_NOTE ? ApiPaths.dbookReaderNotePrefix
                        : ApiPaths.dbookReaderDiscussPrefix;
                // Request 1122; its reply goes to a DeleteNoteResultCallback bound to this window.
                ApiClient.sendRequest(params, path + window.noteItem.getId(), 1122, new DeleteNoteResultCallback(window));
            }
        } else if (target instanceof ReportDetailActivity) {
            ReportDetailActivity activity = (ReportDetailActivity) target;
            if (positive) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("classId", activity.classId);
                params.put("userId", activity.studentUserId);
                // Removes the student from the class, and the reply returns to the report activity
                // itself under 1086.
                ApiClient.sendRequestWithFlag(params, ApiPaths.teachingClassesRemoveStudent, false, 1086, activity);
            }
        } else if (target instanceof ExamWebActivity) {
            ExamWebActivity activity = (ExamWebActivity) target;
            if (positive) {
                // The permission result returns to the activity's onRequestPermissionsResult under
                // code 2.
                ActivityCompat.requestPermissions(activity, STORAGE, 2);
            } else if (activity.filePathCallback != null) {
                // On refusal, the pending file callback is answered with null and then cleared, so
                // it cannot be answered a second time.
                activity.filePathCallback.onReceiveValue(null);
                activity.filePathCallback = null;
            }
        } else if (target instanceof DownloadResActivity) {
            DownloadResActivity activity = (DownloadResActivity) target;
            if (positive) {
                // Here refusal passes a message to r0 and finishes the screen.
                ActivityCompat.requestPermissions(activity, STORAGE, 11);
            } else {
                activity.r0("读写文件权限获取失败");
                activity.finish();
            }
        } else if (target instanceof LiveQRSaveWindow) {
            if (positive) {
                // For this window, refusal does nothing.
                ActivityCompat.requestPermissions((LiveQRSaveWindow) target, STORAGE, 11);
            }
        } else if (target instanceof EditUserInfoActivity) {
            EditUserInfoActivity activity = (EditUserInfoActivity) target;
            if (positive) {
                // The activity's own permissionRequestCode is used, so its result handler can tell
                // this request apart.
                ActivityCompat.requestPermissions(activity, STORAGE, activity.permissionRequestCode);
            } else {
                // On refusal, the message goes to r0 and the screen stays open.
                activity.r0("您需要同意访问存储权限才能上传证件或图片");
            }
        }
    }

    @Override
    public void onProtocolAccepted() {
        // After the protocol is accepted, the pending login continues: an SMS login on the phone
        // screen, or the saved account on re-login.
        if (target instanceof PhoneLoginActivity) {
            ((PhoneLoginActivity) target).loginBySms();
        } else if (target instanceof ReLoginActivity) {
            ((ReLoginActivity) target).loginWithSavedAccount();
        }
    }

    /** The search box was cleared: the list goes back to unfiltered. */
    @Override
    public void clear() {
        // Only the keyword is cleared; nothing here reloads the list.
        if (target instanceof SimpleRefreshSeachActivity) {
            ((SimpleRefreshSeachActivity) target).keyword = null;
        } else if (target instanceof StudyTeachSecondListCommonActivity) {
            ((StudyTeachSecondListCommonActivity) target).keyword = null;
        }
    }
}

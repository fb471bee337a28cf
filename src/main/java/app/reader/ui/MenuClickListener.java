/*
 * Each menu button gets its own instance, built with the code that picks its action. onClick first
 * drops a tap that comes too soon after the last accepted one. It then takes the reader controller
 * from the menu's listener, the host activity and the current book, and switches on code. Codes 11
 * to 15 go through openModule, which maps them to module type numbers. Any code outside 0 to 16
 * falls into the default branch and opens search in the book.
 */
package app.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.am1105.duxiuyun.activity.ReportActivity;
import com.am1105.duxiuyun.activity.ShareWindow;
import com.am1105.duxiuyun.activity.TeacherStudentModuleJumpActivity;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.TeacherLiveListBean;
import com.am1105.duxiuyun.view.BookMenuLayerComponent;

import app.type.BijiTypeUtils;
import app.util.AnimUtils;
import app.util.ReadBookPrefs;

/**
 * 阅读菜单上各按钮的点击：code 决定动作
 * 0、1 关闭“更多”页；2 收起菜单；3 目录；4 退出阅读；5 亮度；6 夜间模式；7 设置；8 “更多”页；
 * 9 书签；10 分享；11 笔记；12 资料；13 习题；14 任务；15 讨论；16 统计；17 书内搜索
 */
public final class MenuClickListener implements View.OnClickListener {

    public final BookMenuLayerComponent menu;
    public final int code;

    public MenuClickListener(BookMenuLayerComponent menu, int code) {
        this.menu = menu;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The guard is app-wide. A tap within 500 ms of any accepted click, even on another
        // button, is dropped.
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        ReaderController reader = menu.listener;
        // The menu's context is cast to Activity, so the menu must be shown inside an activity.
        Activity activity = (Activity) menu.getContext();
        // The book can be null. Every branch that uses it checks for null first and otherwise does
        // nothing.
        BookItemBean.BookItem book = reader.getBook();
        switch (code) {
            case 0:
            case 1:
                menu.morePage.setVisibility(View.GONE);
                break;
            case 2:
                reader.closeSettingPanels();
                menu.setVisibility(View.GONE);
                break;
            case 3:
                menu.setVisibility(View.GONE);
                reader.openCatalog();
                break;
            case 4:
                activity.finish();
                break;
            case 5:
                reader.toggleLightPanel();
                break;
            case 6:
                // The stored flag is flipped from its current value. Then the menu, panels, page
                // theme and page styles are each re-applied so they read the new value.
                ReadBookPrefs.getInstance().putBoolean2("nightMode", !ReadBookPrefs.getInstance().isNightMode());
                reader.applyMenuTheme();
                reader.refreshPanels();
                reader.applyPageTheme();
                reader.applyPageStyles();
                break;
            case 7:
                reader.toggleSettingPanel();
                break;
            case 8:
                menu.morePage.setVisibility(View.VISIBLE);
                if (book != null) {
                    menu.bookName.setText(book.name);
                }
                AnimUtils.slideUp(menu.morePageTop, null);
                break;
            case 9:
                // 当前章节有书签则删除，没有则添加
                callback.ResponseCallback result = (requestCode, message, success) ->
                        reader.showToast(success ? "操作成功" : message);
                // Bookmarks are keyed by the current chapter id. Both branches share the same
                // result callback, which shows a success toast or the failure message.
                if (reader.isMarked(reader.getChapterId())) {
                    reader.delMark(result);
                } else {
                    reader.addMark(result);
                }
                break;
            case 10:
                if (book != null) {
                    // The share screen receives the book wrapped as a TeacherLiveItem with
                    // shareBookType set, sent under EXTRA_INTENT.
                    TeacherLiveListBean.Data.TeacherLiveItem item = new TeacherLiveListBean.Data.TeacherLiveItem();
                    item.setId(book.id);
                    item.setTitle(book.name);
                    item.setCover(book.cover);
                    item.shareBookType = true;
                    activity.startActivity(new Intent(activity, ShareWindow.class).putExtra(Intent.EXTRA_INTENT, item));
                }
                break;
            case 11:
                // Menu codes and module types differ. Here 11 notes → 4, 12 materials → 5, 13
                // exercises → 3, 14 tasks → 1 and 15 discussions → 2.
                openModule(activity, book, 4);
                break;
            case 12:
                openModule(activity, book, 5);
                break;
            case 13:
                openModule(activity, book, 3);
                break;
            case 14:
                openModule(activity, book, 1);
                break;
            case 15:
                openModule(activity, book, 2);
                break;
            case 16:
                activity.startActivity(new Intent(activity, ReportActivity.class));
                break;
            // This catches 17 and any code not listed above.
            default:
                if (book != null) {
                    // The result arrives in the activity's onActivityResult under request code
                    // 301.
                    activity.startActivityForResult(new Intent(activity, ReadSearchActivity.class).putExtra(Intent.EXTRA_INTENT, book), 301);
                }
                break;
        }
    }

    /**
     * 打开本书的学习模块：1 任务、2 讨论、3 习题、4 笔记、5 资料
     */
    public static void openModule(Activity activity, BookItemBean.BookItem book, int moduleType) {
        if (book != null) {
            // The module type travels as its name, for example 4 → "TYPE_4", via
            // BijiTypeUtils.name.
            activity.startActivity(TeacherStudentModuleJumpActivity.startIntent(activity, BijiTypeUtils.name(moduleType), book.id, book.name));
        }
    }
}

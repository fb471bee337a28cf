/*
 * Routes clicks on a book's catalogue list in BookDetailActivity, and the answer from a confirm
 * dialog, back into that activity. Both list handlers pass the same three gates in order: the
 * androidx.appcompat.widget.j_2.m() check, a bookType of 30, and AppUtils.checkLoggedIn. Only then
 * do they read the clicked CatalogItem from the activity's adapter and open the reader at its
 * dbookId and chapterId. A child click opens the reader only for the tryUse view, and a whole-row
 * click only while startBtn is visible or the book's isRequest flag is set.
 */
package app.listener;

import android.view.View;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.activity.BookDetailActivity;
import com.am1105.duxiuyun.activity.TeacherAuthActivity;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import dialog.ConfirmDialog;
import app.util.AppUtils;

public final class BookDetailListener implements ConsecutiveScrollerLayout.i_2, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, ConfirmDialog.ConfirmCallback {
    /**
     * Activity whose bookItem, adapter and startBtn are read on every click; it is held for the
     * listener's whole lifetime.
     */
    public final BookDetailActivity bookDetailActivity;

    public BookDetailListener(BookDetailActivity bookDetailActivity, int type) {
        this.bookDetailActivity = bookDetailActivity;
    }

    @Override
    public void onConfirm(int requestCode, boolean confirmed) {
        BookDetailActivity activity = bookDetailActivity;
        // Only a positive answer acts; a declined dialog leaves the activity unchanged.
        if (confirmed) {
            activity.t0(TeacherAuthActivity.createIntent(activity.b), -1, true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i1) {
        BookDetailActivity activity = bookDetailActivity;
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        // A null bookItem skips the type check and lets the click go on to the login check.
        if (activity.bookItem != null) {
            final BookItemBean.BookItem bookItem = activity.bookItem;
            int i2 = bookItem.bookType;
            // Books of type 30 ignore catalogue clicks entirely.
            if (i2 == 30) {
                return;
            }
        }
        // A false result from checkLoggedIn ends the click here.
        if (!AppUtils.checkLoggedIn(activity.b)) {
            return;
        }
        // i1 is the adapter position of the clicked row, and the cast expects every item in
        // activity.adapter to be a CatalogItem.
        final BookItemBean.BookItem.CatalogItem catalogItem = (BookItemBean.BookItem.CatalogItem) activity.adapter.getItem(i1);
        // Clicks on any other child view of the row do nothing.
        if (view.getId() == R.id.tryUse) {
            AppUtils.openBookReadPage(activity.b, catalogItem.dbookId, catalogItem.chapterId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i1) {
        BookDetailActivity activity = bookDetailActivity;
        if (androidx.appcompat.widget.j_2.m()) {
            return;
        }
        if (activity.bookItem != null) {
            final BookItemBean.BookItem bookItem = activity.bookItem;
            int i2 = bookItem.bookType;
            if (i2 == 30) {
                return;
            }
        }
        if (!AppUtils.checkLoggedIn(activity.b)) {
            return;
        }
        final BookItemBean.BookItem.CatalogItem catalogItem = (BookItemBean.BookItem.CatalogItem) activity.adapter.getItem(i1);
        // Opening from the row needs either the visible start button or the isRequest flag; with
        // both false the tap does nothing.
        if (activity.startBtn.getVisibility() == View.VISIBLE || activity.bookItem.isRequest) {
            AppUtils.openBookReadPage(activity.b, catalogItem.dbookId, catalogItem.chapterId);
        }
    }
}

package app.reader.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.am1105.duxiuyun.bean.BijiListAllBean;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.BookItemBean;
import com.am1105.duxiuyun.bean.BookMarkListBean;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import callback.ResponseCallback;

/**
 * onResponse uses modes 0, 1 and others, while onItemClick uses 2, 3 and others. An instance built
 * with mode 0 or 1 therefore handles item clicks as catalog taps.
 */
public final class BookDataCallback implements ResponseCallback, BaseQuickAdapter.OnItemClickListener {
    public final int mode;

    public final BookNavigationLayerComponent component;

    public BookDataCallback(BookNavigationLayerComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void onResponse(int i, String str, Boolean bool) {
        switch (this.mode) {

            // ── mode 0: bookmark list response ──
            case 0: {
                BookNavigationLayerComponent component = this.component;
                int i2 = BookNavigationLayerComponent.defaultTab;
                Objects.requireNonNull(component);

                // Bookmark list uses request code 1113
                if (i != 1113 || !bool.booleanValue()) return;

                BookMarkListBean bookMarkListBean = (BookMarkListBean) JSON.parseObject(str, BookMarkListBean.class);

                // Null check: server returned valid JSON but no data payload
                if (bookMarkListBean == null) return;
                if (bookMarkListBean.getData() == null) return;

                // Extract rows list — rows may be absent/null
                List rows = bookMarkListBean.getData().getRows();

                // Update bookmark count label; null rows show 0
                component.bookmarkCount.setText(String.format("共%s个书签", Integer.valueOf(rows != null ? rows.size() : 0)));

                // Push the bookmark list into the adapter
                component.bookmarkAdapter.setNewData(rows);

                component.readerView.refreshBookmarkIcons();
                return;
            }

            // ── mode 1: note list response ──
            case 1: {
                BookNavigationLayerComponent component = this.component;
                int i3 = BookNavigationLayerComponent.defaultTab;
                Objects.requireNonNull(component);

                // Note list uses request code 1112
                if (i != 1112 || !bool.booleanValue()) return;

                BijiListAllBean bijiListAllBean = (BijiListAllBean) JSON.parseObject(str, BijiListAllBean.class);

                // Null check on the whole wrapper object
                if (bijiListAllBean == null) return;

                // Null check: "data" field absent means no notes to show
                List list = bijiListAllBean.data;
                if (list == null) return;

                // Update note count label
                component.noteCount.setText(String.format("共%s个笔记", Integer.valueOf(list.size())));

                // Keep the list in its original order
                component.bijiList = bijiListAllBean.data;

                // Build a copy sorted by creation time, newest first
                component.filteredBijiList = new ArrayList();
                component.filteredBijiList.addAll(bijiListAllBean.data);
                // Sorting the copy leaves bijiList untouched, so toggling back restores server
                // order without a new request.
                Collections.sort(component.filteredBijiList, BookmarkComparator.BY_CREATE_TIME);

                // Respect current sort-button state
                boolean useTimeOrder = component.noteSortButton.getText().toString().equals("时间排序");
                // Same label-to-list mapping as the sort toggle: 时间排序 shows bijiList, and any
                // other label shows the sorted copy.
                component.noteAdapter.setNewData(useTimeOrder ? component.bijiList : component.filteredBijiList);

                return;
            }

            // ── default: book data response ──
            default: {
                BookNavigationLayerComponent component = this.component;
                int i4 = BookNavigationLayerComponent.defaultTab;
                Objects.requireNonNull(component);

                // Only handle responses for request code 1059
                if (i != 1059) return;

                if (bool.booleanValue()) {
                    BookItemBean.BookItem bookItem = (BookItemBean.BookItem) JSON.parseObject(str, BookItemBean.class).getData();

                    if (bookItem == null) {
                        // Null check: server returned success flag but no data payload
                        component.readerView.setErrorText("未查询到当前书籍");
                        return;
                    }

                    // Clear any previous error
                    component.readerView.setErrorText(null);

                    component.readerView.setBook(bookItem);

                    // Concatenating with "" turns a null name into the text "null".
                    component.bookNameText.setText("" + bookItem.name);

                    // Show top-level chapter count before flattening the tree
                    component.catalogCount.setText(String.format("共%s章",
                            Integer.valueOf(bookItem.catalogList != null ? bookItem.catalogList.size() : 0)));

                    // Catalog taps and catalog rows read bookItem for their access checks, so they
                    // depend on this assignment having run.
                    component.bookItem = bookItem;

                    // Null check: catalogList itself may be null despite non-null BookItem
                    List<BookItemBean.BookItem.CatalogItem> list = bookItem.catalogList;
                    if (list != null) {
                        for (BookItemBean.BookItem.CatalogItem catalogItem : list) {
                            // Each root starts at level 0.
                            component.setCatalogLevels(catalogItem, 0);
                        }
                    }

                    component.catalogAdapter.setNewData(list);
                    // Expanding follows setNewData because it acts on the data already held by the
                    // adapter.
                    component.catalogAdapter.expandAll();
                    return;
                }

                // Error path: show server message as toast and as error text
                component.readerView.showToast(str);
                component.readerView.setErrorText(str);
                return;
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Stays null unless the note's position JSON holds editMarkId. openChapter then receives
        // it as the mark.
        String str = null;
        switch (this.mode) {

            // ── mode 2: note list item tap → navigate to note ──
            case 2: {
                BookNavigationLayerComponent component = this.component;

                // Fetch the note item data from the adapter
                BijiListBean.Data.BijiItem item = component.noteAdapter.getItem(i);

                // Position field is JSON; extract editMarkId to jump to the exact mark
                JSONObject parseObject = JSON.parseObject(item.getPosition());
                if (parseObject != null) {
                    str = parseObject.getString("editMarkId");
                }

                // Navigate to the note's chapter; str is null if no editMarkId present
                component.readerView.openChapter(item.getChapterId(), str);
                component.hide();
                break;
            }

            // ── mode 3: bookmark list item tap → navigate to bookmark ──
            case 3: {
                BookNavigationLayerComponent component = this.component;

                BookMarkListBean.Data.BookMark item = component.bookmarkAdapter.getItem(i);

                // Bookmarks carry no editMarkId; pass null for the mark param
                component.readerView.openChapter(item.getChapterId(), null);
                component.hide();
                break;
            }

            // ── default: catalog item tap → navigate to chapter ──
            default: {
                BookNavigationLayerComponent component = this.component;

                BookItemBean.BookItem.CatalogItem item = component.catalogAdapter.getItem(i);

                // Access gate check: try-read chapter, activated book, approved request or full access
                Boolean tryRead = item.tryReadFlag;
                boolean canAccess = (tryRead != null && tryRead.booleanValue())
                        || component.bookItem.isActived
                        || component.bookItem.isRequest
                        || component.readerView.hasPreviewToken();

                // A tap on a locked chapter does nothing: it neither navigates nor calls show().
                if (canAccess) {
                    component.readerView.openChapter(item.chapterId, null);
                    component.hide();
                }
                return;
            }
        }
    }
}

/*
 * A single Comparator class whose mode selects the ordering; the three shared instances fix the
 * mode at 0, 1 and 2. Mode 0 orders note items by createDatetime with the newest first, and the
 * note-list callback uses it to build its sorted copy.
 */
package app.reader.ui;

import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.view.BookNavigationLayerComponent;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import java.util.Comparator;

public final class BookmarkComparator implements Comparator {
    public static final BookmarkComparator BY_CREATE_TIME = new BookmarkComparator(0);
    public static final BookmarkComparator BY_BASE_URL = new BookmarkComparator(1);
    public static final BookmarkComparator BY_CACHE_SPAN = new BookmarkComparator(2);
    public final int mode;

    public BookmarkComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Newest first
                BijiListBean.Data.BijiItem bijiItem = (BijiListBean.Data.BijiItem) obj;
                BijiListBean.Data.BijiItem bijiItem2 = (BijiListBean.Data.BijiItem) obj2;
                int i = BookNavigationLayerComponent.defaultTab;
                // The arguments are reversed, so if A's value compares greater than B's,
                // compare(A, B) is negative and A sorts first.
                return bijiItem2.getCreateDatetime().compareTo(bijiItem.getCreateDatetime());
            case 1:
                // Arguments are cast to BaseUrl, so passing any other type throws
                // ClassCastException.
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            // Every mode other than 0 and 1 reaches this branch, not only mode 2.
            default:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
        }
    }
}

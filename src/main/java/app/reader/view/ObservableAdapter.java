/*
 * Page adapter base that keeps a list of observers; subclasses call notifyChanged to send each
 * observer the current getCount, or notifyRangeChanged to pass a changed range on unchanged.
 */
package app.reader.view;

import java.util.LinkedList;

public abstract class ObservableAdapter implements PageAdapter {
    public final LinkedList<PageObserver> pageObservers;

    public ObservableAdapter() {
        pageObservers = new LinkedList<>();
    }

    public void notifyChanged() {
        for (PageObserver observer : pageObservers) {
            observer.onCountChanged(getCount());
        }
    }

    public void notifyRangeChanged(int start, int end) {
        for (PageObserver observer : pageObservers) {
            observer.onRangeChanged(start, end);
        }
    }
}

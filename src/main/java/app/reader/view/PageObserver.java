/*
 * Receives new page counts and changed ranges of wrapped positions.
 */
package app.reader.view;

public interface PageObserver {

    void onCountChanged(int count);

    void onRangeChanged(int wrapStart, int wrapEnd);
}

/*
 * Supplies the page count and a view per position, given a candidate view.
 */
package app.reader.view;

import android.view.View;
import android.view.ViewGroup;

public interface PageAdapter {
    int getCount();
    View getView(int position, View convertView, ViewGroup container);
}

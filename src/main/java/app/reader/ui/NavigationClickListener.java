/*
 * One click listener class serves several controls of the navigation layer, with the mode chosen
 * at construction. Mode 0 and every mode above 4 hide the layer, mode 1 toggles the note order,
 * and modes 2 to 4 select tabs 0 to 2. The note toggle keys off the button's label, and
 * BookDataCallback applies the same label test when notes reload, so a reload keeps the current
 * choice.
 */
package app.reader.ui;

import android.view.View;
import android.widget.TextView;

import com.am1105.duxiuyun.view.BookNavigationLayerComponent;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;

    public final BookNavigationLayerComponent component;

    public NavigationClickListener(BookNavigationLayerComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            case 0: {
                BookNavigationLayerComponent component = this.component;
                int i = BookNavigationLayerComponent.defaultTab;
                component.hide();
                break;
            }

            // Note sort toggle
            case 1: {
                BookNavigationLayerComponent component = this.component;
                // The list is picked by re-reading the new label. For example, a label of "时间排序"
                // becomes "章节排序", and the adapter then gets filteredBijiList, which is the copy
                // sorted newest first. A second tap restores the label and the original bijiList.
                TextView textView = component.noteSortButton;

                // Toggle button label between two values
                textView.setText(
                        textView.getText().toString().equals("时间排序")
                                ? "章节排序"
                                : "时间排序"
                );

                // Check which label is now shown
                boolean useTimeOrder = component.noteSortButton.getText().toString().equals("时间排序");

                // Swap data set: original list vs list sorted by creation time
                component.noteAdapter.setNewData(
                        useTimeOrder ? component.bijiList : component.filteredBijiList
                );
                break;
            }

            // Tab buttons
            case 2: {
                BookNavigationLayerComponent component = this.component;
                int i = BookNavigationLayerComponent.defaultTab;
                // The tab index matches the mode minus two: mode 2 selects tab 0.
                component.selectTab(0);
                break;
            }

            case 3: {
                BookNavigationLayerComponent component = this.component;
                int i = BookNavigationLayerComponent.defaultTab;
                // Mode 3 selects tab 1.
                component.selectTab(1);
                break;
            }

            case 4: {
                BookNavigationLayerComponent component = this.component;
                int i = BookNavigationLayerComponent.defaultTab;
                // Mode 4 selects tab 2.
                component.selectTab(2);
                break;
            }

            default: {
                BookNavigationLayerComponent component = this.component;
                int i = BookNavigationLayerComponent.defaultTab;
                // Any mode not handled above also hides the layer.
                component.hide();
                break;
            }
        }
    }
}

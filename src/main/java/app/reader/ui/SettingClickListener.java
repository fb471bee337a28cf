/*
 * Routes clicks from the reading-settings panel by the mode fixed at construction. Most modes hand
 * the click and view to a static handler on BookSettingLayerComponent, and a few ask the
 * component's listener to open another panel. Mode 6 writes every default style value into
 * ReadBookPrefs and then runs the component's and listener's refresh calls. Any mode above 14
 * opens the space setting.
 */
package app.reader.ui;

import android.view.View;

import com.am1105.duxiuyun.view.BookSettingLayerComponent;

import app.util.ReadBookPrefs;

public final class SettingClickListener implements View.OnClickListener {
    public final int mode;

    public final BookSettingLayerComponent component;

    public SettingClickListener(BookSettingLayerComponent component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            // ── case 0: hide the setting panel ──
            case 0: {
                BookSettingLayerComponent component = this.component;
                // The panel leaves the layout before the listener is told it closed.
                component.setVisibility(View.GONE);
                component.listener.closeSettingPanels();
                break;
            }

            // ── cases 1-4: line-space buttons ──
            case 1:
                // Modes 1 to 4 each map to one line-spacing handler, which receives the component
                // and the clicked view.
                BookSettingLayerComponent.onLineSpaceSmallClick(this.component, view);
                break;

            case 2:
                BookSettingLayerComponent.onLineSpaceNormalClick(this.component, view);
                break;

            case 3:
                BookSettingLayerComponent.onLineSpaceLooseClick(this.component, view);
                break;

            case 4:
                BookSettingLayerComponent.onLineSpaceWideClick(this.component, view);
                break;

            case 5:
                // Mode 5 asks the listener to open the page-flip panel.
                component.listener.openPageFlipSetting();
                break;

            // ── case 6: reset to defaults button ──
            case 6: {
                BookSettingLayerComponent component = this.component;

                // Write all default values into the preferences, then notify the listener
                ReadBookPrefs readBookPrefs = ReadBookPrefs.getInstance();
                // The background default is taken from the bg1 entry's desc value.
                readBookPrefs.putString2("bgcolor", BookSettingLayerComponent.PageBackground.bg1.desc);
                readBookPrefs.putInt2("fontSize", 17);
                readBookPrefs.putString2("font", "系统字体");
                readBookPrefs.putInt2("lineHeight", 28);
                readBookPrefs.putInt2("p-margin", 10);
                readBookPrefs.putInt2("page-padding-top", 11);
                readBookPrefs.putInt2("page-padding-bottom", 11);
                readBookPrefs.putInt2("page-padding-lr", 24);
                // The page-flip default is stored by its enum name.
                readBookPrefs.putString2("pageFlip", ReadBookPrefs.defaultPageFlip.name());

                // Re-push all styling values to the listener so they are applied again
                component.getPageMarginPaddingValue();
                component.refreshViews();
                component.listener.applyPageTheme();
                component.listener.applyPageStyles();
                component.listener.refreshPanels();
                component.listener.applyUpDownScroll();
                component.listener.applyPageFlip();
                break;
            }

            // ── cases 7-11: background color buttons ──
            case 7:
                // Modes 7 to 11 map one-to-one onto the five background handlers.
                BookSettingLayerComponent.onBackground1Click(this.component, view);
                break;

            case 8:
                BookSettingLayerComponent.onBackground2Click(this.component, view);
                break;

            case 9:
                BookSettingLayerComponent.onBackground3Click(this.component, view);
                break;

            case 10:
                BookSettingLayerComponent.onBackground4Click(this.component, view);
                break;

            case 11:
                BookSettingLayerComponent.onBackground5Click(this.component, view);
                break;

            // ── cases 12-13: font size buttons ──
            case 12:
                // Mode 12 reduces the font size and mode 13 increases it.
                BookSettingLayerComponent.onSizeLessClick(this.component, view);
                break;

            case 13:
                BookSettingLayerComponent.onSizeAddClick(this.component, view);
                break;

            case 14:
                // Mode 14 opens the font panel.
                component.listener.openFontSetting();
                break;

            default:
                // Any mode not listed above, from 15 upward or below 0, opens the space setting.
                component.listener.openSpaceSetting();
                break;
        }
    }
}

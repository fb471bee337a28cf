/*
 * Part of the stand-in for ZBLibrary's floating editor (zuo.biao.library.floatedit): which layout the editor
 * shows and which of its views do what. An id of 0 means the layout has no such view.
 */
package editor;

import java.io.Serializable;

public class FloatEditorLayoutConfig implements Serializable {

    public final int layoutResId;
    public final int cancelViewId;
    public final int submitViewId;
    public final int editTextId;
    public final int lengthTextId;
    /** The "public" toggle, its lock icon and its label. */
    public final int publicViewId;
    public final int lockIconId;
    public final int lockTextId;

    public FloatEditorLayoutConfig(int layoutResId, int cancelViewId, int submitViewId, int editTextId,
                                   int lengthTextId, int publicViewId, int lockIconId, int lockTextId) {
        this.layoutResId = layoutResId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
        this.lengthTextId = lengthTextId;
        this.publicViewId = publicViewId;
        this.lockIconId = lockIconId;
        this.lockTextId = lockTextId;
    }
}

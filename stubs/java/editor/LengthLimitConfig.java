/*
 * Part of the stand-in for ZBLibrary's floating editor (zuo.biao.library.floatedit): the longest text the editor
 * takes, and the shortest it submits.
 */
package editor;

import java.io.Serializable;

public class LengthLimitConfig implements Serializable {

    public final int maxLength;
    public final int minLength;

    public LengthLimitConfig(int maxLength, int minLength) {
        this.maxLength = maxLength;
        this.minLength = minLength;
    }
}

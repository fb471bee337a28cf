/*
 * Holds a source rectangle, a target rectangle and two scale factors; the constructor stores the
 * rectangle references without copying them.
 */
package image;

import android.graphics.RectF;

public class RectTransform {

    public RectF sourceRect;
    public RectF targetRect;

    public float scaleX;
    public float scaleY;

    public RectTransform(RectF sourceRect, RectF targetRect, float scaleX, float scaleY) {
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

}

/*
 * Parents implementing this add a per-child transform inside ViewGeometry.computeMatrix.
 */
package app.reader.view;

import android.graphics.Matrix;
import android.view.View;

public interface MatrixProvider {
    Matrix getChildMatrix(View view);
}

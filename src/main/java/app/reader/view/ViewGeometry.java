/*
 * Static helpers convert points and rectangles between a view's content coordinates and the screen
 * by composing the transforms of every ancestor, plus angle and density utilities. Each helper
 * borrows temporaries from the static pools and returns them before it exits. Released objects are
 * reset, so a borrowed Matrix is identity and a borrowed point or array is zero. computeMatrix
 * depends on this because it only composes onto the matrix it is given. The pools keep plain
 * indices, so the helpers fit one thread at a time.
 */
package app.reader.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ViewGeometry {

    public static final ObjectPool<Rect> rectPool;
    public static final ObjectPool<RectF> rectFPool;
    public static final ObjectPool<PointF> pointPool;
    public static final ObjectPool<Matrix> matrixPool;
    public static final ObjectPool<float[]> pointArrayPool;
    public static final ObjectPool<float[]> quadArrayPool;
    public static final ObjectPool<int[]> locationPool;

    static {
        new ArrayList<>(10);
        new ArrayList<>(10);
        new ArrayList<>(10);
        matrixPool = new ObjectPool<Matrix>() {
            @Override
            public Matrix create() {
                return new Matrix();
            }

            @Override
            public void reset(Matrix matrix) {
                matrix.reset();
            }
        };
        new ArrayList<>(10);
        pointPool = new ObjectPool<PointF>() {
            @Override
            public PointF create() {
                return new PointF();
            }

            @Override
            public void reset(PointF point) {
                point.x = 0.0f;
                point.y = 0.0f;
            }
        };
        rectPool = new ObjectPool<Rect>() {
            @Override
            public Rect create() {
                return new Rect();
            }

            @Override
            public void reset(Rect rect) {
                rect.setEmpty();
            }
        };
        rectFPool = new ObjectPool<RectF>() {
            @Override
            public RectF create() {
                return new RectF();
            }

            @Override
            public void reset(RectF rect) {
                rect.setEmpty();
            }
        };
        pointArrayPool = new ObjectPool<float[]>() {
            @Override
            public float[] create() {
                float[] values = new float[2];
                Arrays.fill(values, 0.0f);
                return values;
            }

            @Override
            public void reset(float[] values) {
                Arrays.fill(values, 0.0f);
            }
        };
        quadArrayPool = new ObjectPool<float[]>() {
            @Override
            public float[] create() {
                float[] values = new float[4];
                Arrays.fill(values, 0.0f);
                return values;
            }

            @Override
            public void reset(float[] values) {
                Arrays.fill(values, 0.0f);
            }
        };
        new ArrayList<>(10);
        locationPool = new ObjectPool<int[]>() {
            @Override
            public int[] create() {
                int[] values = new int[2];
                Arrays.fill(values, 0);
                return values;
            }

            @Override
            public void reset(int[] values) {
                Arrays.fill(values, 0);
            }
        };
    }

    public static int dipToPixels(Context context, float dip) {
        // Rounded to the nearest pixel: 10 dip at density 2.625 is 26.25, giving 26.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    @TargetApi(11)
    public static Matrix computeMatrix(Matrix matrix, View view) {
        if (view == null) {
            return matrix;
        }
        // Walks from the view up to its root, post-concatenating so the innermost step applies
        // first. At each level it undoes scroll, applies the view's own transform and any
        // per-child matrix from a MatrixProvider parent, then the offset within the parent.
        while (true) {
            matrix.postTranslate((float) (-view.getScrollX()), (float) (-view.getScrollY()));
            matrix.postConcat(view.getMatrix());
            ViewParent parent = view.getParent();
            if (parent instanceof MatrixProvider) {
                matrix.postConcat(((MatrixProvider) parent).getChildMatrix(view));
            }
            matrix.postTranslate((float) view.getLeft(), (float) view.getTop());
            // At the root, whose parent is not a View, the root's screen position is added. Take a
            // view at left 20 in a parent at left 100, under a root with zero own offset at screen
            // (0, 50), with no scroll or transforms: point (5, 5) ends at (125, 55).
            if (!(parent instanceof View)) {
                int[] location = locationPool.acquire();
                location[0] = 0;
                location[1] = 0;
                view.getLocationOnScreen(location);
                matrix.postTranslate((float) location[0], (float) location[1]);
                locationPool.release(location);
                return matrix;
            }
            view = (View) parent;
        }
    }

    /**
     * Maps a screen point back into the view's content coordinates with the inverse of
     * computeMatrix. If the matrix cannot be inverted, invert leaves the pooled inverse as
     * identity and the point comes back unchanged.
     */
    public static PointF mapPoint(PointF point, View view) {
        Matrix matrix = matrixPool.acquire();
        Matrix inverse = matrixPool.acquire();
        float[] coords = pointArrayPool.acquire();
        computeMatrix(matrix, view);
        matrix.invert(inverse);
        coords[0] = point.x;
        coords[1] = point.y;
        inverse.mapPoints(coords);
        point.x = coords[0];
        point.y = coords[1];
        matrixPool.release(matrix);
        matrixPool.release(inverse);
        pointArrayPool.release(coords);
        return point;
    }

    public static Rect mapRect(Rect rect, View from, View to) {
        RectF bounds = rectFPool.acquire();
        bounds.set(rect);
        Matrix transform = matrixPool.acquire();
        float[] topEdge = quadArrayPool.acquire();
        float[] bottomEdge = quadArrayPool.acquire();
        Matrix fromMatrix = matrixPool.acquire();
        Matrix toMatrix = matrixPool.acquire();
        computeMatrix(fromMatrix, from);
        computeMatrix(toMatrix, to);
        // transform = inverse(to) · from, so a point goes from the source view to the screen and
        // then into the target view.
        toMatrix.invert(transform);
        transform.preConcat(fromMatrix);
        matrixPool.release(fromMatrix);
        matrixPool.release(toMatrix);
        // The top and bottom edges are mapped as two corner pairs so all four corners are covered.
        // Their bounding box encloses rotated or skewed results, which come back larger and
        // axis-aligned.
        topEdge[0] = bounds.left;
        topEdge[1] = bounds.top;
        topEdge[2] = bounds.right;
        topEdge[3] = bounds.top;
        bottomEdge[0] = bounds.left;
        bottomEdge[1] = bounds.bottom;
        bottomEdge[2] = bounds.right;
        bottomEdge[3] = bounds.bottom;
        transform.mapPoints(topEdge);
        transform.mapPoints(bottomEdge);
        bounds.left = Math.min(Math.min(topEdge[0], topEdge[2]), Math.min(bottomEdge[0], bottomEdge[2]));
        bounds.top = Math.min(Math.min(topEdge[1], topEdge[3]), Math.min(bottomEdge[1], bottomEdge[3]));
        bounds.right = Math.max(Math.max(topEdge[0], topEdge[2]), Math.max(bottomEdge[0], bottomEdge[2]));
        bounds.bottom = Math.max(Math.max(topEdge[1], topEdge[3]), Math.max(bottomEdge[1], bottomEdge[3]));
        matrixPool.release(transform);
        quadArrayPool.release(topEdge);
        quadArrayPool.release(bottomEdge);
        // Rounds each edge into the caller's rect, which is also the return value. With the source
        // at screen x 100 and the target at 40, (0, 0, 10, 10) becomes (60, 0, 70, 10).
        bounds.round(rect);
        rectFPool.release(bounds);
        return rect;
    }

    public static double angleBetween(PointF from, PointF to) {
        // y is negated so angles run counter-clockwise on screen, where y grows downward; the
        // result is in degrees within [0, 360).
        PointF start = new PointF(from.x, -from.y);
        PointF end = new PointF(to.x, -to.y);
        if (end.x == start.x) {
            // Straight up gives 90 and straight down 270; identical points also land here and give
            // 270.
            return end.y > start.y ? Math.toDegrees(1.5707963267948966d) : Math.toDegrees(4.71238898038469d);
        } else {
            if (end.y == start.y) {
                return end.x > start.x ? 0.0d : Math.toDegrees(3.141592653589793d);
            } else {
                double atan = Math.atan(((double) (end.y - start.y)) / ((double) (end.x - start.x)));
                // atan only covers -90 to 90, so points to the left add 180 and points below-right
                // add 360. From (0, 0) to screen (-10, -10), atan gives -45, and adding 180 yields
                // 135.
                if (end.x < start.x && end.y > start.y) {
                    atan += 3.141592653589793d;
                } else if (end.x < start.x && end.y < start.y) {
                    atan += 3.141592653589793d;
                } else if (end.x > start.x && end.y < start.y) {
                    atan += 6.283185307179586d;
                }
                return Math.toDegrees(atan);
            }
        }
    }

    public static boolean isAngleInRange(double angle, double start, double end) {
        // Wraps into [start, start + 360) and tests [start, end), then tests the opposite
        // direction, so a line counts either way. For the range 60 to 120, angle 270 fails but its
        // opposite 450 wraps to 90 and passes.
        double upper = 360.0d + start;
        double normalized = normalizeAngle(angle, start, upper);
        if (Double.compare(normalized, start) >= 0 && Double.compare(normalized, end) < 0) {
            return true;
        }
        double opposite = normalizeAngle(180.0d + angle, start, upper);
        return Double.compare(opposite, start) >= 0 && Double.compare(opposite, end) < 0;
    }

    public static double normalizeAngle(double angle, double min, double max) {
        // Steps by 360, so max - min must be at least 360 or a value can bounce between both sides
        // forever; isAngleInRange passes exactly 360.
        while (Double.compare(angle, min) < 0 || Double.compare(angle, max) >= 0) {
            if (Double.compare(angle, min) < 0) {
                angle += 360.0d;
            } else {
                angle -= 360.0d;
            }
        }
        return angle;
    }

    public static int getTouchSlop(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

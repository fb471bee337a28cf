/*
 * Tracks a scroll position over a rectangular content area inside a host ViewGroup and turns touch
 * input into drags, thumb seeks, flings and animated settles. Touch events reach
 * TouchGestureHandler through touchDispatcher, which moves a ScrollState machine (IDLE, DRAG,
 * SEEK, FLING, SMOOTH) and calls scrollBy, flingBy or setPositionClamped. Every move ends in
 * setPosition, which updates the float contentRect and the rounded viewportRect, recomputes the
 * scroll bar thumb rectangles, invalidates attached views and notifies the subclass hooks and
 * listeners. Animations live in a TwoAxisScroller and are advanced one frame per post by
 * SettleRunnable; only the runnable stored in settleRunnable may move the content, so replacing or
 * clearing that field cancels older ones. Limits come from contentBounds plus per-axis margins
 * that allow damped over-scroll.
 */
package com.am1105.duxiuyun.reader;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import app.reader.view.MainThread;
import app.reader.view.TwoAxisScroller;
import app.reader.view.ViewGeometry;
import app.reader.view.ViscousFluid;

import com.am1105.duxiuyun.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Subclasses must supply onScrolled and may override the empty hooks below, which run on the paths
 * taken by setPosition, setScrollState and the touch handler.
 */
public abstract class ContentScroller implements Scrollable {

    /**
     * Receives touch events; the constructor puts a TouchGestureHandler at the head of its
     * detector list.
     */
    public final GestureDispatcher touchDispatcher;
    public final ViewGroup hostView;
    /**
     * Starts as the display size and afterwards holds the viewport from the previous setPosition
     * call, so setPosition can tell whether the rounded viewport changed.
     */
    public final Rect screenRect;
    /**
     * Integer copy of contentRect, rounded per edge; bounds checks, flings, offsets and thumb math
     * read this rather than the float rectangle.
     */
    public final Rect viewportRect;
    /**
     * Exact scroll position: its top-left is the content coordinate shown at the host's top-left,
     * and after setPosition its size equals the host's width and height.
     */
    public final RectF contentRect;
    /**
     * Weakly held views that are invalidated after each position change.
     */
    public final LinkedList<WeakReference<View>> attachedViews;
    /**
     * Notified after scrollListener on every state change and every position change.
     */
    public final LinkedList<ExtendedScrollListener> listeners;
    /**
     * Scrollable extent in content coordinates; the scroll range runs from contentBounds.left to
     * getScrollMaxX and from contentBounds.top to getScrollMaxY.
     */
    public final Rect contentBounds;
    /**
     * Holds both axes' animation state; SettleRunnable reads and advances it, and cancelAnimation
     * marks both axes finished.
     */
    public final TwoAxisScroller scroller;
    /**
     * Decides whether horizontalMargin applies: ALWAYS always, AUTO only while the content is
     * wider than the viewport, NEVER not at all.
     */
    public ScrollbarVisibility horizontalScrollMode;
    public ScrollbarVisibility verticalScrollMode;
    /**
     * Over-scroll distance in pixels beyond each content edge, subject to the scroll modes; read
     * through the margin getters by the bound getters, edge damping and flings.
     */
    public int horizontalMargin;
    public int verticalMargin;
    public ScrollState scrollState;
    /**
     * Set when a touch lands on a seekable thumb; cleared when the state becomes IDLE or SMOOTH.
     */
    public boolean horizontalSeekActive;
    public boolean verticalSeekActive;
    /**
     * Axis locks chosen from the angle of the first drag movement; they survive a switch to FLING
     * and are cleared only by IDLE or SMOOTH, so catching a fling keeps them.
     */
    public boolean horizontalDragEnabled;
    public boolean verticalDragEnabled;
    /**
     * The one animation runnable allowed to move the content; a posted SettleRunnable that finds a
     * different value here stops and posts its cancel callback.
     */
    public SettleRunnable settleRunnable;
    /**
     * Time of the last switch to IDLE, read by getIdleTime for the scroll bar fade.
     */
    public long idleStartTime;
    public long activeStartTime;
    public Scrollable.ScrollListener scrollListener;
    /**
     * Gates thumb hit testing and seekable-thumb selection; while false the thumbs are still
     * positioned, using the slot 0 drawables.
     */
    public boolean scrollBarsVisible;
    /**
     * While false getScrollBarAlpha returns 0, and a touch-down ignores thumbs whenever that alpha
     * is 0.
     */
    public boolean scrollBarFadeEnabled;
    /**
     * Where the vertical thumb was last placed, in host coordinates; empty when no thumb is shown.
     * Touch-down hit tests read it.
     */
    public final Rect verticalThumbRect;
    /**
     * Insets of the vertical track from the host edges; top and bottom shorten the track, right
     * offsets the thumb from the host's right edge.
     */
    public final Rect verticalTrackPadding;
    /**
     * Slot 0 holds the plain thumb and slot 1 the seekable one; getVerticalThumbIndex picks the
     * slot.
     */
    public final Drawable[] verticalThumbDrawables;
    public final Rect horizontalThumbRect;
    public final Rect horizontalTrackPadding;
    /**
     * The constructor fills only slot 0; while slot 1 is null getHorizontalThumbIndex returns 0,
     * so a horizontal seek cannot start unless a drawable is stored there.
     */
    public final Drawable[] horizontalThumbDrawables;

    /**
     * Called from setPosition with the rounded top-left of the viewport after each move, before
     * the thumbs are recomputed.
     */
    public abstract void onScrolled(int x, int y);

    /**
     * Called after a drag turns into a fling, once flingBy has started the animation.
     */
    public void onFling(ScrollState previousState, float velocityX, float velocityY) {
    }

    /**
     * Receives the live contentRect before the viewport is rounded a second time, so an override
     * may shift the position and the shift is kept.
     */
    public void onContentMoved(ScrollState state, RectF contentRect) {
    }

    /**
     * Called near the end of setPosition, before the listeners, with whether the rounded viewport
     * moved.
     */
    public void onBoundsChanged(boolean scrolled) {
    }

    /**
     * Called when a drag begins, with the state the drag replaced and the touch point.
     */
    public void onDragStart(ScrollState previousState, float touchX, float touchY) {
    }

    /**
     * Runs first on every state change, before scrollListener and the extended listeners.
     */
    public void onStateChanged(ScrollState oldState, ScrollState newState) {
    }

    public ContentScroller(ViewGroup hostView) {
        this.touchDispatcher = new GestureDispatcher();
        this.screenRect = new Rect(0, 0, 0, 0);
        this.viewportRect = new Rect(0, 0, 0, 0);
        this.contentRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.attachedViews = new LinkedList<>();
        this.listeners = new LinkedList<>();
        this.contentBounds = new Rect();
        this.horizontalScrollMode = ScrollbarVisibility.NEVER;
        this.verticalScrollMode = horizontalScrollMode;
        this.horizontalMargin = 0;
        this.verticalMargin = 0;
        this.scrollState = ScrollState.IDLE;
        this.horizontalSeekActive = false;
        this.verticalSeekActive = false;
        this.horizontalDragEnabled = false;
        this.verticalDragEnabled = false;
        this.settleRunnable = null;
        // The scroller starts idle, so the idle clock starts at construction and the fade can run
        // from the first frame.
        this.idleStartTime = System.currentTimeMillis();
        this.activeStartTime = 0L;
        this.scrollListener = null;
        this.scrollBarsVisible = false;
        this.scrollBarFadeEnabled = false;
        this.verticalThumbRect = new Rect();
        this.verticalTrackPadding = new Rect();
        this.verticalThumbDrawables = new Drawable[2];
        this.horizontalThumbRect = new Rect();
        this.horizontalTrackPadding = new Rect();
        this.horizontalThumbDrawables = new Drawable[2];
        this.hostView = hostView;
        // hostView has to be assigned before this line, which needs its context.
        this.scroller = new TwoAxisScroller(this.hostView.getContext());
        TouchGestureHandler handler = new TouchGestureHandler();
        this.touchDispatcher.detectors.addFirst(handler);
        DisplayMetrics dm = this.hostView.getResources().getDisplayMetrics();
        // Until setPosition runs, screenRect, viewportRect and contentRect all use the display
        // size rather than the host size.
        this.screenRect.set(0, 0, dm.widthPixels, dm.heightPixels);

        this.viewportRect.set(this.screenRect);
        this.contentRect.set(this.screenRect);
        // Vertical track padding in dp: none on the left, 2 on top, 2 on the right and 6 at the
        // bottom.
        this.verticalTrackPadding.set(0,
                ViewGeometry.dipToPixels(this.hostView.getContext(), 2.0F),
                ViewGeometry.dipToPixels(this.hostView.getContext(), 2.0F),
                ViewGeometry.dipToPixels(this.hostView.getContext(), 6.0F));
        // Both vertical slots load the same thumb resource.
        this.verticalThumbDrawables[0] = this.hostView.getResources()
                .getDrawable(R.drawable.book_light_seekbar_thumb);
        this.verticalThumbDrawables[1] = this.hostView.getResources()
                .getDrawable(R.drawable.book_light_seekbar_thumb);


        // The horizontal track mirrors the vertical one: 2 dp left, none on top, 6 dp right and 2
        // dp at the bottom.
        this.horizontalTrackPadding.set(
                ViewGeometry.dipToPixels(this.hostView.getContext(), 2.0F),
                0,
                ViewGeometry.dipToPixels(this.hostView.getContext(), 6.0F),
                ViewGeometry.dipToPixels(this.hostView.getContext(), 2.0F));
        this.horizontalThumbDrawables[0] = this.hostView.getResources()
                .getDrawable(R.drawable.book_light_seekbar_thumb);
    }

    /**
     * Host height minus top and bottom padding; it can be zero or negative before layout.
     */
    public final int getVerticalTrackLength() {
        return this.hostView.getHeight()
                - this.verticalTrackPadding.top
                - this.verticalTrackPadding.bottom;
    }

    /**
     * Pixels the seekable thumb can travel, zero for the plain thumb; SEEK divides finger movement
     * by this after checking for zero.
     */
    public final int getVerticalThumbTravel() {
        if (getVerticalThumbIndex() == 1) {
            return getVerticalTrackLength() - getVerticalThumbDrawable().getIntrinsicHeight();
        }
        return 0;
    }

    public final Drawable getVerticalThumbDrawable() {
        return this.verticalThumbDrawables[getVerticalThumbIndex()];
    }

    /**
     * Chooses slot 1, the seekable thumb, while seeking or when the visible fraction of the
     * content is at most the thumb's share of the track. Example: an 800 px view over 20000 px
     * gives 0.04, and a 60 px thumb on a 1000 px track gives 0.06, so slot 1; over 8000 px the
     * fraction is 0.1 and slot 0 is used.
     */
    public final int getVerticalThumbIndex() {
        if (!this.scrollBarsVisible) {
            return 0;
        }

        // These zero checks guard the two divisions below.
        if (getContentHeight() == 0 || getVerticalTrackLength() == 0) {
            return 0;
        }

        Drawable thumbDrawable = this.verticalThumbDrawables[1];
        if (thumbDrawable == null) {
            return 0;
        }

        // An ongoing seek keeps the seekable thumb even if the ratios below would pick slot 0.
        if (this.verticalSeekActive) {
            return 1;
        }

        float contentRatio = this.contentRect.height() / getContentHeight();
        float trackRatio = (float) thumbDrawable.getIntrinsicHeight() / getVerticalTrackLength();

        int thumbIndex;
        if (Float.compare(contentRatio, trackRatio) <= 0) {
            thumbIndex = 1;
        } else {
            thumbIndex = 0;
        }

        return thumbIndex;
    }

    /**
     * Host width minus left and right padding.
     */
    public final int getHorizontalTrackLength() {
        return this.hostView.getWidth()
                - this.horizontalTrackPadding.left
                - this.horizontalTrackPadding.right;
    }

    /**
     * Horizontal counterpart of getVerticalThumbTravel.
     */
    public final int getHorizontalThumbTravel() {
        if (getHorizontalThumbIndex() == 1) {
            return getHorizontalTrackLength() - getHorizontalThumbDrawable().getIntrinsicWidth();
        }
        return 0;
    }

    public final Drawable getHorizontalThumbDrawable() {
        return this.horizontalThumbDrawables[getHorizontalThumbIndex()];
    }

    /**
     * Same rule as getVerticalThumbIndex, applied to widths.
     */
    public final int getHorizontalThumbIndex() {
        if (!this.scrollBarsVisible) {
            return 0;
        }

        if (getContentWidth() == 0 || getHorizontalTrackLength() == 0) {
            return 0;
        }

        // Null unless set from outside, which makes this method return 0.
        Drawable thumbDrawable = this.horizontalThumbDrawables[1];
        if (thumbDrawable == null) {
            return 0;
        }

        if (this.horizontalSeekActive) {
            return 1;
        }

        float contentRatio = this.contentRect.width() / getContentWidth();
        float trackRatio = (float) thumbDrawable.getIntrinsicWidth() / getHorizontalTrackLength();

        int thumbIndex;
        if (Float.compare(contentRatio, trackRatio) <= 0) {
            thumbIndex = 1;
        } else {
            thumbIndex = 0;
        }

        return thumbIndex;
    }

    /**
     * Only a real change updates the bounds; passing the same values leaves a running fling
     * untouched.
     */
    public void setContentBounds(int left, int top, int right, int bottom) {
        if (this.contentBounds.left != left
                || this.contentBounds.top != top
                || this.contentBounds.right != right
                || this.contentBounds.bottom != bottom) {
            this.contentBounds.set(left, top, right, bottom);
            // The restarted fling keeps the current velocity, rounded to whole pixels per second.
            if (this.scrollState == ScrollState.FLING) {
                // The fling restarts from the current viewport position against the new limits;
                // settleRunnable is not replaced, so the runnable already driving the fling keeps
                // advancing it.
                this.scroller.fling(
                        this.viewportRect.left,
                        this.viewportRect.top,
                        Math.round(this.scroller.xScroller.currVelocity),
                        Math.round(this.scroller.yScroller.currVelocity),
                        this.contentBounds.left,
                        getScrollMaxX(),
                        this.contentBounds.top,
                        getScrollMaxY(),
                        getHorizontalMargin(),
                        getVerticalMargin());
            }
        }
    }

    @Override
    public void setOnScrollListener(Scrollable.ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Does nothing when the state is unchanged, so hooks and listeners fire only on a real
     * transition.
     */
    public final void setScrollState(ScrollState newState) {
        if (this.scrollState != newState) {
            ScrollState oldState = this.scrollState;
            this.scrollState = newState;
            // Exactly one of the two timestamps is updated per change.
            if (this.scrollState == ScrollState.IDLE) {
                this.idleStartTime = System.currentTimeMillis();
            } else {
                this.activeStartTime = System.currentTimeMillis();
            }

            // Moving to IDLE or SMOOTH clears the seek and drag flags; DRAG, SEEK and FLING keep
            // them.
            if (this.scrollState == ScrollState.IDLE
                    || this.scrollState == ScrollState.SMOOTH) {
                this.horizontalSeekActive = false;
                this.verticalSeekActive = false;
                this.horizontalDragEnabled = false;
                this.verticalDragEnabled = false;
            }

            this.onStateChanged(oldState, this.scrollState);
            // Re-read after the hook: if onStateChanged changed the state again, the listeners
            // receive that later value.
            newState = this.scrollState;
            if (this.scrollListener != null) {
                this.scrollListener.onScrollStateChanged(this, oldState, newState);
            }

            for (ExtendedScrollListener listener : this.listeners) {
                listener.onScrollStateChanged(this, oldState, newState);
            }
        }

    }

    /**
     * Milliseconds spent in IDLE, or 0 in any other state; getScrollBarAlpha reads it for the
     * fade.
     */
    public int getIdleTime() {
        int idleTime = 0;
        if (this.scrollState == ScrollState.IDLE) {
            idleTime = (int) (System.currentTimeMillis() - this.idleStartTime);
        }

        return idleTime;
    }

    /**
     * Clamps to the margin-extended bounds, so the position may rest in the over-scroll area.
     * Example: content 0..2000, a viewport 1080 wide and a margin of 100 allow x from -100 to
     * 1020.
     */
    public final void setPositionClamped(float x, float y) {
        int minX = this.getLowerBoundX();
        int maxX = this.getUpperBoundX();
        int minY = this.getLowerBoundY();
        int maxY = this.getUpperBoundY();
        this.setPosition(Math.max(minX, Math.min(x, maxX)), Math.max(minY, Math.min(y, maxY)));
    }

    /**
     * Marking both axes finished and clearing settleRunnable makes any posted SettleRunnable stop
     * on its next run and post its cancel callback instead of moving.
     */
    public final void cancelAnimation() {
        this.scroller.yScroller.finished = true;
        this.scroller.xScroller.finished = true;
        this.settleRunnable = null;
    }

    /**
     * Flings from the current viewport position with rounded velocities inside the given limits,
     * using the active margins as over-scroll, then posts a new settle runnable.
     */
    public final void animateTo(float velocityX, float velocityY, int minX, int maxX, int minY, int maxY, Runnable onFinished, Runnable onOverScrolled) {
        this.scroller.fling(
                this.viewportRect.left,
                this.viewportRect.top,
                Math.round(velocityX),
                Math.round(velocityY),
                minX,
                maxX,
                minY,
                maxY,
                this.getHorizontalMargin(),
                this.getVerticalMargin());
        // bounceBack is false here, so once the fling ends the runnable springs the position back
        // into the content range; replacing the field cancels any earlier runnable.
        this.settleRunnable = new SettleRunnable(false, onFinished, onOverScrolled);
        this.hostView.post(this.settleRunnable);
    }

    /**
     * Uses the content range itself, contentBounds.left..getScrollMaxX and
     * contentBounds.top..getScrollMaxY, as the fling limits.
     */
    public void settleTo(float velocityX, float velocityY, Runnable onFinished, Runnable onOverScrolled) {
        this.animateTo(velocityX, velocityY, this.contentBounds.left, this.getScrollMaxX(), this.contentBounds.top, this.getScrollMaxY(), onFinished, onOverScrolled);
    }

    /**
     * Width of the overlap of viewport and content, never negative. Example: content 0..2000 and
     * viewport -50..1030 overlap on 0..1030, giving 1030.
     */
    public int getVisibleWidth() {
        int left = Math.max(this.contentBounds.left, this.viewportRect.left);
        int right = Math.min(this.viewportRect.right, this.contentBounds.right);
        return Math.max(0, right - left);
    }

    /**
     * Height of the overlap of viewport and content, never negative.
     */
    public int getVisibleHeight() {
        int top = Math.max(this.contentBounds.top, this.viewportRect.top);
        int bottom = Math.min(this.viewportRect.bottom, this.contentBounds.bottom);
        return Math.max(0, bottom - top);
    }

    /**
     * Feeds each event to a drag detector and then a fling detector, and maps their callbacks onto
     * the scroller's state machine.
     */
    public class TouchGestureHandler extends TouchGestureRecognizer {

        public final FlingDetector flingHandler;
        public final RotateGestureDetector dragHandler;

        public TouchGestureHandler() {
            this.flingHandler = new FlingDetector();
            this.dragHandler = new RotateGestureDetector();
            this.flingHandler.minVelocity = 0.0F;
            // startRadius is set again on every touch-down, so this value only matters before the
            // first one.
            this.dragHandler.startRadius = 0;
        }

        @Override
        public void handleTouch(View view, MotionEvent event, boolean invokeActions, GestureListener topListener) {
            // A second pointer while idle disables this recognizer; once scrolling has started,
            // extra pointers do not stop it here.
            if (event.getPointerCount() > 1 && ContentScroller.this.scrollState == ScrollState.IDLE) {
                this.setEnabled(false);
                return;
            }

            // Action 0 is ACTION_DOWN: the touch chooses between seeking, catching a running
            // animation and waiting for a drag.
            if (event.getActionMasked() == 0) {
                boolean horizontalActive = false;
                boolean verticalActive = false;
                // Thumbs are hit-tested only when bars are visible with alpha above 0 and no drag
                // or seek is under way; a hit also needs the seekable thumb.
                if (ContentScroller.this.scrollState != ScrollState.DRAG
                        && ContentScroller.this.scrollState != ScrollState.SEEK
                        && ContentScroller.this.scrollBarsVisible
                        && ContentScroller.this.getScrollBarAlpha() > 0) {
                    horizontalActive = ContentScroller.this.getHorizontalThumbIndex() == 1
                            && ContentScroller.this.horizontalThumbRect.contains((int) event.getX(), (int) event.getY());
                    verticalActive = ContentScroller.this.getVerticalThumbIndex() == 1
                            && ContentScroller.this.verticalThumbRect.contains((int) event.getX(), (int) event.getY());
                }

                // A touch on a visible thumb starts seeking on that axis.
                if (horizontalActive) {
                    ContentScroller.this.horizontalSeekActive = true;
                } else if (verticalActive) {
                    ContentScroller.this.verticalSeekActive = true;
                }

                if (!ContentScroller.this.horizontalSeekActive && !ContentScroller.this.verticalSeekActive) {
                    // A smooth animation is not interrupted: this recognizer disables itself for
                    // the gesture.
                    if (ContentScroller.this.scrollState == ScrollState.SMOOTH) {
                        this.setEnabled(false);
                        return;
                    } else if (ContentScroller.this.scrollState != ScrollState.IDLE) {
                        ContentScroller.this.onDragStart(
                                ContentScroller.this.scrollState, event.getX(), event.getY());
                        ContentScroller.this.setScrollState(ScrollState.DRAG);
                        ContentScroller.this.cancelAnimation();
                        ContentScroller.this.setPositionClamped(
                                ContentScroller.this.contentRect.left + 0.0F,
                                ContentScroller.this.contentRect.top + 0.0F);
                        setParentInterceptDisabled(ContentScroller.this, true);
                        this.setActive(true);
                    } else {
                        this.dragHandler.startRadius = ViewGeometry.getTouchSlop(ContentScroller.this.hostView.getContext());
                    }
                } else {
                    // Seeking starts immediately with no slop.
                    this.dragHandler.startRadius = 0;
                    this.dragHandler.minAngle = 0.0F;
                    this.dragHandler.maxAngle = 20.0F;
                    ContentScroller.this.setScrollState(ScrollState.SEEK);
                    setParentInterceptDisabled(ContentScroller.this, true);
                    this.setActive(true);
                }
            }

            // The drag detector runs before the fling detector for each event.
            if (this.enabled) {
                this.dragHandler.process(
                        view,
                        event,
                        invokeActions,
                        new RotateGestureDetector.RotateListener() {
                            @Override
                            public void onRotate(TouchGestureRecognizer recognizer, View view, PointF touchPoint, PointF deltaPoint) {
                                // First qualifying movement from IDLE: pick the axes the drag may
                                // move, or leave the touch alone.
                                if (ContentScroller.this.scrollState != ScrollState.DRAG
                                        && ContentScroller.this.scrollState != ScrollState.SEEK) {
                                    // Decide from the movement angle which axes the drag may move.
                                    double angle = ViewGeometry.angleBetween(new PointF(0.0F, 0.0F), deltaPoint);
                                    // With neither axis scrollable the drag detector is switched
                                    // off, so this gesture never turns into a drag.
                                    if (!ContentScroller.this.canScrollHorizontally() && !ContentScroller.this.canScrollVertically()) {
                                        TouchGestureHandler.this.dragHandler.setEnabled(false);
                                        ContentScroller.this.horizontalDragEnabled = false;
                                        ContentScroller.this.verticalDragEnabled = false;
                                    } else if (ContentScroller.this.canScrollHorizontally() && ContentScroller.this.canScrollVertically()) {
                                        ContentScroller.this.horizontalDragEnabled =
                                                ViewGeometry.isAngleInRange(angle, -50.0, 50.0);
                                        ContentScroller.this.verticalDragEnabled =
                                                ViewGeometry.isAngleInRange(angle, 40.0, 140.0);
                                    } else if (ContentScroller.this.canScrollHorizontally()) {
                                        ContentScroller.this.horizontalDragEnabled =
                                                ViewGeometry.isAngleInRange(angle, -50.0, 50.0);
                                        ContentScroller.this.verticalDragEnabled = false;
                                    } else if (ContentScroller.this.canScrollVertically()) {
                                        ContentScroller.this.horizontalDragEnabled = false;
                                        ContentScroller.this.verticalDragEnabled =
                                                ViewGeometry.isAngleInRange(angle, 40.0, 140.0);
                                    }

                                    // If no axis matched, the state stays IDLE and the parent may
                                    // still intercept the touch.
                                    if (ContentScroller.this.horizontalDragEnabled
                                            || ContentScroller.this.verticalDragEnabled) {
                                        // Kept before setScrollState overwrites it, so onDragStart
                                        // can report what the drag replaced.
                                        ScrollState previousState = ContentScroller.this.scrollState;
                                        TouchGestureHandler.this.dragHandler.startRadius = 0;
                                        TouchGestureHandler.this.dragHandler.minAngle = 0.0F;
                                        TouchGestureHandler.this.dragHandler.maxAngle = 20.0F;
                                        ContentScroller.this.setScrollState(ScrollState.DRAG);
                                        setParentInterceptDisabled(ContentScroller.this, true);
                                        TouchGestureHandler.this.setActive(true);
                                        // onDragStart gets touchPoint plus deltaPoint as the
                                        // drag's point.
                                        ContentScroller.this.onDragStart(
                                                previousState,
                                                touchPoint.x + deltaPoint.x,
                                                touchPoint.y + deltaPoint.y);
                                    }
                                } else {
                                    // SEEK turns thumb movement into a position fraction; DRAG
                                    // moves the content directly.
                                    if (ContentScroller.this.scrollState == ScrollState.SEEK) {
                                        // Thumb movement as a fraction of the track travel.
                                        float thumbOffsetX;
                                        if (ContentScroller.this.horizontalSeekActive) {
                                            // The delta is truncated to whole pixels before
                                            // dividing by the thumb travel.
                                            int deltaX = (int) deltaPoint.x;
                                            if (ContentScroller.this.getHorizontalThumbTravel() != 0) {
                                                thumbOffsetX = (float) deltaX / ContentScroller.this.getHorizontalThumbTravel();
                                            } else {
                                                thumbOffsetX = 0.0F;
                                            }
                                        } else {
                                            thumbOffsetX = 0.0F;
                                        }
                                        float thumbOffsetY;
                                        if (ContentScroller.this.verticalSeekActive) {
                                            int deltaY = (int) deltaPoint.y;
                                            if (ContentScroller.this.getVerticalThumbTravel() != 0) {
                                                thumbOffsetY = (float) deltaY / ContentScroller.this.getVerticalThumbTravel();
                                            } else {
                                                thumbOffsetY = 0.0F;
                                            }
                                        } else {
                                            thumbOffsetY = 0.0F;
                                        }
                                        // The axis not being seeked gets offset 0 but is still
                                        // re-derived from its fraction, which is clamped to 0..1,
                                        // so any over-scroll on that axis is pulled back to the
                                        // content edge; a zero-length range gives fraction 0.
                                        float seekFractionX = Math.max(
                                                0.0F,
                                                Math.min(
                                                        (ContentScroller.this.getScrollMaxX()
                                                                - ContentScroller.this.contentBounds.left == 0
                                                                ? 0.0F
                                                                : (ContentScroller.this.contentRect.left
                                                                - ContentScroller.this.contentBounds.left)
                                                                / (ContentScroller.this.getScrollMaxX()
                                                                - ContentScroller.this.contentBounds.left))
                                                                + thumbOffsetX,
                                                        1.0F));
                                        // Current position as a fraction of the range plus the
                                        // thumb offset. Example: range 0..9200 with top at 2300 is
                                        // 0.25; a 47 px thumb move over 940 px of travel adds
                                        // 0.05, giving 0.30.
                                        float seekFractionY = Math.max(
                                                0.0F,
                                                Math.min(
                                                        (ContentScroller.this.getScrollMaxY()
                                                                - ContentScroller.this.contentBounds.top == 0
                                                                ? 0.0F
                                                                : (ContentScroller.this.contentRect.top
                                                                - ContentScroller.this.contentBounds.top)
                                                                / (ContentScroller.this.getScrollMaxY()
                                                                - ContentScroller.this.contentBounds.top))
                                                                + thumbOffsetY,
                                                        1.0F));
                                        // Maps each fraction back into its range; continuing the
                                        // example, 9200 * 0.30 + 0 gives seekY 2760.
                                        float seekX = (ContentScroller.this.getScrollMaxX()
                                                - ContentScroller.this.contentBounds.left) * seekFractionX
                                                + (float) ContentScroller.this.contentBounds.left;
                                        float seekY = (ContentScroller.this.getScrollMaxY()
                                                - ContentScroller.this.contentBounds.top) * seekFractionY
                                                + (float) ContentScroller.this.contentBounds.top;
                                        // Cancelling first stops any pending settle from moving
                                        // the content after the seek.
                                        ContentScroller.this.cancelAnimation();
                                        ContentScroller.this.setPositionClamped(seekX, seekY);
                                    } else if (ContentScroller.this.scrollState == ScrollState.DRAG) {
                                        // Locked axes contribute nothing; scrollBy negates the
                                        // deltas so the content follows the finger.
                                        float offsetX = ContentScroller.this.horizontalDragEnabled ? deltaPoint.x : 0.0F;
                                        float offsetY = ContentScroller.this.verticalDragEnabled ? deltaPoint.y : 0.0F;
                                        ContentScroller.this.scrollBy(offsetX, offsetY);
                                    }
                                }
                            }
                        });
            }

            if (this.enabled) {
                this.flingHandler.process(
                        view,
                        event,
                        invokeActions,
                        new FlingDetector.FlingListener() {
                            @Override
                            public void onFling(TouchGestureRecognizer recognizer, View view, PointF point, PointF speed) {
                                // A fling gesture ends a seek without momentum.
                                if (ContentScroller.this.scrollState == ScrollState.SEEK) {
                                    ContentScroller.this.setScrollState(ScrollState.IDLE);
                                } else if (ContentScroller.this.scrollState == ScrollState.DRAG) {
                                    // FLING is set before flingBy so the settle and its IDLE
                                    // callback belong to this fling; speeds on locked axes are
                                    // zeroed.
                                    ContentScroller.this.setScrollState(ScrollState.FLING);
                                    ContentScroller.this.flingBy(
                                            point.x,
                                            point.y,
                                            ContentScroller.this.horizontalDragEnabled ? speed.x : 0.0F,
                                            ContentScroller.this.verticalDragEnabled ? speed.y : 0.0F,
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    ContentScroller.this.setScrollState(ScrollState.IDLE);
                                                }
                                            },
                                            null);
                                    // The hook gets the state just set and the fling's touch
                                    // point.
                                    ContentScroller.this.onFling(
                                            ContentScroller.this.scrollState, point.x, point.y);
                                }
                            }
                        });
            }

            // Action 1 is ACTION_UP. The fling detector has already run for this event, so if it
            // started a fling the state is FLING and this branch does nothing more.
            if (event.getActionMasked() == 1) {
                // Parents may intercept touches again once the finger lifts.
                setParentInterceptDisabled(ContentScroller.this, false);
                if (ContentScroller.this.scrollState == ScrollState.SEEK) {
                    ContentScroller.this.setScrollState(ScrollState.IDLE);
                } else if (ContentScroller.this.scrollState == ScrollState.DRAG) {
                    // A release without a detected fling settles with zero velocity, which lets
                    // the settle runnable spring any over-scroll back into range and then return
                    // to IDLE.
                    ContentScroller.this.setScrollState(ScrollState.FLING);
                    ContentScroller.this.flingBy(
                            event.getX(),
                            event.getY(),
                            0.0F,
                            0.0F,
                            new Runnable() {
                                @Override
                                public void run() {
                                    ContentScroller.this.setScrollState(ScrollState.IDLE);
                                }
                            },
                            null);
                    ContentScroller.this.onFling(
                            ScrollState.FLING, event.getX(), event.getY());
                }
            }
        }

        /**
         * A long press goes through the same path as any other touch event.
         */
        @Override
        public void handleLongPress(View view, MotionEvent event, boolean invokeActions, GestureListener topListener) {
            this.handleTouch(view, event, invokeActions, topListener);
        }

        /**
         * Resets both sub-detectors; a disabled detector is reset with allowReturn forced to true.
         */
        @Override
        public void onReset(View view, boolean allowReturn) {
            TouchGestureRecognizer pressHandler = this.flingHandler;
            pressHandler.reset(view, allowReturn || !pressHandler.enabled);
            TouchGestureRecognizer dragHandler = this.dragHandler;
            dragHandler.reset(view, allowReturn || !dragHandler.enabled);
        }
    }

    // Scroll bar opacity (0-255); fades out between 1000 and 1200 ms of idle time.
    public final int getScrollBarAlpha() {
        // The result is 0 whenever scrollBarFadeEnabled is false; otherwise bars are fully opaque
        // while not idle. Example: 1100 ms idle gives 0.5, which becomes 127 after truncation.
        float alpha = 0.0F;
        if (this.scrollBarFadeEnabled) {
            alpha = 1.0F;
            if (this.scrollState == ScrollState.IDLE) {
                int idleTime = this.getIdleTime();
                if (idleTime > 1000) {
                    if (idleTime < 1200) {
                        alpha = (float) (1200 - idleTime) / 200.0F;
                    } else {
                        alpha = 0.0F;
                    }
                }
            }
        }

        return (int) (alpha * 255.0F);
    }

    /**
     * Every move ends here. The rectangle's size comes from the host, so the viewport always
     * matches the host's current size.
     */
    public final void setPosition(float newX, float newY) {
        this.contentRect.set(newX, newY, newX + (float) this.hostView.getWidth(), newY + (float) this.hostView.getHeight());
        this.viewportRect.set(
                Math.round(this.contentRect.left),
                Math.round(this.contentRect.top),
                Math.round(this.contentRect.right),
                Math.round(this.contentRect.bottom));
        // The hook receives the live contentRect and may shift it; the rounding below repeats so
        // the viewport follows such a change.
        this.onContentMoved(this.scrollState, this.contentRect);
        this.viewportRect.set(
                Math.round(this.contentRect.left),
                Math.round(this.contentRect.top),
                Math.round(this.contentRect.right),
                Math.round(this.contentRect.bottom));
        // Compares with the previous viewport kept in screenRect; on the first call that rectangle
        // is the display size, so the result can be true without any movement.
        boolean scrolled = this.viewportRect.left != this.screenRect.left
                || this.viewportRect.top != this.screenRect.top
                || this.viewportRect.right != this.screenRect.right
                || this.viewportRect.bottom != this.screenRect.bottom;
        this.screenRect.set(this.viewportRect);
        this.onScrolled(this.viewportRect.left, this.viewportRect.top);
        // Vertical thumb: placed from the offset and visible height as fractions of the content
        // height.
        int verticalOffset = this.getVerticalOffset();
        int visibleHeight = this.getVisibleHeight();
        Drawable verticalThumbDrawable = this.getVerticalThumbDrawable();
        int totalHeight = this.contentBounds.height();
        // No thumb when there is no drawable, no content height, or the content fits.
        if (verticalThumbDrawable != null
                && totalHeight != 0
                && totalHeight > visibleHeight) {
            // Example: 10000 px content, 800 visible, offset 2300, 1000 px track and 4 px top
            // padding give a thumb top at 4 + 230 = 234 and a length of max(thumb height, 80).
            float thumbTopRatio = (float) verticalOffset / (float) totalHeight;
            float thumbHeightRatio = (float) visibleHeight / (float) totalHeight;
            Drawable verticalThumbDrawable2 = this.getVerticalThumbDrawable();
            // A drawable without an intrinsic size falls back to 5 dp; this value is also the
            // minimum thumb length.
            int verticalThumbHeight = verticalThumbDrawable2.getIntrinsicHeight() > 0
                    ? verticalThumbDrawable2.getIntrinsicHeight()
                    : ViewGeometry.dipToPixels(this.hostView.getContext(), 5.0F);
            int verticalTrackLength = this.getVerticalTrackLength();
            int verticalThumbWidth = verticalThumbDrawable.getIntrinsicWidth() > 0
                    ? verticalThumbDrawable.getIntrinsicWidth()
                    : ViewGeometry.dipToPixels(this.hostView.getContext(), 5.0F);
            int thumbHeight = Math.max(verticalThumbHeight, Math.round(thumbHeightRatio * (float) verticalTrackLength));
            int thumbTop = this.verticalTrackPadding.top + Math.round(thumbTopRatio * (float) verticalTrackLength);
            // Right-aligned against the track's right padding.
            this.verticalThumbRect.set(
                    this.hostView.getWidth() - verticalThumbWidth - this.verticalTrackPadding.right,
                    thumbTop,
                    this.hostView.getWidth() - this.verticalTrackPadding.right,
                    thumbTop + thumbHeight);
            // The minimum length can push the thumb past the track end; it is then shifted up so
            // it ends there.
            if (this.verticalThumbRect.bottom
                    > this.hostView.getHeight() - this.verticalTrackPadding.bottom) {
                this.verticalThumbRect.offset(
                        0,
                        this.hostView.getHeight()
                                - this.verticalTrackPadding.bottom
                                - this.verticalThumbRect.bottom);
            }
        } else {
            this.verticalThumbRect.setEmpty();
        }

        // Horizontal thumb: same rule on widths, sitting on the bottom padding.
        int horizontalOffset = this.getHorizontalOffset();
        int visibleWidth = this.getVisibleWidth();
        Drawable horizontalThumbDrawable = this.getHorizontalThumbDrawable();
        int totalWidth = this.contentBounds.width();
        if (horizontalThumbDrawable != null
                && totalWidth != 0
                && totalWidth > visibleWidth) {
            float thumbLeftRatio = (float) horizontalOffset / (float) totalWidth;
            float thumbWidthRatio = (float) visibleWidth / (float) totalWidth;
            Drawable horizontalThumbDrawable2 = this.getHorizontalThumbDrawable();
            int horizontalThumbWidth = horizontalThumbDrawable2.getIntrinsicWidth() > 0
                    ? horizontalThumbDrawable2.getIntrinsicWidth()
                    : ViewGeometry.dipToPixels(this.hostView.getContext(), 5.0F);
            int horizontalTrackLength = this.getHorizontalTrackLength();
            int horizontalThumbLength = Math.max(horizontalThumbWidth, Math.round(thumbWidthRatio * (float) horizontalTrackLength));
            int horizontalThumbHeight = horizontalThumbDrawable.getIntrinsicHeight() > 0
                    ? horizontalThumbDrawable.getIntrinsicHeight()
                    : ViewGeometry.dipToPixels(this.hostView.getContext(), 5.0F);
            // The left edge scales the horizontal offset fraction onto the track and adds the left
            // padding.
            int thumbLeft = this.horizontalTrackPadding.left + Math.round(thumbLeftRatio * (float) horizontalTrackLength);
            this.horizontalThumbRect.set(
                    thumbLeft,
                    this.hostView.getHeight()
                            - this.horizontalTrackPadding.bottom
                            - horizontalThumbHeight,
                    thumbLeft + horizontalThumbLength,
                    this.hostView.getHeight() - this.horizontalTrackPadding.bottom);
            // The minimum length can push the thumb past the track's right end; it is then shifted
            // left so it ends there.
            if (this.horizontalThumbRect.right
                    > this.hostView.getWidth() - this.horizontalTrackPadding.right) {
                this.horizontalThumbRect.offset(
                        this.hostView.getWidth()
                                - this.horizontalTrackPadding.right
                                - this.horizontalThumbRect.right,
                        0);
            }
        } else {
            this.horizontalThumbRect.setEmpty();
        }

        // Attached views are redrawn before the hooks and listeners run.
        for (WeakReference<View> viewRef : this.attachedViews) {
            View attachedView = viewRef.get();
            if (attachedView != null) {
                attachedView.invalidate();
            }
        }

        // Order of notification: subclass hook, then scrollListener, then the extended listeners.
        this.onBoundsChanged(scrolled);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged(this, scrolled);
        }

        for (ExtendedScrollListener listener : this.listeners) {
            listener.onScrollChanged(this, scrolled);
        }
    }

    /**
     * True whenever the content is wider than the viewport.
     */
    public boolean canScrollHorizontally() {
        if (this.contentBounds.width()
                > this.viewportRect.width()) {
            return true;
        }

        // When the content fits, only ALWAYS with a positive margin allows a damped move within
        // the margin.
        switch (horizontalScrollMode) {
            case ALWAYS:
                return this.horizontalMargin > 0;
            case AUTO:
            case NEVER:
                return false;
        }

        return false;
    }

    /**
     * True whenever the content is taller than the viewport; otherwise only ALWAYS with a positive
     * margin.
     */
    public boolean canScrollVertically() {
        if (this.contentBounds.height()
                > this.viewportRect.height()) {
            return true;
        }

        switch (verticalScrollMode) {
            case ALWAYS:
                return this.verticalMargin > 0;
            case AUTO:
            case NEVER:
                return false;
        }

        return false;
    }

    /**
     * Active margin: the full margin for ALWAYS, for AUTO only while the content overflows, 0 for
     * NEVER.
     */
    public int getHorizontalMargin() {
        switch (this.horizontalScrollMode) {
            case ALWAYS:
                return this.horizontalMargin;
            case AUTO:
                return this.contentBounds.width() > this.viewportRect.width()
                        ? this.horizontalMargin
                        : 0;
            case NEVER:
                return 0;
        }

        return 0;
    }

    public int getVerticalMargin() {
        switch (this.verticalScrollMode) {
            case ALWAYS:
                return this.verticalMargin;
            case AUTO:
                return this.contentBounds.height() > this.viewportRect.height()
                        ? this.verticalMargin
                        : 0;
            case NEVER:
                return 0;
        }

        return 0;
    }

    public int getContentWidth() {
        return this.contentBounds.width();
    }

    public int getContentHeight() {
        return this.contentBounds.height();
    }

    /**
     * Viewport left relative to content left, clamped to 0..content width; thumb placement reads
     * it.
     */
    public int getHorizontalOffset() {
        return Math.max(
                0,
                Math.min(this.viewportRect.left - this.contentBounds.left, this.contentBounds.width()));
    }

    public int getVerticalOffset() {
        return Math.max(
                0,
                Math.min(this.viewportRect.top - this.contentBounds.top, this.contentBounds.height()));
    }

    /**
     * Largest left edge that keeps the viewport inside the content, never below
     * contentBounds.left. Example: content 0..2000 with a viewport 1080 wide gives 920; content
     * 0..500 gives 0.
     */
    public int getScrollMaxX() {
        return Math.max(
                this.contentBounds.left,
                this.contentBounds.right - this.viewportRect.width());
    }

    public int getScrollMaxY() {
        return Math.max(
                this.contentBounds.top,
                this.contentBounds.bottom - this.viewportRect.height());
    }

    /**
     * The bound getters widen the scroll range by the active margin; they are the limits for
     * clamping and over-scroll.
     */
    public int getLowerBoundX() {
        return this.contentBounds.left - this.getHorizontalMargin();
    }

    public int getLowerBoundY() {
        return this.contentBounds.top - this.getVerticalMargin();
    }

    public int getUpperBoundX() {
        return this.getScrollMaxX() + this.getHorizontalMargin();
    }

    public int getUpperBoundY() {
        return this.getScrollMaxY() + this.getVerticalMargin();
    }

    /**
     * Takes finger movement deltas: they are negated so the content moves with the finger, damped
     * by the edge factor when heading further into a margin, then clamped.
     */
    public void scrollBy(float velocityX, float velocityY) {
        float scrolledX = getHorizontalEdgeFactor(-velocityX)
                * (-velocityX);
        float scrolledY = this.getVerticalEdgeFactor(-velocityY)
                * (-velocityY);
        float newX = this.contentRect.left + scrolledX;
        float newY = this.contentRect.top + scrolledY;
        this.cancelAnimation();
        this.setPositionClamped(newX, newY);
    }

    /**
     * Negates and damps the velocities the same way as scrollBy, then settles within the content
     * range; settleTo receives null as its last callback.
     */
    public void flingBy(float touchX, float touchY, float velocityX, float velocityY, Runnable onFinished, Runnable onOverScrolled) {
        float scrolledX = getHorizontalEdgeFactor(-velocityX)
                * (-velocityX);
        float scrolledY = this.getVerticalEdgeFactor(-velocityY)
                * (-velocityY);
        this.settleTo(scrolledX, scrolledY, onFinished, null);
    }

    // Damping factor for movement past the content edge into the margin area.
    public final float getHorizontalEdgeFactor(float dir) {
        float lowerBound = this.getLowerBoundX();
        float upperBound = this.getUpperBoundX();
        float lowerContent = this.contentBounds.left;
        float upperContent = this.getScrollMaxX();
        float currentX = this.contentRect.left;
        // Moving further past the start edge: the factor is the share of margin still left, 1 at
        // the content edge falling to 0 at the margin end. Example: margin 100, edge 0, position
        // -25 gives 75 / 100 = 0.75, so a 20 px drag moves 15 px.
        if (Float.compare(currentX, lowerContent) <= 0
                && Float.compare(dir, 0.0F) < 0) {
            return Float.compare(lowerBound, this.contentBounds.left) != 0
                    && Float.compare(currentX, lowerBound) > 0
                    ? Math.abs((currentX - lowerBound)
                    / (lowerContent - lowerBound))
                    : 0.0F;
        } else if (Float.compare(currentX, upperContent) >= 0
                && Float.compare(dir, 0.0F) > 0) {
            return Float.compare(upperBound, this.contentBounds.right) != 0
                    && Float.compare(currentX, upperBound) < 0
                    ? Math.abs((currentX - upperBound)
                    / (upperContent - upperBound))
                    : 0.0F;
        } else {
            // A move back toward the content, or any move within it, is undamped.
            return 1.0F;
        }
    }

    /**
     * Same rule as getHorizontalEdgeFactor, on the vertical axis.
     */
    public final float getVerticalEdgeFactor(float dir) {
        float lowerBound = this.getLowerBoundY();
        float upperBound = this.getUpperBoundY();
        float lowerContent = this.contentBounds.top;
        float upperContent = this.getScrollMaxY();
        float currentY = this.contentRect.top;
        if (Float.compare(currentY, lowerContent) <= 0
                && Float.compare(dir, 0.0F) < 0) {
            return Float.compare(lowerBound, this.contentBounds.top) != 0
                    && Float.compare(currentY, lowerBound) > 0
                    ? Math.abs((currentY - lowerBound)
                    / (lowerContent - lowerBound))
                    : 0.0F;
        } else if (Float.compare(currentY, upperContent) >= 0
                && Float.compare(dir, 0.0F) > 0) {
            return Float.compare(upperBound, this.contentBounds.bottom) != 0
                    && Float.compare(currentY, upperBound) < 0
                    ? Math.abs((currentY - upperBound)
                    / (upperContent - upperBound))
                    : 0.0F;
        } else {
            return 1.0F;
        }
    }

    /**
     * destX and destY are offsets from the current viewport, not absolute positions; unless
     * ignoreBounds is set they are clamped so the target stays within the margin-extended bounds.
     * Example: viewport left 500 with bounds -100..1020 limits destX to -600..520.
     */
    public void animateToPosition(float destX, float destY, int velocity, boolean ignoreBounds, Runnable onFinished, Runnable onOverScrolled) {
        if (!ignoreBounds) {
            destX = Math.max(
                    (float) this.getLowerBoundX() - (float) this.viewportRect.left,
                    Math.min(
                            destX,
                            (float) this.getUpperBoundX() - (float) this.viewportRect.left));
            destY = Math.max(
                    (float) this.getLowerBoundY() - (float) this.viewportRect.top,
                    Math.min(
                            destY,
                            (float) this.getUpperBoundY() - (float) this.viewportRect.top));
        }

        int startX = this.viewportRect.left;
        int startY = this.viewportRect.top;
        int deltaX = Math.round(destX);
        int deltaY = Math.round(destY);
        // flingState 0 makes SettleRunnable take its time-based interpolation path.
        this.scroller.flingState = 0;
        // Both axes get the same third argument.
        this.scroller.xScroller.startScroll(startX, deltaX, velocity);
        this.scroller.yScroller.startScroll(startY, deltaY, velocity);
        // ignoreBounds becomes bounceBack, so an unbounded animation skips the spring-back at its
        // end.
        this.settleRunnable = new SettleRunnable(ignoreBounds, onFinished, onOverScrolled);
        this.hostView.post(this.settleRunnable);
    }

    /**
     * Passing true stops the parent from intercepting the rest of the gesture; the release passes
     * false. Does nothing when the host has no parent.
     */
    public static void setParentInterceptDisabled(ContentScroller obj, boolean allowedDescendants) {
        ViewParent viewParent = obj.hostView.getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(allowedDescendants);
        }

    }

    // Advances the scroller one frame per post until it finishes, then springs back into bounds.
    public class SettleRunnable implements Runnable {
        /**
         * When true, the spring-back step after the animation is skipped.
         */
        public final boolean bounceBack;
        public final Runnable onFinished;
        /**
         * Posted to the main handler when this runnable finds it is no longer the current one.
         */
        public final Runnable onCancelled;

        public SettleRunnable(boolean bounceBack, Runnable onFinished, Runnable onCancelled) {
            this.bounceBack = bounceBack;
            this.onFinished = onFinished;
            this.onCancelled = onCancelled;
        }

        @Override
        public void run() {
            // Replaced or cleared: stop without moving and without reposting.
            if (ContentScroller.this.settleRunnable != this) {
                if (this.onCancelled != null) {
                    MainThread.mainHandler.post(this.onCancelled);
                }

            } else {
                TwoAxisScroller scroller = ContentScroller.this.scroller;
                if (!scroller.isFinished()) {
                    // flingState 1 advances each unfinished axis on its own and finishes an axis
                    // once neither computeScrollOffset nor advanceState reports more work; other
                    // non-zero states advance nothing here.
                    if (scroller.flingState != 0) {
                        if (scroller.flingState == 1) {
                            if (!scroller.xScroller.finished
                                    && !scroller.xScroller.computeScrollOffset()
                                    && !scroller.xScroller.advanceState()) {
                                scroller.xScroller.finish();
                            }

                            if (!scroller.yScroller.finished
                                    && !scroller.yScroller.computeScrollOffset()
                                    && !scroller.yScroller.advanceState()) {
                                scroller.yScroller.finish();
                            }
                        }
                    } else {
                        // flingState 0: both axes follow the x axis's start time and duration,
                        // eased by the scroller's interpolator or by viscous fluid when none is
                        // set. Example: 125 ms into a 250 ms animation the raw fraction is 0.5
                        // before easing.
                        long elapsed = AnimationUtils.currentAnimationTimeMillis() - scroller.xScroller.startTime;
                        int duration = scroller.xScroller.duration;
                        if (elapsed < duration) {
                            float percent = (float) elapsed / duration;
                            if (scroller.interpolator == null) {
                                percent = ViscousFluid.viscousFluid(percent);
                            } else {
                                percent = scroller.interpolator.getInterpolation(percent);
                            }

                            scroller.xScroller.currPosition = scroller.xScroller.startPosition + Math.round((float) (scroller.xScroller.finalPosition - scroller.xScroller.startPosition) * percent);
                            scroller.yScroller.currPosition = scroller.yScroller.startPosition + Math.round((float) (scroller.yScroller.finalPosition - scroller.yScroller.startPosition) * percent);
                        } else {
                            // Once the duration has passed, both axes are finished together.
                            scroller.xScroller.finish();
                            scroller.yScroller.finish();
                        }
                    }
                }

                scroller = ContentScroller.this.scroller;
                // The position is applied on every run, including the last, so the final frame is
                // drawn.
                ContentScroller.this.setPosition(scroller.xScroller.currPosition, scroller.yScroller.currPosition);
                // Reposting keeps one frame per post until the scroller finishes.
                if (!ContentScroller.this.scroller.isFinished()) {
                    ContentScroller.this.hostView.post(this);
                } else {
                    // After a fling or settle, spring back into the content range rather than the
                    // margin range; while either axis needs it, the runnable reposts and
                    // onFinished waits.
                    if (!this.bounceBack) {
                        scroller = ContentScroller.this.scroller;
                        int startX = ContentScroller.this.viewportRect.left;
                        int startY = ContentScroller.this.viewportRect.top;
                        int minX = ContentScroller.this.contentBounds.left;
                        int maxX = ContentScroller.this.getScrollMaxX();
                        int minY = ContentScroller.this.contentBounds.top;
                        int maxY = ContentScroller.this.getScrollMaxY();
                        scroller.flingState = 1;
                        boolean overFlingX = scroller.xScroller.springBack(startX, minX, maxX);
                        boolean overFlingY = scroller.yScroller.springBack(startY, minY, maxY);
                        if (overFlingX || overFlingY) {
                            ContentScroller.this.hostView.post(this);
                            return;
                        }
                    }

                    // onFinished is posted rather than run directly, so it executes after the
                    // current frame's work.
                    if (this.onFinished != null) {
                        MainThread.mainHandler.post(this.onFinished);
                    }

                }
            }
        }
    }
}

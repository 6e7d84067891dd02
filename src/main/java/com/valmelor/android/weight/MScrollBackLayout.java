/*
 * A LinearLayout that lets its first child be dragged sideways with ViewDragHelper and, on
 * release, animates it back to its laid-out start or one full width to the right.
 * onInterceptTouchEvent and onTouchEvent route touches to the helper. onMeasure records the
 * child's width, onLayout records the start and end points, and computeScroll drives the settle
 * animation frame by frame. The drag callbacks set shouldClose once the child passes half its
 * width, report each new left edge through ScrollCallback.onScrolled, and call onFinish when the
 * child reaches a full width.
 */
package com.valmelor.android.weight;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.valmelor.android.common.ByteStringDecoder;

public class MScrollBackLayout extends LinearLayout {
    private String TAG = ByteStringDecoder.decode(new byte[] { }, new byte[] { });
    private ViewDragHelper dragHelper;
    /**
     * The only view the helper will capture; it is set to the first added child and reset to child
     * 0 after inflation.
     */
    View contentView;
    private int contentWidth;
    private Point startPos = new Point();
    private Point endPos = new Point();
    ScrollCallback callback;
    /**
     * Written on every horizontal position check during a drag and read once on release to choose
     * the settle target.
     */
    boolean shouldClose = false;

    public MScrollBackLayout(@NonNull Context context) {
        super(context);
        initDragHelper();
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View view, int pointerId) {
                // Touches on any other child never start a drag.
                return view == contentView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                Log.e(TAG, ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + left);
                Log.e(TAG, ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + dx);

                //从什么地方开始到哪里，这个函数会一直被调用
                //为什么不返回 left + dx，因为我们本来就没有更改 left的值，所以left就是我们想要的值
                if (left > contentWidth / 2) {
                    // For example, with contentWidth 1000, a left of 501 sets true and a left of
                    // 500 leaves false; dragging leftward never sets it.
                    shouldClose = true;

                } else {
                    shouldClose = false;
                }
                // Returning the proposed left unchanged lets the child follow the finger
                // horizontally without bounds.
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Fixing top at 0 cancels any vertical movement.
                return 0;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                super.onEdgeDragStarted(edgeFlags, pointerId);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                Log.e(TAG, ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + xvel);
                Log.e(TAG, ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + yvel);
                // Only the content view is settled; settleCapturedViewAt starts the animation, and
                // invalidate triggers computeScroll, which carries it on.
                if (releasedChild == contentView) {
                    if (shouldClose) {
                        dragHelper.settleCapturedViewAt(endPos.x, endPos.y);
                    } else {
                        dragHelper.settleCapturedViewAt(startPos.x, startPos.y);
                    }
                    invalidate();
                }
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                Log.e(TAG, ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + left
                        + ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + top);
                // Called on every position change, both from the finger and from settling frames,
                // so listeners get each intermediate left.
                if (callback != null) {
                    callback.onScrolled(left);
                }
                // Fires on each change at or beyond contentWidth, including while the finger drags
                // past it, so onFinish can be called more than once per gesture.
                if (left >= contentWidth) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

            }
        });
        // Bottom-edge tracking only produces onEdgeDragStarted events; ordinary drags still begin
        // through tryCaptureView.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag starts and then takes the touch stream from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the final up.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Keeps the first child, so children added later never replace the drag target.
        if (contentView == null) {
            contentView = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            startPos.x = contentView.getLeft();
            startPos.y = contentView.getTop();
            // The end point is one width to the right on the same top; with left 0 and width 1080
            // it is (1080, 0), which equals contentWidth, so onFinish fires when the close settle
            // ends.
            endPos.x = contentView.getLeft() + contentView.getWidth();
            endPos.y = contentView.getTop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null) {
            // The measured width sets both the half-width close threshold and the finish limit.
            contentWidth = contentView.getMeasuredWidth();
        }
        Log.e(TAG, ByteStringDecoder.decode(new byte[] { }, new byte[] { }) + contentWidth);
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one step and redraws until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * 接口
     */
    public interface ScrollCallback {
        void onFinish();

        void onScrolled(int x);
    }

    /**
     * Passing null removes the listener; every call site checks for null before calling it.
     */
    public void setCallback(ScrollCallback callBack) {
        this.callback = callBack;
    }

    public ScrollCallback getCallback() {
        return callback;
    }

    public MScrollBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each constructor creates the helper, so touch handling works whichever one inflation or
        // code uses.
        initDragHelper();
    }

    public MScrollBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

}

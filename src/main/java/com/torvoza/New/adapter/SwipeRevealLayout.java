/*
 * A two-layer row that the user can swipe open. onMeasure sizes the row to its largest child.
 * onLayout pins the actions child to the right edge and lays the front child over the full width,
 * shifting it by the current state. onInterceptTouchEvent and onTouchEvent share handleTouch,
 * which drags the front layer horizontally and snaps it open or shut on release. setOpened updates
 * the state and notifies the listener only when the state actually changes. With any number of
 * children other than two, layout and dragging do nothing.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that swipes open to the left. The first child is the action layer (delete, re-edit)
 * laid out at the right edge; the second child is the front layer that covers it and slides away.
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * Fires only when the opened flag actually changes, whether from a drag or from a call to open
     * or close.
     */
    interface OnStateChangeListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    /**
     * Distance in pixels a finger must travel sideways before the move counts as a swipe rather
     * than a tap.
     */
    private final int touchSlop;
    /**
     * downOffset records the front layer's translation at touch-down, so a drag on an already open
     * row continues from its open position.
     */
    private float downX, downY, downOffset;
    private boolean dragging;
    private boolean opened;
    private OnStateChangeListener listener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Package-private: set by ViewBinderHelper.bind, which removes the listener while it restores
     * the state so that restoring stays silent.
     */
    void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    private View actions() {
        return getChildAt(0);
    }

    private View front() {
        return getChildAt(1);
    }

    /**
     * opened is updated even when the children are not present yet; onLayout applies the stored
     * state once the row is laid out.
     */
    private void setOpened(boolean open, boolean animation) {
        boolean changed = opened != open;
        opened = open;
        if (getChildCount() == 2) {
            // Example: with actions 160 px wide, opening moves the front layer to -160 and closing
            // moves it back to 0.
            float target = open ? -actions().getWidth() : 0;
            if (animation) {
                front().animate().translationX(target).setDuration(150).start();
            } else {
                // Any running animation is cancelled first, or it would go on and overwrite the
                // translation set on the next line.
                front().animate().cancel();
                front().setTranslationX(target);
            }
        }
        if (changed && listener != null) {
            listener.onStateChanged(this, open);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The size is the largest child's measured width and height, passed through resolveSize so
        // the parent's exact or at-most limits still apply.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != 2) {
            return;
        }
        int width = r - l, height = b - t;
        View actions = actions();
        // The actions child uses its measured width, so it should be narrower than the row; only
        // the part the front layer slides off becomes visible.
        actions.layout(width - actions.getMeasuredWidth(), 0, width, height);
        front().layout(0, 0, width, height);
        // Layout runs again after measuring or resizing, so the translation is reapplied from
        // opened. Until the row is first laid out, getWidth is 0, so opening beforehand moves the
        // front layer by 0; this line then uses the measured width instead.
        front().setTranslationX(opened ? -actions.getMeasuredWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until a horizontal drag starts this returns false, so taps reach the children. Once
        // dragging is true, this layout takes over the rest of the gesture.
        handleTouch(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Returning true keeps ACTION_MOVE and ACTION_UP coming to this layout when no child
        // handled ACTION_DOWN.
        return true;
    }

    private void handleTouch(MotionEvent ev) {
        if (getChildCount() != 2) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = front().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe starts only when the sideways move exceeds touchSlop and is larger than
                // the vertical move. Example: with slop 8, dx = -20 and dy = 5 start a drag, while
                // dx = -20 and dy = 30 leave the gesture to a scrolling parent.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the enclosing list from intercepting, so it cannot take the gesture
                    // over as a scroll once the swipe has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // The translation is clamped to the range from -actionsWidth to 0. Example:
                    // with actions 160 wide, downOffset -160 and dx +40, the layer moves to -120;
                    // dx -50 would give -210, which is clamped to -160.
                    front().setTranslationX(Math.max(-actions().getWidth(), Math.min(0, downOffset + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps open if the layer is past half the actions width. Example: with width
                    // 160 the threshold is -80, so releasing at -90 opens the row and releasing at
                    // -70 closes it.
                    setOpened(front().getTranslationX() < -actions().getWidth() / 2f, true);
                }
                // Reset here so the next gesture's taps are not intercepted.
                dragging = false;
                break;
        }
    }
}

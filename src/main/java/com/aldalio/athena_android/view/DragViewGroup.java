/*
 * Moves itself inside its parent as a finger drags it. It takes every touch away from its
 * children, measures how far the finger has moved in raw screen coordinates and lays itself out
 * again by that offset. A touch that never passes the slop counts as a click.
 */
package com.aldalio.athena_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A frame the user can drag around its parent with a finger; a tap without moving is a click. */
public class DragViewGroup extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means children never receive touches; all input goes to
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, and
                // that would shift view-local ones.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The slop is checked against dx plus dy: with a slop of 8, dx 5 and dy 4 add up
                // to 9, which starts the drag.
                if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int left = (int) (getLeft() + dx);
                    int top = (int) (getTop() + dy);
                    if (getParent() instanceof android.view.View) {
                        android.view.View p = (android.view.View) getParent();
                        // Keeps the frame inside the parent. If the parent is smaller than the
                        // frame, the outer max pins it to 0.
                        left = Math.max(0, Math.min(left, p.getWidth() - getWidth()));
                        top = Math.max(0, Math.min(top, p.getHeight() - getHeight()));
                    }
                    layout(left, top, left + getWidth(), top + getHeight());
                    // Resets the start to the current point, so the next move adds only the new
                    // movement.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after a drag does not count as a click.
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

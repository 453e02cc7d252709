/*
 * A GL surface that follows the finger. The down point is stored, and each move shifts the view by
 * the offset from that point using layout(). isDrag is static and shared by every instance, so
 * clearing it stops dragging on all of them at once.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanberio.opengles.GLFrameSurface;

/**
 * Student video surface that can be dragged while the static isDrag flag is set (like RemoteView).
 */
public class StudentView extends GLFrameSurface {
    public static boolean isDrag = true;
    private float downX;
    private float downY;

    public StudentView(Context context) {
        super(context);
    }

    public StudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent class always sees the event first, even when dragging is off.
        super.onTouchEvent(event);
        if (!isDrag) {
            // Returning false with isDrag off declines the gesture, so the rest of that gesture
            // goes to the parents.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured in view coordinates, and the view has moved with the
                // finger, so the same down point stays valid. For example, down at (10,10) and a
                // move to (25,10) shift the view 15 px right; the next move is again measured
                // against (10,10).
                int dx = (int) (event.getX() - downX);
                int dy = (int) (event.getY() - downY);
                if (dx != 0 || dy != 0) {
                    // layout() moves the view only until its parent next lays out, which puts it
                    // back where its layout params say.
                    layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return true;
    }
}

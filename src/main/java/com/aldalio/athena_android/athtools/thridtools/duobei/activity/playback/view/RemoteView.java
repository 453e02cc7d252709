/*
 * Draggable GL frame surface with the same touch handling as the playback view, governed by its
 * own static isDrag flag shared across RemoteView instances. The superclass sees each event first.
 * Down records the local press point and time, move relocates the view by the finger's offset from
 * that point, release sets the enabled state from the press duration, and cancel clears the
 * pressed state.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.opengles.GLFrameSurface;

public class RemoteView extends GLFrameSurface {
    /**
     * Local press point. A drag keeps it fixed because each layout call moves the view along with
     * the finger.
     */
    private float downX;
    private float downY;
    private long downTime;
    /**
     * 可拖拽
     */
    public static boolean isDrag = true;

    public RemoteView(Context context) {
        super(context);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float x, y;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - 25;
        if (isDrag && event.getAction() == MotionEvent.ACTION_DOWN) {
            setEnabled(true);
        }
        super.onTouchEvent(event);
        if (isDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:

                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    // 判断是否是拖动操作
                    if (moveX != 0 && moveY != 0) {

                        int l = (int) (getLeft() + moveX);
                        int r = (int) (getRight() + moveX);
                        int t = (int) (getTop() + moveY);
                        int b = (int) (getBottom() + moveY);
                        layout(l, t, r, b);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    long currentTime = System.currentTimeMillis() - downTime;
                    // Under 250 ms counts as a tap and leaves the view enabled. A longer hold
                    // disables it until the next down event re-enables it.
                    if (System.currentTimeMillis() - downTime < 250) {
                        Log.e("playonline", "点击");
                        setEnabled(true);
                    } else {
                        Log.e("playonline", "点击--" + currentTime);
                        setEnabled(false);
                    }
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }

            return true;

        } else {
            return false;
        }
    }

}

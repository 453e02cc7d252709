/*
 * Makes a live player view draggable. Touch-down records where and when the press began, and each
 * move shifts the view by the finger's offset from that point. On release, a press shorter than
 * 250 ms leaves the view enabled, and a longer one disables it.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.widget.LivePlayerView;

public class DrawLive extends LivePlayerView {
    private String TAG = "PlayView";

    public DrawLive(Context context) {
        super(context);
    }

    public DrawLive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        // Stores raw screen coordinates in the fields x and y, with y raised by 25 pixels. This
        // method never reads those fields back.
        y = event.getRawY() - 25;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Enabling before super.onTouchEvent lets the parent handle a new press even after a
            // long press disabled the view.
            setEnabled(true);
        }
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // drag the view by the offset from the touch-down point
                float X = event.getX() - downX;
                float y = event.getY() - downY;
                Log.e(TAG, X + "-------" + y);
                // Because layout moves the view, the next getX is measured from its new position,
                // so the offset stays relative to the grab point instead of accumulating. The view
                // moves only when both offsets are nonzero.
                if (X != 0 && y != 0) {
                    int l = (int) (getLeft() + X);
                    int r = (int) (getRight() + X);
                    int t = (int) (getTop() + y);
                    int b = (int) (getBottom() + y);
                    layout(l, t, r, b);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            case MotionEvent.ACTION_UP:
                // a short press counts as a click
                long diff = System.currentTimeMillis() - downTime;
                // For example, 300 ms between down and up disables the view, while 200 ms enables
                // it.
                if (System.currentTimeMillis() - downTime < 250) {
                    Log.e("playonline", "点击");
                    setEnabled(true);
                } else {
                    Log.e("playonline", "点击--" + diff);
                    setEnabled(false);
                }
                setPressed(false);
                break;
        }
        // Returning true consumes every event, so the whole gesture keeps coming to this view.
        return true;
    }

    public static boolean isDrag = true;
    private float downX;
    private float downY;
    private long downTime;
    float x;
    float y;

}

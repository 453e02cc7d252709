/*
 * GL frame surface that can be dragged inside its parent while the static isDrag flag, shared by
 * every PlayView, is on. Each touch passes through the superclass first. The down event stores the
 * local press point and time, move events shift the view's layout bounds by the finger's offset
 * from that point, and release enables the view when the press lasted under 250 ms and disables it
 * otherwise.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.opengles.GLFrameSurface;

public class PlayView extends GLFrameSurface {

    private String TAG="PlayView";
    private float downX;
    private float downY;
    private long downTime;  // 按下时间，用来判断点击或滑动
    /**
     * 可拖拽
     */
    public static boolean isDrag = true;

    public PlayView(Context context) {
        super(context);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    float x, y;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - 25;
        // Re-enabling on down, before super sees the event, means a previous long hold that left
        // the view disabled does not carry into the handling of this new gesture.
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
                    Log.e(TAG, moveX+"-------" + moveY);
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
                    long currentTm = System.currentTimeMillis();
                    long currentTime = currentTm - downTime;
                    // A release 180 ms after the press enables the view; a release after 400 ms
                    // disables it.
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

            // Returning true claims the whole gesture, so later move and up events reach this
            // view. Returning false when isDrag is off lets them go elsewhere.
            return true;

        } else {
            return false;
        }
    }

}

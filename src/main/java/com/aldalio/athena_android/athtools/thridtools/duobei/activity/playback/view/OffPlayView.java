/*
 * Player view that the user can drag around its parent with one finger while the static isDrag
 * switch is on. onTouchEvent hands every event to the base player first. It then records the press
 * point and time on down, shifts the view's bounds by the finger's offset on each move, and on
 * release enables the view after a short tap or disables it after a longer hold. With isDrag off
 * the view returns false and declines the gesture.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.widget.offplayer_base.PlayerView;

public class OffPlayView extends PlayerView {
    private String TAG="PlayView";
    private float downX;
    private float downY;
    private long downTime;  // 按下时间，用来判断点击或滑动
    /**
     * 可拖拽
     */
    public static boolean isDrag = true;

    public OffPlayView(Context context) {
        super(context);
    }

    public OffPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OffPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    float x, y;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - 25;
        // The superclass handles each event before the drag logic, whatever isDrag is, so its own
        // touch behaviour runs alongside the drag.
        super.onTouchEvent(event);
        if (isDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:

                    // The offset is measured against the press point. Pressed at local (40, 30)
                    // and now at (50, 35) gives (10, 5), so left and right grow by 10 and top and
                    // bottom by 5. After layout the finger is back at (40, 30) locally, so the
                    // next move measures a fresh step without downX and downY being updated.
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

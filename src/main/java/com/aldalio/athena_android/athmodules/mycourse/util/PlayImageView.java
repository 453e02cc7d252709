/*
 * An ImageView the user can drag around its parent while the static isDrag flag is true. On each
 * touch it records the raw position and lets ImageView handle the event. On a down event it then
 * remembers the touch point and time; on a move it shifts its layout by the finger's offset; on an
 * up event it enables itself only if the gesture lasted under 250 ms.
 */
package com.aldalio.athena_android.athmodules.mycourse.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PlayImageView extends ImageView {

    public PlayImageView(Context context) {
        super(context);
    }

    public PlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;
    private long downTime;
    float x;
    float y;
    private String TAG = "PlayView";

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshed on every event, even when isDrag is false; y is the raw screen Y minus 25
        // pixels.
        x = event.getRawX();
        y = event.getRawY()-25;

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
                    Log.e(TAG, moveX + "-------" + moveY);
                    // getX and getY are relative to the view, and the view moves with the finger,
                    // so the delta stays the offset from the down point. A move where either delta
                    // is exactly 0 leaves the view where it is.
                    if (moveX != 0 && moveY != 0) {
                        int l = (int) (getLeft() + moveX);
                        int r = (int) (getRight() + moveX);
                        int t = (int) (getTop() + moveY);
                        int b = (int) (getBottom() + moveY);
                        layout(l, t, r, b);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    long time = System.currentTimeMillis() - downTime;
                    // A gesture under 250 ms enables the view. A longer one, such as a drag,
                    // disables it until a later short tap enables it again.
                    if (System.currentTimeMillis() - downTime < 250) {
                        Log.e("playonline","点击");
                        this.setEnabled(true);
                    } else {
                        Log.e("playonline","点击--"+time);
                        this.setEnabled(false);
                    }

                    setPressed(false);// 设置不被选中
                    break;

                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);// 设置不被选中
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static, so one switch covers every instance. When it is false, onTouchEvent returns false,
     * so after a down event this view receives no more events from that gesture.
     */
    public static boolean isDrag = true;
}

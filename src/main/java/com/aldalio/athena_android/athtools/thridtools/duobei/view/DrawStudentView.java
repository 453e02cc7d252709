/*
 * A player view that the user can drag around its parent with one finger while the shared static
 * flag isDrag is true. Every touch event is first passed to PlayerView. After that, a down event
 * records the touch point and time, a move event shifts the view by the finger's offset from that
 * point, and an up event enables or disables the view depending on how long the press lasted.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.widget.offplayer_base.PlayerView;

public class DrawStudentView extends PlayerView {

    private long           downTime;
    private float          downX;
    private float          downY;
    /**
     * Static, so changing it affects every instance at once; when false, onTouchEvent returns
     * false and the view stops getting the rest of the gesture after the down event.
     */
    public static boolean isDrag = true;
     /**
      * Raw screen coordinates of the latest event, with y lowered by 25 pixels; they are set on
      * every event but not read within this class.
      */
     float x;
     float y;
    public DrawStudentView(Context context) {
        super(context);
    }
    public DrawStudentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - 25;
        super.onTouchEvent(event);
        if(isDrag){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = event.getY() - downY;
                    float moveX = event.getX() - downX;
                    // getX and getY are relative to the view, which moves with the finger, so the
                    // offset keeps being measured from the original down point. For example, down
                    // at (10,10) and a move to (30,25) shifts the view 20 right and 15 down. A
                    // move with zero change on either axis is skipped.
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
                    // A press shorter than 250 ms leaves the view enabled; a longer one, such as a
                    // drag, disables it.
                    if (System.currentTimeMillis() - downTime < 250) {
                        Log.e("playonline", "点击");
                        setEnabled(true);
                    } else {
                        Log.e("playonline", "点击--" + time);
                        setEnabled(false);
                    }
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }
            return true;
        }else{
           return false;
        }
    }
}

/*
 * Makes a RelativeLayout movable by touch. Each move lays it out again, shifted by the finger's
 * offset from where it went down. On release it is enabled after a press under 250 ms and disabled
 * after a longer one. A static switch shared by every instance turns this off.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 自定义的小窗口使它可以移动
 */
public class DeagView extends RelativeLayout {
    public DeagView(Context context) {
        super(context);
    }

    public DeagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;
    private long downTime;
    /**
     * Because this is static, one assignment switches dragging on or off for all instances.
     */
    public static boolean isDrag = true;
    private String TAG = "PlayView";

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - 25;
        super.onTouchEvent(event);

        // The superclass has already handled the event. A false return on ACTION_DOWN stops the
        // rest of that gesture from reaching this view.
        if (!isDrag)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                float offsetX = currentX - downX;
                float offsetY = currentY - downY;
                Log.e(TAG, offsetX + "-------" + offsetY);
                // A purely horizontal or purely vertical offset, such as (4, 0), leaves the layout
                // unchanged.
                if (offsetX != 0 && offsetY != 0) {
                    int newLeft = (int) (getLeft() + offsetX);
                    int newRight = (int) (getRight() + offsetX);
                    int newTop = (int) (getTop() + offsetY);
                    int newBottom = (int) (getBottom() + offsetY);
                    layout(newLeft, newTop, newRight, newBottom);
                }

                break;
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis() - downTime;
                // A 100 ms tap enables the view, and a 300 ms hold disables it.
                if (System.currentTimeMillis() - downTime < 250) { //当按下和抬起之间差距很小时，触发事件
                    //执行单击事件处理
                    Log.e("playonline", "点击");
                    setEnabled(true);
                } else {
                    Log.e("playonline", "点击--" + time);
                    setEnabled(false);
                }
                //收放ACTION_UP事件后，将ispressed设置为false
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Consuming every event keeps the whole gesture coming here.
        return true;
    }

    float x;
    float y;
}

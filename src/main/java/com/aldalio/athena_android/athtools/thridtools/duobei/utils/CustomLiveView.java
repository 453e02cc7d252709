/*
 * Extends the live player view so a finger can drag it around its parent. On each move it lays the
 * view out again at shifted bounds. On release, a press under 250 ms enables the view and a longer
 * one disables it. A static switch turns all of this off.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.widget.LivePlayerView;

/**
 * 自定义的播放view
 */
public class CustomLiveView extends LivePlayerView {
    public CustomLiveView(Context context) {
        super(context);
    }

    public CustomLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;
    private long downTime;
    /**
     * This is static, so setting it to false stops dragging for every instance at once.
     */
    public static boolean isDrag = true;
    private String TAG = "PlayView";

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - 25;
        super.onTouchEvent(event);

        // The superclass has already seen the event. Returning false on ACTION_DOWN means Android
        // sends no further events of that gesture here.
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
                // Both axes must change. An offset of (5, 0) moves nothing, while (5, 2) shifts
                // every edge 5 right and 2 down.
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
                // Example: a 180 ms press enables the view, and a 400 ms press disables it.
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
        return true;
    }

    /**
     * Last raw screen position, with Y shifted up by 25 pixels, written on every touch.
     */
    float x;
    float y;
}

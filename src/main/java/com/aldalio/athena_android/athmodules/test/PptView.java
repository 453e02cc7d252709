/*
 * Makes the playback player view draggable by touch while the static isDrag flag is true. On a
 * down event the view records the touch point and time. Each move shifts the view's layout by the
 * offset from that point. On the up event the view is enabled after a press shorter than 250ms and
 * disabled after a longer one. The superclass always receives the event first. When isDrag is
 * false, the event is reported as not handled.
 */
package com.aldalio.athena_android.athmodules.test;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanberio.widget.PlaybackPlayerView;

public class PptView extends PlaybackPlayerView {

    private String TAG = "PlayView";
    private long downTime;

    public PptView(Context context) {
        super(context);
    }

    public PptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    float x;
    float y;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取到手指处的横坐标和纵坐标，并不带状态栏高度，所以y值需要减去状态栏高度
        x = event.getRawX();
        // A fixed 25px is subtracted to account for the status bar, whatever its real height.
        y = event.getRawY() - 25;//状态栏高度
        super.onTouchEvent(event);
        if (isDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取到手指处的横坐标和纵坐标
                    downX = event.getX();
                    downY = event.getY();

                    downTime = System.currentTimeMillis();

                    break;
                case MotionEvent.ACTION_MOVE:
                    // 计算偏移量，刷新视图
                    float offsetX = event.getX() - downX;
                    float offsetY = event.getY() - downY;
                    Log.e(TAG, offsetX + "-------" + offsetY);
                    // Both offsets must be nonzero, so a move that is purely horizontal or purely
                    // vertical does not move the view.
                    if (offsetX != 0 && offsetY != 0) {
                        layout((int) (getLeft() + offsetX), (int) (getTop() + offsetY), (int) (getRight() + offsetX), (int) (getBottom() + offsetY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    long elapsed = System.currentTimeMillis() - downTime;
                    //用了不到250ms---短暂的点击一下屏幕
                    if (System.currentTimeMillis() - downTime < 250) {
                        //处理点击事件
                        Log.e("playonline", "点击");
                        setEnabled(true);
                    } else {
                        //处理长按事件
                        Log.e("playonline", "点击--"+elapsed);
                        setEnabled(false);

                    }
                    setPressed(false);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // 取消UI一些特殊的显示效果
                    setPressed(false);
                    break;
            }

            return true;
        }

        return false;
    }

    private float downX;
    private float downY;
    /**
     * The flag is static, so changing it affects every instance at once.
     */
    public static boolean isDrag = true;
}

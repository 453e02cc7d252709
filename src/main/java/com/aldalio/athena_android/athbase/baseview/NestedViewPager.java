/*
 * A ViewPager that decides, touch by touch, whether its scrolling parent may take over the
 * gesture. Mostly sideways drags stay with the pager, and mostly vertical drags go back to the
 * parent.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在可滚动布局里的 ViewPager：横向滑动时不让父布局拦截
 */
public class NestedViewPager extends ViewPager {

    private float downX;
    private float downY;

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The touch is claimed at once, before the direction is known, so the parent
                // cannot take the gesture early.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as sideways when its x distance from the down point is larger than
                // its y distance. Only then does the pager keep the claim.
                boolean horizontal = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            default:
                // Any other action, such as up or cancel, hands interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

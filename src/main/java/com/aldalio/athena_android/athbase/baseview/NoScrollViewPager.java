/*
 * A ViewPager whose swiping can be switched off. While noScroll is true it neither takes nor
 * handles touches, so pages change only through code.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指滑动翻页的 ViewPager（setNoScroll(true) 后只能用 setCurrentItem 翻页）
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While blocked, touches are reported as not handled, so the pager does not move.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While blocked, the pager never intercepts, so its pages' own views still get their
        // touches.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}

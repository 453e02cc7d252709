package com.aldalio.athena_android.athmodules.xy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Outer scroll view of the teacher detail screen (header above a pager of lists). It takes the
 * touch only while intercepting is on (setInterceptTouchEvent) and the page in front does not
 * want the touch itself (DetailScrollStateListener.isChildTouchEvent).
 */
public class DetailScrollView extends ObservableScrollView {
    private boolean interceptTouchEvent = true;
    private DetailScrollStateListener detailScrollStateListener;

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    public void setDetailScrollStateListener(DetailScrollStateListener detailScrollStateListener) {
        this.detailScrollStateListener = detailScrollStateListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (detailScrollStateListener != null && detailScrollStateListener.isChildTouchEvent()) {
            return false;
        }
        return interceptTouchEvent && super.onInterceptTouchEvent(ev);
    }
}

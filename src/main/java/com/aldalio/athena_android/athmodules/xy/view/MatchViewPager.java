package com.aldalio.athena_android.athmodules.xy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * ViewPager inside a scroll view that is as tall as the scroll view's viewport, so its pages fill
 * the screen once the header above has scrolled away. getHeightOffset() is the screen y of the
 * viewport's top: when the pager's top reaches it, the pager is pinned.
 */
public class MatchViewPager extends ViewPager {

    public MatchViewPager(Context context) {
        super(context);
    }

    public MatchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ScrollView scrollView = findScrollView();
        if (scrollView != null && scrollView.getHeight() > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(scrollView.getHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getHeightOffset() {
        ScrollView scrollView = findScrollView();
        if (scrollView == null) {
            return 0;
        }
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        return location[1];
    }

    private ScrollView findScrollView() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}

package com.aldalio.athena_android.athmodules.mine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalio.athena_android.athbase.baseview.NoScrollViewPager;

/**
 * ViewPager whose finger swiping can be switched off (setSlide(false)); pages then change only
 * through setCurrentItem. The same pager as NoScrollViewPager, under the name the screens use.
 */
public class ViewPagerSlide extends NoScrollViewPager {

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        setNoScroll(!slide);
    }
}

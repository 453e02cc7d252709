// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry serves: hands on to the design library's
// TabLayout (tabs, selection, setupWithViewPager, listener, custom views); setxTabDisplayNum makes each tab a
// share of the width, so that that many tabs fill it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends TabLayout {
    private int displayNum;
    private final List<BaseOnTabSelectedListener> appListeners = new ArrayList<>();
    private boolean settingUp;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A tab of an XTabLayout; every tab the layout makes is one. */
    public static class Tab extends TabLayout.Tab {
        @Override
        public Tab setText(CharSequence text) {
            super.setText(text);
            return this;
        }
    }

    public interface OnTabSelectedListener extends TabLayout.BaseOnTabSelectedListener<Tab> {
        @Override
        void onTabSelected(Tab tab);

        @Override
        void onTabUnselected(Tab tab);

        @Override
        void onTabReselected(Tab tab);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @Override
    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        super.addOnTabSelectedListener(listener);
        if (!settingUp) appListeners.add(listener);
    }

    @Override
    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        super.removeOnTabSelectedListener(listener);
        appListeners.remove(listener);
    }

    /**
     * The tabs made from the pager's pages are selected before the app gives them their custom views, so the
     * app's own listeners hear of selections only from the end of the set-up on.
     */
    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        for (BaseOnTabSelectedListener l : appListeners) super.removeOnTabSelectedListener(l);
        settingUp = true;
        try {
            super.setupWithViewPager(viewPager, autoRefresh);
        } finally {
            settingUp = false;
            for (BaseOnTabSelectedListener l : appListeners) super.addOnTabSelectedListener(l);
        }
    }

    public void setxTabDisplayNum(int num) {
        displayNum = num;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (displayNum > 0 && width > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup strip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                tabView.setMinimumWidth(width / displayNum);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * ViewPager page-change listener whose three callbacks do nothing, so a subclass can override just
 * the ones it needs.
 */
package com.aldalio.athena_android.view.listener;

import android.support.v4.view.ViewPager;

public class CustomPagerChandeListender implements ViewPager.OnPageChangeListener{
   
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }
}

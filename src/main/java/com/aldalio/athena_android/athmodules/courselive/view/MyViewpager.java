/*
 * Adds nothing to ViewPager; the two constructors allow creation from code and from XML layouts,
 * and it behaves exactly like the base class.
 */
package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** ViewPager of the point and question pagers. */
public class MyViewpager extends ViewPager {

    public MyViewpager(Context context) {
        super(context);
    }

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

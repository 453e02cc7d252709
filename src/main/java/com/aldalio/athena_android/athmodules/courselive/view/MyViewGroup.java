package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.FlowLayout;

/**
 * Flow layout: lays its children out left to right and wraps to a new row when a child no longer
 * fits (attribute chips, tags, post text pieces). It is FlowLayout with a smaller gap.
 */
public class MyViewGroup extends FlowLayout {
    private static final int SPACING = 10;

    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int spacing() {
        return SPACING;
    }
}

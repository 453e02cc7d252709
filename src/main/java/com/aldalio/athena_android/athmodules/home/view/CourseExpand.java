package com.aldalio.athena_android.athmodules.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView that takes the height of all its rows, for use inside a scrolling page. */
public class CourseExpand extends ExpandableListView {

    public CourseExpand(Context context) {
        super(context);
    }

    public CourseExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseExpand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

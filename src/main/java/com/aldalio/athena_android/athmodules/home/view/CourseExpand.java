package com.aldalio.athena_android.athmodules.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aldalio.athena_android.athmodules.courselive.view.MyExpanableListView;

/** An ExpandableListView that takes the height of all its rows, for use inside a scrolling page (MyExpanableListView under this name). */
public class CourseExpand extends MyExpanableListView {

    public CourseExpand(Context context) {
        super(context);
    }

    public CourseExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

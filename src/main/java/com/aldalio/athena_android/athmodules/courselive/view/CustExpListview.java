package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ExpandableListView nested in an outline row: it measures itself as tall as all its rows, so the
 * outer list scrolls instead of it (MyExpanableListView under this name).
 */
public class CustExpListview extends MyExpanableListView {

    public CustExpListview(Context context) {
        super(context);
    }

    public CustExpListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

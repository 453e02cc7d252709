/*
 * Hands every constructor argument unchanged to HomeListView's matching constructor and adds no
 * behaviour of its own.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在滚动布局里的列表：按全部内容的高度测量，自身不滚动（即 HomeListView）
 */
public class NestedListView extends HomeListView {

    public NestedListView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one used when the view is inflated from a layout file.
     */
    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

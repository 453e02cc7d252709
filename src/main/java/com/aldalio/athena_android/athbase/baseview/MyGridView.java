/*
 * A GridView that measures tall enough for all its cells instead of scrolling itself, using the
 * same height spec as HomeListView, for use inside a scrolling parent.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动布局里的网格：按全部内容的高度测量，自身不滚动
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is replaced so every row of cells is laid out.
        super.onMeasure(widthMeasureSpec, HomeListView.expandSpec());
    }
}

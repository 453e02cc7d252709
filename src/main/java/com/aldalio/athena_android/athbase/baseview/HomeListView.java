/*
 * A ListView that measures tall enough for all its rows instead of scrolling itself, for use
 * inside a scrolling parent. MyGridView shares its height spec.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动布局里的列表：按全部内容的高度测量，自身不滚动
 */
public class HomeListView extends ListView {

    public HomeListView(Context context) {
        super(context);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is thrown away, so the list lays out every row.
        super.onMeasure(widthMeasureSpec, expandSpec());
    }

    /** 能容下全部内容的高度（MyGridView 也用） */
    static int expandSpec() {
        // Sizes in a MeasureSpec get only 30 bits, because the top two bits hold the mode.
        // Shifting right by 2 gives the largest size that fits, and AT_MOST lets the view take as
        // much of it as its content needs.
        return MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    }
}

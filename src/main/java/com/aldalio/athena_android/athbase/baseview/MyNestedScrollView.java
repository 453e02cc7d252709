/*
 * A NestedScrollView with no behaviour of its own, only the standard constructors. It exists as a
 * separate type that layouts and callers can refer to.
 */
package com.aldalio.athena_android.athbase.baseview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 题目内容的滚动区域（调用方调整它的高度、处理触摸）
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

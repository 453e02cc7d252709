package com.aldalio.athena_android.athmodules.home.view;

import android.view.View;

/**
 * 用于判断设置悬浮布局接口
 */
public interface StickyView {
    /**
     * 判断布局是否为悬停布局
     * <p>
     * 当整个view内部有比较复杂的情况需要处理的想直接在item内部添加标签的时候要去使用的方法
     */
    boolean isStickyView(View view);

    /**
     * 判断是否是组内第一个Item
     *
     * @return int -1 普通布局
     * 1 组内第一个条目
     * 0 组内其他条目
     */
    int getStickViewType();
}

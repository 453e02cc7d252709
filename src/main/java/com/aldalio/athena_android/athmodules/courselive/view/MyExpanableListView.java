/*
 * An ExpandableListView that measures at the full height of its rows and scrolls smoothly to a
 * child given by group and child index.
 */
package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpanableListView extends ExpandableListView {
    private NestedScrollingChildHelper mScrollingChildHelper;
    //屏幕中item的数量
    private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 99;


    public MyExpanableListView(Context context) {
        super(context);
    }

    public MyExpanableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The second measure passes AT_MOST with a very large bound, so the list measures all of
        // its rows and takes their total height instead of a bounded height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重新设置listview 的测量规则
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }


    /**
     * Converts the group and child index into a flat list position. Each earlier group adds one
     * row for its header, plus its child count if expanded. For example, with group 0 expanded
     * with 3 children and group 1 collapsed, group 2 gives 1+3+1=5, and the extra 1 gives 6, the
     * index of that group's first child.
     */
    public void scroll(int groupPosition, int childPosition) {
        // 计算该分组在列表中的位置
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position++;
            if (isGroupExpanded(i)) {
                position += getExpandableListAdapter().getChildrenCount(i);
            }
        }

        position += 1;//加上分组头本身

        super.smoothScrollToPosition(position + childPosition);
    }
}

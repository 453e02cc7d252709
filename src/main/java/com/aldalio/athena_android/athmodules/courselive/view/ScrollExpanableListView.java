/*
 * An ExpandableListView with two ways to move to a child row: an instant jump by group and child
 * index, or a smooth scroll to a flat position.
 */
package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ScrollExpanableListView extends ExpandableListView {

    private NestedScrollingChildHelper mScrollingChildHelper;
    //屏幕中item的数量
    private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 99;

    public ScrollExpanableListView(Context context) {
        super(context);
    }

    public ScrollExpanableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the same flat-position count as a header plus an expanded child count per earlier
     * group, then adds one to step past this group's header.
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

        // setSelection jumps straight to the row with no animation.
        super.setSelection(position + childPosition);
    }

    /**
     * childPosition is used directly as a flat list index, and groupPosition does not affect the
     * result.
     */
    public void scroll2(int groupPosition, int childPosition) {
        super.smoothScrollToPosition(childPosition);
    }

}

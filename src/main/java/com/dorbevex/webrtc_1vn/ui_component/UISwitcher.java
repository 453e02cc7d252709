/*
 * Container that shows one child at a time by index; UIInteraction uses it to switch between its
 * audio and video list pages.
 */
package com.dorbevex.webrtc_1vn.ui_component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UISwitcher extends RelativeLayout {

    public UISwitcher(Context context) {
        this(context, null);
    }

    public UISwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With fewer than two children nothing changes; otherwise only the child at index stays
     * VISIBLE and the rest go GONE.
     */
    public void switcherChildByindex(int index) {
        int childCount = getChildCount();
        if (childCount < 2) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(index == i ? VISIBLE : GONE);
        }

    }

    /**
     * Scans from the last child back, so it returns the highest visible index, or 0 when none is
     * visible.
     */
    public int getFirstShowChild() {
        int childCount = getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                return i;
            }
        }
        return 0;
    }
}

package com.aldalio.athena_android.athmodules.xy.view;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the tab pages on the teacher detail screen. Each page hands getOnScrollListener() to its
 * list; canChildTouch() then tells the screen's DetailScrollView whether the list has been scrolled
 * away from its top, in which case the list keeps the touch instead of the outer scroll view.
 */
public class BaseDetailFrag extends Fragment {
    private boolean childScrolled;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            childScrolled = recyclerView.canScrollVertically(-1);
        }
    };

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public boolean canChildTouch() {
        return childScrolled;
    }
}

/*
 * Detects both gestures itself in onTouchEvent by comparing the raw Y of the down and up events,
 * then passes every event on to ListView so normal scrolling still works. Starting a refresh or a
 * load-more sets a flag and a text, calls the listener once, and blocks repeats until the caller
 * ends it with stopRefresh or stopLoadMore. init builds the header in code, while the footer joins
 * the list only through setPullLoadEnable.
 */
package com.aldalio.athena_android.athmodules.courselive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh ListView. Its refresh header is the list's first header row (so item positions
 * are one higher than the adapter's), and, when pull-load is on, a "load more" footer follows the
 * rows. Pulling down from the top and letting go calls onRefresh; tapping the footer or pulling
 * up at the end calls onLoadMore. stopRefresh / stopLoadMore end the two states.
 */
public class XListView extends ListView {
    /**
     * Minimum vertical travel, in raw pixels rather than dp, between down and up for a gesture to
     * count, so the physical distance is shorter on denser screens.
     */
    private static final int PULL_DISTANCE = 60;

    /** Callbacks of the two gestures. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private LinearLayout header;
    private TextView headerHint;
    private TextView headerTime;
    private TextView footer;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * Raw Y of the last ACTION_DOWN, or -1 while no press is tracked, so an UP with no tracked
     * DOWN does nothing.
     */
    private float downY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerTime = new TextView(context);
        header.addView(headerHint);
        header.addView(headerTime);
        header.setVisibility(View.GONE);
        // Added with isSelectable false, so the header row never produces an item click.
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the "load more" footer. */
    public void setPullLoadEnable(boolean enable) {
        // The early return keeps the footer from being added twice or removed when it was never
        // added.
        if (enable == pullLoadEnable) return;
        pullLoadEnable = enable;
        if (enable) {
            addFooterView(footer, null, false);
        } else {
            removeFooterView(footer);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(View.GONE);
        headerHint.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startRefresh() {
        // The guard keeps a second pull during a refresh from calling onRefresh again.
        if (refreshing) return;
        refreshing = true;
        header.setVisibility(View.VISIBLE);
        headerHint.setText("正在刷新...");
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        // Also refuses when pull-load is off, so a pull-up at the bottom starts nothing while no
        // footer is shown.
        if (loading || !pullLoadEnable) return;
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL only resets tracking; only a real UP can start an action.
                if (downY >= 0 && ev.getAction() == MotionEvent.ACTION_UP) {
                    float dy = ev.getRawY() - downY;
                    // Example: down at raw Y 300 and up at 370 gives dy 70 > 60, which refreshes
                    // if position 0, the header, is visible; up at 220 gives dy -80, which loads
                    // more only when the last row, the footer if it was added, is visible.
                    if (dy > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                        startRefresh();
                    } else if (dy < -PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                        startLoadMore();
                    }
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Always delegated, so the list still scrolls and flings normally; the gesture check only
        // observes the events.
        return super.onTouchEvent(ev);
    }
}

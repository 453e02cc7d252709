// Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: a layout around one content view;
// pulled down at the top of its content it calls onRefresh, pulled up at the end it calls onLoadMore, showing a
// text line meanwhile, until stopRefresh()/stopLoadMore(). setAutoRefresh(true) refreshes once it is shown.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRefreshView extends ViewGroup {
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    /** A listener that does nothing, to override what is wanted. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float downX;
    private boolean dragging;
    private boolean pullingDown;
    private float offset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = line(context, "下拉刷新");
        footer = line(context, "上拉加载更多");
        addView(header);
        addView(footer);
    }

    private static TextView line(Context context, String text) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setText(text);
        return t;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoRefresh(boolean auto) {
        autoRefresh = auto;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        setOffset(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("上拉加载更多");
        setOffset(0);
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        setOffset(Math.max(header.getHeight(), threshold / 2));
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        setOffset(-Math.max(footer.getHeight(), threshold / 2));
        if (listener != null) listener.onLoadMore(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh && pullRefreshEnable && !refreshing) {
            autoRefresh = false;
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private void setOffset(float o) {
        offset = o;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(o);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if (refreshing || loading || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                        return false;
                    }
                    View content = content();
                    if (dy > 0 && pullRefreshEnable && (content == null || !content.canScrollVertically(-1))) {
                        pullingDown = true;
                    } else if (dy < 0 && pullLoadEnable && (content == null || !content.canScrollVertically(1))) {
                        pullingDown = false;
                    } else {
                        return false;
                    }
                    dragging = true;
                    downY = ev.getY();
                    dy = 0;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                setOffset(pullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                if (pullingDown) {
                    header.setText(offset >= threshold ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && pullingDown && offset >= threshold) {
                    startRefresh();
                } else if (up && !pullingDown && -offset >= threshold / 2) {
                    startLoadMore();
                } else {
                    header.setText("下拉刷新");
                    setOffset(0);
                }
                return true;
            default:
                return dragging;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == header || child == footer) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxW = Math.max(maxW, child.getMeasuredWidth());
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(maxW, widthMeasureSpec), resolveSize(maxH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int ch = child.getMeasuredHeight();
            if (child == header) {
                child.layout(0, -ch, w, 0);
            } else if (child == footer) {
                child.layout(0, h, w, h + ch);
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), ch);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}

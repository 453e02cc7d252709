// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves: a layout that
// holds its content (the first child that is not a ClassicsFooter), lets the user pull it down at the top to
// refresh and up at the end to load more, shows a text header/footer meanwhile, and calls onRefresh/onLoadmore.
// Scrolling the content to its end by hand loads more too. Each ends on finishRefresh/finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView header;
    private TextView footer;
    private final int touchSlop;
    private final int threshold;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean disableWhenRefresh;
    private boolean disableWhenLoading;
    private boolean noMoreData;
    private int state = IDLE;

    private float offset;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    /** Set while the user moves the content by hand, so that reaching its end loads more once. */
    private boolean scrolledByUser;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatch = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            if (scrolledByUser && content != null && state == IDLE && !dragging && canLoadmore()
                    && loadsAtEnd() && reachedEnd(content)) {
                scrolledByUser = false;
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        // The header is a plain TextView whose text this stub sets by state, while the library
        // passes state changes to a header view that draws them itself.
        header = textRow(context);
        header.setText("下拉刷新");
        addView(header);
        footer = textRow(context);
        footer.setText("上拉加载更多");
        addView(footer);
    }

    private static TextView textRow(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter && child != footer) {
                removeView(footer);
                footer = (TextView) child;
                footer.setText("上拉加载更多");
                break;
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    // ---------------------------------------------------------------- listeners and settings

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableWhenLoading = disable;
        return this;
    }

    // ---------------------------------------------------------------- refresh and load more

    private boolean canLoadmore() {
        return enableLoadmore && loadmoreListener != null && !noMoreData;
    }

    /** Whether scrolling the content to its end by hand loads more (pulling up at the end always does). */
    protected boolean loadsAtEnd() {
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("正在刷新...");
        setOffset(Math.max(header.getHeight(), threshold / 2));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        state = LOADING;
        footer.setText("正在加载...");
        setOffset(-Math.max(footer.getHeight(), threshold / 2));
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE) return false;
        state = REFRESHING;
        header.setText("正在刷新...");
        setOffset(Math.max(header.getHeight(), threshold / 2));
        // Jumps straight to the refreshing offset and calls the listener on the next turn of the
        // main loop, whereas the library first animates the header down.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state != REFRESHING) return;
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    finishRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != IDLE || !canLoadmore()) return false;
        state = LOADING;
        footer.setText("正在加载...");
        setOffset(-Math.max(footer.getHeight(), threshold / 2));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) loadmoreListener.onLoadmore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            header.setText("下拉刷新");
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            setOffset(0);
        }
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadmore();
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        footer.setText("上拉加载更多");
        return this;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((state == REFRESHING && disableWhenRefresh) || (state == LOADING && disableWhenLoading)) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) scrolledByUser = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean used = track(ev);
        return used || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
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
                    if (state != IDLE || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                        return false;
                    }
                    View content = content();
                    float cx = content == null ? 0 : ev.getX() - content.getLeft();
                    float cy = content == null ? 0 : ev.getY() - content.getTop();
                    if (dy > 0 && enableRefresh && (content == null || !canScroll(content, -1, cx, cy))) {
                        pullingDown = true;
                    } else if (dy < 0 && enableLoadmore && loadmoreListener != null
                            && (content == null || !canScroll(content, 1, cx, cy))) {
                        pullingDown = false;
                    } else {
                        return false;
                    }
                    dragging = true;
                    downY = ev.getY();
                    dy = 0;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                float o = dy / 2;
                if (pullingDown) {
                    setOffset(Math.max(0, o));
                    header.setText(offset >= threshold ? "释放立即刷新" : "下拉刷新");
                } else {
                    setOffset(Math.min(0, o));
                    footer.setText(noMoreData ? "没有更多数据了" : -offset >= threshold / 2 ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullingDown && offset >= threshold) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !pullingDown
                        && -offset >= threshold / 2 && canLoadmore()) {
                    startLoadmore();
                } else {
                    header.setText("下拉刷新");
                    setOffset(0);
                }
                return true;
            default:
                return dragging;
        }
    }

    /** Whether v, or a view inside it under the point (x, y) of v, can still scroll in the direction. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft();
                float cy = y + g.getScrollY() - c.getTop();
                if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight() && canScroll(c, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the content holds a list that has been scrolled down and can go no further. */
    private static boolean reachedEnd(View v) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(-1)) return !v.canScrollVertically(1);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (reachedEnd(g.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatch);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatch);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- measure and layout

    private void setOffset(float o) {
        // The offset is set at once on every child, with no animation, unlike the library, which
        // animates the header, footer and content into place.
        offset = o;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(o);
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
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH, getSuggestedMinimumHeight()), heightMeasureSpec));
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
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + ch);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

// Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: the SmartRefreshLayout stand-in's
// layout under XRefreshView's names. Pulled down at the top of its content it calls onRefresh, pulled up at the end
// it calls onLoadMore (scrolling to the end alone does not), showing a text line meanwhile, until
// stopRefresh()/stopLoadMore(). setAutoRefresh(true) refreshes once it is shown.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class XRefreshView extends SmartRefreshLayout {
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

    private boolean autoRefresh;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLoadmore(false);
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnableRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setEnableLoadmore(enable);
    }

    public void setAutoRefresh(boolean auto) {
        autoRefresh = auto;
    }

    public void setXRefreshViewListener(final XRefreshViewListener listener) {
        setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listener.onRefresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                listener.onLoadMore(false);
            }
        });
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void stopLoadMore() {
        finishLoadmore();
    }

    @Override
    protected boolean loadsAtEnd() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            autoRefresh = false;
            autoRefresh();
        }
    }
}

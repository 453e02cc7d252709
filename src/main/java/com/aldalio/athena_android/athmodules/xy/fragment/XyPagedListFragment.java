package com.aldalio.athena_android.athmodules.xy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list page of the college (dynamics, related to me, my answers): the rows of each page
 * asked for are added to list, pull-to-refresh starts again from page 0, load-more asks for the
 * next page, and "暂无内容" shows while the list is empty. A page asks for its rows (loadPage, with
 * pageCallback()) and reads them from a good answer (rowsOf).
 */
public abstract class XyPagedListFragment<T> extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private RecyclerView rows_rv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout null_eva;
    private TextView null_content;
    private RecyclerView.Adapter<?> adapter;
    protected ArrayList<T> list;
    protected SPUtils spUtils;
    /**
     * Zero-based page index; load-more increments it and refresh resets it to 0.
     */
    protected int page = 0;

    /** The id of the RecyclerView in the page's layout. */
    protected abstract int listViewId();

    /** The adapter that shows list (called once list exists). */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** Asks for the current page; the answer goes to pageCallback(). */
    protected abstract void loadPage();

    /** The rows of a good answer. */
    protected abstract List<? extends T> rowsOf(String result);

    @Override
    public void initView(View view) {
        rows_rv = view.findViewById(listViewId());
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        null_eva = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = createAdapter();
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        rows_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rows_rv.setAdapter(adapter);
        loadPage();
    }

    /** Adds the rows of a good answer, ends the refresh or load-more, and shows the list or the empty view. */
    protected NewUrlCallback pageCallback() {
        return new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (GlobalTools.checkResult(result)) {
                    list.addAll(rowsOf(result));
                }
                adapter.notifyDataSetChanged();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                if (list.size() == 0) {
                    null_eva.setVisibility(View.VISIBLE);
                    null_content.setText("暂无内容");
                } else {
                    null_eva.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int errorCode, String result) {
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        };
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        loadPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.resetNoMoreData();
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }
}

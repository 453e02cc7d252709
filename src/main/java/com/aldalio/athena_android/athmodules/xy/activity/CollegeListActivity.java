/*
 * Lists the posts one author wrote in a zone, loaded page by page. The author and zone ids come
 * from the launching Intent, and initData builds the adapter over postList and requests the first
 * page. Refresh sets the page counter to 0 and empties postList. Load-more raises the counter and
 * adds the next page to the end, and a failed request lowers it again.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegePostAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 用户帖子列表
 */
public class CollegeListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private RelativeLayout return_parent;
    private RecyclerView list_rv;
    private CollegePostAdapter postAdapter;
    /**
     * The list postAdapter shows; every change to it is followed by an adapter notification.
     */
    private ArrayList<CollegePostBeans.DataBean.PostListBean> postList;
    private CollegeListActivity context;
    private SPUtils spUtils;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index shared by refresh, load-more and getUserPostList.
     */
    int page = 0;
    private String author_user_id;
    private String zone_id;

    @Override
    public int getViewId() {
        return R.layout.activity_college_list;
    }

    @Override
    public void initView() {
        list_rv = (RecyclerView) findViewById(R.id.list_rv);
        return_parent = (RelativeLayout) findViewById(R.id.return_parent);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        author_user_id = intent.getStringExtra("author_user_id");

        zone_id = intent.getStringExtra("zone_id");
        postList = new ArrayList<>();
        postAdapter = new CollegePostAdapter(context, postList, zone_id, "");
        ((SimpleItemAnimator) list_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_rv.setLayoutManager(layoutManager);
        list_rv.setAdapter(postAdapter);
        // The first page is requested here, before the refresh and load-more listeners are
        // attached below.
        getUserPostList();
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
    }

    /**
     * Fetches one page of the author's posts and appends them to postList. The sign covers
     * user_id, token, zone_id and author_user_id; the four fixed arguments and the page are sent
     * outside it. Every outcome stops both the refresh and load-more indicators.
     */
    private void getUserPostList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("author_user_id", author_user_id);
        String[] keys = {"user_id", "token", "zone_id", "author_user_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getUserPostListForUserId(spUtils.getUserID(), spUtils.getUserToken(), zone_id, author_user_id, sign, "3","2", "1", "1", String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                // When checkResult fails nothing is appended, and page keeps its raised value.
                if (GlobalTools.checkResult(s)) {
                    CollegePostBeans postBeans = JSON.parseObject(s, CollegePostBeans.class);
                    postList.addAll(postBeans.getData().getPost_list());
                    postAdapter.notifyDataSetChanged();
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }

            @Override
            public void error(int i, String errorText) {
                // Steps back after a failed load-more so a retry fetches the same page; page stays
                // at least 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        // Cleared before the request so page 0 replaces the old rows instead of following them.
        postList.clear();
        postAdapter.notifyDataSetChanged();
        // Lets load-more run again after an earlier load reached the end.
        refreshLayout_story.resetNoMoreData();
        getUserPostList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request: with pages 0 and 1 loaded, this asks for page 2.
        page++;
        getUserPostList();
    }
}

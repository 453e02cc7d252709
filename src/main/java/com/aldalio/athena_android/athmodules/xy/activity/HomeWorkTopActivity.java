/*
 * Shows a paged ranking of homework posts under one parent post, with pull-to-refresh and
 * pull-up-to-load-more. initData reads the parent post and zone id from the launching intent,
 * binds the adapter to the shared homeWorkTops list and requests page 0. onRefresh and onLoadmore
 * only adjust page (and clear the list on refresh) before calling getWorkRankList. Its callback
 * appends each successful page to homeWorkTops and always stops both refresh animations, so the
 * list grows page by page until the next refresh. Tapping a row opens CommentInfoActivity for that
 * post.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.HomeWorkTopAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.HomeWorkTop;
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

public class HomeWorkTopActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private TextView title_bar_name;
    private RecyclerView homework_rv;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page index sent with each request; refresh sets it to 0, load-more increments it,
     * and a failed request steps it back.
     */
    private int page = 0;
    private CollegePostBeans.DataBean.PostListBean post_bean;
    /**
     * Holds every page fetched since the last refresh, in arrival order; the adapter and the
     * row-click handler both index into it.
     */
    ArrayList<HomeWorkTop.DataBean.RankListBean> homeWorkTops;
    private HomeWorkTopAdapter adapter;
    private Context context;
    private String zone_id;
    private RelativeLayout return_parent;
    private SPUtils spUtils;

    @Override
    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        homework_rv = findViewById(R.id.homework_rv);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        return_parent = findViewById(R.id.return_parent);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_xy_homework_top;
    }

    @Override
    public void initData() {
        context = this;
        refreshLayout_story.setOnRefreshListener(HomeWorkTopActivity.this);//下拉刷新
        refreshLayout_story.setOnLoadmoreListener(HomeWorkTopActivity.this);//上拉加载
        title_bar_name.setText("作业榜");
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        // Required: getWorkRankList reads this bean's id without a null check, so the launching
        // intent must supply "post_bean".
        post_bean = (CollegePostBeans.DataBean.PostListBean) intent.getSerializableExtra("post_bean");
        zone_id = intent.getStringExtra("zone_id");
        homeWorkTops = new ArrayList<>();
        homework_rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeWorkTopAdapter(homeWorkTops,context);
        homework_rv.setAdapter(adapter);
        // Initial load of page 0 into the empty list.
        getWorkRankList();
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
        // The adapter is created in initData, so initData has to run before this listener is
        // attached.
        adapter.setOnitemClickLintener(new HomeWorkTopAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, CommentInfoActivity.class);
                // The position is the adapter position, which matches the index in homeWorkTops
                // because the adapter is built on that list.
                intent.putExtra("post_id", homeWorkTops.get(position).getId());
                intent.putExtra("zone_id", zone_id);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and the adapter notified before the request, so the old rows vanish
        // at once and page 0 refills an empty list instead of appending duplicates.
        refreshlayout.resetNoMoreData();
        page = 0;
        homeWorkTops.clear();
        adapter.notifyDataSetChanged();
        getWorkRankList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next page; the result is appended after the rows already shown.
        page++;
        getWorkRankList();
    }


    //获取作业热度排行榜
    private void getWorkRankList() {
        TreeMap<String, String> map = new TreeMap<>();
        // The sign covers only parent_work_post_id; the page number is passed alongside it but is
        // not part of the signed map.
        map.put("parent_work_post_id",post_bean.getId());
        String s = PhoneInfo.getSign(new String[]{"parent_work_post_id"}, map);
        Obtain.getWorkRankList(post_bean.getId(), s, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                // The response is parsed and appended only when GlobalTools.checkResult accepts
                // it; otherwise the list stays as it was.
                boolean b = GlobalTools.checkResult(s);
                if (b) {
                    HomeWorkTop homeWorkTop = JSON.parseObject(s, HomeWorkTop.class);
                    homeWorkTops.addAll(homeWorkTop.getData().getRank_list());
                    adapter.notifyDataSetChanged();
                }
                // Both finish calls run whichever gesture started the request, so neither the
                // refresh nor the load-more indicator is left spinning.
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }

            @Override
            public void error(int code, String reason) {
                // Undoes the increment from onLoadmore so the next pull retries the same page:
                // after a failed load of page 2, page goes back to 1 and the next load-more asks
                // for 2 again. Page 0 is never decremented.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });

    }
}

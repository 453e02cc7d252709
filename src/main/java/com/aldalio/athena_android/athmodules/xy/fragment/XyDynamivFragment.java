package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.DynamicAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.DyNamivBeans;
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
 * The college dynamics page (page 0 of DynamicFragment): new posts in the user's colleges, paged
 * with pull-to-refresh and load-more. A row opens the post.
 */
public class XyDynamivFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private RecyclerView dynamic_rv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout null_eva;
    private TextView null_content;
    private ArrayList<Object> dynamic_list;
    private DynamicAdapter adapter;
    private SPUtils spUtils;
    /**
     * Zero-based page index; load-more increments it and refresh resets it to 0.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xy_dynamic_list;
    }

    @Override
    public void initView(View view) {
        dynamic_rv = view.findViewById(R.id.dynamic_rv);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        null_eva = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        dynamic_list = new ArrayList<>();
        adapter = new DynamicAdapter(getContext(), dynamic_list);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        dynamic_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamic_rv.setAdapter(adapter);
        getUpdatingPosts();
    }

    private void getUpdatingPosts() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getUpdatingPosts(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (GlobalTools.checkResult(result)) {
                    DyNamivBeans dyNamivBeans = JSON.parseObject(result, DyNamivBeans.class);
                    dynamic_list.addAll(dyNamivBeans.getData().getPost_list());
                }
                adapter.notifyDataSetChanged();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                if (dynamic_list.size() == 0) {
                    null_eva.setVisibility(View.VISIBLE);
                    null_content.setText("暂无内容");
                } else {
                    null_eva.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int errorCode, String result) {
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                DyNamivBeans.DataBean.PostListBean bean = (DyNamivBeans.DataBean.PostListBean) dynamic_list.get(position);
                Intent intent = new Intent(getContext(), CommentInfoActivity.class);
                intent.putExtra("post_id", bean.getId());
                intent.putExtra("zone_id", bean.getZone_id());
                startActivity(intent);
            }
        });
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
        getUpdatingPosts();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.resetNoMoreData();
        page = 0;
        dynamic_list.clear();
        getUpdatingPosts();
    }
}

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
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeAboutMeAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeAboutMeBeans;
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
 * The "related to me" page (page 1 of DynamicFragment): comments, replies, answers and questions
 * aimed at the user. When the user opens it, these notices are marked read and the badge of
 * CollegeActivity is hidden.
 */
public class XyRelatedFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private RecyclerView dynamic_rv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout null_eva;
    private TextView null_content;
    private ArrayList<CollegeAboutMeBeans.DataBean.ListBean> list;
    private CollegeAboutMeAdapter adapter;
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
        list = new ArrayList<>();
        adapter = new CollegeAboutMeAdapter(list, getContext());
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        dynamic_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamic_rv.setAdapter(adapter);
        getUpdateingAboutMe();
    }

    private void getUpdateingAboutMe() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getUpdateingAboutMe(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (GlobalTools.checkResult(result)) {
                    CollegeAboutMeBeans aboutMeBeans = JSON.parseObject(result, CollegeAboutMeBeans.class);
                    list.addAll(aboutMeBeans.getData().getList());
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
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    /**
     * 将与我相关的通知标为已读
     */
    private void setNoticeReadByModuleType() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("module_type", "updateingAboutMe");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type"}, map);
        Obtain.setNoticeReadByModuleType(spUtils.getUserID(), spUtils.getUserToken(), "updateingAboutMe", sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                if (GlobalTools.checkResult(response) && getActivity() instanceof CollegeActivity) {
                    ((CollegeActivity) getActivity()).setNoticeGone();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new CollegeAboutMeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CommentInfoActivity.class);
                intent.putExtra("post_id", list.get(position).getPost_id());
                intent.putExtra("zone_id", list.get(position).getZone_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the first time the user turns to this page.
     */
    @Override
    protected void lazyLoad() {
        setNoticeReadByModuleType();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getUpdateingAboutMe();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.resetNoMoreData();
        page = 0;
        list.clear();
        getUpdateingAboutMe();
    }
}

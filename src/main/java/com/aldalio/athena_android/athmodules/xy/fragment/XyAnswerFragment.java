package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeAnswerAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeAnswerBean;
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
 * The manager's "my answers" tab: the user's own answer posts (post_type 3), each with the question
 * it answers, paged with pull-to-refresh and load-more. It shares the list layout of the question
 * tab (XyQuestionFragment).
 */
public class XyAnswerFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private RecyclerView answer_rv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout null_eva;
    private TextView null_content;
    private ArrayList<CollegeAnswerBean.DataBean.PostListBean> answer_list;
    private CollegeAnswerAdapter adapter;
    private SPUtils spUtils;
    /**
     * Zero-based page index; load-more increments it and refresh resets it to 0.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.xyquestion_fragment;
    }

    @Override
    public void initView(View view) {
        answer_rv = view.findViewById(R.id.question_rv);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        null_eva = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        answer_list = new ArrayList<>();
        adapter = new CollegeAnswerAdapter(answer_list, getContext());
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        answer_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        answer_rv.setAdapter(adapter);
        getUserPostList();
    }

    /**
     * 获取我的回答
     */
    private void getUserPostList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", "0");
        treeMap.put("author_user_id", spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "author_user_id"}, treeMap);
        Obtain.getUserPostList(spUtils.getUserID(), spUtils.getUserToken(), "0", spUtils.getUserID(), sign, "3", "0", String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (GlobalTools.checkResult(result)) {
                    CollegeAnswerBean answerBean = JSON.parseObject(result, CollegeAnswerBean.class);
                    answer_list.addAll(answerBean.getData().getPost_list());
                }
                adapter.notifyDataSetChanged();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                if (answer_list.size() == 0) {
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
        adapter.setOnItemClickListener(new CollegeAnswerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // An answer opens the question it answers; a row without one opens itself.
                Intent intent = new Intent(getContext(), CommentInfoActivity.class);
                String quotes_post_id = answer_list.get(position).getQuotes_post_id();
                if (!TextUtils.isEmpty(quotes_post_id) && !"0".equals(quotes_post_id)) {
                    intent.putExtra("post_id", quotes_post_id);
                } else {
                    intent.putExtra("post_id", answer_list.get(position).getId());
                }
                intent.putExtra("zone_id", answer_list.get(position).getZone_id());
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
        getUserPostList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.resetNoMoreData();
        page = 0;
        answer_list.clear();
        getUserPostList();
    }
}

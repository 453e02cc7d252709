/*
 * Shows a course's comments in a list that can be refreshed by pulling and extended page by page,
 * optionally filtered by a tag id. initData reads course_id and tag_id from the Intent, with
 * tag_id defaulting to "0". It attaches EvaluateAdapter to the shared allEvaluate list and loads
 * page 0. A pull to refresh resets the page counter and clears the list; load more raises the
 * counter. Every successful reply appends its rows to the list and stops both refresh spinners.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.EvaluateAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.AllEvaluateBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 课评价分页列表界面
 */

public class CourseCommentListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private RelativeLayout back;
    private String course_id;
    private SmartRefreshLayout refreshLayout_story;
    private SwipeRecyclerView evaluate_rv;
    /**
     * Zero-based page index: 0 is the first page, each load more adds 1 and a refresh sets it back
     * to 0.
     */
    private int page = 0;
    private EvaluateAdapter evaluateAdapter;
    private SPUtils spUtils;
    private Intent intent;
    private String tag_id;
    /**
     * The adapter holds this same list instance, so rows are changed here and then the adapter is
     * notified.
     */
    private ArrayList<AllEvaluateBean.DataBean.ListBean> allEvaluate;

    @Override
    public int getViewId() {
        return R.layout.activity_course_comment_list;
    }

    @Override
    public void initView() {
        back = (RelativeLayout) findViewById(R.id.comment_back);
        evaluate_rv = (SwipeRecyclerView) findViewById(R.id.evaluate_rv);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        // The activity is its own refresh and load-more listener; see onRefresh and onLoadmore.
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        intent = getIntent();
        tag_id = intent.getStringExtra("tag_id");
        // A missing or empty tag is sent as "0".
        if (TextUtils.isEmpty(tag_id)) {
            tag_id = "0";
        }
        course_id = intent.getStringExtra("course_id");
        allEvaluate = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        evaluate_rv.setLayoutManager(manager);
        evaluateAdapter = new EvaluateAdapter(allEvaluate, this);
        evaluate_rv.setAdapter(evaluateAdapter);
        getCourseCommentList(tag_id);
    }

    /**
     * The parameter hides the tag_id field; both callers pass the field, so they have the same
     * value.
     */
    private void getCourseCommentList(String tag_id) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", course_id);
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("tag_id", tag_id);
        // The page goes into the map as an Integer, while it is passed to the request as a String.
        treeMap.put("page", page);
        // Only course_id is in the key list given to getSign.
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);
        // The request takes page before tag_id, which is not the order used in the map.
        Obtain.getCourseCommentList(course_id, spUtils.getUserID(), sign, String.valueOf(page), tag_id, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("所有评论", "=" + response);
                AllEvaluateBean allEvaluateBean = new Gson().fromJson(response, AllEvaluateBean.class);
                if (allEvaluateBean.getStatus() == 0) {
                    List<AllEvaluateBean.DataBean.ListBean> list = allEvaluateBean.getData().getList();
                    // An empty page leaves the list unchanged. For example, a load more on the
                    // last page raises page to 1, gets no rows and shows the same list.
                    if (list.size() > 0) {
                        allEvaluate.addAll(list);
                        evaluateAdapter.notifyDataSetChanged();
                    }
                }
                // Both finish calls run whichever gesture started the load, so the spinner stops
                // on any successful reply, including a non-zero status.
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int errorno, String strMsg) {
                // On error the spinners stop; the list and page counter stay as they are.
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Allows load more to fire again in case the layout was set to have no more data.
        refreshLayout_story.resetNoMoreData();
        page = 0;
        // The old rows are cleared before the first page is fetched again, so they are not shown
        // twice.
        if (allEvaluate != null) {
            allEvaluate.clear();
            evaluateAdapter.notifyDataSetChanged();
        }
        getCourseCommentList(tag_id);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request, so the request asks for the next page.
        page += 1;
        getCourseCommentList(tag_id);
    }
}

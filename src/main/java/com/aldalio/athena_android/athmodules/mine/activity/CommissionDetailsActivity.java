/*
 * Lists the user's commission records page by page in a RecyclerView inside a SmartRefreshLayout.
 * initData wires the refresh and load-more listeners, binds the adapter to the list, and fetches
 * page 0. Pull-to-refresh clears the list and starts again at page 0, while load-more raises the
 * page and fetches again. Each successful response either appends its records or, when it is
 * empty, marks the end of the data, and every path through the callback closes the refresh and
 * load-more indicators.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.CommissionAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.CommissionBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佣金详情
 */
public class CommissionDetailsActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = "CommissionDetailsActivity";
    private RecyclerView commisson_recycler;
    private RelativeLayout commisson_back;
    private CommissionAdapter adapter;
    /**
     * Passed to the adapter in initData; it changes only through addAll and clear, and each change
     * is followed by notifyDataSetChanged so the view shows it.
     */
    private List<CommissionBeans.DataBean> list;
    private SmartRefreshLayout refreshLayout_story;
    private SPUtils spUtils;
    /**
     * Zero-based page index sent with each request; load-more raises it before the call and a
     * failed request lowers it again, never below 0.
     */
    private int page =0;

    @Override
    public void initView() {
        commisson_recycler = findViewById(R.id.commisson_recycler);
        commisson_back = findViewById(R.id.commisson_back);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        refreshLayout_story.setOnLoadmoreListener(this);//加载更多
        refreshLayout_story.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new CommissionAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commisson_recycler.setLayoutManager(manager);
        commisson_recycler.setAdapter(adapter);

        getUserGetCommissionLog();
    }

    //获取佣金记录
    private void getUserGetCommissionLog(){
        // The TreeMap keeps the signed parameters in key order; only user_id and token go into the
        // signature, while page is passed as a separate argument.
        TreeMap<String, String> treemap = new TreeMap<>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treemap);
        Obtain.getUserGetCommissionLog(spUtils.getUserID(), spUtils.getUserToken(), sign, page+"", new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    String status=object.getString("status");
                    if (status.equals("0")){
                        CommissionBeans bean= JSON.parseObject(response,CommissionBeans.class);
                        // An empty page is taken as the end of the records: both indicators close
                        // and load-more is marked as having no more data until a refresh resets
                        // it.
                        if (bean.getData().size() == 0) {
                            //隐藏刷新和加载视图
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }else {
                            // Records are appended, so page N lands after pages 0 to N-1 already
                            // in the list.
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        }

                    } else {
                        // A non-zero status leaves the list as it is and only stops the
                        // indicators.
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures also close both indicators so the spinners do not stay on
                    // screen.
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }

            }

            @Override
            public void error(int errorCode, String errorBody) {
                // This undoes the increment from onLoadmore so the same page is asked for again;
                // for example, a failed request for page 2 sets page back to 1, and the next
                // load-more retries page 2.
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
        commisson_back.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_commission_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commisson_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getUserGetCommissionLog();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before the request empties the view at once; page returns to 0,
        // and resetNoMoreData turns load-more back on after an earlier empty page turned it off.
        list.clear();
        adapter.notifyDataSetChanged();
        page=0;
        refreshLayout_story.resetNoMoreData();
        getUserGetCommissionLog();
    }
}

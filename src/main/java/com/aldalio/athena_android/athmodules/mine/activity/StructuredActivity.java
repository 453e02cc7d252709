/*
 * Shows the sub-modules of one segment in a two-column, paged grid fetched by segment id, and
 * opens a course outline when one is tapped. initData reads the extras, builds the list-backed
 * adapter and loads page 0. Pull-to-refresh clears the list and reloads from page 0, while
 * load-more appends the next page. Each change to the shared list is followed by
 * notifyDataSetChanged. course_id, course_title and is_expired are passed on to each opened
 * outline.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.StructuredAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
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
 * 会员子模块列表页
 */
public class StructuredActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = "StructuredActivity";
    /**
     * Names the segment whose sub-modules are requested; read once from the intent in initData.
     */
    private String seg_id;
    private String title;
    /**
     * Used here only to forward to CourseOutlineActivity.
     */
    private String is_expired;
    private String course_id, course_title;
    private RelativeLayout structured_back;
    private RecyclerView structured_recycler;
    private SmartRefreshLayout structured_fresh;
    private TextView structured_title;
    private StructuredAdapter adapter;
    /**
     * The list handed to the adapter; it is filled and cleared in place, never replaced, so the
     * adapter and the click handler keep seeing the same object.
     */
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;
    private SPUtils spUtils;
    /**
     * Zero-based page index sent with each request; onRefresh sets it back to 0.
     */
    private int page = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_structured;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        structured_recycler = findViewById(R.id.structured_recycler);
        structured_back = findViewById(R.id.structured_back);
        structured_fresh = findViewById(R.id.structured_fresh);
        structured_title = findViewById(R.id.structured_title);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(StructuredActivity.this);
        Intent intent = getIntent();
        seg_id = intent.getStringExtra("seg_id");
        title = intent.getStringExtra("title");
        is_expired = intent.getStringExtra("is_expired");
        course_id = intent.getStringExtra("course_id");
        course_title = intent.getStringExtra("course_title");
        structured_title.setText(title);
        list = new ArrayList<>();
        // The adapter is created here, so initListener, which registers the item click on it,
        // depends on initData having run first.
        adapter = new StructuredAdapter(StructuredActivity.this, list, course_id, course_title);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StructuredActivity.this, 2);
        structured_recycler.setLayoutManager(gridLayoutManager);
        structured_recycler.setAdapter(adapter);
        getVipSubModuleList();
        structured_fresh.setOnLoadmoreListener(this);
        structured_fresh.setOnRefreshListener(this);
    }

    private void getVipSubModuleList() {
        TreeMap<String, Object> tmap = new TreeMap<>();
        tmap.put("user_id", spUtils.getUserID());
        tmap.put("token", spUtils.getUserToken());
        tmap.put("seg_id", seg_id);
        // page is sent as a separate argument but is not among the signed keys, which are only
        // user_id, token and seg_id.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "seg_id"}, tmap);
        Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(), seg_id, sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "-----" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("status").equals("0")) {
                        OpenMemberLiveBeans openLiveBeans = JSON.parseObject(json, OpenMemberLiveBeans.class);
                        // A page with at least one item is appended. An empty page marks no more
                        // data, so after page 2 comes back empty, pulling up loads nothing until a
                        // refresh calls resetNoMoreData and starts again at page 0.
                        int length = openLiveBeans.getData().getSub_modules().size();
                        if (length > 0) {
                            list.addAll(openLiveBeans.getData().getSub_modules());
                            adapter.notifyDataSetChanged();
                            structured_fresh.finishLoadmore();
                            structured_fresh.finishRefresh();
                        } else {
                            structured_fresh.finishLoadmore();
                            structured_fresh.finishRefresh();
                            structured_fresh.finishLoadmoreWithNoMoreData();
                        }
                    } else {
                        // A non-zero status only stops the spinners; page keeps its incremented
                        // value, whereas the error callback steps it back.
                        structured_fresh.finishLoadmore();
                        structured_fresh.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    structured_fresh.finishLoadmore();
                    structured_fresh.finishRefresh();
                }
            }

            @Override
            public void error(int errorCode, String msg) {
                Toast.makeText(StructuredActivity.this, msg, Toast.LENGTH_SHORT).show();
                structured_fresh.finishLoadmore();
                structured_fresh.finishRefresh();
                // The guard keeps page from dropping below 0 when the first load or a refresh
                // fails.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    @Override
    public void initListener() {
        structured_back.setOnClickListener(this);
        adapter.setItemClickListener(new StructuredAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(StructuredActivity.this, CourseOutlineActivity.class);
                // courseId is the id of the tapped sub-module, looked up in the shared list by the
                // adapter position.
                intent.putExtra("courseId", list.get(postion).getId());
                intent.putExtra("is_expired", is_expired);
                intent.putExtra("course_id", course_id);
                intent.putExtra("course_title", course_title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.structured_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page starts at 0 and is incremented before the request, so the first load-more asks for
        // page 1. A failed request rolls it back, so the next load-more asks for the same page.
        page++;
        getVipSubModuleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The grid is emptied before the request; resetNoMoreData lets load-more work again after
        // an earlier empty page ended it.
        list.clear();
        adapter.notifyDataSetChanged();
        structured_fresh.resetNoMoreData();
        page = 0;
        getVipSubModuleList();
    }
}

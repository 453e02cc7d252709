/*
 * Shows the root tasks of one VIP course as a vertical list and opens ReviewDetailsActivity for
 * the tapped task. initData reads the ids and title from the launching Intent, shows a loading
 * dialog, binds list to ReviewAdapter and sends the first request. The network callback appends
 * the parsed tasks to that same list and notifies the adapter. Pull-to-refresh and load-more both
 * empty list and request again. A status "0" reply or an error ends the refresh layout's spinners.
 * initListener uses adapter, so it must run after initData has created it.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.ReviewAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.ReviewBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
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
 * 面试会员---根任务列表
 * */
public class ReviewActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private RecyclerView review_recycler;
    private ReviewAdapter adapter;
    private String TAG = "ReviewActivity";
    private SPUtils spUtils;
    /**
     * Backing rows for ReviewAdapter. It is assigned once in initData and then only changed in
     * place with addAll and clear. Item taps index into it by adapter position.
     */
    private List<ReviewBeans.DataBean.TaskListBean> list;
    /**
     * The only course parameter that goes into the request signature.
     */
    private String vip_course_id;
    /**
     * Sent with the request but left out of the signed keys.
     */
    private String vip_seg_id;
    private TextView review_title;
    private String title;
    private DialogUtils dialogUtils;
    private SmartRefreshLayout review_fresh;
    private RelativeLayout review_back;
    /**
     * Not used for this list; it is only forwarded to ReviewDetailsActivity on item tap.
     */
    private String course_id;

    @Override
    public int getViewId() {
        return R.layout.activity_review;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        review_recycler = findViewById(R.id.review_recycler);
        review_back = findViewById(R.id.review_back);
        review_title = findViewById(R.id.review_title);
        review_fresh = findViewById(R.id.review_fresh);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        vip_course_id = intent.getStringExtra("vip_course_id");
        vip_seg_id = intent.getStringExtra("vip_seg_id");
        title = intent.getStringExtra("title");
        course_id = intent.getStringExtra("course_id");
        review_title.setText(title);
        // Shown once here, before the first request; the request's callbacks dismiss it.
        dialogUtils = new DialogUtils(ReviewActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        list = new ArrayList<>();
        // The adapter gets the same list instance that the callback and the refresh handlers
        // change later.
        adapter = new ReviewAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        review_recycler.setLayoutManager(manager);
        review_recycler.setAdapter(adapter);
        getVipRootTaskList();
        review_fresh.setOnLoadmoreListener(this);
        review_fresh.setOnRefreshListener(this);
    }

    /**
     * Requests the root task list for vip_course_id and appends every returned task to list. Callers
     * clear list first when the reply should replace what is already shown.
     */
    private void getVipRootTaskList() {
        // TreeMap keeps the entries sorted by key, so the map handed to getSign has a fixed order
        // whatever the put order is.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("vip_course_id", vip_course_id);
        // Only the three named keys are signed; vip_seg_id travels unsigned as a separate
        // argument.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "vip_course_id"}, map);
        Obtain.getVipRootTaskList(spUtils.getUserID(), spUtils.getUserToken(), vip_course_id, sign, vip_seg_id, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---会员--" + s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String status = obj.getString("status");
                    // A reply with any status other than "0" leaves list and the adapter as they
                    // were.
                    if (status.equals("0")) {
                        ReviewBeans beans = JSON.parseObject(s, ReviewBeans.class);
                        // Appends rather than replaces; onRefresh and onLoadmore clear list before
                        // calling, so a reply never stacks on old rows.
                        list.addAll(beans.getData().getTask_list());
                        adapter.notifyDataSetChanged();
                        review_fresh.finishLoadmore();
                        review_fresh.finishRefresh();
                    }
                    // This is reached for every status once the JSON parses. A JSONException
                    // never gets here, so the dialog stays shown in that case; error() closes it
                    // itself.
                    dialogUtils.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // Also ends both spinners, so a failed pull or load-more does not stay in its
                // loading state; msg is shown as a toast.
                dialogUtils.dismiss();
                review_fresh.finishLoadmore();
                review_fresh.finishRefresh();
                Toast.makeText(ReviewActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void initListener() {
        adapter.setItemClickListener(new ReviewAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(ReviewActivity.this, ReviewDetailsActivity.class);
                // position is the adapter position, which maps directly onto list because the
                // adapter was built on it.
                intent.putExtra("task_pid", list.get(position).getId());
                intent.putExtra("course_id", course_id);
                startActivity(intent);
            }
        });
        review_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Repeats the same request with no page parameter, so list is cleared first and the
        // reply replaces the items already shown.
        list.clear();
        // Notifying right after the clear makes the screen show no rows while the new request is
        // in flight.
        adapter.notifyDataSetChanged();
        getVipRootTaskList();
    }

    /**
     * Clears, notifies and requests again, just as onLoadmore does; the layout's spinner stays
     * until the callback finishes it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        getVipRootTaskList();
    }
}

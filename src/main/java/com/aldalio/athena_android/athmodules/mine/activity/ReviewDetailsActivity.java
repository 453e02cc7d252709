/*
 * Shows the sub-tasks of one parent task (task_pid) in a paged list, along with the user's
 * finished, total and unfinished counts and the remaining comment allowance for the current cycle.
 * initData sends three separate requests: the sub-task page, the task info and the cycle info.
 * Each callback fills only its own views, and only the sub-task request closes the loading dialog
 * and the refresh spinners. The page field links the handlers: load-more increments it and appends
 * the next page, while refresh sets it back to 0, clears list and re-enables load-more. Taps open
 * the sub-task detail screen or CommentCountActivity, and setAdInfo shows pop-position ads for
 * this page.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.ReviewDetailAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.DakaCountBean;
import com.aldalio.athena_android.athmodules.mine.beans.ReviewDetailsBeans;
import com.aldalio.athena_android.athmodules.mine.beans.TaskInfoBeans;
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

public class ReviewDetailsActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private RecyclerView review_details__recycler;
    private ReviewDetailAdapter adapter;
    /**
     * Rows shown by ReviewDetailAdapter. Pages are appended to it, and only onRefresh clears it.
     */
    private List<ReviewDetailsBeans.DataBean.TaskListBean> list;
    private String TAG = "ReviewDetailsActivity";
    private String task_pid;
    private SPUtils spUtils;
    private RelativeLayout review_details_back;
    private TextView review_details_carry_num;
    private TextView review_details_total_task;
    private TextView review_details_undone;
    private DialogUtils dialogUtils;
    /**
     * Zero-based page index, sent as a string. getSubTaskList reads it at call time, so the
     * handlers set it before calling.
     */
    private int page = 0;
    private SmartRefreshLayout review_details_refresh;
    private TextView punch_explain;
    private String course_id;
    private RelativeLayout punch_explain_rl;

    @Override
    public int getViewId() {
        return R.layout.activity_review_details;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        review_details__recycler = findViewById(R.id.review_details__recycler);
        review_details_back = findViewById(R.id.review_details_back);
        review_details_carry_num = findViewById(R.id.review_details_carry_num);
        review_details_total_task = findViewById(R.id.review_details_total_task);
        review_details_undone = findViewById(R.id.review_details_undone);
        review_details_refresh = findViewById(R.id.review_details_refresh);
        punch_explain = findViewById(R.id.punch_explain);
        punch_explain_rl = findViewById(R.id.punch_explain_rl);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        task_pid = intent.getStringExtra("task_pid");
        course_id = intent.getStringExtra("course_id");
        dialogUtils = new DialogUtils(ReviewDetailsActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        list = new ArrayList<>();
        adapter = new ReviewDetailAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        review_details__recycler.setLayoutManager(manager);
        review_details__recycler.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls with the surrounding layout, not on
        // its own.
        review_details__recycler.setNestedScrollingEnabled(false);
        getSubTaskList();
        getTaskInfo();
        getCommentCount();
        review_details_refresh.setOnLoadmoreListener(this);
        review_details_refresh.setOnRefreshListener(this);
    }

    /**
     * Stays null until the cycle-info reply arrives with status "0". The punch_explain_rl tap
     * forwards the field's current value either way.
     */
    private DakaCountBean dakaCountBean;

    /**
     * Signs user_id, token and course_id. Note the argument order of this Obtain call: user id,
     * sign, token, course_id.
     */
    private void getCommentCount() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.getUserDakaCycleGlobalInfo(spUtils.getUserID(), sign, spUtils.getUserToken(), course_id, new NewUrlCallback() {
            @Override
            public void success(String s) {

                try {
                    JSONObject obj = new JSONObject(s);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        dakaCountBean = JSON.parseObject(s, DakaCountBean.class);
                        // Only getData() is checked for null. The text joins the valid cycle's end
                        // date and its remaining count.
                        if (dakaCountBean.getData() != null)
                            punch_explain.setText("面试会员点评次数：截止" + dakaCountBean.getData().getVaild_cycle_info().getEnd_date() + "还剩" + dakaCountBean.getData().getVaild_cycle_info().getDaka_count_left() + "次");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored here; punch_explain keeps its previous text and dakaCountBean
            // keeps its value.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the three progress counters. Only task_id is signed; the user id is passed as an
     * extra, unsigned argument.
     */
    private void getTaskInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("task_id", task_pid);
        String sign = PhoneInfo.getSign(new String[]{"task_id"}, map);
        Obtain.getTaskInfo(task_pid, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---详情--" + s);

                try {
                    JSONObject obj = new JSONObject(s);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        TaskInfoBeans beans = JSON.parseObject(s, TaskInfoBeans.class);
                        // All three counters come from the same task_info object, so one reply
                        // updates them together.
                        review_details_carry_num.setText("完成作业：" + beans.getData().getTask_info().getUser_finish_task_num());
                        review_details_total_task.setText("作业总数：" + beans.getData().getTask_info().getTotal_task_num());
                        review_details_undone.setText("未完成：" + beans.getData().getTask_info().getUser_unfinish_task_num());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On error the counters keep whatever text they already have.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Requests one page of sub-tasks for task_pid. Only task_pid is signed; the user id and page
     * are sent unsigned.
     */
    private void getSubTaskList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("task_pid", task_pid);
        String sign = PhoneInfo.getSign(new String[]{"task_pid"}, map);
        Obtain.getSubTaskList(task_pid, sign, spUtils.getUserID(), String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "-----" + s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        ReviewDetailsBeans beans = JSON.parseObject(s, ReviewDetailsBeans.class);
                        // A non-empty page is appended. An empty page ends both spinners and puts
                        // the layout into its no-more-data state, which stops further load-more
                        // until onRefresh resets it. For example, page 0 returns 10 rows and
                        // load-more then asks for page 1; if page 1 comes back empty, the list
                        // keeps its 10 rows and load-more is disabled.
                        if (beans.getData().getTask_list().size() > 0) {
                            list.addAll(beans.getData().getTask_list());
                            adapter.notifyDataSetChanged();
                            review_details_refresh.finishLoadmore();
                            review_details_refresh.finishRefresh();
                        } else {
                            review_details_refresh.finishLoadmore();
                            review_details_refresh.finishRefresh();
                            review_details_refresh.finishLoadmoreWithNoMoreData();
                        }

                    }
                    // Runs for every parsed status. The dialog is shown only in initData, so in
                    // practice this only matters for the first load.
                    dialogUtils.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {
                // Ends both spinners and the dialog so a failed page does not leave the screen
                // loading. No message is shown to the user.
                review_details_refresh.finishLoadmore();
                review_details_refresh.finishRefresh();
                dialogUtils.dismiss();
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setItemClickListener(new ReviewDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(ReviewDetailsActivity.this, OerationDetailActivity.class);
                // Hands the tapped sub-task's id on as task_id; course_id is not forwarded from
                // this screen.
                intent.putExtra("task_id", list.get(position).getId());
                startActivity(intent);
            }
        });
        review_details_back.setOnClickListener(this);

        punch_explain_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReviewDetailsActivity.this, CommentCountActivity.class);
                intent.putExtra("dakaBean", dakaCountBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_details_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request, so getSubTaskList asks for the following page and
        // appends it to the rows already shown.
        page++;
        getSubTaskList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing, resetting page to 0 and calling resetNoMoreData together undo an earlier empty
        // page, so load-more works again after a pull-to-refresh.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        review_details_refresh.resetNoMoreData();
        getSubTaskList();
    }

    /**
     * Looks up this page's ad id by the simple class name and returns early if there is none.
     * Otherwise it sends {"ad_para_task_pid": task_pid} as JSON and goes through the returned ads
     * in order.
     */
    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + getClass().getSimpleName());
        String page_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ad_para_task_pid", task_pid);
        String s1 = JSON.toJSONString(map);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, s1, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans beans) {
                for (int i = 0; i < beans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + beans.getData().getAd_list().get(i).getPage_position());
                    AdUtils.getInstance();
                    // The day-cycle map is computed for every ad in the list, but only ads whose
                    // position is "pop" are passed on to showAdDayCycle.
                    TreeMap<String, AdShowCycleBean> tempMap = AdUtils.getAdDayCycle(ReviewDetailsActivity.this, beans, i, page_id);
                    if ("pop".equals(beans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = beans.getData().getAd_list().get(i);
                        AdUtils.getInstance();
                        AdUtils.showAdDayCycle(ReviewDetailsActivity.this, tempMap, page_id, adListBean);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}

/*
 * Shows a teacher's header, filled from the launching intent, above a paged list of that teacher's
 * courses with their evaluation data, fetched through Obtain.getTeacherCourses. initData fills the
 * header, binds the adapter to the shared list and makes the first onData call. Pull-to-refresh
 * clears the list and restarts at page 0, while load-more advances the page and appends to the
 * list. The response callbacks stop the refresh indicators and the loading dialog on the paths
 * they handle. Tapping a row opens CommentActivity for that course, and setAdInfo separately
 * fetches ads for this page and shows the pop-up ones.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.adapter.TeaEvaluationAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherEvaBeans;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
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
 * Describe:老师评价列表
 */

public class TeaEvaluationActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private String TAG = "TeaEvaluationActivity";
    private HomeListView tea_evaluation_listview;
    private TeaEvaluationAdapter adapter;
    /**
     * Backing list for the rows: each successful page is appended here, refresh clears it, and row
     * clicks index into it by position.
     */
    private List<TeacherEvaBeans.DataBean> list;
    private ImageView tea_evaluation_headimg;
    private TextView tea_evaluation_name, tea_evaluation_teachername;
    private RelativeLayout tea_evaluation_back;
    /**
     * Teacher id, name and avatar URL from the intent; id keys both the course request and the ad
     * request, and url is forwarded to CommentActivity as the header image.
     */
    private String id, name, url;
    private TextView tea_content, tea_evaluation_jobs;
    private DialogUtils dialogUtils;
    private SmartRefreshLayout refreshLayout_story;

    /**
     * Zero-based page sent with each request; load-more increments it before fetching and refresh
     * resets it to 0.
     */
    private int page = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_tea_evaluation;
    }

    @Override
    public void initView() {
        tea_evaluation_listview = findViewById(R.id.tea_evaluation_listview);
        tea_evaluation_headimg = findViewById(R.id.tea_evaluation_headimg);
        tea_evaluation_name = findViewById(R.id.tea_evaluation_name);
        tea_evaluation_teachername = findViewById(R.id.tea_evaluation_teachername);
        tea_evaluation_back = findViewById(R.id.tea_evaluation_back);
        tea_content = findViewById(R.id.tea_content);
        tea_evaluation_jobs = findViewById(R.id.tea_evaluation_jobs);

        refreshLayout_story = findViewById(R.id.refreshLayout_story);


    }

    @Override
    public void initData() {
        dialogUtils=new DialogUtils(this, R.style.CustomDialog);
        // This dialog is dismissed inside onData's callbacks.
        dialogUtils.show();
        // getStringExtra returns null for any of these keys that the launching intent did not set.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        String content = intent.getStringExtra("content");
        String intro = intent.getStringExtra("intro");
        Glide.with(this).load(url).transform(new GlideCircleTransform(this)).into(tea_evaluation_headimg);
        tea_evaluation_name.setText(name);
        tea_evaluation_teachername.setText(name);
        tea_content.setText(content);
        tea_evaluation_jobs.setText(intro);
        // The list is created before the adapter and is the one passed to it; the callbacks change
        // this list and then call notifyDataSetChanged to redraw the rows.
        list = new ArrayList<>();
        adapter = new TeaEvaluationAdapter(list, this);
        tea_evaluation_listview.setAdapter(adapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        onData();
    }

    @Override
    public void loadData() {

    }

    /**
     * Fetches one page for the current page value and merges it into the list. Only teacher_id
     * goes into PhoneInfo.getSign; the page number is sent with the request but is not part of the
     * signed map.
     */
    private void onData() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("teacher_id", id);
        String sign = PhoneInfo.getSign(new String[]{"teacher_id"}, treeMap);
        Obtain.getTeacherCourses(
                id,
                sign,
                String.valueOf(page),
                new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, s);
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            String status= jsonObject.getString("status");
                            String  data= jsonObject.getString("data");

                            // A page counts as having rows only when status is "0" and the raw
                            // data text is longer than four characters. For example, an empty
                            // array "[]" has length 2, so it takes the else branch and load-more
                            // is marked as exhausted.
                            if(status.equals("0")&&data.toString().length()>4){
                                //解析
                                TeacherEvaBeans teacherEvaBeans = JSON.parseObject(s, TeacherEvaBeans.class);
                                if (teacherEvaBeans.getStatus() == 0) {
                                    list.addAll(teacherEvaBeans.getData());
                                    adapter.notifyDataSetChanged();
                                    // The listener is installed again after every successful page.
                                    // Because it reads list at click time, position p refers to
                                    // the p-th row across all pages loaded so far.
                                    tea_evaluation_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(TeaEvaluationActivity.this, CommentActivity.class);
                                            intent.putExtra("id", list.get(position).getTeacher_id());
                                            intent.putExtra("name", list.get(position).getCourse_name());
                                            intent.putExtra("score", list.get(position).getComment_score());
                                            intent.putExtra("count", list.get(position).getComment_count());
                                            intent.putExtra("course_id", list.get(position).getCourse_id());
                                            // Besides the row's course fields, the fixed type "1"
                                            // and the avatar url from this activity's own intent
                                            // are passed on.
                                            intent.putExtra("type", "1");
                                            intent.putExtra("headimg", url);
                                            intent.putExtra("begin_time", list.get(position).getBegin_time());
                                            intent.putExtra("end_time", list.get(position).getEnd_time());
                                            startActivity(intent);
                                        }
                                    });
                                    // Both finish calls run, so whichever indicator started this
                                    // load stops.
                                    refreshLayout_story.finishLoadmore();
                                    refreshLayout_story.finishRefresh();
                                    dialogUtils.dismiss();
                                }else{
                                    dialogUtils.dismiss();
                                }
                            }else{
                                dialogUtils.dismiss();
                                // Marking no more data stops further load-more until onRefresh
                                // calls resetNoMoreData.
                                refreshLayout_story.finishLoadmoreWithNoMoreData();
                                refreshLayout_story.finishRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                        // On an error response the dialog and both indicators are stopped, and the
                        // rows already loaded stay as they were.
                        dialogUtils.dismiss();
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                }
        );
    }


    @Override
    public void initListener() {
        tea_evaluation_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tea_evaluation_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so the first load-more asks for page 1 after
        // the initial page 0.
        page++;
        onData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing and notifying empties the rows at once, page 0 is requested again, and
        // resetNoMoreData re-enables load-more after an earlier finishLoadmoreWithNoMoreData.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        onData();
    }

    @Override
    protected void setAdInfo() {
        // Ads are looked up by this class's simple name, "TeaEvaluationActivity". When AdUtils has
        // no page id for that name, the method returns without making a request.
        String pageName = this.getClass().getSimpleName();
        Log.e("当前是广告页面", "=" + pageName);
        String page_id =
                AdUtils.getInstance().getAdData().get(pageName);
        if(TextUtils.isEmpty(page_id)){
            return;
        }
        // The teacher id is sent as a JSON object; for example, id "12" becomes
        // {"ad_para_teacher_id":"12"}.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ad_para_teacher_id", id);
        String postData = JSON.toJSONString(params);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, postData,new AdShowPosition.AdCallback() {
            @Override
            public void error(int code, String message) {

            }

            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                // getAdDayCycle is computed for every ad in the list, but only entries whose
                // page_position is "pop" are handed to showAdDayCycle. Error responses are
                // ignored.
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> re
                            = AdUtils.getInstance().getAdDayCycle(TeaEvaluationActivity.this,adDetatilsBeans,i,page_id);
                    //弹窗
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(TeaEvaluationActivity.this, re,page_id,adListBean);
                    }
                }
            }
        });
    }
}

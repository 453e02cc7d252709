/*
 * Shows a paged list of past open classes for the exam type passed in the intent. initData builds
 * the adapter over history_List and makes the first request. Pull-to-refresh clears the list and
 * resets page to 0, and load-more increments page; every request then goes through
 * getPastOpenCourseList, whose success callback appends the returned items and shows the empty
 * view only when nothing has been loaded yet. Tapping a row opens one of three screens, chosen by
 * the item's template type and group status. setAdInfo looks up an ad placement by this class's
 * simple name and shows any "pop" ad as a dialog.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.HistoryAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.HistoryOpenClassBean;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 往期公开课的列表页面
 */
public class OpenClassHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    private SwipeRecyclerView open_class_history_rv;
    private RelativeLayout attent_course_back;
    private RelativeLayout null_course;
    private SPUtils spUtils;
    /**
     * Zero-based page index sent with every request; onRefresh sets it back to 0 and onLoadmore
     * adds 1 before asking again.
     */
    private int page = 0;
    private String exam_type;
    private HistoryAdapter openClassHistoryAdapter;
    /**
     * Rows in display order, filled page by page; the click handler indexes it with the adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private ArrayList<HistoryOpenClassBean.DataBean.ListBean> history_List;
    private SmartRefreshLayout refreshLayout_story;

    @Override
    public int getViewId() {
        return R.layout.activity_open_class_history;
    }

    @Override
    public void initView() {
        open_class_history_rv=(SwipeRecyclerView)findViewById(R.id.open_class_history_rv);
        attent_course_back = (RelativeLayout)findViewById(R.id.attent_course_back);
        null_course = (RelativeLayout)findViewById(R.id.null_course);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);

    }

    @Override
    public void initData() {
        // Created before the adapter is built from it; later loads only mutate this list and then
        // call notifyDataSetChanged.
        history_List = new ArrayList<>();
        spUtils = new SPUtils(this);
        // Null if the extra is missing, in which case null is put in the map and passed to the
        // request as well.
        exam_type = getIntent().getStringExtra("examType");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        open_class_history_rv.setLayoutManager(linearLayoutManager);
        openClassHistoryAdapter = new HistoryAdapter(this, history_List);
        open_class_history_rv.setAdapter(openClassHistoryAdapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        getPastOpenCourseList();
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds the request parameters in a TreeMap, so they are kept sorted by key, and hands
     * getSign the key list and the map. The province, exam type, user id and page are then passed
     * to Obtain separately, with page as a string. One method serves both refresh and load-more,
     * so its callbacks always finish both indicators.
     */
    private void getPastOpenCourseList() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("province_id", spUtils.getProvince());
        treeMap.put("exam_type", exam_type);
        treeMap.put("page", page);
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, treeMap);
        Obtain.getPastOpenCourseList(spUtils.getProvince(), exam_type, spUtils.getUserID(), sign, page + "", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("往期公开课", "=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "0" updates the list and the empty view. Any other status only
                    // finishes the refresh indicators.
                    if (status.equals("0")) {
                        HistoryOpenClassBean history = JSON.parseObject(response, HistoryOpenClassBean.class);
                        // An empty page keeps what is already shown. For example, if load-more
                        // asks for page 2 and gets no items while 15 rows are loaded, only the
                        // indicators finish; the empty view appears only if the list is still
                        // empty.
                        if (history.getStatus() == 0 && history.getData().getList().size() != 0) {
                            null_course.setVisibility(View.GONE);
                            history_List.addAll(history.getData().getList());
                        } else {
                            if (history_List.size() == 0) {
                                null_course.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both finish calls are made because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        openClassHistoryAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                } catch (JSONException e) {
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    null_course.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int error, String msg) {
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                Toast.makeText(OpenClassHistoryActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListener() {
        attent_course_back.setOnClickListener(this);
        openClassHistoryAdapter.setItemClickListener(new HistoryAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Template "1" with group status "3" or "4" opens GroupActivity with fixed
                // exam_type and type "2". Template "1" with any other status opens
                // CourseDetalisActivity with the status and trial flag. Any other template opens
                // OpenMenberActivity with the course id.
                if (history_List.get(position).getTemplate_type().equals("1")) {
                    String group_status =  history_List.get(position).getGroup_status();
                    if(group_status.equals("3") || group_status.equals("4")){
                        Intent group = new Intent(OpenClassHistoryActivity.this, GroupActivity.class);
                        group.putExtra("id",history_List.get(position).getId());
                        group.putExtra("title", history_List.get(position).getCourse_name());//course_name
                        group.putExtra("exam_type", "2");
                        group.putExtra("type", "2");
                        startActivity(group);
                    }else {
                        Intent intent = new Intent(OpenClassHistoryActivity.this, CourseDetalisActivity.class);
                        intent.putExtra("id", history_List.get(position).getId());
                        intent.putExtra("type", "2");
                        intent.putExtra("group", history_List.get(position).getGroup_status());
                        intent.putExtra("try_study", history_List.get(position).getTrial_study());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(OpenClassHistoryActivity.this, OpenMenberActivity.class);
                    intent.putExtra("course_id", history_List.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the back button is registered with this listener.
            case R.id.attent_course_back:
                finish();
                break;
        }
    }

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面","="+getClass().getSimpleName());
        // The placement is keyed by the simple class name; with no id for this screen, no ad
        // request is made.
        String adplacement_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(adplacement_id)) return;
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // Uses the exam type stored in SPUtils, not the intent's exam_type. It is sent as a
        // one-key JSON object built from the map.
        treeMap.put("ad_para_exam_type", spUtils.getExamType());
        String extraInfo = JSON.toJSONString(treeMap);
        AdShowPosition.getInstance().getAdDetatil(adplacement_id, this, extraInfo, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatil) {
                // Every entry whose position is "pop" gets its own dialog, so two such entries
                // show two dialogs.
                for (int i = 0; i < adDetatil.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角","="+adDetatil.getData().getAd_list().get(i).getPage_position());
                    if ("pop".equals(adDetatil.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatil.getData().getAd_list().get(i);
                        AdJump.getInstance(OpenClassHistoryActivity.this).adDialog("2", adListBean, OpenClassHistoryActivity.this);
                    }
                }
            }

            @Override
            public void error(int error, String msg) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The old rows are cleared and the adapter is told before the request, so the list is
        // empty while it reloads. resetNoMoreData lets load-more run again after a previous end of
        // data.
        history_List.clear();
        openClassHistoryAdapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        getPastOpenCourseList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page's items are appended to the current rows when the request succeeds.
        page++;
        getPastOpenCourseList();
    }
}

/*
 * Shows the signed-in user's monthly study reports in a list that supports pull-to-refresh and
 * load-more, and opens the tapped report in HistoryReportActivity. initData binds the adapter to
 * the shared listBeen list and makes the first request. Refresh, load-more and onRestart all clear
 * that list and call getMonthReportList again, whose success callback appends the server's
 * report_list. Tapping a row also sends setModuleNoticeRead for that report's id. Both requests
 * send user_id and token with a sign built by PhoneInfo.getSign from the same values.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.StudentReportAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.StudentReportBeans;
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

public class StudentReportActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private RelativeLayout feed_back;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * The adapter keeps this same list instance, so every reload must clear it first;
     * getMonthReportList only appends with addAll, and skipping the clear would show each report
     * twice.
     */
    private List<StudentReportBeans.DataBean.ReportListBean> listBeen;
    private StudentReportAdapter adapter;
    private SPUtils spUtils;
    private ListView history_report_listview;
    private String TAG = "StudentReportActivity";
    @Override
    public int getViewId() {
        return R.layout.activity_student_report;
    }

    @Override
    public void initView() {
        history_report_listview = (ListView) findViewById(R.id.history_report_listview);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        listBeen = new ArrayList<>();
        adapter = new StudentReportAdapter(this, listBeen);
        // The list must exist and be bound before getMonthReportList runs, because its callback
        // adds to listBeen and notifies this adapter.
        history_report_listview.setAdapter(adapter);
        //获取历史每月学习报告列表
        getMonthReportList();
        //加载更多和刷新
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        history_report_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StudentReportActivity.this,HistoryReportActivity.class);
                // The row position indexes listBeen directly, which works because the adapter was
                // built on this same list.
                intent.putExtra("url",listBeen.get(position).getUrl());
                intent.putExtra("title",listBeen.get(position).getTitle());
                // The report id goes to the report page and is also used below as the module_id
                // that marks the notice as read.
                intent.putExtra("report_id",listBeen.get(position).getId());
                startActivity(intent);
                //标记该报告消息为已读
                setModuleNoticeRead(listBeen.get(position).getId());
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                finish();
                break;
        }
    }

    //获取历史每月学习报告列表
    public void getMonthReportList(){
        // The TreeMap keeps its keys sorted, and arr names the keys the sign covers; the same
        // user_id and token are then passed as plain arguments next to the sign.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] arr = {"user_id", "token"};
        String sign = PhoneInfo.getSign(arr, treeMap);
        Obtain.getMonthReportList(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"----"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "0" is handled; any other status leaves the list and the refresh
                    // indicators unchanged.
                    String status = jsonObject.getString("status");
                    if(status.equals("0")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        String report_list = data.getString("report_list");
                        //有数据
                        if(report_list.length()>4){
                            // fastjson parses the whole response again into StudentReportBeans;
                            // the org.json pass above only decides which branch to take.
                            StudentReportBeans studentReportBeans = JSON.parseObject(result,StudentReportBeans.class);
                            listBeen.addAll(studentReportBeans.getData().getReport_list());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // The full list comes back in one response, so after both indicators
                            // stop, load-more is switched to the no-more-data state.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }else {
                            //无数据
                            Toast.makeText(StudentReportActivity.this,"暂无学习报告",Toast.LENGTH_SHORT).show();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int erroCode, String msg) {
                // On a request error, the server message is shown and the spinners are stopped,
                // but the no-more-data state is not set.
                Toast.makeText(StudentReportActivity.this,msg,Toast.LENGTH_SHORT).show();
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    //更改消息为已读状态
    public void setModuleNoticeRead(String module_id){
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("module_id",module_id);
        String[] arr = {"user_id", "token","module_id"};
        String sign = PhoneInfo.getSign(arr, treeMap);
        // The read-marking request also passes the literal "3"; its result is only logged, and
        // errors are ignored.
        Obtain.setModuleNoticeRead(spUtils.getUserID(), spUtils.getUserToken(), module_id,sign, "3", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"--消息——"+result);
            }

            @Override
            public void error(int erroCode, String msg) {

            }
        });
    }

    //加载
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more does not fetch a next page. It clears the list and reloads everything, the
        // same as onRefresh.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        //获取历史每月学习报告列表
        getMonthReportList();
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        listBeen.clear();
        adapter.notifyDataSetChanged();
        //获取历史每月学习报告列表
        getMonthReportList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user returns from another screen, such as the report page opened from a
        // row, so the list is fetched again.
        listBeen.clear();
        adapter.notifyDataSetChanged();
        //获取历史每月学习报告列表
        getMonthReportList();
    }
}

/*
 * Lists the mock exams for the user's province, exam type, level and subject, and opens a screen
 * for the exam tapped. mock() fetches the list, refills the shared list that ModelListViewAdapter
 * shows, toggles an empty-state view and installs the item click handler. initData, onRestart,
 * pull-to-refresh and load-more all go through it. A tap reports the paper as read, then starts
 * ChooseSubjectActivity or ModelDetailActivity depending on is_route_paper. Leaving through the
 * back button or the back view posts a sticky MockNotice on EventBus.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.ModelListViewAdapter;
import com.aldalio.athena_android.athmodules.home.beans.MockNotice;
import com.aldalio.athena_android.athmodules.home.beans.ModelTestBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelTestActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private String TAG = "ModelTestActivity";
    private ListView listView;
    private TouchUtils touchUtils;
    private List<ModelTestBeans.DataBean> list;
    private ModelListViewAdapter adapter;
    private TextView model_test_previous;
    /**
     * cretificate_internet is the offline banner and model_test_null is the empty-result view; the
     * two are toggled separately.
     */
    private RelativeLayout model_test_back, cretificate_internet, model_test_null;
    private SPUtils spUtils;
    private SmartRefreshLayout refreshLayout_story;

    @Override
    public int getViewId() {
        return R.layout.activity_model_test;
    }//返回视图的layou

    @Override
    public void initView() {
        listView = findViewById(R.id.model_listview);
        model_test_previous = findViewById(R.id.model_test_previous);
        model_test_back = findViewById(R.id.model_test_back);
        model_test_null = findViewById(R.id.model_test_null);
        cretificate_internet = findViewById(R.id.cretificate_internet);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // Connectivity is checked once, here; nothing in this class updates the banner later. The
        // context is APP.activity rather than this activity.
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            // When offline, the empty view is hidden so that only the banner shows. The request
            // below is still sent.
            model_test_null.setVisibility(View.GONE);
        }
        list = new ArrayList<>();
        // The adapter keeps this list instance. It is only cleared and refilled, never replaced,
        // so the adapter always sees the current data.
        adapter = new ModelListViewAdapter(list, ModelTestActivity.this);
        // Both listeners are attached before the first request, so a pull made while it is in
        // flight also goes to mock().
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        mock();
        touchUtils = new TouchUtils();

    }

    /**
     * Replaces the contents of list with the server's list, so the latest response is what
     * shows. The sign covers only province_id.
     */
    private void mock() {
        TreeMap<String, String> getcurmocksv2parms = new TreeMap<String, String>();
        getcurmocksv2parms.put("province_id", spUtils.getProvince());
        String sign1 = PhoneInfo.getSign(new String[]{"province_id"}, getcurmocksv2parms);
        // The exam level is passed as a string by appending "".
        Obtain.getCurMocksV2(spUtils.getProvince(), sign1, spUtils.getExamType(),
                spUtils.getExamLevel() + "", spUtils.getSubject(),
                spUtils.getUserID(), new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A body with no "status" field throws JSONException. The catch only
                            // prints it, so the refresh indicators are left running and the list
                            // is unchanged.
                            String status = jsonObject.getString("status");
                            // Any status other than "0" falls through with no change at all: the
                            // list, the empty view and the click handler stay as they were, and no
                            // finish call is made.
                            if (status.equals("0")) {
                                ModelTestBeans modelTestBeans = JSON.parseObject(s, ModelTestBeans.class);
                                if (modelTestBeans.getStatus() == 0) {
                                    list.clear();
                                    list.addAll(modelTestBeans.getData());
                                    // The adapter is attached on each success rather than once in
                                    // initData, so the ListView only receives it after data has
                                    // arrived.
                                    listView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                    refreshLayout_story.finishRefresh();
                                    refreshLayout_story.finishLoadmore();
                                    // The whole list comes in one response, so after a success the
                                    // footer is switched to the no-more-data state. onRefresh and
                                    // onRestart call resetNoMoreData to turn load-more back on.
                                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                                } else {
                                    refreshLayout_story.finishRefresh();
                                    refreshLayout_story.finishLoadmore();
                                }
                                //显示查询结果为null的图片
                                if (list.size() == 0) {
                                    model_test_null.setVisibility(View.VISIBLE);
                                } else {
                                    model_test_null.setVisibility(View.GONE);
                                }
                                // The click handler reads from this response rather than from
                                // list. Positions match only because list is cleared before each
                                // response is added.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The read report is sent before either screen starts, and
                                        // its result is ignored.
                                        setNoticeRead(modelTestBeans.getData().get(position).getId());
                                        // A null or any value other than "1" takes the detail
                                        // branch; "1" routes through subject choice, passing
                                        // attr_confs as well.
                                        if ("1".equals(modelTestBeans.getData().get(position).getIs_route_paper())) {
                                            Intent intent = new Intent(ModelTestActivity.this, ChooseSubjectActivity.class);
                                            intent.putExtra("attr", modelTestBeans.getData().get(position).getAttr_confs());
                                            intent.putExtra("id", modelTestBeans.getData().get(position).getId());
                                            intent.putExtra("title", modelTestBeans.getData().get(position).getTitle());
                                            intent.putExtra("deadline", modelTestBeans.getData().get(position).getDeadline_time());
                                            intent.putExtra("enter", modelTestBeans.getData().get(position).getEnter_time());
                                            intent.putExtra("starttime", modelTestBeans.getData().get(position).getStart_time());
                                            intent.putExtra("endtime", modelTestBeans.getData().get(position).getEnd_time());
                                            intent.putExtra("appoint", modelTestBeans.getData().get(position).getAppoint_time());
                                            intent.putExtra("type", modelTestBeans.getData().get(position).getType());
                                            intent.putExtra("url", modelTestBeans.getData().get(position).getJson_file_url());
                                            intent.putExtra("motype", "1");
                                            startActivity(intent);
                                        } else {
                                            int append = Integer.parseInt(modelTestBeans.getData().get(position).getStart_time());
                                            int append1 = Integer.parseInt(modelTestBeans.getData().get(position).getEnd_time());
                                            int append2 = Integer.parseInt(modelTestBeans.getData().get(position).getDeadline_time());

                                            String enter_time = modelTestBeans.getData().get(position).getEnter_time();
                                            Log.e(TAG, "--" + TimerUtils.getStrTime(enter_time));
                                            int nowTime = Integer.parseInt(TimerUtils.getTime());

                                            // The detail screen gets the same extras as the route
                                            // branch except "attr", with "motype" fixed to "1".
                                            Intent intent = new Intent(ModelTestActivity.this, ModelDetailActivity.class);
                                            intent.putExtra("id", modelTestBeans.getData().get(position).getId());
                                            intent.putExtra("title", modelTestBeans.getData().get(position).getTitle());
                                            intent.putExtra("deadline", modelTestBeans.getData().get(position).getDeadline_time());
                                            intent.putExtra("enter", modelTestBeans.getData().get(position).getEnter_time());
                                            intent.putExtra("starttime", modelTestBeans.getData().get(position).getStart_time());
                                            intent.putExtra("endtime", modelTestBeans.getData().get(position).getEnd_time());
                                            intent.putExtra("appoint", modelTestBeans.getData().get(position).getAppoint_time());
                                            intent.putExtra("type", modelTestBeans.getData().get(position).getType());
                                            intent.putExtra("url", modelTestBeans.getData().get(position).getJson_file_url());
                                            intent.putExtra("motype", "1");
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int i, String s) {
                        // Only the indicators are stopped. After a refresh or load-more has
                        // cleared the list, it stays empty, and the empty-result view is not
                        // updated on this path.
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                });
    }

    /**
     * Signs user_id, token and paper_id. Both callbacks are empty, so a failed report leaves no
     * trace on screen.
     */
    private void setNoticeRead(String paper_id) {
        final TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("paper_id", paper_id);
        String signcode = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id"}, params);
        Obtain.setMockNoticeRead(spUtils.getUserID(), spUtils.getUserToken(), paper_id,
                signcode, new NewUrlCallback() {

                    @Override
                    public void success(String s) {

                    }

                    @Override
                    public void error(int i, String s) {
                    }
                });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        model_test_previous.setOnClickListener(this);
        model_test_back.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing first makes the list reload from scratch whenever the user comes back to this
        // screen, for instance from a screen started by a tap.
        list.clear();
        mock();
        // These run right after the request is sent, not when it answers. The response calls
        // finishRefresh and finishLoadmore again.
        refreshLayout_story.finishRefresh();
        refreshLayout_story.finishLoadmore();
        // Undoes the no-more-data state that the last success set, so load-more works again.
        refreshLayout_story.resetNoMoreData();
        adapter.notifyDataSetChanged();
        Log.e(TAG, "---测试---");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.model_test_previous:
                startActivity(new Intent(ModelTestActivity.this, PreviousActivity.class));
                break;
            case R.id.model_test_back:
                MockNotice mockNotice = new MockNotice();
                // Posted sticky, so a subscriber that registers after this post still receives the
                // last MockNotice.
                EventBus.getDefault().postSticky(mockNotice);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back path posts the same notice as the back view, so both ways of leaving
        // emit one MockNotice.
        super.onBackPressed();
        MockNotice mockNotice = new MockNotice();
        EventBus.getDefault().postSticky(mockNotice);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more does not append. It clears the list and fetches the full list again, exactly
        // as a refresh does.
        list.clear();
        adapter.notifyDataSetChanged();
        mock();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        mock();
        // The refresh indicator is closed straight away instead of waiting for the response, and
        // load-more is re-enabled.
        refreshLayout_story.finishRefresh();
        refreshLayout_story.finishLoadmore();
        refreshLayout_story.resetNoMoreData();
    }
}

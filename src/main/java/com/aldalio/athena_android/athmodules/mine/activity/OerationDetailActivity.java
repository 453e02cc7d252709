/*
 * Shows the detail page of one activity, chosen by the "task_id" intent extra. initData starts
 * three requests: the activity info (title, HTML intro in a WebView, date range, submitted count),
 * a paged list of everyone's check-in records kept in list, and the user's own records kept in
 * mList. The shared page field drives paging: load-more advances it, a failed request steps it
 * back, and refresh or a return to the screen clears both lists, resets page to 0 and re-enables
 * load-more before fetching again. The check-in button opens RecordPunchActivity for the same
 * task, and setAdInfo shows any "pop" positioned ads configured for this screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.MyTaskAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.OerationAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.MyTaskBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OerationBeans;
import com.aldalio.athena_android.athmodules.mine.beans.TaskInfoBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//运营活动详情
public class OerationDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Shows the current user's own records, backed by mList and myTaskAdapter.
     */
    private RecyclerView oeration_details_my_recy;
    private TextView oeration_detail_check_in;
    private RelativeLayout oeration_detail_back;
    private TextView oeration_detail_txt;
    private WebView oeration_detail_content;
    private TextView oeration_detail_time;
    private TextView oeration_detail_submit_num;
    /**
     * Shows every participant's records, backed by list and adapter.
     */
    private RecyclerView oeration_detail__recycler;
    private SPUtils spUtils;
    private String TAG = "OerationDetailActivity";
    /**
     * Read once from the intent and reused in every request, in the check-in intent and in the ad
     * parameters.
     */
    private String task_id;
    private SmartRefreshLayout oeration_detail_refresh;
    private OerationAdapter adapter;
    /**
     * Grows by one page per successful response and is emptied only by onRefresh and onRestart.
     */
    private List<OerationBeans.DataBean.RecordListBean> list;
    /**
     * Zero-based page index, sent as a string; onRefresh and onRestart set it back to 0.
     */
    private int page = 0;
    /**
     * Container and divider for the own-records section; both are shown only when the own-records
     * response has at least one row.
     */
    private LinearLayout oeration_details_linear;
    private TextView oeration_details_xian;
    private List<MyTaskBeans.DataBean.RecordListBean> mList;
    private MyTaskAdapter myTaskAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_oeration_detail;
    }

    @Override
    public void initView() {
        oeration_details_my_recy = (RecyclerView) findViewById(R.id.oeration_details_my_recy);
        oeration_detail_check_in = findViewById(R.id.oeration_detail_check_in);
        oeration_detail_back = findViewById(R.id.oeration_detail_back);
        oeration_detail_txt = findViewById(R.id.oeration_detail_txt);
        oeration_detail_content = findViewById(R.id.oeration_detail_content);
        oeration_detail_time = findViewById(R.id.oeration_detail_time);
        oeration_detail_submit_num = findViewById(R.id.oeration_detail_submit_num);
        oeration_detail__recycler = findViewById(R.id.oeration_detail__recycler);
        oeration_detail_refresh = findViewById(R.id.oeration_detail_refresh);
        oeration_details_linear = findViewById(R.id.oeration_details_linear);
        oeration_details_xian = findViewById(R.id.oeration_details_xian);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {


        spUtils = new SPUtils(OerationDetailActivity.this);
        task_id = getIntent().getStringExtra("task_id");//活动的id

        //刷新的监听
        oeration_detail_refresh.setOnLoadmoreListener(this);
        oeration_detail_refresh.setOnRefreshListener(this);

        WebSettings webSettings = oeration_detail_content.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // JavaScript must be on for the onload script that getTaskInfo wraps around the intro
        // HTML.
        webSettings.setJavaScriptEnabled(true);
        oeration_detail_content.setInitialScale(5);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultFontSize(40);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //WebView设置让html里的图片自适应屏幕
        webSettings.setUseWideViewPort(true);
        //自适应屏幕，有的网页很长，页面很大过，就会特别的小，完全不能看。使用这个属性调整大小，适应不同分辨率
        webSettings.setLoadWithOverviewMode(false);
        // Cached content is used when present, even if stale, and the network only when there is
        // no cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setBlockNetworkImage(false);

        // The adapter keeps this same list instance, so later addAll and clear calls on list
        // change what the RecyclerView shows.
        list = new ArrayList<>();

        adapter = new OerationAdapter(list, OerationDetailActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OerationDetailActivity.this);
        oeration_detail__recycler.setLayoutManager(linearLayoutManager);
        oeration_detail__recycler.setAdapter(adapter);

        // list and adapter are created above because the getTaskFinishRecord callback appends to
        // them.
        getTaskInfo();//获取活动信息
        getTaskFinishRecord();//获取活动的打卡记录

        mList = new ArrayList<>();
        myTaskAdapter = new MyTaskAdapter(mList, OerationDetailActivity.this);
        LinearLayoutManager my_taskLinear = new LinearLayoutManager(OerationDetailActivity.this);
        oeration_details_my_recy.setLayoutManager(my_taskLinear);
        oeration_details_my_recy.setAdapter(myTaskAdapter);
        // Must run after mList and myTaskAdapter exist, since its callback adds to mList.
        getUserFinishRecordInfo();//获取自己的打卡记录


        oeration_detail__recycler.setNestedScrollingEnabled(false);
    }


    /**
     * 获取自己的记录
     *
     */
    private void getUserFinishRecordInfo() {
        // The signature covers user_id, token and task_id, taken from the map by the keys array.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("task_id", task_id);
        String[] keys = new String[]{"user_id", "token", "task_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        // The page argument is fixed at "0", so only the first page of the user's own records is
        // fetched.
        Obtain.getUserTaskFinishRecordList(spUtils.getUserID(), spUtils.getUserToken(), task_id, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);

                    String status = jsonObject.getString("status");
                    // The section is shown first and hidden again if record_list is null or empty,
                    // so an empty response leaves both views GONE.
                    if (status.equals("0")) {
                        oeration_details_linear.setVisibility(View.VISIBLE);
                        oeration_details_xian.setVisibility(View.VISIBLE);
                        MyTaskBeans myTaskBeans = JSON.parseObject(s, MyTaskBeans.class);
                        if (myTaskBeans.getData().getRecord_list()!=null && myTaskBeans.getData().getRecord_list().size() > 0) {
                            mList.addAll(myTaskBeans.getData().getRecord_list());
                        } else {
                            oeration_details_linear.setVisibility(View.GONE);
                            oeration_details_xian.setVisibility(View.GONE);
                        }

                        // Called even when nothing was added, so a cleared list is redrawn as
                        // empty.
                        myTaskAdapter.notifyDataSetChanged();
                    } else {
                        oeration_details_linear.setVisibility(View.GONE);
                        oeration_details_xian.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A parse failure is only printed and leaves visibility as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * 获取活动详情
     *
     */
    private void getTaskInfo() {
        // Only task_id is signed here, while the user id is still passed to the request.
        TreeMap treeMap = new TreeMap();
        treeMap.put("task_id", task_id);
        String[] keys = new String[]{"task_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getTaskInfo(task_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---详情--" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        TaskInfoBeans taskInfoBeans = JSON.parseObject(s, TaskInfoBeans.class);
                        oeration_detail_txt.setText(taskInfoBeans.getData().getTask_info().getTask_title());
                        // Wraps task_intro in a page whose onload script sets every img to 100%
                        // width and auto height, so images fit the WebView width.
                        String html = "<html><body><style type=text/css>{margin:18;}</style></head><body><script type='text/javascript'>window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%';$img[p].style.height ='auto'}}</script>" + taskInfoBeans.getData().getTask_info().getTask_intro() + "</body></html>";
                        // 如果任务简介不为空
                        if (!TextUtils.isEmpty(taskInfoBeans.getData().getTask_info().getTask_intro())) {
                            // Skipped for an empty intro, so the WebView keeps whatever it showed
                            // before.
                            oeration_detail_content.loadData(html, "text/html;charset=UTF-8", null);
                        }
                        // Formats begin and end separately with TimerUtils.getReviewTime and joins
                        // them as "begin-end".
                        oeration_detail_time.setText(TimerUtils.getReviewTime(taskInfoBeans.getData().getTask_info().getBegin_time()) + "-" + TimerUtils.getReviewTime(taskInfoBeans.getData().getTask_info().getEnd_time()));
                        oeration_detail_submit_num.setText("已提交：" + taskInfoBeans.getData().getTask_info().getFinish_task_count());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * 活动的打卡记录
     *
     */
    private void getTaskFinishRecord() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("task_id", task_id);
        String[] keys = new String[]{"user_id", "token", "task_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        // Asks for the page currently held in the page field.
        Obtain.getTaskFinishRecord(spUtils.getUserID(), spUtils.getUserToken(), task_id, sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "--记录--" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        OerationBeans oerationBeans = JSON.parseObject(s, OerationBeans.class);
                        // Appends rather than replaces, so a load-more page lands after the rows
                        // already shown.
                        list.addAll(oerationBeans.getData().getRecord_list());
                        adapter.notifyDataSetChanged();

                        // One callback serves both pull-to-refresh and load-more, so both spinners
                        // are finished either way, and on a non-zero status too.
                        if (oerationBeans.getData().getRecord_list().size() > 0) {

                            oeration_detail_refresh.finishLoadmore();
                            oeration_detail_refresh.finishRefresh();
                        } else {
                            oeration_detail_refresh.finishLoadmore();
                            oeration_detail_refresh.finishRefresh();
                            // After an empty page, load-more stays off until resetNoMoreData runs
                            // in onRefresh or onRestart.
                            oeration_detail_refresh.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
                        }

                    } else {
                        // Only the error path steps page back, so page keeps its value here.
                        oeration_detail_refresh.finishLoadmore();
                        oeration_detail_refresh.finishRefresh();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
                // The guard keeps page at 0 when the first or a refreshed load fails.
                if (page > 0) {
                    page--;
                }
                oeration_detail_refresh.finishLoadmore();
                oeration_detail_refresh.finishRefresh();
            }
        });
    }

    @Override
    public void initListener() {
        oeration_detail_check_in.setOnClickListener(this);
        oeration_detail_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oeration_detail_back:
                finish();
                break;
            case R.id.oeration_detail_check_in://打卡
                // Opens the check-in screen for the same task; coming back triggers onRestart,
                // which reloads both record lists.
                Intent intent = new Intent(OerationDetailActivity.this, RecordPunchActivity.class);
                intent.putExtra("task_id", task_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is advanced before the request and is rolled back if the request fails, so the
        // next load-more asks for the same page again.
        page++;
        getTaskFinishRecord();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both lists are emptied before the new requests so fresh rows are not appended to stale
        // ones; task info is not reloaded.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        mList.clear();
        myTaskAdapter.notifyDataSetChanged();
        // Re-enables load-more if an earlier empty page had turned it off.
        oeration_detail_refresh.resetNoMoreData();
        getTaskFinishRecord();
        getUserFinishRecordInfo();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "--stop------");
        // Stops playback through the adapter before the activity is stopped.
        adapter.stopAudio();//当停止时销毁播放器
        super.onStop();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the onRefresh reset without a pull gesture, so records are reloaded each time
        // the screen becomes visible again.
        mList.clear();
        myTaskAdapter.notifyDataSetChanged();
        getUserFinishRecordInfo();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        oeration_detail_refresh.resetNoMoreData();
        getTaskFinishRecord();
    }


    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + this.getClass().getSimpleName());
        // The ad page id is looked up by this class's simple name, and a null or empty result
        // means no ads for this screen.
        final String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        //活动的id
        treeMap.put("ad_para_task_id", task_id);
        // Serialises to a one-key JSON object, for example {"ad_para_task_id":"<task_id>"}.
        String ad_para_info = JSON.toJSONString(treeMap);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, ad_para_info, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans bean) {
                // A cycle map is built for every ad, but only ads whose page_position is "pop" are
                // passed to showAdDayCycle.
                for (int t = 0; t < bean.getData().getAd_list().size(); t++) {
                    Log.e("获取右下角", "=" + ((AdDetatilsBeans.DataBean.AdListBean) bean.getData().getAd_list().get(t)).getPage_position());
                    TreeMap<String, AdShowCycleBean> adCycleMap = AdUtils.getInstance().getAdDayCycle(OerationDetailActivity.this, bean, t, page_id);
                    if ("pop".equals(((AdDetatilsBeans.DataBean.AdListBean) bean.getData().getAd_list().get(t)).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = (AdDetatilsBeans.DataBean.AdListBean) bean.getData().getAd_list().get(t);
                        AdUtils.getInstance().showAdDayCycle(OerationDetailActivity.this, adCycleMap, page_id, adListBean);
                    }
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }
}

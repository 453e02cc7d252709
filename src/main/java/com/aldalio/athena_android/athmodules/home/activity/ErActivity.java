/*
 * Shows a paged list of exam papers in a SwipeRecyclerView inside a pull-to-refresh layout, with
 * optional ad placements. initData wires the list and adapter, then getData asks
 * Obtain.getPaperList for page 0, using the "province_id" intent extra or, when absent, the
 * province saved in SPUtils. Every accepted reply appends to the shared list and notifies the
 * adapter. onLoadmore advances page and requests again; onRefresh clears the list, resets page and
 * raises requestGen so older replies are dropped. setAdInfo fetches this screen's ads, handing
 * "pop" entries to AdUtils and adding a horizontal ad header for "middle" entries.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.ErRecyAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.ErUploadAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.ErBeans;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, load-more and refresh listener; initListener and initData
 * register it with the views.
 */
public class ErActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {


    private TextView er_provincial;
    private SwipeRecyclerView er_recycler;
    private String TAG = "ErActivity";
    /**
     * Backing list shared with recyAdapter, so every add or clear must be followed by
     * notifyDataSetChanged; pages pile up here in reply order.
     */
    private List<ErBeans.DataBean> list;
    private ErRecyAdapter recyAdapter;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout er_back;
    /**
     * Set only when getAdData inflates an ad header; stays null if no "middle" ad has items.
     */
    private RecyclerView ad_rv;
    private RelativeLayout er_null;
    private RelativeLayout cretificate_internet;
    private SPUtils spUtils;
    /**
     * Null when the launching intent had no "province_id" extra; getData then uses the saved
     * province, otherwise this one and hides the province label.
     */
    private String province_id;
    private ImageView upload;

    /**
     * 第几页
     */
    private int page = 0;
    /**
     * Raised on refresh so that replies to requests sent before it are ignored.
     */
    private int requestGen;
    @Override
    public void initView() {
        er_provincial = findViewById(R.id.er_provincial);
        er_back = findViewById(R.id.er_back);
        er_null = findViewById(R.id.er_null);
        cretificate_internet = findViewById(R.id.cretificate_internet);
        er_recycler = findViewById(R.id.er_recycler);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_er;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Map<String, String> examMap = HomeActivity.examMap;
        Intent intent = getIntent();
        province_id = intent.getStringExtra("province_id");
        // Label text is the HomeActivity.examMap entry for the saved province id; a missing key
        // gives null text.
        er_provincial.setText(examMap.get(spUtils.getProvince()));
        list = new ArrayList<>();
        //设置适配器
        recyAdapter = new ErRecyAdapter(list,this);
        //设置布局

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        er_recycler.setLayoutManager(linearLayoutManager);

        er_recycler.setAdapter(recyAdapter);
        er_recycler.setNestedScrollingEnabled(false);

        // getData is asynchronous, so onInternet runs before any reply and sets the offline banner
        // from connectivity alone.
        getData();
        onInternet();
        // Listeners are attached after the first request, so the page 0 load comes only from the
        // call above.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setDisableContentWhenRefresh(true);
        refreshLayout_story.setDisableContentWhenLoading(true);

    }

    /**
     * When offline, also stops any running refresh or load-more animation and hides the empty view
     * so only the offline banner shows.
     */
    private void onInternet() {
        NetworkUtil networkUtile = new NetworkUtil(APP.activity);
        if (networkUtile.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);

        } else {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            er_null.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Generation at send time; each callback compares it with requestGen. Example: a load-more
        // sent at gen 0 whose reply lands after a refresh raised requestGen to 1 is ignored, so
        // its items never reach the cleared list.
        final int gen = requestGen;
        //没有传入省份时使用已保存的省份
        if (province_id==null){

        // The sign is computed from type, province_id and exam_type only; user id, level, subject
        // and page are passed to the request but not signed.
        TreeMap treeMap = new TreeMap();
        treeMap.put("type",1 + "");
        treeMap.put("province_id",spUtils.getProvince());
        treeMap.put("exam_type",spUtils.getExamType());
        String[] name = {"type", "province_id","exam_type"};
        String sign = PhoneInfo.getSign(name, treeMap);
        // page goes out as text: 0 on first load and refresh, then 1, 2, ... after each load-more.
        Obtain.getPaperList(1 + "",spUtils.getProvince(),spUtils.getExamType(), sign, spUtils.getUserID(), 1 + "", spUtils.getExamLevel() + "",spUtils.getSubject(),page+"",new NewUrlCallback() {
            @Override
            public void success(String string) {
                Log.e(TAG, string);
                if (gen != requestGen) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String status = jsonObject.getString("status");
                    // get throws JSONException when "data" is missing, which lands in the catch
                    // and leaves both the list and the empty view untouched.
                    Object data = jsonObject.get("data");

                    // A page is appended only when status is "0" and data itself is not null.
                    if (status.equals("0") && !JSONObject.NULL.equals(data)) {
                        ErBeans beans = JSON.parseObject(string, ErBeans.class);

                        list.addAll(beans.getData());
                        recyAdapter.notifyDataSetChanged();
                    }else if (status.equals("29")){
                        finish();
                        Toast.makeText(ErActivity.this, "身份信息过期请重新登录!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ErActivity.this, PerviousPageActivity.class);
                        startActivity(intent);
                    }
                    // Judges the whole accumulated list, not this reply: an empty later page still
                    // hides the empty view when earlier pages filled the list.
                    if(list.size()==0){
                        er_null.setVisibility(View.VISIBLE);
                    }else {
                        er_null.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures change nothing on screen; the list and empty view keep their state.
            @Override
            public void error(int code, String msg) {

            }
        });
    }else {
            // Same request as above but for the passed-in province, with the province label
            // hidden.
            er_provincial.setVisibility(View.GONE);
            TreeMap treeMap = new TreeMap();
            treeMap.put("type",1 + "");
            treeMap.put("province_id",province_id);
            treeMap.put("exam_type",spUtils.getExamType());
            String[] name = {"type", "province_id","exam_type"};
            String sign = PhoneInfo.getSign(name, treeMap);
            Obtain.getPaperList(1 + "",province_id,spUtils.getExamType(), sign, spUtils.getUserID(), 1 + "", spUtils.getExamLevel() + "",spUtils.getSubject(),page+"",new NewUrlCallback() {
                @Override
                public void success(String string) {
                    Log.e(TAG, string);
                    if (gen != requestGen) return;
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        String status = jsonObject.getString("status");
                        Object data = jsonObject.get("data");
                        if (status.equals("0")) {
                            ErBeans beans = JSON.parseObject(string, ErBeans.class);
                            // The status is checked again on the parsed bean as an int, together
                            // with the same null-data test.
                            if (beans.getStatus()==0 && !JSONObject.NULL.equals(data)) {
                                er_null.setVisibility(View.GONE);
                                list.addAll(beans.getData());
                                recyAdapter.notifyDataSetChanged();
                            }else {
                                // This interim state is overridden by the list-size check below,
                                // which decides the final visibility.
                                er_null.setVisibility(View.VISIBLE);
                            }
                        }else if (status.equals("29")){
                            finish();
                            Toast.makeText(ErActivity.this, "身份信息过期请重新登录!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ErActivity.this, PerviousPageActivity.class);
                            startActivity(intent);
                        }
                        if(list.size()==0){
                            er_null.setVisibility(View.VISIBLE);
                        }else {
                            er_null.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int code, String msg) {

                }
            });
        }
    }


    @Override
    public void initListener() {

        er_provincial.setOnClickListener(this);
        er_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // R.id.upload leads to PastExamPaperActivity2; er_provincial opens province selection and
        // er_back closes the screen.
        switch (v.getId()) {
            case R.id.er_provincial:
                Intent intent = new Intent(this, ProvincialActivity.class);
                startActivity(intent);
                break;
            case R.id.er_back:
                finish();
                break;
            case R.id.upload:
                Intent intent2 = new Intent(this, PastExamPaperActivity2.class);
                startActivity(intent2);
                break;

        }
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // requestGen is left unchanged here, so replies to earlier pages still count when they
        // arrive.
        page = page+1;
        //网络请求
        getData();
        onInternet();
        // The footer is closed right after sending, before the reply arrives.
        refreshLayout_story.finishLoadmore();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        recyAdapter.first="0";
        // requestGen is raised before clearing so any reply still in flight is dropped rather than
        // appended to the emptied list.
        requestGen++;
        list.clear();
        recyAdapter.notifyDataSetChanged();
        page = 0;
        getData();

        onInternet();

        refreshLayout_story.finishRefresh();
        // Lets load-more run again after a refresh.
        refreshLayout_story.resetNoMoreData();

    }

    @Override
    protected void setAdInfo() {
        // This screen's ad page id comes from AdUtils, keyed by the class's simple name; no id
        // means no ad request.
        String page_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id))return;

        // The province filter is sent as a JSON object holding one "ad_para_provice_id" key.
        TreeMap treeMap = new TreeMap();
        treeMap.put("ad_para_provice_id", spUtils.getProvince());
        String province = JSON.toJSONString(treeMap);
        Log.e("省份shi", "=" + province);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, province, new AdShowPosition.AdCallback() {
            private AdDetatilsBeans.DataBean.AdListBean middleAdList;

            @Override
            public void success(AdDetatilsBeans beans) {
                // Routes each ad by page_position: "pop" goes to AdUtils' day-cycle display,
                // "middle" becomes a header strip, anything else is skipped. The cycle map is
                // built for every entry but used only for "pop".
                for (int i = 0; i < beans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + beans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String,AdShowCycleBean> adShowCycle = AdUtils.getInstance().getAdDayCycle(ErActivity.this,beans,i, page_id);
                    if ("pop".equals(beans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = beans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(ErActivity.this,adShowCycle,page_id,adListBean);

                        //显示弹窗
                    } else if ("middle".equals(beans.getData().getAd_list().get(i).getPage_position())) {
                        // Each "middle" entry adds its own header; this field keeps only the last
                        // one.
                        middleAdList = beans.getData().getAd_list().get(i);
                            getAdData(middleAdList);
                    }
                }


            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    private void getAdData(AdDetatilsBeans.DataBean.AdListBean adListBean) {
        // An empty "middle" list adds no header, so ad_rv stays unset.
        if (adListBean.getList().size() > 0) {
            View view = View.inflate(this, R.layout.ad_item, null);
            er_recycler.addHeaderView(view);
            ad_rv = view.findViewById(R.id.ad_rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ad_rv.setLayoutManager(linearLayoutManager);
            ErUploadAdapter erUploadAdapter = new ErUploadAdapter(adListBean, this);
            ad_rv.setAdapter(erUploadAdapter);

        }
    }

    private void setUpload(AdDetatilsBeans.DataBean.AdListBean adListBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ad_rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {

    }
}

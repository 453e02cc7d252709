/*
 * Lists the outline entries under a parent id, fetched from the server, and shows pop-up ads for
 * the page. initData reads pid, ol_type and title from the Intent, creates fresh lists and
 * adapter, then calls listData. listData signs pid and ol_type, requests the chapters together
 * with the user's profile from SPUtils, and fills the list on status 0. Views, lists, adapter and
 * request values are all static, so listData can be called without an instance and works on
 * whatever the latest initData stored. setAdInfo asks for this page's ads using ol_type.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.SubOutLineAdapter;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.SubOutLineBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubOutLineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so a second instance of this screen overwrites these views and values for every
     * caller of listData.
     */
    private static ListView sub_out_line_listview;
    private static SubOutLineAdapter adapter;
    public static String pid;
    public static String ol_type;
    public static String TAG = "SubOutLineActivity";
    private static SPUtils spUtils;
    private static TextView sub_out_line_title;
    public static String title;
    private static RelativeLayout sub_out_line_back;

    @Override
    public void initView() {
        sub_out_line_listview = (ListView) findViewById(R.id.sub_out_line_listview);
        sub_out_line_title = (TextView) findViewById(R.id.sub_out_line_title);
        sub_out_line_back = (RelativeLayout) findViewById(R.id.sub_out_line_back);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sub_out_line;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        ol_type = intent.getStringExtra("ol_type");
        title = intent.getStringExtra("title");
        sub_out_line_title.setText(title);
        Log.e(TAG, pid + "-------" + ol_type);
        listBeen = new ArrayList<>();
        typeList = new ArrayList<>();
        adapter = new SubOutLineAdapter(listBeen, this, typeList);
        listData();
    }

    @Override
    public void loadData() {

    }

    /**
     * Empties both lists before the request, so a reload replaces the rows instead of appending;
     * the list stays empty until the reply arrives. It reads spUtils, pid, ol_type and the lists,
     * so initData must have run at least once.
     */
    public static void listData() {
        listBeen.clear();
        typeList.clear();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pid", pid);
        treeMap.put("ol_type", ol_type);
        String[] keys = new String[]{"pid", "ol_type"};
        // The signature covers only pid and ol_type; the profile and user values are passed
        // alongside it.
        final String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getChapte(pid, ol_type, sign, spUtils.getProvince(), spUtils.getExamType(),
                spUtils.getExamLevel() + "", spUtils.getSubject(),
                spUtils.getUserID(), spUtils.getUserToken(), new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        Log.e(TAG, data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String status = jsonObject.getString("status");
                            // The status is checked twice, first as a string on the raw JSON and
                            // then as an int on the fastjson bean; rows are added only when both
                            // are 0.
                            if (status.equals("0")) {
                                SubOutLineBeans subOutLineBeans = JSON.parseObject(data, SubOutLineBeans.class);
                                if (subOutLineBeans.getStatus() == 0) {
                                    listBeen.addAll(subOutLineBeans.getData().getOl_list());
                                    // One ol_type is appended per successful load; the adapter
                                    // receives it together with the entries.
                                    typeList.add(subOutLineBeans.getData().getOl_type());
                                    // The same adapter is set again on every success, and
                                    // notifyDataSetChanged redraws it with the new rows.
                                    sub_out_line_listview.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so a failed request leaves the list empty.
                    @Override
                    public void error(int code, String errorMsg) {

                    }
                });
    }

    @Override
    public void initListener() {
        sub_out_line_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_out_line_back:
                SubOutLineActivity.this.finish();
                break;
        }

    }

    /**
     * Created in initData and shared statically with listData and the adapter.
     */
    private static List<SubOutLineBeans.DataBean.OlListBean> listBeen;
    private static List<String> typeList;

    /**
     * Coming back to the screen reruns initData, which rereads the Intent, builds new lists and
     * adapter, and fetches again, so the list shows fresh data.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        listBeen.clear();
        initData();
    }

    @Override
    protected void setAdInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        // The page id is looked up in AdUtils' map by this class's simple name,
        // "SubOutLineActivity".
        String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        String ad_para_ol_type = ol_type;

        map.put("ad_para_ol_type", ad_para_ol_type);
        // The ad request carries a single parameter: a JSON object whose key "ad_para_ol_type"
        // holds the current ol_type.
        String json = JSON.toJSONString(map);

        AdShowPosition.getInstance().getAdDetatil(page_id, SubOutLineActivity.this, json, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {

                // getAdDayCycle runs for every ad entry whatever its position. The cycle data is
                // then used only for entries whose position is "pop".
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> adDetatilsBeans1 = AdUtils.getInstance().getAdDayCycle(SubOutLineActivity.this, adDetatilsBeans, i, page_id);
                    // Only the pop-up position is shown on this page
                    if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(SubOutLineActivity.this, adDetatilsBeans1, page_id, adListBean);
                    }


                }


            }

            @Override
            public void error(int code, String errorMsg) {

            }
        });

    }


}

/*
 * Shows the user's logistics entries. initData signs the stored user id and token and sends the
 * request, and the success callback fills a shared list and attaches the adapter. The response
 * data is read as an array of strings: the first string toggles the empty-state layout, and the
 * second is itself JSON for the item list. Right after the request is issued, onInternet checks
 * connectivity and can show a no-network layout. The back layout finishes the activity.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.LogisticsAdapter;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//物流列表
public class LogisticsActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "LogisticsActivity";
    private ListView listView;
    /**
     * Filled only from the second data element; the adapter built on it is set on the list view
     * inside the success callback, not in initData.
     */
    private List<MyCourseItemBeans> list;
    private LogisticsAdapter adapter;
    /**
     * logistics_null is the empty-state layout and cretificate_internet the no-network layout; the
     * callback and onInternet both toggle them.
     */
    private RelativeLayout logistics_back,logistics_null,cretificate_internet;
    private SPUtils spUtils;
    private TouchUtils touchUtils;

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.logistics_listview);
        logistics_back = (RelativeLayout) findViewById(R.id.logistics_back);
        logistics_null = (RelativeLayout) findViewById(R.id.logistics_null);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        adapter = new LogisticsAdapter(list,this);

        // The TreeMap holds user_id and token sorted by key before getSign computes the signature
        // over them.
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"},params);

        // The type argument is fixed at "0" and is not part of the signed map.
        String type = "0";

        Obtain.getMyLogistics(spUtils.getUserID(), spUtils.getUserToken(), sign, type, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG,json);
                JSONObject object = null;
                try {
                    object = new JSONObject(json);
                    String status = object.getString("status");
                    // The status is read as a string with org.json, then the same text is parsed
                    // again by fastjson into MyCourseBeans.
                    if (status.equals("0")){
                        MyCourseBeans beans = JSON.parseObject(json,MyCourseBeans.class);

                        // The int status from the bean is checked again before data is read. The
                        // code expects data to hold at least two strings, since it reads indexes 0
                        // and 1.
                        int status1 = beans.getStatus();
                        if (status1==0){
                            String s = beans.getData().get(0);
                            // A first element of "0" shows the empty-state layout; any other value
                            // hides it.
                            if (s.equals("0")){
                                logistics_null.setVisibility(View.VISIBLE);
                            }else {
                                logistics_null.setVisibility(View.GONE);
                            }

                            String data = beans.getData().get(1);
                            Gson gson = new Gson();
                            Type t = new TypeToken<LinkedList<MyCourseItemBeans>>(){}.getType();
                            // The second element is a JSON array held in a string. Gson reads it
                            // through a TypeToken because a generic LinkedList<MyCourseItemBeans>
                            // type cannot be written as a plain class literal.
                            List<MyCourseItemBeans> Fromjson = gson.fromJson(data,t);
                            list.addAll(Fromjson);
                            // The adapter is set only here, after rows are added, so the list view
                            // has no adapter until a status "0" response arrives.
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }else if (status.equals("29")) {
                        // Status "29" closes this screen and calls Identity.getIdentity; any other
                        // non-zero status changes nothing.
                        finish();
                        Identity identity = new Identity(LogisticsActivity.this);
                        identity.getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });

        // Runs right after the request is issued, not after its result, and gives APP.activity to
        // NetworkUtil as its context.
        onInternet();
        touchUtils = new TouchUtils();
    }

    /**
     * Offline, it shows the no-network layout and hides the empty-state layout so that only the
     * no-network layout is visible. Online, it only hides the no-network layout.
     */
    private void onInternet(){
        //处理网络连接
        NetworkUtil util = new NetworkUtil(APP.activity);
        boolean connected = util.isNetworkConnected();
        if (connected) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            logistics_null.setVisibility(View.GONE);
        }
    }


    @Override
    public void initListener() {
        logistics_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void onClick(View view) {
        // Only the back layout registers this activity as its click listener, so one case covers
        // every click.
        switch (view.getId()){
            case R.id.logistics_back:
                finish();
                break;
        }
    }
}

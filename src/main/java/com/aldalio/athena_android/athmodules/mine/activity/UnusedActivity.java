/*
 * Lists the coupons the signed-in user can apply to the course passed in the intent's course_id
 * extra, and returns the tapped one to an EventBus subscriber. initData reads the extras, shows or
 * hides the no-network view, binds the adapter to list, then calls Coursecoupon. When the reply
 * status is "0", that request appends the coupons and attaches the row click handler. A tap posts
 * a sticky UnBean with the coupon's fee, id and title, then closes the screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.UnusedAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.UnBean;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UnusedActivity extends BaseActivity implements View.OnClickListener {
    private ListView unused_listview;
    private RelativeLayout unused_tv, cretificate_internet, coupon_back;
    private UnusedAdapter adapter;
    /**
     * The adapter was given this same list, so the callback's addAll plus notifyDataSetChanged is
     * enough to refresh the rows.
     */
    private List<UsedBeans.DataBean> list;
    private SPUtils spUtils;
    private String TAG = "UnusedFragment";

    @Override
    public int getViewId() {
        return R.layout.activity_unused;
    }

    @Override
    public void initView() {
        unused_listview = (ListView) findViewById(R.id.unused_listview);
        unused_tv = (RelativeLayout) findViewById(R.id.unused_tv);
        cretificate_internet = (RelativeLayout) findViewById(R.id.cretificate_internet);
        coupon_back = (RelativeLayout) findViewById(R.id.coupon_back);
    }

    private String type;
    private String course_id;

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // course_id is both signed and sent to the coupon request; if the extra is absent it is
        // null in both.
        course_id = intent.getStringExtra("course_id");
        // This runs before the list is bound, so the no-network view and the hidden empty view are
        // set before the request starts.
        onInternet();
        list = new ArrayList<>();
        adapter = new UnusedAdapter(list, this);
        unused_listview.setAdapter(adapter);
        //获取优惠券列表
        Coursecoupon();
    }

    @Override
    public void initListener() {
        coupon_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }


    //获取优惠券列表
    private void Coursecoupon() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String[] arr = {"user_id", "token", "course_id"};
        String sign = PhoneInfo.getSign(arr, treeMap);
        // The coupon request passes course_id, the sign and the literal "2"; errors are ignored
        // and leave the views as onInternet set them.
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, "2", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "优惠券" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("0")) {
                        UsedBeans usedBeans = JSON.parseObject(result, UsedBeans.class);
                        list.addAll(usedBeans.getData());
                        adapter.notifyDataSetChanged();
                        // With status "0" the empty view is hidden even if the data array holds no
                        // coupons.
                        unused_tv.setVisibility(View.GONE);
                        // Rows become clickable only after a successful load, and positions index
                        // the same list the adapter shows.
                        unused_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The fee string must parse as an int; it is passed on unchanged
                                // in UnBean.setFree.
                                int freeNum = Integer.parseInt(list.get(position).getFee());
                                double free = ((double) freeNum);
                                int i = (int) Math.round(free * 0.01);

                                //选中的优惠券通过粘性事件回传并关闭页面
                                UnBean unBean = new UnBean();
                                unBean.setFree(freeNum);
                                unBean.setId(list.get(position).getId());
                                unBean.setTitle(list.get(position).getTitle());
                                // A sticky post keeps the last UnBean in EventBus, so a subscriber
                                // that registers after this screen closes still receives the
                                // chosen coupon.
                                EventBus.getDefault().postSticky(unBean);
                                finish();
                            }
                        });
                    } else {
                        // The empty view is shown only for a non-zero status.
                        unused_tv.setVisibility(View.VISIBLE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int erroCode, String msg) {

            }
        });

    }

    private void onInternet() {
        //判断网络
        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
            // When connected, only the no-network view is hidden; when offline, the empty view is
            // also hidden so the two notices are not shown together.
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            unused_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_back:
                finish();
                break;
        }
    }
}

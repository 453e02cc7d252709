/*
 * Shows the user's invalid discounts in a list, loaded once from initData. The request is signed
 * with user_id and token. On a response whose status is "0", the items are appended to InvlidList,
 * which the adapter shares, and only then is the adapter attached to the list view. After any
 * parsed response, an empty list shows the used_tv placeholder, while onInternet separately shows
 * an offline banner when there is no connection.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.InvlidAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpiredFragment extends BaseFragment {
    private SPUtils spUtils;
    private String TAG = "UsedFragment";
    private RelativeLayout used_tv;
    private ListView used_invalid_listview;
    private InvlidAdapter invlidAdapter;
    /**
     * Shared with invlidAdapter; it is filled only by invalid(), which appends without clearing
     * first.
     */
    private List<UsedBeans.DataBean> InvlidList;
    private RelativeLayout cretificate_internet;

    @Override
    public void initView(View view) {
        used_tv = (RelativeLayout) view.findViewById(R.id.used_tv);
        cretificate_internet = (RelativeLayout) view.findViewById(R.id.cretificate_internet);
        used_invalid_listview = (ListView) view.findViewById(R.id.used_invalid_listview);


    }


    @Override
    public void initData() {

        spUtils = new SPUtils(getContext());
        InvlidList = new ArrayList<>();
        // onInternet runs before the request only to set the banner; invalid() is still called
        // when offline.
        onInternet();
        invlidAdapter = new InvlidAdapter(InvlidList, getContext());
        invalid();

    }

    private void invalid() {
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String[] par = {"user_id", "token"};
        String sign = PhoneInfo.getSign(par, map);
        Obtain.getUserInvalidDiscounts(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {

                Log.e(TAG, "----失效----" + response);
                // The status is read as a string with org.json first, and fastjson parses the full
                // bean only when it equals "0".
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String codeStruts = jsonObject.getString("status");
                    if (codeStruts.equals("0")) {
                        UsedBeans invlid = JSON.parseObject(response, UsedBeans.class);
                        InvlidList.addAll(invlid.getData());
                        // The adapter is attached here, so until the first successful response the
                        // list view has no adapter at all.
                        used_invalid_listview.setAdapter(invlidAdapter);
                        invlidAdapter.notifyDataSetChanged();
                    }
                    // Runs for any parsed status, so a non-zero status with nothing loaded still
                    // shows the placeholder.
                    if (InvlidList.size() == 0) {
                        used_tv.setVisibility(View.VISIBLE);
                    } else {
                        used_tv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int status, String msg) {

            }
        });
    }

    private void onInternet() {

        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            // Offline, the placeholder is hidden so only the connection banner is visible.
            used_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.expired_fragment;
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }
}

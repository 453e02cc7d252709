/*
 * Shows the user's discount list for the request flag "0". initData checks connectivity, starts a
 * signed request, and binds an empty list to UnusedAdapter. The request's success callback fills
 * that same list and refreshes the adapter. Between them, onInternet and the callback decide
 * whether the empty view unused_tv and the offline view cretificate_internet are shown.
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
import com.aldalio.athena_android.athmodules.mine.adapter.UnusedAdapter;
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

public class UnusedFragment extends BaseFragment {
private String TAG="UnusedFragment";
    private ListView unused_listview;
    private RelativeLayout unused_tv;
    private RelativeLayout cretificate_internet;
    private SPUtils spUtils;
    private List<UsedBeans.DataBean> list;
    private UnusedAdapter adapter;

    @Override
    public void initView(View view) {
        unused_listview=(ListView)view.findViewById(R.id.unused_listview);
        unused_tv=(RelativeLayout)view.findViewById(R.id.unused_tv);
        cretificate_internet=(RelativeLayout)view.findViewById(R.id. cretificate_internet);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Built first because Usercoupon reads the user id and token from it.
        spUtils=new SPUtils(getContext());
        onInternet();
        // The request starts before list and adapter are assigned below, and the success callback
        // uses both fields.
        Usercoupon();
        list=new ArrayList<>();
        adapter=new UnusedAdapter(list,getContext());
        unused_listview.setAdapter(adapter);


    }
    /**
     * When offline, shows the network view and hides the empty view; when online, only hides the
     * network view and leaves the empty view as it was.
     */
    private void onInternet(){
        if(new NetworkUtil(APP.activity).isNetworkConnected()){
            cretificate_internet.setVisibility(View.GONE);
        }else {
            cretificate_internet.setVisibility(View.VISIBLE);
            unused_tv.setVisibility(View.GONE);
        }
    }
    /**
     * 查询用户优惠券列表
     */
    private void Usercoupon() {
        // The TreeMap keeps keys sorted; the same user_id and token values go into both the sign
        // and the request.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("user_id", spUtils.getUserID());
        signMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, signMap);
        // "0" is the only argument that differs from UsedFragment's request, which passes "1".
        Obtain.getUserValidDiscounts(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
            @Override
            public void success(String so) {
                Log.e(TAG, so);

                JSONObject obj = null;
                try {
                    obj = new JSONObject(so);
                    // Status "0" appends the returned data and hides the empty view, and any other
                    // status shows it. A body that is not JSON or lacks status throws
                    // JSONException, which is logged and leaves the views unchanged.
                    if(obj.getString("status").equals("0")) {
                        UsedBeans usedBeans = JSON.parseObject(so, UsedBeans.class);

                        list.addAll(usedBeans.getData());
                        adapter.notifyDataSetChanged();
                        unused_tv.setVisibility(View.GONE);
                    }else {
                        unused_tv.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request errors leave the screen as initData and onInternet set it.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.unused_fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }
}

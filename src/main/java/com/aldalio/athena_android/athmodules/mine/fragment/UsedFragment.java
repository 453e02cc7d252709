/*
 * Shows the user's discount list for the request flag "1". initData creates the list and
 * UsedAdapter, starts a signed request, and then checks connectivity. The success callback appends
 * the returned data, attaches the adapter to the ListView and shows or hides the empty view
 * used_tv based on the list size. onInternet shows cretificate_internet when offline.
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
import com.aldalio.athena_android.athmodules.mine.adapter.UsedAdapter;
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

public class UsedFragment extends BaseFragment {
    private String TAG="UsedFragment";
    private ListView used_listview;
    private RelativeLayout used_tv;
    private SPUtils spUtils;
    private List<UsedBeans.DataBean> list;
   private UsedAdapter adapter;
    private RelativeLayout cretificate_internet;
    @Override
    public void initView(View view) {
        used_listview=(ListView)view.findViewById(R.id.used_listview);
        used_tv=(RelativeLayout)view.findViewById(R.id.used_tv);
        cretificate_internet=(RelativeLayout)view.findViewById(R.id.cretificate_internet);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        spUtils=new SPUtils(getContext());
        // list and adapter exist before the request starts, so the callback can fill them; the
        // adapter is attached to the ListView only in the success branch.
        list=new ArrayList<>();
        adapter=new UsedAdapter(list,getContext());
        Usercoupon();
        // When offline this hides used_tv, but the success callback sets used_tv again from the
        // list size whenever it runs.
        onInternet();
    }
    private void onInternet(){
        if(new NetworkUtil(APP.activity).isNetworkConnected()){
            cretificate_internet.setVisibility(View.GONE);
        }else {
            cretificate_internet.setVisibility(View.VISIBLE);
            used_tv.setVisibility(View.GONE);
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
        // "1" is the only argument that differs from UnusedFragment's request, which passes "0".
        Obtain.getUserValidDiscounts(spUtils.getUserID(), spUtils.getUserToken(), sign, "1", new NewUrlCallback() {
            @Override
            public void success(String so) {
                Log.e(TAG, so);

                JSONObject obj = null;
                try {
                    obj = new JSONObject(so);

                    // Only status "0" adds rows and attaches the adapter; for example, a response
                    // with three items leaves list.size() at 3.
                    if(obj.getString("status").equals("0")) {
                        UsedBeans usedBeans = JSON.parseObject(so, UsedBeans.class);

                        list.addAll(usedBeans.getData());

                        used_listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    // Visibility follows the list size, not the status: a non-"0" status or an
                    // empty data array leaves the list empty and shows used_tv, while three items
                    // hide it.
                    if (list.size()==0){
                        used_tv.setVisibility(View.VISIBLE);
                    }else {
                        used_tv.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON or lacks status is logged here, and used_tv keeps
                    // its previous visibility.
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
        return R.layout.used_fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void lazyLoad() {

    }
}

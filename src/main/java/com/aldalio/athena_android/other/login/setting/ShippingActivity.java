/*
 * Lists the user's shipping addresses fetched from the server in a HomeListView, and opens
 * AddressActivity to add a new one. The list, adapter and SPUtils are static so that the public
 * static getShip can reload the list without an instance. That only works after initData has
 * assigned them. When started with int extra "type" equal to 1, the screen acts as a picker:
 * tapping a row posts the chosen address as a sticky EventBus event and closes the screen.
 */
package com.aldalio.athena_android.other.login.setting;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.beans.AddressMess;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.adapter.ObtainAddressAdapter;
import com.aldalio.athena_android.other.login.beans.ObtainAddressBeans;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：收货地址
 */


public class ShippingActivity extends BaseActivity implements View.OnClickListener {

    private TextView shipping_add_address;
    /**
     * Static along with list and spUtils so getShip can reach them. They refer to whatever the
     * most recently initialized instance assigned.
     */
    private static ObtainAddressAdapter addressAdapter;
    private HomeListView shipping_listview;
    private RelativeLayout shippint_listview_relativelayout;
    private static List<ObtainAddressBeans.DataBean> list;
    private static ObtainAddressBeans obtainAddressBeans;
    private static String TAG = "ShippingActivity";
    private static SPUtils spUtils;
    private Dialog dialog;
    /**
     * Mode read from the Intent; 1 means tapping a row returns that address, and any other value
     * leaves rows inert.
     */
    private int type;
    private RelativeLayout shipping_back;
    /**
     * Public static handle to the used_tv view, assigned on each initView so other classes can
     * reach it.
     */
    public static RelativeLayout used_tv;

    @Override
    public void initView() {
        shipping_add_address = (TextView) findViewById(R.id.shipping_add_address);
        shipping_listview = (HomeListView) findViewById(R.id.shipping_listview);
        shipping_back = (RelativeLayout) findViewById(R.id.shipping_back);
        used_tv = (RelativeLayout) findViewById(R.id.used_tv);

    }

    @Override
    public void initData() {
    //得到传递过来的type 值
        type = getIntent().getIntExtra("type",0);

        spUtils = new SPUtils(ShippingActivity.this);
        // The adapter holds this same list object, so changing it and then calling
        // notifyDataSetChanged redraws the rows.
        list = new ArrayList<>();
        addressAdapter = new ObtainAddressAdapter(list, ShippingActivity.this);
        shipping_listview.setAdapter(addressAdapter);

    }

    @Override
    public void loadData() {
        getShip();
    }

    /**
     * Precondition: spUtils, list and addressAdapter must already be set by initData, otherwise
     * this throws a NullPointerException. The request is signed over user_id and token only.
     */
    public static void getShip() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();

        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());
        String s = PhoneInfo.getSign(new String[]{"user_id", "token"}, stringStringTreeMap);

        Obtain.getAddress(spUtils.getUserID(), spUtils.getUserToken(), s, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, result);
                // The list is cleared before the status check, so a non-zero status leaves it
                // empty and the else branch redraws an empty list.
                list.clear();

                // Parsed with fastjson into ObtainAddressBeans. Only status 0 copies getData()
                // into the list.
                obtainAddressBeans = JSON.parseObject(result, ObtainAddressBeans.class);

                if (obtainAddressBeans.getStatus() == 0) {
                    list.addAll(obtainAddressBeans.getData());
                    addressAdapter.notifyDataSetChanged();
                } else {
                    addressAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void error(int errorCode, String errorMsg) {
            }
        });
    }


    @Override
    public void initListener() {

        shipping_back.setOnClickListener(this);
        shipping_add_address.setOnClickListener(this);

        //type 为 1 时，点击条目回传所选地址并关闭页面
        if (type ==1){
            shipping_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The row position indexes the shared list directly; each field below is
                    // copied from the same entry into an AddressMess.
                    String addressId = list.get(position).getId();

                    String postaddress = list.get(position).getPostaddress();

                    String postcity = list.get(position).getPostcity();

                    String postdist = list.get(position).getPostdist();

                    String Postprovince = list.get(position).getPostprovince();

                    AddressMess addressMess = new AddressMess();

                    addressMess.setContact_name(list.get(position).getContact_name());

                    addressMess.setContact_number(list.get(position).getContact_number());

                    addressMess.setPostprovince(Postprovince);
                    addressMess.setPostcity(postcity);
                    addressMess.setPostdist(postdist);
                    addressMess.setPostaddress(postaddress);
                    addressMess.setAddressId(addressId);

                    // Sticky, so a subscriber that registers after this screen closes still
                    // receives the last picked address.
                    EventBus.getDefault().postSticky(addressMess);

                    ShippingActivity.this.finish();


                }
            });

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shipping_add_address:

                Intent intent = new Intent(ShippingActivity.this, AddressActivity.class);
                // Here "type" is passed as the String "0", whereas this screen reads its own
                // "type" as an int.
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            case R.id.shipping_back:
                finish();
                break;
        }

    }


    @Override
    public int getViewId() {
        return R.layout.activity_shipping;
    }


}

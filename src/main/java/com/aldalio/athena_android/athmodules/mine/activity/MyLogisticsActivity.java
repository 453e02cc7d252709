/*
 * Shows the delivery status, shipping address and tracking steps for one course order, read from
 * the server's list of the user's logistics records. initData reads the intent extras, binds the
 * adapter to a shared list and starts the request. The success callback picks one record and fills
 * the status, address, identity button and tracking list from it. It also keeps the raw address
 * JSON and order id for the click handler. onRestart repeats the request each time the screen
 * comes back.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.LogisticsBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.MyLogisticsAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LogisAddressBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.setting.AddressActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private ListView my_logistics_listview;
    private RelativeLayout my_logistics_back;
    private TextView logistics_listview_content,my_logistics_address,logistics_Identity,logistics_listview_status;
    private String TAG = "MyLogisticsActivity";
    /**
     * This is the same list instance handed to the adapter, so the callback refills it in place
     * and then calls notifyDataSetChanged instead of building a new adapter.
     */
    private List<LogisticsBeans.LastResultBean.DataBean> list;
    private MyLogisticsAdapter adapter;
    private SPUtils spUtils;
    /**
     * Holds the raw address JSON string from the chosen record, which onClick parses again to
     * pre-fill AddressActivity.
     */
    private String myAddress;
    private String order_id;

    public void initView() {
        my_logistics_listview = findViewById(R.id.my_logistics_listview);
        my_logistics_back = findViewById(R.id.my_logistics_back);
        logistics_listview_content = findViewById(R.id.logistics_listview_content);
        logistics_listview_status = findViewById(R.id.logistics_listview_status);
        my_logistics_address = findViewById(R.id.my_logistics_address);
        logistics_Identity = findViewById(R.id.logistics_Identity);
    }

    /**
     * This is the fallback index into the server array, used when course_id is empty or matches no
     * record. It defaults to 0 when the extra is missing.
     */
    private int type;
    private String course_id;
    /**
     * This writes to logistics_listview_content, so initView must already have run or the view
     * field is still null.
     */
    public void initData() {
        spUtils = new SPUtils(MyLogisticsActivity.this);
        Intent intent = getIntent();
        String course_name = intent.getStringExtra("course_name");
        intent.getStringExtra("img");
        type = intent.getIntExtra("type",0);
        course_id = intent.getStringExtra("course_id");
        logistics_listview_content.setText(course_name);
        list = new ArrayList<>();
        adapter = new MyLogisticsAdapter(list,MyLogisticsActivity.this);
        my_logistics_listview.setAdapter(adapter);

        logisticsInfo();

    }



    /**
     * The user id and token go into a TreeMap, which sorts its keys, for signing. The same two
     * values are also passed directly to the request along with the signature.
     */
    private void logisticsInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getMyLogistics(spUtils.getUserID(),spUtils.getUserToken(),sign,"0",new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG,data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        //状态码为0表示请求成功
                        final JSONArray jsonArray = jsonObject.getJSONArray("data").getJSONArray(1);
                        JSONObject jsonObject1 = null;
                        // A matching course_id breaks out with that record. Otherwise each pass
                        // reassigns the record at index type. Example: with course_id "7", type 0
                        // and records with ids "3" and "7", the loop ends on the second record. If
                        // no id matched, it ends on record 0.
                        for (int i =0; i<jsonArray.length();i++){
                            String course_id2 =new JSONObject(jsonArray.get(i).toString()).getString("course_id");
                            //course_id不为空且匹配时取该课程的物流数据
                            if (!TextUtils.isEmpty(course_id) && course_id.equals(course_id2)) {
                                jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                break;//跳出循环
                            }
                            //未匹配时取type位置的数据
                            jsonObject1 = jsonArray.getJSONObject(type);
                        }
                        // The record is null only when the array is empty. An out-of-range type
                        // throws inside the loop instead.
                        if (jsonObject1 == null){
                            return;
                        }

                        String delivery_code = jsonObject1.getString("delivery_code");
                        try {
                            // Codes 0 and 1 show the not-shipped label, and codes above 1 show the
                            // raw code. A negative number leaves the status text unchanged.
                            long i = Long.parseLong(delivery_code);
                            Log.e(TAG,"-----"+delivery_code);
                            if (i==1||i == 0){
                                logistics_listview_status.setText("未发货");
                            }else if (i>1){
                                logistics_listview_status.setText(delivery_code);
                            }
                        }catch (Exception e){
                            // A code that is not a whole number, such as tracking letters, is
                            // shown as it is.
                            logistics_listview_status.setText(delivery_code);
                            Log.e(TAG,"-----"+e.toString());
                        }

                        String send_status = jsonObject1.getString("send_status");
                        // The identity button appears only for code "1" together with send_status
                        // "0". A code of "0" with send_status "0" still hides it.
                        if (delivery_code.equals("1") && send_status.equals("0")){
                            logistics_Identity.setVisibility(View.VISIBLE);
                        }else {
                            logistics_Identity.setVisibility(View.GONE);
                        }
                        String kd100_data = jsonObject1.getString("kd100_data");
                        String address = jsonObject1.getString("address");
                        myAddress = address;
                        // The address line is the four parsed parts joined without separators. An
                        // empty address leaves the previous text and still sets myAddress to
                        // empty, which disables the button's action.
                        if (!TextUtils.isEmpty(address)){
                            LogisAddressBeans logisAddressBeans = JSON.parseObject(address,LogisAddressBeans.class);
                            my_logistics_address.setText("收货地址："+logisAddressBeans.getPostprovince()+logisAddressBeans.getPostcity()+logisAddressBeans.getPostdist()+logisAddressBeans.getPostaddress());
                        }

                        order_id = jsonObject1.getString("order_id");

                        // The tracking list is replaced only when kd100_data is non-empty.
                        // Otherwise the list keeps whatever it showed before.
                        if (!TextUtils.isEmpty(kd100_data)){
                            LogisticsBeans logisticsBeans = JSON.parseObject(kd100_data,LogisticsBeans.class);
                            list.clear();
                            list.addAll(logisticsBeans.getLastResult().getData());
                            adapter.notifyDataSetChanged();

                        }

                    }else if (status.equals("29")){
                        //状态码为29表示身份验证失败
                        finish();
                        new Identity(MyLogisticsActivity.this).getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the screen keeps its current contents.
            @Override
            public void error(int errorCode, String errorMessage) {


            }
        });
    }

    /**
     * Returns the layout resource that initView's lookups are resolved against.
     */
    public int getViewId() {
        return R.layout.activity_my_logistics;
    }

    public void loadData() {
    }

    public void initListener() {
        my_logistics_back.setOnClickListener(this);
        logistics_Identity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_logistics_back:
                finish();
                break;
            case R.id.logistics_Identity:
                // The saved address is parsed again, and its fields plus the order id from the
                // same record are sent to AddressActivity.
                if (!TextUtils.isEmpty(myAddress)){
                    LogisAddressBeans logisAddressBeans = JSON.parseObject(myAddress,LogisAddressBeans.class);
                    Intent intent = new Intent(this,AddressActivity.class);
                    intent.putExtra("type","3");
                    intent.putExtra("contactname",logisAddressBeans.getContact_name());
                    intent.putExtra("contactnumber",logisAddressBeans.getContact_number());
                    intent.putExtra("postprovince",logisAddressBeans.getPostprovince());
                    intent.putExtra("postcity",logisAddressBeans.getPostcity());
                    intent.putExtra("postdist",logisAddressBeans.getPostdist());
                    intent.putExtra("postaddress",logisAddressBeans.getPostaddress());
                    intent.putExtra("order_id",order_id);
                    intent.putExtra("areaid",logisAddressBeans.getArea_id());
                    startActivity(intent);


                    Log.e(TAG,logisAddressBeans.getAddress_id()+"---地址----"+logisAddressBeans.getAddress_id()+"------"+myAddress);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logisticsInfo();
    }
}

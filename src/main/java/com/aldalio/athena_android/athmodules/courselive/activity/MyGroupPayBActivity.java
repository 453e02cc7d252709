/*
 * Checkout screen for a group purchase of a course: it reads the course, price and delivery type
 * from the launching intent, shows them, applies the first coupon the server returns and, for
 * shipped courses, loads the user's default address. The user picks one of two radio buttons as
 * the payment type and taps buy, which signs a parameter map with PhoneInfo.getSign and sends an
 * order through Obtain. The no-address call is used when delivery_type is "0" and the address call
 * otherwise. A successful order response either hands the payment data to the Alipay or JetWXPay
 * helper or, when data is null, opens PaySuccessActivity directly. Sticky EventBus events can
 * later replace the coupon and the address; discount_id, address_id and the total label are the
 * state those events and the network callbacks share.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PaySuccessActivity;
import com.aldalio.athena_android.athmodules.mine.activity.UnusedActivity;
import com.aldalio.athena_android.athmodules.mine.beans.AddressMess;
import com.aldalio.athena_android.athmodules.mine.beans.AlipayBeans;
import com.aldalio.athena_android.athmodules.mine.beans.UnBean;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WXPayBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.alipay.Alipay;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.JetWXPay;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.ObtainAddressBeans;
import com.aldalio.athena_android.other.login.setting.ShippingActivity;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupPayBActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by every Log.e call in this class, including the response dumps inside the
     * network callbacks.
     */
    private String TAG = "MyGroupPayBActivity";
    /**
     * Static handle to the latest instance, assigned in getViewId; nothing in this class reads it,
     * so any reader is outside this class.
     */
    public static MyGroupPayBActivity mygrouppay;
    private RadioButton pay_ment_radio;
    private RadioButton pay_ment_button;
    private Button pay_ment_buy;
    private RelativeLayout pay_ment_add;
    private RelativeLayout pay_ment_address;
    private SPUtils spUtils;

    /**
     * "0" means nothing is shipped: no address block is shown and buying goes through onpayal; any
     * other value takes the address path through moren and onpay. It comes straight from the
     * intent, so it must be present, because equals is called on it.
     */
    private String delivery_type;
    /**
     * Raw price string from the intent; it is shown only through PhoneInfo.getMoney, and the
     * coupon math parses it with Integer.parseInt, so it must be an integer string on that path.
     */
    private String price;
    private String starttime;
    private String endtime;
    private String course_name;

    private String course_id;
    private TextView pay_ment_coursename;
    private TextView pay_ment_price;
    private TextView pay_ment_begintime;
    private TextView pay_ment_endtime;
    private TextView pay_ment_price_total;
    private RelativeLayout pay_ment_back;
    private TextView pay_ment_coupon;
    /**
     * Coupon id sent with every order; it stays 0 when no coupon was found, and is replaced by the
     * first coupon from coupon() or by a later UnBean event in getFree.
     */
    private int discount_id = 0;
    private RelativeLayout pay_ment_fee;
    private RelativeLayout pay_ment_add_receipt;

    private TextView receiving_name;
    private TextView receiving_phone;
    private TextView receiving_phone_address;
    /**
     * "1" runs the Alipay branch of the order callbacks, and any other value, here "2", runs the
     * JetWXPay branch.
     */
    private String pay_type;
    /**
     * Null until moren finds a default address or getAddress receives one; onpay refuses to order
     * while it is null.
     */
    private String address_id;

    @Override
    public void initView() {
        // Binds every view field; initData, the listeners and the EventBus subscribers all write
        // to these views, so they must run after this.
        pay_ment_radio = (RadioButton) findViewById(R.id.pay_ment_radio);
        pay_ment_button = (RadioButton) findViewById(R.id.pay_ment_button);
        pay_ment_buy = (Button) findViewById(R.id.pay_ment_buy);
        pay_ment_add = (RelativeLayout) findViewById(R.id.pay_ment_add);
        pay_ment_address = (RelativeLayout) findViewById(R.id.pay_ment_address);
        pay_ment_add_receipt = (RelativeLayout) findViewById(R.id.pay_ment_add_receipt);
        pay_ment_coursename = (TextView) findViewById(R.id.pay_ment_coursename);
        pay_ment_price = (TextView) findViewById(R.id.pay_ment_price);
        pay_ment_begintime = (TextView) findViewById(R.id.pay_ment_begintime);
        pay_ment_endtime = (TextView) findViewById(R.id.pay_ment_endtime);
        pay_ment_price_total = (TextView) findViewById(R.id.pay_ment_price_total);
        pay_ment_back = (RelativeLayout) findViewById(R.id.pay_ment_back);
        pay_ment_coupon = (TextView) findViewById(R.id.pay_ment_coupon);
        pay_ment_fee = (RelativeLayout) findViewById(R.id.pay_ment_fee);

        receiving_name = (TextView) findViewById(R.id.receiving_name);
        receiving_phone = (TextView) findViewById(R.id.receiving_phone);
        receiving_phone_address = (TextView) findViewById(R.id.receiving_phone_address);

    }

    @Override
    public int getViewId() {
        // The static instance is set here because getViewId is called while the screen is being
        // created, before any data is loaded.
        mygrouppay = this;
        return R.layout.activity_group_pay;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

        // All six extras are strings read once here; later requests and the price math reuse these
        // fields and never read the intent again.
        Intent intent = getIntent();

        delivery_type = intent.getStringExtra("delivery_type");
        price = intent.getStringExtra("price");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        course_name = intent.getStringExtra("course_name");
        course_id = intent.getStringExtra("course_id");
        pay_ment_coursename.setText(course_name);
        // The unit price and the total show the same formatted amount until coupon() or getFree
        // lowers the total.
        pay_ment_price.setText("￥"+ PhoneInfo.getMoney(price));
        // The begin date ends with "~" so that, beside the end date label, the two read as one
        // date range.
        pay_ment_begintime.setText(TimerUtils.getDate2(starttime)+"~");
        pay_ment_endtime.setText(TimerUtils.getDate2(endtime));
        pay_ment_price_total.setText("￥"+PhoneInfo.getMoney(price));
        spUtils = new SPUtils(this);
        /*注册*/
        EventBus.getDefault().register(this);
        // For delivery_type "0" both address blocks are hidden and no address is fetched;
        // otherwise the add-address prompt shows until moren's response swaps it for the default
        // address.
        if (delivery_type.equals("0")){
            pay_ment_add_receipt.setVisibility(View.GONE);
            pay_ment_address.setVisibility(View.GONE);
        }else {
            pay_ment_add_receipt.setVisibility(View.VISIBLE);
            moren();
        }
        // The coupon request runs for both delivery types; its response and a later getFree event
        // both write the coupon label, the total and discount_id, and whichever comes last wins.
        coupon();

    }

    /**
     * Asks the server for this user's coupons on course_id and, if any come back, applies the
     * first one automatically and makes the fee row open the coupon list. The three signed keys
     * match the three values passed to the call.
     */
    private void coupon() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id",course_id);
        String[] strings = new String[]{"user_id", "token","course_id"};
        String sign = PhoneInfo.getSign(strings, treeMap);
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(),
                spUtils.getUserToken(),
                course_id,
                sign,
                "0",  new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG,"优惠券"+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            // Only status "0" with a non-empty data list applies a coupon; any
                            // other status or an empty list shows the no-coupon text and leaves
                            // discount_id at 0.
                            if (status.equals("0")){
                                UsedBeans usedBeans = JSON.parseObject(s, UsedBeans.class);
                                if (usedBeans.getData().size()!=0){
                                    // The fee is parsed as an integer, so a non-integer fee string
                                    // throws NumberFormatException, which the JSONException catch
                                    // does not handle.
                                    int i = Integer.parseInt(usedBeans.getData().get(0).getFee());
                                    // Rounded display amount: fee "550" gives 550 * 0.01 = 5.5,
                                    // which rounds to 6, so the label shows the title plus "￥6".
                                    long v = Math.round(i * 0.01);
                                    pay_ment_coupon.setText(usedBeans.getData().get(0).getTitle()+"￥"+v);

                                    // A price that formats to "0.01" compares the rounded fee
                                    // instead: any fee of 50 or more rounds to at least 1 and
                                    // zeroes the total, while a fee under 50 rounds to 0 and
                                    // leaves the full price.
                                    if ((PhoneInfo.getMoney(price)).equals("0.01")){
                                        if (v>Double.parseDouble(PhoneInfo.getMoney(price)) || v==Double.parseDouble(PhoneInfo.getMoney(price))){
                                            pay_ment_price_total.setText("￥0");
                                        }
                                    }else {
                                        // The unrounded fee is used in price units, as in getFree.
                                        // E.g. price "1990", fee "550": the total is
                                        // getMoney("1440"), 14.4.
                                        int v2 = i;
                                        int p = Integer.parseInt(price);
                                        String money = PhoneInfo.getMoney(String.valueOf(p - v2));
                                        // A fee equal to or above the price clamps the total to ￥0
                                        // rather than showing a negative amount.
                                        if (v2>p || v2==p){
                                            pay_ment_price_total.setText("￥0");
                                        }else {
                                            pay_ment_price_total.setText("￥" + money);
                                        }
                                    }

                                    // The first coupon's id is what the order requests send unless
                                    // a later UnBean event replaces it.
                                    discount_id = Integer.parseInt(usedBeans.getData().get(0).getId());


                                    // The fee row becomes clickable only when a coupon exists. It
                                    // opens UnusedActivity with this course and type "2"; any
                                    // UnBean event posted afterwards reaches getFree.
                                    pay_ment_fee.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MyGroupPayBActivity.this,UnusedActivity.class);
                                            intent.putExtra("course_id",course_id);
                                            intent.putExtra("type","2");
                                            startActivity(intent);
                                        }
                                    });
                                }else {
                                    pay_ment_coupon.setText("暂无优惠券可用");
                                }
                            }else {
                                pay_ment_coupon.setText("暂无优惠券可用");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request leaves the coupon label and total as they were; the same
                    // holds for every empty error callback in this class.
                    @Override
                    public void error(int i, String s) {

                    }
                });
    }

    /**
     * Fetches the user's default shipping address and, on status "0", shows the first entry of the
     * data list and stores its id in address_id, which onpay needs before it will place an order.
     * Status "0" with an empty list would throw on get(0).
     */
    private void moren(){
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] strings = new String[]{"user_id", "token"};
        String sign = PhoneInfo.getSign(strings, treeMap);
        Obtain.getMO(spUtils.getUserID(),
                spUtils.getUserToken(),
                sign,
                "1",
                new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG,"默认地址---"+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            // Any status other than "0" keeps the add-address prompt visible and
                            // address_id unchanged, so buying stays blocked until getAddress
                            // supplies one.
                            if (status.equals("0")){
                                pay_ment_add_receipt.setVisibility(View.GONE);
                                pay_ment_address.setVisibility(View.VISIBLE);
                                ObtainAddressBeans obtain = JSON.parseObject(s, ObtainAddressBeans.class);
                                String postprovince = obtain.getData().get(0).getPostprovince();
                                String postcity = obtain.getData().get(0).getPostcity();
                                String postdist = obtain.getData().get(0).getPostdist();
                                String postaddress = obtain.getData().get(0).getPostaddress();
                                address_id = obtain.getData().get(0).getId();
                                // Province, city, district and street are joined with no
                                // separator, matching the format getAddress builds from an
                                // AddressMess.
                                String total = postprovince+postcity+postdist+postaddress;

                                pay_ment_add_receipt.setVisibility(View.GONE);
                                pay_ment_address.setVisibility(View.VISIBLE);
                                receiving_name.setText(obtain.getData().get(0).getContact_name());
                                receiving_phone.setText(obtain.getData().get(0).getContact_number());
                                receiving_phone_address.setText("收货地址："+total);

                            }else {
                                pay_ment_add_receipt.setVisibility(View.VISIBLE);
                                pay_ment_address.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                });
    }

    @Override
    public void initListener() {
        pay_ment_back.setOnClickListener(this);
        // The two buttons are kept mutually exclusive by hand. Checking pay_ment_button unchecks
        // pay_ment_radio; that fires this listener with false, and it then calls setChecked with
        // each button's current state. Those calls change nothing, so no further listener fires
        // and the loop stops.
        pay_ment_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking one button checks the other, so once either has been checked exactly
                // one of the two stays selected.
                if (!isChecked){
                    pay_ment_radio.setChecked(false);
                    pay_ment_button.setChecked(true);
                }else {
                    pay_ment_button.setChecked(false);
                    pay_ment_radio.setChecked(true);
                }
            }
        });
        pay_ment_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    pay_ment_button.setChecked(false);
                    pay_ment_radio.setChecked(true);
                }else {
                    pay_ment_radio.setChecked(false);
                    pay_ment_button.setChecked(true);
                }
            }
        });

        pay_ment_buy.setOnClickListener(this);
        pay_ment_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Back closes the screen, the add row opens ShippingActivity with type 1 to pick an
        // address, and buy places the order.
        switch (v.getId()){

            case R.id.pay_ment_back:

                finish();

                break;
            case R.id.pay_ment_add:

                Intent intent = new Intent(MyGroupPayBActivity.this, ShippingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);

                break;

            case R.id.pay_ment_buy:

                // pay_ment_radio maps to pay_type "2" and pay_ment_button to "1". The listeners
                // keep at most one checked, so at most one order is sent; if neither is checked,
                // the tap does nothing.
                boolean checked = pay_ment_radio.isChecked();
                boolean checked1 = pay_ment_button.isChecked();
                if (checked){
                    pay_type = "2";
                    // The same delivery_type test as initData picks the request: "0" orders
                    // without an address, anything else requires one.
                    if (delivery_type.equals("0")){
                        onpayal(pay_type);
                    }else {
                        onpay(pay_type);
                    }

                }

                if (checked1){
                    pay_type = "1";
                    if (delivery_type.equals("0")){
                        onpayal(pay_type);
                    }else {
                        onpay(pay_type);
                    }
                }

                break;
        }

    }

    /**
     * Places an order with no address; the response's data is either a payment string for the
     * Alipay helper or payment fields for JetWXPay, chosen by pay_type, which the callback reads
     * from this method's parameter.
     */
    private void onpayal(String pay_type) {

        Log.e(TAG,"id------------"+discount_id);
        Log.e(TAG,"id--------address----"+address_id);
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("course_id",course_id);
        treeMap.put("discount_id",String.valueOf(discount_id));
        treeMap.put("pay_type",pay_type);
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("create_prepay_group", "1");

        // Both the map and this key list hold the same six keys, and the same values go to
        // placeOrderBAL in that argument order, with "1" as the create_prepay_group value; adding
        // a parameter means changing all three together.
        String[] strings = new String[]{"course_id", "discount_id", "pay_type","token","user_id","create_prepay_group"};
        String sign = PhoneInfo.getSign(strings, treeMap);

        Obtain.placeOrderBAL( course_id,
                String.valueOf(discount_id),
                pay_type,
                spUtils.getUserToken(),
                spUtils.getUserID(),
                "1",
                sign, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG,"------"+s);
                        if (pay_type.equals("1")){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                // A missing "data" key makes get throw JSONException, which is
                                // only printed, so the user sees nothing.
                                Object o = jsonObject.get("data");

                                // Status "0" with usable data starts the SDK payment; a JSON null
                                // data, whose toString is "null", means no payment step is needed
                                // and the success screen opens at once. Any other status toasts
                                // the server's message.
                                if (status.equals("0")){
                                    /*回调成功到支付*/
                                    AlipayBeans alipayBeans = JSON.parseObject(s, AlipayBeans.class);
                                    if (!o.toString().contains("null")){
                                        /*调用支付宝支付的sdk*/
                                        Log.e(TAG,"orderinfo-----------"+alipayBeans.getData().getPayStr());
                                        // The payment string is trimmed before it goes to the
                                        // Alipay helper.
                                        Alipay.alipay(MyGroupPayBActivity.this,alipayBeans.getData().getPayStr().trim());
                                    }else {
                                        Log.e(TAG,"--支付宝回调完成--");
                                        Intent intent = new Intent(MyGroupPayBActivity.this, PaySuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                }else {
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(MyGroupPayBActivity.this,message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                Object o = jsonObject.get("data");

                                if (status.equals("0")){
                                    /*回调成功到支付*/
                                    WXPayBeans wxPayBeans = JSON.parseObject(s, WXPayBeans.class);
                                    // The prepay id, partner id, nonce, signature and timestamp
                                    // are all taken from the parsed data and passed in that order;
                                    // the timestamp is turned into a string first.
                                    if (!o.toString().contains("null")){
                                        /*调用微信支付的sdk*/
                                        JetWXPay.doJetWXPay(MyGroupPayBActivity.this,
                                                wxPayBeans.getData().getPrepayId(),
                                                wxPayBeans.getData().getPartnerId(),
                                                wxPayBeans.getData().getNonceStr(),
                                                wxPayBeans.getData().getAppsign(),
                                                String.valueOf(wxPayBeans.getData().getTimestamp()));
                                    }else {
                                        Intent intent = new Intent(MyGroupPayBActivity.this, PaySuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }else {
                                    String message = jsonObject.getString("message");
                                    ToastUtils.showfToast(MyGroupPayBActivity.this,message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                });

    }


    /*选择地址回调传值*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAddress(AddressMess addressMess){

        // Province, city, district and street are joined under the same "收货地址：" prefix that moren
        // uses, so both sources look alike.
        String totalAddress = "收货地址：" + addressMess.getPostprovince() + addressMess.getPostcity() + addressMess.getPostdist() + addressMess.getPostaddress();

        // Any posted AddressMess replaces the shown address and address_id, even one that arrives
        // after moren has loaded the default.
        pay_ment_add_receipt.setVisibility(View.GONE);
        pay_ment_address.setVisibility(View.VISIBLE);
        receiving_name.setText(addressMess.getContact_name());
        receiving_phone.setText(addressMess.getContact_number());
        receiving_phone_address.setText(totalAddress);

        address_id = addressMess.getAddressId();
    }


    /**
     * Places an order for a shipped course. With no address_id, the buyer is asked for an address
     * and no order is placed, so the placeOrderBAL branch below is not taken. The two key lists
     * must stay in step with the map.
     */
    private void onpay(String pay_type) {
        // The early return makes address_id non-null for the rest of the method, so the map,
        // signature and request below always include it.
        if (address_id == null) {
            ToastUtils.showToast(this, "请输入收货地址");
            return;
        }
        Log.e(TAG,"id------------"+discount_id);
        Log.e(TAG,"id--------id----"+address_id);
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        if (address_id!=null) {
            treeMap.put("address_id", address_id);
        }
        treeMap.put("course_id",course_id);
        treeMap.put("discount_id",String.valueOf(discount_id));
        treeMap.put("pay_type",pay_type);
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("create_prepay_group", "1");

        String sign = "";
        if (address_id != null) {
            // Seven keys are signed, address_id first, and placeOrderB receives the same seven
            // values in that order.
            String[] strings = new String[]{"address_id", "course_id", "discount_id", "pay_type", "token", "user_id", "create_prepay_group"};
            sign = PhoneInfo.getSign(strings, treeMap);
        }else {
            String[] strings = new String[]{"course_id", "discount_id", "pay_type","token","user_id","create_prepay_group"};
            sign = PhoneInfo.getSign(strings, treeMap);
        }

        if (address_id!=null) {
            Obtain.placeOrderB(address_id,
                    course_id,
                    String.valueOf(discount_id),
                    pay_type,
                    spUtils.getUserToken(),
                    spUtils.getUserID(),
                    "1",
                    sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            Log.e(TAG, s);
                            // Same handling as in onpayal: "1" goes to the Alipay helper, any
                            // other value to JetWXPay; here data is read with getString, so a JSON
                            // null data gives the string "null" and leads to PaySuccessActivity.
                            if (pay_type.equals("1")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");

                                    String data = jsonObject.getString("data");

                                    if (status.equals("0")) {
                                        /*回调成功到支付*/
                                        AlipayBeans alipayBeans = JSON.parseObject(s, AlipayBeans.class);
                                        // Unlike onpayal, the Alipay payment string is passed
                                        // without trimming.
                                        if (!data.contains("null")) {
                                        /*调用支付宝支付的sdk*/
                                            Alipay.alipay(MyGroupPayBActivity.this, alipayBeans.getData().getPayStr());
                                        } else {
                                            Intent intent = new Intent(MyGroupPayBActivity.this, PaySuccessActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(MyGroupPayBActivity.this, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");
                                    String data = jsonObject.getString("data");

                                    if (status.equals("0")) {
                                        // For the JetWXPay branch, the response is parsed into
                                        // WXPayBeans only after data passes the null check; with
                                        // null data it goes straight to PaySuccessActivity.
                                        if (!data.contains("null")) {
                                            /*回调成功到支付*/
                                            WXPayBeans wxPayBeans = JSON.parseObject(s, WXPayBeans.class);
                                            /*调用微信支付的sdk*/
                                            JetWXPay.doJetWXPay(MyGroupPayBActivity.this,
                                                    wxPayBeans.getData().getPrepayId(),
                                                    wxPayBeans.getData().getPartnerId(),
                                                    wxPayBeans.getData().getNonceStr(),
                                                    wxPayBeans.getData().getAppsign(),
                                                    String.valueOf(wxPayBeans.getData().getTimestamp()));
                                        } else {
                                            Intent intent = new Intent(MyGroupPayBActivity.this, PaySuccessActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(MyGroupPayBActivity.this, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void error(int i, String s) {

                        }
                    });
        }else {
            Obtain.placeOrderBAL( course_id,
                    String.valueOf(discount_id),
                    pay_type,
                    spUtils.getUserToken(),
                    spUtils.getUserID(),
                    "1",
                    sign, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            Log.e(TAG, s);
                            if (pay_type.equals("1")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");

                                    String data = jsonObject.getString("data");

                                    if (status.equals("0")) {
                                        /*回调成功到支付*/
                                        AlipayBeans alipayBeans = JSON.parseObject(s, AlipayBeans.class);
                                        if (!data.contains("null")) {
                                        /*调用支付宝支付的sdk*/
                                            Alipay.alipay(MyGroupPayBActivity.this, alipayBeans.getData().getPayStr());
                                        } else {
                                            Intent intent = new Intent(MyGroupPayBActivity.this, PaySuccessActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(MyGroupPayBActivity.this, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String status = jsonObject.getString("status");
                                    String data = jsonObject.getString("data");

                                    if (status.equals("0")) {
                                        if (!data.contains("null")) {
                                            /*回调成功到支付*/
                                            WXPayBeans wxPayBeans = JSON.parseObject(s, WXPayBeans.class);
                                            /*调用微信支付的sdk*/
                                            JetWXPay.doJetWXPay(MyGroupPayBActivity.this,
                                                    wxPayBeans.getData().getPrepayId(),
                                                    wxPayBeans.getData().getPartnerId(),
                                                    wxPayBeans.getData().getNonceStr(),
                                                    wxPayBeans.getData().getAppsign(),
                                                    String.valueOf(wxPayBeans.getData().getTimestamp()));
                                        } else {
                                            Intent intent = new Intent(MyGroupPayBActivity.this, PaySuccessActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        String message = jsonObject.getString("message");
                                        ToastUtils.showfToast(MyGroupPayBActivity.this, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void error(int i, String s) {

                        }
                    });
        }
    }

    /*优惠券回调传值*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFree(UnBean unBean){

        // The coupon label is rebuilt from the event, showing the fee through PhoneInfo.getMoney
        // rather than the rounded amount coupon() shows.
        pay_ment_coupon.setText(unBean.getTitle()+"￥"+ PhoneInfo.getMoney(String.valueOf(unBean.getFree())));
        /*1分特殊处理*/
        if ((PhoneInfo.getMoney(price)).equals("0.01")) {
            if (unBean.getFree()>Double.parseDouble(price) || unBean.getFree()==Double.parseDouble(price)){
                pay_ment_price_total.setText("￥0");
            }
        }else {
            // The fee goes through String.valueOf and Integer.parseInt, so its string form must be
            // a plain integer, or NumberFormatException is thrown from this subscriber.
            int i = Integer.parseInt(String.valueOf(unBean.getFree()));
            int p = Integer.parseInt(price);
            String money = PhoneInfo.getMoney(String.valueOf(p - i));

            if (i>p || i==p){
                pay_ment_price_total.setText("￥0");
            }else {
                pay_ment_price_total.setText("￥" + money);
            }
        }

        // The chosen coupon's id replaces whatever coupon() stored, and every later order sends
        // it.
        discount_id = Integer.parseInt(unBean.getId());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"----");
        // Unregistering stops the subscribers from touching this screen's views after it is gone.
        EventBus.getDefault().unregister(this);
        // removeAllStickyEvents clears every sticky event on the default bus, not only AddressMess
        // and UnBean, so a later checkout screen starts without a stale address or coupon.
        EventBus.getDefault().removeAllStickyEvents();
    }
}

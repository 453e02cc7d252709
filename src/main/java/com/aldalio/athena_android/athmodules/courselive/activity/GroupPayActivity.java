/*
 * Runs the payment screen for a group course order: it shows the course, price and dates taken
 * from the starting Intent, applies a coupon, optionally shows a shipping address, and places the
 * order with WeChat Pay or Alipay. initData fills the views and starts two requests, coupon() and,
 * when delivery is needed, moren(), which write into the shared fields discount_id and address_id.
 * Sticky EventBus events of type AddressMess and UnBean, handled by getAddress and getFree,
 * overwrite the same fields later. The buy button goes through onClick to onpayal or onpay. Each
 * of these builds a signed request and then starts the payment SDK or opens PaySuccessActivity.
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

/**
 * 拼课支付
 */
public class GroupPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by every Log.e call in this class.
     */
    private String TAG = "GroupPayActivity";
    private RadioButton pay_ment_radio, pay_ment_button;
    private Button pay_ment_buy;
    /**
     * Assigned in getViewId to the instance whose layout is being built, so it refers to the most
     * recent instance; this class never resets it.
     */
    public static GroupPayActivity groupbuy;
    private RelativeLayout pay_ment_add, pay_ment_address, pay_ment_add_receipt;
    private TextView pay_ment_coursename, pay_ment_price, pay_ment_begintime, pay_ment_endtime, pay_ment_price_total, receiving_name, receiving_phone, receiving_phone_address, pay_ment_coupon;
    private String course_name;
    private String price;
    private String starttime;
    private String endtime;
    /**
     * Set in onClick just before ordering: "2" when pay_ment_radio (WeChat) is checked and "1"
     * when pay_ment_button (Alipay) is checked; the success callbacks test for "1" to choose
     * Alipay.
     */
    private String pay_type, course_id;
    /**
     * Read from the Intent; "0" hides the address rows and routes the purchase to onpayal, and any
     * other value shows them and routes it to onpay.
     */
    private String delivery_type;
    private SPUtils spUtils;
    private RelativeLayout pay_ment_back, pay_ment_fee;
    /**
     * group_id is only passed through to the order request. address_id stays null until moren
     * succeeds or an AddressMess arrives, and onpay refuses to order while it is null.
     */
    private String group_id, address_id;
    /**
     * Stays 0 when no coupon applies, and is then sent as "0" in the signed order. coupon()
     * replaces it with the first coupon's id, and getFree replaces it with the chosen coupon's id.
     */
    private int discount_id = 0;

    @Override
    public void initView() {
        // Binds every view field; initData writes into these views, so this must have run before
        // initData.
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

        //优惠券
        pay_ment_coupon = (TextView) findViewById(R.id.pay_ment_coupon);
        // Row that opens the coupon list; coupon() attaches its click listener only after at least
        // one coupon is returned.
        pay_ment_fee = (RelativeLayout) findViewById(R.id.pay_ment_fee);

        //收货人姓名
        receiving_name = (TextView) findViewById(R.id.receiving_name);
        //收货人Phone
        receiving_phone = (TextView) findViewById(R.id.receiving_phone);
        //收货人地址
        receiving_phone_address = (TextView) findViewById(R.id.receiving_phone_address);
    }

    @Override
    public int getViewId() {
        // Stores this instance in the static groupbuy before the layout id is handed back.
        groupbuy = this;
        return R.layout.activity_group_pay;
    }

    @Override
    public void initData() {
        // Every value below comes from the Intent extras. delivery_type must be present, because
        // equals is called on it further down.
        Intent intent = getIntent();
        delivery_type = intent.getStringExtra("delivery_type");
        // Kept as the raw string. Integer.parseInt is applied to it later, so outside the "0.01"
        // case it must be an integer string; PhoneInfo.getMoney formats it for display.
        price = intent.getStringExtra("price");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        course_name = intent.getStringExtra("course_name");
        //课程ID
        course_id = intent.getStringExtra("course_id");
        group_id = intent.getStringExtra("group_id");

        pay_ment_coursename.setText(course_name);
        pay_ment_price.setText("￥" + PhoneInfo.getMoney(price));
        // The start and end dates go into two views, with "~" appended to the start to read as a
        // range.
        pay_ment_begintime.setText(TimerUtils.getDate2(starttime) + "~");
        pay_ment_endtime.setText(TimerUtils.getDate2(endtime));
        pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(price));
        // Needed before coupon() and moren(), which read the stored user id and token from it.
        spUtils = new SPUtils(this);

        // Registered after price and the views are set, because a sticky AddressMess or UnBean
        // already posted is delivered straight away to getAddress or getFree, and both read those
        // fields.
        EventBus.getDefault().register(this);
        //根据配送方式判断收货地址显现
        if (delivery_type.equals("0")) {

            // No delivery needed, so both the add-address row and the filled address row are
            // hidden.
            pay_ment_add_receipt.setVisibility(View.GONE);
            pay_ment_address.setVisibility(View.GONE);


        } else {


            // The add-address row is shown until moren's callback replaces it with the default
            // address row.
            pay_ment_add_receipt.setVisibility(View.VISIBLE);
            //收货地址
            moren();

        }
        //优惠券
        coupon();

    }

    //优惠券
    private void coupon() {
        // Signs user_id, token and course_id. The TreeMap keeps the keys in alphabetical order,
        // and PhoneInfo.getSign receives both the key array and the map.
        String TAG_user_id = "user_id";
        String TAG_token = "token";
        String TAG_course_id = "course_id";
        String TAG_status = "status";
        String[] keys = {TAG_user_id, TAG_token, TAG_course_id};
        TreeMap<String, String> params = new TreeMap<>();
        //封装参数
        params.put(TAG_user_id, spUtils.getUserID());
        params.put(TAG_token, spUtils.getUserToken());
        params.put(TAG_course_id, course_id);
        String signStr = PhoneInfo.getSign(keys, params);
        // The course's coupons are fetched asynchronously; the callback below changes the coupon
        // label, the total and discount_id.
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), course_id, signStr, "0", new NewUrlCallback() {
            @Override
            public void success(String result) {

                Log.e(TAG, "优惠券" + result);

                try {

                    // On a JSONException the trace is printed and the coupon label, total and
                    // discount_id are left unchanged.
                    JSONObject jsonObject = new JSONObject(result);

                    String status = jsonObject.getString(TAG_status);
                    // Any status other than "0" is shown as having no coupon.
                    if (status.equals("0")) {


                        UsedBeans usedBeans = JSON.parseObject(result, UsedBeans.class);
                        // Only the first coupon in the list is applied automatically; the user can
                        // pick another through pay_ment_fee.
                        if (usedBeans.getData().size() != 0) {
                            // The fee string is scaled by 0.01 and rounded for the label. For
                            // example, "1550" gives 15.5, which rounds to 16, so the label reads
                            // title plus "￥16".
                            long fee = Math.round(Integer.parseInt(usedBeans.getData().get(0).getFee()) * 0.01);

                            pay_ment_coupon.setText(usedBeans.getData().get(0).getTitle() + "￥" + fee);

                            // In this branch the rounded fee is compared with the formatted price
                            // 0.01. Fee "50" rounds to 1, which exceeds 0.01, so the total becomes
                            // ￥0. Fee "1" rounds to 0, so the total keeps its initial text.
                            if (PhoneInfo.getMoney(price).equals("0.01")) {

                                double free = fee;
                                double drice = Double.parseDouble(PhoneInfo.getMoney(price));
                                if (free > drice || free == drice) {
                                    pay_ment_price_total.setText("￥0");

                                }

                            } else {
                                // The unrounded coupon fee is used here in the price's integer
                                // units, as in getFree. With price "9900" and fee "1550" the
                                // total is 8350, which PhoneInfo.getMoney then formats.
                                int Fee = Integer.parseInt(usedBeans.getData().get(0).getFee());
                                int Price = Integer.parseInt(price);

                                String money = PhoneInfo.getMoney(String.valueOf((Price - Fee)));
                                // A coupon worth at least the price shows ￥0 rather than the
                                // negative difference held in money.
                                if (Fee > Price || Fee == Price) {
                                    pay_ment_price_total.setText("￥0");

                                } else {
                                    pay_ment_price_total.setText("￥" + money);

                                }


                            }

                            // Integer.parseInt of the coupon id; a non-numeric id throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            discount_id = Integer.parseInt(usedBeans.getData().get(0).getId());

                            // The coupon list opens only once a coupon exists. It passes this
                            // course id and type "2" to UnusedActivity, and the coupon chosen
                            // there is handled by getFree.
                            pay_ment_fee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(GroupPayActivity.this, UnusedActivity.class);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                }
                            });

                        } else {

                            // The request succeeded but returned an empty list.
                            pay_ment_coupon.setText("暂无优惠券可用");

                        }

                    } else {

                        pay_ment_coupon.setText("暂无优惠券可用");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // A failed request changes nothing, so the coupon label keeps its layout text and
            // discount_id stays 0.
            @Override
            public void error(int code, String result) {

            }
        });
    }

    //默认收货地址
    private void moren() {
        // Signs only user_id and token, using the same TreeMap and key-array pattern as coupon().
        String TAG_user_id = "user_id";
        String TAG_token = "token";
        String TAG_status = "status";
        String[] keys = {TAG_user_id, TAG_token};
        TreeMap<String, String> params = new TreeMap<>();
        //封装参数
        params.put(TAG_user_id, spUtils.getUserID());
        params.put(TAG_token, spUtils.getUserToken());
        String signStr = PhoneInfo.getSign(keys, params);
        Obtain.getMO(spUtils.getUserID(), spUtils.getUserToken(), signStr, "1", new NewUrlCallback() {
            @Override
            public void success(String result) {

                Log.e(TAG, "默认地址---" + result);

                try {

                    // A JSONException leaves the visibility that initData set, which is the
                    // add-address row shown.
                    JSONObject jsonObject = new JSONObject(result);

                    String status = jsonObject.getString(TAG_status);
                    if (status.equals("0")) {
                        /**进行数据解析*/
                        pay_ment_add_receipt.setVisibility(View.GONE);
                        pay_ment_address.setVisibility(View.VISIBLE);

                        ObtainAddressBeans obtainAddressBeans = JSON.parseObject(result, ObtainAddressBeans.class);


                        // Only the first address is used. A status of "0" with an empty list
                        // shows the add-address row instead.
                        if (obtainAddressBeans.getData().isEmpty()) {
                            pay_ment_add_receipt.setVisibility(View.VISIBLE);
                            pay_ment_address.setVisibility(View.GONE);
                            return;
                        }
                        String postprovince = obtainAddressBeans.getData().get(0).getPostprovince();
                        String postcity = obtainAddressBeans.getData().get(0).getPostcity();
                        String postdist = obtainAddressBeans.getData().get(0).getPostdist();
                        String postaddress = obtainAddressBeans.getData().get(0).getPostaddress();
                        // address_id stays null if this never succeeds, and onpay then asks for
                        // an address instead of ordering.
                        address_id = obtainAddressBeans.getData().get(0).getId();
                        // The province, city, district and street parts are joined with no
                        // separator.
                        String addres = postprovince + postcity + postdist + postaddress;

                        pay_ment_add_receipt.setVisibility(View.GONE);
                        pay_ment_address.setVisibility(View.VISIBLE);
                        //收货人姓名
                        receiving_name.setText(obtainAddressBeans.getData().get(0).getContact_name());
                        //收货人Phone
                        receiving_phone.setText(obtainAddressBeans.getData().get(0).getContact_number());
                        //收货人地址
                        receiving_phone_address.setText("收货地址：" + addres);


                    } else {

                        // A non-zero status keeps the user on the add-address row, so address_id
                        // stays null.
                        pay_ment_add_receipt.setVisibility(View.VISIBLE);
                        pay_ment_address.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Errors are ignored, so the add-address row from initData stays visible.
            @Override
            public void error(int code, String result) {

            }
        });
    }

    @Override
    public void initListener() {
        // The back row, buy button and add-address row all go to onClick; the two radio buttons
        // get their own listeners.
        pay_ment_back.setOnClickListener(this);
        //微信支付
        pay_ment_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == false) {
                    pay_ment_radio.setChecked(false);
                    pay_ment_button.setChecked(true);
                } else {
                    pay_ment_button.setChecked(false);
                    pay_ment_radio.setChecked(true);
                }
            }
        });
        //支付宝支付
        pay_ment_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == false) {
                    pay_ment_button.setChecked(false);
                    pay_ment_radio.setChecked(true);
                } else {
                    pay_ment_radio.setChecked(false);

                    pay_ment_button.setChecked(true);
                }
            }
        });
        pay_ment_buy.setOnClickListener(this);
        pay_ment_add.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Handles the back, add-address and buy clicks.
        switch (view.getId()) {
            case R.id.pay_ment_back:
                finish();
                break;
            case R.id.pay_ment_add:
                // Opens the address screen with the int extra type 1. The address picked there is
                // handled by getAddress as an AddressMess.
                Intent intent = new Intent(this, ShippingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.pay_ment_buy:
                //微信支付
                boolean isChecked_radio = pay_ment_radio.isChecked();
                //支付宝支付
                boolean isChecked_button = pay_ment_button.isChecked();
                if (isChecked_radio) {
                    pay_type = "2";
                    // The delivery type decides between the address-free order and the order that
                    // needs an address.
                    if (delivery_type.equals("0")) {
                        onpayal(pay_type);


                    } else {
                        onpay(pay_type);
                    }


                }
                //支付宝支付
                if (isChecked_button) {
                    pay_type = "1";
                    if (delivery_type.equals("0")) {

                        onpayal(pay_type);

                    } else {
                        onpay(pay_type);

                    }
                }

                break;
        }
    }

    //无需收货地址的下单
    private void onpayal(String para) {

        // Logs the coupon and address ids being sent; address_id is not part of this request.
        Log.e(TAG, "id------------" + discount_id);
        Log.e(TAG, "id--------address----" + address_id);
        /**拿到所有的参数*/
        String TAG_course_id = "course_id";
        String TAG_group_id = "group_id";
        String TAG_user_id = "user_id";
        String TAG_pay_type = "pay_type";
        String TAG_discount_id = "discount_id";
        String tag_token = "token";
        //进行排序
        TreeMap<String, String> sort = new TreeMap<>();
        sort.put(TAG_course_id, course_id);
        sort.put(TAG_discount_id, String.valueOf(discount_id));
        sort.put(TAG_group_id, group_id);
        sort.put(TAG_pay_type, para);
        sort.put(tag_token, spUtils.getUserToken());
        sort.put(TAG_user_id, spUtils.getUserID());
        String[] key = {TAG_course_id, TAG_discount_id, TAG_group_id, TAG_pay_type, tag_token, TAG_user_id};


        /** 生成签名*/
        String sign = PhoneInfo.getSign(key, sort);

        // The request sends the same values, in the same order, as the signed map.
        Obtain.placeOrderAL(course_id, String.valueOf(discount_id), group_id, para, spUtils.getUserToken(), spUtils.getUserID(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, result);
                /** 支付宝支付*/
                if (para.equals("1")) {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        String TAG_status = "status";
                        String TAG_data = "data";
                        String TAG_message = "message";
                        String status = jsonObject.getString(TAG_status);
                        // If data is a JSON null, its text is "null". In that case no payment SDK
                        // is started, and the screen opens PaySuccessActivity and finishes.
                        Object obj = jsonObject.get(TAG_data);
                        if (status.equals("0")) {

                            AlipayBeans alipayBeans = JSON.parseObject(result, AlipayBeans.class);
                            if (!obj.toString().contains("null")) {
                                Log.e(TAG, "orderinfo-----------" + alipayBeans.getData().getPayStr());
                                // The trimmed pay string from the response is passed to the Alipay
                                // SDK wrapper.
                                Alipay.alipay(GroupPayActivity.this, alipayBeans.getData().getPayStr().trim());

                            } else {

                                Intent intent = new Intent(GroupPayActivity.this, PaySuccessActivity.class);
                                startActivity(intent);
                                finish();
                            }


                        } else {

                            // A non-zero status shows the server's message field. If that field is
                            // missing, getString throws and the catch prints the trace.
                            String message = jsonObject.getString(TAG_message);
                            ToastUtils.showfToast(GroupPayActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
                /** 微信支付*/
                else {
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        String TAG_status = "status";
                        String TAG_data = "data";
                        String TAG_message = "message";
                        String status = jsonObject.getString(TAG_status);
                        Object obj = jsonObject.get(TAG_data);
                        if (status.equals("0")) {


                            // The WeChat payload is parsed only after status "0"; its prepay id,
                            // partner id, nonce, sign and timestamp go to JetWXPay.
                            WXPayBeans wisoPayBean = JSON.parseObject(result, WXPayBeans.class);
                            if (!obj.toString().contains("null")) {
                                JetWXPay.doJetWXPay(GroupPayActivity.this, wisoPayBean.getData().getPrepayId(), wisoPayBean.getData().getPartnerId(), wisoPayBean.getData().getNonceStr(),
                                        wisoPayBean.getData().getAppsign(), String.valueOf(wisoPayBean.getData().getTimestamp()));

                            } else {

                                Intent intent = new Intent(GroupPayActivity.this, PaySuccessActivity.class);
                                startActivity(intent);
                                finish();

                            }


                        } else {

                            String message = jsonObject.getString(TAG_message);
                            ToastUtils.showfToast(GroupPayActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }


            }


            // Network errors are ignored, so the screen stays open with no feedback.
            @Override
            public void error(int code, String result) {


            }
        });

    }

    //收货地址接口回调
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAddress(AddressMess mess) {

        // Fills the address row from a sticky AddressMess on the main thread. Setting address_id
        // here is what allows onpay to place an order.
        String addres = "收货地址：" + mess.getPostprovince() + mess.getPostcity() + mess.getPostdist() + mess.getPostaddress();

        pay_ment_add_receipt.setVisibility(View.GONE);
        pay_ment_address.setVisibility(View.VISIBLE);
        //收货人姓名
        receiving_name.setText(mess.getContact_name());
        //收货人Phone
        receiving_phone.setText(mess.getContact_number());
        //收货人地址
        receiving_phone_address.setText(addres);
        //地址ID
        address_id = mess.getAddressId();


    }

    //需要收货地址的下单
    private void onpay(String para) {
        // Ordering with delivery needs an address id from moren or getAddress; without one the
        // user only sees a toast.
        if (address_id == null) {
            ToastUtils.showToast(this, "请输入收货地址");
            return;
        }

        Log.e(TAG, "id------------" + discount_id);
        Log.e(TAG, "id--------id----" + address_id);
        /**拿到所有的参数*/
        String tag_token = "token";
        String TAG_course_id = "course_id";
        String TAG_group_id = "group_id";
        String TAG_user_id = "user_id";
        String TAG_pay_type = "pay_type";
        String TAG_address_id = "address_id";
        String TAG_discount_id = "discount_id";
        //进行排序
        TreeMap<String, String> sort = new TreeMap<>();
        // The key "address_id" sorts before "course_id", so it leads both the TreeMap and the
        // seven-key array used for signing.
        if (address_id != null) {
            sort.put(TAG_address_id, address_id);
        }
        sort.put(TAG_course_id, course_id);
        sort.put(TAG_discount_id, String.valueOf(discount_id));
        sort.put(TAG_group_id, group_id);
        sort.put(TAG_pay_type, para);
        sort.put(tag_token, spUtils.getUserToken());
        sort.put(TAG_user_id, spUtils.getUserID());
        String[] key;
        if (address_id != null) {
            key = new String[]{TAG_address_id, TAG_course_id, TAG_discount_id, TAG_group_id, TAG_pay_type, tag_token, TAG_user_id};
        } else {
            key = new String[]{TAG_course_id, TAG_discount_id, TAG_group_id, TAG_pay_type, tag_token, TAG_user_id};
        }


        /** 生成签名*/
        String sign = PhoneInfo.getSign(key, sort);
        // onpay has returned above when no address id is known, so the placeOrderAL branch below,
        // signed over the six keys without address_id, is not taken.
        if (address_id != null) {
            // Sends the address id in addition to the six fields used by onpayal, signed over all
            // seven keys.
            Obtain.placeOrder(address_id, course_id, String.valueOf(discount_id), group_id, para, spUtils.getUserToken(), spUtils.getUserID(), sign, new NewUrlCallback() {
                @Override
                public void success(String result) {


                    Log.e(TAG, result);
                    /** 支付宝支付*/
                    if (para.equals("1")) {
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            String TAG_status = "status";
                            String TAG_data = "data";
                            String TAG_message = "message";
                            String status = jsonObject.getString(TAG_status);
                            // getString converts the data value to text, so a JSON null becomes
                            // "null" and is caught by the contains check below.
                            String obj = jsonObject.getString(TAG_data);
                            if (status.equals("0")) {

                                // A data text without "null" starts the Alipay SDK; otherwise the
                                // order is treated as complete without payment.
                                if (!obj.contains("null")) {

                                    AlipayBeans alipayBeans = JSON.parseObject(result, AlipayBeans.class);


                                    Alipay.alipay(GroupPayActivity.this, alipayBeans.getData().getPayStr());


                                } else {
                                    Intent intent = new Intent(GroupPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();


                                }

                            } else {

                                // A non-zero status shows the server's message in a toast.
                                String message = jsonObject.getString(TAG_message);
                                ToastUtils.showfToast(GroupPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                    /** 微信支付*/
                    else {
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            String TAG_status = "status";
                            String TAG_data = "data";
                            String TAG_message = "message";
                            String status = jsonObject.getString(TAG_status);
                            // As in the Alipay branch, data is read as text before the WeChat
                            // payload is parsed.
                            String obj = jsonObject.getString(TAG_data);
                            if (status.equals("0")) {

                                if (!obj.contains("null")) {
                                    WXPayBeans wisoPayBean = JSON.parseObject(result, WXPayBeans.class);
                                    JetWXPay.doJetWXPay(GroupPayActivity.this, wisoPayBean.getData().getPrepayId(), wisoPayBean.getData().getPartnerId(), wisoPayBean.getData().getNonceStr(),
                                            wisoPayBean.getData().getAppsign(), String.valueOf(wisoPayBean.getData().getTimestamp()));

                                } else {
                                    Intent intent = new Intent(GroupPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();

                                }
                            } else {
                                String message = jsonObject.getString(TAG_message);
                                ToastUtils.showfToast(GroupPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }


                // Failures are ignored; the user can press buy again.
                @Override
                public void error(int code, String result) {


                }
            });
        } else {
            Obtain.placeOrderAL(course_id, String.valueOf(discount_id), group_id, para, spUtils.getUserToken(), spUtils.getUserID(), sign, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, result);
                    /** 支付宝支付*/
                    if (para.equals("1")) {
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            String TAG_status = "status";
                            String TAG_data = "data";
                            String TAG_message = "message";
                            String status = jsonObject.getString(TAG_status);
                            // Same data-to-text rule as in the placeOrder callback.
                            String obj = jsonObject.getString(TAG_data);
                            if (status.equals("0")) {

                                if (!obj.contains("null")) {

                                    AlipayBeans alipayBeans = JSON.parseObject(result, AlipayBeans.class);


                                    Alipay.alipay(GroupPayActivity.this, alipayBeans.getData().getPayStr());


                                } else {
                                    Intent intent = new Intent(GroupPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();

                                }

                            } else {

                                String message = jsonObject.getString(TAG_message);
                                ToastUtils.showfToast(GroupPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                    /** 微信支付*/
                    else {
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            String TAG_status = "status";
                            String TAG_data = "data";
                            String TAG_message = "message";
                            String status = jsonObject.getString(TAG_status);
                            String obj = jsonObject.getString(TAG_data);
                            if (status.equals("0")) {

                                if (!obj.contains("null")) {
                                    WXPayBeans wisoPayBean = JSON.parseObject(result, WXPayBeans.class);
                                    JetWXPay.doJetWXPay(GroupPayActivity.this, wisoPayBean.getData().getPrepayId(), wisoPayBean.getData().getPartnerId(), wisoPayBean.getData().getNonceStr(),
                                            wisoPayBean.getData().getAppsign(), String.valueOf(wisoPayBean.getData().getTimestamp()));

                                } else {
                                    Intent intent = new Intent(GroupPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                String message = jsonObject.getString(TAG_message);
                                ToastUtils.showfToast(GroupPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }


                // Errors are ignored here too.
                @Override
                public void error(int code, String result) {


                }
            });
        }
    }

    //优惠券操作
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFree(UnBean unBean) {
        // The chosen coupon's integer value is formatted with PhoneInfo.getMoney for the label.
        String free = PhoneInfo.getMoney(String.valueOf(unBean.getFree()));
        pay_ment_coupon.setText(unBean.getTitle() + "￥" + free);
        // When the formatted price is "0.01", the raw coupon value is compared with price parsed
        // as a double. The total reads ￥0 only if the coupon is at least that value; otherwise the
        // total text is left unchanged.
        if (PhoneInfo.getMoney(price).equals("0.01")) {

            double free1 = unBean.getFree();
            double drice = Double.parseDouble(price);
            if (free1 > drice || free1 == drice) {
                pay_ment_price_total.setText("￥0");

            }

        } else {

            // As in coupon(), the chosen coupon's value is used here in the same units as price,
            // with no rounding. Price "9900" and free 1550 give 8350, which PhoneInfo.getMoney
            // then formats.
            int Fee = unBean.getFree();
            int Price = Integer.parseInt(price);

            String money = PhoneInfo.getMoney(String.valueOf((Price - Fee)));
            if (Fee > Price || Fee == Price) {


                pay_ment_price_total.setText("￥0");

            } else {
                pay_ment_price_total.setText("￥" + money);

            }


        }
        // The chosen coupon replaces the one coupon() applied, so the next order carries this id.
        // A non-numeric id throws NumberFormatException.
        discount_id = Integer.parseInt(unBean.getId());

    }

    //关闭所有订阅
    @Override
    public void onDestroy() {
        // Unregistering stops further getAddress and getFree calls. removeAllStickyEvents clears
        // every sticky event on the default bus, whatever its type, so a later instance does not
        // receive this screen's address or coupon when it registers.
        super.onDestroy();

        Log.e(TAG, "----");
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();


    }

}

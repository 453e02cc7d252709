/*
 * Drives a checkout screen for a course bought with chosen attributes and optional bundled
 * ("dagou") add-on courses. initData reads the order from Intent extras, draws attribute chips,
 * adds the bundled courses' prices to price, shows the totals, registers with EventBus, loads the
 * default address when mailing is needed, fetches the first usable coupon and lists the bundle.
 * Amounts are strings in fen that PhoneInfo.getMoney formats for display. The buy button picks
 * pay_type from the two radio buttons and calls onpayal or onpay, whose callbacks open Alipay,
 * WeChat pay or the success screen. Sticky EventBus events replace the address and coupon, and
 * onDestroy unregisters and clears sticky events.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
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
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.ObtainAddressBeans;
import com.aldalio.athena_android.other.login.setting.ShippingActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for back, buy and add-address; the coupon row and the dialog button
 * use their own anonymous listeners.
 */
public class CourseAttrPayActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout pay_ment_back, pay_ment_fee,match_buy_rl,
            pay_ment_add, pay_ment_address, pay_ment_add_receipt, pay_ment_bargain_rela;
    private RadioButton pay_ment_radio, pay_ment_button;
    private TextView pay_ment_coupon,discount_price;
    private Button pay_ment_buy;
    private TextView pay_ment_coursename, pay_ment_price,
            pay_ment_begintime, pay_ment_endtime, pay_ment_price_total;
    private TextView pay_ment_bargain;
    private String delivery_type;//是否需要邮寄
    /**
     * Course price in fen as a decimal string; initData adds dagouPrice to it after it has been
     * displayed, so every later total includes the bundled courses.
     */
    private String price;//原价
    /**
     * Bargain deduction in fen; null when the extras carry none, which the total calculations take
     * to mean there is no activity.
     */
    private String price_sum;//减价总金额
    private String starttime;
    private String endtime;
    private String course_name, course_id;
    private String pay_type;
    private TextView receiving_name, receiving_phone, receiving_phone_address;
    /**
     * Null until moren or getAddress fills it; onpay refuses to place a mailed order while it is
     * null.
     */
    private String address_id;//获取默认地址------------------------------
    private RecyclerView match_buy_rv;

    private String bargain_price;
    private String bargain_status;
    private String bargain_type;
    private String TAG = "CourseAttrPayActivity";
    private SPUtils spUtils;
    /**
     * Selected attribute values, sent unchanged with both kinds of order request.
     */
    private String attr1,attr2,attr3,attr4;
    /**
     * Course id used only for the coupon query; the orders and the coupon picker use course_id.
     */
    private String coun_id;
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;
    /**
     * Bundle discount in fen, the sum of list prices minus the sum of bundle prices; stays "0"
     * when no bundle was chosen.
     */
    private String choosePrice="0";
    private MyViewGroup course_details_attri_linear;
    /**
     * Sum of the bundled courses' dagou prices in fen; initData adds it to price.
     */
    private long dagouPrice = 0;
    /**
     * Comma-joined bundle course ids sent with each order; stays empty when no bundle was chosen.
     */
    private String dagouids="";
    /**
     * Bundle course ids collected by getChoosePrice; it must exist before that method runs.
     */
    private ArrayList dagou_ids;

    /**
     * Id of the coupon applied to the order; 0 is sent when none was found or picked.
     */
    private int discount_id = 0;
    @Override
    public int getViewId() {
        return R.layout.activity_pay_ment;
    }

    @Override
    public void initView() {
        // Binds the views used throughout; match_buy_rl and match_buy_rv are bound later in
        // setMatchBuy instead.
        pay_ment_radio = findViewById(R.id.pay_ment_radio);
        pay_ment_button = findViewById(R.id.pay_ment_button);
        pay_ment_buy = findViewById(R.id.pay_ment_buy);
        pay_ment_add = findViewById(R.id.pay_ment_add);
        pay_ment_address = findViewById(R.id.pay_ment_address);
        pay_ment_add_receipt = findViewById(R.id.pay_ment_add_receipt);
        pay_ment_coursename = findViewById(R.id.pay_ment_coursename);
        pay_ment_price = findViewById(R.id.pay_ment_price);
        pay_ment_begintime = findViewById(R.id.pay_ment_begintime);
        pay_ment_endtime = findViewById(R.id.pay_ment_endtime);
        pay_ment_price_total = findViewById(R.id.pay_ment_price_total);
        pay_ment_back = findViewById(R.id.pay_ment_back);
        pay_ment_coupon = findViewById(R.id.pay_ment_coupon);
        pay_ment_fee = findViewById(R.id.pay_ment_fee);
        pay_ment_bargain = findViewById(R.id.pay_ment_bargain);
        pay_ment_bargain_rela = findViewById(R.id.pay_ment_bargain_rela);
        receiving_name = findViewById(R.id.receiving_name);
        receiving_phone = findViewById(R.id.receiving_phone);
        receiving_phone_address = findViewById(R.id.receiving_phone_address);
        discount_price = findViewById(R.id.discount_price);
        course_details_attri_linear = findViewById(R.id.course_details_attri_linear);
    }

    @Override
    public void initData() {
        // Publishes the running activity through the static instance field.
        instance = this;

        //接收数据
        Intent intent = getIntent();
        // Each extra is null when absent; delivery_type, and bargain_type and bargain_status when
        // a bargain price is given, are compared with equals on the field itself, so the caller
        // must supply them.
        delivery_type = intent.getStringExtra("delivery_type");
        price = intent.getStringExtra("price");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        course_name = intent.getStringExtra("course_name");
        course_id = intent.getStringExtra("course_id");
        bargain_price = intent.getStringExtra("bargain_price");
        price_sum = intent.getStringExtra("price_sum");
        bargain_status = intent.getStringExtra("bargain_status");
        bargain_type = intent.getStringExtra("bargain_type");
        // Bundled courses chosen earlier; null when no bundle was picked.
        chooseList = (ArrayList<DaGouCourseBeans.DataBean.ListBean>) intent.getSerializableExtra("match_buy");
        attr1 = intent.getStringExtra("attr1");
        attr2 = intent.getStringExtra("attr2");
        attr3 = intent.getStringExtra("attr3");
        attr4 = intent.getStringExtra("attr4");
        coun_id = intent.getStringExtra("coun_id");
        String attr1Txt = intent.getStringExtra("attr1Txt");
        String attr2Txt = intent.getStringExtra("attr2Txt");
        String attr3Txt = intent.getStringExtra("attr3Txt");
        String attr4Txt = intent.getStringExtra("attr4Txt");

        ArrayList<String> strings = new ArrayList<>();
        // Only non-empty labels other than "0" become chips, so with attr2Txt "0" and the other
        // three set, three chips are drawn in the order 1, 3, 4.
        if (!TextUtils.isEmpty(attr1Txt)&&!"0".equals(attr1Txt)){
            strings.add(attr1Txt);
        }
        if (!TextUtils.isEmpty(attr2Txt)&&!"0".equals(attr2Txt)){
            strings.add(attr2Txt);
        }
        if (!TextUtils.isEmpty(attr3Txt)&&!"0".equals(attr3Txt)){
            strings.add(attr3Txt);
        }
        if (!TextUtils.isEmpty(attr4Txt)&&!"0".equals(attr4Txt)){
            strings.add(attr4Txt);
        }

        setAttr(strings);

        // Created before getChoosePrice runs, because that method appends to it.
        dagou_ids = new ArrayList();

        //展示数据
        pay_ment_coursename.setText(course_name);

        // Shows the base course price; the bundle total is added to price only afterwards.
        pay_ment_price.setText("￥" + PhoneInfo.getMoney(price));
        pay_ment_begintime.setText(TimerUtils.getDate2(starttime) + "~");
        pay_ment_endtime.setText(TimerUtils.getDate2(endtime));

        // getChoosePrice sets dagouPrice as a side effect, so it must run before price is adjusted
        // below.
        if (chooseList!=null&&chooseList.size()>0){
           choosePrice = getChoosePrice(chooseList);
        }

        // Example: price "19900" with bundle prices 4000 and 2500 gives dagouPrice 6500 and price
        // "26400"; without a bundle dagouPrice is 0 and price keeps its value. parseLong throws if
        // the extra is missing or not a whole number.
        price = String.valueOf(Long.parseLong(price)+dagouPrice);

        // With a bargain price the total shows that amount instead of price; the deduction row
        // appears when bargain_type is not "1", or when it is "1" and bargain_status is "2".
        if (bargain_price != null) {
            pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(bargain_price));
            if (bargain_type.equals("1")){
                if (bargain_status.equals("2")){
                    pay_ment_bargain_rela.setVisibility(View.VISIBLE);
                    pay_ment_bargain.setText("-￥" + PhoneInfo.getMoney(price_sum));
                }
            }else {
                pay_ment_bargain_rela.setVisibility(View.VISIBLE);
                pay_ment_bargain.setText("-￥" + PhoneInfo.getMoney(price_sum));
            }
        } else {
            pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(price));
        }

        spUtils = new SPUtils(this);

        // Registering replays any sticky AddressMess or UnBean already posted, so getAddress and
        // getFree may run right here, after price has its final value.
        EventBus.getDefault().register(this);

        // Without mailing both address views stay hidden and no address is fetched; otherwise the
        // add-address prompt shows until moren's reply swaps it for the address panel.
        if(delivery_type.equals("0")){//不需要邮寄
            pay_ment_add_receipt.setVisibility(View.GONE);
            pay_ment_address.setVisibility(View.GONE);
        }else {
            pay_ment_add_receipt.setVisibility(View.VISIBLE);
            moren();
        }

        // Both requests are asynchronous; coupon() later rewrites the total from price, which
        // already includes the bundle.
        coupon();
        setMatchBuy();
    }

    /**
     * Rebuilds the chip row from scratch: removeAllViews runs first so repeated calls do not stack
     * chips. One LayoutParams instance is shared by every chip; the padding is in pixels and the
     * text size in dp.
     */
    private void setAttr(ArrayList<String> strings) {

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        course_details_attri_linear.removeAllViews();

        for (int i = 0; i < strings.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(strings.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            textView.setTextColor(getResources().getColor(R.color.app_theme));
            textView.setPadding(10,5,10,5);
            textView.setBackgroundResource(R.drawable.course_details_attr_color);
            course_details_attri_linear.addView(textView,params);
        }
    }

    /**
     * Returns the bundle discount as a string: sum of list prices minus sum of bundle prices.
     * Example: prices 5000 and 3000 with dagou prices 4000 and 2500 give 8000 − 6500 = "1500", and
     * dagouPrice becomes 6500. An empty list returns "" and leaves dagouPrice and dagou_ids as
     * they were; initData only calls it with a non-empty list. A non-numeric price throws
     * NumberFormatException.
     */
    private String getChoosePrice(ArrayList<DaGouCourseBeans.DataBean.ListBean> list){
        if (list!=null&&list.size()==0){
            return "";
        }

        long price = 0;
        long dagou_price = 0;
        for (int i = 0; i < list.size(); i++) {
            price = price+Long.parseLong(list.get(i).getPrice());
            dagou_price = dagou_price+Long.parseLong(list.get(i).getDagou_price());
            // Ids accumulate across calls; dagou_ids is not cleared in this class.
            dagou_ids.add(list.get(i).getDagou_course_id());
        }

        dagouPrice = dagou_price;

        return String.valueOf(price-dagou_price);
    }

    //设置搭购视图
    private void setMatchBuy(){

        // These two views are bound here rather than in initView.
        match_buy_rl = findViewById(R.id.match_buy_rl);
        match_buy_rv = findViewById(R.id.match_buy_rv);

        if (chooseList!=null&&chooseList.size()>0){
            match_buy_rl.setVisibility(View.VISIBLE);

            match_buy_rv.setLayoutManager(new LinearLayoutManager(this));
            MatchBuyAdapter adapter = new MatchBuyAdapter(this,chooseList,"3");
            match_buy_rv.setAdapter(adapter);

            // Shows the discount computed by getChoosePrice, for example "1500" fen from the
            // example there.
            discount_price.setText("-"+ PhoneInfo.getMoney(choosePrice));
        }else {
            match_buy_rl.setVisibility(View.GONE);
        }
    }

    //获取优惠券
    private void coupon() {

        //获取签名
        TreeMap treeMap = new TreeMap();
        // Asks for the user's coupons for coun_id and applies the first one returned. The signed
        // keys are listed in the same ascending order the TreeMap keeps. Network errors and JSON
        // parse errors leave the coupon text unchanged.
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("course_id",coun_id);

        String[] keys = {"user_id","token","course_id"};

        final String sign = PhoneInfo.getSign(keys, treeMap);

        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(),coun_id,sign,"0",new NewUrlCallback() {
            @Override
            public void success(String response) {

                Log.e(TAG, "优惠券"+response );

                String status = null;
                try {
                    // A missing status key throws JSONException, which is caught below, so nothing
                    // is displayed.
                    status = new JSONObject(response).getString("status");

                if (status.equals("0")){
                    //判断是否可用
                    UsedBeans usedBeans = JSON.parseObject(response, UsedBeans.class);

                    // Only the first coupon in data is used for the label, the total and
                    // discount_id.
                    if (usedBeans.getData().size()!=0){
                      // The fee is in fen and the label shows it rounded to whole yuan: fee 1050
                      // gives 10.5, which rounds to 11, so the label reads title-11.
                      long s = Math.round(Integer.parseInt(usedBeans.getData().get(0).getFee()) * 0.01);

                        pay_ment_coupon.setText(usedBeans.getData().get(0).getTitle() + "-" + s);

                        // Special case for a price that formats as 0.01: the rounded yuan value s
                        // is compared with 0.01, so any s of 1 or more sets the total to ￥0 and an
                        // s of 0 leaves it as it was.
                        if (PhoneInfo.getMoney(price).equals("0.01")) {
                            double x = s;
                            double y = Double.parseDouble(PhoneInfo.getMoney(price));
                            if (x>y||x==y){
                                pay_ment_price_total.setText("￥0");
                            }
                        } else {
                            //因为后台是以分为单位
                            int x = Integer.parseInt(usedBeans.getData().get(0).getFee());

                            // price already includes dagouPrice at this point, so the coupon comes
                            // off the bundled total.
                            int y = Integer.parseInt(price);

                            // The unrounded fee in fen: y = 11900 and x = 1050 give "108.5".
                            String money = PhoneInfo.getMoney(String.valueOf(y - x));

                            //超过优惠券金额
                            if (x>y||x==y){
                                pay_ment_price_total.setText("￥0");
                            }else{
                                // With a bargain, z is subtracted as well: y 26400, z 3000 and x
                                // 1050 give 22350. When bargain_type is "1" but bargain_status is
                                // not "2" the bargain is ignored and y − x is shown, matching when
                                // initData shows the deduction row.
                                if (price_sum!=null){//有活动
                                    int z = Integer.parseInt(price_sum);

                                    String pay_types= String.valueOf(y-z-x);
                                    if (bargain_type.equals("1")){
                                        if (bargain_status.equals("2")) {
                                            pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(pay_types));
                                        } else {
                                            pay_ment_price_total.setText("￥" + money);
                                        }
                                    }else {
                                        pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(pay_types));
                                    }
                                }else{
                                    pay_ment_price_total.setText("￥" + money);
                                }
                            }
                        }

                        //获得优惠券id(记)
                        discount_id = Integer.parseInt(usedBeans.getData().get(0).getId());

                        // The coupon row becomes clickable only when at least one coupon came
                        // back; it opens UnusedActivity with course_id and type "2".
                        pay_ment_fee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CourseAttrPayActivity.this, UnusedActivity.class);
                                intent.putExtra("course_id",course_id);
                                intent.putExtra("type","2");
                                startActivity(intent);
                            }
                        });
                    }else{
                        pay_ment_coupon.setText("暂无优惠券可用");
                    }

                }else{
                    pay_ment_coupon.setText("暂无优惠券可用");
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void error(int code, String ex) {

            }
        });
    }


    //获取默认地址
    private void moren() {
        //获取签名
        TreeMap treeMap = new TreeMap();
        // Fetches the user's default address with the "1" flag. On status "0" it fills the address
        // panel from the first entry and stores its id in address_id; any other status brings back
        // the add-address prompt, and errors leave the views as they were.
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String[] keys = {"user_id", "token"};
        final String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getMO(spUtils.getUserID(), spUtils.getUserToken(), sign, "1", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "默认地址---" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        pay_ment_add_receipt.setVisibility(View.GONE);
                        pay_ment_address.setVisibility(View.VISIBLE);

                        ObtainAddressBeans obtainAddressBeans = JSON.parseObject(response, ObtainAddressBeans.class);
                        // Reads entry 0, so a status "0" reply is expected to carry at least one
                        // address.
                        String postprovince = obtainAddressBeans.getData().get(0).getPostprovince();
                        String postcity = obtainAddressBeans.getData().get(0).getPostcity();
                        String postdist = obtainAddressBeans.getData().get(0).getPostdist();
                        String postaddress = obtainAddressBeans.getData().get(0).getPostaddress();

                        address_id = obtainAddressBeans.getData().get(0).getId();

                        // The parts are joined without separators.
                        String address = postprovince + postcity + postdist + postaddress;
                        pay_ment_add_receipt.setVisibility(View.GONE);
                        pay_ment_address.setVisibility(View.VISIBLE);
                        receiving_name.setText(obtainAddressBeans.getData().get(0).getContact_name());
                        receiving_phone.setText(obtainAddressBeans.getData().get(0).getContact_number());
                        receiving_phone_address.setText("收货地址：" + address);
                    } else {
                        pay_ment_add_receipt.setVisibility(View.VISIBLE);
                        pay_ment_address.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String ex) {
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        pay_ment_back.setOnClickListener(this);
        // The two listeners keep exactly one button checked: checking one unchecks the other, and
        // unchecking one checks the other. The nested setChecked calls stop because CompoundButton
        // notifies its listener only when the state actually changes.
        pay_ment_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    pay_ment_radio.setChecked(false);
                    pay_ment_button.setChecked(true);

                } else {
                    pay_ment_button.setChecked(false);
                    pay_ment_radio.setChecked(true);

                }
            }
        });
        // Mirror of the listener above, with the roles of the two buttons swapped.
        pay_ment_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    pay_ment_button.setChecked(false);
                    pay_ment_radio.setChecked(true);

                } else {
                    pay_ment_radio.setChecked(false);
                    pay_ment_button.setChecked(true);

                }
            }
        });
        pay_ment_buy.setOnClickListener(this);//购买

        pay_ment_add.setOnClickListener(this);//添加地址

    }

    @Override
    public void onClick(View v) {
        // Handles back, add-address and buy; any other id passes through with no action.
        switch (v.getId()) {
            case R.id.pay_ment_add://添加地址
                //设置是填写地址
                Intent intent = new Intent(this, ShippingActivity.class);
                // ShippingActivity is started with the int extra type set to 1.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.pay_ment_back://返回
                finish();
                break;
            case R.id.pay_ment_buy://购买
                //支付宝，微信支付
                boolean aBoolean = pay_ment_radio.isChecked();
                boolean aBoolean1 = pay_ment_button.isChecked();
                // dagouids is rebuilt on each tap; with no bundle it keeps its initial empty
                // string.
                if (dagou_ids.size()>0){

                    dagouids = PhoneInfo.listToString(dagou_ids, ',');
                }


                if (aBoolean) {
                    //字符串2
                    pay_type = "2";
                    // delivery_type "0" orders without an address through onpayal; any other value
                    // needs address_id and goes through onpay.
                    if (delivery_type.equals("0")) {
                        //不需要邮寄
                        onpayal(pay_type);
                    } else {
                        onpay(pay_type);
                    }
                }
                if (aBoolean1) {
                    //字符串1
                    pay_type = "1";
                    if (delivery_type.equals("0")) {
                        //不需要邮寄
                        onpayal(pay_type);
                    } else {
                        onpay(pay_type);
                    }
                }
        }
    }

    //免邮支付
    private void onpayal(final String pay_type) {

        // Places an order that needs no address. The signature covers only course_id, discount_id,
        // pay_type, token and user_id in TreeMap order; the attributes and dagouids are sent
        // outside the signed keys. On status "0" the reply's data goes to the chosen payment SDK,
        // or the success screen opens when data reads as null; other statuses show the server's
        // message.
        Log.e(TAG, "id------------" + discount_id);
        Log.e(TAG, "id--------address----" + address_id);
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", course_id);
        treeMap.put("discount_id", String.valueOf(discount_id));
        treeMap.put("pay_type", pay_type);
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("user_id", spUtils.getUserID());
        String keys[] = {"course_id", "discount_id", "pay_type", "token", "user_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getAttrPayAl(course_id, String.valueOf(discount_id), pay_type, spUtils.getUserToken(), spUtils.getUserID(),
                sign,"",attr1,attr2,attr3,attr4,dagouids,new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, response);
                // Uses the captured final parameter, so a later tap that reassigns the pay_type
                // field cannot change which branch handles this reply.
                if (pay_type.equals("1")) {
                    //支付宝
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // get throws JSONException when data is missing; a JSON null prints as
                        // "null" and so takes the success-screen branch.
                        Object data = jsonObject.get("data");
                        if (status.equals("0")) {
                            //获取数据
                            AlipayBeans alipayBeans = JSON.parseObject(response, AlipayBeans.class);

                            if (!data.toString().contains("null")) {
                                Log.e(TAG, "orderinfo-----------" + alipayBeans.getData().getPayStr());
                                // The pay string is trimmed before it is handed to Alipay.
                                Alipay.alipay(CourseAttrPayActivity.this, alipayBeans.getData().getPayStr().trim());
                            } else {
                                // A null data with status "0" skips payment, opens the success
                                // screen and finishes this activity.
                                Intent intent = new Intent(CourseAttrPayActivity.this, PaySuccessActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(CourseAttrPayActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //微信
                    JSONObject jsonObject = null;
                    // Same flow as the Alipay branch, using the WeChat bean fields instead.
                    try {
                        jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        Object data = jsonObject.get("data");
                        if (status.equals("0")) {
                            //获取数据
                            WXPayBeans wxPayBeans = JSON.parseObject(response, WXPayBeans.class);
                            if (!data.toString().contains("null")) {
                                // The timestamp is passed as a string; all five values come from
                                // data as parsed into WXPayBeans.
                                JetWXPay.doJetWXPay(CourseAttrPayActivity.this,
                                        wxPayBeans.getData().getPrepayId(),
                                        wxPayBeans.getData().getPartnerId(),
                                        wxPayBeans.getData().getNonceStr(),
                                        wxPayBeans.getData().getAppsign(),
                                        String.valueOf(wxPayBeans.getData().getTimestamp()));

                            } else {
                                Intent intent = new Intent(CourseAttrPayActivity.this, PaySuccessActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(CourseAttrPayActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void error(int code, String ex) {
            }
        });
    }

    /**
     * Shows the pay_dialog layout through CarryOutDialog; its button opens MyCourseActivity and
     * then dismisses the dialog.
     */
    private void dialog() {
        View diaView = LayoutInflater.from(this).inflate(R.layout.pay_dialog, null);
        Button pay_dialog_course = diaView.findViewById(R.id.pay_dialog_course);
        CarryOutDialog.onShow(diaView, this);
        pay_dialog_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseAttrPayActivity.this, MyCourseActivity.class);
                startActivity(intent);
                CarryOutDialog.onDismiss();
            }
        });

    }

    //获取地址
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAddress(AddressMess addressMess) {
        // Sticky subscriber on the main thread, so an AddressMess posted before registration still
        // arrives. It swaps in the address panel and sets address_id, which lets onpay go ahead.
        String address = "收货地址：" + addressMess.getPostprovince() + addressMess.getPostcity() + addressMess.getPostdist() + addressMess.getPostaddress();
        pay_ment_add_receipt.setVisibility(View.GONE);
        pay_ment_address.setVisibility(View.VISIBLE);
        receiving_name.setText(addressMess.getContact_name());
        receiving_phone.setText(addressMess.getContact_number());
        receiving_phone_address.setText(address);
        address_id = addressMess.getAddressId();
    }

    //需要邮寄支付
    private void onpay(final String pay_type) {
        // An order that needs mailing is not placed until an address id is known.
        if (address_id == null) {
            ToastUtils.showToast(this, "请输入收货地址");
            return;
        }
        // From here on address_id is non-null, and it joins the signed keys.
        Log.e(TAG, "id------------" + discount_id);
        Log.e(TAG, "id--------id----" + address_id);
        TreeMap treeMap = new TreeMap();
        if (address_id != null) {
            treeMap.put("address_id", address_id);
        }
        treeMap.put("course_id", course_id);
        treeMap.put("discount_id", String.valueOf(discount_id));
        treeMap.put("pay_type", pay_type);
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("user_id", spUtils.getUserID());

        String keys[] = null;

        String sign = "";
        if (address_id != null) {
            // address_id sorts first among the keys, so this list is onpayal's list with it added
            // at the front.
            keys = new String[]{"address_id", "course_id", "discount_id", "pay_type", "token", "user_id"};
            sign = PhoneInfo.getSign(keys, treeMap);
        } else {
            keys = new String[]{"course_id", "discount_id", "pay_type", "token", "user_id"};
            sign = PhoneInfo.getSign(keys, treeMap);
        }
        // onpay has returned above when no address id is known, so the getPayAl branch below,
        // which gets "" in place of the attribute values, is not taken.
        if (address_id != null) {
            // Unlike onpayal, data is read with getString, the pay beans are parsed only when data
            // is not null, and the Alipay string is not trimmed.
            Obtain.getAttrPay(address_id, course_id, String.valueOf(discount_id), pay_type, spUtils.getUserToken(), spUtils.getUserID(),
                    sign,"",attr1,attr2,attr3,attr4,dagouids,new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e(TAG, response);
                    if (pay_type.equals("1")) {
                        //支付宝
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // getString renders a JSON null data as "null", which selects the
                            // success screen.
                            String data = jsonObject.getString("data");
                            if (status.equals("0")) {
                                //获取数据
                                if (!data.contains("null")) {
                                    AlipayBeans alipayBeans = JSON.parseObject(response, AlipayBeans.class);
                                    Alipay.alipay(CourseAttrPayActivity.this, alipayBeans.getData().getPayStr());
                                } else {
                                    Intent intent = new Intent(CourseAttrPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showfToast(CourseAttrPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //微信
                        JSONObject jsonObject = null;
                        try {
                            // Same flow as the Alipay branch above, using the WeChat bean fields.
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String data = jsonObject.getString("data");
                            if (status.equals("0")) {
                                //获取数据
                                if (!data.contains("null")) {
                                    WXPayBeans wxPayBeans = JSON.parseObject(response, WXPayBeans.class);
                                    JetWXPay.doJetWXPay(CourseAttrPayActivity.this,
                                            wxPayBeans.getData().getPrepayId(),
                                            wxPayBeans.getData().getPartnerId(),
                                            wxPayBeans.getData().getNonceStr(),
                                            wxPayBeans.getData().getAppsign(),
                                            String.valueOf(wxPayBeans.getData().getTimestamp()));

                                } else {
                                    Intent intent = new Intent(CourseAttrPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showfToast(CourseAttrPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void error(int code, String ex) {
                }
            });
        } else {
            Obtain.getPayAl(course_id, String.valueOf(discount_id), pay_type, spUtils.getUserToken(), spUtils.getUserID(),
                    sign, "",dagouids,new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e(TAG, response);

                    if (pay_type.equals("1")) {
                        //支付宝
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String data = jsonObject.getString("data");
                            if (status.equals("0")) {
                                //获取数据
                                if (!data.contains("null")) {
                                    AlipayBeans alipayBeans = JSON.parseObject(response, AlipayBeans.class);
                                    Alipay.alipay(CourseAttrPayActivity.this, alipayBeans.getData().getPayStr());
                                } else {
                                    Intent intent = new Intent(CourseAttrPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showfToast(CourseAttrPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //微信
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String data = jsonObject.getString("data");
                            if (status.equals("0")) {
                                //获取数据
                                if (!data.contains("null")) {
                                    WXPayBeans wxPayBeans = JSON.parseObject(response, WXPayBeans.class);
                                    JetWXPay.doJetWXPay(CourseAttrPayActivity.this,
                                            wxPayBeans.getData().getPrepayId(),
                                            wxPayBeans.getData().getPartnerId(),
                                            wxPayBeans.getData().getNonceStr(),
                                            wxPayBeans.getData().getAppsign(),
                                            String.valueOf(wxPayBeans.getData().getTimestamp()));
                                } else {
                                    Intent intent = new Intent(CourseAttrPayActivity.this, PaySuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showfToast(CourseAttrPayActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void error(int code, String ex) {
                }
            });
        }
    }

    //判断优惠券是否可用
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFree(UnBean unBean) {
        // getFree() is in fen, as price is.
        pay_ment_coupon.setText(unBean.getTitle() + "￥" + PhoneInfo.getMoney(String.valueOf(unBean.getFree())));
        // Recomputes the total for a coupon picked elsewhere; because it is sticky, a coupon
        // posted before registration is applied when initData registers. The rules match coupon(),
        // except that the 0.01 case compares the raw fen value, so any value of 1 or more sets ￥0.
        if (PhoneInfo.getMoney(price).equals("0.01")) {
            double x = unBean.getFree();
            double y = Double.parseDouble(PhoneInfo.getMoney(price));
            if (x>y||x==y){
                pay_ment_price_total.setText("￥0");
            }
        } else {

            //因为后台是以分为单位
            int x = unBean.getFree();
            int y = Integer.parseInt(price);

            // Example: price 26400 and a coupon worth 2000 give 24400 before any bargain is taken
            // off.
            String money = PhoneInfo.getMoney(String.valueOf(y - x));
            if (x>y||x==y){
                pay_ment_price_total.setText("￥0");
            }else{
                // Bargain handling mirrors coupon(): the deduction counts unless bargain_type is
                // "1" with a status other than "2".
                if (price_sum!=null){//有活动
                    int z = Integer.parseInt(price_sum);

                    String pay_types= String.valueOf(y-z-x);
                    if (bargain_type.equals("1")){
                        if (bargain_status.equals("2")) {
                            pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(pay_types));
                        } else {
                            pay_ment_price_total.setText("￥" + money);
                        }
                    }else {
                        pay_ment_price_total.setText("￥" + PhoneInfo.getMoney(pay_types));
                    }
                }else{
                    pay_ment_price_total.setText("￥" + money);
                }
            }
        }

        // Replaces the coupon id from coupon(), so the next order sends the picked coupon;
        // parseInt throws if the id is not a number.
        discount_id = Integer.parseInt(unBean.getId());
    }

    @Override
    public void onDestroy() {
        // Unregisters to match the register in initData. removeAllStickyEvents drops every sticky
        // event in the default bus, not only AddressMess and UnBean, so a new checkout starts
        // without a stale address or coupon.
        super.onDestroy();
        Log.e(TAG, "----");
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }
    /**
     * Assigned in initData and not cleared in this class.
     */
    public static CourseAttrPayActivity instance;
}

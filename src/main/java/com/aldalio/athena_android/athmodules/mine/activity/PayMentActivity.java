/*
 * Runs the checkout screen for buying a course. initData reads the course, price and promotion
 * extras from the launching Intent and adjusts the payable amount for add-on courses, bundled
 * courses and deposits. It then starts network lookups for the default address, an invitation
 * code, the first available coupon and instalment plans. The fields price, InvitaFree, InvitaId,
 * discount_id, countPrice, periodNum and address_id carry the order state between those callbacks,
 * the sticky EventBus handlers for address, coupon and invitation changes, and pay(). Amounts are
 * integer strings in hundredths of the ¥ unit shown, turned into display text by
 * PhoneInfo.getMoney. initData works on views bound in initView, so initView has to run first; the
 * buy button ends in pay(), which places the order and hands off to Alipay or WeChat Pay or goes
 * straight to a result screen.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.InvitationActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MakeUpBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.InvitaBean;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.beans.UserDepositInfo;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.mine.adapter.CalyAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AddressMess;
import com.aldalio.athena_android.athmodules.mine.beans.AlipayBeans;
import com.aldalio.athena_android.athmodules.mine.beans.CalyxBeans;
import com.aldalio.athena_android.athmodules.mine.beans.UnBean;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WXPayBeans;
import com.aldalio.athena_android.athmodules.mycourse.activity.AllCourseActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMentActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton pay_ment_radio, pay_ment_button;
    private Button pay_ment_buy;
    private RelativeLayout pay_ment_add, pay_ment_address, pay_ment_add_receipt, pay_ment_back, pay_ment_fee, pay_ment_bargain_rela, pay_ment_invitation_rela;
    private TextView pay_ment_coursename, pay_ment_price, pay_ment_begintime, pay_ment_endtime, pay_ment_price_total, pay_ment_coupon, pay_ment_bargain, discount_price, makeup_discount_price;
    /**
     * address_id stays empty until a default or chosen address arrives, and pay() picks its
     * endpoint by whether it is empty. pay_type is set in onClick: "2" for pay_ment_radio and "1"
     * for the other two options. A delivery_type of "0" means no shipping address is needed.
     */
    private String TAG = "PayMentActivity", address_id = "", pay_type, delivery_type;

    /**
     * Holds the newest instance each time initData runs.
     */
    public static PayMentActivity instance;

    private RelativeLayout pay_despoit_parent;
    private TextView despoit_money, despoit_text, wait_money;
    private String course_id;
    private String is_deposit;
    private LinearLayout wait_money_parent;
    private TextView wait_text;
    /**
     * Sent as "0" when no coupon applies. coupon() sets it to the first coupon, and getFree
     * replaces it.
     */
    private int discount_id = 0;//优惠券id
    /**
     * Payable amount as an integer string in hundredths. initData and despoit replace it, and
     * every total calculation parses it with Integer.parseInt.
     */
    private String price;
    /**
     * Invitation discount in hundredths; 0 means none is applied. getInvitationFree resets it to 0
     * when the code is removed.
     */
    private int InvitaFree = 0;
    /**
     * Invitation code sent with the order; empty when none is applied.
     */
    private String InvitaId = "";
    private String price_sum, bargain_price, bargain_status, bargain_type, course_name, open_invite, show_huabei,
            invite_code, attrcoun_id, makeup_buy_money, starttime, endtime;
    private TextView receiving_name, receiving_phone, receiving_phone_address;
    private RecyclerView pay_ment_recycler;
    /**
     * Instalment count of the selected plan, sent with the order. It stays empty unless a plan is
     * clicked, or the instalment option is chosen after plans have loaded.
     */
    private String periodNum = "";
    private TextView pay_ment_each;
    private List<CalyxBeans.DataBean> cList;
    private CalyAdapter calyAdapter;
    private RadioButton pay_ment_huabei_bt;
    private RelativeLayout pay_ment_huabei;
    /**
     * Coupon-adjusted total in ¥ form, not hundredths. getInvitationFree uses it to restore the
     * total when a code is removed, or multiplies it back by 100 as its base.
     */
    private String countPrice;
    /**
     * Static, so it outlives this instance. initData clears it, despoit sets it when the balance
     * after a deposit is being paid, and paySuccess reads and clears it.
     */
    public static boolean pay_balance;
    private CourseBeans courseDetailBeans;
    private MyViewGroup course_details_attri_linear;
    private String attr1, attr2, attr3, attr4;
    private SPUtils spUtils;
    private RecyclerView match_buy_rv;//打狗
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;
    private RelativeLayout match_buy_rl;
    /**
     * List price of the chosen add-on courses minus their dagou price, as returned by
     * getChoosePrice. setMatchBuy shows it as the discount.
     */
    private String choosePrice = "0";
    /**
     * Sum of the add-on courses' dagou prices. getChoosePrice adds to it rather than resetting it,
     * so a second call would count each course twice.
     */
    private long dagouPrice = 0;
    /**
     * getChoosePrice fills it, and the buy button joins it with commas into dagouids.
     */
    private ArrayList dagou_ids;//打狗课的id
    /**
     * Stays empty unless dagou_ids has entries when the buy button is pressed.
     */
    private String dagouids = "";
    /**
     * Sent as "0" unless bundled courses exist when the buy button is pressed.
     */
    private String lianbao_course_ids = "0";
    private RecyclerView makeup_buy_rv;//联报
    private RelativeLayout makeup_buy_rl;
    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_buy_list;
    /**
     * Sum of the bundled courses' prices in hundredths, built by getLianbaoPrice.
     */
    private long lianbaomoney = 0;
    /**
     * Bundled course ids collected by getLianbaoPrice. It is only filled when makeup_buy_money is
     * present.
     */
    private ArrayList lianbao_ids;

    /**
     * Layout for this screen. Every id looked up in initView, setMatchBuy and setMakeUpBuy has to
     * exist in it.
     */
    @Override
    public int getViewId() {
        return R.layout.activity_pay_ment;
    }

    /**
     * Binds the views the rest of the class updates. The add-on and bundle views are looked up
     * later, in setMatchBuy and setMakeUpBuy, instead of here.
     */
    @Override
    public void initView() {
        pay_ment_radio = (RadioButton) findViewById(R.id.pay_ment_radio);
        pay_ment_button = (RadioButton) findViewById(R.id.pay_ment_button);
        pay_ment_buy = (Button) findViewById(R.id.pay_ment_buy);
        pay_ment_add = (RelativeLayout) findViewById(R.id.pay_ment_add);
        pay_ment_address = findViewById(R.id.pay_ment_address);
        pay_ment_add_receipt = (RelativeLayout) findViewById(R.id.pay_ment_add_receipt);//添加收货地址
        pay_ment_coursename = findViewById(R.id.pay_ment_coursename);
        pay_ment_price = findViewById(R.id.pay_ment_price);
        pay_ment_begintime = findViewById(R.id.pay_ment_begintime);
        pay_ment_endtime = findViewById(R.id.pay_ment_endtime);
        pay_ment_price_total = findViewById(R.id.pay_ment_price_total);
        pay_ment_back = (RelativeLayout) findViewById(R.id.pay_ment_back);
        pay_ment_coupon = findViewById(R.id.pay_ment_coupon);
        pay_ment_fee = (RelativeLayout) findViewById(R.id.pay_ment_fee);
        pay_ment_bargain = findViewById(R.id.pay_ment_bargain);
        pay_ment_bargain_rela = findViewById(R.id.pay_ment_bargain_rela);
        pay_ment_invitation_rela = findViewById(R.id.pay_ment_invitation_rela);
        pay_ment_invitation_code = findViewById(R.id.pay_ment_invitation_code);
        pay_ment_invitation_price = findViewById(R.id.pay_ment_invitation_price);
        receiving_name = findViewById(R.id.receiving_name);
        receiving_phone = findViewById(R.id.receiving_phone);
        receiving_phone_address = findViewById(R.id.receiving_phone_address);
        pay_ment_recycler = findViewById(R.id.pay_ment_recycler);
        pay_ment_each = findViewById(R.id.pay_ment_each);
        pay_ment_huabei_bt = (RadioButton) findViewById(R.id.pay_ment_huabei_bt);
        pay_ment_huabei = findViewById(R.id.pay_ment_huabei);
        discount_price = findViewById(R.id.discount_price);

        pay_despoit_parent = findViewById(R.id.pay_despoit_parent);
        despoit_money = findViewById(R.id.despoit_money);
        despoit_text = findViewById(R.id.despoit_text);
        wait_money = findViewById(R.id.wait_money);
        wait_money_parent = findViewById(R.id.wait_money_parent);
        wait_text = findViewById(R.id.wait_text);

        course_details_attri_linear = (MyViewGroup) findViewById(R.id.course_details_attri_linear);
    }

    /**
     * Bound in initView and updated by getInviteCodeInfo and getInvitationFree.
     */
    private TextView pay_ment_invitation_code;
    private TextView pay_ment_invitation_price;


    /**
     * Shows the add-on course list only when chooseList has entries, using MatchBuyAdapter in mode
     * "3". The discount text uses choosePrice, so this has to run after getChoosePrice; otherwise
     * the default "0" is shown.
     */
    private void setMatchBuy() {
        match_buy_rl = findViewById(R.id.match_buy_rl);
        match_buy_rv = findViewById(R.id.match_buy_rv);
        if (chooseList != null && chooseList.size() > 0) {
            match_buy_rl.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            match_buy_rv.setLayoutManager(linearLayoutManager);
            MatchBuyAdapter matchBuyAdapter = new MatchBuyAdapter(this, chooseList, "3");
            match_buy_rv.setAdapter(matchBuyAdapter);

            // Example: list prices 5000 and 4000 with dagou prices 3000 and 2000 give choosePrice
            // "4000", shown after a minus sign through getMoney.
            discount_price.setText("-" + PhoneInfo.getMoney(choosePrice));
        } else {
            match_buy_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the extras, derives price, fills the fixed views, then sets up the address,
     * instalment, invitation, add-on and bundle sections. despoit runs before the add-on and
     * bundle amounts are added. In a deposit order those amounts are therefore added to the amount
     * despoit chose.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        instance = this;
        Intent intent = getIntent();
        // Cleared here because the static flag may still be true from an earlier instance.
        pay_balance = false;//判断是否是意向金的时候补余款
        delivery_type = intent.getStringExtra("delivery_type");
        // Null when the extra is absent. despoit reads it only inside its try block.
        courseDetailBeans = (CourseBeans) intent.getSerializableExtra("courseBean");
        // Parsed with Integer.parseInt below, so it has to be an integer string in hundredths.
        price = intent.getStringExtra("price");
        starttime = intent.getStringExtra("starttime");
        endtime = intent.getStringExtra("endtime");
        course_name = intent.getStringExtra("course_name");
        course_id = intent.getStringExtra("course_id");
        bargain_price = intent.getStringExtra("bargain_price");
        price_sum = intent.getStringExtra("price_sum");
        bargain_status = intent.getStringExtra("bargain_status");
        bargain_type = intent.getStringExtra("bargain_type");
        open_invite = intent.getStringExtra("open_invite");
        show_huabei = intent.getStringExtra("show_huabei");
        invite_code = intent.getStringExtra("invite_code");
        attrcoun_id = intent.getStringExtra("coun_id");
        // Given in whole ¥ units: it is multiplied by 100 before being subtracted from price.
        makeup_buy_money = intent.getStringExtra("makeup_buy_money");

        is_deposit = intent.getStringExtra("is_deposit");
        // despoit may override this visibility for deposit orders.
        if ("1".equals(open_invite)) {
            pay_ment_invitation_rela.setVisibility(View.VISIBLE);
        } else {
            pay_ment_invitation_rela.setVisibility(View.GONE);
        }

        // Has to run after is_deposit and open_invite are read, since both are checked inside.
        despoit();//是否是意向金

        chooseList = (ArrayList<DaGouCourseBeans.DataBean.ListBean>) intent.getSerializableExtra("match_buy");

        makeup_buy_list = (ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean>) intent.getSerializableExtra("makeup_buy");
        // One add-on course with a delivery type other than "0" makes the whole order need a
        // shipping address. For example, types "0" and "1" set delivery_type to "1", and the loop
        // stops at the second item.
        if (chooseList != null && chooseList.size() > 0) {
            for (int i = 0; i < chooseList.size(); i++) {
                if (!chooseList.get(i).getDelivery_type().equals("0")) {
                    delivery_type = "1";
                    break;
                }
            }
        }
        // The same rule applies to bundled courses, so either list can switch shipping on.
        if (makeup_buy_list != null && makeup_buy_list.size() > 0) {
            for (int i = 0; i < makeup_buy_list.size(); i++) {
                if (!makeup_buy_list.get(i).getDelivery_type().equals("0")) {
                    delivery_type = "1";
                    break;
                }
            }
        }

        // Missing specs become empty strings, so pay() always has four values to send.
        attr1 = intent.getStringExtra("attr1");
        attr2 = intent.getStringExtra("attr2");
        attr3 = intent.getStringExtra("attr3");
        attr4 = intent.getStringExtra("attr4");
        if (TextUtils.isEmpty(attr1)) {
            attr1 = "";
        }
        if (TextUtils.isEmpty(attr2)) {
            attr2 = "";
        }
        if (TextUtils.isEmpty(attr3)) {
            attr3 = "";
        }
        if (TextUtils.isEmpty(attr4)) {
            attr4 = "";
        }
        String attr1Txt = intent.getStringExtra("attr1Txt");
        String attr2Txt = intent.getStringExtra("attr2Txt");
        String attr3Txt = intent.getStringExtra("attr3Txt");
        String attr4Txt = intent.getStringExtra("attr4Txt");
        ArrayList<String> texts = new ArrayList<>();
        // Only non-empty labels other than "0" become tags. For example, "0", null and two real
        // labels yield two tags.
        if (!TextUtils.isEmpty(attr1Txt) && !"0".equals(attr1Txt)) {
            texts.add(attr1Txt);
        }
        if (!TextUtils.isEmpty(attr2Txt) && !"0".equals(attr2Txt)) {
            texts.add(attr2Txt);
        }
        if (!TextUtils.isEmpty(attr3Txt) && !"0".equals(attr3Txt)) {
            texts.add(attr3Txt);
        }
        if (!TextUtils.isEmpty(attr4Txt) && !"0".equals(attr4Txt)) {
            texts.add(attr4Txt);
        }
        setAttr(texts);
        dagou_ids = new ArrayList();
        // Example: price "10000" with add-ons whose dagou prices are 3000 and 2000 becomes
        // "15000". dagouPrice is a long, so the sum is rebuilt with String.valueOf.
        if (chooseList != null && chooseList.size() > 0) {
            choosePrice = getChoosePrice(chooseList);
            price = String.valueOf(Integer.parseInt(price) + dagouPrice);
        }

        Log.e(TAG, invite_code + "----价格--" + price);
        pay_ment_coursename.setText(course_name);
        // Shown before the bundle adjustment, so this figure includes add-ons but not bundles.
        pay_ment_price.setText("¥" + PhoneInfo.getMoney(price));

        pay_ment_begintime.setText(TimerUtils.getDate2(starttime) + "~");
        pay_ment_endtime.setText(TimerUtils.getDate2(endtime));
        // Created here, so getLianbaoPrice must not run before this line.
        lianbao_ids = new ArrayList();
        // Applied only when a bundle discount and a bundle list both exist. Example: price 15000,
        // bundled prices summing to 8000 and makeup_buy_money "20" give 15000 + 8000 - 2000 =
        // 21000.
        if (!TextUtils.isEmpty(makeup_buy_money)) {
            if (makeup_buy_list != null) {
                getLianbaoPrice(makeup_buy_list);

                price = String.valueOf(Integer.parseInt(price) + lianbaomoney - (Integer.parseInt(makeup_buy_money) * 100));
            }
        }

        // With a bargain price, the total shows that price instead of price. The bargain saving
        // row appears for any bargain type other than "1", and for type "1" only when
        // bargain_status is "2".
        if (bargain_price != null) {
            pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(bargain_price));
            if ("1".equals(bargain_type)) {
                if ("2".equals(bargain_status)) {
                    pay_ment_bargain_rela.setVisibility(View.VISIBLE);
                    pay_ment_bargain.setText("-¥" + PhoneInfo.getMoney(price_sum));
                }
            } else {
                pay_ment_bargain_rela.setVisibility(View.VISIBLE);
                pay_ment_bargain.setText("-¥" + PhoneInfo.getMoney(price_sum));
            }
        } else {
            pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(price));
        }

        // Registering makes EventBus deliver the latest sticky AddressMess, UnBean and InvitaBean
        // events at once. It therefore comes after price and the promotion fields those handlers
        // read have been set.
        EventBus.getDefault().register(this);
        // When shipping is needed, the add-address row shows until moren finds a default address.
        if ("0".equals(delivery_type)) {
            pay_ment_add_receipt.setVisibility(View.GONE);
            pay_ment_address.setVisibility(View.GONE);
        } else {
            pay_ment_add_receipt.setVisibility(View.VISIBLE);
            moren();
        }
        // The instalment plan list starts empty. huabei fills it, or hides the instalment row when
        // no plans come back.
        cList = new ArrayList<>();
        calyAdapter = new CalyAdapter(this, cList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pay_ment_recycler.setLayoutManager(linearLayoutManager);
        pay_ment_recycler.setAdapter(calyAdapter);
        if ("1".equals(show_huabei)) {
            pay_ment_huabei.setVisibility(View.VISIBLE);
        } else {
            pay_ment_huabei.setVisibility(View.GONE);
        }

        // An invitation code passed in is checked with the server before its discount is shown.
        if (invite_code != null) {
            getInviteCodeInfo();
        }
        // setMatchBuy relies on choosePrice and setMakeUpBuy on makeup_buy_list, both set above.
        setMatchBuy();//设置打狗
        setMakeUpBuy();
    }

    //意向金
    private void despoit() {
        // Handles deposit orders when is_deposit and the course's deposit mode are both "1". A
        // user_deposit_info string longer than four characters is parsed as a deposit record. The
        // screen then charges the balance_money it holds, sets pay_balance and looks up coupons.
        // Otherwise only the deposit is charged, with the coupon and invitation rows hidden and no
        // coupon lookup. Non-deposit orders go straight to coupon(). Any exception, such as a
        // missing courseBean extra, is printed, and price stays as set before the failing step.
        try {
            if ("1".equals(is_deposit) && "1".equals(courseDetailBeans.getData().getDeposit_mode())) {//1定金
                if (courseDetailBeans.getData().getUser_deposit_info().length() > 4) {
                    UserDepositInfo userDepositInfo = JSON.parseObject(courseDetailBeans.getData().getUser_deposit_info(), UserDepositInfo.class);
                    pay_ment_price.setVisibility(View.GONE);
                    pay_despoit_parent.setVisibility(View.VISIBLE);
                    wait_money.setVisibility(View.VISIBLE);
                    despoit_money.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getDeposit_money()));
                    wait_money.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()));
                    wait_money_parent.setVisibility(View.VISIBLE);
                    // From here price is the outstanding balance, so coupons and invitations are
                    // measured against it.
                    price = userDepositInfo.getBalance_money();
                    pay_balance = true;
                    coupon();
                    if ("1".equals(open_invite)) {
                        pay_ment_invitation_rela.setVisibility(View.VISIBLE);
                    } else {
                        pay_ment_invitation_rela.setVisibility(View.GONE);
                    }
                } else {
                    pay_ment_invitation_rela.setVisibility(View.GONE);
                    pay_ment_fee.setVisibility(View.GONE);
                    // price becomes the deposit, so the amount charged is the deposit alone.
                    price = courseDetailBeans.getData().getDeposit_money();
                    pay_ment_price.setVisibility(View.GONE);
                    pay_despoit_parent.setVisibility(View.VISIBLE);
                    wait_money.setVisibility(View.GONE);
                    despoit_money.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getDeposit_money()));
                    // The deposit text takes the theme colour because it is the amount being
                    // charged.
                    despoit_money.setTextColor(getResources().getColor(R.color.app_theme));
                    despoit_text.setTextColor(getResources().getColor(R.color.app_theme));
                    wait_money.setVisibility(View.GONE);
                    wait_text.setVisibility(View.GONE);
                }
            } else {
                coupon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //联报
    private void getLianbaoPrice(ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_buy_list) {
        // Adds each bundled course's id and price to the shared fields. lianbaomoney is added to
        // rather than reset, so one call per instance gives the right sum. Example: prices "5000"
        // and "3000" give 8000.
        for (int i = 0; i < makeup_buy_list.size(); i++) {
            lianbao_ids.add(makeup_buy_list.get(i).getId());
            lianbaomoney = lianbaomoney + Integer.parseInt(makeup_buy_list.get(i).getPrice());
        }
    }

    /**
     * Shows the bundled course list when it has entries. The bundle discount is written as "-"
     * plus makeup_buy_money in whole units, without getMoney, and is set even when the list is
     * hidden.
     */
    private void setMakeUpBuy() {
        makeup_buy_rl = findViewById(R.id.makeup_buy_rl);
        makeup_buy_rv = findViewById(R.id.makeup_buy_rv);
        makeup_discount_price = findViewById(R.id.makeup_discount_price);
        makeup_discount_price.setText("-" + makeup_buy_money);
        if (makeup_buy_list != null && makeup_buy_list.size() > 0) {
            makeup_buy_rl.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            makeup_buy_rv.setLayoutManager(linearLayoutManager);
            MakeUpBuyAdapter matchBuyAdapter = new MakeUpBuyAdapter(this, makeup_buy_list, "3");
            makeup_buy_rv.setAdapter(matchBuyAdapter);

        } else {
            makeup_buy_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the spec tags. Old children are removed first so repeated calls do not stack tags.
     * Each tag is an 11dp TextView in the theme colour with the attribute background. Padding
     * values are pixels, and one layout params object is shared by every tag.
     */
    private void setAttr(ArrayList<String> list) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        course_details_attri_linear.removeAllViews();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            TextView tv = new TextView(this);
            tv.setText(list.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            tv.setTextColor(getResources().getColor(R.color.app_theme));
            tv.setPadding(10, 5, 10, 5);
            tv.setBackgroundResource(R.drawable.course_details_attr_color);
            course_details_attri_linear.addView(tv, layoutParams);
        }
    }

    /**
     * Returns the add-on saving: the sum of list prices minus the sum of dagou prices. As side
     * effects it adds each dagou price to dagouPrice and each dagou course id to dagou_ids. An
     * empty list returns "" and touches neither. Example: prices 5000 and 4000 with dagou prices
     * 3000 and 2000 return "4000" and leave dagouPrice at 5000. Values are parsed as long, so they
     * must be integer strings.
     */
    private String getChoosePrice(ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList) {
        if (chooseList != null && chooseList.size() == 0) {
            return "";
        }
        long sum = 0;
        long pri = 0;
        for (int i = 0; i < chooseList.size(); i++) {
            pri += Long.parseLong(chooseList.get(i).getPrice());
            dagouPrice += Long.parseLong(chooseList.get(i).getDagou_price());
            dagou_ids.add(chooseList.get(i).getDagou_course_id());
        }
        sum = pri - dagouPrice;
        return String.valueOf(sum);
    }

    /**
     * Checks the invite_code extra with the server. On status "0" it shows the code and its fee,
     * stores them in InvitaFree and InvitaId for pay(), and recomputes the total. Other statuses,
     * failed requests and JSON errors leave the screen unchanged.
     */
    private void getInviteCodeInfo() {
        // The signature covers exactly the four request parameters named in the array, taken from
        // this sorted map.
        TreeMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("user_id", spUtils.getUserID());
        sortedMap.put("token", spUtils.getUserToken());
        sortedMap.put("course_id", course_id);
        sortedMap.put("invite_code", invite_code);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "invite_code"}, sortedMap);
        Obtain.getInviteCodeInfo(spUtils.getUserID(), spUtils.getUserToken(),
                course_id, invite_code, sign, new NewUrlCallback() {
                    @Override
                    public void success(String body) {
                        Log.e(TAG, "------" + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String state = jsonObject.getString("status");
                            if (state.equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // This local shadows the field, so the code shown and stored is
                                // the one the server returned.
                                String invite_code = data.getString("invite_code");
                                // The fee is in hundredths, like price.
                                int fee = Integer.parseInt(data.getString("fee"));

                                pay_ment_invitation_code.setVisibility(View.VISIBLE);
                                pay_ment_invitation_price.setVisibility(View.VISIBLE);
                                pay_ment_invitation_code.setText(invite_code);
                                String moneyffs = PhoneInfo.getMoney(String.valueOf(fee));
                                pay_ment_invitation_price.setText("-¥" + moneyffs);

                                InvitaFree = fee;
                                InvitaId = invite_code;
                                double v1 = InvitaFree * 0.01;
                                // Special case for a price of one hundredth: a fee of 0.01 or more
                                // makes the total ¥0. Otherwise the total is left as it was.
                                if (PhoneInfo.getMoney(price).equals("0.01")) {
                                    double af = Double.parseDouble(PhoneInfo.getMoney(price));
                                    if (v1 > af || v1 == (af)) {
                                        pay_ment_price_total.setText("¥0");
                                    }
                                } else {
                                    int invita_fee = InvitaFree;
                                    // Compared in hundredths. Example: price 29900 and fee 5000
                                    // give cha 24900, while a fee of 29900 or more shows ¥0.
                                    int order_fee = Integer.parseInt(price);
                                    Log.e(TAG, invita_fee + "----1111---" + order_fee);
                                    int cha = order_fee - invita_fee;
                                    String discountedPrice = String.valueOf(cha * 0.01);

                                    if (invita_fee > order_fee || invita_fee == (order_fee)) {
                                        pay_ment_price_total.setText("¥0");
                                    } else {
                                        // With a bargain (price_sum set), both the bargain saving
                                        // and the fee come off; for example 29900 - 3000 - 5000 =
                                        // 21900. For stepped share pricing not yet opened, only
                                        // the fee comes off, and the text is cha * 0.01 built as a
                                        // double rather than through getMoney.
                                        if (price_sum != null) {//判断参加了优惠活动
                                            String sum = String.valueOf(order_fee - Integer.parseInt(price_sum) - invita_fee);
                                            if (bargain_type.equals("1")) {//分享阶梯价
                                                if (bargain_status.equals("2")) {//开团
                                                    pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                                                } else {
                                                    pay_ment_price_total.setText("¥" + discountedPrice);
                                                }
                                            } else {

                                                pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                                            }
                                        } else if (InvitaFree != 0) {
                                            // Reached without a bargain. Since the fee is already
                                            // known to be below price here, the total is price
                                            // minus fee.
                                            Log.e(TAG, cha + "----222---" + InvitaFree);
                                            if (order_fee > InvitaFree) {
                                                String zhi = PhoneInfo.getMoney(String.valueOf(order_fee - InvitaFree));
                                                pay_ment_price_total.setText("¥" + zhi);
                                            } else {
                                                pay_ment_price_total.setText("¥0");
                                            }
                                        } else {
                                            // Only reached when the fee is 0. The full price is
                                            // kept in countPrice in ¥ form.
                                            pay_ment_price_total.setText("¥" + discountedPrice);
                                            countPrice = discountedPrice;
                                        }
                                    }

                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "---错误---" + e.toString());
                        }

                    }

                    @Override
                    public void error(int code, String message) {

                    }
                });
    }


    /**
     * Loads instalment plans for the given amount in hundredths. cList is cleared first, so plans
     * for an earlier amount vanish even if this request fails. On status "0", a data field longer
     * than five characters is parsed into plans; anything else hides the instalment row. The item
     * click listener is set again on every call: a click marks that plan, shows its fee and stores
     * its count in periodNum for pay().
     */
    private void huabei(String money) {
        cList.clear();
        TreeMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("money", money);
        // Only the money parameter is signed.
        String sign2 = PhoneInfo.getSign(new String[]{"money"}, sortedMap);
        Obtain.getPayHuabei(money, sign2, new NewUrlCallback() {
            @Override
            public void success(String body) {
                Log.e(TAG, "----花呗--" + body);

                try {
                    //获取请求到的数据
                    JSONObject jsonObject1 = new JSONObject(body);
                    String status2 = jsonObject1.getString("status");
                    if (status2.equals("0")) {
                        // Short data text, such as an empty array "[]", counts as no plans.
                        if (jsonObject1.getString("data").length() > 5) {
                            CalyxBeans calyxBeans = JSON.parseObject(body, CalyxBeans.class);
                            cList.addAll(calyxBeans.getData());
                            calyAdapter.notifyDataSetChanged();
                        } else {
                            pay_ment_huabei.setVisibility(View.GONE);
                        }
                    } else {
                        pay_ment_huabei.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
        calyAdapter.setItemClickListener(new CalyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                calyAdapter.setThisPosition(position);
                calyAdapter.notifyDataSetChanged();
                pay_ment_each.setText("+手续费¥" + PhoneInfo.getMoney(cList.get(position).getTotal_fee()));
                periodNum = cList.get(position).getCount();
            }
        });
    }

    //优惠券
    private void coupon() {
        // Looks up the user's coupons for the attribute-specific course id when one was passed,
        // otherwise for the course id, and applies the first one returned. It shows the coupon
        // amount, recomputes the total, loads plans for the new total and stores the coupon id in
        // discount_id. It also lets the fee row open UnusedActivity with type "2". An empty coupon
        // list loads no plans; a non-zero status loads plans for the full price.
        String couid = "";
        if (!TextUtils.isEmpty(attrcoun_id)) {
            couid = attrcoun_id;
        } else {
            couid = course_id;
        }
        TreeMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("user_id", spUtils.getUserID());
        sortedMap.put("token", spUtils.getUserToken());
        sortedMap.put("course_id", couid);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, sortedMap);
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), couid, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String body) {
                Log.e(TAG, "优惠券" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        UsedBeans usedBeans = JSON.parseObject(body, UsedBeans.class);
                        if (usedBeans.getData().size() == 0) {
                            pay_ment_coupon.setText("无优惠券可用");
                        } else {
                            String fee2 = usedBeans.getData().get(0).getFee();//优惠券

                            int fee = Integer.parseInt(fee2);
                            double v = fee * 0.01;
                            pay_ment_coupon.setText("-¥" + PhoneInfo.getMoney(fee2));
                            // For a price of one hundredth, any coupon at least as large as price
                            // zeroes the total, and no plans are loaded.
                            if (PhoneInfo.getMoney(price).equals("0.01")) {
                                if (fee > Integer.parseInt(price) || fee == (Integer.parseInt(price))) {
                                    pay_ment_price_total.setText("¥0");
                                }
                            } else {
                                int i = Integer.parseInt(usedBeans.getData().get(0).getFee());
                                int order_fee = Integer.parseInt(price);
                                int cha = Integer.parseInt(price) - i;
                                // A coupon covering the whole price also shows ¥0 and skips
                                // huabei.
                                if (i > Integer.parseInt(price) || i == (Integer.parseInt(price))) {
                                    pay_ment_price_total.setText("¥0");
                                } else {
                                    // Bargain orders subtract both the bargain saving and the
                                    // coupon. For example, price 29900, price_sum 3000 and coupon
                                    // 2000 give 24900, which is both shown and used for the plans.
                                    if (price_sum != null) {//判断参加了优惠活动
                                        String sum = String.valueOf(order_fee - Integer.parseInt(price_sum) - i);
                                        if (bargain_type.equals("1")) {//分享阶梯价
                                            if (bargain_status.equals("2")) {//开团
                                                pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                                                huabei(sum);
                                            } else {
                                                // Stepped share pricing not yet opened ignores the
                                                // bargain saving and uses price minus coupon.
                                                pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(String.valueOf(cha)));
                                                huabei(String.valueOf(cha));
                                            }
                                        } else {
                                            pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                                            huabei(sum);
                                        }
                                    } else {
                                        // Plain orders: price 29900 with coupon 2000 gives cha
                                        // 27900 for both the plans and the display. countPrice
                                        // keeps the ¥ form for the invitation handler.
                                        huabei(String.valueOf(cha));
                                        pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(String.valueOf(cha)));
                                        countPrice = PhoneInfo.getMoney(String.valueOf(cha));
                                    }

                                }
                            }
                            // Set only when a coupon exists, so discount_id otherwise stays 0.
                            discount_id = Integer.parseInt(usedBeans.getData().get(0).getId());//已使用优惠券id
                            // Attached only once a coupon is known, so the fee row does nothing
                            // when no coupon came back.
                            pay_ment_fee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PayMentActivity.this, UnusedActivity.class);
                                    intent.putExtra("course_id", course_id);
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // On a non-zero status, plans are loaded for the price without any coupon.
                        huabei(price);
                        pay_ment_coupon.setText("无优惠券可用");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String message) {

            }
        });

    }

    /**
     * Fetches the user's default address with flag "1". On status "0" the first entry fills the
     * address rows and address_id; otherwise the add-address row is shown. A later AddressMess
     * event overrides it through getAddress.
     */
    private void moren() {
        TreeMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("user_id", spUtils.getUserID());
        sortedMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, sortedMap);
        Obtain.getMO(spUtils.getUserID(), spUtils.getUserToken(), sign, "1", new NewUrlCallback() {
            @Override
            public void success(String body) {
                Log.e(TAG, "默认地址---" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        pay_ment_add_receipt.setVisibility(View.GONE);
                        pay_ment_address.setVisibility(View.VISIBLE);
                        ObtainAddressBeans obtainAddressBeans = JSON.parseObject(body, ObtainAddressBeans.class);
                        String postprovince = obtainAddressBeans.getData().get(0).getPostprovince();
                        String postcity = obtainAddressBeans.getData().get(0).getPostcity();
                        String postdist = obtainAddressBeans.getData().get(0).getPostdist();
                        String postaddress = obtainAddressBeans.getData().get(0).getPostaddress();
                        address_id = obtainAddressBeans.getData().get(0).getId();
                        // Province, city, district and street are joined with no separator.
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
            public void error(int code, String message) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * The three payment radio buttons are kept mutually exclusive by hand: each click checks its
     * own button and unchecks the other two. Only the instalment option shows the plan list and
     * the fee line.
     */
    @Override
    public void initListener() {
        pay_ment_back.setOnClickListener(this);
        pay_ment_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_ment_radio.setChecked(true);
                pay_ment_button.setChecked(false);
                pay_ment_huabei_bt.setChecked(false);
                pay_ment_recycler.setVisibility(View.GONE);
                pay_ment_each.setVisibility(View.GONE);
            }
        });
        pay_ment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_ment_button.setChecked(true);
                pay_ment_radio.setChecked(false);
                pay_ment_huabei_bt.setChecked(false);
                pay_ment_recycler.setVisibility(View.GONE);
                pay_ment_each.setVisibility(View.GONE);
            }
        });
        pay_ment_huabei_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_ment_huabei_bt.setChecked(true);
                pay_ment_button.setChecked(false);
                pay_ment_radio.setChecked(false);
                pay_ment_recycler.setVisibility(View.VISIBLE);
                pay_ment_each.setVisibility(View.VISIBLE);
                // Once plans have loaded, choosing instalments takes the first plan's count and
                // fee by default, so periodNum is not empty. The adapter's highlighted position is
                // not changed here.
                if (cList.size() > 0) {
                    periodNum = cList.get(0).getCount();
                    pay_ment_each.setText("+手续费¥" + PhoneInfo.getMoney(cList.get(0).getTotal_fee()));
                }
            }
        });
        pay_ment_buy.setOnClickListener(this);
        pay_ment_add.setOnClickListener(this);
        pay_ment_invitation_rela.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_ment_back:
                finish();
                break;
            case R.id.pay_ment_add:
                Intent intent = new Intent(this, ShippingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.pay_ment_buy:
                // Each checked option calls pay(), and the click listeners uncheck the other two.
                // pay_ment_radio sends pay_type "2", whose response pay() handles with WeChat Pay.
                // The other two options send "1", handled with Alipay; instalments also carry
                // periodNum. With no option checked, nothing is sent.
                boolean checked = pay_ment_radio.isChecked();
                boolean checked1 = pay_ment_button.isChecked();
                boolean checked2 = pay_ment_huabei_bt.isChecked();
                // Joined only when ids exist, so dagouids stays empty for orders without add-ons.
                if (dagou_ids.size() > 0) {
                    dagouids = PhoneInfo.listToString(dagou_ids, ',');
                    Log.e("打狗的id", "=" + dagouids);
                }
                if (makeup_buy_list != null && makeup_buy_list.size() > 0) {
                    lianbao_course_ids = PhoneInfo.listToString(lianbao_ids, ',');
                    Log.e("打狗的id", "=" + lianbao_course_ids);
                }
                if (checked) {
                    pay_type = "2";
                    pay();
                }
                if (checked1) {
                    pay_type = "1";
                    pay();
                }
                if (checked2) {//花呗
                    pay_type = "1";
                    pay();
                }
                break;
            case R.id.pay_ment_invitation_rela:
                Intent intent1 = new Intent(this, InvitationActivity.class);
                // The invitation screen gets the attribute-specific course id when one was passed,
                // the same id coupon() uses.
                if (!TextUtils.isEmpty(attrcoun_id)) {
                    intent1.putExtra("course_id", attrcoun_id);
                } else {
                    intent1.putExtra("course_id", course_id);
                }
                startActivity(intent1);
                break;
        }

    }

    //生成订单
    private void pay() {
        // Places the order. Orders that need shipping stop here with a toast until an address is
        // chosen. With an address_id it calls placeCourseOrder and signs six keys, including
        // address_id; without one it calls placeCourseOrderOnline and signs five. InvitaId,
        // periodNum, the joined add-on and bundle ids, the four attributes and is_deposit are
        // passed alongside but are not in the signed key list.
        if ("1".equals(delivery_type) && TextUtils.isEmpty(address_id)) {
            ToastUtils.showToast(this, "请输入收货地址");
            return;
        }
        TreeMap<String, String> sortedMap = new TreeMap<>();
        if (!TextUtils.isEmpty(address_id)) {
            sortedMap.put("address_id", address_id);
        }
        sortedMap.put("address_id", address_id);
        sortedMap.put("course_id", course_id);
        sortedMap.put("discount_id", String.valueOf(discount_id));
        sortedMap.put("pay_type", pay_type);
        sortedMap.put("token", spUtils.getUserToken());
        sortedMap.put("user_id", spUtils.getUserID());
        if (!TextUtils.isEmpty(address_id)) {
            // getSign takes only the keys named in the array from the map.
            String sign = PhoneInfo.getSign(new String[]{"address_id", "course_id", "discount_id", "pay_type", "token", "user_id"}, sortedMap);
            Obtain.placeCourseOrder(address_id,
                    course_id, String.valueOf(discount_id), pay_type,
                    spUtils.getUserToken(), spUtils.getUserID(), sign, InvitaId, periodNum,
                    dagouids, attr1, attr2, attr3, attr4, lianbao_course_ids, is_deposit, new NewUrlCallback() {
                        @Override
                        public void success(String body) {
                            // Responses for pay_type "1" are read as Alipay data; all others are
                            // read as WeChat Pay data.
                            if (pay_type.equals("1")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String status = jsonObject.getString("status");
                                    Object data = jsonObject.get("data");
                                    if (status.equals("0")) {
                                        AlipayBeans alipayBeans = JSON.parseObject(body, AlipayBeans.class);
                                        // A data field whose text contains "null" is treated as a
                                        // completed order: the result route opens and this screen
                                        // closes without calling a payment SDK.
                                        if (!data.toString().contains("null")) {
                                            Log.e(TAG, "orderinfo-----------" + alipayBeans.getData().getPayStr());
                                            // The order string is trimmed before it goes to
                                            // Alipay.
                                            Alipay.alipay(PayMentActivity.this, alipayBeans.getData().getPayStr().trim());
                                        } else {
                                            paySuccess();
                                            finish();
                                        }
                                    } else {
                                        // A non-zero status shows the server's message.
                                        ToastUtils.showfToast(PayMentActivity.this, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String status = jsonObject.getString("status");
                                    Object data = jsonObject.get("data");
                                    if (status.equals("0")) {
                                        WXPayBeans wxPayBeans = JSON.parseObject(body, WXPayBeans.class);
                                        if (!data.toString().contains("null")) {
                                            // The WeChat request gets the prepay id, partner id,
                                            // nonce, signature and timestamp from the response,
                                            // with the timestamp passed as a string.
                                            JetWXPay.doJetWXPay(PayMentActivity.this,
                                                    wxPayBeans.getData().getPrepayId(), wxPayBeans.getData().getPartnerId(),
                                                    wxPayBeans.getData().getNonceStr(), wxPayBeans.getData().getAppsign(), String.valueOf(wxPayBeans.getData().getTimestamp()));
                                        } else {
                                            paySuccess();
                                            finish();
                                        }
                                    } else {
                                        ToastUtils.showfToast(PayMentActivity.this, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void error(int code, String message) {

                        }
                    });
        } else {
            // The empty address_id in the map is not signed on this path.
            String sign = PhoneInfo.getSign(new String[]{"course_id", "discount_id", "pay_type", "token", "user_id"}, sortedMap);
            Obtain.placeCourseOrderOnline(course_id,
                    String.valueOf(discount_id), pay_type,
                    spUtils.getUserToken(), spUtils.getUserID(), sign, InvitaId, periodNum,
                    dagouids, attr1, attr2, attr3, attr4, lianbao_course_ids, is_deposit, new NewUrlCallback() {
                        @Override
                        public void success(String body) {
                            if (pay_type.equals("1")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String status = jsonObject.getString("status");
                                    Object data = jsonObject.get("data");
                                    if (status.equals("0")) {
                                        AlipayBeans alipayBeans = JSON.parseObject(body, AlipayBeans.class);
                                        if (!data.toString().contains("null")) {
                                            Log.e(TAG, "orderinfo-----------" + alipayBeans.getData().getPayStr());
                                            Alipay.alipay(PayMentActivity.this, alipayBeans.getData().getPayStr().trim());
                                        } else {
                                            paySuccess();
                                            finish();
                                        }
                                    } else {
                                        ToastUtils.showfToast(PayMentActivity.this, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String status = jsonObject.getString("status");
                                    Object data = jsonObject.get("data");
                                    if (status.equals("0")) {
                                        WXPayBeans wxPayBeans = JSON.parseObject(body, WXPayBeans.class);
                                        if (!data.toString().contains("null")) {
                                            JetWXPay.doJetWXPay(PayMentActivity.this,
                                                    wxPayBeans.getData().getPrepayId(), wxPayBeans.getData().getPartnerId(),
                                                    wxPayBeans.getData().getNonceStr(), wxPayBeans.getData().getAppsign(), String.valueOf(wxPayBeans.getData().getTimestamp()));

                                        } else {
                                            paySuccess();
                                            finish();
                                        }
                                    } else {
                                        ToastUtils.showfToast(PayMentActivity.this, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void error(int code, String message) {

                        }
                    });
        }

    }

    /**
     * Receives a chosen address, including one posted before this screen registered, because the
     * subscription is sticky. It replaces the shown address and the address_id that pay() sends,
     * and hides the add-address row.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAddress(AddressMess a) {
        String address = "收货地址：" + a.getPostprovince() + a.getPostcity() + a.getPostdist() + a.getPostaddress();
        pay_ment_add_receipt.setVisibility(View.GONE);
        pay_ment_address.setVisibility(View.VISIBLE);
        receiving_name.setText(a.getContact_name());
        receiving_phone.setText(a.getContact_number());
        receiving_phone_address.setText(address);
        address_id = a.getAddressId();
    }

    /**
     * Routes after a completed order. A deposit order paying its balance goes to AllCourseActivity
     * and clears pay_balance. A deposit payment goes to MyDespoitActivity and sets
     * CourseDetalisActivity.is_deposit to "0". Any other order goes to PaySuccessActivity.
     */
    private void paySuccess() {
        if ("1".equals(is_deposit)) {
            if (pay_balance) {
                startActivity(new Intent(this, AllCourseActivity.class));
                // Cleared so the static flag does not carry over into the next order.
                pay_balance = false;
            } else {
                startActivity(new Intent(this, MyDespoitActivity.class));

                CourseDetalisActivity.is_deposit = "0";
            }

        } else {
            startActivity(new Intent(this, PaySuccessActivity.class));
        }
    }

    /**
     * Applies a coupon picked on another screen. It shows the coupon amount, recomputes the total
     * from price together with any bargain saving or invitation fee, reloads plans for the new
     * total and stores the coupon id in discount_id. Unlike coupon(), it also subtracts an active
     * invitation fee.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFree(UnBean p) {
        pay_ment_coupon.setText("-¥" + PhoneInfo.getMoney(String.valueOf(p.getFree())));
        // At a price of one hundredth, the raw coupon and price are compared as doubles, both in
        // hundredths.
        if (PhoneInfo.getMoney(price).equals("0.01")) {
            double v1 = Double.parseDouble(String.valueOf(p.getFree()));
            double af = Double.parseDouble(price);
            if (v1 > af || v1 == (af)) {
                pay_ment_price_total.setText("¥0");
            }
        } else {
            // Example: price 29900 and coupon 2000 give cha 27900. A coupon of 29900 or more shows
            // ¥0 and skips the plans.
            int i = Integer.parseInt(String.valueOf(p.getFree()));
            int order_fee = Integer.parseInt(price);
            int cha = order_fee - i;
            String discountedPrice = PhoneInfo.getMoney(String.valueOf(cha));

            if (i > (order_fee) || i == (order_fee)) {
                pay_ment_price_total.setText("¥0");
            } else {
                if (price_sum != null) {//判断参加了优惠活动
                    String sum = String.valueOf(order_fee - Integer.parseInt(price_sum) - i);
                    if (bargain_type.equals("1")) {//分享阶梯价
                        if (bargain_status.equals("2")) {//开团
                            pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                            huabei(sum);
                        } else {
                            pay_ment_price_total.setText("¥" + discountedPrice);
                            huabei(String.valueOf(cha));
                        }
                    } else {
                        pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                        huabei(sum);
                    }
                } else if (InvitaFree != 0) {
                    // With an invitation applied, coupon 2000 and invitation 5000 on 29900 leave
                    // 22900, which is shown and used for plans. If the invitation covers cha, the
                    // total is ¥0. countPrice is not updated on this branch.
                    if (cha > InvitaFree) {
                        String remainingPrice = String.valueOf(cha - InvitaFree);
                        String money = PhoneInfo.getMoney(remainingPrice);
                        pay_ment_price_total.setText("¥" + money);
                        huabei(remainingPrice);
                    } else {
                        pay_ment_price_total.setText("¥0");
                    }
                } else {
                    pay_ment_price_total.setText("¥" + discountedPrice);
                    huabei(String.valueOf(cha));
                    // Kept in ¥ form so getInvitationFree can rebuild its base.
                    countPrice = discountedPrice;
                }

            }
        }

        // Parsed as an int, so the event id must be an integer string.
        discount_id = Integer.parseInt(p.getId());
    }

    /**
     * Adds or removes an invitation discount. When p.isUse() is true, the discount is cleared and
     * the total returns to countPrice if one was stored. Otherwise the code and fee are shown and
     * stored, and the total is recomputed. The base is countPrice times 100 (the coupon-adjusted
     * amount) when present, otherwise price.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getInvitationFree(InvitaBean p) {
        Log.e(TAG, "---邀请码---" + String.valueOf(InvitaFree));
        if (p.isUse()) {
            pay_ment_invitation_code.setVisibility(View.GONE);
            pay_ment_invitation_price.setVisibility(View.GONE);
            InvitaFree = 0;
            if (!TextUtils.isEmpty(countPrice)) {
                pay_ment_price_total.setText("¥" + countPrice);
            }
            InvitaId = "";
        } else {
            pay_ment_invitation_code.setVisibility(View.VISIBLE);
            pay_ment_invitation_price.setVisibility(View.VISIBLE);
            pay_ment_invitation_code.setText(p.getInvite_code());
            String moneyffs = PhoneInfo.getMoney(String.valueOf(p.getInvitaprice()));
            pay_ment_invitation_price.setText("-¥" + moneyffs);

            InvitaFree = p.getInvitaprice();
            InvitaId = p.getInvite_code();
            double v1 = InvitaFree * 0.01;
            String nprice = "";
            if (!TextUtils.isEmpty(countPrice)) {
                // countPrice is in ¥, so it is scaled back to hundredths and truncated by the int
                // cast; for example "249" becomes 24900.
                nprice = String.valueOf((int) (Double.parseDouble(countPrice) * 100));
            } else {
                nprice = price;
            }
            if (PhoneInfo.getMoney(nprice).equals("0.01")) {
                double af = Double.parseDouble(PhoneInfo.getMoney(nprice));
                if (v1 > af || v1 == (af)) {
                    pay_ment_price_total.setText("¥0");
                }
            } else {
                int invita_fee = InvitaFree;
                int order_fee = Integer.parseInt(nprice);
                Log.e(TAG, invita_fee + "----1111---" + order_fee);
                int cha = order_fee - invita_fee;
                String discountedPrice = String.valueOf(cha * 0.01);

                // A fee at or above the base zeroes the total. For example, base 24900 with fee
                // 5000 and no bargain shows 19900 through getMoney on the InvitaFree branch.
                if (invita_fee > order_fee || invita_fee == (order_fee)) {
                    pay_ment_price_total.setText("¥0");
                } else {
                    // With a bargain, the bargain saving is subtracted from the base as well. For
                    // stepped share pricing before the group opens, only the fee is taken off.
                    if (price_sum != null) {//判断参加了优惠活动
                        String sum = String.valueOf(order_fee - Integer.parseInt(price_sum) - invita_fee);
                        if (bargain_type.equals("1")) {//分享阶梯价
                            if (bargain_status.equals("2")) {//开团
                                pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                            } else {
                                pay_ment_price_total.setText("¥" + discountedPrice);
                            }
                        } else {
                            pay_ment_price_total.setText("¥" + PhoneInfo.getMoney(sum));
                        }
                    } else if (InvitaFree != 0) {
                        Log.e(TAG, cha + "----222---" + InvitaFree);
                        if (order_fee > InvitaFree) {
                            String zhi = PhoneInfo.getMoney(String.valueOf(order_fee - InvitaFree));
                            pay_ment_price_total.setText("¥" + zhi);
                        } else {
                            pay_ment_price_total.setText("¥0");
                        }
                    } else {
                        // Only reached with a zero fee; countPrice becomes the base in ¥.
                        pay_ment_price_total.setText("¥" + discountedPrice);
                        countPrice = discountedPrice;
                    }
                }

            }


        }
    }

    /**
     * Unregistering stops event delivery to a destroyed screen. removeAllStickyEvents clears every
     * sticky event on the default bus, not only the ones this screen uses, so the next checkout
     * starts without a stale address, coupon or invitation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

}

/*
 * Shows a membership course page and runs its purchase flow: getVipCourseInfo loads the course
 * header, the member status and the benefit list, and keeps the raw attribute and price JSON that
 * the payment popup needs. Tapping either open button builds a bottom PopupWindow over one view
 * tree inflated in initView. In that popup the user picks attribute choices (each pick refetches
 * the course through getVipAttrCourseInfo), a duration price, a payment method and a coupon. These
 * picks live in fields (attr1 to attr4, prices, pay_type, discount_id, vip_vaild_time), written by
 * the popup listeners, coupon and the sticky EventBus handler getFree, then read by placeVipOrder.
 * The popup opens only after the first course request has succeeded, and the EventBus registration
 * made in initData is undone in onDestroy.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;
import com.aldalio.athena_android.athmodules.mine.adapter.InterestAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberAttrAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberPayAttrAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.MemberPriceAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.TeaMemberInAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AlipayBeans;
import com.aldalio.athena_android.athmodules.mine.beans.InterestBeans;
import com.aldalio.athena_android.athmodules.mine.beans.MemberPriceBeans;
import com.aldalio.athena_android.athmodules.mine.beans.UnBean;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athmodules.mine.beans.VipAttrBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WXPayBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.alipay.Alipay;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.JetWXPay;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: MemberActivity</p>
 * <p>Description:会员页面</p>
 */

public class MemberActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout member_back;
    private String TAG = "MemberActivity";
    private RecyclerView tea_member_privilege_recycler;
    private RecyclerView tea_member_interests_recycler;
    private InterestAdapter interestAdapter;
    private List<InterestBeans.SegsBean> intereList;
    private TeaMemberInAdapter inAdapter;
    private ImageView teach_member_avatar;
    private TextView teach_member_name;
    private SPUtils spUtils;

    private TextView member_title;
    private TextView teach_member_open;
    private TextView tea_member_open_now;
    private RelativeLayout teach_member_rela_one;
    private TextView teach_member_nonactivated;
    private PopupWindow popupWindow;
    private TextView member_popu_pay_coupon, member_popu_pau;
    private HorizontalScrollView teach_member_hscroll;
    /**
     * Horizontal list of duration and price options inside the popup, rebuilt by vaild_time_price
     * each time a price list arrives.
     */
    RecyclerView member_popu_time_recy;
    private RelativeLayout member_popu_pay_rela_coupon;
    private ImageView member_vip_img;
    private String vip_vaild_time;
    TextView member_popu_first_pay;
    /**
     * Raw JSON of the attribute choices to preselect, keyed "1" to "4"; it comes from the intent
     * or, failing that, from the member info in a course response.
     */
    private String attrs_dict;
    /**
     * Assigned in initData to the running instance so other code can reach it statically.
     */
    public static MemberActivity instance;
    private TextView member_open_now;
    String course_id;
    /**
     * history_ques_delet is bound to the popup's close view (member_popu_delet), not to a view of
     * the page itself.
     */
    TextView history_ques_delet, member_popu_pay_confirm;
    RelativeLayout member_popu_rela, member_popu_pay_back, member_popu_pay_rela;
    RecyclerView member_popu_pay_recy, member_attr_recycler;
    LinearLayout member_popu_pay_alipay, member_popu_pay_wx;
    /**
     * Content view of the payment popup, inflated once and reused by every PopupWindow that
     * setPopupWindow creates, so its texts and backgrounds keep their last state between openings.
     */
    View views;
    MemberAttrAdapter attrAdapter;
    MemberPayAttrAdapter payAttrAdapter;
    /**
     * Choices of the attribute group most recently tapped in the popup; a pick's index is looked
     * up in this list.
     */
    List<AttrBeans.ChiocesBean> payList;
    /**
     * Attribute groups parsed from app_attr_confs; a group's index here is the position that the
     * choice handler maps to attr1 to attr4.
     */
    List<AttrBeans> list;
    /**
     * Both hold JSON text copied from course responses and are parsed only when the popup is built
     * or refreshed.
     */
    private String vaild_time_price_list, app_attr_confs;
    private NestedScrollView teach_member_scroll;
    private RelativeLayout teach_member_card;


    @Override
    public int getViewId() {
        return R.layout.activity_member;
    }

    /**
     * Binds the page views, then binds the popup views from the separately inflated
     * member_popu_pay layout, so the popup fields are usable before any popup is shown.
     */
    @Override
    public void initView() {
        member_back = findViewById(R.id.member_back);
        teach_member_scroll = findViewById(R.id.teach_member_scroll);
        teach_member_hscroll = findViewById(R.id.teach_member_hscroll);
        teach_member_rela_one = findViewById(R.id.teach_member_rela_one);
        teach_member_card = findViewById(R.id.teach_member_card);
        member_vip_img = findViewById(R.id.member_vip_img);
        tea_member_privilege_recycler = findViewById(R.id.tea_member_privilege_recycler);

        tea_member_open_now = findViewById(R.id.tea_member_open_now);
        teach_member_nonactivated = findViewById(R.id.teach_member_nonactivated);
        teach_member_open = findViewById(R.id.teach_member_open);

        tea_member_interests_recycler = findViewById(R.id.tea_member_interests_recycler);

        teach_member_avatar = findViewById(R.id.teach_member_avatar);
        teach_member_name = findViewById(R.id.teach_member_name);
        member_title = findViewById(R.id.member_title);
        member_open_now = findViewById(R.id.member_open_now);

        // Inflated with no parent because the view becomes the content of a PopupWindow rather
        // than part of the activity layout.
        views = LayoutInflater.from(this)
                .inflate(R.layout.member_popu_pay, null);
        member_popu_pay_recy = views.findViewById(R.id.member_popu_pay_recy);
        member_popu_time_recy = views.findViewById(R.id.member_popu_time_recy);
        member_attr_recycler = views.findViewById(R.id.member_attr_recycler);
        member_popu_pay_alipay = views.findViewById(R.id.member_popu_pay_alipay);
        member_popu_pay_wx = views.findViewById(R.id.member_popu_pay_wx);
        member_popu_pay_rela = views.findViewById(R.id.member_popu_pay_rela);
        member_popu_pay_back = views.findViewById(R.id.member_popu_pay_back);
        member_popu_pay_confirm = views.findViewById(R.id.member_popu_pay_confirm);
        member_popu_pau = views.findViewById(R.id.member_popu_pau);
        member_popu_pay_rela_coupon = views.findViewById(R.id.member_popu_pay_rela_coupon);
        member_popu_pay_coupon = views.findViewById(R.id.member_popu_pay_coupon);
        history_ques_delet = views.findViewById(R.id.member_popu_delet);
        member_popu_rela = views.findViewById(R.id.member_popu_rela);
        member_popu_first_pay = views.findViewById(R.id.member_popu_first_pay);
    }

    /**
     * Reads the course id and optional attribute dict from the intent, shows the cached user
     * avatar and name, and wires both benefit lists to the same intereList before requesting the
     * course.
     */
    @Override
    public void initData() {
        instance = this;
        Intent intent = getIntent();
        // course_id is sent with every request in this class, both as a parameter and inside each
        // signature map.
        course_id = intent.getStringExtra("course_id");
        // attrs_dict may be null here; the course responses can fill it later.
        attrs_dict = intent.getStringExtra("attrs_dict");
        // Pairs with unregister in onDestroy; because getFree is a sticky subscriber, an UnBean
        // already held as a sticky event is delivered as soon as this registration runs.
        EventBus.getDefault().register(this);
        spUtils = new SPUtils(this);
        GlideLoadUtils.getInstance().glideLoad(this, spUtils.getUserAvatar(),
                teach_member_avatar, R.mipmap.head2);
        teach_member_name.setText(spUtils.getUserName());
        // One list backs both InterestAdapter and TeaMemberInAdapter, so every change to it is
        // followed by a notify on both adapters.
        intereList = new ArrayList<>();

        interestAdapter = new InterestAdapter(intereList, this);
        // Benefit tiles sit in three columns; the same items are repeated as full-width rows in
        // the privilege list below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        tea_member_interests_recycler.setLayoutManager(gridLayoutManager);
        tea_member_interests_recycler.setAdapter(interestAdapter);

        inAdapter = new TeaMemberInAdapter(this, intereList);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        tea_member_privilege_recycler.setLayoutManager(lm);
        tea_member_privilege_recycler.setAdapter(inAdapter);
        getVipCourseInfo();

    }

    //会员课（非属性课）
    private void getVipCourseInfo() {
        // Signature inputs go into a TreeMap, which keeps its keys in sorted order;
        // PhoneInfo.getSign receives the key names and this map, and its result is sent with the
        // request.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, params);
        Obtain.getVipCourseInfo(course_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(final String result) {

                Log.e(TAG, course_id + "----课程---" + result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    String status = jsonObject1.getString("status");
                    // Only status "0" is handled; any other status leaves the page as it is and
                    // leaves app_attr_confs null, so the open buttons do nothing.
                    if (status.equals("0")) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        String sales_count = data.getString("sales_count");
                        teach_member_open.setText(sales_count + "人购买");
                        String course_name = data.getString("course_name");
                        member_title.setText(course_name);

                        // The field is read as text and only a value longer than five characters
                        // is parsed as a member object; shorter text such as "{}" or "[]" leaves
                        // the non-member look in place.
                        if (data.getString("vip_user_info").length() > 5) {
                            JSONObject vip_user_info = data.getJSONObject("vip_user_info");
                            String date = vip_user_info.getString("expired_date");
                            String dateYear = TimerUtils.getDateYear(date);
                            teach_member_nonactivated.setText(dateYear + "  会员到期");
                            member_vip_img.setImageResource(R.mipmap.ic_vipcard_v);
                            teach_member_open.setTextColor(MemberActivity.this.getResources().getColor(R.color.member_txt));
                            teach_member_nonactivated.setTextColor(MemberActivity.this.getResources().getColor(R.color.member_txt));
                            tea_member_open_now.setTextColor(MemberActivity.this.getResources().getColor(R.color.vip_show));
                            tea_member_open_now.setBackground(MemberActivity.this.getResources().getDrawable(R.drawable.teach_member_open));
                            tea_member_open_now.setText("立即续费");
                            member_open_now.setText("立即续费");
                            teach_member_card.setBackground(MemberActivity.this.getResources().getDrawable(R.mipmap.ic_vipcard));
                            // The intent's attribute dict wins; the member's stored choices are
                            // used only when none was passed in.
                            if (attrs_dict == null) {
                                attrs_dict = vip_user_info.getString("attrs_dict");
                            }
                        }
                        // Stored without parsing; setPopupWindow returns early while
                        // app_attr_confs is still null, which ties opening the popup to this
                        // response.
                        app_attr_confs = data.getString("app_attr_confs");
                        vaild_time_price_list = data.getString("vaild_time_price_list");
                        String details = data.getString("detail_segment");

                        // Same length test as above: a segment text of five characters or fewer
                        // adds no benefit items.
                        if (details.length() > 5) {
                            InterestBeans interestBeans = JSON.parseObject(details, InterestBeans.class);
                            // Items are appended without clearing, unlike getVipAttrCourseInfo,
                            // which clears the list before refilling it.
                            intereList.addAll(interestBeans.getSegs());
                            interestAdapter.notifyDataSetChanged();
                            inAdapter.notifyDataSetChanged();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "---错误---" + e.toString());
                }
            }

            @Override
            public void error(int error, String body) {

            }
        });

    }

    /**
     * APP.isVip is set here and cleared in onDestroy, so it is true only while this page is alive.
     */
    @Override
    public void loadData() {
        APP.isVip = true;
    }

    /**
     * Each benefit tile scrolls the page to its matching row in the privilege list: the target y
     * is the header block height plus the heights of the first `position` attached rows.
     */
    @Override
    public void initListener() {
        member_back.setOnClickListener(this);
        tea_member_open_now.setOnClickListener(this);
        member_open_now.setOnClickListener(this);
        interestAdapter.setItemClickListener(new InterestAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: with a header measured at 400 and rows of 300 and 250, position 2
                // scrolls to 400 + 300 + 250 = 950; positions above 8 leave the scroll unchanged.
                if (position == 0) {
                    // Position 0 stops just below the header, at the top of the first privilege
                    // row.
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight());
                } else if (position == 1) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight()
                    );
                } else if (position == 2) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight()
                    );
                } else if (position == 3) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight()
                    );
                } else if (position == 4) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight()
                    );
                } else if (position == 5) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight()
                    );
                } else if (position == 6) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(5).getMeasuredHeight()
                    );
                } else if (position == 7) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(5).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(6).getMeasuredHeight()
                    );
                } else if (position == 8) {
                    teach_member_scroll.smoothScrollTo(0, teach_member_rela_one.getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(0).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(1).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(2).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(3).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(4).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(5).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(6).getMeasuredHeight() +
                            tea_member_privilege_recycler.getLayoutManager().getChildAt(7).getMeasuredHeight()
                    );
                }
            }
        });
    }

    /**
     * Both open buttons lead to the same popup; the back button closes the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_back:
                finish();
                break;
            case R.id.tea_member_open_now:
                setPopupWindow();
                break;
            case R.id.member_open_now:
                setPopupWindow();
                break;
            default:
                break;
        }
        // The popup listeners below are reattached on every click, including the one that opens
        // the popup; setOnClickListener replaces any earlier listener, so each view keeps one
        // listener.
        member_popu_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select));
                member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
                // "1" makes placeVipOrder parse the reply as AlipayBeans and call Alipay.alipay;
                // any other value, including "2" from the other button, goes to
                // JetWXPay.doJetWXPay.
                pay_type = "1";
            }
        });
        member_popu_pay_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select));
                member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
                pay_type = "2";
            }
        });
        // Returns from the second-level choice list to the attribute group list by hiding the list
        // and this back control.
        member_popu_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                member_popu_pay_back.setVisibility(View.GONE);
                member_attr_recycler.setVisibility(View.GONE);
            }
        });

        // The whole member_popu_rela area places the order, sending whatever pay_type,
        // discount_id, duration and attribute ids the popup state holds at that moment; pay_type
        // is "" if neither method was tapped.
        member_popu_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeVipOrder();

            }
        });

    }

    /**
     * Payment method picked in the popup: "" after each opening, then "1" or "2".
     */
    String pay_type = "";
    /**
     * Coupon id sent with the order; 0 after each opening, then set by coupon or getFree.
     */
    private int discount_id = 0;
    /**
     * ever_bought_vip from the last attribute course response; null until that request succeeds,
     * which makes price taps show the full price.
     */
    private String isPay;
    /**
     * first_order_discount_amount from the same response; it is subtracted from a tapped price
     * when isPay is "0".
     */
    private String firstPay;

    /**
     * 弹出attr_popu
     */
    private void setPopupWindow() {
        if (app_attr_confs == null) {
            return;
        }
        // Price, payment method and coupon are reset on every opening, while attr1 to attr4 and
        // attrContent1 to attrContent4 keep the values chosen in earlier openings.
        list = new ArrayList<>();
        prices = "";
        pay_type = "";
        discount_id = 0;
        member_popu_pay_coupon.setText("暂无优惠券");
        member_popu_pau.setText("确认支付");
        member_popu_pay_alipay.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));
        member_popu_pay_wx.setBackground(getResources().getDrawable(R.drawable.member_teach_select_gray));


        //创建弹出框
        popupWindow = new PopupWindow(views,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //解决当有软键盘弹起后，PopupWindow在软键盘之下的问题，这样PopupWindow在软键盘之上
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Outside touches and focus let a tap outside or the back key dismiss the popup; the
        // non-null background is what lets outside-touch dismissal work on older platform
        // versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置

        // The adapter is created over the empty list and sees the groups as they are added below.
        attrAdapter = new MemberAttrAdapter(this, list);

        try {
            // Each top-level key of app_attr_confs holds one group parsed into AttrBeans; if
            // parsing fails partway, the groups added so far remain.
            JSONObject jsonObject = new JSONObject(app_attr_confs);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                AttrBeans bean = JSON.parseObject(jsonObject.getString(key), AttrBeans.class);
                list.add(bean);
                attrAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.e("zhou异常", "异常" + e.getMessage());

            e.printStackTrace();
        }
        LinearLayoutManager lm = new LinearLayoutManager(this);
        member_popu_pay_recy.setLayoutManager(lm);
        member_popu_pay_recy.setAdapter(attrAdapter);

        Log.e(TAG, "---attrs_dict----" + attrs_dict);
        // Keys "1" to "4" set attr1 to attr4 and title rows 0 to 3; for example
        // {"2":{"id":"17","name":"A"}} sets attr2 to "17" and titles row 1 "A", while other keys
        // are skipped.
        if (attrs_dict != null) {
            try {
                JSONObject attr = new JSONObject(attrs_dict);
                Iterator<String> keys = attr.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.equals("1")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(attr.getString("1"), VipAttrBeans.class);
                        attr1 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(0);
                        attrAdapter.notifyDataSetChanged();
                    } else if (key.equals("2")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(attr.getString("2"), VipAttrBeans.class);
                        attr2 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(1);
                        attrAdapter.notifyDataSetChanged();
                    } else if (key.equals("3")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(attr.getString("3"), VipAttrBeans.class);
                        attr3 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(2);
                        attrAdapter.notifyDataSetChanged();
                    } else if (key.equals("4")) {
                        VipAttrBeans vipAttrBeans = JSON.parseObject(attr.getString("4"), VipAttrBeans.class);
                        attr4 = vipAttrBeans.getId();
                        attrAdapter.setTitle(vipAttrBeans.getName());
                        attrAdapter.setThisPosition(3);
                        attrAdapter.notifyDataSetChanged();
                    }
                }
                // Runs only when attrs_dict parsed, so the preselected ids are used to load the
                // matching course before the user picks anything.
                getVipAttrCourseInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        history_ques_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Reapplies the choice names kept from earlier openings onto the freshly built rows.
        attrContent();
        // Shows the durations from the last stored price list; the attribute course response
        // replaces it again when it arrives.
        vaild_time_price(vaild_time_price_list, member_popu_time_recy);
        attrAdapter.setItemClickListener(new MemberAttrAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                member_attr_recycler.setVisibility(View.VISIBLE);
                member_popu_pay_back.setVisibility(View.VISIBLE);

                // A new copy of the group's choices is made on each tap, so a later pick reads the
                // list of the group currently open.
                payList = new ArrayList<>();
                payList.addAll(list.get(position).getChioces());


                payAttrAdapter = new MemberPayAttrAdapter(MemberActivity.this, payList);
                LinearLayoutManager lm1 = new LinearLayoutManager(MemberActivity.this);
                member_attr_recycler.setLayoutManager(lm1);
                member_attr_recycler.setAdapter(payAttrAdapter);
                Animation animation = AnimationUtils.loadAnimation(
                        MemberActivity.this, R.anim.dialogshow_anim);
                member_attr_recycler.startAnimation(animation);

                payAttrAdapter.setItemClickListener(new MemberPayAttrAdapter.MyItemClickListener() {

                    @Override
                    public void onItemClick(View view, int pos) {
                        Log.e(TAG, position + "--------" + payList.get(pos).getId());
                        String name = payList.get(pos).getName();
                        if (position == 0) {
                            attr1 = payList.get(pos).getId();
                            attrContent1 = name;

                        } else if (position == 1) {
                            attrContent2 = name;
                            attr2 = payList.get(pos).getId();
                        } else if (position == 2) {
                            attrContent3 = name;
                            attr3 = payList.get(pos).getId();
                        } else if (position == 3) {
                            attrContent4 = name;
                            attr4 = payList.get(pos).getId();
                        }
                        attrAdapter.setTitle(name);
                        attrAdapter.setThisPosition(position);
                        attrAdapter.notifyDataSetChanged();
                        member_attr_recycler.setVisibility(View.GONE);
                        member_popu_pay_back.setVisibility(View.GONE);
                        getVipAttrCourseInfo();
                    }
                });
            }
        });
    }

    /**
     * Names of the picked choices; an empty string means nothing to reapply in attrContent.
     */
    private String attrContent1 = "";
    private String attrContent2 = "";
    private String attrContent3 = "";
    private String attrContent4 = "";
    /**
     * Attribute ids sent with course and order requests; "0" stands for no pick in that group.
     */
    private String attr1 = "0";
    private String attr2 = "0";
    private String attr3 = "0";
    private String attr4 = "0";
    private String attrId;

    /**
     * Writes each stored choice name into its row 0 to 3, skipping empty names; each call titles
     * one row and refreshes the adapter.
     */
    private void attrContent() {

        if (!TextUtils.isEmpty(attrContent1)) {
            attrAdapter.setTitle(attrContent1);
            attrAdapter.setThisPosition(0);
            attrAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(attrContent2)) {
            attrAdapter.setTitle(attrContent2);
            attrAdapter.setThisPosition(1);
            attrAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(attrContent3)) {

            attrAdapter.setTitle(attrContent3);
            attrAdapter.setThisPosition(2);
            attrAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(attrContent4)) {
            attrAdapter.setTitle(attrContent4);
            attrAdapter.setThisPosition(3);
            attrAdapter.notifyDataSetChanged();
        }
    }

    //根据属性id获取课程信息
    private void getVipAttrCourseInfo() {

        TreeMap<String, String> params = new TreeMap<>();
        // This request names the course series_cid, and both the signature and the call include
        // the four attribute ids.
        params.put("series_cid", course_id);
        params.put("attr1", attr1);
        params.put("attr2", attr2);
        params.put("attr3", attr3);
        params.put("attr4", attr4);
        String sign = PhoneInfo.getSign(new String[]{"series_cid", "attr1", "attr2", "attr3", "attr4"}, params);
        Obtain.getVipAttrCourseInfo(course_id, attr1, attr2, attr3, attr4, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----属性课---" + result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    String status = jsonObject1.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        String sales_count = data.getString("sales_count");

                        attrId = data.getString("id");
                        teach_member_open.setText(sales_count + "人购买");
                        String course_name = data.getString("course_name");
                        member_title.setText(course_name);

                        // Both values are kept for the price tap handler; the discount line is
                        // shown only when the user has never bought (ever_bought_vip "0") and the
                        // amount is not "0".
                        String ever_bought_vip = data.getString("ever_bought_vip");
                        isPay = ever_bought_vip;
                        String first_order_discount_amount = data.getString("first_order_discount_amount");
                        firstPay = first_order_discount_amount;
                        if (ever_bought_vip.equals("0")) {
                            if ("0".equals(first_order_discount_amount)) {
                                member_popu_first_pay.setVisibility(View.GONE);
                            } else {
                                member_popu_first_pay.setVisibility(View.VISIBLE);
                            }
                            member_popu_first_pay.setText("首次开通立减" + PhoneInfo.getMoney(first_order_discount_amount));
                        }

                        // Unlike getVipCourseInfo, a member response here always overwrites
                        // attrs_dict with the member's stored choices and also recolours the name.
                        if (data.getString("vip_user_info").length() > 5) {
                            JSONObject vip_user_info = data.getJSONObject("vip_user_info");
                            String date = vip_user_info.getString("expired_date");
                            String dateYear = TimerUtils.getDateYear(date);
                            teach_member_nonactivated.setText(dateYear + "  会员到期");
                            member_vip_img.setImageResource(R.mipmap.ic_vipcard_v);

                            teach_member_open.setTextColor(MemberActivity.this.getResources().getColor(R.color.member_txt));
                            teach_member_nonactivated.setTextColor(MemberActivity.this.getResources().getColor(R.color.member_txt));
                            tea_member_open_now.setTextColor(MemberActivity.this.getResources().getColor(R.color.vip_show));
                            tea_member_open_now.setBackground(MemberActivity.this.getResources().getDrawable(R.drawable.teach_member_open));
                            tea_member_open_now.setText("立即续费");
                            member_open_now.setText("立即续费");
                            teach_member_card.setBackground(MemberActivity.this.getResources().getDrawable(R.mipmap.ic_vipcard));
                            teach_member_name.setTextColor(MemberActivity.this.getResources().getColor(R.color.member_txt));

                            attrs_dict = vip_user_info.getString("attrs_dict");
                        }

                        String details = data.getString("detail_segment");
                        // The lists are cleared and both adapters notified before the refill, so a
                        // response with a short segment text leaves the benefit lists empty rather
                        // than showing the previous variant's items.
                        intereList.clear();
                        interestAdapter.notifyDataSetChanged();
                        inAdapter.notifyDataSetChanged();
                        if (details.length() > 5) {
                            InterestBeans interestBeans = JSON.parseObject(details, InterestBeans.class);
                            intereList.addAll(interestBeans.getSegs());
                            interestAdapter.notifyDataSetChanged();
                            inAdapter.notifyDataSetChanged();

                        }

                        // A new MemberPriceAdapter replaces the old one, so the highlighted
                        // duration starts over while prices and vip_vaild_time keep the last
                        // tapped values.
                        vaild_time_price_list = data.getString("vaild_time_price_list");
                        vaild_time_price(vaild_time_price_list, member_popu_time_recy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String body) {

            }
        });
    }

    //优惠券
    private void coupon() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", course_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params);
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), course_id,
                sign, "0", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "优惠券" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                UsedBeans bean = JSON.parseObject(result, UsedBeans.class);


                                // Only the first coupon in data is used.
                                if (!(bean.getData().size() == 0)) {
                                    // The fee is scaled by 0.01 and rounded for display; for
                                    // example fee "1550" gives 15.5, which rounds to 16.
                                    long price = Math.round(Integer.parseInt(bean.getData().get(0).getFee()) * 0.01);
                                    member_popu_pay_coupon.setText(bean.getData().get(0).getTitle() + "￥" + price);
                                    // When the price text reads "0.01", the rounded coupon value
                                    // is compared instead; fee "50" rounds to 1, which is above
                                    // 0.01 and shows 0 to pay, while fee "40" rounds to 0 and
                                    // leaves the text unchanged.
                                    if (PhoneInfo.getMoney(prices).equals("0.01")) {
                                        double price1 = price;
                                        double price2 = Double.parseDouble(PhoneInfo.getMoney(prices));
                                        if (price1 > price2 || price1 == price2) {
                                            member_popu_pau.setText("确认支付0元");
                                        }
                                    } else {
                                        // The unrounded fee is used in the same units as prices,
                                        // as in getFree. Example: fee "1550" with prices "9900"
                                        // shows getMoney("8350"), 83.5 yuan.
                                        int price1 = Integer.parseInt(bean.getData().get(0).getFee());
                                        int price2 = Integer.parseInt(prices);
                                        String money = PhoneInfo.getMoney(String.valueOf(price2 - price1));
                                        // A coupon worth at least the price shows 0 instead of a
                                        // negative amount.
                                        if (price1 > price2 || price1 == price2) {
                                            member_popu_pau.setText("确认支付0元");
                                        } else {
                                            member_popu_pau.setText("确认支付" + money + "元");
                                        }
                                    }
                                    // Sent as discount_id with the order unless getFree later
                                    // replaces it.
                                    discount_id = Integer.parseInt(bean.getData().get(0).getId());
                                    // The coupon row opens UnusedActivity with this course id and
                                    // type "2".
                                    member_popu_pay_rela_coupon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent(
                                                    MemberActivity.this, UnusedActivity.class);
                                            intent.putExtra("course_id", course_id);
                                            intent.putExtra("type", "2");
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // No coupon: only the text changes, and discount_id keeps its
                                    // value from earlier in this opening.
                                    member_popu_pay_coupon.setText("暂无优惠券");
                                }
                            } else {
                                member_popu_pay_coupon.setText("暂无优惠券");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int error, String body) {

                    }
                });
    }

    /**
     * Price of the tapped duration as a string in the unit that Integer.parseInt and
     * PhoneInfo.getMoney take here; "" until a duration is tapped in the current opening.
     */
    private String prices = "";

    /**
     * Sends the order; the signature covers five keys, while vip_vaild_time and attr1 to attr4
     * travel with the call outside the signed set.
     */
    private void placeVipOrder() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("course_id", course_id);
        params.put("discount_id", String.valueOf(discount_id));
        params.put("pay_type", pay_type);
        params.put("token", spUtils.getUserToken());
        params.put("user_id", spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"course_id", "discount_id", "pay_type", "token", "user_id"}, params);
        Obtain.placeVipOrder(course_id, String.valueOf(discount_id), pay_type,
                spUtils.getUserToken(), spUtils.getUserID(), sign, vip_vaild_time,
                attr1, attr2, attr3, attr4, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "---支付---" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            Object data = object.get("data");
                            if (status.equals("0")) {
                                // Data whose text contains "null" is taken to mean nothing is left
                                // to pay: this page and OpenMenberActivity.instance are finished
                                // and a new OpenMenberActivity is started, which relies on that
                                // static being set.
                                if (!data.toString().contains("null")) {
                                    if (pay_type.equals("1")) {
                                        AlipayBeans bean = JSON.parseObject(result, AlipayBeans.class);
                                        // The pay string is trimmed of surrounding whitespace
                                        // before it is handed to Alipay.alipay.
                                        Alipay.alipay(MemberActivity.this, bean.getData().getPayStr().trim());
                                    } else {
                                        WXPayBeans bean = JSON.parseObject(result, WXPayBeans.class);
                                        // The timestamp from the reply is passed to
                                        // JetWXPay.doJetWXPay as a string, after the prepay,
                                        // partner, nonce and sign fields.
                                        JetWXPay.doJetWXPay(MemberActivity.this,
                                                bean.getData().getPrepayId(),
                                                bean.getData().getPartnerId(),
                                                bean.getData().getNonceStr(),
                                                bean.getData().getAppsign(),
                                                String.valueOf(bean.getData().getTimestamp()));
                                    }
                                } else {
                                    MemberActivity.this.finish();
                                    OpenMenberActivity.instance.finish();
                                    Intent intent = new Intent(MemberActivity.this, OpenMenberActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                // A non-zero status shows the server's message as a toast and
                                // starts no payment.
                                String message = object.getString("message");
                                ToastUtils.showfToast(MemberActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int error, String body) {

                    }
                });
    }


    private MemberPriceAdapter priceAdapter;

    /**
     * Parses the duration and price JSON array and installs a new horizontal adapter; a parse
     * failure leaves the items parsed so far, possibly none. The parameters shadow the fields of
     * the same names.
     */
    private void vaild_time_price(String vaild_time_price_list, RecyclerView member_popu_time_recy) {
        // Final so the tap handler can read the tapped entry by position.
        final List<MemberPriceBeans> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(vaild_time_price_list);
            for (int i = 0; i < array.length(); i++) {

                MemberPriceBeans bean = JSON.parseObject(array.getString(i), MemberPriceBeans.class);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        priceAdapter = new MemberPriceAdapter(this, list);
        LinearLayoutManager lm1 = new LinearLayoutManager(this);
        lm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        member_popu_time_recy.setLayoutManager(lm1);
        member_popu_time_recy.setAdapter(priceAdapter);
        priceAdapter.notifyDataSetChanged();
        priceAdapter.setItemClickListener(new MemberPriceAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap stores the duration sent with the order and the price used by the coupon
                // math, and highlights the entry.
                vip_vaild_time = list.get(position).getVaild_time();
                priceAdapter.setThisPosition(position);
                priceAdapter.setFirst(false);
                priceAdapter.notifyDataSetChanged();
                prices = list.get(position).getVip_price();

                // Never bought with a non-zero first-order amount subtracts that amount: firstPay
                // "1000" and price "9900" give getMoney("8900"), and an amount at least the price
                // gives 0. Otherwise the full price is shown.
                if (isPay != null) {
                    if (isPay.equals("0") && !firstPay.equals("0")) {
                        member_popu_first_pay.setText("首次开通立减" + PhoneInfo.getMoney(firstPay) +
                                "，原价" + PhoneInfo.getMoney(list.get(position).getVip_price()));
                        int money = Integer.parseInt(firstPay);
                        int price = Integer.parseInt(list.get(position).getVip_price());
                        if (money > price || money == price) {
                            member_popu_pau.setText("确认支付0元");
                        } else {
                            member_popu_pau.setText("确认支付" + PhoneInfo.getMoney(String.valueOf(price - money)) + "元");

                        }
                    } else {
                        member_popu_pau.setText("确认支付" + PhoneInfo.getMoney(list.get(position).getVip_price()) + "元");
                    }
                } else {
                    member_popu_pau.setText("确认支付" + PhoneInfo.getMoney(list.get(position).getVip_price()) + "元");
                }

                // Each tap refetches coupons; when one exists, its result overwrites the amount
                // text set above.
                coupon();
            }
        });
    }

    /**
     * Receives a coupon choice as a sticky event on the main thread and recomputes the amount from
     * getFree against prices, in the same unit, then records its id for the order.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFree(UnBean bean) {

        member_popu_pay_coupon.setText("￥" + PhoneInfo.getMoney(String.valueOf(bean.getFree())));
        if (PhoneInfo.getMoney(prices).equals("0.01")) {
            double price1 = bean.getFree();
            double price2 = Double.parseDouble(prices);
            if (price1 > price2 || price1 == price2) {
                member_popu_pau.setText("确认支付0元");
            }
        } else {
            // Example: free 500 with prices "2000" shows getMoney("1500"); a free value of at
            // least the price shows 0.
            int price1 = Integer.parseInt(String.valueOf(bean.getFree()));
            int price2 = Integer.parseInt(prices);
            String money = PhoneInfo.getMoney(String.valueOf(price2 - price1));
            if (price1 > price2 || price1 == price2) {
                member_popu_pau.setText("确认支付0元");
            } else {
                member_popu_pau.setText("确认支付" + money + "元");
            }
        }
        // Replaces the discount_id set by coupon, so the order uses this coupon.
        discount_id = Integer.parseInt(bean.getId());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        APP.isVip = false;
        Log.e(TAG, "----");
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }
}

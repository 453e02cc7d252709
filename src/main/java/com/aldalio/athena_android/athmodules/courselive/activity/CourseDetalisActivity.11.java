package com.aldalio.athena_android.athmodules.courselive.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchElvBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.beans.ProtocolEvent;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PopUtils;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Course detail screen. It routes the buy action to the bought-course page, the protocol screen or
 * payment, and hosts the match-buy and gift popups.
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are static, so they are shared by every instance and outlive this activity.
     */
    public static int justlook = 0;
    public static String is_deposit = "0"; //是否定金膨胀开关
    public static CourseInfoBeans courseInfoBeans;
    private String id;
    private String type;
    private String TAG = "CourseDetalisActivity";
    private String invite_code;
    private CourseBeans courseDetailBeans;
    private CourseBeans courseAttrPayBeans;
    private TextView current_course;
    private TextView current_course_price;

    private View match_buy_view;
    private PopupWindow match_buy_pop;

    private RecyclerView match_buy_detatil_rv;

    private ArrayList<String> group_list;
    private ArrayList<ArrayList<DaGouCourseBeans.DataBean.ListBean>> child_list;
    private ExpandableListView match_buy_detatil_elv;
    private RelativeLayout dagou_back;
    private TextView pop_price;
    private TextView pop_match_price;
    private TextView pop_tips;
    private Button choose_btn;
    private RecyclerView match_buy_index_rv;
    private View popGift;
    private TextView match_buy_choose;
    private TextView tips;
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> dagou_list;
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;
    private PopupWindow gift_pop;
    private ImageView delete_gift;
    private TextView popupwindow_gift_count;
    private int gift_count;

    // 属性课 属性值
    String attr1 = "0";
    String attr2 = "0";
    String attr3 = "0";
    String attr4 = "0";
    String attr1Txt = "0";
    String attr2Txt = "0";
    String attr3Txt = "0";
    String attr4Txt = "0";
    private String isAttr = "0";
    private String vip_prices = "";//vip价格
    private boolean isPop = true;
    private String is_attr_course = "0";
    /**
     * makeupList stays null until it is assigned and is passed to the next screen as it is.
     */
    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeupList;  //连报优惠后选择的课程
    private String lianbao_discount_money;

    //是否跳转到支付界面
    public void jumpPay() {
        if (justlook == 1) {
            land();
        } else {
            // These flags are set on every path except the justlook one, including when the course
            // is already bought.
            APP.isPay = true;
            APP.isJs = false;
            // An already bought course opens MyCourseSubActivity instead of a payment screen.
            // courseInfoBeans must be loaded by then, since its data is read here.
            if (courseDetailBeans.getData().getBought_info().isIs_bought()) {
                Intent intent = new Intent(this, MyCourseSubActivity.class);
                intent.putExtra("pid", courseDetailBeans.getData().getCourse_id());
                intent.putExtra("group", courseDetailBeans.getData().getGroup_status());
                intent.putExtra("qq", courseDetailBeans.getData().getQq_group_key_android());
                intent.putExtra("student_group_type", courseDetailBeans.getData().getStudent_group_type());
                intent.putExtra("wx_img", courseDetailBeans.getData().getWx_img());
                intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                intent.putExtra("img", courseDetailBeans.getData().getPic_url());
                intent.putExtra("code", courseInfoBeans.getData().getDelivery_code());
                intent.putExtra("teacher_intro", courseInfoBeans.getData().getTeacher_intro());
                intent.putExtra("show_notice", courseInfoBeans.getData().getShow_notice());
                startActivity(intent);
            } else {
                // Free path: price "0", delivery type "0" and attribute form "0". Such a course
                // calls pay() directly unless a protocol is required.
                if (courseDetailBeans.getData().getPrice().equals("0")
                        && courseDetailBeans.getData().getDelivery_type().equals("0")
                        && "0".equals(courseDetailBeans.getData().getAttr_form_id())) {
                    if (courseDetailBeans.getData().getIs_protocol().equals("0")) {
                        pay();
                    } else {
                        setProtocol();
                    }
                } else {//非免费课程 或者 属性课程
                    Log.e(TAG, "----属性---" + courseDetailBeans.getData().getAttr_form_id());
                    // An attribute form id of "0" or empty marks a non-attribute course.
                    if (courseDetailBeans.getData().getAttr_form_id().equals("0") || TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())) { //非属性课程
                        if ("0".equals(courseDetailBeans.getData().getIs_protocol())) {// 不需要协议
                            jumpPayMent(courseDetailBeans);
                        } else {//需要协议
                            setProtocol();
                        }
                    } else {//属性课程
                        // For attribute courses, isPop decides the route: while it is true,
                        // attribute() runs; once it is false, courseAttrPayBeans must already be
                        // filled because its data is read directly.
                        isAttr = "1";
                        if (!isPop) {
                            if (courseAttrPayBeans.getData().getIs_protocol().equals("0")) {// 不需要协议
                                jumpPayMent(courseAttrPayBeans);
                            } else {//需要协议
                                setProtocol();
                            }
                        } else {
                            attribute();
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加协议
     */
    private void setProtocol() {
        // Once an attribute-course bean is set, it takes precedence over the course detail bean
        // for the protocol decision.
        if (courseAttrPayBeans != null) {// 属性课程
            if ("3".equals(courseAttrPayBeans.getData().getShow_protocol_status())) {
                // Status "3" opens no screen here. The event is posted sticky so that a subscriber
                // registering later still receives is_deposit.
                ProtocolEvent event = new ProtocolEvent();
                event.setIs_deposit(is_deposit);
                EventBus.getDefault().postSticky(event);
            } else if ("2".equals(courseAttrPayBeans.getData().getShow_protocol_status())) {
                jumpProtocol(courseAttrPayBeans);
            } else if ("1".equals(courseAttrPayBeans.getData().getShow_protocol_status())) {
                jumpProtocol(courseAttrPayBeans);
            } else {
                // Any other status skips the protocol and goes straight to payment. On the
                // detail-bean branch below, an unmatched status starts nothing.
                jumpPayMent(courseAttrPayBeans);
            }
        } else {
            if ("3".equals(courseDetailBeans.getData().getShow_protocol_status())) {
                ProtocolEvent event = new ProtocolEvent();
                event.setIs_deposit(is_deposit);
                EventBus.getDefault().postSticky(event);
            } else if ("2".equals(courseDetailBeans.getData().getShow_protocol_status())) {
                jumpProtocol(courseDetailBeans);
            } else if ("1".equals(courseDetailBeans.getData().getShow_protocol_status())) {
                jumpProtocol(courseDetailBeans);
            }
        }
    }

    /**
     * 跳转支付界面
     */
    public void jumpPayMent(CourseBeans courseBeans) {
        Intent intent = new Intent(this, PayMentActivity.class);
        intent.putExtra("courseBean", courseBeans);
        intent.putExtra("delivery_type",courseBeans.getData().getDelivery_type());
        intent.putExtra("course_name",courseBeans.getData().getCourse_name());
        intent.putExtra("price",courseBeans.getData().getPrice());
        intent.putExtra("starttime",courseBeans.getData().getBegin_time());
        intent.putExtra("endtime",courseBeans.getData().getEnd_time());
        intent.putExtra("course_id",courseBeans.getData().getId());
        intent.putExtra("match_buy", chooseList);
        intent.putExtra("makeup_buy", makeupList);
        intent.putExtra("makeup_buy_money", lianbao_discount_money);
        // course_id and coun_id carry the same id.
        intent.putExtra("coun_id", courseBeans.getData().getId()); //课程id
        intent.putExtra("attrCourse", "0");
        // attrCourse defaults to "0" and is overwritten with "1" only for attribute courses, along
        // with their four values and texts.
        if ("1".equals(is_attr_course)) {
            intent.putExtra("attr1", attr1);
            intent.putExtra("attr2", attr2);
            intent.putExtra("attr3", attr3);
            intent.putExtra("attr4", attr4);
            intent.putExtra("attr1Txt", attr1Txt);
            intent.putExtra("attr2Txt", attr2Txt);
            intent.putExtra("attr3Txt", attr3Txt);
            intent.putExtra("attr4Txt", attr4Txt);
            intent.putExtra("attrCourse", "1");
        }
        if (!TextUtils.isEmpty(vip_prices)) {
            // A second "price" extra replaces the one put above, so the payment screen gets
            // vip_prices when it is non-empty and the course price otherwise.
            intent.putExtra("price", vip_prices);//vip价格
        } else {
            intent.putExtra("price", courseBeans.getData().getPrice()); //原价
        }
        // The invite code is passed only when type is "2".
        if ("2".equals(type)) {
            intent.putExtra("invite_code", invite_code); //邀请码
        }
        intent.putExtra("open_invite", courseBeans.getData().getOpen_invite_code());//是否开启邀请码功能
        intent.putExtra("show_huabei", courseBeans.getData().getShow_huabei()); //是否开启花呗
        intent.putExtra("is_deposit", is_deposit); //是否开启定金膨胀开关
        startActivity(intent);
    }

    /**
     * 跳转协议界面
     */
    public void jumpProtocol(CourseBeans courseBeans) {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("courseBean", courseBeans);
        intent.putExtra("course_id",courseBeans.getData().getId());
        intent.putExtra("show_protocol_status", courseBeans.getData().getShow_protocol_status());

        intent.putExtra("attrCourse", "0");
        // Unlike the payment intent, only the four attribute values are passed here, not their
        // texts.
        if ("1".equals(is_attr_course)) {
            intent.putExtra("attr1", attr1);
            intent.putExtra("attr2", attr2);
            intent.putExtra("attr3", attr3);
            intent.putExtra("attr4", attr4);
            intent.putExtra("attrCourse", "1");
        }
        if (!TextUtils.isEmpty(vip_prices)) {
            intent.putExtra("price", vip_prices);//vip价格
        } else {
            intent.putExtra("price", courseBeans.getData().getPrice()); //原价
        }
        if ("2".equals(type)) {
            intent.putExtra("invite_code", invite_code); //邀请码
        }
        intent.putExtra("delivery_type",courseBeans.getData().getDelivery_type());
        intent.putExtra("course_name", courseBeans.getData().getCourse_name()); //课程名称
        intent.putExtra("starttime", courseBeans.getData().getBegin_time());
        intent.putExtra("endtime", courseBeans.getData().getEnd_time());
        // This repeats the course_id put above with the same value.
        intent.putExtra("course_id",courseBeans.getData().getId());
        intent.putExtra("match_buy", chooseList);
        intent.putExtra("makeup_buy", makeupList);
        intent.putExtra("makeup_buy_money", lianbao_discount_money);
        intent.putExtra("coun_id", courseBeans.getData().getId()); //课程id

        intent.putExtra("is_deposit", is_deposit); //是否开启定金膨胀开关
        intent.putExtra("show_huabei", courseBeans.getData().getShow_huabei()); //是否开启花呗
        intent.putExtra("open_invite", courseBeans.getData().getOpen_invite_code());//是否开启邀请码功能
        startActivity(intent);
    }

    /**
     * 初始化选择dialog
     */
    private void showMatchBuyPop() {
        // Each call inflates a new view and popup and rebinds the view fields to them.
        match_buy_view = LayoutInflater.from(this).inflate(R.layout.pop_match_buy_view, null);
        match_buy_pop = new PopupWindow(match_buy_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        match_buy_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        match_buy_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        match_buy_pop.setOutsideTouchable(true);
        match_buy_pop.setFocusable(true);
        match_buy_pop.setBackgroundDrawable(new ColorDrawable());// 控件处于可点击状态
        // popGift serves only as the anchor for placing this popup and must already be attached to
        // a window.
        match_buy_pop.showAtLocation(popGift, Gravity.BOTTOM, 0, 0);

        // Views are bound only after inflation, and must be bound before initMatchBuyListener
        // reads them.
        initMatchBuyView();

        initMatchBuyListener();

    }

    /**
     * dialog点击事件
     */
    private void initMatchBuyListener() {
        match_buy_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The list is rebuilt from the items still marked selected, so closing the popup
                // keeps the current picks instead of discarding them.
                chooseList = new ArrayList<>();
                setMatchBuyChooseData();
                PopUtils.bgAlpha(CourseDetalisActivity.this, 1f);
            }
        });

        current_course.setText(courseDetailBeans.getData().getCourse_name());
        String price = courseDetailBeans.getData().getPrice();

        if (courseDetailBeans.getData().getPrice_disc().equals("")) {
            // A price of "0" is shown raw as "¥0" without PhoneInfo.getMoney. A non-empty
            // discounted price is shown as given.
            if (price.equals("0")) {
                current_course_price.setText("¥" + courseDetailBeans.getData().getPrice());
            } else {
                current_course_price.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            }
        } else {
            current_course_price.setText("¥" + courseDetailBeans.getData().getPrice_disc());
        }

        MatchElvBuyAdapter matchElvBuyAdapter = new MatchElvBuyAdapter(this, group_list, child_list);
        match_buy_detatil_elv.setAdapter(matchElvBuyAdapter);
        for (int i = 0; i < matchElvBuyAdapter.getGroupCount(); i++) {
            match_buy_detatil_elv.expandGroup(i);
        }

        setPopText();

        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseList is rebuilt before jumpPay so the "match_buy" extra carries the
                // current selection.
                chooseList = new ArrayList<>();
                setMatchBuyChooseData();
                jumpPay();
            }
        });
        dagou_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                match_buy_pop.dismiss();
            }
        });
        match_buy_detatil_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the groups expanded above cannot be
                // collapsed.
                return true;
            }
        });
    }

    /**
     * Recomputes both totals from every selected item in dagou_list.
     */
    public void setPopText() {
        ArrayList<DaGouCourseBeans.DataBean.ListBean> chooselist = new ArrayList<>();
        int price = 0;
        int match_price = 0;
        for (int i = 0; i < dagou_list.size(); i++) {
            if (dagou_list.get(i).isSelect()) {
                // Prices are parsed as whole ints, so a blank or decimal price throws
                // NumberFormatException. Example: picks priced "100" and "80" with bundle prices
                // "70" and "50" give price 180 and match_price 120.
                price += Integer.parseInt(dagou_list.get(i).getPrice());
                match_price += Integer.parseInt(dagou_list.get(i).getDagou_price());
                chooselist.add(dagou_list.get(i));

            }
        }
        // The strike-through is applied to the sum of the regular prices.
        pop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        pop_price.setText(PhoneInfo.getMoney(price + ""));
        pop_match_price.setText("¥" + PhoneInfo.getMoney(match_price + ""));
        String discount = "";
        // With nothing selected, pop_tips is left as it was, so it can still show text from an
        // earlier selection.
        if (chooselist.size() != 0) {
            discount = PhoneInfo.getMoney(getChoosePrice(chooselist));
        }
        if (!TextUtils.isEmpty(discount)) {
            pop_tips.setText("已优惠" + discount);
        }

    }


    /**
     * MatchBuy数据处理
     */
    private void setMatchBuyChooseData() {
        // This appends to chooseList without clearing it. Every caller resets chooseList first;
        // otherwise repeated calls would list the same item more than once.
        for (int i = 0; i < dagou_list.size(); i++) {
            if (dagou_list.get(i).isSelect()) {
                chooseList.add(dagou_list.get(i));
            }
        }
        if (chooseList.size() > 0) {
            match_buy_index_rv.setLayoutManager(new LinearLayoutManager(CourseDetalisActivity.this));
            MatchBuyAdapter matchBuyAdapter = new MatchBuyAdapter(CourseDetalisActivity.this, chooseList, "1");
            match_buy_index_rv.setAdapter(matchBuyAdapter);
            match_buy_index_rv.setVisibility(View.VISIBLE);
            tips.setVisibility(View.GONE);
            match_buy_choose.setVisibility(View.VISIBLE);
            match_buy_choose.setText("已选择以下" + chooseList.size() + "个产品");

        } else {
            // With no selection, the tips line shows and the list and its count are hidden.
            tips.setVisibility(View.VISIBLE);
            match_buy_choose.setVisibility(View.GONE);
            match_buy_index_rv.setVisibility(View.GONE);
        }
        // Background alpha is restored to 1 whether or not anything was chosen.
        PopUtils.bgAlpha(this, 1f);
    }

    private void initMatchBuyView() {
        current_course = (TextView) match_buy_view.findViewById(R.id.current_course);
        current_course_price = (TextView) match_buy_view.findViewById(R.id.current_course_price);
        match_buy_detatil_rv = (RecyclerView) match_buy_view.findViewById(R.id.match_buy_detatil_rv);
        match_buy_detatil_elv = (ExpandableListView) match_buy_view.findViewById(R.id.match_buy_detatil_elv);
        dagou_back = (RelativeLayout) match_buy_view.findViewById(R.id.dagou_back);
        pop_price = (TextView) match_buy_view.findViewById(R.id.price);
        pop_match_price = (TextView) match_buy_view.findViewById(R.id.match_price);
        pop_tips = (TextView) match_buy_view.findViewById(R.id.pop_tips);
        choose_btn = (Button) match_buy_view.findViewById(R.id.choose_btn);
    }

    //礼品PopupWindow
    private void giftPop() {
        // popGift is the content of this popup and also the anchor of the match-buy popup.
        gift_pop = new PopupWindow(popGift, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        gift_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        gift_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The count text comes from gift_count as it is at this call, set before showing.
        popupwindow_gift_count.setText(gift_count + "个赠品");
        // 设置PopupWindow外部区域是否可触摸
        gift_pop.setOutsideTouchable(true);
        gift_pop.setFocusable(true); //获取焦点
        gift_pop.setBackgroundDrawable(new ColorDrawable());// 控件处于可点击状态
        gift_pop.showAtLocation(popGift, Gravity.BOTTOM, 0, 0);
        delete_gift = (ImageView) popGift.findViewById(R.id.delete_gift);

        delete_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gift_pop.dismiss();
            }
        });
    }
}

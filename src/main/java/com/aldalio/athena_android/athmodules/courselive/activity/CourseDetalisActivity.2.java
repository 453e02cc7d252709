package com.aldalio.athena_android.athmodules.courselive.activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

//课程详情展示
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every view field in this class is null until initView binds it.
     */
    private RelativeLayout course_details_back;   //返回
    private TextView course_details_money,        //标题显示栏
            course_details_share,                //分享
            course_details_limited;              //限时时间

    private ViewPager course_banner;  //轮播

    private LinearLayout indicator;  //轮播的圆点

    private TextView course_details_commion;        //原价(失效)(下划线)  /立即购买  /组队
    private TextView course_details_member_price;   //会员价格
    private TextView course_details_member_to;      //组队优惠价
    private TextView course_details_member_txt;    //会员价    VIP Prices
    private RelativeLayout course_details_member_rela;  //会员价也布局   是否显示布局为显示当有会员价

    private TextView course_member_price;   //$XXX(失效(看是否有数据))
    private LinearLayout course_member_price_linear;

    private TextView course_original_price;    //$XXX
    private LinearLayout course_original_price_linear;

    private TextView course_details_desc;   //课程描述

    private LinearLayout course_details_line;  //判断是否显示---划线

    private RelativeLayout course_details_attri_linear;//属性

    private RelativeLayout deposit_parent;

    private RelativeLayout despoit_parent_limit;

    private Button deposit_btn;

    private Button deposit_btn_rightnow;

    private Button course_details_bargain;//帮忙砍价--活动--限时购买--立即购买

    private TextView course_details_limite_tag;  //剩余--天--小时--分钟--秒

    private RelativeLayout details_limite_linear;

    private TextView limite_days; //天

    private TextView course_limite_days;  //天剩余

    private TextView limite_hours; //小时

    private TextView limite_mintues; //分钟

    private TextView despoit_limite_days; //天

    private TextView despoit_limite_hours; //小时

    private TextView despoit_limite_mintues; //分钟

    private TextView despoit_limite_mSecond; //秒

    private TextView despoit_tips;   //立即支付含邮费

    private TextView despoit_days;   //40天后付余款

    private ImageView course_details_service;//客服

    private TextView course_details_days; //课时

    private TextView course_details_valid; //已报讲数

    private TextView course_details_li; //老师

    private Button course_details_alone; //一对一

    private Button course_details_diately; //立即购买

    private HomeListView course_details_listview;  //推荐课程列表

    private TextView course_details_xians; //更多推荐课程--猜你喜欢布局

    private ViewPager details_viewpager;

    private TextView course_details_name; //标题

    private TextView course_details_price; //显示价格

    private TextView course_details_sales;//已卖出 数量

    private TextView course_details_onsaletime; //开始售卖时间

    private TextView course_details_offsaletime; //结束售卖时间

    private Button course_details_buy;//底部购买

    private TextView coor_class; //课程是否支持回放

    private TextView course_details_sale; //售卖百分比显示

    private LinearLayout course_details_sellings_line;//底部售卖进度条布局

    private TextView course_details_sellings;//已售卖百分比

    private TextView course_details_sellings_txt;//课程售罄 正在疯狂抢购中
    private TextView course_details_limiteds;//秒杀 限量    剩余限量显示

    /**
     * This is the one registration dialog, built in initView around course_details_dialog.
     */
    private AlertDialog alertDialog;
    /**
     * This comes from the detached course_dialog view, not from the activity layout.
     */
    TextView confirm;

    private NestedScrollView course_details_nest;  //滑动listview时 使标题显示

    private TextView course_details_selling;  //秒杀

    private TextView attr_line;  //价格横线

    private AppBarLayout app_bar_layout;

    //报名信息弹窗
    private RelativeLayout details_dialog_shut;
    /**
     * All fields from here through checkbox_reply are bound from course_details_dialog, so they
     * exist only inside alertDialog's view.
     */
    private EditText details_dialog_name;
    private EditText details_dialog_phone;
    private EditText details_dialog_card;
    private EditText details_dialog_ticket;
    private Button details_dialog_submit;
    private RadioButton details_dialog_male;
    private RadioButton details_dialog_female;
    private TextView details_dialog_ethnic;
    private EditText details_dialog_written;
    private TextView details_protoc_name;
    private TextView details_protoc_phone;
    private TextView details_protoc_card;
    private TextView details_protoc_ticket;
    private TextView details_protoc_written;
    private TextView details_protoc_post;
    private TextView details_protoc_subject;
    private TextView details_protoc_section;
    private TextView details_protoc_form;
    private TextView details_protoc_gender;
    private TextView details_protoc_ethnic;
    private TextView details_dialog_post;
    private TextView details_dialog_subject;
    private TextView details_dialog_section;
    private RelativeLayout details_dialog_show;
    private RelativeLayout details_post_show;
    private RelativeLayout details_subject_show;
    private RelativeLayout details_section_show;
    private NestedScrollView details_dialog_scrollview;
    private ListView details_dialog_listview;
    private ListView details_post_listview;
    private ListView details_subject_listview;
    private ListView details_section_listview;
    private LinearLayout details_dialog_linear1;
    private LinearLayout details_dialog_linear2;
    private LinearLayout details_dialog_linear3;
    private LinearLayout details_dialog_linear4;
    private LinearLayout details_dialog_linear5;
    private LinearLayout details_dialog_linear6;
    private LinearLayout details_dialog_linear7;
    private LinearLayout details_dialog_linear8;
    private LinearLayout details_dialog_linear9;
    private LinearLayout details_dialog_linear10;
    private LinearLayout details_dialog_linear11;
    private TextView details_name_required;
    private TextView details_phone_required;
    private TextView details_card_required;
    private TextView details_ticket_required;
    private TextView details_written_required;
    private TextView details_post_required;
    private TextView details_subject_required;
    private TextView details_section_required;
    private TextView details_form_required;
    private TextView details_ethnic_required;
    private TextView details_gender_required;
    private CheckBox checkbox_lecture;
    private CheckBox checkbox_trial;
    private CheckBox checkbox_micro;
    private CheckBox checkbox_reply;

    //赠品、优惠券
    private RelativeLayout coupon_rl;
    /**
     * coupon_ll comes from the activity layout, while cancle_gift and gift_rv are found in the
     * pop_gift view.
     */
    private LinearLayout coupon_ll;
    private TextView cancle_gift;
    private RecyclerView gift_rv;
    private TextView gift_detatil;

    List<String> checkList1 = new ArrayList<>();
    List<String> checkList2 = new ArrayList<>();
    List<String> checkList3 = new ArrayList<>();
    List<String> checkList4 = new ArrayList<>();
    /**
     * TreeMap keeps String keys in natural order, so iterating any of these maps yields sorted
     * keys, not insertion order. A null key makes put throw NullPointerException.
     */
    Map<String, String> attrMap1 = new TreeMap<>();
    Map<String, String> attrMap2 = new TreeMap<>();
    Map<String, String> attrMap3 = new TreeMap<>();
    Map<String, String> attrMap4 = new TreeMap<>();

    /**
     * These flags are strings with "0" as the default, so they must be compared with equals, not
     * ==.
     */
    private String isAttr = "0";//是否有属性折扣价
    private String vip_prices = "";
    private boolean start = false;
    private boolean isPop = true;
    private String is_protocol = "0";
    private String stop_pay = "0";
    private String is_attr_course = "0";

    /**
     * Binds the views of the activity layout and of three detached layouts (course_dialog,
     * course_details_dialog, pop_gift). It also builds the registration dialog and registers this
     * activity with EventBus.
     */
    @Override
    public void initView() {
        deposit_parent = (RelativeLayout) findViewById(R.id.deposit_parent);
        deposit_btn = (Button) findViewById(R.id.deposit_btn);
        deposit_btn_rightnow = (Button) findViewById(R.id.deposit_btn_rightnow);
        attr_line = (TextView) findViewById(R.id.attr_line);
        app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        match_buy_btn = (Button) findViewById(R.id.match_buy_btn);
        right_now_buy = (Button) findViewById(R.id.right_now_buy);
        match_btn_parent = (RelativeLayout) findViewById(R.id.match_btn_parent);
        deposit_parent = (RelativeLayout) findViewById(R.id.deposit_parent);
        course_banner = (ViewPager) findViewById(R.id.course_banner);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        course_details_commion = (TextView) findViewById(R.id.course_details_commion);
        course_details_member_to = (TextView) findViewById(R.id.course_details_member_to);
        course_details_member_price = (TextView) findViewById(R.id.course_details_member_price);
        course_details_member_txt = (TextView) findViewById(R.id.course_details_member_txt);
        course_details_member_rela = (RelativeLayout) findViewById(R.id.course_details_member_rela);
        course_member_price = (TextView) findViewById(R.id.course_member_price);
        course_member_price_linear = (LinearLayout) findViewById(R.id.course_member_price_linear);
        course_original_price = (TextView) findViewById(R.id.course_original_price);
        course_original_price_linear = (LinearLayout) findViewById(R.id.course_original_price_linear);
        course_details_attri_linear = (RelativeLayout) findViewById(R.id.course_details_attri_linear);
        course_details_desc = (TextView) findViewById(R.id.course_details_desc);
        course_details_line = (LinearLayout) findViewById(R.id.course_details_line);
        course_details_bargain = (Button) findViewById(R.id.course_details_bargain);
        course_details_limite_tag = (TextView) findViewById(R.id.course_details_limite_tag);
        details_limite_linear = (RelativeLayout) findViewById(R.id.details_limite_linear);
        limite_days = (TextView) findViewById(R.id.limite_days);
        course_limite_days = (TextView) findViewById(R.id.course_limite_days);
        limite_hours = (TextView) findViewById(R.id.limite_hours);
        limite_mintues = (TextView) findViewById(R.id.limite_mintues);
        limite_mSecond = (TextView) findViewById(R.id.limite_mSecond);
        despoit_parent_limit = (RelativeLayout) findViewById(R.id.despoit_parent_limit);
        despoit_limite_days = (TextView) findViewById(R.id.despoit_limite_days);
        despoit_limite_hours = (TextView) findViewById(R.id.despoit_limite_hours);
        despoit_limite_mintues = (TextView) findViewById(R.id.despoit_limite_mintues);
        despoit_limite_mSecond = (TextView) findViewById(R.id.despoit_limite_mSecond);
        despoit_tips = (TextView) findViewById(R.id.despoit_tips);
        despoit_days = (TextView) findViewById(R.id.despoit_days);
        course_details_service = (ImageView) findViewById(R.id.course_details_service);
        model_detail_time = (LinearLayout) findViewById(R.id.model_detail_time);
        tag_ll = (LinearLayout) findViewById(R.id.tag_ll);
        times_days = (TextView) findViewById(R.id.times_days);
        times_hours = (TextView) findViewById(R.id.times_hours);
        times_mintues = (TextView) findViewById(R.id.times_mintues);
        times_mSecond = (TextView) findViewById(R.id.times_mSecond);
        course_details_days = (TextView) findViewById(R.id.course_details_days);
        course_details_valid = (TextView) findViewById(R.id.course_details_valid);
        course_details_li = (TextView) findViewById(R.id.course_details_li);
        course_details_alone = (Button) findViewById(R.id.course_details_alone);
        course_details_diately = (Button) findViewById(R.id.course_details_diately);
        course_details_listview = (HomeListView) findViewById(R.id.course_details_listview);
        course_details_xians = (TextView) findViewById(R.id.course_details_xians);
        // The field name and the view id differ here, so search by course_details_Tablayout when
        // tracing the layout.
        tabLayout = (XTabLayout) findViewById(R.id.course_details_Tablayout);
        // The id is course_details_viewpager, not details_viewpager.
        details_viewpager = (ViewPager) findViewById(R.id.course_details_viewpager);
        course_details_name = (TextView) findViewById(R.id.course_details_name);
        course_details_price = (TextView) findViewById(R.id.course_details_price);
        course_details_sales = (TextView) findViewById(R.id.course_details_sales);
        course_details_onsaletime = (TextView) findViewById(R.id.course_details_onsaletime);
        course_details_offsaletime = (TextView) findViewById(R.id.course_details_offsaletime);
        course_details_buy = (Button) findViewById(R.id.course_details_buy);
        coor_class = (TextView) findViewById(R.id.coor_class);
        course_details_nest = (NestedScrollView) findViewById(R.id.course_details_nest);
        course_details_money = (TextView) findViewById(R.id.course_details_money);
        course_details_back = (RelativeLayout) findViewById(R.id.course_details_back);
        course_details_share = (TextView) findViewById(R.id.course_details_share);
        course_details_limited = (TextView) findViewById(R.id.course_details_limited);
        course_details_selling = (TextView) findViewById(R.id.course_details_selling);
        // Like the form layout, this view is inflated without a parent. confirm and remove belong
        // to this detached view, not to the activity content.
        view = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.course_dialog, null);
        confirm = (TextView) view.findViewById(R.id.tui_confirm);
        remove = (TextView) view.findViewById(R.id.tui_remove);
        course_details_sale = (TextView) findViewById(R.id.course_details_sale);
        course_details_sellings_line = (LinearLayout) findViewById(R.id.course_details_sellings_line);
        course_details_sellings = (TextView) findViewById(R.id.course_details_sellings);
        course_details_sellings_txt = (TextView) findViewById(R.id.course_details_sellings_txt);
        course_details_limiteds = (TextView) findViewById(R.id.course_details_limiteds);
        // The registration here is not guarded, and EventBus throws if the same subscriber is
        // registered twice, so initView must run only once per activity instance. The default bus
        // also keeps this activity reachable until it is unregistered.
        EventBus.getDefault().register(this);

        // This layout is inflated with no parent and is not part of the activity content. Every
        // registration form view below has to be found through dialogView, because the activity's
        // own findViewById returns null for them.
        View dialogView = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.course_details_dialog, null);
        details_dialog_shut = dialogView.findViewById(R.id.details_dialog_shut);
        details_dialog_name = dialogView.findViewById(R.id.details_dialog_name);
        details_dialog_phone = dialogView.findViewById(R.id.details_dialog_phone);
        details_dialog_card = dialogView.findViewById(R.id.details_dialog_card);
        details_dialog_ticket = dialogView.findViewById(R.id.details_dialog_ticket);
        details_dialog_submit = dialogView.findViewById(R.id.details_dialog_submit);
        details_dialog_male = dialogView.findViewById(R.id.details_dialog_male);
        details_dialog_female = dialogView.findViewById(R.id.details_dialog_female);
        details_dialog_ethnic = dialogView.findViewById(R.id.details_dialog_ethnic);
        details_dialog_written = dialogView.findViewById(R.id.details_dialog_written);
        details_protoc_name = dialogView.findViewById(R.id.details_protoc_name);
        details_protoc_phone = dialogView.findViewById(R.id.details_protoc_phone);
        details_protoc_card = dialogView.findViewById(R.id.details_protoc_card);
        details_protoc_ticket = dialogView.findViewById(R.id.details_protoc_ticket);
        details_protoc_written = dialogView.findViewById(R.id.details_protoc_written);
        details_protoc_post = dialogView.findViewById(R.id.details_protoc_post);
        details_protoc_subject = dialogView.findViewById(R.id.details_protoc_subject);
        details_protoc_section = dialogView.findViewById(R.id.details_protoc_section);
        details_protoc_form = dialogView.findViewById(R.id.details_protoc_form);
        details_protoc_gender = dialogView.findViewById(R.id.details_protoc_gender);
        details_protoc_ethnic = dialogView.findViewById(R.id.details_protoc_ethnic);
        details_dialog_post = dialogView.findViewById(R.id.details_dialog_post);
        details_dialog_subject = dialogView.findViewById(R.id.details_dialog_subject);
        details_dialog_section = dialogView.findViewById(R.id.details_dialog_section);
        details_dialog_show = dialogView.findViewById(R.id.details_dialog_show);
        details_post_show = dialogView.findViewById(R.id.details_post_show);
        details_subject_show = dialogView.findViewById(R.id.details_subject_show);
        details_section_show = dialogView.findViewById(R.id.details_section_show);
        details_dialog_scrollview = dialogView.findViewById(R.id.details_dialog_scrollview);
        details_dialog_listview = dialogView.findViewById(R.id.details_dialog_listview);
        details_post_listview = dialogView.findViewById(R.id.details_post_listview);
        details_subject_listview = dialogView.findViewById(R.id.details_subject_listview);
        details_section_listview = dialogView.findViewById(R.id.details_section_listview);
        details_dialog_linear1 = dialogView.findViewById(R.id.details_dialog_linear1);
        details_dialog_linear2 = dialogView.findViewById(R.id.details_dialog_linear2);
        details_dialog_linear3 = dialogView.findViewById(R.id.details_dialog_linear3);
        details_dialog_linear4 = dialogView.findViewById(R.id.details_dialog_linear4);
        details_dialog_linear5 = dialogView.findViewById(R.id.details_dialog_linear5);
        details_dialog_linear6 = dialogView.findViewById(R.id.details_dialog_linear6);
        details_dialog_linear7 = dialogView.findViewById(R.id.details_dialog_linear7);
        details_dialog_linear8 = dialogView.findViewById(R.id.details_dialog_linear8);
        details_dialog_linear9 = dialogView.findViewById(R.id.details_dialog_linear9);
        details_dialog_linear10 = dialogView.findViewById(R.id.details_dialog_linear10);
        details_dialog_linear11 = dialogView.findViewById(R.id.details_dialog_linear11);

        details_name_required = dialogView.findViewById(R.id.details_name_required);
        details_phone_required = dialogView.findViewById(R.id.details_phone_required);
        details_card_required = dialogView.findViewById(R.id.details_card_required);
        details_ticket_required = dialogView.findViewById(R.id.details_ticket_required);
        details_written_required = dialogView.findViewById(R.id.details_written_required);
        details_post_required = dialogView.findViewById(R.id.details_post_required);
        details_subject_required = dialogView.findViewById(R.id.details_subject_required);
        details_section_required = dialogView.findViewById(R.id.details_section_required);
        details_form_required = dialogView.findViewById(R.id.details_form_required);
        details_ethnic_required = dialogView.findViewById(R.id.details_ethnic_required);
        details_gender_required = dialogView.findViewById(R.id.details_gender_required);

        checkbox_lecture = dialogView.findViewById(R.id.checkbox_lecture);
        checkbox_trial = dialogView.findViewById(R.id.checkbox_trial);
        checkbox_micro = dialogView.findViewById(R.id.checkbox_micro);
        checkbox_reply = dialogView.findViewById(R.id.checkbox_reply);

        PhoneInfo.setHint("请填写姓名" , details_dialog_name);
        PhoneInfo.setHint("请输入手机号码" , details_dialog_phone);
        PhoneInfo.setHint("请输入身份证号" , details_dialog_card);
        PhoneInfo.setHint("请输入准考证号" , details_dialog_ticket);

        // The dialog is built once and wraps the single dialogView, so the same form view and its
        // input back every showing of alertDialog.
        alertDialog = new AlertDialog.Builder(CourseDetalisActivity.this).setView(dialogView).create();
        // A BitmapDrawable with no bitmap draws nothing, so only dialogView's own background is
        // visible around the form.
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable()); //使背景透明
        // A tap outside the dialog dismisses it, but the form view and whatever was typed stay
        // with alertDialog.
        alertDialog.setCanceledOnTouchOutside(true);

        attr_tips = (TextView) findViewById(R.id.attr_tips);

        gift_rl = (RelativeLayout) findViewById(R.id.gift_rl);
        coupon_rl = (RelativeLayout) findViewById(R.id.coupon_rl);
        course_detatil_gift = (LinearLayout) findViewById(R.id.course_detatil_gift);
        coupon_detatil_tv = (TextView) findViewById(R.id.coupon_detatil_tv);
        gift_ll = (LinearLayout) findViewById(R.id.gift_ll);

        coupon_ll = (LinearLayout) findViewById(R.id.coupon_ll);

        // The popup content is also detached, so its views are found through popGift.
        // gift_detatil, a few lines below, is looked up in the activity layout instead.
        popGift = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.pop_gift, null);
        popu_delet = (TextView) popGift.findViewById(R.id.popu_delet);
        cancle_gift = (TextView) popGift.findViewById(R.id.cancle_gift);
        null_gift = (TextView) popGift.findViewById(R.id.null_gift);
        gift_rv = (RecyclerView) popGift.findViewById(R.id.gift_rv);
        gift_detatil = (TextView) findViewById(R.id.gift_detatil);
        popupwindow_gift_count = (TextView) popGift.findViewById(R.id.popupwindow_gift_count);

        match_buy_parent = (LinearLayout) findViewById(R.id.match_buy_parent);
        // The id is match_rv, not match_buy_index_rv.
        match_buy_index_rv = (RecyclerView) findViewById(R.id.match_rv);
        match_buy_choose = (TextView) findViewById(R.id.match_buy_choose);
        tips = (TextView) findViewById(R.id.tips);

        course_head_pic = (ImageView) findViewById(R.id.course_head_pic);
        // The id is play_video.
        head_play_video = (JZVideoPlayerStandard) findViewById(R.id.play_video);
        // The id is pic_head. The header is then hidden in code, whatever visibility the layout
        // gives it.
        pic_head_parent = (RelativeLayout) findViewById(R.id.pic_head);
        pic_head_parent.setVisibility(View.GONE);

        // This is called after every lookup above, so any of these fields it reads are already
        // set. Moving a lookup below this call would leave that field null inside it.
        initMakeUpBuy();
    }

    /**
     * These fields are declared after initView but assigned inside it; where they are declared has
     * no effect on that.
     */
    private TextView attr_tips;
    private RelativeLayout gift_rl;
    private LinearLayout course_detatil_gift;
    private TextView coupon_detatil_tv;
    private LinearLayout gift_ll;

    private ImageView course_head_pic;
    private JZVideoPlayerStandard head_play_video;
}

package com.aldalio.athena_android.athmodules.courselive.activity;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.adapter.EthnicAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.GiftAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchUpElvBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.PostAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SealingAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SectionAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SubjectAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.AttrBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.BargainBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.EthnicBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.GifBean;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athmodules.courselive.beans.SealingBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.ClassScheduleFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluationFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.IntroductionFragment;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

/**
 * Course detail screen. It holds the views and state for the banner, purchase, bargain, gift and
 * bundle popups and the registration form dialog. It also handles its own clicks, and two
 * main-thread handlers redraw the countdown labels on each tick.
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";
    private CourseDetalisActivity context;
    private AppBarLayout app_bar_layout;
    private RelativeLayout course_details_back;//返回键
    private Button course_details_buy;//立即购买
    private NestedScrollView course_details_nest;
    private TextView course_details_name;//标题
    private LinearLayout tag_ll;
    private TextView course_details_money;//左下角价格
    private Button course_details_diately;//立即学习
    private Button course_details_bargain;//帮他砍价
    private Button course_details_alone;//独自学习
    private XTabLayout tabLayout;
    private ViewPager details_viewpager;
    private LiveFragmentPagerAdapter adapter;//viewpager适配器
    private List<Fragment> mFragmentTab;//存viewpager的Fragments
    private TextView course_details_valid;//有限学习时长
    private TextView course_details_onsaletime;//开售时间
    private TextView course_details_offsaletime;//闭售时间
    private TextView discount_desc;//优惠文案
    private IntroductionFragment certificate;
    private CourseOutFragment courseOutFragment;
    private EvaluationFragment cause;
    private EvaluateFragment evaluateFragment;
    private ClassScheduleFragment recruitment;
    /**
     * Static, so the value is shared by every instance of this activity. It stays set after the
     * screen closes until something overwrites it.
     */
    public static CourseInfoBeans courseInfoBeans;

    String bargain_id;//砍价单id
    BargainBeans bargainBeans;

    private TextView course_details_share;//分享按钮
    //轮播图
    private ViewPager course_banner;
    private List<String> bannerList;
    private ArrayList<View> bannerView;
    private RelativeLayout linearLayout;
    private TextView course_details_desc;
    /**
     * Static and shared across instances like courseInfoBeans. It starts at 0 and keeps its last
     * value between screens.
     */
    public static int justlook = 0;
    private String lecture_id, trial_id, micro_id, reply_id;//课程类型
    private String id;
    private String type;
    private CourseBeans courseDetailBeans;//课程详情参数bean类
    private CourseBeans courseAttrPayBeans;//支付页参数bean类
    private LinearLayout indicator;//轮播图下面的点
    private TextView coor_class;//课程分类
    private TextView course_details_sales;//课程销量
    private TextView course_details_li;
    private TextView course_details_limited;//剩余课程名额
    private TextView course_details_sale;//销量
    private TextView course_details_xians;//课程限制
    private TextView course_details_commion;
    private HomeListView course_details_listview;
    private CheckBox checkbox_trial, checkbox_lecture, checkbox_reply, checkbox_micro;//课程类型
    private List<String> titlelist;
    private TextView course_details_limiteds;//剩余课程
    private TextView course_details_sellings, course_details_sellings_txt;//往期回顾
    private RelativeLayout course_details_attri_linear;//点击规格
    private TextView course_details_price;//现售价
    private Button choose_btn;//选择规格
    private int switch_flag;//控制购买是否可点
    private ImageView course_details_headimg;//头像
    private ImageView course_head_pic;
    private JZVideoPlayerStandard head_play_video;
    private TextView course_details_member_price;//原来售价
    private TextView course_details_member_to;
    private ImageView course_details_service;//客服
    private RelativeLayout course_details_member_rela;//会员价格布局
    private TextView course_details_member_txt;//原来的原价显示
    private LinearLayout course_detatil_gift;//查看赠品
    private TextView course_details_selling;//现售价
    private ExpandableListView makeup_buy_detatil_elv;

    public PopupWindow popupWindow; //商品属性弹框
    private PopupWindow attrPopup;
    private View popGift;//赠品弹框
    private PopupWindow gift_pop;//赠品的PopWindow
    private RecyclerView gift_rv;//赠品弹框中的列表
    private ArrayList<GifBean.DataBean.ListBean> gitList;//赠品的数据源
    private TextView popupwindow_gift_count, gift_detatil, cancle_gift;
    private TextView null_gift;
    private RelativeLayout gift_rl;
    private LinearLayout gift_ll;
    private TextView delete_tag, pop_price, tips;
    private TextView popu_delet;

    private int gift_count;

    private String attrPrice;//已选规格的现售价
    private String bargains;//砍价返回的现售价
    private AttrBeans attrBean, attrBean2, attrBean3, attrBean4;
    private TextView pop_tips;
    private TextView pop_money_desc;
    private String delivery_type;
    private String vip_series_cid;//配置vip的cid
    private ImageView delete_gift;//商品属性弹框取消键
    private TextView attr_line;//商品属性弹框----分割线
    private String try_study;
    private String save_id;
    private String invite_code;//邀请码
    private String invite_codes;
    private String invite_price;
    private String protocol_dict;//购买协议内容

    private AlertDialog alertDialog;//购买弹框
    private TextView course_details_limite_tag;
    /**
     * These form values start as empty strings rather than null, so they can be concatenated or
     * compared before the user fills in the form.
     */
    private String gender = "";
    private String ethnic_id = "";
    private String post_id = "";
    private String subject_id = "";
    private String section_id = "";
    private String form_id = "";


    private AlertDialog dargain;//砍价弹框
    TextView confirm;
    TextView remove;
    private Button deposit_btn;//预约好关闭按键
    private RelativeLayout deposit_parent;//弹框背景
    private Button deposit_btn_rightnow;//立即预约
    private TextView despoit_tips;
    View view;

    private RelativeLayout match_btn_parent;//包含加入购物车或者立即购买的按钮的布局
    private TextView match_buy_choose;
    private Button match_buy_btn, makeup_btn, right_now_buy;
    private TextView makeup_car_count, makeup_tips, pop_car_makeup_price;
    private RelativeLayout makeup_parent, makeup_rl;//加入购物车
    private RelativeLayout pic_head_parent;//头像布局视图
    private LinearLayout coupon_ll;
    private TextView current_course, current_course_price;
    /**
     * Built with the no-argument constructor during field initialization, so it binds to the
     * looper of the thread that constructs the activity. That is the main thread, which is what
     * lets handleMessage update views directly. The anonymous class keeps a reference to this
     * activity while any of its messages are queued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6://加载时间
                    //如果剩下的时间全是0,那么停止计时器
                    if (day == 0 && hour == 0 && min == 0 && mSecond == 0) {
                        times_days.setText("0");
                        times_hours.setText("0");
                        times_mintues.setText("0");
                        times_mSecond.setText("0");
                        stop();
                    } else {
                        //如果剩下的天数等于0,设置View的不可见
                        if (day == 0) {
                            times_days.setVisibility(View.GONE);
                            course_details_days.setVisibility(View.GONE);
                        } else {
                            times_days.setText(day + "");
                        }
                        //如果剩下的小时数不大于9,那么前面就默认补上0
                        if (hour > 9) {
                            times_hours.setText(hour + "");
                        } else {
                            times_hours.setText("0" + hour);
                        }
                        if (min > 9) {
                            times_mintues.setText(min + "");
                        } else {
                            times_mintues.setText("0" + min);
                        }
                        if (mSecond > 9) {
                            times_mSecond.setText(mSecond + "");
                        } else {
                            times_mSecond.setText("0" + mSecond);
                        }
                        // Reached only from the non-zero branch. The all-zero branch calls stop()
                        // instead.
                        computeTime();
                    }
                    break;
            }
            // The base Handler.handleMessage is still called after the switch, so message codes
            // other than 6 and 7 fall through to it.
            super.handleMessage(msg);
        }
    };
    //6:限时倒计时  7:预约限时倒计时
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    if (days == 0 && hours == 0 && mins == 0 && mSeconds == 0) {
                        limite_days.setText("0");
                        limite_hours.setText("0");
                        limite_mintues.setText("0");
                        limite_mSecond.setText("0");
                        limiteStop();
                    } else {
                        if (days == 0) {
                            limite_days.setVisibility(View.GONE);
                            course_limite_days.setVisibility(View.GONE);
                        } else {
                            // The day views are re-shown on any tick with days left, so hiding
                            // them at zero days is not permanent.
                            course_limite_days.setVisibility(View.VISIBLE);
                            limite_days.setVisibility(View.VISIBLE);
                            limite_days.setText(days + "");
                        }
                        if (hours > 9) {
                            limite_hours.setText(hours + "");
                        } else {
                            limite_hours.setText("0" + hours);
                        }
                        if (mins > 9) {
                            limite_mintues.setText(mins + "");
                        } else {
                            limite_mintues.setText("0" + mins);
                        }
                        if (mSeconds > 9) {
                            limite_mSecond.setText(mSeconds + "");
                        } else {
                            limite_mSecond.setText("0" + mSeconds);
                        }
                        limiteTime();
                    }
                    break;
                case 7:
                    // Reads the same shared fields as message 6, so this countdown ends exactly
                    // when those four values all reach zero.
                    if (days == 0 && hours == 0 && mins == 0 && mSeconds == 0) {
                        despoit_limite_days.setText("0");
                        despoit_limite_hours.setText("0");
                        despoit_limite_mintues.setText("0");
                        despoit_limite_mSecond.setText("0");
                        despoitlimiteStop();
                    } else {
                        if (days == 0) {
                            despoit_days.setVisibility(View.GONE);
                            despoit_limite_days.setVisibility(View.GONE);
                        } else {
                            despoit_limite_days.setVisibility(View.VISIBLE);
                            despoit_days.setVisibility(View.VISIBLE);
                            despoit_limite_days.setText(days + "");
                        }
                        if (hours > 9) {
                            despoit_limite_hours.setText(hours + "");
                        } else {
                            despoit_limite_hours.setText("0" + hours);
                        }
                        if (mins > 9) {
                            despoit_limite_mintues.setText(mins + "");
                        } else {
                            despoit_limite_mintues.setText("0" + mins);
                        }
                        if (mSeconds > 9) {
                            despoit_limite_mSecond.setText(mSeconds + "");
                        } else {
                            despoit_limite_mSecond.setText("0" + mSeconds);
                        }
                        // Like message 6, this branch continues with limiteTime(). Only the stop
                        // path differs: it calls despoitlimiteStop() rather than limiteStop().
                        limiteTime();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * The handlers read these at message time. Java zeroes them before any initializer runs, so a
     * tick that arrives before they are set counts as an expired countdown and goes to the stop
     * path.
     */
    private long day, hour, min, mSecond;//倒计时的天时分秒
    private long days, hours, mins, mSeconds;//限时倒计时的天时分秒
    private LinearLayout model_detail_time;
    private TextView times_days, times_hours, times_mintues, times_mSecond;//天时分秒
    private TextView course_details_days;
    private TextView limite_days, limite_hours, limite_mintues, limite_mSecond;
    private TextView course_limite_days;
    private TextView despoit_days;
    private TextView despoit_limite_days, despoit_limite_hours, despoit_limite_mintues, despoit_limite_mSecond;
    private DialogUtils dialogUtils;

    private GiftAdapter giftAdapter;//赠品适配器
    private Timer timer;
    private Timer timers;
    private Runnable runnable;

    private TextView attr_tips;

    private RecyclerView match_buy_index_rv, match_buy_detatil_rv;
    private ExpandableListView match_buy_detatil_elv;//课包弹窗中的ExpandableListView
    private MatchUpElvBuyAdapter matchElvBuyAdapter;
    private View match_buy_view;//课包弹窗视图
    private PopupWindow match_buy_pop;//课包弹窗
    private LianBaoBean lianBaoBean;
    private String lianbao_discount_money;
    private List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_list;
    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeupList;
    private ArrayList<String> group_list;
    private ArrayList<String> makeup_group_list;
    private List<List<LianBaoBean.DataBean.InfoBean.CourseListBean>> makeup_child_list;
    private TextView pop_makeup_car_count, pop_list_makeup_price, pop_list_price, pop_car_price, pop_match_price;
    private boolean notPop = false;
    private LinearLayout match_buy_parent;

    private RelativeLayout details_limite_linear;
    private LinearLayout course_details_line, course_details_sellings_line;
    private RelativeLayout coupon_rl, despoit_parent_limit;
    private TextView coupon_detatil_tv;//优惠券说明

    private List<SealingBeans.DataBean.ConfigBean> mList;

    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;
    private ArrayList<ArrayList<DaGouCourseBeans.DataBean.ListBean>> child_list;//数据源
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> dagou_list;//数据源
    private RelativeLayout dagou_back;

    private String bargain_price;

    private TextView course_original_price, course_member_price;
    private LinearLayout course_original_price_linear, course_member_price_linear;

    private NestedScrollView details_dialog_scrollview;
    private TextView details_dialog_section, details_dialog_post, details_dialog_subject, details_dialog_ethnic;
    private EditText details_dialog_written, details_dialog_card, details_dialog_ticket, details_dialog_name, details_dialog_phone;
    private LinearLayout details_dialog_linear1, details_dialog_linear2, details_dialog_linear3, details_dialog_linear4,
            details_dialog_linear5, details_dialog_linear6, details_dialog_linear7, details_dialog_linear8, details_dialog_linear9,
            details_dialog_linear10, details_dialog_linear11;
    private ListView details_post_listview, details_section_listview, details_subject_listview;
    private RelativeLayout details_post_show, details_section_show, details_subject_show, details_dialog_shut;
    private RelativeLayout details_dialog_show;
    private RadioButton details_dialog_male, details_dialog_female;
    private Button details_dialog_submit;//提交按钮
    private ListView details_dialog_listview;

    private EthnicAdapter ethnicAdapter;
    private PostAdapter postAdapter;
    private SubjectAdapter subjectAdapter;
    private SectionAdapter sectionAdapter;
    private SealingAdapter sealingAdapter;
    private List<EthnicBeans.NationalityBean> ethnicList;
    private List<String> postList;
    private List<String> subjectList;
    private List<String> sectionList;
    private List<String> postIdList;//post的id列表
    private List<String> subIdList;
    private List<String> secIdList;
    private List<SealingBeans.DataBean.GroupsBean> groupsBeanList;
    private Map<String, String> ethnicMap = new HashMap<>();
    private Map<String, String> postMap = new HashMap<>();
    private Map<String, String> subjectMap = new HashMap<>();
    private Map<String, String> sectionMap = new HashMap<>();
    /**
     * Unlike the HashMaps above, a TreeMap iterates in ascending key order, so the submitted
     * entries come out sorted by key whatever the insertion order. Putting a duplicate key
     * replaces the earlier value.
     */
    private Map<String, String> interMap = new TreeMap<>();//要提交的数据的map
    private SPUtils spUtils;
    /**
     * Each value is a single bit (128 = 1 << 7, 2048 = 1 << 11). Both can be held in one flag word
     * and checked independently with a bitwise AND.
     */
    private int INCLASS_FLAG_OPEN_DAGOU = 128;//大钩
    private int INCLASS_FLAG_OPEN_LIANBAO = 2048;//连报

    private TextView details_protoc_name, details_protoc_gender, details_protoc_phone, details_protoc_card,//显示隐藏
            details_protoc_ethnic, details_protoc_post, details_protoc_subject, details_protoc_section,
            details_protoc_written, details_protoc_ticket, details_protoc_form;
    private TextView details_name_required, details_gender_required, details_phone_required, details_card_required,
            details_ethnic_required, details_post_required, details_subject_required, details_section_required,
            details_written_required, details_ticket_required, details_form_required;

    private TextView details_attr_pay;//商品属性,立即购买
    ArrayList<String> attrList = new ArrayList<>();
    /**
     * These start as the string "0" rather than null, so reading them before any specification is
     * chosen yields "0" instead of null.
     */
    String attr1 = "0", attr2 = "0", attr3 = "0", attr4 = "0";//规格
    /**
     * Same as above: the display texts start as "0", never null.
     */
    String attr1Txt = "0", attr2Txt = "0", attr3Txt = "0", attr4Txt = "0";//规格的文字
    private TextView details_attr_title;
    private TextView details_attr_price;

    /**
     * Static and shared across instances. It starts as the string "0" and keeps whatever value was
     * last assigned.
     */
    public static String is_deposit = "0";

}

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
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import java.util.Collection;
import java.util.LinkedHashMap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Paint;
import android.text.Html;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseProBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.athmodules.courselive.beans.MyGroupBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyGroupBuyBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.UserDepositInfo;
import android.support.design.widget.CoordinatorLayout;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Identity;
import java.util.TimerTask;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;
import com.aldalio.athena_android.athmodules.home.activity.H5UrlActivity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.UnusedActivity;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athmodules.courselive.adapter.MakeUpAdapter;
import android.app.ActionBar;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.MatchElvBuyAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.ProtocolEvent;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athtools.utils.PopUtils;
import android.util.TypedValue;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import java.util.Iterator;
import com.aldalio.athena_android.athmodules.courselive.beans.CheckBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseAttrSaveBean;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athmodules.courselive.beans.Protocbeans;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";
    /**
     * Set to this in initData and used where an anonymous listener or popup needs the activity as
     * a Context, for example the deposit toast and the lianbao popups.
     */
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
    /**
     * Built once in courseDetails from mFragmentTab and titlelist; the two lists are filled side
     * by side, so index i of one must match index i of the other or tabs would show the wrong page
     * under a title.
     */
    private LiveFragmentPagerAdapter adapter;//viewpager适配器
    /**
     * Holds the pages in tab order: introduction, schedule, the optional outline, teacher page
     * (cause) and evaluation; checkAttrConf and getAttrCourseInfo later push a new course id into
     * the same fragment instances.
     */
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
     * Static and public, so every instance of this screen shares it, and so can other classes.
     * getCourseInfo and getMyCourseInfo fill it; the bought-course paths of jumpPay and the
     * single-buy button read its delivery code and notices, so they need that response to have
     * arrived first.
     */
    public static CourseInfoBeans courseInfoBeans;

    /**
     * Filled by initiatebargain from a successful bargain response, together with bargainBeans,
     * which that method then uses for the share texts passed to BargainActivity.
     */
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
     * Loaded from SPUtils in initData. While it equals 1, each purchase-like click (buy, bargain,
     * group, coupon, gift) calls land() instead of its normal action.
     */
    public static int justlook = 0;
    /**
     * Each holds the id of a checked interview-form checkbox ("1" to "4") or the text "null" once
     * unchecked; before any click they are Java null, and string concatenation in the submit
     * handler turns both cases into "null", so both are stripped the same way.
     */
    private String lecture_id, trial_id, micro_id, reply_id;//课程类型
    /**
     * Current course id, used by almost every request. It starts as the intent extra, but
     * getAttrCourseInfo replaces it with the chosen variant's course_id and checkAttrConf resets
     * it to the base course_id, so later coupon, gift and purchase requests follow the selection.
     */
    private String id;
    private String type;
    /**
     * Parsed course-details response for the base course; most methods read it without a null
     * check, so they rely on courseDetails having succeeded first.
     */
    private CourseBeans courseDetailBeans;//课程详情参数bean类
    /**
     * Parsed response for the currently chosen attribute variant; it stays null until an attribute
     * combination is fetched, and setProtocol, showMakeUpPop and setDiscountMoney use its presence
     * to decide which course to price and name.
     */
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
    /**
     * Bit set from the latest course response; getMakeUpCourseList compares it with
     * INCLASS_FLAG_OPEN_LIANBAO after its own response arrives, so it sees whatever value the most
     * recent course or variant response stored (0 before any).
     */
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

    /**
     * Recreated on every onClick call from the share layout, but only shown for the share button;
     * the share item listeners dismiss this field.
     */
    public PopupWindow popupWindow; //商品属性弹框
    private PopupWindow attrPopup;
    private View popGift;//赠品弹框
    private PopupWindow gift_pop;//赠品的PopWindow
    private RecyclerView gift_rv;//赠品弹框中的列表
    /**
     * Backing list of giftAdapter; getGift clears and refills it in place so the adapter keeps
     * pointing at the same list.
     */
    private ArrayList<GifBean.DataBean.ListBean> gitList;//赠品的数据源
    private TextView popupwindow_gift_count, gift_detatil, cancle_gift;
    private TextView null_gift;
    private RelativeLayout gift_rl;
    private LinearLayout gift_ll;
    private TextView delete_tag, pop_price, tips;
    private TextView popu_delet;

    private int gift_count;

    /**
     * Raw price of the chosen variant, set in setCourseDetalis; setPopData compares it with "0" to
     * label the attribute button as free instead of pay.
     */
    private String attrPrice;//已选规格的现售价
    /**
     * Raw JSON of the last course-details response, forwarded unchanged to BargainActivity under
     * the "bargain" extra.
     */
    private String bargains;//砍价返回的现售价
    /**
     * Parsed attribute groups "1" to "4" from app_attr_confs; each stays null when that group is
     * absent, and the status-201 branch of the attribute pay button reads them to name the missing
     * choice.
     */
    private AttrBeans attrBean, attrBean2, attrBean3, attrBean4;
    private TextView pop_tips;
    private TextView pop_money_desc;
    private String delivery_type;
    private String vip_series_cid;//配置vip的cid
    private ImageView delete_gift;//商品属性弹框取消键
    private TextView attr_line;//商品属性弹框----分割线
    private String try_study;
    /**
     * Copy of the intent id that, unlike id, is never reassigned; recoveCourse and saveEchoAttr
     * use it as the key in APP.coursr_attr_list so saved attribute choices belong to the page the
     * user opened.
     */
    private String save_id;
    private String invite_code;//邀请码
    private String invite_codes;
    private String invite_price;
    /**
     * JSON array string describing the protocol form; status(), name() and sub() read entries by
     * index 0 to 10 (name, phone, ID card, ticket, written score, post, subject, section, form,
     * ethnic, gender).
     */
    private String protocol_dict;//购买协议内容

    private AlertDialog alertDialog;//购买弹框
    private TextView course_details_limite_tag;
    /**
     * These hold the protocol form values sent by agreeProtocolV2; they stay empty until the user
     * picks an item or getSubject prefills them from saved data.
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
     * Created while the activity is constructed, so it is bound to the main thread's Looper;
     * RequestTimerTask posts to it from the Timer thread, which is why UI updates for the pre-sale
     * countdown happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick first renders the current day/hour/min/second values and then calls
                // computeTime to step them down by one second for the next tick, so the shown
                // value is always the one computed on the previous tick.
                case 6://加载时间
                    //如果剩下的时间全是0,那么停止计时器
                    if (day == 0 && hour == 0 && min == 0 && mSecond == 0) {
                        times_days.setText("0");
                        times_hours.setText("0");
                        times_mintues.setText("0");
                        times_mSecond.setText("0");
                        // stop() cancels the Timer, hides the countdown row and switches the buy
                        // button back to its enabled state.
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
                        // Decrements the shared fields after rendering; when they all reach 0, the
                        // next tick takes the stop branch above.
                        computeTime();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    //6:限时倒计时  7:预约限时倒计时
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases read the same days/hours/mins/mSeconds fields, which limited and
            // despoitlimited each overwrite, so only the countdown started last is shown
            // correctly.
            switch (msg.what) {
                case 6:
                    if (days == 0 && hours == 0 && mins == 0 && mSeconds == 0) {
                        limite_days.setText("0");
                        limite_hours.setText("0");
                        limite_mintues.setText("0");
                        limite_mSecond.setText("0");
                        limiteStop();
                    } else {
                        // Unlike handler, this branch also makes the day views visible again when
                        // days is positive, so a countdown started after an earlier one hid them
                        // shows days again.
                        if (days == 0) {
                            limite_days.setVisibility(View.GONE);
                            course_limite_days.setVisibility(View.GONE);
                        } else {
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
                        // Steps the shared fields one second down after rendering, the same
                        // render-then-decrement order as in handler.
                        limiteTime();
                    }
                    break;
                // Deposit countdown for despoitEvent; it renders into the despoit_* views but
                // steps the same fields through limiteTime, because despoitlimited stored its
                // values in days/hours/mins/mSeconds.
                case 7:
                    if (days == 0 && hours == 0 && mins == 0 && mSeconds == 0) {
                        despoit_limite_days.setText("0");
                        despoit_limite_hours.setText("0");
                        despoit_limite_mintues.setText("0");
                        despoit_limite_mSecond.setText("0");
                        // Hides the deposit countdown row and clears every queued message and
                        // callback of handlers, which also stops the re-posting Runnable.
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
                        limiteTime();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Set by startSelling from the time left until sale opens; computeTime counts them down once
     * per Timer tick.
     */
    private long day, hour, min, mSecond;//倒计时的天时分秒
    /**
     * Set by limited or despoitlimited from the time left until their end time and counted down by
     * limiteTime on each handlers tick.
     */
    private long days, hours, mins, mSeconds;//限时倒计时的天时分秒
    private LinearLayout model_detail_time;
    private TextView times_days, times_hours, times_mintues, times_mSecond;//天时分秒
    private TextView course_details_days;
    private TextView limite_days, limite_hours, limite_mintues, limite_mSecond;
    private TextView course_limite_days;
    private TextView despoit_days;
    private TextView despoit_limite_days, despoit_limite_hours, despoit_limite_mintues, despoit_limite_mSecond;
    /**
     * Loading dialog shown at the start of initData and by checkAttrConf; it is dismissed when
     * course details arrive or fail, or when the attribute check responds.
     */
    private DialogUtils dialogUtils;

    private GiftAdapter giftAdapter;//赠品适配器
    /**
     * Daemon Timer, so it won't keep the process alive; startSelling schedules RequestTimerTask on
     * it, and stop() swaps it for a fresh one because a cancelled Timer can't be scheduled again.
     */
    private Timer timer;
    private Timer timers;
    /**
     * The re-posting tick task currently owned by handlers; limited and despoitlimited remove the
     * previous one before creating their own, so only one chain of ticks runs.
     */
    private Runnable runnable;

    private TextView attr_tips;

    private RecyclerView match_buy_index_rv, match_buy_detatil_rv;
    private ExpandableListView match_buy_detatil_elv;//课包弹窗中的ExpandableListView
    private MatchUpElvBuyAdapter matchElvBuyAdapter;
    private View match_buy_view;//课包弹窗视图
    private PopupWindow match_buy_pop;//课包弹窗
    /**
     * Last lianbao response; showMakeUpPop, showmakeUpDetatil, buyNotePop and refreshAdapter read
     * it without a null check, so they need that response to have arrived.
     */
    private LianBaoBean lianBaoBean;
    /**
     * Discount text for the chosen lianbao courses, set by setDiscountMoney and reset to "0" when
     * choices are cleared; jumpPayMent sends it as makeup_buy_money.
     */
    private String lianbao_discount_money;
    /**
     * Flat list of lianbao courses from the last response; selection state lives on each item
     * through selectStatus "2", which setCarCount, setDiscountMoney and setMakeUpBuyChooseData
     * count.
     */
    private List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_list;
    /**
     * Lianbao courses actually chosen for payment; rebuilt from makeup_list before each purchase
     * and sent to payment as makeup_buy.
     */
    private ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> makeupList;
    private ArrayList<String> group_list;
    private ArrayList<String> makeup_group_list;
    /**
     * Children of makeup_group_list by the same index; setMakeUpData fills both in group order for
     * the expandable list adapter.
     */
    private List<List<LianBaoBean.DataBean.InfoBean.CourseListBean>> makeup_child_list;
    private TextView pop_makeup_car_count, pop_list_makeup_price, pop_list_price, pop_car_price, pop_match_price;
    /**
     * Turned on by checkAttrConf when the user clears every attribute; courseDetails only opens
     * the attribute popup by itself while this is false.
     */
    private boolean notPop = false;
    private LinearLayout match_buy_parent;

    private RelativeLayout details_limite_linear;
    private LinearLayout course_details_line, course_details_sellings_line;
    private RelativeLayout coupon_rl, despoit_parent_limit;
    private TextView coupon_detatil_tv;//优惠券说明

    /**
     * Group configs appended by getGroupsSealing and shown with groupsBeanList by sealingAdapter;
     * onRestart clears both lists before refetching so entries don't pile up.
     */
    private List<SealingBeans.DataBean.ConfigBean> mList;

    /**
     * Dagou courses chosen for payment, rebuilt by setMatchBuyChooseData; right_now_buy replaces
     * it with an empty list so a plain purchase carries no add-ons.
     */
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;
    /**
     * Children for group_list by the same index, built by setDagouData.
     */
    private ArrayList<ArrayList<DaGouCourseBeans.DataBean.ListBean>> child_list;//数据源
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> dagou_list;//数据源
    private RelativeLayout dagou_back;

    /**
     * Raw course price, set only when there is no price_disc text, and forwarded to
     * BargainActivity.
     */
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
    /**
     * Ethnic id to name, filled by loadData from the ethnic.json asset and used to show a saved
     * nationality in the protocol form.
     */
    private Map<String, String> ethnicMap = new HashMap<>();
    /**
     * Id-to-name maps for posts, subjects and sections, built from protocol_dict sub lists 5, 6
     * and 7; getSubject uses them to show saved ids as text.
     */
    private Map<String, String> postMap = new HashMap<>();
    private Map<String, String> subjectMap = new HashMap<>();
    private Map<String, String> sectionMap = new HashMap<>();
    /**
     * TreeMap keyed by the form option ids from protocol_dict index 8; getSubject reads keys "1"
     * to "4" as the four checkbox labels.
     */
    private Map<String, String> interMap = new TreeMap<>();//要提交的数据的map
    private SPUtils spUtils;
    /**
     * Single-bit masks (128 is bit 7, 2048 is bit 11) tested as (switch_flag & mask) == mask; for
     * example switch_flag 2176 = 2048 + 128 turns both dagou and lianbao on.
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
     * "0" means nothing chosen in that attribute group; otherwise it is the chosen choice id.
     * recoveCourse restores them, and they go to checkAttrConf, getAttrCourseInfo and the payment
     * intents.
     */
    String attr1 = "0", attr2 = "0", attr3 = "0", attr4 = "0";//规格
    /**
     * Chosen choice text per group, or "0" when none; used to build attr_tips, to name missing
     * groups on status 201, and by clearAllAttr1 to highlight the chosen button.
     */
    String attr1Txt = "0", attr2Txt = "0", attr3Txt = "0", attr4Txt = "0";//规格的文字
    private TextView details_attr_title;
    private TextView details_attr_price;

    /**
     * Static, so it survives into the next instance; "1" means the next payment is the balance
     * after a deposit. initData and onRestart reset it, and jumpPayMent, jumpProtocol and
     * ProtocolEvent carry it onward.
     */
    public static String is_deposit = "0";

    /**
     * checkListN hold the choice ids still allowed per group from checkAttrConf; attrMapN map each
     * choice button's text to its id, so choice names must be unique within a group for
     * clearAllAttr1 to look them up.
     */
    List<String> checkList1 = new ArrayList<>();
    List<String> checkList2 = new ArrayList<>();
    List<String> checkList3 = new ArrayList<>();
    List<String> checkList4 = new ArrayList<>();
    Map<String, String> attrMap1 = new TreeMap<>();
    Map<String, String> attrMap2 = new TreeMap<>();
    Map<String, String> attrMap3 = new TreeMap<>();
    Map<String, String> attrMap4 = new TreeMap<>();

    /**
     * "0" while the attribute popup is only confirming a selection; "1" means the confirm button
     * should go on to payment. jumpPay sets "1", and each choice click resets it to "0".
     */
    private String isAttr = "0";//是否有属性折扣价
    /**
     * Non-empty only for VIP users, from vip_price_info; when set it replaces the price extra in
     * both payment and protocol intents.
     */
    private String vip_prices = "";
    /**
     * True while the pre-sale Timer countdown is scheduled; setCourseDetalis checks it so a
     * variant change doesn't schedule a second task on the same Timer.
     */
    private boolean start = false;
    /**
     * While true, jumpPay opens the attribute popup for attribute courses; setMakeUpBuyChooseData
     * sets it false so a lianbao purchase goes straight on, and the lianbao back button sets it
     * true again.
     */
    private boolean isPop = true;
    private String is_protocol = "0";
    /**
     * "1" while the balance payment window hasn't opened; the deposit button then shows a toast
     * instead of paying.
     */
    private String stop_pay = "0";
    /**
     * Set to "1" when the course has an attribute form, so jumpPayMent and jumpProtocol add attr1
     * to attr4 and their texts and mark attrCourse as "1".
     */
    private String is_attr_course = "0";

    @Override
    public void initView() {
        // Binds the page views and inflates two off-screen layouts (course_dialog and
        // course_details_dialog) whose children are stored in fields; initData and initListener
        // use these fields, so this must run before them.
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
        tabLayout = (XTabLayout) findViewById(R.id.course_details_Tablayout);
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
        // This course_dialog instance supplies confirm and remove; pay() inflates a new one and
        // replaces all three fields before showing it.
        view = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.course_dialog, null);
        confirm = (TextView) view.findViewById(R.id.tui_confirm);
        remove = (TextView) view.findViewById(R.id.tui_remove);
        course_details_sale = (TextView) findViewById(R.id.course_details_sale);
        course_details_sellings_line = (LinearLayout) findViewById(R.id.course_details_sellings_line);
        course_details_sellings = (TextView) findViewById(R.id.course_details_sellings);
        course_details_sellings_txt = (TextView) findViewById(R.id.course_details_sellings_txt);
        course_details_limiteds = (TextView) findViewById(R.id.course_details_limiteds);
        // Registering here lets getSubject receive the sticky ProtocolEvent that setProtocol
        // posts; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Protocol form dialog. In showText the numbered rows match protocol_dict indices: linear1
        // name, 2 phone, 3 card, 4 ticket, 5 gender, 6 ethnic, 7 written score, 8 post, 9 subject,
        // 10 section, 11 interview form.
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

        // Created once and reused; getSubject shows it, and the close button and a successful
        // submit dismiss it.
        alertDialog = new AlertDialog.Builder(CourseDetalisActivity.this).setView(dialogView).create();
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable()); //使背景透明
        alertDialog.setCanceledOnTouchOutside(true);

        attr_tips = (TextView) findViewById(R.id.attr_tips);

        gift_rl = (RelativeLayout) findViewById(R.id.gift_rl);
        coupon_rl = (RelativeLayout) findViewById(R.id.coupon_rl);
        course_detatil_gift = (LinearLayout) findViewById(R.id.course_detatil_gift);
        coupon_detatil_tv = (TextView) findViewById(R.id.coupon_detatil_tv);
        gift_ll = (LinearLayout) findViewById(R.id.gift_ll);

        coupon_ll = (LinearLayout) findViewById(R.id.coupon_ll);

        // Inflated once and reused by every giftPop; showMatchBuyPop also passes it as the anchor
        // view for showAtLocation.
        popGift = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.pop_gift, null);
        popu_delet = (TextView) popGift.findViewById(R.id.popu_delet);
        cancle_gift = (TextView) popGift.findViewById(R.id.cancle_gift);
        null_gift = (TextView) popGift.findViewById(R.id.null_gift);
        gift_rv = (RecyclerView) popGift.findViewById(R.id.gift_rv);
        gift_detatil = (TextView) findViewById(R.id.gift_detatil);
        popupwindow_gift_count = (TextView) popGift.findViewById(R.id.popupwindow_gift_count);

        match_buy_parent = (LinearLayout) findViewById(R.id.match_buy_parent);
        match_buy_index_rv = (RecyclerView) findViewById(R.id.match_rv);
        match_buy_choose = (TextView) findViewById(R.id.match_buy_choose);
        tips = (TextView) findViewById(R.id.tips);

        course_head_pic = (ImageView) findViewById(R.id.course_head_pic);
        head_play_video = (JZVideoPlayerStandard) findViewById(R.id.play_video);
        pic_head_parent = (RelativeLayout) findViewById(R.id.pic_head);
        // Header stays hidden until setLunbo finds a video or an enabled picture.
        pic_head_parent.setVisibility(View.GONE);

        initMakeUpBuy();
    }

    private void initMakeUpBuy() {
        makeup_rl = (RelativeLayout) findViewById(R.id.makeup_rl);
        makeup_tips = (TextView) findViewById(R.id.makeup_tips);
        makeup_parent = (RelativeLayout) findViewById(R.id.makeup_parent);
        makeup_btn = (Button) findViewById(R.id.makeup_btn);
    }

    @Override
    public void initData() {
        context = this;
        // Daemon Timer for the pre-sale countdown; stop() and onDestroy cancel it.
        timer = new Timer(true);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        spUtils = new SPUtils(this);
        justlook = spUtils.getJustlook();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Resets app-wide state for this course: VIP flag off and APP.Courseid set to the intent
        // id, which later variant choices overwrite.
        APP.isVip = false;
        APP.Courseid = id;
        // is_deposit is static, so a previous visit could leave "1"; the reset makes payment start
        // as non-deposit unless the deposit button sets it.
        is_deposit = "0";
        save_id = id;
        intent.getStringExtra("group");
        recoveCourse();

        try {
            try_study = intent.getStringExtra("try_study");
        } catch (Exception e) {
            e.printStackTrace();
        }

        type = intent.getStringExtra("type");
        invite_code = intent.getStringExtra("invite_code");
        invite_codes = intent.getStringExtra("invite_codes");
        invite_price = intent.getStringExtra("invite_price");

        // A non-null invite_codes also switches every share link to the invite-code form in
        // onClick.
        if (invite_codes != null) {
            course_details_commion.setVisibility(View.VISIBLE);
            course_details_commion.setText("分享赚" + "¥" + PhoneInfo.getMoney(invite_price));
        }
        //列表数据
        ethnicList = new ArrayList<>();
        // Each adapter keeps the list passed here; later code clears and refills these same
        // instances instead of assigning new ones, so notifyDataSetChanged shows the new data.
        ethnicAdapter = new EthnicAdapter(ethnicList, this);
        details_dialog_listview.setAdapter(ethnicAdapter);
        //岗位列表数据
        postList = new ArrayList<>();
        postIdList = new ArrayList<>();
        postAdapter = new PostAdapter(this, postList, postIdList);
        details_post_listview.setAdapter(postAdapter);
        //科目列表数据
        subjectList = new ArrayList<>();
        subIdList = new ArrayList<>();
        subjectAdapter = new SubjectAdapter(this, subjectList, subIdList);
        details_subject_listview.setAdapter(subjectAdapter);
        //学段列表数据
        sectionList = new ArrayList<>();
        secIdList = new ArrayList<>();
        sectionAdapter = new SectionAdapter(this, sectionList, secIdList);
        details_section_listview.setAdapter(sectionAdapter);
        // Fills the static courseInfoBeans that the bought-course paths of jumpPay read.
        getCourseInfo();
        /** 拼团的适配器*/
        groupsBeanList = new ArrayList<>();
        mList = new ArrayList<>();
        sealingAdapter = new SealingAdapter(this, groupsBeanList, mList);
        course_details_listview.setAdapter(sealingAdapter);

        coupon();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        gift_rv.setLayoutManager(manager);
        gitList = new ArrayList<>();
        giftAdapter = new GiftAdapter(this, gitList);
        gift_rv.setAdapter(giftAdapter);

        courseDetails();

        /**
         * 搭购和联报课程的分组数据
         */
        group_list = new ArrayList<>();
        child_list = new ArrayList<>();
        dagou_list = new ArrayList<>();
        makeup_group_list = new ArrayList<>();
        makeup_child_list = new ArrayList<>();
        makeup_list = new ArrayList<>();
        getGift();
        //************搭购课程接口****************
        getDagouCourseList();
        //************联报课程接口****************
        getMakeUpCourseList();
    }

    /**
     * 获取联报课程列表
     */
    private void getMakeUpCourseList() {
        // Loads lianbao courses for the current id. On a non-empty list it hides the plain buy
        // button, shows the makeup entry and groups the courses; afterwards the switch_flag test
        // hides the entry again and restores the buy button when the lianbao bit is off.
        try {
            TreeMap treeMap = new TreeMap();
            treeMap.put("course_id", id);
            treeMap.put("user_id", spUtils.getUserID());
            // Signed over course_id only, although user_id is also put in the map;
            // PhoneInfo.getSign receives the key names to use.
            String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);

            Obtain.getCourseLianbaoInfo(spUtils.getUserID(), id, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e("获取联报课程", "=" + data);
                    Log.e("联报测试", "2");
                    try {
                        // Each response rebuilds the three lianbao lists as new instances, so an
                        // adapter built earlier by showmakeUpDetatil keeps the old lists until the
                        // popup is opened again.
                        lianBaoBean = JSON.parseObject(data, LianBaoBean.class);
                        makeup_group_list = new ArrayList<>();
                        makeup_child_list = new ArrayList<>();
                        makeup_list = new ArrayList<>();

                        if (lianBaoBean != null) {
                            // A list is used only with status 0, non-null info and at least one
                            // course; anything else hides both lianbao views.
                            if (lianBaoBean.getStatus() == 0 && lianBaoBean.getData().getInfo() != null && lianBaoBean.getData()
                                    .getInfo().getCourse_list().size() > 0) {
                                course_details_buy.setVisibility(View.GONE);
                                makeup_parent.setVisibility(View.VISIBLE);
                                makeup_rl.setVisibility(View.VISIBLE);
                                // makeup_list keeps the flat order for counting and pricing, while
                                // setMakeUpData splits the same items into groups for display.
                                makeup_list.addAll(lianBaoBean.getData().getInfo().getCourse_list());
                                setMakeUpData(lianBaoBean.getData().getInfo().getCourse_list());
                                course_details_xians.setVisibility(View.VISIBLE);
                                makeup_tips.setText(lianBaoBean.getData().getInfo().getSeg_title());


                            } else {
                                makeup_rl.setVisibility(View.GONE);
                                makeup_parent.setVisibility(View.GONE);
                            }
                        } else {
                            makeup_rl.setVisibility(View.GONE);
                            makeup_parent.setVisibility(View.GONE);
                        }

                        // 联报开关未打开时隐藏联报入口，恢复普通购买按钮
                        if ((switch_flag & INCLASS_FLAG_OPEN_LIANBAO) != INCLASS_FLAG_OPEN_LIANBAO) {
                            makeup_parent.setVisibility(View.GONE);
                            makeup_rl.setVisibility(View.GONE);
                            course_details_buy.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void error(int errorCode, String error) {
                }
            });
        } catch (Exception e) {
            Log.e("联报", "异常" + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Creates the fragments and gives three of them the course id; courseDetails calls this and
     * then adds the group bundle to recruitment. checkAttrConf, getAttrCourseInfo and scrollToTop
     * use these instances, so they need it to have run.
     */
    private void initFragment() {
        certificate = new IntroductionFragment();//简介
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        certificate.setParams(bundle);

        recruitment = new ClassScheduleFragment();//课表

        cause = new EvaluationFragment();//评价
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", id);
        cause.setParams(bundle2);

        courseOutFragment = new CourseOutFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("courseId", id);
        courseOutFragment.setParams(bundle3);

        evaluateFragment = new EvaluateFragment();
    }

    /**
     * Restores the four attribute ids and texts saved for save_id by an earlier saveEchoAttr; it
     * takes the first matching entry and returns. With no match the fields keep their "0"
     * defaults.
     */
    private void recoveCourse() {
        try {

            for (int i = 0; i < APP.coursr_attr_list.size(); i++) {
                if (APP.coursr_attr_list.get(i).getCourse_id().equals(save_id)) {
                    attr1 = APP.coursr_attr_list.get(i).getAttr1();
                    attr2 = APP.coursr_attr_list.get(i).getAttr2();
                    attr3 = APP.coursr_attr_list.get(i).getAttr3();
                    attr4 = APP.coursr_attr_list.get(i).getAttr4();
                    attr1Txt = APP.coursr_attr_list.get(i).getAttr1Text();
                    attr2Txt = APP.coursr_attr_list.get(i).getAttr2Text();
                    attr3Txt = APP.coursr_attr_list.get(i).getAttr3Text();
                    attr4Txt = APP.coursr_attr_list.get(i).getAttr4Text();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取搭购课程列表
     */
    private void getDagouCourseList() {
        // Loads the dagou add-on courses. A non-empty list replaces the buy button with the dagou
        // button row and groups the courses for the popup; otherwise the dagou views are hidden.
        TreeMap treeMap = new TreeMap();
        try {
            treeMap.put("course_id", id);
            treeMap.put("user_id", spUtils.getUserID());
            String sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);

            Obtain.getDagouCourseList(spUtils.getUserID(), id, sign, new NewUrlCallback() {
                @Override
                public void success(String data) {
                    Log.e("获取搭购课程", "=" + data);

                    DaGouCourseBeans daGouCourseBeans = JSON.parseObject(data, DaGouCourseBeans.class);
                    // The grouping lists are reset before setDagouData appends to them, so a
                    // repeat call after a variant change doesn't keep groups from the old course.
                    group_list = new ArrayList<>();
                    child_list = new ArrayList<>();
                    dagou_list = new ArrayList<>();

                    if (daGouCourseBeans.getStatus() == 0 && daGouCourseBeans.getData().getList().size() > 0) {
                        course_details_buy.setVisibility(View.GONE);
                        match_btn_parent.setVisibility(View.VISIBLE);
                        dagou_list.addAll(daGouCourseBeans.getData().getList());
                        setDagouData(daGouCourseBeans.getData().getList());
                        course_details_xians.setVisibility(View.VISIBLE);

                    } else {
                        match_buy_parent.setVisibility(View.GONE);
                        match_btn_parent.setVisibility(View.GONE);
                    }


                }

                @Override
                public void error(int errorCode, String error) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Groups courses by seg_name while keeping the order in which names first appear; for example
     * A(X), B(Y), C(X) gives group_list [X, Y] and child_list [[A, C], [B]]. LinkedHashMap keeps
     * the insertion order, so child_list lines up with group_list by index.
     */
    private void setDagouData(List<DaGouCourseBeans.DataBean.ListBean> dagouCourseBeans) {
        try {

            LinkedHashMap<String, ArrayList<DaGouCourseBeans.DataBean.ListBean>> map = new LinkedHashMap<>();

            for (int i = 0; i < dagouCourseBeans.size(); i++) {
                if (!group_list.contains(dagouCourseBeans.get(i).getSeg_name())) {
                    Log.e("子父", "" + dagouCourseBeans.get(i).getSeg_name());
                    group_list.add(dagouCourseBeans.get(i).getSeg_name());
                    Log.e("子父", "----------");
                }
            }
            Log.e("子", "父子分割线");

            for (int i = 0; i < group_list.size(); i++) {

                ArrayList<DaGouCourseBeans.DataBean.ListBean> list = new ArrayList<>();
                for (int j = 0; j < dagouCourseBeans.size(); j++) {
                    if (group_list.get(i).equals(dagouCourseBeans.get(j).getSeg_name())) {
                        list.add(dagouCourseBeans.get(j));
                    }

                }
                map.put(group_list.get(i), list);
            }

            for (ArrayList<DaGouCourseBeans.DataBean.ListBean> list2 : map.values()) {


                for (int k = 0; k < list2.size(); k++) {
                    Log.e("子", "=" + list2.get(k).getCourse_name());
                }
                Log.e("子", "============");
                child_list.add(list2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same grouping as setDagouData for lianbao courses; for example A(X), B(Y), C(X) gives
     * makeup_group_list [X, Y] and makeup_child_list [[A, C], [B]], aligned by index.
     */
    private void setMakeUpData(List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeUpBeans) {
        try {

            LinkedHashMap<String, ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean>> map = new LinkedHashMap<>();

            for (int i = 0; i < makeUpBeans.size(); i++) {
                if (!makeup_group_list.contains(makeUpBeans.get(i).getSeg_name())) {
                    Log.e("子父", "" + makeUpBeans.get(i).getSeg_name());
                    makeup_group_list.add(makeUpBeans.get(i).getSeg_name());
                    Log.e("子父", "----------");
                }
            }
            Log.e("子", "父子分割线");

            for (int i = 0; i < makeup_group_list.size(); i++) {

                ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> list = new ArrayList<>();
                for (int j = 0; j < makeUpBeans.size(); j++) {
                    if (makeup_group_list.get(i).equals(makeUpBeans.get(j).getSeg_name())) {
                        list.add(makeUpBeans.get(j));
                    }

                }
                map.put(makeup_group_list.get(i), list);
            }

            for (ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> list2 : map.values()) {


                for (int k = 0; k < list2.size(); k++) {
                    Log.e("子", "=" + list2.get(k).getCourse_name());
                }
                Log.e("子", "============");
                makeup_child_list.add(list2);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the gift list and the tag line for the course; with status 0 it fills the gift popup
     * list, shows the gift row when there are gifts, and writes the joined tags into gift_ll.
     */
    private void getGift() {
        try {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("course_id", id);
            map.put("user_id", spUtils.getUserID());
            String signs = PhoneInfo.getSign(new String[]{"course_id"}, map);
            Obtain.getCoursePromotionalItems(id, spUtils.getUserID(), signs, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e("赠品相关", "=" + result);
                    // Cleared before parsing, so a failed or empty response leaves no old gifts in
                    // the adapter.
                    gitList.clear();
                    try {
                        Gson gson = new Gson();
                        GifBean gifBean = gson.fromJson(result, GifBean.class);
                        if (gifBean.getStatus() == 0) {
                            if (gifBean != null && gifBean.getData() != null) {
                                List<GifBean.DataBean.ListBean> list = gifBean.getData().getList();
                                if (list.size() > 0) {

                                    gift_rv.setVisibility(View.VISIBLE);
                                    gitList.addAll(list);
                                    giftAdapter.notifyDataSetChanged();
                                    null_gift.setVisibility(View.GONE);
                                    gift_count = list.size();
                                    gift_rl.setVisibility(View.VISIBLE);
                                    course_details_xians.setVisibility(View.VISIBLE);
                                } else {
                                    gift_rl.setVisibility(View.GONE);
                                    null_gift.setVisibility(View.VISIBLE);
                                    gift_rv.setVisibility(View.GONE);
                                }
                            } else {
                                null_gift.setVisibility(View.VISIBLE);
                                gift_rv.setVisibility(View.GONE);
                            }
                            // Tags are joined with " · " and no trailing separator, for example
                            // ["a", "b", "c"] gives "a · b · c"; a new single-line TextView
                            // replaces whatever gift_ll held before.
                            String content = "";
                            TextView textView = new TextView(CourseDetalisActivity.this);
                            textView.setSingleLine();
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setPadding(0, 0, 40, 0);
                            for (int i = 0; i < gifBean.getData().getTag_list().size(); i++) {
                                if (i == gifBean.getData().getTag_list().size() - 1) {
                                    content += gifBean.getData().getTag_list().get(i);

                                } else {
                                    content += gifBean.getData().getTag_list().get(i) + " · ";
                                }
                            }
                            textView.setMaxLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setTextColor(getResources().getColor(R.color.text_color));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            textView.setTextSize(14);
                            textView.setLayoutParams(lp);
                            gift_ll.removeAllViews();
                            gift_ll.addView(textView);
                            Log.e("赠品内容", "--" + content);
                            textView.setText(content + "");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the user's usable coupons for the course; with status 0 and at least one coupon it
     * shows the count and one fee chip per coupon, at most three.
     */
    private void coupon() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", id);

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), id, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "优惠券" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        UsedBeans beansInfo = JSON.parseObject(result, UsedBeans.class);
                        if (beansInfo.getData().size() > 0) {
                            coupon_detatil_tv.setText(beansInfo.getData().size() + "张可用");
                            coupon_rl.setVisibility(View.VISIBLE);
                            coupon_ll.removeAllViews();
                            // Both branches build the same chip and differ only in how many: with
                            // 5 coupons the label shows 5 and three chips are added, with 2
                            // coupons two chips.
                            if (beansInfo.getData().size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    TextView textView = new TextView(CourseDetalisActivity.this);
                                    textView.setText("¥" + PhoneInfo.getMoney(beansInfo.getData().get(i).getFee()));

                                    textView.setBackground(getResources().getDrawable(R.drawable.gift_shape));
                                    textView.setPadding(10, 2, 10, 2);
                                    textView.setTextColor(getResources().getColor(R.color.app_theme));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    lp.setMargins(15, 0, 15, 0);
                                    textView.setTextSize(14);
                                    textView.setLayoutParams(lp);
                                    coupon_ll.addView(textView);
                                }
                            } else {
                                for (int i = 0; i < beansInfo.getData().size(); i++) {
                                    TextView textView = new TextView(CourseDetalisActivity.this);
                                    textView.setText("¥" + PhoneInfo.getMoney(beansInfo.getData().get(i).getFee()));

                                    textView.setBackground(getResources().getDrawable(R.drawable.gift_shape));
                                    textView.setPadding(10, 2, 10, 2);
                                    textView.setTextColor(getResources().getColor(R.color.app_theme));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    lp.setMargins(15, 0, 15, 0);
                                    textView.setTextSize(14);
                                    textView.setLayoutParams(lp);
                                    coupon_ll.addView(textView);
                                }
                            }
                            course_details_xians.setVisibility(View.VISIBLE);
                        } else {
                            coupon_detatil_tv.setText("暂无可用优惠券");
                            coupon_rl.setVisibility(View.GONE);
                        }
                    } else {
                        coupon_rl.setVisibility(View.GONE);
                        coupon_detatil_tv.setText("暂无可用优惠券");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /*砍价信息*/
    private void bargainInfo() {
        // Loads the user's bargain for this course and sets the bargain row and button. The
        // "bargain" value decides: more than 4 characters counts as an existing bargain, so short
        // placeholders such as "null" (4 characters) or "[]" count as none.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.getMyBargain(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("属性课砍价", "---砍价详情----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        String s = jsonObject.getJSONObject("data").getString("bargain");
                        if (s.length() > 4) {
                            BargainBeans bargainBeans = JSON.parseObject(result, BargainBeans.class);
                            details_limite_linear.setVisibility(View.VISIBLE);
                            // Bargain mode "2" shows the ended label and turns the button into buy
                            // with the amount already cut; other modes start the end-time
                            // countdown through limited, which replaces any countdown already
                            // running on handlers.
                            if (courseDetailBeans.getData().getBargain_mode().equals("2")) {
                                course_details_limite_tag.setText("砍价时间已结束");
                                course_details_line.setVisibility(View.GONE);
                                course_details_bargain.setTextSize(12);
                                course_details_bargain.setText("已砍¥" + PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum())
                                        + "\n" + "立即购买");
                            } else {
                                course_details_desc.setVisibility(View.GONE);
                                course_details_limite_tag.setText("距离砍价结束仅剩");
                                limited(bargainBeans.getData().getConfig().getOff_time());
                                course_details_bargain.setTextSize(12);
                                course_details_bargain.setText("已砍¥" + PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum())
                                        + "\n" + "我要砍价");
                            }
                            // A bought course gets a view-course button; otherwise the bargain
                            // button opens BargainActivity with the course JSON, price and share
                            // texts of the existing bargain.
                            if (courseDetailBeans.getData().getBought_info().isIs_bought()) {
                                course_details_buy.setVisibility(View.VISIBLE);
                                course_details_bargain.setVisibility(View.GONE);
                                course_details_alone.setVisibility(View.GONE);
                                course_details_buy.setText("查看课程");
                                course_details_buy.setTextColor(Color.WHITE);
                            } else {
                                course_details_bargain.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (justlook == 1) {
                                            land();
                                        } else {
                                            Intent bargainIntent = new Intent(CourseDetalisActivity.this, BargainActivity.class);
                                            bargainIntent.putExtra("bargain", bargains);
                                            bargainIntent.putExtra("course_id", id);
                                            bargainIntent.putExtra("bargain_price", bargain_price);
                                            bargainIntent.putExtra("bargain_mode", courseDetailBeans.getData().getBargain_mode());
                                            bargainIntent.putExtra("share_title", bargainBeans.getData().getConfig().getShare_title());
                                            bargainIntent.putExtra("share_content", bargainBeans.getData().getConfig().getShare_content());
                                            bargainIntent.putExtra("type", "2");
                                            bargainIntent.putExtra("price_sum", bargainBeans.getData().getBargain().getBargain_price_sum());
                                            startActivity(bargainIntent);
                                        }
                                    }
                                });
                            }

                        } else {
                            BargainBeans bargainBeans = JSON.parseObject(result, BargainBeans.class);
                            details_limite_linear.setVisibility(View.VISIBLE);
                            if (courseDetailBeans.getData().getBargain_mode().equals("2")) {
                                course_details_limite_tag.setText("砍价时间已结束");
                                course_details_line.setVisibility(View.GONE);
                                course_details_bargain.setVisibility(View.GONE);
                                course_details_buy.setVisibility(View.VISIBLE);

                            } else {
                                course_details_desc.setVisibility(View.GONE);
                                course_details_limite_tag.setText("距离砍价结束仅剩");
                                limited(bargainBeans.getData().getConfig().getOff_time());
                                course_details_bargain.setText("我要砍价");
                                course_details_bargain.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        initiatebargain();
                                    }
                                });
                            }


                        }
                    }
                    // Runs after either branch so a bought course ends with the view-course button
                    // whatever the bargain state.
                    if (courseDetailBeans.getData().getBought_info().isIs_bought()) {
                        course_details_buy.setVisibility(View.VISIBLE);
                        course_details_bargain.setVisibility(View.GONE);
                        course_details_alone.setVisibility(View.GONE);
                        course_details_buy.setText("查看课程");
                        course_details_buy.setTextColor(Color.WHITE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Main loader. With status 0 it stores courseDetailBeans and switch_flag, sets deposit state,
     * tags, protocol maps, header, tabs, bargain, attributes, offer countdown, prices, dates, sale
     * window, stock, buy button, group mode, service and VIP pricing in that order; later steps
     * can overwrite button states set by earlier ones.
     */
    private void courseDetails() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", id);
        final String[] params = new String[1];
        params[0] = "course_id";

        String sign = PhoneInfo.getSign(params, map);

        Obtain.getCourse(id, spUtils.getUserID(), sign, new NewUrlCallback() {

            @Override
            public void success(String result) {


                Log.e("AAAresult", result);
                Log.e("联报测试", "1");

                // Kept whatever the status, and forwarded to BargainActivity as the course JSON.
                bargains = result;
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getString("status").equals("0")) {
                        courseDetailBeans = JSON.parseObject(result, CourseBeans.class);
                        switch_flag = courseDetailBeans.getData().getSwitch_flag();

                        /**
                         * 搭购开关
                         */
                        if ((courseDetailBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_DAGOU) == INCLASS_FLAG_OPEN_DAGOU) {
                            match_buy_parent.setVisibility(View.VISIBLE);
                        } else {
                            match_buy_parent.setVisibility(View.GONE);
                        }

                        /**
                         * 补录联报开关
                         */
                        if ((courseDetailBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_LIANBAO) == INCLASS_FLAG_OPEN_LIANBAO) {
                            makeup_rl.setVisibility(View.VISIBLE);
                        } else {
                            makeup_rl.setVisibility(View.GONE);
                        }

                        // Runs before the buy button is set up, and the later steps only change
                        // the button's text and listener, so the deposit layout chosen here stays.
                        despoitEvent(courseDetailBeans);

                        /*搭购标题和课程标签*/
                        String ex_json = courseDetailBeans.getData().getEx_json();
                        // ex_json of 4 characters or fewer counts as empty. A missing or empty
                        // dagou_title falls back to the default title; a JSON error there is
                        // swallowed so the tags below still load.
                        if (!TextUtils.isEmpty(ex_json) && ex_json.length() > 4) {
                            try {
                                String dagou_title = new JSONObject(ex_json).getString("dagou_title");
                                if (!TextUtils.isEmpty(dagou_title) && !"null".equals(dagou_title)) {
                                    tips.setText("" + dagou_title);
                                } else {
                                    tips.setText("搭购课程");
                                }
                            } catch (Exception e) {
                            }
                            JSONObject exObj = new JSONObject(courseDetailBeans.getData().getEx_json());
                            try {
                                if (exObj.has("tag_list")) {
                                    // Each tag item gives the text and two colours;
                                    // Color.parseColor throws on a malformed colour, and the empty
                                    // catch then skips that tag and every later one.
                                    tag_ll.removeAllViews();
                                    JSONArray tagList = exObj.getJSONArray("tag_list");
                                    for (int i = 0; i < tagList.length(); i++) {
                                        String tag = new JSONObject(tagList.get(i).toString()).getString("tag");
                                        String tag_font_color = new JSONObject(tagList.get(i).toString()).getString("tag_font_color");
                                        String tag_bg_color = new JSONObject(tagList.get(i).toString()).getString("tag_bg_color");
                                        TextView tagView = new TextView(CourseDetalisActivity.this);
                                        tagView.setTextSize(12.0F);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams.setMargins(0, 0, 20, 0);
                                        tagView.setPadding(20, 10, 20, 10);
                                        tagView.setLayoutParams(layoutParams);
                                        String html = "<font color=" + tag_font_color + ">" + tag + "</font>";
                                        tagView.setBackgroundColor(Color.parseColor(tag_bg_color));
                                        tagView.setText(Html.fromHtml(html));
                                        tag_ll.addView(tagView);
                                    }
                                } else {
                                    tag_ll.removeAllViews();
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (courseDetailBeans.getStatus() != 0) {
                            return;
                        }
                        final String price = courseDetailBeans.getData().getPrice();
                        final String delivery_type = courseDetailBeans.getData().getDelivery_type();

                        // Dismisses only while the activity's window still exists, so a late
                        // response doesn't touch a dialog of a finished activity.
                        if (dialogUtils.isShowing() && !isFinishing() && !isDestroyed()) {
                            dialogUtils.dismiss();
                        }
                        protocol_dict = courseDetailBeans.getData().getProtocol_dict();
                        // With an empty protocol_dict nothing is parsed; otherwise indexes 5 to 8
                        // fill the post, subject, section and interview maps that getSubject uses
                        // to show saved ids.
                        if (!protocol_dict.equals("")) {
                            List<CourseProBeans.SubBean> posts = sub(protocol_dict, 5);
                            for (int i = 0; i < posts.size(); i++) {
                                String id1 = posts.get(i).getId();
                                String name = posts.get(i).getName();
                                postMap.put(id1, name);
                            }

                            List<CourseProBeans.SubBean> subject = sub(protocol_dict, 6);
                            for (int i = 0; i < subject.size(); i++) {
                                String id1 = subject.get(i).getId();
                                String name = subject.get(i).getName();
                                subjectMap.put(id1, name);
                            }
                            List<CourseProBeans.SubBean> section = sub(protocol_dict, 7);
                            for (int i = 0; i < section.size(); i++) {
                                String id1 = section.get(i).getId();
                                String name = section.get(i).getName();
                                sectionMap.put(id1, name);
                            }

                            List<CourseProBeans.SubBean> inter = sub(protocol_dict, 8);
                            for (int i = 0; i < inter.size(); i++) {
                                String id1 = inter.get(i).getId();
                                String name = inter.get(i).getName();
                                interMap.put(id1, name);
                            }

                            Log.e(TAG, "---协议---" + protocol_dict);
                        }
                        // setLunbo may throw JSONException on a bad video JSON, which the outer
                        // catch takes, skipping the tab setup after it.
                        setLunbo();
                        initFragment();

                        /*把当前要拼团的ID传递过去*/
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("pid", courseDetailBeans.getData().getCourse_id());
                        bundle.putString("group", courseDetailBeans.getData().getGroup_status());
                        bundle.putInt("switch_flag", courseDetailBeans.getData().getSwitch_flag());

                        // recruitment gets the group status and switch flag that the other
                        // fragments don't need.
                        recruitment.setParams(bundle);

                        // Titles and pages are appended side by side: with is_col_course "0" there
                        // are four tabs (introduction, schedule, teacher, evaluation), otherwise
                        // five with the outline third.
                        mFragmentTab = new ArrayList<>();
                        mFragmentTab.add(certificate);
                        mFragmentTab.add(recruitment);
                        titlelist = new ArrayList<>();
                        titlelist.add("课程介绍");
                        titlelist.add("课程表");
                        if (!courseDetailBeans.getData().getIs_col_course().equals("0")) {
                            titlelist.add("课程大纲");
                            mFragmentTab.add(courseOutFragment);
                        }
                        mFragmentTab.add(cause);

                        titlelist.add("教师简介");
                        titlelist.add("评价");

                        Bundle bundle2 = new Bundle();
                        bundle2.putString("courseId", courseDetailBeans.getData().getCourse_id());
                        evaluateFragment.setParams(bundle2);

                        mFragmentTab.add(evaluateFragment);

                        // Keeps up to three pages on each side of the current one alive, so all
                        // tabs keep their state while swiping.
                        details_viewpager.setOffscreenPageLimit(3);

                        adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(),
                                mFragmentTab, titlelist);
                        details_viewpager.setAdapter(adapter);
                        // 设置TabLayout
                        tabLayout.setxTabDisplayNum(4);// 可见的item个数
                        tabLayout.setupWithViewPager(details_viewpager);
                        tabLayout.setTabMode(0);// 设置tabMode
                        tabLayout.setTabGravity(1);// 设置tab在tabLayout中的位置

                        // Every tab gets a custom view from the adapter; the schedule tab also
                        // gets the try_study flag when it is "1".
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            XTabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                if (tab.getText().equals("课程表") && "1".equals(try_study)) {
                                    tab.setCustomView(adapter.getTabView(i, CourseDetalisActivity.this, try_study));
                                } else {
                                    tab.setCustomView(adapter.getTabView(i, CourseDetalisActivity.this, ""));
                                }
                            }
                        }

                        String bargainMode = courseDetailBeans.getData().getBargain_mode();

                        // Any bargain mode other than "0" swaps the buy button for the bargain
                        // button and loads the bargain state.
                        if (!bargainMode.equals("0")) {
                            course_details_buy.setVisibility(View.GONE);
                            course_details_bargain.setVisibility(View.VISIBLE);
                            bargainInfo();
                        } else {
                            course_details_buy.setVisibility(View.VISIBLE);
                        }

                        // Opens the attribute popup on first load for attribute courses; besides
                        // showing it, attribute() creates details_attr_pay, which the buy-button
                        // code further down reads.
                        if(!notPop && !courseDetailBeans.getData().getAttr_form_id().equals("0") && !TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())) {
                            is_attr_course = "1";
                            attribute();
                            attr_tips.setVisibility(View.VISIBLE);
                        }

                        /**
                         * 限时优惠
                         */
                        String fav_price_tag = courseDetailBeans.getData().getFav_price_tag();

                        // fav_price_before "0" hides the offer row; otherwise the tag text is
                        // shown and limited counts down to the offer end time, taking over
                        // handlers from any bargain countdown.
                        if (courseDetailBeans.getData().getFav_price_before().equals("0")) {
                            details_limite_linear.setVisibility(View.GONE);
                        } else {

                            details_limite_linear.setVisibility(View.VISIBLE);
                            course_details_limite_tag.setText(fav_price_tag);
                            limited(courseDetailBeans.getData().getFav_price_end_time());
                        }


                        if (courseDetailBeans.getData().getPrice_disc().equals("")) {

                            // A price of "0" is shown as is; other prices go through
                            // PhoneInfo.getMoney. A price_disc text replaces the price shown.
                            if (price.equals("0")) {
                                course_details_money.setText("¥" + courseDetailBeans.getData().getPrice());
                            } else {
                                course_details_money.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                            }

                            bargain_price = courseDetailBeans.getData().getPrice();

                        } else {
                            Log.e(TAG, "---价格---" + courseDetailBeans.getData().getPrice_disc());
                            course_details_money.setText(courseDetailBeans.getData().getPrice_disc());
                        }

                        Log.e(TAG, "----开课时间----" + courseDetailBeans.getData().getEx_json());

                        // A non-empty open_range (more than 4 characters) replaces the begin-end
                        // dates; otherwise the start and end dates are formatted separately.
                        if (courseDetailBeans.getData().getEx_json().length() > 4) {
                            JSONObject obj = new JSONObject(courseDetailBeans.getData().getEx_json());

                            String open_range = obj.getString("open_range");

                            if (open_range.length() > 4) {

                                course_details_onsaletime.setText(open_range);

                            } else {
                                course_details_onsaletime.setText("开课时间：" + TimerUtils.getDate2(courseDetailBeans.getData().getBegin_time()) + " - ");
                                course_details_offsaletime.setText(TimerUtils.getDate2(courseDetailBeans.getData().getEnd_time()));
                            }
                        } else {
                            course_details_onsaletime.setText("开课时间：" + TimerUtils.getDate2(courseDetailBeans.getData().getBegin_time()) + " - ");
                            course_details_offsaletime.setText(TimerUtils.getDate2(courseDetailBeans.getData().getEnd_time()));

                        }

                        // Both the raw "1970-01-01" and a formatted "1970.01.01" hide the validity
                        // line, so a zero date is never shown.
                        if (courseDetailBeans.getData().getValid_off_time().equals("1970-01-01")) {
                            course_details_valid.setVisibility(View.GONE);
                        } else {

                            String off_time = TimerUtils.getDate3(courseDetailBeans.getData().getValid_off_time());
                            if (off_time.equals("1970.01.01")) {
                                course_details_valid.setVisibility(View.GONE);
                            } else {
                                course_details_valid.setText("课程有效期截止至：" + off_time);
                            }
                        }

                        /*开售时间与当前时间比较*/
                        int now_time = Integer.parseInt(TimerUtils.getTime());
                        // Both times go through TimerUtils and Integer.parseInt; an on-sale time
                        // later than now starts the pre-sale countdown, otherwise the time left
                        // until sale closes is shown.
                        int on_sale_time = Integer.parseInt(TimerUtils.getTimestamps(courseDetailBeans.getData().getOn_sale_time()));
                        Log.e(TAG, now_time + "------时间------" + on_sale_time);
                        if (on_sale_time > now_time) {
                            startSelling();
                        } else {
                            stopSelling();
                        }


                        String endTime = courseDetailBeans.getData().getOff_sale_time();
                        // If either date fails to parse, now or endDate stays null and is still
                        // passed to TimerUtils.timesBetween further down.
                        Date now = null;
                        Date endDate = null;
                        try {
                            Date current = new Date(System.currentTimeMillis());
                            String nowdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(current);
                            now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowdate);
                            endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (courseDetailBeans.getData().getPrice_disc().equals("")) {
                            if (price.equals("0")) {
                                course_details_price.setText("¥" + courseDetailBeans.getData().getPrice());
                            } else {
                                course_details_price.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                            }

                        } else {
                            Log.e(TAG, "---价格---" + courseDetailBeans.getData().getPrice_disc());
                            course_details_price.setText("¥" + courseDetailBeans.getData().getPrice_disc());
                        }


                        // Stock: c is what is left. For total 100 and sales 95, c = 5, one = 10
                        // and sum = 90; since c < one the sale text switches to "5 left". With
                        // sales 100, c = 0 and both labels show sold out.
                        int i = Integer.parseInt(courseDetailBeans.getData().getSales_count());
                        int s = Integer.parseInt(courseDetailBeans.getData().getTotal_count());
                        int c = s - i;

                        int one = (int) (s * 0.1);
                        int sum = (int) (s * 0.9);


                        if (courseDetailBeans.getData().getSales_count().equals("0")) {

                            // With zero sales only the limit line appears, and only when a limit
                            // (total count above 0) exists.
                            if (i == 0) {
                                course_details_limiteds.setVisibility(View.GONE);
                                //库存为0时不展示限售字样
                                if (s != 0) {
                                    course_details_limiteds.setVisibility(View.VISIBLE);
                                    course_details_limiteds.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                }
                            } else {
                                if (s == 0) {
                                    course_details_limiteds.setVisibility(View.GONE);
                                } else {
                                    course_details_limiteds.setVisibility(View.VISIBLE);
                                    course_details_limiteds.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                }
                            }

                            course_details_sales.setVisibility(View.GONE);
                            course_details_sale.setVisibility(View.GONE);
                        } else {
                            if (i > 0) {

                                if (s > 0) {
                                    course_details_limiteds.setVisibility(View.VISIBLE);
                                    course_details_limiteds.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                    course_details_sale.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买");

                                    // The only-N-left text appears when fewer than 10% remain,
                                    // when sales equal exactly 90% of the total, or when fewer
                                    // than 5 are left.
                                    if (c < one || i == sum || c < 5) {
                                        course_details_limiteds.setVisibility(View.VISIBLE);
                                        course_details_limiteds.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                        course_details_sale.setText("仅剩" + c + "份");

                                    }

                                    if (c == 0 || c < 0) {

                                        course_details_sales.setText("已售罄");
                                        course_details_sale.setText("已售罄");
                                        course_details_limiteds.setVisibility(View.GONE);
                                    }
                                } else {
                                    course_details_sales.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买");
                                    course_details_limiteds.setVisibility(View.GONE);
                                    course_details_sale.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买");
                                }
                            }
                        }

                        //如果后台返回了非空的sales_count_desc，那么以它作为售卖文案。
                        if (!TextUtils.isEmpty(courseDetailBeans.getData().getSales_count_desc())) {
                            course_details_sale.setText(courseDetailBeans.getData().getSales_count_desc());
                        }


                        course_details_name.setText(courseDetailBeans.getData().getCourse_name());
                        coor_class.setText("(" + courseDetailBeans.getData().getCourse_hour() + "课时)");


                        // A bought course counts as owned for the button only when cost_type isn't
                        // "1"; with cost_type "1" the buy or free flow below still runs.
                        boolean buy = courseDetailBeans.getData().getBought_info().isIs_bought();

                        String cost_type = courseDetailBeans.getData().getCost_type();


                        if (buy && !cost_type.equals("1")) {
                            course_details_alone.setVisibility(View.GONE);
                            course_details_buy.setText("查看课程");
                            course_details_buy.setTextColor(Color.WHITE);
                        } else {

                            if (price.equals("0")) {
                                course_details_buy.setText("免费获取");
                            } else {
                                course_details_buy.setText("购买");
                                course_details_buy.setTextColor(Color.WHITE);
                                // details_attr_pay exists here only because attribute() ran at the
                                // attribute step above; the pay label is kept when already in pay
                                // mode, otherwise the popup is reset to confirm mode.
                                if(!courseDetailBeans.getData().getAttr_form_id().equals("0") && !TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())) {

                                    if(!details_attr_pay.getText().equals("去支付")) {
                                        details_attr_pay.setText("确定");
                                        isAttr = "0";
                                    } else {
                                        isAttr = "1";
                                    }
                                    details_attr_pay.setEnabled(true);
                                    details_attr_pay.setBackground(getResources().getDrawable(R.drawable.live_buy));

                                }
                            }


                            // The buy button keeps this activity as its listener while any of day,
                            // hour or minute until off-sale is positive; otherwise it is disabled
                            // and shown as stopped.
                            Map<String, Double> map = TimerUtils.timesBetween(now, endDate);
                            Double Day = map.get("Day");
                            Double Hour = map.get("Hour");
                            Double Min = map.get("Min");

                            if (Day > 0) {
                                course_details_buy.setOnClickListener(CourseDetalisActivity.this);
                            } else if (Hour > 0) {
                                course_details_buy.setOnClickListener(CourseDetalisActivity.this);
                            } else if (Min > 0) {
                                course_details_buy.setOnClickListener(CourseDetalisActivity.this);
                            } else {
                                course_details_buy.setEnabled(false);
                                course_details_buy.setText("已停售");
                                course_details_buy.setBackground(getResources().getDrawable(R.drawable.course_buy_gray));
                            }

                            /**
                             * 课程限售后展示已售罄。
                             */
                            if (s != 0) {
                                // The later checks overwrite earlier ones, so not-yet-on-sale wins
                                // over sold out, which wins over stopped.
                                if (c == 0 || c < 0) {
                                    course_details_buy.setEnabled(false);
                                    course_details_buy.setText("已售罄");
                                    course_details_buy.setBackgroundColor(getResources().getColor(R.color.bg_half_55));
                                }
                            }

                            /**
                             * 课程未开售
                             */

                            if (on_sale_time > now_time) {
                                course_details_buy.setEnabled(false);
                                course_details_buy.setText("未开售");
                                course_details_buy.setBackground(getResources().getDrawable(R.drawable.course_buy_gray));
                            }
                        }


                        String alone_mode = courseDetailBeans.getData().getGroup_buy_mode();

                        /**
                         * 是否开启拼团模式
                         */
                        if (alone_mode.equals("1")) {

                            if (buy) {

                                course_details_diately.setVisibility(View.GONE);
                                course_details_buy.setVisibility(View.VISIBLE);
                            } else {

                                course_details_buy.setVisibility(View.GONE);
                                course_details_diately.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()) + "\n单独购买");
                                course_details_diately.setVisibility(View.VISIBLE);
                                course_details_money.setVisibility(View.GONE);
                            }
                            course_details_listview.setVisibility(View.VISIBLE);
                            getGroupsSealing();
                            getMyGroup();
                        } else {
                            course_details_alone.setVisibility(View.GONE);
                        }


                        Log.e(TAG, "----客服状态-----" + courseDetailBeans.getData().getIs_open_kf());

                        if (courseDetailBeans.getData().getIs_open_kf().equals("1")) {
                            course_details_service.setVisibility(View.VISIBLE);
                        } else {
                            course_details_service.setVisibility(View.GONE);
                        }

                        // vip_price_info longer than 5 characters counts as real data. Non-VIP
                        // users see the VIP offer row; VIP users see the struck-out original price
                        // next to the VIP price, and vip_prices then overrides the price sent to
                        // payment.
                        if (courseDetailBeans.getData().getVip_price_info().length() > 5) {

                            JSONObject vip = js.getJSONObject("data").getJSONObject("vip_price_info");

                            String vip_price = vip.getString("vip_price");
                            String is_vip_user = vip.getString("is_vip_user");
                            String vip_course_name = vip.getString("vip_course_name");
                            vip_series_cid = vip.getString("vip_series_cid");

                            if (is_vip_user.equals("0")) {
                                vip_prices = "";
                                course_details_member_rela.setVisibility(View.VISIBLE);
                                course_details_member_txt.setText(vip_course_name);
                                course_details_member_price.setText("¥" + PhoneInfo.getMoney(vip_price));

                            } else {

                                course_original_price_linear.setVisibility(View.VISIBLE);
                                course_member_price_linear.setVisibility(View.VISIBLE);
                                course_details_money.setVisibility(View.GONE);
                                course_member_price.setText("¥" + PhoneInfo.getMoney(vip_price));

                                if (price.equals("0")) {
                                    course_original_price.setText("¥" + courseDetailBeans.getData().getPrice());
                                } else {
                                    course_original_price.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                                }

                                course_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

                                vip_prices = vip_price;
                            }
                        }


                    } else {
                        // Non-zero status: the loading dialog is closed and a load-failure toast
                        // shown; nothing else on the page is filled.
                        dialogUtils.dismiss();
                        ToastUtils.showfToast(CourseDetalisActivity.this, "加载失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "----" + e.toString());


                }
            }

            @Override
            public void error(int erroeCode, String erroeMessage) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(CourseDetalisActivity.this, "加载失败");

            }
        });
    }

    //处理详情返回判断
    private void despoitEvent(CourseBeans courseBeans) {

        //销毁
        if (runnable != null) {
            // A deposit countdown may still be queued from an earlier course or variant; its
            // what-7 messages are removed before the state is decided again.
            handlers.removeMessages(7);
        }
        // Starts from a hidden deposit layout, then shows it only for an unbought course in
        // deposit mode "1" whose deposit window hasn't ended without a deposit. The button and
        // countdown depend on the phase: pay deposit, wait for balance, or pay balance.
        despoit_parent_limit.setVisibility(View.GONE);
        deposit_parent.setVisibility(View.GONE);

        // The full-payment button depends only on is_allow_full_payment; the branches below hide
        // it again in the balance phases.
        if ("1".equals(courseBeans.getData().getIs_allow_full_payment())) {
            //允许支付全款原价
            deposit_btn_rightnow.setVisibility(View.VISIBLE);
        } else {
            deposit_btn_rightnow.setVisibility(View.GONE);
        }

        // Reset on each call so a previous wait-for-balance state doesn't keep blocking the
        // deposit button.
        stop_pay = "0";
        if (courseBeans.getData().getBought_info().isIs_bought()) {
            //已购买
        } else {
            /**
             * 没有购买
             */
            int parseInt = Integer.parseInt(TimerUtils.getTime());

            if (!TextUtils.isEmpty(courseBeans.getData().getPay_deposit_end_time())) {

                // Past the deposit deadline with no deposit info (4 characters or fewer, for
                // example "[]"), nothing is shown.
                if (parseInt > Integer.parseInt(TimerUtils.getTimestamps(courseBeans.getData().getPay_deposit_end_time())) && courseBeans.getData().getUser_deposit_info().length() < 4) {
                    return;
                }

                //未报名，处理倒计时
                if ("1".equals(courseBeans.getData().getDeposit_mode())) {
                    //定金模式
                    if (courseBeans.getData().getUser_deposit_info().length() > 4) {

                        UserDepositInfo userDepositInfo = JSON.parseObject(courseBeans.getData().getUser_deposit_info(), UserDepositInfo.class);
                        // Past off-sale time the balance can no longer be paid, so the layout
                        // stays hidden.
                        if (parseInt > Integer.parseInt(TimerUtils.getTimestamps(courseBeans.getData().getOff_sale_time()))) {
                            //当前已不支持支付尾款
                            return;
                        } else {
                            if (!TextUtils.isEmpty(courseBeans.getData().getPay_balance_start_time())) {

                                // Before the balance window opens, the button shows the balance
                                // amount but stop_pay "1" makes it show a toast, and the countdown
                                // runs to the window's start time.
                                if (parseInt < Integer.parseInt(TimerUtils.getTimestamps(courseBeans.getData().getPay_balance_start_time()))) {
                                    //距离支付尾款开始
                                    despoit_tips.setText("距离付尾款开始还有 ");
                                    course_details_buy.setVisibility(View.GONE);
                                    deposit_btn_rightnow.setVisibility(View.GONE);
                                    deposit_parent.setVisibility(View.VISIBLE);
                                    despoit_parent_limit.setVisibility(View.VISIBLE);
                                    deposit_btn.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()) + "\n" + "立即付尾款");
                                    stop_pay = "1";
                                    despoitlimited(courseBeans.getData().getPay_balance_start_time());
                                } else {
                                    //正常计算
                                    deposit_btn_rightnow.setVisibility(View.GONE);
                                    course_details_buy.setVisibility(View.GONE);
                                    deposit_parent.setVisibility(View.VISIBLE);
                                    despoit_parent_limit.setVisibility(View.VISIBLE);
                                    despoit_tips.setText("距离支付尾款结束仅剩 ");
                                    deposit_btn.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()) + "\n" + "立即付尾款");
                                    despoitlimited(courseBeans.getData().getOff_sale_time());
                                }
                            } else {
                                //正常计算
                                deposit_btn_rightnow.setVisibility(View.GONE);
                                course_details_buy.setVisibility(View.GONE);
                                deposit_parent.setVisibility(View.VISIBLE);
                                despoit_parent_limit.setVisibility(View.VISIBLE);
                                despoit_tips.setText("距离支付尾款结束仅剩 ");
                                deposit_btn.setText("¥" + PhoneInfo.getMoney(userDepositInfo.getBalance_money()) + "\n" + "立即付尾款");
                                despoitlimited(courseBeans.getData().getOff_sale_time());
                            }
                        }
                    } else {
                        //正常计算
                        course_details_buy.setVisibility(View.GONE);
                        deposit_parent.setVisibility(View.VISIBLE);
                        despoit_parent_limit.setVisibility(View.VISIBLE);
                        despoit_tips.setText("距离支付定金结束仅剩 ");
                        deposit_btn.setText("¥" + PhoneInfo.getMoney(courseBeans.getData().getDeposit_money()) + "\n" + "立即付定金");
                        despoitlimited(courseBeans.getData().getPay_deposit_end_time());
                    }
                    despoit_parent_limit.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    //设置课程头部的视频或图片
    public void setLunbo() throws JSONException {

        // A course_video_json longer than 4 characters shows the video player with its thumbnail;
        // otherwise the picture is shown only when pic_url exists and the stored setting
        // getShowCourseImg is "1".
        if (!TextUtils.isEmpty(courseDetailBeans.getData().getCourse_video_json()) && courseDetailBeans.getData().getCourse_video_json().length() > 4) {
            pic_head_parent.setVisibility(View.VISIBLE);
            String courseVideoJson = courseDetailBeans.getData().getCourse_video_json();
            JSONObject json = new JSONObject(courseVideoJson);
            String videoUrl = json.getString("course_video");
            String thumbUrl = json.getString("course_video_img");
            Glide.with(this).load(thumbUrl).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(head_play_video.thumbImageView);
            head_play_video.setUp(videoUrl, 0, "");

            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            ViewGroup.LayoutParams layoutParams = head_play_video.getLayoutParams();
            layoutParams.width = dm.widthPixels;
            // Height is width / 15 * 7 in integer steps; for a 1080-pixel-wide screen, 1080 / 15 =
            // 72 and 72 * 7 = 504 pixels.
            layoutParams.height = dm.widthPixels / 15 * 7;
            head_play_video.setLayoutParams(layoutParams);
            course_head_pic.setVisibility(View.GONE);
            head_play_video.setVisibility(View.VISIBLE);

        } else {
            if (!TextUtils.isEmpty(courseDetailBeans.getData().getPic_url())) {


                if ("1".equals(spUtils.getShowCourseImg())) {

                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    ViewGroup.LayoutParams layoutParams = course_head_pic.getLayoutParams();
                    layoutParams.width = dm.widthPixels;
                    layoutParams.height = dm.widthPixels / 15 * 7;
                    course_head_pic.setLayoutParams(layoutParams);
                    pic_head_parent.setVisibility(View.VISIBLE);
                    course_head_pic.setVisibility(View.VISIBLE);
                    head_play_video.setVisibility(View.GONE);

                    Glide.with(this).load(courseDetailBeans.getData().getPic_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(course_head_pic);

                } else {
                    pic_head_parent.setVisibility(View.GONE);
                    course_head_pic.setVisibility(View.GONE);
                    head_play_video.setVisibility(View.GONE);
                }

            } else {
                pic_head_parent.setVisibility(View.GONE);
            }
        }
    }//倒计时提示文字


    /**
     * Starts the offer or bargain countdown on handlers: it removes the previous tick task, splits
     * the time left into days/hours/mins/mSeconds, and posts a Runnable that sends what 6 and
     * re-posts itself every second.
     */
    private void limited(String endTime) {

        // Removing the old task first keeps just one re-posting chain; without it, each call would
        // add another chain and the countdown would step several times a second.
        if (handlers != null && runnable != null) {
            //移除任务
            handlers.removeCallbacks(runnable);
        }


        Log.e("执行倒计时", "=" + endTime);
        timers = new Timer(true);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            // 获得两个时间的毫秒时间差异

            long diff = format.parse(endTime).getTime() - new Date().getTime();
            // Example: a diff of 90,061,000 ms gives days 1, hours 25 - 24 = 1, mins 1501 - 1440 -
            // 60 = 1, seconds 90061 - 86400 - 3600 - 60 = 1. If the parse fails the fields keep
            // their previous values.
            days = diff / (1000 * 60 * 60 * 24);//天
            hours = (diff / (1000 * 60 * 60) - days * 24);//时
            mins = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);//分
            mSeconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60);//秒
            Log.e("执行倒计时", "天" + days);
            Log.e("执行倒计时", "时" + hours);
            Log.e("执行倒计时", "分" + mins);
            Log.e("执行倒计时", "秒" + mSeconds);
        } catch (ParseException e) {
            Log.e("执行倒计时", "==" + e.getMessage());
            e.printStackTrace();
        }
        // The Runnable re-posts itself, so the chain only ends when handlers' callbacks are
        // removed (limiteStop, despoitlimiteStop, onDestroy) or a later call replaces it.
        runnable = new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 6;
                handlers.sendMessage(msg);
                handlers.postDelayed(runnable, 1000);
            }
        };


        handlers.postDelayed(runnable, 1000);


    }

    /**
     * Same as limited, but the messages use what 7, so handlers renders them into the deposit
     * views; it shares runnable and the countdown fields with limited.
     */
    private void despoitlimited(String endTime) {

        if (handlers != null && runnable != null) {
            //移除任务
            handlers.removeCallbacks(runnable);
        }

        Log.e("执行倒计时", "=" + endTime);
        timers = new Timer(true);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            // 获得两个时间的毫秒时间差异

            long diff = format.parse(endTime).getTime() - new Date().getTime();
            days = diff / (1000 * 60 * 60 * 24);//天
            hours = (diff / (1000 * 60 * 60) - days * 24);//时
            mins = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);//分
            mSeconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60);//秒
            Log.e("执行倒计时", "天" + days);
            Log.e("执行倒计时", "时" + hours);
            Log.e("执行倒计时", "分" + mins);
            Log.e("执行倒计时", "秒" + mSeconds);
        } catch (ParseException e) {
            Log.e("执行倒计时", "==" + e.getMessage());
            e.printStackTrace();
        }
        runnable = new Runnable() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 7;
                handlers.sendMessage(msg);
                handlers.postDelayed(runnable, 1000);
            }
        };


        handlers.postDelayed(runnable, 1000);


    }

    /**
     * 查询我的团
     */

    private void getMyGroup() {

        // Loads the user's own group for this course. An existing group object turns the alone
        // button into view-group; otherwise it becomes open-a-group, free for group_type "1" and
        // at the appoint price otherwise.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", id);

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);

        Obtain.getMyGroup(spUtils.getUserID(),
                spUtils.getUserToken(),
                id,
                sign, new NewUrlCallback() {
                    @Override
                    public void success(final String string) {

                        Log.e(TAG, "---我的团购---" + string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            String status = jsonObject.getString("status");
                            // data and config are read before the status check, so a response
                            // without them throws JSONException and leaves the button unchanged.
                            JSONObject mata = jsonObject.getJSONObject("data");
                            JSONObject config = mata.getJSONObject("config");
                            if (status.equals("0")) {
                                Object mygroup = mata.get("mygroup");
                                //如果团长购买
                                if (mygroup instanceof JSONObject) {
                                    JSONObject mygroupJSONObject = (JSONObject) mygroup;
                                    //代表团长正在开团
                                    final MyGroupBeans myGroupBeans = JSON.parseObject(string, MyGroupBeans.class);

                                    Log.e(TAG, "---有数据---");

                                    course_details_alone.setText("查看拼团");
                                    course_details_alone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            if (justlook == 1) {
                                                land();
                                            } else {

                                                APP.isPay = false;
                                                APP.isJs = false;
                                                Intent intent = new Intent(CourseDetalisActivity.this, GroupBuyActivity.class);
                                                intent.putExtra("course_id", myGroupBeans.getData().getConfig().getCourse_id());
                                                intent.putExtra("group_id", myGroupBeans.getData().getMygroup().getSponsor_group_id());
                                                intent.putExtra("type", "2");
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    //代表团长没有开团
                                    final String course_id = config.getString("course_id");

                                    final MyGroupBuyBeans myGroupBeans = JSON.parseObject(string, MyGroupBuyBeans.class);

                                    if (myGroupBeans.getData().getConfig().getGroup_type().equals("1")) {
                                        course_details_alone.setText("立即开团");
                                    } else {
                                        //转换为元
                                        String appoint_price = PhoneInfo.getMoney(myGroupBeans.getData().getConfig().getAppoint_price());
                                        course_details_alone.setText("¥" + appoint_price + "\n" + "立即开团");
                                    }

                                    if (myGroupBeans.getData().getConfig().getGroup_type().equals("1")) {
                                        course_details_alone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (justlook == 1) {
                                                    land();
                                                } else {
                                                    //免费的开团
                                                    APP.isPay = false;
                                                    APP.isJs = false;
                                                    Intent intent = new Intent(CourseDetalisActivity.this, GroupBuyActivity.class);
                                                    intent.putExtra("course_id",course_id);
                                                    intent.putExtra("type", "3");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        course_details_alone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Log.e(TAG, myGroupBeans.getData().getConfig().getSponsor_price() + "---type----" + myGroupBeans.getData().getConfig().getFollower_price());
                                                if (justlook == 1) {
                                                    land();
                                                } else {
                                                    APP.isPay = false;
                                                    APP.isJs = false;
                                                    // A paid group opens MyGroupPayBActivity with the
                                                    // base course's delivery type, name, dates and id,
                                                    // and the group's appoint price.
                                                    Intent intent = new Intent(CourseDetalisActivity.this, MyGroupPayBActivity.class);
                                                    //直接下一步
                                                    intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                                                    intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                                                    intent.putExtra("price", myGroupBeans.getData().getConfig().getAppoint_price());
                                                    intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                                                    intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                                                    intent.putExtra("course_id", courseDetailBeans.getData().getId());
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
                                    Log.e(TAG, "---无数据---");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    /**
     * Loads open groups and config for the group list; groupsBeanList is cleared first, but mList
     * only gets one more config per call, which is why onRestart clears it before calling again.
     */
    private void getGroupsSealing() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", id);

        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);

        Obtain.getGroupsSealing(id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(final String string) {

                Log.e(TAG, "--团购---" + string);
                try {
                    groupsBeanList.clear();
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("status").equals("0")) {
                        final SealingBeans sealingBeans = JSON.parseObject(string, SealingBeans.class);
                        groupsBeanList.addAll(sealingBeans.getData().getGroups());
                        mList.add(sealingBeans.getData().getConfig());
                        sealingAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
    /**
     * Runs on the Timer thread once per second after startSelling schedules it; it only sends what
     * 6 to handler, which does all view work.
     */
    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            Log.e(TAG, "----倒计时---");
            //子线程中调用handler发送消息到ui队列
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);//发消息到ui队列
        }
    }

    /**
     * Shows the pre-sale row, splits the time until on_sale_time into day/hour/min/mSecond the
     * same way limited does, sets start and schedules the tick task every 1000 ms after a 1000 ms
     * delay.
     */
    private void startSelling() {

        model_detail_time.setVisibility(View.VISIBLE);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date nowDate = formatter.parse(courseDetailBeans.getData().getOn_sale_time());
            Date now = new Date();
            long l = nowDate.getTime() - now.getTime();

            day = l / (24 * 60 * 60 * 1000);
            hour = (l / (60 * 60 * 1000) - day * 24);
            min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            mSecond = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        } catch (ParseException e) {
            e.printStackTrace ();
        }
        start = true;
        timer.schedule(new RequestTimerTask(), 1000, 1000);
    }

    /**
     * Borrow-style decrement: seconds roll under into minutes, minutes into hours, hours into
     * days. Example: 1 day 00:00:00 becomes 0 days 23:59:59.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            min--;
            mSecond = 59;
            if (min < 0) {
                min = 59;
                hour--;
                if (hour < 0) {
                    hour = 23;
                    day--;
                }
            }
        }
    }

    /**
     * Same borrow decrement for the fields shared by the offer and deposit countdowns.
     */
    private void limiteTime() {
        mSeconds--;
        if (mSeconds < 0) {
            mins--;
            mSeconds = 59;
            if (mins < 0) {
                mins = 59;
                hours--;
                if (hours < 0) {
                    hours = 23;
                    days--;
                }
            }
        }
    }

    /**
     * Called when the pre-sale countdown reaches zero: stops the Timer, clears handler, shows the
     * time until sale closes and enables the buy button with this activity as listener; for
     * attribute courses the popup button is also enabled again.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer throws on schedule, so a fresh one is needed for any later
            // startSelling.
            timer = new Timer(true);
        }
        start = false;
        model_detail_time.setVisibility (View.GONE);
        if (handler != null) {
            // Removing every callback and message clears any remaining what-6 ticks.
            handler.removeCallbacksAndMessages(null);//消除队列里的所有任务
            handler.removeMessages(6);
        }
        course_details_sellings.setTextColor(getResources().getColor(R.color.app_theme));
        stopSelling();
        course_details_buy.setEnabled(true);
        course_details_buy.setText ("购买");
        course_details_buy.setTextColor(Color.WHITE);
        course_details_buy.setBackground(getResources().getDrawable(R.drawable.live_buy));
        course_details_buy.setOnClickListener(this);
        if (!TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())&&!courseDetailBeans.getData().getAttr_form_id().equals("0")){
            if (!details_attr_pay.getText().equals("去支付")) {
                details_attr_pay.setText("确定");
                isAttr = "0";
            }else {
               isAttr = "1";
            }
            details_attr_pay.setEnabled (true);
            details_attr_pay.setBackground(getResources().getDrawable(R.drawable.live_buy));
        }
    }

    /**
     * Deposit countdown finished: hides its row and clears everything queued on handlers.
     */
    public void despoitlimiteStop() {
        despoit_parent_limit.setVisibility(View.GONE);
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);//消除队列里的所有任务
            handlers.removeMessages(7);
        }
    }

    public void limiteStop() {
        // In bargain mode the row stays with the ended label; otherwise the offer row is hidden.
        if (!courseDetailBeans.getData().getBargain_mode().equals("0")) {
            course_details_limite_tag.setText("砍价时间已结束");
            course_details_line.setVisibility (View.GONE);
        } else {
            details_limite_linear.setVisibility(View.GONE);//限时优惠倒计时
        }
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);//消除队列里的所有任务
            handlers.removeMessages(6);
        }
    }

    /**
     * Shows the time left until sale closes: whole days via TimerUtils.getGapCount when days
     * remain, else the hour or minute value, else a stopped label in grey. Unparsable dates leave
     * start or end null.
     */
    private void stopSelling() {
        Date end = null, start = null;
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowdate = sf.format(curDate);//时间转换
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowdate);
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(courseDetailBeans.getData().getOff_sale_time());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        Map<String, Double> map = TimerUtils.timesBetween(start, end);
        Double Day1 = map.get("Day");
        Double Hour1 = map.get("Hour");
        Double Min1 = map.get("Min");

        course_details_sellings_line.setVisibility(View.VISIBLE);
        if (Day1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(TimerUtils.getGapCount(start,end)+"天");
        }else if (Hour1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Hour1+"小时");
        }else if (Min1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Min1+"分钟");
        } else {
            course_details_sellings_txt.setVisibility(View.GONE);
            course_details_sellings.setText("已停售");
            course_details_sellings.setTextColor(getResources().getColor(R.color.txt_gray));
        }
    }
    /**
     * Same display as stopSelling, but based on the given variant's off_sale_time instead of the
     * base course.
     */
    private void stopAttr(CourseBeans bean){
        Date end = null, start = null;
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowdate = sf.format(curDate);//时间转换
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nowdate);
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getData().getOff_sale_time());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        Map<String, Double> map = TimerUtils.timesBetween(start, end);
        Double Day1 = map.get("Day");
        Double Hour1 = map.get("Hour");
        Double Min1 = map.get("Min");

        course_details_sellings_line.setVisibility(View.VISIBLE);
        if (Day1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(TimerUtils.getGapCount(start,end)+"天");
        }else if (Hour1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Hour1+"小时");
        }else if (Min1 > 0) {
            course_details_sellings_txt.setText("距停售");
            course_details_sellings.setText(Min1+"分钟");
        } else {
            course_details_sellings_txt.setVisibility(View.GONE);
            course_details_sellings.setText("已停售");
            course_details_sellings.setTextColor(getResources().getColor(R.color.txt_gray));
        }
    }
    /**
     * Loads the user's enrolment info for the current id. With status 0 it sets courseInfoBeans,
     * wires the dialog's confirm view and turns the buy button into view-course; status "29" runs
     * Identity and finishes; status "26" makes confirm do nothing and closes the dialog.
     */
    private void getMyCourseInfo() {
        TreeMap<String, String> map = new TreeMap<> ();
        map.put ("user_id", spUtils.getUserID ());//用户id
        map.put ("token", spUtils.getUserToken ());//用户身份标识
        map.put ("course_id", id);//课程id
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.getMyCourseInfo(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
            @Override
            public void error(int stutus, String message) {

            }

            @Override
            public void success(String string) {
                Log.e(TAG, string);
                try {
                    JSONObject object = new JSONObject(string);

                    String status = object.getString("status");
                    if (status.equals("0")) {
                        courseInfoBeans = JSON.parseObject(string, CourseInfoBeans.class);
                        // The listener goes on whatever view confirm points to when the response
                        // arrives; pay() replaces confirm with the dialog it shows, so that is the
                        // view that opens the course.
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CourseDetalisActivity.this, MyCourseSubActivity.class);
                                intent.putExtra("pid", courseDetailBeans.getData().getCourse_id());
                                intent.putExtra("group", courseDetailBeans.getData().getGroup_status());
                                intent.putExtra("qq", courseDetailBeans.getData().getQq_group_key_android());
                                intent.putExtra("student_group_type",courseDetailBeans.getData().getStudent_group_type());
                                intent.putExtra("wx_img", courseDetailBeans.getData().getWx_img());
                                intent.putExtra("course_name",courseDetailBeans.getData().getCourse_name());//课程名称
                                intent.putExtra("img", courseDetailBeans.getData().getPic_url());//图片
                                intent.putExtra("code", courseInfoBeans.getData().getDelivery_code());
                                intent.putExtra("teacher_intro", courseInfoBeans.getData().getTeacher_intro());
                                intent.putExtra("show_notice", courseInfoBeans.getData().getShow_notice());
                                startActivity(intent);
                                // After opening the course from the completion dialog, this page
                                // finishes and the dialog is closed.
                                finish();
                                CarryOutDialog.onDismiss();
                            }
                        });
                        course_details_buy.setVisibility(View.VISIBLE);
                        course_details_bargain.setVisibility(View.GONE);
                        course_details_buy.setText("查看课程");
                        course_details_buy.setTextColor(Color.WHITE);
                        course_details_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CourseDetalisActivity.this, MyCourseSubActivity.class);
                                intent.putExtra("pid", courseInfoBeans.getData().getCourse_id());
                                intent.putExtra("group", courseInfoBeans.getData().getGroup_status());
                                intent.putExtra("qq", courseInfoBeans.getData().getQq_group_key_android());
                                intent.putExtra("student_group_type",courseInfoBeans.getData().getStudent_group_type());
                                intent.putExtra("wx_img", courseInfoBeans.getData().getWx_img());
                                intent.putExtra("course_name",courseInfoBeans.getData().getCourse_name());//课程名称
                                intent.putExtra("img", courseInfoBeans.getData().getPic_url());//图片
                                intent.putExtra("code", courseInfoBeans.getData().getDelivery_code());
                                intent.putExtra("teacher_intro", courseInfoBeans.getData().getTeacher_intro());
                                intent.putExtra("show_notice", courseInfoBeans.getData().getShow_notice());
                                startActivity(intent);
                            }
                        });
                    } else if (status.equals("29")) {
                        new Identity(CourseDetalisActivity.this).getIdentity();
                        finish();
                    }else if (status.equals("26")) {
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        CarryOutDialog.onDismiss();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void loadData() {
        EthnicBeans ethnicBeans = JSON.parseObject(PhoneInfo.getJson("ethnic.json", this), EthnicBeans.class);

        for (int i = 0; i < 56; i++) {
            ethnicMap.put(ethnicBeans.getNationality().get(i).getId(), ethnicBeans.getNationality().get(i).getName());
        }
    }
    public void scrollToTop(){
        // Resets the AppBarLayout offset to 0 when the layout's behavior is the AppBarLayout one,
        // then asks the introduction fragment to scroll.
        android.support.design.widget.CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        certificate.scrollTo();
    }

    @Override
    public void initListener() {

        deposit_btn.setOnClickListener(this);
        deposit_btn_rightnow.setOnClickListener(this);
        makeup_btn.setOnClickListener(this);
        makeup_rl.setOnClickListener(this);
        right_now_buy.setOnClickListener(this);
        match_buy_btn.setOnClickListener(this);
        course_details_buy.setOnClickListener(this);
        course_details_back.setOnClickListener(this);
        course_details_share.setOnClickListener(this);
        course_details_diately.setOnClickListener(this);
        course_details_member_to.setOnClickListener(this);
        coupon_rl.setOnClickListener(this);
        gift_rl.setOnClickListener(this);
        cancle_gift.setOnClickListener(this);
        popu_delet.setOnClickListener(this);
        match_buy_parent.setOnClickListener(this);

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("偏移", verticalOffset + "");
            }
        });

        // Only selection changes colour; nothing resets the colour on unselect.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_tab = (TextView) view.findViewById(R.id.course_detatil_tab);
                tv_tab.setTextColor(Color.BLACK);

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        /**
         * 课程属性
         */
        course_details_attri_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attribute();
            }
        });

        details_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Gender is stored as "1" or "2" when a radio button becomes checked; unchecking doesn't
        // clear it.
        details_dialog_male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gender = "1";
                }
            }
        });

        details_dialog_female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gender = "2";
                }
            }
        });

        checkbox_lecture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lecture_id = "1";
                } else {
                    lecture_id = "null";
                }
            }
        });
        checkbox_trial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    trial_id = "2";
                } else {
                    trial_id = "null";
                }
            }
        });
        checkbox_micro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    micro_id = "3";
                } else {
                    micro_id = "null";
                }
            }
        });
        checkbox_reply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    reply_id = "4";
                } else {
                    reply_id = "null";
                }
            }
        });

        // While the finger is down the list asks the dialog's scroll view not to intercept, so the
        // list itself scrolls; ACTION_UP gives touch handling back. Returning false lets the list
        // still handle the event.
        details_dialog_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候，
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 禁止父view截获事件
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        details_subject_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候，
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 禁止父view截获事件
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        details_section_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候，
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 禁止父view截获事件
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Opening the ethnic list reloads it from the asset each time; a second tap hides it.
        details_dialog_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_dialog_listview.getVisibility() == View.VISIBLE) {
                    details_dialog_listview.setVisibility(View.GONE);
                } else if (details_dialog_listview.getVisibility() == View.GONE) {
                    details_dialog_listview.setVisibility(View.VISIBLE);
                    ethnicList.clear();
                    String json = PhoneInfo.getJson("ethnic.json", CourseDetalisActivity.this);
                    EthnicBeans ethnicBeans = JSON.parseObject(json, EthnicBeans.class);
                    ethnicList.addAll(ethnicBeans.getNationality());
                    ethnicAdapter.notifyDataSetChanged();
                }
            }
        });

        details_post_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_post_listview.getVisibility() == View.VISIBLE) {
                    details_post_listview.setVisibility(View.GONE);
                } else if (details_post_listview.getVisibility() == View.GONE) {
                    details_post_listview.setVisibility(View.VISIBLE);
                    postList.clear();
                    postIdList.clear();
                    // Each time it opens, the post list is rebuilt from protocol_dict index 5 and
                    // postMap gets the same ids.
                    List<CourseProBeans.SubBean> postBeans = sub(protocol_dict, 5);//职位
                    for (int i = 0; i < postBeans.size(); i++) {
                        postList.add(postBeans.get(i).getName());
                        postIdList.add(postBeans.get(i).getId());
                        postMap.put(postBeans.get(i).getId(),postBeans.get(i).getName());
                    }
                    postAdapter.notifyDataSetChanged();
                }
            }
        });

        details_subject_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_subject_listview.getVisibility() == View.VISIBLE) {
                    details_subject_listview.setVisibility(View.GONE);
                } else if (details_subject_listview.getVisibility() == View.GONE) {
                    details_subject_listview.setVisibility(View.VISIBLE);
                    subjectList.clear();
                    subIdList.clear();
                    List<CourseProBeans.SubBean> subBeans = sub(protocol_dict, 6);//学科
                    for (int i = 0; i < subBeans.size(); i++) {
                        subjectList.add(subBeans.get(i).getName());
                        subIdList.add(subBeans.get(i).getId());
                    }
                    subjectAdapter.notifyDataSetChanged();
                }
            }
        });

        details_section_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_section_listview.getVisibility() == View.VISIBLE) {
                    details_section_listview.setVisibility(View.GONE);
                } else if (details_section_listview.getVisibility() == View.GONE) {
                    details_section_listview.setVisibility(View.VISIBLE);
                    sectionList.clear();
                    secIdList.clear();
                    List<CourseProBeans.SubBean> sectionBeans = sub(protocol_dict, 7);
                    for (int i = 0; i < sectionBeans.size(); i++) {
                        sectionList.add(sectionBeans.get(i).getName());
                        secIdList.add(sectionBeans.get(i).getId());
                    }
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        });

        details_dialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String nation = ethnicList.get(i).getName();
                ethnic_id = ethnicList.get(i).getId();
                details_dialog_ethnic.setText(nation);
                details_dialog_ethnic.setTextColor(Color.BLACK);
                details_dialog_listview.setVisibility(View.GONE);
            }
        });

        details_post_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String posttxt = postList.get(i);
                String postid = postIdList.get(i);
                String post_status = status(protocol_dict, 5);
                // When the protocol marks the field hidden (status "0"), the id sent is empty even
                // though the chosen text is shown.
                if(post_status.equals("0")){
                    post_id = "";
                }else{
                    post_id = postid;
                }


                details_dialog_post.setText(posttxt);
                details_dialog_post.setTextColor(Color.BLACK);
                details_post_listview.setVisibility(View.GONE);
            }
        });

        details_subject_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String subjecttxt = subjectList.get(i);
                String subjectid = subIdList.get(i);

                String subject_status = status(protocol_dict, 6);
                if(subject_status.equals("0")){
                    subject_id = "";
                }else{
                    subject_id = subjectid;
                }

                details_dialog_subject.setText(subjecttxt);
                details_dialog_subject.setTextColor(Color.BLACK);
                details_subject_listview.setVisibility(View.GONE);
            }
        });

        details_section_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String sectiontxt = sectionList.get(i);
                String sectionid = secIdList.get(i);

                String sec_status = status(protocol_dict, 7);
                if(sec_status.equals("0")){
                    section_id = "";
                }else{
                    section_id = sectionid;
                }


                details_dialog_section.setText(sectiontxt);
                details_dialog_section.setTextColor(Color.BLACK);
                details_section_listview.setVisibility(View.GONE);
            }
        });

        /**
         * 选择框提交
         */
        details_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Collects every form value, builds form_id, validates with isExamination, and
                // only then posts agreeProtocolV2; on status 0 it goes to payment with the variant
                // bean when one exists.
                String name = details_dialog_name.getText().toString().trim();
                String phone = details_dialog_phone.getText().toString().trim();
                String card = details_dialog_card.getText().toString().trim();
                String ticket = details_dialog_ticket.getText().toString().trim();
                String ethnic = details_dialog_ethnic.getText().toString().trim();
                String post = details_dialog_post.getText().toString().trim();
                String subject = details_dialog_subject.getText().toString().trim();
                String section = details_dialog_section.getText().toString().trim();
                String written = details_dialog_written.getText().toString().trim();

                // Example: ids "1", "null", "3", "null" give "1,null,3,null", then "1,3,null",
                // then "1,3"; all four unset give "null,null,null,null", then "null", and the last
                // replace leaves "".
                String form_id_repalace = (lecture_id + "," + trial_id + "," + micro_id + "," + reply_id).replace("null,", "").replace(",null", "");
                form_id = form_id_repalace.replace("null", "");

                boolean isExam = isExamination(name, phone, card, ticket, gender, ethnic, written, post, subject, section, form_id);
                PhoneInfo.checkPhoneNumber(phone);
                if (isExam) {
                    TreeMap mpAbout = new TreeMap();
                    mpAbout.put("user_id", spUtils.getUserID());
                    mpAbout.put("token", spUtils.getUserToken());
                    mpAbout.put("course_id", id);
                    String[] array = {"user_id", "token", "course_id"};
                    final String signAbout = PhoneInfo.getSign(array, mpAbout);
                    Obtain.agreeProtocolV2(spUtils.getUserID(), spUtils.getUserToken(), id, signAbout, name, phone, card, ticket,
                            gender, ethnic_id, written, subject_id, section_id, form_id, post_id,new NewUrlCallback() {
                                @Override
                                public void success(String data) {
                                    Log.e("examination", "---" + data);
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        jsonObject.getString("data");
                                        if(status.equals("0")){
                                            // The variant bean wins when it exists, so a chosen
                                            // attribute course is paid instead of the base course.
                                            jumpPayMent(courseAttrPayBeans != null ? courseAttrPayBeans : courseDetailBeans);
                                            alertDialog.dismiss();
                                        }else{
                                            String message = jsonObject.getString("message");
                                            Toast.makeText(CourseDetalisActivity.this,message,Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String msg) {
                                    Log.e("examination", code + "---" + msg);
                                }
                            });
                }
            }
        });

        course_details_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_details_service = new Intent(CourseDetalisActivity.this, H5UrlActivity.class);
                // The course id goes in the "url" extra of H5UrlActivity.
                intent_details_service.putExtra("url", id);
                CourseDetalisActivity.this.startActivity(intent_details_service);
            }
        });

    }

    /**
     * Starts a new bargain with the user's nickname and avatar (empty text when none). On status 0
     * it stores the bargain, updates the button with the amount cut and opens BargainActivity with
     * type "1", unless land() applies.
     */
    private void initiatebargain() {
        String avatar;
        if (TextUtils.isEmpty(spUtils.getUserAvatar())) {
            avatar = "";
        } else {
            avatar = spUtils.getUserAvatar();
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("course_id", id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params);
        Obtain.generateBargain(spUtils.getUserID(), spUtils.getUserToken(), id, sign, spUtils.getNickName(), avatar, new NewUrlCallback() {
            @Override
            public void success(String data) {

                Log.e(TAG, "---砍价----" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        bargainBeans = JSON.parseObject(data, BargainBeans.class);
                        bargain_id = bargainBeans.getData().getBargain().getId();
                        if (justlook == 1) {
                            land();
                        } else {
                            course_details_bargain.setTextSize(12);
                            course_details_bargain.setText("已砍¥" + PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum()) + "\n我要砍价");
                            Intent intent = new Intent(CourseDetalisActivity.this, BargainActivity.class);
                            intent.putExtra("bargain", bargains);
                            intent.putExtra("course_id", id);
                            intent.putExtra("bargain_price", bargain_price);
                            intent.putExtra("bargain_mode", courseDetailBeans.getData().getBargain_mode());
                            intent.putExtra("type", "1");
                            intent.putExtra("share_title", bargainBeans.getData().getConfig().getShare_title());
                            intent.putExtra("share_content", bargainBeans.getData().getConfig().getShare_content());
                            intent.putExtra("price_sum", bargainBeans.getData().getBargain().getBargain_price());
                            startActivity(intent);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String data) {

            }
        });
    }


    /**
     * Handles the shared buttons by view id, then, for every click, computes the share texts and
     * wires the share items of the freshly inflated share popup; only the share button shows that
     * popup.
     */
    @Override
    public void onClick(View v) {
        String share_title = "";
        String share_content = "";
        View popv = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) popv.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) popv.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) popv.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) popv.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) popv.findViewById(R.id.qqkongjian);
        LinearLayout sinaShare = (LinearLayout) popv.findViewById(R.id.sina);

        popupWindow = new PopupWindow(popv, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        switch (v.getId()) {
            case R.id.course_details_buy://立即购买
                jumpPay();
                break;
            case R.id.course_details_diately:
                if (justlook == 1) {
                    land();
                } else {
                    APP.isPay = true;
                    APP.isJs = false;
                    // Same branches as jumpPay, but a free course is judged only by price "0" and
                    // delivery_type "0", without the attribute check.
                    if (courseDetailBeans.getData().getBought_info().isIs_bought()) {
                        Intent intent = new Intent(CourseDetalisActivity.this, MyCourseSubActivity.class);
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
                        if (courseDetailBeans.getData().getPrice().equals("0") && courseDetailBeans.getData().getDelivery_type().equals("0")) {//免费价已购买为false
                            if (courseDetailBeans.getData().getIs_protocol().equals("0")) {
                                pay();
                            } else {
                                setProtocol();
                            }
                        } else {
                            if (courseDetailBeans.getData().getIs_protocol().equals("0")) {
                                jumpPayMent(courseDetailBeans);
                            } else {
                                setProtocol();
                            }
                        }

                    }

                    break;
                }
                break;
            case R.id.course_details_back://返回
                // Type "1" goes back to HomeActivity before finishing; other types only finish.
                if ("1".equals(type)) {
                    startActivity(new Intent(CourseDetalisActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.course_details_share://分享
                // Input mode, focus and a background drawable let taps outside close the popup.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                ColorDrawable dw = new ColorDrawable();
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(popv,
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.course_details_member_to:
                startActivity(new Intent(CourseDetalisActivity.this, OpenMenberActivity.class));
                break;
            case R.id.popu_delet://取消
            case R.id.cancle_gift://取消赠送优惠券
                gift_pop.dismiss();
                break;
            // An empty chooseList means the plain purchase carries no dagou courses.
            case R.id.right_now_buy://立即购买
                chooseList = new ArrayList<>();
                jumpPay();
                break;
            case R.id.makeup_btn://补报名
                showMakeUpPop("1");
                break;
            case R.id.gift_rl://赠送优惠券
                if (justlook == 1) {
                    land();
                } else {
                    giftPop();
                }
                break;
            case R.id.coupon_rl://优惠券
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent = new Intent(CourseDetalisActivity.this, UnusedActivity.class);
                    intent.putExtra("course_id", id);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            case R.id.deposit_btn:
                // In the wait-for-balance phase a toast is shown instead; otherwise is_deposit "1"
                // marks the payment as the balance.
                if ("0".equals(stop_pay)) {
                    is_deposit = "1";
                    jumpPay();
                } else {
                    ToastUtils.showToast(context, "未到尾款支付时间");
                }
                break;
            case R.id.deposit_btn_rightnow:
                // The full-payment button forces a non-deposit payment.
                is_deposit = "0";
                jumpPay();
                break;

            case R.id.makeup_rl:
                showmakeUpDetatil();
                break;

            case R.id.match_buy_btn:
            // The dagou row and its button both open the dagou popup; the switch ends here, so
            // execution falls to the share-text code.
            case R.id.match_buy_parent:
                showMatchBuyPop();


        }
        try {
            if (!(courseDetailBeans.getData().getShare_conf_json().length() > 4)) {
                // No share config: build the share text from the exam type
                String type = courseDetailBeans.getData().getExam_type();
                // lei starts as the type-1 word, so exam types not listed keep that word.
                String lei = "教师资格";
                switch (type) {
                    case "1":
                        lei = "教师资格";
                        break;
                    case "2":
                        lei = "教师招聘";
                        break;
                    case "3":
                        lei = "事业单位";
                        break;
                    case "6":
                        lei = "公务员国考";
                        break;
                    case "7":
                        lei = "公务员";
                        break;
                }
                share_content = "优学好课分享：听说你要考" + lei + "，我帮你安排了课程~";
                share_title = "不知道报哪个班？戳我！";
            } else {
                // A share_conf_json over 4 characters supplies title and description; if it fails
                // to parse, the texts stay empty.
                JSONObject json = null;
                try {
                    json = new JSONObject(courseDetailBeans.getData().getShare_conf_json());
                    String title = json.getString("share_title");

                    share_content = json.getString("share_desc");
                    share_title = title;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---分享为空---" + courseDetailBeans.getData().getShare_conf_json());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Final copies so the listeners below can capture the texts.
        final String finalShare_title = share_title;
        final String finalShare_content = share_content;
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an invite code the link carries it; otherwise group_share "2" picks the
                // link with the extra jump flag and other values the plain course link. The Qzone
                // and moments items below use the same rule.
                if (invite_codes != null) {
                    AQQShare.shareToQQ(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "/?invite_code=" + invite_codes, finalShare_content);
                } else {

                    if (APP.group_share.equals("2")) {
                        AQQShare.shareToQQ(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "?jump2app=1", finalShare_content);
                    } else {
                        AQQShare.shareToQQ(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id, finalShare_content);
                    }

                }
                popupWindow.dismiss();

            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invite_codes != null) {
                    AQQShare.shareToQQZone(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "/?invite_code=" + invite_codes, finalShare_content);
                } else {

                    if (APP.group_share.equals("2")) {
                        AQQShare.shareToQQZone(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "?jump2app=1", finalShare_content);
                    } else {
                        AQQShare.shareToQQZone(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id, finalShare_content);
                    }
                }
                popupWindow.dismiss();

            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invite_codes != null) {
                    WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "/?invite_code=" + invite_codes, finalShare_content, 0);
                } else {
                    // Without an invite code: group_share "1" shares the group link through
                    // WXShare.shareXIAO with course name, picture, id and group mode; "2" and "3"
                    // share a link; other values share nothing but still close the popup.
                    if ("1".equals(APP.group_share)) {
                        WXShare.shareXIAO(courseDetailBeans.getData().getCourse_name(), courseDetailBeans.getData().getPic_url(), "http://m.course-share.example/course/group/jump2app?course_id=" + id, courseDetailBeans.getData().getId(), courseDetailBeans.getData().getGroup_buy_mode());
                    } else if ("2".equals(APP.group_share)) {
                        WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "?jump2app=1", finalShare_content, 0);

                    } else if ("3".equals(APP.group_share)) {
                        WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id, finalShare_content, 0);
                    }
                }
                popupWindow.dismiss();

            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invite_codes != null) {
                    WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "/?invite_code=" + invite_codes, finalShare_content, 1);
                } else {
                    if (APP.group_share.equals("2")) {
                        WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "?jump2app=1", finalShare_content, 1);
                    } else {
                        WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id, finalShare_content, 1);
                    }
                }

                popupWindow.dismiss();

            }
        });
        sinaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Sina item has no invite-code form; it only switches on group_share "2".
                if (APP.group_share.equals("2")) {
                    JetSinaShare.shareToSina(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "?jump2app=1", finalShare_content);
                } else {
                    JetSinaShare.shareToSina(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id, finalShare_content);

                }

                popupWindow.dismiss();

            }
        });
    }

    //联报商品弹框
    private void showMakeUpPop(String flag) {
        // Builds the lianbao entry popup; only flag "1" shows it. It offers buying the course
        // alone or opening the lianbao course selector, and reads lianBaoBean, so that response
        // must have arrived.
        View popupView = LayoutInflater.from(context).inflate(R.layout.makeup_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView makeup_course_name = popupView.findViewById(R.id.makeup_course_name);
        TextView makeup_tips = popupView.findViewById(R.id.makeup_tips);
        RelativeLayout archives_parent = popupView.findViewById(R.id.archives_parent);
        RelativeLayout makeup_alone_buy = popupView.findViewById(R.id.makeup_alone_buy);
        RecyclerView makeup_detatil = popupView.findViewById(R.id.makeup_detatil);
        TextView delete_makeup = popupView.findViewById(R.id.delete_makeup);
        TextView popu_delet = popupView.findViewById(R.id.popu_delet);
        TextView line2 = popupView.findViewById(R.id.line2);
        TextView makeup_pop_tips = popupView.findViewById(R.id.makeup_pop_tips);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        makeup_pop_tips.setText(lianBaoBean.getData().getInfo().getSeg_title());
        //类型为1时显示弹框
        if ("1".equals(flag)) {
            archives_parent.setVisibility(View.VISIBLE);
            makeup_detatil.setVisibility(View.GONE);
            makeup_alone_buy.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
        //设置名字
        if (courseAttrPayBeans != null) {
            makeup_course_name.setText(courseAttrPayBeans.getData().getCourse_name());
        } else {
            makeup_course_name.setText(courseDetailBeans.getData().getCourse_name());
        }
        delete_makeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popu_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Buying alone clears any lianbao picks and discount before jumpPay.
        makeup_alone_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeupList = new ArrayList<>();
                lianbao_discount_money = "0";
                jumpPay();
            }
        });
        archives_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmakeUpDetatil();
            }
        });
    }

    //联报商品弹框
    private void showMakeUpPopCar(View view) {
        // Builds the lianbao cart popup and stores its price and count views in the shared fields,
        // so setDiscountMoney and setPopCar update this popup while it is open.
        View popupView = LayoutInflater.from(context).inflate(R.layout.makeup_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView makeup_course_name = popupView.findViewById(R.id.makeup_course_name);
        TextView makeup_tips = popupView.findViewById(R.id.makeup_tips);
        RelativeLayout archives_parent = popupView.findViewById(R.id.archives_parent);
        RelativeLayout makeup_alone_buy = popupView.findViewById(R.id.makeup_alone_buy);
        RecyclerView makeup_detatil = popupView.findViewById(R.id.makeup_detatil);
        TextView delete_makeup = popupView.findViewById(R.id.delete_makeup);
        TextView popu_delet = popupView.findViewById(R.id.popu_delet);
        TextView line2 = popupView.findViewById(R.id.line2);
        makeup_detatil.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        RelativeLayout makeup_info_parent = popupView.findViewById(R.id.makeup_info_parent);
        pop_makeup_car_count = popupView.findViewById(R.id.makeup_car_count);

        pop_money_desc = popupView.findViewById(R.id.pop_money_desc);
        Button choose_btn = popupView.findViewById(R.id.choose_btn);
        pop_car_makeup_price = popupView.findViewById(R.id.pop_car_makeup_price);
        pop_car_price = popupView.findViewById(R.id.pop_car_price);
        pop_car_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        pop_car_price.getPaint().setAntiAlias(true);//抗锯齿
        //如果优惠金额不为空，将优惠金额展示出来
        if (lianbao_discount_money != null) {
            setDiscountMoney(lianbao_discount_money);
        } else {
            //如果金额为空条件后显示课程标价
            if (courseAttrPayBeans != null) {
                pop_car_makeup_price.setText(PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice()));
            } else {
                pop_car_makeup_price.setText(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            }

        }
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        makeup_alone_buy.setVisibility(View.GONE);
        makeup_detatil.setVisibility(View.VISIBLE);
        archives_parent.setVisibility(View.GONE);
        makeup_info_parent.setVisibility(View.VISIBLE);
        getMakeSelectData(makeup_detatil);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        //设置名字
        if (courseAttrPayBeans != null) {
            makeup_course_name.setText(courseAttrPayBeans.getData().getCourse_name());
        } else {
            makeup_course_name.setText(courseDetailBeans.getData().getCourse_name());
        }
        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeupList = new ArrayList<>();
                setMakeUpBuyChooseData();
            }
        });
        delete_makeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popu_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setPopCar();
    }




    /**
     * Public hook: re-expands every group, then has the adapter drop the given lianbao id and
     * recompute which courses and prices are selectable, and redraws.
     */
    public void refreshAdapter(String lianbaoId) {
        for (int i = 0; i < makeup_group_list.size(); i++) {
            makeup_buy_detatil_elv.expandGroup(i);

        }
        matchElvBuyAdapter.removeLianbaoid(lianbaoId);
        matchElvBuyAdapter.getCanSelectCourseAndPrice(lianBaoBean, lianbaoId);
        matchElvBuyAdapter.notifyDataSetChanged();
    }
    //设置联报商品数量

    public void setPopCar() {
        //因为联报购物车里面，列表不包含原课程，所以需要加一
        pop_makeup_car_count.setText(String.valueOf(setCarCount() + 1));
    }

    //获取可选课集合
    private void getMakeSelectData(RecyclerView makeup_detatil) {
        // Lists the flat makeup_list in the cart popup.
        MakeUpAdapter makeupAdapter = new MakeUpAdapter(context, makeup_list);
        makeup_detatil.setLayoutManager(new LinearLayoutManager(this));
        makeup_detatil.setAdapter(makeupAdapter);
    }


    /**
     * 显示联报选课
     */
    private void showmakeUpDetatil() {


        // Builds the lianbao selector: it resets every course to unselected ("0") and the discount
        // to "0", shows all groups expanded, and offers buy note, cart, discount text and done;
        // done collects the courses marked "2" and goes on to payment.
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_makeup_buy_view, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        makeup_buy_detatil_elv = popupView.findViewById(R.id.makeup_buy_detatil_elv);
        View makeup_back = popupView.findViewById(R.id.makeup_back);
        makeup_car_count = popupView.findViewById(R.id.makeup_car_count);
        Button choose_btn = popupView.findViewById(R.id.choose_btn);
        RelativeLayout car_parent = popupView.findViewById(R.id.car_parent);
        discount_desc = popupView.findViewById(R.id.discount_desc);
        pop_list_makeup_price = popupView.findViewById(R.id.pop_list_makeup_price);
        pop_list_price = popupView.findViewById(R.id.pop_list_price);
        pop_list_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        pop_list_price.getPaint().setAntiAlias(true);//抗锯齿
        //设置刚进来金额的显示
        if (courseAttrPayBeans != null) {
            // The starting total is just the course price, formatted by getMoney and then
            // getFloatMoney.
            pop_list_makeup_price.setText(PhoneInfo.getFloatMoney(Float.valueOf(Float.parseFloat(PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice())))));
        } else {
            pop_list_makeup_price.setText(PhoneInfo.getFloatMoney(Float.valueOf(Float.parseFloat(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice())))));
        }
        //设置头部课程名字
        View headView = View.inflate(context, R.layout.item_makup_head, null);
        TextView course_name = (TextView) headView.findViewById(R.id.course_name);
        if (courseAttrPayBeans != null) {
            course_name.setText(courseAttrPayBeans.getData().getCourse_name());
        } else {
            course_name.setText(courseDetailBeans.getData().getCourse_name());
        }
        //添加列表的headView
        makeup_buy_detatil_elv.addHeaderView(headView);
        RelativeLayout buy_note = (RelativeLayout) headView.findViewById(R.id.buy_note);
//购买须知
        buy_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNotePop();
            }
        });
        //将状态置为未选中0
        for (int i = 0; i < lianBaoBean.getData().getInfo().getCourse_list().size(); i++) {
            lianBaoBean.getData().getInfo().getCourse_list().get(i).setSelectStatus("0");
        }
        //初始化优惠金额，防止下次点进来，数字还是上次的数字
        lianbao_discount_money="0";
        // The adapter gets the grouped lists and lianBaoBean together with the list view; group
        // clicks return true below so groups can't collapse.
        matchElvBuyAdapter = new MatchUpElvBuyAdapter(this, makeup_group_list, makeup_child_list, lianBaoBean, makeup_buy_detatil_elv);
        makeup_buy_detatil_elv.setAdapter(matchElvBuyAdapter);
        //展开所有分组，分组不可点击收起
        for (int i = 0; i < matchElvBuyAdapter.getGroupCount(); i++) {
            makeup_buy_detatil_elv.expandGroup(i);

        }
        makeup_buy_detatil_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        //点击取消
        makeup_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the selector lets jumpPay open the attribute popup again.
                isPop = true;
                popupWindow.dismiss();
            }
        });
        //点击选课完成
        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeupList = new ArrayList<>();
                setMakeUpBuyChooseData();
            }
        });
        // Closing clears each course's select flag; the selectStatus markers are reset only when
        // the selector opens next.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                for (int i = 0; i < makeup_list.size(); i++) {
                    makeup_list.get(i).setSelect(false);
                }
            }
        });
        //点击购物车
        car_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeUpPopCar(discount_desc);
            }
        });
        //点击优惠文字
        discount_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMakeUpPopCar(discount_desc);
            }
        });

    }

    //显示购买须知
    private void buyNotePop() {
        // Shows lianBaoBean's buy note centred; the delete row closes it.
        View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_note, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TextView noteText = (TextView) popupView.findViewById(R.id.buy_note);
        LinearLayout delete_buy_note = (LinearLayout) popupView.findViewById(R.id.delete_buy_note);
        noteText.setText(lianBaoBean.getData().getInfo().getBuy_note());
        delete_buy_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置选中可选课
     */
    private void setMakeUpBuyChooseData() {
        // Appends the courses whose selectStatus is "2" to makeupList (callers start it empty),
        // then turns isPop off so jumpPay doesn't reopen the attribute popup.
        for (int i = 0; i < makeup_list.size(); i++) {
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {
                makeupList.add(makeup_list.get(i));
            }
        }
        isPop = false;
        jumpPay();
    }

    /**
     * Counts courses marked "2"; the selector badge shows the count plus one for the main course,
     * and the raw count is returned for setPopCar.
     */
    public int setCarCount() {
        ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> carCountList = new ArrayList<>();
        for (int i = 0; i < makeup_list.size(); i++) {
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {
                carCountList.add(makeup_list.get(i));
            }
        }
        //设置联报待购弹框中的个数
        makeup_car_count.setText(String.valueOf(carCountList.size() + 1));
        return carCountList.size();
    }

    /**
     * 改变已立减描述
     *
     * @param discountMoney 联报优惠金额
     */

    public void setDiscountMoney(String discountMoney) {
        // Stores the discount, shows it only when it isn't "0", and recomputes totals for
        // whichever popups exist. Example: course formats to 100, one chosen course to 50,
        // discount "20": total 130 and struck-out 150; with nothing chosen the struck-out price is
        // hidden.
        lianbao_discount_money = discountMoney;
        if (discount_desc != null) {
            //当优惠金额为0隐藏优惠金额
            if ("0".equals(discountMoney)) {
                discount_desc.setVisibility(View.GONE);
            } else {
                discount_desc.setVisibility(View.VISIBLE);
            }
            discount_desc.setText("已减" + discountMoney);
        }
        //优惠金额显示设置
        //当优惠金额为0隐藏优惠金额
        if (pop_money_desc != null) {
            if ("0".equals(discountMoney)) {
                pop_money_desc.setVisibility(View.GONE);
            } else {
                pop_money_desc.setVisibility(View.VISIBLE);
            }
            pop_money_desc.setText("已减" + discountMoney);
        }
        float discount = Float.parseFloat(discountMoney);
        ArrayList<String> moneyList = new ArrayList<>();
        float money = 0;
        for (int i = 0; i < makeup_list.size(); i++) {
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {
                money += Float.parseFloat(PhoneInfo.getMoney(makeup_list.get(i).getPrice()));
            }
        }
        // The variant's price is the base when a variant exists; otherwise the base course's
        // price.
        if (courseAttrPayBeans != null) {
            float courseMoney = Float.parseFloat(PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice()));
            if (pop_car_makeup_price != null) {
                pop_car_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_car_price.setVisibility(View.VISIBLE);
                    pop_car_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_car_price.setVisibility(View.INVISIBLE);
                }
            }
            if (pop_list_makeup_price != null) {
                pop_list_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_list_price.setVisibility(View.VISIBLE);
                    pop_list_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_list_price.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            float courseMoney = Float.parseFloat(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            if (pop_car_makeup_price != null) {
                pop_car_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_car_price.setVisibility(View.VISIBLE);
                    pop_car_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_car_price.setVisibility(View.INVISIBLE);
                }
            }

            if (pop_list_makeup_price != null) {
                pop_list_makeup_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money - discount)));
                //如果money不为0，显示原来的价格
                if (money != 0) {
                    pop_list_price.setVisibility(View.VISIBLE);
                    pop_list_price.setText("" + PhoneInfo.getFloatMoney(Float.valueOf(courseMoney + money)));
                } else {
                    pop_list_price.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    //是否跳转到支付界面
    public void jumpPay() {
        // Purchase decision: land() for users with justlook 1, the enrolled course when already
        // bought, free enrolment or protocol for free courses, payment or protocol for
        // non-attribute courses, and for attribute courses either the popup (isPop true) or
        // payment with courseAttrPayBeans.
        if (justlook == 1) {
            land();
        } else {
            APP.isPay = true;
            APP.isJs = false;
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
                // Counts as free only with price "0", delivery type "0" and attribute form "0"; a
                // free attribute course still goes through the attribute branch.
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
                    if (courseDetailBeans.getData().getAttr_form_id().equals("0") || TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())) { //非属性课程
                        if ("0".equals(courseDetailBeans.getData().getIs_protocol())) {// 不需要协议
                            jumpPayMent(courseDetailBeans);
                        } else {//需要协议
                            setProtocol();
                        }
                    } else {//属性课程
                        isAttr = "1";
                        // With isPop false courseAttrPayBeans must already hold a variant, because
                        // it is read directly here.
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
        // Variant first: show_protocol_status "3" posts a sticky ProtocolEvent that getSubject
        // turns into the form dialog, "1" and "2" open ProtocolActivity, and any other value goes
        // straight to payment. For the base course any other value does nothing.
        if (courseAttrPayBeans != null) {// 属性课程
            if ("3".equals(courseAttrPayBeans.getData().getShow_protocol_status())) {
                ProtocolEvent event = new ProtocolEvent();
                event.setIs_deposit(is_deposit);
                EventBus.getDefault().postSticky(event);
            } else if ("2".equals(courseAttrPayBeans.getData().getShow_protocol_status())) {
                jumpProtocol(courseAttrPayBeans);
            } else if ("1".equals(courseAttrPayBeans.getData().getShow_protocol_status())) {
                jumpProtocol(courseAttrPayBeans);
            } else {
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
        // Collects the course, add-on and attribute data for PayMentActivity; the second "price"
        // put replaces the first, so the VIP price wins when vip_prices is set.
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
        intent.putExtra("coun_id", courseBeans.getData().getId()); //课程id
        intent.putExtra("attrCourse", "0");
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
            intent.putExtra("price", vip_prices);//vip价格
        } else {
            intent.putExtra("price", courseBeans.getData().getPrice()); //原价
        }
        // The invite code is sent only for type "2" entries.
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
        // Same extras as jumpPayMent plus show_protocol_status, for the protocol screen to pass
        // on.
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("courseBean", courseBeans);
        intent.putExtra("course_id",courseBeans.getData().getId());
        intent.putExtra("show_protocol_status", courseBeans.getData().getShow_protocol_status());

        intent.putExtra("attrCourse", "0");
        // As for the payment intent, the four attribute values and their texts are passed on.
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
        // Builds and shows the dagou popup, then binds its views before wiring listeners, because
        // initMatchBuyListener uses the views initMatchBuyView stores.
        match_buy_view = LayoutInflater.from(this).inflate(R.layout.pop_match_buy_view, null);
        match_buy_pop = new PopupWindow(match_buy_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        match_buy_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        match_buy_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        match_buy_pop.setOutsideTouchable(true);
        match_buy_pop.setFocusable(true);
        match_buy_pop.setBackgroundDrawable(new ColorDrawable());// 控件处于可点击状态
        match_buy_pop.showAtLocation(popGift, Gravity.BOTTOM, 0, 0);

        initMatchBuyView();

        initMatchBuyListener();

    }

    /**
     * dialog点击事件
     */
    private void initMatchBuyListener() {
        // Closing the popup rebuilds chooseList from the select flags and restores the window's
        // background alpha.
        match_buy_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chooseList = new ArrayList<>();
                setMatchBuyChooseData();
                PopUtils.bgAlpha(CourseDetalisActivity.this, 1f);
            }
        });

        current_course.setText(courseDetailBeans.getData().getCourse_name());
        String price = courseDetailBeans.getData().getPrice();

        if (courseDetailBeans.getData().getPrice_disc().equals("")) {
            if (price.equals("0")) {
                current_course_price.setText("¥" + courseDetailBeans.getData().getPrice());
            } else {
                current_course_price.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            }
        } else {
            current_course_price.setText("¥" + courseDetailBeans.getData().getPrice_disc());
        }

        // All groups start expanded, and group clicks return true below so they can't collapse.
        MatchElvBuyAdapter matchElvBuyAdapter = new MatchElvBuyAdapter(this, group_list, child_list);
        match_buy_detatil_elv.setAdapter(matchElvBuyAdapter);
        for (int i = 0; i < matchElvBuyAdapter.getGroupCount(); i++) {
            match_buy_detatil_elv.expandGroup(i);
        }

        setPopText();

        choose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                return true;
            }
        });
    }

    public void setPopText() {
        // Sums the list price and the dagou price of the selected courses; for example prices 3000
        // and 2000 with dagou prices 2500 and 1500 show 5000 struck out, 4000 as the dagou total,
        // and 1000 saved.
        ArrayList<DaGouCourseBeans.DataBean.ListBean> chooselist = new ArrayList<>();
        int price = 0;
        int match_price = 0;
        for (int i = 0; i < dagou_list.size(); i++) {
            if (dagou_list.get(i).isSelect()) {
                price += Integer.parseInt(dagou_list.get(i).getPrice());
                match_price += Integer.parseInt(dagou_list.get(i).getDagou_price());
                chooselist.add(dagou_list.get(i));

            }
        }
        pop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        pop_price.setText(PhoneInfo.getMoney(price + ""));
        pop_match_price.setText("¥" + PhoneInfo.getMoney(match_price + ""));
        String discount = "";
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
        // Appends selected dagou courses to chooseList (callers reset it first) and shows them
        // under the dagou row, or shows the default tip when none are selected.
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
            tips.setVisibility(View.VISIBLE);
            match_buy_choose.setVisibility(View.GONE);
            match_buy_index_rv.setVisibility(View.GONE);
        }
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
        gift_pop = new PopupWindow(popGift, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        gift_pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        gift_pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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

    private void attribute() {
        // Opens the attribute popup: shows the header data, builds one button row per group from
        // app_attr_confs, echoes saved choices, and wires clicks that keep one choice per group,
        // refresh allowed choices and fetch the matching variant. The pay button then saves the
        // choices and fetches the variant again.
        course_details_attri_linear.setVisibility(View.VISIBLE);

        View popView = LayoutInflater.from(this).inflate(R.layout.course_details_attr, null);
        details_attr_pay= (TextView) popView.findViewById(R.id.details_attr_pay);
        details_attr_title = (TextView) popView.findViewById(R.id.details_attr_title);
        details_attr_price = (TextView) popView.findViewById(R.id.details_attr_price);

        RelativeLayout details_attr_close = (RelativeLayout) popView.findViewById(R.id.details_attr_close);
        final TextView details_attr_people = (TextView) popView.findViewById(R.id.details_attr_people);

        final MyViewGroup details_attr_attr1 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr1);
        TextView details_attr_calss1 = (TextView) popView.findViewById(R.id.details_attr_calss1);
        TextView details_attr_calss2 = (TextView) popView.findViewById(R.id.details_attr_calss2);
        final MyViewGroup details_attr_attr2 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr2);
        TextView details_attr_calss3 = (TextView) popView.findViewById(R.id.details_attr_calss3);
        final MyViewGroup details_attr_attr3 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr3);
        TextView details_attr_calss4 = (TextView) popView.findViewById(R.id.details_attr_calss4);
        final MyViewGroup details_attr_attr4 = (MyViewGroup) popView.findViewById(R.id.details_attr_attr4);

        attrPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        attrPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        attrPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        attrPopup.setOutsideTouchable(true);
        attrPopup.setFocusable(true);
        attrPopup.setBackgroundDrawable(new ColorDrawable());
        // The animation depends on whether the header media is shown.
        if (pic_head_parent.getVisibility() == View.GONE) {
            attrPopup.setAnimationStyle(R.style.attr_pop_anim2);
        }else {
            attrPopup.setAnimationStyle(R.style.attr_pop_anim);
        }
        attrPopup.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        /**参数回显 start*/
        setPopData();

        /**属性约束 start*/

        Map<String, String> dataMap=new TreeMap<>();
        // app_attr_confs is a JSON object whose keys "1" to "4" hold the groups; missing keys
        // leave their rows empty.
        String app_attr_conf = courseDetailBeans.getData().getApp_attr_confs();
        try {
            JSONObject json = new JSONObject(app_attr_conf);
            Iterator<String> sIterator = json.keys();
            while (sIterator.hasNext()) {
                // 获得key
                String key = sIterator.next();
                // 根据key获取value
                Log.e("AAA--",json.getString(key));
                String value = json.getString(key);
                dataMap.put(key,value);
            }

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!TextUtils.isEmpty(dataMap.get("1"))) {
                attrBean = JSON.parseObject(dataMap.get("1"), AttrBeans.class);
                details_attr_calss1.setText(attrBean.getAttr().getTitle());

                for (int a = 0; a < attrBean.getChioces().size(); a++) {
                    final int finalA1 = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean.getChioces().get(finalA1).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                    details_attr_attr1.addView(textView, params);
                    // attrMap1 maps the button text to the choice id so clearAllAttr1 can enable
                    // or disable buttons from allowed id lists.
                    attrMap1.put(attrBean.getChioces().get(finalA1).getName(),attrBean.getChioces().get(finalA1).getId());
                    //属性参数回显1
                    if (!attr1.equals("0") && attr1.equals(attrBean.getChioces().get(finalA1).getId())) {
                        attrBean.getChioces().get(finalA1).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                        getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A second tap clears the group's choice back to "0"; a tap on another
                            // button selects it and clears the siblings through
                            // cancleAllLayoutStatus.
                            if (attrBean.getChioces().get(finalA1).isSelect()) {
                                attrBean.getChioces().get(finalA1).setSelect(false);
                                attr1="0";
                                attr1Txt="0";
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attrBean.getChioces().get(finalA1).setSelect(true);

                                attr1 = attrBean.getChioces().get(finalA1).getId();
                                attr1Txt=textView.getText().toString().trim();
                                textView.setBackgroundResource(R.drawable.details_attr_them);
                                textView.setTextColor(getResources().getColor(R.color.app_theme));
                                cancleAllLayoutStatus(details_attr_attr1,textView.getText().toString(),attrBean);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");

                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);

                            // Group 1 fetches the variant only when it is the last group: with no
                            // group "2", or with attr2 chosen and no group "3". Groups 2 to 4
                            // fetch after every click.
                            if (!attr1.equals("0") && TextUtils.isEmpty(dataMap.get("2"))) {
                                getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                            }else if (!attr1.equals("0") && !attr2.equals("0") && TextUtils.isEmpty(dataMap.get("3"))) {
                                getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                            }
                        }


                    });
                }
            }

            if (!TextUtils.isEmpty(dataMap.get("2"))) {
                attrBean2 = JSON.parseObject(dataMap.get("2"), AttrBeans.class);
                details_attr_calss2.setText(attrBean2.getAttr().getTitle());
                for (int a = 0; a < attrBean2.getChioces().size(); a++) {
                    final int finalA = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean2.getChioces().get(a).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_item_selector);
                    details_attr_attr2.addView(textView, params);
                    attrMap2.put(attrBean2.getChioces().get(finalA).getName(), attrBean2.getChioces().get(finalA).getId());

                    //属性参数回显2
                    if (!attr2.equals("0") && attr2.equals(attrBean2.getChioces().get(finalA).getId())) {
                        attrBean2.getChioces().get(finalA).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                    }


                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (attrBean2.getChioces().get(finalA).isSelect()) {
                                attr2="0";
                                attr2Txt="0";
                                attrBean2.getChioces().get(finalA).setSelect(false);
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attr2 = attrBean2.getChioces().get(finalA).getId();
                                attr2Txt=textView.getText().toString().trim();
                                attrBean2.getChioces().get(finalA).setSelect(true);
                                cancleAllLayoutStatus(details_attr_attr2,textView.getText().toString(),attrBean2);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");
                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                            getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                        }
                    });
                }
            }

            if (!TextUtils.isEmpty(dataMap.get("3"))) {
                attrBean3 = JSON.parseObject(dataMap.get("3"), AttrBeans.class);
                details_attr_calss3.setText(attrBean3.getAttr().getTitle());
                for (int a = 0; a < attrBean3.getChioces().size(); a++) {
                    final int finalA = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean3.getChioces().get(a).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_item_selector);
                    details_attr_attr3.addView(textView, params);
                    attrMap3.put(attrBean3.getChioces().get(finalA).getName(), attrBean3.getChioces().get(finalA).getId());

                    //属性参数回显3
                    if (!attr3.equals("0") && attr3.equals(attrBean3.getChioces().get(finalA).getId())) {
                        attrBean3.getChioces().get(finalA).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                    }

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (attrBean3.getChioces().get(finalA).isSelect()) {
                                attr3="0";
                                attr3Txt="0";
                                attrBean3.getChioces().get(finalA).setSelect(false);
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attr3 = attrBean3.getChioces().get(finalA).getId();
                                attr3Txt=textView.getText().toString().trim();
                                attrBean3.getChioces().get(finalA).setSelect(true);
                                cancleAllLayoutStatus(details_attr_attr3,textView.getText().toString(),attrBean3);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");
                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                            getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                        }
                    });
                }

            }
            if (!TextUtils.isEmpty(dataMap.get("4"))) {
                attrBean4 = JSON.parseObject(dataMap.get("4"), AttrBeans.class);
                details_attr_calss4.setText(attrBean4.getAttr().getTitle());
                for (int a = 0; a < attrBean4.getChioces().size(); a++) {
                    final int finalA = a;
                    final TextView textView = new TextView(this);
                    textView.setText(attrBean4.getChioces().get(a).getName());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                    textView.setPadding(60,20,60,20);
                    textView.setBackgroundResource(R.drawable.sku_item_selector);
                    details_attr_attr4.addView(textView, params);
                    attrMap4.put(attrBean4.getChioces().get(finalA).getName(), attrBean4.getChioces().get(finalA).getId());

                    //属性参数回显4
                    if (!attr4.equals("0") && attr4.equals(attrBean4.getChioces().get(finalA).getId())) {
                        attrBean4.getChioces().get(finalA).setSelect(true);
                        textView.setBackgroundResource(R.drawable.details_attr_them);
                        textView.setTextColor(getResources().getColor(R.color.app_theme));

                        checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                    }


                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (attrBean4.getChioces().get(finalA).isSelect()) {
                                attr4="0";
                                attr4Txt="0";
                                attrBean4.getChioces().get(finalA).setSelect(false);
                                textView.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                            } else {
                                attr4 = attrBean4.getChioces().get(finalA).getId();
                                attr4Txt=textView.getText().toString().trim();
                                attrBean4.getChioces().get(finalA).setSelect(true);
                                cancleAllLayoutStatus(details_attr_attr4,textView.getText().toString(),attrBean4);
                            }
                            isAttr="0";
                            details_attr_pay.setText("确定");
                            checkAttrConf(details_attr_attr1, details_attr_attr2, details_attr_attr3, details_attr_attr4);
                            getAttrCourseInfo(details_attr_title,details_attr_price,"0",details_attr_people);
                        }
                    });
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**属性约束 end*/

        details_attr_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the choices for save_id before querying, so they come back on the next
                // visit even if the query fails.
                saveEchoAttr();
                TreeMap<String, String> dataMap=new TreeMap<>();
                dataMap.put("series_cid",courseDetailBeans.getData().getId());
                dataMap.put("attr1",attr1);
                dataMap.put("attr2",attr2);
                dataMap.put("attr3",attr3);
                dataMap.put("attr4",attr4);
                String sign=PhoneInfo.getSign(new String[]{"series_cid","attr1","attr2","attr3","attr4"},dataMap);
                Obtain.getAttrCourseInfo(courseDetailBeans.getData().getId(),attr1, attr2, attr3, attr4, sign, spUtils.getUserID(), new NewUrlCallback() {
                    @Override
                    public void success(String res) {
                        Log.e(TAG,"---属性课程----"+res);
                        try {
                            JSONObject jsonObject=new JSONObject(res);
                            String s=jsonObject.getString("status");
                            if (s.equals("0")) {
                                // On success the popup closes unless it is in pay mode, the
                                // variant is stored, and with isAttr not "0" the flow continues to
                                // payment or protocol.
                                if (!details_attr_pay.getText().equals("去支付")) attrPopup.dismiss();
                                courseAttrPayBeans= JSON.parseObject(res, CourseBeans.class);
                                if (!isAttr.equals("0")) {
                                    if (courseAttrPayBeans.getData().getIs_protocol().equals("0")) {
                                        jumpPayMent(courseAttrPayBeans);
                                    }else {
                                        setProtocol();
                                    }
                                }
                            }else if (s.equals("201")) {
                                // Status 201: a toast names the first group whose text is still
                                // "0"; only group 4 is checked for existence first.
                                if (attr1Txt.equals("0")) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }else if (attr2Txt.equals("0")) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean2.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }else if (attr3Txt.equals("0")) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean3.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }else if (attr4Txt.equals("0") && attrBean4 != null) {
                                    Toast.makeText(CourseDetalisActivity.this,attrBean4.getAttr().getTitle()+"不能为空",Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String reason) {
                    }
                });
            }
        });

        details_attr_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attrPopup.dismiss();
            }
        });
    }
    
    /**
     * 去支付购买、免费领取课程、确定
     */
    private void setPopData() {
        // Only the raw price "0" is treated as free.
        String price=courseDetailBeans.getData().getPrice();
        Log.e("价格","=="+price);
    
        // In confirm mode ("0") the button reads confirm; otherwise free or pay, depending on
        // whether the variant's raw price is "0".
        if (isAttr.equals("0")) {
            details_attr_pay.setText("确定");
        } else {
            if("0".equals(attrPrice)){
                details_attr_pay.setText("免费获取");
            }else{
                details_attr_pay.setText("去支付");
            }
        }
        details_attr_title.setText(courseDetailBeans.getData().getCourse_name());
        if(courseDetailBeans.getData().getPrice_disc().equals("")){
            if(price .equals("0")){
                details_attr_price.setText("¥" + courseDetailBeans.getData().getPrice());
            }else{
                details_attr_price.setText("¥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
            }
        }else{
            details_attr_price.setText("¥" + courseDetailBeans.getData().getPrice_disc());
        }

    }


    //搭购课程原价之和减去搭购价之和
    private String getChoosePrice(ArrayList<DaGouCourseBeans.DataBean.ListBean> list) {
        // Returns the total list price minus the total dagou price as text, for example 3000 +
        // 2000 - (2500 + 1500) = "1000"; an empty list gives "", and prices must parse as whole
        // numbers.
        if (list!=null&&list.size() == 0)
            return "";
        long dagou = 0,choose=0;
        for (int i = 0; i < list.size(); i++) {
            dagou += Long.parseLong(list.get(i).getPrice());
            choose += Long.parseLong(list.get(i).getDagou_price());
        }
        return String.valueOf(dagou-choose);
    }

    /**
     * 把当前的属性数据保存到全局变量中
     */
    private void saveEchoAttr() {
        // Runs on a new thread and updates the app-wide list APP.coursr_attr_list with the current
        // choices for save_id, which recoveCourse reads when the page is opened again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CourseAttrSaveBean attrSaveBean = new CourseAttrSaveBean();
                if (APP.coursr_attr_list.size() > 0) {
                    //全局保存:有 需要判断id是否已经存在了 -->保存或者 替代
                    for (int i = 0; i < APP.coursr_attr_list.size(); i++) {
                        if (!APP.coursr_attr_list.get(i).getCourse_id().equals(save_id)) {
                            attrSaveBean.setCourse_id(save_id);
                            attrSaveBean.setAttr1(attr1);
                            attrSaveBean.setAttr2(attr2);
                            attrSaveBean.setAttr3(attr3);
                            attrSaveBean.setAttr4(attr4);
                            attrSaveBean.setAttr1Text(attr1Txt);
                            attrSaveBean.setAttr2Text(attr2Txt);
                            attrSaveBean.setAttr3Text(attr3Txt);
                            attrSaveBean.setAttr4Text(attr4Txt);
                            APP.coursr_attr_list.add(attrSaveBean);
                        } else {
                            //删除之前保存的，再重新保存
                            APP.coursr_attr_list.remove(i);
                            attrSaveBean.setCourse_id(save_id);
                            attrSaveBean.setAttr1(attr1);
                            attrSaveBean.setAttr2(attr2);
                            attrSaveBean.setAttr3(attr3);
                            attrSaveBean.setAttr4(attr4);
                            attrSaveBean.setAttr1Text(attr1Txt);
                            attrSaveBean.setAttr2Text(attr2Txt);
                            attrSaveBean.setAttr3Text(attr3Txt);
                            attrSaveBean.setAttr4Text(attr4Txt);
                            APP.coursr_attr_list.add(attrSaveBean);
                        }
                    }

                } else {
                    //全局保存:没有
                    attrSaveBean.setCourse_id(save_id);
                    attrSaveBean.setAttr1(attr1);
                    attrSaveBean.setAttr2(attr2);
                    attrSaveBean.setAttr3(attr3);
                    attrSaveBean.setAttr4(attr4);
                    attrSaveBean.setAttr1Text(attr1Txt);
                    attrSaveBean.setAttr2Text(attr2Txt);
                    attrSaveBean.setAttr3Text(attr3Txt);
                    attrSaveBean.setAttr4Text(attr4Txt);
                    APP.coursr_attr_list.add(attrSaveBean);
                }
            }
        }).start();
    }


    /**
     * Refreshes which choices are allowed for the current selection. With every attribute "0" it
     * also resets the page to the base course (id, fragments, switches, header, deposit, coupons,
     * gifts and lists) and sets notPop; then it asks the server for allowed ids per group.
     */
    private void checkAttrConf(final MyViewGroup details_attr_attr1, final MyViewGroup details_attr_attr2, final MyViewGroup details_attr_attr3, final MyViewGroup details_attr_attr4) {
        if (dialogUtils != null)
            dialogUtils.show();

        // With nothing selected the page goes back to the base course and the variant requests are
        // re-issued under its course_id.
        if ("0".equals(attr1) && "0".equals(attr2) && "0".equals(attr3) && "0".equals(attr4)) {
            //都不选择 加载当前课程
            id = courseDetailBeans.getData().getCourse_id();
            APP.Courseid = id;
            certificate.activityChangeFragment(id);
            recruitment.activityChangeFragment(id, courseDetailBeans.getData().getGroup_status(), courseDetailBeans.getData().getSwitch_flag());
            evaluateFragment.activityChangeFragment(courseDetailBeans.getData().getId());
            cause.activityChangeFragment(courseDetailBeans.getData().getId());

            //根据开关显示搭购和联报
            if ((courseDetailBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_DAGOU) == INCLASS_FLAG_OPEN_DAGOU)
                match_buy_parent.setVisibility(View.VISIBLE);
            else
                match_buy_parent.setVisibility(View.GONE);
            if ((courseDetailBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_LIANBAO) == INCLASS_FLAG_OPEN_LIANBAO)
                makeup_rl.setVisibility(View.VISIBLE);
            else
                makeup_rl.setVisibility(View.GONE);

            setPopData();
            try {
                setLunbo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notPop = true;
            attr_tips.setText("选择属性");
            course_details_name.setText(courseDetailBeans.getData().getCourse_name());
            coor_class.setText("(" + courseDetailBeans.getData().getCourse_hour() + "课时)");
            switch_flag = courseDetailBeans.getData().getSwitch_flag();

            if(makeupList!=null)
                makeupList.clear();
            despoitEvent(courseDetailBeans);
            lianbao_discount_money="0";
            coupon();
            getMyCourseInfo();
            getDagouCourseList();
            getGift();
            getMakeUpCourseList();
        }
        //检测当前属性组合下各属性的可选项
        TreeMap<String, String> map = new TreeMap<>();
        map.put("series_cid",courseDetailBeans.getData().getId());
        map.put("attr1", attr1);
        map.put("attr2", attr2);
        map.put("attr3", attr3);
        map.put("attr4", attr4);
        String sign = PhoneInfo.getSign(new String[]{"series_cid","attr1", "attr2", "attr3", "attr4"}, map);
        Obtain.checkAttrConf(courseDetailBeans.getData().getId(), attr1, attr2, attr3, attr4, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (dialogUtils != null)
                    dialogUtils.dismiss();
                Log.e(TAG, "---是否有属性课程----" + result);
                // The four allowed lists are cleared before the response is applied; the number of
                // groups in data (1 to 4) decides how many lists are filled and how many button
                // rows refreshed, and with one group the row isn't refreshed.
                checkList1.clear();
                checkList2.clear();
                checkList3.clear();
                checkList4.clear();
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    JSONObject data = obj.getJSONObject("data");
                    if (status.equals("0")) {
                        CheckBeans checkBeans = JSON.parseObject(result, CheckBeans.class);
                        if (data.length() == 1) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList1 = PhoneInfo.getNewList(checkList1);
                        } else if (data.length() == 2) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList2.addAll(checkBeans.getData().getAttr2());

                            checkList1 = PhoneInfo.getNewList(checkList1);
                            checkList2 = PhoneInfo.getNewList(checkList2);

                            clearAllAttr1(details_attr_attr1, attrMap1, checkList1, attr1Txt);
                            clearAllAttr1(details_attr_attr2, attrMap2, checkList2, attr2Txt);

                        } else if (data.length() == 3) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList2.addAll(checkBeans.getData().getAttr2());
                            checkList3.addAll(checkBeans.getData().getAttr3());
                            checkList1 = PhoneInfo.getNewList(checkList1);
                            checkList2 = PhoneInfo.getNewList(checkList2);
                            checkList3 = PhoneInfo.getNewList(checkList3);

                            clearAllAttr1(details_attr_attr1, attrMap1, checkList1, attr1Txt);
                            clearAllAttr1(details_attr_attr2, attrMap2, checkList2, attr2Txt);
                            clearAllAttr1(details_attr_attr3, attrMap3, checkList3, attr3Txt);

                        } else if (data.length() == 4) {
                            checkList1.addAll(checkBeans.getData().getAttr1());
                            checkList2.addAll(checkBeans.getData().getAttr2());
                            checkList3.addAll(checkBeans.getData().getAttr3());
                            checkList4.addAll(checkBeans.getData().getAttr4());
                            checkList1 = PhoneInfo.getNewList(checkList1);
                            checkList2 = PhoneInfo.getNewList(checkList2);
                            checkList3 = PhoneInfo.getNewList(checkList3);
                            checkList4 = PhoneInfo.getNewList(checkList4);
                            clearAllAttr1(details_attr_attr1, attrMap1, checkList1, attr1Txt);
                            clearAllAttr1(details_attr_attr2, attrMap2, checkList2, attr2Txt);
                            clearAllAttr1(details_attr_attr3, attrMap3, checkList3, attr3Txt);
                            clearAllAttr1(details_attr_attr4, attrMap4, checkList4, attr4Txt);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }


    /**
     * Fetches the variant for the current attr1 to attr4. On success it replaces
     * courseAttrPayBeans, id and APP.Courseid, refreshes prices, stock, switches, deposit,
     * coupons, gifts, dagou and lianbao lists, header and fragments, and rewrites attr_tips; with
     * isAttr not "0" and isPay "1" it continues to payment.
     */
    private void getAttrCourseInfo(final TextView details_attr_title, final TextView details_attr_price, final String isPay, final TextView details_attr_people) {
        try {
            TreeMap params = new TreeMap<>();
            params.put("series_cid", courseDetailBeans.getData().getId());
            params.put("attr1", attr1);
            params.put("attr2", attr2);
            params.put("attr3", attr3);
            params.put("attr4", attr4);

            String sign = PhoneInfo.getSign(new String[]{"series_cid", "attr1", "attr2","attr3","attr4"}, params);



            Obtain.getAttrCourseInfo(courseDetailBeans.getData().getId(), attr1,attr2,attr3,attr4,sign, spUtils.getUserID(), new NewUrlCallback() {
                @Override
                public void success(String response) {
                    Log.e(TAG, "---属性课程----" + response);
                    try {
                        // A new variant drops any earlier lianbao picks and discount.
                        if (makeupList != null) {
                            makeupList.clear();
                            lianbao_discount_money = "0";
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            courseAttrPayBeans = JSON.parseObject(response, CourseBeans.class);
                            APP.Courseid=courseAttrPayBeans.getData().getCourse_id();

                            // The switch bits only show the rows here; the list callbacks decide
                            // whether they stay.
                            if ((courseAttrPayBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_DAGOU) == INCLASS_FLAG_OPEN_DAGOU) {
                                match_buy_parent.setVisibility(View.VISIBLE);
                            }
                            if ((courseAttrPayBeans.getData().getSwitch_flag() & INCLASS_FLAG_OPEN_LIANBAO) == INCLASS_FLAG_OPEN_LIANBAO) {
                                makeup_rl.setVisibility(View.VISIBLE);
                            }
                            despoitEvent(courseAttrPayBeans);
                            switch_flag = courseAttrPayBeans.getData().getSwitch_flag();
                            String ex_json = courseAttrPayBeans.getData().getEx_json();
                            if (!TextUtils.isEmpty(ex_json)&&ex_json.length()>4){
                                try {
                                    JSONObject object = new JSONObject(ex_json);
                                    String dagou_title = object.getString("dagou_title");
                                    if (!TextUtils.isEmpty(dagou_title)&&!"null".equals(dagou_title)){
                                        tips.setText(""+dagou_title);
                                    } else{
                                        tips.setText("搭购课程");
                                    }
                                }catch (Exception e){

                                }

                            }

                            details_attr_title.setText(courseAttrPayBeans.getData().getCourse_name());
                            String price = courseAttrPayBeans.getData().getPrice();
                            if (courseAttrPayBeans.getData().getPrice_disc().equals("")) {//没有折扣
                                if (price.equals("0")) {
                                    details_attr_price.setText("¥" + courseAttrPayBeans.getData().getPrice());
                                } else {
                                    details_attr_price.setText("¥" + PhoneInfo.getMoney(courseAttrPayBeans.getData().getPrice()));
                                }
                            } else {
                                details_attr_price.setText("¥" + courseAttrPayBeans.getData().getPrice_disc());
                            }

                            /*********************显示销售人数加限制人数*************/
                            if (!courseAttrPayBeans.getData().getSales_count().equals("0")) {
                                details_attr_people.setVisibility(View.VISIBLE);
                                // 有销量时
                                if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getTotal_count()) && !"0".equals(courseAttrPayBeans.getData().getTotal_count())) {
                                    details_attr_people.setText("已有" + courseAttrPayBeans.getData().getSales_count() + "人购买,限售" + courseAttrPayBeans.getData().getTotal_count() + "份");
                                } else {
                                    details_attr_people.setText("已有" + courseAttrPayBeans.getData().getSales_count() + "人购买");
                                }
                            } else {
                                // 没有销量时
                                if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getTotal_count()) && !"0".equals(courseAttrPayBeans.getData().getTotal_count())) {
                                    details_attr_people.setVisibility(View.VISIBLE);
                                    details_attr_people.setText("限售" + courseAttrPayBeans.getData().getTotal_count() + "份");
                                } else {
                                    details_attr_people.setVisibility(View.GONE);
                                }

                            }

                            id = courseAttrPayBeans.getData().getCourse_id();
                            APP.Courseid= id;
                            coupon();
                            getMyCourseInfo();
                            setCourseDetalis(courseAttrPayBeans);
                            getDagouCourseList();
                            getGift();
                            getMakeUpCourseList();
                            /********** 头部设置视视频图片  *****************/
                        if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getCourse_video_json()) && courseAttrPayBeans.getData().getCourse_video_json().length() > 4) {
                            pic_head_parent.setVisibility(View.VISIBLE);
                            String course_video_json = courseAttrPayBeans.getData().getCourse_video_json();

                            JSONObject videoObject = new JSONObject(course_video_json);
                            String courseVideo = videoObject.getString("course_video");
                            String courseVideoImg = videoObject.getString("course_video_img");

                            Glide.with(CourseDetalisActivity.this).load(courseVideoImg).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(head_play_video.thumbImageView);
                            head_play_video.setUp(courseVideo, 0, "");
                            course_head_pic.setVisibility(View.GONE);
                            head_play_video.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(courseAttrPayBeans.getData().getPic_url())) {
                            if ("1".equals(spUtils.getShowCourseImg())) {
                                pic_head_parent.setVisibility(View.VISIBLE);
                                course_head_pic.setVisibility(View.VISIBLE);
                                head_play_video.setVisibility(View.GONE);
                                Glide.with(CourseDetalisActivity.this).load(courseAttrPayBeans.getData().getPic_url()).error(R.mipmap.tupian3).placeholder(R.mipmap.tupian3).into(course_head_pic);

                            } else {
                                pic_head_parent.setVisibility(View.GONE);
                                course_head_pic.setVisibility(View.GONE);
                                head_play_video.setVisibility(View.GONE);
                            }
                        } else {
                            pic_head_parent.setVisibility(View.GONE);
                        }

                         certificate.activityChangeFragment(courseAttrPayBeans.getData().getId());

                         recruitment.activityChangeFragment(courseAttrPayBeans.getData().getId(), courseAttrPayBeans.getData().getGroup_status(),courseAttrPayBeans.getData().getSwitch_flag());

                         evaluateFragment.activityChangeFragment(courseAttrPayBeans.getData().getId());

                         cause.activityChangeFragment(courseAttrPayBeans.getData().getId());


                            // Joins the chosen texts in group order, skipping "0"; for example
                            // "A", "0", "C" gives "A · C".
                            attrList.clear();
                         if(!attr1Txt.equals("0")){
                             attrList.add(attr1Txt);
                         }
                            if(!attr2Txt.equals("0")){
                                attrList.add(attr2Txt);
                            }
                            if(!attr3Txt.equals("0")){
                                attrList.add(attr3Txt);
                            }
                            if(!attr4Txt.equals("0")){
                                attrList.add(attr4Txt);
                            }



                            String atts = "";
                            for (int i = 0; i < attrList.size(); i++) {
                                if (i == attrList.size() - 1) {
                                    atts = atts + attrList.get(i);
                                } else {
                                    atts = atts + attrList.get(i) + " · ";
                                }
                            }
                            attr_tips.setText(atts);
                            if(!isAttr.equals("0")){
                                if(isPay.equals("1")){
                                    if (courseAttrPayBeans.getData().getIs_protocol().equals("0")){

                                        jumpPayMent(courseAttrPayBeans);
                                    }else{//需要签署协议
                                        setProtocol();
                                    }
                                }
                            }

                        } else if (status.equals("201")) {

                        } else {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setCourseDetalis(CourseBeans imgBeansList) {
        // attrPrice, delivery_type and protocol_dict switch to the variant here, so setPopData and
        // the protocol form use its values from now on.
        attrPrice=imgBeansList.getData().getPrice();
        delivery_type = imgBeansList.getData().getDelivery_type();
        protocol_dict=imgBeansList.getData().getProtocol_dict();
        // Same bargain switch as courseDetails, now for the variant; bargainInfo still queries by
        // the id that getAttrCourseInfo just set.
        if (!imgBeansList.getData().getBargain_mode().equals("0")){//砍价
            course_details_buy.setVisibility(View.GONE);
            course_details_bargain.setVisibility(View.VISIBLE);
            bargainInfo();
        }else {
            course_details_bargain.setVisibility(View.GONE);
            course_details_buy.setVisibility(View.VISIBLE);
        }
        if (!protocol_dict.equals("")){
            List<CourseProBeans.SubBean> sub = sub(protocol_dict, 5);
            for (int i=0;i<sub.size();i++){
                postMap.put(sub.get(i).getId(),sub.get(i).getName());
            }

            List<CourseProBeans.SubBean> sub1 = sub(protocol_dict, 6);
            for (int i=0;i<sub1.size();i++){
                subjectMap.put(sub1.get(i).getId(),sub1.get(i).getName());
            }

            List<CourseProBeans.SubBean> sub2 = sub(protocol_dict, 7);
            for (int i=0;i<sub2.size();i++){
                sectionMap.put(sub2.get(i).getId(),sub2.get(i).getName());
            }

            List<CourseProBeans.SubBean> sub3 = sub(protocol_dict, 8);
            for (int i=0;i<sub3.size();i++){
                interMap.put(sub3.get(i).getId(),sub3.get(i).getName());
            }
            Log.e(TAG,"---协议---"+protocol_dict);
        }

        try {
            String fav_price_tag = imgBeansList.getData().getFav_price_tag();
            if (imgBeansList.getData().getFav_price_before().equals("0")){//限时显示隐藏
                details_limite_linear.setVisibility(View.GONE);
            }else {
                details_limite_linear.setVisibility(View.VISIBLE);
                course_details_limite_tag.setText(fav_price_tag);
                limited(imgBeansList.getData().getFav_price_end_time());
            }

            if (imgBeansList.getData().getPrice_disc().equals("")){
                if (attrPrice.equals("0")){
                    course_details_money.setText("¥" + imgBeansList.getData().getPrice());
                }else {
                    course_details_money.setText("¥" + PhoneInfo.getMoney(imgBeansList.getData().getPrice()));
                }
                bargain_price=imgBeansList.getData().getPrice();
            }else {
                Log.e(TAG,"---价格---"+imgBeansList.getData().getPrice_disc());
                course_details_money.setText("¥" + imgBeansList.getData().getPrice_disc());
            }
            Log.e(TAG,"----开课时间----"+imgBeansList.getData().getEx_json());
            if (imgBeansList.getData().getEx_json().length()>4){
                JSONObject jsonObject = new JSONObject(imgBeansList.getData().getEx_json());
                String open_range = jsonObject.getString("open_range");
                if (open_range.length()>4){
                    course_details_onsaletime.setText(open_range);
                }else {
                    course_details_onsaletime.setText("开课时间：" + TimerUtils.getDate2(imgBeansList.getData().getBegin_time()) + " - ");
                    course_details_offsaletime.setText(TimerUtils.getDate2(imgBeansList.getData().getEnd_time()));
                }
            }else {
                course_details_onsaletime.setText("开课时间：" + TimerUtils.getDate2(imgBeansList.getData().getBegin_time()) + " - ");
                course_details_offsaletime.setText(TimerUtils.getDate2(imgBeansList.getData().getEnd_time()));
            }
            if (imgBeansList.getData().getValid_off_time().equals("1970-01-01")){
                course_details_valid.setVisibility(View.GONE);
            }else {
                String date3 = TimerUtils.getDate3(imgBeansList.getData().getValid_off_time());
                if (date3.equals("1970.01.01")){
                    course_details_valid.setVisibility(View.GONE);
                }else {
                    course_details_valid.setText("课程有效期截止至：" + date3);
                }
            }
            int time = Integer.parseInt(TimerUtils.getTime());
            int date1 = Integer.parseInt(TimerUtils.getTimestamps(imgBeansList.getData().getOn_sale_time()));
            Log.e(TAG, time + "------时间------" + date1);
            // If the sale has not opened yet, the countdown is started unless one is already
            // running.
            if (date1 > time) {
                if (!start) {
                    startSelling();
                }
            } else {
                stopAttr(imgBeansList);
            }
            Date date1d = null, date2d = null;
            try {
                Date dt = new Date(System.currentTimeMillis());
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt);
                date1d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(format);
                date2d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(imgBeansList.getData().getOff_sale_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (imgBeansList.getData().getPrice_disc().equals("")){
                if (attrPrice.equals("0")){
                    course_details_price.setText("¥" + imgBeansList.getData().getPrice());
                }else {
                    course_details_price.setText("¥" + PhoneInfo.getMoney(imgBeansList.getData().getPrice()));
                }
            }else {
                Log.e(TAG,"---价格---"+imgBeansList.getData().getPrice_disc());
                course_details_price.setText("¥" + imgBeansList.getData().getPrice_disc());
            }
            // Same stock rule as courseDetails: for total 100 and sales 95, s = 5 is below 10% of
            // 100, so the text shows 5 left.
            int sales_count = Integer.parseInt(imgBeansList.getData().getSales_count());
            int total_count = Integer.parseInt(imgBeansList.getData().getTotal_count());
            int s = total_count - sales_count;//剩余库存
            double total = total_count;
            int size=(int)(total*0.1);
            int size1=(int)(total*0.9);
            if (imgBeansList.getData().getSales_count().equals("0")){
                if (sales_count==0){
                    course_details_limiteds.setVisibility(View.GONE);
                    if (total_count!=0) {
                        course_details_limiteds.setVisibility(View.VISIBLE);
                        course_details_limiteds.setText("限售" + imgBeansList.getData().getTotal_count() + "份");
                    }
                }else {
                    if (total_count==0) {
                        course_details_limiteds.setVisibility(View.GONE);
                    } else {
                        course_details_limiteds.setVisibility(View.VISIBLE);
                        course_details_limiteds.setText("限售" + imgBeansList.getData().getTotal_count() + "份");
                    }
                }
                course_details_sales.setVisibility(View.GONE);
                course_details_sale.setVisibility(View.GONE);
            }else {
                if (sales_count>0){//已有多少人购买
                    if (total_count>0){
                        course_details_limiteds.setVisibility(View.VISIBLE);
                        course_details_limiteds.setText("限售"+imgBeansList.getData().getTotal_count()+"份");
                        course_details_sale.setText("已有"+imgBeansList.getData().getSales_count()+"人购买");
                        if (s<size||sales_count==size1 || s < 5) {//仅剩多少份
                            course_details_limiteds.setVisibility(View.VISIBLE);
                            course_details_limiteds.setText("限售"+imgBeansList.getData().getTotal_count()+"份");
                            course_details_sale.setText("仅剩"+ s +"份");
                        }
                        if (s==0||s<0){
                            course_details_sales.setText("已售罄");
                            course_details_sale.setText("已售罄");
                            course_details_limiteds.setVisibility(View.GONE);
                        }
                    }else {
                        course_details_sales.setText("已有" + imgBeansList.getData().getSales_count() + "人购买");
                        course_details_limiteds.setVisibility(View.GONE);
                        course_details_sale.setText("已有" + imgBeansList.getData().getSales_count() + "人购买");
                    }
                }
            }
            if (!TextUtils.isEmpty(imgBeansList.getData().getSales_count_desc())){
                course_details_sale.setText(imgBeansList.getData().getSales_count_desc());
            }
            course_details_name.setText(imgBeansList.getData().getCourse_name());
            coor_class.setText("(" + imgBeansList.getData().getCourse_hour() + "课时)");
            boolean is_bought = imgBeansList.getData().getBought_info().isIs_bought();
            if (is_bought) {//已购买
                course_details_alone.setVisibility(View.GONE);
                course_details_buy.setText("查看课程");
                course_details_buy.setTextColor(Color.WHITE);
            } else {
                if (attrPrice.equals("0")){
                    course_details_buy.setText("免费获取");
                }else {
                    course_details_buy.setText("购买");
                    course_details_buy.setTextColor(Color.WHITE);
                    course_details_buy.setEnabled(true);
                    course_details_buy.setBackground(getResources().getDrawable(R.drawable.live_buy));
                    if (!imgBeansList.getData().getAttr_form_id().equals("0")&&!TextUtils.isEmpty(imgBeansList.getData().getAttr_form_id())) {
                        if (!details_attr_pay.getText().equals("去支付")){
                            details_attr_pay.setText("确定");
                            isAttr="0";
                        }else {
                            isAttr="1";
                        }
                        details_attr_pay.setEnabled(true);
                        details_attr_pay.setBackground(getResources().getDrawable(R.drawable.live_buy));
                    }
                }

                Map<String, Double> map = TimerUtils.timesBetween(date1d, date2d);
                Double day = map.get("Day");
                Double hour = map.get("Hour");
                Double min = map.get("Min");
                if (day > 0) {
                    course_details_buy.setOnClickListener(this);
                } else  if (hour > 0) {
                    course_details_buy.setOnClickListener(this);
                } else if (min > 0) {
                    course_details_buy.setOnClickListener(this);
                } else {
                    course_details_buy.setEnabled(false);
                    course_details_buy.setText("已停售");
                    course_details_buy.setBackground(getResources().getDrawable(R.drawable.course_buy_gray));
                }

                // Sold out also disables the popup's pay button for attribute variants.
                if (total_count!=0&&(s==0||s<0)){
                    course_details_buy.setEnabled(false);
                    course_details_buy.setText("已售罄");
                    course_details_buy.setBackgroundColor(getResources().getColor(R.color.bg_half_55));
                    if (!imgBeansList.getData().getAttr_form_id().equals("0")&&!TextUtils.isEmpty(imgBeansList.getData().getAttr_form_id())) {
                        details_attr_pay.setText("已售罄");
                        details_attr_pay.setEnabled(false);
                        details_attr_pay.setBackgroundColor(getResources().getColor(R.color.bg_half_55));
                    }
                }
                if (date1>time){
                    course_details_buy.setEnabled(false);
                    course_details_buy.setText("未开售");
                    course_details_buy.setBackground(getResources().getDrawable(R.drawable.course_buy_gray));
                }
            }

            // Unlike courseDetails, a variant without group mode hides the group list and both
            // group buttons.
            if (imgBeansList.getData().getGroup_buy_mode().equals("1")) {
                if (is_bought){
                    course_details_diately.setVisibility(View.GONE);
                    course_details_buy.setVisibility(View.VISIBLE);
                }else {
                    course_details_buy.setVisibility(View.GONE);
                    course_details_diately.setText("¥"+ PhoneInfo.getMoney(imgBeansList.getData().getPrice())+"\n单独购买");
                    course_details_diately.setVisibility(View.VISIBLE);
                    course_details_money.setVisibility(View.GONE);
                }
                course_details_alone.setVisibility(View.VISIBLE);
                course_details_listview.setVisibility(View.VISIBLE);
                getGroupsSealing();/** 拼团列表 */
                getMyGroup();/** 我的列表 */
            }else {
                course_details_listview.setVisibility(View.GONE);
                course_details_diately.setVisibility(View.GONE);
                course_details_alone.setVisibility(View.GONE);
            }
            Log.e(TAG,"----客服状态-----"+imgBeansList.getData().getIs_open_kf());
            if (imgBeansList.getData().getIs_open_kf().equals("1")){
                course_details_service.setVisibility(View.VISIBLE);
            }else {
                course_details_service.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 关闭属性布局中 其余按钮的背景 以及字体颜色 isSelect */
    private void cancleAllLayoutStatus(MyViewGroup viewGroup,String exInfo,AttrBeans attrBeans) {
        // Keeps a single choice per group: every button whose text differs from exInfo is reset
        // and its choice unselected. The button index is used as the choice index, which holds
        // because attribute() adds the buttons in choice order.
        int childCount = viewGroup.getChildCount();
        Log.e(TAG,"------"+childCount);
        for (int i=0;i<childCount;i++){
            TextView child = (TextView) viewGroup.getChildAt(i);
            if (!child.getText().toString().trim().equals(exInfo)){
                ((AttrBeans.ChiocesBean)attrBeans.getChioces().get(i)).setSelect(false);
                child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                child.setTextColor(getResources().getColor(R.color.bg_white_night));
                child.setSelected(false);
            }
        }
    }

    /** 按可选列表刷新sku按钮的可点击状态，并高亮选中项 */
    private void clearAllAttr1(MyViewGroup viewGroup, Map program, List param, String trim) {
        // Enables all buttons when every choice is allowed; otherwise a button whose id (via
        // program) is in the list is enabled and others are disabled and greyed. Example: A→11,
        // B→12, C→13 with allowed [11, 13] leaves B disabled. The button matching the chosen text
        // is then highlighted.
        List temp=param;
        int paramsize = temp.size();
        int childCount = viewGroup.getChildCount();
        Log.e(this.TAG, childCount + "----大小----" + paramsize);
        for (int i=0; i<childCount; ++i) {
            TextView child = (TextView)viewGroup.getChildAt(i);

            if(paramsize==childCount) {
                child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                child.setTextColor(this.getResources().getColor(R.color.bg_cache_night));
                child.setEnabled(true);
            } else {
                for(int j=0;j<paramsize;j++){
                    if (temp.get(j).equals("0")){
                        child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                        child.setTextColor(this.getResources().getColor(R.color.bg_cache_night));
                        child.setEnabled(true);
                    }else {
                        if(temp.contains(program.get(child.getText().toString().trim()))) {
                            child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                            child.setTextColor(this.getResources().getColor(R.color.bg_cache_night));
                            child.setEnabled(true);
                        } else {
                            child.setBackgroundResource(R.drawable.sku_quantity_input_selector);
                            child.setTextColor(this.getResources().getColor(R.color.m202F2F39));
                            child.setEnabled(false);
                        }
                    }
                }
            }
            if(child.getText().toString().trim().equals(trim)) {
                child.setBackgroundResource(R.drawable.details_attr_them);
                child.setTextColor(this.getResources().getColor(R.color.app_theme));
            }
        }
    }

    /**
     * Places a free order for the base course (discount "0", pay type "1"). On status 0 it reloads
     * data, refreshes enrolment, and shows a new completion dialog whose confirm view
     * getMyCourseInfo then wires; status "26" shows a toast.
     */
    private void pay() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", courseDetailBeans.getData().getId());
        treeMap.put("discount_id", "0");
        treeMap.put("pay_type", "1");
        treeMap.put("token", this.spUtils.getUserToken());
        treeMap.put("user_id", this.spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"course_id", "discount_id", "pay_type", "token", "user_id"}, treeMap);
        Obtain.getPayAl(this.courseDetailBeans.getData().getId(), "0", "1", this.spUtils.getUserToken(), this.spUtils.getUserID(), sign, "", "",new NewUrlCallback() {
            @Override
            public void success(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        loadData();
                        getMyCourseInfo();
                        view = LayoutInflater.from(CourseDetalisActivity.this).inflate(R.layout.course_dialog, null);
                        confirm = (TextView) view.findViewById(R.id.tui_confirm);
                        remove = (TextView) view.findViewById(R.id.tui_remove);
                        CarryOutDialog.onShow(view, CourseDetalisActivity.this);
                        remove.setOnClickListener(new View.OnClickListener() {//取消
                            @Override
                            public void onClick(View v) {
                                CarryOutDialog.onDismiss();
                            }
                        });
                    } else if (status.equals("26")) {
                        Toast.makeText(CourseDetalisActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogUtils.dismiss();
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(CourseDetalisActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, t);
            }

            @Override
            public void error(int c, String eMsg) {

            }
        });
    }

    /**
     * Only works for a BitmapDrawable; any other Drawable type throws ClassCastException on the
     * cast, and null gives null.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    /**
     * The justlook 1 path for purchase-like clicks.
     */
    private void land() {
        LoginUtils.JumpBindPhone();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; type "1" entries then also open HomeActivity.
        super.onBackPressed();
        if ("1".equals(type)) {
            Intent intent = new Intent(CourseDetalisActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }//0无 1 有协议 表示是谁发送的监听

    /**
     * Receives the sticky ProtocolEvent on the main thread: it stores the deposit and protocol
     * flags, sets up and shows the form, then fetches the user's saved form data to prefill it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(ProtocolEvent event) {
        is_deposit = event.getIs_deposit();
        is_protocol = event.getIs_protocol();
        //弹出填写协议对话框
        showText();
        alertDialog.show();

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", id);
        String[] params = {"user_id", "token", "course_id"};
        String sign = PhoneInfo.getSign(params, treeMap);
        Obtain.getUserProtocol(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---数据222--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    String data = object.getString("data");
                    Log.e(TAG, "---数据map--" + interMap.toString());
                    // interMap keys "1" to "4" label the four interview checkboxes; without
                    // protocol data fixed labels are used.
                    if (!interMap.isEmpty()) {
                        checkbox_lecture.setText(interMap.get("1"));
                        checkbox_trial.setText(interMap.get("2"));
                        checkbox_micro.setText(interMap.get("3"));
                        checkbox_reply.setText(interMap.get("4"));
                    } else {
                        checkbox_lecture.setText("说课");
                        checkbox_trial.setText("试讲");
                        checkbox_micro.setText("微型课 ");
                        checkbox_reply.setText("答辩");
                    }
                    // Prefills only for status 0 with a data value longer than 3 characters; saved
                    // ids are shown as text through ethnicMap, postMap, subjectMap and sectionMap.
                    if (status.equals("0") && data.toString().length() > 3) { //表示有数据了 需要填充
                        Protocbeans protocbeans = JSON.parseObject(result, Protocbeans.class);

                        details_dialog_name.setText(protocbeans.getData().getStudent_name());
                        details_dialog_phone.setText(protocbeans.getData().getMobile());
                        details_dialog_card.setText(protocbeans.getData().getId_card());
                        details_dialog_ticket.setText(protocbeans.getData().getAdmission_card());

                        if (protocbeans.getData().getSex().equals("1")) {
                            details_dialog_male.setChecked(true);
                            gender = "1";
                        } else if (protocbeans.getData().getSex().equals("2")) {
                            details_dialog_female.setChecked(true);
                            gender = "2";
                        }

                        // A substring test on mianshi_method, so "1,3" checks the first and third
                        // boxes and sets lecture_id and micro_id.
                        if (protocbeans.getData().getMianshi_method().contains("1")) {
                            checkbox_lecture.setChecked(true);
                            lecture_id = "1";
                        }
                        if (protocbeans.getData().getMianshi_method().contains("2")) {
                            checkbox_trial.setChecked(true);
                            trial_id = "2";
                        }
                        if (protocbeans.getData().getMianshi_method().contains("3")) {
                            checkbox_micro.setChecked(true);
                            micro_id = "3";
                        }
                        if (protocbeans.getData().getMianshi_method().contains("4")) {
                            checkbox_reply.setChecked(true);
                            reply_id = "4";
                        }
                        details_dialog_ethnic.setText(ethnicMap.get(protocbeans.getData().getNationality_id()));
                        ethnic_id = protocbeans.getData().getNationality_id();
                        details_dialog_post.setText(postMap.get(protocbeans.getData().getRank()));
                        post_id = protocbeans.getData().getRank();

                        details_dialog_written.setText(protocbeans.getData().getWrite_score());
                        details_dialog_subject.setText(subjectMap.get(protocbeans.getData().getSubject_id()));
                        subject_id = protocbeans.getData().getSubject_id();
                        details_dialog_section.setText(sectionMap.get(protocbeans.getData().getExam_level()));
                        section_id = protocbeans.getData().getExam_level();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int statusCode, String error) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Keeps the deposit flag only while returning from protocol flow "1"; otherwise the next
        // payment is non-deposit again.
        if(!"1".equals(is_protocol)){
            is_deposit = "0";
        }
        Log.e(TAG, "---onRestart---");
        // Cleared first because getGroupsSealing appends a config on every call.
        groupsBeanList.clear();
        mList.clear();

        //获取课程信息
        try {
            // Enrolment info is refreshed only when cost_type isn't "1", matching the buy-button
            // rule in courseDetails.
            if(!"1".equals(courseDetailBeans.getData().getCost_type())){
                getMyCourseInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取码
        getGroupsSealing();
        //获取我的群
        getMyGroup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing sticky events keeps a later instance of this screen from receiving the old
        // ProtocolEvent on register and opening the form at once.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // removeCallbacksAndMessages(null) clears every queued tick and the re-posting Runnable of
        // both Handlers, so no countdown touches views after destruction; both Timers are
        // cancelled too.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(6);
        }
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);
            handlers.removeMessages(6);
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
    }

    //判断对话框输入的信息
    private boolean isExamination(String name, String phone, String card, String ticket, String gender, String ethnic, String written, String post, String subject, String section, String form) {
        // Checks fields in a fixed order (name, phone, ID card, ticket, gender, ethnic, written
        // score, post, subject, section, interview form) against their protocol status, where "2"
        // means required; the first required field that fails shows a toast and returns false.
        boolean flag = true;
        boolean isTrue = PhoneInfo.checkPhoneNumber(phone);
        String names = status(protocol_dict, 0);
        String phones = status(protocol_dict, 1);
        String cards = status(protocol_dict, 2);
        String tickets = status(protocol_dict, 3);
        String writtens = status(protocol_dict, 4);
        String posts = status(protocol_dict, 5);
        String subjects = status(protocol_dict, 6);
        String sections = status(protocol_dict, 7);
        String forms = status(protocol_dict, 8);
        String ethnics = status(protocol_dict, 9);
        String genders = status(protocol_dict, 10);
        if (TextUtils.isEmpty(name) && names.equals("2")) {
            flag = false;
            if (names.equals("2")) {
                ToastUtils.showfToast(this, "请输入昵称");
            } else {
                return true;
            }
        } else {
            // A failing phone check only stops submission when phone is required; for example an
            // invalid number with status "1" passes.
            if (isTrue || !phones.equals("2")) {
                if (TextUtils.isEmpty(card) && cards.equals("2")) {
                    flag = false;
                    if (cards.equals("2")) {
                        ToastUtils.showfToast(this, "请输入合法的身份证号");
                    } else {
                        return true;
                    }
                } else {
                    // A required ID card must be exactly 18 characters; 17 characters show the
                    // invalid-ID toast.
                    if (card.length() == 18 || !cards.equals("2")) {
                        if (TextUtils.isEmpty(ticket) && tickets.equals("2")) {
                            flag = false;
                            if (tickets.equals("2")) {
                                ToastUtils.showfToast(this, "请输入准考证号");
                            } else {
                                return true;
                            }
                        } else {
                            if (TextUtils.isEmpty(gender) && genders.equals("2")) {
                                flag = false;
                                if (genders.equals("2")) {
                                    ToastUtils.showfToast(this, "请选择性别");
                                } else {
                                    return true;
                                }
                            } else {
                                // An ethnic value equal to the placeholder literal counts as not
                                // chosen; post, subject and section use the same test.
                                if (ethnic.equals("请选择") && ethnics.equals("2")) {
                                    flag = false;
                                    if (ethnics.equals("2")) {
                                        ToastUtils.showfToast(this, "请选择民族");
                                    } else {
                                        return true;
                                    }
                                } else {
                                    if (TextUtils.isEmpty(written) && writtens.equals("2")) {
                                        flag = false;
                                        if (writtens.equals("2")) {
                                            ToastUtils.showfToast(this, "请填写笔试分数");
                                        } else {
                                            return true;
                                        }
                                    } else {
                                        if (post.equals("请选择") && posts.equals("2")) {
                                            flag = false;
                                            if (posts.equals("2")) {
                                                ToastUtils.showfToast(this, "请选择岗位名次");
                                            } else {
                                                return true;
                                            }
                                        } else {
                                            if (subject.equals("请选择") && subjects.equals("2")) {
                                                flag = false;
                                                if (subjects.equals("2")) {
                                                    ToastUtils.showfToast(this, "请选择考试科目");
                                                } else {
                                                    return true;
                                                }
                                            } else {
                                                if (section.equals("请选择") && sections.equals("2")) {
                                                    flag = false;
                                                    if (sections.equals("2")) {
                                                        ToastUtils.showfToast(this, "请选择考试学段");
                                                    } else {
                                                        return true;
                                                    }
                                                } else {
                                                    // The interview form is only checked for emptiness;
                                                    // an empty form passes unless its status is "2".
                                                    if (TextUtils.isEmpty(form)) {
                                                        flag = false;
                                                        if (forms.equals("2")) {
                                                            ToastUtils.showfToast(this, "请选择面试形式");
                                                        } else {
                                                            return true;
                                                        }
                                                    } else {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        flag = false;
                        if (cards.equals("2")) {
                            ToastUtils.showfToast(this, "请输入合法的身份证号");
                        } else {
                            return true;
                        }
                    }

                }
            } else {
                flag = false;
                if (phones.equals("2")) {
                    ToastUtils.showfToast(this, "请输入正确的手机号");
                } else {
                    return true;
                }
            }
        }
        return flag;
    }

    //解析协议字段
    private String name(String protocol_dict, int key) {
        // Returns the label of protocol entry key, or null when the array can't be parsed or has
        // no entry at that index.
        String name = null;
        try {
            String str = String.valueOf(new JSONArray(protocol_dict).get(key));
            Log.e(TAG, "---协议32222---" + str.toString());
            name = JSON.parseObject(str, CourseProBeans.class).getName();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    //解析协议字段
    private String status(String protocol_dict, int key) {
        // Returns the status of protocol entry key ("0" hidden, "1" optional, "2" required, as
        // showText and isExamination use it), or null on a parse error or missing index.
        String status = null;
        try {
            String str = String.valueOf(new JSONArray(protocol_dict).get(key));
            Log.e(TAG, "---协议32222---" + str.toString());
            status = JSON.parseObject(str, CourseProBeans.class).getStatus();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    //解析协议子字段
    private List<CourseProBeans.SubBean> sub(String protocol_dict, int key) {
        Log.e(TAG, "---协议形式 ---" + protocol_dict);
        // Returns the option list of protocol entry key, or null on a parse error or missing
        // index; callers loop over it without a null check.
        List<CourseProBeans.SubBean> sub = null;
        try {
            String str = String.valueOf(new JSONArray(protocol_dict).get(key));
            sub = JSON.parseObject(str, CourseProBeans.class).getSub();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sub;
    }

    //填充对话框的内容
    private void showText() {
        // Labels each form row from protocol_dict and applies its status: "0" hides the row, "1"
        // hides the required mark, any other value keeps both.
        String nameStatus = status(protocol_dict, 0);
        String phoneStatus = status(protocol_dict, 1);
        String cardStatus = status(protocol_dict, 2);
        String ticketStatus = status(protocol_dict, 3);
        String writtenStatus = status(protocol_dict, 4);
        String postStatus = status(protocol_dict, 5);
        String subjectStatus = status(protocol_dict, 6);
        String sectionStatus = status(protocol_dict, 7);
        String formStatus = status(protocol_dict, 8);
        String ethnicStatus = status(protocol_dict, 9);
        String genderStatus = status(protocol_dict, 10);

        String name = name(protocol_dict, 0);
        String phone = name(protocol_dict, 1);
        String card = name(protocol_dict, 2);
        String ticket = name(protocol_dict, 3);
        String written = name(protocol_dict, 4);
        String post = name(protocol_dict, 5);
        String subject = name(protocol_dict, 6);
        String section = name(protocol_dict, 7);
        String form = name(protocol_dict, 8);
        String ethnic = name(protocol_dict, 9);
        String gender = name(protocol_dict, 10);

        details_protoc_name.setText(name);
        details_protoc_phone.setText(phone);
        details_protoc_card.setText(card);
        details_protoc_ticket.setText(ticket);
        details_protoc_written.setText(written);
        details_protoc_post.setText(post);
        details_protoc_subject.setText(subject);
        details_protoc_section.setText(section);
        details_protoc_form.setText(form);
        details_protoc_ethnic.setText(ethnic);
        details_protoc_gender.setText(gender);


        if (nameStatus.equals("0")) { //说明不显示
            details_dialog_linear1.setVisibility(View.GONE);
        } else if (nameStatus.equals("1")) { //非必填
            details_name_required.setVisibility(View.GONE);
        }
        if (phoneStatus.equals("0")) { //说明不显示
            details_dialog_linear2.setVisibility(View.GONE);
        } else if (phoneStatus.equals("1")) { //非必填
            details_phone_required.setVisibility(View.GONE);
        }
        if (cardStatus.equals("0")) { //说明不显示
            details_dialog_linear3.setVisibility(View.GONE);
        } else if (cardStatus.equals("1")) { //非必填
            details_card_required.setVisibility(View.GONE);
        }
        if (ticketStatus.equals("0")) { //说明不显示
            details_dialog_linear4.setVisibility(View.GONE);
        } else if (ticketStatus.equals("1")) { //非必填
            details_ticket_required.setVisibility(View.GONE);
        }
        if (writtenStatus.equals("0")) { //说明不显示
            details_dialog_linear7.setVisibility(View.GONE);
        } else if (writtenStatus.equals("1")) { //非必填
            details_written_required.setVisibility(View.GONE);
        }
        if (postStatus.equals("0")) { //说明不显示
            details_dialog_linear8.setVisibility(View.GONE);
        } else if (postStatus.equals("1")) { //非必填
            details_post_required.setVisibility(View.GONE);
        }
        if (subjectStatus.equals("0")) { //说明不显示
            details_dialog_linear9.setVisibility(View.GONE);
        } else if (subjectStatus.equals("1")) { //非必填
            details_subject_required.setVisibility(View.GONE);
        }
        if (sectionStatus.equals("0")) { //说明不显示
            details_dialog_linear10.setVisibility(View.GONE);
        } else if (sectionStatus.equals("1")) { //非必填
            details_section_required.setVisibility(View.GONE);
        }
        if (formStatus.equals("0")) { //说明不显示
            details_dialog_linear11.setVisibility(View.GONE);
        } else if (formStatus.equals("1")) { //非必填
            details_form_required.setVisibility(View.GONE);
        }
        if (ethnicStatus.equals("0")) { //说明不显示
            details_dialog_linear6.setVisibility(View.GONE);
        } else if (ethnicStatus.equals("1")) { //非必填
            details_ethnic_required.setVisibility(View.GONE);
        }
        if (genderStatus.equals("0")) { //说明不显示
            details_dialog_linear5.setVisibility(View.GONE);
        } else if (genderStatus.equals("1")) { //非必填
            details_gender_required.setVisibility(View.GONE);
        }

    }

    //获取课程信息
    private void getCourseInfo() {
        // Loads enrolment info into the static courseInfoBeans at start-up; nothing else on the
        // screen changes.
        try {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("course_id", id);
            String[] params = {"user_id", "token", "course_id"};
            String sign = PhoneInfo.getSign(params, treeMap);
            Obtain.getMyCourseInfo(spUtils.getUserID(), spUtils.getUserToken(), id, sign, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, result);
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        String status = object.getString("status");
                        if (status.equals("0")) { //表示有数据了 需要填充
                            courseInfoBeans = JSON.parseObject(result, CourseInfoBeans.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int statusCode, String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面",  "=" + this.getClass().getSimpleName());
        // The page id comes from AdUtils' map keyed by this class's simple name; without one no ad
        // request is made.
        String pageId = AdUtils.getInstance().getAdData().get(CourseDetalisActivity.this.getClass().getSimpleName());
        if (TextUtils.isEmpty(pageId)){
            return;
        }
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("ad_para_course_id",id);
        // The ad request body is a JSON object holding only the course id.
        String requestBody = JSON.toJSONString(treeMap);
        AdShowPosition.getInstance().getAdDetatil(pageId,CourseDetalisActivity.this,requestBody, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans response) {

                for (int i = 0; i < response.getData().getAd_list().size(); i++) {

                    Log.e("获取右下角","="+response.getData().getAd_list().get(i).getPage_position());
                    AdUtils.getInstance();
                    TreeMap<String,AdShowCycleBean> treeMap = AdUtils.getAdDayCycle(CourseDetalisActivity.this,response,i,pageId);
                    // Each ad's display-cycle record is computed, but only "pop" ads are passed on
                    // to showAdDayCycle.
                    if ("pop".equals(response.getData().getAd_list().get(i).getPage_position())){

                        AdUtils.getInstance();
                        AdUtils.showAdDayCycle(CourseDetalisActivity.this,treeMap,pageId,response.getData().getAd_list().get(i));
                    }

                }
            }
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    protected void onStop() {
        // Closes the attribute popup so it isn't left showing over the activity after it stops.
        super.onStop();
        if (attrPopup != null){
            attrPopup.dismiss();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_course_detalis;
    }
}

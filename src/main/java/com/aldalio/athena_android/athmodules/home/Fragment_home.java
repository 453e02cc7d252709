/*
 * Drives the home screen: it fetches home data through Obtain calls and fills a banner pager, a
 * course outline list, a message dot, tile badges and ad slots. initView binds the views, creates
 * the shared SPUtils, starts checkToken and shows a loading dialog. initData sizes the banner,
 * builds the adapters and starts the outline, banner and notice requests, and onResume repeats
 * those requests. checkToken's reply stores user, startup and ad settings, then drives setAd and
 * setHotTab; the per-tile badge counters live as JSON in preferences and are counted down by the
 * tile taps in onClick. Sticky EventBus events rerun parts of this flow, and scanned QR codes
 * return through onActivityResult and are routed by scan.
 */
package com.aldalio.athena_android.athmodules.home;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.ad.AdQqDialog;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.AdWxDialog;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.ad.bean.HomeNotice;
import com.aldalio.athena_android.ad.bean.RightAdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.appmain.MainActivity;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.GlideRoundTransform;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.activity.AirActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.home.activity.EnterQuestonActivity;
import com.aldalio.athena_android.athmodules.home.activity.ErActivity;
import com.aldalio.athena_android.athmodules.home.activity.EveryDayPracticeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.activity.MoreAboutActivity;
import com.aldalio.athena_android.athmodules.home.activity.ScanActivity;
import com.aldalio.athena_android.athmodules.home.adapter.AdAdapter;
import com.aldalio.athena_android.athmodules.home.adapter.HomeListViewAdapter;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.beans.BannerBeans;
import com.aldalio.athena_android.athmodules.home.beans.HotCount;
import com.aldalio.athena_android.athmodules.home.beans.MockNotice;
import com.aldalio.athena_android.athmodules.home.beans.OutLineBeans;
import com.aldalio.athena_android.athmodules.home.beans.TokenBeans;
import com.aldalio.athena_android.athmodules.home.utils.Config;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athmodules.home.utils.StackLayoutManager;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.athtools.utils.VersionCode;
import com.aldalio.athena_android.other.login.ExamTypeActivity;
import com.aldalio.athena_android.other.login.beans.HomeHotBean;
import com.aldalio.athena_android.other.show.Notifition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.client.android.decode.CaptureActivity;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the tiles wired in initListener and OnRefreshListener for the
 * swipe layout; most fields are bound once in initView, while the static ones are shared with the
 * static exam() method.
 */
public class Fragment_home extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {       //首页的fragment

    private RollPagerView mRollViewPager;   //轮播图
    /**
     * Static so the static exam() can read the stored province, exam type, level, subject and
     * login; it is created in initView, so exam() must not run before that.
     */
    public static SPUtils spUtils;    //存储偏好
    /**
     * Read from preferences in onResume; the value 1 makes every tile tap and most banner taps
     * call land() instead of opening their page.
     */
    public static int justlook;
    private TestNormalAdapter testNormalAdapter;      //轮播图适配器
    private List<String> bannerList;   //轮播图数据 集合
    /**
     * listView, adapter, list, beanList and outLineBeans are static because exam() fills them;
     * initData replaces list and beanList with new lists and builds a new adapter over them on
     * every run.
     */
    private static HomeListView listView;	         //listView
    private static HomeListViewAdapter adapter;    //,适配器
    /**
     * Course entries of the latest outline reply; exam() clears this list before each parse, so a
     * reply that fails or has no courses leaves it empty.
     */
    private static List<OutLineBeans.DataBean.OlListBean> list;          //在线课程数据集合
    /**
     * Holds at most one entry, the ol_type title of the latest non-empty outline reply.
     */
    private static List<String> beanList;	     //在线课程数据集合  标题
    private TextView home_Modeltest;      //一站式
    private TextView home_Identity;    //身份
    private TextView home_KnowledgeBattle; //知识战役
    private BannerBeans bannerBeans;    //返回的轮播图实体类
    private static OutLineBeans outLineBeans;   //返回的在线课程实体类
    private static String TAG = "Fragment_home";
    private AppBarLayout appbar_layout;
    private ScrollView home_scrollview;
    /**
     * Loading dialog shown in initView; onInternet and the outline, banner, notice and sync
     * replies each dismiss it, so whichever runs first closes it.
     */
    private static DialogUtils dialogUtils;
    private LinearLayout demo_er_linear;      //二历
    private LinearLayout demo_mo_linear;      //摸底
    private RelativeLayout demo_scan;      //扫一扫
    /**
     * Set from the last outline reply that had courses; an empty reply leaves the previous value.
     */
    public static String ol_type;
    private SwipeRefreshLayout swipe_layout;
    private SwipeRecyclerView ad_rv;
    private RelativeLayout ad_item_rl;
    private AdAdapter adAdapter;
    private ImageView pic;
    private RelativeLayout home_ad_parent;
    /**
     * Holds whichever 'pop' or 'right-float-btn' entry came last in setAd's loop; the right-float
     * click handlers and getAdLocationModuleInfo read its first list item when they run, not when
     * they were set.
     */
    private AdDetatilsBeans.DataBean.AdListBean adListBean;
    private LinearLayout everyday_practice; //每日一练
    private AdDetatilsBeans.DataBean.AdListBean middleAdList;
    private RelativeLayout ad_tv;
    private ImageView ic_adver_small;
    private TextView adtitle;
    private ImageView close_ad;
    private LinearLayout interview_members;  //面授会员
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private NestedScrollView scrollView;
    private ImageView demo_notice;         //直播消息
    private View mStatusBar;
    /**
     * Per-tile integer counters stored under the 'hot' preference; only checkDirllData reads and
     * writes this map.
     */
    private TreeMap<String, Integer> hotMap;
    /**
     * Per-tile badge state keyed 'vipCount', 'mockCount', 'historyCount' and 'dirllCount', kept as
     * JSON in the hot-count preference; setHotTab rebuilds it and each check*Count reloads it
     * before changing it.
     */
    private TreeMap<String, HotCount> hotTabBeanMap;
    private TextView mockhot;
    private TextView dirllhot;
    private TextView historyhot;
    private TextView viphot;
    /**
     * The same three permissions that initData requests, there built as a separate array.
     */
    String[] permissions = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Bit masks tested against the startup global_bit_flag in checkToken: 4 for teacher comments,
     * 8 for the college feature.
     */
    private int GLOBAL_BIG_FLAG_IS_SHOW_TEACHER_COMMENT = 4;
    private int GLOBAL_BIG_FLAG_IS_ENABLE_XY = 8;

    /**
     * Runs once the layout is inflated; spUtils must exist before checkToken because checkToken
     * reads the saved user id, token and exam settings to build its request.
     */
    @Override
    public void initView(View view) {
        ad_tv = view.findViewById(R.id.ad_tv);
        ic_adver_small = view.findViewById(R.id.ic_adver_small);
        adtitle = view.findViewById(R.id.adtitle);
        close_ad = view.findViewById(R.id.close_ad);
        // The floating ad bubble starts hidden; setAd shows it only when this page has a
        // right-float ad with at least one item.
        ad_tv.setVisibility(View.GONE);
        demo_scan = view.findViewById(R.id.demo_scan);
        scrollView = view.findViewById(R.id.scrollView);
        mRollViewPager = view.findViewById(R.id.roll_view_pager);
        swipe_layout = view.findViewById(R.id.swipe_layout);
        appbar_layout = view.findViewById(R.id.appbar_layout);
        listView = view.findViewById(R.id.home_listview);
        home_scrollview = view.findViewById(R.id.home_scrollview);
        home_Modeltest = view.findViewById(R.id.home_Modeltest);
        home_Identity = view.findViewById(R.id.home_Identity);
        home_KnowledgeBattle = view.findViewById(R.id.home_KnowledgeBattle);
        demo_er_linear = view.findViewById(R.id.demo_er_linear);
        demo_mo_linear = view.findViewById(R.id.demo_mo_linear);
        demo_notice = view.findViewById(R.id.demo_notice);
        ad_rv = view.findViewById(R.id.ad_rv);
        pic = view.findViewById(R.id.pic);
        ad_item_rl = view.findViewById(R.id.ad_item_rl);
        home_ad_parent = view.findViewById(R.id.home_ad_parent);
        everyday_practice = view.findViewById(R.id.everyday_practice);
        interview_members = view.findViewById(R.id.interview_members);
        mockhot = view.findViewById(R.id.mockhot);
        dirllhot = view.findViewById(R.id.dirllhot);
        historyhot = view.findViewById(R.id.historyhot);
        viphot = view.findViewById(R.id.viphot);

        spUtils = new SPUtils(getContext());
        // Starts the asynchronous token check; its reply fills the ad page list, the startup flags
        // and the tile badges.
        checkToken();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // Stays on screen until onInternet or one of the network replies dismisses it.
        dialogUtils.show();
        // After spUtils, the views and the dialog are set: a sticky Notifition is handled during
        // register, and its initData dismisses the dialog when there is no network.
        EventBus.getDefault().register(this);
    }

    /**
     * Once a HomeNotice has arrived this stays true, and checkToken's reply then no longer
     * overwrites the stored user id, token and exam settings.
     */
    private boolean notSetInfo = false;

    /**
     * Sticky, so a HomeNotice posted before registration is still delivered when initView
     * registers. It drops the stored 'right_botton' value and reruns checkToken, which reloads the
     * ad list and ads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void adNotice(HomeNotice homeNotice) {
        notSetInfo = true;
        if (spUtils != null) spUtils.removeKey("right_botton");
        checkToken();
    }

    /**
     * Besides returning the layout, lets the content draw behind a transparent status bar. On API
     * 23 and above the second setSystemUiVisibility replaces the first flag set, so there
     * LAYOUT_STABLE is dropped and dark status bar icons are used.
     */
    @Override
    public int getLayoutId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {        //5.0以上修改状态栏
            //将侧边栏顶部延伸至status bar
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //status bar变为全透明
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {       //6.0以上修改状态栏
            //内容延伸至状态栏下，状态栏使用深色图标
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.demo;
    }

    /**
     * Runs on first setup and again from onRefresh and each Notifition event, so every run creates
     * new banner and course lists and adapters, adds another offset listener and restarts the
     * user-type, outline, banner and notice requests.
     */
    @Override
    public void initData() {
        saveexam();
        swipe_layout.setOnRefreshListener(this);
        // The refresh spinner scales in while moving from 20 px above the top to 100 px below it.
        swipe_layout.setProgressViewOffset(true, -20, 100);
        swipe_layout.setColorSchemeResources(R.color.theme_red);
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 while the app bar is fully expanded and negative as it
                // collapses, so pull-to-refresh is enabled only at the top and does not take
                // gestures meant for collapsing.
                if (i >= 0) {
                    swipe_layout.setEnabled(true);
                } else {
                    swipe_layout.setEnabled(false);
                }
            }
        });
        WindowManager wm = getActivity().getWindowManager(); // 获取界面宽度
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;   //屏幕宽度
        int heightPixels = dm.heightPixels; //屏幕高度
        Log.e(TAG, "---宽---" + widthPixels);
        //设置轮播图高宽
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRollViewPager.getLayoutParams();
        // Keeps the banner at a 23:10 width to height ratio; a 1080 px wide screen gives 10800 /
        // 23 = 469 px after integer division.
        layoutParams.height = (widthPixels * 10) / 23;
        layoutParams.width = widthPixels;
        mRollViewPager.setLayoutParams(layoutParams);
        mRollViewPager.setPlayDelay(2000);                      //轮播图延迟
        mRollViewPager.setAnimationDurtion(500);                //轮播动画长度
        bannerList = new ArrayList<>();
        // The adapter keeps bannerList itself, so carousel() refills that list in place and only
        // needs notifyDataSetChanged.
        testNormalAdapter = new TestNormalAdapter(bannerList);  //轮播图适配器
        mRollViewPager.setAdapter(testNormalAdapter);
        list = new ArrayList<>();
        beanList = new ArrayList<>();
        // list and beanList are passed by reference, so exam() fills them and then calls
        // notifyDataSetChanged on this adapter.
        adapter = new HomeListViewAdapter(list, getContext(), beanList);
        listView.setAdapter(adapter);
        exam();//在线课程接口
        carousel();         //轮播图接口
        // Closes the loading dialog here whenever it exists, whether or not the network is
        // connected, so the requests just started do not hold it on screen.
        onInternet();
        noticeCount();  //获取直播消息的数量
        // Asks for phone state, storage and camera permissions, with the rationale text shown to
        // the user.
        PermissionUtils.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, "学途需要获取读写SD卡权限\n读取手机状态信息的权限\n获取照相机权限\n用于观看在线课程");
        Log.e(TAG, "---游客---" + justlook);
    }

    /**
     * Starts from empty maps and loads the saved badge state; an empty preference keeps the map
     * empty and malformed JSON is logged and also leaves it empty. Each of the four sections of
     * the hot config whose tag name is non-empty then has its badge decided by the matching
     * set*Count method; when checkToken has set no config, the badges are left as they are.
     */
    private void setHotTab() {
        hotMap = new TreeMap<>();
        hotTabBeanMap = new TreeMap<>();

        try {
            String hotCount = spUtils.getHotCount();
            if (!TextUtils.isEmpty(hotCount)) {
                hotTabBeanMap = new Gson().fromJson(hotCount, new TypeToken<TreeMap<String, HotCount>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        HomeHotBean homeHotBean = APP.getInstance().getHomeHotBean();
        if (homeHotBean != null) {
            if (!TextUtils.isEmpty(homeHotBean.getDrill().getTag_name())) {
                setDirllCount(homeHotBean);
            }
            if (!TextUtils.isEmpty(homeHotBean.getHistory_exam().getTag_name())) {
                setHistoryCount(homeHotBean);
            }
            if (!TextUtils.isEmpty(homeHotBean.getMock().getTag_name())) {
                setMockCount(homeHotBean);
            }

            if (!TextUtils.isEmpty(homeHotBean.getVip().getTag_name())) {
                setVipCount(homeHotBean);
            }
        }
    }

    /**
     * Decides the vip badge. A first-seen entry, or one whose server update_time differs, is reset
     * to the server's day and daily counts with an expiry of now plus show_day_count days, and the
     * tag shows; only the reset case saves the map. Otherwise, with show_day_count above 0 the tag
     * shows while the expiry date is ahead and the daily count is not negative; with
     * show_day_count 0 it shows unless the daily count is negative; a negative show_day_count
     * hides it. Any exception shows the tag.
     */
    private void setVipCount(HomeHotBean homeHotBean) {
        try {
            if (!hotTabBeanMap.containsKey("vipCount")) {
                HotCount hotCount = new HotCount();
                hotCount.setDaily_show_count(homeHotBean.getVip().getDaily_show_count());
                hotCount.setShow_day_count(homeHotBean.getVip().getShow_day_count());
                // Expiry in ms since the epoch; e.g. show_day_count 3 adds 3 * 86,400,000 =
                // 259,200,000 ms to the current time.
                hotCount.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getVip().getShow_day_count() * 1000 * 60 * 60 * 24));
                hotTabBeanMap.put("vipCount", hotCount);
                viphot.setVisibility(View.VISIBLE);
                viphot.setText(homeHotBean.getVip().getTag_name());
            } else {
                HotCount hotCount = hotTabBeanMap.get("vipCount");
                // A saved entry without update_time makes equals throw, and the outer catch then
                // shows the tag.
                boolean update_time = hotCount.getUpdate_time().equals(homeHotBean.getVip().getUpdate_time());
                //如果后台的时间更新了  重新计数
                if (!update_time) {
                    HotCount hotCount2 = new HotCount();
                    hotCount2.setDaily_show_count(homeHotBean.getVip().getDaily_show_count());
                    hotCount2.setShow_day_count(homeHotBean.getVip().getShow_day_count());
                    hotCount2.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getVip().getShow_day_count() * 1000 * 60 * 60 * 24));
                    hotTabBeanMap.put("vipCount", hotCount2);
                    viphot.setVisibility(View.VISIBLE);
                    viphot.setText(homeHotBean.getVip().getTag_name());
                    spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
                } else {
                    if (hotCount.getShow_day_count() > 0) {
                        //看是否过期
                        int days = Days.daysBetween(new LocalDate(System.currentTimeMillis()), new LocalDate(hotCount.getCurrent_day())).getDays();
                        try {
                            if (days > 0) {
                                // A daily count of 0 means no per-tap limit and shows the tag; a
                                // positive count shows it; a negative count, reached after the
                                // last counted tap in checkVipCount, hides it.
                                if (hotCount.getDaily_show_count() != 0) {
                                    if (hotCount.getDaily_show_count() <= 0) {
                                        Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                        viphot.setVisibility(View.GONE);
                                    } else {
                                        viphot.setVisibility(View.VISIBLE);
                                        viphot.setText(homeHotBean.getVip().getTag_name());
                                        Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                    }
                                } else {
                                    viphot.setVisibility(View.VISIBLE);
                                    viphot.setText(homeHotBean.getVip().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }

                            } else {
                                viphot.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // show_day_count 0 means no day limit, so only the daily count decides
                        // here; a negative show_day_count falls through to the last branch and
                        // hides the tag.
                        if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() == 0) {
                            viphot.setVisibility(View.VISIBLE);
                            viphot.setText(homeHotBean.getVip().getTag_name());
                        } else if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() > 0) {
                            if (hotCount.getDaily_show_count() != 0) {
                                if (hotCount.getDaily_show_count() <= 0) {
                                    Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                    viphot.setVisibility(View.GONE);
                                } else {
                                    viphot.setVisibility(View.VISIBLE);
                                    viphot.setText(homeHotBean.getVip().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }
                            } else {
                                viphot.setVisibility(View.VISIBLE);
                                viphot.setText(homeHotBean.getVip().getTag_name());
                                Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                            }

                        } else {
                            viphot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            viphot.setVisibility(View.VISIBLE);
            viphot.setText(homeHotBean.getVip().getTag_name());
            e.printStackTrace();
        }
    }

    /**
     * Same rules as setVipCount under the key 'mockCount' for the mock tile badge; here new and
     * reset entries also store the server update_time that later calls compare against.
     */
    private void setMockCount(HomeHotBean homeHotBean) {
        try {
            if (!hotTabBeanMap.containsKey("mockCount")) {
                HotCount hotCount = new HotCount();
                hotCount.setDaily_show_count(homeHotBean.getMock().getDaily_show_count());
                hotCount.setShow_day_count(homeHotBean.getMock().getShow_day_count());
                hotCount.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getMock().getShow_day_count() * 1000 * 60 * 60 * 24));
                hotCount.setUpdate_time(homeHotBean.getMock().getUpdate_time());
                hotTabBeanMap.put("mockCount", hotCount);
                mockhot.setVisibility(View.VISIBLE);
                mockhot.setText(homeHotBean.getMock().getTag_name());
            } else {
                HotCount hotCount = hotTabBeanMap.get("mockCount");
                // Equal update_time keeps the counted-down state; a new value from the server
                // restarts the counters and saves the whole map.
                boolean update_time = hotCount.getUpdate_time().equals(homeHotBean.getMock().getUpdate_time());
                //如果后台的时间更新了  重新计数
                if (!update_time) {
                    HotCount hotCount2 = new HotCount();
                    hotCount2.setDaily_show_count(homeHotBean.getMock().getDaily_show_count());
                    hotCount2.setShow_day_count(homeHotBean.getMock().getShow_day_count());
                    hotCount2.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getMock().getShow_day_count() * 1000 * 60 * 60 * 24));
                    hotCount2.setUpdate_time(homeHotBean.getMock().getUpdate_time());
                    hotTabBeanMap.put("mockCount", hotCount2);
                    mockhot.setVisibility(View.VISIBLE);
                    mockhot.setText(homeHotBean.getMock().getTag_name());
                    spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
                } else {
                    if (hotCount.getShow_day_count() > 0) {
                        //看是否过期
                        int days = Days.daysBetween(new LocalDate(System.currentTimeMillis()), new LocalDate(hotCount.getCurrent_day())).getDays();
                        try {
                            if (days > 0) {
                                if (hotCount.getDaily_show_count() != 0) {
                                    if (hotCount.getDaily_show_count() <= 0) {
                                        Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                        mockhot.setVisibility(View.GONE);
                                    } else {
                                        mockhot.setVisibility(View.VISIBLE);
                                        mockhot.setText(homeHotBean.getMock().getTag_name());
                                        Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                    }
                                } else {
                                    mockhot.setVisibility(View.VISIBLE);
                                    mockhot.setText(homeHotBean.getMock().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }

                            } else {
                                mockhot.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() == 0) {
                            mockhot.setVisibility(View.VISIBLE);
                            mockhot.setText(homeHotBean.getMock().getTag_name());
                        } else if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() > 0) {
                            if (hotCount.getDaily_show_count() != 0) {
                                if (hotCount.getDaily_show_count() <= 0) {
                                    Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                    mockhot.setVisibility(View.GONE);
                                } else {
                                    mockhot.setVisibility(View.VISIBLE);
                                    mockhot.setText(homeHotBean.getMock().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }
                            } else {
                                mockhot.setVisibility(View.VISIBLE);
                                mockhot.setText(homeHotBean.getMock().getTag_name());
                                Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                            }

                        } else {
                            mockhot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            mockhot.setVisibility(View.VISIBLE);
            mockhot.setText(homeHotBean.getMock().getTag_name());
            e.printStackTrace();
        }
    }

    /**
     * Same rules as setMockCount under the key 'historyCount' for the history paper tile badge.
     */
    private void setHistoryCount(HomeHotBean homeHotBean) {
        try {
            if (!hotTabBeanMap.containsKey("historyCount")) {
                HotCount hotCount = new HotCount();
                hotCount.setDaily_show_count(homeHotBean.getHistory_exam().getDaily_show_count());
                hotCount.setShow_day_count(homeHotBean.getHistory_exam().getShow_day_count());
                hotCount.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getHistory_exam().getShow_day_count() * 1000 * 60 * 60 * 24));
                hotCount.setUpdate_time(homeHotBean.getHistory_exam().getUpdate_time());
                hotTabBeanMap.put("historyCount", hotCount);
                historyhot.setVisibility(View.VISIBLE);
                historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
            } else {
                HotCount hotCount = hotTabBeanMap.get("historyCount");
                boolean update_time = hotCount.getUpdate_time().equals(homeHotBean.getHistory_exam().getUpdate_time());
                //如果后台的时间更新了  重新计数
                if (!update_time) {
                    HotCount hotCount2 = new HotCount();
                    hotCount2.setDaily_show_count(homeHotBean.getHistory_exam().getDaily_show_count());
                    hotCount2.setShow_day_count(homeHotBean.getHistory_exam().getShow_day_count());
                    hotCount2.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getHistory_exam().getShow_day_count() * 1000 * 60 * 60 * 24));
                    hotCount2.setUpdate_time(homeHotBean.getHistory_exam().getUpdate_time());
                    hotTabBeanMap.put("historyCount", hotCount2);
                    historyhot.setVisibility(View.VISIBLE);
                    historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
                    spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
                } else {
                    if (hotCount.getShow_day_count() > 0) {
                        //看是否过期
                        int days = Days.daysBetween(new LocalDate(System.currentTimeMillis()), new LocalDate(hotCount.getCurrent_day())).getDays();
                        try {
                            if (days > 0) {
                                if (hotCount.getDaily_show_count() != 0) {
                                    if (hotCount.getDaily_show_count() <= 0) {
                                        Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                        historyhot.setVisibility(View.GONE);
                                    } else {
                                        historyhot.setVisibility(View.VISIBLE);
                                        historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
                                        Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                    }
                                } else {
                                    historyhot.setVisibility(View.VISIBLE);
                                    historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }

                            } else {
                                historyhot.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() == 0) {
                            historyhot.setVisibility(View.VISIBLE);
                            historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
                        } else if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() > 0) {
                            if (hotCount.getDaily_show_count() != 0) {
                                if (hotCount.getDaily_show_count() <= 0) {
                                    Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                    historyhot.setVisibility(View.GONE);
                                } else {
                                    historyhot.setVisibility(View.VISIBLE);
                                    historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }
                            } else {
                                historyhot.setVisibility(View.VISIBLE);
                                historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
                                Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                            }

                        } else {
                            historyhot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            historyhot.setVisibility(View.VISIBLE);
            historyhot.setText(homeHotBean.getHistory_exam().getTag_name());
            e.printStackTrace();
        }
    }

    /**
     * Same rules as setMockCount under the key 'dirllCount' for the daily practice tile badge.
     */
    private void setDirllCount(HomeHotBean homeHotBean) {
        try {
            if (!hotTabBeanMap.containsKey("dirllCount")) {
                HotCount hotCount = new HotCount();
                hotCount.setDaily_show_count(homeHotBean.getDrill().getDaily_show_count());
                hotCount.setShow_day_count(homeHotBean.getDrill().getShow_day_count());
                hotCount.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getDrill().getShow_day_count() * 1000 * 60 * 60 * 24));
                hotCount.setUpdate_time(homeHotBean.getDrill().getUpdate_time());
                hotTabBeanMap.put("dirllCount", hotCount);
                dirllhot.setVisibility(View.VISIBLE);
                dirllhot.setText(homeHotBean.getDrill().getTag_name());
            } else {
                HotCount hotCount = hotTabBeanMap.get("dirllCount");
                boolean update_time = hotCount.getUpdate_time().equals(homeHotBean.getDrill().getUpdate_time());
                //如果后台的时间更新了  重新计数
                if (!update_time) {
                    HotCount hotCount2 = new HotCount();
                    hotCount2.setDaily_show_count(homeHotBean.getDrill().getDaily_show_count());
                    hotCount2.setShow_day_count(homeHotBean.getDrill().getShow_day_count());
                    hotCount2.setCurrent_day(System.currentTimeMillis() + (homeHotBean.getDrill().getShow_day_count() * 1000 * 60 * 60 * 24));
                    hotCount2.setUpdate_time(homeHotBean.getDrill().getUpdate_time());
                    hotTabBeanMap.put("dirllCount", hotCount2);
                    dirllhot.setVisibility(View.VISIBLE);
                    dirllhot.setText(homeHotBean.getDrill().getTag_name());
                    spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
                } else {
                    if (hotCount.getShow_day_count() > 0) {
                        //看是否过期
                        int days = Days.daysBetween(new LocalDate(System.currentTimeMillis()), new LocalDate(hotCount.getCurrent_day())).getDays();
                        try {
                            if (days > 0) {
                                if (hotCount.getDaily_show_count() != 0) {
                                    if (hotCount.getDaily_show_count() <= 0) {
                                        Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                        dirllhot.setVisibility(View.GONE);
                                    } else {
                                        dirllhot.setVisibility(View.VISIBLE);
                                        dirllhot.setText(homeHotBean.getDrill().getTag_name());
                                        Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                    }
                                } else {
                                    dirllhot.setVisibility(View.VISIBLE);
                                    dirllhot.setText(homeHotBean.getDrill().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }

                            } else {
                                dirllhot.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() == 0) {
                            dirllhot.setVisibility(View.VISIBLE);
                            dirllhot.setText(homeHotBean.getDrill().getTag_name());
                        } else if (hotCount.getShow_day_count() == 0 && hotCount.getDaily_show_count() > 0) {
                            if (hotCount.getDaily_show_count() != 0) {
                                if (hotCount.getDaily_show_count() <= 0) {
                                    Log.e("tab次数剩余 没有了", hotCount.getDaily_show_count() + "");
                                    dirllhot.setVisibility(View.GONE);
                                } else {
                                    dirllhot.setVisibility(View.VISIBLE);
                                    dirllhot.setText(homeHotBean.getDrill().getTag_name());
                                    Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                                }
                            } else {
                                dirllhot.setVisibility(View.VISIBLE);
                                dirllhot.setText(homeHotBean.getDrill().getTag_name());
                                Log.e("tab次数剩余", hotCount.getDaily_show_count() + "");
                            }
                        } else {
                            dirllhot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            dirllhot.setVisibility(View.VISIBLE);
            dirllhot.setText(homeHotBean.getDrill().getTag_name());
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Lays out the middle ad slot by item count: more than one item gives a horizontal stack of
     * cards, exactly one gives a single image, and none hides the slot. Each call with several
     * items sets a new layout manager and adapter and adds one more scroll listener.
     */
    private void getAdData(AdDetatilsBeans.DataBean.AdListBean adListBean) {

        List<AdDetatilsBeans.DataBean.AdListBean.ListBean> list = adListBean.getList();
        if (list.size() > 1) {                //如果有多条广告
            pic.setVisibility(View.GONE);
            ad_rv.setVisibility(View.VISIBLE);
            home_ad_parent.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Stack look: side cards at 0.9 scale, a 0.2 scale step, 22 px spacing and nothing
            // stacked at the start.
            Config config = new Config();
            config.secondaryScale = 0.9f;
            config.scaleRatio = 0.2f;
            //maxStackCount代表在屏幕中有几个子View露出
            config.maxStackCount = 2;
            config.initialStackCount = 0;
            config.space = 22;
            ad_rv.setLayoutManager(new StackLayoutManager(config));
            adAdapter = new AdAdapter(adListBean, getActivity());
            ad_rv.setAdapter(adAdapter);


            ad_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StackLayoutManager stackLayoutManager = (StackLayoutManager) recyclerView.getLayoutManager();
                    int current = stackLayoutManager.current();
                    int currentPosition = stackLayoutManager.getCurrentPosition();
                    int mUnit = stackLayoutManager.mUnit;
                    Log.e("滑动==", mUnit + "");
                    Log.e("滑动==当前", current + "");
                    Log.e("滑动==当前位置", currentPosition + "");
                    //滑过最后一条后停下时跳转到更多页面
                    if (currentPosition >= adListBean.getList().size() - 1) {
                        if (current == mUnit) {
                            if (newState == 0) {
                                Intent intent = new Intent(getContext(), MoreAboutActivity.class);
                                startActivity(intent);
                                stackLayoutManager.setCurrent(0);
                            }
                        }
                    }
                }
            });
        } else if (list.size() == 1) {         //如果只有一条广告
            home_ad_parent.setVisibility(View.VISIBLE);
            ad_rv.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
            // Loads the only item's image, falling back to a bundled image when loading fails,
            // with GlideTransform applied using the value 2.
            Glide.with(getContext()).load(list.get(0).getAd_img_url())
                    .error(R.mipmap.tupian3)
                    .transform(new GlideTransform(getContext(), 2)).into(pic);
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {         //图片点击事件
                    // Routes the tap through AdJump with the slot's page_position and its only
                    // item.
                    AdJump.getInstance(getActivity()).setJumpPosition(adListBean.getPage_position(), getActivity(), adListBean.getList().get(0));
                }
            });
        } else {
            home_ad_parent.setVisibility(View.GONE);
        }
    }

    //判断RecyclerView是否滑到底部
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True when the visible extent plus the scroll offset reaches the content range; e.g.
        // range 2000, extent 800 and offset 1200 give 2000 >= 2000. A null view gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * The first check dismisses when offline, and the second dismisses whenever the dialog exists,
     * so both paths end with the dialog closed.
     */
    private void onInternet() {
        if (!(new NetworkUtil(APP.activity).isNetworkConnected())) {
            dialogUtils.dismiss();
        }
        if (dialogUtils != null) {
            dialogUtils.dismiss(); // 关闭Dialog
        }
    }


    //获取大纲数据 在线直播课程，回放课程
    public static void exam() {
        // Static so other code can refresh the course list; it needs initView and initData to have
        // run, since it uses spUtils, list, beanList, adapter and listView. The sign is computed
        // over the four query values held in key order by the TreeMap.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("province_id", spUtils.getProvince());
        params.put("exam_type", spUtils.getExamType());
        params.put("exam_level", spUtils.getExamLevel());
        params.put("subject", spUtils.getSubject());
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type", "exam_level", "subject"}, params);
        Obtain.getOutline(spUtils.getProvince(), spUtils.getExamType(), String.valueOf(spUtils.getExamLevel()), spUtils.getSubject(), sign, spUtils.getUserID(), spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, result);
                // Clears both lists before parsing, so a reply that fails to parse or has no
                // courses leaves them empty.
                list.clear();
                beanList.clear();
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        outLineBeans = JSON.parseObject(result, OutLineBeans.class);
                        // Only a status 0 reply with at least one course shows the list, adds the
                        // single title entry, refreshes the adapter and updates ol_type.
                        if (outLineBeans.getStatus() == 0 && outLineBeans.getData().getOl_list().size() != 0) {
                            listView.setVisibility(View.VISIBLE);
                            beanList.add(outLineBeans.getData().getOl_type());
                            list.addAll(outLineBeans.getData().getOl_list());
                            adapter.notifyDataSetChanged();
                            if (dialogUtils != null) {
                                dialogUtils.dismiss(); // 关闭Dialog
                            }
                            ol_type = outLineBeans.getData().getOl_type();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs for every parsed or failed reply, so the loading dialog closes even when
                // the outline is empty.
                if (dialogUtils != null) {
                    dialogUtils.dismiss(); // 关闭Dialog
                }
            }

            @Override
            public void error(int code, String msg) {
                // A request error only closes the dialog; the list keeps its earlier contents.
                if (dialogUtils.isShowing()) {
                    dialogUtils.dismiss();
                }
            }
        });
    }



    //获取消息数量
    private void noticeCount() {
        // Asks for the unread message count with app_module '1'; the sign covers user_id, token
        // and app_module, while exam type, level and province are sent alongside.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("app_module", "1");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, params);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "1", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {
            @Override
            public void success(String reslut) {
                Log.e(TAG, "---消息数量---" + reslut);
                try {
                    JSONObject object = new JSONObject(reslut);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        String msg_count = data.getString("msg_count");
                        // Any count other than the string '0' shows the dot on the message icon;
                        // '0' hides it.
                        if (!msg_count.equals("0")) {
                            demo_notice.setVisibility(View.VISIBLE);
                        } else {
                            demo_notice.setVisibility(View.GONE);
                        }
                    } else if (status.equals("29")) {
                        GlobalTools.checkResult(reslut);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (dialogUtils != null) {
                    dialogUtils.dismiss(); // 关闭Dialog
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }


    /**
     * Wires banner taps, the tile taps and the floating bubble; setRightAction later replaces the
     * bubble's click listener when a right-float ad arrives.
     */
    @Override
    public void initListener() {
        carousellistener(); //设置轮播数据监听
        demo_mo_linear.setOnClickListener(this);
        home_Identity.setOnClickListener(this);
        demo_er_linear.setOnClickListener(this);
        demo_scan.setOnClickListener(this);
        everyday_practice.setOnClickListener(this);
        interview_members.setOnClickListener(this);
        ad_tv.setOnClickListener(this);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Reacts only while the floating ad is visible, and only for gestures held more
                // than 250 ms; the ACTION_DOWN event itself has equal event and down times, so it
                // never passes this check.
                if (ad_tv != null && ad_tv.getVisibility() == View.VISIBLE) {
                    long downTime = motionEvent.getDownTime();
                    if (motionEvent.getEventTime() - downTime > 250) {
                        /**
                         * MotionEvent 中定义的getAction和getActionMasked这两种方法，
                         * 在只有一根手指操作时是一样的，都是返回一个表示触摸类型的整数常量值，
                         * 当有多根手指操作时，getAction返回的整数值会包含触摸点的索引，
                         * 与ACTION_MASK按位与就能只过滤出常量值的部分了
                         * */
                        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            //多点触摸,第二跟手指放下
                            case MotionEvent.ACTION_POINTER_DOWN:
                                Log.e("动画", "按下");
                                break;
                            case MotionEvent.ACTION_MOVE:
                                Log.e("动画", "滑动的" + motionEvent.getY());
                                // isstart lets a long move slide the bubble out once instead of
                                // restarting the animation on every move event.
                                if (!isstart) {
                                    startAnimation();
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // The slide-back runs 500 ms after the finger lifts: a Timer fires
                                // on its own thread and posts the UI change to the activity's main
                                // thread, and the change is skipped when the fragment has no
                                // activity.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Timer timer = new Timer();
                                            TimerTask timerTask = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    // Ends the timer's thread; the user may have left the page by now.
                                                    timer.cancel();
                                                    final Activity activity = getActivity();
                                                    if (isstart && activity != null) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                if (getActivity() != null) {
                                                                    endAnimation();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            };
                                            timer.schedule(timerTask, 500);
                                        } catch (Exception e) {
                                            try {
                                                e.printStackTrace();
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                    }
                                }).start();
                                break;
                            //多点触摸 当有手指离开屏幕
                            case MotionEvent.ACTION_POINTER_UP:
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                break;
                        }
                    }
                }
                // Returning false leaves the touch to the scroll view, so scrolling works as usual
                // while the bubble animates.
                return false;
            }
        });
    }

    /**
     * Set when the slide-out starts and cleared when the slide-back starts, not when either
     * animation ends.
     */
    private boolean isstart = false; // 是否开始气泡动画

    // 气泡出现时的动画
    private void startAnimation() {
        // Moves the bubble 140 dp to the right over 550 ms; the Y animator goes from 0 to 0 and
        // leaves the vertical position unchanged.
        ObjectAnimator anim1 = new ObjectAnimator();
        anim1 = ObjectAnimator.ofFloat(ad_tv, "translationX", 0,
                dp2px(getContext(), 140));
        ObjectAnimator anim2 = new ObjectAnimator();
        anim2 = ObjectAnimator.ofFloat(ad_tv, "translationY", 0, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2);
        animSet.setDuration(550);
        animSet.start();
        isstart = true;
    }

    /**
     * dp和像素转换
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: at density 3.0, 140 dp gives 140 * 3 + 0.5 = 420.5, cast to
        // 420.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    // 气泡消失时的动画
    private void endAnimation() {
        // Reverses startAnimation, bringing the bubble from 140 dp back to its place over 550 ms.
        ObjectAnimator anim1 = new ObjectAnimator();
        anim1 = ObjectAnimator.ofFloat(ad_tv, "translationX",
                dp2px(getContext(), 140), 0);
        ObjectAnimator anim2 = new ObjectAnimator();
        anim2 = ObjectAnimator.ofFloat(ad_tv, "translationY", 0, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim1, anim2);
        animSet.setDuration(550);
        animSet.start();
        isstart = false;
    }

    /**
     * Only logs; the data for this page is loaded in initData and onResume.
     */
    @Override
    protected void lazyLoad() {
        Log.e("当前页面", "lazyLoad" + getClass().getSimpleName());
    }

    /**
     * Finds this fragment's ad page id by its simple class name and loads ads only if checkToken
     * listed that id in APP.adList; otherwise both ad areas are hidden. Each returned entry is
     * dispatched by page_position: 'pop' to the AdUtils day-cycle popup, 'right-float-btn' to the
     * floating bubble, 'middle' to getAdData; other positions are ignored.
     */
    private void setAd() {
        String page_id = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (APP.adList.contains(page_id)) {
            AdShowPosition.getInstance().getAdDetatil(page_id, getContext(), "", new AdShowPosition.AdCallback() {
                @Override
                public void success(AdDetatilsBeans adDetatilsBeans) {

                    for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                        TreeMap<String, AdShowCycleBean> adDayCycle = AdUtils.getInstance().getAdDayCycle(getContext(), adDetatilsBeans, i, page_id);
                        Log.e("获取右下角", "=" + adDetatilsBeans.getData().getAd_list().get(i).getPage_position());
                        if ("pop".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                            adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                            AdUtils.getInstance().showAdDayCycle(getActivity(), adDayCycle, page_id, adListBean);
                        } else if ("right-float-btn".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                            adListBean = adDetatilsBeans.getData().getAd_list().get(i);
                            // An empty right-float entry leaves the bubble as it was.
                            if (adListBean.getList().size() > 0) {
                                TreeMap<String, RightAdShowCycleBean> adDayCycleRight = AdUtils.getInstance().getAdDayCycleRight(getContext(), adDetatilsBeans, i, adListBean.getList().get(0).getId());
                                ad_tv.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(adListBean.getList().get(0).getAd_img_url()).into(ic_adver_small);
                                // '0' hides the close button; any other value leaves it as laid
                                // out.
                                if ("0".equals(adListBean.getList().get(0).getHas_close_btn())) {
                                    close_ad.setVisibility(View.GONE);
                                }
                                setRightAction(adListBean.getList().get(0), adDayCycleRight, page_id);
                                // A negative click count in the saved record, reached after the
                                // last counted click in showRightCycleCount, keeps the bubble
                                // hidden; a record missing for this id makes this lookup throw.
                                if (adDayCycleRight.get(adListBean.getList().get(0).getId()).getClick_count_hide() < 0) {
                                    ad_tv.setVisibility(View.GONE);
                                }
                            }
                        } else if ("middle".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                            middleAdList = adDetatilsBeans.getData().getAd_list().get(i);
                            getAdData(middleAdList);
                        }
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        } else {        //当前页面没有广告
            ad_tv.setVisibility(View.GONE);
            home_ad_parent.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the bubble first opens the ad target through AdJump; both that tap and a tap on the
     * close button then count toward the hide limit in showRightCycleCount, which looks up the
     * record by the first item id of adListBean as it is at click time.
     */
    private void setRightAction(AdDetatilsBeans.DataBean.AdListBean.ListBean listBean, TreeMap<String, RightAdShowCycleBean> adDayCycleRight, String page_id) {
        ad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdJump.getInstance(getActivity()).setJumpPosition(listBean.getPage_position(), getActivity(), listBean);
                showRightCycleCount(getActivity(), adDayCycleRight, listBean.getId(), adListBean.getList().get(0).getId());
            }
        });
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_tv.setVisibility(View.GONE);
                showRightCycleCount(getActivity(), adDayCycleRight, listBean.getId(), adListBean.getList().get(0).getId());
            }
        });
    }


    /**
     * Counts one bubble click against the record for jsonId and saves the whole map as JSON. A
     * click count of -1 stops counting; 1 becomes -1 and hides the bubble; 0 stays 0; other values
     * drop by one, e.g. 3 to 2. A null map, a missing record or a count of -1 saves nothing.
     */
    private void showRightCycleCount(FragmentActivity activity, TreeMap<String, RightAdShowCycleBean> adDayCycleRight, String adid, String jsonId) {
        SPUtils right = new SPUtils(activity);
        if (adDayCycleRight != null) {
            RightAdShowCycleBean rightAdShowCycleBean =
                    adDayCycleRight.get(jsonId);
            if (rightAdShowCycleBean != null) {
                //取出周期
                int click_count_hide_cycle = rightAdShowCycleBean.getClick_count_hide_cycle();
                Log.e("右下角广告周期", "取出来的次数" + click_count_hide_cycle);
                // A cycle length of 0 or more uses the per-cycle rule, which can also move
                // next_show_time; a negative cycle length only counts clicks.
                if (click_count_hide_cycle >= 0) {
                    Log.e("右下角广告周期", "执行每个周期显示多少次");
                    int click_count_hide = rightAdShowCycleBean.getClick_count_hide();
                    // Whole days from today to next_show_time; when this exceeds the cycle length
                    // on the hiding click, next_show_time moves to one day from now.
                    int days = Days.daysBetween(new LocalDate(System.currentTimeMillis()), new LocalDate(rightAdShowCycleBean.getNext_show_time())).getDays();
                    if (rightAdShowCycleBean.getClick_count_hide() != -1) {
                        if (rightAdShowCycleBean.getClick_count_hide() == 1) {
                            // 1 - 2 gives -1, the value that stops later counting and keeps the
                            // bubble hidden.
                            click_count_hide = click_count_hide - 2;
                            ad_tv.setVisibility(View.GONE);
                            rightAdShowCycleBean.setClick_count_hide(click_count_hide);
                            if (days > click_count_hide_cycle) {
                                Log.e("右下角广告周期", "已经大于周期了 证明用户没有打开过 ，优先弹次数 直到次数弹完 重置下个周期的开始时间");
                                long next_show_time = System.currentTimeMillis() + (1000 * 60 * 60 * 24);
                                rightAdShowCycleBean.setNext_show_time(next_show_time);
                            }
                            adDayCycleRight.put(jsonId, rightAdShowCycleBean);
                        } else {
                            // A count of 0 is left as is, so such a record is never hidden by
                            // clicks.
                            if (click_count_hide != 0) {
                                click_count_hide = click_count_hide - 1;
                            }
                            rightAdShowCycleBean.setClick_count_hide(click_count_hide);
                            adDayCycleRight.put(jsonId, rightAdShowCycleBean);
                        }
                        String rightBotton = JSON.toJSONString(adDayCycleRight);
                        Log.e("右下角广告周期", "存储的数据为" + rightBotton);
                        right.setRightBotton(rightBotton);
                    }
                } else {
                    Log.e("右下角广告周期", "执行总共显示几次");
                    int click_count_hide = rightAdShowCycleBean.getClick_count_hide();
                    if (rightAdShowCycleBean.getClick_count_hide() != -1) {
                        if (rightAdShowCycleBean.getClick_count_hide() == 1) {
                            click_count_hide = click_count_hide - 2;
                            ad_tv.setVisibility(View.GONE);
                            rightAdShowCycleBean.setClick_count_hide(click_count_hide);
                            adDayCycleRight.put(jsonId, rightAdShowCycleBean);
                        } else {
                            if (click_count_hide != 0) {
                                click_count_hide = click_count_hide - 1;
                            }
                            rightAdShowCycleBean.setClick_count_hide(click_count_hide);
                            adDayCycleRight.put(jsonId, rightAdShowCycleBean);
                        }
                        String rightBotton = JSON.toJSONString(adDayCycleRight);
                        right.setRightBotton(rightBotton);
                    }
                }
            }
        }
    }

    /**
     * Same countdown as showRightCycleCount over a plain id-to-count map: -1 returns at once, 1
     * becomes -1 and hides the bubble, 0 stays, others drop by one, and the map is saved as JSON.
     * The count is unboxed, so an id missing from the map throws a NullPointerException.
     */
    public void showRightCount(Activity context, TreeMap<String, Integer> rightCount, String adid) {
        SPUtils right = new SPUtils(context);
        if (rightCount != null) {
            int click_count_hide = rightCount.get(adid);
            if (click_count_hide == -1) {
                return;
            } else {
                if (click_count_hide == 1) {
                    click_count_hide = click_count_hide - 2;
                    rightCount.put(adid, click_count_hide);
                    ad_tv.setVisibility(View.GONE);
                } else {

                    if (click_count_hide != 0) {
                        click_count_hide = click_count_hide - 1;
                    }

                    rightCount.put(adid, click_count_hide);
                }
                String rightBotton = JSON.toJSONString(rightCount);
                right.setRightBotton(rightBotton);
            }
        }
    }

    /**
     * Wires bubble and close taps to showRightCount, keyed by the tapped item's own id; the bubble
     * tap also opens the ad target through AdJump.
     */
    private void setAction(AdDetatilsBeans.DataBean.AdListBean.ListBean listBean, TreeMap<String, Integer> rightCount) {
        ad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdJump.getInstance(getActivity()).setJumpPosition(listBean.getPage_position(), getActivity(), listBean);
                showRightCount(getActivity(), rightCount, listBean.getId());
            }
        });
        close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_tv.setVisibility(View.GONE);
                showRightCount(getActivity(), rightCount, listBean.getId());
            }
        });
    }

    /**
     * Maps a banner tap to a page by the item's source_type; position i indexes bannerBeans data,
     * which lines up with the pager pages because carousel() adds the images in the same order.
     * Every handled type calls land() instead when justlook is 1.
     */
    private void carousellistener() {        //    设置轮播数据监听
        mRollViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {      //轮播图点击事件
                switch (bannerBeans.getData().get(i).getSource_type()) {
                    case "1":
                        if (justlook == 1) {        //游客模式 点击轮播图 提示需要登录
                            land();
                        } else {
                            // Obtain.getH5Url combines the banner link with the stored user id and
                            // token before HomeWebActivity opens it.
                            String h5Url = Obtain.getH5Url(bannerBeans.getData().get(i).getH5_url(), spUtils.getUserID(), spUtils.getUserToken());
                            Intent intent = new Intent(getContext(), HomeWebActivity.class);
                            intent.putExtra("url", h5Url);
                            intent.putExtra("title", bannerBeans.getData().get(i).getTitle());
                            startActivity(intent);
                            Log.e(TAG, "h5Url----" + h5Url);
                        }
                        break;
                    case "2":
                        if (justlook == 1) {
                            land();
                        } else {
                            // Source type '2' opens course details with the source id and type
                            // '2'.
                            Intent intent = new Intent(getContext(), CourseDetalisActivity.class);
                            intent.putExtra("id", bannerBeans.getData().get(i).getSource_id());
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                        break;
                    case "8":
                        if (justlook == 1) {
                            land();
                        } else {
                            Intent intent = new Intent(getContext(), ModelTestActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "7":
                        if (justlook == 1) {
                            land();
                        } else {
                            // Type '7' opens the membership page, passing the source id as
                            // course_id.
                            Intent intent = new Intent(getActivity(), OpenMenberActivity.class);
                            intent.putExtra("course_id", bannerBeans.getData().get(i).getSource_id());
                            startActivity(intent);
                        }
                        break;
                    case "5":
                        if (justlook == 1) {
                            land();
                        } else {
                            // Type '5' opens GroupActivity with the source id, title, exam type
                            // and type '1'.
                            Intent intent = new Intent(getContext(), GroupActivity.class);
                            intent.putExtra("id", bannerBeans.getData().get(i).getSource_id());
                            intent.putExtra("title", bannerBeans.getData().get(i).getTitle());
                            intent.putExtra("exam_type", bannerBeans.getData().get(i).getExam_type());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                        break;
                    case "3":
                        if (justlook == 1) {
                            land();
                        } else {
                            // Type '3' opens model details with motype '2' and the source id.
                            Intent intent = new Intent(getContext(), ModelDetailActivity.class);
                            intent.putExtra("motype", "2");
                            intent.putExtra("id", bannerBeans.getData().get(i).getSource_id());
                            startActivity(intent);
                        }
                        break;
                    // Type '4' and any unknown value do nothing.
                    case "4":
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches banners for the stored province and exam type with adv_flag '2'. The image list is
     * emptied on every reply and refilled only for status 0 with data, so an empty reply leaves
     * the pager with no pages.
     */
    private void carousel() {      //轮播图接口
        TreeMap<String, String> params = new TreeMap<>();
        params.put("province_id", spUtils.getProvince());
        params.put("exam_type", spUtils.getExamType());
        params.put("adv_flag", "2");
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type", "adv_flag"}, params);
        Obtain.getAppBanner(spUtils.getProvince(), spUtils.getExamType(), "2", sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "轮播图" + result);
                bannerList.removeAll(bannerList);
                // The parsed beans stay in the field for carousellistener to read on each tap.
                bannerBeans = JSON.parseObject(result, BannerBeans.class);
                if (bannerBeans.getStatus() == 0 && bannerBeans.getData().size() != 0) {
                    bannerList.clear();
                    for (int i = 0; i < bannerBeans.getData().size(); i++) {
                        bannerList.add(bannerBeans.getData().get(i).getBanner_img()); //获取轮播图。遍历返回的数据添加到集合中
                    }
                }
                testNormalAdapter.notifyDataSetChanged();    //刷新轮播图
                if (dialogUtils != null) {
                    dialogUtils.dismiss(); // 关闭Dialog
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Builds one image page per URL in the shared list; each page is a new ImageView stretched
     * with FIT_XY to fill the pager and drawn with rounded corners by GlideRoundTransform.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {      //轮播图适配器

        private List<String> list;

        public TestNormalAdapter(List<String> list) {       //将上面的list传入到适配中
            this.list = list;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            Uri parse = Uri.parse(list.get(position));

            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(list.get(position)).transform(new GlideRoundTransform(container.getContext())).into(view);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));      //设置轮播图高宽
            return view;
        }

        @Override
        public int getCount() {
            // Follows the shared list, so an empty banner reply gives zero pages.
            return list.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each tile opens its page unless justlook is 1, in which case land() runs instead. Badge
     * tiles first count the tap down through their check*Count method, which also hides the badge
     * once its daily count turns negative.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.demo_mo_linear:      //摸底测试
                if (justlook == 1) {
                    land();
                } else {
                    checkMockCount();
                    Intent acc = new Intent(getContext(), ModelTestActivity.class);
                    startActivity(acc);
                }
                break;
            case R.id.home_Identity:    //身份
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent = new Intent(getContext(), ExamTypeActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.demo_er_linear:
                if (justlook == 1) {
                    land();
                } else {
                    checkHistoryCount();

                    Intent er = new Intent(getContext(), ErActivity.class);
                    startActivity(er);
                }
                spUtils.getFileName();
                break;
            case R.id.demo_scan:    //扫一扫
                if (justlook == 1) {
                    land();
                } else {
                    Intent scan = new Intent(getContext(), CaptureActivity.class);
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(scan, 1);
                }
                break;
            case R.id.everyday_practice:
                if (justlook == 1) {
                    land();
                } else {//每日一练==每日一考
                    checkDirllCount();
                    Intent dirllPractice = new Intent(getContext(), EveryDayPracticeActivity.class);
                    startActivity(dirllPractice);
                }

                break;
            case R.id.interview_members:
                if (justlook == 1) {
                    land();
                } else {
                    checkVipCount();

                    Intent openMenberActivity = new Intent(getContext(), OpenMenberActivity.class);
                    startActivity(openMenberActivity);
                }

                break;
            default:
                break;
        }
    }

    //历史卷 摸底卷
    private void checkHistoryCount() {

        // Reloads the saved map, then counts one tap: 0 stays 0 (no limit), 1 becomes -1, others
        // drop by one, e.g. 3 to 2. A negative result hides the badge, and the map is saved back.
        // When the map has no 'historyCount' entry the null entry throws and the catch skips the
        // save.
        try {
            String hotCount = spUtils.getHotCount();

            if (!TextUtils.isEmpty(hotCount)) {
                hotTabBeanMap = new Gson().fromJson(hotCount, new TypeToken<TreeMap<String, HotCount>>() {
                }.getType());
            }

            HotCount hotCount1 = hotTabBeanMap.get("historyCount");
            int daily_show_count = hotCount1.getDaily_show_count();

            if (hotCount1.getDaily_show_count() != 0) {
                if (daily_show_count == 1) {
                    // 1 - 2 = -1, so the next setHistoryCount sees a negative daily count and
                    // hides the tag.
                    daily_show_count = daily_show_count - 2;
                } else {
                    daily_show_count = daily_show_count - 1;
                }
            }

            if (daily_show_count < 0) {
                historyhot.setVisibility(View.GONE);
            }
            hotCount1.setDaily_show_count(daily_show_count);
            hotTabBeanMap.put("historyCount", hotCount1);
            spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same countdown as checkHistoryCount for the 'mockCount' entry and the mock badge.
     */
    private void checkMockCount() {

        try {
            String hotCount = spUtils.getHotCount();

            if (!TextUtils.isEmpty(hotCount)) {
                hotTabBeanMap = new Gson().fromJson(hotCount, new TypeToken<TreeMap<String, HotCount>>() {
                }.getType());
            }

            HotCount hotCount1 = hotTabBeanMap.get("mockCount");
            int daily_show_count = hotCount1.getDaily_show_count();

            if (hotCount1.getDaily_show_count() != 0) {
                if (daily_show_count == 1) {
                    daily_show_count = daily_show_count - 2;
                } else {
                    daily_show_count = daily_show_count - 1;
                }
            }

            if (daily_show_count < 0) {
                mockhot.setVisibility(View.GONE);
            }
            hotCount1.setDaily_show_count(daily_show_count);
            hotTabBeanMap.put("mockCount", hotCount1);
            spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same countdown as checkHistoryCount for the 'vipCount' entry and the vip badge.
     */
    private void checkVipCount() {

        try {
            String hotCount = spUtils.getHotCount();

            if (!TextUtils.isEmpty(hotCount)) {
                hotTabBeanMap = new Gson().fromJson(hotCount, new TypeToken<TreeMap<String, HotCount>>() {
                }.getType());
            }

            HotCount hotCount1 = hotTabBeanMap.get("vipCount");
            int daily_show_count = hotCount1.getDaily_show_count();

            if (hotCount1.getDaily_show_count() != 0) {
                if (daily_show_count == 1) {
                    daily_show_count = daily_show_count - 2;
                } else {
                    daily_show_count = daily_show_count - 1;
                }
            }

            if (daily_show_count < 0) {
                viphot.setVisibility(View.GONE);
            }
            hotCount1.setDaily_show_count(daily_show_count);
            hotTabBeanMap.put("vipCount", hotCount1);
            spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same countdown as checkHistoryCount for the 'dirllCount' entry and the daily practice badge.
     */
    private void checkDirllCount() {

        try {
            String hotCount = spUtils.getHotCount();

            if (!TextUtils.isEmpty(hotCount)) {
                hotTabBeanMap = new Gson().fromJson(hotCount, new TypeToken<TreeMap<String, HotCount>>() {
                }.getType());
            }

            HotCount hotCount1 = hotTabBeanMap.get("dirllCount");
            int daily_show_count = hotCount1.getDaily_show_count();

            if (hotCount1.getDaily_show_count() != 0) {
                if (daily_show_count == 1) {
                    daily_show_count = daily_show_count - 2;
                } else {
                    daily_show_count = daily_show_count - 1;
                }
            }

            if (daily_show_count < 0) {
                dirllhot.setVisibility(View.GONE);
            }
            hotCount1.setDaily_show_count(daily_show_count);
            hotTabBeanMap.put("dirllCount", hotCount1);
            spUtils.setHotCount(JSON.toJSONString(hotTabBeanMap));
            Log.e("tab次数剩余", daily_show_count + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //每日一练数字处理
    private void checkDirllData() {
        // Counts a daily practice tap in the separate integer map under the 'hot' preference: 0
        // stays, 1 becomes -1, others drop by one. The badge is hidden only at exactly -1, and the
        // map is saved back; a missing map or key throws and the catch skips the save.
        try {
            String hot1 = spUtils.getHot();
            if (!TextUtils.isEmpty(hot1)) {
                hotMap = new Gson().fromJson(hot1, new TypeToken<TreeMap<String, Integer>>() {
                }.getType());
            }
            // The local int shadows the field, hence this.dirllhot for the view below.
            int dirllhot = hotMap.get("dirllhot");
            if (dirllhot != 0) {
                if (dirllhot == 1) {
                    dirllhot = dirllhot - 2;
                } else {
                    dirllhot = dirllhot - 1;
                }
            }
            if (dirllhot == -1) {
                this.dirllhot.setVisibility(View.GONE);
            }
            hotMap.put("dirllhot", dirllhot);
            spUtils.setHot(JSON.toJSONString(hotMap));
            Log.e("tab次数剩余", dirllhot + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //热区模块的跳转层
    private void getAdLocationModuleInfo() {
        // Fetches the contact module for the first item of adListBean and shows a dialog: type '1'
        // opens the QQ group dialog with group number and key, any other type the WeChat dialog
        // with account and image. A reply missing a key is caught and shows nothing.
        AdJump.getInstance(getActivity()).getAdLocationModuleInfo(adListBean.getList().get(0).getId(), getContext(), new AdJump.AdDetatilCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");

                    JSONObject jsonObject1 = new JSONObject(data);
                    String location_module_info = jsonObject1.getString("location_module_info");
                    CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean moduleInfoBean = GsonUtils.getInstance().fromJson(location_module_info, CoursePromoteBeans.DataBean.ListBean.ItemsBean.ModuleInfoBean.class);
                    if ("1".equals(moduleInfoBean.getType())) {
                        //QQ群
                        AdQqDialog qqDialog = new AdQqDialog(getActivity(), moduleInfoBean.getGroup_num(), moduleInfoBean.getKey_android());
                        qqDialog.show();
                    } else {
                        //微信
                        AdWxDialog adWxDialog = new AdWxDialog(getActivity(), moduleInfoBean.getWx_account(), moduleInfoBean.getWx_img());
                        adWxDialog.show();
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
     * Every tap made while justlook is 1 ends here and goes to LoginUtils.JumpBindPhone.
     */
    private void land() {
        LoginUtils.JumpBindPhone();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                String result = data.getStringExtra("result");
                String qrcode_result = data.getStringExtra("qrcode_result");
                Log.e("HomeWeb", qrcode_result + "----urlhost----" + result);
                if (result != null) {
                    String qr_method_paras = PhoneInfo.getValueByName(result, "qr_method_paras");
                    if (!qr_method_paras.equals("")) {
                        scan(qr_method_paras, result);
                    } else {
                        if (isUrl(result)) {
                            String h5Url = result;
                            Intent intent = new Intent(getContext(), HomeWebActivity.class);
                            intent.putExtra("url", h5Url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), AirActivity.class);
                            intent.putExtra("url", result);
                            startActivity(intent);
                        }

                    }

                }
                if (qrcode_result != null) {
                    String qr_method_paras = PhoneInfo.getValueByName(qrcode_result, "qr_method_paras");
                    Log.e("HomeWeb", "----扫描----" + qr_method_paras);
                    if (!qr_method_paras.equals("")) {
                        scan(qr_method_paras, qrcode_result);
                    } else {
                        boolean qrIsUrl = isUrl(qrcode_result);
                        Log.e(TAG, qrIsUrl + "----是否----" + qrcode_result);
                        if (qrIsUrl) {
                            String h5Url = qrcode_result;
                            Intent intent = new Intent(getContext(), HomeWebActivity.class);
                            intent.putExtra("url", h5Url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), AirActivity.class);
                            intent.putExtra("url", qrcode_result);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    //从输入流转换成字符串
    public String streamToString(InputStream is) {
        // Reads the stream in 1024-byte chunks into memory, closes both streams and decodes the
        // bytes with the platform default charset; any exception is logged and gives null.
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                stream.write(buffer, 0, length);
            }
            stream.close();
            is.close();
            byte[] byteArray = stream.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    private void scan(String qr_method_paras, String results) {
        // Splits the payload on '/': field 0 names the action and field 1 the lowest app version
        // that may handle it.
        String[] split1 = qr_method_paras.split("\\/");
        // A log-in or question code reads parts up to index 3, a lesson code up to index 7.
        if (split1.length < 4 || split1.length == 6 || split1.length == 7) {
            return;
        }
        String appVersionCode = VersionCode.getAppVersionCode(getContext());
        // When compareVersion returns -1 for the app version against field 1, a toast asks for an
        // update and nothing else runs.
        int i = VersionCode.compareVersion(appVersionCode, split1[1]);
        Log.e("HomeWeb", split1.length + "");
        if (i == -1) {
            Toast.makeText(getContext(), "本二维码支持" + split1[1] + "以上版本，请更新版本", Toast.LENGTH_SHORT).show();
        } else {
            // With four or five fields, 'login' goes to scanLogin and 'question' to questioninfo,
            // both reading field 3; any other action is ignored.
            if (split1.length < 6) {
                if (split1[0].equals("login")) {
                    scanLogin(split1, results);
                } else if (split1[0].equals("question")) {
                    questioninfo(split1, results);
                }

            } else {
                // Eight or more fields describe a lesson: field 3 is the room id, 4 the course id,
                // 5 the pid, 6 a time in seconds and 7 the course name. The seconds are formatted
                // by TimerUtils.secToTime and stored for the room through setDBY; a non-numeric
                // field 6 throws NumberFormatException.
                String s = TimerUtils.secToTime(Integer.parseInt(split1[6]));
                spUtils.setDBY(split1[3], s);


                final String[] finalSplit = split1;
                TreeMap<String, String> params = new TreeMap<>();
                params.put("user_id", spUtils.getUserID());
                params.put("token", spUtils.getUserToken());
                params.put("course_id", split1[4]);
                String sin = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, params);
                // The reply's data is itself a URL, which is fetched next; that second reply's
                // status picks the player.
                Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), split1[4], sin, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e("TAG", "--课程---" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            if (status.equals("0")) {
                                String data = object.getString("data");
                                // Time of this request, passed to whichever player opens.
                                final String nowTime = TimerUtils.getTime();
                                TreeMap<String, String> params = new TreeMap<>();
                                HttpFactroy.getUrlType(2).doGetJson(data, params, new NewUrlCallback() {
                                    @Override
                                    public void success(String reslut) {
                                        try {
                                            JSONObject object1 = new JSONObject(reslut);
                                            boolean has = object1.has("status");
                                            if (has) {
                                                String status = object1.getString("status");
                                                // Status '2' opens the live room and '3' the
                                                // playback player with the pid; any other status
                                                // shows a toast, and a reply without status does
                                                // nothing.
                                                if (status.equals("2")) {
                                                    Intent intent = new Intent(getContext(), CustomizedLiveActivity.class);
                                                    intent.putExtra("roomid", finalSplit[3]);
                                                    intent.putExtra("jurl", data);
                                                    intent.putExtra("course_id", finalSplit[4]);
                                                    intent.putExtra("course_name", finalSplit[7]);
                                                    intent.putExtra("time", nowTime);
                                                    startActivity(intent);
                                                } else if (status.equals("3")) {
                                                    String roomId = finalSplit[3];
                                                    Intent intent = new Intent(getContext(), PlayOnlineActivity.class);
                                                    intent.putExtra("roomId", roomId);
                                                    intent.putExtra("course_id", finalSplit[4]);
                                                    intent.putExtra("course_name", finalSplit[7]);
                                                    intent.putExtra("pid", finalSplit[5]);
                                                    intent.putExtra("jurl", data);
                                                    intent.putExtra("time", nowTime);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtils.showfToast(getContext(), "回放课程转换中~");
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

                            } else if (status.equals("201")) {
                                // Status '201' shows the server's message and '29' calls
                                // Identity.getIdentity; other statuses are dropped.
                                String message = object.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("29")) {
                                new Identity(getContext()).getIdentity();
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
        }

    }

    /**
     * Looks up the question whose id is field 3 and, on status 0, opens EnterQuestonActivity with
     * the reply's data and type '2'; other statuses and errors are dropped.
     */
    private void questioninfo(String[] split1, String results) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("question_id", split1[3]);
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        String sig = PhoneInfo.getSign(new String[]{"question_id", "user_id", "token"}, params);
        Obtain.getQuestionInfo(split1[3], spUtils.getUserID(), spUtils.getUserToken(), sig, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--做题--" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        String data = object.getString("data");
                        Intent intent = new Intent(getContext(), EnterQuestonActivity.class);
                        intent.putExtra("result", data);
                        intent.putExtra("type","2");
                        startActivity(intent);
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
     * Sends field 3 as qr_token with the stored login; status 0 opens ScanActivity with the full
     * scanned text and type '1', sliding in from the bottom, '201' shows the server message and
     * '29' calls Identity.getIdentity.
     */
    private void scanLogin(String[] split1, final String results) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("qr_token", split1[3]);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "qr_token"}, params);
        Obtain.scanLoginQRCode(spUtils.getUserID(), spUtils.getUserToken(), split1[3], sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("TAG", "---结果---" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        Intent intent = new Intent(getContext(), ScanActivity.class);
                        intent.putExtra("result", results);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, 0);     //设置页面切换动画
                    } else if (status.equals("201")) {
                        String message = object.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("29")) {
                        new Identity(getContext()).getIdentity();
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

    public static boolean isUrl(String url) {
        boolean flag = false;
        boolean res = false;
        url = url.toLowerCase();
        String[] pattern = {"http://", "https://"};

        String prefix = url.toLowerCase();
        for (int i = 0; i < pattern.length; i++) {
            if (flag || ((prefix.contains(pattern[i])) && prefix.indexOf(pattern[i]) == 0)) {
                flag = true;
                res = true;
            } else {
                res = false;
            }
        }
        if (res) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sticky, so a Notifition posted before the fragment registered still runs initData once
     * registration happens, reloading the page for the stored province and exam type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(Notifition notifition) {
        Log.e(TAG, "---ceshi-----");
        Log.e(TAG, "sp---6 " + spUtils.getProvince() + "-" + spUtils.getExamType());
        initData();
    }

    /**
     * Pull-to-refresh reruns initData, which rebuilds the adapters and refetches everything it
     * starts.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * 储存考试类型
     */
    public Map<String, String> examMap = new HashMap<>();

    /**
     * Loads the id-to-name catalog with an empty signed parameter set and fills examMap from the
     * exam_type list and every province group's list; all ids share one map, so a later province
     * id equal to an exam type id replaces its name. The identity label shows the exam type name
     * alone when it contains the fixed text below, otherwise 'province-exam type', e.g. 'P-E';
     * nothing is set when the stored exam type has no name.
     */
    private void saveexam() {        //用户身份详情
        TreeMap<String, String> param = new TreeMap<>();
        String sign = PhoneInfo.getSign(new String[]{}, param);
        Obtain.getUsertype(sign, new NewUrlCallback() {
            @Override
            public void success(String result) {    //用户身份信息详情

                Log.e(TAG, "用户身份---" + result);
                try {
                    JSONObject object = new JSONObject(result);

                    JSONObject object1 = object.getJSONObject("data");

                    JSONArray exam_type = object1.getJSONArray("exam_type");
                    for (int i = 0; i < exam_type.length(); i++) {
                        String obj = new JSONObject(exam_type.get(i).toString()).getString("id");
                        String name = new JSONObject(exam_type.get(i).toString()).getString("name");
                        examMap.put(obj, name);
                    }

                    JSONArray province = object1.getJSONArray("province");
                    for (int i = 0; i < province.length(); i++) {
                        JSONArray obj2 = new JSONArray(new JSONObject(province.get(i).toString()).getString("list"));
                        for (int j = 0; j < obj2.length(); j++) {
                            String id = new JSONObject(obj2.get(j).toString()).getString("id");
                            String name = new JSONObject(obj2.get(j).toString()).getString("name");
                            examMap.put(id, name);
                        }
                    }
                    if (examMap.get(spUtils.getExamType()) != null) {
                        if (examMap.get(spUtils.getExamType()).contains("公务员国考")) {
                            home_Identity.setText(examMap.get(spUtils.getExamType()));
                        } else {
                            home_Identity.setText(examMap.get(spUtils.getProvince()) + "-" + examMap.get(spUtils.getExamType()));
                            Log.e(TAG, "sp---1 " + examMap.get(spUtils.getProvince()) + "-" + examMap.get(spUtils.getExamType()));
                            Log.e(TAG, "sp---2 " + spUtils.getProvince() + "-" + spUtils.getExamType());
                        }
                    }
                    Log.e(TAG, "sp---5 " + spUtils.getProvince() + "-" + spUtils.getExamType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override      //失败调用
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Sticky Login events reload the catalog and the identity label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void login(Login login){
        saveexam();
    }

    /**
     * Sticky MockNotice events refresh the message dot.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MockNotice(MockNotice mockNotice){
        noticeCount();
    }

    /**
     * Each resume rereads justlook and refetches the outline, banners and message count. The find
     * page config is seeded from the bundled find.json asset only while none is stored; checkToken
     * later stores the server's find_page_conf over it.
     */
    @Override
    public void onResume() {
        super.onResume();
        justlook = spUtils.getJustlook();
        Log.e(TAG, "onResume-------");
        exam();  //在线课程接口
        carousel(); //轮播图接口
        noticeCount();      //获取消息数量
        if (TextUtils.isEmpty(spUtils.getFindPage())) {
            String json = PhoneInfo.getJson("find.json", getContext());
            spUtils.setFindPage(json);
        }
    }

    //验证token 拿到广告id
    private void checkToken() {             //用户身份验证
        // Verifies the stored login and sends the exam settings along; the sign covers user_id and
        // token only.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", spUtils.getUserID());
        param.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, param);
        Obtain.getToken(spUtils.getUserID(), spUtils.getUserToken(), sign, spUtils.getExamType(), spUtils.getProvince(), spUtils.getExamLevel(), spUtils.getCity(), spUtils.getOccupation(), spUtils.getSubject(), new NewUrlCallback() {
            @Override
            public void success(String reslut) {    //用户身份接口回调
                Log.e("AAAtoken", reslut);
                try {
                    JSONObject object = new JSONObject(reslut);
                    String status1 = object.getString("status");
                    // Everything below runs only for status '0'; other statuses and request errors
                    // change nothing.
                    if (status1.equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        try {
                            // Has its own try block, so a missing or malformed ad page list skips
                            // the ads but not the settings after it.
                            JSONArray ad_page_list = (JSONArray) data.get("has_ad_page_list");
                            // APP.adList is rebuilt from this reply without duplicates before
                            // setAd checks it for this page's id.
                            APP.adList.clear();

                            for (int i = 0; i < ad_page_list.length(); i++) {
                                String app_page_id = new JSONObject(ad_page_list.get(i).toString()).getString("app_page_id");
                                Log.e("获取广告数据", "=" + app_page_id);
                                if (!APP.adList.contains(app_page_id)) {
                                    APP.adList.add(app_page_id);
                                }
                            }
                            //广告弹窗

                            setAd();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Object user_setting = data.get("user_setting");
                        // An object user_setting means a full profile came back: its id, token and
                        // exam settings are stored unless a HomeNotice set notSetInfo, then
                        // notice() runs. Any other value sends the reply to failure().
                        if (user_setting instanceof JSONObject) {
                            JSONObject user_setting1 = (JSONObject) user_setting;
                            Log.e(TAG, "---成功---");


                            TokenBeans tokenBeans = JSON.parseObject(reslut, TokenBeans.class);
                            if (!notSetInfo) {
                                spUtils.setUserID(tokenBeans.getData().getId());
                                spUtils.setUserToken(tokenBeans.getData().getToken());
                                spUtils.setExamLevel(tokenBeans.getData().getUser_setting().getExam_level());
                                spUtils.setExamType(tokenBeans.getData().getUser_setting().getExam_type());
                                spUtils.setSubject(tokenBeans.getData().getUser_setting().getSubject());
                                spUtils.setProvince(tokenBeans.getData().getUser_setting().getProvince());

                            }
                            notice();
                        } else {
                            failure(reslut);
                        }

                        // A missing startup object or field throws here, and the outer catch then
                        // skips every later step, including the hot tab refresh and the college
                        // manager flag.
                        JSONObject startup = data.getJSONObject("startup");

                        String setting_update_tag = startup.getString("find_page_conf");

                        spUtils.setFindPage(setting_update_tag);

                        String show_vip = startup.getString("show_vip");
                        spUtils.setShowVip(show_vip);

                        String show_promotion = startup.getString("show_promotion");
                        spUtils.setShowShare(show_promotion);

                        String app_show_course_img = startup.getString("app_show_course_img");
                        spUtils.setShowCourseImg(app_show_course_img);

                        String show_course_comment_tag = startup.getString("show_course_comment_tag");
                        spUtils.setComment_tag(show_course_comment_tag);

                        //显示评论老师的评价  显示学院

                        int global_bit_flag = startup.getInt("global_bit_flag");
                        // Bit 4 set turns on teacher comments; e.g. flag 12 (8 + 4) sets both this
                        // and the college flag, while flag 8 sets only the college one.
                        if ((global_bit_flag & GLOBAL_BIG_FLAG_IS_SHOW_TEACHER_COMMENT) == GLOBAL_BIG_FLAG_IS_SHOW_TEACHER_COMMENT) {
                            spUtils.setEvaTeacher(true);
                        } else {
                            spUtils.setEvaTeacher(false);

                        }

                        if ((global_bit_flag & GLOBAL_BIG_FLAG_IS_ENABLE_XY) == GLOBAL_BIG_FLAG_IS_ENABLE_XY) {
                            spUtils.setShowCollege(true);
                        } else {
                            spUtils.setShowCollege(false);

                        }
                        JSONObject promotion_exam_type = startup.getJSONObject("promotion_exam_type");
                        Iterator<String> keys = promotion_exam_type.keys();

                        // Copies each promotion_exam_type entry into MainActivity.proMap; keys
                        // absent from this reply keep their earlier values.
                        while (keys.hasNext()) {//遍历
                            String key = keys.next();
                            MainActivity.proMap.put(key, promotion_exam_type.getString(key));
                        }
                        //热区处理
                        String home_top_menu_tag_conf = startup.getString("home_top_menu_tag_conf");
                        // The hot tab config arrives as a JSON string inside startup; it is parsed
                        // and shared through APP before setHotTab reads it.
                        HomeHotBean homeHotBean = GsonUtils.getInstance().fromJson(home_top_menu_tag_conf, HomeHotBean.class);
                        APP.getInstance().setHomeHotBean(homeHotBean);
                        setHotTab();

                        String is_xueyuan_manager = data.getString("is_xueyuan_manager");
                        Log.e("学院的身份", "=" + is_xueyuan_manager);
                        // Only the string '1' marks the user as a college manager.
                        if ("1".equals(is_xueyuan_manager)) {
                            spUtils.setCollegeManager(true);
                        } else {
                            spUtils.setCollegeManager(false);
                        }
                    }
                } catch (JSONException e) {   //异常回调
                    e.printStackTrace();
                }
            }

            @Override      //失败调用
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Syncs notices for the stored login; the reply is only logged, and it closes the loading
     * dialog.
     */
    private void notice() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, params);
        Obtain.syncNotice(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---消息---" + s);
                if (dialogUtils != null) {
                    dialogUtils.dismiss(); // 关闭Dialog
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    //更新token
    private void failure(String reslut) {
        // Stores the id and token read from the top level of the reply; both are read before
        // either is saved, so if either key is absent nothing changes and the exception is logged.
        Log.e(TAG, "---失败---");
        try {
            JSONObject object = new JSONObject(reslut);
            String id = object.getString("id");
            String token = object.getString("token");
            spUtils.setUserID(id);
            spUtils.setUserToken(token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the normal detach, clears the support Fragment's private mChildFragmentManager field
     * by reflection; if the support library in use has no such field, a RuntimeException is
     * thrown.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadData() {

    }
}

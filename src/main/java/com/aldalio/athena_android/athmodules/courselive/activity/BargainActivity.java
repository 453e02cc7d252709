/*
 * Shows a course's bargain (price-cut) campaign: course details parsed from a JSON string passed
 * in the intent, the user's bargain record loaded from the server, a countdown to the campaign's
 * off time, and buttons to share or pay. initData reads the extras, fills the static course
 * section through courseDetail, then calls bargainInfo, whose success handler fills the helper
 * list, sets the two read-only seek bars, starts the countdown on the first load and picks the pay
 * button's text. A daemon Timer posts message 6 each second to the Handler, which renders the
 * remaining time and then steps it down through limiteTime. Paying goes through pay, which reads
 * both courseDetailBeans and bargainBeans, and pull-to-refresh clears the helper list before
 * asking the server again.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.adapter.BargainAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.BargainBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back, course, share and pay views and as the refresh listener
 * for the pull-down layout.
 */
public class BargainActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    private String TAG = "BargainActivity";

    /**
     * Both bars get the same range and progress in bargainInfo; which one the user sees depends on
     * whether bargain_seekbar_stay or bargain_seekbar_layout is visible.
     */
    private IndicatorSeekBar bargain_seekbar, bargain_seekbar_gray;
    /**
     * bargain_seekbar_stay is hidden and bargain_seekbar_layout shown only when the campaign ended
     * without reaching the lowest price.
     */
    private IndicatorStayLayout bargain_seekbar_stay, bargain_seekbar_layout;
    private TextView bargain_title, bargain_pay, bargain_startime, bargain_endtime,
            bargain_label, bargain_single_money, bargain_single_sales, bargain_single_copies, bargain_share,
            bargain_original, bargain_current, bargain_num_price, bargain_end_desc, limite_days, limite_hours, limite_mintues, limite_mSecond,course_limite_days;
    private RelativeLayout bargain_back, certificate_item_rela;
    private LinearLayout bargain_lines, bargain_actv;
    /**
     * dargain is the completion dialog built in carryout; dargain_dialog is the share prompt built
     * in dialog when the screen opens with type "1".
     */
    private AlertDialog dargain, dargain_dialog;
    private SPUtils spUtils;
    private RecyclerView bargain_recycler;
    private SmartRefreshLayout refreshLayout_story;
    private PopupWindow popupWindow;
    /**
     * The adapter holds the same list object, so the list is changed in place and then
     * notifyDataSetChanged is called.
     */
    private BargainAdapter adapter;
    private List<BargainBeans.DataBean.BargainBean.PeoplesBean> list;
    //课程详情JSON
    private String bargain;
    //砍价用户详情
    private BargainBeans bargainBeans;
    //课程详情
    private CourseBeans courseDetailBeans;
    private String group_buy_mode;
    /**
     * The value "2" puts the screen in its ended state in initData, and together with bargain_type
     * "1" it selects the failure text in bargainInfo.
     */
    private String bargain_mode;
    /**
     * The value "1" opens the share prompt as soon as initData finishes.
     */
    private String type;

    /**
     * These two extras feed only the start-up share prompt; the share popup opened from the button
     * uses the title and content in the server's config instead.
     */
    private String share_title;
    private String share_content;

    private String course_id;  //课程id
    /**
     * Set from the server record in bargainInfo; the share lambdas read it at click time, so a tap
     * before the record arrives builds links without it.
     */
    private String bargain_id;  //优惠id
    /**
     * Parsed both with Integer.parseInt for the pay amount and through PhoneInfo.getMoney for the
     * bar's maximum, so it has to be a plain integer string.
     */
    private String bargain_price;  //优惠价格
    /**
     * Shown through PhoneInfo.getMoney in the start-up share prompt.
     */
    private String price_sum;  //已优惠金额
    //倒计时时间
    private Timer timers;
    /**
     * Countdown parts filled by limited, drawn by the handler and stepped down by limiteTime.
     */
    private long days, hours, mins, mSeconds;
    /**
     * Lets only the first successful load call limited, so a refresh does not schedule a second
     * task on the same Timer; onDestroy sets it back to true.
     */
    private boolean isFirst = true;

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper, which is where the views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlers = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // Message 6 is the only one this handler acts on; LimiteTimerTask is the sender.
            if (msg.what == 6) {
                // When every part has reached zero the fields show zeros and limiteStop hides the
                // countdown block.
                if (days == 0 && hours == 0 && mins == 0 && mSeconds == 0) {
                    limite_days.setText("0");
                    limite_hours.setText("0");
                    limite_mintues.setText("0");
                    limite_mSecond.setText("0");
                    limiteStop();
                } else {
                    // Once the day count is zero the day field and its label are hidden; nothing
                    // in this class makes them visible again.
                    if (days == 0) {
                        limite_days.setVisibility(View.GONE);
                        course_limite_days.setVisibility(View.GONE);
                    } else {
                        limite_days.setText(days + "");
                    }
                    // Pads to two digits, for example hours 7 is shown as "07" and 12 as "12";
                    // minutes and seconds below follow the same rule.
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
                    // The step down comes after drawing, so each tick shows the value computed on
                    // the previous tick and the first tick shows exactly what limited worked out.
                    limiteTime();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getViewId() {
        return R.layout.activity_bargain;
    }

    /**
     * Looks up the views kept in fields; initData and the other methods use them without further
     * lookups.
     */
    @Override
    public void initView() {
        bargain_seekbar = findViewById(R.id.bargain_seekbar);
        bargain_seekbar_stay = findViewById(R.id.bargain_seekbar_stay);
        bargain_title = findViewById(R.id.bargain_title);
        bargain_startime = findViewById(R.id.bargain_startime);
        bargain_endtime = findViewById(R.id.bargain_endtime);
        bargain_lines = findViewById(R.id.bargain_lines);
        bargain_single_money = findViewById(R.id.bargain_single_money);
        bargain_label = findViewById(R.id.bargain_label);
        bargain_single_sales = findViewById(R.id.bargain_single_sales);
        bargain_single_copies = findViewById(R.id.bargain_single_copies);
        bargain_share = findViewById(R.id.bargain_share);
        bargain_recycler = findViewById(R.id.bargain_recycler);
        bargain_original = findViewById(R.id.bargain_original);
        bargain_current = findViewById(R.id.bargain_current);
        bargain_num_price = findViewById(R.id.bargain_num_price);
        bargain_end_desc = findViewById(R.id.bargain_end_desc);
        bargain_actv = findViewById(R.id.bargain_actv);
        certificate_item_rela = findViewById(R.id.certificate_item_rela);
        bargain_back = findViewById(R.id.bargain_back);
        refreshLayout_story = findViewById(R.id.bargain_story);
        bargain_seekbar_layout = findViewById(R.id.bargain_seekbar_layout);
        bargain_seekbar_gray = findViewById(R.id.bargain_seekbar_gray);
        limite_days = findViewById(R.id.limite_days);
        course_limite_days = findViewById(R.id.course_limite_days);
        limite_hours = findViewById(R.id.limite_hours);
        limite_mintues = findViewById(R.id.limite_mintues);
        limite_mSecond = findViewById(R.id.limite_mSecond);
        bargain_pay = findViewById(R.id.bargain_pay);
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs the start-up steps in order: read extras, attach the adapter, parse the course JSON
     * synchronously, format the bars, apply the ended state, start the async bargain request, lock
     * the bars and set up refresh.
     */
    @Override
    public void initData() {

        Intent intent = getIntent();
        // bargain_mode and type are compared with equals further down, so those two extras must be
        // present or initData throws NullPointerException.
        bargain = intent.getStringExtra("bargain");
        course_id = intent.getStringExtra("course_id");
        bargain_price = intent.getStringExtra("bargain_price");
        bargain_mode = intent.getStringExtra("bargain_mode");
        type = intent.getStringExtra("type");

        share_title = intent.getStringExtra("share_title");
        share_content = intent.getStringExtra("share_content");

        price_sum = intent.getStringExtra("price_sum");
        spUtils = new SPUtils(this);

        // The true argument makes the timer thread a daemon; the countdown task is scheduled on it
        // later in limited.
        timers = new Timer(true);

        list = new ArrayList<>();
        adapter = new BargainAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bargain_recycler.setLayoutManager(manager);
        bargain_recycler.setAdapter(adapter);
        // courseDetail runs before bargainInfo so courseDetailBeans is set before any dialog,
        // share or pay code that reads it.
        courseDetail();

        // Shows the progress with two decimals after the yuan sign; the library replaces
        // ${PROGRESS} with the current value.
        bargain_seekbar_gray.setDecimalScale(2);
        bargain_seekbar_gray.setIndicatorTextFormat("￥${PROGRESS}");
        bargain_seekbar.setDecimalScale(2);
        bargain_seekbar.setIndicatorTextFormat("￥${PROGRESS}");

        // In the ended state the countdown block and share button are hidden and the pay button
        // takes the orange background with white text.
        if (bargain_mode.equals("2")) {
            bargain_actv.setVisibility(View.GONE);
            bargain_end_desc.setText("砍价已结束");
            bargain_share.setVisibility(View.GONE);
            bargain_pay.setBackground(getResources().getDrawable(R.drawable.bargain_orange));
            bargain_pay.setTextColor(getResources().getColor(R.color.bg_white));
        } else {
            bargain_pay.setTextColor(getResources().getColor(R.color.app_theme));
        }
        // The request is asynchronous; until its callback runs bargainBeans stays null and the pay
        // button does nothing.
        bargainInfo();
        // Returning true consumes every touch, so the bar cannot be dragged and its progress
        // changes only through setProgress in bargainInfo.
        bargain_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        bargain_seekbar_gray.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Content is locked during a refresh and load-more is turned off, leaving pull-down as the
        // only way to reload.
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setDisableContentWhenRefresh(true);
        refreshLayout_story.setDisableContentWhenLoading(true);
        refreshLayout_story.setEnableLoadmore(false);

        if (type.equals("1")) {
            dialog();
        }

    }


    /**
     * Builds the share prompt shown on arrival, with the amount already cut and four share
     * targets; each target shares and then closes the dialog.
     */
    private void dialog() {
        View alert = LayoutInflater.from(this).inflate(R.layout.bargain_dialog_item, null);
        RelativeLayout bd_shut = alert.findViewById(R.id.bargain_dialog_shut);
        TextView bd_price = alert.findViewById(R.id.bargain_dialog_price);
        LinearLayout weixinghaoyou = alert.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = alert.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = alert.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = alert.findViewById(R.id.qqkongjian);

        dargain_dialog = new AlertDialog.Builder(BargainActivity.this).setView(alert).create();
        // A BitmapDrawable without a bitmap draws nothing, so the dialog's default background is
        // replaced and only the inflated layout shows.
        dargain_dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dargain_dialog.setCanceledOnTouchOutside(true);
        dargain_dialog.show();
        bd_price.setText(PhoneInfo.getMoney(price_sum));
        qqhaoyou.setOnClickListener(v -> {
            AQQShare.shareToQQ(BargainActivity.this, share_title, "https://cdn.coursesite.example/static/app/bargain_share_url.png",
                    "http://m.coursesite.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, share_content);
            dargain_dialog.dismiss();
        });

        qqkongjian.setOnClickListener(v -> {
            AQQShare.shareToQQZone(BargainActivity.this, share_title, "https://cdn.coursesite.example/static/app/bargain_share_url.png",
                    "http://m.coursesite.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, share_content);
            dargain_dialog.dismiss();
        });

        weixinghaoyou.setOnClickListener(v -> {
            // Unlike the other three targets this one uses the course name as its title and passes
            // the course and bargain ids as separate arguments as well as in the link.
            WXShare.sharexiao_bargain(courseDetailBeans.getData().getCourse_name(),
                    "https://cdn.coursesite.example/static/app/bargain_share.jpg",
                    "http://m.coursesite.example/course/group/jump2app?course_id=" + course_id + "&bargain_id=" + bargain_id,
                    course_id, bargain_id);
            dargain_dialog.dismiss();
        });

        pengyouquan.setOnClickListener(v -> {
            WXShare.shareToWX(BargainActivity.this, share_title,
                    "https://cdn.coursesite.example/static/app/bargain_share.jpg",
                    "http://m.coursesite.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, share_content, 1);
            dargain_dialog.dismiss();
        });

        bd_shut.setOnClickListener(v -> dargain_dialog.dismiss());
    }

    /**
     * Loads the user's bargain record for course_id and updates the list, bars, texts and pay
     * button; every outcome ends the refresh animation.
     */
    private void bargainInfo() {
        // The TreeMap keeps the parameters sorted by key, and reqArr names the same three keys for
        // PhoneInfo.getSign, so both must change together if a parameter is added.
        TreeMap<String, String> mapInfo = new TreeMap<>();
        mapInfo.put("user_id", spUtils.getUserID());
        mapInfo.put("token", spUtils.getUserToken());
        mapInfo.put("course_id", course_id);
        String[] reqArr = {"user_id","token", "course_id"};

        String sign = PhoneInfo.getSign(reqArr, mapInfo);
        Obtain.getMyBargain(spUtils.getUserID(), spUtils.getUserToken(), course_id, sign, new NewUrlCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String response) {
                Log.e(TAG, "---砍价----" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" updates the screen; any other status just ends the refresh.
                    if (jsonObject.getString("status").equals("0")) {
                        String bargain = jsonObject.getJSONObject("data").getString("bargain");
                        // Values of four characters or fewer, such as "null", "[]" or "{}", count
                        // as no bargain record and leave the screen as courseDetail set it.
                        if (bargain.length() > 4) {
                            // The whole response is parsed with fastjson into BargainBeans; only
                            // org.json's JSONException is caught below.
                            bargainBeans = JSON.parseObject(response, BargainBeans.class);
                            // Appends the helpers; onRefresh clears the list first, so reloads do
                            // not duplicate rows.
                            list.addAll(bargainBeans.getData().getBargain().getPeoples());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            if (isFirst) {
                                limited(bargainBeans.getData().getConfig().getOff_time());
                                isFirst = false;
                            }
                            //设置砍价范围值
                            //当前的价格
                            bargain_current.setText("￥" + PhoneInfo.getMoney(bargainBeans.getData().getConfig().getMin_price()));
                            //设置滑动条的进度
                            float maxBargain = Float.parseFloat(PhoneInfo.getMoney(bargain_price));
                            // The bar tracks the price still to pay: with a maximum of 100.00 and
                            // 30.00 already cut, margin_current is 70.00 on a bar running from
                            // min_price up to 100.00.
                            float price = Float.parseFloat(PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum()));
                            float margin_current = maxBargain - price;
                            // Status "2" opens the completion dialog, and it opens again on each
                            // later load, including refreshes, that still returns status "2".
                            if (bargainBeans.getData().getBargain().getStatus().equals("2")) {
                                carryout();
                            }
                            // Both bars get identical values; the visibility swap below decides
                            // which one is seen.
                            bargain_seekbar_gray.setMax(maxBargain);
                            bargain_seekbar_gray.setMin(Float.parseFloat(PhoneInfo.getMoney(bargainBeans.getData().getConfig().getMin_price())));
                            bargain_seekbar_gray.setProgress(margin_current);

                            bargain_seekbar.setMax(maxBargain);
                            bargain_seekbar.setMin(Float.parseFloat(PhoneInfo.getMoney(bargainBeans.getData().getConfig().getMin_price())));
                            bargain_seekbar.setProgress(margin_current);
                            // An ended campaign of bargain_type "1" shows the failure text and
                            // swaps in the gray bar; every other case shows how many friends
                            // helped and the total cut.
                            if (bargain_mode.equals("2") && bargainBeans.getData().getConfig().getBargain_type().equals("1")) {
                                bargain_num_price.setText("没有在规定时间内砍到最低价，砍价失败~");
                                bargain_seekbar_stay.setVisibility(View.GONE);
                                bargain_seekbar_layout.setVisibility(View.VISIBLE);
                            } else {
                                bargain_num_price.setText("已有" + bargainBeans.getData().getBargain().getBargain_count() + "位好友帮你砍价啦，共砍了" + PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum()) + "元");
                            }
                            bargain_id = bargainBeans.getData().getBargain().getId();
                            bargainBeans.getData().getBargain().getStatus();

                            // For bargain_type "1", status "2" turns the button into the
                            // highlighted buy-now button and any other status offers purchase at
                            // the original price; other types always show buy-now.
                            if (bargainBeans.getData().getConfig().getBargain_type().equals("1")) {
                                if (bargainBeans.getData().getBargain().getStatus().equals("2")) {
                                    bargain_share.setVisibility(View.GONE);
                                    bargain_pay.setBackground(getResources().getDrawable(R.drawable.bargain_orange));
                                    bargain_pay.setTextColor(getResources().getColor(R.color.bg_white));
                                    bargain_pay.setText("立即购买");
                                } else {
                                    bargain_pay.setText("原价购买");
                                }
                            } else {
                                bargain_pay.setText("立即购买");
                            }
                        }
                    }
                    refreshLayout_story.finishRefresh();

                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshLayout_story.finishRefresh();
                }
            }

            // Network or server errors are only logged; the screen keeps its previous contents.
            @Override
            public void error(int e, String message) {
                Log.e(TAG, "---砍价----" + e + " " + message);
                refreshLayout_story.finishRefresh();
            }
        });
    }

    /**
     * Shows the completion dialog whose buy button pays bargain_price minus the total cut, for
     * example "9900" minus "2000" gives "7900"; both values must be integer strings or parseInt
     * throws NumberFormatException.
     */
    private void carryout() {
        View carryview = LayoutInflater.from(this).inflate(R.layout.bargain_carry_out, null);
        TextView carry_out_buy = carryview.findViewById(R.id.carry_out_buy);
        RelativeLayout bd_shut = carryview.findViewById(R.id.bargain_dialog_shut);
        dargain = new AlertDialog.Builder(this).setView(carryview)
                .create();
        dargain.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dargain.setCanceledOnTouchOutside(true);
        dargain.show();
        carry_out_buy.setOnClickListener(v -> {
            String price_buy = String.valueOf((Integer.parseInt(bargain_price) - Integer.parseInt(bargainBeans.getData().getBargain().getBargain_price_sum())));
            pay(price_buy);
            dargain.dismiss();
        });
        bd_shut.setOnClickListener(v -> dargain.dismiss());
    }

    /**
     * Fills the course section from the JSON passed in the intent: title, dates, teacher row,
     * price, optional label and sales counts; a JSONException at the top level leaves the whole
     * section unset.
     */
    private void courseDetail() {
        Log.e(TAG, "-------" + bargain);
        try {
            JSONObject jsonObject = new JSONObject(bargain);
            if (jsonObject.getString("status").equals("0")) {
                courseDetailBeans = JSON.parseObject(bargain, CourseBeans.class);
                group_buy_mode = courseDetailBeans.getData().getGroup_buy_mode();

                bargain_title.setText(courseDetailBeans.getData().getCourse_name());
                String endTime = TimerUtils.getDate2(courseDetailBeans.getData().getEnd_time());
                String startTime = TimerUtils.getDate2(courseDetailBeans.getData().getBegin_time());
                bargain_startime.setText(startTime);
                bargain_endtime.setText(endTime);
                String intro = courseDetailBeans.getData().getTeachers_intro();

                try {
                    // teachers_intro is itself a JSON array held in a string and is parsed a
                    // second time here.
                    JSONArray jsonArray = new JSONArray(intro);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Clearing first keeps the row from growing if this method runs again.
                    bargain_lines.removeAllViews();
                    // Reads exactly three entries; with two teachers the third get throws
                    // JSONException, the catch below ends the loop and the row keeps the two views
                    // already added, and entries past the third are not shown.
                    for (int i = 0; i < 3; i++) {
                        TeacherIntroBeans teacherIntroBeans = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                        TextView textView = new TextView(this);
                        textView.setTextSize(11);
                        //获取网络图片
                        ThreadUtils.runOnSubThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Bitmap bitmap = Glide.with(BargainActivity.this)
                                            .asBitmap()
                                            .load(teacherIntroBeans.getHead_url())
                                            .centerCrop()
                                            .transform(new GlideCircleTransform(BargainActivity.this))
                                            .into(50, 50)
                                            .get();
                                    BitmapDrawable drawable = new BitmapDrawable(getResources(),
                                            bitmap);
                                    // setCompoundDrawables uses the drawable's own bounds, so
                                    // without setBounds the avatar would have zero size and not
                                    // appear.
                                    drawable.setBounds(0, 0, 50, 50);
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            textView.setCompoundDrawables(null, drawable, null, null);
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        textView.setText(teacherIntroBeans.getNick_name());
                        textView.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(mParams);
                        textView.setPadding(15, 5, 15, 5);
                        textView.setCompoundDrawablePadding(5);
                        //设置省略方式
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        //设置最大限制字数
                        textView.setMaxEms(5);
                        //设置单行显示
                        textView.setSingleLine();
                        bargain_lines.addView(textView);
                    }
                } catch (JSONException e) {

                }

                // An empty price_disc shows the formatted list price in both price fields;
                // otherwise the discount text is shown as given and bargain_original keeps its
                // layout value.
                if (courseDetailBeans.getData().getPrice_disc().equals("")) {
                    bargain_single_money.setText("￥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                    bargain_original.setText("￥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                } else {
                    bargain_single_money.setText(courseDetailBeans.getData().getPrice_disc());
                }
                Log.e(TAG, "----getEx_json----" + courseDetailBeans.getData().getEx_json());

                // Uses the same four-character threshold as bargainInfo; a shorter ex_json leaves
                // the label's visibility as the layout set it.
                if (courseDetailBeans.getData().getEx_json().length() > 4) {
                    try {
                        JSONObject object = new JSONObject(courseDetailBeans.getData().getEx_json());
                        // second_card_tag must be an object holding the label text, its background
                        // colour and its font colour; the font colour goes straight into the HTML
                        // font tag.
                        if (object.has("second_card_tag")) {
                            bargain_label.setVisibility(View.VISIBLE);
                            JSONObject object1 = object.getJSONObject("second_card_tag");
                            String second_card_tag = object1.getString("second_card_tag");
                            String second_card_tag_bg_color = object1.getString("second_card_tag_bg_color");
                            String second_card_tag_font_color = object1.getString("second_card_tag_font_color");
                            String html = "<font color=" + second_card_tag_font_color + ">" + second_card_tag + "</font>";
                            bargain_label.setText(Html.fromHtml(html));
                            GradientDrawable textDrawable = new GradientDrawable();
                            textDrawable.setCornerRadius(6);
                            // The color must be a string Color.parseColor accepts, such as
                            // "#FF6600". Other values leave the label without a fill colour.
                            try {
                                textDrawable.setColor(Color.parseColor(second_card_tag_bg_color));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            bargain_label.setBackgroundDrawable(textDrawable);
                        } else {
                            bargain_label.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Both counts must be integer strings; parseInt throws NumberFormatException
                // otherwise, which the catch below does not handle.
                int sales_count = Integer.parseInt(courseDetailBeans.getData().getSales_count());
                int total_count = Integer.parseInt(courseDetailBeans.getData().getTotal_count());
                // less_ten and more_nine are 10% and 90% of the total, truncated; for 100 copies
                // with 95 sold, less_count is 5, under less_ten of 10, so "only 5 left" replaces
                // the buyer count.
                int less_count = total_count - sales_count;
                int less_ten = (int) (total_count * 0.1);
                int more_nine = (int) (total_count * 0.9);
                // The 50-pixel left margin is applied only in the no-sales branch, where the sales
                // text is hidden.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bargain_single_copies.getLayoutParams());
                lp.setMargins(50, 0, 0, 0);
                // With no sales the buyer count is hidden and the copy limit shows only when a
                // total is set.
                if (courseDetailBeans.getData().getSales_count().equals("0")) {
                    if (sales_count == 0) {
                        bargain_single_copies.setVisibility(View.GONE);
                        if (total_count != 0) {
                            bargain_single_copies.setVisibility(View.VISIBLE);
                            bargain_single_copies.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                        }
                    } else {
                        if (total_count == 0) {
                            bargain_single_copies.setVisibility(View.GONE);
                        } else {
                            bargain_single_copies.setVisibility(View.VISIBLE);
                            bargain_single_copies.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                        }
                    }
                    bargain_single_copies.setLayoutParams(lp);
                    bargain_single_sales.setVisibility(View.GONE);
                } else {
                    // With sales and a copy limit both texts show, then the low-stock rule and the
                    // sold-out rule may override them in that order; with sales and no limit only
                    // the buyer count shows.
                    if (sales_count > 0) {
                        if (total_count > 0) {
                            bargain_single_copies.setVisibility(View.VISIBLE);
                            bargain_single_sales.setVisibility(View.VISIBLE);

                            bargain_single_sales.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买" + "  ");
                            bargain_single_copies.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");

                            if (less_count < less_ten || sales_count == more_nine || less_count < 5) {
                                if (total_count > 0) {
                                    bargain_single_sales.setText("仅剩" + less_count + "份");
                                    bargain_single_copies.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                }
                            }
                            // A remaining count of zero or below shows sold-out and hides the copy
                            // limit.
                            if (less_count == 0 || less_count < 0) {

                                bargain_single_sales.setText("已售罄");
                                bargain_single_copies.setVisibility(View.GONE);

                            }
                        } else {
                            bargain_single_copies.setVisibility(View.GONE);
                            bargain_single_sales.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买");
                        }
                    }
                }
            }
        } catch (JSONException error) {
            error.printStackTrace();
            Log.e(TAG, "---错误----" + error.toString());
        }
    }

    /**
     * These four views share the single onClick below, which tells them apart by id.
     */
    @Override
    public void initListener() {
        bargain_share.setOnClickListener(this);
        bargain_pay.setOnClickListener(this);
        certificate_item_rela.setOnClickListener(this);
        bargain_back.setOnClickListener(this);
    }

    /**
     * A new share popup is inflated and stored in popupWindow on every click, whichever view was
     * tapped; its targets are wired after the switch.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_item_share, null);
        RelativeLayout popu_share = contentView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = contentView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = contentView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = contentView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = contentView.findViewById(R.id.qqkongjian);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (view.getId()) {
            case R.id.bargain_back:
                finish();
                break;
            case R.id.certificate_item_rela:
                // Opens the course screen for course_id with type "2".
                Intent intent = new Intent(BargainActivity.this, CourseDetalisActivity.class);
                intent.putExtra("id", course_id);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.bargain_pay:
                // Before the bargain record has loaded the pay button does nothing.
                if (bargainBeans == null) {
                    break;
                }
                // For bargain_type "1", status "1" pays the full course price, status "2" pays
                // bargain_price minus the cut, and any other status does nothing; other types
                // always pay the reduced price.
                if (bargainBeans.getData().getConfig().getBargain_type().equals("1")) {
                    if (bargainBeans.getData().getBargain().getStatus().equals("1")) {
                        pay(courseDetailBeans.getData().getPrice());
                    } else if (bargainBeans.getData().getBargain().getStatus().equals("2")) {
                        String bargaining_buy = String.valueOf((Integer.parseInt(bargain_price) - Integer.parseInt(bargainBeans.getData().getBargain().getBargain_price_sum())));
                        pay(bargaining_buy);
                    }
                } else {
                    String bargaining_buy = String.valueOf((Integer.parseInt(bargain_price) - Integer.parseInt(bargainBeans.getData().getBargain().getBargain_price_sum())));
                    pay(bargaining_buy);
                }

                break;
            case R.id.bargain_share:
                // Focusable, outside-touchable and given a background, the popup closes when the
                // user taps outside it.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style); // 设置动画
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
        }
        popu_share.setOnClickListener(v -> popupWindow.dismiss());

        // Read on every click; the share targets are wired only once bargainInfo has filled bargainBeans.
        if (bargainBeans == null) {
            return;
        }
        // The popup uses the title and content from the server's config, not the intent extras
        // used by the start-up prompt.
        String Share_content = bargainBeans.getData().getConfig().getShare_content();

        qqhaoyou.setOnClickListener(v -> {
            AQQShare.shareToQQ(BargainActivity.this, bargainBeans.getData().getConfig().getShare_title(), "https://cdn.coursesite.example/static/app/bargain_share_url.png",
                    "http://m.coursesite.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, Share_content);
            popupWindow.dismiss();
        });

        qqkongjian.setOnClickListener(v -> {
            AQQShare.shareToQQZone(BargainActivity.this, bargainBeans.getData().getConfig().getShare_title(), "https://cdn.coursesite.example/static/app/bargain_share_url.png",
                    "http://m.coursesite.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, Share_content);
            popupWindow.dismiss();
        });

        weixinghaoyou.setOnClickListener(v -> {
            WXShare.sharexiao_bargain(courseDetailBeans.getData().getCourse_name(), "https://cdn.coursesite.example/static/app/bargain_share.jpg",
                    "http://m.coursesite.example/course/group/jump2app?course_id=" + course_id + "&bargain_id=" + bargain_id,
                    course_id, bargain_id);
            popupWindow.dismiss();
        });

        pengyouquan.setOnClickListener(v -> {
            WXShare.shareToWX(BargainActivity.this, bargainBeans.getData().getConfig().getShare_title(),
                    "https://cdn.coursesite.example/static/app/bargain_share_url.png",
                    "http://m.coursesite.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, Share_content, 1);
            popupWindow.dismiss();

        });

    }

    /**
     * Opens the payment screen with price as "bargain_price" while "price" carries the course's
     * list price; it reads both bean objects, and its callers reach it only after bargainBeans has
     * been set.
     */
    public void pay(String price) {
        APP.isPay = true;
        APP.isJs = false;
        Intent newintent = new Intent(BargainActivity.this, PayMentActivity.class);
        newintent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
        newintent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
        newintent.putExtra("price", courseDetailBeans.getData().getPrice());
        newintent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
        newintent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());

        newintent.putExtra("course_id", courseDetailBeans.getData().getId());
        newintent.putExtra("bargain_price", price);
        newintent.putExtra("price_sum", bargainBeans.getData().getBargain().getBargain_price_sum());
        newintent.putExtra("bargain_status", bargainBeans.getData().getBargain().getStatus());
        newintent.putExtra("bargain_type", bargainBeans.getData().getConfig().getBargain_type());
        // The deposit flag is always "0" from this screen.
        newintent.putExtra("is_deposit", "0");

        newintent.putExtra("open_invite", courseDetailBeans.getData().getOpen_invite_code());


        newintent.putExtra("show_huabei", courseDetailBeans.getData().getShow_huabei());
        startActivity(newintent);
    }

    /**
     * Hides the countdown block, shows the ended text and drops any tick messages still queued on
     * the handler.
     */
    public void limiteStop() {
        bargain_actv.setVisibility(View.GONE);
        bargain_end_desc.setText("砍价已结束");
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);
            handlers.removeMessages(6);
        }
    }

    /**
     * Counts down one second, borrowing from the next larger unit: 1 day 0:00:00 becomes 0 days
     * 23:59:59, since seconds go to -1, minutes to -1, hours to -1, and each wraps in turn.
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
     * Splits the time left until end_time into days, hours, minutes and seconds and starts the
     * one-second ticks.
     */
    private void limited(String end_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;

        try {
            date = sdf.parse(end_time);
            // The end time is read in the device's default time zone, and a time already past is
            // clamped to zero.
            long time = Math.max(0, date.getTime() - new Date().getTime());
            // For 90,061,000 ms left: days is 1, hours is 25 minus 24 = 1, minutes is 1501 minus
            // 1440 minus 60 = 1, and seconds is 90061 minus 86400 minus 3600 minus 60 = 1.
            days = (time / (1000 * 3600 * 24));
            hours = (time / (1000 * 3600) - 24 * days);
            mins = ((time / (1000 * 60)) - 24 * days * 60 - hours * 60);
            mSeconds = (time / (1000)) - 24 * days * 60 * 60 - hours * 60 * 60 - mins * 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (timers != null) {
            // The first tick comes after one second and then every second on the Timer's thread.
            timers.schedule(new LimiteTimerTask(), 1000, 1000);
        }
    }

    /**
     * Runs on the Timer's thread, so it only posts message 6; all view changes happen in the
     * handler.
     */
    class LimiteTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 6;
            handlers.sendMessage(message);
        }
    }

    /**
     * Clears the shared list and tells the adapter before reloading, so the appended results
     * replace the old rows instead of adding to them.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        bargainInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and setting the field to null makes any later call to
        // limited skip scheduling.
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
        // Removing queued messages keeps a pending tick from touching views after the activity is
        // gone.
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);
            handlers.removeMessages(6);
        }
        isFirst = true;
    }
}

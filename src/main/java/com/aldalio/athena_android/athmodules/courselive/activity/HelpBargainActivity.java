/*
 * Shows a course bargain page where a user views a bargain and either cuts the price for a friend
 * or runs and pays for their own. initData reads the course and bargain ids from the Intent and
 * starts checkAlreadyBargain and courseInfo. checkAlreadyBargain sets the two action buttons'
 * labels, and onClick later branches on those same labels. courseInfo fills the course header and
 * then calls bargainInfo, which fills the helper list and price bar and starts the countdown once.
 * The countdown fields days, hours, mins and mSeconds are shared by limited, which sets them, the
 * Timer task, which posts message 6 each second, and the handler, which shows them and steps them
 * down through limiteTime until all reach zero.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.adapter.BargainAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.BargainBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.HelpBeans;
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
 * 帮砍价
 */
public class HelpBargainActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener{
   /**
    * Lists the helpers who have cut the price, backed by the shared list field.
    */
   private RecyclerView bargain_recycler;
    private BargainAdapter adapter;
    /**
     * Parsed course detail, set in courseInfo's success callback; pay, bargainactivity and the
     * click paths read it, so they need it loaded first.
     */
    private CourseBeans courseDetailBeans;
    /**
     * Parsed bargain state, set by bargainInfo or initiatebargain; stays null until one of them
     * succeeds, and pay and the share buttons dereference it.
     */
    private BargainBeans bargainBeans;
    /**
     * Raw JSON text of the last course response, forwarded unchanged to BargainActivity under the
     * key "bargain".
     */
    private String bargain;
    /**
     * Share sheet, rebuilt on every click in onClick and dismissed by its own buttons.
     */
    private PopupWindow popupWindow;
    /**
     * Dialog that bargain() shows after a successful cut.
     */
    private AlertDialog alertDialog;
   /**
    * bargain_seekbar shows progress while the bargain is open; bargain_seekbar_gray takes its
    * place when bargainInfo shows the failed-bargain message.
    */
   private IndicatorSeekBar bargain_seekbar,bargain_seekbar_gray;
    private IndicatorStayLayout bargain_seekbar_stay;


    private TextView bargain_title,bargain_original,bargain_current,bargain_num_price;
    private TextView bargain_startime,bargain_endtime,bargain_end_desc;
    private LinearLayout bargain_lines;
    private TextView  bargain_single_money,bargain_label,bargain_single_sales,bargain_single_copies;
    private TextView bargain_share,bargain_pay,limite_days,course_limite_days,limite_hours,limite_mintues,limite_mSecond;
    private RelativeLayout bargain_back,certificate_item_rela;
    private LinearLayout bargain_actv;
    private SmartRefreshLayout refreshLayout_story;
    private IndicatorStayLayout bargain_seekbar_layout;
    /**
     * Helper entries from the bargain response; bargainInfo clears and refills it, and onRefresh
     * clears it before reloading.
     */
    private List<BargainBeans.DataBean.BargainBean.PeoplesBean> list;
    private TextView help_bargain_name;

    /**
     * Dialog from carryout, offering to buy at the bargained price.
     */
    private AlertDialog dargain;

    private  String   TAG = "HelpBargainActivity";
    /**
     * Supplies user id, token, nickname and avatar for every signed request, so initData must
     * create it before any request starts.
     */
    private  SPUtils  spUtils;
    /**
     * course_id and bargain_id come from the Intent; initiatebargain replaces bargain_id with the
     * id of the newly created bargain.
     */
    private String course_id,bargain_id,bargain_price;
    /**
     * Daemon Timer (created with true) that drives the countdown; onDestroy cancels it and sets it
     * to null.
     */
    private Timer timers;
    /**
     * Countdown parts set in limited and stepped down one second at a time by limiteTime; all four
     * at zero means the bargain has ended.
     */
    private long days;
    private long hours;
    private long mins;
    private long mSeconds;

    /**
     * Runs on the main thread and handles only what == 6, posted each second by LimiteTimerTask.
     */
    private Handler handlers = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6 )
            {
                // All parts at zero: shows zeros and ends the countdown through limiteStop. A date
                // that limited could not parse leaves the parts at zero, so the first tick lands
                // here.
                if (days == 0&&hours == 0&&mins == 0&& mSeconds == 0){
                    limite_days.setText("0");
                    limite_hours.setText("0");
                    limite_mintues.setText("0");
                    limite_mSecond.setText( "0");

                    limiteStop();
                }else
                {
                    // With no whole days left, the day number and its label are hidden rather than
                    // showing 0.
                    if (days==0){
                        limite_days.setVisibility(View.GONE);
                        course_limite_days.setVisibility(View.GONE);
                    }else {
                        limite_days.setText(days+"");
                    }
                    // Pads single digits to two characters: 7 shows as "07", 12 as "12".
                    if (hours>9){
                        limite_hours.setText(hours+"");
                    }else {
                        limite_hours.setText("0"+hours);
                    }
                    if (mins>9){
                        limite_mintues.setText(mins+"");
                    }else {
                        limite_mintues.setText("0"+mins);
                    }
                    if (mSeconds > 9){
                        limite_mSecond.setText( mSeconds+"");}
                    else {
                        limite_mSecond.setText( "0"+mSeconds);
                    }

                    // Shows the current value first, then steps one second down, so each tick
                    // displays what the previous tick computed.
                    limiteTime();

                }



            }
            super.handleMessage(msg);
        }
    };
    /**
     * Keeps bargainInfo from scheduling a second countdown when it runs again after a refresh or a
     * cut; onDestroy sets it back to true.
     */
    private boolean isFirst = true;

    @Override
    public int getViewId() {
        return R.layout.activity_help_bargain;
    }

    /**
     * Binds every view field from activity_help_bargain; the handlers and callbacks below assume
     * these are non-null.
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
        help_bargain_name = findViewById(R.id.help_bargain_name);
        limite_days = findViewById(R.id.limite_days);
        course_limite_days = findViewById(R.id.course_limite_days);
        limite_hours = findViewById(R.id.limite_hours);
        limite_mintues = findViewById(R.id.limite_mintues);
        limite_mSecond = findViewById(R.id.limite_mSecond);
        bargain_pay = findViewById(R.id.bargain_pay);

    }

    @Override
    public void initData() {

        // Must exist before checkAlreadyBargain and courseInfo, since both read the user id and
        // token from it.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        bargain_id = intent.getStringExtra("bargain_id");


        // Runs in parallel with courseInfo below; each updates different views, so no order
        // between them is needed.
        checkAlreadyBargain();
        // Created before courseInfo so that limited, reached through courseInfo and bargainInfo,
        // finds a non-null Timer to schedule on.
        timers = new Timer(true);
        // The list and adapter are attached before any request can return, because bargainInfo's
        // callback clears and fills this same list.
        list = new ArrayList<>();
        adapter = new BargainAdapter(this,list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bargain_recycler.setLayoutManager(manager);
        bargain_recycler.setAdapter(adapter);

        // Starts the course request; on success it chains to bargainInfo.
        courseInfo();

        //增加自定义序列格式
        bargain_seekbar_gray.setDecimalScale( 2 );
        // The indicator text shows the progress to two decimal places, behind a ￥ sign.
        bargain_seekbar_gray.setIndicatorTextFormat("￥${PROGRESS}");

        bargain_seekbar.setDecimalScale( 2 );
        bargain_seekbar.setIndicatorTextFormat("￥${PROGRESS}");


        refreshLayout_story.setOnRefreshListener(this);//刷新事件
        refreshLayout_story.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout_story.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // Only pull-to-refresh is used; load-more paging is off.
        refreshLayout_story.setEnableLoadmore(false);
    }

    /**
     * Loads the bargain state and its helpers, and updates the list, current price, progress bar
     * and countdown; also called after courseInfo, after a successful cut and on refresh.
     */
    private void bargainInfo(){

        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("bargain_id", bargain_id);

        // The signature covers the four named parameters, taken from the sorted TreeMap.
        String bargain_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "bargain_id"}, treeMap);
        Obtain.getBargainInfo(spUtils.getUserID(), spUtils.getUserToken(),course_id,bargain_id,bargain_sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---砍价----" + result);
                // Cleared as soon as any response arrives, so a response that is not status "0"
                // leaves the list empty.
                list.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")){

                            String bargain =  jsonObject.getJSONObject("data").getString("bargain");

                            // Only a "bargain" value longer than four characters is parsed as a
                            // bargain; a shorter one leaves everything except the cleared list
                            // unchanged.
                            if (bargain.length()>4){
                                bargainBeans = JSON.parseObject(result, BargainBeans.class);
                                list.addAll(bargainBeans.getData().getBargain().getPeoples());
                                adapter.notifyDataSetChanged();
                                refreshLayout_story.finishRefresh();

                                // 倒计时只启动一次
                                if (isFirst){
                                    limited(bargainBeans.getData().getConfig().getOff_time());
                                    isFirst=false;
                                }

                                // The current price shown is the configured minimum price, not the
                                // amount still owed.
                                bargain_current.setText("￥"+PhoneInfo.getMoney(bargainBeans.getData().getConfig().getMin_price()));

                                help_bargain_name.setText(bargainBeans.getData().getBargain().getNickname());

                                // Reads courseDetailBeans, so courseInfo must have parsed the
                                // course before this response is handled. Progress is price minus
                                // the amount cut: if getMoney yields 99.00 and 12.00, the bar sits
                                // at 87.00 on a scale from the minimum price up to 99.00.
                                float priceSum_Float = Float.parseFloat(PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                                float bargainSum_Float = Float.parseFloat(PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum()));
                                float bargainProgress = priceSum_Float - bargainSum_Float;

                                // Course bargain_mode "2" together with config bargain_type "1"
                                // shows the failure message on the gray bar. Every other
                                // combination shows the helper count and total on the active bar.
                                if (courseDetailBeans.getData().getBargain_mode().equals("2") && bargainBeans.getData().getConfig().getBargain_type().equals("1")) {

                                    bargain_num_price.setText("没有在规定时间内砍到最低价，砍价失败~");
                                    bargain_seekbar_stay.setVisibility(View.GONE);
                                    bargain_seekbar_layout.setVisibility(View.VISIBLE);
                                    bargain_seekbar_gray.setMax(priceSum_Float);
                                    bargain_seekbar_gray.setMin(Float.parseFloat(PhoneInfo.getMoney(bargainBeans.getData().getConfig().getMin_price())));
                                    bargain_seekbar_gray.setProgress(bargainProgress);
                                } else {

                                    bargain_num_price.setText("已有"+ bargainBeans.getData().getBargain().getBargain_count()+"位好友帮你砍价啦，共砍了"+PhoneInfo.getMoney(bargainBeans.getData().getBargain().getBargain_price_sum())+"元");

                                    bargain_seekbar.setMax(priceSum_Float);
                                    bargain_seekbar.setMin(Float.parseFloat(PhoneInfo.getMoney(bargainBeans.getData().getConfig().getMin_price())));
                                    bargain_seekbar.setProgress(bargainProgress);
                                }

                            }


                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    } finally {
                        // Runs on every path, including a JSONException, so the refresh spinner
                        // always stops once a response arrives.
                        refreshLayout_story.finishRefresh();
                    }
                }

            @Override
            public void error(int code, String error) {
                // A failed request must also end the refresh, or the pull gesture stays busy.
                refreshLayout_story.finishRefresh();
            }
        });
    }



    /**
     * Loads the course: title, dates, teachers, price, tag label and stock text. It stores the raw
     * response in bargain and starts bargainInfo.
     */
    private void courseInfo(){
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", course_id);

        // This request is signed over course_id alone.
        String courselist_sign = PhoneInfo.getSign(new String[]{"course_id"}, treeMap);
        Obtain.getCourse(course_id, spUtils.getUserID(),courselist_sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                // Kept even when the status is not "0", since bargainactivity forwards whatever
                // text came last.
                bargain = result;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("status");
                        if (code.equals("0")) {

                            // Started before courseDetailBeans is assigned below; bargainInfo's
                            // callback reads that field when its own response arrives.
                            bargainInfo();


                            courseDetailBeans = JSON.parseObject(result, CourseBeans.class);


                            bargain_title.setText(courseDetailBeans.getData().getCourse_name());

                            // Both dates are formatted by TimerUtils.getDate2 from the raw course
                            // times.
                            String endTime = TimerUtils.getDate2(courseDetailBeans.getData().getEnd_time());
                            String beginTime = TimerUtils.getDate2(courseDetailBeans.getData().getBegin_time());
                            bargain_startime.setText(beginTime);
                            bargain_endtime.setText(endTime);
                            // 教师简介
                            String teachers_intro = courseDetailBeans.getData().getTeachers_intro();
                            try {
                                // teachers_intro is itself a JSON array string. The old views are
                                // removed first so a refresh does not duplicate them.
                                JSONArray jsonArray = new JSONArray(teachers_intro);
                                LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                bargain_lines.removeAllViews();
                                // Reads exactly three entries. If the array is shorter, get throws
                                // JSONException, which the empty catch below swallows, and the
                                // teachers already added stay.
                                for (int i = 0; i < 3; i++) {
                                    final TeacherIntroBeans teacherIntro = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);

                                    final TextView textView = new TextView(HelpBargainActivity.this);
                                    textView.setTextSize(11);
                                    // Glide's get() blocks, so each avatar loads on a worker
                                    // thread while the name is shown at once.
                                    ThreadUtils.runOnSubThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Produces a 50×50 circular bitmap; the drawable
                                                // needs explicit bounds because setCompoundDrawables
                                                // does not measure it.
                                                final Bitmap bitmap = Glide.with(HelpBargainActivity.this).asBitmap().load(teacherIntro.getHead_url()).centerCrop().transform(new GlideCircleTransform(HelpBargainActivity.this)).into(50, 50).get();
                                                final BitmapDrawable drawable = new BitmapDrawable(getResources(),bitmap);
                                                drawable.setBounds(0, 0, 50, 50);
                                                ThreadUtils.runOnMain(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // View changes must run on the main thread, so the
                                                        // icon is set above the name there.
                                                        textView.setCompoundDrawables(null,drawable,null,null);

                                                    }
                                                });


                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            } catch (ExecutionException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });

                                    // Names longer than about five ems are cut with an ellipsis on
                                    // one line.
                                    textView.setText(teacherIntro.getNick_name() );
                                    textView.setTextColor(getResources().getColor(R.color.exercise_CricleColor_night));
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setLayoutParams(mp);
                                    textView.setPadding(15,5,15,5);
                                    textView.setCompoundDrawablePadding(5);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    textView.setMaxEms(5);
                                    textView.setSingleLine(true);
                                    bargain_lines.addView(textView);
                                }
                            } catch (JSONException e) {
                            }


                            // Without a discount text, the formatted price fills both the single
                            // price and the original price. With one, only the single price shows
                            // the raw discount text.
                            if (courseDetailBeans.getData().getPrice_disc().equals("")) {

                                bargain_single_money.setText("￥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));
                                bargain_original.setText("￥" + PhoneInfo.getMoney(courseDetailBeans.getData().getPrice()));

                            } else {

                                bargain_single_money.setText(courseDetailBeans.getData().getPrice_disc());
                            }

                            Log.e(TAG, "----getEx_json----" + courseDetailBeans.getData().getEx_json());
                            // ex_json is parsed only when longer than four characters; shorter
                            // values leave bargain_label as it was.
                            if (courseDetailBeans.getData().getEx_json().length() > 4) {


                                try {
                                    JSONObject jsonObject1 = new JSONObject(courseDetailBeans.getData().getEx_json());
                                    if (jsonObject1.has("second_card_tag")) {

                                        bargain_label.setVisibility(View.VISIBLE);

                                        JSONObject second_card_tag = jsonObject1.getJSONObject("second_card_tag");
                                        String tag = second_card_tag.getString("second_card_tag");
                                        String tag_color = second_card_tag.getString("second_card_tag_bg_color");
                                        // The tag text is wrapped in an HTML font tag, and
                                        // Html.fromHtml applies its font color.
                                        String color_text = "<font color=" + second_card_tag.getString("second_card_tag_font_color") + ">" + tag + "</font>";

                                        bargain_label.setText(Html.fromHtml(color_text));

                                        // Rounded background, radius 6, filled with the tag's
                                        // background color string.
                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                        gradientDrawable.setCornerRadius(6);
                                        gradientDrawable.setColor(Color.parseColor(tag_color));

                                        bargain_label.setBackgroundDrawable(gradientDrawable);

                                    } else {
                                        bargain_label.setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            //sales_count 已购人数
                            int sales_count = Integer.parseInt(courseDetailBeans.getData().getSales_count());
                            //限售总数
                            int total_count = Integer.parseInt(courseDetailBeans.getData().getTotal_count());

                            // Remaining stock. a and b are truncated 10% and 90% of the limit: a
                            // total of 105 gives a = 10 and b = 94.
                            int subtract_count = total_count - sales_count;
                            double num_1 = (double) total_count * 0.1;//总量的 10%
                            int a = (int) num_1;//转整
                            double num_2 = (double) total_count * 0.9;//总量的 90%
                            int b = (int) num_2;//转整

                            // The left margin of 50 is applied to the copies label only when
                            // nothing has sold.
                            LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(bargain_single_copies.getLayoutParams());
                            mp.setMargins(50, 0, 0, 0);

                            // Nothing sold: the sales label is hidden, and the copies label shows
                            // the limit when the total is not zero.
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
                                bargain_single_copies.setLayoutParams(mp);
                                bargain_single_sales.setVisibility(View.GONE);

                            } else {

                                // Without sales above zero, the stock views keep their layout
                                // defaults.
                                if (sales_count > 0) {
                                    if (total_count > 0) {

                                        bargain_single_copies.setVisibility(View.VISIBLE);
                                        bargain_single_sales.setVisibility(View.VISIBLE);

                                        bargain_single_sales.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买  ");
                                        bargain_single_copies.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");

                                        // 剩余不足总量 10%、已售达 90% 或剩余少于 5 份时提示仅剩份数
                                        if (subtract_count < a || sales_count == b || subtract_count < 5) {
                                            if (total_count > 0) {
                                                bargain_single_sales.setText("仅剩" + subtract_count + "份");
                                                bargain_single_copies.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                            }

                                        }
                                        // Checked after the low-stock text, so it overrides it: a
                                        // total of 100 with 100 sold shows "已售罄" and hides the
                                        // limit.
                                        if (subtract_count == 0 || subtract_count < 0) {
                                            bargain_single_sales.setText("已售罄");
                                            bargain_single_copies.setVisibility(View.GONE);
                                        }


                                    } else {
                                        // Sales but no limit: only the buyer count is shown.
                                        bargain_single_copies.setVisibility(View.GONE);
                                        bargain_single_sales.setText("已有" + courseDetailBeans.getData().getSales_count() + "人购买");
                                    }

                                }
                            }


                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                        Log.e(TAG, "---错误----" + e.toString());
                    }
                }

            @Override
            public void error(int code, String error) {
                refreshLayout_story.finishRefresh();
            }
        });
    }


    /**
     * Asks whether the current user started this bargain, then sets the labels that onClick later
     * compares against.
     */
    private void checkAlreadyBargain(){
        //参数：user_id token course_id bargain_id
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("bargain_id", bargain_id);

        String bargain_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "bargain_id"}, treeMap);
        Obtain.checkAlreadyBargain(spUtils.getUserID(), spUtils.getUserToken(),course_id,bargain_id,bargain_sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---检测砍价---" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){
                        HelpBeans beans = JSON.parseObject(result, HelpBeans.class);

                        // is_sponsor "1" means the viewer owns the bargain. The pay button then
                        // reads "立即购买" if the status is "2", else "原价购买".
                        if (beans.getData().getIs_sponsor().equals("1")){
                            bargain_share.setText("邀请好友砍价");
                            bargain_pay.setText("立即购买");

                            // Status "2": sharing is hidden, the pay button is highlighted, and
                            // the carryout dialog opens at once.
                            if (beans.getData().getStatus().equals("2")){
                                bargain_share.setVisibility(View.GONE);
                                bargain_pay.setBackground(getResources().getDrawable(R.drawable.bargain_orange));
                                bargain_pay.setTextColor(getResources().getColor(R.color.bg_white));
                                bargain_pay.setText("立即购买");

                                // The dialog's buy button reads both bean objects, so they must
                                // have loaded before it is tapped.
                                carryout();
                            }else {
                                bargain_pay.setText("原价购买");
                            }

                        }else {
                            // Helper view: the share button cuts the price, and the pay button
                            // offers starting a bargain of one's own.
                            bargain_share.setText("帮Ta砍一刀");
                            bargain_pay.setText("我也要砍价");

                            bargain_share.setVisibility(View.VISIBLE);
                            bargain_pay.setBackground(getResources().getDrawable(R.drawable.bargain_orange));
                            bargain_pay.setTextColor(getResources().getColor(R.color.bg_white));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Left empty; all loading starts from initData.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

        bargain_share.setOnClickListener(this);
        bargain_pay.setOnClickListener(this);
        certificate_item_rela.setOnClickListener(this);
        bargain_back.setOnClickListener(this);
        // Both bars consume every touch, so they only display progress and cannot be dragged.
        bargain_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        bargain_seekbar_gray.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Handles the back, pay, share and course-row clicks. After the switch it wires the share
     * sheet's buttons, whichever view was clicked.
     */
    @Override
    public void onClick(View view) {
        // A fresh share sheet is inflated on every click, even on paths that never show it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_item_share, null);

        RelativeLayout popu_share = (RelativeLayout) inflate.findViewById(R.id.popu_share);

        LinearLayout weixinghaoyou = (LinearLayout) inflate.findViewById(R.id.weixinghaoyou);// 微信好友
        LinearLayout pengyouquan = (LinearLayout) inflate.findViewById(R.id.pengyouquan);//朋友圈
        LinearLayout qqhaoyou = (LinearLayout) inflate.findViewById(R.id.qqhaoyou);//qq好友
        LinearLayout qqkongjian = (LinearLayout) inflate.findViewById(R.id.qqkongjian);//qQ空间


        // Full width and wrap-content height; it is shown only on the inviter's share path.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (view.getId()) {
            case R.id.bargain_back:
                finish();
                break;

            case R.id.bargain_pay:
                // The branch is chosen by the button text that checkAlreadyBargain set: "我也要砍价"
                // starts the viewer's own bargain unless the course is already owned.
                if (bargain_pay.getText().toString().trim().equals("我也要砍价")){

                    if (courseDetailBeans.getData().getBought_info().isIs_bought()) {
                        Toast.makeText(this, "你已拥有此课程", Toast.LENGTH_SHORT).show();
                    } else {
                        initiatebargain();
                    }
                }else {
                    // For bargain_type "1", status "1" pays the full course price and status "2"
                    // pays price minus the amount cut; any other status does nothing. Other types
                    // always pay price minus amount cut.
                    if (bargainBeans.getData().getConfig().getBargain_type().equals("1")){
                        if (bargainBeans.getData().getBargain().getStatus().equals("1")) {
                            pay(courseDetailBeans.getData().getPrice());
                        }else if (bargainBeans.getData().getBargain().getStatus().equals("2")){
                            // Integer arithmetic on the raw strings: a price of "9900" and a cut
                            // of "1200" pays "8700".
                            pay(String.valueOf(Integer.parseInt(courseDetailBeans.getData().getPrice()) - Integer.parseInt( bargainBeans.getData().getBargain().getBargain_price_sum())));
                        }
                    }else {
                        pay(String.valueOf(Integer.parseInt(courseDetailBeans.getData().getPrice()) - Integer.parseInt( bargainBeans.getData().getBargain().getBargain_price_sum())));
                    }
                }
                break;
            case R.id.bargain_share:
                // A helper's tap cuts the price directly; the inviter's tap opens the share sheet.
                if (bargain_share.getText().toString().trim().equals("帮Ta砍一刀")){
                    bargain();
                }else {
                    // The focusable popup with a background drawable and outside touch enabled
                    // closes when the user taps outside it.
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                    popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.certificate_item_rela:

                // The course row opens the course detail page with type "2".
                Intent intent1 = new Intent(this, CourseDetalisActivity.class);
                intent1.putExtra("id", course_id);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
        }

        // Tapping the sheet's background closes it.
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Runs after the switch for every click; bargainBeans stays null until bargainInfo
        // loads it.
        String Share_content = bargainBeans != null ? bargainBeans.getData().getConfig().getShare_content() : null;
        // QQ friends and QQ Zone share the configured title and content with a link built from the
        // course and bargain ids.
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQQShare.shareToQQ(HelpBargainActivity.this, bargainBeans.getData().getConfig().getShare_title(),
                        "https://static.example/static/app/bargain_share_url.png",
                        "http://m.course-site.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, Share_content);
                popupWindow.dismiss();
            }
        });

        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQQShare.shareToQQZone(HelpBargainActivity.this, bargainBeans.getData().getConfig().getShare_title(),
                        "https://static.example/static/app/bargain_share_url.png",
                        "http://m.course-site.example/pay/bargain/bargain?course_id=" + course_id + "&bargain_id=" + bargain_id, Share_content);
                popupWindow.dismiss();
            }
        });

        // The WeChat friend share uses the course name as its title, and also passes both ids to
        // WXShare.
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShare.sharexiao_bargain(courseDetailBeans.getData().getCourse_name(),"https://static.example/static/app/bargain_share.jpg","http://m.course-site.example/course/group/jump2app?course_id=" +course_id + "&bargain_id=" + bargain_id,course_id,bargain_id);
                popupWindow.dismiss();
            }
        });

        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final argument 1 is passed straight through to WXShare.shareToWX.
                WXShare.shareToWX(HelpBargainActivity.this,bargainBeans.getData().getConfig().getShare_title(),"https://static.example/static/app/bargain_share_url.png","http://m.course-site.example/pay/bargain/bargain?course_id=" +course_id + "&bargain_id=" + bargain_id, Share_content,1);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends one price cut for the friend's bargain. On success it shows the amount cut in a dialog
     * and reloads the bargain state.
     */
    private  void bargain(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.help_bargain_item, null);
        TextView help_bargain_price = inflate.findViewById(R.id.help_bargain_price);
        TextView help_bargain_mine = inflate.findViewById(R.id.help_bargain_mine);

        RelativeLayout bargain_dialog_shut = inflate.findViewById(R.id.bargain_dialog_shut);

        alertDialog = new AlertDialog.Builder(this)
                .setView(inflate)
                .create();
        // A transparent BitmapDrawable lets the custom layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());// 设置Dialog背景透视
        alertDialog.setCanceledOnTouchOutside(true);

        String avatar;
        // The avatar is sent as an empty string when none is stored.
        if (TextUtils.isEmpty(spUtils.getUserAvatar())){
            avatar = "";

        }else {
            avatar = spUtils.getUserAvatar();
        }

        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("bargain_id", bargain_id);

        String bargain_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "bargain_id"}, treeMap);
        // Unlike the other signed calls, this one also sends the nickname and avatar, though the
        // signature still covers only the four map keys.
        Obtain.bargain(spUtils.getUserID(), spUtils.getUserToken(),course_id,bargain_id,bargain_sign, spUtils.getNickName(), avatar, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---砍价--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("status");
                    if (code.equals("0")) {
                        // The dialog shows only after a status "0" response; any other status
                        // shows the server message as a toast.
                        String bargain_price = jsonObject.getJSONObject("data").getString("bargain_price");
                        help_bargain_price.setText(PhoneInfo.getMoney(bargain_price));

                        alertDialog.show();

                        // Reloads the helper list and progress so the new cut appears.
                        bargainInfo();



                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(HelpBargainActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so no dialog appears.
            @Override
            public void error(int code, String error) {

            }
        });



        // The dialog's second button behaves like the "我也要砍价" pay button.
        help_bargain_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (courseDetailBeans.getData().getBought_info().isIs_bought()) {
                    Toast.makeText(HelpBargainActivity.this, "你已拥有此课程", Toast.LENGTH_SHORT).show();
                } else {
                    initiatebargain();
                }
            }
        });

        bargain_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shown to the sponsor when checkAlreadyBargain reports status "2". Its buy button pays price
     * minus amount cut, as in onClick.
     */
    private void carryout(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.bargain_carry_out, null);
        TextView carry_out_buy = inflate.findViewById(R.id.carry_out_buy);
        RelativeLayout bargain_dialog_shut = inflate.findViewById(R.id.bargain_dialog_shut);

        dargain = new AlertDialog.Builder(this)
                .setView(inflate)
                .create();
        dargain.getWindow().setBackgroundDrawable(new BitmapDrawable());// 设置Dialog背景透视
        dargain.setCanceledOnTouchOutside(true);

        dargain.show();


        carry_out_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same integer subtraction as in onClick: "9900" minus "1200" gives "8700".
                String price = String.valueOf(Integer.parseInt(courseDetailBeans.getData().getPrice()) - Integer.parseInt( bargainBeans.getData().getBargain().getBargain_price_sum()));
                pay(price);
                dargain.dismiss();
            }
        });

        bargain_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dargain.dismiss();
            }
        });
    }

    /**
     * Opens PayMentActivity with the course fields, the given price and the bargain's total,
     * status and type. Both courseDetailBeans and bargainBeans must be loaded.
     */
    public  void  pay(String bargain_price){

        // Sets the two static APP flags before the payment screen starts.
        APP.isPay = true;
        APP.isJs = false;
        Intent intent = new Intent(HelpBargainActivity.this, PayMentActivity.class);
        intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
        intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
        intent.putExtra("price", courseDetailBeans.getData().getPrice());
        intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
        intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
        intent.putExtra("course_id", courseDetailBeans.getData().getId());

        // The price to charge; the course's list price goes separately under "price".
        intent.putExtra("bargain_price", bargain_price);

        intent.putExtra("price_sum",  bargainBeans.getData().getBargain().getBargain_price_sum());
        intent.putExtra("bargain_status",  bargainBeans.getData().getBargain().getStatus());
        intent.putExtra("bargain_type",  bargainBeans.getData().getConfig().getBargain_type());
        // Bargain purchases always pass "0" for is_deposit.
        intent.putExtra("is_deposit", "0");

        intent.putExtra("open_invite", courseDetailBeans.getData().getOpen_invite_code());
        intent.putExtra("show_huabei", courseDetailBeans.getData().getShow_huabei());

        startActivity(intent);
    }

    /**
     * Creates a bargain for the current user on this course and moves to BargainActivity with a
     * type that depends on the response.
     */
    private void initiatebargain(){

        String avatar;
        if (TextUtils.isEmpty(spUtils.getUserAvatar())){
            avatar = "";

        }else {
            avatar = spUtils.getUserAvatar();
        }

        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);

        // No bargain id yet, so the signature covers only user id, token and course id.
        String bargain_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
        Obtain.generateBargain(spUtils.getUserID(), spUtils.getUserToken(),course_id,bargain_sign, spUtils.getNickName(), avatar, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---砍价----" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")){

                        String bargain = jsonObject.getJSONObject("data").getString("bargain");
                        // A "bargain" value longer than four characters holds the new bargain; its
                        // id replaces bargain_id and type "1" is passed. A shorter value, or
                        // status "81", passes type "2".
                        if (bargain.length()>4){
                            HelpBargainActivity.this.bargainBeans = JSON.parseObject(result, BargainBeans.class);

                            // Updated before bargainactivity so the forwarded data matches the new
                            // bargain.
                            bargain_id = HelpBargainActivity.this.bargainBeans.getData().getBargain().getId();
                            bargainactivity("1");

                        }else {
                            bargainactivity("2");
                        }

                    }else if (status.equals("81")){
                        bargainactivity("2");
                    }
                    else {
                        // Any other status shows the server message without navigating.
                        String message = jsonObject.getString("message");
                        Toast.makeText(HelpBargainActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Opens BargainActivity with the raw course JSON, the price, the mode and the share texts from
     * bargainBeans. It then finishes this screen, so bargainBeans must not be null here.
     */
    public void  bargainactivity(String type){

        Intent intent = new Intent(this,BargainActivity.class);
        intent.putExtra("bargain",bargain);
        intent.putExtra("course_id",course_id);
        intent.putExtra("bargain_price",courseDetailBeans.getData().getPrice());
        intent.putExtra("bargain_mode", courseDetailBeans.getData().getBargain_mode());
        intent.putExtra("type", type);
        intent.putExtra("share_title",bargainBeans.getData().getConfig().getShare_title());
        intent.putExtra("share_content", bargainBeans.getData().getConfig().getShare_content());
        // Forwards the bargain's getBargain_price value under "price_sum".
        intent.putExtra("price_sum", bargainBeans.getData().getBargain().getBargain_price());
        startActivity(intent);
        finish();
    }



    /**
     * Ends the countdown display: the live block is hidden, the end text set, and queued ticks
     * removed. The Timer itself is cancelled only in onDestroy.
     */
    public void  limiteStop(){

        bargain_actv.setVisibility(View.GONE);
        bargain_end_desc.setText("砍价已结束");
        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);
            handlers.removeMessages(6);
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts message 6 and leaves all view work
     * to handlers.
     */
    class LimiteTimerTask extends TimerTask
    {
        @Override
        public void run() {
            // A new Message is built for each tick.
            Message msg = new Message();
            msg.what = 6;
            handlers.sendMessage(msg);
        }
    }

    /**
     * Counts down one second, borrowing from larger units. With d=1, h=0, m=0, s=0 the result is
     * d=0, h=23, m=59, s=59.
     */
    private void limiteTime(){
        mSeconds = mSeconds-1L;

        if (mSeconds<0){

            mins = mins-1L;
            mSeconds = 59L;
            if (mins<0){
                mins = 59L;
                hours = hours-1L;

                if (hours<0){
                    hours = 23L;
                    days = days-1L;
                }
            }
        }

    }

    /**
     * Splits the time left until date into days, hours, minutes and seconds, then schedules a tick
     * every second after an initial one-second delay.
     */
    private void limited(String date){
        // The date must match this pattern; a ParseException leaves the parts as they were, but
        // the timer is still scheduled below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            long startTime = sdf.parse(date).getTime();
            long currentTime = new Date().getTime();

            // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second. A date in
            // the past counts as no time left, so all parts are zero.
            long ms = Math.max(0L, startTime - currentTime);
            days = ms / (1000 * 60 * 60 * 24);
            hours = ms / (1000 * 60 * 60) - days * 24;
            mins = ms / (1000 * 60) - days * 24 * 60 - hours * 60;
            mSeconds = ms / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // onDestroy sets the timer to null, so no task is scheduled after teardown.
        if (timers != null) {
            timers.schedule(new  HelpBargainActivity.  LimiteTimerTask(), 1000, 1000);
        }
    }

    /**
     * Pull-to-refresh clears the list immediately. It reloads the course if it never loaded, which
     * chains to bargainInfo, or only the bargain otherwise.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        if (courseDetailBeans == null) {
            courseInfo();
        } else {
            bargainInfo();
        }

        // The labels are rechecked as well, since the bargain's status may have changed.
        checkAlreadyBargain();
    }

    /**
     * Stops the countdown so neither the Timer nor the handler touches views after the Activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel stops future ticks, purge drops cancelled tasks, and null stops limited from
        // scheduling again.
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }

        if (handlers != null) {
            handlers.removeCallbacksAndMessages(null);
            handlers.removeMessages(6);
        }

        // Reset so that a later call to limited is not blocked by the earlier run.
        isFirst = true;
    }
}

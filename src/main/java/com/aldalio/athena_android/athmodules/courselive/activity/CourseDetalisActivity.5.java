package com.aldalio.athena_android.athmodules.courselive.activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseProBeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.ClassScheduleFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluateFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.EvaluationFragment;
import com.aldalio.athena_android.athmodules.courselive.fragment.IntroductionFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情页
 */

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";
    private ImageView course_details_service;
    private TextView course_details_money;
    private TextView course_details_price;
    private TextView course_details_sale;
    private TextView course_details_sales;
    private TextView course_details_limiteds;
    private TextView course_details_name;
    private Button course_details_buy;
    private Button course_details_diately;
    private Button course_details_alone;
    private Button course_details_bargain;
    private XTabLayout tabLayout;
    private LiveFragmentPagerAdapter adapter;

    /*课程介绍和课程表*/
    private List<Fragment> mFragmentTab;
    private ClassScheduleFragment recruitment;
    private IntroductionFragment certificate;
    private CourseOutFragment courseOutFragment;
    private EvaluationFragment cause;
    private List<String> titlelist;
    private ViewPager details_viewpager;
    private DialogUtils dialogUtils;

    private TextView course_details_limite_tag;
    private RelativeLayout details_limite_linear;
    private TextView tips;
    private LinearLayout tag_ll;

    private String id;
    private CourseBeans courseDetailBeans;
    private SPUtils spUtils;

    /*我的拼团数据*/
    private HomeListView course_details_listview;
    private LinearLayout match_buy_parent;
    private String bargains;
    private LinearLayout course_member_price_linear;
    private LinearLayout course_original_price_linear;
    private TextView course_member_price;
    private TextView course_original_price;
    private TextView course_details_valid;
    private EvaluateFragment evaluateFragment;

    private Map<String, String> postMap = new HashMap<>();
    private Map<String, String> subjectMap = new HashMap<>();
    private Map<String, String> sectionMap = new HashMap<>();
    /**
     * TreeMap keeps the ids in sorted key order, unlike the three HashMaps above.
     */
    private Map<String, String> interMap = new TreeMap<>();
    private String protocol_dict;

    private TextView course_details_onsaletime;
    private TextView course_details_offsaletime;
    private TextView coor_class;

    private RelativeLayout course_details_member_rela;
    private TextView course_details_member_txt;
    private TextView course_details_member_price;

    private int switch_flag;

    /**
     * Bit masks for switch_flag: 128 = 1<<7, 2048 = 1<<11.
     */
    private int INCLASS_FLAG_OPEN_DAGOU = 128; //搭购
    private int INCLASS_FLAG_OPEN_LIANBAO = 2048;  //补录联报

    private String try_study;
    private RelativeLayout makeup_rl;
    private String bargain_price;
    /**
     * Empty for non-members; holds the member price once the user is a member.
     */
    private String vip_prices = "";

    private TextView details_attr_pay;
    private TextView attr_tips;
    /**
     * "1" when the attribute pay button already reads 去支付, "0" otherwise.
     */
    private String isAttr = "0";
    private boolean notPop;
    private String vip_series_cid;
    /**
     * Set to "1" only when the attribute step runs for this course.
     */
    private String is_attr_course = "0";
    View view;

    /**
     * Loads the course detail and fills the page. The steps run in order inside the success
     * callback, and a JSONException at any point stops the remaining ones.
     */
    private void courseDetails() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", id);
        final String[] params = new String[1];
        params[0] = "course_id";

        // The sign covers only course_id; TreeMap keeps the parameters in key order.
        String sign = PhoneInfo.getSign(params, map);

        Obtain.getCourse(id, spUtils.getUserID(), sign, new NewUrlCallback() {

            @Override
            public void success(String result) {


                Log.e("AAAresult", result);
                Log.e("联报测试", "1");

                // Keeps the raw response text for later use by the bargain flow.
                bargains = result;
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getString("status").equals("0")) {
                        // The same response stays available as js, which the VIP block reads
                        // directly.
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

                        despoitEvent(courseDetailBeans);

                        /*搭购标题和课程标签*/
                        String ex_json = courseDetailBeans.getData().getEx_json();
                        // Strings of four characters or fewer, such as "{}" or "null", are treated
                        // as carrying no extra data.
                        if (!TextUtils.isEmpty(ex_json) && ex_json.length() > 4) {
                            try {
                                // getString throws when dagou_title is absent; the catch then
                                // leaves the current tips text untouched.
                                String dagou_title = new JSONObject(ex_json).getString("dagou_title");
                                // The literal text "null" counts as missing and falls back to the
                                // default title.
                                if (!TextUtils.isEmpty(dagou_title) && !"null".equals(dagou_title)) {
                                    tips.setText("" + dagou_title);
                                } else {
                                    tips.setText("搭购课程");
                                }
                            } catch (Exception e) {
                            }
                            // This second parse sits outside the inner try. Malformed ex_json
                            // throws a JSONException into the outer catch, and every step after
                            // this block is skipped, so the page stays half filled.
                            JSONObject exObj = new JSONObject(courseDetailBeans.getData().getEx_json());
                            try {
                                if (exObj.has("tag_list")) {
                                    // Cleared first so a repeated load does not append the tags a
                                    // second time.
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
                                        // The font colour is spliced into the markup as is, so it
                                        // must be a value Html.fromHtml accepts.
                                        String html = "<font color=" + tag_font_color + ">" + tag + "</font>";
                                        // Color.parseColor throws on an unparsable colour. The
                                        // catch below then ends the loop, keeping tags already
                                        // added and dropping the rest.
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

                        // Dismissing only while the dialog shows and the activity is alive avoids
                        // touching a window that is gone.
                        if (dialogUtils.isShowing() && !isFinishing() && !isDestroyed()) {
                            dialogUtils.dismiss();
                        }
                        protocol_dict = courseDetailBeans.getData().getProtocol_dict();
                        // Each call pulls one group of id/name pairs out of protocol_dict into its
                        // own map. A repeated id overwrites the earlier name, and the maps are
                        // never cleared, so a second load merges into the first.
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
                        // recruitment, certificate, courseOutFragment, cause and evaluateFragment
                        // are used right below, so they must be set by this point.
                        setLunbo();
                        initFragment();

                        /*把当前要拼团的ID传递过去*/
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("pid", courseDetailBeans.getData().getCourse_id());
                        bundle.putString("group", courseDetailBeans.getData().getGroup_status());
                        bundle.putInt("switch_flag", courseDetailBeans.getData().getSwitch_flag());

                        recruitment.setParams(bundle);

                        // mFragmentTab and titlelist are paired by index and must change together.
                        // The outline page is inserted at index 2 only when is_col_course is not
                        // "0", giving five tabs with it and four without.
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

                        // Keeps up to three pages on either side alive, so with five tabs all stay
                        // loaded once the middle one is shown.
                        details_viewpager.setOffscreenPageLimit(3);

                        adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(),
                                mFragmentTab, titlelist);
                        details_viewpager.setAdapter(adapter);
                        // 设置TabLayout
                        tabLayout.setxTabDisplayNum(4);// 可见的item个数
                        tabLayout.setupWithViewPager(details_viewpager);
                        tabLayout.setTabMode(0);// 设置tabMode
                        tabLayout.setTabGravity(1);// 设置tab在tabLayout中的位置

                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            XTabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                // The schedule tab is found by its title text, so renaming 课程表
                                // above needs the same change here.
                                if (tab.getText().equals("课程表") && "1".equals(try_study)) {
                                    tab.setCustomView(adapter.getTabView(i, CourseDetalisActivity.this, try_study));
                                } else {
                                    tab.setCustomView(adapter.getTabView(i, CourseDetalisActivity.this, ""));
                                }
                            }
                        }

                        String bargainMode = courseDetailBeans.getData().getBargain_mode();

                        if (!bargainMode.equals("0")) {
                            course_details_buy.setVisibility(View.GONE);
                            course_details_bargain.setVisibility(View.VISIBLE);
                            bargainInfo();
                        } else {
                            course_details_buy.setVisibility(View.VISIBLE);
                        }

                        // The attribute step runs only when notPop is false and attr_form_id is
                        // neither "0" nor empty; it also marks the course as an attribute course.
                        if(!notPop && !courseDetailBeans.getData().getAttr_form_id().equals("0") && !TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())) {
                            is_attr_course = "1";
                            attribute();
                            attr_tips.setVisibility(View.VISIBLE);
                        }

                        /**
                         * 限时优惠
                         */
                        String fav_price_tag = courseDetailBeans.getData().getFav_price_tag();

                        // A fav_price_before of "0" means no limited-time offer, so the countdown
                        // row is hidden.
                        if (courseDetailBeans.getData().getFav_price_before().equals("0")) {
                            details_limite_linear.setVisibility(View.GONE);
                        } else {

                            details_limite_linear.setVisibility(View.VISIBLE);
                            course_details_limite_tag.setText(fav_price_tag);
                            limited(courseDetailBeans.getData().getFav_price_end_time());
                        }


                        // An empty price_disc falls back to the numeric price. A price of "0"
                        // skips getMoney and is shown as "¥0"; bargain_price is set only on this
                        // path.
                        if (courseDetailBeans.getData().getPrice_disc().equals("")) {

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

                        if (courseDetailBeans.getData().getEx_json().length() > 4) {
                            JSONObject obj = new JSONObject(courseDetailBeans.getData().getEx_json());

                            String open_range = obj.getString("open_range");

                            // An open_range longer than four characters replaces the begin/end
                            // dates. getString throws when the key is absent, which ends the
                            // callback through the outer catch.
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

                        // The epoch date in either form, raw "1970-01-01" or formatted
                        // "1970.01.01", counts as no validity end and hides the line.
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
                        int on_sale_time = Integer.parseInt(TimerUtils.getTimestamps(courseDetailBeans.getData().getOn_sale_time()));
                        Log.e(TAG, now_time + "------时间------" + on_sale_time);
                        if (on_sale_time > now_time) {
                            startSelling();
                        } else {
                            stopSelling();
                        }


                        String endTime = courseDetailBeans.getData().getOff_sale_time();
                        // If off_sale_time does not match "yyyy-MM-dd HH:mm:ss", now and endDate
                        // stay null when they reach timesBetween below. Formatting and re-parsing
                        // the current time drops the milliseconds, e.g. 12:00:00.750 becomes
                        // 12:00:00.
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


                        // i is the sales count, s the total quota and c what remains; a total of 0
                        // means no quota. one and sum are 10% and 90% of the quota, truncated:
                        // s=50, i=46 gives c=4, one=5, sum=45, so c<one triggers the 仅剩4份 text.
                        int i = Integer.parseInt(courseDetailBeans.getData().getSales_count());
                        int s = Integer.parseInt(courseDetailBeans.getData().getTotal_count());
                        int c = s - i;

                        int one = (int) (s * 0.1);
                        int sum = (int) (s * 0.9);


                        // With no sales, the 限售 text shows only when a quota exists, and both
                        // sales texts are hidden.
                        if (courseDetailBeans.getData().getSales_count().equals("0")) {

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

                                    // Low-stock text shows when under 10% remains, when exactly
                                    // 90% has sold, or when fewer than 5 remain. With s=30, i=26
                                    // it is c=4, one=3, sum=27, so only c<5 applies.
                                    if (c < one || i == sum || c < 5) {
                                        course_details_limiteds.setVisibility(View.VISIBLE);
                                        course_details_limiteds.setText("限售" + courseDetailBeans.getData().getTotal_count() + "份");
                                        course_details_sale.setText("仅剩" + c + "份");

                                    }

                                    // A count at or below zero also covers oversold stock, e.g.
                                    // i=52, s=50 gives c=-2.
                                    if (c == 0 || c < 0) {

                                        course_details_sales.setText("已售罄");
                                        course_details_sale.setText("已售罄");
                                        course_details_limiteds.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without a positive quota, only the buyer count is shown.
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


                        boolean buy = courseDetailBeans.getData().getBought_info().isIs_bought();

                        String cost_type = courseDetailBeans.getData().getCost_type();


                        // A bought course turns the button into 查看课程 unless cost_type is "1"; in
                        // that case the purchase path is shown again.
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
                                if(!courseDetailBeans.getData().getAttr_form_id().equals("0") && !TextUtils.isEmpty(courseDetailBeans.getData().getAttr_form_id())) {

                                    // A 去支付 label is kept and sets isAttr to "1"; any other label
                                    // is reset to 确定 with isAttr "0".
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


                            // Any positive day, hour or minute left before off_sale_time keeps the
                            // button clickable; otherwise it reads 已停售. The sold-out and
                            // not-yet-on-sale checks below run afterwards, so 未开售 overrides 已售罄,
                            // which overrides 已停售.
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
                                // Sold out applies only to courses with a quota.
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

                        // Details are read from the raw JSON, not the bean; a length of five or
                        // fewer means no VIP data. A non-member sees the member offer and
                        // vip_prices stays empty. A member sees the member price with the original
                        // price struck through.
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
                        // Any status other than "0" ends here with the loading dialog closed and a
                        // failure toast; the error callback below does the same.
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

}

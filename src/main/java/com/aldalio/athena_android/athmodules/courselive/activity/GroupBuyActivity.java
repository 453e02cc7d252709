/*
 * Shows one group-buy offer for a course and drives what the user can do with it: wait for the
 * countdown, join, switch groups, share or pay. initData reads course_id, group_id and type from
 * the launching intent and then loads an existing group (getGroupInfo), opens a new one
 * (generateGroup), or first looks up the user's own group (getMyGroup2); whatever the type,
 * imgInfo also fetches the course details. Group and course replies are parsed with fastjson into
 * groupBuyBeans and courseDetailBeans, and the later click handlers read those fields. The single
 * action button group_buy_diatey has its text and listener rewritten by whichever branch ran last.
 * Paying hands off to GroupPayActivity or MyGroupPayBActivity and finishes this screen.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.aldalio.athena_android.athbase.baseview.RushBuyCountDownTimerView;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.GroupBuyBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyGroupBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the back button. Every other click on this screen is
 * wired at runtime with anonymous listeners, so the behaviour of group_buy_diatey depends on which
 * reply or branch set it most recently.
 */
public class GroupBuyActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "GroupBuyActivity";
    /**
     * Copied from the intent extras in initData. getMyGroup2 overwrites group_id with the sponsor
     * group id from the server before getGroupInfo sends it. type picks the start-up path and must
     * be present, because initData calls type.equals on it directly.
     */
    String course_id, group_id, type;
    private RelativeLayout comment_back;
    private Button group_buy_diatey;
    /**
     * Five member avatar slots that are filled in list order, plus group_buy_img for the group
     * owner's avatar. Slots beyond the group size are hidden once reach_count is known.
     */
    private ImageView group_buy_img_one, group_buy_img_two, group_buy_img_three,group_buy_img_four, group_buy_img_five, group_buy_img;
    private TextView group_buy_num, group_buy_join_count, group_buy_name, group_buy_startime, group_buy_origin, group_buy_reach_count,
            group_buy_title, group_buy_price;
    private ImageView group_bug_img;
    /**
     * Countdown for the group's remaining time. Every caller passes it a value through addTime and
     * then calls start.
     */
    private RushBuyCountDownTimerView group_buy_time;
    private WebView group_buy_webview;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    /**
     * Holds the most recent parsed group reply. share, pay, groupSuccess, getMyGroup and the
     * button handlers all read it, so those actions need a successful group load to have completed
     * first.
     */
    private GroupBuyBeans groupBuyBeans;
    /**
     * Set only by a successful imgInfo reply. The payment intents read their course name, times,
     * id and delivery type from it, so those paths need the course reply to have arrived.
     */
    private CourseBeans courseDetailBeans;
    /**
     * The group's own id, taken from getGroup().getId() in each reply. It is used only in the
     * share links, while group_id is the value sent to the server when loading or switching
     * groups.
     */
    private String grop_id;
    /**
     * Recreated on every share() call. The target handlers dismiss whichever instance this field
     * holds at the moment they are clicked.
     */
    public PopupWindow popupWindow;

    //判断你是否已经在该团中为真不在为假
    private boolean isjoin = false;

    /**
     * Binds every view from the layout returned by getViewId. It must run before initData, which
     * configures group_buy_webview, and before any network callback writes into these views.
     */
    @Override
    public void initView() {
        group_buy_img_one = (ImageView) findViewById(R.id.group_buy_img_one);
        group_buy_img_two = (ImageView) findViewById(R.id.group_buy_img_two);
        group_buy_img_three = (ImageView) findViewById(R.id.group_buy_img_three);
        group_buy_img_four = (ImageView) findViewById(R.id.group_buy_img_four);
        group_buy_img_five = (ImageView) findViewById(R.id.group_buy_img_five);
        comment_back = (RelativeLayout) findViewById(R.id.comment_back);
        group_buy_webview = (WebView) findViewById(R.id.group_buy_webview);
        group_bug_img = (ImageView) findViewById(R.id.group_bug_img);
        group_buy_title = (TextView) findViewById(R.id.group_buy_title);
        group_buy_price = (TextView) findViewById(R.id.group_buy_price);
        group_buy_num = (TextView) findViewById(R.id.group_buy_num);
        group_buy_join_count = (TextView) findViewById(R.id.group_buy_join_count);
        group_buy_img = (ImageView) findViewById(R.id.group_buy_img);
        group_buy_name = (TextView) findViewById(R.id.group_buy_name);
        group_buy_startime = (TextView) findViewById(R.id.group_buy_startime);
        group_buy_origin = (TextView) findViewById(R.id.group_buy_origin);
        group_buy_diatey = (Button) findViewById(R.id.group_buy_diatey);
        group_buy_reach_count = (TextView) findViewById(R.id.group_buy_reach_count);
        group_buy_time = (RushBuyCountDownTimerView) findViewById(R.id.group_buy_time);
    }

    @Override
    public void initData() {
        // The progress dialog is shown here and dismissed by whichever successful reply renders
        // first, either imgInfo or a group reply. The error callbacks leave it open.
        dialogUtils = new DialogUtils(GroupBuyActivity.this);
        dialogUtils.show();
        spUtils = new SPUtils(GroupBuyActivity.this);
        // The intent extras drive the whole screen: course_id is used by most requests, group_id
        // selects the group to load or switch to, and type chooses the start path below.
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        group_id = intent.getStringExtra("group_id");
        type = intent.getStringExtra("type");

        // JavaScript is enabled because the HTML wrapper built around the course detail runs a
        // script that resizes images. Wide viewport together with overview mode makes the page fit
        // the view's width.
        WebSettings settings = group_buy_webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultFontSize(40);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached content whenever it exists, even if stale, and
        // goes to the network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // "1" and "2" load the group named by group_id, "3" opens a new group for course_id, and
        // "4" first fetches the user's own group to learn its id. Any other value loads only the
        // course details, and the progress dialog is then closed by imgInfo alone.
        if (type.equals("1"))  {
            getGroupInfo();
        } else if (type.equals("2")) {
            getGroupInfo();
        } else if (type.equals("3")) {
            //3、从app进行开团
            generateGroup();
        } else if (type.equals("4")) {
            //4、从我的团拼团进行拼团
            getMyGroup2();
        }
        // Runs for every type, alongside the group request. The two replies can arrive in either
        // order.
        imgInfo();
    }

    /**
     * Looks up the current user's group for APP.Courseid rather than the intent's course_id. On
     * status "0" it copies the sponsor group id into group_id and only then calls getGroupInfo, so
     * the group lookup waits for this reply.
     */
    private void getMyGroup2() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", APP.Courseid);
        String[] params = {"user_id", "token", "course_id"};
        // PhoneInfo.getSign receives the key names and the TreeMap. The request below sends the
        // same three values, so the signed values and the sent values must be kept in step if
        // either one changes.
        String s = PhoneInfo.getSign(params, treeMap);
        Obtain.getMyGroup(spUtils.getUserID(), spUtils.getUserToken(), APP.Courseid, s, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.d(TAG, "---我的团购---" + s);
                try {
                    MyGroupBeans myGroupBeans;
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // data and config are read before status is checked. A reply missing either
                    // key throws JSONException, which is logged, and getGroupInfo is then never
                    // called.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject obj = data.getJSONObject("config");
                    if (status.equals("0")) {
                        Log.d(TAG, "---团购---");
                        // The whole reply is parsed again with fastjson into MyGroupBeans to reach
                        // mygroup.sponsor_group_id.
                        myGroupBeans = JSON.parseObject(s, MyGroupBeans.class);
                        group_id = myGroupBeans.getData().getMygroup().getSponsor_group_id();
                        getGroupInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "---错误---" + e.toString());
                }
            }

            @Override
            public void error(int i, String s) {
                // Failure is only logged. The progress dialog stays up and no group is loaded.
                Log.d(TAG, i + "---错误---" + s.toString());
            }
        });
    }

    /**
     * Opens a new group for course_id and renders the server's reply. The two request branches
     * differ only in the headimgurl argument (the stored avatar or a single space), the
     * member-slot placeholder, and the success toast. Unlike getGroupInfo, the reply handling does
     * not check for expiry or membership, and the price is chosen by group type first and
     * ownership second.
     */
    private void generateGroup() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        treeMap.put("nickname", spUtils.getNickName());
        // An avatar longer than 5 characters is treated as a real image URL. Anything shorter,
        // such as a 4-character value, is replaced by a single space in both the signature and the
        // request.
        if (spUtils.getUserAvatar().length() > 5) {
            treeMap.put("headimgurl", spUtils.getUserAvatar());
        } else {
            treeMap.put("headimgurl", " ");
        }
        // TreeMap keeps its keys in natural sorted order whatever the insertion order, so getSign
        // sees the map sorted while params lists the names in request order.
        String[] params = {"user_id", "token", "course_id", "nickname", "headimgurl"};
        String s = PhoneInfo.getSign(params, treeMap);
        // The same length test is repeated here so that the request carries exactly the headimgurl
        // value that went into the signature.
        if (spUtils.getUserAvatar().length() > 5) {
            Obtain.generateGroup(spUtils.getUserID(), spUtils.getUserToken(), course_id, spUtils.getNickName(),
                    spUtils.getUserAvatar(), s, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            Log.e(TAG, "---开团---" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                // Only status "0" renders anything. Other statuses and parse
                                // failures leave the progress dialog showing and the screen empty.
                                if (status.equals("0")) {
                                    Toast.makeText(GroupBuyActivity.this, "开团成功", Toast.LENGTH_SHORT).show();
                                    groupBuyBeans = JSON.parseObject(s, GroupBuyBeans.class);
                                    group_buy_title.setText(groupBuyBeans.getData().getConfig().getCourse_name());
                                    // Stores the new group's id for the share links. group_id is
                                    // not changed, so a later getGroupInfo still targets the
                                    // intent's group.
                                    grop_id = groupBuyBeans.getData().getGroup().getId();
                                    String creat_time = groupBuyBeans.getData().getGroup().getCreate_time();
                                    // The end time is computed as creation stamp plus
                                    // effect_seconds and then passed through getSealingTime2 and
                                    // getTimestamps before the current time is subtracted. For
                                    // example, a creation stamp of 1000 plus 600 gives end_time
                                    // 1600; if the round trip keeps 1600 and getTime returns 1200,
                                    // the countdown receives 400.
                                    String create_timestamp = TimerUtils.getTimestamps(creat_time);
                                    String effect_seconds = groupBuyBeans.getData().getConfig().getEffect_seconds();
                                    long end_time = Long.parseLong(create_timestamp) + Long.parseLong(effect_seconds);
                                    String end_time2 = TimerUtils.getSealingTime2(String.valueOf(end_time));
                                    String time_Stamps = TimerUtils.getTimestamps(end_time2);
                                    String cuurent_time = TimerUtils.getTime();
                                    // The difference is narrowed from long to int. Here it goes to
                                    // the timer as computed, whereas getGroupInfo passes 0 for a
                                    // non-positive value.
                                    int times = (int) (Long.parseLong(time_Stamps) - Long.parseLong(cuurent_time));
                                    group_buy_time.addTime(times);
                                    group_buy_time.start();
                                    // The original price is shown without a currency sign; the
                                    // current price below gets a "￥" prefix. PhoneInfo.getMoney
                                    // formats both.
                                    group_buy_origin.setText(PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getOrigin_price()));
                                    //判断是几人团
                                    int count = Integer.parseInt(groupBuyBeans.getData().getConfig().getReach_count());   //成团人数
                                    int join = Integer.parseInt(groupBuyBeans.getData().getGroup().getJoin_count());      //参加团人数
                                    // Shows how many more people are needed: with reach_count "3"
                                    // and join_count "1" it shows "2". A non-numeric count throws
                                    // NumberFormatException, which the JSONException catch does
                                    // not handle.
                                    group_buy_num.setText(count - join + "");
                                    //判断是团长还是团员，团长显示团长价格，团员显示团员价格
                                    if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                        //如果是单独购买
                                        group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getAppoint_price()));
                                    }
                                    //开团的人显示团长价格。
                                    else if (groupBuyBeans.getData().getGroup().getUser_id().equals(spUtils.getUserID())) {
                                        // Group type "2" shows appoint_price to everyone.
                                        // Otherwise the group's owner sees sponsor_price and
                                        // anyone else sees follower_price.
                                        group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()));
                                    } else {
                                        group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getFollower_price()));
                                    }
                                    // For a full group the countdown is hidden. Type "2" disables
                                    // the button with a success label, while other types show a
                                    // success label with the sponsor price and let groupSuccess
                                    // install the pay handler.
                                    if (join == count) {
                                        if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                            group_buy_time.setVisibility(View.GONE);
                                            group_buy_diatey.setText("拼团成功");
                                            group_buy_diatey.setEnabled(false);
                                        } else {
                                            group_buy_time.setVisibility(View.GONE);
                                            group_buy_diatey.setText("拼团成功，立即以" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()) + "元获取");
                                            groupSuccess();
                                        }
                                    } else {
                                        // While the group is not full, the button opens the share
                                        // popup.
                                        group_buy_diatey.setText("邀请好友来听课参团");
                                        group_buy_diatey.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                share();
                                            }
                                        });
                                    }
                                    // Together with the next label this reads as "joined count /
                                    // required count".
                                    group_buy_join_count.setText(groupBuyBeans.getData().getGroup().getJoin_count() + "人参团/");
                                    group_buy_reach_count.setText(groupBuyBeans.getData().getConfig().getReach_count() + "人成团");
                                    //进行图片加载
                                    Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getHeadimgurl())
                                            .placeholder(R.mipmap.mrtx_photo2)
                                            .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                            .into(group_buy_img);
                                    // Owner name and creation time come from the group object, not
                                    // from the current user's stored profile.
                                    group_buy_name.setText(groupBuyBeans.getData().getGroup().getNickname());
                                    group_buy_startime.setText(groupBuyBeans.getData().getGroup().getCreate_time() + "  发起");
                                    // The course detail HTML is embedded unchanged inside a
                                    // wrapper whose script runs on window load. The script sets
                                    // every img to 100% width and auto height so wide images fit
                                    // the single column.
                                    String content = groupBuyBeans.getData().getConfig().getDetail();
                                    String newContent = "<html><body><style type=text/css>{margin:18;}</style></head><body>" +
                                            "<script type='text/javascript'>" +
                                            "window.onload = function(){" +
                                            "var $img = document.getElementsByTagName('img');" +
                                            "for(var p in  $img){" +
                                            "$img[p].style.width = '100%';" +
                                            "$img[p].style.height ='auto'" +
                                            "}" +
                                            "}" +
                                            "</script>"
                                            + content + "</body></html>";
                                    // A null base URL means relative links inside the detail have
                                    // no site to resolve against. The HTML is loaded straight from
                                    // the string.
                                    group_buy_webview.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);

                                    // Slots are hidden by reach_count: "2" hides slots three to
                                    // five and "3" hides four and five. "4" hides slot four, and
                                    // any other value, including "5", hides none.
                                    if (groupBuyBeans.getData().getConfig().getReach_count().equals("2")) {
                                        group_buy_img_three.setVisibility(View.GONE);
                                        group_buy_img_four.setVisibility(View.GONE);
                                        group_buy_img_five.setVisibility(View.GONE);
                                    } else if (groupBuyBeans.getData().getConfig().getReach_count().equals("3")) {
                                        group_buy_img_four.setVisibility(View.GONE);
                                        group_buy_img_five.setVisibility(View.GONE);
                                    } else if (groupBuyBeans.getData().getConfig().getReach_count().equals("4")) {
                                        group_buy_img_four.setVisibility(View.GONE);
                                    }

                                    // Loads one avatar per member in list order for sizes 1 to 5.
                                    // Any other size loads no member avatars, and the visible
                                    // slots keep their layout images.
                                    int peoples = groupBuyBeans.getData().getGroup().getPeoples().size();
                                    if (peoples == 2) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                    } else if (peoples == 3) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_three);
                                    } else if (peoples == 4) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_three);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(3).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_four);
                                    } else if (peoples == 5) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_three);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(3).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_four);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(4).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_five);
                                    } else if (peoples == 1) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mg_mine_picture)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                    }
                                    // The dialog is closed only after the full render. An
                                    // exception earlier in this block leaves it showing.
                                    dialogUtils.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Request failures are ignored, so the screen stays behind the progress
                        // dialog.
                        @Override
                        public void error(int i, String s) {

                        }
                    });
        } else {
            // Branch for users without a usable avatar: it sends a single space as headimgurl and
            // uses mrtx_photo2 as the member placeholder. It renders the same way as the branch
            // above but shows no success toast.
            Obtain.generateGroup(spUtils.getUserID(), spUtils.getUserToken(), course_id, spUtils.getNickName(),
                    " ", s, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            Log.e(TAG, "---开团---" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    groupBuyBeans = JSON.parseObject(s, GroupBuyBeans.class);
                                    group_buy_title.setText(groupBuyBeans.getData().getConfig().getCourse_name());
                                    grop_id = groupBuyBeans.getData().getGroup().getId();
                                    String creat_time = groupBuyBeans.getData().getGroup().getCreate_time();
                                    String create_timestamp = TimerUtils.getTimestamps(creat_time);
                                    String effect_seconds = groupBuyBeans.getData().getConfig().getEffect_seconds();
                                    long end_time = Long.parseLong(create_timestamp) + Long.parseLong(effect_seconds);
                                    String end_time2 = TimerUtils.getSealingTime2(String.valueOf(end_time));
                                    String time_Stamps = TimerUtils.getTimestamps(end_time2);
                                    String cuurent_time = TimerUtils.getTime();
                                    int times = (int) (Long.parseLong(time_Stamps) - Long.parseLong(cuurent_time));
                                    group_buy_time.addTime(times);
                                    group_buy_time.start();
                                    grop_id = groupBuyBeans.getData().getGroup().getId();
                                    group_buy_origin.setText(PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getOrigin_price()));
                                    //判断是几人团
                                    int count = Integer.parseInt(groupBuyBeans.getData().getConfig().getReach_count());   //成团人数
                                    int join = Integer.parseInt(groupBuyBeans.getData().getGroup().getJoin_count());      //参加团人数
                                    group_buy_num.setText(count - join + "");
                                    //判断是团长还是团员，团长显示团长价格，团员显示团员价格
                                    if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                        //如果是单独购买
                                        group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getAppoint_price()));
                                    }
                                    //开团的人显示团长价格。
                                    else if (groupBuyBeans.getData().getGroup().getUser_id().equals(spUtils.getUserID())) {
                                        group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()));
                                    } else {
                                        group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getFollower_price()));
                                    }
                                    // Same full-group handling as the avatar branch: hide the
                                    // countdown, then either disable the button (type "2") or hand
                                    // it to groupSuccess.
                                    if (join == count) {
                                        if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                            group_buy_time.setVisibility(View.GONE);
                                            group_buy_diatey.setText("拼团成功");
                                            group_buy_diatey.setEnabled(false);
                                        } else {
                                            group_buy_time.setVisibility(View.GONE);
                                            group_buy_diatey.setText("拼团成功，立即以" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()) + "元获取");
                                            groupSuccess();
                                        }
                                    } else {
                                        group_buy_diatey.setText("邀请好友来听课参团");
                                        group_buy_diatey.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                share();
                                            }
                                        });
                                    }
                                    group_buy_join_count.setText(groupBuyBeans.getData().getGroup().getJoin_count() + "人参团/");
                                    group_buy_reach_count.setText(groupBuyBeans.getData().getConfig().getReach_count() + "人成团");
                                    //进行图片加载
                                    Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getHeadimgurl())
                                            .placeholder(R.mipmap.mrtx_photo2)
                                            .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                            .into(group_buy_img);
                                    group_buy_name.setText(groupBuyBeans.getData().getGroup().getNickname());
                                    group_buy_startime.setText(groupBuyBeans.getData().getGroup().getCreate_time() + "  发起");
                                    String content = groupBuyBeans.getData().getConfig().getDetail();
                                    String newContent = "<html><body><style type=text/css>{margin:18;}</style></head><body>" +
                                            "<script type='text/javascript'>" +
                                            "window.onload = function(){" +
                                            "var $img = document.getElementsByTagName('img');" +
                                            "for(var p in  $img){" +
                                            "$img[p].style.width = '100%';" +
                                            "$img[p].style.height ='auto'" +
                                            "}" +
                                            "}" +
                                            "</script>"
                                            + content + "</body></html>";
                                    group_buy_webview.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);

                                    if (groupBuyBeans.getData().getConfig().getReach_count().equals("2")) {
                                        group_buy_img_three.setVisibility(View.GONE);
                                        group_buy_img_four.setVisibility(View.GONE);
                                        group_buy_img_five.setVisibility(View.GONE);
                                    } else if (groupBuyBeans.getData().getConfig().getReach_count().equals("3")) {
                                        group_buy_img_four.setVisibility(View.GONE);
                                        group_buy_img_five.setVisibility(View.GONE);
                                    } else if (groupBuyBeans.getData().getConfig().getReach_count().equals("4")) {
                                        group_buy_img_four.setVisibility(View.GONE);
                                    }

                                    // Member avatars are loaded exactly as in the branch above,
                                    // differing only in placeholder image.
                                    int peoples = groupBuyBeans.getData().getGroup().getPeoples().size();
                                    if (peoples == 2) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                    } else if (peoples == 3) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_three);
                                    } else if (peoples == 4) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_three);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(3).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_four);
                                    } else if (peoples == 5) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_two);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_three);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(3).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_four);
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(4).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_five);
                                    } else if (peoples == 1) {
                                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl())
                                                .placeholder(R.mipmap.mrtx_photo2)
                                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                                .into(group_buy_img_one);
                                    }
                                    dialogUtils.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int i, String s) {

                        }
                    });
        }
    }

    /**
     * Fetches the course details. Only course_id is signed, although the request also carries the
     * user id. On success it stores courseDetailBeans, which every payment intent reads, and loads
     * list_pic into the header image.
     */
    private void imgInfo() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", course_id);
        String[] params = {"course_id"};
        String s = PhoneInfo.getSign(params, treeMap);
        Obtain.getCourse(course_id, spUtils.getUserID(), s, new NewUrlCallback() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // courseDetailBeans is assigned only on status "0". Other statuses leave
                        // it unchanged and keep the dialog showing.
                        courseDetailBeans = JSON.parseObject(s, CourseBeans.class);
                        Glide.with(GroupBuyActivity.this).load(courseDetailBeans.getData().getList_pic())
                                .into(group_bug_img);
                        // Shares the progress dialog with the group requests, so whichever of them
                        // succeeds first hides it.
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    /**
     * Loads group_id for course_id and renders it, or shows a toast and finishes the activity when
     * the status is not "0". The button is set first by ownership (owner, member, or outsider),
     * then overridden if the countdown has run out, and only then are the labels, detail and
     * avatars filled in. It also runs again after a successful changeGroup.
     */
    public void getGroupInfo() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("course_id", course_id);
        treeMap.put("group_id", group_id);
        String[] params = {"course_id", "group_id"};
        String sign = PhoneInfo.getSign(params, treeMap);
        // The user id travels with the request but is not part of the signature, which covers only
        // course_id and group_id.
        Obtain.getGroupInfo(course_id, group_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "-----" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // data and config are read before the status check. The raw config object is
                    // kept so that has("group_type") can tell a missing key apart, both here and
                    // in the expiry click handler later.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject config = data.getJSONObject("config");
                    if (status.equals("0")) {
                        groupBuyBeans = JSON.parseObject(s, GroupBuyBeans.class);
                        group_buy_title.setText(groupBuyBeans.getData().getConfig().getCourse_name());
                        // Refreshes grop_id for the share links from this group's id.
                        grop_id = groupBuyBeans.getData().getGroup().getId();
                        String creat_time = groupBuyBeans.getData().getGroup().getCreate_time();
                        String create_timestamp = TimerUtils.getTimestamps(creat_time);
                        String effect_seconds = groupBuyBeans.getData().getConfig().getEffect_seconds();
                        long end_time = Long.parseLong(create_timestamp) + Long.parseLong(effect_seconds);
                        String end_time2 = TimerUtils.getSealingTime2(String.valueOf(end_time));
                        String time_Stamps = TimerUtils.getTimestamps(end_time2);
                        String cuurent_time = TimerUtils.getTime();
                        // Same derivation as in generateGroup. For example, an end of 1600 and a
                        // current time of 1700 give -100, which marks the group as expired below.
                        int times = (int) (Long.parseLong(time_Stamps) - Long.parseLong(cuurent_time));

                        // A non-positive result starts the timer at 0 instead of passing a
                        // negative value.
                        if (times > 0) {
                            group_buy_time.addTime(times);
                            group_buy_time.start();
                        } else {
                            group_buy_time.addTime(0);
                            group_buy_time.start();
                        }
                        group_buy_origin.setText(PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getOrigin_price()));
                        //判断是几人团
                        int count = Integer.parseInt(groupBuyBeans.getData().getConfig().getReach_count());   //成团人数
                        int join = Integer.parseInt(groupBuyBeans.getData().getGroup().getJoin_count());      //参加团人数
                        // Remaining places needed, reach_count minus join_count: reach "5" and
                        // join "2" give "3".
                        group_buy_num.setText(count - join + "");
                        //判断是团长还是团员，团长显示团长价格，团员显示团员价格
                        if (groupBuyBeans.getData().getGroup().getUser_id().equals(spUtils.getUserID())) {
                            //如果是已开的团
                            //判断是不是单独购买
                            if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                // For the owner, type "2" shows appoint_price and any other type
                                // shows sponsor_price. The ownership test comes first here, which
                                // is the reverse of generateGroup's order.
                                group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getAppoint_price()));
                            } else {
                                group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()));
                            }
                            // The owner's button: when the group is full it is a success state
                            // (disabled for type "2", groupSuccess otherwise); when it is not full
                            // it shares.
                            if (join == count) {
                                if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                    group_buy_time.setVisibility(View.GONE);
                                    group_buy_diatey.setText("拼团成功");
                                    group_buy_diatey.setEnabled(false);
                                } else {
                                    group_buy_time.setVisibility(View.GONE);
                                    group_buy_diatey.setText("拼团成功，立即以" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()) + "元获取");
                                    groupSuccess();
                                }
                            } else {
                                group_buy_diatey.setText("邀请好友来听课参团");
                                group_buy_diatey.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        share();
                                    }
                                });
                            }
                        } else {
                            //显示的是其他人开的团
                            if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                // For someone else's group, type "2" shows appoint_price and other
                                // types show follower_price.
                                group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getAppoint_price()));
                            } else {
                                group_buy_price.setText("￥" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getFollower_price()));
                            }
                            // Scans the member list for the current user's id and sets isjoin on a
                            // match. Nothing in this class sets it back to false, so after a
                            // reload it keeps its earlier true value.
                            int peoples_one = groupBuyBeans.getData().getGroup().getPeoples().size();
                            for (int i = 0; i < peoples_one; i++) {
                                String people_id = groupBuyBeans.getData().getGroup().getPeoples().get(i).getUser_id();
                                if (people_id.equals(spUtils.getUserID())) {
                                    isjoin = true;
                                }
                            }
                            // A member of someone else's group gets either a disabled success
                            // button when the group is full, or the share popup when it is not.
                            if (isjoin) {
                                //已经参团的情况下，如果人数满了显示拼团成功，不满显示邀请好友。
                                if (join == count) {
                                    group_buy_time.setVisibility(View.GONE);
                                    group_buy_diatey.setText("拼团成功");
                                    group_buy_diatey.setFocusable(false);
                                    group_buy_diatey.setEnabled(false);
                                } else {
                                    group_buy_diatey.setText("邀请好友来听课参团");
                                    //进行对应的分享
                                    group_buy_diatey.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            share();
                                        }
                                    });
                                }
                            } else {
                                // An outsider sees the join label. If the raw config has no
                                // group_type key, or the type is "1", diatey is used, which joins
                                // through getMyGroup. Any other present type uses changeGroup,
                                // which asks the server to switch groups.
                                group_buy_diatey.setText("立即参团");
                                String count_one = groupBuyBeans.getData().getConfig().getReach_count();
                                String join_one = groupBuyBeans.getData().getGroup().getJoin_count();
                                String group_type = "";
                                if (config.has("group_type")) {
                                    group_type = groupBuyBeans.getData().getConfig().getGroup_type();
                                    Log.e(TAG, "--团购模式--" + group_type);
                                    if (group_type.equals("1")) {
                                        diatey(count_one, join_one);
                                    } else {
                                        changeGroup();
                                    }
                                } else {
                                    diatey(count_one, join_one);
                                }
                            }
                        }
                        // Runs after the ownership branches, so for an expired group it replaces
                        // the button text and listener set above. A times value of exactly 0 does
                        // not enter this block.
                        if (times < 0) {
                            //有已经参团的，显示拼团成功
                            if (join == count) {
                                if (groupBuyBeans.getData().getConfig().getGroup_type().equals("2")) {
                                    group_buy_time.setVisibility(View.GONE);
                                    group_buy_diatey.setText("拼团成功");
                                    group_buy_diatey.setEnabled(false);
                                } else {
                                    group_buy_time.setVisibility(View.GONE);
                                    group_buy_diatey.setText("拼团成功，立即以" + PhoneInfo.getMoney(groupBuyBeans.getData().getConfig().getSponsor_price()) + "元获取");
                                    groupSuccess();
                                }
                            } else {
                                // An expired group that is not full offers to start again. Type
                                // "1", or a config without group_type, calls generateGroup on this
                                // same screen, which overwrites groupBuyBeans and grop_id. Any
                                // other type calls groupbuy and leaves for MyGroupPayBActivity.
                                group_buy_diatey.setText("团已过期，请重新开团");
                                group_buy_diatey.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The captured raw config object is read only when the
                                        // button is clicked, using the group reply that installed
                                        // this listener.
                                        Log.e(TAG, groupBuyBeans.getData().getConfig().getSponsor_price() +
                                                "---type----" + groupBuyBeans.getData().getConfig().getFollower_price());
                                        if (config.has("group_type")) {
                                            if (groupBuyBeans.getData().getConfig().getGroup_type().equals("1")) {
                                                generateGroup();
                                            } else {
                                                groupbuy();
                                            }
                                        } else {
                                            generateGroup();
                                        }
                                    }
                                });
                            }
                        }

                        // Labels read as "joined / required", built from the raw count strings.
                        group_buy_join_count.setText(groupBuyBeans.getData().getGroup().getJoin_count() + "人参团/");
                        group_buy_reach_count.setText(groupBuyBeans.getData().getConfig().getReach_count() + "人成团");
                        //进行图片加载
                        Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getHeadimgurl())
                                .placeholder(R.mipmap.mrtx_photo2)
                                .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                .into(group_buy_img);
                        group_buy_name.setText(groupBuyBeans.getData().getGroup().getNickname());
                        group_buy_startime.setText(groupBuyBeans.getData().getGroup().getCreate_time() + "  发起");
                        String content = groupBuyBeans.getData().getConfig().getDetail();
                        // Same image-fitting HTML wrapper as in generateGroup, applied to this
                        // group's course detail.
                        String newContent = "<html><body><style type=text/css>{margin:18;}</style></head><body>" +
                                "<script type='text/javascript'>" +
                                "window.onload = function(){" +
                                "var $img = document.getElementsByTagName('img');" +
                                "for(var p in  $img){" +
                                "$img[p].style.width = '100%';" +
                                "$img[p].style.height ='auto'" +
                                "}" +
                                "}" +
                                "</script>"
                                + content + "</body></html>";
                        group_buy_webview.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);

                        // Same slot-hiding rule: "2" hides three to five, "3" hides four and five,
                        // "4" hides four.
                        if (groupBuyBeans.getData().getConfig().getReach_count().equals("2")) {
                            group_buy_img_three.setVisibility(View.GONE);
                            group_buy_img_four.setVisibility(View.GONE);
                            group_buy_img_five.setVisibility(View.GONE);
                        } else if (groupBuyBeans.getData().getConfig().getReach_count().equals("3")) {
                            group_buy_img_four.setVisibility(View.GONE);
                            group_buy_img_five.setVisibility(View.GONE);
                        } else if (groupBuyBeans.getData().getConfig().getReach_count().equals("4")) {
                            group_buy_img_four.setVisibility(View.GONE);
                        }

                        // Fills member slots in list order for sizes 1 to 5. Any other size loads
                        // no member avatars.
                        int peoples = groupBuyBeans.getData().getGroup().getPeoples().size();
                        if (peoples == 2) {
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_one);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_two);
                        } else if (peoples == 3) {
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_one);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_two);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_three);
                        } else if (peoples == 4) {
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_one);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_two);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_three);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(3).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_four);
                        } else if (peoples == 5) {
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_one);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(1).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_two);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(2).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_three);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(3).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_four);
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(4).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_five);
                        } else if (peoples == 1) {
                            Glide.with(GroupBuyActivity.this).load(groupBuyBeans.getData().getGroup().getPeoples().get(0).getHeadimgurl()).placeholder(R.mipmap.mrtx_photo2)
                                    .transform(new GlideCircleTransform(GroupBuyActivity.this))
                                    .into(group_buy_img_one);
                        }
                        // Closes the progress dialog only after a fully successful render.
                        dialogUtils.dismiss();
                    } else {
                        // Any non-zero status ends the screen. This is the only request here whose
                        // failure closes the activity.
                        ToastUtils.showfToast(GroupBuyActivity.this, "获取团购信息失败");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    /**
     * Opens MyGroupPayBActivity at appoint_price with course fields from courseDetailBeans, then
     * finishes this screen. No group id is passed.
     */
    private void groupbuy() {
        Intent intent = new Intent(GroupBuyActivity.this, MyGroupPayBActivity.class);
        intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
        intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
        intent.putExtra("price", groupBuyBeans.getData().getConfig().getAppoint_price());
        intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
        intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
        intent.putExtra("course_id", courseDetailBeans.getData().getId());
        startActivity(intent);
        finish();
    }

    /**
     * Builds a bottom popup with five share targets. What each target does depends on
     * APP.group_share: "2" shares the jump link and "3" shares the detail link, both carrying
     * course_id and grop_id. "1" is handled only by the weixinghaoyou target through
     * WXShare.shareGroup. Every target dismisses the popup after its click.
     */
    private void share() {
        View popupView = LayoutInflater.from(GroupBuyActivity.this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = popupView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = popupView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = popupView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = popupView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = popupView.findViewById(R.id.qqkongjian);
        LinearLayout sina = popupView.findViewById(R.id.sina);

         // The popup is as wide as the window and as tall as its content.
         popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // These input-method settings let the popup resize alongside a soft keyboard if one opens
        // over it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Outside-touchable plus focusable, with a non-null background drawable set next, lets a
        // touch outside the popup or the back key dismiss it; older platform versions need the
        // background for this.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
        // showAtLocation needs a view for its window token. group_buy_diatey is passed here, and the
        // popup is anchored to the bottom edge.
        popupWindow.showAtLocation(group_buy_diatey, Gravity.BOTTOM, 0, 0);
        // Maps group_type to a share code: "1" becomes "A" and any other value becomes "B".
        String group_type = groupBuyBeans.getData().getConfig().getGroup_type();
        if (group_type.equals("1")){
            group_type = "A";
        } else {
            group_type = "B";
        }
        // Captured once, so every target shares the course name from the group reply that was
        // loaded when the popup opened.
        String course_name = groupBuyBeans.getData().getConfig().getCourse_name();


        // popu_share is the popup's own outer area, so a tap there simply closes the popup.
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // A separate final copy is needed because group_type is reassigned above, and anonymous
        // listeners can only capture effectively final locals.
        String finalGroup_type = group_type;
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1".equals tolerates a null APP.group_share. The other targets call
                // APP.group_share.equals, so they need it to be non-null.
                if ("1".equals(APP.group_share)) {
                    // This path also reads pic_url from courseDetailBeans, so it needs the course
                    // reply to have arrived.
                    WXShare.shareGroup(groupBuyBeans.getData().getConfig().getCourse_name(),
                            courseDetailBeans.getData().getPic_url(), "https://www.course-share.example//share/course/?course_id="
                            + course_id, course_id, grop_id, finalGroup_type);
                } else if ("2".equals(APP.group_share)) {
                    // Differs from the pengyouquan handler in its description text and its final
                    // int argument, which is 0 here and 1 there.
                    WXShare.shareToWX(GroupBuyActivity.this, course_name, "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/jump2app?course_id="+course_id+"&group_id="+ grop_id,
                            "拼课更便宜", 0);
                } else if ("3".equals(APP.group_share)) {
                    WXShare.shareToWX(GroupBuyActivity.this, course_name, "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/detail?course_id="+course_id+"&group_id="+ grop_id,
                            "拼课更便宜", 0);
                }
                // The popup is dismissed even when no group_share value matched and nothing was
                // shared.
                popupWindow.dismiss();
            }
        });

        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "2" and "3" share from here. With "1" or any other value the click just
                // closes the popup.
                if (APP.group_share.equals("2")) {
                    AQQShare.shareToQQ(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/jump2app?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程");
                } else if (APP.group_share.equals("3")) {
                    AQQShare.shareToQQ(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/detail?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程");
                }
                popupWindow.dismiss();
            }
        });
        // Same link choice as qqhaoyou, sent through AQQShare.shareToQQZone.
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.group_share.equals("2")) {
                    AQQShare.shareToQQZone(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/jump2app?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程");
                } else if (APP.group_share.equals("3")) {
                    AQQShare.shareToQQZone(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/detail?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程");
                }
                popupWindow.dismiss();
            }
        });
        // Same links as the other targets, sent through WXShare.shareToWX with final argument 1.
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.group_share.equals("2")) {
                    WXShare.shareToWX(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/jump2app?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程", 1);
                } else if (APP.group_share.equals("3")) {
                    WXShare.shareToWX(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/detail?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程", 1);
                }
                popupWindow.dismiss();
            }
        });
        // Same link choice as the other targets, sent through JetSinaShare.shareToSina.
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.group_share.equals("2")) {
                    JetSinaShare.shareToSina(GroupBuyActivity.this, course_name,
                            "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/jump2app?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程");
                } else if (APP.group_share.equals("3")) {
                    JetSinaShare.shareToSina(GroupBuyActivity.this, course_name, "https://static.app-assets.example/static/app/android_icon.png",
                            "http://m.edu-group.example/course/group/detail?course_id="+course_id+"&group_id="+ grop_id,
                            "快来拼团获得此课程");
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens GroupPayActivity and finishes this screen. The price is sponsor_price for the group's
     * owner and follower_price for anyone else, and group_id carries sponsor_group_id rather than
     * grop_id. changeGroup calls this for statuses "80", "81" and "84".
     */
    private void pay() {
        Intent intent = new Intent(GroupBuyActivity.this, GroupPayActivity.class);
        intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
        intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
        if (spUtils.getUserID().equals(groupBuyBeans.getData().getGroup().getUser_id())) {
            intent.putExtra("price", groupBuyBeans.getData().getConfig().getSponsor_price());
        } else {
            intent.putExtra("price", groupBuyBeans.getData().getConfig().getFollower_price());
        }
        intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
        intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
        intent.putExtra("course_id", courseDetailBeans.getData().getId());
        intent.putExtra("group_id", groupBuyBeans.getData().getGroup().getSponsor_group_id());
        startActivity(intent);
        finish();
    }

    /**
     * Captures reach and join as strings when installed and compares them on click. With "5" and
     * "5" it shows the group-full toast; otherwise it calls getMyGroup. The values are not
     * refreshed unless diatey is called again.
     */
    private void diatey(String reach, String join) {
        group_buy_diatey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reach.equals(join)) {
                    Toast.makeText(GroupBuyActivity.this, "此团已满", Toast.LENGTH_SHORT).show();
                } else {
                    getMyGroup();
                }
            }
        });
    }

    /**
     * Makes the button fetch the user's group and then open GroupPayActivity. Whether mygroup is
     * an object or not, the same intent is built, with price chosen by ownership and group_id set
     * to sponsor_group_id. Only the log line differs.
     */
    private void groupSuccess() {
        group_buy_diatey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", course_id);
                String[] params = {"user_id", "token", "course_id"};
                String s = PhoneInfo.getSign(params, treeMap);
                // Signs and sends the intent's course_id, unlike getMyGroup2, which uses
                // APP.Courseid.
                Obtain.getMyGroup(spUtils.getUserID(), spUtils.getUserToken(), course_id, s, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "---我的团购---" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject obj = data.getJSONObject("config");
                            // Statuses other than "0", and replies without data or config, do
                            // nothing on click.
                            if (status.equals("0")) {
                                // data.get throws JSONException when mygroup is absent. Only a
                                // JSONObject value counts as the user already having a group.
                                Object object = data.get("mygroup");
                                if (object instanceof JSONObject) {
                                    JSONObject jsonObject1 = (JSONObject) object;
                                    Log.e(TAG, "---有数据---");
                                    Intent intent = new Intent(GroupBuyActivity.this, GroupPayActivity.class);
                                    intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                                    intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                                    if (spUtils.getUserID().equals(groupBuyBeans.getData().getGroup().getUser_id())) {
                                        intent.putExtra("price", groupBuyBeans.getData().getConfig().getSponsor_price());
                                    } else {
                                        intent.putExtra("price", groupBuyBeans.getData().getConfig().getFollower_price());
                                    }
                                    intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                                    intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                                    intent.putExtra("course_id", courseDetailBeans.getData().getId());
                                    intent.putExtra("group_id", groupBuyBeans.getData().getGroup().getSponsor_group_id());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(GroupBuyActivity.this, GroupPayActivity.class);
                                    intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                                    intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                                    if (spUtils.getUserID().equals(groupBuyBeans.getData().getGroup().getUser_id())) {
                                        intent.putExtra("price", groupBuyBeans.getData().getConfig().getSponsor_price());
                                    } else {
                                        intent.putExtra("price", groupBuyBeans.getData().getConfig().getFollower_price());
                                    }
                                    intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                                    intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                                    intent.putExtra("course_id", courseDetailBeans.getData().getId());
                                    intent.putExtra("group_id", groupBuyBeans.getData().getGroup().getSponsor_group_id());
                                    startActivity(intent);
                                    finish();
                                    Log.e(TAG, "---无数据---");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                });
            }
        });
    }

    /**
     * Makes the button ask the server to move the user into group_id. The reply status then either
     * continues to payment, reports the server's message, or reloads the screen.
     */
    private void changeGroup() {
        group_buy_diatey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", course_id);
                // group_id is the intent's value, or the sponsor group id set by getMyGroup2, not
                // grop_id from the loaded reply.
                treeMap.put("group_id", group_id);
                String[] params = {"user_id", "token", "course_id", "group_id"};
                String s = PhoneInfo.getSign(params, treeMap);
                Obtain.changeGroup(spUtils.getUserID(), spUtils.getUserToken(), course_id, group_id, s, new NewUrlCallback() {
                    @Override
                    public void success(String s) {
                        Log.e(TAG, "---更改---" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            // message is read for every status, so a reply without it throws
                            // JSONException and nothing happens, even for status "0".
                            String message = jsonObject.getString("message");
                            // "80", "81" and "84" go to pay(). "82", "83" and "201" show the
                            // server's message. Any status not listed is ignored.
                            if (status.equals("80")) {
                                pay();
                            } else if (status.equals("81")) {
                                pay();
                            } else if (status.equals("82")) {
                                ToastUtils.showfToast(GroupBuyActivity.this, message);
                            } else if (status.equals("83")) {
                                ToastUtils.showfToast(GroupBuyActivity.this, message);
                            } else if (status.equals("84")) {
                                pay();
                            } else if (status.equals("0")) {
                                // Reloads both the course details and the group so the screen
                                // shows the new membership. isjoin keeps any true value from
                                // before.
                                imgInfo();
                                getGroupInfo();
                                ToastUtils.showfToast(GroupBuyActivity.this, "参团成功，已退出之前团");
                            } else if (status.equals("201")) {
                                ToastUtils.showfToast(GroupBuyActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                });
            }
        });
    }

    /**
     * Only the back button uses the activity as its listener; group_buy_diatey gets its listeners
     * from the reply handlers.
     */
    @Override
    public void initListener() {
        comment_back.setOnClickListener(this);
    }

    /**
     * The back control closes the screen without any confirmation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_back) {
            finish();
        }
    }

    /**
     * Left empty because all loading starts from initData.
     */
    @Override
    public void loadData() {

    }

    /**
     * Layout whose view ids initView binds.
     */
    @Override
    public int getViewId() {
        return R.layout.activity_group_buy;
    }

    /**
     * Decides how a join from someone else's group continues. diatey installs it only when isjoin
     * was false at render time. When mygroup is a JSONObject, a member goes straight to payment
     * and anyone else sees a confirmation dialog; when mygroup is not an object, the user goes to
     * payment directly. Every path to GroupPayActivity finishes this screen.
     */
    private void getMyGroup() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", course_id);
        String[] params = {"user_id", "token", "course_id"};
        String s = PhoneInfo.getSign(params, treeMap);
        Obtain.getMyGroup(spUtils.getUserID(), spUtils.getUserToken(), course_id, s, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---我的团购---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject obj = data.getJSONObject("config");
                    // Statuses other than "0", and replies without data or config, leave the
                    // screen unchanged after the click.
                    if (status.equals("0")) {
                        Object object = data.get("mygroup");
                        if (object instanceof JSONObject) {
                            JSONObject jsonObject1 = (JSONObject) object;
                            Log.e(TAG, "---有数据---");
                            // With isjoin true the dialog is skipped and payment opens at once.
                            if (isjoin) {
                                Intent intent = new Intent(GroupBuyActivity.this, GroupPayActivity.class);
                                intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                                intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                                if (spUtils.getUserID().equals(groupBuyBeans.getData().getGroup().getUser_id())) {
                                    intent.putExtra("price", groupBuyBeans.getData().getConfig().getSponsor_price());
                                } else {
                                    intent.putExtra("price", groupBuyBeans.getData().getConfig().getFollower_price());
                                }
                                intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                                intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                                intent.putExtra("course_id", courseDetailBeans.getData().getId());
                                intent.putExtra("group_id", groupBuyBeans.getData().getGroup().getSponsor_group_id());
                                startActivity(intent);
                                finish();
                            } else {
                                //显示弹框
                                View inflate = LayoutInflater.from(GroupBuyActivity.this).inflate(R.layout.group_dialog_item, null);
                                // tui_confirm continues to payment and tui_remove only closes the
                                // dialog.
                                TextView tui_confirm = (TextView) inflate.findViewById(R.id.tui_confirm);
                                TextView tui_remove = (TextView) inflate.findViewById(R.id.tui_remove);
                                // CarryOutDialog shows the inflated view, and its static onDismiss
                                // closes it again from either button.
                                CarryOutDialog.onShow(inflate, GroupBuyActivity.this);
                                tui_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GroupBuyActivity.this, GroupPayActivity.class);
                                        intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                                        intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                                        if (spUtils.getUserID().equals(groupBuyBeans.getData().getGroup().getUser_id())) {
                                            intent.putExtra("price", groupBuyBeans.getData().getConfig().getSponsor_price());
                                        } else {
                                            intent.putExtra("price", groupBuyBeans.getData().getConfig().getFollower_price());
                                        }
                                        intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                                        intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                                        intent.putExtra("course_id", courseDetailBeans.getData().getId());
                                        intent.putExtra("group_id", groupBuyBeans.getData().getGroup().getSponsor_group_id());
                                        startActivity(intent);
                                        finish();
                                        // The dialog is closed after the payment screen has been
                                        // started and this activity told to finish.
                                        CarryOutDialog.onDismiss();
                                    }
                                });
                                tui_remove.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CarryOutDialog.onDismiss();
                                    }
                                });
                            }
                        } else {
                            // Any mygroup value that is not an object leads straight to payment,
                            // without the confirmation dialog.
                            Intent intent = new Intent(GroupBuyActivity.this, GroupPayActivity.class);
                            intent.putExtra("delivery_type", courseDetailBeans.getData().getDelivery_type());
                            intent.putExtra("course_name", courseDetailBeans.getData().getCourse_name());
                            if (spUtils.getUserID().equals(groupBuyBeans.getData().getGroup().getUser_id())) {
                                intent.putExtra("price", groupBuyBeans.getData().getConfig().getSponsor_price());
                            } else {
                                intent.putExtra("price", groupBuyBeans.getData().getConfig().getFollower_price());
                            }
                            intent.putExtra("starttime", courseDetailBeans.getData().getBegin_time());
                            intent.putExtra("endtime", courseDetailBeans.getData().getEnd_time());
                            intent.putExtra("course_id", courseDetailBeans.getData().getId());
                            intent.putExtra("group_id", groupBuyBeans.getData().getGroup().getSponsor_group_id());
                            startActivity(intent);
                            finish();
                            Log.e(TAG, "---无数据---");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }
}

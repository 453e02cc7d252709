/*
 * Drives the personal-center screen. initData reads the login state and display flags from
 * SPUtils, fills the name and avatar header, and hides or shows the member and share-to-earn rows.
 * It also rebuilds the static list of downloaded ids and starts signed requests for the notice
 * badge, study totals and weekly plan. All clicks go through one onClick switch, where most rows
 * check justlook first and send a logged-out user to land() instead of the target screen. Scanner
 * results come back through onActivityResult with request code 1 and are routed by their
 * qr_method_paras value to group, detalis or scan, which either confirms a web log-in or opens a
 * live or replay room after two chained requests. EventBus is registered in initView and
 * unregistered in onDestroy, and its sticky subscribers repaint the header on login, logout,
 * avatar and notice events.
 */
package com.aldalio.athena_android.athmodules.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.AirActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyNotice;
import com.aldalio.athena_android.athmodules.home.activity.H5UrlActivity;
import com.aldalio.athena_android.athmodules.home.activity.ScanActivity;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athmodules.mine.activity.CouponActivity;
import com.aldalio.athena_android.athmodules.mine.activity.DataCenterActivity;
import com.aldalio.athena_android.athmodules.mine.activity.DatabaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.HistoryInfoActivity;
import com.aldalio.athena_android.athmodules.mine.activity.LogisticsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MakeMoneyActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyDespoitActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyExercisesActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WatchSActivity;
import com.aldalio.athena_android.athmodules.mine.beans.DataCenterBeans;
import com.aldalio.athena_android.athmodules.mine.beans.Dropout;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athmodules.mine.beans.TargetBeans;
import com.aldalio.athena_android.athmodules.test.SecordActivity;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.ParentActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.athtools.utils.VersionCode;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.UserInfoActivity;
import com.aldalio.athena_android.other.login.beans.MessageEvent;
import com.google.zxing.client.android.decode.CaptureActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//个人中心
public class Fragment_My extends BaseFragment implements View.OnClickListener {
    /**
     * Replaced by a new window with a freshly inflated share layout on every onClick, whatever
     * view was clicked. The dismiss calls in the share buttons close whatever window this field
     * holds at the moment they run.
     */
    public PopupWindow popupWindow;
    private String TAG = "Fragment_My";
    private ImageView my_set, my_scan, my_Avatar;
    private RelativeLayout my_rela, my_layout_relafive, my_layout_relasix, my_layout_relaone, my_balance,
            my_deposit, my_layout_relatwo, my_setting, my_wl, my_layout_watch, my_layout_money, my_layout_scan,
            my_offline_cache, set_share, fragment_my_notice,fragment_data_notice,set_test;
    private TextView my_course, my_username, my_coupon, my_offline_datacenter, my_offline_member, my_today_days, my_grand_days,
            my_continuous_days,my_phone;
    private LinearLayout my_linear_center;
    private Button test_btn;
    private SPUtils spUtils;
    /**
     * Cached copy of SPUtils.getJustlook(), read in initData and again in each onResume. Every
     * login-gated click compares it with 1 and calls land() on a match. The Login and Dropout
     * subscribers do not update it, so a change they report reaches the clicks only after the next
     * onResume.
     */
    private int justlook;
    /**
     * Static, so every instance of this fragment shares it. download() clears it and refills it
     * with one id per locally known download task, in task order.
     */
    public static ArrayList<String> idList = new ArrayList<>();
    /**
     * Starts true and is set to false by download() whenever a task name contains no '/'. Nothing
     * in this class sets it back to true. Its value is forwarded to DownLoadActivity as the
     * isDownTime extra.
     */
    private boolean isDownTime = true;
    /**
     * Starts true, and only the offline-cache click changes it, to false. Because it is never
     * reset, once it flips, that row opens DownLoadActivity directly for the rest of this
     * fragment's life.
     */
    private boolean oldVersion = true;//旧版本

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Every field assigned here is dereferenced later by initListener, initData and the
     * subscribers, so those need this method to have run first.
     */
    @Override
    public void initView(View view) {
        my_set = view.findViewById(R.id.my_set);
        my_scan = view.findViewById(R.id.my_scan);
        my_balance = view.findViewById(R.id.my_balance);
        my_deposit = view.findViewById(R.id.my_deposit);
        my_layout_scan = view.findViewById(R.id.my_layout_scan);
        fragment_my_notice = view.findViewById(R.id.fragment_my_notice);
        fragment_data_notice = view.findViewById(R.id.fragment_data_notice);
        my_layout_relasix = view.findViewById(R.id.my_layout_relasix);
        my_layout_relafive = view.findViewById(R.id.my_layout_relafive);
        my_rela = view.findViewById(R.id.my_rela);
        my_Avatar = view.findViewById(R.id.my_Avatar);
        my_username = view.findViewById(R.id.my_username);
        my_course = view.findViewById(R.id.my_course);
        my_offline_cache = view.findViewById(R.id.my_offline_cache);
        my_layout_relaone = view.findViewById(R.id.my_layout_relaone);
        my_layout_relatwo = view.findViewById(R.id.my_layout_relatwo);
        my_setting = view.findViewById(R.id.my_setting);
        my_coupon = view.findViewById(R.id.my_coupon);
        my_phone = view.findViewById(R.id.my_phone);
        my_layout_money = view.findViewById(R.id.my_layout_money);
        my_offline_datacenter = view.findViewById(R.id.my_offline_datacenter);
        my_layout_watch = view.findViewById(R.id.my_layout_watch);
        set_share = view.findViewById(R.id.set_share);
        my_offline_member = view.findViewById(R.id.my_offline_member);
        my_wl = view.findViewById(R.id.my_wl);

        my_today_days = view.findViewById(R.id.my_today_days);
        my_grand_days = view.findViewById(R.id.my_grand_days);
        my_continuous_days = view.findViewById(R.id.my_continuous_days);
        my_linear_center = view.findViewById(R.id.my_linear_center);
        set_test = view.findViewById(R.id.set_test);
        // Paired with the unregister call in onDestroy. Every subscriber below is sticky, so
        // EventBus delivers the latest sticky MessageEvent, Dropout, Login and MyNotice on the
        // main thread as soon as this registration happens, and later ones as they are posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        // spUtils stays null until initData creates it, so the guard skips the name refresh when a
        // show comes earlier.
        super.onShow();
        if (spUtils!=null){
            String nickName = spUtils.getNickName();
            my_username.setText(nickName);
        }

    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBar() {
        // getIdentifier yields 0 when the platform has no resource of that name, so -1 comes back
        // in that case. Otherwise the result is the bar height in pixels from
        // getDimensionPixelSize.
        int result = -1;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void initData() {
        // A new SPUtils is created on each initData call. onResume, the request helpers and the
        // subscribers all read through this field, so they depend on this line having run.
        spUtils = new SPUtils(getContext());
        justlook = spUtils.getJustlook();
        // onClick checks the same getShowCollege flag for my_coupon, so the label set here matches
        // the screen opened there: the class icon goes with CollegeActivity and the question icon
        // with DatabaseActivity. Passing the drawable as the second argument of
        // setCompoundDrawablesWithIntrinsicBounds puts it above the text.
        if (spUtils.getShowCollege()) {
            my_coupon.setText("示例学院");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_mine_class);
            my_coupon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            my_coupon.setText("答疑库");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_mine_quest);
            my_coupon.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        String userName = spUtils.getUserName();
        String nickName = spUtils.getNickName();
        //justlook=1 未登录
        if (justlook == 1) {
            my_username.setText("未登录");
        } else {
            // An empty nickname falls back to the account user name with the default avatar. Only
            // a non-empty nickname leads to a Glide avatar load.
            if ("".equals(nickName)) {
                my_username.setText(userName);
                my_Avatar.setImageResource(R.mipmap.mg_mine_picture);
                Log.e(TAG, "false---");
            } else {
                Log.e(TAG, spUtils.getUserAvatar());
                my_username.setText(spUtils.getNickName());
                // The Glide signature is an ObjectKey of the current time, so each call gets a new
                // cache key and the avatar is fetched again rather than served from cache.
                // GlideCircleTransform crops it round, and the default picture shows both while
                // loading and on failure, including for an empty avatar URL.
                if (!spUtils.getUserAvatar().equals("")) {
                    //矫正头像
                    Glide.with(getContext()).load(spUtils.getUserAvatar())
                            .error(R.mipmap.mg_mine_picture)
                            .placeholder(R.mipmap.mg_mine_picture)
                            .signature(new ObjectKey(TimerUtils.GetNowTime()))
                            .transform(new GlideCircleTransform(getContext()))
                            .into(my_Avatar);

                } else {
                    //矫正头像
                    Glide.with(getContext()).load(spUtils.getUserAvatar())
                            .error(R.mipmap.mg_mine_picture)
                            .placeholder(R.mipmap.mg_mine_picture)
                            .signature(new ObjectKey(TimerUtils.GetNowTime()))
                            .transform(new GlideCircleTransform(getContext()))
                            .into(my_Avatar);
                }

            }
        }
        //获取消息数量
        noticeCount();
        // Rebuilds the static idList and may turn isDownTime off. The offline-cache click later
        // forwards isDownTime, so this must run before that click.
        download();
        //是否显示会员
        if (!TextUtils.isEmpty(spUtils.getShowVip())) {
            // Inside the non-empty case, only the exact text "0" hides the member row, and any
            // other value such as "1" shows it. The outer else also hides the row for a null or
            // empty flag.
            if (spUtils.getShowVip().equals("0")) {
                my_offline_member.setVisibility(View.GONE);
            } else {
                my_offline_member.setVisibility(View.VISIBLE);
            }
        } else {
            my_offline_member.setVisibility(View.GONE);
        }

        //是否分享赚钱
        if (!TextUtils.isEmpty(spUtils.getShowShare())) {
            // The share-to-earn row follows the same rule: "0", null or empty hides it, and any
            // other text shows it.
            if (spUtils.getShowShare().equals("0")) {
                my_layout_money.setVisibility(View.GONE);
            } else {
                my_layout_money.setVisibility(View.VISIBLE);
            }
        } else {
            my_layout_money.setVisibility(View.GONE);
        }

        // Both requests answer asynchronously. getGlobalStudyData fills the three counters, and
        // getWeekPlan sets tager, which the study-center click forwards, so a click made before
        // that reply passes null.
        getGlobalStudyData();
        getWeekPlan();

    }

    /**
     * Reduces each local task name to an id. Names containing '/' (the new format) keep the text
     * after the last '.', then the part of that before its last '/'. For example, "x.abc/file"
     * gives "abc/file" and then "abc". This needs a '/' after the last '.'; otherwise lastIndexOf
     * returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private void download() {
        //获取下载的资料
        int localCount = TasksManager.getImpl().getLocalCount();
        // Clearing first keeps the static list equal to the current tasks instead of growing on
        // repeated initData calls.
        idList.clear();
        for (int i = 0; i < localCount; i++) {
            String name = TasksManager.getImpl().getOne(i).getName();
            if (name.contains("/")) {
                //新版
                String s = name.substring(name.lastIndexOf(".") + 1);
                String projectName = s.substring(0, s.lastIndexOf("/"));
                idList.add(projectName);
            } else {
                //老版本
                String s = name.substring(name.lastIndexOf(".") + 1);
                // Old-format names keep everything after the last '.', so "x.123" gives "123". A
                // name with no '.' is kept whole, because lastIndexOf returns -1 and -1 + 1 is 0.
                idList.add(s);
                // One old-format task is enough to turn isDownTime off for the rest of this
                // fragment's life.
                isDownTime = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the login flag and the study counters on each resume, and relies on initData
        // having already created spUtils. noticeCount and getWeekPlan are not repeated here. The
        // badge changes again only on a MyNotice event or another initData, and tager only on
        // another initData.
        justlook = spUtils.getJustlook();
        getGlobalStudyData();
    }

    /**
     * 消息数量
     */
    private void noticeCount() {
        // Signing pattern shared by every request here. The TreeMap holds the parameters sorted by
        // key, parm names the keys PhoneInfo.getSign covers, and the Obtain call receives the same
        // user id, token and values. Keep all three in step when adding a parameter.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("app_module", "2");
        String[] parm = new String[]{"user_id", "token", "app_module"};
        String sign = PhoneInfo.getSign(parm, treeMap);
        // The exam type, level and province stored in SPUtils are sent alongside but are not in
        // the signed set. The reply is read as data.sub.course, data.sub.month_data_report and
        // data.msg_count.
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(),new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---消息数量---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject sub = data.getJSONObject("sub");
                    String course = sub.getString("course");
                    String month_data_report = sub.getString("month_data_report");
                    String video_course = data.getString("msg_count");
                    // The data notice shows only when month_data_report is longer than 8
                    // characters: a 9-character value shows it, while an 8-character or empty
                    // value hides it. If any of the keys read above is missing, JSONException is
                    // thrown and caught, and the visibility stays as it was.
                    if (month_data_report.length()>8){

                        fragment_data_notice.setVisibility(View.VISIBLE);
                    }else {
                        fragment_data_notice.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int stateCode, String errorMessage) {
            }
        });
    }

    @Override
    public void loadData() {
        // Only logs. This screen's data is loaded by initData, onResume and the EventBus
        // subscribers.
        Log.e(TAG, "---loadData-----");


    }

    @Override
    public void initListener() {
        // Every row is routed to this fragment's onClick, which tells them apart by view id. A row
        // added to the layout needs both a line here and a case in the switch.
        my_deposit.setOnClickListener(this);
        my_layout_relasix.setOnClickListener(this);
        my_rela.setOnClickListener(this);
        my_course.setOnClickListener(this);
        my_offline_cache.setOnClickListener(this);
        my_layout_relaone.setOnClickListener(this);
        my_layout_relatwo.setOnClickListener(this);
        my_setting.setOnClickListener(this);
        my_coupon.setOnClickListener(this);
        my_layout_relafive.setOnClickListener(this);
        my_wl.setOnClickListener(this);
        my_offline_datacenter.setOnClickListener(this);
        my_layout_watch.setOnClickListener(this);
        my_layout_scan.setOnClickListener(this);
        set_share.setOnClickListener(this);
        my_balance.setOnClickListener(this);
        my_offline_member.setOnClickListener(this);
        my_set.setOnClickListener(this);
        my_scan.setOnClickListener(this);
        my_layout_money.setOnClickListener(this);
        my_linear_center.setOnClickListener(this);
        set_test.setOnClickListener(this);


    }

    @Override
    protected void lazyLoad() {
        // Only logs the class name. No data is loaded lazily here.
        Log.e("当前页面", "lazyLoad：" + getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Every click, whatever its target, inflates both the share popup layout and the phone
        // dialog layout and replaces popupWindow. The share case shows the popup inside the
        // switch, and the listeners at the end of this method are attached later in the same
        // main-thread call, before any tap can reach them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_share, null, false);
        RelativeLayout popu_share = (RelativeLayout) view.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) view.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) view.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) view.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) view.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View viewphone = LayoutInflater.from(getContext()).inflate(R.layout.about_dialog_item, null, false);
        TextView tui_confirm = viewphone.findViewById(R.id.tui_confirm);
        TextView tui_remove = viewphone.findViewById(R.id.tui_remove);
        // Most cases first check justlook == 1 and call land() instead of opening their screen.
        // my_balance, my_deposit, my_set and set_test open for any user. my_course reacts only for
        // a logged-out user.
        switch (v.getId()) {
            case R.id.my_balance:
                //我的余额
                Intent intent = new Intent(getContext(), H5UrlActivity.class);
                intent.putExtra("url", "");
                startActivity(intent);
                break;
            case R.id.my_coupon:
                if (justlook == 1) {
                    land();
                } else {
                    if (spUtils.getShowCollege()) {
                        startActivity(new Intent(getContext(), CollegeActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), DatabaseActivity.class));
                    }

                }
                break;
            case R.id.my_course:
                if (justlook == 1) {
                    land();
                }
                break;
            case R.id.my_deposit:
                startActivity(new Intent(getContext(), MyDespoitActivity.class));
                break;
            case R.id.my_layout_money:
                if (justlook == 1) {
                    land();
                } else {
                    //我要赚钱
                    startActivity(new Intent(getContext(), MakeMoneyActivity.class));
                }
                break;
            case R.id.my_layout_relafive:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), CollectionActivity.class));
                }
                break;

            case R.id.my_layout_relaone:
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent1 = new Intent(getContext(), CouponActivity.class);
                    intent1.putExtra("type", "1");
                    startActivity(intent1);
                }
                break;
            case R.id.my_layout_relasix:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), MyWrongActivity.class));
                }
                break;
            case R.id.my_layout_relatwo:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), MyExercisesActivity.class));
                }
                break;
            case R.id.my_layout_scan:
                if (justlook == 1) {
                    land();
                } else {
                    // Request code 1 ties this launch, like the my_scan launch, to the scan branch
                    // of onActivityResult.
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);
                }
                break;
            case R.id.my_layout_watch:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), WatchSActivity.class));
                }
                break;
            case R.id.my_linear_center:
                if (justlook == 1) {
                    land();
                } else {
                    // The target extra is tager, a Float object, so the call binds to putExtra's
                    // Serializable overload. It is still null if getWeekPlan has not answered or
                    // its data was not an object.
                    Intent intent1 = new Intent(getContext(), HistoryInfoActivity.class);
                    intent1.putExtra("user_id", spUtils.getUserID());
                    intent1.putExtra("type", "1");
                    intent1.putExtra("target", tager);
                    startActivity(intent1);
                }
                break;
            case R.id.my_offline_cache:
                if (justlook == 1) {
                    land();
                } else {
                    // Unlike download(), this loop looks for names with neither '/' nor '.', such
                    // as "abc". Names like "a.b" or "a/b" leave oldVersion unchanged.
                    int localCount = TasksManager.getImpl().getLocalCount();
                    for (int i = 0; i < localCount; i++) {
                        String name = TasksManager.getImpl().getOne(i).getName();
                        if (!name.contains("/") && !name.contains(".")) {
                            oldVersion = false;
                        }
                    }
                    Log.e(TAG, "-------" + oldVersion);
                    // With oldVersion still true, a connected network or a non-empty stored
                    // offline-video value opens ParentActivity, and only an offline device with
                    // nothing stored opens DownLoadActivity. With oldVersion false,
                    // DownLoadActivity opens directly. Every DownLoadActivity launch passes an
                    // empty course_ids and the current isDownTime.
                    if (oldVersion) {
                        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
                            startActivity(new Intent(getContext(), ParentActivity.class));
                        } else {
                            if (!TextUtils.isEmpty(spUtils.getOfflineVideo())) {
                                startActivity(new Intent(getContext(), ParentActivity.class));
                            } else {
                                Intent intent1 = new Intent(getContext(), DownLoadActivity.class);
                                intent1.putExtra("course_ids", "");
                                intent1.putExtra("isDownTime", isDownTime);
                                startActivity(intent1);
                            }
                        }
                    } else {
                        Intent intent1 = new Intent(getContext(), DownLoadActivity.class);
                        intent1.putExtra("course_ids", "");
                        intent1.putExtra("isDownTime", isDownTime);
                        startActivity(intent1);
                    }

                }
                break;
            case R.id.my_offline_datacenter:
                if (justlook == 1) {
                    land();
                } else {
                    Intent intent1 = new Intent(getContext(), DataCenterActivity.class);
                    intent1.putExtra("type", "1");
                    startActivity(intent1);
                }
                break;
            case R.id.my_offline_member:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), OpenMenberActivity.class));
                }
                break;
            case R.id.my_rela:
                if (justlook == 1) {
                    land();
                } else {
                    // A local SPUtils shadows the field here. isLogin chooses between
                    // PerviousPageActivity and the profile editor. The editor is launched with
                    // request code 999 so onActivityResult can refresh the name when it returns.
                    SPUtils spUtils = new SPUtils(getContext());
                    if (spUtils.isLogin()) {
                        startActivityForResult(new Intent(getContext(), UserInfoActivity.class), 999);
                    } else {
                        startActivity(new Intent(getContext(), PerviousPageActivity.class));
                    }
                }
                break;
            case R.id.my_scan:
                if (justlook == 1) {
                    land();
                } else {

                    // Asks PermissionUtils for the camera permission with the shown rationale
                    // text, then launches the same capture flow as my_layout_scan with request
                    // code 1.
                    PermissionUtils.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, "示例需要获取您的相机权限");
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);

                }
                break;
            case R.id.my_set:
                // my_set and my_setting open the same MySetActivity, but only my_setting is gated
                // by login.
                startActivity(new Intent(getContext(), MySetActivity.class));
                break;
            case R.id.my_setting:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), MySetActivity.class));
                }
                break;
            case R.id.my_wl:
                if (justlook == 1) {
                    land();
                } else {
                    startActivity(new Intent(getContext(), LogisticsActivity.class));
                }
                break;
            case R.id.set_share:
                // Together, outside touch, focusability and a non-null background let a tap
                // outside the popup or the back key dismiss it. It slides in with
                // share_popWindow_anim_style at the bottom of the screen.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.set_test:
                startActivity(new Intent(getContext(),SecordActivity.class));
                break;
        }
        // In the phone dialog, confirm opens the dialer with the fixed number and then closes the
        // dialog through CarryOutDialog, while remove only closes it.
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用intent启动拨打电话
                call("400-000-0000");
                CarryOutDialog.onDismiss();
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
        // A tap on the popup's root area dismisses it, and so does each share target after handing
        // off its content.
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //qq好友
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five share targets send the same title, icon URL, landing link and
                // description. They differ only in the helper called and, for WXShare, the last
                // argument.
                AQQShare.shareToQQ(getContext(), "示例教育", "https://static.example/app/android_icon.png", "http://m.share.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
        //qq空间
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(getContext(), "示例教育", "https://static.example/app/android_icon.png", "http://m.share.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
        //微信朋友聊天
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final argument, 0 here and 1 in the next listener, is the only difference
                // between the two WXShare entries. The comments above each one mark them as chat
                // and timeline.
                WXShare.shareToWX(getContext(), "示例教育", "https://static.example/app/android_icon.png", "http://m.share.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！", 0);
                popupWindow.dismiss();
            }
        });
        //朋友圈
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(getContext(), "示例教育", "https://static.example/app/android_icon.png", "http://m.share.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！", 1);
                popupWindow.dismiss();
            }
        });
        //新浪
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(getContext(), "示例教育", "https://static.example/app/android_icon.png", "http://m.share.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    private void call(String phoneNum) {
        // ACTION_DIAL needs no call permission, unlike placing the call directly. The number is
        // prefixed with "tel:" to form the URI, and FLAG_ACTIVITY_NEW_TASK starts the dialer in
        // its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked. Any return with request code 1 and non-null data is
        // processed, and any return with 999 refreshes the name.
        super.onActivityResult(requestCode, resultCode, data);
        //扫一扫
        if (requestCode == 1) {
            if (data != null) {
                // The capture screen may return text under "result", "qrcode_result" or both. Each
                // is handled by its own identical block below, so a return that carries both is
                // routed twice.
                String result = data.getStringExtra("result");
                String result1 = data.getStringExtra("qrcode_result");

                //扫描结果
                if (result != null) {
                    //结果
                    String qr_method_paras = PhoneInfo.getValueByName(result, "qr_method_paras");
                    Log.e(TAG, "----扫描----" + qr_method_paras);
                    // A non-empty qr_method_paras is routed by substring: "jump2zucourse" goes to
                    // group, "jump2course" to detalis, and anything else to scan along with the
                    // full scanned text.
                    if (!qr_method_paras.equals("")) {
                        //如果包含zucourse   跳转学习小组
                        if (qr_method_paras.contains("jump2zucourse")) {
                            //字符串截取
                            group(qr_method_paras);

                        } else if (qr_method_paras.contains("jump2course")) {
                            //跳转详情
                            detalis(qr_method_paras);
                        } else {
                            scan(qr_method_paras, result);
                        }

                    } else {
                        //如果不能正确解析,把返回数据当成普通链接处理./
                        boolean url = isUrl(result);
                        Log.e(TAG, url + "----是否----" + result);
                        if (url) {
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
                //扫描结果
                if (result1 != null) {
                    //结果
                    String qr_method_paras = PhoneInfo.getValueByName(result1, "qr_method_paras");
                    Log.e(TAG, result1 + "----扫描----" + qr_method_paras);
                    // Applies the same routing as above to the qrcode_result text.
                    if (!qr_method_paras.equals("")) {
                        //如果包含zucourse   跳转学习小组
                        if (qr_method_paras.contains("jump2zucourse")) {
                            //字符串截取
                            group(qr_method_paras);

                        } else if (qr_method_paras.contains("jump2course")) {
                            //跳转详情
                            detalis(qr_method_paras);
                        } else {
                            scan(qr_method_paras, result1);
                        }

                    } else {
                        //如果不能正确解析,把返回数据当成普通链接处理./
                        boolean url = isUrl(result1);
                        Log.e(TAG, url + "----是否----" + result1);
                        if (url) {
                            String h5Url = result1;
                            Intent intent = new Intent(getContext(), HomeWebActivity.class);
                            intent.putExtra("url", h5Url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), AirActivity.class);
                            intent.putExtra("url", result1);
                            startActivity(intent);
                        }
                    }

                }
            }
        } else if (requestCode == 999) {
            // Returning from UserInfoActivity re-reads only the nickname; the avatar is not
            // reloaded here.
            String nickName = spUtils.getNickName();
            my_username.setText(nickName);
        }


    }

    /**
     * Splits on '/' and returns silently when there are fewer than four parts. For example,
     * "qtd/7/jump2course/123" opens the course with id "123", type "2" and an empty group.
     */
    private void detalis(String qr_method_paras) {
        //[qtd, id, method_id(jump2course), course_id]
        String[] split = qr_method_paras.split("\\/");
        if (split.length < 4) {
            return;
        }
        Intent intent = new Intent(getActivity(), CourseDetalisActivity.class);
        intent.putExtra("id", split[3]);
        intent.putExtra("type", "2");
        intent.putExtra("group", "");
        startActivity(intent);
    }

    /**
     * Needs at least four '/'-separated parts. The fourth part becomes the group id with every "g"
     * removed, so "g42" in "jump2zucourse/qtd/1/g42" gives "42" and "g4g2" would also give "42".
     * exam_type is always sent as "1", whatever the third part holds.
     */
    private void group(String qr_method_paras) {
        String[] split = qr_method_paras.split("\\/");
        if (split.length < 4) {
            return;
        }
        //如果包含zucourse   跳转学习小组         jump2zucourse/qtd/${exam_type}/g${course_id}
        Intent intent = new Intent(getActivity(), GroupActivity.class);
        String s = split[3];
        if (s.contains("g")) {
            intent.putExtra("id", s.replace("g", ""));
        } else {
            intent.putExtra("id", s);
        }
        intent.putExtra("exam_type", "1");
        intent.putExtra("type", "2");
        intent.putExtra("title", "");
        startActivity(intent);

    }

    /**
     * Handles codes that are neither group nor course links. After the minimum-version check,
     * codes with four to eight parts are treated as web log-in codes, and codes with nine or more
     * as lesson codes that open a live or replay room. Error callbacks, and statuses other than
     * "0" and "201", show nothing.
     */
    private void scan(String qr_method_paras, String results) {
        //qtd/app_name/app_min_ver/qr_token/course_id/teacher_id/duration_len/course_name/app_module
        String[] qrParts = qr_method_paras.split("\\/");
        // A log-in code reads parts up to index 3, a lesson code (nine parts) up to index 8.
        if (qrParts.length < 4) {
            return;
        }

        // compareVersion receives the installed version first and the code's minimum second. Only
        // a result of exactly -1 stops here with the minimum-version toast; every other result
        // continues.
        int i2 = VersionCode.compareVersion(VersionCode.getAppVersionCode(getContext()), qrParts[2]);
        Log.e("TAG", i2 + "");
        if (i2 == -1) {
            Toast.makeText(getContext(), "最小不能低于" + qrParts[2] + "版本", Toast.LENGTH_SHORT).show();
        } else {
            // Log-in branch: qrParts[3] is sent as qr_token and signed together with the user id
            // and token.
            if (qrParts.length < 9) {
                TreeMap<String, String> treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("qr_token", qrParts[3]);
                String[] parm = new String[]{"user_id", "token", "qr_token"};
                String sign = PhoneInfo.getSign(parm, treeMap);
                Obtain.scanLoginQRCode(spUtils.getUserID(), spUtils.getUserToken(), qrParts[3], sign, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "---结果---" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            // Status "0" opens ScanActivity with the whole scanned text and type
                            // "1", sliding in from the bottom. Status "201" toasts the server's
                            // message, and any other status does nothing.
                            if (status.equals("0")) {
                                Intent intent = new Intent(getContext(), ScanActivity.class);
                                intent.putExtra("result", results);
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, 0);
                            } else if (status.equals("201")) {
                                String message = jsonObject.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int stateCode, String errorMessage) {

                    }
                });
            } else {
                // Lesson branch, for example "qtd/app/min/room1/c9/t3/3600/Math/5": room room1,
                // course c9, pid t3, 3600 seconds, name Math, selector 5. qrParts[6] must be a
                // decimal integer, because Integer.parseInt throws NumberFormatException otherwise
                // and nothing here catches it. The formatted duration is cached under the room id
                // before any request is made, so it stays cached even if the requests fail.
                Log.e(TAG, "----数据--" + qrParts[7]);
                //对扫描接口进行数据缓存(本地)
                String integerToString = TimerUtils.secToTime(Integer.parseInt(qrParts[6]));//秒
                spUtils.setDBY(qrParts[3], integerToString);
                //如果扫描正确  跳转课程  可能出现未开课状态
                TreeMap<String, String> treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", qrParts[4]);
                String[] parm = new String[]{"user_id", "token", "course_id"};
                String sign = PhoneInfo.getSign(parm, treeMap);
                Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), qrParts[4], sign, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, "--课程---" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // data is used twice: it is fetched in the next request and
                                // forwarded to the room activity as the jurl extra.
                                String data = jsonObject.getString("data");
                                // time is taken before the second request starts, so the room
                                // activity receives the moment this reply arrived.
                                String time = TimerUtils.getTime();
                                TreeMap<String, String> treeMap = new TreeMap<>();
                                // The second request goes through HttpFactroy.getUrlType(2) with
                                // an empty parameter map. A reply without a status key does
                                // nothing.
                                HttpFactroy.getUrlType(2).doGetJson(data, treeMap, new NewUrlCallback() {
                                    @Override
                                    public void success(String result) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.has("status")) {

                                                String status1 = jsonObject.getString("status");

                                                // qrParts[8] equal to "5" selects the
                                                // NewLiveActivity/NewPlayOnlineActivity pair, and
                                                // any other value selects
                                                // CustomizedLiveActivity/PlayOnlineActivity. In both
                                                // pairs, status1 "2" opens the live room, "3" opens
                                                // the replay, and anything else shows the converting
                                                // toast.
                                                if (qrParts[8].equals("5")) {
                                                    if (status1.equals("2")) {
                                                        //qrParts[3]  roomid   qrParts[4]  courseid  qrParts[5]  parterid   time  当前时间     //普通直播间
                                                        Intent intent = new Intent(getContext(), NewLiveActivity.class);
                                                        // Live rooms take the room id under "roomid", while
                                                        // replays take it under "roomId" plus "pid" from
                                                        // qrParts[5]. Keep the exact spelling of each key
                                                        // when editing, since the two differ.
                                                        intent.putExtra("roomid", qrParts[3]);
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("course_id", qrParts[4]);
                                                        intent.putExtra("course_name", qrParts[7]);
                                                        intent.putExtra("time", time);
                                                        startActivity(intent);

                                                    } else if (status1.equals("3")) {
                                                        //普通回放
                                                        String roomid = qrParts[3];
                                                        Intent intent = new Intent(getContext(), NewPlayOnlineActivity.class);
                                                        intent.putExtra("roomId", roomid);
                                                        intent.putExtra("course_id", qrParts[4]);
                                                        intent.putExtra("course_name", qrParts[7]);
                                                        intent.putExtra("pid", qrParts[5]);
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("time", time);
                                                        startActivity(intent);
                                                    } else {
                                                        ToastUtils.showfToast(getContext(), "回放课程转换中~");
                                                    }

                                                } else {
                                                    if (status1.equals("2")) {
                                                        //qrParts[3]  roomid   qrParts[4]  courseid  qrParts[5]  parterid   time  当前时间     //普通直播间
                                                        Intent intent = new Intent(getContext(), CustomizedLiveActivity.class);
                                                        intent.putExtra("roomid", qrParts[3]);
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("course_id", qrParts[4]);
                                                        intent.putExtra("course_name", qrParts[7]);
                                                        intent.putExtra("time", time);
                                                        startActivity(intent);

                                                    } else if (status1.equals("3")) {
                                                        //普通回放
                                                        String roomid = qrParts[3];
                                                        Intent intent = new Intent(getContext(), PlayOnlineActivity.class);
                                                        intent.putExtra("roomId", roomid);
                                                        intent.putExtra("course_id", qrParts[4]);
                                                        intent.putExtra("course_name", qrParts[7]);
                                                        intent.putExtra("pid", qrParts[5]);
                                                        intent.putExtra("jurl", data);
                                                        intent.putExtra("time", time);
                                                        startActivity(intent);
                                                    } else {
                                                        ToastUtils.showfToast(getContext(), "回放课程转换中~");
                                                    }

                                                }


                                            }
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void error(int stateCode, String errorMessage) {

                                    }
                                });


                            } else if (status.equals("201")) {
                                // "201" from the room-auth request toasts the server's message,
                                // and other non-zero statuses do nothing.
                                String message = jsonObject.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void error(int stateCode, String errorMessage) {

                    }
                });
            }

        }


    }

    /**
     * 判断是否以http://或https://开头
     */
    public static boolean isUrl(String url) {
        url = url.toLowerCase();
        String[] url_list = {"http://", "https://"};
        for (int i = 0; i < url_list.length; i++) {
            if (url.contains(url_list[i]) && url.indexOf(url_list[i]) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the name and avatar from SPUtils without the placeholder, error drawable or
     * timestamp signature used in initData. Glide can therefore serve a cached avatar for an
     * unchanged URL.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImg(MessageEvent messageEvent) {
        my_username.setText(spUtils.getNickName());
        Glide.with(getContext()).load(spUtils.getUserAvatar())
                .transform(new GlideCircleTransform(getContext()))
                .into(my_Avatar);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void dropOut(Dropout dropout) {
        Log.e(TAG, "---退出登录---null");
        my_Avatar.setImageResource(R.mipmap.mg_mine_picture);
        my_username.setText("未登录");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void login(Login login) {
        Log.e(TAG, "---重新登陆---null");
        if (!TextUtils.isEmpty(spUtils.getNickName())) {
            my_username.setText(spUtils.getNickName());
        }
        if (!TextUtils.isEmpty(spUtils.getUserAvatar())) {
            Glide.with(getContext()).load(spUtils.getUserAvatar())
                    .transform(new GlideCircleTransform(getContext()))
                    .into(my_Avatar);
        } else {
            my_Avatar.setImageResource(R.mipmap.mg_mine_picture);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myNotice(MyNotice myNotice) {
        noticeCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same instance that initView registered, so EventBus stops delivering
        // events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(Fragment_My.this);
    }

    /**
     * The single target of every login-gated click when justlook is 1; it only forwards to
     * LoginUtils.JumpBindPhone.
     */
    private void land() {
        LoginUtils.JumpBindPhone();
    }

    /**
     * Daily plan figure taken from getWeekPlan's reply. It stays null until a reply with object
     * data arrives, and the study-center click forwards it as the target extra.
     */
    Float tager;

    /**
     * 全局累计时间，今日学习总结，累计连续学习时间
     */
    public void getGlobalStudyData() {
        // Called from initData and from every onResume. On status "0", the reply is parsed twice:
        // org.json reads the status and first_user, and fastjson maps it into DataCenterBeans for
        // the numbers. Today's seconds go through PhoneInfo.getMinute into my_today_days,
        // lianxu_study_days goes straight into my_grand_days, and last month's play seconds go
        // through getMinute into my_continuous_days.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        //数组
        String[] parm = new String[]{"user_id", "token"};
        String sign = PhoneInfo.getSign(parm, map);
        Obtain.getGlobalStudyData(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "-----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // getString throws JSONException when first_user is missing, and the empty
                        // catch then skips every counter update below.
                        String first_user = data.getString("first_user");
                        DataCenterBeans dataCenterBeans = JSON.parseObject(result, DataCenterBeans.class);
                        int today_study_seconds = dataCenterBeans.getData().getToday_study_seconds();
                        int last_month_play_seconds = dataCenterBeans.getData().getLast_month_play_seconds();

                        String minute = PhoneInfo.getMinute(today_study_seconds);
                        String minute1 = PhoneInfo.getMinute(last_month_play_seconds);
                        my_today_days.setText(minute + "");//学习分钟
                        my_grand_days.setText(dataCenterBeans.getData().getLianxu_study_days() + "");//连续天数
                        my_continuous_days.setText(minute1 + "");//首页全局连续一个月“学习进度”环里的分钟数

                    }
                } catch (JSONException e) {

                }

            }

            @Override
            public void error(int stateCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取计划
     */
    public void getWeekPlan() {
        // Only an object-valued data field sets tager; an array, string or null value leaves it
        // unchanged. plan_seconds_per_day arrives as text and must parse with Integer.parseInt,
        // because a NumberFormatException is outside the JSONException catch. The minute text from
        // PhoneInfo.getMinute must in turn parse as a float.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        //数组
        String[] parm = new String[]{"user_id", "token"};
        String sign = PhoneInfo.getSign(parm, map);
        Obtain.getWeekPlan(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--获取---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        Object data = jsonObject.get("data");
                        if (data instanceof JSONObject) {
                            JSONObject object = (JSONObject) data;
                            TargetBeans targetBeans = JSON.parseObject(result, TargetBeans.class);
                            int playSeconds = Integer.parseInt(targetBeans.getData().getPlan_seconds_per_day());
                            String minute = PhoneInfo.getMinute(playSeconds);
                            tager = Float.parseFloat(minute);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int stateCode, String errorMessage) {

            }
        });
    }

    @Override
    protected void setAdInfo() {
        Log.e("当前是广告页面", "=" + this.getClass().getSimpleName());
        // The ad page id is looked up by this class's simple name, "Fragment_My". A missing or
        // empty entry means this screen shows no ads.
        String page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
        if (TextUtils.isEmpty(page_id)) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ad_para_exam_type", spUtils.getExamType());
        // The ad parameters are sent as the JSON text of a one-entry map, for example
        // {"ad_para_exam_type":"1"} when the stored exam type is "1".
        String s = JSON.toJSONString(map);
        AdShowPosition.getInstance().getAdDetatil(page_id, getActivity(), s, new AdShowPosition.AdCallback() {
            @Override
            public void success(AdDetatilsBeans bean) {
                // getAdDayCycle runs for every ad in the list, but only ads whose page_position
                // equals "pop" are passed to showAdDayCycle. Writing "pop".equals(position) keeps
                // a null position from throwing.
                for (int i = 0; i < bean.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + bean.getData().getAd_list().get(i).getPage_position());
                    TreeMap<String, AdShowCycleBean> adCycle = AdUtils.getInstance().getAdDayCycle(getContext(), bean, i, page_id);
                    String position = bean.getData().getAd_list().get(i).getPage_position();
                    if ("pop".equals(position)) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = bean.getData().getAd_list().get(i);
                        AdUtils.getInstance().showAdDayCycle(getActivity(),adCycle,page_id,adListBean);
                    }

                }
            }

            @Override
            public void error(int stateCode, String errorMessage) {

            }
        });
    }
}

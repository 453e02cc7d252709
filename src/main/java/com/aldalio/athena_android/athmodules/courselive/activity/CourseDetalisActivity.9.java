package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.BargainBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.UnusedActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";

    private CourseDetalisActivity context;
    private String id;
    private String type;

    private Button course_details_bargain, course_details_buy;

    private TextView popu_delet;

    private TextView cancle_gift;
    /**
     * This is static and public, so it is shared by every instance and stays set after this screen
     * closes.
     */
    public static CourseInfoBeans courseInfoBeans;
    private Button deposit_btn, deposit_btn_rightnow, makeup_btn, right_now_buy, match_buy_btn;
    private RelativeLayout gift_rl, makeup_rl, coupon_rl;

    private SPUtils spUtils;
    private String invite_codes;

    private Button course_details_diately;
    public PopupWindow popupWindow;
    private TextView course_details_share;
    BargainBeans bargainBeans;
    String bargain_id;
    private String bargains;
    private String bargain_price;
    private RelativeLayout course_details_back;
    private TextView course_details_member_to;
    public static int justlook = 0;
    private CourseBeans courseDetailBeans;
    /**
     * "0" allows the deposit button to proceed; any other value shows the not-yet-time toast.
     */
    private String stop_pay = "0";
    public static String is_deposit = "0";
    private PopupWindow gift_pop;
    private LinearLayout match_buy_parent;
    private ArrayList<DaGouCourseBeans.DataBean.ListBean> chooseList;

    private void initiatebargain() {
        String avatar;
        // An empty string stands in for a missing avatar, so a null is never passed on.
        if (TextUtils.isEmpty(spUtils.getUserAvatar())) {
            avatar = "";
        } else {
            avatar = spUtils.getUserAvatar();
        }
        // The TreeMap keeps the keys in sorted order for the sign.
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
                    // Only status "0" is handled; other statuses, parse failures and error() all
                    // leave the screen unchanged.
                    if (status.equals("0")) {
                        bargainBeans = JSON.parseObject(data, BargainBeans.class);
                        // bargain_id is kept in a field so it is available after this callback
                        // returns.
                        bargain_id = bargainBeans.getData().getBargain().getId();
                        if (justlook == 1) {
                            land();
                        } else {
                            // The smaller text size lets the button show two lines: the amount cut
                            // so far, then the call to bargain.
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


    @Override
    public void onClick(View v) {
        String share_title = "";
        String share_content = "";
        // This builds a fresh share popup on every click, whatever the button, and replaces the
        // popupWindow field. The share text and listeners below are also rebuilt each time, but
        // only the share button shows the window.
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
                // When justlook is 1, land() runs instead of the purchase, gift or coupon action.
                // justlook is static, so the flag is shared by every instance.
                if (justlook == 1) {
                    land();
                } else {
                    // These APP flags are set before any branch, so they hold whether the course
                    // is opened, paid for or sent to the protocol.
                    APP.isPay = true;
                    APP.isJs = false;
                    // Opening a bought course reads the static courseInfoBeans, so it must already
                    // be loaded.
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
                        // A course is free only when both price and delivery_type are "0". Free
                        // courses go straight to pay(), and others go to jumpPayMent; either way a
                        // non-"0" is_protocol routes to setProtocol instead.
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

                    // This break only ends the not-bought path; the one below also covers the
                    // justlook branch.
                    break;
                }
                break;
            case R.id.course_details_back://返回
                // When type is "1", the home screen is started before this screen closes.
                if ("1".equals(type)) {
                    startActivity(new Intent(CourseDetalisActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.course_details_share://分享
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                // The window gets a background drawable so that outside touches and the back key
                // can dismiss it on older platform versions.
                ColorDrawable dw = new ColorDrawable();
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(popv,
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.course_details_member_to:
                startActivity(new Intent(CourseDetalisActivity.this, OpenMenberActivity.class));
                break;
            // Both cancel buttons dismiss the gift popup, not the share popup.
            case R.id.popu_delet://取消
            case R.id.cancle_gift://取消赠送优惠券
                gift_pop.dismiss();
                break;
            case R.id.right_now_buy://立即购买
                // The list is replaced with an empty one so no earlier match-buy choice is kept
                // when buying directly.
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
            // The deposit button only proceeds while stop_pay is "0". is_deposit is static and
            // must be set before jumpPay, so it carries into anything that reads it later.
            case R.id.deposit_btn:
                if ("0".equals(stop_pay)) {
                    is_deposit = "1";
                    jumpPay();
                } else {
                    ToastUtils.showToast(context, "未到尾款支付时间");
                }
                break;
            case R.id.deposit_btn_rightnow:
                // Paying in full resets the shared is_deposit to "0", so an earlier deposit choice
                // does not linger.
                is_deposit = "0";
                jumpPay();
                break;

            case R.id.makeup_rl:
                showmakeUpDetatil();
                break;

            case R.id.match_buy_btn:
            case R.id.match_buy_parent:
                showMatchBuyPop();


        }
        // A share config of four characters or fewer, such as "{}" or "null", counts as absent and
        // falls to the exam-type text. A null config or null exam type throws here, is caught
        // below, and leaves both share strings empty.
        try {
            // Exam types other than those listed keep the default category text.
            if (!(courseDetailBeans.getData().getShare_conf_json().length() > 4)) {
                // No share config: build the share text from the exam type
                String type = courseDetailBeans.getData().getExam_type();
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
                JSONObject json = null;
                try {
                    // If share_title is missing, neither string is set. If only share_desc is
                    // missing, the title is read but never assigned, so both stay empty too.
                    json = new JSONObject(courseDetailBeans.getData().getShare_conf_json());
                    String title = json.getString("share_title");

                    share_content = json.getString("share_desc");
                    share_title = title;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This logs the raw config whether or not it parsed.
                Log.e(TAG, "---分享为空---" + courseDetailBeans.getData().getShare_conf_json());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The share strings are reassigned above, so final copies are needed before the anonymous
        // listeners can capture them.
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
                // A non-null invite code takes precedence over group_share. Its link ends in
                // "/course/<id>/?invite_code=<code>", with a slash before the query that the
                // jump2app form lacks.
                if (invite_codes != null) {
                    // The friend button passes 0 as the last argument, and the moments button
                    // passes 1.
                    WXShare.shareToWX(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "/?invite_code=" + invite_codes, finalShare_content, 0);
                } else {
                    // When group_share is "1" this shares a mini program card, "2" adds
                    // jump2app=1, and "3" shares the plain course link. Any other value shares
                    // nothing, but the popup is still dismissed.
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
                // Sina sharing ignores invite_codes and only switches on group_share "2".
                if (APP.group_share.equals("2")) {
                    JetSinaShare.shareToSina(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id + "?jump2app=1", finalShare_content);
                } else {
                    JetSinaShare.shareToSina(CourseDetalisActivity.this, finalShare_title, "https://static.course-share.example/static/app/android_icon.png", "http://m.course-share.example/course/" + id, finalShare_content);

                }

                popupWindow.dismiss();

            }
        });
    }

}

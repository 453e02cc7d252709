/*
 * Shows a ranking of the students in the user's class by study time, plus a header for the
 * first-ranked user and the user's own entry. initData reads the "target" extra, creates the list
 * adapter over an empty list and starts the signed rank request. On status "0", the success
 * callback fills the header views and appends the returned users to the list the adapter reads.
 * Any click builds the share popup, then acts on the clicked view: it closes the screen, opens
 * HistoryInfoActivity for the user's own report, or shows the popup at the bottom with five share
 * buttons.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.adapter.InsideClassAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.InsideClassBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.GlideUsuaUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//班级内学生排行页
public class InsideClassActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These three layouts are the click targets handled in onClick: share, back, and the user's
     * own report row.
     */
    private RelativeLayout student_report_share, feed_back,inside_class_rela;
    /**
     * Used only as the log tag for the raw rank response.
     */
    private String TAG = InsideClassActivity.this.getClass().getSimpleName();
    private HomeListView inside_class_listview;//排行榜
    /**
     * Same list instance the adapter reads; the success callback appends to it in place, and
     * nothing in this class clears it, so each successful response adds its users to the end.
     */
    private List<InsideClassBeans.DataBean.UserListBean> listBeen;
    private InsideClassAdapter adapter;
    private TextView inside_class_minute,inside_class_myname,inside_class_ranking,inside_class_name;
    private ImageView inside_class_avatar,inside_class_ava,inside_class_img;
    /**
     * Replaced by a new PopupWindow on every click; the share and close listeners dismiss
     * whichever popup this field holds when they run.
     */
    private PopupWindow popupWindow2;
    private SPUtils spUtils;
    /**
     * Read from the launching intent with 0 as the default, and passed on unchanged to
     * HistoryInfoActivity.
     */
    private float target;
    /**
     * Left empty; the rank request is started from initData instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        student_report_share = (RelativeLayout) findViewById(R.id.student_report_share);
        inside_class_listview = (HomeListView) findViewById(R.id.inside_class_listview);
        inside_class_minute = (TextView) findViewById(R.id.inside_class_minute);
        inside_class_myname = (TextView) findViewById(R.id.inside_class_myname);
        inside_class_avatar = (ImageView) findViewById(R.id.inside_class_avatar);
        inside_class_ranking = (TextView) findViewById(R.id.inside_class_ranking);
        inside_class_ava = (ImageView) findViewById(R.id.inside_class_ava);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        inside_class_name = (TextView) findViewById(R.id.inside_class_name);
        inside_class_img = (ImageView) findViewById(R.id.inside_class_img);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);
        inside_class_rela = (RelativeLayout) findViewById(R.id.inside_class_rela);
    }

    @Override
    public int getViewId() {

        // Only on API 21 and above: the layout is drawn under a transparent status bar; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE
            // keeps the content insets fixed when system bars are shown or hidden.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_inside_class;

    }

    @Override
    public void initData() {
        // Must exist before getMyClassStudyRank, which reads the user ID and token from it.
        spUtils = new SPUtils(this);
        target = getIntent().getFloatExtra("target",0);
        listBeen = new ArrayList<>();
        // The adapter keeps this list, so the callback's addAll followed by notifyDataSetChanged
        // refreshes the rows without building a new adapter.
        adapter = new InsideClassAdapter(InsideClassActivity.this,listBeen);
        getMyClassStudyRank();
        inside_class_listview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        feed_back.setOnClickListener(this);
        inside_class_rela.setOnClickListener(this);
        student_report_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The share popup's views and listeners are built on every click, whichever view was
        // clicked, but the popup is shown only in the share case.
        View menuView = LayoutInflater.from(InsideClassActivity.this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popuShare = (RelativeLayout) menuView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) menuView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) menuView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) menuView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) menuView.findViewById(R.id.qqkongjian);

        LinearLayout sina = (LinearLayout) menuView.findViewById(R.id.sina);

        // Full width, with the height wrapping the inflated content.
        popupWindow2 = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.feed_back://返回键
                finish();
                break;
            case R.id.inside_class_rela://我的学习报告
                // Opens the current user's own report with type "1", the stored user ID and the
                // target received by this screen.
                Intent intent = new Intent(this, HistoryInfoActivity.class);
                intent.putExtra("user_id", spUtils.getUserID() );
                intent.putExtra("type", "1");
                intent.putExtra("target", target);
                startActivity(intent);
                break;
            case R.id.student_report_share://分享给好友
                //动画播放参数设置
                popupWindow2.setOutsideTouchable(true);
                // Together with the background drawable set below, a touch outside the popup
                // dismisses it.
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new ColorDrawable());
                popupWindow2.setAnimationStyle(R.style.share_popWindow_anim_style);
                // Shown at the bottom edge with no offset, using the slide style set above.
                popupWindow2.showAtLocation(menuView, Gravity.BOTTOM,  0, 0);
                break;
        }
        // Tapping the popup's root layout only closes it.
        popuShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        // Each share button sends the same title, icon, link and description, with the current
        // user ID appended to the link's query, and closes the popup afterwards.
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQ(InsideClassActivity.this,"示例学习数据",
                        "https://assets.example/static/app/android_icon.png",
                        "https://edu.example/data/learn/myClassStudyRank?user_id="+spUtils.getUserID(),
                        "学习时长排行榜"
                );
                popupWindow2.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(InsideClassActivity.this,"示例学习数据",
                        "https://assets.example/static/app/android_icon.png",
                        "https://edu.example/data/learn/myClassStudyRank?user_id="+spUtils.getUserID(),
                        "学习时长排行榜"
                );
                popupWindow2.dismiss();
            }
        });
        // The two WXShare buttons differ only in the last argument: 0 here and 1 for the next
        // button.
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(InsideClassActivity.this,"示例学习数据",
                        "https://assets.example/static/app/android_icon.png",
                        "https://edu.example/data/learn/myClassStudyRank?user_id="+spUtils.getUserID(),
                        "学习时长排行榜",0
                );
                popupWindow2.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(InsideClassActivity.this,"示例学习数据",
                        "https://assets.example/static/app/android_icon.png",
                        "https://edu.example/data/learn/myClassStudyRank?user_id="+spUtils.getUserID(),
                        "学习时长排行榜",1
                );
                popupWindow2.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(InsideClassActivity.this,"示例学习数据",
                        "https://assets.example/static/app/android_icon.png",
                        "https://edu.example/data/learn/myClassStudyRank?user_id="+spUtils.getUserID(),
                        "学习时长排行榜"
                );
                popupWindow2.dismiss();
            }
        });

    }

    //班级排行
    public void getMyClassStudyRank(){
        // The request is signed: the TreeMap keeps the parameters sorted by key, and getSign
        // receives both the key list and the map; the sign is sent along with the raw user ID and
        // token.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id",spUtils.getUserID());
        params.put("token",spUtils.getUserToken());
        String[] keys = new String[]{"user_id", "token"};
        String sign = PhoneInfo.getSign(keys, params);
        Obtain.getMyClassStudyRank(spUtils.getUserID(),spUtils.getUserToken(),sign,new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "--" + json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    // Numeric form of the status, used only for the range check on the non-zero
                    // branch.
                    int integer = Integer.parseInt(status);
                    // Status "0" is the only branch that fills the screen.
                    if (status.equals("0")) {
                        final InsideClassBeans beans = JSON.parseObject(json, InsideClassBeans.class);
                        inside_class_name.setText(beans.getData().getFirst_user().getNickname()+"占领了封面");
                        // Time and name are set only when the string form of my_rank is longer
                        // than 10 characters; otherwise those two views keep their layout text,
                        // while the avatar and rank below are still set.
                        if (beans.getData().getMy_rank().toString().length()>10){
                            String minute = PhoneInfo.getMinute(beans.getData().getMy_rank().getStudy_seconds());
                            inside_class_minute.setText(minute+"");
                            inside_class_myname.setText(beans.getData().getMy_rank().getNickname());
                        }
                        InsideClassActivity activity=InsideClassActivity.this;
                        // Cover image from the first-ranked user's desk image, with head2 shown as
                        // the placeholder.
                        GlideUsuaUtils.getInstance().glideLoad(activity,beans.getData().getFirst_user().getUser_desk_img_url(),inside_class_img,R.mipmap.head2);
                        // Both avatars are cropped to circles by GlideCircleTransform, with head2
                        // as the placeholder.
                        Glide.with(activity).load(beans.getData().getFirst_user().getHeadimgurl())
                                    .placeholder(R.mipmap.head2)
                                    .transform(new GlideCircleTransform(activity))
                                    .into(inside_class_ava);
                        Glide.with(activity).load(beans.getData().getMy_rank().getHeadimgurl())
                                    .placeholder(R.mipmap.head2)
                                    .transform(new GlideCircleTransform(activity))
                                    .into(inside_class_avatar);
                        inside_class_ranking.setText( beans.getData().getMy_rank().getRank()+"");
                        // Appends rather than replaces, then notifies the adapter so the list
                        // redraws.
                        listBeen.addAll(beans.getData().getUser_list());
                        adapter.notifyDataSetChanged();
                    } else if (integer > 200 && integer < 301) {
                        inside_class_rela.setVisibility(View.GONE);
                        String message = jsonObject.getString("message");
                        Toast.makeText(InsideClassActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is dropped without feedback, and the screen keeps its
                    // layout defaults.
                    return;
                }
            }

            // Request errors are ignored: no message is shown and the list stays empty.
            @Override
            public void error(int code, String message) {

            }
        });

    }
}

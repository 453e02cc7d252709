package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.GiftAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.BargainBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.GifBean;
import com.aldalio.athena_android.athmodules.mine.beans.UsedBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course detail screen: loads the gift, coupon and bargain sections.
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CourseDetalisActivity";

    private RecyclerView gift_rv;
    private GiftAdapter giftAdapter;
    private TextView course_details_desc;

    private RelativeLayout gift_rl;
    private LinearLayout coupon_ll;
    private LinearLayout gift_ll;
    private TextView course_details_xians;
    private Button course_details_alone;
    private Button course_details_bargain;
    private Button course_details_buy;
    private String bargain_price;
    private String bargains;

    private ArrayList<GifBean.DataBean.ListBean> gitList;
    private CourseBeans courseDetailBeans;
    private TextView coupon_detatil_tv;
    private RelativeLayout coupon_rl;
    private SPUtils spUtils;
    private String id;
    private TextView null_gift;
    public static int justlook;

    BargainBeans bargainBeans;
    private RelativeLayout details_limite_linear;
    private TextView course_details_limite_tag;
    private LinearLayout course_details_line;

    private int gift_count;
    View view;

    /**
     * Loads the gift section for this course. It needs id and spUtils set first, and the response
     * rebuilds gitList, gift visibility and the tag line in gift_ll.
     */
    private void getGift() {
        try {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("course_id", id);
            map.put("user_id", spUtils.getUserID());
            // Only course_id is named in the key array passed to getSign, although the map also
            // holds user_id.
            String signs = PhoneInfo.getSign(new String[]{"course_id"}, map);
            Obtain.getCoursePromotionalItems(id, spUtils.getUserID(), signs, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e("赠品相关", "=" + result);
                    // The list is emptied before parsing, so a repeated call replaces the gifts
                    // instead of appending to them.
                    gitList.clear();
                    try {
                        Gson gson = new Gson();
                        GifBean gifBean = gson.fromJson(result, GifBean.class);
                        // The views only change when status is 0. Any other status, and the empty
                        // error callback, leave the gift section as it was.
                        if (gifBean.getStatus() == 0) {
                            if (gifBean != null && gifBean.getData() != null) {
                                List<GifBean.DataBean.ListBean> list = gifBean.getData().getList();
                                if (list.size() > 0) {

                                    gift_rv.setVisibility(View.VISIBLE);
                                    gitList.addAll(list);
                                    giftAdapter.notifyDataSetChanged();
                                    null_gift.setVisibility(View.GONE);
                                    // gift_count is only updated when the list has items. An empty
                                    // list keeps the previous count.
                                    gift_count = list.size();
                                    gift_rl.setVisibility(View.VISIBLE);
                                    // course_details_xians is shown by either the gift or the
                                    // coupon response and is never hidden here.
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
                            String content = "";
                            TextView textView = new TextView(CourseDetalisActivity.this);
                            textView.setSingleLine();
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setPadding(0, 0, 40, 0);
                            // Tags are joined with " · " and no separator after the last, so ["a",
                            // "b", "c"] becomes "a · b · c". An empty tag list leaves the line
                            // blank.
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
                            // Clearing first keeps repeated responses from stacking several tag
                            // lines.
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
     * Loads the user's coupons for this course and shows up to three fee chips in coupon_ll. The
     * signature covers user_id, token and course_id.
     */
    private void coupon() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", id);

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        // The extra "0" argument is passed through unchanged to getUserCoureseDiscounts.
        Obtain.getUserCoureseDiscounts(spUtils.getUserID(), spUtils.getUserToken(), id, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "优惠券" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Status is compared as the string "0", so a numeric status field is read
                    // through getString.
                    if (status.equals("0")) {
                        UsedBeans beansInfo = JSON.parseObject(result, UsedBeans.class);
                        if (beansInfo.getData().size() > 0) {
                            // The count text always shows the full number of coupons, even when
                            // only three chips are drawn. For example, 5 coupons give "5张可用" with
                            // 3 chips.
                            coupon_detatil_tv.setText(beansInfo.getData().size() + "张可用");
                            coupon_rl.setVisibility(View.VISIBLE);
                            // Old chips are removed so that a repeated response does not double
                            // them.
                            coupon_ll.removeAllViews();
                            // With more than three coupons, only the first three in response order
                            // get a chip.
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
        // Loads the user's bargain state and sets up the bargain and buy buttons.
        // courseDetailBeans must already be loaded when this response arrives, because its bargain
        // mode and bought flag are read without a null check.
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
                        // The "bargain" value is read as raw text. Text longer than 4 characters
                        // takes the branch that shows the amount already cut. Shorter text, such
                        // as "[]" or "{}", takes the branch that offers to start a bargain.
                        if (s.length() > 4) {
                            // This local bargainBeans shadows the field of the same name. The
                            // click listener below captures this local copy.
                            BargainBeans bargainBeans = JSON.parseObject(result, BargainBeans.class);
                            details_limite_linear.setVisibility(View.VISIBLE);
                            // Bargain mode "2" shows the ended text and hides the countdown line.
                            // Any other mode starts the countdown from off_time.
                            if (courseDetailBeans.getData().getBargain_mode().equals("2")) {
                                course_details_limite_tag.setText("砍价时间已结束");
                                course_details_line.setVisibility(View.GONE);
                                course_details_bargain.setTextSize(12);
                                // Setting the size to 12 lets the two-line label, amount and
                                // action, fit on the button.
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
                            // The listener is only attached for users who have not bought the
                            // course. Bought users get the "查看课程" button instead.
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
                                        // When the static justlook is 1, land() runs instead of
                                        // opening BargainActivity. Because justlook is static, its
                                        // value is shared by every instance of this screen.
                                        if (justlook == 1) {
                                            land();
                                        } else {
                                            // bargains and bargain_price are read from the fields
                                            // at click time, not when the response arrives.
                                            Intent bargainIntent = new Intent(CourseDetalisActivity.this, BargainActivity.class);
                                            bargainIntent.putExtra("bargain", bargains);
                                            bargainIntent.putExtra("course_id", id);
                                            bargainIntent.putExtra("bargain_price", bargain_price);
                                            bargainIntent.putExtra("bargain_mode", courseDetailBeans.getData().getBargain_mode());
                                            bargainIntent.putExtra("share_title", bargainBeans.getData().getConfig().getShare_title());
                                            bargainIntent.putExtra("share_content", bargainBeans.getData().getConfig().getShare_content());
                                            bargainIntent.putExtra("type", "2");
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
                                // With no bargain started, a click calls initiatebargain()
                                // directly and skips the justlook check.
                                course_details_bargain.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        initiatebargain();
                                    }
                                });
                            }


                        }
                    }
                    // This check runs after the branches and for any status, so a bought course
                    // always ends with only the "查看课程" button visible, whatever the bargain
                    // branches set.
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

}

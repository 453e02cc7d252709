/*
 * Binds a list of member-discount courses into RecyclerView rows. Each row shows the course name,
 * a time range, up to three teacher chips with round avatars, a price block chosen by group-buy
 * mode and earlier price, a member price label, and a sales or stock line. onCreateViewHolder
 * inflates open_discount_item, and onBindViewHolder fills it from list at the row position,
 * writing through the shared discounHolder field. Teacher avatars load on a background thread and
 * are posted back to the main thread. Tapping a row reads the membership entry in strings: an
 * unexpired entry opens course details, and anything else shows a dialog that leads to the member
 * introduction screen for course_id.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DimenUtil;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenDiscounAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Row data, read by position in every bind; getItemCount returns its size.
     */
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;
    private OpenDiscounHolder discounHolder;
    /**
     * Membership info; the click handler parses its first entry as a JSON object and reads
     * is_expired from it.
     */
    private List<String> strings;
    /**
     * course_id and course_title are used only by dialog(), for the intent extra and the title
     * text.
     */
    private final String course_id;
    private final String course_title;

    public OpenDiscounAdapter(Context context, List<OpenMemberLiveBeans.DataBean.SubModulesBean> list, List<String> strings, String course_id, String course_title) {
        this.context = context;
        this.list = list;
        this.strings = strings;
        this.course_id = course_id;
        this.course_title = course_title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_* attributes, so the row gets the
        // RecyclerView's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.open_discount_item, null);
        discounHolder = new OpenDiscounHolder(view);
        return discounHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        discounHolder = (OpenDiscounHolder) holder;
        discounHolder.open_discount_title.setText(list.get(position).getCourse_name());

        // Ex_json of four characters or fewer, such as "null" or "{}", skips parsing and uses the
        // begin-end range. Otherwise an open_range longer than four characters is shown as is. If
        // the key is missing, getString throws and the catch leaves the time text unset in this
        // bind.
        if (list.get(position).getEx_json().length() > 4) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(position).getEx_json());
                String open_range = jsonObject.getString("open_range");
                if (open_range.length() > 4) {
                    discounHolder.open_discount_startime.setText(open_range);
                } else {
                    // Begin and end times both go through TimerUtils.getDate2 and are joined as
                    // "start - end".
                    String begintime = list.get(position).getBegin_time();
                    String endtime = TimerUtils.getDate2(list.get(position).getEnd_time());
                    String startime = TimerUtils.getDate2(begintime);
                    discounHolder.open_discount_startime.setText(startime + " - " + endtime);
                }
                Log.e("RecyclerAdapter", "------" + open_range);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String begintime = list.get(position).getBegin_time();
            String endtime = TimerUtils.getDate2(list.get(position).getEnd_time());
            String startime = TimerUtils.getDate2(begintime);
            discounHolder.open_discount_startime.setText(startime + " - " + endtime);
        }

        String teachers_intro = list.get(position).getTeachers_intro();
        // Holders are recycled, so the previous row's teacher views must be cleared before
        // adding new ones, even when teachers_intro is not a JSON array.
        discounHolder.open_discount_lines.removeAllViews();
        //json字符串转成json数组
        try {
            // A teachers_intro that is not a JSON array throws here, and the row gets no teacher
            // chips.
            final JSONArray jsonArray = new JSONArray(teachers_intro);
            //layout_params布局参
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Exactly three entries are read. With fewer, jsonArray.get throws JSONException at
            // the missing index, which ends the loop and keeps the chips already added.
            for (int i = 0; i < 3; i++) {

                TeacherIntroBeans teacherIntroBeans1 = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(8.0f);
                // Glide's get() blocks until the 50x50 circular bitmap is ready, so the load runs
                // off the main thread; the text and layout below are set at once without waiting
                // for it.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Bitmap bitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(teacherIntroBeans1.getHead_url())
                                    .centerCrop()
                                    .transform(new GlideCircleTransform(context))
                                    .into(50, 50)
                                    .get();
                            // setCompoundDrawables draws nothing without bounds, so the drawable
                            // is sized here to 20dp square.
                            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            drawable.setBounds(0, 0, DimenUtil.dp2px(context, 20f), DimenUtil.dp2px(context, 20f));
                            // Views may only be changed on the main thread, so the drawable is
                            // posted back there and placed above the nickname.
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

                textView.setText(teacherIntroBeans1.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setPadding(15, 5, 15, 5);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Long nicknames stay on one line, capped at five ems and ending in an ellipsis.
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                discounHolder.open_discount_lines.addView(textView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Group-buy mode "1" shows the price in open_discount_disc. An empty price_disc means
        // ￥price and hides the secondary block; otherwise the row shows price_disc's text, with
        // the formatted price in open_discount_or inside open_discount_relas.
        if (list.get(position).getGroup_buy_mode().equals("1")) {
            if (list.get(position).getPrice_disc().equals("")) {
                discounHolder.open_discount_disc.setVisibility(View.VISIBLE);
                discounHolder.open_discount_disc.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                discounHolder.open_discount_money.setVisibility(View.GONE);
                discounHolder.open_discount_relas.setVisibility(View.GONE);
            } else {
                discounHolder.open_discount_disc.setVisibility(View.VISIBLE);
                discounHolder.open_discount_disc.setText(list.get(position).getPrice_disc());
                discounHolder.open_discount_relas.setVisibility(View.VISIBLE);
                discounHolder.open_discount_money.setVisibility(View.GONE);
                discounHolder.open_discount_or.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
            }

        } else {
            // Any other mode shows open_discount_money. A fav_price_before of "0" hides relas and
            // shows price_disc or ￥price. Any other value shows ￥price, with fav_price_before
            // formatted into open_discount_or.
            discounHolder.open_discount_disc.setVisibility(View.GONE);
            discounHolder.open_discount_relas.setVisibility(View.GONE);
            discounHolder.open_discount_money.setVisibility(View.VISIBLE);
            if (list.get(position).getFav_price_before().equals("0")) {

                if (list.get(position).getPrice_disc().equals("")) {
                    discounHolder.open_discount_money.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                } else {
                    discounHolder.open_discount_money.setText(list.get(position).getPrice_disc());
                }
                discounHolder.open_discount_relas.setVisibility(View.GONE);
            } else {
                discounHolder.open_discount_relas.setVisibility(View.VISIBLE);
                discounHolder.open_discount_money.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                discounHolder.open_discount_or.setText(PhoneInfo.getMoney(list.get(position).getFav_price_before()));
            }
        }
        //会员专享价
        discounHolder.open_discount_label.setText("会员专享价 ￥" + PhoneInfo.getMoney(list.get(position).getVip_price()));

        // Both counts must be integer strings; anything else makes parseInt throw
        // NumberFormatException out of the bind.
        int sales_count = Integer.parseInt(list.get(position).getSales_count());
        int total_count = Integer.parseInt(list.get(position).getTotal_count());
        int all=total_count-sales_count;
        // Both thresholds truncate: a total of 100 gives count1 10 and count5 90, and a total of 7
        // gives 0 and 6.
        int count1 = (int) ((double) total_count * 0.1); //已售剩余10%
        int count5 = (int) ((double) total_count * 0.9); //已售数量达到90%
        // The 50px left margin is applied to open_discount_copies only in the zero-sales branch
        // below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(discounHolder.open_discount_copies.getLayoutParams());
        params.setMargins(50, 0, 0, 0);
        //已售数量为0
        if (list.get(position).getSales_count().equals("0")) {
            if (sales_count == 0) {
                discounHolder.open_discount_copies.setVisibility(View.GONE);
                if (total_count != 0) {
                    discounHolder.open_discount_copies.setVisibility(View.VISIBLE);
                    discounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                }
            } else {
                //当前item总数为0 不显示
                if (total_count == 0) {
                    discounHolder.open_discount_copies.setVisibility(View.GONE);
                }
                //当前item总数不为0 显示
                else {
                    discounHolder.open_discount_copies.setVisibility(View.VISIBLE);
                    discounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                }
            }
            discounHolder.open_discount_copies.setLayoutParams(params);
            discounHolder.open_discount_sales.setVisibility(View.GONE);
        } else {
            if (sales_count > 0) {
                if (total_count > 0) {
                    // When both counts are positive, sales shows the buyer count and copies shows
                    // the limit; the two checks below may then overwrite these in order.
                    discounHolder.open_discount_copies.setVisibility(View.VISIBLE);
                    discounHolder.open_discount_sales.setVisibility(View.VISIBLE);
                    discounHolder.open_discount_sales.setText("已有" + list.get(position).getSales_count() + "人购买" + "  ");
                    discounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                    //剩余数量较少时
                    if ((all < count1||sales_count==count5)||all<5) {
                        if(total_count>0){
                            discounHolder.open_discount_sales.setText("仅剩" + all + "份");
                            discounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                        }
                    }
                    //全部售罄时
                    if(all==0||all<0){
                        discounHolder.open_discount_sales.setText("已售罄");
                        discounHolder.open_discount_copies.setVisibility(View.GONE);
                    }
                }
                else {
                    // Sales with no total limit hide copies and show only the buyer count.
                    discounHolder.open_discount_copies.setVisibility(View.GONE);
                    discounHolder.open_discount_sales.setText("已有" + list.get(position).getSales_count() + "人购买");
                }

            }
        }


        discounHolder.open_discoun_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // OpenMemberAdapter.isMember() is called here, and its result is not used.
                OpenMemberAdapter.isMember();
                // List.toString of an empty list is "[]", so a string of five characters or fewer
                // goes straight to the membership dialog; otherwise the first entry is parsed.
                if (strings.toString().length() > 5) {
                    try {
                        JSONObject jsonObject = new JSONObject(strings.get(0));
                        String is_expired = jsonObject.getString("is_expired");
                        // An is_expired of "1" shows the dialog; any other value opens course
                        // details with the row's id, type "2" and group status. A missing key or
                        // bad JSON is caught, and the tap then does nothing.
                        if ("1".equals(is_expired)) {
                            dialog();
                        } else {
                            intent = new Intent(context, CourseDetalisActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("type", "2");
                            intent.putExtra("group", list.get(position).getGroup_status());
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog();
                }
            }
        });

    }

    /**
     * 开通会员Dialog
     */
    private void dialog() {
        // Builds the membership prompt from vip_dialog_item and hands it to CarryOutDialog.onShow;
        // the title names course_title twice, and the button opens MemberIntroduceActivity with
        // course_id.
        View mMVebView = LayoutInflater.from(context).inflate(R.layout.vip_dialog_item, null);
        Button member_more_bt = mMVebView.findViewById(R.id.member_more_bt);
        TextView dialog_item_title = mMVebView.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(mMVebView, context);
        dialog_item_title.setText("该课时为" + course_title + "专享" + "\n开通" + course_title);
        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MemberIntroduceActivity.class);
                intent.putExtra("course_id", course_id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, found by id once for each inflated row; open_discount_relas wraps the
     * secondary price shown in open_discount_or.
     */
    class OpenDiscounHolder extends RecyclerView.ViewHolder {
        private RelativeLayout open_discoun_rela;
        private TextView open_discount_title, open_discount_startime, open_discount_money, open_discount_disc, open_discount_or, open_discount_sales, open_discount_copies;
        private RelativeLayout open_discount_relas;
        private LinearLayout open_discount_lines;
        private TextView open_discount_label;

        public OpenDiscounHolder(View v) {
            super(v);
            open_discoun_rela = v.findViewById(R.id.open_discoun_rela);
            open_discount_title = (TextView) v.findViewById(R.id.open_discount_title);
            open_discount_startime = (TextView) v.findViewById(R.id.open_discount_startime);
            open_discount_lines = (LinearLayout) v.findViewById(R.id.open_discount_lines);

            open_discount_money = (TextView) v.findViewById(R.id.open_discount_money);
            open_discount_disc = (TextView) v.findViewById(R.id.open_discount_disc);
            open_discount_relas = (RelativeLayout) v.findViewById(R.id.open_discount_relas);
            open_discount_or = (TextView) v.findViewById(R.id.open_discount_or);
            open_discount_sales = v.findViewById(R.id.open_discount_sales);
            open_discount_copies = v.findViewById(R.id.open_discount_copies);

            open_discount_label = v.findViewById(R.id.open_discount_label);
        }
    }
}

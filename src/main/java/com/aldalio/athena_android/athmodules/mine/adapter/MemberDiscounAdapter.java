/*
 * Fills member_discount_item rows from SubModulesBean entries. Each row gets a course name, a
 * time-range line, up to three teacher labels with avatars, a price block and a sales or stock
 * line. Every value is read from the bean during onBindViewHolder, mostly as strings that are
 * compared or parsed there. Avatar bitmaps are fetched on a worker thread through ThreadUtils and
 * attached to their labels back on the main thread. Row taps reach the MyItemClickListener
 * captured when the holder was created, so setItemClickListener must run before holders are made.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athtools.utils.DimenUtil;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDiscounAdapter extends RecyclerView.Adapter {

    private Context context;
    private MyItemClickListener mItemClickListener;
    private MemberDiscounHolder memberDiscounHolder;
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;



    public MemberDiscounAdapter(Context context, List<OpenMemberLiveBeans.DataBean.SubModulesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ parameters on the item layout's root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.member_discount_item, null);
        memberDiscounHolder = new MemberDiscounHolder(view, mItemClickListener);
        return memberDiscounHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        memberDiscounHolder = (MemberDiscounHolder) holder;
        memberDiscounHolder.open_discount_title.setText(list.get(position).getCourse_name());
        // An ex_json longer than 4 characters is parsed as a JSON object holding open_range. A
        // shorter value, such as the 2-character "{}", skips parsing and formats begin_time and
        // end_time instead.
        if(list.get(position).getEx_json().length()>4){
            try {
            JSONObject   jsStr = new JSONObject(list.get(position).getEx_json());

            // getString throws JSONException when open_range is absent; the catch below only logs,
            // leaving the time label with the text it already had.
            String open_range=jsStr.getString("open_range");

            // A free-text range longer than 4 characters is shown as is; otherwise the line is
            // built as "begin - end" from the two timestamps passed through TimerUtils.getDate2.
            if(open_range.length()>4){
                memberDiscounHolder.open_discount_startime.setText(open_range);
            }else {
                String begin_time = list.get(position).getBegin_time();
                String date2 = TimerUtils.getDate2(list.get(position).getEnd_time());
                String date22 = TimerUtils.getDate2(begin_time);
                memberDiscounHolder.open_discount_startime.setText(date22 + " - " + date2);

            }

                Log.e("RecyclerAdapter", "------"+open_range);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            String begin_time = list.get(position).getBegin_time();
            String date2 = TimerUtils.getDate2(list.get(position).getEnd_time());
            String date22 = TimerUtils.getDate2(begin_time);
            memberDiscounHolder.open_discount_startime.setText(date22+" - " + date2);

        }

        String teachers_intro = list.get(position).getTeachers_intro();
        JSONArray jsonArray = null;
        // Holders are reused, so earlier teacher labels are cleared before new ones are added,
        // even when teachers_intro is not a JSON array.
        memberDiscounHolder.open_discount_lines.removeAllViews();
        try {
            jsonArray = new JSONArray(teachers_intro);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Shows at most three teachers. With fewer array entries, get throws JSONException at
            // the first missing index and the catch ends the loop, so only the teachers present
            // get labels; a teachers_intro that is not a JSON array adds none.
            for (int j = 0; j < 3; j++) {
                final TeacherIntroBeans teacherIntroBeans1 = JSON.parseObject(jsonArray.get(j).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(8);
                // into(50, 50).get() blocks until the circle-cropped bitmap is ready, so it runs
                // on a worker thread. The bitmap is scaled into a 20dp square and set as the
                // label's top drawable on the main thread, so the avatar appears later than the
                // text.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(teacherIntroBeans1.getHead_url())
                                    .centerCrop()
                                    .transform(new GlideCircleTransform(context))
                                    .into(50, 50).get();
                            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            drawable.setBounds(0, 0, DimenUtil.dp2px(context, 20), DimenUtil.dp2px(context, 20));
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
                textView.setLayoutParams(layoutParams);
                // Padding and drawable padding are in pixels, unlike the text size, which is in
                // sp, and the avatar bounds, which are in dp.
                textView.setPadding(15, 5, 15, 5);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Names wider than five ems are kept to one line ending in an ellipsis.
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                memberDiscounHolder.open_discount_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Group-buy mode "1" shows the price in open_discount_disc and hides open_discount_money.
        // With no price_disc it shows "￥" plus the formatted price and no comparison block.
        // Otherwise it shows price_disc, with the formatted plain price in open_discount_or inside
        // open_discount_relas.
        if (list.get(position).getGroup_buy_mode().equals("1")) {
            if (list.get(position).getPrice_disc().equals("")) {
                memberDiscounHolder.open_discount_disc.setVisibility(View.VISIBLE);
                memberDiscounHolder.open_discount_disc.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                memberDiscounHolder.open_discount_relas.setVisibility(View.GONE);
                memberDiscounHolder.open_discount_money.setVisibility(View.GONE);
            } else {
                memberDiscounHolder.open_discount_disc.setVisibility(View.VISIBLE);
                memberDiscounHolder.open_discount_disc.setText(list.get(position).getPrice_disc());
                memberDiscounHolder.open_discount_relas.setVisibility(View.VISIBLE);
                memberDiscounHolder.open_discount_money.setVisibility(View.GONE);
                memberDiscounHolder.open_discount_or.setText(PhoneInfo.getMoney(list.get(position).getPrice()));

            }
        } else {
            // Any other mode shows open_discount_money instead. A fav_price_before of "0" means no
            // earlier price: money shows price_disc, or "￥" plus price when price_disc is empty,
            // and the comparison block hides. Otherwise money shows the price and open_discount_or
            // shows fav_price_before.
            memberDiscounHolder.open_discount_disc.setVisibility(View.GONE);
            memberDiscounHolder.open_discount_relas.setVisibility(View.GONE);
            memberDiscounHolder.open_discount_money.setVisibility(View.VISIBLE);

            if (list.get(position).getFav_price_before().equals("0")) {
                if (list.get(position).getPrice_disc().equals("")) {
                    memberDiscounHolder.open_discount_money.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                } else {
                    memberDiscounHolder.open_discount_money.setText(list.get(position).getPrice_disc());
                }
                memberDiscounHolder.open_discount_relas.setVisibility(View.GONE);
            } else {
                memberDiscounHolder.open_discount_relas.setVisibility(View.VISIBLE);
                memberDiscounHolder.open_discount_money.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                memberDiscounHolder.open_discount_or.setText(PhoneInfo.getMoney(list.get(position).getFav_price_before()));
            }
        }

        memberDiscounHolder.open_discount_label.setText("会员专享价 " + PhoneInfo.getMoney(list.get(position).getVip_price()));


        // Both counts must be integer strings; Integer.parseInt throws NumberFormatException
        // otherwise and nothing in this method catches it.
        int sales_count = Integer.parseInt(list.get(position).getSales_count());
        int total_count = Integer.parseInt(list.get(position).getTotal_count());
        int remainingNum = total_count - sales_count;

        // Both thresholds are truncated toward zero: total 25 gives tenPercentOfTotal 2 (from 2.5)
        // and ninetyPercentOfTotal 22 (from 22.5).
        int tenPercentOfTotal = (int) (total_count * 0.1);
        int ninetyPercentOfTotal = (int) (total_count * 0.9);

        // Copies the label's current layout params and adds a 50px left margin; only the
        // zero-sales branch applies them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(memberDiscounHolder.open_discount_copies.getLayoutParams());
        params.setMargins(50, 0, 0, 0);
        // Zero sales: the sales label hides, and the copies label reads "限售N份" when total_count is
        // nonzero and hides when it is 0.
        if (list.get(position).getSales_count().equals("0")) {
            if (sales_count == 0) {
                memberDiscounHolder.open_discount_copies.setVisibility(View.GONE);
                if (total_count != 0) {
                    memberDiscounHolder.open_discount_copies.setVisibility(View.VISIBLE);
                    memberDiscounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                }
            } else if (total_count == 0) {
                memberDiscounHolder.open_discount_copies.setVisibility(View.GONE);
            } else {
                memberDiscounHolder.open_discount_copies.setVisibility(View.VISIBLE);
                memberDiscounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");

            }
            memberDiscounHolder.open_discount_copies.setLayoutParams(params);
            memberDiscounHolder.open_discount_sales.setVisibility(View.GONE);
        } else if (sales_count>0) {


            // With a positive limit both labels show; total 100 with 30 sales reads "已有30人购买" and
            // "限售100份" unless the checks below override it.
            if (total_count>0) {
                memberDiscounHolder.open_discount_copies.setVisibility(View.VISIBLE);

                memberDiscounHolder.open_discount_sales.setVisibility(View.VISIBLE);
                memberDiscounHolder.open_discount_sales.setText("已有" + list.get(position).getSales_count() + "人购买  ");
                memberDiscounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                // Low stock swaps the buyer count for the remaining count when remaining is under
                // 10% of total, sales equal the truncated 90% mark, or fewer than 5 are left.
                // Total 100 with 92 sales leaves 8, and 8 < 10 gives "仅剩8份"; total 20 with 17
                // sales leaves 3 < 5.
                if (remainingNum < tenPercentOfTotal || sales_count == ninetyPercentOfTotal || remainingNum < 5) {
                    if (total_count > 0) {
                        memberDiscounHolder.open_discount_sales.setText("仅剩" + remainingNum + "份");
                        memberDiscounHolder.open_discount_copies.setText("限售" + list.get(position).getTotal_count() + "份");

                    }
                }
                // Remaining at or below zero, e.g. total 50 with 50 sales, replaces the low-stock
                // text with "已售罄" and hides the limit label.
                if (remainingNum == 0 || remainingNum < 0) {
                    memberDiscounHolder.open_discount_sales.setText("已售罄");
                    memberDiscounHolder.open_discount_copies.setVisibility(View.GONE);

                }
            }else {
                // A total_count of 0 or less shows no limit, only the buyer count.
                memberDiscounHolder.open_discount_copies.setVisibility(View.GONE);
                memberDiscounHolder.open_discount_sales.setText("已有" + list.get(position).getSales_count() + "人购买");
            }

        }



    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public  interface MyItemClickListener {
        public void onItemClick(View v, int position);
    }

    class MemberDiscounHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView open_discount_title;
        private TextView open_discount_startime;
        /**
         * Container that onBindViewHolder empties and refills with teacher labels on every bind.
         */
        private LinearLayout open_discount_lines;
        private TextView open_discount_money;
        private TextView open_discount_disc;
        private TextView open_discount_or;
        private TextView open_discount_sales;
        private TextView open_discount_copies;
        private TextView open_discount_label;
        private MyItemClickListener mListener;
        /**
         * Wraps open_discount_or and is made visible only when a comparison price is displayed.
         */
        private RelativeLayout open_discount_relas;

        public MemberDiscounHolder(View view, MyItemClickListener listener) {
            super(view);

            // 在构造方法里对xml里定义的控件进行初始化
            open_discount_title = view.findViewById(R.id.open_discount_title);
            open_discount_startime = view.findViewById(R.id.open_discount_startime);
            open_discount_lines = view.findViewById(R.id.open_discount_lines);
            open_discount_money = view.findViewById(R.id.open_discount_money);
            open_discount_disc = view.findViewById(R.id.open_discount_disc);
            open_discount_relas = view.findViewById(R.id.open_discount_relas);
            open_discount_or = view.findViewById(R.id.open_discount_or);
            open_discount_sales = view.findViewById(R.id.open_discount_sales);
            open_discount_copies = view.findViewById(R.id.open_discount_copies);
            open_discount_label = view.findViewById(R.id.open_discount_label);

            this.mListener = listener;
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Inherited ViewHolder.getPosition, read when the click happens rather than when
                // the holder was bound.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}

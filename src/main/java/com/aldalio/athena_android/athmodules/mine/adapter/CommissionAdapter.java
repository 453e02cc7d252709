/*
 * Fills a RecyclerView with commission records: each row shows the course name, the course date
 * range, the commission amount prefixed with "+", a time derived from add_time, a user nickname
 * and avatar, a status label, and up to three teacher chips built from a JSON string. Binding
 * reformats the raw fields through TimerUtils and PhoneInfo and rebuilds the teacher strip from
 * scratch each time. Teacher avatars load on a background thread and are handed back to the main
 * thread to become the icon above each chip's name. Whole-row taps go to an optional
 * MyItemClickListener captured by each holder at creation.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.beans.CommissionBeans;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class CommissionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommissionBeans.DataBean> list;
    /**
     * Reassigned on each create and bind; the bind code works through this field, so it refers to
     * the holder currently being bound.
     */
    private RecommendHolder recommendHolder;
    private String TAG = "CommissionAdapter";

    public CommissionAdapter(Context context, List<CommissionBeans.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout params of commission_adapter_item are dropped in
        // favour of the LayoutManager's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.commission_adapter_item, null);
        // The listener is captured now, so a later setItemClickListener call reaches only holders
        // created after it.
        recommendHolder = new RecommendHolder(view, mItemClickListener);
        return recommendHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        recommendHolder = (RecommendHolder) holder;
        recommendHolder.recommend_item_title.setText(list.get(i).getCourse_name());
        String begin_time = list.get(i).getBegin_time();
        String end_time = list.get(i).getEnd_time();
        // Both ends are formatted the same way by getDate2 and joined as "begin - end".
        String endDate = TimerUtils.getDate2(end_time);
        String beginDate = TimerUtils.getDate2(begin_time);
        recommendHolder.recommend_item_time.setText(beginDate + " - " + endDate);
        recommendHolder.commission_item_price.setText("+" + PhoneInfo.getMoney(list.get(i).getCommission()));
        recommendHolder.recommend_item_pepole.setText(TimerUtils.getReviewTime(list.get(i).getAdd_time()));
        recommendHolder.recommend_item_price.setText(list.get(i).getUser_nick_name());
        // Status is compared as a string: "1" and "2" get their own labels, and every other value
        // gets the third; a null status throws NullPointerException here.
        if (list.get(i).getStatus().equals("1")) {
            recommendHolder.recommend_item_commission.setText("已付款");
        } else if (list.get(i).getStatus().equals("2")) {
            recommendHolder.recommend_item_commission.setText("已结算");
        } else {
            recommendHolder.recommend_item_commission.setText("已失效");
        }
        Log.e(TAG, "-----" + list.get(i).getUser_head_img());
        GlideLoadUtils.getInstance().glideLoad(context, list.get(i).getUser_head_img(), recommendHolder.commission_item_img, R.mipmap.head2);
        String teachers_intro = list.get(i).getTeachers_intro();
        // Recycled holders still hold the previous record's teacher views, so they are cleared
        // before parsing, even when teachers_intro is not a JSON array.
        recommendHolder.recommend_lines.removeAllViews();
        try {
            // teachers_intro must be JSON array text; otherwise this constructor throws
            // JSONException, and the row keeps an empty teacher strip because it was just cleared.
            JSONArray jsonArray = new JSONArray(teachers_intro);
            Gson gson = new Gson();
            // All chips in this pass share one LayoutParams object, so each chip wraps its content
            // in both directions.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Exactly three entries are read, and extra ones are ignored. With fewer than three,
            // get(j) throws JSONException at the first missing index, so the chips already added
            // stay and the rest are skipped; for example, a two-teacher array yields two chips
            // before the catch logs the exception.
            for (int j = 0; j < 3; j++) {
                // Each entry is turned back into text and parsed by fastjson into
                // TeacherIntroBeans; it is final so the background task can read its head_url.
                final TeacherIntroBeans teacherIntroBeans = JSON.parseObject(jsonArray.get(j).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(11);
                // Glide's blocking get() cannot run on the main thread, so the load runs on a
                // worker; the chip is added at once with only its name and gains the avatar when
                // the task posts back.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(teacherIntroBeans.getHead_url())
                                    .centerCrop()
                                    .transform(new GlideCircleTransform(context))
                                    .into(50,50).get();
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                            // setCompoundDrawables draws using the drawable's current bounds, so
                            // without this 50 by 50 box the avatar would not show.
                            bitmapDrawable.setBounds(0,0,50,50);
                            // View changes must happen on the main thread, hence this hop back;
                            // the drawable goes to the TextView made in this pass, even if the row
                            // has been rebound and that view removed by then.
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setCompoundDrawables(null,bitmapDrawable,null,null);
                                }
                            });
                        } catch (InterruptedException e) {
                            // A failed or interrupted load is only logged, and the chip keeps its
                            // name with no icon.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });
                textView.setText(teacherIntroBeans.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(15,5,15,5);
                textView.setCompoundDrawablePadding(5);
                // Together with single line and at most five ems of width, longer names end in an
                // ellipsis.
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                recommendHolder.recommend_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the caller's list on each call, so the list must be non-null
        // before the adapter is attached.
        return list.size();
    }


    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    private MyItemClickListener mItemClickListener;

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Holds the row's views, looked up once; recommend_lines is the container that each bind
     * empties and refills with teacher chips.
     */
    class RecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView recommend_item_title;
        private TextView recommend_item_time;
        private TextView recommend_item_commission;
        private TextView recommend_item_pepole;
        private TextView recommend_item_price;
        private LinearLayout recommend_lines;
        private TextView commission_item_price;
        private ImageView commission_item_img;
        private MyItemClickListener mListener;

        public RecommendHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            recommend_item_title = itemView.findViewById(R.id.recommend_item_title);
            recommend_item_time = itemView.findViewById(R.id.recommend_item_time);
            recommend_item_commission = itemView.findViewById(R.id.recommend_item_commission);
            recommend_item_pepole = itemView.findViewById(R.id.recommend_item_pepole);
            recommend_item_price = itemView.findViewById(R.id.recommend_item_price);
            recommend_lines = itemView.findViewById(R.id.recommend_lines);
            commission_item_price = itemView.findViewById(R.id.commission_item_price);
            commission_item_img = itemView.findViewById(R.id.commission_item_img);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Reports the holder's position at tap time; without a listener captured at creation, the
         * tap does nothing.
         */
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }
}

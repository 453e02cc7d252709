/*
 * Binds a list of course deposit orders into RecyclerView rows. Each row shows the course title,
 * up to three teacher avatars with names, optional colored tags, the open period, the price, and
 * the paid and remaining deposit amounts. onBindViewHolder fills each row from the
 * CourseListBeans.DataBean at its position and picks one of two modes from deposit_status. A "12"
 * row hides the pay area, replaces the price with a course status from getCourseStatus, and opens
 * a group or sub course screen on click; any other row keeps the pay area and opens the course
 * detail screen. getCourseStatus writes into the shared recyHolder field, so it must only run
 * after onBindViewHolder has stored the current holder there.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DespoitItemAdapter extends RecyclerView.Adapter<DespoitItemAdapter.MyHolder>{
    /**
     * Backing data held by reference; getItemCount and every bind read it directly, so callers
     * that change it must notify the adapter themselves.
     */
    private final ArrayList<CourseListBeans.DataBean> list;
    /**
     * Holder last created or bound; getCourseStatus depends on it pointing at the row currently
     * being bound.
     */
    private MyHolder recyHolder;
    private final Context context;
    /**
     * Handed to each holder when the holder is created, so only holders created after
     * setItemClickListener receive it.
     */
    private MyItemClickListener mItemClickListener;
    private CourseListBeans.DataBean courseDetailBeans;

    public DespoitItemAdapter(Context context, ArrayList<CourseListBeans.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.despoit_tab_item, null);
        recyHolder = new MyHolder(inflate,mItemClickListener);
        return recyHolder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        recyHolder = holder;
        // Expected to be a JSON array string of objects that TeacherIntroBeans parses, each
        // holding head_url and nick_name.
        String teachers_intro = list.get(position).getTeachers_intro();
        // Recycled holders still hold the teacher views from their previous bind. Without this
        // clear, the entries would pile up, or stay when teachers_intro is not a JSON array.
        recyHolder.certificate_lines.removeAllViews();
        try {
            JSONArray jsonArray = new JSONArray(teachers_intro);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Reads the first three entries by index. With a shorter array, jsonArray.get throws
            // JSONException at the first missing index and the catch below ends the loop, so only
            // the teachers already added stay in the row. Text that is not a JSON array adds no
            // teachers at all.
            for (int i = 0; i < 3; i++) {
                final TeacherIntroBeans teacherIntroBeans1 = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(11);
                // Glide's get() blocks until the bitmap is ready, so the load runs on a worker
                // thread; the drawable is then posted back to the main thread because views may
                // only be changed there.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap;
                        try {
                            // Requests an 80 by 80 center-cropped bitmap passed through
                            // GlideCircleTransform. The same 80 by 80 bounds are set on the
                            // drawable below because setCompoundDrawables draws with the bounds as
                            // given.
                            bitmap = Glide.with(context).asBitmap().load(teacherIntroBeans1.getHead_url()).centerCrop()
                                    .transform(new GlideCircleTransform(context))
                                    .dontAnimate().into(80, 80).get();
                            final BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
                            bd.setBounds(0, 0, 80, 80);
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Puts the avatar above the name on the TextView made in this
                                    // bind, even if a later rebind has since removed that view
                                    // from certificate_lines.
                                    textView.setCompoundDrawables(null, bd, null, null);
                                }
                            });
                        } catch (InterruptedException e) {
                            // A failed or interrupted load is only logged, leaving the name
                            // without an avatar.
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
                textView.setPadding(15, 5, 15, 0);
                textView.setCompoundDrawablePadding(5);
                // With single line and at most five ems, a longer nickname is cut with an ellipsis
                // at its end.
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                recyHolder.certificate_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When ex_json has four characters or fewer, this block is skipped. The tags and the start
        // and end times are cleared first, so they then stay empty.
        recyHolder.tag_ll.removeAllViews();
        recyHolder.startime.setText("");
        recyHolder.endtime.setText("");
        if (list.get(position).getEx_json().length() > 4) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(position).getEx_json());
                // The raw text is searched for "open_range" before the key is read, so getString
                // is reached only when the text mentions it. The value must then be longer than
                // four characters for any tags to be drawn.
                if (list.get(position).getEx_json().contains("open_range")) {
                    if (jsonObject.getString("open_range").length() > 4) {
                        if (jsonObject.has("tag_list")) {
                            JSONArray tag_list = jsonObject.getJSONArray("tag_list");
                            recyHolder.tag_ll.removeAllViews();
                            for (int i = 0; i < tag_list.length(); i++) {
                                // Each tag_list entry must be an object with tag, tag_font_color
                                // and tag_bg_color. A missing key throws JSONException, which the
                                // catch at the end swallows, keeping the tags already added.
                                String tag = new JSONObject(tag_list.get(i).toString()).getString("tag");
                                String tag_font_color = new JSONObject(tag_list.get(i).toString()).getString("tag_font_color");
                                String tag_bg_color = new JSONObject(tag_list.get(i).toString()).getString("tag_bg_color");
                                TextView textView = new TextView(context);
                                textView.setTextSize(12);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 20, 0);
                                textView.setPadding(20, 10, 20, 10);
                                textView.setLayoutParams(params);
                                // The font color is applied through an HTML font tag rendered by
                                // Html.fromHtml. The background goes through Color.parseColor,
                                // which throws IllegalArgumentException on an unrecognized color
                                // string and ends the block the same way.
                                String bgtext = "<font color=" + tag_font_color + ">" + tag + "</font>";
                                textView.setBackgroundColor(Color.parseColor(tag_bg_color));
                                textView.setText(Html.fromHtml(bgtext));
                                recyHolder.tag_ll.addView(textView);
                            }
                        } else {
                            recyHolder.tag_ll.removeAllViews();
                        }
                    }
                }
                // The times are set only after the tag handling succeeds. Any exception above
                // leaves them empty, as they were cleared above.
                String begin_time = list.get(position).getBegin_time();
                String EndTime = TimerUtils.getDate2(list.get(position).getEnd_time());
                String StartTime = TimerUtils.getDate2(begin_time);
                // Both raw times are formatted by TimerUtils.getDate2; the " - " separator is
                // carried on the start view so the two views read as one range.
                recyHolder.startime.setText(StartTime + " - " );
                recyHolder.endtime.setText(EndTime);
            } catch (Exception e) {
            }
        }
        recyHolder.course_title.setText(list.get(position).getCourse_name());
        // A non-empty discounted price replaces the list price; getPrice_disc must return a
        // non-null value for the equals call.
        if (list.get(position).getPrice_disc().equals("")) {
            recyHolder.live_single_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
        } else {
            recyHolder.live_single_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice_disc()));
        }

        // Amounts go through PhoneInfo.getMoney before the currency sign is prefixed.
        recyHolder.already_pay_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getDeposit_money()));
        recyHolder.wait_pay_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getBalance_money()));
        // The to_pay button opens the course detail screen with the course id in both deposit
        // modes.
        recyHolder.to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseDetailBeans = list.get(position);
                Intent intent = new Intent(context, CourseDetalisActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Status "12" hides the pay area, shrinks the price text to 15 and lets getCourseStatus
        // overwrite the price with a course status label.
        if("12".equals(list.get(position).getDeposit_status())){
            recyHolder.despoit_pay.setVisibility(View.GONE);
            recyHolder.live_single_money.setTextSize(15);
            // Runs after recyHolder was set to this holder at the top of the bind, which
            // getCourseStatus relies on.
            getCourseStatus(list.get(position));
            recyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Group status "3" or "4" opens MyCourseGroupActivity; any other value opens
                    // MyCourseSubActivity, which also receives the id as course_id. The position
                    // used is the one captured when the row was bound.
                    if(list.get(position).getGroup_status().equals("3")||list.get(position).getGroup_status().equals("4")){
                        Intent intent = new Intent(context, MyCourseGroupActivity.class);
                        intent.putExtra("pid",list.get(position).getId());
                        intent.putExtra("group",list.get(position).getGroup_status());
                        intent.putExtra("course_name",list.get(position).getCourse_name());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, MyCourseSubActivity.class);
                        intent.putExtra("pid", list.get(position).getId());
                        intent.putExtra("group", list.get(position).getGroup_status());
                        intent.putExtra("course_name", list.get(position).getCourse_name());
                        intent.putExtra("course_id", list.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            // Restores the size 18 price text and the visible pay area, since a recycled holder
            // may still carry the "12" styling.
            recyHolder.live_single_money.setTextSize(18);
            recyHolder.despoit_pay.setVisibility(View.VISIBLE);
            recyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    courseDetailBeans = list.get(position);
                    Intent intent = new Intent(context, CourseDetalisActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 课程状态判断
     * @param dataBean
     */
    private void getCourseStatus(CourseListBeans.DataBean dataBean) {
        // Converts the current, begin and end times to integer timestamps through TimerUtils and
        // compares them. A time before the start gives the not-started label, a time strictly
        // between start and end gives the in-class label, and every other case, including a time
        // equal to the start, gives the ended label. For example, now 1000, start 900 and end 1200
        // gives in class, while now 1300 gives ended. With an empty end_time the price text set
        // earlier stays.
        if(!TextUtils.isEmpty(dataBean.getEnd_time())) {
            String currentTime = TimerUtils.getTime();
            String statime = TimerUtils.getTimestamps(dataBean.getBegin_time());
            String endtime = TimerUtils.getTimestamps(dataBean.getEnd_time());
            // Integer.parseInt throws NumberFormatException for non-numeric text or values outside
            // int range, and that exception leaves this method.
            int i1 = Integer.parseInt(currentTime);
            int starttime = Integer.parseInt(statime);
            int endTime = Integer.parseInt(endtime);
            // The not-started label and color are set first as a default, then overwritten by
            // whichever branch below matches.
            recyHolder.live_single_money.setText("未开课");
            recyHolder.live_single_money.setTextColor(context.getResources().getColor(R.color.course_not_start));
            if (i1 < starttime) {
                recyHolder.live_single_money.setText("未开课");
                recyHolder.live_single_money.setTextColor(context.getResources().getColor(R.color.course_not_start));
            } else if (i1 > starttime && i1 < endTime) {
                recyHolder.live_single_money.setText("开课中");
                recyHolder.live_single_money.setTextColor(context.getResources().getColor(R.color.course_in_theclass));
            } else{
                recyHolder.live_single_money.setText("已结课");
                recyHolder.live_single_money.setTextColor(context.getResources().getColor(R.color.course_endclass));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view once at creation. Its own onClick forwards the holder position to the
     * listener it was given at creation.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView course_title;
        private final TextView startime;
        private final TextView endtime;
        private final LinearLayout tag_ll;
        private final LinearLayout certificate_lines;
        private final TextView live_single_money;
        private final TextView already_pay_money;
        private final TextView wait_pay_money;
        private final TextView to_pay;
        private final MyItemClickListener mListener;
        private RelativeLayout despoit_pay;

        public MyHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            course_title = itemView.findViewById(R.id.course_title);
            startime = itemView.findViewById(R.id.certificate_startime);
            endtime = itemView.findViewById(R.id.certificate_endtime);
            tag_ll = itemView.findViewById(R.id.tag_ll);
            certificate_lines = itemView.findViewById(R.id.certificate_lines);
            live_single_money = itemView.findViewById(R.id.live_single_money);
            already_pay_money = itemView.findViewById(R.id.already_pay_money);
            wait_pay_money = itemView.findViewById(R.id.wait_pay_money);
            to_pay = itemView.findViewById(R.id.to_pay);
            despoit_pay=itemView.findViewById(R.id.despoit_pay);
            this.mListener=listener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // A holder created before setItemClickListener was called has a null listener and
            // drops the click.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    /**
     * Takes effect only for holders created afterwards, since onCreateViewHolder copies the
     * listener into each holder.
     */
    public void setItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }

    public interface MyItemClickListener{
        void onItemClick(View view, int position);
    }

}

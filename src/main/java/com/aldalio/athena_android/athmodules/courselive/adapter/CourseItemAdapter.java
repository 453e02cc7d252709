/*
 * Binds a list of course entries to RecyclerView rows inflated from course_tab_item. Each row gets
 * up to three teacher avatars and names, promotion and group-buy badges, server-supplied tag
 * chips, prices, a stock or sales line, a member-price badge and the course date range. A full
 * bind goes through onBindViewHolder(holder, position), while a bind with a non-empty payload only
 * redraws the countdown through setCountDown. Both paths first store the holder in the shared
 * recyHolder field, which setCountDown reads, so that assignment must come before the call. Row
 * taps go through RecyHolder to the MyItemClickListener it was given when it was created.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.SuperscriptView;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.test.utils.UrlImageSpan;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.github.czy1121.view.CornerLabelView;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bind reads many item fields as strings and calls equals or length on them directly, so
 * group_status, trial_study, ex_json, group_buy_mode, price_disc, fav_price_before and
 * vip_price_info must be non-null. sales_count and total_count must also parse as integers, or the
 * bind throws.
 */
public class CourseItemAdapter extends RecyclerView.Adapter {

    private String TAG = "";
    private Context context;
    /**
     * The adapter keeps this reference and reads it at every bind, so changes to the list appear
     * once the matching rows are rebound.
     */
    private List<CourseListBeans.DataBean> list;
    /**
     * Holds the row being bound. Creation and both bind overloads overwrite it, and setCountDown
     * writes into whatever holder it points at, not into one chosen by position.
     */
    private RecyHolder recyHolder;
    /**
     * Each RecyHolder receives this value when it is created, so a later setItemClickListener call
     * does not reach holders that already exist.
     */
    private MyItemClickListener mItemClickListener;

    public CourseItemAdapter(Context context, List<CourseListBeans.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_tab_item, null);
        recyHolder = new RecyHolder(view, mItemClickListener);
        return recyHolder;
    }


    //带payloads的onBindViewHolder，payloads不为空时只刷新倒计时
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The payload contents are never read: any non-empty list means a countdown-only update,
        // and every other view keeps what the last full bind set. recyHolder is assigned first
        // because setCountDown takes only the position and reads the holder from the field.
        recyHolder = (RecyHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            setCountDown(position);

        }
    }

    //刷新的时候使用  判断是否是倒计时
    private void setCountDown(int position) {
        // The countdown row is shown only for a non-empty count_down. The text from
        // TimerUtils.toDhmsStyle is read as a unit word, a dash, then colon-separated fields, and
        // the word decides how many fields there are and which boxes they fill. Any field of 9 or
        // less gets a leading '0', so '5' shows as '05'.
        Log.e("当前的位置", ""+position);
        if (TextUtils.isEmpty(list.get(position).getCount_down())){
            recyHolder.limit_ll.setVisibility(View.GONE);
        }else{
            recyHolder.limit_ll.setVisibility(View.VISIBLE);
            // count_down goes through Integer.parseInt outside the try, so a non-numeric value
            // throws out of the bind instead of reaching the fallback below.
            String dhmsStyle = TimerUtils.toDhmsStyle(Integer.parseInt(list.get(position).getCount_down()));
            recyHolder.count_down.setText("距结束 ");
            try {
                // Day case with four fields: days, hours, minutes, seconds. For example, text
                // after the dash of 2:5:30:7 shows '2天 ', '05', '30' and '07'.
                if (dhmsStyle.contains("day")){
                    recyHolder.limit_day.setVisibility(View.VISIBLE);
                    String[] split = dhmsStyle.split("-")[1].split(":");
                    recyHolder.limit_day.setText(split[0] + "天 ");
                    if(Integer.parseInt(split[1])<=9){
                        recyHolder.limit_hours.setText("0"+split[1]);
                    }else{
                        recyHolder.limit_hours.setText(split[1]);
                    }
                    if(Integer.parseInt(split[2])<=9){
                        recyHolder.limit_min.setText("0"+split[2]);
                    }else{
                        recyHolder.limit_min.setText(split[2]);
                    }
                    if(Integer.parseInt(split[3])<=9){
                        recyHolder.limit_second.setText("0"+split[3]);
                    }else{
                        recyHolder.limit_second.setText(split[3]);
                    }
                }else if (dhmsStyle.contains("hou")){
                    // Hour case with three fields; the day box is hidden. For example, 12:3:45
                    // shows '12', '03' and '45'.
                    recyHolder.limit_day.setVisibility(View.GONE);
                    String[] split = dhmsStyle.split("-")[1].split(":");
                    if(Integer.parseInt(split[0])<=9){
                        recyHolder.limit_hours.setText("0"+split[0]);
                    }else{
                        recyHolder.limit_hours.setText(split[0]);
                    }
                    if(Integer.parseInt(split[1])<=9){
                        recyHolder.limit_min.setText("0"+split[1]);
                    }else{
                        recyHolder.limit_min.setText(split[1]);
                    }
                    if(Integer.parseInt(split[2])<=9){
                        recyHolder.limit_second.setText("0"+split[2]);
                    }else{
                        recyHolder.limit_second.setText(split[2]);
                    }
                }else if (dhmsStyle.contains("min")){
                    // Minute case with two fields, so the hour box is fixed at '00'. For example,
                    // 4:9 shows '00', '04' and '09'.
                    recyHolder.limit_day.setVisibility(View.GONE);
                    String[] split = dhmsStyle.split("-")[1].split(":");
                    recyHolder.limit_hours.setText("00");
                    if(Integer.parseInt(split[0])<=9){
                        recyHolder.limit_min.setText("0"+split[0]);
                    }else{
                        recyHolder.limit_min.setText(split[0]);
                    }
                    if(Integer.parseInt(split[1])<=9){
                        recyHolder.limit_second.setText("0"+split[1]);
                    }else{
                        recyHolder.limit_second.setText(split[1]);
                    }
                }else if (dhmsStyle.contains("sec")){
                    // Second case with a single field, so hours and minutes are both fixed at
                    // '00'. If the text contains none of the four words, every box keeps its
                    // previous digits.
                    recyHolder.limit_day.setVisibility(View.GONE);
                    String[] split = dhmsStyle.split("-")[1].split(":");
                    recyHolder.limit_hours.setText("00");
                    recyHolder.limit_min.setText("00");
                    if(Integer.parseInt(split[0])<=9){
                        recyHolder.limit_second.setText("0"+split[0]);
                    }else{
                        recyHolder.limit_second.setText(split[0]);
                    }
                }
            } catch (Exception e) {
                // Any parse or index failure in the branches above lands here and puts the raw
                // text after the dash into the label itself, next to '距结束 '.
                e.printStackTrace();
                recyHolder.count_down.setText("距结束 "+dhmsStyle.split("-")[1]);
            }
        }
    }


    //不使用局部刷新 或者第一次进来使用
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebuilds the row from the item at the given position. Because holders are reused, most
        // sections set visibility in both branches so an earlier item's state does not carry over.
        // limit_ll is only ever hidden here and only shown by setCountDown.
        recyHolder = (RecyHolder) holder;
        String teachers_intro = list.get(position).getTeachers_intro();
        //最多显示三个老师介绍
        recyHolder.certificate_lines.removeAllViews();
        // teachers_intro must parse as a JSON array, or the whole teacher section is skipped
        // through the catch. The teacher views were cleared just above, so a parse failure leaves
        // this row with no teachers rather than an earlier item's.
        try {
            JSONArray jsonArray = new JSONArray(teachers_intro);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(

                    LinearLayout.LayoutParams.WRAP_CONTENT,

                    LinearLayout.LayoutParams.WRAP_CONTENT);

            recyHolder.certificate_lines.removeAllViews();
            // Always asks for three entries. With fewer, JSONArray.get throws JSONException at the
            // first missing index, the catch ends the loop, and the teachers already added stay.
            // Entries past the third are never shown.
            for (int i = 0; i < 3; i++) {
                final TeacherIntroBeans teacher = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(11);
               // Glide's get() blocks until the bitmap is ready, so the 80x80 circular avatar is
               // fetched on a worker thread and handed to the TextView on the main thread. The
               // name and styling below apply at once and the avatar appears above the name later.
               // On InterruptedException or ExecutionException the name stays without an avatar.
               ThreadUtils.runOnSubThread(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           Bitmap bitmap = Glide.with(context).asBitmap().load(teacher.getHead_url()).centerCrop().transform(new GlideCircleTransform(context)).dontAnimate().into(80, 80).get();
                           final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                           // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses
                           // the drawable's bounds as given, so they are set to the 80x80 load
                           // size.
                           drawable.setBounds(0, 0, 80, 80);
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

                textView.setText(teacher.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(15, 5, 15, 0);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // With maxEms 5, single-line mode and END ellipsizing, a longer name is cut with
                // an ellipsis.
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                recyHolder.certificate_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //拼团标签
        if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
            // Group status '3' or '4' shows the group badge. Any other value makes it INVISIBLE,
            // which still keeps its space in the layout.
            recyHolder.certificate_group.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_group.setVisibility(View.INVISIBLE);
        }


        //通用倒计时标签
        if ("1".equals(list.get(position).getGroup_buy_mode())) {
            // Group-buy mode '1' shows the group limit badge with its word image. Any other mode
            // hides both that badge and the countdown row.
            recyHolder.group_limit_rl.setVisibility(View.VISIBLE);
            recyHolder.group_limit_word.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_word2));
        } else {
            recyHolder.group_limit_rl.setVisibility(View.GONE);
            recyHolder.limit_ll.setVisibility(View.GONE);
        }


        //限时优惠标签
        if(!TextUtils.isEmpty(list.get(position).getFav_price_end_time())){
            // TimerUtils.getTimestamps turns the end time into an integer string, which is
            // compared with the current time in whole seconds. The discount badge shows only while
            // the end is strictly later: an end of 1000 against a current 999 shows it, and 1000
            // against 1000 hides it. An empty or past end time hides the badge and the countdown
            // row.
            int dead_time = Integer.parseInt(TimerUtils.getTimestamps(list.get(position).getFav_price_end_time()));
            if (dead_time > System.currentTimeMillis() / 1000) {
                recyHolder.time_limit_rl.setVisibility(View.VISIBLE);
                recyHolder.limit_word.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_word1));
            } else {
                recyHolder.time_limit_rl.setVisibility(View.GONE);
                recyHolder.limit_ll.setVisibility(View.GONE);
            }
        }else {
            recyHolder.time_limit_rl.setVisibility(View.GONE);
            recyHolder.limit_ll.setVisibility(View.GONE);
        }


        //试听课
        if (list.get(position).getTrial_study().equals("1")) {
            // trial_study '1' shows the trial-lesson marker; every other value hides it.
            recyHolder.certificate_item_audition.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_item_audition.setVisibility(View.GONE);
        }


        /*
         * 标签
         * */
        recyHolder.tag_ll.removeAllViews();
        // Tag chips are cleared on every bind before this item's tags are added, so a reused row
        // never stacks chips.
        String ex_json = list.get(position).getEx_json();
        // An ex_json of four characters or fewer counts as having no extra fields and takes the
        // plain branch at the end.
        if(ex_json.length() > 4){
            try {
                JSONObject jsonObject = new JSONObject(list.get(position).getEx_json());
                // The key is searched for in the raw text. When it is absent, open_range is empty
                // and the item's dates are used instead.
                String open_range = list.get(position).getEx_json().contains("open_range") ? jsonObject.getString("open_range") : "";
                // An open_range longer than four characters goes into the start field in place of
                // the whole date range, and the end field is emptied.
                if(open_range.length() > 4){
                    recyHolder.startime.setText(open_range);
                    recyHolder.endtime.setText("");
                }else {
                    // Both dates go through TimerUtils.getDate2 and are shown as 'start - '
                    // followed by the end.
                    String begin_time = list.get(position).getBegin_time();
                    String endtime = TimerUtils.getDate2(list.get(position).getEnd_time());
                    begin_time = TimerUtils.getDate2(begin_time);
                    recyHolder.startime.setText(begin_time + " - ");
                    recyHolder.endtime.setText(endtime);
                }

                //左上方的标签
                if (jsonObject.has("second_card_tag")) {
                    // second_card_tag is an object whose text, background colour and font colour
                    // fill the top-left label. A missing inner key throws into the outer catch.
                    // The font colour is applied by wrapping the text in a font tag for
                    // Html.fromHtml.
                    recyHolder.cerificate_item_label.setVisibility(View.VISIBLE);
                    JSONObject tag_json = jsonObject.getJSONObject("second_card_tag");
                    String second_card_tag = tag_json.getString("second_card_tag");
                    String second_card_tag_bg_color = tag_json.getString("second_card_tag_bg_color");
                    String second_card_tag_font_color = tag_json.getString("second_card_tag_font_color");
                    Log.e("debug——", "second_card_tag1"+second_card_tag);
                    String colorHtml ="<font color="+second_card_tag_font_color+">"+second_card_tag+"</font>";
                    recyHolder.cerificate_item_label.setText(Html.fromHtml(colorHtml));
                    GradientDrawable drawable = new GradientDrawable();//创建drawable
                    drawable.setCornerRadius(6);
                    // An unparsable background colour is caught here, so the label still gets the
                    // rounded drawable, just without a colour set.
                    try {
                        drawable.setColor(Color.parseColor(second_card_tag_bg_color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    recyHolder.cerificate_item_label.setBackgroundDrawable(drawable);
                } else {
                    recyHolder.cerificate_item_label.setVisibility(View.GONE);
                }


                // Each tag_list entry becomes one chip with a 20px right margin, padding,
                // HTML-coloured text and a solid background parsed from tag_bg_color.
                if (jsonObject.has("tag_list")) {
                    JSONArray tagary = jsonObject.getJSONArray("tag_list");
                    for (int i = 0; i < tagary.length(); i++) {
                        // Every tag needs all three keys. A missing key throws JSONException, and
                        // the catch below then skips the remaining tags and the card_tag_img
                        // check, and sets the plain course name.
                        String tag = new JSONObject(tagary.get(i).toString()).getString("tag");
                        String tag_font_color = new JSONObject(tagary.get(i).toString()).getString("tag_font_color");
                        String tag_bg_color = new JSONObject(tagary.get(i).toString()).getString("tag_bg_color");

                        TextView textView = new TextView(context);
                        textView.setTextSize(12);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0,0,20,0);
                        textView.setPadding(20,10,20,10);
                        textView.setLayoutParams(params);
                        String colorHtml ="<font color="+tag_font_color+">"+tag+"</font>";
                        textView.setBackgroundColor(Color.parseColor(tag_bg_color));

                        textView.setText(Html.fromHtml(colorHtml));
                        recyHolder.tag_ll.addView(textView);
                    }
                }else{
                    recyHolder.tag_ll.removeAllViews();
                }

                //判断内容的标签中是否含有大v标签字段
                if(list.get(position).getEx_json().contains("card_tag_img")){
                    // Like open_range, card_tag_img is detected in the raw text and then read with
                    // getString. getString throws into the catch below unless it is a top-level
                    // key.
                    String card_tag_img = jsonObject.getString("card_tag_img");
                    recyHolder.coursename.setText(list.get(position).getCourse_name());
                    //通过UrlImageSpan显示图片
                    SpannableString ss = new SpannableString("cg " + list.get(position).getCourse_name());
                    // The text starts with the two placeholder characters 'cg' and a space. The
                    // UrlImageSpan, built from card_tag_img and the title view, is set on
                    // characters 0 to 2, which covers exactly the 'cg'.
                    UrlImageSpan span = new UrlImageSpan(context,card_tag_img,recyHolder.coursename);
                    ss.setSpan(span,0,2,1);
                    recyHolder.coursename.setText(ss);

                }else{
                    recyHolder.coursename.setText(list.get(position).getCourse_name());
                }
            } catch (JSONException e) {
                // Views set before the failing JSON call keep their values, such as the dates, the
                // top-left label or chips already added; only the title is reset.
                Log.e("点击异常","=="+e.getMessage());
                recyHolder.coursename.setText(list.get(position).getCourse_name());
                e.printStackTrace();
            }
        }else {
            // Without ex_json the top-left label is hidden, and the row shows the formatted date
            // range and the plain course name.
            recyHolder.cerificate_item_label.setVisibility(View.GONE);

            String begin_time = list.get(position).getBegin_time();
            String endtime = TimerUtils.getDate2(list.get(position).getEnd_time());
            begin_time = TimerUtils.getDate2(begin_time);
            recyHolder.startime.setText(begin_time + " - ");
            recyHolder.endtime.setText(endtime);
            recyHolder.coursename.setText(list.get(position).getCourse_name());
        }

        //普通课程和拼团课的标签项
        if (list.get(position).getGroup_buy_mode().equals("1")) {
            // Group-buy rows put their price in certificate_item_disc. An empty price_disc gives
            // the formatted price with '¥' and hides both two-price rows. Otherwise the price_disc
            // text is shown as-is and the formatted price goes into live_item_or.
            if(list.get(position).getPrice_disc().equals("")){
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText("¥"+PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.live_item_relas.setVisibility(View.GONE);
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
                recyHolder.live_single_money.setVisibility(View.GONE);
            }else{
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText(list.get(position).getPrice_disc());
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.live_single_money.setVisibility(View.GONE);
                recyHolder.live_item_or.setText("¥"+PhoneInfo.getMoney(list.get(position).getPrice()));
            }
        }else{
            // Non-group rows hide the group price view and show the current price in
            // live_single_money. They also fill certificate_money with the same value, without the
            // '¥'.
            recyHolder.certificate_item_disc.setVisibility(View.GONE);
            recyHolder.live_item_relas.setVisibility(View.GONE);
            recyHolder.live_single_money.setVisibility(View.VISIBLE);
            //普通课程的价格
            if (list.get(position).getFav_price_before().equals("0")) {//非限时优惠
                if(list.get(position).getPrice_disc().equals("")){
                    recyHolder.certificate_money.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
                    recyHolder.live_single_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                }else{
                    recyHolder.certificate_money.setText(list.get(position).getPrice_disc());
                    recyHolder.live_single_money.setText(list.get(position).getPrice_disc());
                }
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
                recyHolder.live_item_relas.setVisibility(View.GONE);
            } else {//限时优惠 显示两个价格
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_relas.setVisibility(View.VISIBLE);
                if(list.get(position).getPrice_disc().equals("")){
                    recyHolder.certificate_money.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
                    recyHolder.live_single_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                }else{
                    recyHolder.certificate_money.setText(list.get(position).getPrice_disc());
                    recyHolder.live_single_money.setText(list.get(position).getPrice_disc());
                }
                // The second price in both views is fav_price_before, formatted by
                // PhoneInfo.getMoney; only the live view adds '¥'.
                recyHolder.certificate_item_or.setText(PhoneInfo.getMoney(list.get(position).getFav_price_before()));
                recyHolder.live_item_or.setText("¥" + PhoneInfo.getMoney(list.get(position).getFav_price_before()));
            }
        }


        // Both counts go straight to Integer.parseInt, so a non-numeric sales or total count
        // throws out of the bind.
        int sales = Integer.parseInt(list.get(position).getSales_count());
        final int total = Integer.parseInt(list.get(position).getTotal_count());
        // lave is the stock left, while lesslave and lessall are 10% and 90% of total, each
        // truncated by the int cast. For example, a total of 25 gives 2 and 22.
        final int lave = total - sales;
        final int lesslave = (int) (total * 0.1);
        final int lessall = (int) (total * 0.9);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(recyHolder.total.getLayoutParams());
        params.setMargins(50, 0, 0, 0);
        String onSaleTime = list.get(position).getOn_sale_time();

         // After this conversion, onSaleTime is compared against the current time in seconds to decide
         // whether the on-sale time is still ahead.
         onSaleTime = TimerUtils.getTimestamps(onSaleTime);
        //如果有sales_count_desc字段 就按照这个字段来显示文字


        if(!TextUtils.isEmpty(list.get(position).getSales_count_desc())){
            recyHolder.tips.setText(list.get(position).getSales_count_desc());
            // If the on-sale time is still ahead, the sale date is appended in orange. If onSaleTime is
            // empty, the plain description set above stays.
            if (!TextUtils.isEmpty(onSaleTime)){
                int i = Integer.parseInt(onSaleTime);
                if(i<(System.currentTimeMillis()/1000)){
                    recyHolder.tips.setText(list.get(position).getSales_count_desc());
                }else{
                    String html = list.get(position).getSales_count_desc()+" 开售时间<font color='#FF8200'>"+ TimerUtils.getDateMouth(list.get(position).getOn_sale_time())+"</font>";
                    recyHolder.tips.setText(Html.fromHtml(html));
                }

            }
        }else{

            if (!"0".equals(list.get(position).getTotal_count())) {//限售数量不为0
                // An empty timestamp counts as 0, which is always earlier than the current time,
                // so the plain stock text is chosen.
                int i = TextUtils.isEmpty(onSaleTime) ? 0 : Integer.parseInt(onSaleTime);
                //这里开始判断开售时间在不在现在时间之前
                if(i<(System.currentTimeMillis()/1000)){
                    //限售数量不为0，销售量为0  显示限售。。。份
                    if ("0".equals(list.get(position).getSales_count())) {
                        recyHolder.tips.setText("限售" + list.get(position).getTotal_count() + "份");
                    } else {
                        recyHolder.tips.setText("已有" + list.get(position).getSales_count() + "人购买，限售" + list.get(position).getTotal_count() + "份");
                    }
                }else{
                    String html = "限售" + list.get(position).getTotal_count() + "份 开售时间<font color='#FF8200'>"+ TimerUtils.getDateMouth(list.get(position).getOn_sale_time())+"</font>";
                    recyHolder.tips.setText(Html.fromHtml(html));
                }


                // This overrides the text set above, including any on-sale date, when less than
                // 10% remains, exactly 90% has sold, or fewer than 5 remain. For example, total
                // 100 with sales 92 gives lave 8, which is under 10, so the line reads '仅剩8份
                // 限售100份'. Total 30 with sales 27 gives lave 3, which is under 5.
                if (lave < lesslave || sales == lessall || lave < 5) {//显示剩余数量的条件
                    if(total>0){//前三条有个条件为总数大于0
                        recyHolder.tips.setText("仅剩" + lave + "份 限售" + list.get(position).getTotal_count() + "份");
                    }
                }
                // Sold out overrides everything above, including a negative remainder when sales
                // exceed the total.
                if (lave == 0 || lave<0) {//显示售罄的条件
                    recyHolder.tips.setText("已售罄");
                }
            } else {//限售数量为0
                // When no sales limit is set, a non-zero sales count shows the number of buyers,
                // with the on-sale date if that is still ahead. A zero count empties the line.
                if (!"0".equals(list.get(position).getSales_count())) {//销售量不为0
                    int i = TextUtils.isEmpty(onSaleTime) ? 0 : Integer.parseInt(onSaleTime);
                    if(i<(System.currentTimeMillis()/1000)){
                        recyHolder.tips.setText("已有" + list.get(position).getSales_count() + "人购买");
                    }else{
                        String html = "已有" + list.get(position).getSales_count() + "人购买 开售时间<font color='#FF8200'>"+ TimerUtils.getDateMouth(list.get(position).getOn_sale_time())+"</font>";
                        recyHolder.tips.setText(Html.fromHtml(html));
                    }


                } else {
                    recyHolder.tips.setText("");
                }
            }
        }



        //会员专享
        String vip_price_info = list.get(position).getVip_price_info();
        // A vip_price_info of five characters or fewer counts as having no member price. Only
        // vip_price appears in the badge, formatted by PhoneInfo.getMoney.
        if( list.get(position).getVip_price_info().length()>5){
            try {
                JSONObject jsonObject = new JSONObject(vip_price_info);
                String vip_price = jsonObject.getString("vip_price");
                //缺少这些字段时按异常处理
                jsonObject.getString("is_vip_user");
                jsonObject.getString("vip_course_name");
                recyHolder.cerificate_item_vip.setVisibility(View.VISIBLE);
                String colorHtml ="会员<font color='#C27841'>专享价 ¥"+PhoneInfo.getMoney(vip_price)+"</font>";
                recyHolder.cerificate_item_discount_label.setText(Html.fromHtml(colorHtml));

            } catch (JSONException e) {
                // Unparsable JSON or any missing required key hides the member badge for this row.
                e.printStackTrace();
                recyHolder.cerificate_item_vip.setVisibility(View.GONE);
            }
        }else{
            recyHolder.cerificate_item_vip.setVisibility(View.GONE);
        }


        //书籍不显示开始时间和结束时间
        if("2".equals(list.get(position).getTemplate_type())){
            recyHolder.startime.setVisibility(View.GONE);
            recyHolder.endtime.setVisibility(View.GONE);
        }else {
            recyHolder.startime.setVisibility(View.VISIBLE);
            recyHolder.endtime.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();

    }

    /**
     * Every row view is looked up once at creation, and clicks on the whole row go to the listener
     * given at that time. Some field names differ from their ids: coursename is certificate_title,
     * startime is certificate_startime and total is certificate_copies.
     */
    class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView teachername;
        private LinearLayout teacher_pic;
        private TextView coursename;
        private TextView certificate_ident;
        private TextView certificate_idents;
        private TextView startime;
        private TextView endtime;
        private TextView sales;
        private TextView total;
        private TextView certificate_money;
        private TextView certificate_item_disc;
        private ImageView certificate_avatar;
        private SuperscriptView certificate_item_subscript;
        private RelativeLayout certificate_group;
        private LinearLayout certificate_lines;
        private TextView certificate_item_or;
        private TextView live_item_or;
        private CornerLabelView certificate_item_corner;
        private LinearLayout certificate_item_audition;
        private TextView cerificate_item_label;
        private TextView certificate_item_desc;//这里已经没用了
        private LinearLayout certificate_item_time;
        private RelativeLayout certificate_item_desc_rela;

        private LinearLayout cerificate_item_vip;//会员专享


        private TextView cerificate_item_discount_label;

        private TextView tips;
        private RelativeLayout live_group_rela;
        private RelativeLayout time_limit_rl;//限时
        private RelativeLayout group_limit_rl;//限时拼团
        private RelativeLayout certificate_item_relas;//限时优惠
        private RelativeLayout live_item_relas;//限时优惠
        private ImageView limit_word;
        private ImageView group_limit_word;
        private TextView live_single_money;
        private LinearLayout limit_ll;

        private TextView count_down;
        private TextView limit_day;
        private TextView limit_hours;
        private TextView limit_min;
        private TextView limit_second;
        private LinearLayout tag_ll;


        private MyItemClickListener mListener;

        public RecyHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            cerificate_item_discount_label=itemView.findViewById(R.id.cerificate_item_discount_label);

            limit_ll = (LinearLayout) itemView.findViewById(R.id.limit_ll);
            tag_ll = (LinearLayout) itemView.findViewById(R.id.tag_ll);
            time_limit_rl = (RelativeLayout) itemView.findViewById(R.id.time_limit_rl);
            group_limit_rl = (RelativeLayout) itemView.findViewById(R.id.group_limit_rl);
            cerificate_item_vip = (LinearLayout) itemView.findViewById(R.id.cerificate_item_vip);
            tips = (TextView) itemView.findViewById(R.id.tips);
            limit_word = (ImageView) itemView.findViewById(R.id.limit_word);
            group_limit_word = (ImageView) itemView.findViewById(R.id.group_limit_word);
            live_single_money = (TextView) itemView.findViewById(R.id.live_single_money);
            live_group_rela = (RelativeLayout) itemView.findViewById(R.id.live_group_rela);
            coursename = (TextView) itemView.findViewById(R.id.certificate_title);
            certificate_ident = (TextView) itemView.findViewById(R.id.certificate_ident);
            certificate_idents = (TextView) itemView.findViewById(R.id.certificate_idents);
            startime = (TextView) itemView.findViewById(R.id.certificate_startime);
            endtime = (TextView) itemView.findViewById(R.id.certificate_endtime);
            sales = (TextView) itemView.findViewById(R.id.certificate_sales);
            total = (TextView) itemView.findViewById(R.id.certificate_copies);
            certificate_money = (TextView) itemView.findViewById(R.id.certificate_money);
            certificate_avatar = (ImageView) itemView.findViewById(R.id.certificate_avatar);
            certificate_item_subscript = (SuperscriptView) itemView.findViewById(R.id.certificate_item_subscript);
            certificate_group = (RelativeLayout) itemView.findViewById(R.id.certificate_group);
            certificate_item_relas = (RelativeLayout) itemView.findViewById(R.id.certificate_item_relas);
            live_item_relas = (RelativeLayout) itemView.findViewById(R.id.live_item_relas);
            certificate_lines = (LinearLayout) itemView.findViewById(R.id.certificate_lines);
            certificate_item_or = (TextView) itemView.findViewById(R.id.certificate_item_or);
            live_item_or = (TextView) itemView.findViewById(R.id.live_item_or);
            count_down = (TextView) itemView.findViewById(R.id.count_down);
            limit_day = (TextView) itemView.findViewById(R.id.limit_day);
            limit_hours = (TextView) itemView.findViewById(R.id.limit_hours);
            limit_min = (TextView) itemView.findViewById(R.id.limit_min);
            limit_second = (TextView) itemView.findViewById(R.id.limit_second);
            certificate_item_corner = (CornerLabelView) itemView.findViewById(R.id.certificate_item_corner);
            certificate_item_audition = (LinearLayout) itemView.findViewById(R.id.certificate_item_audition);
            cerificate_item_label = (TextView) itemView.findViewById(R.id.cerificate_item_label);
            certificate_item_desc = (TextView) itemView.findViewById(R.id.certificate_item_desc);
            certificate_item_time = (LinearLayout) itemView.findViewById(R.id.certificate_item_time);
            certificate_item_desc_rela = (RelativeLayout) itemView.findViewById(R.id.certificate_item_desc_rela);
            certificate_item_disc = (TextView) itemView.findViewById(R.id.certificate_item_disc);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the clicked row view and the holder's getPosition() value. Without a
            // listener, taps do nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }
    }

    //自定义接口
    public interface MyItemClickListener {
        /**
         * Receives the tapped row view and that row's position as reported by the holder.
         */
        void onItemClick(View v, int position);
    }

    /**
     * This must be called before rows are created, because each holder keeps the listener it was
     * built with.
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


}

/*
 * Builds the search-result course cards of a RecyclerView from a list of course beans.
 * onBindViewHolder rebuilds each card from the bean at that position. It first makes up to three
 * teacher labels, whose avatars load on a worker thread and are applied on the main thread. It
 * then sets badges from the group-buy mode, the discount end time and the trial flag, and decodes
 * the ex_json string for schedule text, a coloured label, tag chips and a title image. Last it
 * picks the price layout, the stock or sales tip line, the VIP price row and whether the dates
 * show. The nested holder looks up the card's views once and sends clicks, with the adapter
 * position, to the listener the holder was given when it was created.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.aldalio.athena_android.athmodules.courselive.beans.SearchCourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.test.utils.UrlImageSpan;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.github.czy1121.view.CornerLabelView;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCourseAdapter extends RecyclerView.Adapter {

    private String TAG="RecyclerAdapter";

    /**
     * Passed to each holder inside onCreateViewHolder, so a listener set later reaches only
     * holders created after it; while null, clicks do nothing.
     */
    private MyItemClickListener mItemClickListener;
    private Context context;
    private List<SearchCourseBeans.DataBean.CourseListBean> list;
    /**
     * Reassigned on every create and every bind; the binding code below works through this field
     * after casting the holder parameter into it.
     */
    private RecyHolder recyHolder;
    private String keyword;

    public SearchCourseAdapter(Context context, List<SearchCourseBeans.DataBean.CourseListBean> list, String keyword) {
        this.context = context;
        this.list = list;
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.course_tab_item, null);
        // 实例化viewholder
        recyHolder = new RecyHolder(v, mItemClickListener);
        return recyHolder;
    }

    public void setKey(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Each bind sets or resets every view it touches in both branches, because a recycled holder
     * still shows the previous course's values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        recyHolder = (RecyHolder) holder;

        // Must be a JSON array string; if parsing fails, the catch at the end of this block skips
        // only the teacher row and the rest of the card still binds.
        String teachers_intro = list.get(position).getTeachers_intro();
        // 显示老师名称
        try {
            JSONArray jsonArray = new JSONArray(teachers_intro);
            Gson gson = new Gson();
            LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            //每次进这里先清空容器
            recyHolder.certificate_lines.removeAllViews();
            // Always tries three entries: with two teachers, get(2) throws JSONException, the
            // catch ends the loop and the two labels already added stay; entries past the third
            // are never shown.
            for (int i = 0; i < 3; i++) {
                // Each array entry is re-serialised and parsed with fastjson into a
                // TeacherIntroBeans that supplies the avatar URL and the nickname.
                TeacherIntroBeans teacherIntroBean = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(11);

                ////加载头像开始
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Loads a centre-cropped, circle-transformed bitmap sized to 80x80
                            // pixels.
                            Bitmap bitmap = Glide.
                                    with(context)
                                    .asBitmap()
                                    .load(teacherIntroBean.getHead_url())
                                    .centerCrop()
                                    .transform(new GlideCircleTransform(context))
                                    .into(80, 80).get();


                            //Glide加载图片得到的是一个图片没有Drawable
                            Drawable resource = new BitmapDrawable(context.getResources(), bitmap);

                            //缩放到80x80
                            resource.setBounds(0, 0, 80, 80);
                            // 设置图片位置
                            ThreadUtils.runOnMain(new Runnable() {
                                // Views may only be changed on the main thread, so the finished
                                // drawable is posted back there.
                                @Override
                                public void run() {
                                    // Puts the avatar above the name; setCompoundDrawables uses
                                    // the 0,0,80,80 bounds set earlier, not the bitmap's intrinsic
                                    // size.
                                    textView.setCompoundDrawables(null, resource, null, null);
                                }
                            });

                        } catch (InterruptedException e) {
                            // On interruption or a failed load the label stays text-only.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });

                ////加载头像结束
                textView.setText(teacherIntroBean.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lpBtn);
                textView.setPadding(15, 5, 15, 5);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                // With the single-line setting below and END ellipsizing, a nickname wider than
                // five ems is cut off with an ellipsis.
                textView.setMaxEms(5);// 最多能在一行显示5个字
                textView.setSingleLine(true);
                recyHolder.certificate_lines.addView(textView);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Group status "3" or "4" shows the group badge; any other value makes it INVISIBLE, which
        // keeps its layout space instead of collapsing it.
        if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
            recyHolder.certificate_group.setVisibility(View.VISIBLE);

        } else {
            recyHolder.certificate_group.setVisibility(View.INVISIBLE);

        }

        // The constant-first equals treats a null mode as "not group-buy" and hides the group-buy
        // badge.
        if ("1".equals(list.get(position).getGroup_buy_mode())) {
            recyHolder.group_limit_rl.setVisibility(View.VISIBLE);

            recyHolder.group_limit_word.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_word2));
        } else {
            recyHolder.group_limit_rl.setVisibility(View.GONE);
        }

        // An empty end time hides the limited-time badge; otherwise the time is turned into epoch
        // seconds and compared with the current time in seconds.
        if (!TextUtils.isEmpty(list.get(position).getFav_price_end_time())) {
            // The badge shows only while the end is still in the future; an end time equal to or
            // before now hides it.
            if (Integer.parseInt(TimerUtils.getTimestamps(list.get(position).getFav_price_end_time())) > System.currentTimeMillis() / 1000) {
                recyHolder.time_limit_rl.setVisibility(View.VISIBLE);
                recyHolder.limit_word.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_word1));
            } else {
                recyHolder.time_limit_rl.setVisibility(View.GONE);
            }
        } else {
            recyHolder.time_limit_rl.setVisibility(View.GONE);
        }


        // Trial flag "1" shows the audition marker; any other value removes it from the layout.
        if (list.get(position).getTrial_study().equals("1")) {
            recyHolder.certificate_item_audition.setVisibility(View.VISIBLE);

        } else {
            recyHolder.certificate_item_audition.setVisibility(View.GONE);

        }
        // Only ex_json longer than four characters is parsed, so "", "{}" or "null" fall through
        // to the plain date, title and no-tag branch at the bottom.
        if (list.get(position).getEx_json().length() > 4) {
            try {
                JSONObject jObs = new JSONObject(list.get(position).getEx_json());
                // open_range is read only when the raw text contains that key; otherwise it is ""
                // and the begin–end dates are shown instead.
                String open_range = list.get(position).getEx_json().contains("open_range") ? jObs.getString("open_range") : "";
                // A range text longer than four characters replaces the dates: it fills the start
                // field and the end field is cleared.
                if (open_range.length() > 4) {
                    recyHolder.startime.setText(open_range);
                    recyHolder.endtime.setText("");

                } else {
                    // Both times are formatted with TimerUtils.getDate2, and the start is shown
                    // with a trailing " - " so the two fields read as one range.
                    String begin_time = list.get(position).getBegin_time();
                    String end_time = list.get(position).getEnd_time();
                    String date = TimerUtils.getDate2(end_time);
                    String beginDate = TimerUtils.getDate2(begin_time);
                    recyHolder.startime.setText(beginDate + " - ");
                    recyHolder.endtime.setText(date);

                }
                // second_card_tag is a nested object whose text, background colour and font colour
                // drive the small label; without it the label is removed.
                if (jObs.has("second_card_tag")) {
                    recyHolder.cerificate_item_label.setVisibility(View.VISIBLE);

                    JSONObject second_card_tag = jObs.getJSONObject("second_card_tag");
                    String secondcard = second_card_tag.getString("second_card_tag");
                    String second_bg = second_card_tag.getString("second_card_tag_bg_color");
                    String second_text = second_card_tag.getString("second_card_tag_font_color");
                    Log.e("dev——", "second_card_tag1" + secondcard);

                    // The font colour is inserted into an HTML font tag so that Html.fromHtml
                    // colours the label text.
                    String content = "<font color=" + second_text + ">"
                            + secondcard
                            + "</font>";

                    recyHolder.cerificate_item_label.setText(Html.fromHtml(content));
                    GradientDrawable drawable = new GradientDrawable();

                    //设置四个角的弧度
                    drawable.setCornerRadius(6);
                    //设置颜色
                    try {
                        drawable.setColor(Color.parseColor(second_bg));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }


                    recyHolder.cerificate_item_label.setBackgroundDrawable(drawable);
                } else {
                    recyHolder.cerificate_item_label.setVisibility(View.GONE);
                }


                if (jObs.has("tag_list")) {
                    // Cleared before the chips are added so a recycled card does not keep the
                    // previous course's tags.
                    recyHolder.tag_ll.removeAllViews();


                    JSONArray ljArry = jObs.getJSONArray("tag_list");
                    // Each tag_list entry is an object giving the chip text, its font colour and
                    // its background colour, read one field at a time.
                    for (int i = 0; i < ljArry.length(); i++) {
                        String second_card_tag = new JSONObject(ljArry.get(i).toString()).getString("tag");
                        String tag_font_color = new JSONObject(ljArry.get(i).toString()).getString("tag_font_color");
                        String tag_bg_color = new JSONObject(ljArry.get(i).toString()).getString("tag_bg_color");


                        final TextView textView = new TextView(context);
                        textView.setTextSize(12);
                        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 20px right margin separates neighbouring chips in the row.
                        lpBtn.setMargins(0, 0, 20, 0);

                        textView.setPadding(10, 10, 10, 10);
                        textView.setLayoutParams(lpBtn);
                        String content = "<font color=" + tag_font_color + ">"
                                + second_card_tag
                                + "</font>";
                        textView.setBackgroundColor(Color.parseColor(tag_bg_color));

                        textView.setText(Html.fromHtml(content));
                        recyHolder.tag_ll.addView(textView);
                    }


                } else {
                    recyHolder.tag_ll.removeAllViews();

                }

                // Tested on the raw text; when the key exists, its value is the URL of an image
                // drawn in front of the course name.
                if (list.get(position).getEx_json().contains("card_tag_img")) {
                    String card_tag_img = jObs.getString("card_tag_img");

                    // The plain name is set first and then replaced by the spanned version below.
                    recyHolder.coursename.setText(list.get(position).getCourse_name());


                    // The image span covers characters 0 to 2, so the image is drawn in place of
                    // them, followed by a space and the course name.
                    SpannableString ss = new SpannableString("11 " + list.get(position).getCourse_name());
                    UrlImageSpan spanImg = new UrlImageSpan(context, card_tag_img, recyHolder.coursename);

                    //把标签添加到内容中以便后面显示
                    ss.setSpan(spanImg, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    recyHolder.coursename.setText(ss);

                } else {
                    recyHolder.coursename.setText(list.get(position).getCourse_name());
                }

            } catch (JSONException e) {
                // A JSONException anywhere in the ex_json block is logged and ends the block;
                // binding then continues with the prices.
                Log.e("点击异常", "==" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // With no usable ex_json the card shows the begin–end dates and the plain name, and it
            // hides the label and clears the tags.
            String begin_time = list.get(position).getBegin_time();
            String end_time = list.get(position).getEnd_time();
            String date = TimerUtils.getDate2(end_time);
            String beginDate = TimerUtils.getDate2(begin_time);

            recyHolder.startime.setText(beginDate + " - ");
            recyHolder.endtime.setText(date);
            recyHolder.coursename.setText(list.get(position).getCourse_name());
            recyHolder.cerificate_item_label.setVisibility(View.GONE);
            recyHolder.tag_ll.removeAllViews();
        }


        // For group-buy cards the price goes in the group price view; every other card uses the
        // single-price view instead.
        if (list.get(position).getGroup_buy_mode().equals("1")) {
            // With no discount text, the base price is formatted by PhoneInfo.getMoney and
            // prefixed with "¥", and both "before" price rows are hidden.
            if (list.get(position).getPrice_disc().equals("")) {
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.live_single_money.setVisibility(View.GONE);
                recyHolder.live_item_relas.setVisibility(View.GONE);
                recyHolder.certificate_item_relas.setVisibility(View.GONE);

            } else {
                // A discount text is shown exactly as given, and the base price appears as the
                // original price in the live "before" row.
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText(list.get(position).getPrice_disc());
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.live_single_money.setVisibility(View.GONE);

                recyHolder.live_item_or.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));

            }

        } else {
            recyHolder.certificate_item_disc.setVisibility(View.GONE);
            recyHolder.live_item_relas.setVisibility(View.GONE);
            recyHolder.live_single_money.setVisibility(View.VISIBLE);


            // A before-price of "0" means there is no earlier price, so both "before" rows are
            // hidden; any other value shows them with that earlier price.
            if (list.get(position).getFav_price_before().equals("0")) {
                // The same rule picks the current price in both branches: the formatted base price
                // if the discount text is empty, otherwise the discount text.
                if (list.get(position).getPrice_disc().equals("")) {
                    recyHolder.certificate_money.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
                    recyHolder.live_single_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                } else {
                    recyHolder.certificate_money.setText(list.get(position).getPrice_disc());
                    recyHolder.live_single_money.setText(list.get(position).getPrice_disc());
                }

                recyHolder.certificate_item_relas.setVisibility(View.GONE);
                recyHolder.live_item_relas.setVisibility(View.GONE);
            } else {
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_relas.setVisibility(View.VISIBLE);
                if (list.get(position).getPrice_disc().equals("")) {
                    recyHolder.certificate_money.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
                    recyHolder.live_single_money.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                } else {
                    recyHolder.certificate_money.setText(list.get(position).getPrice_disc());
                    recyHolder.live_single_money.setText(list.get(position).getPrice_disc());

                }
                recyHolder.certificate_item_or.setText(PhoneInfo.getMoney(list.get(position).getFav_price_before()));
                recyHolder.live_item_or.setText("¥" + PhoneInfo.getMoney(list.get(position).getFav_price_before()));
            }
        }


        //计算总量
        int sales_count = Integer.parseInt(list.get(position).getSales_count());
        int total_count = Integer.parseInt(list.get(position).getTotal_count());
        int surplus_count = total_count - sales_count;//剩余库存
        // The int casts truncate: a total of 100 gives 10 and 90, while a total of 7 gives 0 and
        // 6.
        int flagCount = (int) (0.1 * total_count);//计算10%
        int flags = (int) (total_count * 0.9);//计算90%

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(recyHolder.total.getLayoutParams());
        params.setMargins(50, 0, 0, 0);


        // The sale start is turned into an epoch-seconds string; an empty result is read below as
        // "already on sale".
        String on_sale_time = list.get(position).getOn_sale_time();
        String timestamps = TimerUtils.getTimestamps(on_sale_time);

        // A configured sales description takes precedence over the computed stock and sales text.
        if (!TextUtils.isEmpty(list.get(position).getSales_count_desc())) {

            recyHolder.tips.setText(list.get(position).getSales_count_desc());
            if (!TextUtils.isEmpty(timestamps)) {
                // If sales have already started, only the description is shown; if the start is
                // still ahead, the start date is added in orange through Html.fromHtml.
                if (Integer.parseInt(timestamps) < (System.currentTimeMillis() / 1000)) {
                    recyHolder.tips.setText(list.get(position).getSales_count_desc());
                } else {
                    String content = list.get(position).getSales_count_desc() + " 开售时间<font color='#FF8200'>" + TimerUtils.getDateMouth(list.get(position).getOn_sale_time()) + "</font>";


                    recyHolder.tips.setText(Html.fromHtml(content));
                }
            }
            //如果有配置的话优先读取配置
            //判断库存是否为0

        } else if (!"0".equals(list.get(position).getTotal_count())) {
            if (TextUtils.isEmpty(timestamps) || Integer.parseInt(timestamps) < (System.currentTimeMillis() / 1000)) {
                recyHolder.tips.setText("限售" + list.get(position).getTotal_count() + "份");
            } else {
                String content = "限售" + list.get(position).getTotal_count() + "份" + " 开售时间<font color='#FF8200'>" + TimerUtils.getDateMouth(list.get(position).getOn_sale_time()) + "</font>";


                recyHolder.tips.setText(Html.fromHtml(content));
            }

            // Low stock overrides that text. For example, a total of 100 with 92 sold leaves 8 <
            // 10, and 90 sold matches flags exactly; a total of 7 with 3 sold leaves 4 < 5.
            if (surplus_count < flagCount || sales_count == flags || surplus_count < 5) {
                if (total_count > 0) {
                    recyHolder.tips.setText("仅剩" + surplus_count + "份" + " 限售" + list.get(position).getTotal_count() + "份");
                }

            }
            // Zero or negative stock overrides every text above with the sold-out message.
            if (surplus_count == 0 || surplus_count < 0) {
                recyHolder.tips.setText("已售罄");
            }

        } else if (!"0".equals(list.get(position).getSales_count())) {
            if (TextUtils.isEmpty(timestamps) || Integer.parseInt(timestamps) < (System.currentTimeMillis() / 1000)) {
                recyHolder.tips.setText("已有" + list.get(position).getSales_count() + "人购买");
            } else {
                String content = "已有" + list.get(position).getSales_count() + "人购买" + " 开售时间<font color='#FF8200'>" + TimerUtils.getDateMouth(list.get(position).getOn_sale_time()) + "</font>";


                recyHolder.tips.setText(Html.fromHtml(content));
            }


        } else {
            // With neither a description nor any counts, the tip is cleared so a recycled card
            // shows nothing here.
            recyHolder.tips.setText("");


        }

        String vCardInfo = list.get(position).getVip_price_info();
        // Strings of 5 characters or fewer hide the VIP row. Longer ones must be JSON holding
        // vip_price, is_vip_user and vip_course_name, or the JSONException is caught and the row is
        // hidden.
        if (list.get(position).getVip_price_info().length() > 5) {
            try {
                JSONObject jsonObject = new JSONObject(vCardInfo);
                String vip_price = jsonObject.getString("vip_price");
                String is_vip_user = jsonObject.getString("is_vip_user");
                String vip_course_name = jsonObject.getString("vip_course_name");
                recyHolder.cerificate_item_vip.setVisibility(View.VISIBLE);
                // The VIP price is formatted by PhoneInfo.getMoney and shown in a brown HTML font
                // span after the member prefix.
                String content = "会员<font color='#C27841'>专享价 ¥" + PhoneInfo.getMoney(vip_price) + "</font>";


                recyHolder.cerificate_item_discount_label.setText(Html.fromHtml(content));

            } catch (JSONException e) {
                recyHolder.cerificate_item_vip.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            recyHolder.cerificate_item_vip.setVisibility(View.GONE);

        }
        String template_type = list.get(position).getTemplate_type();
        // Template type "2" hides both date fields; any other value, including null, shows them.
        if ("2".equals(template_type)) {
            recyHolder.startime.setVisibility(View.GONE);
            recyHolder.endtime.setVisibility(View.GONE);
        } else {
            recyHolder.startime.setVisibility(View.VISIBLE);
            recyHolder.endtime.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's views by id once per inflated card, so binds do not repeat findViewById,
     * and it serves as the whole card's click listener.
     */
    class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout time_limit_rl;
        private RelativeLayout group_limit_rl;
        private LinearLayout cerificate_item_vip;
        private TextView tips;
        private ImageView limit_word;
        private ImageView group_limit_word;
        private TextView teachername, cerificate_item_discount_label;
        private TextView live_single_money, live_single_sales, live_single_copies;
        private RelativeLayout live_group_rela;
        private LinearLayout certificate_lines;
        private TextView coursename, certificate_ident, certificate_idents, startime, endtime, sales, total, certificate_money;
        private ImageView certificate_avatar;
        private RelativeLayout certificate_group;
        private RelativeLayout certificate_item_relas, live_item_relas;
        private TextView certificate_item_or, live_item_or;
        private TextView certificate_item_disc;
        private SuperscriptView certificate_item_subscript;
        private CornerLabelView certificate_item_corner;
        private RelativeLayout certificate_item_desc_rela;
        private TextView certificate_item_desc, cerificate_item_label;
        private LinearLayout certificate_item_time, certificate_item_audition, tag_ll;
        private MyItemClickListener mListener;

        public RecyHolder(View view, MyItemClickListener mListener) {
            super(view);
            cerificate_item_discount_label = view.findViewById(R.id.cerificate_item_discount_label);

            tag_ll = view.findViewById(R.id.tag_ll);
            time_limit_rl = view.findViewById(R.id.time_limit_rl);
            group_limit_rl = view.findViewById(R.id.group_limit_rl);
            cerificate_item_vip = view.findViewById(R.id.cerificate_item_vip);
            tips = view.findViewById(R.id.tips);
            limit_word = view.findViewById(R.id.limit_word);
            group_limit_word = view.findViewById(R.id.group_limit_word);
            live_single_money = view.findViewById(R.id.live_single_money);
            live_single_sales = view.findViewById(R.id.live_single_sales);
            live_single_copies = view.findViewById(R.id.live_single_copies);
            live_group_rela = view.findViewById(R.id.live_group_rela);
            coursename = view.findViewById(R.id.certificate_title);
            certificate_ident = view.findViewById(R.id.certificate_ident);
            certificate_idents = view.findViewById(R.id.certificate_idents);
            startime = view.findViewById(R.id.certificate_startime);
            endtime = view.findViewById(R.id.certificate_endtime);
            sales = view.findViewById(R.id.certificate_sales);
            total = view.findViewById(R.id.certificate_copies);
            certificate_money = view.findViewById(R.id.certificate_money);
            certificate_avatar = view.findViewById(R.id.certificate_avatar);
            certificate_item_subscript = view.findViewById(R.id.certificate_item_subscript);
            certificate_group = view.findViewById(R.id.certificate_group);
            certificate_item_relas = view.findViewById(R.id.certificate_item_relas);
            live_item_relas = view.findViewById(R.id.live_item_relas);
            certificate_lines = view.findViewById(R.id.certificate_lines);
            certificate_item_or = view.findViewById(R.id.certificate_item_or);
            live_item_or = view.findViewById(R.id.live_item_or);
            certificate_item_corner = view.findViewById(R.id.certificate_item_corner);
            certificate_item_audition = view.findViewById(R.id.certificate_item_audition);
            cerificate_item_label = view.findViewById(R.id.cerificate_item_label);
            certificate_item_desc = view.findViewById(R.id.certificate_item_desc);
            certificate_item_time = view.findViewById(R.id.certificate_item_time);
            certificate_item_desc_rela = view.findViewById(R.id.certificate_item_desc_rela);
            certificate_item_disc = view.findViewById(R.id.certificate_item_disc);

            this.mListener = mListener;
            // The whole card is the click target, not any single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener given at creation, clicks are ignored.
            if (mListener != null) {
                // getPosition is read at click time, so it reports the card's current position
                // rather than the position it had when it was bound.
                mListener.onItemClick(v, getPosition());
            }
        }

    }


    /**
     * Stored for holders created afterwards; holders that already exist keep the listener they
     * were built with.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

}

/*
 * Binds course rows in a RecyclerView, with one course_tab_item row per ListBean.
 * onCreateViewHolder inflates the row and wraps it in a RecyHolder, which looks up every child
 * view once. onBindViewHolder then fills the row: teacher avatars, badges, dates, tags, prices,
 * the sales hint and the VIP price. Several bean fields are JSON strings, and the row is built
 * from whatever parses. Avatars are fetched on a background thread and handed back to the main
 * thread. A row tap goes from RecyHolder.onClick to the MyItemClickListener, which must be set
 * before holders are created because each holder keeps the listener it was built with.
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
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherTeachingBean;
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

public class TeacherTeachingAdapter extends RecyclerView.Adapter {
    private String TAG = "RecyclerAdapter";
    private Context context;
    /**
     * Holds the most recently created or bound holder; both onCreateViewHolder and
     * onBindViewHolder overwrite it, so it is only meaningful within a single call.
     */
    private RecyHolder recyHolder;
    /**
     * Kept by reference rather than copied, so getItemCount reads the caller's list size live and
     * positions index straight into it.
     */
    private List<TeacherTeachingBean.DataBean.ListBean> list;
    /**
     * Passed into each RecyHolder at creation time; changing it later does not reach holders that
     * already exist.
     */
    private MyItemClickListener mItemClickListener;

    public TeacherTeachingAdapter(Context context, List<TeacherTeachingBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.course_tab_item, null);
        // The holder receives the listener's current value here, which is why setItemClickListener
        // has to be called before the first rows are created.
        recyHolder = new RecyHolder(v, mItemClickListener);
        return recyHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        recyHolder = (RecyHolder) holder;
        // teachers_intro is a JSON array string in which each element is a TeacherIntroBeans
        // object holding at least a nick_name and a head_url.
        final String teachers_list = list.get(position).getTeachers_intro();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(teachers_list);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows are recycled, so teacher views added for an earlier item must be removed before
            // this item's views are appended.
            recyHolder.certificate_lines.removeAllViews();

            // Exactly three entries are attempted. JSONArray.get throws JSONException past the
            // end, so with two teachers the first two views are added and the third call jumps to
            // the catch. Binding then continues with the group-status section, because the try
            // covers only this block.
            for (int i = 0; i < 3; i++) {
                final TeacherIntroBeans introBean = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView newsTextView = new TextView(context);
                newsTextView.setTextSize(11);
                // Glide's get() blocks until the bitmap is ready, so it runs on a worker thread.
                // The drawable is applied through runOnMain because views may only be changed on
                // the main thread.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            // The avatar is decoded at 80x80 px, cropped to the centre and made
                            // circular by GlideCircleTransform before it is placed above the name.
                            final int iconSize = 80;
                            bitmap = Glide.with(context).
                                    asBitmap().
                                    load(introBean.getHead_url()).
                                    centerCrop().
                                    transform(new GlideCircleTransform(context)).
                                    dontAnimate().
                                    into(iconSize, iconSize).
                                    get();
                            final BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
                            // setCompoundDrawables uses the drawable's own bounds, so without this
                            // setBounds call the avatar would have zero size and not show.
                            bd.setBounds(0, 0, iconSize, iconSize);
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    newsTextView.setCompoundDrawables(null, bd, null, null);
                                }
                            });
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        } catch (ExecutionException e2) {
                            e2.printStackTrace();
                        }
                    }
                });

                // The nickname is kept on one line, capped at 5 ems and cut with an ellipsis at
                // the end, so three teachers fit side by side.
                newsTextView.setText(introBean.getNick_name());
                newsTextView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                newsTextView.setGravity(Gravity.CENTER);
                newsTextView.setLayoutParams(layoutParams);
                newsTextView.setPadding(15, 5, 15, 5);
                newsTextView.setCompoundDrawablePadding(5);
                newsTextView.setEllipsize(TextUtils.TruncateAt.END);
                newsTextView.setMaxEms(5);
                newsTextView.setSingleLine(true);
                recyHolder.certificate_lines.addView(newsTextView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Group statuses "3" and "4" show the group marker. INVISIBLE rather than GONE keeps the
        // marker's space in the layout for other statuses.
        if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
            recyHolder.certificate_group.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_group.setVisibility(View.INVISIBLE);
        }

        // Group-buy mode "1" shows the group-buy badge; any other value, including null, removes
        // it from the layout.
        if ("1".equals(list.get(position).getGroup_buy_mode())) {
            recyHolder.group_limit_rl.setVisibility(View.VISIBLE);
            recyHolder.group_limit_word.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_word2));
        } else {
            recyHolder.group_limit_rl.setVisibility(View.GONE);
        }

        // The limited-time price badge needs a non-empty end time. That time is converted by
        // TimerUtils.getTimestamps to a numeric string and compared with the current time in
        // seconds. It shows only while the end is still in the future, so an end time already
        // passed hides it.
        if (!TextUtils.isEmpty(list.get(position).getFav_price_end_time())) {
            String curr_time = TimerUtils.getTimestamps(list.get(position).getFav_price_end_time());
            int limit_end_time = Integer.parseInt(curr_time);
            if (limit_end_time > System.currentTimeMillis() / 1000) {
                recyHolder.time_limit_rl.setVisibility(View.VISIBLE);
                recyHolder.limit_word.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_word1));
            } else {
                recyHolder.time_limit_rl.setVisibility(View.GONE);
            }
        } else {
            recyHolder.time_limit_rl.setVisibility(View.GONE);
        }


        // trial_study "1" marks a course that can be sampled and shows the audition view.
        if (list.get(position).getTrial_study().equals("1")) {
            recyHolder.certificate_item_audition.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_item_audition.setVisibility(View.GONE);
        }
        // Any ex_json of four characters or fewer, such as "{}", skips parsing and takes the plain
        // branch further down. Longer strings are parsed as a JSON object for the open range, card
        // label, tags and title icon.
        if (list.get(position).getEx_json().length() > 4) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(position).getEx_json());
                // The raw-string contains check comes first because getString throws when the key
                // is absent. Without the key, open_range is the empty string and the normal
                // begin–end dates are used.
                String open_range = list.get(position).getEx_json().contains("open_range") ? jsonObject.getString("open_range") : "";
                // An open_range longer than four characters replaces the whole date range as free
                // text, and endtime is cleared so the old end date from a recycled row doesn't
                // remain.
                if (open_range.length() > 4) {
                    recyHolder.startime.setText(open_range);
                    recyHolder.endtime.setText("");
                } else {
                    String start_time = list.get(position).getBegin_time();
                    String end_time = TimerUtils.getDate2(list.get(position).getEnd_time());
                    String starToTime = TimerUtils.getDate2(start_time);
                    recyHolder.startime.setText(starToTime + " - ");
                    recyHolder.endtime.setText(end_time);
                }
                //添加课程标签
                if (jsonObject.has("second_card_tag")) {
                    // second_card_tag is a nested object with three string keys: the text, the
                    // background colour and the font colour. A missing key throws JSONException,
                    // which ends the rest of this ex_json block.
                    recyHolder.cerificate_item_label.setVisibility(View.VISIBLE);
                    JSONObject jsonObject_second_card_tag = jsonObject.getJSONObject("second_card_tag");
                    String second_card_tag = jsonObject_second_card_tag.getString("second_card_tag");
                    String second_card_tag_bg_color = jsonObject_second_card_tag.getString("second_card_tag_bg_color");
                    String second_card_tag_font_color = jsonObject_second_card_tag.getString("second_card_tag_font_color");
                    Log.e("tester——", "second_card_tag1" + second_card_tag);
                    // The font colour goes into the font tag unchanged, so it must be a value
                    // Html.fromHtml understands, such as #RRGGBB.
                    String vip_label = "<font color=" + second_card_tag_font_color + ">" + second_card_tag + "</font>";
                    recyHolder.cerificate_item_label.setText(Html.fromHtml(vip_label));
                    GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
                    // A rounded rectangle with a 6 px corner radius is built as the label
                    // background; its fill is set only if the colour string parses.
                    gradientDrawable.setCornerRadius(6);
                    // Color.parseColor accepts only forms like #RRGGBB, #AARRGGBB or a named
                    // color. Any other value leaves the label without a fill colour.
                    try {
                        gradientDrawable.setColor(Color.parseColor(second_card_tag_bg_color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    recyHolder.cerificate_item_label.setBackgroundDrawable(gradientDrawable);
                } else {
                    recyHolder.cerificate_item_label.setVisibility(View.GONE);
                }
                //标签
                if (jsonObject.has("tag_list")) {
                    // The tag row is cleared before rebuilding so tags from a recycled row don't
                    // pile up. Each tag_list element must supply tag, tag_font_color and
                    // tag_bg_color.
                    recyHolder.tag_ll.removeAllViews();
                    JSONArray jsonArray_tag_list = jsonObject.getJSONArray("tag_list");
                    for (int i1 = 0; i1 < jsonArray_tag_list.length(); i1++) {
                        String tag = new JSONObject(jsonArray_tag_list.get(i1).toString()).getString("tag");
                        String tag_font_color = new JSONObject(jsonArray_tag_list.get(i1).toString()).getString("tag_font_color");
                        String tag_bg_color = new JSONObject(jsonArray_tag_list.get(i1).toString()).getString("tag_bg_color");
                        //标签布局
                        TextView textView = new TextView(context);
                        textView.setTextSize(12);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each tag gets a 20 px right margin and 10 px padding on every side, so
                        // consecutive tags sit apart in the horizontal row.
                        layoutParams.setMargins(0, 0, 20, 0);
                        textView.setPadding(10, 10, 10, 10);
                        textView.setLayoutParams(layoutParams);
                        String tags = "<font color=" + tag_font_color + ">" + tag + "</font>";
                        // The background colour is parsed with Color.parseColor and has no local
                        // catch.
                        textView.setBackgroundColor(Color.parseColor(tag_bg_color));
                        textView.setText(Html.fromHtml(tags));
                        recyHolder.tag_ll.addView(textView);
                    }
                } else {
                    recyHolder.tag_ll.removeAllViews();
                }
                // When ex_json names a card_tag_img, the title is prefixed with "cg ". The first
                // two characters are then covered by a UrlImageSpan that draws the image from that
                // URL, and the space keeps the image apart from the course name.
                if (list.get(position).getEx_json().contains("card_tag_img")) {
                    String pic_url = jsonObject.getString("card_tag_img");
                    recyHolder.coursename.setText(list.get(position).getCourse_name());
                    UrlImageSpan mImgSpan = null;
                    String s = "cg " + list.get(position).getCourse_name();
                    SpannableString spanString = new SpannableString(s);
                    mImgSpan = new UrlImageSpan(context, pic_url, recyHolder.coursename);
                    // The span covers indices 0 to 2, which is exactly the "cg" placeholder; the
                    // course name that follows keeps its text.
                    spanString.setSpan(mImgSpan, 0, 2, 1);
                    recyHolder.coursename.setText(spanString);
                } else {
                    recyHolder.coursename.setText(list.get(position).getCourse_name());
                }
            } catch (JSONException e) {
                // Any JSON error here leaves the views set before the failing step as they are, so
                // a row can show only some of its labels.
                Log.e("点击异常", "==" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // With no usable ex_json, the row shows the begin–end dates, hides the card label and
            // clears tags, so nothing from a recycled row remains.
            String start_time = list.get(position).getBegin_time();
            String end_time = TimerUtils.getDate2(list.get(position).getEnd_time());
            String starToTime = TimerUtils.getDate2(start_time);
            recyHolder.startime.setText(starToTime + " - ");
            recyHolder.endtime.setText(end_time);
            recyHolder.coursename.setText(list.get(position).getCourse_name());
            recyHolder.cerificate_item_label.setVisibility(View.GONE);
            recyHolder.tag_ll.removeAllViews();

        }
        // Group-buy rows (mode "1") show their price in certificate_item_disc. With no price_disc,
        // the formatted price gets a ¥ prefix. With a price_disc, that text is shown as is and the
        // original price goes into live_item_or.
        if (list.get(position).getGroup_buy_mode().equals("1")) {
            if (list.get(position).getPrice_disc().equals("")) {
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.live_single_money.setVisibility(View.GONE);
                recyHolder.live_item_relas.setVisibility(View.GONE);
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
            } else {
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText(list.get(position).getPrice_disc());
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.live_single_money.setVisibility(View.GONE);
                recyHolder.live_item_or.setText("¥" + PhoneInfo.getMoney(list.get(position).getPrice()));
            }
        } else {
            // For other rows, fav_price_before "0" means there is no earlier price, so only the
            // current price shows and both original-price rows are hidden. The current price is
            // price_disc when it is set, or else the formatted price. certificate_money gets no ¥
            // prefix while live_single_money does.
            recyHolder.certificate_item_disc.setVisibility(View.GONE);
            recyHolder.live_item_relas.setVisibility(View.GONE);
            recyHolder.live_single_money.setVisibility(View.VISIBLE);
            if (list.get(position).getFav_price_before().equals("0")) {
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
                // A non-zero fav_price_before is shown as the original price in both price rows,
                // next to the current price.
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
        // Both counts are parsed before any branch is chosen, so they must be numeric strings even
        // when the description branch ends up used.
        int sales_count = Integer.parseInt(list.get(position).getSales_count());
        int total_count = Integer.parseInt(list.get(position).getTotal_count());
        // minuend is the stock left, and the other two values are 10% and 90% of total_count,
        // truncated. For total 100 and sales 92 this gives minuend 8 and thresholds 10 and 90.
        int minuend = total_count - sales_count;
        int subduction = (int) ((total_count) * 0.1);
        int subduction_eight = (int) ((total_count) * 0.9);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.LayoutParams) recyHolder.total.getLayoutParams());
        layoutParams.setMargins(50, 0, 0, 0);
        String on_sale_time = TimerUtils.getTimestamps(list.get(position).getOn_sale_time());
        // Sales hint priority: a non-empty sales_count_desc wins, then a non-"0" total_count gives
        // the limited-stock text, then a non-"0" sales_count gives the buyer count, and otherwise
        // the hint is empty.
        if (!TextUtils.isEmpty(list.get(position).getSales_count_desc())) {
            recyHolder.tips.setText(list.get(position).getSales_count_desc());
            // When the sale has not started yet, the start date from TimerUtils.getDateMouth is
            // added in orange. An empty on_sale_time leaves the plain description set just above.
            if (!TextUtils.isEmpty(on_sale_time)) {
                if (Integer.parseInt(on_sale_time) < System.currentTimeMillis() / 1000) {
                    recyHolder.tips.setText(list.get(position).getSales_count_desc());
                } else {
                    String s = list.get(position).getSales_count_desc() + " 开售时间<font color='#FF8200'>" + TimerUtils.getDateMouth(list.get(position).getOn_sale_time()) + "</font>";
                    recyHolder.tips.setText(Html.fromHtml(s));
                }
            }

        } else if (!"0".equals(list.get(position).getTotal_count())) {
            // An empty on_sale_time counts as already on sale.
            if (TextUtils.isEmpty(on_sale_time) || Integer.parseInt(on_sale_time) < System.currentTimeMillis() / 1000) {
                recyHolder.tips.setText("限售" + list.get(position).getTotal_count() + "份");
            } else {
                String s = "限售" + list.get(position).getTotal_count() + "份 开售时间<font color='#FF8200'>" + TimerUtils.getDateMouth(list.get(position).getOn_sale_time()) + "</font>";
                recyHolder.tips.setText(Html.fromHtml(s));
            }
            // The "only N left" text replaces the stock hint when any one of its conditions holds.
            // For total 100, sales 92 gives 8 < 10. Sales of exactly 90 matches the 90% value. For
            // total 20, sales 17 leaves 3 < 5. This overrides any start-time text set just above.
            if ((minuend < subduction || sales_count == subduction_eight || minuend < 5) && total_count > 0) {
                recyHolder.tips.setText("仅剩" + minuend + "份 限售" + list.get(position).getTotal_count() + "份");
            }
            // Checked last so that a sold-out row (remaining ≤ 0) always ends with the sold-out
            // text, whatever the earlier checks wrote.
            if (minuend == 0 || minuend < 0) {
                recyHolder.tips.setText("已售罄");
            }
        } else if (!"0".equals(list.get(position).getSales_count())) {

            // Without a stock limit, the hint shows how many people have bought, and the orange
            // start date is added until the sale opens.
            if (TextUtils.isEmpty(on_sale_time) || Integer.parseInt(on_sale_time) < System.currentTimeMillis() / 1000) {
                recyHolder.tips.setText("已有" + list.get(position).getSales_count() + "人购买");
            } else {
                String s = "已有" + list.get(position).getSales_count() + "人购买 开售时间<font color='#FF8200'>" + TimerUtils.getDateMouth(list.get(position).getOn_sale_time()) + "</font>";
                recyHolder.tips.setText(Html.fromHtml(s));
            }
        } else {
            recyHolder.tips.setText("");
        }


        //会员专享价
        String vip_price_info = list.get(position).getVip_price_info();
        // Any vip_price_info of five characters or fewer counts as no VIP offer. Otherwise the
        // JSON must hold vip_price, is_vip_user and vip_course_name. The last two are read only so
        // that a missing key throws and hides the VIP row.
        if (list.get(position).getVip_price_info().length() > 5) {
            try {
                JSONObject jsonObject = new JSONObject(vip_price_info);
                String vip_price = jsonObject.getString("vip_price");
                jsonObject.getString("is_vip_user");
                jsonObject.getString("vip_course_name");
                recyHolder.cerificate_item_vip.setVisibility(View.VISIBLE);
                // The VIP price is formatted by PhoneInfo.getMoney and shown in brown after a
                // fixed prefix.
                String vip_labels = "会员<font color='#C27841'>专享价 ¥" + PhoneInfo.getMoney(vip_price) + "</font>";
                recyHolder.cerificate_item_discount_label.setText(Html.fromHtml(vip_labels));
            } catch (JSONException e) {
                recyHolder.cerificate_item_vip.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            recyHolder.cerificate_item_vip.setVisibility(View.GONE);
        }

        // Template type "2" hides both date views. This runs after the date text was set, so the
        // text is only hidden and stays assigned.
        if ("2".equals(list.get(position).getTemplate_type())) {
            recyHolder.startime.setVisibility(View.GONE);
            recyHolder.endtime.setVisibility(View.GONE);
        } else {
            recyHolder.startime.setVisibility(View.VISIBLE);
            recyHolder.endtime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call, so the caller must notify the
        // adapter after changing it.
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflated row and forwards taps on the whole row to
     * the listener it was built with.
     */
    class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView teachername, coursename, certificate_ident, certificate_idents, startime, endtime, sales, total, certificate_item_desc, cerificate_item_label,
                certificate_money, certificate_item_disc, limit_day, limit_hours, limit_min, limit_second, count_down, live_single_sales, live_single_copies, live_single_money, certificate_item_or, live_item_or;
        private LinearLayout certificate_lines, certificate_item_time, teacher_pic, certificate_item_audition, limit_ll, tag_ll;
        private SuperscriptView certificate_item_subscript;
        private TextView cerificate_item_discount_label;
        private ImageView certificate_avatar, limit_word, group_limit_word;
        private TextView tips;
        private RelativeLayout certificate_group, certificate_item_relas, certificate_item_desc_rela, live_group_rela,
                live_item_relas, time_limit_rl, group_limit_rl, count_down_parent;
        private LinearLayout cerificate_item_vip;
        private CornerLabelView certificate_item_corner;

        private MyItemClickListener mListener;

        public RecyHolder(View itemView, MyItemClickListener Listener) {
            super(itemView);
            cerificate_item_discount_label = itemView.findViewById(R.id.cerificate_item_discount_label);
            limit_ll = itemView.findViewById(R.id.limit_ll);
            tag_ll = itemView.findViewById(R.id.tag_ll);
            time_limit_rl = itemView.findViewById(R.id.time_limit_rl);
            group_limit_rl = itemView.findViewById(R.id.group_limit_rl);
            cerificate_item_vip = itemView.findViewById(R.id.cerificate_item_vip);
            tips = itemView.findViewById(R.id.tips);
            limit_word = itemView.findViewById(R.id.limit_word);
            group_limit_word = itemView.findViewById(R.id.group_limit_word);
            live_single_money = itemView.findViewById(R.id.live_single_money);
            live_single_sales = itemView.findViewById(R.id.live_single_sales);
            live_single_copies = itemView.findViewById(R.id.live_single_copies);
            live_group_rela = itemView.findViewById(R.id.live_group_rela);
            // Some fields differ from their ids: coursename is certificate_title, startime and
            // endtime are certificate_startime and certificate_endtime, and total is
            // certificate_copies.
            coursename = itemView.findViewById(R.id.certificate_title);
            certificate_ident = itemView.findViewById(R.id.certificate_ident);
            certificate_idents = itemView.findViewById(R.id.certificate_idents);
            startime = itemView.findViewById(R.id.certificate_startime);
            endtime = itemView.findViewById(R.id.certificate_endtime);
            sales = itemView.findViewById(R.id.certificate_sales);
            total = itemView.findViewById(R.id.certificate_copies);
            certificate_money = itemView.findViewById(R.id.certificate_money);
            certificate_avatar = itemView.findViewById(R.id.certificate_avatar);
            certificate_item_subscript = itemView.findViewById(R.id.certificate_item_subscript);
            certificate_group = itemView.findViewById(R.id.certificate_group);
            certificate_item_relas = itemView.findViewById(R.id.certificate_item_relas);
            live_item_relas = itemView.findViewById(R.id.live_item_relas);
            certificate_lines = itemView.findViewById(R.id.certificate_lines);
            teacher_pic = itemView.findViewById(R.id.teacher_pic);
            certificate_item_or = itemView.findViewById(R.id.certificate_item_or);
            live_item_or = itemView.findViewById(R.id.live_item_or);
            count_down = itemView.findViewById(R.id.count_down);
            limit_day = itemView.findViewById(R.id.limit_day);
            limit_hours = itemView.findViewById(R.id.limit_hours);
            limit_min = itemView.findViewById(R.id.limit_min);
            limit_second = itemView.findViewById(R.id.limit_second);
            certificate_item_corner = itemView.findViewById(R.id.certificate_item_corner);
            certificate_item_audition = itemView.findViewById(R.id.certificate_item_audition);
            cerificate_item_label = itemView.findViewById(R.id.cerificate_item_label);
            certificate_item_desc = itemView.findViewById(R.id.certificate_item_desc);
            certificate_item_time = itemView.findViewById(R.id.certificate_item_time);
            certificate_item_desc_rela = itemView.findViewById(R.id.certificate_item_desc_rela);
            certificate_item_disc = itemView.findViewById(R.id.certificate_item_disc);
            mListener = Listener;
            // The holder itself handles clicks for the entire row rather than for individual child
            // views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener given at creation, taps are ignored.
            if (mListener != null) {
                // getPosition gives the holder's adapter position at tap time, which is then used
                // as an index into the adapter's list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Only affects holders created after this call, so set it before the RecyclerView lays out its
     * first rows.
     */
    public void setItemClickListener(MyItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
    }

    //define interface
    public interface MyItemClickListener {
        /**
         * Receives the tapped row view and that row's position in the adapter's list.
         */
        void onItemClick(View view, int postion);
    }
}

/*
 * Binds course cards in a RecyclerView from a list of CourseListBeans.DataBean. onCreateViewHolder
 * inflates R.layout.certificate_item and wraps it in RecyHolder, which caches the child views and
 * reports row clicks. Each onBindViewHolder rebuilds a strip of up to three teacher chips, then
 * sets dates, labels, title, prices, sales counts and member price from the item's string fields
 * and from JSON held in some of those strings. Teacher avatars load on a worker thread through
 * Glide and are posted back to the main thread. Holders are recycled, so whatever one bind sets on
 * a view stays there until a later bind sets it again.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.SuperscriptView;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.github.czy1121.view.CornerLabelView;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the raw RecyclerView.Adapter type, so each holder passed to onBindViewHolder is cast back
 * to RecyHolder.
 */
public class RecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly, so the caller
     * must notify the adapter after changing it.
     */
    private List<CourseListBeans.DataBean> list;
    private Context context;
    /**
     * Overwritten by every onCreateViewHolder and onBindViewHolder call; during a bind it points
     * at the holder being filled.
     */
    private RecyHolder recyHolder;
    private String TAG = RecyclerAdapter.class.getSimpleName();
    /**
     * Handed to each RecyHolder when the holder is created; it is not looked up again at click
     * time.
     */
    private MyItemClickListener mItemClickListener;

    /**
     * The context is used to inflate rows, build chip TextViews, start Glide loads and read colour
     * resources.
     */
    public RecyclerAdapter(Context context, List<CourseListBeans.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated view gets no LayoutParams from a parent here;
        // RecyclerView's layout manager supplies default ones when the row is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.certificate_item, null);
        // The listener is captured now, so setItemClickListener must run before rows are created
        // for those rows to report clicks.
        recyHolder = new RecyHolder(view, mItemClickListener);
        return recyHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        recyHolder = (RecyHolder) holder;
        String teachers_intro = list.get(position).getTeachers_intro();
        try {
            // teachers_intro must be a JSON array string; anything else throws JSONException and
            // the whole teacher block is skipped by the catch below.
            JSONArray jsonArray = new JSONArray(teachers_intro);
            Gson gson = new Gson();
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The holder may be recycled, so chips from an earlier item are cleared first; without
            // this the strip would gain three more chips on every bind.
            recyHolder.certificate_lines.removeAllViews();
            // Exactly three entries are read. org.json's JSONArray.get throws JSONException for an
            // index past the end, which ends the loop in the catch, so an array of two teachers
            // yields two chips.
            for (int i = 0; i < 3; i++) {
                // Each element is turned back into JSON text with toString and mapped by fastjson;
                // the result is final so the background Runnable can read the head URL.
                final TeacherIntroBeans teacherIntroBeans1 = JSON.parseObject(jsonArray.get(i).toString(), TeacherIntroBeans.class);
                //给TextView赋值
                final TextView textView = new TextView(context);
                textView.setTextSize(11);
                // Glide's FutureTarget.get blocks until the image is ready, so the load must run
                // off the main thread.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RequestBuilder<Bitmap> load = Glide.with(context).asBitmap().load(teacherIntroBeans1.getHead_url());
                            RequestBuilder<Bitmap> centerCrop = (RequestBuilder<Bitmap>) load.centerCrop();
                            RequestBuilder<Bitmap> transform = (RequestBuilder<Bitmap>) centerCrop.transform(new GlideCircleTransform(context));

                            final Bitmap bitmap;
                            // Requests an 80 by 80 pixel bitmap after the centre crop and circle
                            // transform, and returns a future instead of loading into a view.
                            FutureTarget<Bitmap> submit = transform.into(80, 80);
                            bitmap = submit.get();
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);

                            // setCompoundDrawables uses the drawable's bounds as given, so without
                            // them the avatar would not be sized.
                            bitmapDrawable.setBounds(0, 0, 80, 80);
                            // Views may only be changed on the main thread. If the row is rebound
                            // before this runs, the TextView has already been removed by
                            // removeAllViews, so the avatar never appears in the new row.
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setCompoundDrawables(null, bitmapDrawable, null, null);
                                }
                            });

                        } catch (InterruptedException e) {
                            // An interrupted or failed load only logs; the chip keeps its name
                            // with no avatar.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The name is set at once on the calling thread, so the chip shows text before its
                // avatar arrives.
                textView.setText(teacherIntroBeans1.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutparams);
                textView.setPadding(15, 5, 15, 5);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Together with single line and END ellipsizing, long nicknames are cut to about
                // five em widths and end in an ellipsis.
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                //把textView添加到LinearLayout中
                recyHolder.certificate_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //拼团
        if (list.get(position).getGroup_status().equals("3")
                || list.get(position).getGroup_status().equals("4")) {
            //是拼团
            recyHolder.certificate_group.setVisibility(View.VISIBLE);
        } else {
            // Group status codes other than "3" and "4" use INVISIBLE rather than GONE, so the
            // badge keeps its space and the row layout does not shift.
            recyHolder.certificate_group.setVisibility(View.INVISIBLE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String s) {

                        Drawable drawable = null;
                        try {
                            drawable = Drawable.createFromStream(new URL(s).openStream(), null);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return drawable;
                    }
                };
            }

        }).start();


        //设置是否为试听
        if (list.get(position).getTrial_study().equals("1")) {
            // Only a trial_study value of "1" shows the audition marker; any other value hides it.
            recyHolder.certificate_item_audition.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_item_audition.setVisibility(View.GONE);
        }


        // An ex_json string longer than four characters is parsed as a JSON object of extra
        // display options; shorter strings go to the plain date branch at the end of this if.
        if (list.get(position).getEx_json().length()>4) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(position).getEx_json());
                //直播课
                String open_range = list.get(position).getEx_json().contains("open_range") ? jsonObject.getString("open_range") : "";
                // An open_range text longer than four characters replaces the begin and end dates.
                // The key is found by a substring test on the raw string, so if that text appears
                // only inside a value, getString throws and the catch skips the label and
                // description steps.
                if (open_range.length()>4) {
                    recyHolder.startime.setText(open_range);
                    recyHolder.endtime.setText("");
                } else {
                    // TimerUtils.getDate2 formats the raw begin and end values; the start text
                    // carries the " - " separator so the two views read as one range.
                    String beginTime = list.get(position).getBegin_time();
                    String endTime = TimerUtils.getDate2(list.get(position).getEnd_time());
                    String startTime = TimerUtils.getDate2(beginTime);
                    recyHolder.startime.setText(startTime + " - ");
                    recyHolder.endtime.setText(endTime);
                }

                // The nested object must hold all three keys; a missing one throws into the catch
                // after the label has already been made visible.
                if (jsonObject.has("second_card_tag")) {
                    recyHolder.cerificate_item_label.setVisibility(View.VISIBLE);
                    JSONObject secondCardTagInfoItemBean = jsonObject.getJSONObject("second_card_tag");
                    String second_card_tag = secondCardTagInfoItemBean.getString("second_card_tag");
                    String second_card_tag_bg_color = secondCardTagInfoItemBean.getString("second_card_tag_bg_color");
                    String second_card_tag_font_color = secondCardTagInfoItemBean.getString("second_card_tag_font_color");
                    Log.e("dev——", "second_card_tag1" + second_card_tag);
                    // The font colour string is placed into an HTML font tag and rendered by
                    // Html.fromHtml, so it must be a colour that tag accepts.
                    String text = "<font color=" + second_card_tag_font_color + ">" + second_card_tag + "</font>";
                    recyHolder.cerificate_item_label.setText(Html.fromHtml(text));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // The radius is in pixels, not dp.
                    gradientDrawable.setCornerRadius(6);
                    // An unparsable colour string leaves the label without a fill colour.
                    try {
                        gradientDrawable.setColor(Color.parseColor(second_card_tag_bg_color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // The background is set even when the colour failed to parse, giving rounded
                    // corners with no fill.
                    recyHolder.cerificate_item_label.setBackgroundDrawable(gradientDrawable);
                } else {
                    recyHolder.cerificate_item_label.setVisibility(View.GONE);
                }
                // A sales description takes the place of the time block; the two are shown as
                // alternatives.
                if (jsonObject.has("sales_count_disc")) {
                    recyHolder.certificate_item_desc_rela.setVisibility(View.VISIBLE);
                    recyHolder.certificate_item_time.setVisibility(View.GONE);
                    String count_disc = jsonObject.getString("sales_count_disc");
                    // The description colour is optional; without it the text keeps the view's own
                    // colour.
                    if (jsonObject.has("sales_count_disc_color")) {
                        String sales_count_disc_color = jsonObject.getString("sales_count_disc_color");
                        String text = "<font color=" + sales_count_disc_color + ">" + count_disc + "</font>";
                        recyHolder.certificate_item_desc.setText(Html.fromHtml(text));
                    } else {
                        recyHolder.certificate_item_desc.setText(count_disc);
                    }

                } else {
                    recyHolder.certificate_item_desc_rela.setVisibility(View.GONE);
                    recyHolder.certificate_item_time.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // On a JSON error the later steps in this block do not run, so the label and
                // description views keep what earlier steps or the recycled holder left.
                Log.e("点击异常", "==" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // Without usable ex_json the label and description are hidden and the formatted date
            // range is shown.
            recyHolder.cerificate_item_label.setVisibility(View.GONE);
            recyHolder.certificate_item_desc_rela.setVisibility(View.GONE);
            recyHolder.certificate_item_time.setVisibility(View.VISIBLE);
            String beginTime = list.get(position).getBegin_time();
            String endTime = TimerUtils.getDate2(list.get(position).getEnd_time());
            String startTime = TimerUtils.getDate2(beginTime);
            recyHolder.startime.setText(startTime + " - ");
            recyHolder.endtime.setText(endTime);
        }
        //课程名
        if (!list.get(position).getCard_tag().equals("")) {
            // A non-empty card tag is shown as its own badge and also as a styled prefix of the
            // title.
            recyHolder.certificate_ident.setVisibility(View.VISIBLE);
            recyHolder.certificate_ident.setText(list.get(position).getCard_tag());
            recyHolder.certificate_idents.setText(list.get(position).getCard_tag());
            // Example: tag "Hot" and course "Math" give "Hot  Math"; both spans then cover
            // characters 0 to 3, drawing the tag white at 11 dp (true means the size is in dip)
            // while the name keeps the view's style.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(recyHolder.certificate_idents.getText().toString().trim()
                    + "  " + list.get(position).getCourse_name());
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white)), 0, recyHolder.certificate_idents.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(11, true), 0, recyHolder.certificate_idents.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recyHolder.coursename.setText(spanStr);
        } else {
            recyHolder.certificate_ident.setVisibility(View.GONE);
            // An empty card tag hides the badge and shows the plain course name.
            recyHolder.coursename.setText(list.get(position).getCourse_name());
        }


        //团购
        if (list.get(position).getGroup_buy_mode().equals("1")) {
            //如果团购价为空，显示正价
            if (list.get(position).getPrice_disc().equals("")) {
                // With group_buy_mode "1" and an empty price_disc, only the "¥"-prefixed formatted
                // price is shown and both before-price rows are hidden.
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText("¥"+PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.live_item_relas.setVisibility(View.GONE);
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
                recyHolder.live_single_money.setVisibility(View.GONE);
            } else {
                // A non-empty price_disc is shown as given, without a "¥" prefix, and the
                // formatted regular price goes into live_item_or.
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText(list.get(position).getPrice_disc());
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.live_single_money.setVisibility(View.GONE);
                recyHolder.live_item_or.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
            }

        } else {
            // Items not in group-buy mode hide the discount line and use the single-item price
            // line instead.
            recyHolder.certificate_item_disc.setVisibility(View.GONE);
            recyHolder.live_item_relas.setVisibility(View.GONE);
            recyHolder.live_single_money.setVisibility(View.VISIBLE);
            //优惠价显示
            if (list.get(position).getFav_price_before().equals("0")) {
                if (list.get(position).getPrice_disc().equals("")) {
                    // A fav_price_before of "0" means no earlier price is shown; the text is
                    // price_disc when present, otherwise the formatted price.
                    recyHolder.certificate_money.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
                    recyHolder.live_single_money.setText("¥"+PhoneInfo.getMoney(list.get(position).getPrice()));
                } else {
                    recyHolder.certificate_money.setText(list.get(position).getPrice_disc());
                    recyHolder.live_single_money.setText(list.get(position).getPrice_disc());
                }
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
                recyHolder.live_item_relas.setVisibility(View.GONE);
            } else {
                // Any other fav_price_before shows the current price with "¥" and the earlier
                // price in both before-price views.
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_relas.setVisibility(View.VISIBLE);
                recyHolder.certificate_money.setText("¥"+PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.live_single_money.setText("¥"+PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.certificate_item_or.setText(PhoneInfo.getMoney(list.get(position).getFav_price_before()));
                recyHolder.live_item_or.setText(PhoneInfo.getMoney(list.get(position).getFav_price_before()));
            }
        }

        //限售数量显示1000份  200人购买
        int sales = Integer.parseInt(list.get(position).getSales_count());
        // Both counts must be decimal integer strings; otherwise parseInt throws
        // NumberFormatException, which is not caught here and leaves onBindViewHolder.
        int total = Integer.parseInt(list.get(position).getTotal_count());
        int remains_count = total - sales;
        // The thresholds are truncated to int: a total of 1000 gives 100 and 900, a total of 7
        // gives 0 and 6.
        int i2 = (int) (total * 0.1);
        int i3 = (int) (total * 0.9);

        // A 50 pixel left margin is applied to the limit views only in the zero-sales branch,
        // where the sales text before them is hidden.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recyHolder.total.getLayoutParams());
        layoutParams.setMargins(50, 0, 0, 0);
        //销量为0
        if (list.get(position).getSales_count().equals("0")) {
            //销量为0，限售为0，不显示
            if (sales == 0) {
                // With no sales, the limit text is shown only for a non-zero total, e.g. a total
                // of 200 gives "限售200份"; a total of 0 leaves both limit views hidden.
                recyHolder.total.setVisibility(View.GONE);
                recyHolder.live_single_copies.setVisibility(View.GONE);
                //销量为0，限售不为0显示
                if (total != 0) {
                    recyHolder.total.setVisibility(View.VISIBLE);
                    recyHolder.total.setText("限售"+list.get(position).getTotal_count()+"份");
                    //单品
                    recyHolder.live_single_copies.setVisibility(View.VISIBLE);
                    recyHolder.live_single_copies.setText("限售"+list.get(position).getTotal_count()+"份");
                }
            } else {
                //销量不为0，限售为0，不显示限售
                if (total == 0) {
                    recyHolder.total.setVisibility(View.GONE);
                    recyHolder.live_single_copies.setVisibility(View.GONE);
                } else {
                    recyHolder.total.setVisibility(View.VISIBLE);
                    //应该为限售数量
                    recyHolder.total.setText("限售"+list.get(position).getTotal_count()+"份");

                    //单品
                    recyHolder.live_single_copies.setVisibility(View.VISIBLE);
                    recyHolder.live_single_copies.setText("限售"+list.get(position).getTotal_count()+"份");
                }
            }
            // Nothing has sold, so both sales texts are hidden and the limit views take the margin
            // instead.
            recyHolder.sales.setVisibility(View.GONE);
            recyHolder.total.setLayoutParams(layoutParams);
            recyHolder.live_single_copies.setLayoutParams(layoutParams);
            recyHolder.live_single_sales.setVisibility(View.GONE);

            //销量不为0
        } else if (sales > 0) {
            // With positive sales the purchase count is shown, and a limit is added only when
            // total is positive.
            recyHolder.sales.setVisibility(View.VISIBLE);
            //限售总数不为0
            if (total > 0) {
                recyHolder.total.setVisibility(View.VISIBLE);
                recyHolder.sales.setText("已有" + list.get(position).getSales_count() + "人购买  ");
                recyHolder.total.setText("限售"+list.get(position).getTotal_count()+"份");
                //单品
                recyHolder.live_single_copies.setVisibility(View.VISIBLE);
                recyHolder.live_single_sales.setVisibility(View.VISIBLE);
                recyHolder.live_single_sales.setText("已有" + list.get(position).getSales_count() + "人购买  ");
                recyHolder.live_single_copies.setText("限售"+list.get(position).getTotal_count()+"份");


                //剩余不足限售总数10%、销量为限售总数90%或剩余不足5份时显示仅剩数量
                if ((remains_count < i2 || sales == i3 || remains_count < 5) && total > 0) {
                    // Example: total 1000, sales 950 gives 50 left, under the 100 threshold, so
                    // "仅剩50份" is shown; total 20, sales 16 gives 4, under 5; total 10, sales 9
                    // matches the 90 percent value 9 exactly.
                    recyHolder.sales.setText("仅剩" + remains_count + "份");
                    recyHolder.total.setText("限售"+list.get(position).getTotal_count()+"份");
                    //单品
                    recyHolder.live_single_sales.setText("仅剩" + remains_count + "份");
                    recyHolder.live_single_copies.setText("限售"+list.get(position).getTotal_count()+"份");
                }

                // This runs after the low-stock check and overrides it: total 100 with sales 100,
                // or any oversold count, shows "已售罄" and hides the limit views.
                if (remains_count == 0 || remains_count < 0) {//超卖也显示已售罄
                    recyHolder.sales.setText("已售罄");
                    recyHolder.total.setVisibility(View.GONE);
                    recyHolder.live_single_sales.setText("已售罄");
                    recyHolder.live_single_copies.setVisibility(View.GONE);
                }

            } else {
                // With no sales limit only the purchase count is shown, without the trailing
                // spaces used when a limit follows it.
                recyHolder.total.setVisibility(View.GONE);
                recyHolder.sales.setText("已有" + list.get(position).getSales_count() + "人购买");
                //单品
                recyHolder.live_single_sales.setVisibility(View.VISIBLE);
                recyHolder.live_single_copies.setVisibility(View.GONE);
                recyHolder.live_single_sales.setText("已有" + list.get(position).getSales_count() + "人购买");
            }
        }

        // A non-empty sales_count_desc replaces the single-item sales text; it comes after all the
        // count logic, so it takes priority over any text set above.
        if (!TextUtils.isEmpty(list.get(position).getSales_count_desc())) {
            recyHolder.live_single_sales.setText(list.get(position).getSales_count_desc());
        }

        /**
         * 会员价
         */
        String vip_price_info = list.get(position).getVip_price_info();
        // Vip info of five characters or fewer hides the member row. If any of the three keys is
        // missing, getString throws and the row is hidden too.
        if(list.get(position).getVip_price_info().length()>5){
            try {
                JSONObject object=new JSONObject(vip_price_info);
                String vip_price=object.getString("vip_price");
                String is_vip_user = object.getString("is_vip_user");
                String vip_course_name = object.getString("vip_course_name");
                // Only vip_price is displayed; the other two values are read, so they only decide
                // whether the member row appears.
                recyHolder.cerificate_item_vip.setVisibility(View.VISIBLE);
                recyHolder.cerificate_item_discount_label.setText("会员专享价 "+PhoneInfo.getMoney(vip_price));
            } catch (JSONException e) {
                recyHolder.cerificate_item_vip.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }else {
            recyHolder.cerificate_item_vip.setVisibility(View.GONE);
        }

        // "2".equals also handles a null template type. Other values show the times again, because
        // a recycled holder may still carry GONE from an earlier type-2 item.
        if ("2".equals(list.get(position).getTemplate_type())) { //招生卡片
            recyHolder.startime.setVisibility(View.GONE);
            recyHolder.endtime.setVisibility(View.GONE);
        } else {
            recyHolder.startime.setVisibility(View.VISIBLE);
            recyHolder.endtime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no extra header or footer rows.
        return list.size();
    }

    /**
     * Holds the child views of one inflated row so that binding reuses the references instead of
     * searching the view tree each time.
     */
    class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView coursename, startime, endtime, sales,cerificate_item_discount_label, total, certificate_ident, certificate_idents, certificate_money,live_single_sales ,live_single_copies,live_single_money,certificate_item_or,live_item_or, cerificate_item_label,certificate_item_desc,certificate_item_disc;
        private ImageView certificate_avatar;
        private SuperscriptView certificate_item_subscript;
        private RelativeLayout certificate_group, certificate_item_relas, live_item_relas,live_group_rela ,certificate_item_desc_rela;
        private LinearLayout certificate_lines, certificate_item_audition, certificate_item_time,cerificate_item_vip;
        private MyItemClickListener mListener;
        private TextView teachername;
        private CornerLabelView certificate_item_corner;


        /**
         * Some fields map to ids with other names: coursename is R.id.certificate_title, total is
         * certificate_copies, sales is certificate_sales, and startime and endtime are
         * certificate_startime and certificate_endtime.
         */
        public RecyHolder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            cerificate_item_discount_label = (TextView) itemView.findViewById(R.id.cerificate_item_discount_label);
            cerificate_item_vip = (LinearLayout) itemView.findViewById(R.id.cerificate_item_vip);
            live_single_money = (TextView) itemView.findViewById(R.id.live_single_money);
            live_single_sales = (TextView) itemView.findViewById(R.id.live_single_sales);
            live_single_copies = (TextView) itemView.findViewById(R.id.live_single_copies);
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
            certificate_item_corner = (CornerLabelView) itemView.findViewById(R.id.certificate_item_corner);
            certificate_item_audition = (LinearLayout) itemView.findViewById(R.id.certificate_item_audition);
            cerificate_item_label = (TextView) itemView.findViewById(R.id.cerificate_item_label);
            certificate_item_desc = (TextView) itemView.findViewById(R.id.certificate_item_desc);
            certificate_item_time = (LinearLayout) itemView.findViewById(R.id.certificate_item_time);
            certificate_item_desc_rela = (RelativeLayout) itemView.findViewById(R.id.certificate_item_desc_rela);
            certificate_item_disc = (TextView) itemView.findViewById(R.id.certificate_item_disc);


            this.mListener = mListener;
            // The whole row is clickable, with the holder acting as its own click listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener captured at creation, clicks are ignored.
            if (mListener != null) {
                // getPosition gives this holder's position at click time, which the listener can
                // use as an index into the same list.
                mListener.onItemClick(v, getPosition());
            }
        }
    }


    /**
     * Callback for row clicks; it receives the clicked row view and its position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only holders created after this call receive the new listener, because each one copies it in
     * its constructor.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;

    }
}

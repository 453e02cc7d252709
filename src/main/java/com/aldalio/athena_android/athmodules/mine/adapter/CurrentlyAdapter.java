/*
 * Binds course entries to RecyclerView rows, each showing a title, up to three teacher chips, a
 * date range or an extra description, an optional coloured label, a price and a sign-up count.
 * onCreateViewHolder inflates a row and wraps it in RecyHolder, which looks up the child views
 * once and forwards whole-row clicks to the adapter's listener. onBindViewHolder then reads the
 * bean at the given position and sets every view, parsing teachers_intro and ex_json from JSON
 * strings. Teacher avatars are fetched on a worker thread and applied on the main thread.
 * setItemClickListener must be called before rows are created, because each holder receives the
 * listener only in its constructor.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.aldalio.athena_android.athmodules.mine.beans.CurrentlyBeans;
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

public class CurrentlyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CurrentlyBeans.DataBean.CourseListBean> list;
    /**
     * Given to each RecyHolder when it is built, so a listener set later does not reach rows that
     * already exist, and holders built while this is null ignore clicks.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Holds the holder most recently created or bound; onBindViewHolder reassigns it to the holder
     * it is given before touching any view, so each bind writes into the row being bound.
     */
    private RecyHolder recyHolder;
    private String TAG = "CurrentlyAdapter";

    /**
     * Stores the caller's list reference, so getItemCount and binding read whatever that list
     * holds at the time they run.
     */
    public CurrentlyAdapter(Context context, List<CurrentlyBeans.DataBean.CourseListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.currently_adapter_item, null);
        recyHolder = new RecyHolder(view, mItemClickListener);
        return recyHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Handles the row in a fixed order: teacher chips, group marker, trial badge, date or
        // description area, label, title, price and sales count, each driven by fields of the bean
        // at position.
        recyHolder = (RecyHolder) holder;
        String teachersIntro = list.get(position).getTeachers_intro();
        // Removes chips from an earlier binding, since a recycled row would otherwise keep adding
        // to them.
        recyHolder.certificate_lines.removeAllViews();
        try {
            // teachers_intro must be a JSON array string. If it fails to parse, the teacher block
            // is skipped and no chips are shown.
            JSONArray teachersArray = new JSONArray(teachersIntro);
            Gson gson = new Gson();
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Reads exactly indices 0 to 2. With two teachers, get(2) throws JSONException, the
            // outer catch ends the loop, and the two chips already added stay; teachers beyond the
            // third are never shown.
            for (int i = 0; i < 3; i++) {
                final TeacherIntroBeans teacherIntroBean = JSON.parseObject(teachersArray.get(i).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);

                textView.setTextSize(11);
                // Glide's get() blocks until the 50x50 circular bitmap is ready, so the load runs
                // on a worker thread and the result is posted to the main thread as the chip's top
                // drawable. If the load fails, the stack trace is printed and the chip stays
                // text-only.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap resource = Glide.with(context).asBitmap().load(teacherIntroBean.getHead_url()).centerCrop().transform(new GlideCircleTransform(context)).into(50, 50).get();
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                            // setCompoundDrawables uses the bounds already on the drawable, so
                            // they are set to the 50x50 size here.
                            bitmapDrawable.setBounds(0, 0, 50, 50);
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setCompoundDrawables(null, bitmapDrawable, null, null);
                                }
                            });


                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });

                textView.setText(teacherIntroBean.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(linearLayout);
                textView.setPadding(15, 5, 15, 5);
                textView.setCompoundDrawablePadding(5);
                // Keeps each chip to one line of at most five ems, cutting longer nicknames with
                // an ellipsis at the end.
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                recyHolder.certificate_lines.addView(textView);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Group status "3" or "4" shows the group marker; any other value hides it with INVISIBLE,
        // so the layout keeps its space.
        if (list.get(position).getGroup_status().equals("3") || list.get(position).getGroup_status().equals("4")) {
            recyHolder.certificate_group.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_group.setVisibility(View.INVISIBLE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                Html.ImageGetter imgGetter = new Html.ImageGetter() {

                    @Override

                    public Drawable getDrawable(String source) {

                        Drawable drawable = null;

                        URL url;

                        try {

                            url = new URL(source);

                            drawable = Drawable.createFromStream(url.openStream(), null);  // 获取网路图片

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

        // Only trial_study "1" shows the audition badge; GONE removes its space from the layout.
        if (list.get(position).getTrial_study().equals("1")) {
            recyHolder.certificate_item_audition.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_item_audition.setVisibility(View.GONE);
        }

        // An ex_json of four characters or fewer, for example "{}" or "null", counts as empty: the
        // row shows the formatted begin and end dates and hides the label and description areas.
        if (!(list.get(position).getEx_json().length() > 4)) {
            String begin_time = list.get(position).getBegin_time();
            String end_time = list.get(position).getEnd_time();
            String Endtimer = TimerUtils.getDate2(end_time);
            String start_timer = TimerUtils.getDate2(begin_time);
            recyHolder.startime.setText(start_timer + " - ");
            recyHolder.endtime.setText(Endtimer);
            recyHolder.cerificate_item_label.setVisibility(View.GONE);
            recyHolder.certificate_item_desc_rela.setVisibility(View.GONE);
            recyHolder.certificate_item_time.setVisibility(View.VISIBLE);
        } else {
            // A JSONException here, from parsing or from a missing key inside second_card_tag,
            // skips every later step in this block, including the sales_count_disc handling.
            try {
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(list.get(position).getEx_json());
                Log.e("zhou_dev", "------" + list.get(position).getEx_json().toString());
                String open_range = jsonObject.optString("open_range");
                // An open_range longer than four characters replaces the dates and goes into the
                // start field alone; endtime is emptied. Without open_range the dates are shown.
                if (open_range.length() > 4) {
                    recyHolder.startime.setText(open_range);
                    recyHolder.endtime.setText("");
                } else {
                    String begin_time = list.get(position).getBegin_time();
                    String end_time = list.get(position).getEnd_time();
                    String Endtimer = TimerUtils.getDate2(end_time);
                    String start_timer = TimerUtils.getDate2(begin_time);
                    recyHolder.startime.setText(start_timer + " - ");
                    recyHolder.endtime.setText(Endtimer);
                }
                Log.e("RecyclerAdapter", "------" + open_range);
                // The tag is found by a substring search on the raw JSON text and then read as a
                // nested object holding the label text, background colour and font colour.
                if (list.get(position).getEx_json().indexOf("second_card_tag") != -1) {
                    recyHolder.cerificate_item_label.setVisibility(View.VISIBLE);
                    JSONObject second_card_tag = jsonObject.getJSONObject("second_card_tag");
                    String label = second_card_tag.getString("second_card_tag");
                    String second_color = second_card_tag.getString("second_card_tag_bg_color");
                    String second_card_tag_font_colors = second_card_tag.getString("second_card_tag_font_color");
                    // Wraps the label in a font tag so Html.fromHtml colours it, e.g. font colour
                    // #ff0000 and label New give <font color=#ff0000>New</font>.
                    String string = "<font color=" + second_card_tag_font_colors + ">" + label + "</font>";
                    recyHolder.cerificate_item_label.setText(Html.fromHtml(string));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // Builds a rounded background in code so each row can carry its own colour.
                    gradientDrawable.setCornerRadius(6);
                    // An unknown colour string leaves the background without a fill colour.
                    try {
                        gradientDrawable.setColor(Color.parseColor(second_color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    recyHolder.cerificate_item_label.setBackgroundDrawable(gradientDrawable);

                } else {
                    recyHolder.cerificate_item_label.setVisibility(View.GONE);
                }

                // When sales_count_disc is present the description row takes the place of the date
                // row; without it the date row is shown again.
                if (jsonObject.has("sales_count_disc")) {
                    recyHolder.certificate_item_desc_rela.setVisibility(View.VISIBLE);
                    recyHolder.certificate_item_time.setVisibility(View.GONE);
                    String sales_count_disc = jsonObject.getString("sales_count_disc");
                    if (jsonObject.has("sales_count_disc_color")) {
                        String sales_count_discs = jsonObject.getString("sales_count_disc_color");

                        //拼接html标签(color控制字体颜色)
                        String sb = "<font color=" + sales_count_discs + ">" + sales_count_disc + "</font>";

                        //添加显示文本
                        recyHolder.certificate_item_desc.setText(Html.fromHtml(sb));
                    } else {
                        recyHolder.certificate_item_desc.setText(sales_count_disc);
                    }


                } else {
                    recyHolder.certificate_item_desc_rela.setVisibility(View.GONE);
                    recyHolder.certificate_item_time.setVisibility(View.VISIBLE);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        recyHolder.coursename.setText(list.get(position).getCourse_name());

        // An empty price_disc shows the price formatted by PhoneInfo.getMoney with a ￥ prefix and
        // hides the original-price group. Otherwise price_disc becomes the main text and the
        // formatted price goes into live_item_or inside that group. live_single_money is hidden in
        // both cases.
        if (list.get(position).getPrice_disc().equals("")) {
            recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
            recyHolder.certificate_item_disc.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
            recyHolder.live_item_relas.setVisibility(View.GONE);
            recyHolder.live_single_money.setVisibility(View.GONE);
        } else {

            recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
            recyHolder.certificate_item_disc.setText(list.get(position).getPrice_disc());
            recyHolder.live_item_relas.setVisibility(View.VISIBLE);
            recyHolder.live_single_money.setVisibility(View.GONE);
            recyHolder.live_item_or.setText(PhoneInfo.getMoney(list.get(position).getPrice()));

        }
        // Shows the sales count followed by a fixed sign-up suffix.
        recyHolder.live_single_sales.setText(list.get(position).getSales_count() + "人报名");


    }


    @Override
    public int getItemCount() {
        // Reads the size of the caller's list on each call.
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Receives the clicked row view and the holder's position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }


    //自定义recyhloder
    class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView coursename;
        private TextView startime;
        private TextView endtime;
        private TextView sales;
        private TextView total;
        private TextView certificate_money;
        private ImageView certificate_avatar;
        private TextView teachername;
        private SuperscriptView certificate_item_subscript;
        private RelativeLayout certificate_group;
        private RelativeLayout certificate_item_relas;
        private RelativeLayout live_item_relas;
        private LinearLayout certificate_lines, cerificate_item_vip;
        private RelativeLayout live_group_rela;
        private TextView certificate_item_or, cerificate_item_discount_label;
        private TextView cerificate_item_label;

        private TextView live_item_or, live_single_money;
        private TextView certificate_item_disc;

        private CornerLabelView certificate_item_corner;

        private LinearLayout certificate_item_audition;


        //直播单聊
        private TextView live_single_sales, live_single_copies;
        //描述
        private TextView certificate_item_desc;

        private LinearLayout certificate_item_time;

        private RelativeLayout certificate_item_desc_rela;
        private MyItemClickListener mListener;

        public RecyHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            cerificate_item_discount_label = itemView.findViewById(R.id.cerificate_item_discount_label);
            cerificate_item_vip = itemView.findViewById(R.id.cerificate_item_vip);
            live_single_money = itemView.findViewById(R.id.live_single_money);
            live_single_sales = itemView.findViewById(R.id.live_single_sales);
            live_single_copies = itemView.findViewById(R.id.live_single_copies);
            live_group_rela = itemView.findViewById(R.id.live_group_rela);

            coursename = itemView.findViewById(R.id.certificate_title);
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
            certificate_item_or = itemView.findViewById(R.id.certificate_item_or);
            live_item_or = itemView.findViewById(R.id.live_item_or);
            certificate_item_corner = itemView.findViewById(R.id.certificate_item_corner);
            certificate_item_audition = itemView.findViewById(R.id.certificate_item_audition);
            cerificate_item_label = itemView.findViewById(R.id.cerificate_item_label);
            certificate_item_desc = itemView.findViewById(R.id.certificate_item_desc);
            certificate_item_time = itemView.findViewById(R.id.certificate_item_time);
            certificate_item_desc_rela = itemView.findViewById(R.id.certificate_item_desc_rela);
            certificate_item_disc = itemView.findViewById(R.id.certificate_item_disc);
            this.mListener = listener;
            // The click target is the whole row, not its individual children.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Passes the position returned by getPosition() at click time, not the position
                // the row was bound with.
                mListener.onItemClick(view, getPosition());
            }


        }
    }
}

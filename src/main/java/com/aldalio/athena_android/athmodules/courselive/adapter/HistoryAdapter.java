/*
 * Binds history open-class entries to RecyclerView rows, one open_class_history_item layout per
 * entry. onCreateViewHolder inflates a row and builds a RecyHolder, which looks up its views once
 * and keeps whatever click listener is set at that moment. onBindViewHolder then fills that holder
 * from the entry at the position, section by section. Along the way it parses JSON strings held on
 * the entry for teacher chips, schedule or promo text and the VIP price. Teacher avatars are
 * fetched on a worker thread through ThreadUtils and applied on the main thread.
 * setItemClickListener has to be called before rows are created, since each holder copies the
 * listener when it is built.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.SuperscriptView;
import com.aldalio.athena_android.athmodules.courselive.beans.HistoryOpenClassBean;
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
 * Untyped RecyclerView.Adapter, so onBindViewHolder casts each holder to RecyHolder;
 * onCreateViewHolder only ever returns RecyHolder instances, so the cast holds.
 */
public class HistoryAdapter extends RecyclerView.Adapter {
    private  String TAG = "RecyclerAdapter";
    private Context context;
    /**
     * Held by reference, not copied: getItemCount and every bind read it directly, so a caller
     * that changes it must notify the adapter afterwards.
     */
    private List<HistoryOpenClassBean.DataBean.ListBean> list;
    /**
     * Read only when a holder is created; rows that already exist keep the listener they were
     * given at that time.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Last holder created or bound; onBindViewHolder reassigns it to the holder passed in before
     * touching any view, so during a bind it refers to the row being filled.
     */
    private RecyHolder recyHolder;

    public HistoryAdapter(Context context, List<HistoryOpenClassBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The row is inflated with a null parent, so the root's layout_ attributes from the XML are
     * not applied and RecyclerView supplies default layout params; the new holder captures
     * mItemClickListener as it is now.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载Item的布局
        View view = LayoutInflater.from(context).inflate(R.layout.open_class_history_item, null);
        // 创建一个ViewHolder
        recyHolder = new RecyHolder(view,mItemClickListener);
        return recyHolder;
    }

    /**
     * Fills a possibly recycled row from list.get(position) in this order: teacher chips, group
     * badge, trial badge, schedule or promo text, title with tag, price, stock line, VIP row, then
     * time-label visibility by template.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        recyHolder = (RecyHolder) holder;
        // teachers_intro is read as a JSON array of teacher objects carrying nick_name and
        // head_url; a malformed string throws JSONException, caught after the loop, and no chips
        // are added.
        String teachers_intro = list.get(position).getTeachers_intro();

        // Clears chips left by an earlier bind of this recycled row, so a failed parse below
        // leaves the row empty instead of showing another entry's teachers.
        recyHolder.certificate_lines.removeAllViews();
        try {
            JSONArray jsonArray = new JSONArray(teachers_intro);
            Gson gson = new Gson();
            // One wrap-content params object is shared by every chip created in this bind.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            recyHolder.certificate_lines.removeAllViews();
            // Builds at most three chips. With fewer array entries, jsonArray.get throws
            // JSONException at the first missing index, the catch below ends the loop, and chips
            // already added stay: an array of two gives two chips. Entries past the third are
            // ignored.
            for (int i = 0; i < 3; i++) {
                // fastjson parses each element's string form into a TeacherIntroBeans; the bean is
                // final so the worker Runnable below can read it.
                final TeacherIntroBeans teacherIntroBeans1 = JSON.parseObject(jsonArray.get(i).toString(),TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                // 11 is in sp, the default unit of setTextSize(float); the padding values set
                // further down are raw pixels.
                textView.setTextSize(11);
                // The avatar is fetched off the main thread because Glide's get() blocks until the
                // bitmap is ready; the chip is added and shown at once with only its name, and
                // gets its icon later.
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = teacherIntroBeans1.getHead_url();
                            Bitmap bitmap;
                            // A null or empty head_url skips the network and decodes the bundled
                            // default picture directly; otherwise Glide loads the URL cropped,
                            // made round and sized to 80x80 px.
                            if (TextUtils.isEmpty(url)) {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.mg_mine_picture);
                            } else {
                                // 同步加载圆形头像
                                bitmap = Glide.with(context)
                                        .asBitmap()
                                        .error(R.mipmap.mg_mine_picture)
                                        .placeholder(R.mipmap.mg_mine_picture)
                                        .load(url)
                                        .centerCrop()
                                        .transform(new GlideCircleTransform(context))
                                        .into(80, 80)
                                        .get();
                            }
                            /**
                             * 根据Bitmap对象创建BitmapDrawable对象
                             */
                            final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                            //设置Bitmap边界
                            bitmapDrawable.setBounds(0, 0, 80, 80);

                            // Views may only be changed on the main thread, so the drawable is
                            // posted there; setCompoundDrawables draws it with the 80x80 bounds
                            // set above, placing the avatar above the name.
                            ThreadUtils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    //在主线程中执行
                                    //将bitmapDrawable设置在TextView上
                                    textView.setCompoundDrawables(null, bitmapDrawable, null, null);
                                }
                            });
                        } catch (InterruptedException e) {
                            // A failed load surfaces from get() as ExecutionException, and an
                            // interrupt as InterruptedException; both are only printed, and the
                            // chip keeps its name with no icon.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });

                textView.setText(teacherIntroBeans1.getNick_name());
                textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(p);
                textView.setPadding(15, 5, 15, 5);
                textView.setCompoundDrawablePadding(5);
                textView.setEllipsize(TextUtils.TruncateAt.END);//设置省略号在尾部
                // Caps the chip at five ems wide; together with the single-line setting, a longer
                // name ends in the ellipsis.
                textView.setMaxEms(5);
                textView.setSingleLine(true);
                recyHolder.certificate_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The group badge shows only for group_status "3" or "4"; INVISIBLE in the other cases
        // keeps its space in the layout.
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

                            drawable = Drawable.createFromStream(url.openStream(), null);  //获取网路图片

                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),

                                    drawable.getIntrinsicHeight());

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

        // The trial badge shows only for trial_study "1"; GONE removes its space entirely.
        if (list.get(position).getTrial_study().equals("1")) {
            recyHolder.certificate_item_audition.setVisibility(View.VISIBLE);
        } else {
            recyHolder.certificate_item_audition.setVisibility(View.GONE);
        }

        // ex_json is parsed only when longer than four characters, so short values such as "{}" or
        // "[]" fall through to the plain schedule branch at the end.
        if (list.get(position).getEx_json().length() > 4) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(position).getEx_json());
                // open_range is read only when the raw text contains the key; otherwise it is
                // empty and the begin and end times are shown instead.
                String open_range = list.get(position).getEx_json().contains("open_range") ? jsonObject.getString("open_range") : "";
                // An open_range longer than four characters is shown as-is in place of the
                // begin–end pair, and endtime is blanked so a recycled row keeps no old end time.
                if(open_range.length()>4){
                    recyHolder.startime.setText(open_range);
                    recyHolder.endtime.setText("");
                }else {
                    // Both times go through TimerUtils.getDate2 and read as "start - end" across
                    // the two labels.
                    String start = list.get(position).getBegin_time();
                    String over = list.get(position).getEnd_time();
                    String endtime = TimerUtils.getDate2(over);
                    String starttime = TimerUtils.getDate2(start);
                    recyHolder.startime.setText(starttime + " - ");
                    recyHolder.endtime.setText(endtime);
                }


                // A sales_count_disc promo replaces the time row. When a colour is given, the text
                // is wrapped in an HTML font tag and rendered by Html.fromHtml: colour "#FF6600"
                // and text "Hot" become <font color=#FF6600>Hot</font>.
                if (jsonObject.has("sales_count_disc")) {
                    recyHolder.certificate_item_desc_rela.setVisibility(View.VISIBLE);
                    recyHolder.certificate_item_time.setVisibility(View.GONE);
                    String sales_count_disc = jsonObject.getString("sales_count_disc");
                    //解析带颜色的字体
                    if (jsonObject.has("sales_count_disc_color")) {
                        String disc_color = jsonObject.getString("sales_count_disc_color");
                        String text = "<font color=" + disc_color + ">" + sales_count_disc + "</font>";
                        recyHolder.certificate_item_desc.setText(Html.fromHtml(text));
                    } else {
                        recyHolder.certificate_item_desc.setText(sales_count_disc);
                    }
                } else {
                    recyHolder.certificate_item_desc_rela.setVisibility(View.GONE);
                    recyHolder.certificate_item_time.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // On a parse error the message is logged and the section's views are left as they
                // were.
                Log.e("点击异常", "==" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // With no usable ex_json, the time row is shown with the formatted begin and end
            // times.
            recyHolder.certificate_item_desc_rela.setVisibility(View.GONE);
            recyHolder.certificate_item_time.setVisibility(View.VISIBLE);
            String start = list.get(position).getBegin_time();
            String over = list.get(position).getEnd_time();
            String endtime = TimerUtils.getDate2(over);
            String starttime = TimerUtils.getDate2(start);
            recyHolder.startime.setText(starttime + " - ");
            recyHolder.endtime.setText(endtime);
        }


        // A non-empty card_tag is shown in its own label and also prefixed to the title; the empty
        // string means no tag, and the title is the plain course name.
        if (!list.get(position).getCard_tag().equals("")) {
            recyHolder.certificate_ident.setVisibility(View.VISIBLE);
            recyHolder.certificate_ident.setText(list.get(position).getCard_tag());

            recyHolder.certificate_idents.setText(list.get(position).getCard_tag());
            // The title becomes tag, two spaces, course name, and both spans cover the tag's
            // length only. Example: tag "New" and course "Java" give "New  Java", with white 11dp
            // text on indices 0–3 and default styling after.
            SpannableStringBuilder builder = new SpannableStringBuilder(recyHolder.certificate_idents.getText().toString().trim() + "  " + list.get(position).getCourse_name());
            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.bg_white));
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the colour,
            // but text inserted at its end would not.
            builder.setSpan(foregroundColorSpan, 0, recyHolder.certificate_idents.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // true makes 11 a dip value rather than pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
            builder.setSpan(absoluteSizeSpan, 0, recyHolder.certificate_idents.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recyHolder.coursename.setText(builder);
        } else {
            recyHolder.certificate_ident.setVisibility(View.GONE);
            recyHolder.coursename.setText(list.get(position).getCourse_name());
        }


        //单买团买显示逻辑
        if (String.valueOf(list.get(position).getGroup_buy_mode()).equals("1")) {
            // Mode "1" is compared as a string, so the field's type does not matter. With no
            // price_disc, the formatted price is shown with a ￥ sign and both
            // certificate_item_relas and live_item_relas are hidden. Otherwise price_disc is
            // shown, and live_item_relas shows the formatted price.
            if (list.get(position).getPrice_disc().equals("")) {
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.live_item_relas.setVisibility(View.GONE);
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
            } else {
                recyHolder.certificate_item_disc.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_disc.setText(list.get(position).getPrice_disc());
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.live_item_or.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
            }
        } else {
            // Any other mode hides the group-buy price and live_item_relas and uses
            // certificate_money instead.
            recyHolder.certificate_item_disc.setVisibility(View.GONE);
            recyHolder.live_item_relas.setVisibility(View.GONE);
            // fav_price_before "0" shows price_disc if set, else the formatted price, and hides
            // both relas rows. Any other value shows both rows, with the ￥ price in
            // certificate_money and fav_price_before in both or labels.
            if (String.valueOf(list.get(position).getFav_price_before()).equals("0")) {
                if (list.get(position).getPrice_disc().equals("")) {
                    recyHolder.certificate_money.setText(PhoneInfo.getMoney(list.get(position).getPrice()));
                } else {
                    recyHolder.certificate_money.setText(list.get(position).getPrice_disc());
                }
                recyHolder.certificate_item_relas.setVisibility(View.GONE);
                recyHolder.live_item_relas.setVisibility(View.GONE);
            } else {
                recyHolder.live_item_relas.setVisibility(View.VISIBLE);
                recyHolder.certificate_item_relas.setVisibility(View.VISIBLE);
                recyHolder.certificate_money.setText("￥" + PhoneInfo.getMoney(list.get(position).getPrice()));
                recyHolder.certificate_item_or.setText(PhoneInfo.getMoney(String.valueOf(list.get(position).getFav_price_before())));
                recyHolder.live_item_or.setText(PhoneInfo.getMoney(String.valueOf(list.get(position).getFav_price_before())));
            }
        }


        //设置已有多少人购买 或者是仅剩多少份/已售罄 的逻辑
        int sale = Integer.parseInt(list.get(position).getSales_count());
        // Both counts must be plain integer strings, as Integer.parseInt throws
        // NumberFormatException otherwise. calc and top are 10% and 90% of total, truncated: total
        // 45 gives calc 4 and top 40.
        int total = Integer.parseInt(list.get(position).getTotal_count());
        int sub = total - sale;
        int calc = (int) (total * 0.1);
        int top = (int) (total * 0.9);

        // Takes width and height from total's current params and adds a 50 px left margin; it is
        // applied only in the no-sales branch, to both total and live_single_copies.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(recyHolder.total.getLayoutParams());
        p.setMargins(50, 0, 0, 0);

        // For sales_count "0" no buyer text is shown. The limit line 限售N份 appears only when total
        // is non-zero, e.g. total 50 shows 限售50份 in both total and live_single_copies.
        if (list.get(position).getSales_count().equals("0")) {
            if (sale == 0) {
                recyHolder.total.setVisibility(View.GONE);
                recyHolder.live_single_copies.setVisibility(View.GONE);
                if (total != 0) {
                    recyHolder.total.setVisibility(View.VISIBLE);
                    recyHolder.total.setText("限售" + list.get(position).getTotal_count() + "份");
                    recyHolder.live_single_copies.setVisibility(View.VISIBLE);
                    recyHolder.live_single_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                }
            } else {
                if (total == 0) {
                    recyHolder.total.setVisibility(View.GONE);
                    recyHolder.live_single_copies.setVisibility(View.GONE);
                } else {
                    recyHolder.total.setVisibility(View.VISIBLE);
                    recyHolder.total.setText("限售" + list.get(position).getTotal_count() + "份");
                    recyHolder.live_single_copies.setVisibility(View.VISIBLE);
                    recyHolder.live_single_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                }
            }
            recyHolder.sales.setVisibility(View.GONE);
            recyHolder.total.setLayoutParams(p);
            recyHolder.live_single_copies.setLayoutParams(p);
            recyHolder.live_single_sales.setVisibility(View.GONE);
        } else {
            // With buyers and a positive total, the buyer line and the limit line are both set
            // first. They may then be overridden below, low stock first and sold out last.
            if ((sale > 0)) {
                recyHolder.sales.setVisibility(View.VISIBLE);
                recyHolder.live_single_sales.setVisibility(View.VISIBLE);
                if (total > 0) {
                    recyHolder.total.setVisibility(View.VISIBLE);
                    recyHolder.sales.setText("已有" + list.get(position).getSales_count() + "人购买  ");
                    recyHolder.total.setText("限售" + list.get(position).getTotal_count() + "份");
                    recyHolder.live_single_copies.setVisibility(View.VISIBLE);
                    recyHolder.live_single_sales.setVisibility(View.VISIBLE);
                    recyHolder.live_single_sales.setText("已有" + list.get(position).getSales_count() + "人购买  ");
                    recyHolder.live_single_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                    //剩余不足一成、已售九成或剩余不足5份时显示仅剩份数
                    if (sub < calc || sale == top || sub < 5) {
                        // Example: total 100 and sale 92 give sub 8, calc 10 and top 90; 8 < 10,
                        // so both lines read 仅剩8份. With total 100 and sale 90, sale equals top, so
                        // the lines show 仅剩10份.
                        if (total > 0) {
                            recyHolder.sales.setText("仅剩" + sub + "份");
                            recyHolder.total.setText("限售" + list.get(position).getTotal_count() + "份");
                            recyHolder.live_single_sales.setText("仅剩" + sub + "份");
                            recyHolder.live_single_copies.setText("限售" + list.get(position).getTotal_count() + "份");
                        }
                    }

                    // Checked after the low-stock case so that it wins. Sale at or above total
                    // (total 20 with sale 20 or 25) shows 已售罄 in both sales labels and hides both
                    // limit labels.
                    if (sub == 0 || sub < 0) {
                        recyHolder.sales.setText("已售罄");
                        recyHolder.total.setVisibility(View.GONE);
                        recyHolder.live_single_sales.setText("已售罄");
                        recyHolder.live_single_copies.setVisibility(View.GONE);
                    }
                } else {
                    // total 0 with buyers shows only the buyer count and hides both limit labels.
                    recyHolder.total.setVisibility(View.GONE);
                    recyHolder.sales.setText("已有" + list.get(position).getSales_count() + "人购买");
                    recyHolder.live_single_copies.setVisibility(View.GONE);
                    recyHolder.live_single_sales.setText("已有" + list.get(position).getSales_count() + "人购买");

                }
            }
        }

        //判断是否是会员
        String is_vip = String.valueOf(list.get(position).getVip_price_info());
        // vip_price_info longer than five characters is parsed as JSON. All three keys are
        // required; a missing one throws JSONException, and the VIP row is hidden.
        if (list.get(position).getVip_price_info().length() > 5) {
            try {
                JSONObject jsonObject = new JSONObject(is_vip);
                String vip_price = jsonObject.getString("vip_price");
                String is_vipuser = jsonObject.getString("is_vip_user");
               String vip_course_name = jsonObject.getString("vip_course_name");
                // Reached only after all three keys parse; vip_price is the only value shown,
                // formatted by PhoneInfo.getMoney after the label text.
                recyHolder.cerificate_item_vip.setVisibility(View.VISIBLE);
                recyHolder.cerificate_item_discount_label.setText("会员专享价 " + PhoneInfo.getMoney(vip_price));
            } catch (JSONException e) {
                recyHolder.cerificate_item_vip.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            recyHolder.cerificate_item_vip.setVisibility(View.GONE);
        }




        // template_type "2" hides the time labels filled above; any other value, including null,
        // shows them.
        if ("2".equals(list.get(position).getTemplate_type())){
            recyHolder.startime.setVisibility(View.GONE);
            recyHolder.endtime.setVisibility(View.GONE);
        } else {
            recyHolder.startime.setVisibility(View.VISIBLE);
            recyHolder.endtime.setVisibility(View.VISIBLE);
        }



        // Every row gets the same fixed button text, whatever its price or stock.
        recyHolder.live_single_money.setText("开始学习");
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return list.size();
    }

    //创建ViewHolder
    class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView teachername;
        private TextView cerificate_item_discount_label;
        private TextView live_single_money;
        private TextView live_single_sales;
        private TextView live_single_copies;
        private TextView coursename;
        private TextView certificate_ident;
        private TextView certificate_idents;
        private TextView startime;
        private TextView endtime;
        private TextView sales;
        private TextView total;
        private TextView certificate_money;
        private TextView certificate_item_or;
        private TextView live_item_or;
        private TextView cerificate_item_label;
        private TextView certificate_item_desc;
        private TextView certificate_item_disc;
        private ImageView certificate_avatar;
        private SuperscriptView certificate_item_subscript;
        private RelativeLayout certificate_group;
        private RelativeLayout certificate_item_relas;
        private RelativeLayout live_item_relas;
        private LinearLayout certificate_lines;
        private LinearLayout certificate_item_audition;
        private LinearLayout certificate_item_time;
        private RelativeLayout certificate_item_desc_rela;
        private CornerLabelView certificate_item_corner;
        private LinearLayout cerificate_item_vip;
        private RelativeLayout live_group_rela;
        private MyItemClickListener mListener = null;

        /**
         * 每个子View都可以设置点击事件
         * 方案一:
         * 在子项的View设置点击事件，做跳转处理
         * 这种在有多个item中适合
         * 方案二：
         * 将点击事件交给adapter中处理
         * 这种在单个子项中适合
         */
        public RecyHolder(View view, MyItemClickListener myItemClickListener) {
            // Each view lookup runs once per holder, so binds only read cached references.
            // coursename comes from R.id.certificate_title, startime and endtime from
            // certificate_startime and certificate_endtime, sales from certificate_sales and total
            // from certificate_copies.
            super(view);
            cerificate_item_discount_label = view.findViewById(R.id.cerificate_item_discount_label);
            cerificate_item_vip = view.findViewById(R.id.cerificate_item_vip);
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
            // The listener stays fixed for this holder's lifetime, and the whole row view reports
            // its clicks through onClick.
            this.mListener = myItemClickListener;
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Clicks do nothing when no listener had been set by the time this holder was built.
            if (mListener != null) {
                //RecyclerView复用viewHolder ，所以点击时position应该是变化的，所以不能使用缓存在viewHolder中的position
                mListener.onItemClick(v, getPosition());
            }
        }
    }


    /**
     * Gets the clicked row view and the position RecyclerView currently reports for that holder,
     * for indexing into the list given to the adapter.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be called before rows are created; holders built earlier keep whatever listener was set
     * when they were made.
     */
    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

}

/*
 * Renders courses as catalogue rows with title, teacher avatars, date range, price, corner tag and
 * sales figures. Row views are cached in a CerViewHolder stored in the view tag, and each getView
 * rewrites the fields from the course at that position. Teachers come from a JSON array string.
 * Their circular avatars arrive asynchronously from Glide as top drawables of generated TextViews.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athbase.baseview.SuperscriptView;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CertificateAdapter extends BaseAdapter {
    private List<CourseListBeans.DataBean> list;
    private Context context;
    private String TAG = "CertificateAdapter";

    public CertificateAdapter(List<CourseListBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CerViewHolder holder;
        if (convertView == null) {
            holder = new CerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.certificate_item, null);
            holder.coursename = (TextView) convertView.findViewById(R.id.certificate_title);//标题
            holder.startime = (TextView) convertView.findViewById(R.id.certificate_startime);//开始时间
            holder.endtime = (TextView) convertView.findViewById(R.id.certificate_endtime);//结束时间
            holder.sales = (TextView) convertView.findViewById(R.id.certificate_sales);//销量
            holder.total = (TextView) convertView.findViewById(R.id.certificate_copies);//销量总量
            holder.certificate_money = (TextView) convertView.findViewById(R.id.certificate_money);//价格
            holder.certificate_avatar = (ImageView) convertView.findViewById(R.id.certificate_avatar);//图片
            holder.certificate_item_subscript = (SuperscriptView) convertView.findViewById(R.id.certificate_item_subscript);//角标
            holder.certificate_lines = (LinearLayout) convertView.findViewById(R.id.certificate_lines);
            convertView.setTag(holder);
        } else {
            holder = (CerViewHolder) convertView.getTag();

        }
        String teachintro = list.get(position).getTeachers_intro();
        try {
            JSONArray teachintros = new JSONArray(teachintro);
            Gson gson = new Gson();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Recycled rows still hold the teacher views added for an earlier course; clearing
            // first stops them from piling up.
            holder.certificate_lines.removeAllViews();
            // Exactly three entries are read, so further teachers are cut off. With fewer, get(j)
            // throws JSONException after the earlier ones were added, and the catch swallows it: a
            // two-teacher course shows two names. The rest of the row is still filled, because the
            // catch covers only this block.
            for (int j = 0; j < 3; j++) {
                Log.e(TAG, teachintros.get(j).toString());
                TeacherIntroBeans bean = JSON.parseObject(teachintros.get(j).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(12);
                // The circle-cropped bitmap is applied only when Glide delivers it.
                // setCompoundDrawables uses the drawable's own bounds, hence the explicit 50 by 50
                // pixel box, and the drawable sits above the name.
                Glide.with(context)
                        .asBitmap()
                        .load(bean.getHead_url())
                        .placeholder(R.mipmap.yuan_12)
                        .transform(new GlideCircleTransform(context))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap arg0, Transition<? super Bitmap> arg1) {
                                Drawable drawable = new BitmapDrawable(context.getResources(), arg0);
                                drawable.setBounds(0, 0, 50, 50);
                                textView.setCompoundDrawables(null, drawable, null, null);
                            }
                        });
                textView.setText(bean.getNick_name());
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                textView.setPadding(15, 5, 15, 5);
                holder.certificate_lines.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty card_tag hides the corner badge; any other value is shown as its text.
        if (!list.get(position).getCard_tag().equals("")) {
            holder.certificate_item_subscript.setVisibility(View.VISIBLE);
            holder.certificate_item_subscript.setText(list.get(position).getCard_tag());
        } else {
            holder.certificate_item_subscript.setVisibility(View.GONE);
        }
        // The names are crossed: start holds the formatted end time and end holds the formatted
        // begin time, so the row reads begin date, a tilde, then end date.
        String starttime = list.get(position).getBegin_time();//开始时间
        String start = TimerUtils.getDate2(list.get(position).getEnd_time());
        String end = TimerUtils.getDate2(starttime);
        holder.startime.setText(end + "~");
        holder.coursename.setText(list.get(position).getCourse_name());
        holder.endtime.setText(start);
        Glide.with(context).load(list.get(position).getList_pic()).placeholder(R.mipmap.yuan_12).into(holder.certificate_avatar);

        String disc = "";
        // Without a discounted price, the list price is shown through PhoneInfo.getMoney; a
        // discounted price is shown as received, unformatted.
        if (list.get(position).getPrice_disc().equals("")) {
            disc = list.get(position).getPrice();
            holder.certificate_money.setText(PhoneInfo.getMoney(disc));
        } else {
            holder.certificate_money.setText(list.get(position).getPrice_disc());
        }


        // Both counts must be numeric strings, or parseInt throws NumberFormatException.
        int cou = Integer.parseInt(list.get(position).getSales_count());
        int tot = Integer.parseInt(list.get(position).getTotal_count());
        // A copy of the total label's current params with a 50 pixel left margin, applied only in
        // the branch for a sales text of "0".
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.LayoutParams) holder.total.getLayoutParams());
        lp.setMargins(50, 0, 0, 0);
        // Here the sales text is "0", so cou is 0 and both labels are hidden, though the total
        // text is still set.
        if (list.get(position).getSales_count().equals("0")) {
            if (cou == 0) {
                holder.total.setVisibility(View.GONE);
                holder.total.setText("限售" + list.get(position).getTotal_count() + "份");
            } else {
                holder.total.setVisibility(View.VISIBLE);
                holder.total.setText("限售" + list.get(position).getTotal_count() + "份");
            }
            holder.sales.setVisibility(View.GONE);
            holder.total.setLayoutParams(lp);
        } else {
            // For example, sales 12 and total 100 show 已有12人购买， followed by 限售100份. With a total
            // of 0, only the sales text shows, without the trailing comma.
            if (cou > 0) {
                holder.sales.setVisibility(View.VISIBLE);
                if (tot > 0) {
                    holder.total.setVisibility(View.VISIBLE);
                    holder.sales.setText("已有" + list.get(position).getSales_count() + "人购买，");
                    holder.total.setText("限售" + list.get(position).getTotal_count() + "份");
                } else {
                    holder.total.setVisibility(View.GONE);
                    holder.sales.setText("已有" + list.get(position).getSales_count() + "人购买");
                }
            }
        }
        return convertView;
    }

    /**
     * Views looked up once per inflated row and reused on recycling.
     */
    class CerViewHolder {
        private TextView coursename;
        private TextView endtime;
        private TextView startime;
        private TextView sales;
        private TextView total;
        private TextView certificate_money;
        private LinearLayout certificate_line;
        private ImageView certificate_avatar;
        private TextView teachername;
        private SuperscriptView certificate_item_subscript;
        private LinearLayout certificate_lines;
    }
}

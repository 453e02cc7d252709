/*
 * Binds promoted course items into ListView rows, each showing a name, a price, a sales line and a
 * cover image loaded with Glide. Every field is read from the item's module_info, and reused row
 * views are found through the ViewHolder tag.
 */
package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.mycourse.bean.CoursePromoteBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;

public class BuyCourseAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Rows to display, kept by reference, so later changes to this list appear after
     * notifyDataSetChanged.
     */
    private final ArrayList<CoursePromoteBeans.DataBean.ListBean.ItemsBean> courses;

    public BuyCourseAdapter(Context context, ArrayList<CoursePromoteBeans.DataBean.ListBean.ItemsBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CoursePromoteBeans.DataBean.ListBean.ItemsBean itemsBean = courses.get(i);
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_buy_course, null);
            holder.course_name = view.findViewById(R.id.promotion_course_name);
            holder.course_pic = view.findViewById(R.id.promotion_course_pic);
            holder.course_count = view.findViewById(R.id.count);
            holder.course_price = view.findViewById(R.id.course_price);
            view.setTag(holder);
        }
        holder = ((ViewHolder) view.getTag());
        holder.course_name.setText(itemsBean.getModule_info().getCourse_name());
        // A non-empty discount price is shown as-is after "¥". Otherwise the regular price is
        // formatted by PhoneInfo.getMoney.
        if (!TextUtils.isEmpty(itemsBean.getModule_info().getPrice_disc())) {
            holder.course_price.setText("¥" + itemsBean.getModule_info().getPrice_disc());
        } else {
            holder.course_price.setText("¥" + PhoneInfo.getMoney(itemsBean.getModule_info().getPrice()));
        }
        // With sales "0" and total "50", the row reads "限售50份". With sales "12", it reads
        // "已有12人购买" whatever the total is.
        if (itemsBean.getModule_info().getSales_count().equals("0") && !itemsBean.getModule_info().getTotal_count().equals("0")) {
            holder.course_count.setText("限售" + itemsBean.getModule_info().getTotal_count() + "份");
        } else {
            holder.course_count.setText("已有" + itemsBean.getModule_info().getSales_count() + "人购买");
        }
        // The same mipmap shows while the cover loads and when loading fails, so a reused row
        // never keeps the previous cover.
        Glide.with(context).load(itemsBean.getModule_info().getPic_url())
                .placeholder(R.mipmap.tupian3)
                .error(R.mipmap.tupian3)
                .transform(new GlideTransform(context, 4)).into(holder.course_pic);
        return view;
    }
    class ViewHolder {
        TextView course_name,course_count,course_price;
        ImageView course_pic;
    }
}

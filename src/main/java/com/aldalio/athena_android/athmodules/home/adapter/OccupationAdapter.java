/*
 * Renders a mixed list of selectable tiles in which each element is either a JobBean or an
 * ExamTypeBeanX, choosing the name, selected styling and icon by element type. A tap only reports
 * the position and the bean's current isSelect to the registered listener. The adapter never
 * changes selection itself, so a new look appears only after the caller updates the beans and
 * rebinds.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;

import java.util.List;

/**
 * 职业/考试类型适配器
 */
public class OccupationAdapter extends RecyclerView.Adapter<OccupationAdapter.MyHolder> {
    private final Context context;
    // 界面元素集合
    private final List<Object> tabs;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        // 接口回调，告知点击位置和选中状态
        void onClick(int position, boolean isSelect);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts a raw List and keeps the reference as List<Object>, so the caller's later changes
     * show after a notify.
     */
    public OccupationAdapter(Context context, List tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_occpation, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Anything that is not a JobBean is cast to ExamTypeBeanX, so an element of any other type
        // throws ClassCastException here.
        if (tabs.get(position) instanceof UserIdentityBean.DataBean.JobBean) {
            final UserIdentityBean.DataBean.JobBean type = (UserIdentityBean.DataBean.JobBean) tabs.get(position);

            // The bean is captured at bind time, and its isSelect is read when the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, type.isSelect());
                    }
                }
            });
            holder.tab_name.setText(type.getName());

            // Both branches set text color and background, so a recycled holder never keeps
            // another tile's selected style.
            if (type.isSelect()) {
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.app_theme));
                holder.tab_rl.setBackground(context.getResources().getDrawable(R.drawable.sort_check_shape));
            } else {
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.text_color));
                holder.tab_rl.setBackground(context.getResources().getDrawable(R.drawable.sort_shape));
            }

            // Icons follow the exact name; a name matching none of the four keeps whatever
            // background the recycled view already had. The worker icon is reused for one exam
            // type below.
            if ("在校生".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_student));
            }else if ("在职人员".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_worker));
            }else if ("宝妈奶爸".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_mother));
            }else if ("专职备考".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_boy));
            }
        } else {
            final UserIdentityBean.DataBean.ExamTypeBeanX type = (UserIdentityBean.DataBean.ExamTypeBeanX) tabs.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, type.isSelect());
                    }
                }
            });
            holder.tab_name.setText(type.getName());

            if (type.isSelect()) {
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.app_theme));
                holder.tab_rl.setBackground(context.getResources().getDrawable(R.drawable.sort_check_shape));
            } else {
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.text_color));
                holder.tab_rl.setBackground(context.getResources().getDrawable(R.drawable.sort_shape));
            }
            // Same rule for exam types: only these four names set an icon.
            if ("教师资格".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_teacher));
            }else if ("教师招聘".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_teachers));
            }else if ("事业单位".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_glassman));
            }else if ("公务员".equals(type.getName())) {
                holder.job_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_worker));
            }
        }


    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tab_name;
        private final RelativeLayout tab_rl;
        private final ImageView job_pic;

        public MyHolder(View view) {
            super(view);
            tab_name = view.findViewById(R.id.tab_name);
            tab_rl = view.findViewById(R.id.tab_rl);
            job_pic = view.findViewById(R.id.job_pic);
        }
    }
}

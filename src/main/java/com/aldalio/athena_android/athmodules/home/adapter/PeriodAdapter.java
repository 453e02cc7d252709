/*
 * Binds ExamLevelBean entries to selectable tiles, each showing the level name, a check mark whose
 * visibility follows isSelect, and a background picked from four known names. Taps go to the
 * optional listener with the position and selection state, and the adapter itself changes nothing.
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
 * 学段适配器
 */
public class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.MyHolder> {
    private final Context context;
    // 界面元素集合
    private final List<UserIdentityBean.DataBean.ExamLevelBean> tabs;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        // 接口回调，告知点击位置和选中状态
        void onClick(int position, boolean isSelect);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PeriodAdapter(Context context, List<UserIdentityBean.DataBean.ExamLevelBean> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_period, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The list is read again at tap time, so the click reports tabs.get(position) as it is
        // then. It throws if the list has shrunk below that position without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, tabs.get(position).isSelect());
                }
            }
        });
        holder.tab_name.setText(tabs.get(position).getName());

        // Both branches set the check mark, so a recycled holder does not keep a stale one.
        if (tabs.get(position).isSelect()) {
            holder.choose.setVisibility(View.VISIBLE);
        }else {
            holder.choose.setVisibility(View.GONE);

        }
        // Names other than these four leave stage_parent's previous background in place.
        if ("幼儿园".equals(tabs.get(position).getName())) {

            holder.stage_parent.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_stage1));
        }else if ("小学".equals(tabs.get(position).getName())) {
            holder.stage_parent.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_stage2));
        }else if ("初中".equals(tabs.get(position).getName())) {
            holder.stage_parent.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_stage3));
        }else if ("高中".equals(tabs.get(position).getName())) {
            holder.stage_parent.setBackground(context.getResources().getDrawable(R.mipmap.ic_login_stage4));
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tab_name;
        private final RelativeLayout stage_parent;
        private final ImageView choose;

        public MyHolder(View view) {
            super(view);
            tab_name = view.findViewById(R.id.period_name);
            stage_parent = view.findViewById(R.id.stage_parent);
            choose = view.findViewById(R.id.choose);
        }
    }
}

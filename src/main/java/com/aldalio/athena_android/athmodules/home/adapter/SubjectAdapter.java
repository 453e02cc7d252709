/*
 * Renders a mixed list of selectable tabs in a RecyclerView, where each entry is a
 * ProvinceSortBeans (an unclickable letter header or a selectable province), a UserIdentityBean
 * subject, or a hot province. getItemViewType picks the letter layout only for ProvinceSortBeans
 * flagged as letters, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * dispatches on the entry's runtime class to set the text, the selected colours and a click
 * handler. Clicks go out through OnItemClickListener with the position and the item's current
 * selection state. The adapter never changes selection itself, so the caller must update the beans
 * and refresh.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.ProvinceSortBeans;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.MyHolder> {

    /**
     * Raw list shared with the caller; entries are checked by runtime type at bind time, so one
     * list can hold ProvinceSortBeans, SubjectBean and HotProvinceBean entries together in any
     * order.
     */
    private final List tabs;
    private final Context context;
    /**
     * Optional; every click handler checks it for null, so rows can be tapped with no effect until
     * it is set.
     */
    private OnItemClickListener listener;

    /**
     * Can be called after rows are bound, because the click handlers read this field at tap time
     * rather than capturing the listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 对外回调item 点击监听
     */
    public interface OnItemClickListener {
        /**
         * 按钮点击时响应
         *
         * @param p         按钮位置
         * @param isSelect 状态
         */
        void onClick(int p, boolean isSelect);
    }

    /**
     * The list is stored by reference, not copied, so the caller's later changes show up on the
     * next bind or notify call.
     */
    public SubjectAdapter(Context context, List tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        // Type 0 gets the letter header layout, whose letter TextView is filled at bind; type 1
        // gets the subject layout used through tab_name.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_letter, parent, false);
            holder = new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    //返回0说明数据是ProvinceSortBeans类型的字母标题项，否则是1
    @Override
    public int getItemViewType(int position) {
        /**
         * 强制转换容易Crash
         * 判断ProvinceBean为异构项
         */
        boolean b;
        // Any entry that is not a ProvinceSortBeans fails the cast and lands in the catch, which
        // makes every SubjectBean and HotProvinceBean row type 1; for example a SubjectBean at
        // position 3 prints a stack trace and returns 1.
        try {
            ProvinceSortBeans item = (ProvinceSortBeans) tabs.get(position);
            b = item.isIsletter();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        // A ProvinceSortBeans with isIsletter true maps to 0; one with false maps to 1, sharing
        // the subject layout with the other bean types.
        return b ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Each row's view type and the fields bound here follow the same rule: only
        // ProvinceSortBeans letters use holder.letter, and all other rows use holder.tab_name.
        if (tabs.get(position) instanceof ProvinceSortBeans) {
            final ProvinceSortBeans provinceBean = (ProvinceSortBeans) tabs.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Letter headers still get a listener but ignore taps, so a header never
                    // reports a click.
                    if (provinceBean.isIsletter()) return;
                    if (listener != null) {
                        // Passes the selection state from before the tap; the receiver decides
                        // what to toggle and must refresh the adapter to repaint.
                        listener.onClick(position, provinceBean.isSelect());
                    }
                }
            });
            if (provinceBean.isIsletter()) {
                holder.letter.setText(provinceBean.getName());
            } else {
                holder.tab_name.setText(provinceBean.getName());
                // Selected rows get white text on the filled red background, and unselected ones
                // the other colour on the outlined red background. Both branches set both
                // properties, so a recycled holder never keeps the previous row's look.
                if (provinceBean.isSelect()) {
                    holder.tab_name.setTextColor(context.getResources().getColor(R.color.bg_white));
                    holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
                } else {
                    holder.tab_name.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                    holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
                }
            }

        } else if (tabs.get(position) instanceof UserIdentityBean.DataBean.SubjectBean) {
            final UserIdentityBean.DataBean.SubjectBean subjectBean = (UserIdentityBean.DataBean.SubjectBean) tabs.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, subjectBean.isSelect());
                    }
                }
            });
            holder.tab_name.setText(subjectBean.getName());
            if (subjectBean.isSelect()){
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.bg_white));
                holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
            }else {
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
            }
        } else {
            // Any entry not matched above is cast to HotProvinceBean, so the list must hold only
            // these three types; any other entry fails this cast.
            final UserIdentityBean.DataBean.HotProvinceBean subjectBean = (UserIdentityBean.DataBean.HotProvinceBean) tabs.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position, subjectBean.isSelect());
                    }
                }
            });
            holder.tab_name.setText(subjectBean.getName());
            if (subjectBean.isSelect()){
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.bg_white));
                holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
            }else {
                holder.tab_name.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                holder.tab_name.setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
            }
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tab_name;
        private final TextView letter;

        /**
         * Both lookups run whichever layout was inflated; bind reads letter only for type 0 rows
         * and tab_name only for the rest.
         */
        public MyHolder(View view) {
            super(view);
            tab_name = view.findViewById(R.id.subject_tv);
            letter = view.findViewById(R.id.letter);
        }
    }

}

/*
 * Shows a list of LianBaoBean course entries in a RecyclerView. The string type given to the
 * constructor picks both the row layout and what each row shows. onCreateViewHolder inflates the
 * layout for that type, MyHolder looks up the views that type needs, and onBindViewHolder fills
 * them from the bean at the row's position. In type "2" rows a check box writes the bean's select
 * flag back into the list, and a tap on the row opens CourseDetalisActivity; types "1" and "3"
 * only display text.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;

public class MakeUpBuyAdapter extends RecyclerView.Adapter<MakeUpBuyAdapter.MyHolder> {

    /**
     * Type codes are matched against type with equals, so a null type matches none of them.
     */
    private final String DETATIL = "2";
    private final String INDEX = "1";
    private final String PAYINDEX = "3";
    private final Context context;
    /**
     * The constructor keeps the caller's list by reference, so select flags set by the check boxes
     * land in that same list.
     */
    private final ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> match_buy_list;
    private final String type;

    public MakeUpBuyAdapter(Context context, ArrayList<LianBaoBean.DataBean.InfoBean.CourseListBean> match_buy_list, String type) {
        this.context = context;
        this.match_buy_list = match_buy_list;
        this.type = type;
    }

    @Override
    public MakeUpBuyAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is ignored; the layout depends only on type, which is fixed for the adapter's
        // life.
        if (DETATIL.equals(type)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_match2, parent, false);
        } else if (INDEX.equals(type)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_match1, parent, false);
        } else if (PAYINDEX.equals(type)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_makeup, parent, false);
        }
        return new MakeUpBuyAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MakeUpBuyAdapter.MyHolder holder, final int position) {
        if (DETATIL.equals(type)) {
            holder.course_name.setText(match_buy_list.get(position).getCourse_name());
            // setFlags replaces the paint's flags with strike-through alone, so the list price
            // shows crossed out.
            holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.original_price.setText("¥" + PhoneInfo.getMoney(match_buy_list.get(position).getPrice()));
            // A recycled holder still carries the listener from its previous row, so it is cleared
            // first; otherwise setChecked below would fire it and write select into the wrong
            // bean.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Each branch sets both background and check state from the bean, so a recycled row
            // drops the look of the row it showed before.
            if (match_buy_list.get(position).isSelect()) {
                holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.shape_currency_bg));
                holder.checkBox.setChecked(true);
            } else {
                holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.xyanswer_gry));
                holder.checkBox.setChecked(false);
            }
            // Toggling keeps the background and the bean's select flag in step, for the position
            // this bind call received.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.shape_currency_bg));
                        match_buy_list.get(position).setSelect(true);
                    } else {
                        holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.xyanswer_gry));
                        match_buy_list.get(position).setSelect(false);
                    }
                }
            });
            holder.match_buy_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseDetalisActivity.class);
                    intent.putExtra("id", match_buy_list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        } else if (INDEX.equals(type)) {
            // Only name and price are bound for this type; no check box or click handling is set
            // up.
            holder.course_name.setText(match_buy_list.get(position).getCourse_name());
            holder.dagou_price.setText("￥" + PhoneInfo.getMoney(match_buy_list.get(position).getPrice()));
        } else if (PAYINDEX.equals(type)) {
            holder.course_name.setText(match_buy_list.get(position).getCourse_name());
            // Both price views read getPrice, so the struck-through and plain prices show the same
            // amount.
            holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.original_price.setText("￥" + PhoneInfo.getMoney(match_buy_list.get(position).getPrice()));
            holder.dagou_price.setText("￥" + PhoneInfo.getMoney(match_buy_list.get(position).getPrice()));
        }
    }


    @Override
    public int getItemCount() {
        return match_buy_list.size();
    }

    /**
     * As a non-static inner class it reads the adapter's type to choose which price views to look
     * up; any view not looked up stays null, e.g. original_price under type "1".
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final RelativeLayout match_buy_parent;
        private final TextView course_name;
        private TextView dagou_price;
        private TextView original_price;


        public MyHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.choose);
            match_buy_parent = (RelativeLayout) itemView.findViewById(R.id.match_buy_parent);
            course_name = (TextView) itemView.findViewById(R.id.course_name);
            if (DETATIL.equals(type)) {
                dagou_price = (TextView) itemView.findViewById(R.id.dagou_price);
                original_price = (TextView) itemView.findViewById(R.id.original_price);
            } else if (INDEX.equals(type)) {
                dagou_price = (TextView) itemView.findViewById(R.id.dagou_price);
            } else if (PAYINDEX.equals(type)) {
                dagou_price = (TextView) itemView.findViewById(R.id.dagou_price);
                original_price = (TextView) itemView.findViewById(R.id.original_price);
            }
        }
    }
}

/*
 * Shows DaGouCourseBeans list entries in a RecyclerView, with the constructor's type string
 * choosing one layout and one binding for every row. onCreateViewHolder inflates the layout for
 * that type, MyHolder finds the matching views, and onBindViewHolder fills name, list price and
 * dagou price from the bean at each position. In type "2" rows a check box stores the bean's
 * select flag in the shared list, and tapping the row opens CourseDetalisActivity with the bean's
 * dagou course id. Types "1" and "3" show text only.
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
import com.aldalio.athena_android.athmodules.courselive.beans.DaGouCourseBeans;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;

public class MatchBuyAdapter extends RecyclerView.Adapter<MatchBuyAdapter.MyHolder>{

    /**
     * Compared with equals against type, so a type that matches none of these leaves every branch
     * skipped.
     */
    private final String DETATIL = "2";
    private final String INDEX = "1";
    private final String PAYINDEX = "3";
    private final Context context;
    /**
     * The list is the caller's own instance, not a copy, so selections written by the check boxes
     * are visible to whoever passed it in.
     */
    private final ArrayList<DaGouCourseBeans.DataBean.ListBean> match_buy_list;
    private final String type;

    public MatchBuyAdapter(Context context, ArrayList<DaGouCourseBeans.DataBean.ListBean> match_buy_list, String type) {
        this.context = context;
        this.match_buy_list = match_buy_list;
        this.type = type;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type "3" uses item_match3 here, and the other types use the same layouts as in
        // MakeUpBuyAdapter.
        if (DETATIL.equals(type)){
            view = LayoutInflater.from(context).inflate(R.layout.item_match2,parent,false);
        }else if (INDEX.equals(type)){
            view = LayoutInflater.from(context).inflate(R.layout.item_match1,parent,false);
        }else if (PAYINDEX.equals(type)){
            view = LayoutInflater.from(context).inflate(R.layout.item_match3,parent,false);
        }
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (DETATIL.equals(type)){
            holder.course_name.setText(match_buy_list.get(position).getCourse_name());
            // The list price is struck through and the dagou price shown beside it, both formatted
            // by PhoneInfo.getMoney with a currency sign in front.
            holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.original_price.setText("￥"+ PhoneInfo.getMoney(match_buy_list.get(position).getPrice()));
            holder.dagou_price.setText("￥"+ PhoneInfo.getMoney(match_buy_list.get(position).getDagou_price()));
            // The old listener of a recycled holder is detached before restoring the check state;
            // if it stayed, setChecked would fire it and flip the select flag of the bean that row
            // showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Background and check box are set in both branches, so recycled rows always reflect
            // this bean's select flag.
            if (match_buy_list.get(position).isSelect()){
                holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.shape_currency_bg));
                holder.checkBox.setChecked(true);
            }else {
                holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.xyanswer_gry));
                holder.checkBox.setChecked(false);
            }
            // Updates background and select flag together for the position captured by this bind.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.shape_currency_bg));
                        match_buy_list.get(position).setSelect(true);
                    }else {
                        holder.match_buy_parent.setBackground(context.getResources().getDrawable(R.drawable.xyanswer_gry));
                        match_buy_list.get(position).setSelect(false);
                    }
                }
            });
            holder.match_buy_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseDetalisActivity.class);
                    // The detail screen gets getDagou_course_id under "id", not the bean's own id.
                    intent.putExtra("id",match_buy_list.get(position).getDagou_course_id());
                    context.startActivity(intent);
                }
            });
        }else if (INDEX.equals(type)){
            // Only the name and dagou price are shown for type "1".
            holder.course_name.setText(match_buy_list.get(position).getCourse_name());
            holder.dagou_price.setText("￥"+ PhoneInfo.getMoney(match_buy_list.get(position).getDagou_price()));
        }else if (PAYINDEX.equals(type)){
            holder.course_name.setText(match_buy_list.get(position).getCourse_name());
            holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.original_price.setText("￥"+ PhoneInfo.getMoney(match_buy_list.get(position).getPrice()));
            holder.dagou_price.setText("￥"+ PhoneInfo.getMoney(match_buy_list.get(position).getDagou_price()));
        }
    }


    @Override
    public int getItemCount() {
        return match_buy_list.size();
    }

    /**
     * Reads the outer adapter's type to decide which price views to find; views a type skips stay
     * null.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private final TextView course_name;
        private final CheckBox checkBox;
        private final RelativeLayout match_buy_parent;
        private TextView dagou_price;
        private TextView original_price;

        public MyHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.choose);
            match_buy_parent = (RelativeLayout) itemView.findViewById(R.id.match_buy_parent);
            course_name = (TextView) itemView.findViewById(R.id.course_name);

            if (DETATIL.equals(type)){
                dagou_price = (TextView) itemView.findViewById(R.id.dagou_price);
                original_price = (TextView) itemView.findViewById(R.id.original_price);
            }else if (INDEX.equals(type)){
                dagou_price = (TextView) itemView.findViewById(R.id.dagou_price);
            }else if (PAYINDEX.equals(type)){
                dagou_price = (TextView) itemView.findViewById(R.id.dagou_price);
                original_price = (TextView) itemView.findViewById(R.id.original_price);
            }

        }
    }
}

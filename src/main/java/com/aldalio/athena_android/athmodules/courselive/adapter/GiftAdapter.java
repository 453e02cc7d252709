/*
 * Shows the gift entries attached to a course, one row each, picking an icon and the visibility of
 * an extra marker from the entry's module type string. Tapping a row either opens another screen
 * with the entry's module id or, for the other types, hides that marker. The list and the activity
 * are passed in once and kept unchanged; the activity serves as both the inflater context and the
 * launcher for new screens.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.GifBean;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.MyHolder> {
    /**
     * The concrete activity type is required, and it is also the source of the resources and of
     * startActivity.
     */
    private final CourseDetalisActivity context;
    private final ArrayList<GifBean.DataBean.ListBean> gifList;

    public GiftAdapter(CourseDetalisActivity context, ArrayList<GifBean.DataBean.ListBean> gifList) {
        this.context = context;

        this.gifList = gifList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, viewGroup,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder,final int position) {
        // Types "1", "2" and "4" make the marker visible; "3" and unknown types leave it as it
        // was, so a recycled row may still show the state from an earlier binding.
        if ("1".equals(gifList.get(position).getModule_type()) || "2".equals(gifList.get(position).getModule_type())) {
            myHolder.isexpan.setVisibility(View.VISIBLE);
            myHolder.module_type_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_gift_vedio));
        } else if ("4".equals(gifList.get(position).getModule_type())) {
            myHolder.isexpan.setVisibility(View.VISIBLE);
            myHolder.module_type_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_gift_book));
        } else if ("3".equals(gifList.get(position).getModule_type())) {
            myHolder.module_type_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_gift_ticket));
        } else {
            myHolder.module_type_pic.setBackground(context.getResources().getDrawable(R.mipmap.ic_lesson_gift_small));
        }
        myHolder.module_type.setText(gifList.get(position).getTag_name());
        myHolder.module_name.setText(gifList.get(position).getModule_name());
        // The listener captures the bound position, so it reads whatever entry is at that index
        // when the tap happens.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" reopens this same detail screen for the gift's module id, passing the
                // fixed type value "2".
                if ("1".equals(gifList.get(position).getModule_type()) ) {
                    Intent intent = new Intent(context, CourseDetalisActivity.class);
                    intent.putExtra("id", gifList.get(position).getModule_id());
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                } else if ("2".equals(gifList.get(position).getModule_type())){
                    Intent intent = new Intent(context, GroupActivity.class);
                    intent.putExtra("id", gifList.get(position).getModule_id());
                    intent.putExtra("title", gifList.get(position).getModule_name());
                    context.startActivity(intent);
                }else {
                    myHolder.isexpan.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView module_type;
        private final ImageView isexpan;
        private final TextView module_name;
        private final ImageView module_type_pic;

        public MyHolder(View itemView) {
            super(itemView);
            module_type = itemView.findViewById(R.id.module_type);
            module_name = itemView.findViewById(R.id.module_name);
            isexpan = itemView.findViewById(R.id.isexpan);
            module_type_pic = itemView.findViewById(R.id.type_pic);
        }
    }
}

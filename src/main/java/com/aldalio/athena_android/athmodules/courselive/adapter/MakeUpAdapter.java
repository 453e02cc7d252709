/*
 * Lists the courses already added to the cart, those with selectStatus "2", and lets each be
 * removed. The constructor filters makeup_list into its own select_list once, and rows are bound
 * from select_list only. Tapping a row's unselect view sets status "1" on that item and on every
 * id match in makeup_list, and calls the activity's refreshAdapter with the id. It then removes
 * the row, refreshes the list, and calls setCarCount and setPopCar on the activity.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.LianBaoBean;

import java.util.ArrayList;
import java.util.List;

public class MakeUpAdapter extends RecyclerView.Adapter<MakeUpAdapter.myHolder> {

    private final CourseDetalisActivity context;

    private final List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_list;
    /**
     * Filled once in the constructor; status changes made elsewhere later do not add or remove
     * rows here.
     */
    private final List<LianBaoBean.DataBean.InfoBean.CourseListBean> select_list;

    public MakeUpAdapter(CourseDetalisActivity context, List<LianBaoBean.DataBean.InfoBean.CourseListBean> makeup_list) {
        this.context = context;
        this.makeup_list = makeup_list;
        select_list = new ArrayList<>();
        for (int i = 0; i < makeup_list.size(); i++) {
            if ("2".equals(makeup_list.get(i).getSelectStatus())) {//判断 为已加入购物车的课程
                select_list.add(makeup_list.get(i));
            }
        }
    }

    @Override
    public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_makeup_list, null);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(myHolder holder, final int i) {
        holder.course_name.setText(select_list.get(i).getCourse_name());
        holder.unselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is changed before refreshAdapter runs, so the activity finds the item
                // unselected. The row is removed only after that call, while index i still points
                // at it.
                select_list.get(i).setSelectStatus("1");
                for (int j = 0; j < makeup_list.size(); j++) {
                    if(select_list.get(i).getId().equals(makeup_list.get(j).getId())){
                        makeup_list.get(j).setSelectStatus("1");
                    }
                }
                context.refreshAdapter(select_list.get(i).getId());
                //移除Select_list中的元素
                select_list.remove(i);
                // A full refresh rebinds each row, so each click listener's captured index matches
                // the shortened list; setCarCount and setPopCar run only after the removal.
                notifyDataSetChanged();
                context.setCarCount();
                context.setPopCar();
            }
        });
    }

    @Override
    public int getItemCount() {
        return select_list.size();
    }

    class myHolder extends RecyclerView.ViewHolder {
        TextView course_name;
        TextView unselect;

        public myHolder(View itemView) {
            super(itemView);
            course_name = itemView.findViewById(R.id.course_name);
            unselect = itemView.findViewById(R.id.unselect);
        }
    }
}

/*
 * Binds a list of course evaluation records to rows of the item_history_course layout and opens
 * CommentActivity when a row is tapped. Each row shows the course name, a score text, the rater
 * count, a date and a start–end hour span built from the begin and end times, and five star images
 * chosen from the whole part of the score. The constructor keeps the caller's list by reference,
 * so binding and clicks read whatever the list holds at that moment. After changing that list, the
 * caller has to notify the adapter.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CommentActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherEvaBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;

public class TeacherInfoAdapter extends RecyclerView.Adapter<TeacherInfoAdapter.MyHolder> {
    private final ArrayList<TeacherEvaBeans.DataBean> list;
    private final Context context;
    /**
     * Looks up the row's six text views and five star images once per inflated row, so later binds
     * reuse them without searching the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private  TextView teaevaluation_item_course;
        private  TextView teaevaluation_item_score;
        private  TextView teaevaluation_item_count;
        private TextView teaevaluation_item_timer;
        private TextView teaevaluation_item_beginhour;
        private TextView teaevaluation_item_endhour;
        private ImageView one_stars;
        private ImageView two_stars;
        private ImageView three_stars;
        private ImageView four_stars;
        private ImageView five_stars;

        public MyHolder(View itemView) {
            super(itemView);
            teaevaluation_item_course =  itemView.findViewById(R.id.teaevaluation_item_course);
            teaevaluation_item_score = itemView.findViewById(R.id.teaevaluation_item_score);
            teaevaluation_item_count = itemView.findViewById(R.id.teaevaluation_item_count);
           teaevaluation_item_timer = itemView.findViewById(R.id.teaevaluation_item_timer);
           teaevaluation_item_beginhour = itemView.findViewById(R.id.teaevaluation_item_beginhour);
           teaevaluation_item_endhour = itemView.findViewById(R.id.teaevaluation_item_endhour);
           one_stars = itemView.findViewById(R.id.one_stars);
           two_stars = itemView.findViewById(R.id.two_stars);
           three_stars = itemView.findViewById(R.id.three_stars);
           four_stars = itemView.findViewById(R.id.four_stars);
           five_stars = itemView.findViewById(R.id.five_stars);
        }
    }

    public TeacherInfoAdapter(ArrayList<TeacherEvaBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false. The row then gets layout parameters
        // from the RecyclerView, which attaches the view itself.
        View view =  LayoutInflater.from(context).inflate(R.layout.item_history_course,parent,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
               holder.teaevaluation_item_course.setText(list.get(position).getCourse_name());

               // The score arrives as a string. Exactly "0.0" shows the fixed no-score label; any
               // other value gets the 分 suffix, so "8.5" becomes "8.5分".
               if(list.get(position).getComment_score().equals("0.0")){
                    holder.teaevaluation_item_score.setText("无评分");
                }else{
                    holder.teaevaluation_item_score.setText(list.get(position).getComment_score()+"分");
                }

            // The count is wrapped in brackets with a 人 suffix, so a count of 12 shows as "(12人)".
            holder.teaevaluation_item_count.setText("("+list.get(position).getComment_count()+"人)");
            // The date comes from the begin time only. The begin hour plus a trailing dash and the
            // end hour go into two adjacent views, so together they read as one range.
            holder.teaevaluation_item_timer.setText(TimerUtils.getDate(list.get(position).getBegin_time()));
            holder.teaevaluation_item_beginhour.setText(TimerUtils.getHour(list.get(position).getBegin_time())+"-");
            holder.teaevaluation_item_endhour.setText(TimerUtils.getHour(list.get(position).getEnd_time()));


        // The cast truncates the parsed score toward zero, so "7.9" becomes 7 and falls into the
        // 7–8 case.
        int level_count = (int) Double.parseDouble(list.get(position).getComment_score());
        // Each pair of whole points adds one star_2 icon, filling from the first star: 1–2 gives
        // one, 3–4 two, 5–6 three, 7–8 four and 9–10 five, with the rest set to star_1. A score of
        // 0 sets all five to star_1. Every listed case sets all five images, because holders are
        // recycled and would otherwise keep the previous row's stars.
        switch (level_count){
            case 9:
            case 10:
                holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.five_stars.setImageResource(R.mipmap.h_icon_star_2);
                break;
            case 7:
            case 8:
                holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 5:
            case 6:
                holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 3:
            case 4:
                holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 1:
            case 2:
                holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
            case 0:
                holder.one_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
                default:
                    break;
        }

            // The handler looks up the list entry at click time, using the position captured when
            // the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's teacher id, course name, score, count, course id, picture
                    // and begin and end times as string-keyed extras. The type extra is always
                    // "1".
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("id",list.get(position).getTeacher_id());
                    intent.putExtra("name",list.get(position).getCourse_name());
                    intent.putExtra("score",list.get(position).getComment_score());
                    intent.putExtra("count",list.get(position).getComment_count());
                    intent.putExtra("course_id",list.get(position).getCourse_id());
                    intent.putExtra("type","1");
                    intent.putExtra("headimg",list.get(position).getPic_url());
                    intent.putExtra("begin_time",list.get(position).getBegin_time());
                    intent.putExtra("end_time",list.get(position).getEnd_time());
                    context.startActivity(intent);
                }

            });
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return list.size();
    }
}

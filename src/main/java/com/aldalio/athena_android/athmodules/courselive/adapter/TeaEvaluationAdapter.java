/*
 * Lists a teacher's rated sessions, one row per bean in list, showing the course name, score text,
 * rater count, date and start-end hours, plus five star icons. getView parses the comment score
 * string to a number, truncates it to a whole value and maps each two points of a ten-point range
 * onto one of the five stars. Rows are recycled through a holder kept in the view tag, so every
 * bind rewrites each text field.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherEvaBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class TeaEvaluationAdapter extends BaseAdapter {


    /**
     * Read on every getView call, so its size and order define the rows.
     */
    private List<TeacherEvaBeans.DataBean> list;
    private Context context;


    public TeaEvaluationAdapter(List<TeacherEvaBeans.DataBean> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TeaHolder holder;

        // A new row is inflated only when there is no view to recycle; its child views are found
        // once and stored in the tag.
        if (convertView == null) {

            holder = new TeaHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.teaevaluation_item, null);

            holder.teaevaluation_item_course = (TextView) convertView.findViewById(R.id.teaevaluation_item_course);

            holder.teaevaluation_item_score = (TextView) convertView.findViewById(R.id.teaevaluation_item_score);

            holder.teaevaluation_item_count = (TextView) convertView.findViewById(R.id.teaevaluation_item_count);

            holder.teaevaluation_item_timer = (TextView) convertView.findViewById(R.id.teaevaluation_item_timer);

            holder.teaevaluation_item_beginhour = (TextView) convertView.findViewById(R.id.teaevaluation_item_beginhour);

            holder.teaevaluation_item_endhour = (TextView) convertView.findViewById(R.id.teaevaluation_item_endhour);

            holder.one_stars= (ImageView) convertView.findViewById(R.id.one_stars);
            holder.two_stars= (ImageView) convertView.findViewById(R.id.two_stars);
            holder.three_stars= (ImageView) convertView.findViewById(R.id.three_stars);
            holder.four_stars= (ImageView) convertView.findViewById(R.id.four_stars);
            holder.five_stars= (ImageView) convertView.findViewById(R.id.five_stars);


            convertView.setTag(holder);
        } else {

            holder = (TeaHolder) convertView.getTag();

        }

        // parseDouble throws on a null or non-numeric score, and the cast then truncates toward
        // zero, so "7.9" gives 7 and "-0.5" gives 0.
        double score=Double.parseDouble(list.get(position).getComment_score());

        int s= (int) score;

        holder.teaevaluation_item_course.setText(list.get(position).getCourse_name());

        // The no-score label depends on the exact string "0.0"; a score sent as "0" or "0.00" also
        // parses to 0 but is shown with the points suffix instead.
        if (list.get(position).getComment_score().equals("0.0")){

            holder.teaevaluation_item_score.setText("无评分");
        }else{
            holder.teaevaluation_item_score.setText(list.get(position).getComment_score()+"分");

        }


        // The rater count is wrapped in parentheses with a suffix, so a count of 12 becomes
        // "(12人)".
        holder.teaevaluation_item_count.setText("("+list.get(position).getComment_count()+"人)");

        holder.teaevaluation_item_timer.setText(TimerUtils.getDate(list.get(position).getBegin_time()));

        holder.teaevaluation_item_beginhour.setText(TimerUtils.getHour(list.get(position).getBegin_time()) + "-");

        holder.teaevaluation_item_endhour.setText(TimerUtils.getHour(list.get(position).getEnd_time()));

        // Each pair of whole points adds one h_icon_star_2, filled from the first star: 1-2 sets
        // one, 3-4 sets two, 5-6 three, 7-8 four and 9-10 all five, while the rest keep
        // h_icon_star_1. For a score of "6.5", s is 6, so stars one to three take star_2. Values
        // below 0 or above 10 match no case and leave the icons as the recycled row last set them.
        switch (s){

            case 1:
        case 2:
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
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
        case 5:
        case 6:
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
        case 7:
        case 8:
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;
        case 9:
        case 10:
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_2);
                break;
        // Zero resets all five stars to h_icon_star_1, which matters for recycled rows that showed
        // a higher score.
        case 0:
            holder.one_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
            holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                break;

    }


        return convertView;
    }

    /**
     * Caches the row's six text views and five star icons, looked up once when the row is
     * inflated.
     */
    class TeaHolder {


        private TextView teaevaluation_item_course;

        private TextView teaevaluation_item_score;

        private TextView teaevaluation_item_count;

        private TextView teaevaluation_item_timer;

        private TextView teaevaluation_item_beginhour;

        private TextView teaevaluation_item_endhour;

        private ImageView one_stars;
        private ImageView two_stars;
        private ImageView three_stars;
        private ImageView four_stars;
        private ImageView five_stars;
    }


}

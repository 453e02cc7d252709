/*
 * Backs a BaseAdapter list of ExercisesBeans.DataBean exercises, one row each with the outline
 * title, the start time and a finished label. getView inflates my_exercises_item only when no
 * recycled view is passed in. It caches the three TextViews in an ExercisesHolder stored as the
 * view's tag, then fills them for the given position.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.ExercisesBeans;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;

public class MyExercisesAdapter extends BaseAdapter {

    private List<ExercisesBeans.DataBean> list;
    private Context context;

    public MyExercisesAdapter(List<ExercisesBeans.DataBean> list, Context context) {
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
        // The position serves as the id, so ids follow list order rather than the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExercisesHolder exercisesHolder ;
        if (convertView==null){
            exercisesHolder = new ExercisesHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_exercises_item, null);
            exercisesHolder.content = convertView.findViewById(R.id.exercises_item_content);
            exercisesHolder.exercises_item_time = convertView.findViewById(R.id.exercises_item_time);
            exercisesHolder.exercises_item_finish = convertView.findViewById(R.id.exercises_item_finish);
            // Saves the label text from the freshly inflated layout in the label's own tag. A
            // recycled view that once showed "未完成" can then be switched back to the finished text.
            exercisesHolder.exercises_item_finish.setTag(exercisesHolder.exercises_item_finish.getText());
            convertView.setTag(exercisesHolder);
        }else {
            exercisesHolder = (ExercisesHolder) convertView.getTag();
        }
        exercisesHolder.content.setText(list.get(position).getOutline_title());
        // The raw start time is passed through TimerUtils.getDate2 before it is shown.
        exercisesHolder.exercises_item_time.setText(TimerUtils.getDate2(list.get(position).getStart_time()));
        // Only the exact string "0" counts as unfinished; any other value restores the saved
        // layout text.
        if (list.get(position).getIs_finished().equals("0")){
            exercisesHolder.exercises_item_finish.setText("未完成");
        }else {
            exercisesHolder.exercises_item_finish.setText((CharSequence) exercisesHolder.exercises_item_finish.getTag());
        }
        return convertView;
    }

    class ExercisesHolder{
        private TextView content,exercises_item_time,exercises_item_finish;
    }
}

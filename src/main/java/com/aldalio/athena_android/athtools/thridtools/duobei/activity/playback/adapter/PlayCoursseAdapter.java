/*
 * Supplies list rows for a list of course entries, inflating play_course_item rows and reusing
 * them through a holder kept as the view tag. A row is visible only when its entry's zhibo_status
 * is "3". A visible row shows the course name in white when its id equals the course id held in a
 * static field of one of the two playing activities, and in gray otherwise. Nothing is cached
 * between calls, so each getView reads that static id afresh.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayOnlinebeans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 回放-课程列表
 */

public class PlayCoursseAdapter extends BaseAdapter {

    private String TAG = "PlayOnlineAdapter";
    private Context context;
    private List<PlayOnlinebeans.DataBean> list;
    public static Map<Integer, String> map = new HashMap<>();


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * after notifyDataSetChanged; getCount and getItem read it directly and getItemId is just the
     * position.
     */
    public PlayCoursseAdapter(Context context, List<PlayOnlinebeans.DataBean> list) {
        this.context = context;
        this.list = list;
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
        PlayOnHolder holder = null;
        // A recycled row already carries its holder as tag, so inflation and findViewById happen
        // only for new rows.
        if (convertView == null){
            holder = new PlayOnHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.play_course_item,null);
            holder.play_fragment_title = convertView.findViewById(R.id.play_fragment_title);
            holder.play_online_fragment_rela = convertView.findViewById(R.id.play_online_fragment_rela);
            convertView.setTag(holder);
        }else {
            holder = (PlayOnHolder) convertView.getTag();
        }
        // Only entries whose zhibo_status is the string "3" are shown; every other entry still
        // counts as a row, but its layout is set to GONE.
        if (list.get(position).getZhibo_status().equals("3")){
            holder.play_online_fragment_rela.setVisibility(View.VISIBLE);
            String course_id;
            // PlayOnlineActivity's value wins whenever it is non-null; NewPlayOnlineActivity's
            // value is used only when the first is null.
            if (PlayOnlineActivity.course_id != null){
                course_id = PlayOnlineActivity.course_id;
            }else {
                course_id = NewPlayOnlineActivity.course_id;
            }
            Log.e(TAG,"-----"+course_id);
            // Both branches set a color because a recycled row keeps the color from its previous
            // position.
            if (course_id.equals(list.get(position).getId())){
                holder.play_fragment_title.setTextColor(context.getResources().getColor(R.color.bg_white));
            } else {
                holder.play_fragment_title.setTextColor(context.getResources().getColor(R.color.txt_gray));
            }
            holder.play_fragment_title.setText(list.get(position).getCourse_name());
        } else {
            holder.play_online_fragment_rela.setVisibility(View.GONE);
        }
        return convertView;
    }

    class PlayOnHolder{
        private TextView play_fragment_title;
        private RelativeLayout play_online_fragment_rela;
    }
}

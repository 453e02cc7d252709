/*
 * Builds the rows of a batch-download picker for a course's lessons, each with a title, a teacher
 * name and a checkbox. Checked states live in the static isSelected map keyed by row position; the
 * constructor resets it to false for every lesson, the checkbox listeners update it, and the
 * static getter exposes it. getView hides the checkbox when the lesson already has a download
 * task. It shows a row only for status "3" lessons whose is_dianbo flag is "0" and whose end time
 * is at least six hours past.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BatchDownAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so each new adapter replaces the list seen by every instance.
     */
    private static List<MyCourseSubBeans.DataBean> list;

    public static Map<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(Map<Integer, Boolean> isSelected) {
        BatchDownAdapter.isSelected = isSelected;
    }

    public static Map<Integer, Boolean> isSelected;
    private boolean defulat = false;
    private static String TAG = "BatchDownAdapter";

    /**
     * A single static holder for all rows; it is reassigned at the start of each getView, and the
     * checkbox listener captures position rather than this field.
     */
    static BatchHolder holder;

    public BatchDownAdapter(List<MyCourseSubBeans.DataBean> l, Context context) {
        this.list = l;
        this.context = context;
        // A fresh map on each construction, so selections from any earlier adapter are discarded.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < l.size(); i++) {
            isSelected.put(i, defulat);//初始化设置默认值
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new BatchHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.batch_down_item, null);
            holder.batch_down_item_title = (TextView) convertView.findViewById(R.id.batch_down_item_title);
            holder.batch_down_item_name = (TextView) convertView.findViewById(R.id.batch_down_item_name);
            holder.checkbox_view = (CheckBox) convertView.findViewById(R.id.checkbox_view);
            holder.batch_down_item = (RelativeLayout) convertView.findViewById(R.id.batch_down_item);
            convertView.setTag(holder);
        } else {
            holder = (BatchHolder) convertView.getTag();
        }
        holder.checkbox_view.setVisibility(View.VISIBLE);
        // 已在下载任务中的课程隐藏勾选框
        List<TaskBean> downList = TasksManager.getImpl().getAllDownloadTask();
        // Each task URL is cut to its last path segment and stripped, so a URL ending in
        // /abc_v.zip gives /abc_v.zip, then /abc_v, then abc. Any lesson whose zhibo_url contains
        // that text loses its checkbox. A URL without a slash makes substring(-1) throw.
        // Visibility is reset first because rows are recycled.
        for (int i = 0; i < downList.size(); i++) {
            String url = downList.get(i).getUrl();
            url = url.substring(url.lastIndexOf("/"));
            url = url.replace(".zip", "").replace("/", "").replace("_v", "");
            if (list.get(position).getZhibo_url().contains(url)) {
                holder.checkbox_view.setVisibility(View.INVISIBLE);
            }
        }
        if (list.get(position).getZhibo_status().equals("3")) {
            String endTimetamp = TimerUtils.getTimestamps(list.get(position).getEnd_time());
            int currentTimestamp = Integer.parseInt(TimerUtils.getTime());
            // The offset is 60 * 60 * 6 = 21600. For example, an end of 1000000 and a current time
            // of 1010000 give 1000000 + 21600 - 1010000 = 11600 > 0, so the row is hidden.
            // parseInt throws on non-numeric values.
            if (Integer.parseInt(endTimetamp) + 60 * 60 * 6 - currentTimestamp > 0) {//结束不足六小时不能下载
                holder.batch_down_item.setVisibility(View.GONE);
            } else {
                if (list.get(position).getIs_dianbo().equals("0")) {//判断是否是点播
                    holder.batch_down_item.setVisibility(View.VISIBLE);
                } else {
                    holder.batch_down_item.setVisibility(View.GONE);
                }
            }
            holder.batch_down_item_title.setText(list.get(position).getCourse_name());
            String teachintro = list.get(position).getTeachers_intro();
            try {
                JSONArray teachIntros = new JSONArray(teachintro);
                // Every teacher's name is written to the same view in turn, so the last one in the
                // array is what stays.
                for (int j = 0; j < teachIntros.length(); j++) {
                    TeacherIntroBeans teacherbean = JSON.parseObject(String.valueOf(teachIntros.get(j)), TeacherIntroBeans.class);
                    String teachname = teacherbean.getNick_name();
                    holder.batch_down_item_name.setText(teachname);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Lessons with any other status get a hidden row.
            holder.batch_down_item.setVisibility(View.GONE);
        }
        //监听checkBox并根据原来的状态来设置新的状态
        holder.checkbox_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelected.put(position, isChecked);
            }
        });
        // Positions beyond the list size at construction have no entry yet; they start unchecked,
        // since setChecked would fail unboxing a null.
        if (isSelected.get(position) == null) {
            isSelected.put(position, false);
        }
        // The new listener is attached before this call. Otherwise the recycled checkbox's
        // previous listener would write this row's state into the position it was last bound to.
        holder.checkbox_view.setChecked(isSelected.get(position));
        return convertView;
    }

    /**
     * Per-row cache of the views found once when a row is inflated, kept in the row's tag.
     */
    public class BatchHolder {
        private TextView batch_down_item_title;
        private TextView batch_down_item_name;
        private RelativeLayout batch_down_item;
        public CheckBox checkbox_view;
    }


    public static void setVisition(ArrayList<String> temps, int py) {
    }


}

/*
 * Lists finished downloads, filtered by the comma-separated course ids in
 * DownLoadActivity.course_ids, and binds each one to a row with its course label and begin time.
 * list() is rebuilt from TasksManager on every count and bind, so rows follow the manager's
 * current data. In normal mode a tap derives the room id from the download URL and the course id
 * from the name, then opens offline playback. In edit mode the tap toggles the row's check box,
 * whose state the base class keeps by position.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The downloaded lessons of the courses chosen on the parent screen (DownLoadActivity.course_ids;
 * all of them when none). A tap plays the lesson offline; in edit mode rows get a check box.
 */
public class DownloadFileAdapter extends TaskListAdapter<DownloadFileAdapter.Holder> {

    private final DownLoadActivity activity;

    public DownloadFileAdapter(DownLoadActivity activity) {
        this.activity = activity;
    }

    /** The downloaded lessons shown, in TasksManager's order. */
    @Override
    List<TaskBean> list() {
        List<TaskBean> all = TasksManager.getImpl().getAllDownloadTask();
        if (TextUtils.isEmpty(DownLoadActivity.course_ids)) {
            return all;
        }
        // Ids are compared as whole strings, so a space after a comma stops a match: "3, 7" yields
        // " 7".
        List<String> ids = Arrays.asList(DownLoadActivity.course_ids.split(","));
        List<TaskBean> shown = new ArrayList<>();
        for (TaskBean bean : all) {
            if (ids.contains(courseId(bean.getName()))) {
                shown.add(bean);
            }
        }
        return shown;
    }

    /** "course_name.id/begin_time" or "course_name.id" -> id. */
    static String courseId(String name) {
        if (name == null) {
            return "";
        }
        // With no dot, lastIndexOf gives -1 and the whole name is kept. "math.42/09:00" becomes
        // "42/09:00", and the slash cut then leaves "42".
        String s = name.substring(name.lastIndexOf('.') + 1);
        int slash = s.indexOf('/');
        return slash >= 0 ? s.substring(0, slash) : s;
    }

    /** ".../room_v.zip" -> "room_v". */
    static String roomId(String url) {
        // Only the last path segment counts, and its final extension is dropped, so
        // "a/b/123_v.zip" gives "123_v". A dot at index 0 keeps the segment whole.
        String s = url.substring(url.lastIndexOf('/') + 1);
        int dot = s.lastIndexOf('.');
        return dot > 0 ? s.substring(0, dot) : s;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_file, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final TaskBean bean = list().get(position);
        // The text before the last slash is the course label and the text after it is the time. A
        // name without a slash shows an empty time.
        String name = bean.getName() == null ? "" : bean.getName();
        holder.name.setText(TaskItemAdapter.label(name.contains("/") ? name.substring(0, name.lastIndexOf('/')) : name));
        holder.time.setText(name.contains("/") ? name.substring(name.lastIndexOf('/') + 1) : "");
        // bindCheck runs on every bind, so a recycled row takes this position's check state and
        // visibility.
        bindCheck(holder.check, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    holder.check.setChecked(!holder.check.isChecked());
                    return;
                }
                String room = roomId(bean.getUrl());
                String label = bean.getName() == null ? "" : bean.getName();
                String courseName = TaskItemAdapter.label(label.contains("/") ? label.substring(0, label.lastIndexOf('/')) : label);
                // A room id ending in "_v" passes "1" as the last argument, and any other room id
                // passes "0". The current time from TimerUtils is passed alongside.
                PlayOfflineActivity.startCustomizedOffinePlayBackActivity(activity, room, courseId(label), "1", courseName,
                        TimerUtils.getTime(), room.endsWith("_v") ? "1" : "0");
            }
        });
    }


    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final CheckBox check;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.download_file_name);
            time = v.findViewById(R.id.download_file_time);
            check = v.findViewById(R.id.download_file_check);
        }
    }
}

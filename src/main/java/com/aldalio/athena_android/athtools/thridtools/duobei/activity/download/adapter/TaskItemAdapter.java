/*
 * Shows the downloads in TasksManager's cache list and keeps each row in step with
 * FileDownloader's live status. Each bind registers the holder with TasksManager under the task
 * id, reads the current status, and records by position whether the task is running. That map then
 * goes to the count listener. The row button pauses a running task or restarts an existing task
 * with the holder as its tag. When TasksManager has no task for the id, the button instead posts a
 * sticky DownBeans event with its flag set to true.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.DownBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The lessons still downloading (TasksManager's cache list), each with its progress and a
 * pause/continue button; in edit mode each row has a check box for deletion.
 */
public class TaskItemAdapter extends TaskListAdapter<TaskItemViewHolder> {
    /** True once a batch of downloads was started on the downloading screen. */
    public static boolean isdowning;

    public interface DownlingCountListener {
        void setDownlingCount(Map<Integer, Boolean> downloadIng);
    }

    private final DownLoadingActivity activity;
    /** Running state by list position. */
    private final Map<Integer, Boolean> downloadIng = new HashMap<>();
    private DownlingCountListener downlingCountListener;

    public TaskItemAdapter(DownLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    List<TaskBean> list() {
        return TasksManager.getImpl().getCache();
    }

    @Override
    public TaskItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tasks_manager, parent, false);
        return new TaskItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TaskItemViewHolder holder, final int position) {
        final TaskBean model = list().get(position);
        holder.update(model.getId(), position);
        holder.taskNameTv.setText(label(model.getName()));
        TasksManager.getImpl().updateViewHolder(model.getId(), holder);

        int status = FileDownloader.getImpl().getStatus(model.getId(), model.getPath());
        // Pending, started, connected and progress count as running. Paused, error, completed and
        // every other status do not.
        boolean running = status == FileDownloadStatus.pending || status == FileDownloadStatus.started
                || status == FileDownloadStatus.connected || status == FileDownloadStatus.progress;
        // Entries are keyed by position, so after the list shrinks, entries for positions beyond
        // its end remain until they are overwritten.
        downloadIng.put(position, running);
        // A finished flag of 1 wins over any status FileDownloader reports.
        if (model.getIsdownload() == 1) {
            holder.updateDownloaded();
        } else if (running) {
            // Speed is passed as 0. Status 3 selects the progressing text and 1 the pending text,
            // so started and connected tasks also show as pending.
            holder.updateDownloading(activity, 0, status == FileDownloadStatus.progress ? 3 : 1,
                    FileDownloader.getImpl().getSoFar(model.getId()), FileDownloader.getImpl().getTotal(model.getId()));
        } else {
            holder.updateNotDownloaded(status, FileDownloader.getImpl().getSoFar(model.getId()),
                    FileDownloader.getImpl().getTotal(model.getId()));
        }
        if (downlingCountListener != null) {
            downlingCountListener.setDownlingCount(downloadIng);
        }

        holder.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, because the state seen at bind time may
                // have changed since.
                int st = FileDownloader.getImpl().getStatus(model.getId(), model.getPath());
                if (st == FileDownloadStatus.pending || st == FileDownloadStatus.started
                        || st == FileDownloadStatus.connected || st == FileDownloadStatus.progress) {
                    FileDownloader.getImpl().pause(model.getId());
                    return;
                }
                BaseDownloadTask task = TasksManager.getImpl().getTask(model.getId());
                if (task != null) {
                    // A task object that has already run must be reused before FileDownloader will
                    // start it again.
                    if (task.isUsing()) {
                        task.reuse();
                    }
                    task.setTag(holder);
                    task.start();
                } else {
                    // No task of this screen yet: start the unfinished downloads the way a batch does.
                    DownBeans beans = new DownBeans();
                    beans.setTure(true);
                    EventBus.getDefault().postSticky(beans);
                }
            }
        });

        bindCheck(holder.taskCheck, position);
    }

    /** The course name of a label "course_name.id/begin_time". */
    static String label(String name) {
        // Keeps everything before the last dot, so "math.42" gives "math". A name with no dot, or
        // with its only dot at index 0, is returned unchanged.
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }


    public void setDownlingCountListener(DownlingCountListener listener) {
        downlingCountListener = listener;
    }
}

/*
 * Holds the views of one downloading row and renders each download state onto them. The adapter
 * calls update with the task id and position, then one of the state methods. Each state method
 * sets the progress bar, the status text and the button. The button reads 完成 and is disabled when
 * done, reads 继续 when stopped or failed, and reads 暂停 while running.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * One row of the downloading list: lesson name, state, progress, and the pause/continue button.
 */
public class TaskItemViewHolder extends RecyclerView.ViewHolder {
    /** FileDownloader id of the task shown. */
    public int id;
    public int position;
    public TextView taskNameTv;
    public TextView taskStatusTv;
    public TextView taskSizeTv;
    public ProgressBar taskPb;
    public Button startBtn;
    public CheckBox taskCheck;

    public TaskItemViewHolder(View itemView) {
        super(itemView);
        taskNameTv = itemView.findViewById(R.id.task_name_tv);
        taskStatusTv = itemView.findViewById(R.id.task_status_tv);
        taskSizeTv = itemView.findViewById(R.id.task_size_tv);
        taskPb = itemView.findViewById(R.id.task_pb);
        startBtn = itemView.findViewById(R.id.task_action_btn);
        taskCheck = itemView.findViewById(R.id.task_check);
    }

    public void update(int id, int position) {
        this.id = id;
        this.position = position;
    }

    /** Downloaded and unpacked. */
    public void updateDownloaded() {
        // A max and progress of 1 fill the bar without needing byte counts.
        taskPb.setMax(1);
        taskPb.setProgress(1);
        taskStatusTv.setText("已下载");
        startBtn.setText("完成");
        startBtn.setEnabled(false);
    }

    /** Downloaded; the package is being unpacked. */
    public void updateZip() {
        taskStatusTv.setText("解压中");
        // Only the text and button change, so the bar keeps its last value while the package is
        // unpacked.
        startBtn.setEnabled(false);
    }

    /** Not running: status -1 error, -2 paused, other: not started. */
    public void updateNotDownloaded(int status, long sofar, long total) {
        // The percent is sofar*100/total in long arithmetic, so 30 MB of 120 MB gives 25. With
        // either size unknown, the bar shows empty on a max of 1.
        if (sofar > 0 && total > 0) {
            taskPb.setMax(100);
            taskPb.setProgress((int) (sofar * 100 / total));
        } else {
            taskPb.setMax(1);
            taskPb.setProgress(0);
        }
        switch (status) {
            case FileDownloadStatus.error:
                taskStatusTv.setText("下载失败");
                break;
            case FileDownloadStatus.paused:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_paused);
                break;
            default:
                taskStatusTv.setText("未下载");
                break;
        }
        startBtn.setEnabled(true);
        startBtn.setText("继续");
    }

    /** Running: status 1 pending, 2 connected, 3 progressing. */
    public void updateDownloading(Context context, int speed, int status, long sofar, long total) {
        // Without a positive total the bar shows empty, and the size text keeps whatever it showed
        // before.
        if (total > 0) {
            taskPb.setMax(100);
            taskPb.setProgress((int) (sofar * 100 / total));
            // Formatter turns the byte counts into readable sizes such as "12 MB/48 MB", followed
            // by the speed in KB/s.
            taskSizeTv.setText(Formatter.formatFileSize(context, sofar) + "/" + Formatter.formatFileSize(context, total)
                    + "  " + speed + "KB/s");
        } else {
            taskPb.setMax(1);
            taskPb.setProgress(0);
        }
        switch (status) {
            case 1:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_pending);
                break;
            case 2:
                taskStatusTv.setText(R.string.tasks_manager_demo_status_connected);
                break;
            default:
                taskStatusTv.setText("下载中");
                break;
        }
        startBtn.setEnabled(true);
        startBtn.setText("暂停");
    }

    /**
     * Sets the failed text and re-enables the button as 继续, leaving the progress bar at its last
     * value.
     */
    public void handleError(Throwable e) {
        taskStatusTv.setText("下载失败");
        startBtn.setEnabled(true);
        startBtn.setText("继续");
    }
}

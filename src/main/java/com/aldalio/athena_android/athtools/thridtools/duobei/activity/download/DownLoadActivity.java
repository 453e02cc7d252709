/*
 * Lists the locally downloaded course tasks through DownloadFileAdapter, with an edit mode for
 * choosing and deleting tasks, a popup for reordering them and a line showing phone storage use.
 * initView binds the views and inflates the sort popup layout. initData reads the intent extras
 * and sets whether the empty-state and sort views are visible. initListener wires every click, so
 * it relies on the fields initView sets. Deletion reads the adapter's map of checked positions,
 * gathers the matching tasks, removes them from TasksManager and deletes their folders on a worker
 * thread, then refreshes the list on the UI thread.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter.DownloadFileAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.MessageEvent;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.lanberio.util.LanbeRioClient;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadActivity extends BaseActivity {
    private RelativeLayout down_load2_load,down_load_back;
    private RadioButton down_sort_time,down_star_time;
    private TextView tvchoose;
    private TextView tvdone;
    private TextView tvdeleteTask;
    private TextView videoEdit,down_popu_diss;
    private String TAG = DownLoadActivity.class.getSimpleName();
    //下载全部的列表
    DownloadFileAdapter adapter;
    //已选择的列表
    private Map<Integer, TaskBean> videoMap = new HashMap<>();
    //下载列表的视图
    private RecyclerView donwloadRecycle;
    //上方删除按钮界面
    private RelativeLayout lltopeditcontainer;
    //上方初始的编辑按钮
    private RelativeLayout  lltop;
    /**
     * Read and flipped only by the choose-all click handler. It starts true, so the first click
     * selects every row and the next clears them all.
     */
    boolean chooseAll = true;
    /**
     * Static, so the last value read from an intent is shared by all instances and outlives this
     * screen.
     */
    public static String course_ids;
    private ProgressBar load;
    private RelativeLayout down_load2_null;
    /**
     * Sort popup layout, inflated once here and wrapped by the single PopupWindow built in
     * initListener.
     */
    private View view;

    private TextView sdSize;
    private boolean isDownTime;


    @Override
    public void initView() {
        down_load2_load = findViewById(R.id.down_load2_load);
        videoEdit = findViewById(R.id.tv_re_video_edit);
        sdSize = findViewById(R.id.tv_sd_size);
        videoEdit.setEnabled(true);
        donwloadRecycle = findViewById(R.id.rc_download_list);
        donwloadRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadFileAdapter(this);
        donwloadRecycle.setAdapter(adapter);
        lltopeditcontainer = findViewById(R.id.ll_top_fored);
        lltop = findViewById(R.id.ll_top);
        tvchoose = findViewById(R.id.tv_re_video_fored);
        tvchoose.setClickable(true);
        tvdone = findViewById(R.id.tv_re_video_edit_fored);
        tvdone.setClickable(true);
        tvdeleteTask = findViewById(R.id.tv_delete_task);
        tvdeleteTask.setClickable(true);
        load = findViewById(R.id.load);
        down_load_back = findViewById(R.id.down_load_back);
        down_load2_null = findViewById(R.id.down_load2_null);
        view = LayoutInflater.from(this).inflate(R.layout.down_popu_sort, null);
        down_sort_time = view.findViewById(R.id.down_sort_time);
        down_star_time = view.findViewById(R.id.down_star_time);
        down_popu_diss = view.findViewById(R.id.down_popu_diss);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        course_ids = intent.getStringExtra("course_ids");
        isDownTime = intent.getBooleanExtra("isDownTime", true);
        int localCount = TasksManager.getImpl().getLocalCount();
        // A count of zero shows the empty-state view; any other count hides it.
        if (localCount==0) {
            down_load2_null.setVisibility(View.VISIBLE);
        }else {
            down_load2_null.setVisibility(View.GONE);
        }
        // The sort button is shown only when isDownTime is true. True is also the default when the
        // extra is missing.
        if (isDownTime) {
            down_load2_load.setVisibility(View.VISIBLE);
        }else {
            down_load2_load.setVisibility(View.GONE);
        }
        sdSize.setText("手机存储已用" + CommonUtils.getUseSize( getApplicationContext()) + ",可用空间" + CommonUtils.getCanUseSize(getApplicationContext()));
    }

    @Override
    public void loadData() {
        // Only logs each task name; the adapter and the list on screen are not touched here.
        List<TaskBean> allDownloadTask = TasksManager.getImpl().getAllDownloadTask();
        for (int i = 0; i <  allDownloadTask.size(); i++) {
            Log.e(TAG, allDownloadTask.get(i).getName() + "----");
        }
    }

    @Override
    public void initListener() {
        initclickListener();
    }


    private void initclickListener() {
        videoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters edit mode on the adapter and in the top bar together; the tvdone handler
                // below reverses both.
                adapter.editItems();
                topStatusChange(true);
            }
        });

        tvdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.editDone();
                topStatusChange(false);
            }
        });

        tvchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //真说明全选 假说明全不选   点击全选一次全不选一次 循环
                if (chooseAll) {
                    chooseAll = false;
                    Map<Integer, Boolean> map = adapter.getchoseMap();
                    // Sets keys 0 to size−1, so it expects the map to hold one entry per row keyed
                    // by position.
                    for (int i = 0; i < map.size(); i++) {
                        map.put(i, true);
                        adapter.notifyDataSetChanged();
                    }
                    // The label count is the map size; for example, a map of 5 entries gives
                    // 删除(5).
                    tvdeleteTask.setText("删除("+map.size()+")");
                    tvchoose.setText("全不选");
                } else {
                    chooseAll = true;
                    Map<Integer, Boolean> map = adapter.getchoseMap();
                    for (int i = 0; i < map.size(); i++) {
                        map.put(i, false);
                        adapter.notifyDataSetChanged();
                    }
                    tvdeleteTask.setText("删除(0)");
                    tvchoose.setText("全选");
                }
            }
        });
        //删除任务
        tvdeleteTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteTask runs on a worker thread here, and its runOnUiThread block hides the
                // spinner when it is done.
                load.setVisibility(View.VISIBLE);
                new DeleteThread().start();
            }
        });

        final DownloadFileAdapter.DeleteCountListener deleteCountListener = new DownloadFileAdapter.DeleteCountListener() {
            @Override
            public void deleteCount(Map<Integer, Boolean> checkedState) {
                int count = 0;
              if (checkedState != null && checkedState.size() > 0) {
                    Iterator iterator = checkedState.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = (Integer) iterator.next();
                        Boolean value = checkedState.get(key);
                        if (value ) {
                            count++;
                        }
                    }
                }
                tvdeleteTask.setText("删除("+count+")");
            }
        };
        adapter.setDeleteCountListener(deleteCountListener);

        // Built once and reused by every open and close below; it fills the screen.
        final PopupWindow popupWindow = new PopupWindow(view,  LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        down_load2_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.setOutsideTouchable(true); // 设置点击空白处，关闭PopupWindow
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAsDropDown(down_load2_load);
            }
        });
        down_popu_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        down_sort_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<TaskBean> allDownloadTask = TasksManager.getImpl().getAllDownloadTask();
                for (int i = 0; i <  allDownloadTask.size(); i++) {
                    Log.e(TAG, allDownloadTask.get(i).getName() + "--1111--");
                }
                // Picking this option replaces the adapter with a new one and hands it the same
                // delete-count listener, so the delete label keeps counting. Checked state held by
                // the old adapter is dropped along with it.
                adapter = new DownloadFileAdapter(DownLoadActivity.this);
                adapter.setDeleteCountListener(deleteCountListener);
                donwloadRecycle.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        //按最新时间升序
        down_star_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<TaskBean> allDownloadTask = TasksManager.getImpl().getAllDownloadTask();

                // Sorts the list from TasksManager in place, ordered by the date PhoneInfo parses
                // from the text after each name's last slash. For example, "dir/file" has its
                // slash at index 3, so substring(4) gives "file". A name with no slash gets −1, so
                // the whole name is parsed.
                Collections.sort(allDownloadTask, new Comparator<TaskBean>() {
                    @Override
                    public int compare(TaskBean o1, TaskBean o2) {
                        String name = o1.getName();
                        String name1 = o2.getName();
                        int i = name.lastIndexOf("/");
                        name = name.substring(i + 1);
                        int j = name1.lastIndexOf("/");
                        name1 = name1.substring(j + 1);
                        // Equal dates compare as 0.
                        return PhoneInfo.stringToDate(name).compareTo(PhoneInfo.stringToDate(name1));
                    }
                });
                for (int i = 0; i <  allDownloadTask.size(); i++) {
                    Log.e(TAG, allDownloadTask.get(i).getName() + "--1111--");
                }
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        down_load_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs deleteTask off the UI thread, so that work does not block the screen.
     */
    private class DeleteThread extends Thread {
        @Override
        public void run() {
            super.run();
            deleteTask();

        }
    }

    /*
     * 删除任务
     * 删除 videoMap 和数据库中的任务信息
     * */
    public void deleteTask() {
        // Each checked position is looked up in the adapter and put into the adapter's video map.
        // An exception stops the collecting but is only logged, and deletion then goes ahead with
        // whatever was gathered.
        Map<Integer, Boolean> checkedState = adapter.getchoseMap();
        try {
            Iterator iterator = checkedState.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                Boolean value = checkedState.get(key);
                if (value) {
                    adapter.getVideoMap().put(key, getPositionTaskInfo(key));
                }
            }
        } catch (Exception e) {
            Log.e("下载异常", "异常" + e.getMessage());
            e.printStackTrace();
        }
        // Everything in the adapter's video map feeds the loop below, not only the entries added
        // just above.
        videoMap.putAll(adapter.getVideoMap());
        Object[] keySet = (videoMap.keySet().toArray());
        for (Object object : keySet) {
            TaskBean taskInfo = videoMap.get(object);
            TasksManager.getImpl().deleteTask(videoMap.get(object));
            TasksManager.getImpl().getAllTasks().remove(object);
            // A null entry is skipped. Later keys and the UI reset below are still reached.
            if(taskInfo == null){
                continue;
            }
            String url = taskInfo.getUrl();
            TasksManager.getImpl().updateTaskStatus(url, 0);
            // The file name is the URL text between the last slash and the last dot. For example,
            // ".../abc_v.mp4" gives "abc_v", which contains "_v", so the folder "abc" under the
            // video directory is deleted. ".../abc.zip" gives "abc", so the folder "abc" under the
            // normal directory is deleted instead.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            TasksManager.getImpl().getAllDownloadTask().remove(object);
            // Every "_v" in the name is removed, not only a trailing one.
            String replace = fileName.replace("_v", "");
            String path2 = CommonUtils.filePath + File.separator + LanbeRioClient.NORMAL_DIR + "/" + replace;
            String path1 =  CommonUtils.filePath + File.separator + LanbeRioClient.VIDEO_DIR + "/" + replace;
            if (fileName.contains("_v")) {
                File file1 = new File(path1);
                CommonUtils.deleteDir(file1);
            } else {
                File file = new File(path2);
                CommonUtils.deleteDir(file);
            }
        }
        // Posted to the main thread because this method runs on DeleteThread. Clearing videoMap
        // here means the next delete starts with an empty map.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                videoMap.clear();
                load.setVisibility(View.GONE);
            }
        });
    }

    /*
     * 得到任务的信息
     * */
    public TaskBean getPositionTaskInfo(int id) {
        TaskBean taskInfo = adapter.getPostionInfo(id);
        return taskInfo;
    }

    /*
     * 用来修改编辑状态的UI变化
     */
    public void topStatusChange(boolean flag) {
        // True hides the Edit button and shows the edit bar and delete button; false does the
        // reverse.
        if (flag) {
            videoEdit.setVisibility(View.GONE);
            lltopeditcontainer.setVisibility(View.VISIBLE);
            tvdeleteTask.setVisibility(View.VISIBLE);
        } else {
            videoEdit.setVisibility(View.VISIBLE);
            lltopeditcontainer.setVisibility(View.GONE);
            tvdeleteTask.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop. Because the subscriber is sticky, a
        // MessageEvent posted as sticky is delivered again at each registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can touch the adapter
     * directly. Nothing happens while adapter is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.e(TAG, "---ceshi-----");
        if (adapter != null) {
            adapter.getItemCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call constructs a new object with new rather than returning an existing one.
     */
    public static DownLoadActivity getInstance() {
        return new DownLoadActivity();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_down_load2;
    }

}

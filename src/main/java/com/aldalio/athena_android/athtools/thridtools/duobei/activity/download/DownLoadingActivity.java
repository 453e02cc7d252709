/*
 * Lists the download tasks kept by TasksManager, lets the user select and delete them in an edit
 * mode, and starts the cached downloads when a sticky DownBeans event with its flag set arrives.
 * initView must run before initData and initListener, because those use the views and the adapter
 * it creates. initData reads the intent extras, registers the activity with TasksManager, can
 * queue the passed items, and subscribes to EventBus. Each download reports to
 * taskDownloadListener, which updates the row's view holder. On completion it unzips the file in
 * the background and marks the task done. Leaving the screen posts a sticky MessageEvent so other
 * subscribers can refresh.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.download;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.DownloadItem;
import com.aldalio.athena_android.athmodules.mycourse.util.MyLinearLayoutManager;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter.TaskItemAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter.TaskItemViewHolder;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.DownBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.CommonUtils;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.MessageEvent;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.PreferencesUtils;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.PermissionUtils;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.lanberio.util.LanbeRioClient;
import com.lanberio.util.FileUtil;
import com.lanberio.util.Unzip;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载完成的播放列表循环下载的
 */
public class DownLoadingActivity extends BaseActivity  {

    private String TAG = "DownLoadingActivity";

    private RecyclerView recyclerView;
    private TaskItemAdapter adapter;

    private RelativeLayout down_load_back,down_load_null;
    private SwitchButton down_set_internet;

    /**
     * Items from the "download" intent extra; addTask reads it, so it must be non-null whenever
     * the "type" extra is "2".
     */
    private ArrayList<DownloadItem> downloadList;
    /**
     * Request code that onRequestPermissionsResult compares against, so only the answer to
     * requestPermission's prompt is examined there.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    /**
     * Preference key that initData sets to "1" on every run of this screen.
     */
    public static final String FRIST="first";

    private String[] roomIds = {"jz4f01ad4d245249c7b183537a109a4ed9", "jz7f83c4e637064b6aadb7eb13eb3061a0"};
    private String[] names = {"课程一", "课程二", "课程三", "课程四4eb4"};



    private ArrayList<String> zhiboid;
    private ArrayList<String> zhiboname;

    private TextView videoEdit,sdSize;

    private RelativeLayout lltop,lltopeditcontainer;
    private TextView tvchoose,tvdone;
    private TextView tvdeleteTask;
    /**
     * Persists the on/off state of down_set_internet: initData reads it into the switch and the
     * switch listener writes it back.
     */
    private SPUtils spUtils;
    /**
     * key值是列表的索引
     */
    private Map<Integer,TaskBean> videoMap = new HashMap<Integer, TaskBean>();
    /***
     * 全选或全不选的标识
     */
    boolean chooseAll = false;


    @Override
    public void initView() {
        videoEdit = (TextView) findViewById(R.id.tv_re_video_edit);
        sdSize = (TextView) findViewById(R.id.tv_sd_size);
        recyclerView = (RecyclerView) findViewById(R.id.rc_list);
        videoEdit.setEnabled(true);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(DownLoadingActivity.this));
        // The adapter is created and stored in the same expression; initclickListener, deleteTask
        // and postNotifyDataChanged all rely on this field already being set.
        recyclerView.setAdapter(adapter = new TaskItemAdapter(this));
        recyclerView.setNestedScrollingEnabled(false);
        lltopeditcontainer = (RelativeLayout) findViewById(R.id.ll_top_fored);
        lltop = (RelativeLayout) findViewById(R.id.ll_top);
        tvchoose = (TextView) findViewById(R.id.tv_re_video_fored);
        tvchoose.setClickable(true);
        tvdone = (TextView) findViewById(R.id.tv_re_video_edit_fored);
        tvdone.setClickable(true);
        tvdeleteTask = (TextView) findViewById(R.id.tv_delete_tasks);
        down_load_back= (RelativeLayout) findViewById(R.id.down_load_back);
        down_set_internet= (SwitchButton) findViewById(R.id.down_set_internet);
        down_load_null= (RelativeLayout) findViewById(R.id.down_load_null);
    }


    @Override
    public void initData() {
         spUtils=new SPUtils(this);
        // Runtime permission prompts exist only from API 23; on older versions the manifest grant
        // is enough, so no request is made.
        if(Build.VERSION.SDK_INT>=23){
            PermissionUtils.getInstance().requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},"下载视频需要获取读写SD卡的权限");
        }

        Intent intent=getIntent();
        zhiboid= intent.getStringArrayListExtra("zhiboid");
        zhiboname = intent.getStringArrayListExtra("zhiboname");
        downloadList = (ArrayList<DownloadItem>) intent.getSerializableExtra("download");
        String type=intent.getStringExtra("type");
        // TasksManager gets only a WeakReference, so holding it there does not keep a finished
        // activity from being collected.
        TasksManager.getImpl().onCreate(new WeakReference<DownLoadingActivity>(DownLoadingActivity.this));
        // The returned value is discarded; the next line then stores "1" under the same key.
        PreferencesUtils.getString(DownLoadingActivity.this,FRIST);
        PreferencesUtils.putString(DownLoadingActivity.this,FRIST,"1");//储存数据
        // The intent must carry a "type" extra, because equals is called on it directly; only "2"
        // queues the items from downloadList as new tasks.
        if(type.equals("2")){
            addTask();
        }
         if(spUtils.isInternet()){
             down_set_internet.setChecked(true);
        }else{
             down_set_internet.setChecked(false);
         }
        // The empty-list placeholder is chosen once, from the task count at this moment; nothing
        // in this class re-evaluates it after deletions or additions.
        if(TasksManager.getImpl().getTaskCounts()==0){
            down_load_null.setVisibility(View.VISIBLE);
        }else{
            down_load_null.setVisibility(View.GONE);
        }
        sdSize.setText("手机存储已用"+ CommonUtils.getUseSize(getApplicationContext())+",可用空间"+CommonUtils.getCanUseSize(getApplicationContext()));
        // Registering here delivers any DownBeans already posted as sticky straight away to
        // getSubject on the main thread, so downloads can start while this screen opens.
        EventBus.getDefault().register(this);//注册eventbus
        // Only logs the name and download flag of each known task.
        getTask();
    }

    private void getTask(){
        List<TaskBean> list=TasksManager.getImpl().getAllTasks();
        for(int i=0;i<list.size();i++){
            Log.e("下载文件","---"+list.get(i).getName()+":"+list.get(i).getIsdownload());
        }
    }


    @Override
    public void loadData() {
        //下载的数据加载的地方进行
        List<TaskBean> cacheList= TasksManager.getImpl().getCache();
        Log.e(TAG, "-----"+cacheList.size());
    }


    @Override
    public  void initListener(){
        initclickListener();
        down_set_internet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    // Every toggle is written straight to preferences, so the choice outlives this
                    // screen.
                    spUtils.setInternet(true);
                }else{
                    spUtils.setInternet(false);
                }
            }
        });
        down_load_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sticky, so a screen that registers after this one finishes still
                // receives it and can refresh its list.
                finish();
                EventBus.getDefault().postSticky(new MessageEvent());
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Same notification as the back button in the layout, so both ways of leaving trigger a
        // refresh.
        super.onBackPressed();
        //在返回键盘时候发送通知，刷新适配器
        EventBus.getDefault().postSticky(new MessageEvent());
    }


    /**
     * 添加下载任务
     */
    public void addTask(){
        // One task is added per item, from its URL and name; duplicates in downloadList are passed
        // on as they are.
        for (int i = 0; i < downloadList.size(); i++) {
            TasksManager.getImpl().addTask(downloadList.get(i).getUrl(), downloadList.get(i).getName());
       }
        // The thread only hops back to the UI thread, and postNotifyDataChanged posts again, so
        // the list refresh runs after the current UI work instead of inside initData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        postNotifyDataChanged();
                    }
                });
            }
        }).start();

    }



    private void initclickListener() {
        videoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the adapter in edit mode, then swaps the normal top bar for the edit bar
                // and shows the delete button.
                adapter.editItems();
                topStatusChange(true);
            }
        });
        tvdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.editDone();
                topStatusChange(false);
            }
        });
        tvchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chooseAll starts false, so the first tap clears every selection and relabels the
                // button "全选"; the next tap selects all. Keys 0 through size-1 are written, so
                // with three entries select-all shows "删除(3)".
                if (!chooseAll){
                    //全部取消选中
                    chooseAll = true;
                    Map<Integer,Boolean> map = adapter.getchoseMap();
                    for (int i = 0 ; i< map.size();i++){
                        map.put(i,false);
                        adapter.notifyDataSetChanged();
                    }
                    tvdeleteTask.setText("删除(0)");
                    tvchoose.setText("全选");
                }else{
                    //全部选中
                    chooseAll= false;
                    Map<Integer,Boolean> map = adapter.getchoseMap();
                    for (int i = 0 ; i< map.size();i++){
                        map.put(i,true);
                        adapter.notifyDataSetChanged();
                    }

                    tvdeleteTask.setText("删除("+map.size()+")");
                    tvchoose.setText("全不选");
                }
            }
        });

        tvdeleteTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行删除事件
                Log.e(TAG, "点击事件-----");
                deleteTask();
            }
        });
        adapter.setDeleteCountListener(new TaskItemAdapter.DeleteCountListener() {
            @Override
            public void deleteCount(Map<Integer, Boolean> videoMap) {
                // Counts only the true entries: {0:true, 1:false, 2:true} gives size 2 and the
                // label "删除(2)"; a null or empty map gives "删除(0)".
                int size = 0;
                if (videoMap!=null&&videoMap.size()>0){
                    for (Integer key: videoMap.keySet()){
                        Boolean isTure = videoMap.get(key);
                        if (isTure){
                            //选中状态
                            size++;
                        }
                    }
                }
                tvdeleteTask.setText("删除("+size+")");
            }
        });


        adapter.setDownlingCountListener(new TaskItemAdapter.DownlingCountListener() {
            @Override
            public void setDownlingCount(Map<Integer, Boolean> downloadIng) {
                for (Integer key: downloadIng.keySet()){
                    downloadIng.get(key).booleanValue();
                }
                LayoutInflater.from(DownLoadingActivity.this).inflate(R.layout.item_tasks_manager,null);
            }
        });

    }

    /**
     * 这里是批量删除的方法
     */
    public void deleteTask(){
        // Selected positions are first turned into TaskBeans through the adapter and stored in its
        // video map. That map is then merged into the activity's own index-keyed map, which drives
        // the deletion.
        Map<Integer,Boolean> map = adapter.getchoseMap();
        for (Integer key: map.keySet()){
            Boolean isTrue = map.get(key);
            if (isTrue){
                adapter.getVideoMap().put(key,getPositionTaskInfo(key));
            }
        }
        videoMap.putAll(adapter.getVideoMap());
        for (Integer key : videoMap.keySet()){
            //删除数据库中的数据
            TasksManager.getImpl().deleteTask(videoMap.get(key));
            TasksManager.getImpl().getAllTasks().remove(key);
            //清空文件
            String filePath = videoMap.get(key).getPath();
            // The partial ".temp" file is tried first; only when that delete returns false is the
            // finished file at the plain path deleted.
            if (!PhoneInfo.delete(filePath+".temp")){
                PhoneInfo.delete(filePath);
            }
        }
        //刷新界面，这里是把编辑状态取消掉
        adapter.editDone();
        topStatusChange(false);
        //把selected当中全部置空
        videoMap.clear();
    }

    /**
     * 根据位置获取任务信息
     * @param position
     * @return
     */
    public TaskBean getPositionTaskInfo(int position){
        // Delegates to the adapter, so position means the row index in the adapter's current list.
        return adapter.getPostionInfo(position);
    }


    /**
     * 顶部条件变化
     * @param flag
     */
    public void topStatusChange(boolean flag){
        // true shows the edit bar and delete button and hides the normal bar; false does the
        // reverse.
        if(flag){
            lltop.setVisibility(View.GONE);
            lltopeditcontainer.setVisibility(View.VISIBLE);
            tvdeleteTask.setVisibility(View.VISIBLE);
        }else{
            lltop.setVisibility(View.VISIBLE);
            lltopeditcontainer.setVisibility(View.GONE);
            tvdeleteTask.setVisibility(View.GONE);
        }
    }


    public void postNotifyDataChanged() {
        // Can be called from a background thread, because the refresh itself is posted to the UI
        // thread; adapter is checked again inside the runnable.
        if (adapter != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }


    public static DownLoadingActivity getInstance(){
        // Returns a freshly constructed object, not the running screen, so initView has never run
        // on it and its views and adapter are null.
        return new DownLoadingActivity();
    }

    /**
     * 下载的监听
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // The task's tag is cast to TaskItemViewHolder; if that holder now carries another task's
        // id, null is returned so callbacks don't overwrite a row showing a different task.
        private TaskItemViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            final TaskItemViewHolder tag = (TaskItemViewHolder) task.getTag();
            if (tag.id != task.getId()) {
                return null;
            }

            return tag;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            Log.e("downloading进度",soFarBytes+"");
            // updateDownloading receives status 1 here, 2 on connect and 3 on progress, together
            // with the byte counts the library reports.
            tag.updateDownloading(DownLoadingActivity.this, task.getSpeed(), 1, soFarBytes, totalBytes);
            tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_pending);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            Log.e("downloading进度","开始下载");
            tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_started);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(DownLoadingActivity.this, task.getSpeed(), 2, soFarBytes, totalBytes);
            tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_connected);
            Log.e("downloading进度","已连接上");

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            Log.e("downloading进度","=");
            tag.updateDownloading(DownLoadingActivity.this, task.getSpeed(), 3, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.handleError(e);
            // Error and pause pass -1 and -2 respectively, using the large-file byte counts here;
            // both then unlink the task from its view holder in TasksManager.
            tag.updateNotDownloaded(-1, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            Log.e("downloading进度","异常");

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateNotDownloaded(-2, soFarBytes, totalBytes);
            tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_paused);
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            Log.e("downloading进度","暂停下载");
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            super.completed(task);
            final TaskItemViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // The row is switched to its unzip state before the background extraction starts.
            tag.updateZip();
            //解压文件

            new AsyncTask<Void,Void,Void>(){
                private boolean failed;
                @Override
                protected Void doInBackground(Void... voids) {
                    try {

                       // URLs containing "_v" are extracted into VIDEO_DIR and all others into
                       // NORMAL_DIR under LanbeRioClient.savePath; the downloaded archive is
                       // deleted afterwards.
                       if (!task.getUrl().contains("_v")){

                           Unzip.unzip(new File(FileDownloadUtils.getDefaultSaveFilePath(task.getUrl())),new File(LanbeRioClient.savePath+ File.separator+LanbeRioClient.NORMAL_DIR));
                       }else{

                           Unzip.unzip(new File(FileDownloadUtils.getDefaultSaveFilePath(task.getUrl())), new File(LanbeRioClient.savePath+File.separator+LanbeRioClient.VIDEO_DIR));
                       }
                        FileUtil.deleteFile(FileDownloadUtils.getDefaultSaveFilePath(task.getUrl()));
                        // The URL is looked up by the holder's id. The flag name is the text
                        // between its last "/" and last ".", so a URL ending in /lesson12.zip
                        // gives "lesson12". A URL with no dot after its last slash makes substring
                        // throw, which lands in the catch.
                        String id=TasksManager.getImpl().getById(tag.id).getUrl();
                        Log.e(TAG, "----url----"+id);
                        String filename=id.substring(id.lastIndexOf("/")+1,id.lastIndexOf("."));
                        Log.e(TAG, filename+"--"+task.getId()+"---"+task.getFilename());
                       LanbeRioClient.createTxtFlag(filename);
                        // Status 1 is stored for this URL only after extraction and the flag file
                        // succeeded; the sticky MessageEvent then tells listening screens to
                        // refresh.
                        TasksManager.getImpl().updateTaskStatus(id, 1);
                        //通知更新界面，背景
                        EventBus.getDefault().postSticky(new MessageEvent());

                    } catch (Exception e) {
                            // Failures in extraction, deletion or flag creation end up here;
                            // onPostExecute then leaves the row unmarked.
                            failed = true;
                            tag.handleError(e);
                    }
                    return null;

                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Runs on the UI thread: the row is marked downloaded only if no exception
                    // occurred, but the task is unlinked from its holder in both cases.
                    if (!failed) {
                        tag.updateDownloaded();
                    }
                    TasksManager.getImpl().removeTaskForViewHolder(task.getId());
                }
            }.execute();

        }

    };
    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Pairs with the register call in initData, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);//注销eventbus
        // EventBus removes a stored sticky event only when it equals the given object, so this
        // works only if DownBeans defines equality that matches a fresh instance.
        EventBus.getDefault().removeStickyEvent(new DownBeans());

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_down_load;
    }

    private void requestPermission(){
        // Asks for the permission only when it is not yet granted; the answer arrives in
        // onRequestPermissionsResult with EXTERNAL_STORAGE_REQ_CODE.
        int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            //没有权限，向用户请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_REQ_CODE) {
            // Only the first result is read, and only when the array is non-empty, which it can be
            // when the request is interrupted.
            if (grantResults.length > 0) {
                    int i=grantResults[0];
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }



    /**
     * Sticky delivery means a DownBeans posted before this screen registered is handled as soon as
     * initData registers. Resetting the flag at the end keeps a second delivery of the same
     * instance from restarting every download.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getSubject(DownBeans beans) {
        if(beans.isTure()){
            Log.e("downloading进度", "执行批量下载操作");
            // One row layout is inflated outside the list and shared by every holder created in
            // the loop below.
            View view = LayoutInflater.from(DownLoadingActivity.this).inflate(R.layout.item_tasks_manager,null);
            TasksManager.getImpl().getAllTasks();//全部任务
            TasksManager.getImpl().getAllDownloadTask();//正在下载
            List<TaskBean> cacheList= TasksManager.getImpl().getCache();

            for(int i=0;i<cacheList.size();i++){
                TaskBean cacheBean=TasksManager.getImpl().getCache(i);
                Log.e(TAG, "视频----"+cacheBean.getName()+"-------"+cacheBean.getUrl());
                // Each cached TaskBean gets a new FileDownloader task for its URL and path, with
                // at most about 100 progress callbacks and taskDownloadListener attached.
                final BaseDownloadTask task = FileDownloader.getImpl().create(cacheBean.getUrl())
                        .setPath(cacheBean.getPath())
                        .setCallbackProgressTimes(100)
                        .setListener(taskDownloadListener);

                // The task is registered before start so that the listener's callbacks and
                // removeTaskForViewHolder can find it by id.
                TasksManager.getImpl().addTaskForViewHolder(task);
                TaskItemViewHolder checkCurrentHolder = new TaskItemViewHolder(view);
                TasksManager.getImpl().updateViewHolder(cacheBean.getId(), checkCurrentHolder);
                task.start();

                checkCurrentHolder.startBtn.setText("暂停");
                // The static flag is set for every started task, so all adapters see it, not just
                // this screen's.
                TaskItemAdapter.isdowning=true;

            }

            //循环结束之后，将之前选中的设置取消
            beans.setTure(false);

        }

    }



}

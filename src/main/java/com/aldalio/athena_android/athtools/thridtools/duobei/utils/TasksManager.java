/*
 * Keeps one lazily built instance. Its constructor loads every row of the lesson_tasks table into
 * modelList and sorts the rows into downloadedList (isdownload 1) and cacheList (anything else).
 * Each change is written to the database first and then to the lists: addTask appends to modelList
 * and cacheList, while updateTaskStatus and deleteTask rebuild both sublists through split(). A
 * separate SparseArray maps download ids to running FileDownloader tasks so rows can rebind their
 * progress. The lists are returned directly, so callers share them and see every later change.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.adapter.TaskItemViewHolder;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The lesson downloads of this device, kept in a small database table and in memory: every task
 * (getAllTasks), the unpacked ones (getAllDownloadTask, getLocalCount, getOne) and the ones still to
 * download (getCache, getTaskCounts). It also tracks the FileDownloader task running for each row,
 * so the row on screen gets its progress.
 */
public class TasksManager {
    /**
     * Every SQL statement in DBController uses this name. Renaming it would create a fresh, empty
     * table and leave the old rows unread.
     */
    private static final String TABLE = "tasksmanger";

    /**
     * The instance, and the database read that comes with it, is built on the first getImpl call.
     * JVM class loading makes that happen once, even across threads.
     */
    private static class HolderClass {
        private static final TasksManager INSTANCE = new TasksManager();
    }

    public static TasksManager getImpl() {
        return HolderClass.INSTANCE;
    }

    private final DBController dbController;
    /**
     * This is the master list. downloadedList and cacheList hold the same TaskBean objects, so a
     * setter called on a bean shows in every list that holds it.
     */
    private final List<TaskBean> modelList;
    private final List<TaskBean> downloadedList = new ArrayList<>();
    private final List<TaskBean> cacheList = new ArrayList<>();
    /**
     * Keyed by BaseDownloadTask.getId(). Entries stay until removeTaskForViewHolder, so getTask
     * still finds a finished task until it is removed.
     */
    private final SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
    private FileDownloadConnectListener listener;

    private TasksManager() {
        // Relies on FileDownloader having been set up with an application context before the first
        // getImpl call.
        dbController = new DBController(FileDownloadHelper.getAppContext());
        modelList = dbController.getAllTasks();
        // Without this split the two sublists would be empty after start-up, even with rows
        // stored.
        split();
    }

    /** Sorts every task into the unpacked list and the still-to-download list. */
    private void split() {
        // Clearing first makes split repeatable. It runs after status changes and deletes; addTask
        // skips it and appends to cacheList itself.
        downloadedList.clear();
        cacheList.clear();
        for (TaskBean bean : modelList) {
            // Any value other than 1, such as 0 or a stray 2, counts as still to download.
            if (bean.getIsdownload() == 1) {
                downloadedList.add(bean);
            } else {
                cacheList.add(bean);
            }
        }
    }

    /** Binds the download service for the downloading screen and refreshes it once connected. */
    public void onCreate(final WeakReference<DownLoadingActivity> activityWeakReference) {
        // This only runs when the service isn't connected yet. If it is already bound, no listener
        // is added and no refresh happens here.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            // An earlier listener holds a reference to an older screen, so it is removed before
            // the new one is added; at most one is registered by this method.
            if (listener != null) {
                FileDownloader.getImpl().removeServiceConnectListener(listener);
            }
            listener = new FileDownloadConnectListener() {
                @Override
                public void connected() {
                    // Both connect and disconnect refresh the list, so the rows redraw with the
                    // service state either way.
                    refresh(activityWeakReference);
                }

                @Override
                public void disconnected() {
                    refresh(activityWeakReference);
                }
            };
            FileDownloader.getImpl().addServiceConnectListener(listener);
        }
    }

    private void refresh(WeakReference<DownLoadingActivity> ref) {
        // A null reference, a cleared one or a finishing activity makes this a no-op; the weak
        // reference lets a closed screen be collected.
        DownLoadingActivity activity = ref == null ? null : ref.get();
        if (activity != null && !activity.isFinishing()) {
            activity.postNotifyDataChanged();
        }
    }

    // ------------------------------------------------------------------ running tasks by row

    public void addTaskForViewHolder(BaseDownloadTask task) {
        // A second task with the same id replaces the first.
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(int id) {
        taskSparseArray.remove(id);
    }

    /** The FileDownloader task running for a row, or null. */
    public BaseDownloadTask getTask(int id) {
        return taskSparseArray.get(id);
    }

    /** Points the running task's progress at the row now showing it. */
    public void updateViewHolder(int id, TaskItemViewHolder holder) {
        // With no running task for the id, nothing is done. Otherwise the task's tag is switched
        // to the new row.
        BaseDownloadTask task = taskSparseArray.get(id);
        if (task != null) {
            task.setTag(holder);
        }
    }

    // ------------------------------------------------------------------ lists

    public List<TaskBean> getAllTasks() {
        return modelList;
    }

    /** The downloaded and unpacked lessons. */
    public List<TaskBean> getAllDownloadTask() {
        return downloadedList;
    }

    public int getLocalCount() {
        return downloadedList.size();
    }

    public TaskBean getOne(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getLocalCount()-1. Positions shift after
        // every split.
        return downloadedList.get(position);
    }

    /** The lessons still to download. */
    public List<TaskBean> getCache() {
        return cacheList;
    }

    public TaskBean getCache(int position) {
        // Same bounds rule as getOne, but over cacheList, sized by getTaskCounts().
        return cacheList.get(position);
    }

    public int getTaskCounts() {
        return cacheList.size();
    }

    public TaskBean getById(int id) {
        // Scans every task in order and returns the first match. Ids don't repeat here, because
        // addTask returns an existing bean and id is the table's primary key.
        for (TaskBean bean : modelList) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    /** Adds a lesson package to download (nothing when its URL is already a task); returns the task. */
    public TaskBean addTask(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Both the path and the id come from the url, so the same url always maps to the same id,
        // which the duplicate check below depends on.
        String path = FileDownloadUtils.getDefaultSaveFilePath(url);
        int id = FileDownloadUtils.generateId(url, path);
        TaskBean existing = getById(id);
        // The existing bean comes back unchanged; the name passed in is not stored.
        if (existing != null) {
            return existing;
        }
        TaskBean bean = new TaskBean();
        bean.setId(id);
        bean.setName(name);
        bean.setUrl(url);
        bean.setPath(path);
        bean.setIsdownload(0);
        // The lists change only when the insert succeeds. On failure the bean is still returned,
        // but it is in neither the table nor the lists.
        if (dbController.addTask(bean)) {
            modelList.add(bean);
            cacheList.add(bean);
        }
        return bean;
    }

    /** Renames the tasks whose package is the given room's (BASE/room.zip). */
    public void updateName(String roomId, String name) {
        for (TaskBean bean : modelList) {
            String url = bean.getUrl();
            // Matches by suffix with a leading slash, so room 42 matches ".../42.zip" but not
            // ".../142.zip".
            if (url != null && url.endsWith("/" + roomId + ".zip")) {
                bean.setName(name);
                // update writes every column from the bean, not only the name.
                dbController.update(bean);
            }
        }
    }

    /** 1: the package at url is downloaded and unpacked; 0: it is not (any more). */
    public void updateTaskStatus(String url, int status) {
        for (TaskBean bean : modelList) {
            // Every bean with exactly that url is updated. If none matches, only split runs.
            if (bean.getUrl() != null && bean.getUrl().equals(url)) {
                bean.setIsdownload(status);
                dbController.update(bean);
            }
        }
        // Re-sorting moves a lesson set to 1 from cacheList to downloadedList, which shifts
        // positions in both lists.
        split();
    }

    public void deleteTask(TaskBean bean) {
        if (bean == null) {
            return;
        }
        // The row is deleted first, then the downloader's stored data and file for this id and
        // path, then the bean in memory.
        dbController.delete(bean.getId());
        FileDownloader.getImpl().clear(bean.getId(), bean.getPath());
        // Walking backwards keeps the indexes valid while removing. Beans are matched by id, so a
        // copy with the same id works as well as the same object.
        for (int i = modelList.size() - 1; i >= 0; i--) {
            if (modelList.get(i).getId() == bean.getId()) {
                modelList.remove(i);
            }
        }
        split();
    }

    /** The table of lesson downloads. */
    private static class DBController extends SQLiteOpenHelper {
        DBController(Context context) {
            // Version 1 with an empty onUpgrade means raising the version would run nothing and
            // keep the old columns.
            super(context, "lesson_tasks.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id is the primary key, so inserting an id that already exists fails and insert
            // returns -1.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (id INTEGER PRIMARY KEY, name VARCHAR, url VARCHAR, path VARCHAR, isdownload INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        List<TaskBean> getAllTasks() {
            List<TaskBean> list = new ArrayList<>();
            // try-with-resources closes the cursor even if a read throws. The column indexes below
            // follow the SELECT order.
            try (Cursor c = getReadableDatabase().rawQuery("SELECT id, name, url, path, isdownload FROM " + TABLE, null)) {
                while (c.moveToNext()) {
                    TaskBean bean = new TaskBean();
                    bean.setId(c.getInt(0));
                    bean.setName(c.getString(1));
                    bean.setUrl(c.getString(2));
                    bean.setPath(c.getString(3));
                    bean.setIsdownload(c.getInt(4));
                    list.add(bean);
                }
            }
            return list;
        }

        boolean addTask(TaskBean bean) {
            return getWritableDatabase().insert(TABLE, null, values(bean)) != -1;
        }

        void update(TaskBean bean) {
            // Matches by id only. If no row has that id, nothing changes and no error is raised.
            getWritableDatabase().update(TABLE, values(bean), "id = ?", new String[]{String.valueOf(bean.getId())});
        }

        void delete(int id) {
            getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        }

        private static ContentValues values(TaskBean bean) {
            ContentValues cv = new ContentValues();
            // Insert and update share these values, so on update id is rewritten to itself.
            cv.put("id", bean.getId());
            cv.put("name", bean.getName());
            cv.put("url", bean.getUrl());
            cv.put("path", bean.getPath());
            cv.put("isdownload", bean.getIsdownload());
            return cv;
        }
    }
}

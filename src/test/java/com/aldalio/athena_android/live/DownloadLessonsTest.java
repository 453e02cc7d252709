/*
 * Runs lesson downloads from start to end: each test starts with FileDownloader's service bound
 * inside the test process and with TasksManager emptied. download() ticks one lesson on
 * BatchDownActivity and starts the batch on WiFi, then builds the DownLoadingActivity it asked for
 * and waits until TasksManager holds one task. The first test follows that lesson through
 * ParentActivity, DownLoadActivity and PlayOfflineActivity, checks the play position saved on the
 * server, and deletes the lesson. The second test checks which lesson names are passed to the
 * downloading screen. The TasksManager singleton, the server's tables and the files under
 * LanbeRioClient.savePath are shared across these steps.
 */
package com.aldalio.athena_android.live;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.BatchDownActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.ParentActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.lanberio.util.LanbeRioClient;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading lessons (batch download to the downloading screen, FileDownloader, the packages the backend
 * stand-in serves), finding them under their course, deleting them, and watching one offline.
 */
public class DownloadLessonsTest extends LiveTestBase {

    /**
     * Runs before each test, so tasks left over from an earlier test never count toward the waits
     * below.
     */
    @Before
    public void downloadService() {
        // The lesson files are written to and deleted from LanbeRioClient.savePath.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileDownloader's service runs in this process: its binder answers the library's bind
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // The binder comes from a real FileDownloadService built by Robolectric.
        IBinder binder = service.onBind(new Intent(app(), FileDownloadService.SeparateProcessService.class));
        // From here on, a bindService for this component gets this binder, so the library's calls
        // reach the service in this process.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class), binder);
        // Counts down and reads getAllTasks() again on each pass; deleting shrinks the list, so
        // counting up would skip entries.
        for (int i = TasksManager.getImpl().getAllTasks().size() - 1; i >= 0; i--) {
            TasksManager.getImpl().deleteTask(TasksManager.getImpl().getAllTasks().get(i));
        }
    }

    /** The live course's batch download screen, as "My courses" opens it, once its lessons are listed. */
    static BatchDownActivity batchScreen() {
        Intent i = new Intent(app(), BatchDownActivity.class);
        // "pid" selects the live course and "group" is "0"; these are the extras the batch screen
        // is opened with.
        i.putExtra("pid", LIVE_COURSE);
        i.putExtra("group", "0");
        BatchDownActivity batch = Robolectric.buildActivity(BatchDownActivity.class, i).setup().get();
        ListView list = batch.findViewById(R.id.batch_down_listview);
        // The lessons arrive asynchronously, so the adapter may be null or empty at first.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return batch;
    }

    /** Batch download of the live course's lesson, as "My courses" opens the batch screen. */
    static void download(String lessonId) {
        ownLiveCourse();
        BatchDownActivity batch = batchScreen();
        ListView list = batch.findViewById(R.id.batch_down_listview);
        ListAdapter ad = list.getAdapter();
        // Clicks every row whose bean id matches lessonId, with a freshly built row view; if no
        // row matches, nothing is ticked.
        for (int p = 0; p < ad.getCount(); p++) {
            if (lessonId.equals(((MyCourseSubBeans.DataBean) ad.getItem(p)).getId())) {
                list.performItemClick(ad.getView(p, null, list), p, ad.getItemId(p));
            }
        }
        // on WiFi the batch starts at once (on a mobile network it asks first)
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(batch.findViewById(R.id.batch_down_start));
        // Robolectric does not launch the activities an app starts, so the started intent is built
        // into a DownLoadingActivity here.
        ActivityController<DownLoadingActivity> downloading =
                Robolectric.buildActivity(DownLoadingActivity.class, nextIntent(batch, DownLoadingActivity.class)).setup();
        // Passes only after exactly one task is recorded; the @Before step emptied the list.
        runUntil(() -> TasksManager.getImpl().getLocalCount() == 1);
        // The downloading screen is destroyed once the task is recorded.
        downloading.pause().stop().destroy();
    }

    @Test
    public void lessonIsDownloadedListedUnderItsCoursePlayedOfflineAndDeleted() {
        // Obtained before the download; turnOnItsSide uses it after the player opens.
        Sensor accelerometer = accelerometer();
        download("1903");
        // The task name joins the lesson title, a dot, the lesson id, a slash and the start time.
        assertEquals("回放：班级管理.1903/2024-02-01 19:00:00", TasksManager.getImpl().getOne(0).getName());
        // Each lesson's files go into a "room-" plus id folder under NORMAL_DIR; lesson.json shows
        // the package was stored.
        File lessonDir = new File(LanbeRioClient.savePath + File.separator + LanbeRioClient.NORMAL_DIR, "room-1903");
        assertTrue(new File(lessonDir, "lesson.json").isFile());

        // My downloads: the course of the lesson, then its lessons
        ActivityController<ParentActivity> pc = Robolectric.buildActivity(ParentActivity.class).setup();
        RecyclerView courses = pc.get().findViewById(R.id.parent_recycler);
        idleUntil(() -> courses.getAdapter().getItemCount() == 1);
        layOut(courses);
        tap(courses.getChildAt(0));
        Intent toLessons = nextIntent(pc.get(), DownLoadActivity.class);
        // The course row passes "1903" on as course_ids.
        assertEquals("1903", toLessons.getStringExtra("course_ids"));
        pc.pause().stop().destroy();
        // The lesson list is built from the intent the course screen started.
        ActivityController<DownLoadActivity> c = Robolectric.buildActivity(DownLoadActivity.class, toLessons).setup();
        DownLoadActivity downloads = c.get();
        RecyclerView rows = downloads.findViewById(R.id.rc_download_list);
        // Asserted right after setup, with no wait for the lesson row.
        assertEquals(1, rows.getAdapter().getItemCount());

        // a tap plays it offline: the recording can't be decoded here, the test reports the time as the SDK's player would
        layOut(rows);
        tap(rows.getChildAt(0));
        Intent play = nextIntent(downloads);
        // The tap opens the offline player, with the lesson's room id in the "roomId" extra.
        assertEquals(PlayOfflineActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("room-1903", play.getStringExtra("roomId"));
        ActivityController<PlayOfflineActivity> pl = Robolectric.buildActivity(PlayOfflineActivity.class, play).setup();
        // the phone turned on its side turns the player to landscape
        turnOnItsSide(accelerometer);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, pl.get().getRequestedOrientation());
        // The recording is not played here: initPPT and currentTime are called directly, as the
        // SDK's player would call them.
        pl.get().initPPT("00:40:00", "", "");
        // 00:10:00 is 10 × 60 = 600 seconds, the value expected in last_position_time below.
        pl.get().currentTime("00:10:00", 600);
        pl.pause().stop().destroy();
        // The position row is awaited only after the player has been torn down.
        idleUntil(() -> !server().db.where("live_play_positions", "user_id", USER_ID, "course_id", "1903").isEmpty());
        assertEquals("600", server().db.where("live_play_positions", "user_id", USER_ID, "course_id", "1903").get(0).getString("last_position_time"));

        // edit, choose the lesson, delete
        tap(downloads.findViewById(R.id.tv_re_video_edit));
        // Entering edit mode changes the rows, so they are laid out again before the checkbox is
        // looked up.
        layOut(rows);
        tap(rows.getChildAt(0).findViewById(R.id.download_file_check));
        tap(downloads.findViewById(R.id.tv_delete_task));
        // the files go on a background thread, after the row
        idleUntil(() -> rows.getAdapter().getItemCount() == 0 && !lessonDir.exists());
        // Deletion also removes the task, so the local count drops back from 1 to 0.
        assertEquals(0, TasksManager.getImpl().getLocalCount());
        assertFalse(lessonDir.exists());
        c.pause().stop().destroy();
    }

    @Test
    public void aLessonTickedThenUntickedIsNotPassedOnWhenItsNameHasADot() {
        ownLiveCourse();
        // 1904's name now contains a dot, the same character the task name uses before the lesson
        // id.
        server().db.one("course_lessons", "id", "1904").put("course_name", "回放：第2.1讲 教学评价");
        BatchDownActivity batch = batchScreen();
        ListView list = batch.findViewById(R.id.batch_down_listview);
        // Both stay -1 when a lesson id is not in the list.
        int kept = -1, dropped = -1;
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            String id = ((MyCourseSubBeans.DataBean) list.getAdapter().getItem(p)).getId();
            if ("1903".equals(id)) kept = p;
            if ("1904".equals(id)) dropped = p;
        }
        // 1903 is ticked once; 1904 is ticked and then unticked.
        clickRow(batch, list, kept);
        clickRow(batch, list, dropped);
        clickRow(batch, list, dropped);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(batch.findViewById(R.id.batch_down_start));
        // Only 1903's name, in the title.id/time form, reaches the downloading screen's
        // "zhiboname" list.
        assertEquals(Collections.singletonList("回放：班级管理.1903/2024-02-01 19:00:00"),
                nextIntent(batch, DownLoadingActivity.class).getStringArrayListExtra("zhiboname"));
    }
}

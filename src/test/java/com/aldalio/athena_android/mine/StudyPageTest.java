/*
 * Covers the personal study page, HistoryInfoActivity, and the watched-clips list: the figures
 * shown, paging that survives a failed load, the background picture flow and the start of
 * playback. Every study page here is built through ownPage with TEACHER's id, type "1" and a float
 * target. The background picture goes through two activity results in order. The album pick's
 * result makes the page start a crop screen. The crop's result makes the page upload the file
 * written at the crop's output URI and send its new address to the server. Both results are fed
 * back with Robolectric's receiveResult.
 */
package com.aldalio.athena_android.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.HistoryInfoActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WatchSActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyHuiActivity;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal study page (its figures, its background picture) and the watched clips (where each stopped). */
public class StudyPageTest extends MineTestBase {

    @Test
    public void personalStudyPageShowsTheFiguresAndTheCoursesWatched() {
        logIn(TEACHER);
        HistoryInfoActivity page = ownPage();
        // Waiting on the first figure means the data has arrived before the other two are read.
        idleUntil(() -> "25".equals(text(page, R.id.history_info_todaymin)));
        assertEquals("60", text(page, R.id.history_info_height_minu));
        assertEquals("285", text(page, R.id.history_info_grand_minu));
        RecyclerView courses = page.findViewById(R.id.history_info_recy);
        idleUntil(() -> count(courses) > 0);
    }

    @Test
    public void aPageOfTheCoursesWatchedThatFailedToLoadIsTheOneLoadedNext() {
        // Ten copies of lesson 31 get ids 100 to 109; with the two lessons already watched that
        // makes twelve, a first page of ten and a second of two.
        for (int i = 0; i < 10; i++) { // twelve lessons watched: two pages
            JSONObject lesson = (JSONObject) server().db.one("play_history", "id", "31").clone();
            lesson.put("id", String.valueOf(100 + i));
            server().db.insert("play_history", lesson);
        }
        logIn(TEACHER);
        HistoryInfoActivity page = ownPage();
        RecyclerView courses = page.findViewById(R.id.history_info_recy);
        idleUntil(() -> count(courses) == 10);
        // One load-more request to this path fails; a count of twelve then shows the page that
        // failed was loaded again and not skipped.
        loadMoreFailingOnce(page.findViewById(R.id.refreshLayout_story), "/api/course/getUserPlayHistoryGroupCourse");
        assertEquals(12, count(courses));
    }

    @Test
    public void aStudyPageWhoseStudyDaysAreRefusedStaysOpenWithAnEmptyChart() {
        logIn(TEACHER);
        server().db.delete("users", "id", TEACHER); // the server no longer knows the log-in: the study days answer 29
        HistoryInfoActivity page = ownPage();
        settle();
        // A refused study-days answer must leave the page open, with no data set on the chart.
        assertFalse(page.isFinishing());
        assertNull(((LineChart) page.findViewById(R.id.history_info_linechat)).getData());
    }

    @Test
    public void ownPageTakesANewBackgroundPicture() throws Exception {
        HistoryInfoActivity page = ownPageWithItsUploadClient();
        Intent crop = cropOfAPickedPicture(page);
        // Arbitrary bytes that must reach the server's file store unchanged.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The page uploads the file at the crop intent's EXTRA_OUTPUT path once the crop returns
        // OK, so the bytes are written there first.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);
        idleUntil(() -> "修改成功".equals(toast()));
        String url = server().db.one("users", "id", TEACHER).getString("user_desk_img_url");
        assertTrue(url.startsWith("http://oss-cn-beijing.aliyuncs.com/appdata/"));
        // The part of the stored address after the host is the key the server's file store holds
        // the upload under, so the bytes are compared end to end.
        assertArrayEquals(photo, server().db.file(url.substring("http://oss-cn-beijing.aliyuncs.com".length())));
    }

    @Test
    public void aBackgroundPictureTheServerFailsToTakeShowsTheFailure() throws Exception {
        HistoryInfoActivity page = ownPageWithItsUploadClient();
        server().failing.add("/api/user/update"); // the picture is stored, but its new address is refused
        Intent crop = cropOfAPickedPicture(page);
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);
        idleUntilToast("修改失败");
        // On failure, the upload's progress dialog must have been dismissed.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aBackgroundPictureWhoseCropIsCancelledIsNotUploaded() throws Exception {
        HistoryInfoActivity page = ownPageWithItsUploadClient();
        String before = server().db.one("users", "id", TEACHER).getString("user_desk_img_url");
        Intent crop = cropOfAPickedPicture(page);
        // the user backs out of the crop screen: nothing is sent, the upload's progress dialog does not show
        shadowOf(page).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // No dialog has been shown at all, so dialog() finds none.
        assertNull(dialog());
        settle();
        // The stored address is the one read before the picture flow began.
        assertEquals(before, server().db.one("users", "id", TEACHER).getString("user_desk_img_url"));
    }

    @Test
    public void watchedClipsOpenTheirPlayback() {
        logIn(TEACHER);
        WatchSActivity watched = open(WatchSActivity.class);
        ListView clips = watched.findViewById(R.id.watchs_listview);
        idleUntil(() -> count(clips) == 2);
        assertEquals("第4讲 教育法律法规", text(row(clips, 0), R.id.watch_item_title));
        // Each row shows where playback stopped, as minutes and seconds.
        assertEquals("观看到05:00", text(row(clips, 0), R.id.watch_item_hours));
        assertEquals("观看到20:30", text(row(clips, 1), R.id.watch_item_hours));
        clickRow(clips, 0);
        Intent play = nextIntent(watched);
        assertEquals(MyHuiActivity.class.getName(), play.getComponent().getClassName());
        // The clip's video address is passed in the extra named roomId.
        assertEquals("https://vod.example/files/vod/32.mp4", play.getStringExtra("roomId"));
    }

    /** The teacher's own study page. */
    private static HistoryInfoActivity ownPage() {
        Intent intent = new Intent(app(), HistoryInfoActivity.class)
                .putExtra("user_id", TEACHER).putExtra("type", "1").putExtra("target", 0f);
        return Robolectric.buildActivity(HistoryInfoActivity.class, intent).setup().get();
    }

    /** The teacher's own study page, once its upload client has come (with its STS keys). */
    private static HistoryInfoActivity ownPageWithItsUploadClient() {
        logIn(TEACHER);
        // Write permission is granted before the page is built, so the picture flow is not held up
        // by a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HistoryInfoActivity page = ownPage();
        // The page's private field oss is read by reflection; the picture tests need it set before
        // any crop result comes back.
        idleUntil(() -> ReflectionHelpers.getField(page, "oss") != null);
        return page;
    }

    /** A picture picked from the album for the page's background: the crop screen the page then opens. */
    private static Intent cropOfAPickedPicture(HistoryInfoActivity page) throws Exception {
        click(page, R.id.update_pic_parent);
        tap(popup().findViewById(R.id.album));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // The album result gives a new, empty temporary file as the picked picture.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("desk", ".png"))));
        // The page answers the pick by starting another activity for a result, the crop screen,
        // and that intent is returned.
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }
}

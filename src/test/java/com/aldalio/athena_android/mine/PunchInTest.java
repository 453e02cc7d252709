/*
 * Walks the supervised punch-in screens as the student against the backend's daka_records,
 * daka_comments, daka_praises and vod_uploads tables. It checks both what reaches the server and
 * what the lists show afterwards. Media go in without a real picker: the test takes the for-result
 * Intent the screen started, writes a small file to the cache directory, answers with a
 * "selectItems" path list and waits for the upload toast. Other tests cover a screen closed
 * mid-upload, a recording kept when a punch is refused, load-more not repeating tasks, a reply
 * followed by a comment of one's own, and like counts through unlike, like again and reloads.
 */
package com.aldalio.athena_android.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.OerationCommentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OerationDetailActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PunchInActivity;
import com.aldalio.athena_android.athmodules.mine.activity.RecordPunchActivity;
import com.aldalio.athena_android.athmodules.mine.activity.ReviewActivity;
import com.aldalio.athena_android.athmodules.mine.activity.ReviewDetailsActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supervised punch-in: a text, photo and video punch reaches the stand-in and shows in the record; rating the teacher. */
public class PunchInTest extends MineTestBase {

    @Test
    public void aTextAndPhotoPunchReachesTheStandInAndShowsInMyRecords() throws Exception {
        logIn(STUDENT);
        // The extras carry the course and segment ids the task list is loaded for, and the titles
        // the screen shows.
        ReviewActivity tasks = open(ReviewActivity.class, "vip_course_id", "201", "vip_seg_id", "303",
                "title", "督学打卡", "course_id", "201", "course_title", "教招笔试会员");
        RecyclerView roots = tasks.findViewById(R.id.review_recycler);
        idleUntil(() -> count(roots) == 1);
        tap(row(roots, 0));
        ReviewDetailsActivity subTasks = next(tasks, ReviewDetailsActivity.class);
        RecyclerView days = subTasks.findViewById(R.id.review_details__recycler);
        // The root task opens two sub-task days. The first day opens the task screen, whose title
        // is awaited before the punch.
        idleUntil(() -> count(days) == 2);
        tap(row(days, 0));
        OerationDetailActivity task = next(subTasks, OerationDetailActivity.class);
        idleUntil(() -> "第1天 自我介绍".equals(text(task, R.id.oeration_detail_txt)));

        click(task, R.id.oeration_detail_check_in);
        RecordPunchActivity punch = next(task, RecordPunchActivity.class);
        settle();
        type(punch, R.id.punch_content, "各位考官好，我是一名师范生。");
        // Write-storage permission is granted before the photo button, so the album path does not
        // stop at a permission request.
        shadowOf(punch).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(punch, R.id.punch_in_photo);
        tap(popup().findViewById(R.id.punch_popu_album));
        // The album choice starts ImagePicker for a result. Its Intent is kept so the result can
        // be sent back to the same request.
        ShadowActivity.IntentForResult pick = shadowOf(punch).getNextStartedActivityForResult();
        assertEquals(ImagePicker.ACTION_PICK, pick.intent.getAction());
        File photo = new File(app().getCacheDir(), "punch.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // receiveResult pairs pick.intent with the pending request, so the screen's result handler
        // gets the picked path list.
        shadowOf(punch).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        idleUntilToast("上传成功");

        // and a video: it goes up to the address of the stand-in's upload credential
        ShadowToast.reset();
        // The video button starts its picker directly, without the popup the photo button raises
        // first.
        click(punch, R.id.punch_in_video);
        pick = shadowOf(punch).getNextStartedActivityForResult();
        File video = new File(app().getCacheDir(), "punch.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("a short video".getBytes("UTF-8"));
        }
        ArrayList<String> videos = new ArrayList<>();
        videos.add(video.getPath());
        shadowOf(punch).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", videos));
        idleUntilToast("上传成功");
        // The vod_uploads row gives the video id. The bytes are then read back from the server's
        // file store under /punch/<id>/punch.mp4, which is where the upload credential's address
        // put them.
        String videoId = rows("vod_uploads", "user_id", STUDENT).get(0).getString("video_id");
        assertEquals("a short video", new String(server().db.file("/punch/" + videoId + "/punch.mp4"), "UTF-8"));

        click(punch, R.id.punch_in_submit);
        idleUntilToast("提交成功");
        // Task 502 now has two records for the student, the seeded one first and the new one
        // second, which is why index 1 is read.
        List<JSONObject> records = server().db.where("daka_records", "task_id", "502", "user_id", STUDENT);
        assertEquals(2, records.size());
        JSONObject mine = records.get(1);
        assertEquals("各位考官好，我是一名师范生。", mine.getString("content"));
        // img_json is a JSON array string. The first entry's file_url is reduced to its path, and
        // that path must name a stored file.
        String photoUrl = com.alibaba.fastjson.JSON.parseArray(mine.getString("img_json")).getJSONObject(0).getString("file_url");
        String path = new java.net.URL(photoUrl).getPath();
        assertNotNull(server().db.file(path));
        // The record refers to the video by the same id the upload created.
        assertTrue(mine.getString("video_json").contains("\"video_id\":\"" + videoId + "\""));
        assertTrue(punch.isFinishing());

        // the task's screen again: my records show the new punch
        OerationDetailActivity again = open(OerationDetailActivity.class, "task_id", "502");
        RecyclerView mineList = again.findViewById(R.id.oeration_details_my_recy);
        idleUntil(() -> count(mineList) == 2);

        // the earlier punch the teacher reviewed: the student rates the teacher four stars, 8 of 10
        tap(row(mineList, 1).findViewById(R.id.oeration_item_rela));
        OerationCommentActivity review = next(again, OerationCommentActivity.class);
        assertEquals("1", review.getIntent().getStringExtra("record_id"));
        ((RatingBar) review.findViewById(R.id.to_teach__comment_rating)).setRating(4);
        click(review, R.id.post_comment);
        // The four-star rating is stored as score 8, twice the stars (4 × 2 = 8) on a ten-point
        // scale.
        idleUntil(() -> "8".equals(server().db.one("daka_records", "id", "1").getString("student_comment_score")));
    }

    @Test
    public void twoPhotosOfOnePunchAreBothKept() throws Exception {
        logIn(STUDENT);
        // The punch screen is opened straight from a task_id extra, without walking through the
        // task screens.
        RecordPunchActivity punch = open(RecordPunchActivity.class, "task_id", "502");
        settle();
        type(punch, R.id.punch_content, "两张照片");
        shadowOf(punch).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String name : new String[]{"first", "second"}) {
            // Each pass clears the toasts so its wait ends on that photo's own success toast.
            ShadowToast.reset();
            click(punch, R.id.punch_in_photo);
            tap(popup().findViewById(R.id.punch_popu_album));
            ShadowActivity.IntentForResult pick = shadowOf(punch).getNextStartedActivityForResult();
            File photo = new File(app().getCacheDir(), name + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each file holds its own name as its content, so the stored bytes later show
                // which photo is which.
                out.write(name.getBytes("UTF-8"));
            }
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo.getPath());
            shadowOf(punch).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
            idleUntilToast("上传成功");
        }

        click(punch, R.id.punch_in_submit);
        idleUntilToast("提交成功");
        JSONObject mine = server().db.one("daka_records", "content", "两张照片");
        com.alibaba.fastjson.JSONArray photos = com.alibaba.fastjson.JSON.parseArray(mine.getString("img_json"));
        // Both photos must be kept in the order they were picked, entry 0 holding "first" and
        // entry 1 "second"; a second pick that replaced the first would fail either the count or
        // the content check.
        assertEquals(2, photos.size());
        for (int i = 0; i < 2; i++) {
            String path = new java.net.URL(photos.getJSONObject(i).getString("file_url")).getPath();
            assertEquals(i == 0 ? "first" : "second", new String(server().db.file(path), "UTF-8"));
        }
    }

    @Test
    public void aPunchScreenClosedWhileItsVideoUploadsLeavesTheNextPunchSubmittable() throws Exception {
        logIn(STUDENT);
        // The first screen is built through a controller so that it can be taken through pause,
        // stop and destroy below.
        org.robolectric.android.controller.ActivityController<RecordPunchActivity> first = org.robolectric.Robolectric
                .buildActivity(RecordPunchActivity.class, intent(RecordPunchActivity.class, "task_id", "502")).setup();
        RecordPunchActivity punch = first.get();
        settle();
        click(punch, R.id.punch_in_video);
        ShadowActivity.IntentForResult pick = shadowOf(punch).getNextStartedActivityForResult();
        File video = new File(app().getCacheDir(), "left.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("a video left behind".getBytes("UTF-8"));
        }
        ArrayList<String> videos = new ArrayList<>();
        videos.add(video.getPath());
        shadowOf(punch).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", videos));
        // the video is listed as its upload starts, and the user leaves the screen at once
        RecyclerView media = punch.findViewById(R.id.punch_in_recycler);
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        // Runs main-looper tasks one at a time, for at most ten seconds, until the video row
        // appears. This closes the screen as soon as its upload starts, instead of draining the
        // looper, which could let the upload finish first.
        for (long end = System.currentTimeMillis() + 10_000; count(media) == 0 && System.currentTimeMillis() < end; ) {
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
        }
        assertEquals(1, count(media));
        // Tearing the screen down mid-upload is the case under test: the next punch screen must
        // not be held back by the abandoned upload.
        first.pause().stop().destroy();

        RecordPunchActivity again = open(RecordPunchActivity.class, "task_id", "502");
        settle();
        type(again, R.id.punch_content, "换个时间再打卡");
        // The second punch has text only, so it is submitted with no media.
        click(again, R.id.punch_in_submit);
        idleUntilToast("提交成功");
        assertNotNull(server().db.one("daka_records", "content", "换个时间再打卡"));
    }

    @Test
    public void aRecordingSubmittedWhileItUploadsIsKeptWhenThePunchFails() {
        logIn(STUDENT);
        PunchInActivity punch = open(PunchInActivity.class, "task_id", "502");
        settle();
        // The popup's check button starts recording, and seven seconds of looper time pass before
        // its submit button hands the recording to the screen.
        click(punch, R.id.punch_in_record);
        View recorder = popup();
        tap(recorder.findViewById(R.id.punch_popu_check));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        tap(recorder.findViewById(R.id.punch_popu_submit));
        // the user punches in at once, while the recording goes up, and the backend refuses the punch
        server().failing.add("/api/daka/submitTask");
        click(punch, R.id.punch_in_submit);
        settle();
        // Waits for any toast with the same prefix as the success text, then requires the toast to
        // be the success text itself.
        idleUntil(() -> String.valueOf(toast()).startsWith("上传"));
        assertEquals("上传成功", toast());
        // Exactly one .mp3 file in external storage shows the recording was kept after the failed
        // punch, neither deleted nor duplicated.
        File[] recordings = android.os.Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".mp3"));
        assertEquals(1, recordings.length);
    }

    @Test
    public void loadingMoreTasksShowsEachTaskOnce() {
        logIn(STUDENT);
        ReviewActivity tasks = open(ReviewActivity.class, "vip_course_id", "201", "vip_seg_id", "303",
                "title", "督学打卡", "course_id", "201", "course_title", "教招笔试会员");
        RecyclerView roots = tasks.findViewById(R.id.review_recycler);
        idleUntil(() -> count(roots) == 1);
        ((SmartRefreshLayout) tasks.findViewById(R.id.review_fresh)).autoLoadmore();
        settle();
        assertEquals(1, count(roots));
    }

    @Test
    public void aCommentAfterAReplyIsPostedOnItsOwn() {
        // JSONObject(true) keeps the keys in insertion order. pid "0" makes this a top-level
        // comment on record 1.
        JSONObject theirs = new JSONObject(true);
        theirs.put("user_id", TEACHER);
        theirs.put("nickname", "张老师");
        theirs.put("user_head", "");
        theirs.put("content", "自我介绍很完整");
        theirs.put("pid", "0");
        theirs.put("pnickname", "");
        theirs.put("record_id", "1");
        String theirId = server().db.insert("daka_comments", theirs).getString("id");
        logIn(STUDENT);
        OerationDetailActivity task = open(OerationDetailActivity.class, "task_id", "502");
        RecyclerView mineList = task.findViewById(R.id.oeration_details_my_recy);
        idleUntil(() -> count(mineList) == 1);
        tap(row(mineList, 0).findViewById(R.id.oeration_item_rela));
        OerationCommentActivity review = next(task, OerationCommentActivity.class);
        ListView comments = review.findViewById(R.id.answer_comment_listview);
        idleUntil(() -> count(comments) == 1);

        // a reply to the teacher, then a comment of the student's own on the record
        clickRow(review, comments, 0);
        type(review, R.id.answer_comment_content, "谢谢老师");
        click(review, R.id.answer_comment_send);
        idleUntil(() -> count(comments) == 2);
        // The second send follows the reply without a row tap, so it must go out as a top-level
        // comment with pid "0" rather than stay a reply to the teacher.
        type(review, R.id.answer_comment_content, "我再补充一点");
        click(review, R.id.answer_comment_send);
        idleUntil(() -> rows("daka_comments", "record_id", "1").size() == 3);
        List<JSONObject> saved = rows("daka_comments", "record_id", "1");
        // Comments are read by position: the teacher's comment, then the reply (its pid is the
        // teacher's id), then the student's own comment.
        assertEquals(theirId, saved.get(1).getString("pid"));
        assertEquals("0", saved.get(2).getString("pid"));
    }
    @Test
    public void aLikedRecordUnlikedAndLikedAgainShowsItsCount() {
        // The record starts at one like, the student's own, so the first tap unlikes it and the
        // second likes it again; the label must end at 1, not 0 or 2.
        server().db.one("daka_records", "id", "1").put("praise_count", "1");
        praise(STUDENT, "1");
        logIn(STUDENT);
        OerationDetailActivity task = open(OerationDetailActivity.class, "task_id", "502");
        RecyclerView everyone = task.findViewById(R.id.oeration_detail__recycler);
        idleUntil(() -> count(everyone) == 1);
        tap(row(everyone, 0).findViewById(R.id.oeration_item_like));
        idleUntil(() -> rows("daka_praises", "record_id", "1").isEmpty());
        // settle() lets the like view bind again after the server change, before the next tap.
        settle();
        tap(row(everyone, 0).findViewById(R.id.oeration_item_like));
        idleUntil(() -> rows("daka_praises", "record_id", "1").size() == 1);
        settle();
        assertEquals("1", text(row(everyone, 0), R.id.oeration_item_like));
    }

    @Test
    public void aLikedRecordStaysLikedWhenTheListLoadsMore() {
        logIn(TEACHER);
        OerationDetailActivity task = open(OerationDetailActivity.class, "task_id", "502");
        RecyclerView everyone = task.findViewById(R.id.oeration_detail__recycler);
        idleUntil(() -> count(everyone) == 1);
        tap(row(everyone, 0).findViewById(R.id.oeration_item_like));
        idleUntil(() -> rows("daka_praises", "record_id", "1").size() == 1);
        settle();
        // the rows are bound again as the next (empty) page arrives
        ((SmartRefreshLayout) task.findViewById(R.id.oeration_detail_refresh)).autoLoadmore();
        settle();
        // Both the count of 1 and the checked state must survive the rows being bound again.
        assertEquals("1", text(row(everyone, 0), R.id.oeration_item_like));
        assertTrue(((android.widget.CheckBox) row(everyone, 0).findViewById(R.id.oeration_item_like)).isChecked());
    }

    @Test
    public void anUnlikeOnOneOfMyRecordsThenALikeOnAnotherShowsItsCount() {
        // A second record of the student is cloned from record 1 with its id dropped so that
        // insert assigns one; the test expects it in row 0 of the student's list.
        JSONObject second = (JSONObject) server().db.one("daka_records", "id", "1").clone();
        second.remove("id");
        second.put("content", "第二次自我介绍");
        second.put("update_time", "2024-06-02 21:00:00");
        second.put("praise_count", "2");
        String secondId = server().db.insert("daka_records", second).getString("id");
        server().db.one("daka_records", "id", "1").put("praise_count", "2");
        // Record 1 is liked by the student and the teacher (count 2), and the second record by the
        // teacher and user 3 (count 2). So the student has liked only record 1.
        praise(STUDENT, "1");
        praise(TEACHER, "1");
        praise(TEACHER, secondId);
        praise("3", secondId);
        logIn(STUDENT);
        OerationDetailActivity task = open(OerationDetailActivity.class, "task_id", "502");
        RecyclerView mineList = task.findViewById(R.id.oeration_details_my_recy);
        idleUntil(() -> count(mineList) == 2);
        // Row 1 is record 1: the tap removes the student's like and leaves the teacher's.
        tap(row(mineList, 1).findViewById(R.id.oeration_item_like));
        idleUntil(() -> rows("daka_praises", "record_id", "1").size() == 1);
        settle();
        // Row 0 is the second record: liking it adds a third like, and its label must show 3 (2 +
        // 1), not a count carried over from the unlike.
        tap(row(mineList, 0).findViewById(R.id.oeration_item_like));
        idleUntil(() -> rows("daka_praises", "record_id", secondId).size() == 3);
        settle();
        assertEquals("3", text(row(mineList, 0), R.id.oeration_item_like));
    }

    /**
     * Adds one like row for the user on the record without changing the record's praise_count,
     * which the tests set themselves.
     */
    private static void praise(String user, String record) {
        JSONObject praise = new JSONObject(true);
        praise.put("user_id", user);
        praise.put("record_id", record);
        server().db.insert("daka_praises", praise);
    }
}

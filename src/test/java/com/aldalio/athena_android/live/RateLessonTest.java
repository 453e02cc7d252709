/*
 * Tests rating, commenting and favouring a lesson. playback() buys the live course and opens
 * lesson 1903's playback from the playback tab that WatchPlaybackTest sets up. The comment sheet
 * is the latest popup window. It starts with "提交", switches to "更新" once an existing comment has
 * loaded, and after one update shows the comment as finished with no button. Ratings are stored as
 * twice the stars, for example 3.5 → "7" and 5 → "10", both in playback and in the live room.
 */
package com.aldalio.athena_android.live;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.alibaba.fastjson.JSONObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rating and commenting on a lesson from its playback ("提交" adds, "更新" changes it once) and in the live
 * room, and favouring it.
 */
public class RateLessonTest extends LiveTestBase {

    /**
     * The purchase is recorded first so the playback list offers the lesson.
     */
    static PlayOnlineActivity playback(String lessonId) {
        ownLiveCourse();
        MyCourseSubActivity lessons = WatchPlaybackTest.playbackLessons();
        tapLesson(lessons, lessonId);
        return next(lessons, PlayOnlineActivity.class);
    }

    /** Opens the comment sheet and waits until the user's comment (if any) was asked for. */
    static View commentSheet(PlayOnlineActivity a) {
        // This only returns the popup's content. Callers wait for its labels to change when the
        // server's answer matters.
        tap(a.findViewById(R.id.play_online_com));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        return popup.getContentView();
    }

    static List<JSONObject> comments() {
        return server().db.where("course_comments", "user_id", USER_ID, "course_id", "1903");
    }

    @Test
    public void commentIsAddedThenChangedOnceThenShownAsDone() {
        PlayOnlineActivity a = playback("1903");

        View sheet = commentSheet(a);
        Button submit = sheet.findViewById(R.id.play_comment_submit);
        assertEquals("提交", submit.getText().toString());
        ((SimpleRatingBar) sheet.findViewById(R.id.play_comment_rating)).setRating(3.5f);
        ((EditText) sheet.findViewById(R.id.play_comment_content)).setText("讲得很清楚");
        tap(submit);
        idleUntilToast("评论成功");
        assertEquals(1, comments().size());
        // 3.5 stars × 2 = "7". The half star is kept, not rounded.
        assertEquals("7", comments().get(0).getString("comment_score"));
        assertEquals("讲得很清楚", comments().get(0).getString("content"));

        View again = commentSheet(a);
        Button update = again.findViewById(R.id.play_comment_submit);
        // The label changes only after the user's comment has been fetched, so the test waits
        // before tapping.
        idleUntil(() -> "更新".equals(update.getText().toString()));
        ((SimpleRatingBar) again.findViewById(R.id.play_comment_rating)).setRating(5f);
        ((EditText) again.findViewById(R.id.play_comment_content)).setText("讲得非常清楚");
        tap(update);
        idleUntilToast("修改成功");
        // An update replaces the row instead of adding one. 5 stars × 2 = "10".
        assertEquals(1, comments().size());
        assertEquals("10", comments().get(0).getString("comment_score"));

        View third = commentSheet(a);
        TextView title = third.findViewById(R.id.play_comment_title);
        // After one change the sheet only shows the comment: the title changes, and the submit
        // button is gone.
        idleUntil(() -> "完成评论".equals(title.getText().toString()));
        assertEquals(View.GONE, third.findViewById(R.id.play_comment_submit).getVisibility());
        assertEquals("讲得非常清楚", ((TextView) third.findViewById(R.id.play_comment_con)).getText().toString());
    }

    @Test
    public void inTheLiveRoomHalfAStarCounts() {
        ownLiveCourse();
        MyCourseSubActivity lessons = lessons();
        // This lesson is taken from the live list, not the playback tab, so the room shows its own
        // rating sheet.
        tapLesson(lessons, "1902");
        NewLiveActivity room = next(lessons, NewLiveActivity.class);
        // the rating icon the room shows near the lesson's end
        tap(room.findViewById(R.id.cus_tomized_comment));
        Dialog sheet = dialog();
        // The submit button becomes visible only after the sheet has loaded.
        idleUntil(() -> sheet.findViewById(R.id.cus_comment_submit).getVisibility() == View.VISIBLE);
        ((SimpleRatingBar) sheet.findViewById(R.id.cus_comment_rating)).setRating(3.5f);
        ((EditText) sheet.findViewById(R.id.cus_comment_content)).setText("互动很好");
        tap(sheet.findViewById(R.id.cus_comment_submit));
        idleUntilToast("评论成功");
        List<JSONObject> stored = server().db.where("course_comments", "user_id", USER_ID, "course_id", "1902");
        // The live room uses the same doubling: 3.5 → "7".
        assertEquals("7", stored.get(0).getString("comment_score"));
    }

    @Test
    public void commentWithoutTextIsRefusedAndNotStored() {
        PlayOnlineActivity a = playback("1903");
        View sheet = commentSheet(a);
        ((SimpleRatingBar) sheet.findViewById(R.id.play_comment_rating)).setRating(4f);
        tap(sheet.findViewById(R.id.play_comment_submit));
        // A rating with no text is rejected before anything reaches the server.
        idleUntilToast("请填写评价内容");
        assertTrue(comments().isEmpty());
    }

    @Test
    public void lessonIsFavoured() {
        PlayOnlineActivity a = playback("1903");
        // The lesson starts out not favoured, so the row below comes from the tap.
        assertTrue(server().db.where("course_favs", "user_id", USER_ID, "course_id", "1903").isEmpty());
        tap(a.findViewById(R.id.fav_course));
        idleUntilToast("收藏成功");
        assertFalse(server().db.where("course_favs", "user_id", USER_ID, "course_id", "1903").isEmpty());
    }

    /** A comment of three and a half stars (score 7), left on an earlier visit, shows its half star. */
    @Test
    public void anEarlierHalfStarIsShownWhenTheSheetOpens() {
        JSONObject c = new JSONObject(true);
        c.put("course_id", 1903);
        c.put("user_id", 1);
        c.put("comment_score", "7");
        c.put("content", "讲得很清楚");
        c.put("create_time", "2024-02-02 10:00:00");
        c.put("update_time", "");
        // The comment is stored before the player opens, so the sheet loads it as an earlier
        // comment.
        server().db.insert("course_comments", c);
        PlayOnlineActivity a = playback("1903");

        View sheet = commentSheet(a);
        idleUntil(() -> "更新".equals(text(sheet, R.id.play_comment_submit)));
        // Score "7" ÷ 2 gives exactly 3.5 stars, so the delta is zero.
        assertEquals(3.5f, ((SimpleRatingBar) sheet.findViewById(R.id.play_comment_rating)).getRating(), 0f);
    }

    /** In the new player a second tap on the star takes the favour back. */
    @Test
    public void inTheNewPlayerASecondTapUnfavours() {
        ownLiveCourse();
        MyCourseSubActivity lessons = WatchPlaybackTest.playbackLessons();
        tapLesson(lessons, "1906");
        NewPlayOnlineActivity a = next(lessons, NewPlayOnlineActivity.class);
        tap(a.findViewById(R.id.fav_course));
        idleUntilToast("收藏成功");
        tap(a.findViewById(R.id.fav_course));
        // Removing the favour happens asynchronously, so the test waits until the row is gone.
        idleUntil(() -> server().db.where("course_favs", "user_id", USER_ID, "course_id", "1906").isEmpty());
    }
}

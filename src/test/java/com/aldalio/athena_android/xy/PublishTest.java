/*
 * Drives the post editor AskQuestionDetatil, whose integer post_type extra selects what is
 * written, and checks the rows it leaves in xy_posts, xy_drafts and xy_notices. Publishing is the
 * ask_position button, and success shows as the editor finishing while a refusal leaves it open.
 * Screens started for a result, like the tag picker, are opened from the captured intent, and
 * their result is handed back by hand. The newest helper picks a user's latest post of a type by
 * the highest numeric id.
 */
package com.aldalio.athena_android.xy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athmodules.xy.activity.AskQuestionDetatil;
import com.aldalio.athena_android.athmodules.xy.activity.CollegeTagManagerActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.DraftActivity;
import com.aldalio.athena_android.athmodules.xy.activity.HomeWorkTopActivity;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a topic, assign and hand in homework, answer a question; an empty post is refused; drafts. */
public class PublishTest extends XyTestBase {

    @Test
    public void aTopicWithATagIsPublishedAndAnEmptyOneRefused() {
        logIn(STUDENT);
        // post_type is passed as an int, unlike the string zone id; type 1 is stored as post type
        // "1".
        AskQuestionDetatil editor = open(AskQuestionDetatil.class, "zone_id", "1", "post_type", 1);
        tap(editor.findViewById(R.id.ask_position));
        // An empty body is refused with a toast, and the editor stays open.
        idleUntilToast("内容不能为空");
        assertFalse(editor.isFinishing());

        // a tag from the college's tags
        tap(editor.findViewById(R.id.conversation));
        // The tag picker is started for a result, so its intent is captured and
        // CollegeTagManagerActivity is opened with it.
        Intent pick = nextIntent(editor);
        CollegeTagManagerActivity tags = open(CollegeTagManagerActivity.class, pick);
        SwipeRecyclerView list = tags.findViewById(R.id.tag_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        tap(row(tags, list, 1).findViewById(R.id.tag_tv));
        // The picker's result is handed to the editor by hand, which puts the tag into the body as
        // a hashtag followed by a space.
        shadowOf(editor).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        EditText text = editor.findViewById(R.id.punch_content);
        assertEquals("#打卡 ", text.getText().toString());
        // the tag alone is refused, and its chip then shown goes when tapped
        tap(editor.findViewById(R.id.ask_position));
        // Only settling is needed here, because a refusal leaves the editor open and there is no
        // state to wait for.
        settle();
        assertFalse(editor.isFinishing());
        RecyclerView chips = editor.findViewById(R.id.tag_rv);
        // The chip list is laid out again so that its row exists as a child view before the tap.
        layOutAfresh(chips);
        tap(row(editor, chips, 0).findViewById(R.id.tag));
        // An always-true condition just runs the pending work once before the child count is
        // checked.
        idleUntil(() -> true);
        assertEquals(0, chips.getChildCount());

        // The text is appended after whatever the chip removal left in the body.
        text.append("今天背了五十个成语");
        tap(editor.findViewById(R.id.ask_position));
        idleUntil(editor::isFinishing);
        JSONObject p = newest(STUDENT, "1");
        assertEquals("今天背了五十个成语", p.getString("post_content"));
        // The stored content holds only the typed words, and tag_ids still lists tag "2".
        assertEquals("[\"2\"]", p.getJSONArray("tag_ids").toJSONString());
    }

    @Test
    public void homeworkIsAssignedHandedInAndRanked() {
        logIn(MANAGER);
        AskQuestionDetatil assign = open(AskQuestionDetatil.class, "zone_id", "1", "post_type", 4);
        // post_type 4 gives the editor the homework-assignment title.
        assertEquals("布置作业", ((TextView) assign.findViewById(R.id.title_bar_name)).getText().toString());
        ((EditText) assign.findViewById(R.id.punch_content)).setText("周末作业：整理十组易混成语");
        tap(assign.findViewById(R.id.ask_position));
        idleUntil(assign::isFinishing);
        // The new assignment's id is kept, so the hand-in can be matched to it.
        String work = newest(MANAGER, "4").getString("id");

        logIn(STUDENT);
        CommentInfoActivity page = open(CommentInfoActivity.class, "post_id", work, "zone_id", "1");
        // The student's hand-in button appears only after the page loads the assignment.
        idleUntil(() -> page.findViewById(R.id.comment_info_write_operation).isShown());
        assertShows(page.findViewById(R.id.homework));
        tap(page.findViewById(R.id.comment_info_write_operation));
        AskQuestionDetatil hand = next(page, AskQuestionDetatil.class);
        ((EditText) hand.findViewById(R.id.punch_content)).setText("已整理：不忍卒读、不刊之论……");
        tap(hand.findViewById(R.id.ask_position));
        idleUntil(hand::isFinishing);
        // The hand-in is stored with type "5", and its quotes_post_id points back at the
        // assignment.
        assertEquals(work, newest(STUDENT, "5").getString("quotes_post_id"));

        tap(page.findViewById(R.id.comment_info_job_list));
        HomeWorkTopActivity ranking = next(page, HomeWorkTopActivity.class);
        RecyclerView ranks = ranking.findViewById(R.id.homework_rv);
        // The ranking lists the single hand-in, with the student's name on its row.
        idleUntil(() -> ranks.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(ranking, ranks, 0)).contains("林同学"));
    }

    @Test
    public void theAskedTeacherAnswersAQuestion() {
        logIn(TEACHER);
        CommentInfoActivity question = open(CommentInfoActivity.class, "post_id", "5", "zone_id", "1");
        TextView answer = question.findViewById(R.id.comment_pop);
        // The answer label appears on the comment button for the teacher the question was asked
        // of, once the page has loaded.
        idleUntil(() -> "回答TA".contentEquals(answer.getText()));
        tap(answer);
        AskQuestionDetatil editor = next(question, AskQuestionDetatil.class);
        ((EditText) editor.findViewById(R.id.punch_content)).setText("设总工作量为时间的最小公倍数即可。");
        tap(editor.findViewById(R.id.ask_position));
        idleUntil(editor::isFinishing);
        // The answer is stored with type "3", quoting question 5.
        assertEquals("5", newest(TEACHER, "3").getString("quotes_post_id"));
        // Answering also moves the question's status to "2".
        assertEquals("2", post("5").getString("status"));
        // Exactly one notice of module type updateingAboutMe is stored for user 904.
        assertEquals(1, rows("xy_notices", "user_id", "904", "module_type", "updateingAboutMe").size());
    }

    @Test
    public void anUnsentPostIsKeptAsADraftAndOpenedAgain() {
        logIn(STUDENT);
        AskQuestionDetatil editor = open(AskQuestionDetatil.class, "zone_id", "1", "post_type", 1);
        ((EditText) editor.findViewById(R.id.punch_content)).setText("模考总结写了一半");
        // The back key goes straight to onKeyDown, which asks whether to keep the unsent text.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the dialog saves the draft and closes the editor.
        tap(ask.findViewById(R.id.tui_confirm));
        idleUntil(editor::isFinishing);
        // After the save the store holds two drafts for the student.
        assertEquals(2, rows("xy_drafts", "user_id", STUDENT).size());

        // the drafts, from the college's "mine" tab
        CollegeActivity college = open(CollegeActivity.class);
        tap(college.findViewById(R.id.radio_mine));
        // The drafts screen opens from college_set on the mine tab.
        tap(college.findViewById(R.id.college_set));
        DraftActivity drafts = next(college, DraftActivity.class);
        RecyclerView list = drafts.findViewById(R.id.tag_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 reopens in the editor with the saved body.
        tap(row(drafts, list, 0));
        AskQuestionDetatil again = next(drafts, AskQuestionDetatil.class);
        assertEquals("模考总结写了一半", ((EditText) again.findViewById(R.id.punch_content)).getText().toString());
    }

    @Test
    public void aDraftWithAFileIsPublishedWithTheFileOnce() {
        logIn(STUDENT);
        CollegeActivity college = open(CollegeActivity.class);
        tap(college.findViewById(R.id.radio_mine));
        tap(college.findViewById(R.id.college_set));
        DraftActivity drafts = next(college, DraftActivity.class);
        RecyclerView list = drafts.findViewById(R.id.tag_rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(row(drafts, list, 0));
        AskQuestionDetatil editor = next(drafts, AskQuestionDetatil.class);
        // The draft is published without any edit, so the file it carries comes from the draft
        // alone.
        tap(editor.findViewById(R.id.ask_position));
        idleUntil(editor::isFinishing);
        JSONObject files = JSONObject.parseObject(newest(STUDENT, "1").getString("post_file_json"));
        // file_list holds exactly one entry, so the draft's file is not attached twice.
        assertEquals("[{\"file_url\":\"https://static.example/xy/plan.pdf\"}]", files.getJSONArray("file_list").toJSONString());
    }

    /** The newest post of a user of a type. */
    private static JSONObject newest(String user, String type) {
        // rows returns a list that is sorted in place here; get(0) throws if the user has no post
        // of that type.
        List<JSONObject> posts = rows("xy_posts", "user_id", user, "type", type);
        // The sort is by descending integer id, so the highest id, the most recently created post,
        // comes first.
        posts.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return posts.get(0);
    }
}

/*
 * Robolectric tests of course reviews, lesson comments, teacher replies and a teacher's lesson
 * list. Each test seeds or changes rows in `server().db` where needed, logs in, opens a screen
 * with intent extras, and drives it through taps, typing and the refresh layout's load-more and
 * refresh calls. The results are checked on screen and in the rows the fake server stored. `rowOf`
 * locates rows in list-like views. The two comment helpers build on each other: the second-page
 * helper first calls the eleven-comments helper and then loads one more page.
 */
package com.aldalio.athena_android.course;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CommentActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseCommentActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseCommentListActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.TeaEvaluationActivity;
import com.aldalio.athena_android.athmodules.courselive.view.flowlayout.TagFlowLayout;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Course reviews by tag; commenting on a lesson (refused before it starts or without text); a teacher's reply;
 * a teacher's lessons with their scores.
 */
public class ReviewsAndCommentsTest extends CourseTestBase {

    /** The row of a list-like view group showing the text (a list is scrolled through to find it). */
    static View rowOf(Activity a, ViewGroup list, String text) {
        // An AbsListView only has children for the rows on screen, so each adapter position is
        // selected in turn to scroll it into view. Any other view group, such as the tag layout,
        // keeps all its children and is searched in one pass. For example, with 12 rows and 8
        // visible, selecting position 9 brings rows from 9 onward on screen. If no position
        // matches, the method throws AssertionError.
        int positions = list instanceof AbsListView ? ((AbsListView) list).getCount() : 1;
        for (int p = 0; p < positions; p++) {
            if (list instanceof AbsListView) ((AbsListView) list).setSelection(p);
            layOutScreen(a);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void reviewsAreReadByTag() {
        logIn(STUDENT_LI);
        // The comment-tag preference is set before the details screen opens, because the screen
        // reads it then.
        sp().setComment_tag("1");
        CourseDetalisActivity a = open(CourseDetalisActivity.class,
                "id", "101", "type", "2", "group", "0", "try_study", "1");
        idleUntil(() -> texts(a).contains("课程介绍"));
        ((ViewPager) a.findViewById(R.id.course_details_viewpager)).setCurrentItem(4);
        idleUntil(() -> texts(a).contains("讲解清晰(1)"));
        TagFlowLayout tags = a.findViewById(R.id.hot_items);
        tap(rowOf(a, tags, "讲解清晰(1)"));
        CourseCommentListActivity byTag = next(a, CourseCommentListActivity.class);
        idleUntil(() -> texts(byTag).contains("讲得很清楚，例题典型。"));
        // The list opened from the tag holds only the reviews carrying that tag.
        assertFalse(texts(byTag).contains("节奏稍快，整体不错。"));
    }

    @Test
    public void aLessonIsCommentedWithStarsAndText() {
        logIn(TEACHER_ZHANG);
        MyCourseSubActivity course = myCourse101("0");
        ViewGroup lessons = course.findViewById(R.id.mycourse_sub_listview);
        // Lesson 3 has not started yet, so its comment button only shows a toast and opens
        // nothing.
        tap(rowOf(course, lessons, "第3讲 文化素养").findViewById(R.id.course_item_comment));
        assertEquals("该课程尚未开播，无法评论!", toast());

        // the playback lessons
        tap(course.findViewById(R.id.play_back_head_ll));
        idleUntil(() -> texts(course).contains("第2讲 教师观与职业道德"));
        tap(rowOf(course, lessons, "第2讲 教师观与职业道德").findViewById(R.id.course_item_comment));
        CommentActivity comments = next(course, CommentActivity.class);
        idleUntil(() -> texts(comments).contains("节奏稍快，整体不错。"));
        // the header: the lesson's stored reviews (李同学's 8 of 10)
        assertEquals("8.0分", text(comments, R.id.comment_score));
        assertEquals("1个评分", text(comments, R.id.comment_count));
        tap(comments.findViewById(R.id.comment_comment));
        CourseCommentActivity write = next(comments, CourseCommentActivity.class);
        // Sending with no text is refused with a toast, and the screen stays open.
        tap(write.findViewById(R.id.course_comment_carrout));
        assertEquals("评论内容不能为空", toast());
        ((RatingBar) write.findViewById(R.id.course_comment_rating)).setRating(4);
        ((EditText) write.findViewById(R.id.course_comment_content)).setText("条理清楚，收获很大");
        tap(write.findViewById(R.id.course_comment_carrout));
        // The screen finishing marks a successful send. The stored row has a comment_score of "8"
        // for the rating of 4 set above.
        idleUntil(write::isFinishing);
        List<JSONObject> mine = rows("course_comments", "course_id", "1002", "user_id", TEACHER_ZHANG);
        assertEquals(1, mine.size());
        assertEquals("8", mine.get(0).getString("comment_score"));
        assertEquals("条理清楚，收获很大", mine.get(0).getString("content"));

        // opened again, the lesson counts the new review
        MyCourseSubActivity again = myCourse101("0");
        tap(again.findViewById(R.id.play_back_head_ll));
        idleUntil(() -> texts(again).contains("第2讲 教师观与职业道德"));
        tap(rowOf(again, again.findViewById(R.id.mycourse_sub_listview), "第2讲 教师观与职业道德").findViewById(R.id.course_item_comment));
        assertEquals("2个评分", text(next(again, CommentActivity.class), R.id.comment_count));
    }

    @Test
    public void aTeacherRepliesToAStudentsComment() {
        logIn(TEACHER_ZHANG);
        // as a lesson of my course opens it (type "2"): only there does a tapped comment open the reply bar
        CommentActivity a = open(CommentActivity.class,
                "name", "第1讲 教育观与学生观", "course_id", "1001", "begin_time", "2024-03-01 19:00:00", "end_time", "2024-03-01 21:00:00",
                "score", "10", "count", "1", "type", "2", "id", "1", "headimg", "");
        RecyclerView list = a.findViewById(R.id.comment_recycler);
        // The reply bar is used only after the single stored comment has arrived.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(row(a, list, 0));
        ((EditText) a.findViewById(R.id.answer_comment_content)).setText("谢谢支持，继续加油");
        tap(a.findViewById(R.id.answer_comment_send));
        idleUntil(() -> !rows("course_comment_replies", "teacher_comment_id", "1").isEmpty());
        JSONObject reply = rows("course_comment_replies", "teacher_comment_id", "1").get(0);
        assertEquals("谢谢支持，继续加油", reply.getString("content"));
        // The reply stores the commented student's nickname as pnick_name and the replying teacher
        // as user_id.
        assertEquals("李同学", reply.getString("pnick_name"));
        assertTrue(reply.getString("user_id").equals(TEACHER_ZHANG));
    }

    /** Lesson 1001's comments as a lesson of my course opens them, its first page of ten and the next page loaded. */
    private static CommentActivity lessonCommentsWithTheSecondPageLoaded() {
        CommentActivity a = lessonCommentsOfElevenOpened();
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout_story)).autoLoadmore();
        idleUntil(() -> count((RecyclerView) a.findViewById(R.id.comment_recycler)) == 11);
        return a;
    }

    /** Lesson 1001's eleven comments as a lesson of my course opens them, its first page of ten shown. */
    private static CommentActivity lessonCommentsOfElevenOpened() {
        // Ten comments numbered 10 to 19 join the lesson's one stored comment, making eleven.
        // Two-digit i keeps each date valid, for example 2024-03-10.
        for (int i = 10; i <= 19; i++) {
            JSONObject c = new JSONObject(true);
            c.put("course_id", 1001);
            c.put("teacher_id", 1);
            c.put("user_id", 2);
            c.put("user_nickname", "李同学");
            c.put("headimgurl", "");
            c.put("comment_score", "8");
            c.put("content", "第" + i + "条评论");
            c.put("tag_ids", new JSONArray());
            c.put("create_time", "2024-03-" + i + " 10:00:00");
            c.put("update_time", "2024-03-" + i + " 10:00:00");
            server().db.insert("course_comments", c);
        }
        CommentActivity a = open(CommentActivity.class,
                "name", "第1讲 教育观与学生观", "course_id", "1001", "begin_time", "2024-03-01 19:00:00", "end_time", "2024-03-01 21:00:00",
                "score", "8.0", "count", "11", "type", "2", "id", "1", "headimg", "");
        RecyclerView list = a.findViewById(R.id.comment_recycler);
        idleUntil(() -> count(list) == 10);
        return a;
    }

    @Test
    public void moreCommentsThatFailedToLoadComeWithTheNextPullUp() {
        logIn(TEACHER_ZHANG);
        CommentActivity a = lessonCommentsOfElevenOpened();
        SmartRefreshLayout more = a.findViewById(R.id.refreshLayout_story);
        // While the comments endpoint fails, the first load-more brings nothing. The second, after
        // the failure is cleared, must still fetch page two, giving exactly 11 rows with nothing
        // skipped or doubled.
        server().failing.add("/api/course/getTeacherCourseComments");
        more.autoLoadmore();
        settle();
        server().failing.remove("/api/course/getTeacherCourseComments");
        more.autoLoadmore();
        settle();
        assertEquals(11, count((RecyclerView) a.findViewById(R.id.comment_recycler)));
    }

    @Test
    public void aReplySentAfterMoreCommentsWereLoadedShowsTheFirstPageWithTheReply() {
        logIn(TEACHER_ZHANG);
        CommentActivity a = lessonCommentsWithTheSecondPageLoaded();
        RecyclerView list = a.findViewById(R.id.comment_recycler);
        // The first row is the one showing 第19条评论, which is why the reply is looked for under that
        // comment.
        tap(row(a, list, 0));
        type(a, R.id.answer_comment_content, "谢谢支持，继续加油");
        tap(a.findViewById(R.id.answer_comment_send));
        idleUntilToast("评论成功");
        settle();
        // After the reply, the list goes back to the first page of ten rather than keeping the
        // eleven loaded.
        assertEquals(10, count(list));
        assertTrue(texts(rowWithText(a, list, "第19条评论")).contains("谢谢支持，继续加油"));
    }

    @Test
    public void aCommentWrittenAfterMoreCommentsWereLoadedShowsAtTheTopOfTheFirstPage() {
        logIn(TEACHER_ZHANG);
        CommentActivity a = lessonCommentsWithTheSecondPageLoaded();
        tap(a.findViewById(R.id.comment_comment));
        CourseCommentActivity write = next(a, CourseCommentActivity.class);
        ((RatingBar) write.findViewById(R.id.course_comment_rating)).setRating(5);
        type(write, R.id.course_comment_content, "条理清楚，收获很大");
        tap(write.findViewById(R.id.course_comment_carrout));
        idleUntil(write::isFinishing);
        settle();
        RecyclerView list = a.findViewById(R.id.comment_recycler);
        // After a new comment, the list also returns to its first page of ten, with the new
        // comment on top.
        assertEquals(10, count(list));
        assertTrue(texts(row(a, list, 0)).contains("条理清楚，收获很大"));
    }

    @Test
    public void aTeachersLessonsShowTheirScoresAndOpenTheirComments() {
        logIn(STUDENT_LI);
        TeaEvaluationActivity a = open(TeaEvaluationActivity.class,
                "id", "1", "name", "王老师", "url", "", "content", "十年教资笔试教学经验。", "intro", "教资笔试主讲");
        ListView list = a.findViewById(R.id.tea_evaluation_listview);
        idleUntil(() -> texts(a).contains("第1讲 教育观与学生观"));
        int p = listRowWithText(a, list, "第1讲 教育观与学生观");
        // `listRowWithText` returns an adapter position, while the ListView's children cover only
        // the visible rows. Subtracting the first visible position turns the position into a child
        // index.
        assertTrue(texts(list.getChildAt(p - list.getFirstVisiblePosition())).contains("10.0分|(1人)|2024-03-01|19:00-|21:00"));
        // Lesson 3 has no reviews, so it shows 无评分 instead of a score.
        assertTrue(texts(rowOf(a, list, "第3讲 文化素养")).contains("无评分"));
        clickRow(a, list, p);
        CommentActivity comments = next(a, CommentActivity.class);
        idleUntil(() -> texts(comments).contains("讲得很清楚，例题典型。"));
        assertFalse(texts(comments).contains("节奏稍快，整体不错。"));
    }

    @Test
    public void aTeachersLessonsLoadMoreAndARowOfTheFirstPageOpensItsOwnComments() {
        logIn(STUDENT_LI);
        // Four extra lessons for teacher 1 push the list past one page of ten, so load-more has
        // something to append. Single-digit i keeps dates such as 2025-01-01 valid.
        for (int i = 1; i <= 4; i++) {
            JSONObject l = new JSONObject(true);
            l.put("pid", "101");
            l.put("course_name", "加课" + i);
            l.put("begin_time", "2025-01-0" + i + " 19:00:00");
            l.put("end_time", "2025-01-0" + i + " 21:00:00");
            l.put("teacher_ids", new JSONArray(Arrays.asList(1)));
            server().db.insert("course_lessons", l);
        }
        TeaEvaluationActivity a = open(TeaEvaluationActivity.class,
                "id", "1", "name", "王老师", "url", "", "content", "十年教资笔试教学经验。", "intro", "教资笔试主讲");
        ListView list = a.findViewById(R.id.tea_evaluation_listview);
        idleUntil(() -> count(list) == 10);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout_story)).autoLoadmore();
        idleUntil(() -> count(list) > 10);
        // A row from the first page must still open its own lesson, 1003, after more rows have
        // been appended.
        clickRow(a, list, listRowWithText(a, list, "第3讲 文化素养"));
        assertEquals("1003", nextIntent(a, CommentActivity.class).getStringExtra("course_id"));
    }

    @Test
    public void aTeachersLessonsRefreshedAfterTheyWentToAnotherTeacherShowNone() {
        logIn(STUDENT_LI);
        TeaEvaluationActivity a = open(TeaEvaluationActivity.class,
                "id", "1", "name", "王老师", "url", "", "content", "十年教资笔试教学经验。", "intro", "教资笔试主讲");
        idleUntil(() -> texts(a).contains("第1讲 教育观与学生观"));
        for (Object o : server().db.table("course_lessons")) {
            JSONArray ids = ((JSONObject) o).getJSONArray("teacher_ids");
            // `Integer.valueOf(1)` makes `remove` drop the element equal to 1. Passing a plain int
            // would instead remove by index, and it would be removed by index 1. Lessons taught by
            // teacher 1 are moved to teacher 2.
            if (ids.remove(Integer.valueOf(1))) ids.add(2);
        }
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout_story)).autoRefresh();
        // A refresh must replace the rows, so teacher 1's former lessons disappear.
        settle();
        assertFalse(texts(a).contains("第1讲 教育观与学生观"));
    }
}

/*
 * Robolectric tests that drive a course outline the way a user does and then check what the app
 * opens, shows or stores. `outline` opens the outline screen for course 101 and waits until the
 * first chapter shows. `aModuleTappedBeforeTheSectionsModulesComeOpensNothing` reaches the same
 * outline through the third page of the course details screen instead. `openQualityEducationItem`
 * and `openLawSection` then expand the nested lists and tap a row, so they must run only after
 * that wait. Each test ends by checking a dialog's texts, the next activity or its intent extras,
 * or the rows the fake server recorded.
 */
package com.aldalio.athena_android.course;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CompleteActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.view.CustExpListview;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outline of a course, its knowledge points memorized one by one up to the finish screen; an expired VIP course shows the VIP dialog. */
public class OutlineTest extends CourseTestBase {

    private static CourseOutlineActivity outline(String... expired) {
        // With no argument only courseId is passed. With one, its value becomes is_expired, and
        // the course id and title for the VIP dialog are added too. Any further arguments are
        // ignored.
        CourseOutlineActivity a = open(CourseOutlineActivity.class, expired.length == 0
                ? intent(CourseOutlineActivity.class, "courseId", "101")
                : intent(CourseOutlineActivity.class, "courseId", "101", "is_expired", expired[0], "course_id", "130", "course_title", "教资会员精品课"));
        // The chapter rows must exist before callers expand groups and index children, so this
        // waits for the first chapter's title.
        idleUntil(() -> texts(a).contains("第一章 职业理念"));
        return a;
    }

    /** Taps the item 一、素质教育观 of the first chapter's first section (one with parts), as the user does. */
    private static void openQualityEducationItem(CourseOutlineActivity a) {
        ExpandableListView chapters = a.findViewById(R.id.course_outline_exlist);
        chapters.expandGroup(0);
        layOutScreen(a);
        // After group 0 is expanded, row 0 is the chapter header and row 1 is its child view,
        // which holds the nested section list. That is why the screen is laid out first: without
        // layout the children do not exist yet.
        CustExpListview sections = chapters.getChildAt(1).findViewById(R.id.course_out_item_custom);
        sections.expandGroup(0);
        layOutScreen(a);
        // Same layout as above: row 0 is the section header and row 1 is its first item. The
        // assertion below reports the row's texts if the wrong row was picked.
        View item = sections.getChildAt(1);
        assertTrue(texts(item), texts(item).contains("一、素质教育观"));
        tap(item.findViewById(R.id.three_item_title));
    }

    /** Taps the section of the second chapter (one without parts) in the outline list chaptersId, as the user does. */
    private static void openLawSection(Activity a, int chaptersId) {
        ExpandableListView chapters = a.findViewById(chaptersId);
        chapters.expandGroup(1);
        layOutScreen(a);
        // Only chapter 1 is expanded, so row 0 is chapter 0's header, row 1 is chapter 1's header
        // and row 2 is chapter 1's child holding the sections.
        CustExpListview sections = chapters.getChildAt(2).findViewById(R.id.course_out_item_custom);
        layOutScreen(a);
        View section = sections.getChildAt(0);
        assertTrue(texts(section), texts(section).contains("第一节 教育法"));
        // This section has no parts, so its group row is clicked through the list's own item-click
        // path rather than expanded.
        sections.performItemClick(section, 0, 0);
    }

    @Test
    public void aSectionsKnowledgePointsAreMemorizedThenTheFinishScreenShows() {
        logIn(TEACHER_ZHANG);
        CourseOutlineActivity a = outline();
        openQualityEducationItem(a);
        Dialog modules = dialogWith(R.id.group_point_rela);
        idleUntil(() -> texts(modules.getWindow().getDecorView()).contains("教育观知识点")); // the section's modules have come
        tap(modules.findViewById(R.id.group_point_rela));
        PointActivity points = next(a, PointActivity.class);
        idleUntil(() -> texts(points).contains("素质教育以全面发展为核心。"));
        tap(points.findViewById(R.id.notback_remember));
        idleUntil(() -> !rows("course_kpoint_did", "user_id", TEACHER_ZHANG, "list_id", "2").isEmpty());
        assertEquals("1", rows("course_kpoint_did", "user_id", TEACHER_ZHANG, "list_id", "2").get(0).getString("kpoint_id"));

        // the other two points remembered, the section's points are done: the finish screen offers what comes next
        ViewPager cards = points.findViewById(R.id.notback_viewpager);
        // `left` counts the cards still shown, which are 2 and then 1. Each pass waits for the
        // pager to drop to that count before the next tap, so no tap lands on a card that is
        // leaving. `n` is copied because the lambda needs an effectively final value.
        for (int left = 2; left > 0; left--) {
            int n = left;
            idleUntil(() -> count(cards) == n);
            tap(points.findViewById(R.id.notback_remember));
        }
        // The confirm dialog has to be accepted before the finish screen starts.
        tap(dialogWith(R.id.tui_confirm).findViewById(R.id.tui_confirm));
        CompleteActivity finish = next(points, CompleteActivity.class);
        idleUntil(() -> "知识点已完成".equals(text(finish, R.id.complete_title)));
        assertEquals("知识点1个", text(finish, R.id.complete_point_title));
        assertEquals("返回大纲", text(finish, R.id.complete_next));
    }

    @Test
    public void aPointWithTwoOptionsShows() {
        // `JSONObject(true)` keeps keys in insertion order. Title, options and analysis are each a
        // JSON string of text blocks, and `content` is then nested as a string inside the point.
        JSONObject option = new JSONObject(true);
        option.put("a", "[{\"type\": \"text\", \"content\": \"正确\"}]");
        option.put("b", "[{\"type\": \"text\", \"content\": \"错误\"}]");
        JSONObject content = new JSONObject(true);
        content.put("title", "[{\"type\": \"text\", \"content\": \"教师是学生学习的促进者。\"}]");
        content.put("option", option);
        content.put("answer", "A");
        content.put("analysis", "[{\"type\": \"text\", \"content\": \"新课改倡导的教师角色。\"}]");
        JSONObject point = new JSONObject(true);
        point.put("id", "1");
        point.put("list_id", "0");
        point.put("the_order", "1");
        point.put("type", "1");
        point.put("type_string", "判断题");
        point.put("show_status", "1");
        point.put("content", content.toJSONString());
        // The point, wrapped in a one-element array, replaces the served points file for module 2,
        // the module that the quality-education item opens.
        server().db.putFile("/files/points/kpoint-2.json", ("[" + point.toJSONString() + "]").getBytes(StandardCharsets.UTF_8));

        logIn(TEACHER_ZHANG);
        CourseOutlineActivity a = outline();
        openQualityEducationItem(a);
        Dialog modules = dialogWith(R.id.group_point_rela);
        idleUntil(() -> texts(modules.getWindow().getDecorView()).contains("教育观知识点"));
        tap(modules.findViewById(R.id.group_point_rela));
        PointActivity points = next(a, PointActivity.class);
        idleUntil(() -> texts(points).contains("教师是学生学习的促进者。"));
        assertTrue(texts(points).contains("错误"));
    }

    @Test
    public void aModuleTappedBeforeTheSectionsModulesComeOpensNothing() {
        logIn(TEACHER_ZHANG);
        CourseDetalisActivity a = courseDetails("101", "0");
        ((ViewPager) a.findViewById(R.id.course_details_viewpager)).setCurrentItem(2, false);
        idleUntil(() -> texts(a).contains("第二章 教育法律法规"));
        openLawSection(a, R.id.course_out_exlist);
        // All three module rows are tapped before the modules have loaded. No activity may start
        // from them, yet the point row must still work once the modules arrive.
        Dialog modules = dialog();
        tap(modules.findViewById(R.id.group_point_rela));
        tap(modules.findViewById(R.id.group_video_rela));
        tap(modules.findViewById(R.id.group_practice_rela));
        assertNull(shadowOf(app()).getNextStartedActivity());
        idleUntil(() -> texts(modules.getWindow().getDecorView()).contains("教育法知识点"));
        tap(modules.findViewById(R.id.group_point_rela));
        next(a, PointActivity.class);
    }

    @Test
    public void anExpiredVipCourseShowsTheVipDialogInsteadOfTheLesson() {
        logIn(TEACHER_ZHANG);
        // Passing "1" makes the course expired, so the section tap opens the VIP dialog instead of
        // a lesson.
        CourseOutlineActivity a = outline("1");
        openLawSection(a, R.id.course_outline_exlist);
        Dialog vip = dialogWith(R.id.member_more_bt);
        assertTrue(texts(vip.getWindow().getDecorView()).contains("该课时为教资会员精品课专享"));
    }

    @Test
    public void aTapOnTheKnowledgePointsBeforeTheyHaveComeWaitsForThem() {
        logIn(TEACHER_ZHANG);
        CourseOutlineActivity a = outline();
        openQualityEducationItem(a);
        Dialog modules = dialog();
        // The first tap lands while the modules are still loading and must start nothing. The
        // later tap opens PointActivity with module id "2".
        tap(modules.findViewById(R.id.group_point_rela)); // at once, before the section's modules have come
        assertNull(nextScreen(a));
        idleUntil(() -> texts(modules.getWindow().getDecorView()).contains("教育观知识点"));
        tap(modules.findViewById(R.id.group_point_rela));
        assertEquals("2", nextIntent(a, PointActivity.class).getStringExtra("id"));
    }
}

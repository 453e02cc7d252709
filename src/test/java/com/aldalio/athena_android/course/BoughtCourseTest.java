/*
 * Exercises a course 张老师 already owns: its notice list and read marks, the service and replay tabs
 * of its lesson list, handout download, the batch download picker, the reuse of service rows on
 * scroll, and an additional-course list brought back after another has opened. Each check waits on
 * the shown text or on rows the test server writes. clickGroup at the end is this file's own
 * helper for tapping a group row, and ReviewsAndCommentsTest.rowOf is borrowed to find a lesson
 * row by its title.
 */
package com.aldalio.athena_android.course;

import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.BatchDownActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HandoutActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.NoticeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.NoticeInfoActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.AdditionalCourseActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A bought course: its notices (marked read), its services and handouts, the batch download choice. */
public class BoughtCourseTest extends CourseTestBase {

    @Test
    public void anUnreadNoticeIsMarkedReadWhenOpened() {
        logIn(TEACHER_ZHANG);
        MyCourseSubActivity course = myCourse101("1");
        // The red dot shows only while a notice is unread, so waiting for it also proves the
        // notices have loaded before the tap.
        idleUntil(() -> course.findViewById(R.id.notice_red).getVisibility() == View.VISIBLE);
        tap(course.findViewById(R.id.notice_ll));
        NoticeActivity notices = next(course, NoticeActivity.class);
        ListView list = notices.findViewById(R.id.notice_listview);
        idleUntil(() -> texts(notices).contains("讲义已上传"));
        // the course's notices (notice_type 1) only, not the news of its handouts
        assertEquals(2, count(list));
        assertFalse(texts(notices).contains("第1讲讲义有更新"));
        // Opening this notice must write a read mark for ref_id 2 and none for ref_id 1, so
        // opening marks only the notice opened.
        clickRow(notices, list, listRowWithText(notices, list, "讲义已上传"));
        next(notices, NoticeInfoActivity.class);
        idleUntil(() -> !rows("course_notice_reads", "user_id", TEACHER_ZHANG, "ref_id", "2").isEmpty());
        assertTrue(rows("course_notice_reads", "user_id", TEACHER_ZHANG, "ref_id", "1").isEmpty());
    }

    @Test
    public void servicesOpenTheHandoutsAndABatchDownloadNeedsAChoice() {
        logIn(TEACHER_ZHANG);
        MyCourseSubActivity course = myCourse101("1");
        // a lesson not yet live says so
        ExpandableListView lessons = course.findViewById(R.id.mycourse_sub_listview);
        // Before the service tab is chosen, group 0 is the first lesson, which has not been live
        // yet.
        clickGroup(course, lessons, 0);
        assertEquals("该课程还未直播", toast());

        tap(course.findViewById(R.id.course_service_head_ll));
        // Three groups are course 101's services once the service tab has loaded; group 0 of them
        // opens the handouts.
        idleUntil(() -> lessons.getExpandableListAdapter().getGroupCount() == 3);
        clickGroup(course, lessons, 0);
        HandoutActivity handouts = next(course, HandoutActivity.class);
        idleUntil(() -> texts(handouts).contains("第1讲讲义.pdf"));

        // a played lesson's own handout: downloaded under its name and id, its news marked read
        tap(course.findViewById(R.id.play_back_head_ll));
        idleUntil(() -> texts(course).contains("第1讲 教育观与学生观"));
        // course_item_handout is a button inside the lesson row, found by the row's title rather
        // than by its position.
        tap(ReviewsAndCommentsTest.rowOf(course, lessons, "第1讲 教育观与学生观").findViewById(R.id.course_item_handout));
        HandoutActivity handout = next(course, HandoutActivity.class);
        ListView files = handout.findViewById(R.id.hand_listview);
        assertEquals("第1讲讲义", text(row(files, 0), R.id.handout_item_name));
        tap(row(files, 0).findViewById(R.id.handout_item_download));
        // The saved name joins the handout's name and id before the extension: 第1讲讲义 + 5001 +
        // .pdf.
        File saved = new File(Environment.getExternalStorageDirectory(), "bDownloader/第1讲讲义5001.pdf");
        // The file appears from a download, so the wait is runUntil rather than idleUntil.
        runUntil(saved::exists);
        // The download also marks the handout's news read, once, under kind module-4.
        assertEquals(1, rows("course_notice_reads", "user_id", TEACHER_ZHANG, "kind", "module-4", "ref_id", "5001").size());

        tap(course.findViewById(R.id.my_course_sub_download));
        BatchDownActivity batch = next(course, BatchDownActivity.class);
        idleUntil(() -> texts(batch).contains("第1讲 教育观与学生观"));
        // a lesson ticked, then unticked: nothing is chosen
        ListView choice = batch.findViewById(R.id.batch_down_listview);
        // Two clicks on the same row tick it and untick it, leaving the selection empty for the
        // start tap.
        clickRow(batch, choice, 0);
        clickRow(batch, choice, 0);
        tap(batch.findViewById(R.id.batch_down_start));
        assertEquals("请先选择视频", toast());
    }

    @Test
    public void servicesScrolledIntoViewShowTheirOwnLabels() {
        // Twelve more type-5 services on top of the three seeded ones give the 15 groups awaited
        // below, more than fit on one screen.
        for (int i = 0; i < 12; i++) {
            JSONObject service = new JSONObject(true);
            service.put("course_id", 101);
            service.put("type", "5");
            server().db.insert("course_services", service);
        }
        logIn(TEACHER_ZHANG);
        MyCourseSubActivity course = myCourse101("1");
        ExpandableListView services = course.findViewById(R.id.mycourse_sub_listview);
        tap(course.findViewById(R.id.course_service_head_ll));
        idleUntil(() -> services.getExpandableListAdapter().getGroupCount() == 15);
        // scrolled down as a finger does: the rows scrolled up are used again for the services further down
        layOutScreen(course);
        // Scrolling 100 pixels at a time until the last row shows makes the list reuse views
        // scrolled off the top; a label left over from an earlier service would fail the check
        // below.
        while (services.getLastVisiblePosition() < services.getCount() - 1) {
            services.scrollListBy(100);
        }
        // Every row then on screen is one of the added type-5 services, so each must read 物流信息.
        for (int i = 0; i < services.getChildCount(); i++) {
            assertEquals("物流信息", text(services.getChildAt(i), R.id.course_service_tv));
        }
    }

    @Test
    public void aLessonsHandoutsListAFileOfAnotherKind() {
        // The lesson's file list is rewritten with the pptx first and the pdf second, and the
        // screen keeps that order.
        server().db.one("course_lessons", "id", 1001).put("file_json", "[{\"id\": \"5002\", \"name\": \"第1讲课件\", \"path\": \"https://files.example/files/handouts/lesson1001.pptx\"},"
                + " {\"id\": \"5001\", \"name\": \"第1讲讲义\", \"path\": \"https://files.example/files/handouts/lesson1001.pdf\"}]");
        logIn(TEACHER_ZHANG);
        MyCourseSubActivity course = myCourse101("1");
        tap(course.findViewById(R.id.play_back_head_ll));
        idleUntil(() -> texts(course).contains("第1讲 教育观与学生观"));
        ExpandableListView lessons = course.findViewById(R.id.mycourse_sub_listview);
        tap(ReviewsAndCommentsTest.rowOf(course, lessons, "第1讲 教育观与学生观").findViewById(R.id.course_item_handout));
        HandoutActivity handout = next(course, HandoutActivity.class);
        ListView files = handout.findViewById(R.id.hand_listview);
        assertEquals("第1讲课件", text(row(files, 0), R.id.handout_item_name));
        assertEquals("第1讲讲义", text(row(files, 1), R.id.handout_item_name));
        // The second file, the pdf, still gets its download button.
        assertShows(row(files, 1).findViewById(R.id.handout_item_download));
    }

    @Test
    public void additionalCoursesOpenedAgainFromAnotherCourseLeaveTheFirstListOpeningItsOwnCourses() {
        logIn(TEACHER_ZHANG);
        // The first list is built through a controller, so it can be paused and stopped while a
        // second list for pid 102 opens, and then brought back.
        ActivityController<AdditionalCourseActivity> first = Robolectric.buildActivity(AdditionalCourseActivity.class,
                intent(AdditionalCourseActivity.class, "pid", "101", "show_additional", "notShow")).setup();
        ListView list = first.get().findViewById(R.id.my_courses_listview);
        idleUntil(() -> texts(list).contains("教资面试公开课"));
        first.pause().stop();
        AdditionalCourseActivity second = open(AdditionalCourseActivity.class, "pid", "102", "show_additional", "notShow");
        idleUntil(() -> texts(second).contains("教师资格证笔试全程班"));
        first.restart().start().resume();

        clickRow(first.get(), list, listRowWithText(first.get(), list, "教资面试公开课"));
        // The click on the restarted first list is what is checked: the intent it starts must
        // carry pid 102.
        assertEquals("102", nextIntent(first.get()).getStringExtra("pid"));
    }

    /** Taps a group row of an expandable list, as the user does. */
    static void clickGroup(android.app.Activity a, ExpandableListView list, int group) {
        // After a first layout so that flat positions map to children, setSelection scrolls the
        // group into view and a second layout places it; the child clicked is the flat position
        // less the first visible one, e.g. flat 5 with first visible 3 is child 2.
        layOutScreen(a);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.setSelection(flat);
        layOutScreen(a);
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
    }
}

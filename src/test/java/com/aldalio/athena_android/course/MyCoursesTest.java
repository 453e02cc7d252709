/*
 * Drives the my-courses features through HomeActivity's course tab, AllCourseActivity's pages, the
 * group activities and the month calendar. Each test changes state through the real row dialogs
 * and checks the server's my_courses rows through mine(). Lessons and nested groups are inserted
 * into the server's data beforehand with lesson() and groupInGroup(). The row helpers lay the list
 * out and scroll it before reading a child, because a ListView has child views only for rows on
 * screen. The outer/inner group tests drive the ActivityController lifecycle by hand, so the outer
 * list is stopped and restarted as when another screen covers it.
 */
package com.aldalio.athena_android.course;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseMonthActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.DeletCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.AllCourseActivity;
import com.aldalio.athena_android.athmodules.mycourse.fragment.AllCourseFragment;
import com.aldalio.athena_android.athmodules.mycourse.fragment.HideCourseFragment;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The my-courses tab (calendar of the day, the list, pin, follow, delete) and the all / hidden course tabs. */
public class MyCoursesTest extends CourseTestBase {

    /**
     * Takes the first my_courses row of TEACHER_ZHANG for the course; get(0) throws on an empty
     * result, so it is only called for courses the user owns.
     */
    private static JSONObject mine(String courseId) {
        return rows("my_courses", "user_id", TEACHER_ZHANG, "course_id", courseId).get(0);
    }

    @Test
    public void theTabShowsTodaysLessonAndMyCoursesWhichArePinnedFollowedAndDeleted() {
        logIn(TEACHER_ZHANG);
        // The lesson is dated with the device's local date, the same day the tab's calendar opens
        // on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject lesson = new JSONObject(true);
        lesson.put("pid", 101);
        lesson.put("course_name", "今日答疑课");
        lesson.put("begin_time", today + " 23:00:00");
        lesson.put("end_time", today + " 23:59:00");
        lesson.put("teacher_ids", new com.alibaba.fastjson.JSONArray());
        server().db.insert("course_lessons", lesson);

        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_mycourse));
        idleUntil(() -> texts(home).contains("今日答疑课") && texts(home).contains("教资面试公开课"));
        // The day header counts the day's lessons, and the inserted one makes it 1.
        assertTrue(texts(home).contains("当天共1节课"));

        ListView list = home.findViewById(R.id.my_courses_listview);
        View row = courseRow(home, list, "教师资格证笔试全程班");
        tap(row.findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_top).findViewById(R.id.course_item_top));
        // top_weight starts at "0", so any other value means the pin reached the server.
        idleUntil(() -> !"0".equals(mine("101").getString("top_weight")));
        // Lets the reload finish before the row is looked up again, since pinning reorders the
        // list and the old row view may now show another course.
        settle();

        row = courseRow(home, list, "教资面试公开课");
        tap(row.findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_attent).findViewById(R.id.course_item_attent));
        idleUntil(() -> !"0".equals(mine("102").getString("follow_weight")));
        settle();

        // Looked up again because following also reloads the list and the previous View may be
        // stale.
        row = courseRow(home, list, "教资面试公开课");
        tap(row.findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        // Deleting from this tab sets delete_status to "1" on the row instead of removing it.
        idleUntil(() -> "1".equals(mine("102").getString("delete_status")));
    }

    @Test
    public void aDeletedCourseLeavesTheList() {
        logIn(TEACHER_ZHANG);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_mycourse));
        idleUntil(() -> texts(home).contains("教资面试公开课"));
        ListView list = home.findViewById(R.id.my_courses_listview);
        tap(courseRow(home, list, "教资面试公开课").findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        idleUntil(() -> "1".equals(mine("102").getString("delete_status")));
        settle();
        // courseRow reports a missing row with an AssertionError, so the test catches it and turns
        // it into its own assertion with a message.
        boolean listed;
        try {
            courseRow(home, list, "教资面试公开课");
            listed = true;
        } catch (AssertionError none) {
            listed = false;
        }
        assertFalse("the deleted course is still listed", listed);
        // The other course must still be found, so the list was reloaded rather than emptied.
        courseRow(home, list, "教师资格证笔试全程班");
    }

    /**
     * Pins, unpins, follows and unfollows 教资面试公开课 through its row's edit dialog, each time with the option the
     * dialog then offers; at the end the dialog offers to pin and follow it again.
     */
    private static void pinUnpinFollowUnfollow(Supplier<View> row) {
        // Order matters: each id is the option the dialog offers after the previous step, so it
        // runs pin then unpin, and follow then unfollow.
        for (int step : new int[]{R.id.course_item_top, R.id.course_item_cancle, R.id.course_item_attent, R.id.course_item_canner_attent}) {
            // The row comes from a Supplier because each step reloads the list and a View found
            // earlier may no longer show this course.
            tap(row.get().findViewById(R.id.course_item_edit));
            tap(dialogWith(step).findViewById(step));
            settle();
        }
        assertEquals("0", mine("102").getString("top_weight"));
        assertEquals("0", mine("102").getString("follow_weight"));
        tap(row.get().findViewById(R.id.course_item_edit));
        // The reopened dialog must offer pin and follow again, not their undo options.
        assertShows(dialogWith(R.id.course_item_top).findViewById(R.id.course_item_top));
        assertShows(dialogWith(R.id.course_item_attent).findViewById(R.id.course_item_attent));
    }

    @Test
    public void aPinnedOrFollowedCourseOffersToUndoItAndAnUndoneOneToDoItAgain() {
        logIn(TEACHER_ZHANG);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_mycourse));
        idleUntil(() -> texts(home).contains("教资面试公开课"));
        ListView list = home.findViewById(R.id.my_courses_listview);
        pinUnpinFollowUnfollow(() -> courseRow(home, list, "教资面试公开课"));
    }

    @Test
    public void onTheAllCoursesTabAPinnedOrFollowedCourseOffersToUndoIt() {
        logIn(TEACHER_ZHANG);
        AllCourseActivity all = open(AllCourseActivity.class);
        // The list belongs to AllCourseFragment, so it is reached through the fragment's view.
        ListView list = fragment(all, AllCourseFragment.class).getView().findViewById(R.id.my_course_list);
        idleUntil(() -> texts(list).contains("教资面试公开课"));
        // listRowWithText returns an adapter position; subtracting the first visible position
        // turns it into the child index that getChildAt expects.
        pinUnpinFollowUnfollow(() -> list.getChildAt(listRowWithText(all, list, "教资面试公开课") - list.getFirstVisiblePosition()));
    }

    @Test
    public void onTheAllCoursesTabADeletedCourseLeavesTheList() {
        logIn(TEACHER_ZHANG);
        AllCourseActivity all = open(AllCourseActivity.class);
        ListView list = fragment(all, AllCourseFragment.class).getView().findViewById(R.id.my_course_list);
        idleUntil(() -> texts(list).contains("教资面试公开课"));
        tap(list.getChildAt(listRowWithText(all, list, "教资面试公开课") - list.getFirstVisiblePosition()).findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        idleUntil(() -> "1".equals(mine("102").getString("delete_status")));
        settle();
        // Lays out again, so texts(list) reads the reloaded rows and not those drawn before the
        // delete.
        layOutScreen(all);
        assertFalse(texts(list).contains("教资面试公开课"));
        assertTrue(texts(list).contains("教师资格证笔试全程班"));
    }

    @Test
    public void aCourseWhoseDeletionIsRefusedStaysListed() {
        logIn(TEACHER_ZHANG);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_mycourse));
        idleUntil(() -> texts(home).contains("教资面试公开课"));
        ListView list = home.findViewById(R.id.my_courses_listview);
        // the log-in has expired since: the stand-in refuses the token
        sp().setUserToken("tk-expired");
        tap(courseRow(home, list, "教资面试公开课").findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        settle();
        // delete_status is still "0", because the server refused the request made with the
        // replaced token.
        assertEquals("0", mine("102").getString("delete_status"));
        courseRow(home, list, "教资面试公开课");
    }

    @Test
    public void theHiddenTabRestoresACourseAndAnExpiredCourseIsRemoved() {
        logIn(TEACHER_ZHANG);
        AllCourseActivity all = open(AllCourseActivity.class);
        ViewPager pages = all.findViewById(R.id.all_course_vp);
        // Page 3 holds the hidden courses and page 0 all courses, as this test uses them.
        pages.setCurrentItem(3);
        HideCourseFragment hidden = (HideCourseFragment) fragment(all, HideCourseFragment.class);
        ListView hiddenList = hidden.getView().findViewById(R.id.my_course_list);
        idleUntil(() -> texts(hiddenList).contains("事业单位综合应用能力"));
        int p = listRowWithText(all, hiddenList, "事业单位综合应用能力");
        // longPress calls the list's long-click listener directly with the row's view, which
        // listRowWithText has just brought on screen.
        longPress(hiddenList, p);
        tap(dialogWith(R.id.recover).findViewById(R.id.recover));
        // Restoring sets delete_status back to "0" for course 108.
        idleUntil(() -> "0".equals(mine("108").getString("delete_status")));
        settle();

        pages.setCurrentItem(0);
        AllCourseFragment every = (AllCourseFragment) fragment(all, AllCourseFragment.class);
        ListView list = every.getView().findViewById(R.id.my_course_list);
        idleUntil(() -> texts(list).contains("教资笔试旧版课程"));
        // a course still valid is not removed
        p = listRowWithText(all, list, "教师资格证笔试全程班");
        longPress(list, p);
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        // Deleting from the all-courses page is refused for a course that has not expired.
        idleUntilToast("课程未过期，不能删除");
        p = listRowWithText(all, list, "教资笔试旧版课程");
        longPress(list, p);
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        // Course 111 has expired, so its my_courses row is removed outright, while course 101's
        // row remains.
        idleUntil(() -> rows("my_courses", "user_id", TEACHER_ZHANG, "course_id", "111").isEmpty());
        assertEquals(1, rows("my_courses", "user_id", TEACHER_ZHANG, "course_id", "101").size());
    }

    @Test
    public void theCalendarOfAMonthWithoutLessonsShowsNoneOfTheDayBefore() {
        logIn(TEACHER_ZHANG);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server().db.insert("course_lessons", lesson(101, "今日答疑课", today));
        CourseMonthActivity a = open(CourseMonthActivity.class);
        idleUntil(() -> texts(a).contains("今日答疑课"));
        settle();

        // a swipe to the next month, which has no lessons
        View calendar = a.findViewById(R.id.course_month_calendar);
        layOutScreen(a);
        // A synthetic fling: ACTION_DOWN at 90% of the width and ACTION_UP at 10% 100 ms later,
        // which swipes right to left to the next month.
        long t = SystemClock.uptimeMillis();
        float y = calendar.getHeight() / 2f;
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, calendar.getWidth() * 0.9f, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, calendar.getWidth() * 0.1f, y, 0));
        settle();
        // The next month has no lessons, so today's lesson must not stay on screen.
        assertFalse(texts(a).contains("今日答疑课"));
    }

    @Test
    public void aGroupOpenedFromAGroupLeavesTheOuterListOpeningItsOwnCourses() {
        logIn(TEACHER_ZHANG);
        // With "0" the nested course 131 is a live course of the user.
        groupInGroup("0");

        ActivityController<MyCourseGroupActivity> outer = Robolectric.buildActivity(MyCourseGroupActivity.class,
                intent(MyCourseGroupActivity.class, "pid", "103", "group", "3", "course_name", "教资笔试系列课")).setup();
        ListView list = outer.get().findViewById(R.id.my_courses_listview);
        idleUntil(() -> texts(list).contains("教育知识与能力精讲"));
        clickRow(outer.get(), list, listRowWithText(outer.get(), list, "综合素质精讲"));
        settle();
        // Stops the outer activity as when the inner group covers it, so its return goes through
        // restart.
        outer.pause().stop();
        MyCourseGroupActivity inner = next(outer.get(), MyCourseGroupActivity.class);
        idleUntil(() -> texts(inner).contains("综合素质第一章"));
        tap(inner.findViewById(R.id.group_back));
        // Brings the outer activity back as if the inner one had been closed.
        outer.restart().start().resume();
        settle();

        clickRow(outer.get(), list, listRowWithText(outer.get(), list, "教育知识与能力精讲"));
        // The outer list must still hold series 103's courses: its row for 教育知识与能力精讲 opens course
        // 105 and not a row of the inner group.
        assertEquals("105", nextIntent(outer.get(), MyCourseSubActivity.class).getStringExtra("pid"));
    }

    @Test
    public void aRowTappedAfterAPinWhoseReloadFailedIsLeftAlone() {
        logIn(TEACHER_ZHANG);
        MyCourseGroupActivity a = Robolectric.buildActivity(MyCourseGroupActivity.class,
                intent(MyCourseGroupActivity.class, "pid", "103", "group", "3", "course_name", "教资笔试系列课")).setup().get();
        ListView list = a.findViewById(R.id.my_courses_listview);
        idleUntil(() -> texts(list).contains("教育知识与能力精讲"));
        int p = listRowWithText(a, list, "教育知识与能力精讲");
        View row = list.getChildAt(p - list.getFirstVisiblePosition());
        // The row's vertical centre is recorded before the pin, because afterwards the list no
        // longer shows the row there.
        float y = row.getTop() + row.getHeight() / 2f;
        // Makes the list's reload fail, so the pin leaves the list without fresh rows.
        server().failing.add("/api/course/getMyCourseListV2");
        longPress(list, p);
        tap(dialogWith(R.id.course_item_top).findViewById(R.id.course_item_top));
        settle();

        // a finger where the row showed before the pin
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, list.getWidth() / 2f, y, 0));
        layOutScreen(a);
        // The tap at the old position must not bring the course back into the list.
        assertFalse(texts(list).contains("教育知识与能力精讲"));
    }

    @Test
    public void aDeletedGroupOpenedFromADeletedGroupLeavesTheOuterListReloadingItsOwnCourses() {
        logIn(TEACHER_ZHANG);
        groupInGroup("1");
        // All three series courses are marked deleted, so the series shows in the deleted-courses
        // screen.
        for (String id : new String[]{"103", "104", "105"}) mine(id).put("delete_status", "1");

        ActivityController<DeletCourseSubActivity> outer = Robolectric.buildActivity(DeletCourseSubActivity.class,
                intent(DeletCourseSubActivity.class, "pid", "103", "group", "3", "course_name", "教资笔试系列课")).setup();
        ListView list = outer.get().findViewById(R.id.my_courses_listview);
        idleUntil(() -> texts(list).contains("教育知识与能力精讲"));
        clickRow(outer.get(), list, listRowWithText(outer.get(), list, "综合素质精讲"));
        outer.pause().stop();
        DeletCourseSubActivity inner = next(outer.get(), DeletCourseSubActivity.class);
        idleUntil(() -> texts(inner).contains("综合素质第一章"));
        tap(inner.findViewById(R.id.delet_course_back));
        outer.restart().start().resume();

        ((SmartRefreshLayout) outer.get().findViewById(R.id.refreshLayout_story)).autoRefresh();
        settle();
        assertTrue(texts(list).contains("教育知识与能力精讲"));
        // After the reload the outer list shows the series' courses, not the inner group's
        // chapter.
        assertFalse(texts(list).contains("综合素质第一章"));
    }

    @Test
    public void aSwipeToTheNextWeekShowsTheLessonsOfItsFirstDay() {
        logIn(TEACHER_ZHANG);
        DateTime now = new DateTime();
        // getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so % 7 is 0 on Sunday. Subtracting
        // steps back to the latest Sunday, and adding a week gives next week's Sunday; on a
        // Wednesday (3) it goes back 3 days, then forward 7.
        String nextSunday = now.minusDays(now.getDayOfWeek() % 7).plusWeeks(1).toString("yyyy-MM-dd");
        server().db.insert("course_lessons", lesson(101, "下周答疑课", nextSunday));
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_mycourse));
        idleUntil(() -> texts(home).contains("教资面试公开课"));
        settle();

        // a swipe from right to left over the week
        layOutScreen(home);
        ViewGroup calendar = home.findViewById(R.id.week_calendar);
        // The swipe is sent to the calendar's second child.
        View week = calendar.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        float y = week.getHeight() / 2f;
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, week.getWidth() * 0.9f, y, 0));
        // Eight ACTION_MOVE events step x from 80% to 10% of the width, 10 ms apart, so the view
        // sees a drag and not only a down and an up.
        for (int i = 1; i <= 8; i++) {
            week.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, week.getWidth() * (0.9f - 0.1f * i), y, 0));
        }
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, week.getWidth() * 0.1f, y, 0));
        // Waits for the lesson dated next Sunday, the first day of the week swiped to.
        idleUntil(() -> texts(home).contains("下周答疑课"));
    }

    @Test
    public void myCoursesOpenedAfterBuyingShowTodaysLesson() {
        logIn(TEACHER_ZHANG);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server().db.insert("course_lessons", lesson(101, "今日答疑课", today));
        // Opened with no extras, as after a purchase.
        MyCourseActivity a = open(MyCourseActivity.class);
        settle();
        assertTrue(texts(a).contains("当天共1节课"));
        assertTrue(texts(a).contains("今日答疑课"));
    }

    /**
     * Builds a lesson of course pid on the given day, from 23:00 to 23:59, with no teachers.
     */
    private static JSONObject lesson(int pid, String name, String day) {
        JSONObject lesson = new JSONObject(true);
        lesson.put("pid", pid);
        lesson.put("course_name", name);
        lesson.put("begin_time", day + " 23:00:00");
        lesson.put("end_time", day + " 23:59:00");
        lesson.put("teacher_ids", new JSONArray());
        return lesson;
    }

    /** 综合素质精讲 (104, in the series 103) made a group itself, of one course that 张老师 has (deleted: "1"). */
    private static void groupInGroup(String deleted) {
        // group_status "3" turns course 104 into a group of its own, matching the group "3" passed
        // when series 103 is opened.
        server().db.one("courses", "id", "104").put("group_status", "3");
        JSONObject c = new JSONObject(true);
        c.put("id", 131);
        c.put("pid", 104);
        c.put("exam_type", "1");
        c.put("course_name", "综合素质第一章");
        c.put("teacher_ids", new JSONArray());
        c.put("begin_time", "2030-03-01 19:00:00");
        c.put("end_time", "2030-05-31 21:00:00");
        server().db.insert("courses", c);
        JSONObject mc = new JSONObject(true);
        // User 1 is TEACHER_ZHANG.
        mc.put("user_id", 1);
        mc.put("course_id", 131);
        mc.put("charge_type", "1");
        mc.put("delete_status", deleted);
        mc.put("top_weight", 0);
        mc.put("follow_weight", 0);
        // Not expired, and its dates lie ahead, so the course is listed as current.
        mc.put("is_expired", "0");
        mc.put("order_id", "9003");
        server().db.insert("my_courses", mc);
    }

    /**
     * Returns the first attached fragment of the type, and fails with an AssertionError if none is
     * attached yet.
     */
    static Fragment fragment(AllCourseActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void longPress(ListView list, int position) {
        // Passes the position as both position and id; the child is found by subtracting the first
        // visible position, so it is null if the row is off screen.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The row of a course in the list (the header, with today's lesson, left out). */
    static View courseRow(HomeActivity a, ListView list, String name) {
        // Starts after the header rows and selects each position, so the list scrolls it on screen
        // before its child is read.
        for (int p = list.getHeaderViewsCount(); p < list.getCount(); p++) {
            list.setSelection(p);
            layOutScreen(a);
            // v is null when layout did not bring the row into the visible window, and such a row
            // is skipped.
            View v = list.getChildAt(p - list.getFirstVisiblePosition());
            if (v != null && texts(v).contains(name)) return v;
        }
        throw new AssertionError("no course row " + name);
    }
}

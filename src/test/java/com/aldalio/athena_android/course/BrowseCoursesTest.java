/*
 * Walks the home screen's course tab: the exam-type pages, the sales text of a course row, a
 * series opening its sub-courses, the famous-teacher open classes with their reminders and
 * history, and paging of the teacher-recruitment list. Courses are seeded or changed in the test
 * server's database before login, and each check waits until the shown text or the database rows
 * match. The exam-type pages are reached through the home activity's fragment manager and then
 * Fragment_Live's child manager, since they sit inside it.
 */
package com.aldalio.athena_android.course;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.Fragment_Live;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.FamousTeacherClassActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.OpenClassHistoryActivity;
import com.aldalio.athena_android.athmodules.courselive.fragment.Fragment_Certificate;
import com.aldalio.athena_android.athmodules.courselive.fragment.Fragment_Recruitment;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The course tab lists the courses of each exam type; a series lists its sub-courses. */
public class BrowseCoursesTest extends CourseTestBase {

    @Test
    public void courseTabListsCoursesByExamTypeAndASeriesItsSubCourses() {
        logIn(TEACHER_ZHANG);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_live));
        idleUntil(() -> texts(home).contains("教师资格证笔试全程班") && texts(home).contains("教师招聘笔试精讲班"));
        // the teacher-qualification page holds only its own exam type's root courses
        Fragment live = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Live).findFirst().get();
        Fragment certificate = live.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Certificate).findFirst().get();
        RecyclerView list = certificate.getView().findViewById(R.id.recycler);
        // The page's row texts as one string, also passed as the assertion message so that a
        // failure shows what was listed.
        String page = allRows(home, list);
        assertTrue(page, page.contains("教资笔试系列课"));
        // A recruitment course and a series' sub-course must both stay off this page.
        assertFalse(page, page.contains("教师招聘笔试精讲班"));
        assertFalse(page, page.contains("综合素质精讲"));
        // the teacher-recruitment page's row shows its sales limit
        ListView recruitment = home.findViewById(R.id.recrutment_listview);
        // listRowWithText gives an adapter position; subtracting the first visible position gives
        // the child now on screen.
        View course = recruitment.getChildAt(listRowWithText(home, recruitment, "教师招聘笔试精讲班") - recruitment.getFirstVisiblePosition());
        assertEquals("限售400份", text(course, R.id.certificate_copies));
        assertShows(course.findViewById(R.id.certificate_copies));

        tap(rowWithText(home, list, "教资笔试系列课"));
        GroupActivity series = next(home, GroupActivity.class);
        idleUntil(() -> texts(series).contains("综合素质精讲"));
        assertTrue(texts(series).contains("教育知识与能力精讲"));
    }

    @Test
    public void aCourseWithNoSaleTimeShowsItsSales() {
        // With on_sale_time emptied, course 101's tips show its buyers and its limit: 120 bought,
        // 500 for sale.
        server().db.one("courses", "id", 101).put("on_sale_time", "");
        logIn(TEACHER_ZHANG);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_live));
        idleUntil(() -> texts(home).contains("教资笔试系列课"));
        Fragment live = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Live).findFirst().get();
        Fragment certificate = live.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Certificate).findFirst().get();
        RecyclerView list = certificate.getView().findViewById(R.id.recycler);
        assertEquals("已有120人购买，限售500份", text(rowWithText(home, list, "教师资格证笔试全程班"), R.id.tips));
    }

    @Test
    public void famousTeacherOpenClassesListComingClassesAndPastOnes() {
        logIn(TEACHER_ZHANG);
        // examType 1 lists the coming classes, and 作文满分思路 must not be among them; it turns up in
        // the history instead.
        FamousTeacherClassActivity axis = open(FamousTeacherClassActivity.class, "examType", "1");
        idleUntil(() -> texts(axis).contains("教资笔试备考规划"));
        assertTrue(texts(axis).contains("教资面试高分技巧"));
        assertFalse(texts(axis).contains("作文满分思路"));
        // a coming class's reminder is set, then taken back
        View coming = row(axis, (RecyclerView) axis.findViewById(R.id.open_class_rv), 0);
        // One tap sets the reminder and flips the label to 取消提醒 at once, before the server row
        // appears; a second tap takes both back.
        tap(coming.findViewById(R.id.zhibo_status));
        assertEquals("取消提醒", text(coming, R.id.zhibo_status1));
        idleUntil(() -> rows("course_play_reminds", "user_id", TEACHER_ZHANG).size() == 1);
        tap(coming.findViewById(R.id.zhibo_status));
        assertEquals("开播预约", text(coming, R.id.zhibo_status1));
        idleUntil(() -> rows("course_play_reminds", "user_id", TEACHER_ZHANG).isEmpty());

        tap(axis.findViewById(R.id.open_class_history));
        OpenClassHistoryActivity history = next(axis, OpenClassHistoryActivity.class);
        // The history lists past classes with an 上一期 prefix, and 教招笔试真题串讲 must not be in it.
        idleUntil(() -> texts(history).contains("上一期：作文满分思路"));
        assertFalse(texts(history).contains("教招笔试真题串讲"));
    }

    @Test
    public void afterASecondPageTheFirstRecruitmentCourseStillOpensItself() {
        // Nine added recruitment root courses with sort_order 10 to 18 come after the seeded ones,
        // so the list needs a second page.
        for (int i = 0; i < 9; i++) {
            JSONObject c = new JSONObject(true);
            c.put("pid", 0);
            c.put("exam_type", "2");
            c.put("course_name", "教招专项课" + i);
            c.put("price", "9900");
            c.put("sort_order", 10 + i);
            server().db.insert("courses", c);
        }
        logIn(TEACHER_ZHANG);
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.radio_live));
        // The first page holds 10 courses; the load-more below must bring the rest.
        idleUntil(() -> courses(home.findViewById(R.id.recrutment_listview)) == 10);
        ListView list = home.findViewById(R.id.recrutment_listview);
        ((ViewPager) home.findViewById(R.id.live_viewpage)).setCurrentItem(1);
        Fragment live = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Live).findFirst().get();
        Fragment recruitment = live.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Recruitment).findFirst().get();
        ((SmartRefreshLayout) recruitment.getView().findViewById(R.id.refreshLayout_story)).autoLoadmore();
        idleUntil(() -> courses(list) > 10);
        // After the second page is appended, the first-page row 教师招聘笔试精讲班 must still open course
        // 106.
        clickRow(home, list, listRowWithText(home, list, "教师招聘笔试精讲班"));
        assertEquals("106", nextIntent(home, CourseDetalisActivity.class).getStringExtra("id"));
    }

    /**
     * Counts course rows only: 0 while the list or its adapter is missing, otherwise the count
     * less header and footer views, e.g. 12 with one header and one footer gives 10.
     */
    private static int courses(ListView list) {
        return list == null || list.getAdapter() == null ? 0 : count(list) - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

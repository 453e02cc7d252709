package com.aldalio.athena_android.course;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.AllCourseActivity;
import com.aldalio.athena_android.athmodules.mycourse.fragment.AllCourseFragment;
import com.aldalio.athena_android.athmodules.mycourse.fragment.HideCourseFragment;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: the my-courses tab (calendar of the day, the list, pin, follow, delete) and the all / hidden course tabs. */
public class MyCoursesTest extends CourseTestBase {

    private static JSONObject mine(String courseId) {
        return rows("my_courses", "user_id", TEACHER_ZHANG, "course_id", courseId).get(0);
    }

    @Test
    public void theTabShowsTodaysLessonAndMyCoursesWhichArePinnedFollowedAndDeleted() {
        logIn(TEACHER_ZHANG);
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
        assertTrue(texts(home).contains("当天共1节课"));

        ListView list = home.findViewById(R.id.my_courses_listview);
        View row = courseRow(home, list, "教师资格证笔试全程班");
        tap(row.findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_top).findViewById(R.id.course_item_top));
        idleUntil(() -> !"0".equals(mine("101").getString("top_weight")));
        settle();

        row = courseRow(home, list, "教资面试公开课");
        tap(row.findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_attent).findViewById(R.id.course_item_attent));
        idleUntil(() -> !"0".equals(mine("102").getString("follow_weight")));
        settle();

        row = courseRow(home, list, "教资面试公开课");
        tap(row.findViewById(R.id.course_item_edit));
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        idleUntil(() -> "1".equals(mine("102").getString("delete_status")));
    }

    @Test
    public void theHiddenTabRestoresACourseAndAnExpiredCourseIsRemoved() {
        logIn(TEACHER_ZHANG);
        AllCourseActivity all = open(AllCourseActivity.class);
        ViewPager pages = all.findViewById(R.id.all_course_vp);
        pages.setCurrentItem(3);
        HideCourseFragment hidden = (HideCourseFragment) fragment(all, HideCourseFragment.class);
        ListView hiddenList = hidden.getView().findViewById(R.id.my_course_list);
        idleUntil(() -> texts(hiddenList).contains("事业单位综合应用能力"));
        int p = listRowWithText(all, hiddenList, "事业单位综合应用能力");
        longPress(hiddenList, p);
        tap(dialogWith(R.id.recover).findViewById(R.id.recover));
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
        idleUntilToast("课程未过期，不能删除");
        p = listRowWithText(all, list, "教资笔试旧版课程");
        longPress(list, p);
        tap(dialogWith(R.id.course_item_delet).findViewById(R.id.course_item_delet));
        idleUntil(() -> rows("my_courses", "user_id", TEACHER_ZHANG, "course_id", "111").isEmpty());
        assertEquals(1, rows("my_courses", "user_id", TEACHER_ZHANG, "course_id", "101").size());
    }

    static Fragment fragment(AllCourseActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The row of a course in the list (the header, with today's lesson, left out). */
    static View courseRow(HomeActivity a, ListView list, String name) {
        for (int p = list.getHeaderViewsCount(); p < list.getCount(); p++) {
            list.setSelection(p);
            layOutScreen(a);
            View v = list.getChildAt(p - list.getFirstVisiblePosition());
            if (v != null && texts(v).contains(name)) return v;
        }
        throw new AssertionError("no course row " + name);
    }
}

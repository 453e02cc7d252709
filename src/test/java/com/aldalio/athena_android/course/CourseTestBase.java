package com.aldalio.athena_android.course;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;

/**
 * Base of the course tests: the users of the stand-in's data (start.json: 1 张老师 has courses, 2 李同学 has none), a
 * course's details and my course 101 as the lists open them, and rows found by their text.
 */
public abstract class CourseTestBase extends AppTestBase {
    static final String TEACHER_ZHANG = "1";
    static final String STUDENT_LI = "2";

    /** A course's details as a course list opens them (group "1" where it sells the course as a group buy). */
    static CourseDetalisActivity courseDetails(String id, String group) {
        CourseDetalisActivity a = open(CourseDetalisActivity.class, "id", id, "type", "2", "group", group, "try_study", "0");
        idleUntil(() -> texts(a).contains("课程介绍"));
        return a;
    }

    /** My course 101 the way the my-courses tab opens it (showNotice "1": with the course's notices). */
    static MyCourseSubActivity myCourse101(String showNotice) {
        MyCourseSubActivity a = open(MyCourseSubActivity.class,
                "pid", "101", "group", "0", "qq", "", "student_group_type", "1", "wx_img", "", "code", "",
                "course_name", "教师资格证笔试全程班", "img", "", "teacher_intro", "", "show_notice", showNotice, "switch_flag", 0);
        idleUntil(() -> texts(a).contains("第3讲 文化素养"));
        return a;
    }

    /** The laid-out row of a ListView that shows the text. */
    static int listRowWithText(Activity a, AbsListView list, String text) {
        layOutScreen(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getFirstVisiblePosition() + i;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of every row of a RecyclerView, scrolling each into view. */
    static String allRows(Activity a, RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layOutScreen(a);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) sb.append(texts(h.itemView)).append('\n');
        }
        return sb.toString();
    }

    /** The shown dialog holding the view, waiting for it. */
    static android.app.Dialog dialogWith(int viewId) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        idleUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}

/*
 * Drives the collection screens end to end. A logged-in user opens the folder list, opens one
 * course's folder, selects every collected lesson and removes them, and the test then checks the
 * server's course_favs table rather than the screen. A second case triggers a load-more past the
 * last folder and checks that the folders stay shown while the empty-state view stays hidden.
 */
package com.aldalio.athena_android.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mycourse.activity.CourseCollectActivity;
import com.aldalio.athena_android.athmodules.mycourse.activity.MyCollectionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collected lessons: one folder per course, the lessons in it, removed from the collection. */
public class CollectionsTest extends CourseTestBase {

    @Test
    public void aFolderListsTheCollectedLessonsWhichAreRemoved() {
        logIn(TEACHER_ZHANG);
        CourseCollectActivity folders = open(CourseCollectActivity.class);
        ListView list = folders.findViewById(R.id.course_lv);
        // Folder rows arrive asynchronously, so the test waits for the course title to be drawn
        // before looking for the row; an earlier lookup would find no row.
        idleUntil(() -> texts(folders).contains("教师资格证笔试全程班"));
        clickRow(folders, list, listRowWithText(folders, list, "教师资格证笔试全程班"));
        MyCollectionActivity lessons = next(folders, MyCollectionActivity.class);
        idleUntil(() -> texts(lessons).contains("第1讲 教育观与学生观"));

        tap(lessons.findViewById(R.id.edit));
        CheckBox all = lessons.findViewById(R.id.check_all);
        tap(all);
        assertTrue(all.isChecked());
        texts(lessons); // a frame passes: the rows are drawn again and record the selection
        tap(lessons.findViewById(R.id.cancle_collect));
        // Waits on the rows filtered to this user first; the unfiltered check after it then proves
        // that no favourite of any user is left.
        idleUntil(() -> rows("course_favs", "user_id", TEACHER_ZHANG).isEmpty());
        assertTrue(rows("course_favs").isEmpty());
    }

    @Test
    public void loadingMoreAfterTheLastFolderKeepsTheFoldersWithoutTheEmptyView() {
        logIn(TEACHER_ZHANG);
        CourseCollectActivity folders = open(CourseCollectActivity.class);
        idleUntil(() -> texts(folders).contains("教师资格证笔试全程班"));
        ((SmartRefreshLayout) folders.findViewById(R.id.refreshLayout_story)).autoLoadmore();
        settle();
        assertTrue(texts(folders).contains("教师资格证笔试全程班"));
        // GONE on my_course_null means the load-more result did not replace the list with the
        // empty placeholder.
        assertEquals(View.GONE, folders.findViewById(R.id.my_course_null).getVisibility());
    }
}

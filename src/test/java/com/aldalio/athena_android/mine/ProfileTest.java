/*
 * Opens OtherInfoActivity for the teacher while logged in as the student, and checks the profile's
 * name, its list of courses being studied and, on the second pager page, the study data. The
 * second test rewrites the teacher's studying_courses row's ex_json before the screen opens. It
 * checks that a tag whose background colour is written in three-digit form still shows its label,
 * and that the open range still shows too.
 */
package com.aldalio.athena_android.mine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.OtherInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Another user's profile: name, the courses being studied and the study data. */
public class ProfileTest extends MineTestBase {

    @Test
    public void anotherUsersProfileShowsCoursesAndStudyData() {
        logIn(STUDENT);
        // The user_id extra picks whose profile is shown, here the teacher rather than the
        // logged-in student.
        OtherInfoActivity profile = open(OtherInfoActivity.class, "user_id", TEACHER);
        idleUntil(() -> "张老师".equals(text(profile, R.id.other_info_name)));
        RecyclerView courses = profile.findViewById(R.id.currently_recycler);
        idleUntil(() -> count(courses) == 1);
        View course = row(profile, courses, 0);
        assertEquals("教师招聘笔试系统班", text(course, R.id.certificate_title));
        assertShows(course.findViewById(R.id.certificate_title));
        ((ViewPager) profile.findViewById(R.id.other_info_viewpager)).setCurrentItem(1);
        // The lambda checks for null first, since the study-data view can be absent until the
        // second page has been created; without that check the wait would throw.
        idleUntil(() -> profile.findViewById(R.id.my_today_days) != null && "25".equals(text(profile, R.id.my_today_days)));
    }

    @Test
    public void aCourseTagInAShortColourShowsOnTheProfile() {
        // ex_json is stored as a JSON string. "#f60" is the short colour form, second_card_tag
        // feeds the row's label and open_range feeds its start-time field.
        server().db.one("studying_courses", "user_id", TEACHER).put("ex_json",
                "{\"open_range\":\"报名后随到随学\",\"second_card_tag\":{\"second_card_tag\":\"热卖\",\"second_card_tag_bg_color\":\"#f60\",\"second_card_tag_font_color\":\"#ffffff\"}}");
        logIn(STUDENT);
        OtherInfoActivity profile = open(OtherInfoActivity.class, "user_id", TEACHER);
        RecyclerView courses = profile.findViewById(R.id.currently_recycler);
        idleUntil(() -> count(courses) == 1);
        View course = row(profile, courses, 0);
        assertEquals("热卖", text(course, R.id.cerificate_item_label));
        assertEquals("报名后随到随学", text(course, R.id.certificate_startime));
    }
}

/*
 * Walks one course's details page first as a non-member and then as a member. The first tab shows
 * price, gifts, coupon count and the trial group, and the test then moves through the outline,
 * reviews and teachers pages of the ViewPager; a teacher row opens a profile that lists the
 * course. Logging in as TEACHER_ZHANG and reopening the same course checks the member view: the
 * member price shown, the regular price struck through and the member offer hidden.
 */
package com.aldalio.athena_android.course;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.TeacherIntroductionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A course's details (price, gifts, coupons, schedule with trial lessons, outline, teachers, reviews) and a teacher's profile. */
public class CourseDetailsTest extends CourseTestBase {

    @Test
    public void detailsShowPriceScheduleTeachersAndReviewsAndATeacherOpensHisProfile() {
        logIn(STUDENT_LI);
        // the home tab stores that reviews show with their tags (start-up setting show_course_comment_tag)
        sp().setComment_tag("1");
        CourseDetalisActivity a = open(CourseDetalisActivity.class,
                "id", "101", "type", "2", "group", "0", "try_study", "1");
        // Waits for both a lesson title and a teacher's intro, so the page text read next already
        // holds every part the assertions check.
        idleUntil(() -> texts(a).contains("第1讲 教育观与学生观") && texts(a).contains("十年教资笔试教学经验。"));
        String page = texts(a);
        assertTrue(page, page.contains("教师资格证笔试全程班"));
        assertTrue(page, page.contains("¥398"));
        assertTrue(page, page.contains("纸质资料 · 优惠券"));
        assertTrue("李同学's coupon", page.contains("1张可用"));
        assertTrue("the trial lesson group", page.contains("试听课"));
        // not a member of the VIP series 教资会员精品课: its offer with the member price
        assertEquals(View.VISIBLE, a.findViewById(R.id.course_details_member_rela).getVisibility());
        assertEquals("教资会员精品课", text(a, R.id.course_details_member_txt));
        assertEquals("¥298", text(a, R.id.course_details_member_price));

        ViewPager tabs = a.findViewById(R.id.course_details_viewpager);
        // Page indexes as this test uses them: 2 is the outline, 3 the teachers and 4 the reviews.
        tabs.setCurrentItem(2);
        idleUntil(() -> texts(a).contains("第二章 教育法律法规"));
        assertTrue("the outline's chapters and its trial chapter",
                texts(a).contains("试学章节|共1章  共1视频 0知识点 0练习|第一章 职业理念|共1章  共1视频 1知识点 0练习|"));

        tabs.setCurrentItem(4);
        idleUntil(() -> texts(a).contains("讲得很清楚，例题典型。"));
        assertTrue(texts(a).contains("用户评价（2）"));
        // The rate is printed with one decimal place, so a full score reads 100.0%.
        assertTrue(texts(a).contains("好评率：100.0%"));

        tabs.setCurrentItem(3);
        // The teachers page reuses the evaluation_listview id for its list of teachers.
        ListView teachers = a.findViewById(R.id.evaluation_listview);
        clickRow(a, teachers, listRowWithText(a, teachers, "王老师"));
        TeacherIntroductionActivity teacher = next(a, TeacherIntroductionActivity.class);
        idleUntil(() -> texts(teacher).contains("教师资格证笔试全程班"));
        assertTrue(texts(teacher).contains("王老师"));

        // 张老师 is a member (vip_users): the member price, the course price struck through
        logIn(TEACHER_ZHANG);
        // Uses the same extras as the first open, so only the logged-in user differs between the
        // two pages.
        CourseDetalisActivity member = open(CourseDetalisActivity.class, "id", "101", "type", "2", "group", "0", "try_study", "1");
        idleUntil(() -> text(member, R.id.course_member_price).equals("¥298"));
        assertEquals("¥398", text(member, R.id.course_original_price));
        // getPaintFlags returns a bit mask, so the strike-through is tested by masking
        // STRIKE_THRU_TEXT_FLAG instead of comparing the whole value.
        assertTrue((((TextView) member.findViewById(R.id.course_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A member gets no offer to join the series, so its block is gone.
        assertEquals(View.GONE, member.findViewById(R.id.course_details_member_rela).getVisibility());
    }
}

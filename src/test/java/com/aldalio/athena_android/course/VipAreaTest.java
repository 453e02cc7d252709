/*
 * Drives the VIP course purchase and the expired-VIP lesson path through real screens, then checks
 * the rows the server stored. The first test opens the member introduction, picks a period and pay
 * type in the pay sheet, submits, and reads back one unpaid order. The second opens a VIP course
 * area marked expired and follows its offer to the introduction page. rowIn finds a period row in
 * the sheet by its text.
 */
package com.aldalio.athena_android.course;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberCourseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP course area: the pay sheet (period, pay type) goes to the payment stand-in, which answers unpaid. */
public class VipAreaTest extends CourseTestBase {

    @Test
    public void aVipPeriodIsOrderedAndStaysUnpaid() {
        logIn(STUDENT_LI);
        APP.isPay = true; // as the member page that opens this screen (OpenMemberFragment) leaves them
        APP.isJs = false;
        MemberIntroduceActivity a = open(MemberIntroduceActivity.class, "course_id", "130");
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.member_introduce_viewpager);
        // Two pages in the pager mean the introduction's answer has come; opening the sheet
        // earlier could find nothing to show.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        tap(a.findViewById(R.id.member_open_now));
        // The pop-up is not enough on its own: the wait also needs both period rows, which come in
        // a later answer.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(popup()).contains("6个月") && texts(popup()).contains("12个月"));
        View sheet = popup();
        RecyclerView periods = sheet.findViewById(R.id.member_popu_time_recy);
        // Choosing a period re-prices the sheet. 149 after the 50-yuan coupon means the period
        // itself costs 199.
        tap(rowIn(sheet, periods, "6个月"));
        // the period's price, less the user's first coupon (李同学's 新人立减券, 50 yuan) once its answer is in
        idleUntil(() -> texts(sheet).contains("新人立减券￥50") && texts(sheet).contains("确认支付149元"));
        tap(sheet.findViewById(R.id.member_popu_pay_alipay));
        // Submits the sheet with the chosen period and pay type; the order row is written before
        // payment is answered.
        tap(sheet.findViewById(R.id.member_popu_rela));
        idleUntilToast("支付失败");

        // Exactly one order, so the submit placed the order once.
        List<JSONObject> orders = rows("course_orders", "user_id", STUDENT_LI, "course_id", "130");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getString("status"));
        assertEquals("6", orders.get(0).getString("vip_vaild_time"));
        // The price is stored in fen: 149 yuan × 100 = 14900.
        assertEquals("14900", orders.get(0).getString("price"));
        assertEquals("4", orders.get(0).getString("discount_id"));
        // No vip_users row, so an unpaid order grants no membership.
        assertTrue(rows("vip_users", "user_id", STUDENT_LI).isEmpty());
    }

    @Test
    public void anExpiredVipOffersTheVipPageInsteadOfALesson() {
        logIn(TEACHER_ZHANG);
        // the extras MemberLiveActivity puts for a course of the VIP area
        MemberCourseActivity area = open(MemberCourseActivity.class,
                "pid", "101", "group", "1", "course_name", "教师资格证笔试全程班", "vip_course", "1",
                "teacher_intro", "[]", "is_expired", "1", "course_id", "130", "course_title", "教资会员精品课");
        ListView lessons = area.findViewById(R.id.mycourse_sub_listview);
        idleUntil(() -> texts(area).contains("第1讲 教育观与学生观"));
        clickRow(area, lessons, listRowWithText(area, lessons, "第1讲 教育观与学生观"));
        // The dialog is found by its open-now button and not by its class.
        Dialog vip = dialogWith(R.id.member_more_bt);
        assertTrue(texts(vip.getWindow().getDecorView()).contains("开通教资会员精品课"));
        tap(vip.findViewById(R.id.member_more_bt));
        MemberIntroduceActivity intro = next(area, MemberIntroduceActivity.class);
        // The introduction gets the course id from the area's own course_id extra.
        assertEquals("130", intro.getIntent().getStringExtra("course_id"));
    }

    /** The row of a list in a pop-up window that shows the text. */
    private static View rowIn(View window, RecyclerView list, String text) {
        texts(window);
        // Only rows attached as children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Fails the test, not returns null, so a missing period shows up here and not as a later
        // NullPointerException.
        throw new AssertionError("no row shows " + text);
    }
}

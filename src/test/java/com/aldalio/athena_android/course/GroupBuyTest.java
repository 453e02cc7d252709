/*
 * Exercises group buying on course 106 from both sides: opening a group from the details page, and
 * joining group 501 through GroupBuyActivity before paying in GroupPayActivity or
 * MyGroupPayBActivity. Every payment attempt here ends in a failure toast or an address prompt.
 * The tests then read the server's course_groups, course_group_members and course_orders tables to
 * see what was recorded. The shipped-course cases first call shippedAndNoAddress, and one case
 * changes a discount's fee on the server to check a fen-exact total.
 */
package com.aldalio.athena_android.course;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupBuyActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.GroupPayActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyGroupPayBActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Group buy: open a group, join another's group and pay (unpaid); one's own group can't be joined, another's
 * is joined from the course's list and the unpaid answer is told; a shipped course asks a buyer with no address
 * for one. */
public class GroupBuyTest extends CourseTestBase {

    @Test
    public void openingAGroupMakesItAndJoiningAnotherGroupGoesToAnUnpaidPayment() {
        logIn(TEACHER_ZHANG);
        // Group "1" opens the details the way a group-buy list does, so the bottom button offers
        // to open a group.
        CourseDetalisActivity a = courseDetails("106", "1");
        idleUntil(() -> ((TextView) a.findViewById(R.id.course_details_alone)).getText().toString().contains("立即开团"));
        tap(a.findViewById(R.id.course_details_alone));
        GroupBuyActivity mine = next(a, GroupBuyActivity.class);
        idleUntil(() -> texts(mine).contains("邀请好友来听课参团"));
        // Exactly one group sponsored by TEACHER_ZHANG for course 106 shows that the tap created a
        // single group.
        List<JSONObject> groups = rows("course_groups", "course_id", "106", "sponsor_id", TEACHER_ZHANG);
        assertEquals(1, groups.size());

        // 李同学's group, opened from its link
        GroupBuyActivity other = open(GroupBuyActivity.class, "course_id", "106", "group_id", "501", "type", "2");
        idleUntil(() -> texts(other).contains("立即参团"));
        settle();
        tap(other.findViewById(R.id.group_buy_diatey));
        // 张老师 already leads a group of this course: he confirms switching to this one
        tap(dialogWith(R.id.tui_confirm).findViewById(R.id.tui_confirm));
        GroupPayActivity pay = next(other, GroupPayActivity.class);
        assertFalse(texts(pay).contains("添加收货地址")); // nothing is posted for this course
        ((android.widget.RadioButton) pay.findViewById(R.id.pay_ment_button)).setChecked(true);
        tap(pay.findViewById(R.id.pay_ment_buy));
        idleUntilToast("支付失败");
        // The order is written even though payment fails: status "0" with group 501 records an
        // unpaid join of that group.
        JSONObject order = rows("course_orders", "user_id", TEACHER_ZHANG, "course_id", "106").get(0);
        assertEquals("501", order.getString("group_id"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void theSponsorCannotJoinHisOwnGroupAnotherUserJoinsItFromTheListAndIsToldThePaymentFailed() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("106", "1");
        ListView groups = a.findViewById(R.id.course_details_listview);
        // Waits until the group list's adapter has rows, then lays out the screen so that
        // getChildAt(0) returns a drawn row.
        idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        layOutScreen(a);
        tap(groups.getChildAt(0).findViewById(R.id.sealing_rela));
        idleUntilToast("不能参加自己发起的团");
        // Group 501 still has only its one member, so the refused self-join wrote nothing.
        assertEquals(1, rows("course_group_members", "group_id", "501").size());

        // 张老师, on a freshly started app, joins it from the list
        APP.isJs = true;
        logIn(TEACHER_ZHANG);
        CourseDetalisActivity b = courseDetails("106", "1");
        ListView list = b.findViewById(R.id.course_details_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        layOutScreen(b);
        tap(list.getChildAt(0).findViewById(R.id.sealing_rela));
        GroupBuyActivity join = next(b, GroupBuyActivity.class);
        idleUntil(() -> texts(join).contains("立即参团"));
        settle();
        tap(join.findViewById(R.id.group_buy_diatey));
        GroupPayActivity pay = next(join, GroupPayActivity.class);
        ((android.widget.RadioButton) pay.findViewById(R.id.pay_ment_button)).setChecked(true);
        tap(pay.findViewById(R.id.pay_ment_buy));
        idleUntilToast("支付失败");
        // Only the group id is checked here; the unpaid status was covered by the first test.
        assertEquals("501", rows("course_orders", "user_id", TEACHER_ZHANG, "course_id", "106").get(0).getString("group_id"));
    }

    @Test
    public void aCouponWithHalfAYuanComesOffTheGroupPriceToTheFen() {
        logIn(TEACHER_ZHANG);
        // The fee is in fen, so 1550 is 15.50 yuan, and the half yuan has to survive the
        // conversion into the price.
        server().db.one("discounts", "id", "1").put("fee", "1550");
        GroupBuyActivity other = open(GroupBuyActivity.class, "course_id", "106", "group_id", "501", "type", "2");
        idleUntil(() -> texts(other).contains("立即参团"));
        settle();
        tap(other.findViewById(R.id.group_buy_diatey));
        GroupPayActivity pay = next(other, GroupPayActivity.class);
        // Waits for the coupon's name, so the total read next already has the coupon applied.
        idleUntil(() -> texts(pay).contains("新人立减券"));
        // the member's price 229 less 15.50
        assertEquals("￥213.5", text(pay, R.id.pay_ment_price_total));
    }

    @Test
    public void aShippedGroupCourseAsksABuyerWithNoAddressForOneBeforeJoining() {
        shippedAndNoAddress();
        GroupBuyActivity other = open(GroupBuyActivity.class, "course_id", "106", "group_id", "501", "type", "2");
        idleUntil(() -> texts(other).contains("立即参团"));
        settle();
        tap(other.findViewById(R.id.group_buy_diatey));
        GroupPayActivity pay = next(other, GroupPayActivity.class);
        settle();
        // The add-address entry shows because the course is posted and the buyer has no address.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_ment_add_receipt).getVisibility());
        tap(pay.findViewById(R.id.pay_ment_button));
        tap(pay.findViewById(R.id.pay_ment_buy));
        settle();
        // The purchase stops on the client: the toast asks for an address and no course_orders row
        // exists for the buyer.
        assertEquals("请输入收货地址", toast());
        assertTrue(rows("course_orders", "user_id", TEACHER_ZHANG, "course_id", "106").isEmpty());
    }

    @Test
    public void aShippedGroupCourseAsksABuyerWithNoAddressForOneBeforeOpeningAPaidGroup() {
        shippedAndNoAddress();
        // With group_type "2", opening a group leads to the paid-group screen MyGroupPayBActivity
        // instead of the GroupBuyActivity page reached in the first test.
        server().db.one("course_group_configs", "id", "1").put("group_type", "2");
        CourseDetalisActivity a = courseDetails("106", "1");
        idleUntil(() -> ((TextView) a.findViewById(R.id.course_details_alone)).getText().toString().contains("立即开团"));
        tap(a.findViewById(R.id.course_details_alone));
        MyGroupPayBActivity pay = next(a, MyGroupPayBActivity.class);
        settle();
        tap(pay.findViewById(R.id.pay_ment_button));
        tap(pay.findViewById(R.id.pay_ment_buy));
        settle();
        assertEquals("请输入收货地址", toast());
        assertTrue(rows("course_orders", "user_id", TEACHER_ZHANG, "course_id", "106").isEmpty());
    }

    /** 张老师, logged in, with no address, and course 106 sent by post. */
    private static void shippedAndNoAddress() {
        // Logs in first, so the data changes below apply to the user the screens will use.
        logIn(TEACHER_ZHANG);
        server().db.one("courses", "id", "106").put("delivery_type", "1");
        // Removes every address of TEACHER_ZHANG, so the pay screen has none to preselect.
        server().db.delete("addresses", "user_id", TEACHER_ZHANG);
    }
}

/*
 * Takes STUDENT_LI and TEACHER_ZHANG through buying courses from the details screen, checking the
 * pay screen's figures and the order rows the test server keeps. A free course ends in a status 1
 * order and a my_courses row; a paid course ends in a status 0 order and no my_courses row, since
 * the payment answers failure. Other tests cover the add-on picker's intent surviving a parcel
 * round trip, the protocol and registration form's checks in turn, and the deposit balance button.
 * courseDetails opens a course by its id with a second argument, which is 0 in every call here.
 */
package com.aldalio.athena_android.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.ProtocolActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buying a course. A free course is ordered at once and shows as bought; a paid one goes through the
 * checkout to the payment SDK, which answers unpaid, so it stays unbought. Add-ons picked go to the pay screen.
 * The registration form and the protocol, and the deposit balance before its time.
 */
public class BuyCourseTest extends CourseTestBase {

    @Test
    public void aFreeCourseIsOrderedAtOnceAndShowsAsBought() {
        logIn(STUDENT_LI);
        // Course 102 is free: the buy tap orders it with no pay screen, and the button turns to
        // 查看课程.
        CourseDetalisActivity a = courseDetails("102", "0");
        tap(a.findViewById(R.id.course_details_buy));
        idleUntil(() -> "查看课程".equals(((TextView) a.findViewById(R.id.course_details_buy)).getText().toString()));
        assertEquals(1, rows("my_courses", "user_id", STUDENT_LI, "course_id", "102").size());
        // A free order is stored at status 1, against 0 for the unpaid one below.
        assertEquals("1", rows("course_orders", "user_id", STUDENT_LI, "course_id", "102").get(0).getString("status"));
    }

    @Test
    public void aPaidCourseGoesToTheCheckoutAndStaysUnboughtWhenThePaymentFails() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("101", "0");
        tap(a.findViewById(R.id.course_details_buy));
        PayMentActivity pay = next(a, PayMentActivity.class);
        // 李同学's coupon of 50 yuan is taken at once
        idleUntil(() -> texts(pay).contains("-¥50"));
        // Huabei in 3 instalments of the 348 yuan to pay (fee 2.3%: 8 yuan): one period's principal and fee
        RecyclerView periods = pay.findViewById(R.id.pay_ment_recycler);
        // Three period rows mean the Huabei plans have loaded.
        idleUntil(() -> count(periods) == 3);
        tap(pay.findViewById(R.id.pay_ment_huabei_bt));
        // 348 / 3 = 116 of principal plus 8 / 3 = 2.67 of fee makes 118.67 a period; the fee is
        // 348 × 2.3% = 8.004, shown as 8.
        assertEquals("￥118.67*3期", text(row(pay, periods, 0), R.id.clay_item_count));
        assertEquals("含手续费￥2.67/期", text(row(pay, periods, 0), R.id.clay_item_each));
        assertEquals("+手续费¥8", text(pay, R.id.pay_ment_each));
        // a course without a deposit shows none of its rows
        for (String hidden : new String[]{"定金", "待付尾款", "-null"}) assertFalse(hidden, texts(pay).contains(hidden));
        tap(pay.findViewById(R.id.pay_ment_buy));
        idleUntilToast("支付失败");
        List<JSONObject> orders = rows("course_orders", "user_id", STUDENT_LI, "course_id", "101");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getString("status"));
        // 34800 fen is the 348 yuan left after the coupon, stored with the 3 instalments chosen.
        assertEquals("34800", orders.get(0).getString("price"));
        assertEquals("3", orders.get(0).getString("huabei_fenqi_count"));
        assertTrue(rows("my_courses", "user_id", STUDENT_LI, "course_id", "101").isEmpty());
    }

    @Test
    public void aShippedCourseAsksABuyerWithNoAddressForOne() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("112", "0");
        tap(a.findViewById(R.id.course_details_buy));
        PayMentActivity pay = next(a, PayMentActivity.class);
        // 李同学 has no default address: once the answer is in, the add-address row only, and no order without one
        idleUntil(() -> pay.findViewById(R.id.pay_ment_address).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_ment_add_receipt).getVisibility());
        tap(pay.findViewById(R.id.pay_ment_button));
        tap(pay.findViewById(R.id.pay_ment_buy));
        // The buy is refused before any request, so course 112 has no order row.
        assertEquals("请输入收货地址", toast());
        assertTrue(rows("course_orders", "user_id", STUDENT_LI, "course_id", "112").isEmpty());
    }

    @Test
    public void twoAddOnsPickedGoToThePayScreenInAnIntentThatParcels() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("104", "0");
        idleUntil(() -> a.findViewById(R.id.match_btn_parent).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.match_buy_btn));
        View picker = popup();
        ExpandableListView addOns = picker.findViewById(R.id.match_buy_detatil_elv);
        // The popup's list needs a layout before getChildAt returns rows; every row with a choose
        // box is ticked, which picks two add-ons.
        layOut(addOns);
        for (int i = 0; i < addOns.getChildCount(); i++) {
            CheckBox pick = addOns.getChildAt(i).findViewById(R.id.choose);
            if (pick != null) pick.setChecked(true);
        }
        tap(picker.findViewById(R.id.choose_btn));

        // the pay screen's intent as the system hands it over: written to a Parcel and read back
        Parcel parcel = Parcel.obtain();
        nextIntent(a, PayMentActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent handed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Parcelable extras of the app's own classes need its class loader to be read back.
        handed.setExtrasClassLoader(PayMentActivity.class.getClassLoader());
        PayMentActivity pay = open(PayMentActivity.class, handed);
        // a course without Huabei shows none of its rows
        assertFalse(texts(pay).contains("花呗分期"));
        RecyclerView shown = pay.findViewById(R.id.match_buy_rv);
        assertEquals(2, count(shown));
        // The two rows' texts, joined, must hold both picked add-ons in either order.
        String rows = texts(row(shown, 0)) + texts(row(shown, 1));
        assertTrue(rows, rows.contains("教资面试公开课") && rows.contains("教育知识与能力精讲"));
    }

    @Test
    public void theProtocolMustBeTickedAndTheRegistrationFormRefusesBadEntries() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("110", "0");
        tap(a.findViewById(R.id.course_details_buy));
        ProtocolActivity protocol = next(a, ProtocolActivity.class);
        tap(protocol.findViewById(R.id.prorocol_step));
        CheckBox agree = protocol.findViewById(R.id.protocol_agree);
        // Ticked then unticked, the box is off for the next tap, which must be refused.
        agree.setChecked(true);
        agree.setChecked(false);
        tap(protocol.findViewById(R.id.prorocol_step));
        assertEquals("请同意本次协议", toast());
        agree.setChecked(true);
        tap(protocol.findViewById(R.id.prorocol_step));
        // Agreeing closes the protocol screen and returns to the details page.
        assertTrue(protocol.isFinishing());

        // back on the details page the registration form shows
        Dialog form = dialogWith(R.id.details_dialog_submit);
        // The form checks in turn: an empty name, a 7-digit phone, a 14-digit ID, and it passes
        // only with an 11-digit phone and an 18-character ID.
        tap(form.findViewById(R.id.details_dialog_submit));
        assertEquals("请输入昵称", toast());
        ((EditText) form.findViewById(R.id.details_dialog_name)).setText("李同学");
        ((EditText) form.findViewById(R.id.details_dialog_phone)).setText("1380000");
        tap(form.findViewById(R.id.details_dialog_submit));
        assertEquals("请输入正确的手机号", toast());
        ((EditText) form.findViewById(R.id.details_dialog_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.details_dialog_card)).setText("11010119900101");
        tap(form.findViewById(R.id.details_dialog_submit));
        assertEquals("请输入合法的身份证号", toast());
        ((EditText) form.findViewById(R.id.details_dialog_card)).setText("110101199001011234");
        tap(form.findViewById(R.id.details_dialog_submit));
        // Only a valid form opens the pay screen and stores a protocol row with the name typed.
        next(a, PayMentActivity.class);
        assertEquals("李同学", rows("course_protocols", "user_id", STUDENT_LI, "course_id", "110").get(0).getString("student_name"));
    }

    @Test
    public void theDepositBalanceCannotBePaidBeforeItsTimeAndABoughtCourseIsNotSoldAgain() {
        logIn(TEACHER_ZHANG);
        CourseDetalisActivity deposit = courseDetails("109", "0");
        // Course 109 shows 立即付尾款 to 张老师, yet the tap is refused with a toast because the balance's
        // time has not come.
        idleUntil(() -> texts(deposit).contains("立即付尾款"));
        tap(deposit.findViewById(R.id.deposit_btn));
        assertEquals("未到尾款支付时间", toast());

        CourseDetalisActivity bought = courseDetails("101", "0");
        // 张老师 already owns course 101, so its buy button only offers 查看课程.
        idleUntil(() -> "查看课程".equals(((TextView) bought.findViewById(R.id.course_details_buy)).getText().toString()));
    }
}

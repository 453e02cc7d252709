package com.aldalio.athena_android.course;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Job 4: buying a course. A free course is ordered at once and shows as bought; a paid one goes through the
 * checkout to the payment SDK, which answers unpaid, so it stays unbought. The registration form and the
 * protocol, and the deposit balance before its time.
 */
public class BuyCourseTest extends CourseTestBase {

    @Test
    public void aFreeCourseIsOrderedAtOnceAndShowsAsBought() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("102", "0");
        a.findViewById(R.id.course_details_buy).performClick();
        idleUntil(() -> "查看课程".equals(((TextView) a.findViewById(R.id.course_details_buy)).getText().toString()));
        assertEquals(1, rows("my_courses", "user_id", STUDENT_LI, "course_id", "102").size());
        assertEquals("1", rows("course_orders", "user_id", STUDENT_LI, "course_id", "102").get(0).getString("status"));
    }

    @Test
    public void aPaidCourseGoesToTheCheckoutAndStaysUnboughtWhenThePaymentFails() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("101", "0");
        a.findViewById(R.id.course_details_buy).performClick();
        PayMentActivity pay = next(a, PayMentActivity.class);
        // 李同学's coupon of 50 yuan is taken at once
        idleUntil(() -> texts(pay).contains("-¥50"));
        // a course without Huabei, deposit or bundles shows none of their rows
        for (String hidden : new String[]{"花呗分期", "定金", "待付尾款", "-null"}) assertFalse(hidden, texts(pay).contains(hidden));
        pay.findViewById(R.id.pay_ment_button).performClick();
        pay.findViewById(R.id.pay_ment_buy).performClick();
        idleUntilToast("支付失败");
        List<JSONObject> orders = rows("course_orders", "user_id", STUDENT_LI, "course_id", "101");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getString("status"));
        assertEquals("34800", orders.get(0).getString("price"));
        assertTrue(rows("my_courses", "user_id", STUDENT_LI, "course_id", "101").isEmpty());
    }

    @Test
    public void theProtocolMustBeTickedAndTheRegistrationFormRefusesBadEntries() {
        logIn(STUDENT_LI);
        CourseDetalisActivity a = courseDetails("110", "0");
        a.findViewById(R.id.course_details_buy).performClick();
        ProtocolActivity protocol = next(a, ProtocolActivity.class);
        protocol.findViewById(R.id.prorocol_step).performClick();
        CheckBox agree = protocol.findViewById(R.id.protocol_agree);
        agree.setChecked(true);
        agree.setChecked(false);
        protocol.findViewById(R.id.prorocol_step).performClick();
        assertEquals("请同意本次协议", toast());
        agree.setChecked(true);
        protocol.findViewById(R.id.prorocol_step).performClick();
        assertTrue(protocol.isFinishing());

        // back on the details page the registration form shows
        Dialog form = dialogWith(R.id.details_dialog_submit);
        form.findViewById(R.id.details_dialog_submit).performClick();
        assertEquals("请输入昵称", toast());
        ((EditText) form.findViewById(R.id.details_dialog_name)).setText("李同学");
        ((EditText) form.findViewById(R.id.details_dialog_phone)).setText("1380000");
        form.findViewById(R.id.details_dialog_submit).performClick();
        assertEquals("请输入正确的手机号", toast());
        ((EditText) form.findViewById(R.id.details_dialog_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.details_dialog_card)).setText("11010119900101");
        form.findViewById(R.id.details_dialog_submit).performClick();
        assertEquals("请输入合法的身份证号", toast());
        ((EditText) form.findViewById(R.id.details_dialog_card)).setText("110101199001011234");
        form.findViewById(R.id.details_dialog_submit).performClick();
        next(a, PayMentActivity.class);
        assertEquals("李同学", rows("course_protocols", "user_id", STUDENT_LI, "course_id", "110").get(0).getString("student_name"));
    }

    @Test
    public void theDepositBalanceCannotBePaidBeforeItsTimeAndABoughtCourseIsNotSoldAgain() {
        logIn(TEACHER_ZHANG);
        CourseDetalisActivity deposit = courseDetails("109", "0");
        idleUntil(() -> texts(deposit).contains("立即付尾款"));
        deposit.findViewById(R.id.deposit_btn).performClick();
        assertEquals("未到尾款支付时间", toast());

        CourseDetalisActivity bought = courseDetails("101", "0");
        idleUntil(() -> "查看课程".equals(((TextView) bought.findViewById(R.id.course_details_buy)).getText().toString()));
    }
}

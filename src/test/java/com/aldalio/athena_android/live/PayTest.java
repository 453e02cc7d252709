/*
 * Tests paying for course 106 through Alipay. payScreen() sets the static APP flags and the course
 * id, then builds the payment screen with the extras the course page puts. The first test walks
 * the real buy flow, which fails here and leaves an order that is not paid. The second test
 * reaches into Alipay's static handler and feeds it a successful result directly, showing that
 * result status 9000 leads to the success screen.
 */
package com.aldalio.athena_android.live;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.mine.activity.PayMentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PaySuccessActivity;
import com.aldalio.athena_android.athtools.thridtools.alipay.Alipay;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying for a course with Alipay. The served Alipay SDK can't pay here: the order stays unpaid and the
 * screen says so. Only a result of 9000 counts as paid, and only the test's own call gives one.
 */
public class PayTest extends LiveTestBase {
    static final String COURSE = "106";

    /** The payment screen as the course page opens it. */
    static PayMentActivity payScreen() {
        // These statics persist between tests, so each one is set explicitly before the screen
        // reads them.
        APP.isJs = false;
        APP.isPay = true;
        APP.isVip = false;
        APP.Courseid = COURSE;
        // Name, price and dates come from the course row, as the course page would pass them.
        JSONObject c = server().db.one("courses", "id", COURSE);
        Intent i = new Intent(app(), PayMentActivity.class);
        i.putExtra("course_name", c.getString("course_name"));
        i.putExtra("price", c.getString("price"));
        i.putExtra("starttime", c.getString("begin_time"));
        i.putExtra("endtime", c.getString("end_time"));
        i.putExtra("course_id", COURSE);
        i.putExtra("coun_id", COURSE);
        i.putExtra("attrCourse", "0");
        i.putExtra("open_invite", "0");
        i.putExtra("show_huabei", "0");
        i.putExtra("is_deposit", "0");
        return Robolectric.buildActivity(PayMentActivity.class, i).setup().get();
    }

    static List<JSONObject> orders() {
        return server().db.where("course_orders", "user_id", USER_ID, "course_id", COURSE);
    }

    @Test
    public void alipayCannotPayHereSoTheOrderStaysUnpaidAndTheScreenSaysSo() {
        PayMentActivity pay = payScreen();
        // The screen finishes loading before the buttons are tapped.
        settle();
        tap(pay.findViewById(R.id.pay_ment_button));
        tap(pay.findViewById(R.id.pay_ment_buy));
        idleUntilToast("支付失败");
        // The order row is created even though the payment fails.
        assertFalse(orders().isEmpty());
        // No order has status "1", and no purchase row was added for the course.
        for (JSONObject o : orders()) assertFalse("1".equals(o.getString("status")));
        assertTrue(server().db.where("my_courses", "user_id", USER_ID, "course_id", COURSE).isEmpty());
    }

    @Test
    public void onlyResult9000CountsAsPaid() throws Exception {
        PayMentActivity pay = payScreen();
        // the result Alipay would hand back for a completed payment, delivered by the test itself
        Field f = Alipay.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        // Both fields are static, hence get(null) and set(null, ...). The context is pointed at
        // this screen so the handler's toast and navigation act on it.
        Handler handler = (Handler) f.get(null);
        Field ctx = Alipay.class.getDeclaredField("m_context");
        ctx.setAccessible(true);
        ctx.set(null, pay);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "{}");
        result.put("memo", "");
        // Message 1 carries the result map. Only resultStatus "9000" is treated as success.
        handler.sendMessage(Message.obtain(handler, 1, result));
        idleUntilToast("支付成功");
        Intent success = nextIntent(pay);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(COURSE, success.getStringExtra("course_id"));
        // On success the payment screen finishes itself after starting PaySuccessActivity.
        assertTrue(pay.isFinishing());
    }
}

/*
 * Checks the course-material shipments list, the tracking screen it leads to and the deposit
 * orders screen against the test server's database. Tracking is opened either by tapping a
 * shipment or directly with the course_name and course_id extras. Its step list is counted once
 * the answer has come.
 */
package com.aldalio.athena_android.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.LogisticsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyDespoitActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyLogisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The shipments of course materials with their tracking and address; the deposit orders. */
public class LogisticsTest extends MineTestBase {

    @Test
    public void shipmentTrackingAndAddress() {
        logIn(TEACHER);
        LogisticsActivity shipments = open(LogisticsActivity.class);
        ListView list = shipments.findViewById(R.id.logistics_listview);
        idleUntil(() -> count(list) == 1);
        assertEquals("教师招聘笔试系统班", text(row(list, 0), R.id.logistics_listview_content));
        tap(row(list, 0).findViewById(R.id.logistics_listview_rela));
        MyLogisticsActivity tracking = next(shipments, MyLogisticsActivity.class);
        // The tracking number fills in only when the tracking answer arrives, so the wait is on
        // it.
        idleUntil(() -> "SF1234567890".equals(text(tracking, R.id.logistics_listview_status)));
        assertEquals("收货地址：北京市北京市朝阳区建国路1号", text(tracking, R.id.my_logistics_address));
        idleUntil(() -> count((ListView) tracking.findViewById(R.id.my_logistics_listview)) == 3);
    }

    @Test
    public void trackingOfACourseWithNoShipmentOpensEmpty() {
        logIn(STUDENT);
        // the course's materials have not been shipped to this user yet
        server().db.delete("logistics", "user_id", STUDENT);
        MyLogisticsActivity tracking = open(MyLogisticsActivity.class, "course_name", "教师招聘笔试系统班", "course_id", "3");
        settle();
        assertEquals(0, count((ListView) tracking.findViewById(R.id.my_logistics_listview)));
    }

    @Test
    public void trackingStepsShowOnceAfterComingBackToTheScreen() {
        logIn(TEACHER);
        // An ActivityController is used instead of open() so the lifecycle can be stepped by hand
        // below.
        ActivityController<MyLogisticsActivity> tracking = Robolectric.buildActivity(MyLogisticsActivity.class,
                intent(MyLogisticsActivity.class, "course_name", "教师招聘笔试系统班", "course_id", "3")).setup();
        ListView steps = tracking.get().findViewById(R.id.my_logistics_listview);
        idleUntil(() -> count(steps) == 3);
        // the user goes to another screen and comes back: the tracking is fetched again
        tracking.pause().stop().restart().start().resume();
        settle();
        // Coming back fetches the steps again; three rather than six shows the new answer replaced
        // the old steps instead of being appended.
        assertEquals(3, count(steps));
    }

    @Test
    public void depositOrdersByStatus() {
        logIn(TEACHER);
        MyDespoitActivity deposits = open(MyDespoitActivity.class);
        // The tab titles carry the counts: two orders in all, one awaiting payment and one
        // finished.
        idleUntil(() -> "全部(2)".equals(text(deposits, R.id.all_pay)));
        assertEquals("代付款(1)", text(deposits, R.id.waiting_pay));
        assertEquals("已完成(1)", text(deposits, R.id.over_pay));
        RecyclerView waiting = deposits.findViewById(R.id.despoit_rv);
        // The list shows the awaiting-payment tab's single order.
        idleUntil(() -> count(waiting) == 1);
        assertEquals("暑期面试特训营", text(row(waiting, 0), R.id.course_title));
    }
}

/*
 * Tests the student-group step that follows a paid course. PaySuccessActivity reads the course id
 * from the static APP.Courseid, so each test sets that field before it builds the screen. A course
 * whose service has type "1" and a QQ group key shows a popup that sends the user to QQ. Course
 * 101's group is on WeChat, so its screen opens the group picture instead.
 */
package com.aldalio.athena_android.live;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.WeChatPicActivity;
import com.aldalio.athena_android.athmodules.mine.activity.PaySuccessActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student group after paying for a course: the QQ-group dialog (ShowPopUtils.AddQqGroup), or a WeChat group's picture. */
public class GroupDialogTest extends LiveTestBase {

    @Test
    public void paidCourseWithAGroupOffersToJoinItInQq() {
        JSONObject service = new JSONObject(true);
        service.put("course_id", 190);
        service.put("type", "1");
        service.put("qq_group_key_android", "k190group");
        // This service row is what makes course 190 offer a QQ group.
        server().db.insert("course_services", service);
        APP.Courseid = LIVE_COURSE;

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        // The popup is shown after the screen loads its data, so the test waits until it is
        // showing.
        idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View dialog = popup.getContentView();
        assertEquals(View.GONE, dialog.findViewById(R.id.group_number).getVisibility());

        tap(dialog.findViewById(R.id.add_qq_group));
        Intent join = shadowOf(app()).getNextStartedActivity();
        assertTrue(join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // The key sits URL-encoded at the end of the link, so "k=k190group" appears as
        // "k%3Dk190group".
        assertTrue(join.getDataString().endsWith("k%3Dk190group"));
        // Tapping join also dismisses the popup.
        assertFalse(popup.isShowing());

        // course 101's group is on WeChat (its first services are handouts): the group's picture opens
        APP.Courseid = "101";
        // A new screen is built because the course id is read only when the screen is created.
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        Intent group = nextIntent(paid, WeChatPicActivity.class);
        assertEquals("https://img.example/files/course/wx-group-101.png", group.getStringExtra("wx_img"));
    }
}

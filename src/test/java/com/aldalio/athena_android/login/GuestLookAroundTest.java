/*
 * Walks the guest path from the landing page's look-around button through five set-up screens
 * (job, place, exam, level, subject) to home. It then checks what the server stored for the guest
 * device and what the app kept in its preferences. A fixed ANDROID_ID is written before each test
 * because the guest's row is looked up by that value under guest_udid. The second test skips the
 * set-up from the first screen and still lands on home in guest mode.
 */
package com.aldalio.athena_android.login;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.LookOther1;
import com.aldalio.athena_android.athmodules.home.activity.LookOther2;
import com.aldalio.athena_android.athmodules.home.activity.LookOther3;
import com.aldalio.athena_android.athmodules.home.activity.LookOther4;
import com.aldalio.athena_android.athmodules.home.activity.LookOther5;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** Look around as a guest: the set-up screens, then home; what needs an account stays closed to a guest. */
public class GuestLookAroundTest extends LoginTestBase {
    /**
     * Written as the device's ANDROID_ID by device(); the guest row the app creates is found by
     * this exact value.
     */
    private static final String UDID = "5f3c2a1b0e9d8c7b";

    @Before
    public void device() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, UDID);
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void guestChoosesJobPlaceExamLevelSubjectThenHome() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_look);
        LookOther1 jobs = next(landing, LookOther1.class);
        RecyclerView jobList = list(jobs, R.id.occupation_rv);
        // The job list fills asynchronously; waiting for its three rows keeps clickRow from
        // tapping before the adapter has them.
        idleUntil(() -> jobList.getAdapter().getItemCount() == 3);
        clickRow(jobList, 0);

        LookOther2 place = next(jobs, LookOther2.class);
        clickRow(list(place, R.id.top_rv), 1);                 // hot province 广东
        assertEquals("广东", text(place.findViewById(R.id.province)));
        clickRow(list(place, R.id.city_rv), 1);                // 深圳市

        LookOther3 exam = next(place, LookOther3.class);
        clickRow(list(exam, R.id.occupation_rv), 1);           // 教师招聘
        LookOther4 level = next(exam, LookOther4.class);
        clickRow(list(level, R.id.occupation_rv), 2);          // 初中
        LookOther5 subject = next(level, LookOther5.class);
        clickRow(list(subject, R.id.occupation_rv), 2);        // 语文
        click(subject, R.id.start_explore);

        HomeActivity home = next(subject, HomeActivity.class);
        // The rows chosen above come back as stored ids: job row 0 gives 1, hot province row 1
        // gives 440000, city row 1 gives 440300, exam row 1 gives 2, level row 2 gives 3 and
        // subject row 2 gives 3.
        JSONObject guest = server().db.one("users", "guest_udid", UDID);
        JSONObject setting = guest.getJSONObject("user_setting");
        assertEquals("1", setting.getString("job"));
        assertEquals("440000", setting.getString("province"));
        assertEquals("440300", setting.getString("city_id"));
        assertEquals("2", setting.getString("exam_type"));
        assertEquals("3", setting.getString("exam_level"));
        assertEquals("3", setting.getString("subject"));
        // getJustlook of 1 marks guest mode, and the token the app keeps is the one the server
        // issued to this guest row.
        assertEquals(1, sp().getJustlook());
        assertEquals(guest.getString("token"), sp().getUserToken());

        // a guest tapping what needs an account is sent to log in
        tap(home.findViewById(R.id.home_Identity));
        // The toast says the guest session has expired and asks the user to log in again; the app
        // goes back to the landing page and stays logged out.
        assertEquals("游客身份登录过期，请重新登录", toast());
        assertEquals(PerviousPageActivity.class.getName(), awaitNextScreen(home));
        assertFalse(sp().isLogin());
    }

    @Test
    public void skippingTheSetUpGoesHome() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_look);
        LookOther1 jobs = next(landing, LookOther1.class);
        click(jobs, R.id.skip);
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(jobs));
        // Skipping still sets the guest flag to 1 even though nothing was chosen.
        assertEquals(1, sp().getJustlook());
    }
}

/*
 * Drives HomeActivity under Robolectric against the test backend. Notice dots are checked by
 * editing notice rows in server().db and cycling the activity's lifecycle. The update dialog is
 * checked by adding an app_versions row before the activity starts. Tabs are checked by tapping
 * each radio button and calling assertShown, which matches the fragment manager's fragments
 * against the four tab classes in TABS.
 */
package com.aldalio.athena_android.start;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.Fragment_Live;
import com.aldalio.athena_android.athmodules.home.Fragment_home;
import com.aldalio.athena_android.athmodules.mine.Fragment_My;
import com.aldalio.athena_android.athmodules.mycourse.Fragment_MyCourse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The home shell: notice red dots, the update check, tab switching. */
public class HomeShellTest extends AppTestBase {

    /**
     * Each call builds a fresh HomeActivity and runs it through setup(), so it is created, started
     * and resumed before it is returned.
     */
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void unreadNoticesShowRedDotsAndReadOnesClearThem() {
        // user 1: one unread mock notice; under "my" a plain notice besides a course reminder
        logIn("1");
        // The controller is kept, not just the activity, because the test later moves this same
        // instance through pause, stop and restart.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        View mock = c.get().findViewById(R.id.home_mock_notice);
        View my = c.get().findViewById(R.id.home_my_notice);
        idleUntil(() -> mock.getVisibility() == View.VISIBLE && my.getVisibility() == View.VISIBLE);

        // all read elsewhere but the course reminders, which don't count for the dot
        for (JSONObject n : server().db.where("notices", "user_id", "1")) {
            if (!"course".equals(n.getString("category"))) n.put("is_read", "1");
        }
        // The dots can only change if the activity checks the notices again on its way back to
        // resumed; the same mock and my views are read afterwards.
        c.pause().stop().restart().start().resume();
        idleUntil(() -> mock.getVisibility() == View.GONE && my.getVisibility() == View.GONE);
    }

    @Test
    public void newerVersionBringsTheUpdateDialog() {
        JSONObject v = new JSONObject();
        v.put("version", "9.9.9");
        v.put("down_url", "https://cdn.example/files/app/app-9.9.9.apk");
        v.put("force_update", "0");
        // The row must exist before home() starts the activity, since the version check is
        // expected during start-up.
        server().db.table("app_versions").add(v);
        logIn("1");
        home();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void tabsSwitchBetweenTheFourFragments() {
        logIn("1");
        HomeActivity home = home();
        assertShown(home, Fragment_home.class);
        tap(home.findViewById(R.id.radio_live));
        assertShown(home, Fragment_Live.class);
        tap(home.findViewById(R.id.radio_mycourse));
        assertShown(home, Fragment_MyCourse.class);
        tap(home.findViewById(R.id.radio_my));
        assertShown(home, Fragment_My.class);
        tap(home.findViewById(R.id.radio_home));
        assertShown(home, Fragment_home.class);
    }

    private static final List<Class<?>> TABS = Arrays.asList(Fragment_home.class, Fragment_Live.class, Fragment_MyCourse.class, Fragment_My.class);

    /** The tab's fragment is the one shown; the other tabs' fragments are hidden or not added yet. */
    private static void assertShown(HomeActivity home, Class<? extends Fragment> cls) {
        // The condition is true at once, so the call returns on its first check; any pending work
        // it runs before that check is all that is wanted here.
        idleUntil(() -> true);
        boolean found = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!TABS.contains(f.getClass())) continue;
            found |= cls.isInstance(f);
            // Example: after tapping radio_live, Fragment_home is still in the manager but hidden,
            // so expected false equals actual false; Fragment_Live is added and not hidden, so
            // true equals true.
            assertEquals(f.getClass().getSimpleName(), cls.isInstance(f), f.isAdded() && !f.isHidden());
        }
        assertTrue(cls.getSimpleName() + " added", found);
    }
}

/*
 * Opens PerviousPageActivity directly and checks its three entry points. The login and register
 * buttons start their screens. The look-around button creates a guest user on the backend, keyed
 * by the device's ANDROID_ID, and marks the local prefs as logged in. A justlook extra hides that
 * button.
 */
package com.aldalio.athena_android.start;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.activity.LookOther1;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.RegisteActivity;
import com.aldalio.athena_android.other.login.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** The landing page of a user who is not logged in: log in, register, or look around as a guest. */
public class LandingPageTest extends AppTestBase {

    @Test
    public void logInAndRegisterOpenTheirScreens() {
        PerviousPageActivity page = Robolectric.buildActivity(PerviousPageActivity.class).setup().get();
        tap(page.findViewById(R.id.pervious_login));
        // nextScreen yields the class name of the activity the page started, which is compared
        // here with getName().
        assertEquals(SignInActivity.class.getName(), nextScreen(page));
        tap(page.findViewById(R.id.pervious_register));
        assertEquals(RegisteActivity.class.getName(), nextScreen(page));
    }

    @Test
    public void lookAroundLogsInAsGuestByDevice() {
        // A fixed ANDROID_ID lets the new guest row be found by guest_udid further down.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The users are counted first so that exactly one new user can be asserted.
        int usersBefore = server().db.table("users").size();
        PerviousPageActivity page = Robolectric.buildActivity(PerviousPageActivity.class).setup().get();
        tap(page.findViewById(R.id.pervious_look));

        // awaitNextScreen is used rather than nextScreen, since the guest login has to finish
        // before the next screen opens.
        assertEquals(LookOther1.class.getName(), awaitNextScreen(page));
        assertEquals(usersBefore + 1, server().db.table("users").size());
        assertNotNull(server().db.one("users", "guest_udid", "a1b2c3d4e5f60718"));
        SPUtils sp = sp();
        assertTrue(sp.isLogin());
        assertEquals(1, sp.getJustlook());
    }

    @Test
    public void guestSentToLogInCannotLookAroundAgain() {
        // The extra is the string "1", not an int.
        Intent intent = new Intent(app(), PerviousPageActivity.class).putExtra("justlook", "1");
        PerviousPageActivity page = Robolectric.buildActivity(PerviousPageActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.pervious_look).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pervious_login).getVisibility());
    }
}

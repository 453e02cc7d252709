/*
 * Logs in a student, then turns them into a guest through SPUtils (justlook 1, empty user name).
 * It checks that the college entry on the Mine tab sends the guest to the landing page with an
 * expiry toast and logs them out.
 */
package com.aldalio.athena_android.xy;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The gate of the college on the Mine tab: a guest is sent to log in, not into the college. */
public class CollegeGateTest extends XyTestBase {

    @Test
    public void aGuestIsSentToLogInInsteadOfTheCollege() {
        logIn(STUDENT);
        SPUtils sp = sp();
        sp.setJustLook(1);
        sp.setUserName("");
        HomeActivity home = open(HomeActivity.class);
        // The Mine tab is opened only once getShowCollege is true, so the entry is there to tap.
        idleUntil(sp::getShowCollege);
        tap(home.findViewById(R.id.radio_my));
        idleUntil(() -> home.findViewById(R.id.my_coupon) != null);
        tap(home.findViewById(R.id.my_coupon));
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        assertEquals("游客身份登录过期，请重新登录", toast());
        assertFalse(sp.isLogin());
    }
}

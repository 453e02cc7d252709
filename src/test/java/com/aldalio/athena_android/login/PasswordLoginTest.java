/*
 * Checks password log-in from the landing page. A known user reaches home, with token, id,
 * nickname and province stored in the preferences and the guest flag at 0. A wrong password, an
 * unknown phone and a too-short phone are each refused. logInScreen repeats the path from the
 * landing page to the password tab, so both tests start on the same screen.
 */
package com.aldalio.athena_android.login;


import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Log in with phone and password from the landing page. */
public class PasswordLoginTest extends LoginTestBase {

    private SignInActivity logInScreen() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        SignInActivity signIn = next(landing, SignInActivity.class);
        return passwordTab(signIn);
    }

    @Test
    public void registeredUserReachesHomeWithNameAndTokenStored() {
        SignInActivity signIn = logInScreen();
        type(signIn, R.id.login_phone_number, USER_MOBILE);
        type(signIn, R.id.login_password, USER_PASSWORD);
        click(signIn, R.id.login);

        assertEquals(HomeActivity.class.getName(), awaitNextScreen(signIn));
        assertTrue(sp().isLogin());
        assertEquals(USER_TOKEN, sp().getUserToken());
        assertEquals(USER_ID, sp().getUserID());
        assertEquals("张老师", sp().getNickName());
        assertEquals("110000", sp().getProvince());
        assertEquals(0, sp().getJustlook());
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void wrongPasswordUnknownPhoneAndMalformedPhoneAreRefused() {
        SignInActivity signIn = logInScreen();
        type(signIn, R.id.login_phone_number, USER_MOBILE);
        type(signIn, R.id.login_password, "wrong-pass");
        click(signIn, R.id.login);
        // Each refusal comes from the server, so idleUntilToast waits for it; the same screen is
        // reused, and only the phone field is retyped for the next case while the wrong password
        // stays.
        idleUntilToast("密码错误");

        type(signIn, R.id.login_phone_number, "13911112222");
        click(signIn, R.id.login);
        idleUntilToast("用户不存在");

        // a malformed phone is refused on the screen, before any request
        type(signIn, R.id.login_phone_number, "1380000");
        click(signIn, R.id.login);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(sp().isLogin());
        // A null nextScreen shows that none of the three attempts started another activity.
        assertNull(nextScreen(signIn));
    }
}

/*
 * Drives the forgotten-password flow across the app's screens: the landing page, the log-in
 * screen's password tab, the phone screen, the code screen and the screen where the new password
 * is typed twice. Each screen is taken with next from the one before it, so the steps must run in
 * this order. The SMS code is read back from the server's sms rows of kind "find" for the user's
 * phone. The test then shows that the old password is refused while the new one reaches home and
 * marks the user logged in.
 */
package com.aldalio.athena_android.login;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.activity.ForgetPassWordActivity;
import com.aldalio.athena_android.other.login.activity.SetPwdActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Reset a forgotten password with an SMS code; the new password logs in, the old one no longer. */
public class ForgotPasswordTest extends LoginTestBase {

    @Test
    public void newPasswordLogsInOldOneNoLonger() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        SignInActivity signIn = passwordTab(next(landing, SignInActivity.class));
        click(signIn, R.id.forget_password);

        ForgetPassWordActivity forget = next(signIn, ForgetPassWordActivity.class);
        type(forget, R.id.phone_number, USER_MOBILE);
        click(forget, R.id.get_verifition);
        VerificationCodeActivity codeScreen = next(forget, VerificationCodeActivity.class);
        // smsCode returns the last code recorded for this phone and kind, or null if none was
        // sent, so the get_verifition click that requests it has to come first.
        enterCode(codeScreen, smsCode(USER_MOBILE, "find"));

        SetPwdActivity setPwd = next(codeScreen, SetPwdActivity.class);
        type(setPwd, R.id.set_pwd1, "new-pass-1");
        type(setPwd, R.id.new_pwd2, "new-pass-1");
        click(setPwd, R.id.set_pwd_button);
        PerviousPageActivity again = next(setPwd, PerviousPageActivity.class);
        // Once the reset succeeds, the set-password screen opens the landing page and closes
        // itself.
        assertTrue(setPwd.isFinishing());

        click(again, R.id.pervious_login);
        SignInActivity signInAgain = passwordTab(next(again, SignInActivity.class));
        // the reset phone is filled in for the user
        assertEquals(USER_MOBILE, text(signInAgain.findViewById(R.id.login_phone_number)));
        type(signInAgain, R.id.login_password, USER_PASSWORD);
        click(signInAgain, R.id.login);
        // The old password 123456 is now answered with 密码错误 ("wrong password"); idleUntilToast
        // waits for that reply before the same screen is reused.
        idleUntilToast("密码错误");

        type(signInAgain, R.id.login_password, "new-pass-1");
        click(signInAgain, R.id.login);
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(signInAgain));
        assertTrue(sp().isLogin());
    }
}

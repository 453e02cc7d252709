/*
 * Covers log-in with an SMS code, both through the sign-in screen and through
 * VerificationLoginFragment hosted in a bare FragmentActivity. Sent codes are read from the server
 * by mobile and purpose. Idling the main looper with idleFor runs out the resend countdown.
 * Holding server().db's lock while a request is sent and the screen destroyed makes the answer
 * arrive only after the screen is gone. The tests check the stored log-in state and token, and
 * whether a next screen was started.
 */
package com.aldalio.athena_android.login;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.fragment.VerificationLoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Log in with a code sent by SMS. */
public class CodeLoginTest extends LoginTestBase {

    @Test
    public void codeFromTheTextMessageLogsIn() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        SignInActivity signIn = next(landing, SignInActivity.class);
        // The phone field is looked up only once it exists; it is not there as soon as the screen
        // starts.
        idleUntil(() -> signIn.findViewById(R.id.phone_number) != null);
        type(signIn, R.id.phone_number, USER_MOBILE);
        click(signIn, R.id.get_verifition);

        VerificationCodeActivity codeScreen = next(signIn, VerificationCodeActivity.class);
        assertEquals("验证码发送成功", toast());
        assertEquals("验证码已通过短信发送至 " + USER_MOBILE, text(codeScreen.findViewById(R.id.phone_tips)));
        // smsCode gives the code the server sent to this mobile for the login purpose.
        String code = smsCode(USER_MOBILE, "login");
        assertNotNull(code);

        // The wrong code is chosen to differ from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        enterCode(codeScreen, code.equals("0000") ? "1111" : "0000");
        idleUntilToast("验证码错误");
        assertFalse(sp().isLogin());

        enterCode(codeScreen, code);
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(codeScreen));
        assertTrue(sp().isLogin());
        assertEquals(USER_TOKEN, sp().getUserToken());
        // A successful log-in consumes the code, so the server has no login code left for this
        // mobile.
        assertNull("a code is good for one use", smsCode(USER_MOBILE, "login"));
    }

    @Test
    public void aCodeAskedForAgainAfterTheCountdownIsALogInCode() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        SignInActivity signIn = next(landing, SignInActivity.class);
        idleUntil(() -> signIn.findViewById(R.id.phone_number) != null);
        type(signIn, R.id.phone_number, USER_MOBILE);
        click(signIn, R.id.get_verifition);
        VerificationCodeActivity codeScreen = next(signIn, VerificationCodeActivity.class);

        // Idling 62 seconds of looper time lets the countdown end, so code_time can be clicked for
        // a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        click(codeScreen, R.id.code_time);
        settle();
        assertEquals("验证码发送成功", toast());
        // A fresh send restarts the countdown, which makes code_time unclickable again.
        assertFalse("the countdown runs again", codeScreen.findViewById(R.id.code_time).isClickable());
        // The code asked for again is of the login purpose, so it logs in like the first.
        enterCode(codeScreen, smsCode(USER_MOBILE, "login"));
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(codeScreen));
        assertTrue(sp().isLogin());
    }

    @Test
    public void theGetCodeButtonComesBackWhenTheUserReturnsAfterTheCountdown() {
        // the quick log-in page; no screen hosts it today, so a plain host does (its inputs sit in a hidden group)
        landingPage(); // the app's first screen, as in a run (it makes the request queue)
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        VerificationLoginFragment page = new VerificationLoginFragment();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View screen = page.getView();
        ((TextView) screen.findViewById(R.id.verifi_phone_number)).setText(USER_MOBILE);
        TextView getCode = screen.findViewById(R.id.verifi_getverification);
        getCode.performClick();
        idleUntilToast("验证码发送成功");
        assertFalse(getCode.isClickable());

        // The host is stopped while the 62 seconds pass and resumed afterwards, as when the user
        // leaves and comes back; the button must then offer a resend and be clickable.
        host.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        host.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新发送", text(getCode));
        assertTrue(getCode.isClickable());
    }

    @Test
    public void aLogInAnsweredAfterTheUserLeftThePageKeepsTheUserLoggedIn() {
        landingPage(); // the app's first screen, as in a run (it makes the request queue)
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        VerificationLoginFragment page = new VerificationLoginFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View screen = page.getView();
        ((TextView) screen.findViewById(R.id.verifi_phone_number)).setText(USER_MOBILE);
        screen.findViewById(R.id.verifi_getverification).performClick();
        idleUntilToast("验证码发送成功");
        ((TextView) screen.findViewById(R.id.verifi_verification_code)).setText(smsCode(USER_MOBILE, "login"));
        // the stand-in is slow to answer the log-in: the user leaves the page before it comes
        synchronized (server().db) {
            // The log-in is sent and the host destroyed while the server's db is locked; settle()
            // afterwards lets the answer through.
            screen.findViewById(R.id.verifi_registered).performClick();
            host.pause().stop().destroy();
        }
        settle();
        // The late answer still stores the log-in and token, but no screen is started from the
        // destroyed host.
        assertTrue(sp().isLogin());
        assertEquals(USER_TOKEN, sp().getUserToken());
        assertNull(nextScreen(host.get()));
    }

    @Test
    public void aCodeSentAfterTheUserLeftTheLogInScreenOpensNoCodeScreen() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        // Built from the intent the landing page started, through a controller, so the screen can
        // be destroyed mid-request.
        ActivityController<SignInActivity> signIn =
                Robolectric.buildActivity(SignInActivity.class, nextIntent(landing, SignInActivity.class)).setup();
        idleUntil(() -> signIn.get().findViewById(R.id.phone_number) != null);
        type(signIn.get(), R.id.phone_number, USER_MOBILE);
        // the stand-in is slow to answer: the user leaves the log-in screen before it comes
        synchronized (server().db) {
            click(signIn.get(), R.id.get_verifition);
            signIn.pause().stop().destroy();
        }
        settle();
        // The code arrives after the sign-in screen is destroyed, and no code screen may be
        // started from it.
        assertNull(nextScreen(signIn.get()));
    }
}

package com.aldalio.athena_android.login;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Log in with a code sent by SMS. */
public class CodeLoginTest extends LoginTestBase {

    @Test
    public void codeFromTheTextMessageLogsIn() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        SignInActivity signIn = next(landing, SignInActivity.class);
        idleUntil(() -> signIn.findViewById(R.id.phone_number) != null);
        type(signIn, R.id.phone_number, USER_MOBILE);
        click(signIn, R.id.get_verifition);

        VerificationCodeActivity codeScreen = next(signIn, VerificationCodeActivity.class);
        assertEquals("验证码发送成功", toast());
        assertEquals("验证码已通过短信发送至 " + USER_MOBILE, text(codeScreen.findViewById(R.id.phone_tips)));
        String code = smsCode(USER_MOBILE, "login");
        assertNotNull(code);

        enterCode(codeScreen, code.equals("0000") ? "1111" : "0000");
        idleUntilToast("验证码错误");
        assertFalse(sp().isLogin());

        enterCode(codeScreen, code);
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(codeScreen));
        assertTrue(sp().isLogin());
        assertEquals(USER_TOKEN, sp().getUserToken());
        assertNull("a code is good for one use", smsCode(USER_MOBILE, "login"));
    }
}

/*
 * Registers a new phone through the code screen and the set-password screen, picks an exam type
 * and then logs in with the new account. Each screen is taken from the one before it with next, so
 * the order of steps is fixed. A second password that does not match must be refused on the screen
 * before any user row exists. After a match, the server holds the md5 of the password followed by
 * "aldalio", and the chosen exam type is stored in user_setting.
 */
package com.aldalio.athena_android.login;

import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.VerificationCodeActivity;
import com.aldalio.athena_android.athtools.utils.Md5Utils;
import com.aldalio.athena_android.other.ExamGetActivity;
import com.aldalio.athena_android.other.login.ExamTypeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.RegisteActivity;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.activity.SetPwdActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.*;

/** Register with phone, SMS code and a password typed twice, choose the exam type, then log in. */
public class RegisterTest extends LoginTestBase {
    /**
     * A phone with no row in the server's users, so user(MOBILE) stays null until the password is
     * accepted.
     */
    private static final String MOBILE = "13712345678";

    @Test
    public void newAccountChoosesExamTypeAndLogsIn() {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_register);
        RegisteActivity registe = next(landing, RegisteActivity.class);
        type(registe, R.id.register_phone_number, MOBILE);
        click(registe, R.id.register_login);

        VerificationCodeActivity codeScreen = next(registe, VerificationCodeActivity.class);
        enterCode(codeScreen, smsCode(MOBILE, "reg"));
        SetPwdActivity setPwd = next(codeScreen, SetPwdActivity.class);

        type(setPwd, R.id.set_pwd1, "abc123");
        type(setPwd, R.id.new_pwd2, "abc124");
        click(setPwd, R.id.set_pwd_button);
        assertEquals("两次输入的密码不一致", toast());
        // The mismatch (abc123 against abc124) is caught on the screen, so no user row has been
        // created yet.
        assertNull(user(MOBILE));

        type(setPwd, R.id.new_pwd2, "abc123");
        click(setPwd, R.id.set_pwd_button);
        ExamTypeActivity examType = next(setPwd, ExamTypeActivity.class);
        JSONObject u = user(MOBILE);
        // The stored hash is md5 of the password with "aldalio" appended, here md5 of
        // "abc123aldalio".
        assertEquals(Md5Utils.string2MD5("abc123" + "aldalio"), u.getString("md5pass"));

        click(examType, R.id.exam_type_relatwo);
        ExamGetActivity examGet = next(examType, ExamGetActivity.class);
        ListView list = examGet.findViewById(R.id.exam_get_listview);
        // The list is filled and its item listener set asynchronously; clicking before the
        // listener exists would do nothing.
        idleUntil(() -> list.getAdapter().getCount() > 0 && list.getOnItemClickListener() != null);
        assertEquals("教师招聘", list.getItemAtPosition(1));
        // Picking position 1 closes the list screen and writes 教师招聘 back onto the exam-type
        // screen.
        list.performItemClick(null, 1, 1);
        assertTrue(examGet.isFinishing());
        assertEquals("教师招聘", text(examType.findViewById(R.id.exam_type_exam)));

        click(examType, R.id.exam_type_carry);
        SignInActivity signIn = next(examType, SignInActivity.class);
        // Carrying on saves the choice at position 1 as exam type "2" on the server; after log-in
        // the app keeps the same "2" in its preferences.
        assertEquals("2", user(MOBILE).getJSONObject("user_setting").getString("exam_type"));

        passwordTab(signIn);
        type(signIn, R.id.login_phone_number, MOBILE);
        type(signIn, R.id.login_password, "abc123");
        click(signIn, R.id.login);
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(signIn));
        assertEquals("2", sp().getExamType());
        assertEquals(u.getString("token"), sp().getUserToken());
    }
}

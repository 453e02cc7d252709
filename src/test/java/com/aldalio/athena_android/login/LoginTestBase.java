package com.aldalio.athena_android.login;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.MainActivity;
import com.aldalio.athena_android.athmodules.mine.view.PhoneCode;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.UserInfoActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the log-in tests: the stand-in's user and password, the way from the launcher to the landing page and
 * through the log-in screen to home, the code input, and the SMS codes the stand-in "sent".
 */
public abstract class LoginTestBase extends AppTestBase {
    /** A user of the stand-in's data (start.json) and the password behind its md5pass. */
    static final String USER_MOBILE = "13800000001";
    static final String USER_ID = "1";
    static final String USER_TOKEN = "tk-13800000001";
    static final String USER_PASSWORD = "123456";

    /** From the launcher (consent given before) through the splash's skip to the landing page. */
    static PerviousPageActivity landingPage() {
        agreedBefore(true);
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        MainActivity main = splash.get();
        tap(main.findViewById(R.id.main_intent));
        PerviousPageActivity landing = next(main, PerviousPageActivity.class);
        // the splash finished itself; the system pauses and destroys it (its countdown stops)
        splash.pause().stop().destroy();
        return landing;
    }

    /** Logs the stand-in's user in on the log-in screen, from the landing page, and brings up home. */
    static HomeActivity logInToHome(String mobile, String password) {
        PerviousPageActivity landing = landingPage();
        click(landing, R.id.pervious_login);
        SignInActivity signIn = passwordTab(next(landing, SignInActivity.class));
        type(signIn, R.id.login_phone_number, mobile);
        type(signIn, R.id.login_password, password);
        click(signIn, R.id.login);
        return next(signIn, HomeActivity.class);
    }

    /** Home, the Mine tab, the profile row: the profile page. */
    static UserInfoActivity profile(HomeActivity home) {
        click(home, R.id.radio_my);
        idleUntil(() -> home.findViewById(R.id.my_rela) != null);
        click(home, R.id.my_rela);
        return next(home, UserInfoActivity.class);
    }

    /** The log-in screen on its password tab. */
    static SignInActivity passwordTab(SignInActivity signIn) {
        ((ViewPager) signIn.findViewById(R.id.login_vp)).setCurrentItem(1);
        idleUntil(() -> signIn.findViewById(R.id.login_phone_number) != null);
        return signIn;
    }

    /** Taps the row at position of a list on screen, once the list has laid it out. */
    static void clickRow(RecyclerView list, int position) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1200);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types the code into the code screen's input. */
    static void enterCode(Activity codeScreen, String code) {
        PhoneCode input = codeScreen.findViewById(R.id.phone_code);
        ((EditText) input.getChildAt(0)).setText(code);
    }

    /** The SMS code the stand-in "sent" to mobile for kind (as the user reads it on the phone). */
    static String smsCode(String mobile, String kind) {
        List<JSONObject> sent = rows("sms", "mobile", mobile, "kind", kind);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getString("code");
    }

    static JSONObject user(String mobile) {
        return server().db.one("users", "mobile", mobile);
    }
}

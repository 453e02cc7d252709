package com.aldalio.athena_android.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.MainActivity;
import com.aldalio.athena_android.athmodules.mine.view.PhoneCode;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.login.SignInActivity;
import com.aldalio.athena_android.other.login.UserInfoActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the log-in tests: a fresh copy of the stand-in's data for each test, the way from the launcher, the next
 * screen, text input, and the SMS codes the stand-in "sent".
 */
public abstract class LoginTestBase extends AppTestBase {
    /** A user of the stand-in's data (start.json) and the password behind its md5pass. */
    static final String USER_MOBILE = "13800000001";
    static final String USER_ID = "1";
    static final String USER_TOKEN = "tk-13800000001";
    static final String USER_PASSWORD = "123456";

    @Before
    public void freshData() throws Exception {
        server().reset();
        // sticky events live as long as the process; each test starts as a freshly started app
        EventBus.getDefault().removeAllStickyEvents();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens a late answer of the test before started
        }
    }

    /** Lets the answers still on their way to the screens of this test arrive within it. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 800;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SPUtils sp() {
        return new SPUtils(app());
    }

    /** From the launcher (consent given before) through the splash's skip to the landing page. */
    static PerviousPageActivity landingPage() {
        sp().setAgree_first(true);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity main = splash.get();
        main.findViewById(R.id.main_intent).performClick();
        PerviousPageActivity landing = next(main, PerviousPageActivity.class);
        // the splash finished itself; the system pauses and destroys it (its countdown stops)
        splash.pause().stop().destroy();
        return landing;
    }

    /** The screen the program started last, brought up with the program's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The name of the next screen the program starts (waits for it). */
    static String awaitNext(Activity from) {
        String[] name = new String[1];
        idleUntil(() -> (name[0] = nextName(from)) != null);
        return name[0];
    }

    /** The name of the screen the program started last, or null. */
    static String nextName(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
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
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Types the code into the code screen's input. */
    static void enterCode(Activity codeScreen, String code) {
        PhoneCode input = codeScreen.findViewById(R.id.phone_code);
        ((EditText) input.getChildAt(0)).setText(code);
    }

    /** The SMS code the stand-in "sent" to mobile for kind (as the user reads it on the phone). */
    static String smsCode(String mobile, String kind) {
        List<JSONObject> rows = server().db.where("sms", "mobile", mobile, "kind", kind);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1).getString("code");
    }

    static JSONObject user(String mobile) {
        return server().db.one("users", "mobile", mobile);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** What the log-in screen stores for a user of the stand-in (LoginDataHandle.usersettint). */
    static void loggedIn(String mobile, String id, String token, String nickname) {
        SPUtils sp = sp();
        sp.setIsLogin(true);
        sp.setJustLook(0);
        sp.setUserName(mobile);
        sp.setUserID(id);
        sp.setUserToken(token);
        sp.setNickName(nickname);
        sp.setwxUnionid("");
    }
}

package com.aldalio.athena_android.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Mine tab's tests: a fresh copy of the stand-in's data for each test, the log-in state the log-in
 * screen stores for a user of the stand-in, the Mine tab of home, and the screens the program opens from it.
 */
public abstract class MineTestBase extends AppTestBase {
    /** Users of the stand-in's data (start.json): 1 studies exam type 1, 2 exam type 2. */
    static final String TEACHER = "1";
    static final String STUDENT = "2";

    @Before
    public void freshData() throws Exception {
        server().reset();
        EventBus.getDefault().removeAllStickyEvents();
        CarryOutDialog.onDismiss();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SPUtils sp() {
        return new SPUtils(app());
    }

    /** What the log-in screen stores for a user of the stand-in (LoginDataHandle). */
    static void logIn(String userId) {
        JSONObject u = server().db.one("users", "id", userId);
        JSONObject setting = u.getJSONObject("user_setting");
        SPUtils sp = sp();
        sp.setAgree_first(true);
        sp.setJustLook(0);
        sp.setIsLogin(true);
        sp.setUserID(u.getString("id"));
        sp.setUserToken(u.getString("token"));
        sp.setUserName(u.getString("mobile"));
        sp.setNickName(u.getString("nickname"));
        sp.setUserAvatar(u.getString("headimgurl"));
        sp.setExamType(setting.getString("exam_type"));
        sp.setExamLevel(setting.getString("exam_level"));
        sp.setSubject(setting.getString("subject"));
        sp.setProvince(setting.getString("province"));
        sp.setCity(setting.getString("city_id"));
        sp.setOccupation(setting.getString("job"));
    }

    /** Home (the screen the splash opens for a logged-in user) on its Mine tab. */
    static HomeActivity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the home tab checks the log-in and stores the start-up flags before the user turns to the Mine tab
        settle();
        click(home, R.id.radio_my);
        idleUntil(() -> home.findViewById(R.id.my_username) != null);
        return home;
    }

    /** A screen as the program opens it: its class and the extras its caller puts (name, value, ...). */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(app(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the answers the screen is waiting for arrive (a user looks at a screen before using it). */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The screen the program started last, brought up with the program's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = nextIntent(from);
        assertNotNull("no screen started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The intent of the screen the program starts next (waits for it), or fails. */
    static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lays a list out as the screen would, so that its rows exist. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
    }

    /** The row at position of a RecyclerView on screen. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at position of a ListView/GridView on screen. */
    static View row(AbsListView list, int position) {
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void clickRow(AbsListView list, int position) {
        layOut(list);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /**
     * The page of a web view has finished loading (what the X5 renderer reports to the screen's WebViewClient; its
     * system-WebView fallback loads nothing under Robolectric).
     */
    static void pageFinished(View webView) {
        android.webkit.WebView system = find(webView, android.webkit.WebView.class);
        android.webkit.WebViewClient client = shadowOf(system).getWebViewClient();
        client.onPageFinished(system, shadowOf(system).getLastLoadedUrl());
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static int count(AbsListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}

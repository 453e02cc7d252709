package com.aldalio.athena_android.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the home part's tests: a fresh copy of the stand-in's data for each test, the log-in state the log-in
 * screen stores for a user of the stand-in, and helpers to follow the screens the program opens.
 */
public abstract class HomeTestBase extends AppTestBase {
    /** User 1 of the stand-in's data (start.json): exam type 1, subject 1, province 110000. */
    static final String TEACHER = "1";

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

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** The screen the program started last, brought up with the program's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = nextIntent(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return start(type, started);
    }

    /** The intent of the screen the program starts next (waits for it), or fails. */
    static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("no screen started", started[0]);
        return started[0];
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void click(View v, int id) {
        v.findViewById(id).performClick();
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

    /** Lays a view out as the screen would, so that list rows and pager pages exist. */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, Math.max(v.getMeasuredHeight(), 1280));
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(AbsListView list, int position) {
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void clickRow(AbsListView list, int position) {
        layOut(list);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static int count(AbsListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static int count(ViewPager pager) {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** The fragment of a pager's page, after turning to it. */
    static Fragment page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        layOut(pager);
        idleUntil(() -> true);
        if (pager.getAdapter() instanceof android.support.v4.app.FragmentStatePagerAdapter) {
            return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        }
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * The question screen of a new practice of the chapter 教育观 (single, multiple, true/false and material
     * questions), opened the way the program opens it: home tab, outline 职业理念, the chapter's practice button.
     */
    static com.aldalio.athena_android.other.modeltest.QuestionActivity practiceOfChapter() {
        logIn(TEACHER);
        com.aldalio.athena_android.athmodules.HomeActivity home = start(com.aldalio.athena_android.athmodules.HomeActivity.class);
        android.widget.ListView outlines = home.findViewById(com.aldalio.athena_android.R.id.home_listview);
        idleUntil(() -> count(outlines) == 3);
        click(row(outlines, 0), com.aldalio.athena_android.R.id.listview_item_section);
        com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity chapters =
                next(home, com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity.class);
        android.widget.ListView list = chapters.findViewById(com.aldalio.athena_android.R.id.sub_out_line_listview);
        idleUntil(() -> count(list) == 3);
        click(row(list, 0), com.aldalio.athena_android.R.id.suboutline_rela);
        return next(chapters, com.aldalio.athena_android.other.modeltest.QuestionActivity.class);
    }

    /** The newest row (highest id) of a table of the stand-in's data whose fields have the given values. */
    static JSONObject newest(String table, Object... fieldValues) {
        JSONObject out = null;
        for (JSONObject r : rows(table, fieldValues)) {
            if (out == null || r.getIntValue("id") > out.getIntValue("id")) out = r;
        }
        return out;
    }

    /** The rows of a table of the stand-in's data whose fields have the given values. */
    static List<JSONObject> rows(String table, Object... fieldValues) {
        return server().db.where(table, fieldValues);
    }
}

package com.aldalio.athena_android.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the course tests: a fresh copy of the stand-in's data for each test, the log-in state of a user of that
 * data (start.json: 1 张老师 has courses, 2 李同学 has none), and the screens, lists, pop-ups and toasts.
 */
public abstract class CourseTestBase extends AppTestBase {
    static final String TEACHER_ZHANG = "1";
    static final String STUDENT_LI = "2";

    @Before
    public void freshData() throws Exception {
        server().reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the log-in screen stores for a user of the stand-in, with the user's exam settings. */
    static void logIn(String id) {
        JSONObject u = server().db.one("users", "id", id);
        JSONObject set = u.getJSONObject("user_setting");
        SPUtils sp = new SPUtils(app());
        sp.setIsLogin(true);
        sp.setJustLook(0);
        sp.setUserID(id);
        sp.setUserToken(u.getString("token"));
        sp.setNickName(u.getString("nickname"));
        sp.setUserAvatar(u.getString("headimgurl"));
        sp.setProvince(set.getString("province"));
        sp.setExamType(set.getString("exam_type"));
        sp.setExamLevel(set.getString("exam_level"));
    }

    /** An intent with extras given as name, value pairs (String, int or Serializable values). */
    static Intent intent(Class<?> type, Object... extras) {
        Intent i = new Intent(app(), type);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof String) i.putExtra((String) extras[k], (String) v);
            else if (v instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) v);
            else i.putExtra((String) extras[k], (Serializable) v);
        }
        return i;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the program started last from this one, brought up with the program's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = nextIntent(from);
        assertNotNull(started.getComponent());
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lays the screen out (as a frame would), so lists hold their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The row of a RecyclerView at an adapter position (after a layout pass). */
    static View row(Activity a, RecyclerView list, int position) {
        layout(a);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Taps the row of a ListView at a position (header rows count). */
    static void clickRow(Activity a, AbsListView list, int position) {
        layout(a);
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    /** Every text a view shows (after a layout pass of its window), joined. */
    static String texts(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The content of the pop-up window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<JSONObject> rows(String table, Object... fieldValues) {
        return server().db.where(table, fieldValues);
    }

    /** The laid-out row of a RecyclerView that shows the text. */
    static View rowWithText(Activity a, RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layout(a);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The laid-out row of a ListView that shows the text. */
    static int listRowWithText(Activity a, AbsListView list, String text) {
        layout(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getFirstVisiblePosition() + i;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of every row of a RecyclerView, scrolling each into view. */
    static String allRows(Activity a, RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(a);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) sb.append(texts(h.itemView)).append('\n');
        }
        return sb.toString();
    }

    /** The shown dialog holding the view, waiting for it. */
    static android.app.Dialog dialogWith(int viewId) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        idleUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}

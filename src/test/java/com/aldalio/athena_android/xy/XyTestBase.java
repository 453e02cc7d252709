package com.aldalio.athena_android.xy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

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
 * Base of the college tests: a fresh copy of the stand-in's data for each test, the log-in state of a college user
 * of that data (xy.json), and the screens, lists, pop-ups and toasts the college shows.
 */
public abstract class XyTestBase extends AppTestBase {
    /** 林同学: a student in the colleges 1 (公务员笔试学院), 2 and 3. */
    static final String STUDENT = "901";
    /** 王老师: a college manager, teacher of college 1. */
    static final String MANAGER = "902";
    /** 陈老师: a teacher of college 1, the one 林同学's and 赵同学's questions went to. */
    static final String TEACHER = "903";

    @Before
    public void freshData() throws Exception {
        server().reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the log-in screen stores for a user of the stand-in (LoginDataHandle). */
    static void logIn(String id) {
        JSONObject u = server().db.one("users", "id", id);
        SPUtils sp = new SPUtils(app());
        sp.setIsLogin(true);
        sp.setJustLook(0);
        sp.setUserID(id);
        sp.setUserToken(u.getString("token"));
        sp.setNickName(u.getString("nickname"));
        sp.setUserAvatar(u.getString("headimgurl"));
        sp.setCollegeManager("1".equals(u.getString("is_xueyuan_manager")));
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

    /** The row of a list at an adapter position (after a layout pass). */
    static View row(Activity a, RecyclerView list, int position) {
        layout(a);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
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

    static JSONObject post(String id) {
        return server().db.one("xy_posts", "id", id);
    }

    /**
     * A drag the way ItemTouchHelper sees one: a press on the row, the drag started, moves past the target's edge (a
     * row swaps places once it is dragged beyond the other's edge), release.
     */
    static void drag(Activity a, SwipeRecyclerView list, int from, int to) {
        View src = row(a, list, from);
        View dst = row(a, list, to);
        float x = src.getLeft() + src.getWidth() / 2f, y = src.getTop() + src.getHeight() / 2f;
        float tx = x + (dst.getLeft() - src.getLeft()) * 1.5f, ty = y + (dst.getTop() - src.getTop()) * 1.5f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        list.startDrag(holder);
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE,
                    x + (tx - x) * step / 10, y + (ty - y) * step / 10, 0));
            layout(a);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, tx, ty, 0));
        layout(a);
    }
}

package com.aldalio.athena_android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldalio.athena_android.athtools.httptools.VolleyUtils;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric with the app's manifest, the backend stand-in running with a fresh copy of its
 * data for each test, the log-in state the log-in screen stores, and the screens, lists, dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Each test starts as a freshly started app, on a fresh copy of the stand-in's data. */
    @Before
    public void freshData() throws Exception {
        server().reset();
        // sticky events and the pop-up helper's dialog live as long as the process
        EventBus.getDefault().removeAllStickyEvents();
        CarryOutDialog.onDismiss();
        RequestQueue queue = requestQueue();
        firstRequest = queue == null ? 0 : queue.getSequenceNumber();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens a late answer of the test before started
        }
    }

    /** The answers still on their way to this test's screens arrive within it (not in the next test's app). */
    @After
    public void settleLateAnswers() {
        settle();
    }

    protected static StubServer server() {
        return StubServer.get();
    }

    /** The rows of a table of the stand-in's data whose fields have the given values. */
    protected static List<JSONObject> rows(String table, Object... fieldValues) {
        return server().db.where(table, fieldValues);
    }

    /** Runs the main looper until cond holds (answers of the stand-in arrive on it); fails after 10 s. */
    protected static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like idleUntil, but lets the main looper's clock run on (for messages posted with a delay, as FileDownloader's). */
    protected static void runUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the answers the screens are waiting for arrive (a user looks at a screen before using it): runs the main
     * looper until every request the app sent has been answered and its answer handled, with the requests that
     * answer sent in turn (a list reloaded after a write).
     */
    protected static void settle() {
        idleUntil(AppTestBase::answered);
    }

    /** The first request of this test: requests of earlier tests, whose answers went to their screens, don't count. */
    private static int firstRequest;

    private static boolean answered() {
        RequestQueue queue = requestQueue();
        if (queue == null) return true;
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue);
            synchronized (requests) {
                for (Object r : requests) {
                    if (((Request<?>) r).getSequence() >= firstRequest) return false;
                }
                return true;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's request queue (one a process, made by its first request), or null. */
    private static RequestQueue requestQueue() {
        try {
            Field instance = VolleyUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object volley = instance.get(null);
            if (volley == null) return null;
            Field queue = VolleyUtils.class.getDeclaredField("queue");
            queue.setAccessible(true);
            return (RequestQueue) queue.get(volley);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SPUtils sp() {
        return new SPUtils(app());
    }

    /** The privacy consent was given (or not) on an earlier start. */
    protected static void agreedBefore(boolean agreed) {
        sp().setAgree_first(agreed);
    }

    /**
     * What the log-in screen stores (LoginDataHandle.setData, usersettint) for a user of the stand-in's users table,
     * the privacy consent given before.
     */
    protected static void logIn(String id) {
        JSONObject u = server().db.one("users", "id", id);
        JSONObject setting = u.getJSONObject("user_setting");
        SPUtils sp = sp();
        agreedBefore(true);
        sp.setJustLook(0);
        sp.setCollegeManager("1".equals(u.getString("is_xueyuan_manager")));
        sp.setNickName(u.getString("nickname"));
        sp.setUserName(u.getString("mobile"));
        sp.setIsLogin(true);
        sp.setUserID(u.getString("id"));
        sp.setUserToken(u.getString("token"));
        sp.setUserAvatar(u.getString("headimgurl"));
        sp.setExamLevel(setting.getString("exam_level"));
        sp.setExamType(setting.getString("exam_type"));
        sp.setSubject(setting.getString("subject"));
        sp.setProvince(setting.getString("province"));
        sp.setCity(setting.getString("city_id"));
        sp.setOccupation(setting.getString("job"));
        sp.setwxUnionid(u.getString("wx_unionid"));
    }

    /** The intent the system launcher starts. */
    protected static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** An intent with extras given as name, value pairs (String, int or Serializable values). */
    protected static Intent intent(Class<?> type, Object... extras) {
        Intent i = new Intent(app(), type);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof String) i.putExtra((String) extras[k], (String) v);
            else if (v instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) v);
            else i.putExtra((String) extras[k], (Serializable) v);
        }
        return i;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen as the program opens it: its class and the extras its caller puts (name, value, ...). */
    protected static <T extends Activity> T open(Class<T> type, Object... extras) {
        return open(type, intent(type, extras));
    }

    /** The screen the program started last from this one, brought up with the program's own intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, nextIntent(from, type));
    }

    /** The intent of the screen the program starts next (waits for it). */
    protected static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The intent of the screen the program starts next (waits for it), which must be a screen of the type. */
    protected static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        Intent started = nextIntent(from);
        assertNotNull("no screen named", started.getComponent());
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The name of the screen the program started last, or null. */
    protected static String nextScreen(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The name of the next screen the program starts (waits for it). */
    protected static String awaitNextScreen(Activity from) {
        String[] name = new String[1];
        idleUntil(() -> (name[0] = nextScreen(from)) != null);
        return name[0];
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void click(View v, int id) {
        tap(v.findViewById(id));
    }

    /** Taps a view as a user does, on its window laid out at phone size (see whyUntappable). */
    protected static void tap(View v) {
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        AbsListView list = row.getParent() instanceof AbsListView ? (AbsListView) row.getParent() : null;
        int position = list == null ? 0 : list.getPositionForView(row);
        layOutAfresh(v);
        if (list != null && row.getParent() != list) {
            // the list made its rows anew (an adapter may inflate a row on every call): the row at the same place
            View now = list.getChildAt(position - list.getFirstVisiblePosition());
            if (now != null) v = v == row ? now : now.findViewById(v.getId());
        }
        String why = whyUntappable(v);
        assertNull(why, why);
        v.performClick();
    }

    /**
     * Why a user can't tap the view, on its window as laid out, or null: it must show, have a size, lie within what
     * its parents show (or in something that scrolls), and no clickable view above or inside it may take a tap at
     * its middle.
     */
    protected static String whyUntappable(View v) {
        return whyNot(v, true);
    }

    /** Fails unless the view shows on its window laid out at phone size: with a size, within its parents or a scroller. */
    protected static void assertShows(View v) {
        layOutAfresh(v);
        String why = whyNot(v, false);
        assertNull(why, why);
    }

    private static String whyNot(View v, boolean tap) {
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown()) return name + " doesn't show";
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return name + " has no size";
        View taker = tap ? takerAt(v, v.getWidth() / 2f, v.getHeight() / 2f) : null;
        if (taker == v) taker = null;
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        for (View c = v; taker == null && c.getParent() instanceof ViewGroup; ) {
            ViewGroup p = (ViewGroup) c.getParent();
            float px = c.getX() + cx, py = c.getY() + cy;
            cx = px - p.getScrollX();
            cy = py - p.getScrollY();
            if (cx < 0 || cx >= p.getWidth() || cy < 0 || cy >= p.getHeight()) {
                boolean scrolls = p instanceof AbsListView || p instanceof RecyclerView || p instanceof ScrollView
                        || p instanceof NestedScrollView || p instanceof HorizontalScrollView || p instanceof ViewPager;
                return scrolls ? null : name + " lies outside what " + p + " shows";
            }
            for (int i = p.getChildCount() - 1; tap && taker == null && p.getChildAt(i) != c; i--) {
                View above = p.getChildAt(i);
                if (covers(above, px, py)) taker = takerAt(above, px - above.getX(), py - above.getY());
            }
            c = p;
        }
        return taker == null ? null : name + "'s tap is taken by " + taker;
    }

    /** Lays the view's window out afresh at phone size: every view of it, those a test laid out on their own too. */
    protected static void layOutAfresh(View v) {
        forceLayout(v.getRootView());
        layOutWindow(v.getRootView());
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
        }
    }

    private static boolean covers(View v, float x, float y) {
        return v.getVisibility() == View.VISIBLE && x >= v.getX() && x < v.getX() + v.getWidth()
                && y >= v.getY() && y < v.getY() + v.getHeight();
    }

    /** The view that a tap at (x, y) of v (in v's own coordinates) reaches: the deepest clickable one there, or null. */
    private static View takerAt(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getX(), cy = y + g.getScrollY() - c.getY();
                View t = covers(c, x + g.getScrollX(), y + g.getScrollY()) ? takerAt(c, cx, cy) : null;
                if (t != null) return t;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the toast shown last says the text. */
    protected static void idleUntilToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The content of the pop-up window shown last. */
    protected static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Lays the screen out at the screen's size (as a frame would), so lists hold the rows they show. */
    protected static void layOutScreen(Activity a) {
        layOutWindow(a.getWindow().getDecorView());
    }

    private static void layOutWindow(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Lays a view out as tall as a long screen, so that all its list rows and pager pages exist. */
    protected static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, 4000);
    }

    /** The row of a RecyclerView at an adapter position, the screen laid out. */
    protected static View row(Activity a, RecyclerView list, int position) {
        layOutScreen(a);
        return laidOutRow(list, position);
    }

    /** The row of a RecyclerView at an adapter position, the list laid out on its own. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        return laidOutRow(list, position);
    }

    /** The laid-out row of a RecyclerView that shows the text. */
    protected static View rowWithText(Activity a, RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layOutScreen(a);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View laidOutRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The row of a ListView/GridView at a position, the list laid out on its own. */
    protected static View row(AbsListView list, int position) {
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row of a ListView at a position (header rows count), the screen laid out. */
    protected static void clickRow(Activity a, AbsListView list, int position) {
        layOutScreen(a);
        clickLaidOutRow(list, position);
    }

    /** Taps the row of a ListView/GridView at a position, the list laid out on its own. */
    protected static void clickRow(AbsListView list, int position) {
        layOut(list);
        clickLaidOutRow(list, position);
    }

    private static void clickLaidOutRow(AbsListView list, int position) {
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static int count(AbsListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    protected static int count(ViewPager pager) {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Every text a view shows (after a layout pass of its window), joined. */
    protected static String texts(View v) {
        layOutWindow(v.getRootView());
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}

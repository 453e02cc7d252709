package com.aldalio.athena_android.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the live part's tests: fresh stand-in data, user 1 logged in (as the log-in screen leaves it), and the way
 * to a lesson: the lessons screen of the live course (190, live.json) as "My courses" opens it.
 */
public abstract class LiveTestBase extends AppTestBase {
    static final String USER_ID = "1";
    static final String LIVE_COURSE = "190";

    @Before
    public void freshData() throws Exception {
        server().reset();
        EventBus.getDefault().removeAllStickyEvents();
        logIn(USER_ID);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SPUtils sp() {
        return new SPUtils(app());
    }

    static void logIn(String id) {
        JSONObject u = server().db.one("users", "id", id);
        SPUtils sp = sp();
        sp.setIsLogin(true);
        sp.setJustLook(0);
        sp.setUserID(id);
        sp.setUserToken(u.getString("token"));
        sp.setNickName(u.getString("nickname"));
        sp.setUserAvatar(u.getString("headimgurl"));
    }

    /** The user bought the live course (as an order leaves it in my_courses). */
    static void ownLiveCourse() {
        JSONObject mc = new JSONObject(true);
        mc.put("user_id", Integer.parseInt(USER_ID));
        mc.put("course_id", Integer.parseInt(LIVE_COURSE));
        mc.put("charge_type", "1");
        mc.put("delete_status", "0");
        mc.put("top_weight", 0);
        mc.put("follow_weight", 0);
        mc.put("is_expired", "0");
        mc.put("order_id", "9190");
        server().db.insert("my_courses", mc);
    }

    /** The live course's lessons, opened with the extras "My courses" puts. */
    static MyCourseSubActivity lessons() {
        Intent i = new Intent(app(), MyCourseSubActivity.class);
        i.putExtra("pid", LIVE_COURSE);
        i.putExtra("group", "0");
        i.putExtra("qq", "");
        i.putExtra("student_group_type", "0");
        i.putExtra("wx_img", "");
        i.putExtra("code", "");
        i.putExtra("course_name", "直播互动课堂");
        i.putExtra("img", "");
        i.putExtra("teacher_intro", "");
        i.putExtra("show_notice", "0");
        i.putExtra("switch_flag", 0);
        MyCourseSubActivity a = Robolectric.buildActivity(MyCourseSubActivity.class, i).setup().get();
        ExpandableListView list = a.findViewById(R.id.mycourse_sub_listview);
        idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return a;
    }

    /** Taps the lesson row (a group of the list, or a child of an expanded group). */
    static void tapLesson(Activity a, String lessonId) {
        ExpandableListView list = a.findViewById(R.id.mycourse_sub_listview);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            if (ad.getGroup(g) instanceof MyCourseSubBeans.DataBean && lessonId.equals(((MyCourseSubBeans.DataBean) ad.getGroup(g)).getId())) {
                click(list, ExpandableListView.getPackedPositionForGroup(g));
                return;
            }
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                Object child = ad.getChild(g, c);
                if (child instanceof MyCourseSubBeans.DataBean && lessonId.equals(((MyCourseSubBeans.DataBean) child).getId())) {
                    list.expandGroup(g);
                    click(list, ExpandableListView.getPackedPositionForChild(g, c));
                    return;
                }
            }
        }
        throw new AssertionError("no lesson " + lessonId + " on the screen");
    }

    private static void click(ExpandableListView list, long packed) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        int flat = list.getFlatListPosition(packed);
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
    }

    /** The screen the program started last, brought up with the program's own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = nextIntent(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        return started[0];
    }

    /** Like idleUntil, but lets the main looper's clock run on (for messages posted with a delay, as FileDownloader's). */
    static void runUntil(java.util.function.BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (!cond.getAsBoolean()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void idleUntilToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }
}

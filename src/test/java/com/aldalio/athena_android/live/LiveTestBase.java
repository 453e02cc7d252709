package com.aldalio.athena_android.live;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the live part's tests: user 1 logged in (as the log-in screen leaves it), and the way to a lesson: the
 * lessons screen of the live course (190, live.json) as "My courses" opens it.
 */
public abstract class LiveTestBase extends AppTestBase {
    static final String USER_ID = "1";
    static final String LIVE_COURSE = "190";

    @Before
    public void logInUser() {
        logIn(USER_ID);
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
        MyCourseSubActivity a = open(MyCourseSubActivity.class, "pid", LIVE_COURSE, "group", "0", "qq", "",
                "student_group_type", "0", "wx_img", "", "code", "", "course_name", "直播互动课堂", "img", "",
                "teacher_intro", "", "show_notice", "0", "switch_flag", 0);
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

    /** The phone's accelerometer, there before a screen looks for it. */
    static Sensor accelerometer() {
        Sensor s = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(s);
        return s;
    }

    /** The phone turned on its side: gravity mostly along the screen's width, a rotation of about 290 degrees. */
    static void turnOnItsSide(Sensor accelerometer) {
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{9.2f, 3.4f, 0f}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

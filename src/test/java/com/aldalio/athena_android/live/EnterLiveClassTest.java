/*
 * Tests that tapping a live lesson on the lessons screen asks the server to authorise the room and
 * then opens the matching room screen. Each test builds the lessons screen through the base
 * class's lessons() and taps a lesson by id. Tests that expect a room call ownLiveCourse() first,
 * because the server refuses lessons of a course the user has not bought. The rooms then run with
 * no live service behind them, so every room test waits for the connection-failure toast before it
 * checks anything else.
 */
package com.aldalio.athena_android.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering a live class from the course's lessons (EnterTheDBY, the room's authorisation). */
public class EnterLiveClassTest extends LiveTestBase {

    @Test
    public void liveLessonOpensTheRoomWhichReportsThatTheRoomCannotBeReached() {
        // The purchase row must exist before the tap, because the server checks it when the lesson
        // is authorised.
        ownLiveCourse();
        MyCourseSubActivity lessons = lessons();
        tapLesson(lessons, "1901");
        // The intent is only captured here, not launched, so its extras can be checked before the
        // room is built by hand below.
        Intent room = nextIntent(lessons);
        assertEquals(CustomizedLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room-1901", room.getStringExtra("roomid"));
        assertEquals("1901", room.getStringExtra("course_id"));
        assertTrue(room.getStringExtra("jurl").startsWith("https://auth.lanberio.example/room/authinfo?key="));
        // One tap leaves exactly one authorisation row for this user and lesson.
        List<JSONObject> auths = server().db.where("live_room_auths", "user_id", USER_ID, "lesson_id", "1901");
        assertEquals(1, auths.size());

        // Building the room from the captured intent shows what the room does with those extras.
        Robolectric.buildActivity(CustomizedLiveActivity.class, room).setup().get();
        idleUntilToast("连接失败");
    }

    @Test
    public void lessonOfTheNewRoomTypeOpensTheNewRoom() {
        // The sensor is registered before the room is created, since the room looks for it when it
        // starts.
        Sensor accelerometer = accelerometer();
        ownLiveCourse();
        MyCourseSubActivity lessons = lessons();
        tapLesson(lessons, "1902");
        NewLiveActivity room = next(lessons, NewLiveActivity.class);
        assertEquals("room-1902", room.getIntent().getStringExtra("roomid"));
        idleUntilToast("连接失败");
        // the phone turned on its side turns the room to landscape
        turnOnItsSide(accelerometer);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
    }

    @Test
    public void lessonOfACourseNotBoughtIsRefusedByTheServer() {
        MyCourseSubActivity lessons = lessons();
        tapLesson(lessons, "1901");
        idleUntilToast("您还没有购买该课程");
        // A refused lesson starts no screen and leaves no authorisation row.
        assertNull(shadowOf(lessons).getNextStartedActivity());
        assertTrue(server().db.where("live_room_auths", "user_id", USER_ID).isEmpty());
    }

    /** A vote that ends before any tally came: the answer button shows the ended vote's sheet. */
    @Test
    public void aVoteEndedBeforeAnyTallyShowsItsEndedSheet() {
        ownLiveCourse();
        MyCourseSubActivity lessons = lessons();
        tapLesson(lessons, "1902");
        NewLiveActivity room = next(lessons, NewLiveActivity.class);
        idleUntilToast("连接失败");
        // the live SDK would report the vote; here the test does
        room.voteStart(12);
        room.voteEnd();
        tap(room.findViewById(R.id.ib_live_answer));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("答题结束"));
    }
}

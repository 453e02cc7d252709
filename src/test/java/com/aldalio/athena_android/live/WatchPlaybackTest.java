package com.aldalio.athena_android.live;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's playback from the course's lessons, its saved position and the watched share; its tabs. */
public class WatchPlaybackTest extends LiveTestBase {

    /** The playback tab of the lessons screen. */
    static MyCourseSubActivity playbackLessons() {
        MyCourseSubActivity lessons = lessons();
        tap(lessons.findViewById(R.id.play_back_head_ll));
        idleUntil(() -> {
            android.widget.ExpandableListView list = lessons.findViewById(R.id.mycourse_sub_listview);
            return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0
                    && list.getExpandableListAdapter().getChildrenCount(0) > 0;
        });
        return lessons;
    }

    static void positionOnServer(String lessonId, String seconds) {
        JSONObject p = new JSONObject(true);
        p.put("user_id", USER_ID);
        p.put("course_id", lessonId);
        p.put("last_position_time", seconds);
        server().db.insert("live_play_positions", p);
    }

    @Test
    public void playbackResumesTheSavedPositionAndReportsTheWatchedShareOnLeaving() {
        ownLiveCourse();
        positionOnServer("1903", "754");
        PlayOnlineActivity player = watch1903("00:12:34");

        // the live SDK would report the length and the position; here the test does
        player.getTotalTime("00:40:00");
        player.currentTime("00:20:00");
        ((SeekBar) player.findViewById(R.id.portrait_seekBar)).setProgress(250);
        controller.pause().stop().destroy();
        // a first watch: the stand-in makes the watched clip, the course's progress and the position
        idleUntil(() -> rows("play_history", "user_id", USER_ID, "id", "1903", "play_ratio", "50").size() == 1);
        assertEquals("1200", rows("play_history", "user_id", USER_ID, "id", "1903").get(0).getString("last_position_time"));
        assertEquals("50", rows("course_play_progress", "user_id", USER_ID, "course_id", "1903").get(0).getString("play_ratio"));

        // the next visit resumes where this one stopped (the screen keeps 00:12:34 itself: the position is the stand-in's)
        watch1903("00:20:00");
    }

    private ActivityController<PlayOnlineActivity> controller;

    private PlayOnlineActivity watch1903(String resumeAt) {
        MyCourseSubActivity lessons = playbackLessons();
        tapLesson(lessons, "1903");
        Intent intent = nextIntent(lessons);
        assertEquals(PlayOnlineActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("room-1903", intent.getStringExtra("roomId"));
        controller = Robolectric.buildActivity(PlayOnlineActivity.class, intent).setup();
        PlayOnlineActivity player = controller.get();
        // the saved position reached the screen; the recording itself can't be reached here
        idleUntil(() -> resumeAt.equals(sp().getDBY("room-1903")));
        idleUntil(() -> player.findViewById(R.id.load).getVisibility() == View.GONE);
        return player;
    }

    @Test
    public void playbackOfTheNewRoomTypeOpensTheNewPlayer() {
        ownLiveCourse();
        positionOnServer("1906", "65");
        MyCourseSubActivity lessons = playbackLessons();
        tapLesson(lessons, "1906");
        NewPlayOnlineActivity player = next(lessons, NewPlayOnlineActivity.class);
        assertEquals("room-1906", player.getIntent().getStringExtra("roomId"));
        idleUntil(() -> "00:01:05".equals(sp().getDBY("room-1906")));
        idleUntil(() -> player.findViewById(R.id.load).getVisibility() == View.GONE);
    }

    @Test
    public void playbackStillBeingMadeIsToldAndNothingOpens() {
        ownLiveCourse();
        MyCourseSubActivity lessons = playbackLessons();
        tapLesson(lessons, "1904");
        idleUntilToast("课程回放转换中~");
        assertNull(shadowOf(lessons).getNextStartedActivity());
    }

    /** The room's tabs follow what the course promotes (CourseTab); a WeChat group row opens the add dialog. */
    @Test
    public void playbackShowsTheCoursePromotionsAsTabs() {
        ownLiveCourse();
        MyCourseSubActivity lessons = playbackLessons();
        tapLesson(lessons, "1903");
        PlayOnlineActivity player = next(lessons, PlayOnlineActivity.class);
        ViewPager tabs = player.findViewById(R.id.play_vp);
        idleUntil(() -> count(tabs) > 0);
        assertEquals("全部聊天 播放列表 购课 加群", titles(tabs));

        tabs.setCurrentItem(2);
        layOutScreen(player);
        ListView courses = player.findViewById(R.id.buy_course_rv);
        assertEquals("教师资格证笔试全程班", text(row(courses, 0), R.id.promotion_course_name));

        tabs.setCurrentItem(3);
        layOutScreen(player);
        RecyclerView groups = player.findViewById(R.id.add_teacher_rv);
        assertEquals(2, count(groups));
        tap(row(groups, 1));
        assertEquals("class_teacher_190", text(popup(), R.id.wechat_num));
        click(popup(), R.id.add);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("class_teacher_190", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A lesson with a handout (course 101's first lesson) lists it in its playback room's 讲义 tab. */
    @Test
    public void aLessonsHandoutIsListedInItsPlaybackRoom() {
        PlayOnlineActivity player = room1001();
        ListView handouts = openTheHandoutsTab(player);
        assertEquals("第1讲讲义", text(row(handouts, 0), R.id.handout_item_name));
        assertEquals("下载", text(row(handouts, 0), R.id.handout_item_download));
    }

    /** A handout of a kind the room can't open (a .pptx), tapped, leaves the room on its handouts. */
    @Test
    public void aHandoutOfAnotherKindTappedLeavesThePlaybackRoomOnItsHandouts() {
        server().db.one("course_lessons", "id", 1001).put("file_json",
                "[{\"id\": \"5002\", \"name\": \"第1讲课件\", \"path\": \"https://files.example/files/handouts/lesson1001.pptx\"}]");
        PlayOnlineActivity player = room1001();
        ListView handouts = openTheHandoutsTab(player);
        clickRow(player, handouts, 0);
        assertShows(handouts);
    }

    /** A course that promotes its teacher's WeChat before the rest shows the WeChat button in the room. */
    @Test
    public void theTeachersWeChatPromotedFirstShowsItsButtonInThePlaybackRoom() {
        server().db.one("courses", "id", 101).put("switch_flag", 0x40);
        JSONArray promotes = server().db.table("course_promotes");
        promotes.add(0, promotes.remove(promotes.indexOf(server().db.one("course_promotes", "id", 3))));
        PlayOnlineActivity player = room1001();
        ViewPager tabs = player.findViewById(R.id.play_vp);
        idleUntil(() -> count(tabs) > 0);
        layOutScreen(player);
        tap(player.findViewById(R.id.add_wechat));
        assertEquals("teacher_wang", text(popup(), R.id.wechat_num));
    }

    /** The playback room of course 101's first lesson, from the course's lessons. */
    private static PlayOnlineActivity room1001() {
        MyCourseSubActivity lessons = open(MyCourseSubActivity.class, "pid", "101", "group", "0", "qq", "",
                "student_group_type", "1", "wx_img", "", "code", "", "course_name", "教师资格证笔试全程班", "img", "",
                "teacher_intro", "", "show_notice", "0", "switch_flag", 0);
        tap(lessons.findViewById(R.id.play_back_head_ll));
        idleUntil(() -> texts(lessons).contains("第1讲 教育观与学生观"));
        tapLesson(lessons, "1001");
        return next(lessons, PlayOnlineActivity.class);
    }

    /** The room turned to its last tab, 讲义, once it has it: the list of handouts. */
    private static ListView openTheHandoutsTab(PlayOnlineActivity player) {
        ViewPager tabs = player.findViewById(R.id.play_vp);
        idleUntil(() -> titles(tabs).endsWith("讲义"));
        tabs.setCurrentItem(count(tabs) - 1);
        layOutScreen(player);
        return player.findViewById(R.id.hand_listview);
    }

    static String titles(ViewPager pager) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(pager); i++) sb.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        return sb.toString();
    }
}

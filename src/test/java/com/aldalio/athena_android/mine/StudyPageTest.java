package com.aldalio.athena_android.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.HistoryInfoActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WatchSActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MyHuiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Job 10: the personal study page and the watched clips. */
public class StudyPageTest extends MineTestBase {

    @Test
    public void personalStudyPageShowsTheFiguresAndTheCoursesWatched() {
        logIn(TEACHER);
        Intent intent = new Intent(app(), HistoryInfoActivity.class)
                .putExtra("user_id", TEACHER).putExtra("type", "1").putExtra("target", 0f);
        HistoryInfoActivity page = Robolectric.buildActivity(HistoryInfoActivity.class, intent).setup().get();
        idleUntil(() -> "25".equals(text(page, R.id.history_info_todaymin)));
        assertEquals("60", text(page, R.id.history_info_height_minu));
        assertEquals("285", text(page, R.id.history_info_grand_minu));
        RecyclerView courses = page.findViewById(R.id.history_info_recy);
        idleUntil(() -> count(courses) > 0);
    }

    @Test
    public void watchedClipsOpenTheirPlayback() {
        logIn(TEACHER);
        WatchSActivity watched = open(WatchSActivity.class);
        ListView clips = watched.findViewById(R.id.watchs_listview);
        idleUntil(() -> count(clips) == 2);
        assertEquals("第4讲 教育法律法规", text(row(clips, 0), R.id.watch_item_title));
        clickRow(clips, 0);
        Intent play = nextIntent(watched);
        assertEquals(MyHuiActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://vod.example/files/vod/32.mp4", play.getStringExtra("roomId"));
    }
}

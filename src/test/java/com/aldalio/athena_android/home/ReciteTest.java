package com.aldalio.athena_android.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.EveryDayPracticeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ReciteActivity;
import com.aldalio.athena_android.athmodules.home.activity.ShareReciteActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Daily practice: recite a drill's knowledge points, mark one remembered, favour one, reach the end. */
public class ReciteTest extends HomeTestBase {

    @Test
    public void knowledgePointsAreRememberedFavouredAndGoneThrough() {
        EveryDayPracticeActivity daily = dailyPractice();
        ViewPager drills = daily.findViewById(R.id.recite_vp);
        View drill = page(drills, 0).getView();
        assertEquals("教育学核心考点", text(drill, R.id.recite_title));
        click(drill, R.id.start_tv);

        ReciteActivity recite = next(daily, ReciteActivity.class);
        idleUntil(() -> "未掌握(3)".equals(text(recite, R.id.point_not_back)));
        assertEquals("已掌握(0)", text(recite, R.id.point_backed));
        ViewPager points = recite.findViewById(R.id.notback_viewpager);
        idleUntil(() -> count(points) == 3);

        // the third point (not favoured yet) is favoured
        points.setCurrentItem(2, false);
        layOut(points);
        View third = points.getChildAt(2);
        // (its favourite state has arrived once the star's holder answers taps)
        idleUntil(() -> third.findViewById(R.id.notback_item_collections).hasOnClickListeners());
        click(third, R.id.notback_collection);
        idleUntilToast("收藏成功");
        assertEquals(1, rows("drill_favs", "user_id", TEACHER, "module_id", "703").size());
        click(recite, R.id.change_next_parent);
        assertEquals("没有下一题了", toast());

        // the first point is remembered: it moves to the mastered ones
        points.setCurrentItem(0, false);
        click(recite, R.id.remeber_parent);
        idleUntil(() -> "已掌握(1)".equals(text(recite, R.id.point_backed)));
        assertEquals("未掌握(2)", text(recite, R.id.point_not_back));
        assertEquals(1, rows("kpoint_results", "user_id", TEACHER, "drill_id", "1", "kpoint_id", "701").size());
    }

    @Test
    public void aPointWithOptionsAAndBOnlyShowsInBothLists() {
        EveryDayPracticeActivity daily = dailyPractice();
        ViewPager drills = daily.findViewById(R.id.recite_vp);
        click(page(drills, 0).getView(), R.id.start_tv);
        ReciteActivity recite = next(daily, ReciteActivity.class);
        ViewPager points = recite.findViewById(R.id.notback_viewpager);
        idleUntil(() -> count(points) == 3);

        // the third point has options A and B and no others
        points.setCurrentItem(2, false);
        layOut(points);
        View third = points.getChildAt(2);
        assertEquals("了解学生", text(third, R.id.notback_option_bcontext));
        assertEquals(View.GONE, third.findViewById(R.id.notback_option_relc).getVisibility());

        // remembered, it is shown among the mastered ones
        click(recite, R.id.remeber_parent);
        idleUntil(() -> "已掌握(1)".equals(text(recite, R.id.point_backed)));
        click(recite, R.id.point_backed);
        ViewPager mastered = recite.findViewById(R.id.back_viewpager);
        idleUntil(() -> count(mastered) == 1);
        layOut(mastered);
        assertEquals("了解学生", text(mastered.getChildAt(0), R.id.notback_option_bcontext));
    }

    @Test
    public void theSharePageLeftAtOnceShowsNoPopupAfterwards() {
        org.robolectric.android.controller.ActivityController<ShareReciteActivity> share =
                org.robolectric.Robolectric.buildActivity(ShareReciteActivity.class).setup();
        // left with back before its popup comes up (300 ms after start)
        share.get().onBackPressed();
        share.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    /** The daily practice, opened from the home tab by the teacher, once its one drill has come. */
    private static EveryDayPracticeActivity dailyPractice() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.everyday_practice);
        EveryDayPracticeActivity daily = next(home, EveryDayPracticeActivity.class);
        ViewPager drills = daily.findViewById(R.id.recite_vp);
        idleUntil(() -> count(drills) == 1);
        return daily;
    }
}

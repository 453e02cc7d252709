/*
 * Exercises the Mine tab's data centre and the screens it opens: study figures, the weekly target,
 * medals, month reports, mock rankings and mock analysis. Unless a test says otherwise it runs as
 * the teacher, against rows in server().db. Several tests edit those rows before opening the
 * screen that reads them. Screens are opened with open or next, or built with an
 * ActivityController when a test has to pause, restart or destroy them. Two helpers add a
 * classmate with a lower score on mock 11 and move the target screen's bars to five days of thirty
 * minutes without saving.
 */
package com.aldalio.athena_android.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.HorizontalLineView;
import com.aldalio.athena_android.athmodules.mine.activity.DataCenterActivity;
import com.aldalio.athena_android.athmodules.mine.activity.FoundaActivity;
import com.aldalio.athena_android.athmodules.mine.activity.FullMemberActivity;
import com.aldalio.athena_android.athmodules.mine.activity.HistoryInfoActivity;
import com.aldalio.athena_android.athmodules.mine.activity.HistoryReportActivity;
import com.aldalio.athena_android.athmodules.mine.activity.LeaderboardActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MedalActivity;
import com.aldalio.athena_android.athmodules.mine.activity.StudentReportActivity;
import com.aldalio.athena_android.athmodules.mine.activity.TargetActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WeekGoalActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.FullMemberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The data centre: study figures, the weekly target (set, then shown by the week view), medals, reports, rankings, the mock analysis. */
public class DataCentreTest extends MineTestBase {

    @Test
    public void studyFiguresAndTheWeeklyTargetTheWeekViewShows() {
        logIn(TEACHER);
        DataCenterActivity centre = open(DataCenterActivity.class, "type", "1");
        // The figures load asynchronously; waiting for the minutes to read 25 lets the reply
        // arrive before the other counters are read.
        idleUntil(() -> "25".equals(text(centre, R.id.data_center_minute)));
        assertEquals("2", text(centre, R.id.data_center_continuous_days));
        assertEquals("8", text(centre, R.id.data_center_grand_days));
        // the mocks missed, of every kind
        ListView absences = centre.findViewById(R.id.data_center_listview);
        idleUntil(() -> count(absences) == 1);
        assertEquals("公基模考(一)(06月01日)", text(row(absences, 0), R.id.data_center_absence_title));

        TargetActivity target = fiveDaysOfThirtyMinutes(centre);
        // The labels follow the moved bars before anything is saved.
        assertEquals("5天", text(target, R.id.target_day));
        assertEquals("30分钟", text(target, R.id.target_mintue));
        click(target, R.id.target_save);
        idleUntil(target::isFinishing);
        JSONObject plan = server().db.one("week_plans", "user_id", TEACHER);
        assertEquals("5", plan.getString("plan_days"));
        // Thirty minutes are stored as seconds per day: 30 × 60 = 1800.
        assertEquals("1800", plan.getString("plan_seconds_per_day"));

        click(centre, R.id.data_cetner_relas);
        WeekGoalActivity week = next(centre, WeekGoalActivity.class);
        // The week view builds its line from the saved plan: 5 days, 30 minutes a day.
        idleUntil(() -> "目标5天，每天30分钟".equals(text(week, R.id.circle_day)));
    }

    @Test
    public void aTargetOfTenMinutesSavedAgainUntouchedKeepsItsMinutes() {
        logIn(TEACHER);
        JSONObject plan = new JSONObject();
        plan.put("user_id", TEACHER);
        plan.put("plan_days", "5");
        plan.put("plan_seconds_per_day", "600");
        // Inserted before the target screen opens, so it loads this plan; 600 seconds is 10
        // minutes, the lowest point of the 10 to 240 minute range.
        server().db.insert("week_plans", plan);
        DataCenterActivity centre = open(DataCenterActivity.class, "type", "1");
        click(centre, R.id.data_center_target);
        TargetActivity target = next(centre, TargetActivity.class);
        // the saved plan shows; saved untouched, it stays ten minutes (600 s) a day
        idleUntil(() -> "5天".equals(text(target, R.id.target_day)) && "10分钟".equals(text(target, R.id.target_mintue)));
        click(target, R.id.target_save);
        idleUntil(target::isFinishing);
        // Saving without touching the bars writes back 600 seconds again.
        assertEquals("600", server().db.one("week_plans", "user_id", TEACHER).getString("plan_seconds_per_day"));
    }

    @Test
    public void historyDataOpensFromTheDataCentreWhereItShows() {
        logIn(TEACHER);
        DataCenterActivity centre = open(DataCenterActivity.class, "type", "1");
        idleUntil(() -> "25".equals(text(centre, R.id.data_center_minute)));
        assertEquals("历史数据", text(centre, R.id.data_center_history));
        click(centre, R.id.data_center_history);
        HistoryInfoActivity history = next(centre, HistoryInfoActivity.class);
        // The history screen receives the teacher's id through its intent and shows the same 25
        // minutes for today.
        assertEquals(TEACHER, history.getIntent().getStringExtra("user_id"));
        idleUntil(() -> "25".equals(text(history, R.id.history_info_todaymin)));
    }

    @Test
    public void reportNoticeIsHiddenForAUserWithNoReport() {
        // user 2 has a course reminder but no month report
        logIn(STUDENT);
        DataCenterActivity centre = open(DataCenterActivity.class, "type", "1");
        // The notice starts out unknown, so the test waits until the reply hides it with GONE.
        idleUntil(() -> centre.findViewById(R.id.data_center_notice).getVisibility() == View.GONE);
    }

    @Test
    public void medalsReportsAndTheRankingAndAnalysisOfTheMocks() {
        logIn(TEACHER);
        DataCenterActivity centre = open(DataCenterActivity.class, "type", "1");

        click(centre, R.id.data_center_lines);
        MedalActivity medals = next(centre, MedalActivity.class);
        RecyclerView medalList = medals.findViewById(R.id.medal_recycler);
        // The medal list fills from the server with the teacher's three medals.
        idleUntil(() -> count(medalList) == 3);

        click(centre, R.id.data_center_student);
        StudentReportActivity reports = next(centre, StudentReportActivity.class);
        ListView reportList = reports.findViewById(R.id.history_report_listview);
        idleUntil(() -> count(reportList) == 1);
        clickRow(reportList, 0);
        HistoryReportActivity report = next(reports, HistoryReportActivity.class);
        // Row 0 hands its report id, 1, to the report screen through the intent.
        assertEquals("1", report.getIntent().getStringExtra("report_id"));

        // the latest mock (paper 11, the teacher first of the class): its ranking
        android.widget.GridView mocks = centre.findViewById(R.id.data_center_gridview);
        idleUntil(() -> count(mocks) == 2);
        View latest = row(mocks, 0);
        // The leaderboard button gets its listener only once the row's data is bound, so tapping
        // earlier would do nothing.
        idleUntil(() -> latest.findViewById(R.id.data_center_leaderboard).hasOnClickListeners());
        tap(latest.findViewById(R.id.data_center_leaderboard));
        LeaderboardActivity board = next(centre, LeaderboardActivity.class);
        assertEquals("11", board.getIntent().getStringExtra("paper_id"));
        // The full list sits in a page of the leaderboard that is built later, so it is waited for
        // before the lookup.
        idleUntil(() -> board.findViewById(R.id.full_member_listview) != null);
        ListView everyone = board.findViewById(R.id.full_member_listview);
        idleUntil(() -> count(everyone) == 2);
        assertEquals("1", text(board, R.id.full_member_rank));

        // the analysis of the 公基 mocks: the first mock's ranks, then the second one's bar tapped
        click(centre, R.id.data_center_found);
        FoundaActivity analysis = next(centre, FoundaActivity.class);
        // 60% is the first mock's beat percentage; seeing it means the analysis has loaded.
        idleUntil(() -> "60%".equals(text(analysis, R.id.founda_beat_percen)));
        assertEquals("公基模考分析", text(analysis, R.id.model_title));
        assertEquals("2", text(analysis, R.id.founda_class_rank));
        // the score line labels the first mock's point with its score (7350 hundredths)
        ILineDataSet scores = ((LineChart) analysis.findViewById(R.id.history_info_linechat)).getData().getDataSets().get(0);
        Entry first = scores.getEntryForIndex(0);
        // The formatter is called as the chart would call it, with data set index 0 and no view
        // port handler.
        assertEquals("73.5", scores.getValueFormatter().getFormattedValue(first.getY(), first, 0, null));
        ((HorizontalLineView) analysis.findViewById(R.id.founda_chartview)).setSelected(1);
        // Selecting bar 1 switches the figures, with no wait, to the second mock: beat 85%, class
        // rank 1, up by 1.
        assertEquals("85%", text(analysis, R.id.founda_beat_percen));
        assertEquals("1", text(analysis, R.id.founda_class_rank));
        assertEquals("上升了", text(analysis, R.id.founda_class_rise));
        assertEquals("1", text(analysis, R.id.founda_rise_rank));
    }

    @Test
    public void aMockAnalysisShowsTheClassAndTheWholeGroupRankChangesEachInItsOwnRow() {
        // the second mock: up one place in the class, down two in the whole group
        JSONObject second = server().db.one("mock_scores", "id", 3);
        // Edited before the analysis opens, so it reads class_delta_rank 1 (up one) and delta_rank
        // -2 (down two).
        second.put("class_delta_rank", "1");
        second.put("delta_rank", "-2");
        logIn(TEACHER);
        FoundaActivity analysis = open(FoundaActivity.class, "mock_type", "1");
        idleUntil(() -> "60%".equals(text(analysis, R.id.founda_beat_percen)));
        ((HorizontalLineView) analysis.findViewById(R.id.founda_chartview)).setSelected(1);
        assertEquals("上升了", text(analysis, R.id.founda_class_rise));
        assertEquals("1", text(analysis, R.id.founda_rise_rank));
        // A negative change reads 下降了 ("fell") and shows its size without the sign, so -2 displays
        // as 2.
        assertEquals("下降了", text(analysis, R.id.founda_full_rise));
        assertEquals("2", text(analysis, R.id.founda_rise_full));
        // back on the first mock (no change): the whole group no longer reads as a fall
        ((HorizontalLineView) analysis.findViewById(R.id.founda_chartview)).setSelected(0);
        assertEquals("上升了", text(analysis, R.id.founda_full_rise));
        // A change of zero reads as 上升了 with 0.
        assertEquals("0", text(analysis, R.id.founda_rise_full));
    }

    @Test
    public void anotherClassTappedInTheClassRankingOpensThatClass() {
        // a student of the second class, first of mock 11
        JSONObject member = new JSONObject(true);
        // new JSONObject(true) keeps fields in insertion order; user 3 joins class 2.
        member.put("class_id", "2");
        member.put("user_id", 3);
        server().db.insert("class_members", member);
        // Copies the teacher's mock-11 row (id 3) without its id, so the copy does not carry row
        // 3's id; user 3 gets 9000, above the teacher.
        JSONObject score = (JSONObject) server().db.one("mock_scores", "id", 3).clone();
        score.remove("id");
        score.put("user_id", 3);
        score.put("user_score", "9000");
        score.put("class_id", "2");
        server().db.insert("mock_scores", score);
        logIn(TEACHER);
        LeaderboardActivity board = open(LeaderboardActivity.class, "paper_id", "11", "type", "1");
        // With the 9000 score, class 2 ranks first in the class ranking, so row 0 is that class.
        click(board, R.id.leader_board_class);
        idleUntil(() -> board.findViewById(R.id.class_ranking_listview) != null);
        ListView classes = board.findViewById(R.id.class_ranking_listview);
        idleUntil(() -> count(classes) == 2);
        clickRow(classes, 0);
        // The tapped row's intent carries the class's name and id.
        android.content.Intent info = nextIntent(board);
        assertEquals("教招冲刺二班", info.getStringExtra("class_name"));
        assertEquals("2", info.getStringExtra("class_id"));
    }

    @Test
    public void aPulledDownRankingKeepsNoStaleRowsWhileItReloads() {
        logIn(TEACHER);
        // as the data centre opens it for a mock (paper 11)
        FullMemberActivity ranking = open(FullMemberActivity.class, "paper_id", "11", "type", "1");
        ListView everyone = ranking.findViewById(R.id.full_member_listview);
        idleUntil(() -> count(everyone) == 2);
        // layOutScreen lays the views out, so the list's row views exist before the refresh.
        layOutScreen(ranking);
        // pulled down (the pull's listener is the screen): while the ranking reloads, no row of the emptied list is
        // left on the screen to be tapped
        ranking.onRefresh((SmartRefreshLayout) ranking.findViewById(R.id.refreshLayout_story));
        layOutScreen(ranking);
        // getChildCount counts the row views laid out on screen; 0 means none is left to tap while
        // the reload is pending.
        assertEquals(0, everyone.getChildCount());
        idleUntil(() -> count(everyone) == 2);
        // The reload brings both rows back, with the teacher ranked first.
        assertEquals("1", text(row(everyone, 0), R.id.full_member_item_rank));
    }

    @Test
    public void aMonthReportClosesByItsBackButtonBeforeItsPageHasLoaded() {
        logIn(TEACHER);
        StudentReportActivity reports = open(StudentReportActivity.class);
        ListView reportList = reports.findViewById(R.id.history_report_listview);
        idleUntil(() -> count(reportList) == 1);
        clickRow(reportList, 0);
        HistoryReportActivity report = next(reports, HistoryReportActivity.class);
        // The back button is tapped straight away, before the report page has loaded, and the
        // screen still finishes.
        click(report, R.id.feed_back);
        assertTrue(report.isFinishing());
    }

    @Test
    public void theWeekChartShowsOnlyTheNewTargetLineOnReturnFromSettingTheTarget() {
        logIn(TEACHER);
        ActivityController<DataCenterActivity> screen =
                Robolectric.buildActivity(DataCenterActivity.class, intent(DataCenterActivity.class, "type", "1")).setup();
        DataCenterActivity centre = screen.get();
        settle();
        TargetActivity target = fiveDaysOfThirtyMinutes(centre);
        click(target, R.id.target_save);
        idleUntil(target::isFinishing);
        // The calls that come with returning from another screen: pause, stop, restart, start,
        // resume.
        screen.pause().stop().restart().start().resume();
        settle();
        List<LimitLine> lines = ((BarChart) centre.findViewById(R.id.data_center_barchart)).getAxisLeft().getLimitLines();
        // Exactly one limit line at 30, the new daily target in minutes.
        assertEquals(1, lines.size());
        assertEquals(30f, lines.get(0).getLimit(), 0f);
    }

    @Test
    public void theOwnRowOfTheWholeRankingStaysWhenLoadingMoreFindsNoMoreRows() {
        logIn(TEACHER);
        LeaderboardActivity board = open(LeaderboardActivity.class, "paper_id", "11", "type", "1");
        click(board, R.id.leader_board_full);
        ListView everyone = board.findViewById(R.id.full_member_listview);
        idleUntil(() -> count(everyone) == 2);
        // pulled up at the end: the next page is empty
        ((SmartRefreshLayout) everyone.getParent()).autoLoadmore();
        settle();
        // The teacher's own row, rank 1, is still shown after the empty page.
        assertShows(board.findViewById(R.id.full_member_rela));
        assertEquals("1", text(board, R.id.full_member_rank));
    }

    @Test
    public void aPageOfTheRankingInTheClassThatFailedToLoadIsTheOneLoadedNext() {
        for (int i = 0; i < 20; i++) tookMock11(100 + i, "1"); // twenty-two in the class: two pages
        logIn(TEACHER);
        LeaderboardActivity board = open(LeaderboardActivity.class, "paper_id", "11", "type", "1");
        ListView classmates = board.findViewById(R.id.class_inside_listview);
        // A page holds 20 rows, so the first load shows 20 of the 22.
        idleUntil(() -> count(classmates) == 20);
        // After one failed load from this path, the next load brings the missing page: 20 + 2 = 22
        // rows, none skipped.
        loadMoreFailingOnce((SmartRefreshLayout) classmates.getParent().getParent(), "/api/data_mock/getMockUserClassRank");
        assertEquals(22, count(classmates));
    }

    @Test
    public void aPageOfTheRankingOfClassesThatFailedToLoadIsTheOneLoadedNext() {
        for (int i = 0; i < 20; i++) tookMock11(100 + i, String.valueOf(100 + i)); // twenty-one classes: two pages
        logIn(TEACHER);
        LeaderboardActivity board = open(LeaderboardActivity.class, "paper_id", "11", "type", "1");
        click(board, R.id.leader_board_class);
        ListView classes = board.findViewById(R.id.class_ranking_listview);
        // Each added user has a class of their own, so the first page shows 20 classes and the
        // 21st comes on the next.
        idleUntil(() -> count(classes) == 20);
        loadMoreFailingOnce((SmartRefreshLayout) classes.getParent().getParent(), "/api/data_mock/getMockClassRank");
        // 20 + 1 = 21: the page that failed was loaded next.
        assertEquals(21, count(classes));
    }

    @Test
    public void aRankingLeftBeforeItsReloadCameDoesNotCrashTheApp() {
        logIn(TEACHER);
        ActivityController<LeaderboardActivity> screen = Robolectric.buildActivity(LeaderboardActivity.class,
                intent(LeaderboardActivity.class, "paper_id", "11", "type", "1")).setup();
        LeaderboardActivity board = screen.get();
        click(board, R.id.leader_board_full);
        ListView everyone = board.findViewById(R.id.full_member_listview);
        idleUntil(() -> count(everyone) == 2);
        // pulled down (the pull's listener is the whole ranking's page), then left before the answer came
        FullMemberFragment page = (FullMemberFragment) board.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.leader_board_viewpager + ":2");
        // A refresh starts, then back and destroy come before its reply; settle lets the reply
        // arrive after the screen is gone.
        page.onRefresh((SmartRefreshLayout) everyone.getParent());
        click(board, R.id.feed_back);
        screen.pause().stop().destroy();
        settle();
        // Reaching this line with the screen destroyed, and no crash, is the check.
        assertTrue(board.isDestroyed());
    }

    @Test
    public void theWholeRankingScreenLeftBeforeItsReloadCameDoesNotCrashTheApp() {
        logIn(TEACHER);
        ActivityController<FullMemberActivity> screen = Robolectric.buildActivity(FullMemberActivity.class,
                intent(FullMemberActivity.class, "paper_id", "11", "type", "1")).setup();
        FullMemberActivity ranking = screen.get();
        ListView everyone = ranking.findViewById(R.id.full_member_listview);
        idleUntil(() -> count(everyone) == 2);
        // The same sequence on the standalone ranking screen: refresh, destroy, then let the reply
        // arrive.
        ranking.onRefresh((SmartRefreshLayout) ranking.findViewById(R.id.refreshLayout_story));
        screen.pause().stop().destroy();
        settle();
        assertTrue(ranking.isDestroyed());
    }

    /** A user of a class who took mock 11 (paper 11), with a lower score than the teacher's. */
    private static void tookMock11(int user, String classId) {
        // new JSONObject(true) keeps fields in insertion order; the user joins the given class.
        JSONObject member = new JSONObject(true);
        member.put("class_id", classId);
        member.put("user_id", user);
        server().db.insert("class_members", member);
        // Copies the teacher's mock-11 row (id 3) without its id and changes only user, class and
        // score; 5000 ranks below the teacher.
        JSONObject score = (JSONObject) server().db.one("mock_scores", "id", 3).clone();
        score.remove("id");
        score.put("user_id", user);
        score.put("user_score", "5000");
        score.put("class_id", classId);
        server().db.insert("mock_scores", score);
    }

    /** The target screen, opened from the data centre, with its bars moved to 5 days of 30 minutes (not saved). */
    private static TargetActivity fiveDaysOfThirtyMinutes(DataCenterActivity centre) {
        click(centre, R.id.data_center_target);
        TargetActivity target = next(centre, TargetActivity.class);
        // find pulls the SeekBar out of the custom view that holds it.
        SeekBar days = find(target.findViewById(R.id.target_seekbar), SeekBar.class);
        SeekBar minutes = find(target.findViewById(R.id.target_indica_seekbar), SeekBar.class);
        // the ranges of the stand-in's configuration: 1-7 days (0-6 on the bar), 10-240 minutes (1-24 tens)
        settle();
        // Four steps up from 1 day gives 5 days; with max 6 that is 4 × 6 / 6 = 4.
        days.setProgress(4 * days.getMax() / 6);
        // The minute bar's max spans the 23 steps from 10 to 240 minutes, so 2 × max / 23 lands
        // two steps up at 30 minutes; with max 23 that is progress 2.
        minutes.setProgress(2 * minutes.getMax() / 23);
        return target;
    }
}

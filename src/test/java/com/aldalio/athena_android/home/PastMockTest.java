package com.aldalio.athena_android.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.activity.PreviousActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Past mock papers open their papers (the user's answers shown again) and the user's reports. */
public class PastMockTest extends HomeTestBase {

    @Test
    public void pastMockPaperOpensWithTheAnswersAndMyPaperOpensItsReport() {
        PreviousActivity previous = previousMocks();
        ViewPager tabs = previous.findViewById(R.id.my_exercise_viewpager);

        ListView papers = page(tabs, 0).getView().findViewById(R.id.history_exam_listview);
        idleUntil(() -> count(papers) == 1);
        assertEquals("综合素质全真模考（往期）", text(row(papers, 0), R.id.history_exam_item_title));
        clickRow(papers, 0);
        Intent paper = nextIntent(previous);
        assertEquals(QuestionActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("12", paper.getStringExtra("id"));
        assertEquals("1", paper.getStringExtra("redo"));

        ListView mine = page(tabs, 1).getView().findViewById(R.id.done_listview);
        idleUntil(() -> count(mine) == 1);
        clickRow(mine, 0);
        ReportActivity report = next(previous, ReportActivity.class);
        assertEquals("5", text(report, R.id.report_num));
    }

    @Test
    public void myPaperOpenedAgainKeepsOnlyItsOwnQuestions() throws Exception {
        PreviousActivity previous = previousMocks();
        ListView mine = page(previous.findViewById(R.id.my_exercise_viewpager), 1).getView().findViewById(R.id.done_listview);
        idleUntil(() -> count(mine) == 1);
        // the report of my paper (two single questions, answers B and C), left by its back button, then opened again
        clickRow(mine, 0);
        click(next(previous, ReportActivity.class), R.id.report_back);
        // (the list ignores a tap within a second, by the wall clock, of the one before)
        Thread.sleep(1100);
        clickRow(mine, 0);
        next(previous, ReportActivity.class);
        assertEquals("[1, 2]", QuestionActivity.xlist.toString());
        assertEquals("[B, C]", QuestionActivity.answerList.toString());
    }

    /** The past mock papers, opened by the teacher from the home tab's mock exams. */
    private PreviousActivity previousMocks() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.demo_mo_linear);
        ModelTestActivity mocks = next(home, ModelTestActivity.class);
        click(mocks, R.id.model_test_previous);
        return next(mocks, PreviousActivity.class);
    }
}

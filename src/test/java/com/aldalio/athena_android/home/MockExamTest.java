/*
 * Tests mock exams from the home tab's entry to the report and its analysis. The helpers form a
 * chain: mocks opens the list, mockOfSubject picks a subject (after checking that a subject is
 * required) and opens its detail page, and signUpAndStartTheMockExam signs up and enters the exam.
 * Tests change the server's papers, favourites or exam file first, then walk that chain. They
 * check the stored appointment and paper records, the score and ranking, the handed-in answers of
 * two material questions (on submit and on time-out), the confirm dialog, favourites on the
 * wrong-question analysis, the deadline refusal, pages whose question file fails to load, and a
 * double refresh.
 */
package com.aldalio.athena_android.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ChooseSubjectActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelDetailActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.beans.ModelTestBeans;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ParsingActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mock exams: the list, a subject, the detail page with sign-up, the exam, its report. */
public class MockExamTest extends HomeTestBase {

    /** The list of mock exams, reached from the home tab. */
    private ModelTestActivity mocks() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.demo_mo_linear);
        return next(home, ModelTestActivity.class);
    }

    /** The detail page of the mock exam of the subject at position, reached from the home tab. */
    private ModelDetailActivity mockOfSubject(int position) {
        ModelTestActivity mocks = mocks();
        ListView list = mocks.findViewById(R.id.model_listview);
        // The list must have its one mock before the row is clicked.
        idleUntil(() -> count(list) == 1);
        clickRow(list, 0);
        ChooseSubjectActivity subjects = next(mocks, ChooseSubjectActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.subject_rv);
        assertEquals(2, count(subjectList));
        // Pressing the confirm button with no subject chosen must only give the toast and open
        // nothing.
        click(subjects, R.id.choise);
        assertEquals("请选择学科", toast());
        // Position 0 is the first subject's mock (paper 11); position 1 is the second subject's,
        // whose deadline has passed.
        tap(row(subjectList, position));
        click(subjects, R.id.choise);
        return next(subjects, ModelDetailActivity.class);
    }

    /** Signs up for the mock exam of the first subject and enters it: its question screen, once its pages have come. */
    private QuestionActivity signUpAndStartTheMockExam(int pages) {
        ModelDetailActivity detail = mockOfSubject(0);
        // The buy text being filled is the sign that the detail's answer has come; tapping earlier
        // would act on an empty page.
        idleUntil(() -> !text(detail, R.id.model_detail_buy).isEmpty());
        click(detail, R.id.model_detail_sign);
        idleUntilToast("报名成功");
        // After a successful sign-up the same button enters the exam.
        click(detail, R.id.model_detail_sign);
        QuestionActivity exam = next(detail, QuestionActivity.class);
        ViewPager pager = exam.findViewById(R.id.question_viewpage);
        // pages is 5 for the stock paper and 6 once a second material question has been added.
        idleUntil(() -> count(pager) == pages);
        return exam;
    }

    @Test
    public void signUpEnterAndHandInAMockExamAndItsScoreIsReported() {
        ModelDetailActivity detail = mockOfSubject(0);
        idleUntil(() -> !text(detail, R.id.model_detail_buy).isEmpty());
        assertEquals("综合素质全真模考（第一期）", text(detail, R.id.model_detail_title));
        // the course of the exam is not bought
        assertEquals("点击购买", text(detail, R.id.model_detail_buy));
        click(detail, R.id.model_detail_sign);
        idleUntilToast("报名成功");
        // Exactly one appointment, so signing up writes a single row.
        assertEquals(1, rows("mock_appoints", "paper_id", "11", "user_id", TEACHER).size());
        assertEquals("进入", text(detail, R.id.model_detail_signup));

        click(detail, R.id.model_detail_sign);
        QuestionActivity exam = next(detail, QuestionActivity.class);
        ViewPager pager = exam.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // 2 multiple: ABC (right), 3 true/false: B (right), 4 material: its first part A (right), 5 points each
        click(page(pager, 1).getView(), R.id.check_A);
        click(page(pager, 1).getView(), R.id.check_B);
        click(page(pager, 1).getView(), R.id.check_C);
        click(page(pager, 2).getView(), R.id.option_b);
        ViewPager parts = page(pager, 3).getView().findViewById(R.id.uncertainty_viewpager);
        idleUntil(() -> count(parts) == 2);
        layOut(parts);
        // The first part is reached through the child view, after layOut, and not through page().
        click(parts.getChildAt(0), R.id.option_a);
        click(page(pager, 4).getView(), R.id.answer_submit);
        // the exam asks before it is handed in
        click(dialog().findViewById(android.R.id.content), R.id.tui_confirm);

        ReportActivity report = next(exam, ReportActivity.class);
        // Three right answers at 5 points each: 3 × 5 = 15. Question 1 is left unanswered and
        // scores nothing.
        assertEquals("15", text(report, R.id.report_num));
        assertEquals("1", rows("paper_records", "paper_id", "11", "user_id", TEACHER).get(0).getString("is_submit"));
        assertEquals("15", rows("paper_records", "paper_id", "11", "user_id", TEACHER).get(0).getString("score"));

        // the score to share: 15 points, level first of the two who handed this mock in (the other one scored 15)
        click(report, R.id.share);
        idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null);
        assertEquals("15.0", text(popup(), R.id.score));
        // "1/2" is rank 1 of 2 hand-ins, the teacher's 15 tying the other 15.
        assertEquals("1/2", text(popup(), R.id.ranking));
        assertEquals("15.0", text(popup(), R.id.max_score));
    }

    @Test
    public void eachOfTwoMaterialQuestionsIsHandedInWithItsOwnIdOrdersAndParts() throws Exception {
        // The paper's file is changed before the exam opens, so the exam loads six pages.
        addASecondMaterialQuestion("/files/paper/11.json");
        // six pages; the first part of each material question is answered: 4 A, 6 B
        QuestionActivity exam = signUpAndStartTheMockExam(6);
        // Part index 0 of the second material question is its part at order 6, hence "[6]" below.
        answerTwoMaterialQuestions(exam, 0);
        ViewPager pager = exam.findViewById(R.id.question_viewpage);
        click(page(pager, 5).getView(), R.id.answer_submit);
        click(dialog().findViewById(android.R.id.content), R.id.tui_confirm);
        next(exam, ReportActivity.class);
        assertEachMaterialQuestionHasItsOwnIdOrdersAndParts(
                rows("paper_records", "paper_id", "11", "user_id", TEACHER).get(0).getJSONObject("answers"), "[6]");
    }

    @Test
    public void whenTheTimeRunsOutEachOfTwoMaterialQuestionsIsHandedInWithItsOwnIdOrdersAndParts() throws Exception {
        addASecondMaterialQuestion("/files/paper/11.json");
        // the exam's time is up: the next tick of its clock hands it in
        server().db.one("papers", "id", "11").getJSONObject("mock").put("end_in", -1);
        // six pages; the first part of each material question is answered: 4 A, 6 B
        QuestionActivity exam = signUpAndStartTheMockExam(6);
        answerTwoMaterialQuestions(exam, 0);
        // runUntil waits until the report is the next screen started, so the time-out hand-in has
        // finished.
        runUntil(() -> ReportActivity.class.getName().equals(nextScreen(exam)));
        assertEachMaterialQuestionHasItsOwnIdOrdersAndParts(
                rows("paper_records", "paper_id", "11", "user_id", TEACHER).get(0).getJSONObject("answers"), "[6]");
    }

    @Test
    public void handingInAgainAfterCancellingAsksAgain() {
        QuestionActivity exam = signUpAndStartTheMockExam(5);
        ViewPager pager = exam.findViewById(R.id.question_viewpage);
        click(page(pager, 4).getView(), R.id.answer_submit);
        // Cancels the first hand-in dialog.
        click(dialog().findViewById(android.R.id.content), R.id.tui_remove);
        click(page(pager, 4).getView(), R.id.answer_submit);
        // the exam asks again, and nothing is handed in
        assertTrue(dialog().isShowing());
        settle();
        // settle runs any pending work, so a late hand-in would show up as an is_submit "1" row.
        assertTrue(rows("paper_records", "paper_id", "11", "user_id", TEACHER, "is_submit", "1").isEmpty());
    }

    @Test
    public void theFavouriteBoxOfAWrongQuestionsAnalysisIsThatQuestions() {
        // the teacher favourited the exam's material question (104) earlier, not its first question (501)
        JSONObject fav = new JSONObject();
        fav.put("user_id", TEACHER);
        fav.put("question_id", "104");
        fav.put("olsid", "11");
        fav.put("source_module_id", "11");
        fav.put("add_time", "1717000200");
        // Favourite of question 104, inserted before the exam opens, so the analysis starts from
        // it.
        server().db.insert("favs", fav);
        QuestionActivity exam = signUpAndStartTheMockExam(5);
        ViewPager pager = exam.findViewById(R.id.question_viewpage);
        // 1 single: B (the key is A: wrong)
        click(page(pager, 0).getView(), R.id.option_b);
        click(page(pager, 4).getView(), R.id.answer_submit);
        click(dialog().findViewById(android.R.id.content), R.id.tui_confirm);
        ReportActivity report = next(exam, ReportActivity.class);
        click(report, R.id.report_wrong);
        ParsingActivity wrong = next(report, ParsingActivity.class);
        ViewPager wrongPages = wrong.findViewById(R.id.analyze_viewpage);
        idleUntil(() -> count(wrongPages) == 1);
        settle();
        // 501 is no favourite; a tap tries to favourite it (the exam's questions can't be) and leaves 104's favourite
        assertFalse(((CheckBox) wrong.findViewById(R.id.analyze_collection)).isChecked());
        click(wrong, R.id.analyze_collection);
        idleUntilToast("此题暂不支持收藏");
        settle();
        // Still exactly one row for 104: the refused tap touched no other favourite.
        assertEquals(1, rows("favs", "user_id", TEACHER, "question_id", "104").size());
    }

    @Test
    public void signUpAfterItsDeadlineIsRefused() {
        ModelDetailActivity detail = mockOfSubject(1);
        idleUntil(() -> !text(detail, R.id.model_detail_buy).isEmpty());
        assertEquals("教育知识与能力全真模考", text(detail, R.id.model_detail_title));
        click(detail, R.id.model_detail_sign);
        // The toast is read straight after the click, with no wait, so the refusal happens before
        // any request.
        assertEquals("报名时间已经截止", toast());
        // No appointment row for paper 13, the second subject's mock.
        assertTrue(rows("mock_appoints", "paper_id", "13").isEmpty());
    }

    @Test
    public void aListedMockWhoseQuestionsCannotBeLoadedStillShowsItsPage() {
        // listed "1" adds paper 11 to the list, so two rows are expected.
        server().db.one("papers", "id", "11").put("listed", "1");
        server().db.one("papers", "id", "11").put("json_file_url", "https://cdn.example/files/paper/missing.json");
        ModelTestActivity mocks = mocks();
        ListView list = mocks.findViewById(R.id.model_listview);
        idleUntil(() -> count(list) == 2);
        int at = 0;
        while (!"11".equals(((ModelTestBeans.DataBean) list.getItemAtPosition(at)).getId())) at++;
        clickRow(list, at);
        ModelDetailActivity detail = next(mocks, ModelDetailActivity.class);
        idleUntil(() -> !text(detail, R.id.model_detail_buy).isEmpty());
        // The detail page still fills its buy text although the question file cannot be loaded.
        assertEquals("点击购买", text(detail, R.id.model_detail_buy));
    }

    @Test
    public void aMockOfASubjectWhoseQuestionsCannotBeLoadedStillShowsItsPage() {
        server().db.one("papers", "id", "11").put("json_file_url", "https://cdn.example/files/paper/missing.json");
        ModelDetailActivity detail = mockOfSubject(0);
        idleUntil(() -> !text(detail, R.id.model_detail_buy).isEmpty());
        assertEquals("点击购买", text(detail, R.id.model_detail_buy));
    }

    @Test
    public void pullingTwiceQuicklyListsEachMockOnce() {
        ModelTestActivity mocks = mocks();
        ListView list = mocks.findViewById(R.id.model_listview);
        idleUntil(() -> count(list) == 1);
        SmartRefreshLayout refresh = mocks.findViewById(R.id.refreshLayout_story);
        // Both refreshes are started while the server's data is locked, so their answers arrive
        // back to back.
        pullTwiceBeforeAnswers(refresh);
        settle();
        // Still one row after both answers, so the second answer replaces the list and does not
        // append to it.
        assertEquals(1, count(list));
    }
}

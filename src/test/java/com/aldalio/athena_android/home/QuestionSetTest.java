package com.aldalio.athena_android.home;

import android.Manifest;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.AnalyzeActivity;
import com.aldalio.athena_android.other.modeltest.activity.ParsingActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Answer a question set and hand it in; the report shows the score computed from the answers. */
public class QuestionSetTest extends HomeTestBase {

    @Test
    public void answersAreScoredAndTheReportAndAnalysesShowThem() {
        QuestionActivity q = practiceOfChapter();
        ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // the question set's file is read as the UTF-8 it is
        assertEquals("面向全体学生", text(page(pager, 0).getView(), R.id.option_a));
        // 1 single: B (right); 2 multiple: A and B (the key is ABD: wrong); 3 true/false: B (right)
        click(page(pager, 0).getView(), R.id.option_b);
        click(page(pager, 1).getView(), R.id.check_A);
        click(page(pager, 1).getView(), R.id.check_B);
        click(page(pager, 2).getView(), R.id.option_b);
        // 4 material: its first sub-question A (right), the second left unanswered
        ViewPager subs = page(pager, 3).getView().findViewById(R.id.uncertainty_viewpager);
        idleUntil(() -> count(subs) == 2);
        layOut(subs);
        click(subs.getChildAt(0), R.id.option_a);
        click(page(pager, 4).getView(), R.id.answer_submit);

        ReportActivity report = next(q, ReportActivity.class);
        assertEquals("3/5", text(report, R.id.report_answer_num));
        JSONObject p = newest("practices", "user_id", TEACHER);
        assertEquals("1", p.getString("is_submit"));
        assertEquals("3", p.getString("did_right"));
        assertEquals("1", p.getString("did_wrong"));

        // all analyses, then the wrong ones only
        layOut(report.findViewById(R.id.report_grid));
        click(report, R.id.report_analyze_all);
        AnalyzeActivity all = next(report, AnalyzeActivity.class);
        ViewPager allPages = all.findViewById(R.id.analyze_viewpage);
        idleUntil(() -> count(allPages) == 4);
        click(report, R.id.report_wrong);
        ParsingActivity wrong = next(report, ParsingActivity.class);
        ViewPager wrongPages = wrong.findViewById(R.id.analyze_viewpage);
        idleUntil(() -> count(wrongPages) == 1);
        assertEquals(4, count(allPages));
        assertEquals(1, count(wrongPages));

        // redo: a new practice of the same chapter
        click(report, R.id.report_analyze_exer);
        next(report, QuestionActivity.class);
        assertEquals(Integer.parseInt(p.getString("id")) + 1, newest("practices", "user_id", TEACHER).getIntValue("id"));
        assertEquals("0", newest("practices", "user_id", TEACHER).getString("is_submit"));
    }

    @Test
    public void reviewOfTheWrongQuestionBookIsHandedInAndGoesIntoTheBook() {
        // the review starts on the Mine tab: my wrong questions, practise them
        logIn(TEACHER);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.radio_my);
        idleUntil(() -> home.findViewById(R.id.my_layout_relasix) != null);
        click(home, R.id.my_layout_relasix);
        MyWrongActivity book = next(home, MyWrongActivity.class);
        click(book, R.id.my_wrong_rela);
        QuestionActivity q = next(book, QuestionActivity.class);
        ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 4);
        // the book's three questions: 501 A (right), 502 A (wrong: the key is B), 601 left
        click(page(pager, 0).getView(), R.id.option_a);
        click(page(pager, 1).getView(), R.id.option_a);
        click(page(pager, 3).getView(), R.id.answer_submit);

        ReportActivity report = next(q, ReportActivity.class);
        assertEquals("1/3", text(report, R.id.report_answer_num));
        JSONObject review = newest("error_practices", "user_id", TEACHER);
        assertEquals("1", review.getString("is_submit"));
        assertEquals("1", review.getString("did_right"));
        assertEquals("1", rows("error_questions", "question_id", "501").get(0).getString("right_count"));
        assertEquals("A", rows("error_questions", "question_id", "502").get(0).getString("last_answer"));
    }

    @Test
    public void aReviewOfTwoMaterialQuestionsHandsEachInWithItsOwnIdOrdersAndParts() {
        // the book also holds the material questions 104 and 105 (a copy of it): orders 4 and 6, parts 4-5 and 6-7
        for (String id : new String[]{"104", "105"}) {
            JSONObject wrong = new JSONObject();
            wrong.put("user_id", TEACHER);
            wrong.put("list_id", "2");
            wrong.put("question_id", id);
            wrong.put("question", com.alibaba.fastjson.JSON.parseObject(rows("ol_questions", "id", "104").get(0).toJSONString()));
            server().db.insert("error_questions", wrong);
        }
        logIn(TEACHER);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyWrongActivity book = open(MyWrongActivity.class);
        click(book, R.id.my_wrong_rela);
        QuestionActivity q = next(book, QuestionActivity.class);
        // part 4 of the first material question and part 7 of the second are answered
        answerTwoMaterialQuestions(q, 1);
        click(page(q.findViewById(R.id.question_viewpage), 5).getView(), R.id.answer_submit);
        next(q, ReportActivity.class);

        assertEachMaterialQuestionHasItsOwnIdOrdersAndParts(newest("error_practices", "user_id", TEACHER).getJSONObject("answers"), "[7]");
    }
}

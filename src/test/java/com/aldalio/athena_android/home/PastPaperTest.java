package com.aldalio.athena_android.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ErActivity;
import com.aldalio.athena_android.athmodules.home.activity.ProvincialActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Past exam papers by province, opened into the question screen; an expired log-in is sent to log in again. */
public class PastPaperTest extends HomeTestBase {

    private ErActivity pastPapers() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.demo_er_linear);
        return next(home, ErActivity.class);
    }

    /** The past papers of the province at position of the province list. */
    private ErActivity ofProvince(ErActivity papers, int position) {
        click(papers, R.id.er_provincial);
        ProvincialActivity provinces = next(papers, ProvincialActivity.class);
        ListView list = provinces.findViewById(R.id.provincial_listview);
        idleUntil(() -> count(list) == 2);
        clickRow(list, position);
        return next(provinces, ErActivity.class);
    }

    @Test
    public void papersOfTheUsersProvinceAndOfAnotherOneOpenIntoTheQuestionScreen() {
        ErActivity papers = pastPapers();
        SwipeRecyclerView list = papers.findViewById(R.id.er_recycler);
        idleUntil(() -> count(list) == 2);
        assertEquals("2023", text(row(list, 0), R.id.text_adapter_title_name));
        ListView first = row(list, 0).findViewById(R.id.title_item_listview);
        assertEquals("2023年北京教师资格证综合素质真题", text(row(first, 0), R.id.text_adapter_content_name));
        click(row(first, 0), R.id.ite_adapter_rela);
        Intent paper = nextIntent(papers);
        assertEquals(QuestionActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("8", paper.getStringExtra("question"));
        assertEquals("1", paper.getStringExtra("id"));

        ErActivity shanghai = ofProvince(papers, 1);
        SwipeRecyclerView other = shanghai.findViewById(R.id.er_recycler);
        idleUntil(() -> count(other) == 1);
        ListView row = row(other, 0).findViewById(R.id.title_item_listview);
        assertEquals("2023年上海教师资格证综合素质真题", text(row(row, 0), R.id.text_adapter_content_name));
    }

    @Test
    public void eachOfTwoMaterialQuestionsOfAHandedInPaperHasItsOwnIdOrdersAndParts() throws Exception {
        addASecondMaterialQuestion("/files/paper/1.json");
        SwipeRecyclerView list = pastPapers().findViewById(R.id.er_recycler);
        idleUntil(() -> count(list) == 2);
        click(row((ListView) row(list, 0).findViewById(R.id.title_item_listview), 0), R.id.ite_adapter_rela);
        QuestionActivity paper = next((android.app.Activity) list.getContext(), QuestionActivity.class);
        // the first part of each material question is answered: 4 A, 6 B
        answerTwoMaterialQuestions(paper, 0);
        click(page(paper.findViewById(R.id.question_viewpage), 5).getView(), R.id.answer_submit);
        idleUntil(() -> !rows("paper_records", "paper_id", "1", "user_id", TEACHER, "is_submit", "1").isEmpty());

        assertEachMaterialQuestionHasItsOwnIdOrdersAndParts(
                rows("paper_records", "paper_id", "1", "user_id", TEACHER).get(0).getJSONObject("answers"), "[6]");
    }

    @Test
    public void aResumedMultipleAnswerWithAnEKeepsItsEWhenAnotherOptionIsTicked() throws Exception {
        // multiple question 502 (orders 2) gets an option E; the teacher's unfinished paper holds AE for it
        QuestionActivity paper = resumedPaper("2", null,
                "{\"2\":{\"answer\":\"AE\",\"orders\":2,\"question_id\":\"502\",\"type\":\"2\"}}");
        ViewPager pager = paper.findViewById(R.id.question_viewpage);
        View multiple = page(pager, 1).getView();
        tickBOnceResumedAndHandIn(pager, multiple);
        assertEquals("ABE", rows("paper_records", "paper_id", "1", "user_id", TEACHER).get(0)
                .getJSONObject("answers").getJSONObject("2").getString("answer"));
    }

    @Test
    public void aResumedAnswerOfAMultiplePartOfAMaterialQuestionIsKeptWhenAnotherOptionIsTicked() throws Exception {
        // part 1042 (orders 5) of material question 104 becomes a multiple part with an option E; the teacher's
        // unfinished paper holds AE for it
        QuestionActivity paper = resumedPaper("4", "5", "{\"4\":{\"answer\":\"\",\"orders\":4,\"question_id\":\"104\","
                + "\"type\":\"8\",\"item_list\":{\"5\":{\"answer\":\"AE\",\"item_id\":\"1042\",\"type\":\"2\"}}}}");
        ViewPager pager = paper.findViewById(R.id.question_viewpage);
        ViewPager parts = page(pager, 3).getView().findViewById(R.id.uncertainty_viewpager);
        idleUntil(() -> count(parts) == 2);
        View multiple = page(parts, 1).getView();
        tickBOnceResumedAndHandIn(pager, multiple);
        assertEquals("ABE", rows("paper_records", "paper_id", "1", "user_id", TEACHER).get(0).getJSONObject("answers")
                .getJSONObject("4").getJSONObject("item_list").getJSONObject("5").getString("answer"));
    }

    /** Once the resumed answer shows on the multiple page, ticks B and hands the paper in from its last page. */
    private void tickBOnceResumedAndHandIn(ViewPager pager, View multiple) {
        idleUntil(() -> ((CheckBox) multiple.findViewById(R.id.check_A)).isChecked());
        settle(); // the screen's own copy of the record comes after the page's
        click(multiple, R.id.check_B);
        click(page(pager, 4).getView(), R.id.answer_submit);
        idleUntil(() -> !rows("paper_records", "paper_id", "1", "user_id", TEACHER, "is_submit", "1").isEmpty());
    }

    /**
     * The first past paper, opened from the home tab after giving its question (or that question's part) a sixth
     * option E, a multiple part being of type 2, and storing the teacher's unfinished record of it with the answers.
     */
    private QuestionActivity resumedPaper(String question, String part, String answers) throws Exception {
        JSONObject set = JSON.parseObject(new String(server().db.file("/files/paper/1.json"), "UTF-8"));
        JSONObject q = set.getJSONObject("question_list").getJSONObject(question);
        if (part != null) {
            q = q.getJSONObject("item_list").getJSONObject(part);
            q.put("type", "2");
        }
        q.put("item_e", JSON.parseArray("[{\"type\":\"txt\",\"content\":\"引导者\"}]"));
        server().db.putFile("/files/paper/1.json", set.toJSONString().getBytes("UTF-8"));
        JSONObject record = new JSONObject(true);
        record.put("user_id", TEACHER);
        record.put("paper_id", "1");
        record.put("paper_type", "1");
        record.put("is_submit", "0");
        record.put("answers", JSON.parseObject(answers));
        server().db.insert("paper_records", record);
        SwipeRecyclerView list = pastPapers().findViewById(R.id.er_recycler);
        idleUntil(() -> count(list) == 2);
        click(row((ListView) row(list, 0).findViewById(R.id.title_item_listview), 0), R.id.ite_adapter_rela);
        return next((android.app.Activity) list.getContext(), QuestionActivity.class);
    }

    @Test
    public void expiredLogInIsSentToLogInAgain() {
        ErActivity papers = pastPapers();
        settle();
        sp().setUserID("99");
        ErActivity shanghai = ofProvince(papers, 1);
        // (the home screen's own late answers may toast after it)
        idleUntil(() -> ShadowToast.showedToast("身份信息过期请重新登录!"));
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(shanghai).getComponent().getClassName());
    }

    @Test
    public void pullingTwiceQuicklyListsEachPaperOnce() {
        ErActivity papers = pastPapers();
        SwipeRecyclerView list = papers.findViewById(R.id.er_recycler);
        idleUntil(() -> count(list) == 2);
        SmartRefreshLayout refresh = papers.findViewById(R.id.refreshLayout_story);
        pullTwiceBeforeAnswers(refresh);
        settle();
        assertEquals(2, count(list));
    }
}

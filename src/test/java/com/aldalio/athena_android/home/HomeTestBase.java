package com.aldalio.athena_android.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.AppTestBase;

/** Base of the home part's tests: its user, a pager's pages, a chapter's practice, the newest row of a table. */
public abstract class HomeTestBase extends AppTestBase {
    /** User 1 of the stand-in's data (start.json): exam type 1, subject 1, province 110000. */
    static final String TEACHER = "1";

    /**
     * A freshly started app has no wrong questions of an earlier report: the report and the wrong-question analysis
     * keep them in statics that their onDestroy empties, and a test's screens are never destroyed.
     */
    @org.junit.Before
    public void noWrongQuestionsOfAnEarlierReport() {
        com.aldalio.athena_android.other.modeltest.activity.ReportActivity.wronglist.clear();
        com.aldalio.athena_android.other.modeltest.activity.ParsingActivity.idList.clear();
    }

    /** Two pulls to refresh, both made before the stand-in answers either. */
    static void pullTwiceBeforeAnswers(com.scwang.smartrefresh.layout.SmartRefreshLayout refresh) {
        synchronized (server().db) {
            refresh.autoRefresh();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            refresh.autoRefresh();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The fragment of a pager's page, after turning to it. */
    static Fragment page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        layOut(pager);
        idleUntil(() -> true);
        if (pager.getAdapter() instanceof android.support.v4.app.FragmentStatePagerAdapter) {
            return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        }
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * The question screen of a new practice of the chapter 教育观 (single, multiple, true/false and material
     * questions), opened the way the program opens it: home tab, outline 职业理念, the chapter's practice button.
     */
    static com.aldalio.athena_android.other.modeltest.QuestionActivity practiceOfChapter() {
        com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity chapters = chaptersOfTheFirstOutline();
        android.widget.ListView list = chapters.findViewById(com.aldalio.athena_android.R.id.sub_out_line_listview);
        click(row(list, 0), com.aldalio.athena_android.R.id.suboutline_rela);
        return next(chapters, com.aldalio.athena_android.other.modeltest.QuestionActivity.class);
    }

    /** The chapters of the outline 职业理念, opened by the teacher from the home tab, once its three chapters have come. */
    static com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity chaptersOfTheFirstOutline() {
        logIn(TEACHER);
        com.aldalio.athena_android.athmodules.HomeActivity home = open(com.aldalio.athena_android.athmodules.HomeActivity.class);
        android.widget.ListView outlines = home.findViewById(com.aldalio.athena_android.R.id.home_listview);
        idleUntil(() -> count(outlines) == 3);
        click(row(outlines, 0), com.aldalio.athena_android.R.id.listview_item_section);
        com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity chapters =
                next(home, com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity.class);
        android.widget.ListView list = chapters.findViewById(com.aldalio.athena_android.R.id.sub_out_line_listview);
        idleUntil(() -> count(list) == 3);
        return chapters;
    }

    /**
     * Adds to a paper's question set a second material question like its material question 4: 105 at orders 6,
     * with parts 1051 and 1052 at orders 6 and 7.
     */
    static void addASecondMaterialQuestion(String paperFile) throws Exception {
        JSONObject set = com.alibaba.fastjson.JSON.parseObject(new String(server().db.file(paperFile), "UTF-8"));
        JSONObject second = com.alibaba.fastjson.JSON.parseObject(set.getJSONObject("question_list").getString("4"));
        second.put("id", "105");
        second.put("orders", "6");
        JSONObject parts = new JSONObject(true);
        for (String[] part : new String[][]{{"4", "6", "1051"}, {"5", "7", "1052"}}) {
            JSONObject p = second.getJSONObject("item_list").getJSONObject(part[0]);
            p.put("orders", Integer.parseInt(part[1]));
            p.put("id", part[2]);
            p.put("pid", "105");
            parts.put(part[1], p);
        }
        second.put("item_list", parts);
        set.getJSONObject("question_list").put("6", second);
        server().db.putFile(paperFile, set.toJSONString().getBytes("UTF-8"));
    }

    /**
     * On a hand-in screen of six pages whose pages 3 and 4 are the material questions 4 and 6: answers the first part of
     * material question 4 with A and the given part of material question 6 with B.
     */
    static void answerTwoMaterialQuestions(com.aldalio.athena_android.other.modeltest.QuestionActivity q, int partOfSecond) {
        ViewPager pager = q.findViewById(com.aldalio.athena_android.R.id.question_viewpage);
        idleUntil(() -> count(pager) == 6);
        ViewPager first = page(pager, 3).getView().findViewById(com.aldalio.athena_android.R.id.uncertainty_viewpager);
        idleUntil(() -> count(first) == 2);
        click(page(first, 0).getView(), com.aldalio.athena_android.R.id.option_a);
        ViewPager last = page(pager, 4).getView().findViewById(com.aldalio.athena_android.R.id.uncertainty_viewpager);
        idleUntil(() -> count(last) == 2);
        click(page(last, partOfSecond).getView(), com.aldalio.athena_android.R.id.option_b);
    }

    /**
     * The handed-in answers hold material questions 104 and 105 under their own orders 4 and 6, 104 with part 4 and
     * 105 with the given parts.
     */
    static void assertEachMaterialQuestionHasItsOwnIdOrdersAndParts(JSONObject answers, String partsOfSecond) {
        org.junit.Assert.assertEquals("104", answers.getJSONObject("4").getString("question_id"));
        org.junit.Assert.assertEquals("4", answers.getJSONObject("4").getString("orders"));
        org.junit.Assert.assertEquals("[4]", answers.getJSONObject("4").getJSONObject("item_list").keySet().toString());
        org.junit.Assert.assertEquals("105", answers.getJSONObject("6").getString("question_id"));
        org.junit.Assert.assertEquals("6", answers.getJSONObject("6").getString("orders"));
        org.junit.Assert.assertEquals(partsOfSecond, answers.getJSONObject("6").getJSONObject("item_list").keySet().toString());
    }

    /** The newest row (highest id) of a table of the stand-in's data whose fields have the given values. */
    static JSONObject newest(String table, Object... fieldValues) {
        JSONObject out = null;
        for (JSONObject r : rows(table, fieldValues)) {
            if (out == null || r.getIntValue("id") > out.getIntValue("id")) out = r;
        }
        return out;
    }
}

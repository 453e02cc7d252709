/*
 * Drives a teacher's chapter practice through the app's screens against the test server's data.
 * Each test opens or generates a practice from the first outline's chapter, answers pages of the
 * question pager, and hands in from its answer-card page. It then checks the report screen, the
 * intent extras or the stored practices rows. Several tests change server rows before or during
 * the practice (a second material question, title images, a deleted practice, a broken
 * question-set path) so the screen meets that data. Waits go through idleUntil rather than fixed
 * sleeps, since lists, pages and answers arrive asynchronously.
 */
package com.aldalio.athena_android.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.activity.SubOutLineActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Practise a chapter of an outline; the practice history lists it and deleting a record removes it. */
public class PracticeTest extends HomeTestBase {

    @Test
    public void chapterPracticeIsGeneratedListedInHistoryAndDeleted() {
        SubOutLineActivity chapters = chaptersOfTheFirstOutline();
        ListView list = chapters.findViewById(R.id.sub_out_line_listview);
        assertEquals("教育观", text(row(list, 0), R.id.suboutline_title));

        // practise the chapter: a practice of its questions is made and opened
        int before = rows("practices", "user_id", TEACHER, "outline_id", "11").size();
        click(row(list, 0), R.id.suboutline_rela);
        Intent practice = nextIntent(chapters);
        assertEquals(QuestionActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(before + 1, rows("practices", "user_id", TEACHER, "outline_id", "11").size());
        // The teacher's newest practice is taken as the one just made; its id links the row to the
        // url the question screen was given.
        String id = newest("practices", "user_id", TEACHER).getString("id");
        assertEquals("0", newest("practices", "user_id", TEACHER).getString("is_submit"));
        // For an id of 7 the url must end in "/files/practice/7.json".
        assertTrue(practice.getStringExtra("url").endsWith("/files/practice/" + id + ".json"));

        // the chapter's practice history lists it first; a long press deletes it
        click(row(list, 0), R.id.suboutline_ques);
        View popup = popup();
        ListView history = popup.findViewById(R.id.history_ques_listview);
        // The history shows all of the chapter's practices, the new one included, so it must reach
        // before + 1 rows.
        idleUntil(() -> count(history) == before + 1);
        // The long-click listener is called directly on row 0, the newest practice.
        history.getOnItemLongClickListener().onItemLongClick(history, row(history, 0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The toast is awaited before the row is checked, because the deletion's answer arrives
        // asynchronously.
        idleUntilToast("删除成功");
        assertTrue(rows("practices", "id", id).isEmpty());
        idleUntil(() -> count(history) == before);
    }

    @Test
    public void optionDOfASingleChoiceAndTheBoxesOfAMultipleChoiceAreTappedWhereTheyShow() {
        QuestionActivity q = practiceOfChapter();
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        // Five pages: four questions and the answer card at index 4.
        idleUntil(() -> count(pager) == 5);
        // 1 single: D (the key is B: wrong); 2 multiple: A, B and D (the key: right), each tapped where it shows
        View single = page(pager, 0).getView();
        click(single, R.id.option_d);
        assertTrue(((android.widget.RadioButton) single.findViewById(R.id.option_d)).isChecked());
        View multiple = page(pager, 1).getView();
        click(multiple, R.id.check_A);
        click(multiple, R.id.check_B);
        click(multiple, R.id.check_D);
        assertTrue(((android.widget.CheckBox) multiple.findViewById(R.id.check_D)).isChecked());
        // The answer card's submit button hands the practice in.
        click(page(pager, 4).getView(), R.id.answer_submit);

        com.aldalio.athena_android.other.modeltest.activity.ReportActivity report =
                next(q, com.aldalio.athena_android.other.modeltest.activity.ReportActivity.class);
        // Single D against key B is wrong and multiple ABD is right, so one of the five numbered
        // answers is right; the material question's parts count as 4 and 5. The three unanswered
        // items count as neither right nor wrong, which leaves did_wrong at 1.
        assertEquals("1/5", text(report, R.id.report_answer_num));
        assertEquals("1", newest("practices", "user_id", TEACHER).getString("did_right"));
        assertEquals("1", newest("practices", "user_id", TEACHER).getString("did_wrong"));
    }

    @Test
    public void theReportOfAPastPracticeHasEachMaterialPartsAnswerUnderItsOwnNumber() {
        SubOutLineActivity chapters = chaptersOfTheFirstOutline();
        ListView list = chapters.findViewById(R.id.sub_out_line_listview);
        click(row(list, 0), R.id.suboutline_rela);
        QuestionActivity q = next(chapters, QuestionActivity.class);
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // the material question (4) has parts 4 and 5: only part 5 is answered, B
        android.support.v4.view.ViewPager parts = page(pager, 3).getView().findViewById(R.id.uncertainty_viewpager);
        idleUntil(() -> count(parts) == 2);
        // Only the second part, orders 5, gets an answer.
        click(page(parts, 1).getView(), R.id.option_b);
        click(page(pager, 4).getView(), R.id.answer_submit);
        next(q, com.aldalio.athena_android.other.modeltest.activity.ReportActivity.class);

        // the practice's statistics in the chapter's history open its report with that answer under part 5
        click(row(list, 0), R.id.suboutline_ques);
        ListView history = popup().findViewById(R.id.history_ques_listview);
        // The history's length is matched to the chapter's practices rows, since earlier practices
        // of the chapter may exist.
        idleUntil(() -> count(history) == rows("practices", "user_id", TEACHER, "outline_id", "11").size());
        tap(row(history, 0).findViewById(R.id.history_popu_statis));
        Intent report = nextIntent(chapters, com.aldalio.athena_android.other.modeltest.activity.ReportActivity.class);
        // Only the answered part appears, keyed by its orders "5"; the unanswered part 4 has no
        // entry.
        assertEquals("[{\"orders\":\"5\",\"answer\":\"B\"}]", report.getStringArrayListExtra("answerlist").toString());
    }
    @Test
    public void aMultipleChoicePageTurnedAwayFromNoLongerTakesTheScreensBroadcasts() {
        QuestionActivity q = practiceOfChapter();
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // The fragment and its current view are held so the old view can still be checked after it
        // is destroyed.
        android.support.v4.app.Fragment multiple = page(pager, 1);
        View gone = multiple.getView();
        // turned to the answer card, the multiple-choice page's view is destroyed
        page(pager, 4);
        // The page's view is gone once the pager has moved to the answer card.
        assertEquals(null, multiple.getView());
        // Going by the assertions below, a page that receives this broadcast disables its check
        // boxes.
        android.support.v4.content.LocalBroadcastManager.getInstance(q).sendBroadcast(new Intent("com.leyikao.remaining"));
        // A condition that is already true just lets the main looper run, so the broadcast is
        // delivered before the check.
        idleUntil(() -> true);
        // The old view stays enabled, so the destroyed page no longer listens.
        assertTrue(gone.findViewById(R.id.check_A).isEnabled());
        // shown again, the page takes them again
        View shown = page(pager, 1).getView();
        android.support.v4.content.LocalBroadcastManager.getInstance(q).sendBroadcast(new Intent("com.leyikao.remaining"));
        idleUntil(() -> true);
        assertFalse(shown.findViewById(R.id.check_A).isEnabled());
    }

    @Test
    public void eachOfTwoMaterialQuestionsIsHandedInWithItsOwnIdOrdersAndParts() {
        // the chapter gets a second material question (105, parts 1051 and 1052): orders 6, parts 6 and 7
        com.alibaba.fastjson.JSONObject second = com.alibaba.fastjson.JSON.parseObject(rows("ol_questions", "id", "104").get(0).toJSONString());
        second.put("id", "105");
        // The parts get new ids so the two material questions share none.
        second.getJSONArray("item_list").getJSONObject(0).put("id", "1051");
        second.getJSONArray("item_list").getJSONObject(1).put("id", "1052");
        server().db.insert("ol_questions", second);
        QuestionActivity q = practiceOfChapter();
        // part 4 of the first material question and part 7 of the second are answered
        answerTwoMaterialQuestions(q, 1);
        // The extra question pushes the answer card to index 5.
        click(page(q.findViewById(R.id.question_viewpage), 5).getView(), R.id.answer_submit);
        next(q, com.aldalio.athena_android.other.modeltest.activity.ReportActivity.class);

        assertEachMaterialQuestionHasItsOwnIdOrdersAndParts(newest("practices", "user_id", TEACHER).getJSONObject("answers"), "[7]");
    }

    @Test
    public void aHandInTheServerRefusesCanBeTriedAgain() {
        QuestionActivity q = practiceOfChapter();
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // the practice was deleted from its history on another device: the hand-in is refused
        server().db.delete("practices", "id", newest("practices", "user_id", TEACHER).getString("id"));
        click(page(pager, 4).getView(), R.id.answer_submit);
        idleUntilToast("没有此练习");
        // the progress dialog goes, and a second tap is handed in (and answered) again
        assertFalse(dialog().isShowing());
        // The first toast is cleared so the next wait can only pass on a second refusal.
        ShadowToast.reset();
        // A second refusal proves the tap reached the server again, so the submit stayed usable
        // after the first failure.
        click(page(pager, 4).getView(), R.id.answer_submit);
        idleUntilToast("没有此练习");
    }

    @Test
    public void eachImageOfAMultipleChoiceTitleZoomsToItself() throws Exception {
        // the multiple choice (102) shows three images under its title
        String[] images = {"https://cdn.example/files/banner/home1.png", "https://cdn.example/files/banner/splash1.png",
                "https://cdn.example/files/live/share_card.png"};
        for (String src : images) {
            com.alibaba.fastjson.JSONObject image = new com.alibaba.fastjson.JSONObject();
            image.put("type", "img");
            image.put("src", src);
            // The stored row is changed in place with no write back, so the app must read this
            // same object.
            rows("ol_questions", "id", "102").get(0).getJSONArray("title").add(image);
        }
        QuestionActivity q = practiceOfChapter();
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // The container holds one ImageView per title image, in title order.
        android.view.ViewGroup shown = page(pager, 1).getView().findViewById(R.id.nosuport_img);
        assertEquals(3, shown.getChildCount());
        for (int i = 0; i < images.length; i++) {
            android.widget.ImageView image = (android.widget.ImageView) shown.getChildAt(i);
            // Each image must have a drawable before it is tapped.
            idleUntil(() -> image.getDrawable() != null);
            tap(image);
            // the zoom shows the tapped image
            assertEquals(images[i], glideModel(dialog().findViewById(R.id.big_imgs)));
            // The zoom is closed before the next image is tapped.
            dialog().dismiss();
        }
    }

    /** What Glide was last asked to show in the view (its request's model). */
    private static Object glideModel(View v) throws Exception {
        // Glide keeps its request as the view's tag under R.id.tag_glide; if nothing was ever
        // loaded, the tag is null and getClass throws.
        Object request = v.getTag(R.id.tag_glide);
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        // The field "model" is private, so it is opened before being read.
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void aHandInTheServerFailsOnCanBeTriedAgain() {
        QuestionActivity q = practiceOfChapter();
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // the practice's question set is missing on the server: the hand-in fails there (an HTTP 500)
        com.alibaba.fastjson.JSONObject practice = newest("practices", "user_id", TEACHER);
        String set = practice.getString("json_file_url");
        practice.put("json_file_url", set + ".missing");
        click(page(pager, 4).getView(), R.id.answer_submit);
        idleUntilToast("交卷失败");
        // The progress dialog must close after the failure, or the user could not try again.
        assertFalse(dialog().isShowing());
        // the set is back: a second tap hands the practice in
        practice.put("json_file_url", set);
        click(page(pager, 4).getView(), R.id.answer_submit);
        next(q, com.aldalio.athena_android.other.modeltest.activity.ReportActivity.class);
    }

    @Test
    @Config(qualifiers = "+de-rDE")
    public void theAnalysesShowTheRightRateOnADeviceWhoseNumbersHaveADecimalComma() {
        QuestionActivity q = practiceOfChapter();
        android.support.v4.view.ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // Option B is question 1's key, so that question is answered right.
        click(page(pager, 0).getView(), R.id.option_b);
        click(page(pager, 4).getView(), R.id.answer_submit);
        com.aldalio.athena_android.other.modeltest.activity.ReportActivity report =
                next(q, com.aldalio.athena_android.other.modeltest.activity.ReportActivity.class);
        layOut(report.findViewById(R.id.report_grid));
        click(report, R.id.report_analyze_all);
        com.aldalio.athena_android.other.modeltest.activity.AnalyzeActivity all =
                next(report, com.aldalio.athena_android.other.modeltest.activity.AnalyzeActivity.class);
        android.support.v4.view.ViewPager pages = all.findViewById(R.id.analyze_viewpage);
        // One analysis page per question, with no answer card: four in all.
        idleUntil(() -> count(pages) == 4);
        // question 1: answered right by its one answerer
        assertEquals("100%/1", text(page(pages, 0).getView(), R.id.analyze_num));
    }
}

/*
 * Exercises the wrong-question book, in which MyWrongActivity lists outlines and
 * MyWrongSubActivity lists an outline's nodes. WrongDetailActivity then pages through a node's
 * questions in a ViewPager backed by OptionAdapter. openTheFirstWrongQuestion walks that chain and
 * waits until the pager holds both questions and the first fragment has a view, which the redo and
 * picture tests need before they read fragment views. Outcomes are checked in the server's
 * error_questions and error_exports tables, in sp() and in the started intents.
 */
package com.aldalio.athena_android.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongSubActivity;
import com.aldalio.athena_android.athmodules.mine.activity.RecordActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WrongDetailActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wrong-question book: browse by outline, redo a question (options E and F answer too), remove one; export into a PDF; an expired log-in. */
public class WrongBookTest extends MineTestBase {

    /**
     * From the book, its first outline's first node: the detail screen of its wrong questions, once its pager has the
     * two and the first one's page is made.
     */
    private static WrongDetailActivity openTheFirstWrongQuestion(MyWrongActivity book) {
        ListView roots = book.findViewById(R.id.wrong_exercise_listview);
        // The outline is opened by tapping the title view inside its row.
        tap(row(roots, 0).findViewById(R.id.library_item_title));
        MyWrongSubActivity sub = next(book, MyWrongSubActivity.class);
        ListView nodes = sub.findViewById(R.id.wrong_listview);
        idleUntil(() -> count(nodes) == 1);
        clickRow(nodes, 0);
        WrongDetailActivity detail = next(sub, WrongDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.collection_detail_viewpage);
        // The adapter may still be null while the questions load, so it is checked before its
        // count.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        Fragment first = ((OptionAdapter) pager.getAdapter()).getItem(0);
        // A fragment's view exists only once the pager has made its page; reading option views
        // earlier would find nothing.
        idleUntil(() -> first.getView() != null);
        return detail;
    }

    @Test
    public void browseRedoWithOptionEAndRemoveAQuestion() {
        logIn(TEACHER);
        MyWrongActivity book = open(MyWrongActivity.class);
        ListView roots = book.findViewById(R.id.wrong_exercise_listview);
        idleUntil(() -> count(roots) == 1);
        View root = row(roots, 0);
        // The bracketed 2 is the number of wrong questions under the outline.
        assertEquals("教育学基础(2)", text(root, R.id.wrong_item_content));

        WrongDetailActivity detail = openTheFirstWrongQuestion(book);
        ViewPager pager = detail.findViewById(R.id.collection_detail_viewpage);
        Fragment first = ((OptionAdapter) pager.getAdapter()).getItem(0);
        // the first question has six options; E is a wrong answer (A is right)
        tap(first.getView().findViewById(R.id.check_E));
        // Choosing E fills the analysis area with the chosen letter and its verdict, and both
        // views must then be shown.
        assertEquals("E", text(first.getView(), R.id.analyze_num));
        assertEquals("错误", text(first.getView(), R.id.analyze_easy_wrong));
        assertShows(first.getView().findViewById(R.id.analyze_num));
        assertShows(first.getView().findViewById(R.id.analyze_easy_wrong));

        // the delete button removes the question the pager has scrolled to: wait until it shows the second one
        pager.setCurrentItem(1, false);
        // The scroll offset equals one page width only after the pager has been laid out and moved
        // to index 1; requiring width > 0 rules out a 0 == 0 match before layout.
        idleUntil(() -> pager.getWidth() > 0 && pager.getScrollX() == pager.getWidth());
        click(detail, R.id.wrong_detail_delet);
        tap(dialog().findViewById(R.id.tui_confirm));
        idleUntil(() -> server().db.where("error_questions", "question_id", "502").isEmpty());
        // Only the second question, 502, goes; the first, 501, stays in the book.
        assertTrue(!server().db.where("error_questions", "question_id", "501").isEmpty());
    }

    @Test
    public void aTappedTitlePictureOfAMultipleChoiceQuestionIsTheOneEnlarged() {
        logIn(TEACHER);
        // the first wrong question is a multiple-choice one whose title has a wide picture, then a tall one
        com.alibaba.fastjson.JSONObject question = server().db.where("error_questions", "question_id", "501").get(0).getJSONObject("question");
        question.put("type", "2");
        question.getJSONArray("title").add(com.alibaba.fastjson.JSON.parseObject("{\"type\":\"img\",\"src\":\"https://img.example/files/banner/home1.png\"}"));
        question.getJSONArray("title").add(com.alibaba.fastjson.JSON.parseObject("{\"type\":\"img\",\"src\":\"https://img.example/files/banner/splash1.png\"}"));
        MyWrongActivity book = open(MyWrongActivity.class);
        ListView roots = book.findViewById(R.id.wrong_exercise_listview);
        idleUntil(() -> count(roots) == 1);
        WrongDetailActivity detail = openTheFirstWrongQuestion(book);
        ViewPager pager = detail.findViewById(R.id.collection_detail_viewpage);
        Fragment first = ((OptionAdapter) pager.getAdapter()).getItem(0);
        android.view.ViewGroup pictures = first.getView().findViewById(R.id.nosuport_img);
        // Both pictures must be added and the second one loaded, so the tap below lands on a drawn
        // image.
        idleUntil(() -> pictures.getChildCount() == 2 && ((ImageView) pictures.getChildAt(1)).getDrawable() != null);

        tap(pictures.getChildAt(1));
        ImageView enlarged = dialog().findViewById(R.id.big_imgs);
        idleUntil(() -> enlarged.getDrawable() != null);
        // The second picture is the tall one, so an enlarged drawable taller than it is wide shows
        // it was the tapped picture, not the first, that opened.
        assertTrue(enlarged.getDrawable().getIntrinsicHeight() > enlarged.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void exportChosenQuestionsIntoARecordedPdf() {
        logIn(TEACHER);
        MyWrongActivity book = open(MyWrongActivity.class);
        ListView roots = book.findViewById(R.id.wrong_exercise_listview);
        idleUntil(() -> count(roots) == 1);
        click(book, R.id.my_wrong_more);
        // Export mode is entered through the more popup; then the outline row is chosen and the
        // export is sent.
        tap(popup().findViewById(R.id.wr_remove_popu_export));
        tap(row(roots, 0).findViewById(R.id.wrong_item_linear));
        click(book, R.id.my_wrong_export);
        idleUntil(() -> server().db.where("error_exports", "user_id", TEACHER).size() == 1);
        // The title carries the number of questions exported, here the outline's 2.
        assertEquals("我的错题(2题)", server().db.where("error_exports", "user_id", TEACHER).get(0).getString("pdf_title"));
        // the downloaded PDF is listed in the export records
        idleUntil(() -> sp().getWrongPdf() != null && !sp().getWrongPdf().isEmpty());
        RecordActivity records = open(RecordActivity.class);
        // The records screen lists the one downloaded export.
        assertEquals(1, count((android.support.v7.widget.RecyclerView) records.findViewById(R.id.record_recycler)));
    }

    @Test
    public void anExpiredLogInIsSentBackToLogIn() {
        logIn(TEACHER);
        // The token is spoiled before the book opens, so its very first load meets it.
        sp().setUserToken("tk-expired");
        MyWrongActivity book = open(MyWrongActivity.class);
        idleUntilToast("身份信息过期请重新登录!");
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(book).getComponent().getClassName());
    }
}

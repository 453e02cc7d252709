/*
 * Exercises MyExercisesActivity's two pager pages, practice records on the first and past-paper
 * records on the second, against rows in the backend's practices and paper_records tables. Opening
 * a row is checked through the Intent it starts for QuestionActivity. Deleting is a long press,
 * then the dialog's positive button, then a wait until the server table loses the row. The second
 * test grows paper_records to two pages and checks that a failed load-more is tried again rather
 * than skipped.
 */
package com.aldalio.athena_android.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.MyExercisesActivity;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My practice and paper records: a record opens in the question screen; records are deleted. */
public class PracticeHistoryTest extends MineTestBase {

    @Test
    public void openAndDeletePracticeAndPaperRecords() {
        logIn(TEACHER);
        MyExercisesActivity records = open(MyExercisesActivity.class);
        ListView practices = records.findViewById(R.id.library_listview);
        // The teacher has one seeded practice record, so the list waits for exactly one row.
        idleUntil(() -> count(practices) == 1);
        clickRow(practices, 0);
        Intent open = nextIntent(records);
        assertEquals(QuestionActivity.class.getName(), open.getComponent().getClassName());
        // A practice row passes its question file's URL in the "url" extra, while a paper row
        // passes "id" below. The question screen is then built by hand from the same Intent.
        assertEquals("https://cdn.example/files/practice/71.json", open.getStringExtra("url"));
        // the seeded record's set: its two questions, then the answer card
        QuestionActivity set = open(QuestionActivity.class, open);
        ViewPager questions = set.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(questions) == 3);
        assertTrue(texts(set).contains("素质教育的核心是"));
        // Moving to page 1 brings the second question's text among the texts the screen shows.
        questions.setCurrentItem(1);
        assertTrue(texts(set).contains("下列属于素质教育内涵的有"));
        // The long-press listener is called directly, with row 0's view and position 0, to raise
        // the delete dialog; dialog() returns that dialog.
        practices.getOnItemLongClickListener().onItemLongClick(practices, row(practices, 0), 0, 0);
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deletion is confirmed on the server side: the wait ends only when no practice row is
        // left for the teacher.
        idleUntil(() -> server().db.where("practices", "user_id", TEACHER).isEmpty());

        ((ViewPager) records.findViewById(R.id.my_exercise_viewpager)).setCurrentItem(1);
        ListView papers = records.findViewById(R.id.history_listview);
        idleUntil(() -> count(papers) == 1);
        clickRow(papers, 0);
        Intent paper = nextIntent(records);
        assertEquals(QuestionActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("2", paper.getStringExtra("id"));
        papers.getOnItemLongClickListener().onItemLongClick(papers, row(papers, 0), 0, 0);
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Only record 91 must go. At least one other paper record of the teacher must remain, so a
        // delete that cleared them all fails on the next line.
        idleUntil(() -> server().db.where("paper_records", "id", "91").isEmpty());
        assertTrue(server().db.where("paper_records", "user_id", TEACHER).size() >= 1);
    }

    @Test
    public void aPageOfPaperRecordsThatFailedToLoadIsTheOneLoadedNext() {
        // Eleven clones of record 91, each with its id removed so that insert assigns a new one,
        // plus the original make twelve records: 10 on the first page and 2 on the second.
        for (int i = 0; i < 11; i++) { // twelve records of past papers: two pages
            JSONObject record = (JSONObject) server().db.one("paper_records", "id", 91).clone();
            record.remove("id");
            server().db.insert("paper_records", record);
        }
        logIn(TEACHER);
        MyExercisesActivity records = open(MyExercisesActivity.class);
        ((ViewPager) records.findViewById(R.id.my_exercise_viewpager)).setCurrentItem(1);
        ListView papers = records.findViewById(R.id.history_listview);
        idleUntil(() -> count(papers) == 10);
        // The SmartRefreshLayout is the list's direct parent. The first load-more fails on the
        // paper-list path and the second succeeds, so a count of 12 shows that page 2 was
        // requested again rather than passed over.
        loadMoreFailingOnce((SmartRefreshLayout) papers.getParent(), "/api/question/getMyPaperList");
        assertEquals(12, count(papers));
    }
}

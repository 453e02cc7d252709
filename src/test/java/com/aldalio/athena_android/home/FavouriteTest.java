/*
 * Tests the bookmark button of the question screen. One test reaches a chapter practice from the
 * home tab, bookmarks its third question and checks the stored favourite. The other opens a past
 * paper the way its list does and checks that the refusal toast shows and no favourite row is
 * added.
 */
package com.aldalio.athena_android.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Bookmark a question while answering; a question of no outline can't be bookmarked. */
public class FavouriteTest extends HomeTestBase {

    @Test
    public void questionBookmarkedWhileAnsweringIsAFavourite() {
        QuestionActivity q = practiceOfChapter();
        ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // Index 2 is the third question, stored as question 103 under outline 11.
        page(pager, 2);
        click(q, R.id.question_collection);
        idleUntilToast("收藏成功");
        assertEquals(1, rows("favs", "user_id", TEACHER, "question_id", "103", "olsid", "11").size());
    }

    @Test
    public void questionOfAPastPaperWithNoOutlineCannotBeBookmarked() {
        logIn(TEACHER);
        // as the past papers list (ErChildAdapter) opens a paper
        Intent paper = new Intent(app(), QuestionActivity.class);
        paper.putExtra("id", "1");
        paper.putExtra("type", "1");
        paper.putExtra("url", "https://cdn.example/files/paper/1.json");
        paper.putExtra("fav_type", "3");
        paper.putExtra("question", "8");
        QuestionActivity q = open(QuestionActivity.class, paper);
        ViewPager pager = q.findViewById(R.id.question_viewpage);
        idleUntil(() -> count(pager) == 5);
        // Counts every favourite row, so any row added by the tap, for any user, fails the test.
        int favourites = rows("favs").size();
        click(q, R.id.question_collection);
        assertEquals("此题暂不支持收藏", toast());
        assertEquals(favourites, rows("favs").size());
    }
}

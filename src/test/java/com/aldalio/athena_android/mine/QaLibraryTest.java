/*
 * Drives the question-and-answer library screens under Robolectric, checking each user action both
 * in the views and in the test server's tables qal_praises, qal_favs and qal_comments. Each test
 * logs in as TEACHER before opening DatabaseActivity or AnswerCollecSubActivity. It waits for a
 * list to reach a known row count before touching rows, and follows taps into the started activity
 * with next(). Likes and favourites are toggles, so tests that undo one wait for the first write
 * to reach the table and call settle() before tapping again. hotItem reaches the first hot item's
 * page by the same path the first test takes.
 */
package com.aldalio.athena_android.mine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.AnswerCollecSubActivity;
import com.aldalio.athena_android.athmodules.mine.activity.AnswerCommentActivity;
import com.aldalio.athena_android.athmodules.mine.activity.DatabaseActivity;
import com.aldalio.athena_android.athmodules.mine.activity.LibraryDetaActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Q&A library: read an item, like, favourite and comment it; browse the library and my favourites. */
public class QaLibraryTest extends MineTestBase {

    /**
     * Works on the first of the three hot rows, whose item id in the server tables is "1": like
     * and favourite it from the list, then try the item page's comment box empty and filled.
     */
    @Test
    public void likeFavouriteAndCommentAHotItem() {
        logIn(TEACHER);
        DatabaseActivity library = open(DatabaseActivity.class);
        RecyclerView hot = library.findViewById(R.id.answer_home_lists);
        // Rows are read only once the adapter holds all three, so row(hot, 0) is not taken from a
        // list that is still loading.
        idleUntil(() -> count(hot) == 3);
        View first = row(hot, 0);
        assertEquals("教育起源的生物起源说代表人物是谁？", text(first, R.id.answer_home_title));

        tap(first.findViewById(R.id.answer_home_item_like));
        // The like is checked in the server's praise table, keyed by user and item, so a size of
        // exactly one shows a single write.
        idleUntil(() -> server().db.where("qal_praises", "user_id", TEACHER, "item_id", "1").size() == 1);
        tap(first.findViewById(R.id.answer_home_item_collection));
        idleUntil(() -> server().db.where("qal_favs", "user_id", TEACHER, "item_id", "1").size() == 1);

        tap(first.findViewById(R.id.answer_home_content));
        AnswerCommentActivity item = next(library, AnswerCommentActivity.class);
        pageFinished(item.findViewById(R.id.answer_comment_webview));
        // Waiting for the thumbs count means the item's data has reached the page before the send
        // button is pressed.
        idleUntil(() -> "13".equals(text(item, R.id.answer_comment_thumbs)));
        click(item, R.id.answer_comment_send);
        // An empty send gives only this toast and writes nothing, which the count of two below
        // confirms.
        assertEquals("内容不能为空", toast());
        type(item, R.id.answer_comment_content, "老师讲得很清楚");
        click(item, R.id.answer_comment_send);
        idleUntilToast("评论成功");
        // Item 1 already holds one comment, so two means exactly one was added; the next line
        // picks it out by TEACHER's user id.
        assertEquals(2, server().db.where("qal_comments", "item_id", "1").size());
        assertEquals("老师讲得很清楚", server().db.where("qal_comments", "item_id", "1", "user_id", TEACHER).get(0).getString("content"));
    }

    /**
     * Goes from the library tab (pager index 1) into an outline's item list, then from the
     * favourites tab (index 2) into one favourite group.
     */
    @Test
    public void browseTheLibraryAndMyFavourites() {
        logIn(TEACHER);
        DatabaseActivity library = open(DatabaseActivity.class);
        ViewPager tabs = library.findViewById(R.id.database_viewpage);
        tabs.setCurrentItem(1);
        // The tab's list is looked up only after the pager has built that page, because the id
        // cannot be found in the activity before then.
        idleUntil(() -> library.findViewById(R.id.library_listview) != null);
        ListView roots = library.findViewById(R.id.library_listview);
        idleUntil(() -> count(roots) == 2);
        View education = row(roots, 0);
        // The outline title carries its item count in brackets, here 2.
        assertEquals("教育学(2)", text(education, R.id.library_item_title));
        tap(education.findViewById(R.id.library_item_title));
        LibraryDetaActivity items = next(library, LibraryDetaActivity.class);
        // The detail screen counts as loaded once delet_course_null can be found in it.
        idleUntil(() -> items.findViewById(R.id.delet_course_null) != null);

        tabs.setCurrentItem(2);
        idleUntil(() -> library.findViewById(R.id.answer_collec_listview) != null);
        ListView favourites = library.findViewById(R.id.answer_collec_listview);
        idleUntil(() -> count(favourites) == 1);
        assertEquals("心理学", text(row(favourites, 0), R.id.library_sub_item_title));
        clickRow(favourites, 0);
        AnswerCollecSubActivity favs = next(library, AnswerCollecSubActivity.class);
        RecyclerView list = favs.findViewById(R.id.answer_mores_recyclerView);
        idleUntil(() -> count(list) == 1);
    }

    /**
     * The page's favourite button is a toggle: a second click must delete the row the first click
     * wrote.
     */
    @Test
    public void favouriteAnItemOnItsPageAndTakeItBack() {
        logIn(TEACHER);
        AnswerCommentActivity item = hotItem();
        click(item, R.id.answer_comment_coll);
        idleUntil(() -> server().db.where("qal_favs", "user_id", TEACHER, "item_id", "1").size() == 1);
        // settle lets the first request finish before the second click, so that click meets the
        // stored favourite and removes it.
        settle();
        click(item, R.id.answer_comment_coll);
        settle();
        assertEquals(0, server().db.where("qal_favs", "user_id", TEACHER, "item_id", "1").size());
    }

    /**
     * Clicking an existing comment row makes the next send a reply to it; the reply's "pid" holds
     * that comment's id, and a later send with no row chosen gets pid "0".
     */
    @Test
    public void replyToACommentThenWriteANewOne() {
        logIn(TEACHER);
        AnswerCommentActivity item = hotItem();
        ListView comments = item.findViewById(R.id.answer_comment_listview);
        // Item 1 starts with a single comment, which becomes the reply target.
        idleUntil(() -> count(comments) == 1);
        clickRow(item, comments, 0);
        type(item, R.id.answer_comment_content, "谢谢你的总结");
        click(item, R.id.answer_comment_send);
        idleUntil(() -> server().db.where("qal_comments", "item_id", "1").size() == 2);
        // The second comment is typed only after the reply has been stored, so the table grows 1
        // to 2 to 3 in order.
        settle();
        type(item, R.id.answer_comment_content, "老师讲得很清楚");
        click(item, R.id.answer_comment_send);
        idleUntil(() -> server().db.where("qal_comments", "item_id", "1").size() == 3);
        // "1" is the id of the comment clicked above, showing the reply is linked to it.
        assertEquals("1", server().db.where("qal_comments", "item_id", "1", "content", "谢谢你的总结").get(0).getString("pid"));
        assertEquals("0", server().db.where("qal_comments", "item_id", "1", "content", "老师讲得很清楚").get(0).getString("pid"));
    }

    /**
     * Likes row 0, then row 1, then takes row 0's like back; row 0's label must end as it began,
     * untouched by the like on row 1.
     */
    @Test
    public void likeTwoHotItemsAndTakeTheFirstBack() {
        logIn(TEACHER);
        DatabaseActivity library = open(DatabaseActivity.class);
        RecyclerView hot = library.findViewById(R.id.answer_home_lists);
        idleUntil(() -> count(hot) == 3);
        // The like button's text is its count, so this is row 0's count before any tap.
        String before = text(row(hot, 0), R.id.answer_home_item_like);
        tap(row(hot, 0).findViewById(R.id.answer_home_item_like));
        idleUntil(() -> server().db.where("qal_praises", "user_id", TEACHER, "item_id", "1").size() == 1);
        settle();
        tap(row(hot, 1).findViewById(R.id.answer_home_item_like));
        settle();
        tap(row(hot, 0).findViewById(R.id.answer_home_item_like));
        // An empty result for TEACHER and item 1 shows the third tap removed the like rather than
        // adding a second one.
        idleUntil(() -> server().db.where("qal_praises", "user_id", TEACHER, "item_id", "1").isEmpty());
        settle();
        assertEquals(before, text(row(hot, 0), R.id.answer_home_item_like));
    }

    /**
     * Seeds item 3 as already liked by TEACHER, a praise_count of "1" and a matching praise row,
     * so the favourites list opens with the like on.
     */
    @Test
    public void aLikedFavouriteUnlikedAndLikedAgainShowsItsCount() {
        server().db.one("qal_items", "id", "3").put("praise_count", "1");
        // fastjson's JSONObject(true) keeps fields in insertion order.
        JSONObject praise = new JSONObject(true);
        praise.put("user_id", TEACHER);
        praise.put("item_id", "3");
        server().db.insert("qal_praises", praise);
        logIn(TEACHER);
        // list_id "3" opens the favourite group that holds item 3.
        AnswerCollecSubActivity favs = open(AnswerCollecSubActivity.class, "list_id", "3");
        RecyclerView list = favs.findViewById(R.id.answer_mores_recyclerView);
        idleUntil(() -> count(list) == 1);
        tap(row(list, 0).findViewById(R.id.answer_home_item_like));
        idleUntil(() -> server().db.where("qal_praises", "item_id", "3").isEmpty());
        settle();
        tap(row(list, 0).findViewById(R.id.answer_home_item_like));
        idleUntil(() -> server().db.where("qal_praises", "item_id", "3").size() == 1);
        settle();
        // Unlike then like again must bring the label back to 1 - 1 + 1 = 1, not leave it at 0 or
        // 2.
        assertEquals("1", text(row(list, 0), R.id.answer_home_item_like));
    }

    /**
     * Loading more binds the rows again; a like made since the first page arrived must keep its
     * checked box and its count.
     */
    @Test
    public void aLikedHotItemStaysLikedWhenTheListLoadsMore() {
        logIn(TEACHER);
        DatabaseActivity library = open(DatabaseActivity.class);
        RecyclerView hot = library.findViewById(R.id.answer_home_lists);
        idleUntil(() -> count(hot) == 3);
        tap(row(hot, 0).findViewById(R.id.answer_home_item_like));
        idleUntil(() -> server().db.where("qal_praises", "user_id", TEACHER, "item_id", "1").size() == 1);
        settle();
        // the rows are bound again as the next (empty) page arrives
        ((SmartRefreshLayout) hot.getParent()).autoLoadmore();
        settle();
        // "13" is row 0's count once TEACHER's like is in; assertLiked checks the box as well.
        assertLiked(row(hot, 0), "13");
    }

    /**
     * The same as the like case, for the favourite box: it stays checked after the rows are bound
     * again, and a tap then removes the favourite.
     */
    @Test
    public void aHotItemFavouritedFromTheListStaysFavouritedAndCanBeTakenBack() {
        logIn(TEACHER);
        DatabaseActivity library = open(DatabaseActivity.class);
        RecyclerView hot = library.findViewById(R.id.answer_home_lists);
        idleUntil(() -> count(hot) == 3);
        tap(row(hot, 0).findViewById(R.id.answer_home_item_collection));
        idleUntil(() -> server().db.where("qal_favs", "user_id", TEACHER, "item_id", "1").size() == 1);
        settle();
        ((SmartRefreshLayout) hot.getParent()).autoLoadmore(); // the rows are bound again
        settle();
        // Read after the rebind, so the checked state comes from the adapter's data and not from
        // the earlier tap.
        assertTrue(((CheckBox) row(hot, 0).findViewById(R.id.answer_home_item_collection)).isChecked());
        tap(row(hot, 0).findViewById(R.id.answer_home_item_collection));
        idleUntil(() -> server().db.where("qal_favs", "user_id", TEACHER, "item_id", "1").isEmpty());
    }

    @Test
    public void aLikedFavouriteStaysLikedWhenTheListLoadsMore() {
        // Ten copies of favourite 1 plus the original make eleven, one more than a first page of
        // ten.
        for (int i = 0; i < 10; i++) { // eleven favourites: two pages
            JSONObject fav = (JSONObject) server().db.one("qal_favs", "id", "1").clone();
            // The id is dropped so each copy goes in as a new row instead of carrying id 1.
            fav.remove("id");
            server().db.insert("qal_favs", fav);
        }
        logIn(TEACHER);
        AnswerCollecSubActivity favs = open(AnswerCollecSubActivity.class, "list_id", "3");
        RecyclerView list = favs.findViewById(R.id.answer_mores_recyclerView);
        idleUntil(() -> count(list) == 10);
        tap(row(list, 0).findViewById(R.id.answer_home_item_like));
        idleUntil(() -> server().db.where("qal_praises", "item_id", "3").size() == 1);
        settle();
        ((SmartRefreshLayout) list.getParent()).autoLoadmore();
        idleUntil(() -> count(list) == 11);
        // "9" is row 0's count with TEACHER's like included.
        assertLiked(row(list, 0), "9");
    }

    /**
     * With a token the server rejects, pulling down either the hot list or today's list must show
     * the expired log-in toast and start PerviousPageActivity.
     */
    @Test
    public void hotAndTodaysItemsPulledDownOnceTheLogInExpiredSendTheUserBackToLogIn() {
        logIn(TEACHER);
        DatabaseActivity library = open(DatabaseActivity.class);
        RecyclerView hot = library.findViewById(R.id.answer_home_lists);
        idleUntil(() -> count(hot) == 3);
        settle();
        // The token is spoiled only after the first load, so the opening fetch succeeds and only
        // the pull-down meets it.
        sp().setUserToken("tk-expired");
        ((SmartRefreshLayout) hot.getParent()).autoRefresh();
        idleUntilToast("身份信息过期请重新登录!");
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(library).getComponent().getClassName());

        // A new log-in and a new activity are needed because the first activity has sent the user
        // back to log in.
        logIn(TEACHER);
        DatabaseActivity again = open(DatabaseActivity.class);
        idleUntil(() -> again.findViewById(R.id.answer_home_tylists) != null);
        RecyclerView today = again.findViewById(R.id.answer_home_tylists);
        settle();
        // Clears the toasts shown so far, so the wait below cannot be satisfied by the first
        // half's toast.
        ShadowToast.reset();
        sp().setUserToken("tk-expired");
        ((SmartRefreshLayout) today.getParent()).autoRefresh();
        idleUntilToast("身份信息过期请重新登录!");
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(again).getComponent().getClassName());
    }

    /**
     * A like shows both as the number in the like box's text and as its checked state; both are
     * asserted.
     */
    private static void assertLiked(View row, String count) {
        assertEquals(count, text(row, R.id.answer_home_item_like));
        assertTrue(((CheckBox) row.findViewById(R.id.answer_home_item_like)).isChecked());
    }

    /** The first hot item of the library, opened from its row, its page loaded. */
    private static AnswerCommentActivity hotItem() {
        // Callers must have logged in first; this only opens the library.
        DatabaseActivity library = open(DatabaseActivity.class);
        RecyclerView hot = library.findViewById(R.id.answer_home_lists);
        idleUntil(() -> count(hot) == 3);
        tap(row(hot, 0).findViewById(R.id.answer_home_content));
        AnswerCommentActivity item = next(library, AnswerCommentActivity.class);
        // The item's WebView is marked as finished before the page is used, as in the first test.
        pageFinished(item.findViewById(R.id.answer_comment_webview));
        settle();
        return item;
    }
}

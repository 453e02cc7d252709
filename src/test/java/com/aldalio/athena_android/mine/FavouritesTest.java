/*
 * Exercises the favourites screen's two tabs, favourite question groups and favourite knowledge
 * points, as a logged-in teacher against the test server's database. Tests turn the ViewPager to
 * the points tab, then drive the SmartRefreshLayout around each list by calling refresh or
 * load-more directly. They wait for row counts that follow from the page size. Some seed extra
 * rows by cloning an existing favourite and changing its key field so each copy is distinct.
 * Others swap in an expired token to check that the loading dialog and refresh state are released
 * when the server answers with an error.
 */
package com.aldalio.athena_android.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionActivity;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionDetailActivity;
import com.aldalio.athena_android.athmodules.mine.activity.CollPointActivity;
import com.aldalio.athena_android.athmodules.mine.fragment.TopicFragment;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite questions and knowledge points: open them, remove a point. */
public class FavouritesTest extends MineTestBase {

    @Test
    public void openFavouriteQuestionsAndRemoveAFavouritePoint() {
        logIn(TEACHER);
        CollectionActivity favourites = open(CollectionActivity.class);
        ListView questions = favourites.findViewById(R.id.collection_listview);
        idleUntil(() -> count(questions) == 1);
        clickRow(questions, 0);
        // Only the started intent's target is checked; the detail screen itself is never opened.
        assertEquals(CollectionDetailActivity.class.getName(), nextIntent(favourites).getComponent().getClassName());

        ((ViewPager) favourites.findViewById(R.id.my_exercise_viewpager)).setCurrentItem(1);
        // The points tab's list exists only after the pager has shown that page, so the lookup
        // waits for it.
        idleUntil(() -> favourites.findViewById(R.id.my_courses_listview) != null);
        ListView roots = favourites.findViewById(R.id.my_courses_listview);
        idleUntil(() -> count(roots) == 1);
        clickRow(roots, 0);
        CollPointActivity points = next(favourites, CollPointActivity.class);
        assertEquals("教育学核心考点", text(points, R.id.coll_point_title));

        // the first point is a favourite: its star removes it
        idleUntil(() -> points.findViewById(R.id.notback_collection) != null
                && ((android.widget.CheckBox) points.findViewById(R.id.notback_collection)).isChecked());
        // Tapping the row toggles its star off; afterwards the server keeps a single favourite
        // point for the teacher, the one with module_id 702.
        tap(points.findViewById(R.id.notback_item_collections));
        idleUntilToast("取消收藏");
        assertEquals(1, server().db.where("drill_favs", "user_id", TEACHER).size());
        assertEquals("702", server().db.where("drill_favs", "user_id", TEACHER).get(0).getString("module_id"));
    }

    @Test
    public void pulledDownFavouriteQuestionsKeepNoStaleRowsWhileTheyReload() {
        logIn(TEACHER);
        CollectionActivity favourites = open(CollectionActivity.class);
        ListView questions = favourites.findViewById(R.id.collection_listview);
        idleUntil(() -> count(questions) == 1);
        layOutScreen(favourites);
        // pulled down (the pull's listener is the questions tab): while the list reloads, no row of the emptied list
        // is left on the screen to be tapped
        TopicFragment tab = (TopicFragment) favourites.getSupportFragmentManager().getFragments().get(0);
        tab.onRefresh((SmartRefreshLayout) favourites.findViewById(R.id.refreshLayout_story));
        layOutScreen(favourites);
        // Laid out right after the refresh starts and before the reload answers, the list must
        // have no children, meaning the adapter was told the data was emptied; the single row then
        // comes back.
        assertEquals(0, questions.getChildCount());
        idleUntil(() -> count(questions) == 1);
    }

    @Test
    public void favouriteQuestionsAnsweredWithAnExpiredLogInLeaveNoLoadingDialog() {
        logIn(TEACHER);
        // The expired token makes the server answer the favourites request with an error.
        sp().setUserToken("tk-expired");
        open(CollectionActivity.class);
        settle();
        // The loading dialog was created, and it must be dismissed once the error answer is
        // handled.
        assertTrue(dialog() instanceof DialogUtils);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void favouriteQuestionsLoadedMoreStayWhereTheUserScrolledTo() {
        // One existing group plus 29 copies gives 30; at ten a page the list shows 10, then 20,
        // then 30 rows.
        for (int i = 0; i < 29; i++) { // thirty groups of favourite questions: three pages
            JSONObject fav = (JSONObject) server().db.one("favs", "id", 1).clone();
            fav.remove("id");
            // Each copy needs its own olsid to count as a separate group.
            fav.put("olsid", String.valueOf(100 + i));
            server().db.insert("favs", fav);
        }
        logIn(TEACHER);
        CollectionActivity favourites = open(CollectionActivity.class);
        ListView questions = favourites.findViewById(R.id.collection_listview);
        SmartRefreshLayout more = (SmartRefreshLayout) favourites.findViewById(R.id.refreshLayout_story);
        idleUntil(() -> count(questions) == 10);
        more.autoLoadmore();
        idleUntil(() -> count(questions) == 20);
        questions.setSelection(19); // scrolled to the end
        layOutScreen(favourites);
        // The top visible row after scrolling to row 19; being above zero proves the list really
        // scrolled.
        int first = questions.getFirstVisiblePosition();
        assertTrue(first > 0);
        more.autoLoadmore();
        idleUntil(() -> count(questions) == 30);
        layOutScreen(favourites);
        // The third page is appended without moving the list back to its top.
        assertEquals(first, questions.getFirstVisiblePosition());
    }

    @Test
    public void favouritePointsOfMoreThanOnePageLoadTheNextPage() {
        twentyMoreDrillsWithFavouritePoints();
        logIn(TEACHER);
        ListView roots = favouritePoints(open(CollectionActivity.class));
        idleUntil(() -> count(roots) == 20);
        ((SmartRefreshLayout) roots.getParent()).autoLoadmore();
        // Twenty-one drills at twenty a page: the second page adds exactly one row.
        idleUntil(() -> count(roots) == 21);
    }

    @Test
    public void favouritePointsPulledDownWithAnExpiredLogInStopRefreshing() {
        logIn(TEACHER);
        ListView roots = favouritePoints(open(CollectionActivity.class));
        idleUntil(() -> count(roots) == 1);
        sp().setUserToken("tk-expired");
        SmartRefreshLayout refresh = (SmartRefreshLayout) roots.getParent();
        // This refresh gets an error answer because of the expired token; autoRefresh returning
        // true below shows a new refresh could start, so the failed one had been ended.
        refresh.autoRefresh();
        settle();
        // the answer came: the list can be pulled down again
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void favouritePointsReloadedOnReturnFromAPointStillLoadTheirNextPage() {
        twentyMoreDrillsWithFavouritePoints();
        logIn(TEACHER);
        CollectionActivity favourites = open(CollectionActivity.class);
        ListView roots = favouritePoints(favourites);
        idleUntil(() -> count(roots) == 20);
        SmartRefreshLayout more = (SmartRefreshLayout) roots.getParent();
        more.autoLoadmore();
        idleUntil(() -> count(roots) == 21);
        // Loading past the last page leaves the list at its end before a point is opened.
        more.autoLoadmore(); // the end of the list
        settle();
        // a drill's points opened, then closed: the list loads again from its first page
        clickRow(roots, 0);
        Intent point = shadowOf(favourites).getNextStartedActivityForResult().intent;
        // A cancelled result from the points screen makes the favourites reload the list from its
        // first page, back to 20 rows.
        shadowOf(favourites).receiveResult(point, Activity.RESULT_CANCELED, null);
        idleUntil(() -> count(roots) == 20);
        more.autoLoadmore();
        // Loading more after that reload still reaches 21, so having reached the end before does
        // not block the next page.
        idleUntil(() -> count(roots) == 21);
    }

    /** Favourite points of twenty more drills than the teacher's one: twenty-one drills, two pages. */
    private static void twentyMoreDrillsWithFavouritePoints() {
        // Each copy gets its own outline_id, so it counts as a separate drill.
        for (int i = 0; i < 20; i++) {
            JSONObject fav = (JSONObject) server().db.one("drill_favs", "id", 1).clone();
            fav.remove("id");
            fav.put("outline_id", String.valueOf(100 + i));
            server().db.insert("drill_favs", fav);
        }
    }

    /** The favourite points' tab of the favourites, turned to. */
    private static ListView favouritePoints(CollectionActivity favourites) {
        ((ViewPager) favourites.findViewById(R.id.my_exercise_viewpager)).setCurrentItem(1);
        // The tab's list is created only after its page is shown.
        idleUntil(() -> favourites.findViewById(R.id.my_courses_listview) != null);
        return favourites.findViewById(R.id.my_courses_listview);
    }
}

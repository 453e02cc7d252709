/*
 * Tests a college page's posts through its view pager. openTheStudentsFirstCollege reaches the
 * page from the college list, tab finds a pager position's fragment view, and row and texts read
 * list rows. The counts follow one pattern: the first page lists pinned posts before ten others,
 * load more appends the next page, and refresh returns to the first page. Other tests check that a
 * manager can pin a post, and that favourite and unfavourite taps relabel only their own row,
 * reading the xy_favs and xy_posts rows in the backend.
 */
package com.aldalio.athena_android.xy;

import android.support.v4.app.Fragment;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CgCollegeInfoActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A college's posts by tab, with its pinned post first, refresh and load more. */
public class CollegePostsTest extends XyTestBase {

    /** The student, logged in, opens the first of their three colleges from the college list: its page. */
    private static CgCollegeInfoActivity openTheStudentsFirstCollege() {
        logIn(STUDENT);
        CollegeActivity college = open(CollegeActivity.class);
        SwipeRecyclerView colleges = college.findViewById(R.id.college_recycler);
        // The adapter is null until the list loads, hence the null check; the student belongs to
        // three colleges.
        idleUntil(() -> colleges.getAdapter() != null && colleges.getAdapter().getItemCount() == 3);
        tap(row(college, colleges, 0));
        return next(college, CgCollegeInfoActivity.class);
    }

    @Test
    public void aCollegesPostsByTabWithPinnedPostRefreshAndLoadMore() {
        CgCollegeInfoActivity page = openTheStudentsFirstCollege();
        assertEquals("公务员笔试学院", ((android.widget.TextView) page.findViewById(R.id.xy_name)).getText().toString());
        // a student gets no homework button; everyone may publish in this college (add_topic_mode 2)
        assertEquals(View.GONE, page.findViewById(R.id.college_info_view_img).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.college_info_post).getVisibility());

        // 全部主题: the pinned post, then the first page of ten
        View all = tab(page, 0);
        SwipeRecyclerView posts = all.findViewById(R.id.xy_tab_ry);
        // 11 = one pinned post + the ten of the first page.
        idleUntil(() -> posts.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(page, posts, 0)).contains("欢迎来到公务员笔试学院"));
        assertTrue(texts(row(page, posts, 1)).contains("备考打卡第12天"));
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout_story);
        refresh.autoLoadmore();
        // 20 = the pinned post + ten + nine, which is all nineteen of this tab's posts.
        idleUntil(() -> posts.getAdapter().getItemCount() == 20);
        refresh.autoRefresh();
        // Refresh drops the second page and lists 11 again.
        idleUntil(() -> posts.getAdapter().getItemCount() == 11);

        // 等你回答: only the question nobody answered yet
        ((XTabLayout) page.findViewById(R.id.xy_tab)).getTabAt(1).select();
        SwipeRecyclerView waiting = tab(page, 1).findViewById(R.id.xy_tab_ry);
        idleUntil(() -> waiting.getAdapter().getItemCount() == 1);
        String q = texts(row(page, waiting, 0));
        assertTrue(q.contains("数学运算的工程问题怎么设特值"));
        assertTrue(q.contains("向陈老师提问"));
        assertShows(row(page, waiting, 0).findViewById(R.id.ask_teacher));
        assertFalse(q.contains("片段阅读"));

        // a post opens its detail page
        tapPost(row(page, waiting, 0));
        // The detail page is opened with the post's id as the post_id extra.
        assertEquals("5", nextIntent(page).getStringExtra("post_id"));
        // the visit is recorded, so the college no longer shows new posts
        assertFalse(rows("xy_zone_users", "user_id", STUDENT, "zone_id", "1").get(0).getString("last_enter_zone_time").startsWith("2026-01-01"));
    }

    @Test
    public void aTabLoadsOnFromItsOwnPageAfterAnotherTabWasOpened() {
        CgCollegeInfoActivity page = openTheStudentsFirstCollege();
        View all = tab(page, 0);
        SwipeRecyclerView posts = all.findViewById(R.id.xy_tab_ry);
        idleUntil(() -> posts.getAdapter().getItemCount() == 11);
        SmartRefreshLayout more = all.findViewById(R.id.refreshLayout_story);
        more.autoLoadmore();
        // Pages one and two are now loaded on the first tab.
        idleUntil(() -> posts.getAdapter().getItemCount() == 20);

        XTabLayout tabs = page.findViewById(R.id.xy_tab);
        tabs.getTabAt(1).select();
        SwipeRecyclerView waiting = tab(page, 1).findViewById(R.id.xy_tab_ry);
        idleUntil(() -> waiting.getAdapter().getItemCount() == 1);
        tabs.getTabAt(0).select();
        // all nineteen posts are listed: the next page is the empty third, not the second again
        more.autoLoadmore();
        settle();
        // If the second page were fetched again, the count would rise to 29 (20 + 9); with the
        // empty third page it stays at 20.
        assertEquals(20, posts.getAdapter().getItemCount());
    }

    @Test
    public void aManagerPinsAPostFromTheList() {
        logIn(MANAGER);
        CollegeActivity college = open(CollegeActivity.class);
        SwipeRecyclerView colleges = college.findViewById(R.id.college_recycler);
        // Only a non-empty list is awaited here; the manager's first college is the same 公务员笔试学院
        // page, as checked next.
        idleUntil(() -> colleges.getAdapter() != null && colleges.getAdapter().getItemCount() > 0);
        tap(row(college, colleges, 0));
        CgCollegeInfoActivity page = next(college, CgCollegeInfoActivity.class);
        assertEquals("公务员笔试学院", ((android.widget.TextView) page.findViewById(R.id.xy_name)).getText().toString());
        SwipeRecyclerView posts = tab(page, 0).findViewById(R.id.xy_tab_ry);
        idleUntil(() -> posts.getAdapter().getItemCount() == 11);

        // pinning 备考打卡第12天 lists it once, first, above the other pinned post and a page of ten
        tap(row(page, posts, 1).findViewById(R.id.share_post));
        // share_post opens the row's menu popup, whose top item pins the post.
        tap(popup().findViewById(R.id.top));
        // Row 1 was post 20; 12 = two pinned posts + a page of ten, and the wait needs both the
        // backend row and the list to change.
        idleUntil(() -> "1".equals(post("20").getString("top_weight")) && posts.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(page, posts, 0)).contains("备考打卡第12天"));
        assertTrue(texts(row(page, posts, 1)).contains("欢迎来到公务员笔试学院"));
        assertFalse(texts(row(page, posts, 2)).contains("备考打卡第12天"));
    }

    @Test
    public void aFavouriteChangesTheLabelOfItsOwnRowOnly() {
        CgCollegeInfoActivity page = openTheStudentsFirstCollege();
        SwipeRecyclerView posts = tab(page, 0).findViewById(R.id.xy_tab_ry);
        idleUntil(() -> posts.getAdapter().getItemCount() == 11);

        tap(row(page, posts, 1).findViewById(R.id.post_item_collect));
        // Row 1 is post 20; the wait is on the backend row before the label is read.
        idleUntil(() -> rows("xy_favs", "post_id", "20", "user_id", STUDENT).size() == 1);
        assertEquals("已收藏", ((android.widget.TextView) row(page, posts, 1).findViewById(R.id.post_item_collect)).getText().toString());
        // Only rows that have a view holder, that is rows that are laid out, are checked; the loop
        // stops at the first position without one.
        for (int p = 2; posts.findViewHolderForAdapterPosition(p) != null; p++) {
            assertEquals("收藏", ((android.widget.TextView) row(page, posts, p).findViewById(R.id.post_item_collect)).getText().toString());
        }
    }

    @Test
    public void anUnfavouriteChangesTheLabelOfItsOwnRowOnly() {
        logIn(STUDENT);
        CgCollegeInfoActivity page = open(CgCollegeInfoActivity.class, "zone_id", "1");
        SwipeRecyclerView posts = tab(page, 0).findViewById(R.id.xy_tab_ry);
        idleUntil(() -> posts.getAdapter().getItemCount() == 11);
        tap(row(page, posts, 1).findViewById(R.id.post_item_collect));
        tap(row(page, posts, 2).findViewById(R.id.post_item_collect));
        // The count is three, not two, because the student already had one favourite before these
        // taps.
        idleUntil(() -> rows("xy_favs", "user_id", STUDENT).size() == 3);

        // the first of the two is taken out of the collection again; the second stays collected
        tap(row(page, posts, 1).findViewById(R.id.post_item_collect));
        // Tapping a collected row again removes its xy_favs row.
        idleUntil(() -> rows("xy_favs", "post_id", "20", "user_id", STUDENT).isEmpty());
        assertEquals("收藏", ((android.widget.TextView) row(page, posts, 1).findViewById(R.id.post_item_collect)).getText().toString());
        assertEquals("已收藏", ((android.widget.TextView) row(page, posts, 2).findViewById(R.id.post_item_collect)).getText().toString());
    }

    /** The page of a tab, once the pager has made it. */
    private static View tab(CgCollegeInfoActivity page, int position) {
        // A one-element array lets the lambda hand the found fragment out.
        Fragment[] f = new Fragment[1];
        idleUntil(() -> {
            // The screen is laid out on each check so the pager gets to create the page.
            layOutScreen(page);
            // The tag follows the form FragmentPagerAdapter gives its pages, "android:switcher:" +
            // pager id + ":" + position; for example, position 1 gives
            // "android:switcher:<college_vp id>:1".
            f[0] = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.college_vp + ":" + position);
            // A fragment without a view is not ready yet, so the wait goes on.
            return f[0] != null && f[0].getView() != null;
        });
        return f[0].getView();
    }
}

/*
 * Tests the home tab's content and its guest guard. The first test waits for the outlines, banner,
 * hot tag and ad cards from the server's answers, then adds an outline and a banner to the
 * server's tables and fires the pull-to-refresh listener directly. It checks that both lists grow
 * by one. The second marks the logged-in user as a guest and checks that the mock-exam entry logs
 * them out and starts the login screen.
 */
package com.aldalio.athena_android.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home tab shows the banner, the outline list, the hot tags and the ads, and pull to refresh reloads them. */
public class HomeTabTest extends HomeTestBase {

    @Test
    public void homeTabShowsBannerOutlinesHotTagsAndAdsAndRefreshReloadsThem() throws Exception {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        ListView outlines = home.findViewById(R.id.home_listview);
        idleUntil(() -> count(outlines) == 3);
        assertEquals("职业理念", text(row(outlines, 0), R.id.home_listview_title));
        assertEquals("7", text(row(outlines, 0), R.id.home_listview_count));

        // the home carousel (adv_flag 2) of the user's exam type: one banner
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.roll_view_pager)).getChildAt(0);
        idleUntil(() -> count(banner) == 1);
        // hot tags from the start-up flags, the middle ads of the home page
        idleUntil(() -> home.findViewById(R.id.mockhot).getVisibility() == View.VISIBLE);
        assertEquals("报名中", text(home, R.id.mockhot));
        SwipeRecyclerView ads = home.findViewById(R.id.ad_rv);
        idleUntil(() -> count(ads) == 4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_ad_parent).getVisibility());

        // a new chapter root and a new banner appear after pulling to refresh
        JSONObject o = new JSONObject(true);
        o.put("id", "4");
        o.put("pid", "0");
        o.put("sid", "1");
        o.put("name", "教育心理学");
        o.put("ol_type", "1");
        o.put("exam_type", "1");
        o.put("subject", "1");
        server().db.insert("outlines", o);
        // Banner 2 is copied by serialising and parsing it, so changing the id to 9 leaves row 2
        // unchanged.
        JSONObject b = JSONObject.parseObject(server().db.one("banners", "id", "2").toJSONString());
        b.put("id", "9");
        server().db.table("banners").add(b);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_layout);
        // mListener is private in SwipeRefreshLayout. Reflection fires the refresh without faking
        // a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Both counts must rise together, 3 → 4 outlines and 1 → 2 banners, which shows a single
        // refresh reloads both.
        idleUntil(() -> count(outlines) == 4 && count(banner) == 2);
        // The new outline, id 4, is listed last, at index 3.
        assertEquals("教育心理学", text(row(outlines, 3), R.id.home_listview_title));
    }

    @Test
    public void guestIsSentToLogInInsteadOfTheMockExams() {
        logIn(TEACHER);
        // setJustLook(1) with user name "0" turns the logged-in teacher into a guest.
        sp().setJustLook(1);
        sp().setUserName("0");
        HomeActivity home = open(HomeActivity.class);
        ListView outlines = home.findViewById(R.id.home_listview);
        idleUntil(() -> count(outlines) == 3);
        click(home, R.id.demo_mo_linear);
        idleUntilToast("游客身份登录过期，请重新登录");
        assertEquals(PerviousPageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the login screen, the app drops the login state.
        assertFalse(sp().isLogin());
    }
}

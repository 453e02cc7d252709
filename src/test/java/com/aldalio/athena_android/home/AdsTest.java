/*
 * Tests the home page's ads end to end: the "more" list and the dialog or coupon each of its ads
 * opens, a page's pop ad dialog, the floating ad's timers, and the web page the floating ad opens.
 * Each test logs in as the teacher, opens HomeActivity, waits for the server's answer, then acts
 * through views or shadows. The timer test compares the JVM's live threads before and after. The
 * web test reads the page's shadow to check which URL was loaded and whether the "android"
 * JavaScript interface is still attached.
 */
package com.aldalio.athena_android.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdQqDialog;
import com.aldalio.athena_android.ad.AdWxDialog;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.athmodules.home.activity.MoreAboutActivity;
import com.aldalio.athena_android.athmodules.home.utils.StackLayoutManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "more" list of the home ads and what its ads open (QQ group, WeChat, coupon), a page's pop ad, and the home page's floating ad. */
public class AdsTest extends HomeTestBase {

    @Test
    public void moreListAndTheDialogsItsAdsOpen() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        RecyclerView cards = home.findViewById(R.id.ad_rv);
        // Four ad cards must have come before scrolling, or the last card would not exist.
        idleUntil(() -> count(cards) == 4);
        // swiped on to the last card, which has the "more" link
        layOut(cards);
        // mUnit is the layout manager's scroll distance per card, so 3 × mUnit moves from card 0
        // to card 3, the last of four. Row 3 is then clicked.
        cards.scrollBy(3 * ((StackLayoutManager) cards.getLayoutManager()).mUnit, 0);
        click(row(cards, 3), R.id.more_parent);
        MoreAboutActivity more = next(home, MoreAboutActivity.class);
        RecyclerView ads = more.findViewById(R.id.list_view);
        idleUntil(() -> count(ads) == 4);

        // Rows 1 to 3 each open a different kind of ad. Row 0 is not used here.
        click(row(ads, 1), R.id.cover);
        idleUntil(() -> dialog() instanceof AdQqDialog);
        assertEquals("学员QQ群号：123456789", text(dialog().findViewById(android.R.id.content), R.id.group_number));
        click(row(ads, 2), R.id.cover);
        idleUntil(() -> dialog() instanceof AdWxDialog);
        assertEquals("athena_teacher", text(dialog().findViewById(android.R.id.content), R.id.wechat_num));
        click(row(ads, 3), R.id.cover);
        idleUntilToast("领取成功");
        // Exactly one coupon row for ad 3, so a claim is stored once per user and ad.
        assertEquals(1, rows("ad_coupons", "user_id", TEACHER, "ad_id", "3").size());
    }

    @Test
    public void popAdOfThePageShowsItsImageDialog() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.demo_mo_linear);
        ModelTestActivity mocks = next(home, ModelTestActivity.class);
        // The pop ad dialog is recognised by its title view. It only appears after the page's ad
        // answer comes in.
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.ad_title) != null);
        Dialog ad = dialog();
        assertTrue(ad.isShowing());
        assertEquals("模考季报名开启", text(ad.findViewById(android.R.id.content), R.id.ad_title));
    }

    @Test
    public void liftsOnTheHomePageWithTheFloatingAdLeaveNoTimerThreads() throws Exception {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        idleUntil(() -> home.findViewById(R.id.ad_tv).getVisibility() == View.VISIBLE);
        View scroll = home.findViewById(R.id.scrollView);
        // Snapshot of the threads already alive, so only threads started by the drags are judged.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        for (int i = 0; i < 3; i++) {
            // a slow drag and lift, which hides the floating ad and brings it back 500 ms later
            long t = android.os.SystemClock.uptimeMillis();
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 300, 0));
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 300, 0));
        }
        // Real sleep, not looper idling, because timer threads run on the wall clock. 1500 ms
        // covers the 500 ms delay after the last lift with margin.
        Thread.sleep(1500);
        // Drains the main looper so any work posted by the timers has run.
        idleUntil(() -> true);
        for (Thread th : Thread.getAllStackTraces().keySet()) {
            // A thread passes if it was already alive or is not named "Timer-", so each lift's
            // timer must have ended.
            assertTrue(th.getName() + " is left", before.contains(th) || !th.getName().startsWith("Timer-"));
        }
    }

    @Test
    public void floatAdsOwnPageHasTheAppBridgeAndAnOutsidePageItLinksToHasNot() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        idleUntil(() -> home.findViewById(R.id.ad_tv).getVisibility() == View.VISIBLE);
        click(home, R.id.ad_tv);
        next(home, HomeWebActivity.class);
        // The WebView is reached through HomeWebActivity's static home_web_webview fragment.
        android.webkit.WebView page = (android.webkit.WebView) HomeWebActivity.home_web_webview.getView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://m.example/welfare", shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("android"));

        // Simulates a link tap to another site: the client loads it itself, and the assertions
        // below show that the "android" interface is then removed.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/offer");
        assertEquals("https://elsewhere.example/offer", shadow.getLastLoadedUrl());
        assertNull(shadow.getJavascriptInterface("android"));
    }
}

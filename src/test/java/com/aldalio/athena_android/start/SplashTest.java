/*
 * Launches MainActivity from the launcher intent and checks the privacy consent dialog, the
 * refusal tip, the splash banner with its skip button, and the countdown to home. agreedBefore and
 * logIn set the starting state before each launch. Every controller made by launch() is kept in
 * launched, so leave() can pause it after the test.
 */
package com.aldalio.athena_android.start;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.MainActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ModelTestActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The launcher screen: privacy consent on first start, the splash banner, countdown and skip. */
public class SplashTest extends AppTestBase {

    /**
     * This list is filled only by launch(); activities built any other way are not paused by
     * leave().
     */
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    private MainActivity launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcherIntent());
        launched.add(c);
        return c.setup().get();
    }

    /** Leaving the splash (onPause) ends its countdown thread. */
    @After
    public void leave() {
        for (ActivityController<MainActivity> c : launched) {
            c.pause();
        }
    }

    @Test
    public void firstStartAgreeingLeadsToLandingPage() {
        agreedBefore(false);
        MainActivity main = launch();
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // The consent dialog carries xieyi_web_view and the refusal tip does not, which is how the
        // two dialogs are told apart below.
        assertNotNull(dialog.findViewById(R.id.xieyi_web_view));
        // The skip button stays hidden while consent is pending.
        assertEquals(View.GONE, main.findViewById(R.id.main_intent).getVisibility());

        tap(dialog.findViewById(R.id.agree_dialog_with));

        assertTrue(sp().isTAgree_first());
        assertEquals(PerviousPageActivity.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusingShowsTipAndRefusingAgainClosesTheApp() {
        agreedBefore(false);
        MainActivity main = launch();
        tap(dialog().findViewById(R.id.agree_dialog_not));

        // Refusing once shows a second dialog, the tip, and keeps the activity open.
        Dialog tip = dialog();
        assertTrue(tip.isShowing());
        assertNull(tip.findViewById(R.id.xieyi_web_view));
        assertFalse(main.isFinishing());

        tap(tip.findViewById(R.id.agree_dialog_not));
        assertTrue(main.isFinishing());
        // A second refusal finishes the activity without storing consent and without starting any
        // screen.
        assertFalse(sp().isTAgree_first());
        assertNull(nextScreen(main));
    }

    @Test
    public void splashBannerComesFromStandInAndSkipLeadsToLandingPage() {
        agreedBefore(true);
        MainActivity main = launch();
        ImageView splash = main.findViewById(R.id.main_splash);
        // Waiting for a click listener means waiting until the banner can be tapped.
        idleUntil(splash::hasOnClickListeners);

        // the stand-in's splash banner (source_type 8) opens the mock exam list
        tap(splash);
        assertEquals(ModelTestActivity.class.getName(), nextScreen(main));

        // The second launch keeps the agreed flag and no user is logged in, so skip leads to the
        // landing page, not home.
        MainActivity again = launch();
        tap(again.findViewById(R.id.main_intent));
        assertEquals(PerviousPageActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void countdownLeadsToHomeWhenLoggedIn() {
        agreedBefore(true);
        logIn("1");
        MainActivity main = launch();
        TextView skip = main.findViewById(R.id.main_intent);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // awaitNextScreen waits out the countdown; once it has ended, the skip label reads "跳过0".
        assertEquals(HomeActivity.class.getName(), awaitNextScreen(main));
        assertEquals("跳过0", skip.getText().toString());
    }
}

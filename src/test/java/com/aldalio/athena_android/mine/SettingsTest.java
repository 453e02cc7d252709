/*
 * Runs the settings screen and the about screen as TEACHER, reading each outcome from toasts, the
 * preferences behind sp() and the intents the activities start. Each confirmation dialog is
 * answered by tapping its tui_confirm button before the result is checked.
 */
package com.aldalio.athena_android.mine;

import android.content.Intent;
import android.net.Uri;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.activity.AboutActivity;
import com.aldalio.athena_android.athmodules.mine.activity.CopyrightActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (cache, push switches, update check, log out) and the about screen. */
public class SettingsTest extends MineTestBase {

    @Test
    public void cacheSwitchesUpdateCheckAndLogOut() {
        logIn(TEACHER);
        MySetActivity set = open(MySetActivity.class);
        assertFalse(text(set, R.id.my_set_cache).isEmpty());

        click(set, R.id.my_set_clean);
        tap(dialog().findViewById(R.id.tui_confirm));
        assertEquals("缓存已清除", toast());

        // The push flag is read first, so the test holds from either starting state and checks
        // only that the toggle flips it.
        boolean push = sp().isUmTag();
        ((SwitchButton) set.findViewById(R.id.my_set_remind)).toggle();
        idleUntil(() -> sp().isUmTag() == !push);

        click(set, R.id.set_about);
        // set_about starts the update check, and this toast is its up-to-date answer.
        idleUntilToast("已是最新版本");

        click(set, R.id.my_set_out);
        tap(dialog().findViewById(R.id.tui_confirm));
        // Logging out must do three things: start PerviousPageActivity, clear the login flag and
        // finish the settings screen.
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(set).getComponent().getClassName());
        assertFalse(sp().isLogin());
        assertTrue(set.isFinishing());
    }

    @Test
    public void aboutRatesCallsTheHotlineAndShowsTheCopyright() {
        logIn(TEACHER);
        MySetActivity set = open(MySetActivity.class);
        click(set, R.id.set_about_us);
        AboutActivity about = next(set, AboutActivity.class);

        click(about, R.id.about_linear);
        Intent rate = nextIntent(about);
        // The rating link is a market URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), rate.getData());

        click(about, R.id.about_phone);
        tap(dialog().findViewById(R.id.tui_confirm));
        Intent call = nextIntent(about);
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());

        click(about, R.id.about_copyright);
        next(about, CopyrightActivity.class);
    }
}

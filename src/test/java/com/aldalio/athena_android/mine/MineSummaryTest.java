/*
 * Drives the home screen's Mine tab through Robolectric against the backend behind server(). It
 * checks what a logged-in user or a guest sees, and where taps and scan results lead. Each test
 * sets the login state (logIn or the sp() flags) and any start-up rows before calling mineTab(),
 * because the tab reads them while it is built. It then waits with idleUntil for the asynchronous
 * loads before asserting. The scan tests hand a result Intent straight to the Mine fragment's
 * onActivityResult and judge the outcome by the next Intent the screen starts.
 */
package com.aldalio.athena_android.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.ScanActivity;
import com.aldalio.athena_android.athmodules.mine.Fragment_My;
import com.aldalio.athena_android.athmodules.test.SecordActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Mine tab's summary and its rows (they follow the stand-in's start-up flags); the demo screen; the guest gate; a scanned code. */
public class MineSummaryTest extends MineTestBase {

    @Test
    public void summaryShowsTheUsersStudyFiguresAndRowsFollowTheirFlags() {
        logIn(TEACHER);
        // the stand-in's start-up flags: membership shown, promotion hidden, no college
        com.alibaba.fastjson.JSONObject startup = server().db.table("startup").getJSONObject(0);
        startup.put("show_vip", "1");
        startup.put("show_promotion", "0");
        startup.put("global_bit_flag", 4);
        HomeActivity home = mineTab();
        // The profile figures load asynchronously after the tab opens, so the test waits for this
        // one before reading the others; the assertions that follow assume the rest were bound by
        // then.
        idleUntil(() -> text(home, R.id.my_today_days).equals("25"));
        assertEquals("张老师", text(home, R.id.my_username));
        assertEquals("2", text(home, R.id.my_grand_days));
        assertEquals("285", text(home, R.id.my_continuous_days));
        // an unread month report lights the report dot
        idleUntil(() -> home.findViewById(R.id.fragment_data_notice).getVisibility() == View.VISIBLE);
        // These two rows follow show_vip "1" (the membership row shows) and show_promotion "0"
        // (the money row is gone), as set above.
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_offline_member).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_layout_money).getVisibility());
        assertEquals("答疑库", text(home, R.id.my_coupon));
    }

    @Test
    public void demoRowOpensTheDemoScreen() {
        logIn(TEACHER);
        HomeActivity home = mineTab();
        // The demo row sits on the Mine tab itself, and the test passes when the next started
        // screen is SecordActivity.
        click(home, R.id.set_test);
        next(home, SecordActivity.class);
    }

    @Test
    public void demoNotifyWithoutACalendarAppLeavesTheScreenOpen() {
        logIn(TEACHER);
        HomeActivity home = mineTab();
        click(home, R.id.set_test);
        SecordActivity demo = next(home, SecordActivity.class);
        // no calendar app is installed here
        click(demo, R.id.test_notifi);
        // With no calendar app to resolve the Intent, the notify button must neither start a
        // screen nor finish the demo activity.
        assertEquals(null, nextScreen(demo));
        assertEquals(false, demo.isFinishing());
    }

    @Test
    public void guestSeesTheLogInPromptAndIsSentToLogIn() {
        // A guest is set up with three preferences: agreement accepted, the login flag set, and
        // just-look mode 1. The tab still shows the logged-out name even though the login flag is
        // true.
        sp().setAgree_first(true);
        sp().setIsLogin(true);
        sp().setJustLook(1);
        HomeActivity home = mineTab();
        assertEquals("未登录", text(home, R.id.my_username));
        // A guest who taps this row is sent to PerviousPageActivity, which is checked through the
        // class name of the next Intent's component.
        click(home, R.id.my_layout_relasix);
        assertEquals(PerviousPageActivity.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void aShortScannedCodeIsTakenAsAComputerLogIn() {
        logIn(TEACHER);
        HomeActivity home = mineTab();
        // The Mine fragment is taken from home's fragment manager so that onActivityResult can be
        // called directly, without a camera scan; get() throws if the tab never added the
        // fragment.
        Fragment_My mine = (Fragment_My) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_My).findFirst().get();
        // a computer shows a log-in code: six parts (course codes have nine)
        com.alibaba.fastjson.JSONObject qr = new com.alibaba.fastjson.JSONObject();
        // The qr_logins row must exist before the scan. Splitting "qtd/0.0.1/app/tok6/5/7" on "/"
        // gives six parts, and the fourth part, tok6, is this row's token.
        qr.put("qr_token", "tok6");
        qr.put("status", "0");
        qr.put("client", "PC");
        server().db.insert("qr_logins", qr);
        Intent scanned = new Intent().putExtra("result", "https://m.share.example/qr?qr_method_paras=qtd/0.0.1/app/tok6/5/7");
        // Request code 1 with RESULT_OK and the URL in the "result" extra is what the test hands
        // over as a finished scan.
        mine.onActivityResult(1, Activity.RESULT_OK, scanned);
        Intent next = nextIntent(home);
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCodeTooShortForItsKindOpensNothing() {
        logIn(TEACHER);
        HomeActivity home = mineTab();
        Fragment_My mine = (Fragment_My) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_My).findFirst().get();
        // no version, no log-in token, a course or a group code with no id
        for (String code : new String[]{"qtd/0.0.1", "qtd/0.0.1/app", "qtd/jump2course/1", "jump2zucourse/qtd/1"}) {
            mine.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "https://m.share.example/qr?qr_method_paras=" + code));
        }
        // settle() drains the work from all four calls before the check that none of them started
        // a screen.
        settle();
        assertNull(nextScreen(home));
    }
}

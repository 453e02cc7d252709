/*
 * Drives the home tab's scan button, checks that the scanner started is CaptureActivity, then
 * hands a code back as that request's result under the "result" extra, standing in for the camera.
 * Each test logs the teacher in through home(), scans one or more codes, and then checks the
 * screen that opens, a toast, or the status field of the code's qr_logins row. The part after
 * qr_method_paras is split by slashes: a kind (login, question, live), a version, then the kind's
 * own fields. The same HomeActivity is reused across scans, so a test can also show that scanning
 * still works after an earlier code.
 */
package com.aldalio.athena_android.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.activity.EnterQuestonActivity;
import com.aldalio.athena_android.athmodules.home.activity.ScanActivity;
import com.google.zxing.client.android.decode.CaptureActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scan a QR code from the home tab. The camera is a stand-in, so the scan result is handed back to the
 * screen: a PC log-in code asks to confirm the log-in, a question code shows the question.
 */
public class ScanTest extends HomeTestBase {

    /** Scans from the home tab: the scanner's result is the code's text. */
    private static void scan(HomeActivity home, String code) {
        click(home, R.id.demo_scan);
        // nextIntent takes the intent the click just started; the result below is delivered
        // against it.
        Intent scanner = nextIntent(home);
        // Fails here if the click opened anything other than the scanner, before a result is
        // delivered to the wrong request.
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /**
     * Waits for the home list to reach three rows, so the screen has finished loading before any
     * scan is handed in.
     */
    private static HomeActivity home() {
        logIn(TEACHER);
        HomeActivity home = open(HomeActivity.class);
        idleUntil(() -> count((android.widget.ListView) home.findViewById(R.id.home_listview)) == 3);
        return home;
    }

    @Test
    public void pcLogInCodeIsConfirmedAndQuestionCodeShowsTheQuestion() {
        HomeActivity home = home();
        // A login code: the fields after the kind are a version, "pc", the qr_logins token and a
        // computer name shown on the confirm screen.
        scan(home, "https://m.example/qr?qr_method_paras=login/1.0.0/pc/pc-login-1/PC端");
        ScanActivity confirm = next(home, ScanActivity.class);
        assertEquals("PC端确认登录", text(confirm, R.id.scan_window));
        click(confirm, R.id.scan_deter);
        idleUntilToast("登录成功");
        // Confirming changes the server's row for this token; the test checks only that its status
        // reads "2".
        assertEquals("2", server().db.one("qr_logins", "qr_token", "pc-login-1").getString("status"));

        scan(home, "https://m.example/qr?qr_method_paras=question/1.0.0/q/101");
        EnterQuestonActivity question = next(home, EnterQuestonActivity.class);
        ViewPager page = question.findViewById(R.id.enter_question_viewpage);
        assertEquals(1, count(page));
    }

    /**
     * Question 102 opens the same question screen as 101, with a single page.
     */
    @Test
    public void multipleChoiceQuestionCodeShowsTheQuestion() {
        HomeActivity home = home();
        scan(home, "https://m.example/qr?qr_method_paras=question/1.0.0/q/102");
        EnterQuestonActivity question = next(home, EnterQuestonActivity.class);
        assertEquals(1, count((ViewPager) question.findViewById(R.id.enter_question_viewpage)));
    }

    @Test
    public void usedLogInCodeIsRefusedWithTheStandInsMessage() {
        HomeActivity home = home();
        // This token's row is refused: a toast and no confirm screen.
        scan(home, "https://m.example/qr?qr_method_paras=login/1.0.0/pc/pc-login-2/PC端");
        idleUntilToast("二维码已失效，请刷新后重新扫描");
        assertEquals("3", server().db.one("qr_logins", "qr_token", "pc-login-2").getString("status"));
    }

    /**
     * A bare login kind and two live codes, with five and six fields, are scanned in turn;
     * settle() then lets any pending work finish, and no screen has been started.
     */
    @Test
    public void aCodeTooShortForItsKindOpensNothingAndScanningGoesOn() {
        HomeActivity home = home();
        scan(home, "https://m.example/qr?qr_method_paras=login");
        scan(home, "https://m.example/qr?qr_method_paras=live/1.0.0/dby/room-1001/1001/101");
        scan(home, "https://m.example/qr?qr_method_paras=live/1.0.0/dby/room-1001/1001/101/3600");
        settle();
        assertNull(nextScreen(home));

        // A question code scanned afterwards still opens the question, so the earlier codes left
        // scanning usable.
        scan(home, "https://m.example/qr?qr_method_paras=question/1.0.0/q/101");
        next(home, EnterQuestonActivity.class);
    }

    @Test
    public void aLogInCodeWithoutTheComputersNameIsStillConfirmed() {
        HomeActivity home = home();
        // The same token without the trailing name field: the confirm screen's text is empty, and
        // the confirmation still goes through.
        scan(home, "https://m.example/qr?qr_method_paras=login/1.0.0/pc/pc-login-1");
        ScanActivity confirm = next(home, ScanActivity.class);
        assertEquals("", text(confirm, R.id.scan_window));
        click(confirm, R.id.scan_deter);
        idleUntilToast("登录成功");
        assertEquals("2", server().db.one("qr_logins", "qr_token", "pc-login-1").getString("status"));
    }
}

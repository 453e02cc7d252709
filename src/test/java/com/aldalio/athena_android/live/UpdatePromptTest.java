/*
 * Tests the update prompt on the home screen. newVersion() adds a newer version row, where force
 * "0" allows "later" and "1" forces the update. prompt() builds HomeActivity and waits for the
 * newest alert dialog, titled as a new version. downloadId() reads the id that the update button
 * stores in preferences, and -1 means no download has started.
 */
package com.aldalio.athena_android.live;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;

import com.aldalio.athena_android.athmodules.HomeActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt of the home screen when the server has a newer version (Version, VersionForce). */
public class UpdatePromptTest extends LiveTestBase {

    static void newVersion(String force) {
        JSONObject v = new JSONObject(true);
        v.put("version", "9.9.9");
        v.put("down_url", "https://cdn.example/files/app/app-9.9.9.apk");
        v.put("force_update", force);
        // The row is appended straight to the table, and the home screen compares it with the
        // installed version.
        server().db.table("app_versions").add(v);
    }

    static AlertDialog prompt() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The prompt appears only after the version check answers, so the test waits for a showing
        // dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(d).getTitle().toString());
        return d;
    }

    static long downloadId() {
        return app().getSharedPreferences("downloadapp", Context.MODE_PRIVATE).getLong("downloadid", -1);
    }

    @Test
    public void laterClosesThePromptAndUpdateStartsTheDownload() {
        newVersion("0");
        AlertDialog later = prompt();
        tap(later.getButton(DialogInterface.BUTTON_NEGATIVE));
        idleUntil(() -> !later.isShowing());
        // "Later" starts no download, so the stored id keeps its -1 default.
        assertEquals(-1, downloadId());

        // The old dialog is cleared so that prompt() waits for the second home screen's dialog,
        // not the dismissed one.
        ShadowDialog.reset();
        AlertDialog update = prompt();
        tap(update.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> downloadId() != -1);
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The queued download request points at the version row's down_url.
        assertEquals("https://cdn.example/files/app/app-9.9.9.apk",
                shadowOf(shadowOf(dm).getRequest(downloadId())).getUri().toString());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        newVersion("1");
        AlertDialog d = prompt();
        // With force "1" the negative button is hidden, and the dialog ignores back and cannot be
        // cancelled.
        assertEquals(android.view.View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(d).isCancelable());
        d.onBackPressed();
        assertTrue(d.isShowing());
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button is the only way out, and it starts the download.
        idleUntil(() -> downloadId() != -1);
    }
}

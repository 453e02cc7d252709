package com.aldalio.athena_android.login;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.MainActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MySetActivity;
import com.aldalio.athena_android.other.login.AgreementActivity;
import com.aldalio.athena_android.other.login.MyServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Read the privacy and service terms (pages shipped with the app) from the consent dialog and the settings. */
public class TermsTest extends LoginTestBase {

    private static String page(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream in = app().getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void termsOpenFromTheConsentDialogAndTheSettings() throws Exception {
        // Clearing the earlier consent makes the launch show the consent dialog that dialog()
        // returns.
        sp().setAgree_first(false);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Dialog consent = dialog();
        tap(consent.findViewById(R.id.privacy_agree));
        AgreementActivity privacy = next(main, AgreementActivity.class);
        String privacyPage = page(privacy.findViewById(R.id.ysxy_webview));
        tap(consent.findViewById(R.id.privacy_serive));
        MyServiceActivity service = next(main, MyServiceActivity.class);
        String servicePage = page(service.findViewById(R.id.service));
        // Different texts show that each link opens its own page.
        assertNotEquals(privacyPage, servicePage);
        click(service, R.id.my_service_back);
        // The back button closes the service page before the log-in part starts a new launch.
        assertTrue(service.isFinishing());

        HomeActivity home = logInToHome(USER_MOBILE, USER_PASSWORD);
        click(home, R.id.radio_my);
        idleUntil(() -> home.findViewById(R.id.my_set) != null);
        click(home, R.id.my_set);
        MySetActivity settings = next(home, MySetActivity.class);
        click(settings, R.id.my_set_agree);
        // The settings screen must open the same privacy page text that the consent dialog opened.
        assertEquals(privacyPage, page(next(settings, AgreementActivity.class).findViewById(R.id.ysxy_webview)));
        click(settings, R.id.my_set_service);
        assertEquals(servicePage, page(next(settings, MyServiceActivity.class).findViewById(R.id.service)));
    }
}

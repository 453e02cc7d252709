package com.aldalio.athena_android.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldalio.athena_android.AppTestBase;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.MainActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * The start command of the README (not part of the test suite): starts the app from its manifest launcher with
 * the backend stand-in running, goes through the first screens (privacy consent, landing page, then as a logged-in
 * user the splash and the four home tabs), prints what each shows and saves a screenshot of each in
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkthrough extends AppTestBase {

    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private int n;

    @Test
    public void walk() throws Exception {
        dir.mkdirs();
        // first start: the privacy dialog over the splash
        agreedBefore(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        Dialog privacy = dialog();
        show("privacy consent", privacy.getWindow().getDecorView());
        tap(privacy.findViewById(R.id.agree_dialog_with));

        // not logged in: the landing page
        Activity landing = next(main, PerviousPageActivity.class);
        settle();
        show("landing page", landing.getWindow().getDecorView());

        // a logged-in user: splash with the stand-in's banner, then home
        logIn("1");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        idleUntil(() -> splash.findViewById(R.id.main_splash).hasOnClickListeners());
        show("splash", splash.getWindow().getDecorView());
        tap(splash.findViewById(R.id.main_intent));
        HomeActivity home = next(splash, HomeActivity.class);
        settle();
        int[] tabs = {R.id.radio_home, R.id.radio_live, R.id.radio_mycourse, R.id.radio_my};
        String[] names = {"home tab", "live tab", "my course tab", "my tab"};
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            settle();
            show(names[i], home.getWindow().getDecorView());
        }
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++n, name.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file.getPath());
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}

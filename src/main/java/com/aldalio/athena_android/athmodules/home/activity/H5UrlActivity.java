package com.aldalio.athena_android.athmodules.home.activity;

import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;

/**
 * Web page screen opened with the page address in the "url" extra (the balance row of the Mine
 * tab, the course service link). It is the app's web page screen HomeWebActivity, which it
 * extends, rather than a second copy of it.
 */
public class H5UrlActivity extends HomeWebActivity {
}

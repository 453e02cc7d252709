package com.aldalio.athena_android.athbase.basescreen;

import android.os.Bundle;

import com.aldalio.athena_android.appmain.APP;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Base of every screen: sets the content view from getViewId(), then runs initView, initData,
 * initListener, loadData and the ad check. APP.activity and APP.context point at the screen in
 * front, for the helpers that show dialogs and toasts on it.
 */
public abstract class BaseActivity extends SwipeBackActivity {
    public abstract int getViewId();
    public abstract void initView();
    public abstract void initData();
    public abstract void initListener();
    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APP.activity = this;
        APP.context = this;
        setContentView(getViewId());
        initView();
        initData();
        initListener();
        loadData();
        setAdInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        APP.activity = this;
        APP.context = this;
    }

    /** Shows the pop ads set up for this screen's class name (screens with their own ad places override it). */
    protected void setAdInfo() {
        LazyLoadFragment.showPagePopAds(this, getClass().getSimpleName());
    }
}

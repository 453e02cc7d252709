/*
 * Builds a signed room-entry URL from intent extras and loads it into an embedded WebView, with a
 * button that toggles between a portrait layout with a title bar and a landscape layout that shows
 * only a back overlay. initView binds the views, initData reads the extras, builds and hashes the
 * query and loads the page, and initListener wires the toggle and back controls. initData needs
 * the views bound by initView, so it must run after it. The WebView is destroyed in onDestroy and
 * must not be touched afterwards.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.lanberio.util.EncryptUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MyHuiActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout my_back,my_hui_back;
    /**
     * Extra key used only by startCustomizedOffinePlayBackActivity to hand the room id to
     * PlayOfflineActivity.
     */
    private static final String ROOMID = "roomId";
    private WebView webView;
    private String TAG="MyHuiActivity";
    String baseUrl = "http://api.lanberio.com/api/v3/room/enter?";
    /**
     * Captured once, when the activity object is created, so the signed URL carries that moment's
     * time and each new instance gets a fresh value.
     */
    String timestamp = String.valueOf(System.currentTimeMillis());
    String userRole = "2";
    /**
     * sign and url are both filled in by initData.
     */
    String sign;
    String url;
    private RelativeLayout my_hui_rela;
    private TextView my_hui_title;
    private ImageView my_hui_img;

    @Override
    public int getViewId() {
        return R.layout.activity_my_hui;
    }

    @Override
    public void initView() {
        my_hui_rela = (RelativeLayout) findViewById(R.id.my_hui_rela);
        webView = (WebView) findViewById(R.id.my_webview);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_hui_title = (TextView) findViewById(R.id.my_hui_title);
        my_hui_img = (ImageView) findViewById(R.id.my_hui_img);
        my_hui_back = (RelativeLayout) findViewById(R.id.my_hui_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String appKey = intent.getStringExtra("appKey");
        String nickname = intent.getStringExtra("nickname");
        String partner = intent.getStringExtra("partner");
        String roomId = intent.getStringExtra("roomId");
        String uid = intent.getStringExtra("uid");
        String title = intent.getStringExtra("title");
        my_hui_title.setText(title);

        //需要参与签名的参数
        StringBuilder param = new StringBuilder();
        // Keys are appended in alphabetical order, and the same text is both hashed and sent, so
        // reordering or adding a key changes the signature. A missing extra is appended as the
        // text "null" by StringBuilder.
        param.append("deviceType" + "=").append("2").append("&");
        param.append("h5" + "=").append("1").append("&");
        param.append("nickname" + "=").append(nickname).append("&");
        param.append("partner" + "=").append(partner).append("&");
        param.append("roomId" + "=").append(roomId).append("&");
        param.append("timestamp" + "=").append(timestamp).append("&");
        param.append("uid" + "=").append(uid).append("&");
        param.append("userRole" + "=").append(userRole);

        //Md5 sign
        String signString = param.toString() + appKey;
        sign = EncryptUtils.MD5(signString);
        //URL
        url = baseUrl + param.append("&").append("sign" + "=").append(sign).toString();
        Log.e(TAG,"--------"+url);

        //webview Setting
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");
        // 支持javascript
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);//设置是否使用 WebView 推荐的窗口
        setting.setAppCacheEnabled(true);//启用或禁用缓存
        setting.setLoadWithOverviewMode(true);//载入页面调整到适合webview大小
        //加载网址
        webView.loadUrl(url);

    }

    @Override
    public void initListener() {
        my_back.setOnClickListener(this);
        my_hui_img.setOnClickListener(this);
        // The overlay back button is visible only in the landscape state, and this restores
        // exactly the portrait state that changeScreen's else branch sets.
        my_hui_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_hui_back.setVisibility(View.GONE);
                my_hui_rela.setVisibility(View.VISIBLE);
                my_hui_img.setImageResource(R.mipmap.fullscreen);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only my_back and my_hui_img are registered with this listener; my_hui_back has its own
        // anonymous listener.
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.my_hui_img:
                changeScreen();
                break;
        }
    }

    public void changeScreen() {

        // Decides from the current configuration, not from the last requested orientation.
        // Portrait switches to landscape, shows the back overlay, hides the title bar and shows
        // the back icon; any other orientation switches back.
        if (getOrientation(this)) {//如果当前是竖屏
            Log.e(TAG,"----1---");
            my_hui_img.setImageResource(R.mipmap.back);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            my_hui_back.setVisibility(View.VISIBLE);
            my_hui_rela.setVisibility(View.GONE);
        } else {//当前是横屏
            Log.e(TAG,"----2---");
            my_hui_img.setImageResource(R.mipmap.fullscreen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            my_hui_rela.setVisibility(View.VISIBLE);
            my_hui_back.setVisibility(View.GONE);
        }
    }

    public static  boolean getOrientation(Context context){
        // True only for ORIENTATION_PORTRAIT, so landscape or an undefined orientation makes
        // changeScreen take the switch-to-portrait branch.
        return context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT;/* 1竖屏  2横屏 */
    }

    /**
     * Static and independent of this activity's state: it starts PlayOfflineActivity from the
     * given context with the room id under the "roomId" key.
     */
    public static void startCustomizedOffinePlayBackActivity(Context context,String roomId){
        Intent in = new Intent(context, PlayOfflineActivity.class);
        in.putExtra(ROOMID, roomId);
        context.startActivity(in);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the WebView is unusable from here on.
        webView.removeAllViews();
        webView.destroy();
    }
}

/*
 * Shows one notice's web content, given as a URL extra, in a WebView whose progress drives a
 * progress bar. initData configures the WebView and loads the URL, while loadData attaches the
 * client that takes over every link. Links whose URL contains "fangda" open as a full-screen
 * zoomable image dialog that can be saved to the gallery by long press, and all other links load
 * in the same WebView. noticeInfo can instead fetch the notice by id with a signed request and
 * load the content URL of the first item returned.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeListBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfoActivity extends BaseActivity {
    private String TAG="NoticeInfoActivity";
    private WebView notice_info_web;
    private RelativeLayout my_course_sub_back;
    private SPUtils spUtils;
    /**
     * Read from the intent in initData and used by noticeInfo's signed request.
     */
    private String notice_id;
    private ProgressBar answer_comment_progress;

    @Override
    public int getViewId() {
        return R.layout.activity_notice_info;
    }

    @Override
    public void initView() {
        notice_info_web = (WebView) findViewById(R.id.notice_info_web);
        my_course_sub_back = (RelativeLayout) findViewById(R.id.my_course_sub_back);
        answer_comment_progress = (ProgressBar) findViewById(R.id.answer_comment_progress);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        Intent intent=getIntent();
        notice_id=intent.getStringExtra("notice_id");
        String url=intent.getStringExtra("url");

        // Several of these settings are set again below, and the later call wins, so the effective
        // values are zoom off and LOAD_NO_CACHE.
        WebSettings settings = notice_info_web.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);//设置支持javascript
        settings.setSupportZoom(true);
        settings.setDefaultFontSize(40);//不设置文字太小
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存

        notice_info_web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //排版适应屏幕
        notice_info_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放适应屏幕
        notice_info_web.getSettings().setLoadWithOverviewMode(true);
        notice_info_web.getSettings().setSupportZoom(false);
        //适应内容大小
        notice_info_web.getSettings().setUseWideViewPort(true);
        //不允许读取本地文件
        notice_info_web.getSettings().setAllowFileAccess(false);
        //支持自动加载图片
        notice_info_web.getSettings().setLoadsImagesAutomatically(true);
        //不使用缓存
        notice_info_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不阻止加载网络图片
        notice_info_web.getSettings().setBlockNetworkImage(false);

        notice_info_web.setDrawingCacheEnabled(true);

        // Loads whatever URL the list screen passed under "url".
        notice_info_web.loadUrl(url);
    }

    /**
     * 消息详情
     * */
    private void noticeInfo(){
        // The sign covers the same three values that are sent to Obtain.getNoticeInfo.
        TreeMap<String,String> map1=new TreeMap<>();
        map1.put("user_id",spUtils.getUserID());
        map1.put("token",spUtils.getUserToken());
        map1.put("notice_id",notice_id);
        String[] keys1={"user_id","token","notice_id"};
        String sign1=PhoneInfo.getSign(keys1,map1);
        Obtain.getNoticeInfo(spUtils.getUserID(),spUtils.getUserToken(),notice_id,sign1,new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getString("status").equals("0")){
                        NoticeListBeans listBeans= JSON.parseObject(result,NoticeListBeans.class);
                        // Only the first data item is used, and its content URL replaces the
                        // current page.
                        notice_info_web.loadUrl(listBeans.getData().get(0).getContent_url());
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the page keeps showing whatever it had loaded.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void loadData() {
        notice_info_web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value shows it at that level, e.g. 45
                // shows the bar at 45.
                if (newProgress==100){

                    answer_comment_progress.setVisibility(View.GONE);
                }else {
                    answer_comment_progress.setVisibility(View.VISIBLE);
                    answer_comment_progress.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });

        notice_info_web.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG,"----loading------"+url);
                // The match can fall anywhere in the URL, and the same URL is then handed to Glide
                // as the image source.
                if (url.contains("fangda")){
                    View layout = LayoutInflater.from(NoticeInfoActivity.this).inflate(R.layout.big_img, null);
                    final PhotoView imageView = (PhotoView) layout.findViewById(R.id.big_imgs);
                    final Dialog dialog = new AlertDialog.Builder(NoticeInfoActivity.this).setView(layout).create();
                    Glide.with(NoticeInfoActivity.this).load(url).into(imageView);
                    dialog.show();
                    // The background and full-screen size are set on the window after show, once
                    // the dialog's window exists.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                    dialog.getWindow().setLayout(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
                    //点击关闭大图
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NoticeInfoActivity.this);
                            builder.setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The drawing cache is enabled right before it is read, so
                                    // getDrawingCache yields a bitmap of the image as currently
                                    // displayed, which is then inserted into the media store.
                                    imageView.setDrawingCacheEnabled(true);
                                    MediaStore.Images.Media.insertImage(getContentResolver(), imageView.getDrawingCache(), "图片", null);

                                }

                            });
                            builder.show();
                            return true;
                        }
                    });


                }
               else {
                    // Non-image links stay inside this WebView rather than leaving the app.
                    notice_info_web.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


    }

    @Override
    public void initListener() {

        my_course_sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with no result code set.
                finish();
            }
        });
    }


}

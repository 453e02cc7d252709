/*
 * Shows one two-option question page: a title and images parsed from JSON, options A and B that
 * may carry images, and an analysis panel as plain text or HTML in a WebView. setParams fills the
 * fields that initData reads to build the views, apply the saved theme and font size, and pick a
 * mode from index and question. Answers are written to StorgeDao, either when the user taps an
 * option or when a server record is restored by exercis or recording. A local broadcast receiver
 * switches theme, font size, enabled state and checks while the page is shown, and a touch
 * listener lets the analysis panel be dragged taller or shorter.
 */
package com.aldalio.athena_android.other.modeltest.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.MyNestedScrollView;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PixelFormat;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.view.WebviewUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the two options, but those clicks are wired only when index
 * is "1".
 */
public class MeasureFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "MeasureFragment";
    /**
     * Question data copied from the Bundle in setParams; each stays null when its key is absent.
     */
    private String title, orders, itema, itemb, itemaimg, itembimg, answer;
    private String redo;
    private String paper_id;
    private TextView option_orders;
    private RadioButton option_a, option_b;
    private String type, analysis, index, question, id, practice_id, titleimg, rich_analysis, rich_analysis_file;
    private ImageView item_a, item_b;
    private boolean flag;
    //解析弹窗的最小高度
    private int min;
    //弹出框的高度
    private int popupHeight;
    //ScrollView控件的高度
    private int scrollHeight;
    //按下时候的y坐标
    private int beginY;
    //移动后的y坐标
    private int newY;
    //弹出框高度的增量
    private int offsetHeight;
    private ScrollView analysis_scroll;
    private WebView analysis_webview;
    private LinearLayout option_linear, nosuport_title, nosuport_img, measure_img;
    //初始化广播
    LocalBroadcastManager mLocalBroadcastManager;
    private ViewPager viewPager;
    private int position;
    private ImageView testfm_img;
    private SPUtils spUtils;
    private TextView collection_detail_resolve, txt_analysis_content, tv_test;
    private LinearLayout measure_linear;
    private int select;
    /**
     * Single title view created in initData and reused for every "content" entry; the font-size
     * broadcasts and the saved size setting resize it alongside the options.
     */
    TextView textView;
    /**
     * lineHeight is two fifths of the screen height in pixels, the height the analysis panel jumps
     * to when tapped while shorter than that.
     */
    private int lineHeight, screenHeight;
    private LinearLayout layout_analysis;
    /**
     * JSON strings, each with an "orders" key and a "title" array; only the entry whose "orders"
     * equals this page's orders is used.
     */
    ArrayList<String> value;
    //可滚动视图
    private MyNestedScrollView scroll_question_content;

    @Override
    public int getLayoutId() {
        return R.layout.measure_fragment;
    }

    @Override
    public void initView(View view) {
        nosuport_title = (LinearLayout) view.findViewById(R.id.nosuport_title);
        nosuport_img = (LinearLayout) view.findViewById(R.id.nosuport_img);
        measure_img = (LinearLayout) view.findViewById(R.id.measure_img);
        testfm_img = (ImageView) view.findViewById(R.id.testfm_img);
        analysis_scroll = (ScrollView) view.findViewById(R.id.analysis_scroll);
        option_linear = (LinearLayout) view.findViewById(R.id.option_linear);
        measure_linear = (LinearLayout) view.findViewById(R.id.measure_linear);
        collection_detail_resolve = (TextView) view.findViewById(R.id.collection_detail_resolve);
        tv_test = (TextView) view.findViewById(R.id.tv_test);
        option_orders = (TextView) view.findViewById(R.id.option_orders);
        option_a = (RadioButton) view.findViewById(R.id.option_a);
        option_b = (RadioButton) view.findViewById(R.id.option_b);
        item_a = (ImageView) view.findViewById(R.id.item_a);
        item_b = (ImageView) view.findViewById(R.id.item_b);
        analysis_webview = (WebView) view.findViewById(R.id.analysis_webview);
        // The field is used to send the jump broadcast and to unregister in onDestroyView;
        // getInstance returns the same per-app instance as the local variable used for
        // registration below, so register and unregister meet the same manager.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        layout_analysis = (LinearLayout) view.findViewById(R.id.layout_analysis);
        scroll_question_content = (MyNestedScrollView) view.findViewById(R.id.option_scrollview);

        // 40dp converted to pixels; setHeight refuses any panel height at or below this value.
        min = PixelFormat.formatDipToPx(getActivity(), 40);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Each action added here has a branch in mMessageReceiver; the receiver stays registered
        // until onDestroyView.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.check");
        //护眼
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        intentFilter.addAction("com.leyikao.remaining");
        intentFilter.addAction("com.leyikao.remainings");
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public void initData() {

        // Created here before exercis or recording run, since both read the user id and token from
        // it.
        spUtils = new SPUtils(getContext());
        layout_analysis.setVisibility(View.VISIBLE);
        final TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);

        txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);
        // Plain analysis text is shown only when there is no rich HTML analysis; otherwise the
        // WebView below carries it.
        if (TextUtils.isEmpty(rich_analysis)) {
            txt_analysis_content.setText(analysis);
        }

        // list gathers title "content" strings and list2 gathers image "src" values, in the order
        // they appear in the title array.
        List<String> list2 = new ArrayList<>();
        List<String> list = new ArrayList<>();
        textView = new TextView(getContext());
//此方法解析value中title的字符串
        if (value != null) {
            // A JSONException in one entry is caught and printed, so later entries are still
            // parsed; orders must be non-null here, because equals is called on it.
            for (int i = 0; i < value.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(value.get(i));
                    String orders2 = jsonObject.getString("orders");
                    if (orders.equals(orders2)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("title");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(j);

                            if (jsonObject1.has("content")) {
                                TitleBeans titleBeans = JSON.parseObject(jsonObject1.toString(), TitleBeans.class);
                                list.add(titleBeans.getContent());

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(layoutParams);
                                textView.setTextColor(getResources().getColor(R.color.bg_white_night));
                                textView.setTextSize(16);
                                // Only the second content string is shown once there are two or
                                // more, e.g. contents "P","Q","R" end with text "5. (判断题)Q"; with
                                // one content it shows that one.
                                if (list.size() > 1) {
                                    textView.setText(orders + ". (判断题)" + list.get(1));
                                } else {
                                    textView.setText(orders + ". (判断题)" + list.get(0));
                                }
                                // The same TextView is re-added for every content entry, and a
                                // view cannot be added while it still has a parent, so the
                                // container is cleared first.
                                nosuport_title.removeAllViews();
                                nosuport_title.addView(textView);
                            }
//是否有图片
                            if (jsonObject1.has("src")) {
                                ImgBeans imgBeans = JSON.parseObject(jsonObject1.toString(), ImgBeans.class);
                                list2.add(imgBeans.getSrc());
                                ImageView imageView = new ImageView(getContext());
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams1);
                                // Both branches load the src just added, the last element of
                                // list2, so each ImageView shows its own image.
                                if (list2.size() > 1) {
                                    Glide.with(getContext()).load(list2.get(list2.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(list2.get(0)).into(imageView);
                                }
                                // Images are appended without clearing, so every "src" entry adds
                                // one thumbnail.
                                nosuport_img.addView(imageView);

                                // Each thumbnail gets its own dialog with a zoomable PhotoView
                                // preloaded with the same image.
                                final View img = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                final PhotoView photoView = (PhotoView) img.findViewById(R.id.big_imgs);
                                final Dialog imgs = new AlertDialog.Builder(getContext()).setView(img).create(); //创建dailog
                                if (list2.size() > 1) {
                                    Glide.with(getContext()).load(list2.get(list2.size() - 1)).into(photoView);
                                } else {
                                    Glide.with(getContext()).load(list2.get(0)).into(photoView);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {//点击图片放大显示
                                    @Override
                                    public void onClick(View v) {
                                        imgs.show();
                                        // Background and full-screen size are applied after
                                        // show(), on the window of the dialog now open.
                                        imgs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        imgs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                photoView.setOnClickListener(new View.OnClickListener() {//点击图片让图片消失
                                    @Override
                                    public void onClick(View v) {
                                        imgs.dismiss();
                                    }
                                });
                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

//选项文字
        if (itema != null) {
            // A null option text hides that RadioButton; an option image below can make it visible
            // again.
            option_a.setText(itema);
        } else {
            option_a.setVisibility(View.GONE);
        }
        if (itemb != null) {
            option_b.setText(itemb);
        } else {
            option_b.setVisibility(View.GONE);
        }
//是否有图片
        if (itemaimg != null) {
            // The image row's visibility follows only itemaimg, and option A is shown whenever it
            // has an image, even without text.
            measure_img.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemaimg).into(item_a);
        } else {
            measure_img.setVisibility(View.GONE);
        }

        if (itembimg != null) {
            option_b.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itembimg).into(item_b);
        }

        //设置选择图片后让图片放大
        final View img = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView photoView = (PhotoView) img.findViewById(R.id.big_imgs);
        final Dialog imgs = new AlertDialog.Builder(getContext()).setView(img).create(); //创建dailog
        item_a.setOnClickListener(new View.OnClickListener() {//点击选项图片放大显示
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemaimg).into(photoView);
                imgs.show();
                imgs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                imgs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_b.setOnClickListener(new View.OnClickListener() {//点击选项图片放大显示
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itembimg).into(photoView);
                imgs.show();
                imgs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                imgs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
            photoView.setOnClickListener(new View.OnClickListener() {//点击图片让图片消失
                @Override
                public void onClick(View v) {
                    imgs.dismiss();
                }
            });

        //屏幕高度的五分之二
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        // Integer division happens before the multiply, e.g. 1920 gives 384 * 2 = 768 and 1918
        // gives 383 * 2 = 766.
        lineHeight = screenHeight / 5 * 2;




//解析index
        if (!TextUtils.isEmpty(index)) {
            // "1" is answering mode: options are clickable and the analysis panel is shown. "2" is
            // review mode: options are disabled and checked from answer, e.g. "AB" checks both.
            // Any other value changes nothing here.
            switch (index) {//根据不同类型添加相应数据
                case "1":
                    measure_linear.setVisibility(View.GONE);
                    layout_analysis.setVisibility(View.VISIBLE);
                    option_a.setOnClickListener(this);
                    option_b.setOnClickListener(this);


                    break;
                case "2":
                    measure_linear.setVisibility(View.VISIBLE);
                    layout_analysis.setVisibility(View.GONE);
                    collection_detail_resolve.setText(analysis);

                    option_a.setEnabled(false);
                    option_b.setEnabled(false);
                    // answer must be non-null in review mode, since contains is called on it.
                    if (answer.contains("A")) {
                        option_a.setChecked(true);
                    }

                    if (answer.contains("B")) {
                        option_b.setChecked(true);

                    }
                    break;

            }
        }
        //根据不同类型去请求相应的数据
        if (question != null) {
            // Picks which server record restores the checked option: "1" loads the practice
            // record; "2", "8" and "9" load the paper record only when redo is null; "3" always
            // loads it. "2" and "3" also hide the analysis panel, and other values do nothing.
            switch (question) {


                case "1":
                    exercis();

                    break;
                case "2":
                    if (redo==null){
                        recording();
                    }
                    layout_analysis.setVisibility(View.GONE);

                    break;
                case "3":
                    recording();
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "8":
                    if (redo==null){
                        recording();
                    }
                    break;
                case "9":
                    if (redo==null){
                        recording();
                    }
                    break;
            }
        }

        // The WebView is shown only when rich_analysis has text, matching the plain-text choice
        // made above.
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_webview.setVisibility(View.GONE);
        } else {
            analysis_webview.setVisibility(View.VISIBLE);
        }
        // Mode 1 applies the night colors and mode 3 the eye-care colors, as the matching
        // broadcasts do; any other mode keeps the layout's own colors.
        int getmode = spUtils.getmode();
        final LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);

        if (getmode == 1) {
            setWebColor("1");
            // getResources needs the fragment attached to an activity, so styling is skipped when
            // it is not.
            if (isAdded()) {

                option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_night));
                linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_night));
                option_a.setTextColor(getResources().getColor(R.color.them_zi));
                option_b.setTextColor(getResources().getColor(R.color.them_zi));
                txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
                txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));
                Drawable drawable = getResources().getDrawable(R.drawable.option_imga);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                option_a.setCompoundDrawables(drawable, null, null, null);
                Drawable drawables = getResources().getDrawable(R.drawable.option_imgb);
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                option_b.setCompoundDrawables(drawables, null, null, null);
            }
        } else if (getmode == 3) {
            setWebColor("3");
            if (isAdded()) {

                option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_green));
            }
        }
        // Sizes 1, 2 and 3 map to 14, 16 and 20 (sp, the default unit of setTextSize), the same
        // values as the small, in and big broadcasts; other values leave sizes as they are.
        int size = spUtils.getSize();
        if (size == 1) {
            option_a.setTextSize(14);
            option_b.setTextSize(14);
            textView.setTextSize(14);
            txt_analysis_content.setTextSize(14);

        } else if (size == 2) {

            option_a.setTextSize(16);
            option_b.setTextSize(16);
            textView.setTextSize(16);
            txt_analysis_content.setTextSize(16);
        } else if (size == 3) {
            option_a.setTextSize(20);
            option_b.setTextSize(20);
            textView.setTextSize(20);
            txt_analysis_content.setTextSize(20);

        }
        WebSettings webSettings = analysis_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//高优先级
//不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setDefaultFontSize(40);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // setMediaPlaybackRequiresUserGesture is called only on API 17 and above.
        if (Build.VERSION.SDK_INT >= 17) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }


        //防止图片太大超过手机宽度
        String Html2 = "<html><body><style type=text/css></style></head><body><script type='text/javascript'>window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in " +
                " $img){$img[p].style.width = '100%';$img[p].style.height ='auto'}}</script>";
        String s = Html2 + rich_analysis + "</body></html>";

        // loadDataWithBaseURL is called with a null base URL and inline HTML, so nothing is
        // fetched for the page itself.
        if (rich_analysis != null) {
            analysis_webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }

        // Full-screen custom views requested by the page, such as video, are shown and hidden
        // through WebviewUtils.
        analysis_webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                WebviewUtils.showCustomView(view, customViewCallback, getContext());
            }

            @Override
            public void onHideCustomView() {

                WebviewUtils.hideCustomView(analysis_webview);
            }


        });

    }

    /**
     * Restores the saved answer for this question from the practice record. The request carries
     * user_id, token and practice_id, and a sign that PhoneInfo.getSign computes from those three
     * keys and the sorted TreeMap.
     */
    private void exercis() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("practice_id", practice_id);
        String temp[] = {"user_id", "token", "practice_id"};
        String sign = PhoneInfo.getSign(temp, treeMap);
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String t) {
                Log.e(TAG, "练习记录" + t);

                StorgeDao storgeDao = new StorgeDao(APP.activity);

                Map<String, String> stringStringMap = new HashMap<>();
                try {
                    // data.user_records maps question orders to objects with an "answer"; e.g.
                    // {"3":{"answer":"B"}} with orders "3" checks option B and inserts one row
                    // with answer B, duration 8, this id and type.
                    JSONObject jsonObject = new JSONObject(t);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("user_records");
                    Iterator<String> iterator = jsonObject2.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        JSONObject jsonObject3 = new JSONObject(jsonObject2.getString(key));
                        String answer = jsonObject3.getString("answer");
                        Log.e(TAG, key + "--answer---" + answer);
                        // Each letter found in the matched answer gives one checked option and one
                        // inserted row, so "AB" inserts two rows; orders must parse as an int.
                        stringStringMap.put(key, answer);

                        if (orders.equals(key)) {
                            if (stringStringMap.get(key).contains("A")) {
                                option_a.setChecked(true);
                                StorageBeans storageBeans = new StorageBeans();
                                storageBeans.setOrders(Integer.parseInt(orders));
                                storageBeans.setAnswer("A");
                                storageBeans.setDuration(8);
                                storageBeans.setQuestion_id(id);
                                storageBeans.setType(type);
                                storgeDao.insert(storageBeans);
                            }
                            if (stringStringMap.get(key).contains("B")) {
                                option_b.setChecked(true);
                                StorageBeans storageBeans = new StorageBeans();
                                storageBeans.setOrders(Integer.parseInt(orders));
                                storageBeans.setAnswer("B");
                                storageBeans.setDuration(8);
                                storageBeans.setQuestion_id(id);
                                storageBeans.setType(type);
                                storgeDao.insert(storageBeans);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int id, String msg) {

            }
        });
    }


    /**
     * Restores the saved answer from a paper record; the sign covers only paper_id, while the user
     * id is passed alongside it.
     */
    private void recording() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("paper_id", paper_id);
        String temp[] = {"paper_id"};

        String sign = PhoneInfo.getSign(temp, treeMap);
        Obtain.getPaperMeta(paper_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String t) {
                Log.e(TAG, paper_id+"--真题记录--" + t);
                List<String> datalist = new ArrayList<>();
                List<String> stringList = new ArrayList<>();
                StorgeDao storgeDao = new StorgeDao(APP.activity);

                Map<String, String> stringStringMap = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    JSONObject jsonObject3 = jsonObject.getJSONObject("data");
                    JSONObject jsonObject1 = jsonObject3.getJSONObject("user_records");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("records_list");
                    Iterator<String> iterator = jsonObject2.keys();
                    // Values and keys go into two lists in the same iteration, so datalist.get(i)
                    // belongs to the key stringList.get(i).
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        datalist.add(jsonObject2.getString(key));
                        stringList.add(key);
                    }
                    for (int i = 0; i < datalist.size(); i++) {

                        JSONObject jsonObject4 = new JSONObject(datalist.get(i));
                        // An entry with an item_list object groups several questions, keyed by
                        // their orders, each holding an answer; an item_list that is not a
                        // JSONObject makes the entry contribute nothing.
                        if (jsonObject4.has("item_list")) {
                            if (jsonObject4.get("item_list") instanceof JSONObject) {
                                JSONObject jsonObject5 = jsonObject4.getJSONObject("item_list");
                                Iterator<String> iterator1 = jsonObject5.keys();
                                while (iterator1.hasNext()) {
                                    String key = iterator1.next();
                                    JSONObject jsonObject6 = new JSONObject(jsonObject5.getString(key));

                                    stringStringMap.put(key, jsonObject6.getString("answer"));
                                    // As in exercis, every letter in the matched answer checks its
                                    // option and inserts one row with duration 8.
                                    if (orders.equals(key)) {
                                        if (stringStringMap.get(key).contains("A")) {
                                            option_a.setChecked(true);
                                            StorageBeans storageBeans = new StorageBeans();
                                            storageBeans.setOrders(Integer.parseInt(orders));
                                            storageBeans.setAnswer("A");
                                            storageBeans.setDuration(8);
                                            storageBeans.setQuestion_id(id);
                                            storageBeans.setType(type);
                                            storgeDao.insert(storageBeans);
                                        }
                                        if (stringStringMap.get(key).contains("B")) {
                                            option_b.setChecked(true);
                                            StorageBeans storageBeans = new StorageBeans();
                                            storageBeans.setOrders(Integer.parseInt(orders));
                                            storageBeans.setAnswer("B");
                                            storageBeans.setDuration(8);
                                            storageBeans.setQuestion_id(id);
                                            storageBeans.setType(type);
                                            storgeDao.insert(storageBeans);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An entry without item_list holds its own answer under its own key;
                            // this loop walks all keys but acts only on stringList.get(i). E.g.
                            // {"7":{"answer":"B"}} with orders "7" checks B.
                            Iterator<String> iterator1 = jsonObject2.keys();
                            while (iterator1.hasNext()) {
                                String key = iterator1.next();
                                if (!key.equals(stringList.get(i))) {
                                    continue;
                                }
                                stringStringMap.put(key, jsonObject4.getString("answer"));
                                if (orders.equals(key)) {
                                    if (stringStringMap.get(key).contains("A")) {
                                        option_a.setChecked(true);
                                        StorageBeans storageBeans = new StorageBeans();
                                        storageBeans.setOrders(Integer.parseInt(orders));
                                        storageBeans.setAnswer("A");
                                        storageBeans.setDuration(8);
                                        storageBeans.setQuestion_id(id);
                                        storageBeans.setType(type);
                                        storgeDao.insert(storageBeans);
                                    }
                                    if (stringStringMap.get(key).contains("B")) {
                                        option_b.setChecked(true);
                                        StorageBeans storageBeans = new StorageBeans();
                                        storageBeans.setOrders(Integer.parseInt(orders));
                                        storageBeans.setAnswer("B");
                                        storageBeans.setDuration(8);
                                        storageBeans.setQuestion_id(id);
                                        storageBeans.setType(type);
                                        storgeDao.insert(storageBeans);
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int id, String msg) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so broadcasts stop reaching views that are
        // being destroyed.
        mLocalBroadcastManager.unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setParams(Bundle params) {
        //获取Fragment参数
        super.setParams(params);
        title = params.getString("title");
        orders = params.getString("orders");
        itema = params.getString("itema");
        itemb = params.getString("itemb");
        itemaimg = params.getString("itemaimg");
        itembimg = params.getString("itembimg");
        answer = params.getString("answer");
        analysis = params.getString("analysis");
        type = params.getString("type");
        id = params.getString("id");
        index = params.getString("index");
        paper_id = params.getString("paper_id");
        question = params.getString("question");
        practice_id = params.getString("practice_id");
        titleimg = params.getString("titleimg");
        value = params.getStringArrayList("value");
        redo = params.getString("redo");
        rich_analysis = params.getString("rich_analysis");
        rich_analysis_file = params.getString("rich_analysis_file");
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.leyikao.jumptonext");
        StorgeDao storgeDao1 = new StorgeDao(APP.activity);
        switch (v.getId()) {
            case R.id.option_a:
                StorageBeans storageBeans = new StorageBeans();
                storageBeans.setOrders(Integer.parseInt(orders));
                storageBeans.setAnswer("A");
                storageBeans.setDuration(8);
                storageBeans.setQuestion_id(id);
                storageBeans.setType(type);
                storgeDao1.insert(storageBeans);
                //发送广播
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
            case R.id.option_b:
                StorageBeans storageBeans1 = new StorageBeans();
                storageBeans1.setOrders(Integer.parseInt(orders));
                storageBeans1.setAnswer("B");
                storageBeans1.setDuration(8);
                storageBeans1.setQuestion_id(id);
                storageBeans1.setType(type);
                storgeDao1.insert(storageBeans1);
                //发送广播
                mLocalBroadcastManager.sendBroadcast(intent);
                break;
        }
    }


    /**
     * 创建广播接收器
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Views are looked up again on each broadcast, and this local txt_analysis_content
            // hides the field of the same name.
            final LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);
            final TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
            final TextView txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);
            // Same styling as getmode 1 in initData, so a live switch and a restored setting give
            // the same look.
            if (intent.getAction().equals("com.leyikao.night")) {
                setWebColor("1");
                if (isAdded()) {
                    option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_night));
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_night));
                    option_a.setTextColor(getResources().getColor(R.color.them_zi));
                    option_b.setTextColor(getResources().getColor(R.color.them_zi));
                    txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
                    txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));
                    Drawable drawable = getResources().getDrawable(R.drawable.option_imga);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable, null, null, null);
                    Drawable drawables = getResources().getDrawable(R.drawable.option_imgb);
                    drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                    option_b.setCompoundDrawables(drawables, null, null, null);

                }

            } else if (intent.getAction().equals("com.leyikao.day")) {
                // Day mode resets backgrounds and option icons only; text colors set by night mode
                // are not changed here.
                setWebColor("2");
                if (isAdded()) {

                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    Drawable drawable = getResources().getDrawable(R.drawable.option_imga);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable, null, null, null);
                    Drawable drawables = getResources().getDrawable(R.drawable.option_imgb);
                    drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                    option_b.setCompoundDrawables(drawables, null, null, null);

                }
            } else if (intent.getAction().equals("com.leyikao.check")) {
                option_a.setChecked(false);
                option_b.setChecked(false);

            } else if (intent.getAction().equals("com.leyikao.eye")) {
                setWebColor("3");
                if (isAdded()) {

                    option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                }

            } else if (intent.getAction().equals("com.leyikao.remaining")) {
                option_a.setEnabled(false);
                option_b.setEnabled(false);
            } else if (intent.getAction().equals("com.leyikao.remainings")) {
                option_a.setEnabled(true);
                option_b.setEnabled(true);
            } else if (intent.getAction().equals("com.leyikao.small")) {

                option_a.setTextSize(14);
                option_b.setTextSize(14);
                textView.setTextSize(14);
                txt_analysis_content.setTextSize(14);
            } else if (intent.getAction().equals("com.leyikao.in")) {

                option_a.setTextSize(16);
                option_b.setTextSize(16);
                textView.setTextSize(16);
                txt_analysis_content.setTextSize(16);
            } else if (intent.getAction().equals("com.leyikao.big")) {
                option_a.setTextSize(20);
                option_b.setTextSize(20);
                textView.setTextSize(20);
                txt_analysis_content.setTextSize(20);

            }
        }
    };

    /**
     * Does nothing when rich_analysis is empty; otherwise it reloads the WebView with HTML that
     * WebviewUtils.WebHtml builds from the analysis and the theme code.
     */
    private void setWebColor(String select) {
        if (!TextUtils.isEmpty(rich_analysis)) {

            String s = WebviewUtils.WebHtml(rich_analysis, select);
            analysis_webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }
    }


    //解析弹窗可通过触摸调整高度
    @Override
    public void initListener() {

        // Dragging or tapping this bar resizes the analysis panel; returning true consumes the
        // down event, so move and up events keep coming to this listener.
        LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);  //高度分解线
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录ScrollView和弹出框的高度
                        scrollHeight = scroll_question_content.getHeight();

                        popupHeight = layout_analysis.getHeight();
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = (int) event.getRawY();
//算出本次触摸后弹出框的高度增量
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A move of under 10 raw pixels counts as a tap that toggles the panel:
                        // below lineHeight it expands to lineHeight, e.g. 120 to 768 on a 1920
                        // screen; at or above it, it collapses to 40dp.
                        if (Math.abs(beginY - newY) < 10) {//防抖动
                            if (popupHeight < lineHeight) {
                                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);//控件的高度设成分界线高度
                                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(linearParams);//使设置好的布局参数应用到解析弹窗上
                            } else {//弹窗最小高度
                                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 40));
                                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(linearParams);
                            }

                        }
                        break;
                }
                return true;
            }
        });
    }


    /**
     * 设置弹出框的高度
     * <p/>
     * offset-本次点击后弹出框高度的增量
     */
    private void setHeight(int offset) {

        // Panel height is the height at touch-down minus the drag offset, e.g. 600 with an upward
        // drag of 100 (offset -100) gives 700, while the question scroll area shrinks by the same
        // 100. The result has no upper bound.
        int scrollViewHeight = popupHeight - offset;
//不能低于最小高度
        if (scrollViewHeight <= min) {
            return;
        }

//重绘控件
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollViewHeight);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(linearParams);//使设置好的布局参数应用到解析弹窗上

        // This local value hides the field, which keeps the touch-down height so every move is
        // measured from the same base.
        int scrollHeight = this.scrollHeight + offset;//拖动时候scrollView的高度发生变化
        RelativeLayout.LayoutParams linearParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight);
        scroll_question_content.setLayoutParams(linearParams2);
    }


}

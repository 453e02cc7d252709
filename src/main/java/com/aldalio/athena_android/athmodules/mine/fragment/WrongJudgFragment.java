/*
 * Shows one question in the wrong-answer review, grades the option the user taps, and reports
 * results to the server. setParams copies the Bundle into fields. initView binds the views, and
 * initData then builds the title, analysis, options and images from those fields, so the Bundle
 * has to be applied before initData runs. A tap goes through onClick to answertrue, which reveals
 * the answer, locks the options, adds the question id to the static MyWrongActivity.idList when
 * the tap was right, and shows the last recorded answer from WrongDetailActivity.wrMap. A back
 * press may send removal requests for every id in that list, and onDestroy may report viewing
 * progress.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WrongDetailActivity;
import com.aldalio.athena_android.athmodules.mine.beans.WrBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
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
 * Implementing OnClickListener lets the six option check boxes share the one onClick handler,
 * which branches on the clicked view's id.
 */
public class WrongJudgFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag for every Log call in this fragment.
     */
    private String TAG = "JudgmentFragment";
    private LinearLayout analy_title;
    private LinearLayout analy_img;
    private TextView judment_shang;
    private LinearLayout analyze_img;
    private TextView analyze_answer;
    private TextView analyze_num;
    private TextView analyze_easy_wrong;
    private LinearLayout collection_detail_linear;
    private LinearLayout judment_linear;
    private WebView analysis_webview;
    private LinearLayout nosuport_title;
    private LinearLayout nosuport_img;
    private TextView tv_test;
    private TextView option_orders;
    /**
     * Option texts from the Bundle; when iteme or itemf is null, initData hides box E or F instead
     * of setting its text.
     */
    private String itema, itemb, itemc, itemd, iteme, itemf;
    private TextView item_a;
    private TextView item_b;
    private TextView item_c;
    private TextView item_d;
    /**
     * Bound to check_A through check_F. onClick grades them, and answertrue checks the right one
     * and disables all six.
     */
    private CheckBox option_a, option_b, option_c, option_d,option_e,option_f;
    private TextView textViews;
    /**
     * type picks the label prefix: "1" adds the single-choice label, "3" adds the true/false
     * label, and "8" defers to types for the same choice.
     */
    private String type,wranswer;
    private ImageView analyze_item_a, analyze_item_b, analyze_item_c, analyze_item_d;
    private TextView collection_detail_resolve;
    /**
     * answer is the correct letter compared in onClick. id keys WrongDetailActivity.wrMap and is
     * what gets added to idList. orders selects the matching JSON entry in value. enterType "1"
     * turns on the last-answer display and the back-key removal. pages feeds the progress
     * calculation.
     */
    private String answer, titles, id, analysis, ids, types, list_id, error_type, enterType,orders,pages;
    private SPUtils spUtils;
    /**
     * Option image URLs for Glide and an HTML analysis string. A non-empty rich_analysis replaces
     * the plain-text analysis with the WebView.
     */
    private String item_aimg,item_bimg,item_cimg,item_dimg,rich_analysis;
    private String rich_analysis_file;
    /**
     * JSON strings, one per question, each with "orders", "title" and "analysis" fields. Only the
     * entry whose "orders" equals this fragment's orders is rendered.
     */
    ArrayList<String> value;
    /**
     * trim to trim4 hold the trimmed text of item_a to item_d, as captured at the end of option
     * setup in initData.
     */
    private String trim;
    private String trim2;
    private String trim3;
    private String trim4;
    /**
     * Passed through unchanged to Obtain.removeError for each removal request.
     */
    private String right_count;

    /**
     * Every other lifecycle method here dereferences these fields, so view binding has to finish
     * before initData or initListener runs.
     */
    @Override
    public void initView(View view) {
        analy_title = (LinearLayout) view.findViewById(R.id.analy_title);
        analy_img = (LinearLayout) view.findViewById(R.id.analy_img);
        judment_shang = (TextView) view.findViewById(R.id.judment_shang);
        analyze_img = (LinearLayout) view.findViewById(R.id.analyze_img);
        judment_linear = (LinearLayout) view.findViewById(R.id.judment_linear);
        analyze_answer = (TextView) view.findViewById(R.id.analyze_answer);
        analyze_num = (TextView) view.findViewById(R.id.analyze_num);
        analyze_easy_wrong = (TextView) view.findViewById(R.id.analyze_easy_wrong);
        collection_detail_linear = (LinearLayout) view.findViewById(R.id.collection_detail_linear);
        nosuport_title = (LinearLayout) view.findViewById(R.id.nosuport_title);
        nosuport_img = (LinearLayout) view.findViewById(R.id.nosuport_img);
        tv_test = (TextView) view.findViewById(R.id.tv_test);
        option_orders = (TextView) view.findViewById(R.id.option_orders);
        item_a = (TextView) view.findViewById(R.id.item_a);
        item_b = (TextView) view.findViewById(R.id.item_b);
        item_c = (TextView) view.findViewById(R.id.item_c);
        item_d = (TextView) view.findViewById(R.id.item_d);

        option_a = (CheckBox) view.findViewById(R.id.check_A);
        option_b = (CheckBox) view.findViewById(R.id.check_B);
        option_c = (CheckBox) view.findViewById(R.id.check_C);
        option_d = (CheckBox) view.findViewById(R.id.check_D);
        option_e = (CheckBox) view.findViewById(R.id.check_E);
        option_f = (CheckBox) view.findViewById(R.id.check_F);

        analyze_item_a = (ImageView) view.findViewById(R.id.analyze_item_a);
        analyze_item_b = (ImageView) view.findViewById(R.id.analyze_item_b);
        analyze_item_c = (ImageView) view.findViewById(R.id.analyze_item_c);
        analyze_item_d = (ImageView) view.findViewById(R.id.analyze_item_d);
        collection_detail_resolve = (TextView) view.findViewById(R.id.collection_detail_resolve);
        analysis_webview = (WebView) view.findViewById(R.id.analysis_webview);
    }

    /**
     * Builds the whole screen in one pass. It renders the matching JSON entry's title and analysis
     * parts, adds the type label, sets up the option rows and their zoomable images, and
     * configures the WebView for the rich analysis.
     */
    @Override
    public void initData() {
        // Created here and used later by the back-key listener and both network calls, so initData
        // has to run before either of them.
        spUtils = new SPUtils(getContext());

        analyze_answer.setText(answer);

        // Text parts and image URLs collect here across all title and analysis elements. The text
        // parts are joined after the loop, while each image view is added as soon as its URL is
        // read.
        List<String> title_content = new ArrayList<>();
        List<String> title_src = new ArrayList<>();
        List<String> analyses_src = new ArrayList<>();
        List<String> analyses_content = new ArrayList<>();
        // With no value list, no title parts or images are built, and the title view ends up
        // holding only the number and type label.
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                JSONObject jsonObject = null;
                try {
                    // A malformed entry throws JSONException, which the catch below absorbs. The
                    // loop then moves on to the next entry.
                    jsonObject = new JSONObject(value.get(i));
                    String orders1 = jsonObject.getString("orders");
                    // Picks this fragment's question. For example, with orders "3", only the entry
                    // holding "orders":"3" is drawn and all the others are skipped.
                    if (orders.equals(orders1)) {
                        //获取题目相关内容
                        JSONArray title = jsonObject.getJSONArray("title");
                        // A title element may carry "content", "src" or both. The two checks are
                        // independent, so an element with both adds text and an image.
                        for (int j = 0; j < title.length(); j++) {
                            //拿到每个json对象
                            JSONObject titles = (JSONObject) title.get(j);
                            //titles中判断有没有json对象相应的“content”属性
                            if (titles.has("content")) {
                                // fastjson maps the element onto TitleBeans only to read its
                                // content field.
                                TitleBeans titleBeans = JSON.parseObject(titles.toString(), TitleBeans.class);
                                //用集合接收到所有json对象，中遍历获得相应的内容content属性
                                title_content.add(titleBeans.getContent());
                            }
                            if (titles.has("src")) {
                                //先用集合装src属性再遍历获取
                                ImgBeans imgBeans = JSON.parseObject(titles.toString(), ImgBeans.class);
                                title_src.add(imgBeans.getSrc());
                                // Each "src" element gets its own wrap-content ImageView, appended
                                // to nosuport_img in array order.
                                final ImageView imageView = new ImageView(getContext());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams);
                                // Both branches load the URL just added. With three title images,
                                // size is 3, so get(2) is taken; with one, size is 1, so get(0) is
                                // the same element.
                                if (title_src.size() >1){
                                    // When an image comes before any title text, the number and
                                    // type label goes on tv_test, so it still shows above the
                                    // first picture.
                                    if (title_content.size() == 0){
                                        if (type.equals("1")){
                                            tv_test.setText(orders+". (单选题)");
                                        }else if (type.equals("3")){
                                            tv_test.setText(orders+". (判断题)");
                                        }else if (type.equals("8")) {
                                            if (types.equals("1")){
                                                tv_test.setText(orders+". (单选题)");
                                            }else if (types.equals("3"))
                                                tv_test.setText(orders+". (判断题)");
                                        }
                                    }
                                    Glide.with(getContext()).load(title_src.get(title_src.size()-1)).into(imageView);
                                }else {
                                    if (title_content.size() == 0){
                                        if ("1".equals(type)){
                                            tv_test.setText(orders+". (单选题)");
                                        }else if ("3".equals(type)){
                                            tv_test.setText(orders+". (判断题)");
                                        }else if ("8".equals(type)) {
                                            if ("1".equals(types)) {
                                                tv_test.setText(orders+". (单选题)");
                                            }else if ("3".equals(types)) {
                                                tv_test.setText(orders+". (判断题)");
                                            }
                                        }
                                    }
                                    Glide.with(getContext()).load(title_src.get(0)).into(imageView);
                                }

                                nosuport_img.addView(imageView);

                                //点击切换到大图
                                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                final PhotoView imageViews = (PhotoView) dialogView.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
                                if (title_src.size() >1){
                                    Glide.with(getContext()).load(title_src.get(title_src.size()-1)).into(imageViews);
                                }else {
                                    Glide.with(getContext()).load(title_src.get(0)).into(imageViews);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //用dialog
                                        dialog.show();
                                        // A value of -1 is MATCH_PARENT in both dimensions, so the
                                        // black viewer covers the whole screen.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(-1, -1);
                                    }
                                });
                                imageViews.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap on the enlarged image closes its dialog.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                        //-----------------------解析-----------------------------------------
                        JSONArray analysis = jsonObject.getJSONArray("analysis");

                        for (int j = 0; j < analysis.length(); j++) {
                            JSONObject anylysis = (JSONObject) analysis.get(j);
                            if (anylysis.has("content")) {
                                TitleBeans analBeans = JSON.parseObject(anylysis.toString(), TitleBeans.class);
                                analyses_content.add(analBeans.getContent());
                            }
                            if (anylysis.has("src")) {
                                ImgBeans analImgBeans = JSON.parseObject(anylysis.toString(), ImgBeans.class);
                                analyses_src.add(analImgBeans.getSrc());
                                final ImageView imageView = new ImageView(getContext());
                                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                imageView.setLayoutParams(layoutParam);
                                // Same last-added-URL choice as for title images. For example, the
                                // second analysis image has size 2 and loads get(1).
                                if (analyses_src.size() > 1) {
                                    Glide.with(getContext()).load(analyses_src.get(analyses_src.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(analyses_src.get(0)).into(imageView);
                                }
                                // Analysis images go into analy_img, separate from the title
                                // images in nosuport_img.
                                analy_img.addView(imageView);
                                //点击切换到大图
                                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                final PhotoView imageViews = (PhotoView) dialogView.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
                                if (analyses_src.size() >1){
                                    Glide.with(getContext()).load(analyses_src.get(analyses_src.size() - 1)).into(imageViews);
                                }else {
                                    Glide.with(getContext()).load(analyses_src.get(0)).into(imageViews);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //用dialog
                                        dialog.show();
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(-1, -1);
                                    }
                                });
                                //点击大图关闭
                                imageViews.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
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
        //集合用String拼接在一起
        String titleText = "";
        for (int i = 0; i < title_content.size(); i++) {
            titleText += title_content.get(i);
        }
        // String concatenation turns a null content into the text "null", and this replace removes
        // every occurrence of that substring from the joined title.
        String replace = titleText.replace("null", "");
        // Logs the number of parts, not the joined string.
        Log.e(TAG, "拼接的字符串---------" + title_content.size());
        //标题
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams1);
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        // The prefix uses the same type and types rules as tv_test. Any other type value leaves
        // this TextView without text.
        if ("1".equals(type)){
            textView.setText(orders+". (单选题)"+replace);
        }else if ("3".equals(type)){
            textView.setText(orders+". (判断题)"+replace);
        }else if ("8".equals(type)) {
            if ("1".equals(types)){
                textView.setText(orders+". (单选题)"+replace);
            }else if ("3".equals(types))
                textView.setText(orders+". (判断题)"+replace);
        }
        // The title view is added even when both the label and the text are empty.
        nosuport_title.addView(textView);

        String analysisText = "";
        for (int i = 0; i < analyses_content.size(); i++) {
            analysisText += analyses_content.get(i);
        }
        textViews = new TextView(getContext());
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViews.setLayoutParams(lParams);
        textViews.setTextSize(16);
        textViews.setTextColor(getResources().getColor(R.color.them_zi));
        // Every branch sets the same joined analysis text, so the result does not depend on type.
        if ("1".equals(type)){
            textViews.setText(analysisText);
        }else if ("2".equals(type)){
            textViews.setText(analysisText);
        }else {
            textViews.setText(analysisText);
        }
        // Plain-text analysis is shown only when there is no rich HTML; otherwise the WebView made
        // visible below takes its place.
        if (TextUtils.isEmpty(rich_analysis)){
            analy_title.addView(textViews);
        }

        if (TextUtils.isEmpty(rich_analysis)){
            analysis_webview.setVisibility(View.GONE);
        }else {
            analysis_webview.setVisibility(View.VISIBLE);
        }

        // A true/false question ("3") keeps only boxes A and B visible.
        if ("3".equals(type)) {
            option_c.setVisibility(View.GONE);
            option_d.setVisibility(View.GONE);
        }else {
            option_c.setVisibility(View.VISIBLE);
            option_d.setVisibility(View.VISIBLE);
        }

        // E and F appear only when their text came in the Bundle, while A to D are always shown.
        if(iteme != null){
            option_e.setText(iteme);
        }else {
            option_e.setVisibility(View.GONE);
        }
        if(itemf != null){
            option_f.setText(itemf);
        }else {
            option_f.setVisibility(View.GONE);
        }

        option_a.setText(itema);
        option_b.setText(itemb);
        option_c.setText(itemc);
        option_d.setText(itemd);

        // These capture whatever item_a to item_d display at this point.
        trim = item_a.getText().toString().trim();
        trim2 = item_b.getText().toString().trim();
        trim3 = item_c.getText().toString().trim();
        trim4 = item_d.getText().toString().trim();

        // The option-image row becomes visible only when option A has an image. B to D still load
        // into their views whether or not the row is shown.
        if (item_aimg != null){
            analyze_img.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item_aimg).into(analyze_item_a);
        }
        if (item_bimg != null){
            Glide.with(getContext()).load(item_bimg).into(analyze_item_b);
        }
        if (item_cimg != null){
            Glide.with(getContext()).load(item_cimg).into(analyze_item_c);
        }
        if (item_dimg != null){
            Glide.with(getContext()).load(item_dimg).into(analyze_item_d);
        }
        //点开放大图片
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView imageView = (PhotoView) dialogView.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();

        analyze_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(item_aimg).into(imageView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(-1, -1);
            }
        });
        analyze_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(item_bimg).into(imageView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(-1, -1);
            }
        });
        analyze_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(item_cimg).into(imageView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(-1, -1);
            }
        });
        analyze_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(item_dimg).into(imageView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(-1, -1);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //-----------------------------------加载webview-----------------------
        final WebSettings webviewSettings = analysis_webview.getSettings();
        // Single-column layout, wide viewport and overview mode together with the large default
        // font size control how the HTML fits the screen.
        webviewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewSettings.setSupportZoom(false);
        webviewSettings.setDefaultFontSize(40);
        webviewSettings.setDomStorageEnabled(true);
        webviewSettings.setUseWideViewPort(true);
        webviewSettings.setAllowFileAccess(true);
        webviewSettings.setLoadsImagesAutomatically(true);
        webviewSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch resources fresh.
        webviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Lets embedded media play without a tap. The call is guarded to API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if ( rich_analysis!= null) {
            // The HTML string is rendered directly with no base URL. It is skipped only when null,
            // whereas visibility above tests for empty.
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }

        // Full-screen video requests are handed to WebviewUtils, which shows and later hides the
        // custom view.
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
     * Routes all six option boxes to onClick and installs the back-key hook on the fragment's root
     * view.
     */
    @Override
    public void initListener() {
        option_a.setOnClickListener(this);
        option_b.setOnClickListener(this);
        option_c.setOnClickListener(this);
        option_d.setOnClickListener(this);
        option_e.setOnClickListener(this);
        option_f.setOnClickListener(this);
        // The root view must be focusable in touch mode and hold focus, or its OnKeyListener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press triggers at most one removal pass
                // rather than one for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Read only for the log line below.
                    String trim = analyze_easy_wrong.getText().toString().trim();
                    // Removal runs only when spUtils.isWrong() holds and the screen was entered
                    // with enterType "1".
                    if (spUtils.isWrong()) {
                        Log.e(TAG, "------返回监听-----" + trim);
                        Log.e(TAG, "------返回监听-----");
                        if (enterType.equals("1")) {
                            deletWrong(id);
                        }
                    }
                    // Returning false leaves the back event unconsumed, so normal back navigation
                    // still happens after the requests are sent.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Layout inflated for this fragment; initView looks up its ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.judgment_fragment;
    }

    /**
     * Copies every Bundle value into fields before the view is built. Keys that are absent come
     * back as null, which the later null checks treat as "not present".
     */
    @Override
    public void setParams(Bundle argument) {
        super.setParams(argument);
        //取出数据
        titles = argument.getString("title");
        orders = argument.getString("orders");
        itema = argument.getString("itema");
        itemb = argument.getString("itemb");
        itemc = argument.getString("itemc");
        itemd = argument.getString("itemd");
        iteme = argument.getString("iteme");
        itemf = argument.getString("itemf");
        answer = argument.getString("answer");
        wranswer = argument.getString("wranswer");
        id = argument.getString("id");
        analysis = argument.getString("analysis");
        type = argument.getString("type");
        // type must be present, since it is dereferenced here. ids and types are read only for
        // type "8", so for other types they stay null and answertrue looks up map.get(null).
        if (type.equals("8")) {
            ids = argument.getString("ids");
            types = argument.getString("types");
        }
        // May be null, in which case initData skips title and analysis parsing.
        value = argument.getStringArrayList("value");
        list_id = argument.getString("list_id");
        error_type = argument.getString("error_type");
        enterType = argument.getString("enterType");
        pages = argument.getString("pages");

        item_aimg = argument.getString("itemaimg");
        item_bimg = argument.getString("itembimg");
        item_cimg = argument.getString("itemcimg");
        item_dimg = argument.getString("itemdimg");
        rich_analysis = argument.getString("rich_analysis");
        rich_analysis_file = argument.getString("rich_analysis_file");

        right_count = argument.getString("right_count");
    }

    /**
     * Left empty; all loading happens in initData.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Left empty as well, so no data is fetched when the fragment is shown.
     */
    @Override
    public void loadData() {

    }

    /**
     * Each option compares its letter with answer. A match checks the box and shows the white
     * icon, and a mismatch shows the wrong icon. answertrue then reveals the result.
     */
    @Override
    public void onClick(View v) {
        // Each case writes the verdict text, which answertrue reads back, and the chosen letter.
        // For example, with answer "B" and A tapped, the verdict is wrong, A gets button_a_wrong,
        // and answertrue then checks B.
        switch (v.getId()) {
            case R.id.check_A:
                if ("A".equals(answer)) {
                    option_a.setChecked(true);
                    analyze_easy_wrong.setText("正确");
                    Drawable drawable_white = getResources().getDrawable(R.drawable.option_a_white);
                    drawable_white.setBounds(0,0,drawable_white.getMinimumWidth(),drawable_white.getMinimumHeight());
                    this.option_a.setCompoundDrawables(drawable_white,null,null,null);
                } else {
                    analyze_easy_wrong.setText("错误");
                    Drawable drawable_wrong = getResources().getDrawable(R.mipmap.button_a_wrong);
                    drawable_wrong.setBounds(0,0,drawable_wrong.getMinimumWidth(),drawable_wrong.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable_wrong,null,null,null);
                }
                analyze_num.setText("A");
                answertrue();
                break;
            case R.id.check_B:
                if ("B".equals(answer)) {
                    option_b.setChecked(true);
                    analyze_easy_wrong.setText("正确");
                    Drawable drawable_white = getResources().getDrawable(R.drawable.option_b_white);
                    drawable_white.setBounds(0,0,drawable_white.getMinimumWidth(),drawable_white.getMinimumHeight());
                    this.option_b.setCompoundDrawables(drawable_white,null,null,null);
                } else {
                    analyze_easy_wrong.setText("错误");
                    Drawable drawable_wrong = getResources().getDrawable(R.mipmap.button_b_wrong);
                    drawable_wrong.setBounds(0,0,drawable_wrong.getMinimumWidth(),drawable_wrong.getMinimumHeight());
                    option_b.setCompoundDrawables(drawable_wrong,null,null,null);
                }
                analyze_num.setText("B");
                answertrue();
                break;
            case R.id.check_C:
                if ("C".equals(answer)) {
                    option_c.setChecked(true);
                    analyze_easy_wrong.setText("正确");
                    Drawable drawable_white = getResources().getDrawable(R.drawable.option_c_white);
                    drawable_white.setBounds(0,0,drawable_white.getMinimumWidth(),drawable_white.getMinimumHeight());
                    this.option_c.setCompoundDrawables(drawable_white,null,null,null);
                } else {
                    analyze_easy_wrong.setText("错误");
                    Drawable drawable_wrong = getResources().getDrawable(R.mipmap.button_c_wrong);
                    drawable_wrong.setBounds(0,0,drawable_wrong.getMinimumWidth(),drawable_wrong.getMinimumHeight());
                    option_c.setCompoundDrawables(drawable_wrong,null,null,null);
                }
                analyze_num.setText("C");
                answertrue();
                break;
            case R.id.check_D:
                if ("D".equals(answer)) {
                    option_d.setChecked(true);
                    analyze_easy_wrong.setText("正确");
                    Drawable drawable_white = getResources().getDrawable(R.drawable.option_d_white);
                    drawable_white.setBounds(0,0,drawable_white.getMinimumWidth(),drawable_white.getMinimumHeight());
                    this.option_d.setCompoundDrawables(drawable_white,null,null,null);
                } else {
                    analyze_easy_wrong.setText("错误");
                    Drawable drawable_wrong = getResources().getDrawable(R.mipmap.button_d_wrong);
                    drawable_wrong.setBounds(0,0,drawable_wrong.getMinimumWidth(),drawable_wrong.getMinimumHeight());
                    option_d.setCompoundDrawables(drawable_wrong,null,null,null);
                }
                analyze_num.setText("D");
                answertrue();
                break;
            case R.id.check_E:
                if ("E".equals(answer)) {
                    option_e.setChecked(true);
                    analyze_easy_wrong.setText("正确");
                    Drawable drawable_white = getResources().getDrawable(R.drawable.option_e_white);
                    drawable_white.setBounds(0,0,drawable_white.getMinimumWidth(),drawable_white.getMinimumHeight());
                    this.option_e.setCompoundDrawables(drawable_white,null,null,null);
                } else {
                    analyze_easy_wrong.setText("错误");
                    Drawable drawable_wrong = getResources().getDrawable(R.mipmap.button_e_wrong);
                    drawable_wrong.setBounds(0,0,drawable_wrong.getMinimumWidth(),drawable_wrong.getMinimumHeight());
                    option_e.setCompoundDrawables(drawable_wrong,null,null,null);
                }
                analyze_num.setText("E");
                answertrue();
                break;
            case R.id.check_F:
                if ("F".equals(answer)) {
                    option_f.setChecked(true);
                    analyze_easy_wrong.setText("正确");
                    Drawable drawable_white = getResources().getDrawable(R.drawable.option_f_white);
                    drawable_white.setBounds(0,0,drawable_white.getMinimumWidth(),drawable_white.getMinimumHeight());
                    this.option_f.setCompoundDrawables(drawable_white,null,null,null);
                } else {
                    analyze_easy_wrong.setText("错误");
                    Drawable drawable_wrong = getResources().getDrawable(R.mipmap.button_f_wrong);
                    drawable_wrong.setBounds(0,0,drawable_wrong.getMinimumWidth(),drawable_wrong.getMinimumHeight());
                    option_f.setCompoundDrawables(drawable_wrong,null,null,null);
                }
                analyze_num.setText("F");
                answertrue();
                break;
        }
    }

    /**
     * Reveals the result and locks the question. Because every box is disabled at the end, one
     * fragment adds its id to idList at most once.
     */
    private void answertrue() {
        // The verdict is read back from the TextView that onClick just set, not passed in as an
        // argument.
        String trim = analyze_easy_wrong.getText().toString().trim();
        if (trim.contains("正确")){
            MyWrongActivity.idList.add(id);
        }
        //选项的背景颜色
        if ("A".equals(answer)) {
            option_a.setChecked(true);
        }
        if ("B".equals(answer)) {
            option_b.setChecked(true);
        }
        if ("C".equals(answer)) {
            option_c.setChecked(true);
        }
        if ("D".equals(answer)) {
            option_d.setChecked(true);
        }
        if ("E".equals(answer)) {
            option_e.setChecked(true);
        }
        if ("F".equals(answer)) {
            option_f.setChecked(true);
        }
        // Disabled boxes no longer deliver clicks, so the answer cannot be changed or graded
        // twice.
        option_a.setEnabled(false);
        option_b.setEnabled(false);
        option_c.setEnabled(false);
        option_d.setEnabled(false);
        option_e.setEnabled(false);
        option_f.setEnabled(false);

        judment_linear.setVisibility(View.VISIBLE);
        collection_detail_linear.setVisibility(View.VISIBLE);

        judment_shang.setVisibility(View.VISIBLE);
        // Holds the JSON detail for this question id. The JSONException catch below absorbs
        // unparsable detail, leaving judment_shang as it was.
        String wrongDatail = WrongDetailActivity.wrMap.get(id);
        // The last-answer text is filled only for entry type "1".
        if (enterType.equals("1")) {
            Map<String, String> map = new HashMap<>();
            //如果item_list  返回的有值的话
            //step-1:拿到JSONObject
            try {
                JSONObject jsonObject1 = new JSONObject(wrongDatail);
                // With an "item_list" object, sub-answers are looked up by ids: a missing key
                // shows "未作答" (not answered). If "item_list" exists but is not an object, nothing
                // is set. Without the key, the whole detail is read as one WrBeans.
                if (jsonObject1.has("item_list")) {
                    Object item_list = jsonObject1.get("item_list");
                    if (item_list instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) item_list;
                        JSONObject item_lists = jsonObject1.getJSONObject("item_list");
                        // Copies each key of item_list with its value as a string, so the ids
                        // lookup below can return one sub-answer's JSON.
                        Iterator<String> iterator = item_lists.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            map.put(next, item_lists.getString(next));
                        }
                        String s = map.get(ids);
                        if (s != null){
                            WrBeans wrBeans = JSON.parseObject(s, WrBeans.class);
                            judment_shang.setText("上次作答：" + wrBeans.getAnswer());
                        }else {
                            judment_shang.setText("上次作答：未作答");
                        }
                    }
                } else {
                    WrBeans wrBean = JSON.parseObject(wrongDatail, WrBeans.class);
                    judment_shang.setText("上次作答：" + wrBean.getAnswer());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //删除错题
    private void deletWrong(final String ids) {
        Log.e(TAG, "idlist-----" + MyWrongActivity.idList.toString());
        for (int i = 0; i < MyWrongActivity.idList.size(); i++) {
            // TreeMap keeps the keys sorted; getSign receives the same five key names with this
            // map. right_count is sent with the request but is not part of the signature.
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("user_id", spUtils.getUserID());
            maps.put("token", spUtils.getUserToken());
            maps.put("list_id", list_id);
            maps.put("error_type", error_type);
            maps.put("question_id", MyWrongActivity.idList.get(i));
            String sign2 = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id", "error_type", "question_id"}, maps);
            Obtain.removeError(spUtils.getUserID(), spUtils.getUserToken(), list_id, error_type, MyWrongActivity.idList.get(i), sign2,right_count, new NewUrlCallback() {
                @Override
                public void success(String string) {
                    Log.e(TAG, "数据---" + string);
                }
                @Override
                public void error(int code, String errMsg) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (list_id != null) {
            // Converts the page and pager slot into a global order. For example, pages "2" and
            // current item 4 give 2*10+5 = 25. pages must be numeric text, because only
            // JSONException is caught here.
            int orders = Integer.parseInt(pages) * 10 + (WrongDetailActivity.collection_detail_viewpage.getCurrentItem() + 1);
            String wrongDatail = WrongDetailActivity.wrMap.get(id);
            try {
                JSONObject jsonObject = new JSONObject(wrongDatail);
                // The value is discarded, but getString throws when "orders" is absent, which
                // skips the report.
                jsonObject.getString("orders");
                String ext = jsonObject.getString("id");
                // Only the fragment whose orders equals the computed position reports. Other
                // fragments being destroyed send nothing.
                if (this.orders.equals(String.valueOf(orders))) {
                    setViewProgress(String.valueOf(orders), ext);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //上报浏览进度
    private void setViewProgress(String orders, final String ext) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("user_id", spUtils.getUserID());
        maps.put("token", spUtils.getUserToken());
        maps.put("module_type", "4");
        maps.put("module_id", list_id);
        maps.put("page_num", pages);
        maps.put("order_num", orders);
        String sign2 = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "page_num", "order_num"}, maps);
        Obtain.setViewProgress(spUtils.getUserID(), spUtils.getUserToken(), "4", list_id, pages, orders, sign2, ext, new NewUrlCallback() {
            @Override
            public void success(String string) {
                // Success is only logged, and errors are dropped.
                Log.e("onDestroy", ext + "--------" + list_id);
            }

            @Override
            public void error(int code, String errMsg) {
            }
        });
    }
}

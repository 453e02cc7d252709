/*
 * Shows one question's stem text and images, plus its analysis as plain text or as HTML in two X5
 * WebViews, with no answer controls. setParams copies the Bundle into fields, which initData and
 * loadData then read, so it has to run first. initView finds the views and registers a local
 * broadcast receiver for theme and font-size actions, and onDestroyView unregisters it. initData
 * sets which sections are visible and configures both WebViews; loadData parses the JSON strings
 * in value and builds the title and analysis TextViews that the receiver later restyles.
 * initListener lets the user drag or tap the bottom analysis panel, resizing it against the
 * question scroll area above.
 */
package com.aldalio.athena_android.other.modeltest.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.MyNestedScrollView;
import com.aldalio.athena_android.athtools.utils.PixelFormat;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoSuportFragment extends BaseFragment {
    private int screenHeight;//屏幕高度
    private int beginY;//按下控件，获取初始值Y
    private int newY;//手指上移，屏幕中点初始位置
    /**
     * Copied from the panel's current height on each ACTION_DOWN, so every drag is measured from
     * the height the panel had when the finger went down.
     */
    private int popupHeight;// （初始）设定好的弹出框高度
    /**
     * Target panel height when a tap expands it, computed once in initData.
     */
    private int lineHeight;//显示一行时候弹出框高度
    /**
     * Lower bound for the panel height during a drag; setHeight ignores any move that would leave
     * the panel at or below it.
     */
    private int min;//弹出框的最小高度
    /**
     * Vertical finger travel since ACTION_DOWN: negative when dragging up, which makes the panel
     * taller.
     */
    private int offsetHeight;
    /**
     * Height of the question scroll area captured on ACTION_DOWN, used as the base when it is
     * resized to match the panel.
     */
    private int scrollHeight;
    private RelativeLayout option_linear;
    private ScrollView analysis_scroll;//内嵌布局
    private String type;//题目类型
    /**
     * JSON strings, one per question; loadData parses the one whose "orders" equals this
     * fragment's orders and reads its "title" and "analysis" arrays.
     */
    ArrayList<String> value;
    private LinearLayout analysis_linear, layout_analysis, ll_group, nosuport_title, nosuport_linear;
    /**
     * When this is "2" or "3", initData hides the analysis panel whatever index says.
     */
    private String question;//异常判定
    private MyNestedScrollView scroll_question_content;
    private String TAG = "NoSuportFragment";
    /**
     * index "1" shows the analysis panel and hides the nosuport_linear section; any other value
     * shows that section instead.
     */
    private String answer, analysis, title, orders, index;
    /**
     * HTML analysis; when it is empty, the plain analysis text is shown in TextViews instead of
     * the WebViews.
     */
    private String rich_analysis, rich_analysis_file;
    private ImageView testfm_img;
    private SPUtils spUtils;
    String titleimg;
    TextView textView, textViews, txt_analysis_content;
    private TextView mosuport_resolve, tv_test;
    private WebView analysis_webview, nosu_analy_webview;

    @Override
    public int getLayoutId() {
        return R.layout.nosuport_fragment;
    }

    @Override
    public void initView(View view) {
        ll_group = view.findViewById(R.id.ll_group);
        nosuport_title = view.findViewById(R.id.nosuport_title);
        analysis_scroll = view.findViewById(R.id.analysis_scroll);
        option_linear = view.findViewById(R.id.option_linear);
        testfm_img = view.findViewById(R.id.testfm_img);
        nosuport_linear = view.findViewById(R.id.nosuport_linear);
        mosuport_resolve = view.findViewById(R.id.mosuport_resolve);
        tv_test = view.findViewById(R.id.tv_test);
        scroll_question_content = view.findViewById(R.id.option_scrollview);
        layout_analysis = view.findViewById(R.id.layout_analysis);
        // 18 dp in pixels, the smallest height a drag may give the analysis panel.
        min = PixelFormat.formatDipToPx(getActivity(), 18);
        // The receiver is registered here and unregistered in onDestroyView, so each view creation
        // pairs with one teardown; it handles three theme actions and three font-size actions.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);
        analysis_webview = view.findViewById(R.id.analysis_webview);
        nosu_analy_webview = view.findViewById(R.id.nosu_analy_webview);
        analysis_linear = view.findViewById(R.id.analysis_linear);

    }


    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The answer container and the analysis text start hidden; txt_analysis_content is kept in
        // a field so loadData and the receiver can change its text size.
        TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);
        LinearLayout linear_analysis_answerCantainer = layout_analysis.findViewById(R.id.linear_analysis_answerCantainer);
        linear_analysis_answerCantainer.setVisibility(View.GONE);
        txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);
        txt_analysis_content.setText(analysis);
        txt_analysis_content.setVisibility(View.GONE);


        //异常题目的显示逻辑
        try {
            // Comparing from the literal side means a null index falls into the else branch
            // instead of throwing.
            if (("1").equals(index)) {
                layout_analysis.setVisibility(View.VISIBLE);
                nosuport_linear.setVisibility(View.GONE);
            } else {
                nosuport_linear.setVisibility(View.VISIBLE);
                layout_analysis.setVisibility(View.GONE);
                // With no HTML analysis, the plain analysis string is written into the
                // nosuport_linear section's TextView.
                if (TextUtils.isEmpty(rich_analysis)) {
                    mosuport_resolve.setText(analysis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These checks run after the try block, so for question "2" or "3" they override the panel
        // visibility that index chose.
        if (("3").equals(question)) {
            layout_analysis.setVisibility(View.GONE);
        }
        if (("2").equals(question)) {
            layout_analysis.setVisibility(View.GONE);
        }

        // analysis_webview is visible only when HTML exists; otherwise the plain text is shown.
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_webview.setVisibility(View.GONE);
        } else {
            analysis_webview.setVisibility(View.VISIBLE);
        }
        screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        //显示一行时候弹出框高度 = 屏幕的五分之二
        lineHeight = (screenHeight / 5) * 2;
        //设置富文本参数
        WebSettings webSettings = analysis_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //让JavaScript可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //禁止缩放
        webSettings.setSupportZoom(false);
        // Large default font size, used together with the wide viewport and overview mode set
        // below.
        webSettings.setDefaultFontSize(40);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置视图缩放模式
        webSettings.setLoadWithOverviewMode(true);
        //设置网络缓存的模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This setting is only applied on API 17 or later.
        if (Build.VERSION.SDK_INT >= 17) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        }

        // The raw HTML is loaded once here with no base URL; the receiver reloads it later through
        // WebviewUtils.WebHtml with a theme colour.
        if (rich_analysis != null) {
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);

        }
        // Full-screen video requests from the page are passed to WebviewUtils, and leaving full
        // screen restores this same WebView.
        analysis_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                WebviewUtils.showCustomView(view, callback, getContext());
            }

            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(analysis_webview);
            }
        });


        //异常界面设置参数
        WebSettings webSetting = nosu_analy_webview.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //让JavaScript可用
        webSetting.setJavaScriptEnabled(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //禁止缩放
        webSetting.setSupportZoom(false);
        webSetting.setDefaultFontSize(40);
        //启用DOM存储
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        //设置可以访问文件
        webSetting.setAllowFileAccess(true);
        //设置自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        //设置视图缩放模式
        webSetting.setLoadWithOverviewMode(true);
        //设置网络缓存的模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 17) {
            nosu_analy_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        }
        if (rich_analysis != null) {
            nosu_analy_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);

        }
        //全屏播放WebView控件中的视频文件
        nosu_analy_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                WebviewUtils.showCustomView(view, callback, getContext());
            }

            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(nosu_analy_webview);
            }

        });
    }


    @Override
    public void loadData() {
        // The three lists collect content from the matching question only: image URLs and stem
        // text from "title", explanation text from "analysis".
        List<String> imglist = new ArrayList<>();//图片题集合
        List<String> titlelist = new ArrayList<>();//文字集合
        List<String> analysislist = new ArrayList<>();//解析集合
        String string = null;//拼接的字符串
        for (int i = 0; i < value.size(); ++i) {
            try {
                JSONObject jsonObject = new JSONObject(value.get(i));
                // This local index holds the item's "orders" value and hides the index field
                // inside the loop.
                String index = jsonObject.getString("orders");
                // Only items whose "orders" matches are read; if several match, their content is
                // appended in list order.
                if ((orders).equals(index)) {
                    JSONArray jsonArray_analysis = jsonObject.getJSONArray("analysis");
                    for (int j = 0; j < jsonArray_analysis.length(); j++) {
                        // Only analysis elements with a "content" key add to the explanation;
                        // others are skipped.
                        JSONObject object = (JSONObject) jsonArray_analysis.get(j);
                        if (object.has("content")) {
                            TitleBeans titlebeans = JSON.parseObject(object.toString(), TitleBeans.class);
                            analysislist.add(titlebeans.getContent());
                        }
                    }
                    //标题数据
                    JSONArray jsonArray = jsonObject.getJSONArray("title");
                    for (int p = 0; p < jsonArray.length(); p++) {
                        JSONObject object = (JSONObject) jsonArray.get(p);
                        //有图片时解析对应的bean
                        if (object.has("src")) {
                            ImgBeans imgbeans = JSON.parseObject(object.toString(), ImgBeans.class);
                            imglist.add(imgbeans.getSrc());
                            //动态添加图片
                            final ImageView imageview_img = new ImageView(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageview_img.setLayoutParams(layoutParams);
                            // Both branches load the URL just added: with one item, the last entry
                            // is also entry 0, so each thumbnail shows its own image.
                            if (imglist.size() > 1) {
                                //小图片
                                Glide.with(getContext()).load(imglist.get(imglist.size() - 1)).into(imageview_img);
                            } else {
                                //小图片
                                Glide.with(getContext()).load(imglist.get(0)).into(imageview_img);
                            }

                            ll_group.addView(imageview_img);
                            // A fresh big_img layout and PhotoView per image, so each thumbnail
                            // opens its own zoomable copy.
                            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                            final PhotoView imageview = inflate.findViewById(R.id.big_imgs);
                            //创建alert弹框
                            final Dialog builder = new AlertDialog.Builder(getContext())
                                    .setView(inflate)
                                    .create();
                            if (imglist.size() > 1) {
                                //大图片
                                Glide.with(getContext()).load(imglist.get(imglist.size() - 1)).into(imageview);
                            } else {
                                //大图片
                                Glide.with(getContext()).load(imglist.get(0)).into(imageview);
                            }
                            // Tapping the thumbnail shows the dialog, then gives its window a
                            // black background and makes it fill the screen.
                            imageview_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    builder.show();
                                    Window window = builder.getWindow();
                                    window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            });
                            // Tapping the enlarged image closes its dialog.
                            imageview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    builder.dismiss();
                                }
                            });
                        }
                        // An element can have both "src" and "content"; it then adds an image and
                        // a line of stem text.
                        if (object.has("content")) {
                            TitleBeans titlebeans = JSON.parseObject(object.toString(), TitleBeans.class);
                            titlelist.add(titlebeans.getContent());
                            Log.e("kai 阅读材料", "" + titlebeans.getContent());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int n = 0; n < titlelist.size(); n++) {
            Log.e("kai 不支持作答", "titlelist.get(n)" + titlelist.get(n));
            string = string + titlelist.get(n) + "\n";
        }
        Log.e(TAG, "拼接的字符串---------" + titlelist.size());

        // The stem TextView: for each known type, orders, a type label and the stem lines are
        // joined, and it is added to nosuport_title even when no case matches.
        textView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        // titlelist.toString() gives "[a, b]", and each ", " becomes a newline; for orders "3",
        // type "5" and lines x and y the text is "3. (简答题)[x" then "y]", keeping the brackets and
        // also splitting any stem text that contains ", ".
        switch (type) {
            case "4":
                textView.setText(orders + ". (辨析题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "5":
                //简答题
                textView.setText(orders + ". (简答题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "6":
                //作文
                textView.setText(orders + ". (作文题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "7":
                //填空题
                textView.setText(orders + ". (填空题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "9":
                //活动设计题
                textView.setText(orders + ". (活动设计题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "10":
                //名词解释题
                textView.setText(orders + ". (名词解释)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "11":
                //材料分析题
                textView.setText(orders + ". (材料分析题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "12":
                //论述题
                textView.setText(orders + ". (论述题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "14":
                //公文改错题
                textView.setText(orders + ". (公文改错题)" + titlelist.toString().replace(", ", "\n"));
                break;
            case "15":
                //教学设计题
                textView.setText(orders + ". (教学设计题)" + titlelist.toString().replace(", ", "\n"));
                break;
            // Types without a case, such as "1" or "8", get an empty TextView.
            default:
                break;
        }
        nosuport_title.addView(textView);

        //这是解析
        textViews = new TextView(getContext());
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViews.setLayoutParams(lps);
        textViews.setTextColor(getResources().getColor(R.color.them_zi));
        textViews.setTextSize(16);
        textViews.setText(analysislist.toString().replace(", ", "\n"));
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_linear.addView(textViews);
        }

        //设置字体大小
        int size = spUtils.getSize();
        if (size == 1) {//小
            textView.setTextSize(14);
            textViews.setTextSize(14);
            txt_analysis_content.setTextSize(14);
        } else if (size == 2) {//中
            textView.setTextSize(16);
            textViews.setTextSize(16);
            txt_analysis_content.setTextSize(16);
        } else if (size == 3) {//大
            textView.setTextSize(20);
            textViews.setTextSize(20);
            txt_analysis_content.setTextSize(20);
        }
    }

    @Override
    public void initListener() {
        // One touch listener handles both dragging and tapping: DOWN records start values, MOVE
        // resizes the panel live, and UP treats a short press as a tap.
        LinearLayout btn_see_analysis = layout_analysis.findViewById(R.id.btn_see_analysis);
        btn_see_analysis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Heights are read on every press, so a drag or tap always starts from the
                        // current layout.
                        scrollHeight = scroll_question_content.getHeight();
                        popupHeight = layout_analysis.getHeight();
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the press is a tap and toggles the panel.
                        if (Math.abs(beginY - newY) < 10) {
                            // A tap on a panel shorter than lineHeight expands it to lineHeight
                            // and shrinks the scroll area by the difference; otherwise it
                            // collapses the panel to 40 dp. For example, with lineHeight 768,
                            // popup 120 and scroll 1500, the panel becomes 768 and the scroll area
                            // 1500 - 648 = 852.
                            if (popupHeight < lineHeight) {
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(lp);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        scrollHeight - (lineHeight - popupHeight));
                                scroll_question_content.setLayoutParams(layoutParams);
                            } else {
                                // On collapse the scroll area grows by the full popupHeight
                                // captured at press, not by popupHeight minus the 40 dp that stays
                                // visible.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        PixelFormat.formatDipToPx(getActivity(), 40));
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        scrollHeight + popupHeight);
                                scroll_question_content.setLayoutParams(layoutParams);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = (int) event.getRawY();
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);
                        break;
                }

                // Returning true consumes every event, so the button never receives a normal
                // click; taps are only detected through ACTION_UP.
                return true;
            }
        });
        scroll_question_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the question area lets the parent intercept again, undoing any block
                // set by analysis_scroll; returning false leaves scrolling to the view itself.
                scroll_question_content.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        //解决滑动冲突
        analysis_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is on the analysis scroll, the parent is told not to intercept,
                // so this inner ScrollView takes the vertical drag.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Sets the panel to the pressed height minus the drag and grows the scroll area by the same
     * amount. Dragging up 100 px from a 300 px panel gives offset -100, a 400 px panel and a
     * scroll area 100 px shorter. A drag that would bring the panel down to min or less is
     * ignored, and there is no upper limit.
     */
    private void setHeight(int offsetHeight) {
        int y_LayoutParams = popupHeight - offsetHeight;
        if (y_LayoutParams <= min)
            return;
        //初始化弹出框高度
        RelativeLayout.LayoutParams lyp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, y_LayoutParams);
        lyp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(lyp);
        //滑动框高度
        int scroolContent = scrollHeight + offsetHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scroolContent);
        scroll_question_content.setLayoutParams(layoutParams);
    }

    @Override
    public void setParams(Bundle bundle) {
        // Each value comes from the Bundle key of the same name; a missing key leaves that field
        // null.
        super.setParams(bundle);
        title = bundle.getString("title");
        orders = bundle.getString("orders");
        answer = bundle.getString("answer");
        analysis = bundle.getString("analysis");
        //题目类型
        type = bundle.getString("type");
        index = bundle.getString("index");
        //异常判断题
        question = bundle.getString("question");
        titleimg = bundle.getString("titleimg");
        value = bundle.getStringArrayList("value");
        //富文本解析
        rich_analysis = bundle.getString("rich_analysis");
        rich_analysis_file = bundle.getString("rich_analysis_file");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in initView and happens before the base
        // class tears the view down.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * The three theme actions pass colour codes "1" (night), "2" (day) and "3" (eye care) to both
     * HTML views and restyle the other views only while the fragment is attached. The three size
     * actions resize textView and textViews, which exist only after loadData has run.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The panel's children are looked up again on every broadcast rather than kept in
            // fields.
            LinearLayout btn_see_analysis_array = layout_analysis.findViewById(R.id.btn_see_analysis);
            TextView txt_analysis_answer_array = layout_analysis.findViewById(R.id.txt_analysis_answer);
            TextView txt_analysis_content_array = layout_analysis.findViewById(R.id.txt_analysis_content);
            // Night mode is the only branch that also changes text colours; day and eye-care
            // change only backgrounds.
            if (intent.getAction().equals("com.leyikao.night")) {
                //设置富文本的字体颜色
                setWebColor("1");
                setWebColors("1");
                if (isAdded()) {
                    option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_night));
                    btn_see_analysis_array.setBackground(getResources().getDrawable(R.drawable.analysis_night));
                    txt_analysis_answer_array.setTextColor(getResources().getColor(R.color.them_zi));
                    txt_analysis_content_array.setTextColor(getResources().getColor(R.color.them_zi));
                    //换成夜间状态
                    nosuport_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                    mosuport_resolve.setTextColor(getResources().getColor(R.color.them_zi));

                    //分析栏富文本
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.them_back));
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                //设置富文本的字体颜色
                setWebColor("2");
                setWebColors("2");
                if (isAdded()) {
                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    btn_see_analysis_array.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    //换成白天状态
                    nosuport_linear.setBackgroundColor(Color.WHITE);
                    //分析栏富文本
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.bg_white));
                }
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                //设置富文本的字体颜色
                setWebColor("3");
                setWebColors("3");
                if (isAdded()) {
                    option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                    btn_see_analysis_array.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                    //换成护眼模式状态
                    nosuport_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    //分析栏富文本
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.eye));
                }
            } else if (intent.getAction().equals("com.leyikao.small")) {
                //小
                textView.setTextSize(14);
                textViews.setTextSize(14);
                txt_analysis_content_array.setTextSize(14);
            } else if (intent.getAction().equals("com.leyikao.in")) {
                //中
                textView.setTextSize(16);
                textViews.setTextSize(16);
                txt_analysis_content_array.setTextSize(16);
            } else if (intent.getAction().equals("com.leyikao.big")) {
                //大
                textView.setTextSize(20);
                textViews.setTextSize(20);
                txt_analysis_content_array.setTextSize(20);
            }

        }
    };

    /**
     * 富文本的夜间护眼模式
     */
    private void setWebColor(String color) {
        // Rebuilds the HTML through WebviewUtils.WebHtml with the colour code and reloads
        // analysis_webview; it does nothing when there is no HTML analysis.
        if (!TextUtils.isEmpty(rich_analysis)) {
            String webHtml = WebviewUtils.WebHtml(rich_analysis, color);
            analysis_webview.loadDataWithBaseURL(null, webHtml, "text/html", "utf-8", null);
        }
    }

    /**
     * 富文本的夜间护眼模式
     */
    private void setWebColors(String color) {
        // Same as setWebColor but reloads nosu_analy_webview, so both HTML views follow the theme.
        if (!TextUtils.isEmpty(rich_analysis)) {
            String webHtml = WebviewUtils.WebHtml(rich_analysis, color);
            nosu_analy_webview.loadDataWithBaseURL(null, webHtml, "text/html", "utf-8", null);
        }
    }
}

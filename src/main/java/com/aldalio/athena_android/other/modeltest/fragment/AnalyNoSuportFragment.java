/*
 * Shows one open-ended exam question (essay, fill-in, short answer and similar types, per the
 * labels in loadData) with its answer and explanation, built from Bundle arguments and a list of
 * question JSON strings. setParams stores the arguments and initView binds views and registers a
 * local broadcast receiver. initData fills the answer panel and sets up two WebViews for an HTML
 * explanation, and loadData finds the matching question in the JSON list and builds its text,
 * images and plain explanation. initListener makes the bottom answer panel draggable and tappable,
 * resizing it against the question scroll area above it. The receiver restyles views on theme
 * broadcasts and resizes text on size broadcasts until onDestroyView unregisters it.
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

/**
 * Its methods depend on fields filled in order: setParams before initData, initView before
 * initData, initData before loadData, and loadData before any size broadcast.
 */
public class AnalyNoSuportFragment extends BaseFragment {
    private String TAG = "NoSuportFragment";
    private String title;
    private String orders;
    private String answer;
    private String analysis;
    private String type;
    private String index;
    private String question;
    private LinearLayout ll_group;
    private SPUtils spUtils;
    private LinearLayout nosuport_title;
    private ScrollView analysis_scroll;
    private RelativeLayout option_linear;
    String titleimg;
    private ImageView testfm_img;
    private LinearLayout nosuport_linear;
    private TextView mosuport_resolve;
    private TextView tv_test;
    /**
     * Question JSON strings from the Bundle key value; loadData parses each one as an object with
     * orders, title and analysis, and uses only entries whose orders equals this fragment's
     * orders.
     */
    ArrayList<String> value;
    private MyNestedScrollView scroll_question_content;
    private LinearLayout layout_analysis;
    /**
     * Raw screen y at ACTION_DOWN on the panel handle; offsetHeight is the drag distance from it,
     * positive when dragging down and negative when dragging up.
     */
    private int beginY;
    private int offsetHeight;
    private int newY;
    /**
     * These heights are captured at ACTION_DOWN, and setHeight resizes relative to them rather
     * than to the current sizes, so every move event in a drag measures from the layout as it was
     * at touch-down.
     */
    private int scrollHeight;
    private int screenHeight;
    private int popupHeight;
    /**
     * Expanded panel height, two fifths of the screen height, set in initData and used as the
     * open/closed threshold on tap.
     */
    private int lineHeight;
    /**
     * Smallest allowed panel height in pixels, 18 dp converted in initView; setHeight ignores any
     * drag that would make the panel this small or smaller.
     */
    private int min;
    private LinearLayout analysis_linear;
    private WebView analysis_webview;
    /**
     * HTML explanation; when non-empty it is shown in the WebViews and the plain-text explanations
     * are skipped.
     */
    private String rich_analysis;
    private String rich_analysis_file;
    private WebView nosu_analy_webview;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.nosuport_fragment;
    }

    @Override
    public void initView(View view) {
        // These references are used by every later method, so initView must run before initData,
        // loadData and initListener.
        ll_group =  view. findViewById(R.id.ll_group);
        nosuport_title = view. findViewById(R.id.nosuport_title);
        analysis_scroll =  view. findViewById(R.id.analysis_scroll);
        option_linear =  view. findViewById(R.id.option_linear);
        testfm_img =  view. findViewById(R.id.testfm_img);
        nosuport_linear =  view. findViewById(R.id.nosuport_linear);
        mosuport_resolve = view. findViewById(R.id.mosuport_resolve);
        tv_test =  view. findViewById(R.id.tv_test);
        scroll_question_content =  view. findViewById(R.id.option_scrollview);
        layout_analysis = view. findViewById(R.id.layout_analysis);
        min = PixelFormat.formatDipToPx(getActivity(), 18);
        // Registered here and removed in onDestroyView, so theme and size broadcasts reach the
        // fragment only while its view exists.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filte = new IntentFilter();
        filte.addAction("com.leyikao.day");
        filte.addAction("com.leyikao.night");
        filte.addAction("com.leyikao.eye");
        filte.addAction("com.leyikao.small");
        filte.addAction("com.leyikao.in");
        filte.addAction("com.leyikao.big");
        broadcastManager.registerReceiver(mMessageReceiver, filte);
        analysis_webview =  view. findViewById(R.id.analysis_webview);
        nosu_analy_webview =  view.findViewById(R.id.nosu_analy_webview);
        analysis_linear =  view.findViewById(R.id.analysis_linear);
    }

    @Override
    public void initData() {
        // Created here and read in loadData for the saved text size, so loadData must follow
        // initData.
        spUtils = new SPUtils(getContext());
        //设置答案
        TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);
        // Kept in a field so loadData and the receiver can resize it; it starts hidden.
        txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);
        txt_analysis_content.setText(analysis);
        txt_analysis_content.setVisibility(View.GONE);
        // index "1" shows the sliding answer panel and hides nosuport_linear; any other value does
        // the opposite and puts the plain explanation in mosuport_resolve unless HTML is present.
        // index must be non-null or equals throws.
        if (index.equals("1")){
            layout_analysis.setVisibility(View.VISIBLE);
            nosuport_linear.setVisibility(View.GONE);
        }else {
            nosuport_linear.setVisibility(View.VISIBLE);
            layout_analysis.setVisibility(View.GONE);
            if (TextUtils.isEmpty(rich_analysis)){
                mosuport_resolve.setText(analysis);
            }
        }
        // question "2" or "3" hides the answer panel even when index is "1", because this check
        // runs after that choice.
        if (question.equals("3")){
            layout_analysis.setVisibility(View.GONE);
        }
        if (question.equals("2")){
            layout_analysis.setVisibility(View.GONE);
        }
        //判断富文本框解析为空显示隐藏
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_webview.setVisibility(View.GONE);
        } else {
            analysis_webview.setVisibility(View.VISIBLE);
        }
        // On a 1920-pixel-tall screen: 1920 / 5 = 384, times 2 = 768 pixels. The integer division
        // runs first, so 1922 pixels still gives 768.
        screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        lineHeight = (screenHeight / 5) * 2;
        //解析富文本
        WebSettings settings = analysis_webview.getSettings();
        // Single-column layout, wide viewport and overview mode fit the HTML to the view width;
        // the default font size of 40 scales text for that wide viewport; LOAD_NO_CACHE fetches
        // resources fresh on each load.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(false);
        settings.setDefaultFontSize(40);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许媒体无需用户操作即可播放
        if (Build.VERSION.SDK_INT>=17){
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Loaded with a null base URL, so relative links in the HTML have no base to resolve
        // against.
        if (rich_analysis!=null){
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }
        // 处理全屏的关键类
        analysis_webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                WebviewUtils.showCustomView(view,customViewCallback,getContext());
            }
            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(analysis_webview);
            }
        });

        //不支持题型的解析富文本
        WebSettings webSettings = nosu_analy_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultFontSize(40);
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许媒体无需用户操作即可播放
        if (Build.VERSION.SDK_INT>=17){
            nosu_analy_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (rich_analysis!=null){
            nosu_analy_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }
        // 处理全屏的关键类
        nosu_analy_webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                WebviewUtils.showCustomView(view,customViewCallback,getContext());
            }
            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(nosu_analy_webview);
            }
        });
    }

    @Override
    public void loadData() {
        //传入解析
        List<String> src = new ArrayList<>();
        List<String> ti = new ArrayList<>();
        List<String> an = new ArrayList<>();
        String zidu = null;
        // A JSONException inside an entry abandons the rest of that entry, keeping pieces already
        // added from it, and the loop moves on to the next entry.
        for (int j = 0; j < value.size(); j++) {
            try {
                JSONObject object = new JSONObject(value.get(j));
                String or = object.getString("orders");
                //锁定当前题目
                if (orders.equals(or)) {
                    JSONArray analysis = object.getJSONArray("analysis");
                    for (int k = 0; k < analysis.length(); k++) {
                        JSONObject analysis1 = (JSONObject) analysis.get(k);
                        // Only analysis items with a content key count; other items are ignored.
                        if (analysis1.has("content")) {
                            TitleBeans titleBeans = JSON.parseObject(analysis1.toString(), TitleBeans.class);
                            String content = titleBeans.getContent();
                            an.add(content);

                        }
                    }
                    JSONArray titlea = object.getJSONArray("title");
                    for (int m = 0; m < titlea.length(); m++) {
                        JSONObject titlea1 = (JSONObject) titlea.get(m);
                        // A title item may have src, content or both; each key is handled
                        // independently, so text and images keep their own order.
                        if (titlea1.has("src")) {
                            ImgBeans imgBeans = JSON.parseObject(titlea1.toString(), ImgBeans.class);
                            String urlData = imgBeans.getSrc();
                            src.add(urlData);
                            final ImageView imageView = new ImageView(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setLayoutParams(params);
                            //加载网络图片
                            if (src.size() > 1) {
                                Glide.with(getContext()).load(src.get(src.size() - 1)).into(imageView);
                            } else {
                                Glide.with(getContext()).load(src.get(0)).into(imageView);
                            }
                            // Images go into ll_group in title order, each with its own
                            // full-screen dialog.
                            ll_group.addView(imageView);
                            //大图布局
                            final View view1 = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null, false);
                            PhotoView piv = (PhotoView) view1.findViewById(R.id.big_imgs);
                            //对话框
                            final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view1).create();
                            if (src.size() > 1) {
                                Glide.with(getContext()).load(src.get(src.size() - 1)).into(piv);
                            } else {
                                Glide.with(getContext()).load(src.get(0)).into(piv);

                            }
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.show();
                                    // Window changes are made after show; -1 is MATCH_PARENT, so
                                    // the black dialog fills the screen. Tapping the PhotoView
                                    // dismisses it.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    dialog.getWindow().setLayout(-1, -1);
                                }
                            });
                            piv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (titlea1.has("content")) {
                            TitleBeans titleBeans = JSON.parseObject(titlea1.toString(), TitleBeans.class);
                            String content = titleBeans.getContent();
                            ti.add(content);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < ti.size(); i++) {
            zidu += ti.get(i);
        }
        Log.e(TAG,"拼接的字符串---------"+ti.size());
        //添加资料到布局中
        textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);

        // type picks a Chinese label for the question kind placed after the number. The title list
        // is rendered with ArrayList.toString and each ", " becomes a newline: orders "3", type
        // "5" and ti ["a", "b"] give 3. (简答题)[a, then b] on the next line, brackets included. A
        // type not listed leaves the TextView empty, but it is still added.
        switch (type) {
            case "6":
                textView.setText(orders + ". (作文题)" + ti.toString().replace(", ", "\n"));
                break;
            case "7":
                textView.setText(orders + ". (填空题)" + ti.toString().replace(", ", "\n"));
                break;
            case "4":
                textView.setText(orders + ". (辨析题)" + ti.toString().replace(", ", "\n"));
                break;
            case "5":
                textView.setText(orders + ". (简答题)" + ti.toString().replace(", ", "\n"));
                break;
            case "9":
                textView.setText(orders + ". (活动设计题)" + ti.toString().replace(", ", "\n"));
                break;
            case "15":
                textView.setText(orders + ". (教学设计题)" + ti.toString().replace(", ", "\n"));
                break;
            case "14":
                textView.setText(orders + ". (公文改错题)" + ti.toString().replace(", ", "\n"));
                break;
            case "11":
                textView.setText(orders + ". (材料分析题)" + ti.toString().replace(", ", "\n"));
                break;
            case "12":
                textView.setText(orders + ". (论述题)" + ti.toString().replace(", ", "\n"));
                break;
            case "10":
                textView.setText(orders + ". (名词解释)" + ti.toString().replace(", ", "\n"));
                break;
        }
        nosuport_title.addView(textView);
        //添加资料到布局中
        textViews = new TextView(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViews.setLayoutParams(params1);
        textViews.setTextColor(getResources().getColor(R.color.them_zi));
        textViews.setTextSize(16);
        // The explanation pieces get the same list-to-lines formatting; the view is added only
        // when there is no HTML, since the WebView shows the explanation otherwise.
        textViews.setText(an.toString().replace(", ", "\n"));
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_linear.addView(textViews);
        }
        // Saved size 1, 2 or 3 maps to 14, 16 or 20 sp, matching the small, in and big broadcasts;
        // any other value keeps 16 for the two new views and the layout size for
        // txt_analysis_content.
        int size = spUtils.getSize();
        if (size == 1) {
            textView.setTextSize(14);
            textViews.setTextSize(14);
            txt_analysis_content.setTextSize(14);
        } else if (size == 2) {
            textView.setTextSize(16);
            textViews.setTextSize(16);
            txt_analysis_content.setTextSize(16);
        } else if (size == 3) {
            textView.setTextSize(20);
            textViews.setTextSize(20);
            txt_analysis_content.setTextSize(20);
        }
    }

    /**
     * Set in initData and loadData; the receiver's size branches use all three, so size broadcasts
     * need loadData to have run.
     */
    TextView txt_analysis_content;
    TextView textView;
    TextView textViews;
    @Override
    public void initListener() {
        //检测解析面板的手势滑动
        ((LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Snapshot both heights and the start point; setHeight works from these values
                    // for the rest of the drag.
                    case MotionEvent.ACTION_DOWN:
                        //获取背面可延长布局的高度
                        scrollHeight = scroll_question_content.getHeight();
                        //获取弹出面板的高度
                        popupHeight = layout_analysis.getHeight();
                        //记录起始时y坐标
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //实时更新y坐标
                        newY  =(int) event.getRawY();
                        //计算位置y坐标
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement under 10 pixels counts as a tap and toggles the panel; longer
                        // drags keep the size set by the last move event.
                        if (Math.abs(beginY - newY) < 10) {
                            RelativeLayout.LayoutParams lp0;
                            RelativeLayout.LayoutParams lp1;
                            //判断当前为关闭状态还是开启状态
                            if (popupHeight < lineHeight) {
                                lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
                                lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(lp0);
                                lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeight - (lineHeight - popupHeight));
                                scroll_question_content.setLayoutParams(lp1);
                            } else {
                                // Otherwise the panel collapses to 22 dp and the scroll area grows
                                // by the old panel height.
                                lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 22));
                                lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(lp0);
                                lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeight + popupHeight);
                                scroll_question_content.setLayoutParams(lp1);
                            }
                        }
                        break;
                }
                return true;
            }
        });

        scroll_question_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //允许父视图拦截事件
                scroll_question_content.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        //上下滑动监听
        analysis_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //请求父视图不拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }
    //改变面板高度
    private void setHeight(int num) {
        // st is the panel height the drag would produce. With min 54 (18 dp at density 3) and
        // popupHeight 300, num 260 gives st 40 and nothing changes, while num -100 gives 400. The
        // scroll area changes by num the other way, so the two heights keep the sum they had at
        // touch-down.
        int st = popupHeight - num;
        //面板高度不超过最小高度时终止高度变化，避免弹出面板被压缩得太小
        if (st <= min) {
            return;
        }
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, popupHeight - num);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(lp0);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeight + num);
        scroll_question_content.setLayoutParams(lp1);
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // getString returns null for missing keys, and index, question, type and orders are
        // dereferenced in initData and loadData, so the caller must supply them; value must be
        // present too, since loadData iterates it.
        title = bundle.getString("title");
        orders = bundle.getString("orders");
        answer = bundle.getString("answer");
        analysis = bundle.getString("analysis");
        type = bundle.getString("type");
        index = bundle.getString("index");
        question = bundle.getString("question");
        titleimg = bundle.getString("titleimg");
        value = bundle.getStringArrayList("value");//试题JSON列表
        rich_analysis = bundle.getString("rich_analysis");
        rich_analysis_file = bundle.getString("rich_analysis_file");
    }
    @Override
    public void onDestroyView() {
        // Unregistering before super pairs with the registration in initView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    //主题与字号广播接收器
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Views are looked up on each broadcast. Theme actions reload both WebViews with
            // recolored HTML before the isAdded check, then recolor native views only while the
            // fragment is attached, since getResources needs an attached fragment.
            LinearLayout btn_see_analysis = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);
            TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
            TextView txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);
            // night passes "1", day "2" and eye "3" to WebviewUtils.WebHtml; only night also
            // recolors the answer and explanation text.
            if (intent.getAction().equals("com.leyikao.night")) {
               setWebColor("1");
                setWebColors("1");
                //改变背景颜色
                if (isAdded()){
                    option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analysis_scroll.setBackgroundColor(getResources().getColor(R.color.them_back));
                    btn_see_analysis.setBackgroundColor(getResources().getColor(R.color.them_zi));
                    txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
                    txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));
                    nosuport_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
                    mosuport_resolve.setTextColor(getResources().getColor(R.color.them_zi));
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.them_back));
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                setWebColor("2");
                setWebColors("2");
                //改变背景颜色
                if (isAdded()){
                    option_linear.setBackgroundColor(Color.WHITE);
                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackgroundColor(Color.WHITE);
                    btn_see_analysis.setBackgroundColor(Color.WHITE);
                    nosuport_linear.setBackgroundColor(Color.WHITE);
                    nosuport_linear.setBackgroundColor(Color.WHITE);
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.bg_white));
                }
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                setWebColor("3");
                setWebColors("3");
                //改变背景颜色
                if (isAdded()){
                    option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_scroll.setBackgroundColor(getResources().getColor(R.color.them_eye));
                    btn_see_analysis.setBackgroundColor(getResources().getColor(R.color.them_eye));
                    nosuport_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.eye));
                }
            } else if (intent.getAction().equals("com.leyikao.small")) {
                // Size actions mirror the saved-size mapping in loadData: small 14, in 16, big 20
                // sp.
                textView.setTextSize(14);
                textViews.setTextSize(14);
                txt_analysis_content.setTextSize(14);
            } else if (intent.getAction().equals("com.leyikao.in")) {
                textView.setTextSize(16);
                textViews.setTextSize(16);
                txt_analysis_content.setTextSize(16);
            } else if (intent.getAction().equals("com.leyikao.big")) {
                textView.setTextSize(20);
                textViews.setTextSize(20);
                txt_analysis_content.setTextSize(20);
            }

        }
    };

    /**
     * Rebuilds the page from the original rich_analysis each time rather than from the page on
     * screen; nothing loads when there is no HTML.
     */
    private void setWebColor(String webColr) {
        if (!TextUtils.isEmpty(rich_analysis)) {
            String url = WebviewUtils.WebHtml(rich_analysis, webColr);
            analysis_webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }
    /**
     * Same as setWebColor, for nosu_analy_webview.
     */
    private void setWebColors(String webColrs) {
        if (!TextUtils.isEmpty(rich_analysis)) {
            String url = WebviewUtils.WebHtml(rich_analysis, webColrs);
            nosu_analy_webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }


}

/*
 * Shows one single-choice question with up to six options, A to F, plus its answer and a
 * collapsible analysis panel, and stores the option the user picks. setParams copies the question
 * fields from a Bundle. initView binds the views and registers a local broadcast receiver.
 * initData then requests any earlier record, builds the stem and analysis HTML from the matching
 * JSON entry in value, fills and themes the options, and sets up the analysis WebView. Whether an
 * option is excluded is kept per letter in SPUtils as "0" or "1". A long press toggles it and
 * onClick reads it. Picks and restored answers are written as StorageBeans rows through StorgeDao.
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
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.PixelFormat;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.MixedplatoonBean;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.view.WebviewUtils;
import com.aldalio.athena_android.other.utils.MyTagHandler;
import com.aldalio.athena_android.other.utils.URLImageParser;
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
 * Implements View.OnClickListener so that a single onClick, which switches on the view id, handles
 * taps on all six option RadioButtons.
 */
public class OptionFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout analy_img;//图片
    private LinearLayout nosuport_title;
    private LinearLayout nosuport_img;
    private LinearLayout option_img;
    /**
     * The question scroll view above the analysis panel; setHeight grows it by the same amount the
     * panel shrinks, and ACTION_DOWN in initListener reads its current height.
     */
    private MyNestedScrollView scroll_question_content;
    private ViewPager viewPager;
    /**
     * Kept as a field because onClick uses it to send the jump-to-next broadcast each time an
     * option is selected.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    private String TAG = "OptionFragment";

    /**
     * Non-null only while a video is fullscreen; showCustomView uses it to refuse a second
     * fullscreen request and hideCustomView to know there is something to remove.
     */
    private View customView; //全屏状态的视图
    private FrameLayout fullscreenContainer; //全屏状态的容器
    private IX5WebChromeClient.CustomViewCallback customViewCallback; //全屏回调
    /**
     * One shared MATCH_PARENT × MATCH_PARENT params object, used both to put the video in its
     * container and to put the container in the decor view, so both fill the window.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private ImageView testfm_img;
    private TextView tv_test;
    private String title;
    private String titleimg;
    private TextView option_orders;
    private ImageView item_a;
    private ImageView item_b;
    private ImageView item_c;
    private ImageView item_d;
    private ImageView item_e;
    private ImageView item_f;
    private RadioButton option_a;
    private RadioButton option_b;
    private RadioButton option_c;
    private RadioButton option_d;
    private RadioButton option_e;
    private RadioButton option_f;
    /**
     * The question number as a string. It selects the matching entry in value, matches the keys of
     * the server records, is prefixed to the stem text and is parsed with Integer.parseInt for
     * every stored row, so a non-numeric value throws NumberFormatException on the first pick.
     */
    private String orders;
    /**
     * Option text and image URL come in pairs for each letter; a null text hides that RadioButton,
     * and a non-null image URL shows it again and loads the picture.
     */
    private String itema;
    private String itemaimg;
    private String itemb;
    private String itembimg;
    private String itemc;
    private String itemcimg;
    private String itemd;
    private String itemdimg;
    private String iteme;
    private String itemeimg;
    private String itemf;
    private String itemfimg;
    private String analysis;
    private String question;
    /**
     * Answer text from the bundle, shown as is in txt_analysis_answer; the selection logic never
     * compares against it.
     */
    private String answer;
    /**
     * Stored on every StorageBeans row alongside id, the question id.
     */
    private String type;
    private String id;
    private String paper_id;
    /**
     * Sent, signed, to the practice-record request in exercis; paper_id plays the same part for
     * recording.
     */
    private String practice_id;
    private WebView analysis_webview;
    private LinearLayout option_linear;
    private ScrollView analysis_scroll;
    private SPUtils spUtils;
    /**
     * Screen height in pixels, set in loadData and used only to derive lineHeight.
     */
    private int screenHeight; // 屏幕高度
    private int scrollHeight; // ScrollView的初始高度
    private int popupHeight; // 解析面板的初始高度
    private int beginY; // 点击或滑动时初始的Y坐标
    private int newY;//每次变化后的Y坐标
    /**
     * Lower limit for the panel height in setHeight; it is set from 40 dp in initView.
     */
    private int min;
    /**
     * Expanded panel height: two fifths of screenHeight, computed in loadData and used as the
     * expand target and the expand/collapse threshold in initListener.
     */
    private int lineHeight; // 分界线
    private int offsetHeight;
    private boolean flag;
    /**
     * When the bundle carries any redo value, question types "2", "8" and "9" skip loading the
     * earlier paper record.
     */
    private String redo;
    /**
     * Rich analysis HTML; when present it is shown in the WebView instead of the plain analysis
     * text.
     */
    private String rich_analysis;
    private String rich_analysis_file;
    private LinearLayout layout_analysis;
    /**
     * One JSON string per question. Each carries "orders", a "title" array and an "analysis"
     * array, and initData uses only the entry whose orders matches.
     */
    ArrayList<String> value;
    private int select;
    private int position;
    public View      canvas_tips;
    /**
     * Dialog and zoomable view for stem images; they are replaced for each stem image while
     * parsing, and the last pair is handed to the stem's MyTagHandler.
     */
    private PhotoView dialogQuestionImageView;
    private Dialog dialogQuestion;
    /**
     * Dialog and zoomable view for analysis images; they follow the same last-one-wins rule and go
     * to the analysis MyTagHandler.
     */
    private PhotoView answer_photo;
    private Dialog answer_dialog;
    /**
     * The stem TextView, created in initData rather than inflated, and kept so that the startup
     * size code and the size broadcasts can resize it.
     */
    TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.option_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        analy_img = (LinearLayout) view.findViewById(R.id.analy_img);
        nosuport_title = (LinearLayout) view.findViewById(R.id.nosuport_title);
        nosuport_img = (LinearLayout) view.findViewById(R.id.nosuport_img);
        option_img = (LinearLayout) view.findViewById(R.id.option_img);
        analysis_scroll = (ScrollView) view.findViewById(R.id.analysis_scroll);
        option_linear = (LinearLayout) view.findViewById(R.id.option_linear);
        testfm_img = (ImageView) view.findViewById(R.id.testfm_img);
        tv_test = (TextView) view.findViewById(R.id.tv_test);
        option_orders = (TextView) view.findViewById(R.id.option_orders);
        item_a = (ImageView) view.findViewById(R.id.item_a);
        item_b = (ImageView) view.findViewById(R.id.item_b);
        item_c = (ImageView) view.findViewById(R.id.item_c);
        item_d = (ImageView) view.findViewById(R.id.item_d);
        item_e = (ImageView) view.findViewById(R.id.item_e);
        item_f = (ImageView) view.findViewById(R.id.item_f);
        option_a = (RadioButton) view.findViewById(R.id.option_a);
        option_b = (RadioButton) view.findViewById(R.id.option_b);
        option_c = (RadioButton) view.findViewById(R.id.option_c);
        option_d = (RadioButton) view.findViewById(R.id.option_d);
        option_e = (RadioButton) view.findViewById(R.id.option_e);
        option_f = (RadioButton) view.findViewById(R.id.option_f);
        analysis_webview = (WebView) view.findViewById(R.id.analysis_webview);
        // Returns the same process-wide LocalBroadcastManager as the lookup below; it is kept as a
        // field for the sends in onClick.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        scroll_question_content = (MyNestedScrollView) view.findViewById(R.id.option_scrollview);
        layout_analysis = (LinearLayout) view.findViewById(R.id.layout_analysis);
        // Converts 40 dp to pixels with PixelFormat, which is the same height initListener
        // collapses the panel to, so setHeight never drags it below the collapsed size.
        min = PixelFormat.formatDipToPx(getActivity(), 40);

        // The receiver listens for nine actions: day, night and eye themes, unchecking all
        // options, three font sizes, and disabling and re-enabling the options. It touches views
        // bound above, so registration has to come after them; onDestroy unregisters the same
        // instance.
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.check");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        intentFilter.addAction("com.leyikao.remaining");
        intentFilter.addAction("com.leyikao.remainings");
        local.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public void initData() {

        // spUtils has to exist before anything below, because the mode and size reads, the
        // long-click and click handlers and onDestroy all go through it.
        spUtils = new SPUtils(getContext());

        // The panel starts visible; question types "2" and "3" hide it again in the switch below.
        layout_analysis.setVisibility(View.VISIBLE);

        option_a.setOnClickListener(this);
        option_b.setOnClickListener(this);
        option_c.setOnClickListener(this);
        option_d.setOnClickListener(this);
        option_e.setOnClickListener(this);
        option_f.setOnClickListener(this);

        Log.e(TAG, "aaaaa----" + question);
        /**
         * 根据题目状态拉取作答记录
         * 1 请求练习记录，其余请求试卷记录
         */
        if (question != null) {
            // Only "1" loads the practice record. "2", "8" and "9" load the paper record unless
            // redo was passed, and "3" always loads it. "2" and "3" also hide the analysis panel.
            // Any other value, or a null question, loads nothing and leaves the panel shown.
            switch (question) {
                case "1":
                    exercis();
                    break;
                case "2":
                    if (redo == null) {
                        recording();
                    }
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "3":
                    recording();
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "8":
                    if (redo == null) {
                        recording();
                    }
                    break;
                case "9":
                    if (redo == null) {
                        recording();
                    }
                    break;
            }
        }

        // mode and size are read once here; changes made later reach this fragment only through
        // mMessageReceiver.
        int mode= spUtils.getmode();
        int size = spUtils.getSize();

        // The WebView is shown only when rich analysis HTML exists; otherwise the plain
        // txt_analysis_content built below carries the analysis.
        if (TextUtils.isEmpty(rich_analysis)){
            analysis_webview.setVisibility(View.GONE);
        }else {
            analysis_webview.setVisibility(View.VISIBLE);
        }

        /**
         * 判断阅读模式
         *
         * 1 夜间模式
         * 3 护眼模式，背景为绿色
         */
        if (mode == 1) {
            // Night mode recolors the native views through getnight, and setWebColor("1") reloads
            // the rich analysis with night styling when there is any.
            getnight();
            setWebColor("1");
        }else if (mode ==3){
            // isAdded guards the getResources calls, which need the fragment attached to an
            // activity; the eye-mode HTML reload below runs either way.
            if (isAdded()) {
                LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);
                option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_green));
            }
            setWebColor("3");
        }

        /**
         * 选项排除
         * 长按处理逻辑
         * 1，长按选项排除掉对应的选项
         * 2，长按被排除掉的选项该选项可用
         */
        option_a.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press toggles the stored exclusion flag. "0" becomes "1", with grey text
                // and the exclusion icon; "1" becomes "0", with the normal icon and text color.
                // Any other stored value changes nothing. Returning true consumes the press, so
                // lifting the finger does not also run onClick and record a selection.
                if (spUtils.getOptionA().equals("0")) {
                    Drawable drawable_a = getResources().getDrawable(R.drawable.option_exclude);
                    drawable_a.setBounds(0, 0, drawable_a.getMinimumWidth(), drawable_a.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable_a, null, null, null);
                    option_a.setTextColor(getResources().getColor(R.color.bg_gray_shadow));
                    spUtils.setOptionA("1");
                } else if (spUtils.getOptionA().equals("1")) {
                    Drawable drawable_a = getResources().getDrawable(R.drawable.option_imga);
                    drawable_a.setBounds(0, 0, drawable_a.getMinimumWidth(), drawable_a.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable_a, null, null, null);
                    option_a.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    spUtils.setOptionA("0");
                }
                return true;
            }
        });

        option_b.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same toggle as option A, here for B through getOptionB and setOptionB.
                if (spUtils.getOptionB().equals("0")) {
                    Drawable drawable_b = getResources().getDrawable(R.mipmap.b);
                    drawable_b.setBounds(0, 0, drawable_b.getMinimumWidth(), drawable_b.getMinimumHeight());
                    option_b.setCompoundDrawables(drawable_b, null, null, null);
                    option_b.setTextColor(getResources().getColor(R.color.bg_gray_shadow));
                    spUtils.setOptionB("1");
                } else if (spUtils.getOptionB().equals("1")) {
                    Drawable drawable_b = getResources().getDrawable(R.drawable.option_imgb);
                    drawable_b.setBounds(0, 0, drawable_b.getMinimumWidth(), drawable_b.getMinimumHeight());
                    option_b.setCompoundDrawables(drawable_b, null, null, null);
                    option_b.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    spUtils.setOptionB("0");
                }
                return true;
            }
        });

        option_c.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same toggle for option C, with its state stored through setOptionC.
                if (spUtils.getOptionC().equals("0")) {
                    Drawable drawable_c = getResources().getDrawable(R.mipmap.c);
                    drawable_c.setBounds(0, 0, drawable_c.getMinimumWidth(), drawable_c.getMinimumHeight());
                    option_c.setCompoundDrawables(drawable_c, null, null, null);
                    option_c.setTextColor(getResources().getColor(R.color.bg_gray_shadow));
                    spUtils.setOptionC("1");
                } else if (spUtils.getOptionC().equals("1")) {
                    Drawable drawable_c = getResources().getDrawable(R.drawable.option_imgc);
                    drawable_c.setBounds(0, 0, drawable_c.getMinimumWidth(), drawable_c.getMinimumHeight());
                    option_c.setCompoundDrawables(drawable_c, null, null, null);
                    option_c.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    spUtils.setOptionC("0");
                }
                return true;
            }
        });

        option_d.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same toggle for option D, with its state stored through setOptionD.
                if (spUtils.getOptionD().equals("0")) {
                    Drawable drawable_d = getResources().getDrawable(R.mipmap.d);
                    drawable_d.setBounds(0, 0, drawable_d.getMinimumWidth(), drawable_d.getMinimumHeight());
                    option_d.setCompoundDrawables(drawable_d, null, null, null);
                    option_d.setTextColor(getResources().getColor(R.color.bg_gray_shadow));
                    spUtils.setOptionD("1");
                } else if (spUtils.getOptionD().equals("1")) {
                    Drawable drawable_d = getResources().getDrawable(R.drawable.option_imgd);
                    drawable_d.setBounds(0, 0, drawable_d.getMinimumWidth(), drawable_d.getMinimumHeight());
                    option_d.setCompoundDrawables(drawable_d, null, null, null);
                    option_d.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    spUtils.setOptionD("0");
                }
                return true;
            }
        });

        option_e.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same toggle for option E; as for A to D, getOptionE is dereferenced directly
                // here.
                if (spUtils.getOptionE().equals("0")) {
                    Drawable drawable_e = getResources().getDrawable(R.mipmap.d);
                    drawable_e.setBounds(0, 0, drawable_e.getMinimumWidth(), drawable_e.getMinimumHeight());
                    option_e.setCompoundDrawables(drawable_e, null, null, null);
                    option_e.setTextColor(getResources().getColor(R.color.bg_gray_shadow));
                    spUtils.setOptionE("1");
                } else if (spUtils.getOptionE().equals("1")) {
                    Drawable drawable_e = getResources().getDrawable(R.drawable.option_imge);
                    drawable_e.setBounds(0, 0, drawable_e.getMinimumWidth(), drawable_e.getMinimumHeight());
                    option_e.setCompoundDrawables(drawable_e, null, null, null);
                    option_e.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    spUtils.setOptionE("0");
                }
                return true;
            }
        });

        option_f.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same toggle for option F, with its state stored through setOptionF.
                if (spUtils.getOptionF().equals("0")) {
                    Drawable drawable_f = getResources().getDrawable(R.mipmap.d);
                    drawable_f.setBounds(0, 0, drawable_f.getMinimumWidth(), drawable_f.getMinimumHeight());
                    option_f.setCompoundDrawables(drawable_f, null, null, null);
                    option_f.setTextColor(getResources().getColor(R.color.bg_gray_shadow));
                    spUtils.setOptionF("1");
                } else if (spUtils.getOptionF().equals("1")) {
                    Drawable drawable_f = getResources().getDrawable(R.drawable.option_imgf);
                    drawable_f.setBounds(0, 0, drawable_f.getMinimumWidth(), drawable_f.getMinimumHeight());
                    option_f.setCompoundDrawables(drawable_f, null, null, null);
                    option_f.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    spUtils.setOptionF("0");
                }
                return true;
            }
        });
        /**
         * 设置答案和解析
         */
        TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
        // The answer string goes straight from the bundle into the header row of the analysis
        // panel.
        txt_analysis_answer.setText(answer);
        // Assigned to the field so that the font-size code, the Html rendering and the broadcast
        // handlers all reach the same view.
        txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);

        // titleParts collects the stem pieces in JSON order, text as it comes and images as <img>
        // tags; answerImg collects the stem image URLs in the same order.
        List<String> titleParts = new ArrayList<>();
        List<String> answerImg = new ArrayList();
        List<String> alist = new ArrayList<>();
        // A null list skips parsing, so the stem becomes just the number and label. A malformed
        // entry throws JSONException, which is printed, and the loop moves on to the next entry.
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject(value.get(i));
                    String order = jsonObject.getString("orders");
                    // orders must be non-null here, since equals is called on it; only the single
                    // entry with a matching "orders" is expanded.
                    if (orders.equals(order)) {
                        JSONArray titlearry = jsonObject.getJSONArray("title");
                        for (int j = 0; j < titlearry.length(); j++) {
                            JSONObject jsontitle = (JSONObject) titlearry.get(j);
                            MixedplatoonBean mixedplatoonBean = new MixedplatoonBean();
                            // One title element may carry "content" text, a "src" image, or both.
                            // Each key found adds its own part, text first.
                            if (jsontitle.has("content")) {
                                TitleBeans titleBeans = JSON.parseObject(jsontitle.toString(), TitleBeans.class);
                                titleParts.add(titleBeans.getContent());
                            }

                            if (jsontitle.has("src")) {
                                final ImgBeans imgBeans = JSON.parseObject(jsontitle.toString(), ImgBeans.class);
                                String imageurl = ("[" + imgBeans.getSrc() + "]").replace("[", "\"");
                                // When either size is 0, fixed height 30 and width 50 attributes
                                // are written; otherwise the given size is used. For example,
                                // width 120 and height 40 give height="40" width="120".
                                if (imgBeans.getWidth() == 0 || imgBeans.getHeight() == 0) {
                                    titleParts.add("<img src=\"" + imgBeans.getSrc() + "\" height=\"30\" width=\"50\">");
                                } else {
                                    titleParts.add("<img src=\"" + imgBeans.getSrc() + "\" height=\"" + imgBeans.getHeight() + "\" width=\"" + imgBeans.getWidth() + "\">");
                                }
                                answerImg.add(imgBeans.getSrc());
                                // A standalone ImageView is made for each stem image. With a known
                                // size it gets twice the JSON dimensions, so 120 × 40 becomes 240
                                // × 80 pixels; otherwise it wraps its content.
                                ImageView imageView = new ImageView(getContext());
                                if (imgBeans.getWidth() == 0 || imgBeans.getHeight() == 0) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    imageView.setLayoutParams(params);
                                } else {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.width = imgBeans.getWidth() * 2;
                                    params.height = imgBeans.getHeight() * 2;
                                    imageView.setLayoutParams(params);
                                }
                                // Both branches load the image just added, because with a single
                                // element index 0 is also the last one.
                                if (answerImg.size() > 1) {
                                    Glide.with(getContext()).load(answerImg.get(answerImg.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(answerImg.get(0)).into(imageView);
                                }
                                // Each stem image builds a new dialog and overwrites
                                // dialogQuestion and dialogQuestionImageView. After the loop these
                                // hold the dialog of the last stem image, and that pair is what
                                // the stem's MyTagHandler receives further down.
                                View show_dialog = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                dialogQuestionImageView = (PhotoView) show_dialog.findViewById(R.id.big_imgs);
                                dialogQuestion = new AlertDialog.Builder(getContext()).setView(show_dialog).create();
                                // The dialog's preview loads element 1 once two or more images
                                // exist, and element 0 before that.
                                if (answerImg.size() > 1) {
                                    Glide.with(getContext()).load(answerImg.get(1)).into(dialogQuestionImageView);
                                } else {
                                    Glide.with(getContext()).load(answerImg.get(0)).into(dialogQuestionImageView);
                                }

                                // Tapping the thumbnail loads the first stem image into the
                                // dialog, shows it, and only then sets the black background and
                                // full-window size on the dialog window.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Glide.with(getContext()).load(answerImg.get(0)).into(dialogQuestionImageView);
                                        dialogQuestion.show();
                                        dialogQuestion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialogQuestion.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                // Tapping the enlarged picture closes its dialog, so no separate
                                // close control is needed.
                                dialogQuestionImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogQuestion.dismiss();
                                    }
                                });
                            }
                        }
                        // The analysis array is read the same way as the title. Its pieces go into
                        // analysisParts and its image URLs into imgs.
                        JSONArray analysisarry = jsonObject.getJSONArray("analysis");
                        // analysisParts and imgs are fields rather than locals, so their contents
                        // persist and keep growing if initData runs again on this instance.
                        for (int j = 0; j < analysisarry.length(); j++) {
                            JSONObject jsontitle = (JSONObject) analysisarry.get(j);
                            if (jsontitle.has("content")) {
                                TitleBeans titleBeans = JSON.parseObject(jsontitle.toString(), TitleBeans.class);
                                analysisParts.add(titleBeans.getContent());
                            }

                            if (jsontitle.has("src")) {
                                final ImgBeans imgBeans = JSON.parseObject(jsontitle.toString(), ImgBeans.class);
                                String imageurl = ("[" + imgBeans.getSrc() + "]").replace("[", "\"");
                                if (imgBeans.getWidth() == 0 || imgBeans.getHeight() == 0) {
                                    analysisParts.add("<img src=\"" + imgBeans.getSrc() + "\" height=\"30\" width=\"50\">");
                                } else {
                                    analysisParts.add("<img src=\"" + imgBeans.getSrc() + "\" height=\"" + imgBeans.getHeight() + "\" width=\"" + imgBeans.getWidth() + "\">");
                                }

                                // imgs collects every analysis image URL. The thumbnail built here
                                // loads index 1 once two or more exist and index 0 before that, at
                                // wrap_content size.
                                imgs.add(imgBeans.getSrc());
                                ImageView imageView = new ImageView(getContext());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(params);
                                if (imgs.size() > 1) {
                                    Glide.with(getContext()).load(imgs.get(1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(imgs.get(0)).into(imageView);
                                }

                                // As with the stem, each analysis image replaces answer_dialog and
                                // answer_photo. The analysis MyTagHandler gets the last pair
                                // built, and with no analysis images both are still null when it
                                // is created.
                                View show_dialog = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                answer_photo = (PhotoView) show_dialog.findViewById(R.id.big_imgs);
                                answer_dialog = new AlertDialog.Builder(getContext()).setView(show_dialog).create();
                                answer_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answer_dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A failure on one entry is only printed; parts collected before the exception
                    // stay in the lists and are rendered.
                    e.printStackTrace();
                }
            }
        }

        /**
         * 拼接解析和题干的HTML
         */

        String Str = "";
        // Str receives the analysis HTML and str1 the stem HTML; both start empty and grow by
        // plain concatenation.
        String str1 = "";
        // The analysis parts are joined with no separator, so ["Step 1", "<img src=...>"] gives
        // "Step 1<img src=...>".
        for (int i = 0; i < analysisParts.size(); i++) {
            Str = Str + analysisParts.get(i);
        }
        // The plain-HTML analysis is used only when no rich analysis was passed. Html.fromHtml
        // gets URLImageParser for the <img> tags and a MyTagHandler built with the analysis dialog
        // pair. LinkMovementMethod makes the resulting spans respond to taps.
        if (TextUtils.isEmpty(rich_analysis)) {
            txt_analysis_content.setClickable(true);
            txt_analysis_content.setMovementMethod(LinkMovementMethod.getInstance());
            MyTagHandler myTagHandler = new MyTagHandler(getContext(), answer_dialog, answer_photo);
            txt_analysis_content.setText(Html.fromHtml("<html>\n" +
                    "<head>\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\" />\n" +
                    "<meta http-equiv=\"Content-Language\" content=\"zh-cn\" />" + Str + "\n" + "</html>", new URLImageParser(txt_analysis_content, getContext()), myTagHandler));
        }

        // Builds the stem HTML from titleParts in order, into str1.
        for (int i = 0; i < titleParts.size(); i++) {
            // Adds each stem part to str1 in order. A part is left out of str1 only when its index
            // equals analysisParts.size() - 2 and it contains the literal text "<img>"; then the
            // analysis part at that index plus a line break is appended to Str instead.
            Log.e("trace question", "==" + titleParts.get(i));
            if (i == analysisParts.size() - 2 && (titleParts.get(i).contains("<img>"))) {
                Str = Str + analysisParts.get(i) + "<br>";
            } else {
                str1 = str1 + titleParts.get(i);
            }
        }
        Log.e(TAG, "拼接的字符串---------" + titleParts.size());

        // The stem TextView is created in code with wrap_content size, them_zi color and 16 sp
        // text, and it is clickable so that spans handled by MyTagHandler receive taps.
        textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // This handler gets the last stem dialog pair built in the loop, or nulls when the stem
        // had no images.
        MyTagHandler tagHandler = new MyTagHandler(getContext(), dialogQuestion, dialogQuestionImageView);


        // The number and the single-choice label come before the stem parts; orders "3" with stem
        // "Which..." renders as "3. (单选题)Which...".
        Spanned spanned = Html.fromHtml("<html>\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\" />\n" +
                "<meta http-equiv=\"Content-Language\" content=\"zh-cn\" />" + orders + ". (单选题)" + str1 + "\n" + "</html>", new URLImageParser(textView, getContext()), tagHandler);
        textView.setText(spanned);
        Log.e("问题1", "=" + orders + ". (单选题)" + "<html>\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\" />\n" +
                "<meta http-equiv=\"Content-Language\" content=\"zh-cn\" />" + str1 + "\n" + "</html>");
        // The stem view goes into nosuport_title, so calling initData twice on the same view tree
        // adds a second stem.
        nosuport_title.addView(textView);

        // An option with no text is hidden, so a question with four options hides E and F.
        if (itema != null) {
            option_a.setText(itema);
        } else {
            option_a.setVisibility(View.GONE);
        }
        if (itemb != null) {
            option_b.setText(itemb);
        } else {
            option_b.setVisibility(View.GONE);
        }
        if (itemc != null) {
            option_c.setText(itemc);
        } else {
            option_c.setVisibility(View.GONE);
        }
        if (itemd != null) {
            option_d.setText(itemd);
        } else {
            option_d.setVisibility(View.GONE);
        }
        if (iteme != null) {
            option_e.setText(iteme);
        } else {
            option_e.setVisibility(View.GONE);
        }
        if (itemf != null) {
            option_f.setText(itemf);
        } else {
            option_f.setVisibility(View.GONE);
        }
        // An option image makes its RadioButton visible again even if its text was null. Glide
        // scales the image to twice the bundle's size for that letter. If that bean is null, the
        // resulting exception is caught and the image loads at its natural size.
        if (itemaimg != null) {

            // option_img, the container for option images, is made visible only in this branch,
            // when option A has an image.
            option_img.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext()).load(itemaimg).override(itemAPicBean.getWidth() * 2, itemAPicBean.getHeight() * 2).into(item_a);
            } catch (Exception e) {
                Glide.with(getContext()).load(itemaimg).into(item_a);
            }
        }
        if (itembimg != null) {
            option_b.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext()).load(itembimg).override(itemBPicBean.getWidth() * 2, itemBPicBean.getHeight() * 2).into(item_b);
            } catch (Exception e) {
                Glide.with(getContext()).load(itembimg).into(item_b);
            }
        }
        if (itemcimg != null) {
            option_c.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext()).load(itemcimg).override(itemCPicBean.getWidth() * 2, itemCPicBean.getHeight() * 2).into(item_c);
            } catch (Exception e) {
                Glide.with(getContext()).load(itemcimg).into(item_c);
            }
        }
        if (itemdimg != null) {
            option_d.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext()).load(itemdimg).override(itemDPicBean.getWidth() * 2, itemDPicBean.getHeight() * 2).into(item_d);
            } catch (Exception e) {
                Glide.with(getContext()).load(itemdimg).into(item_d);
            }
        }
        if (itemeimg != null) {
            option_e.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext()).load(itemeimg).override(itemEPicBean.getWidth() * 2, itemEPicBean.getHeight() * 2).into(item_e);
            } catch (Exception e) {
                Glide.with(getContext()).load(itemeimg).into(item_e);
            }
        }
        if (itemfimg != null) {
            option_f.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext()).load(itemfimg).override(itemFPicBean.getWidth() * 2, itemFPicBean.getHeight() * 2).into(item_f);
            } catch (Exception e) {
                Glide.with(getContext()).load(itemfimg).into(item_f);
            }
        }
        /**
         * 点击ABCDEF选项图片查看大图
         */
        View show_dialog = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView imageView1 = (PhotoView) show_dialog.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(show_dialog).create();
        item_a.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemaimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itembimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_c.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemcimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_d.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemdimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_e.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemeimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_f.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemfimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Tapping the enlarged option picture dismisses the shared dialog.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /**
         * 设置大中小号字
         */
        if (size == 1) {
            option_a.setTextSize(14);
            option_b.setTextSize(14);
            option_c.setTextSize(14);
            option_d.setTextSize(14);
            option_e.setTextSize(14);
            option_f.setTextSize(14);
            textView.setTextSize(14);
            txt_analysis_content.setTextSize(14);
        } else if (size == 2) {
            option_a.setTextSize(16);
            option_b.setTextSize(16);
            option_c.setTextSize(16);
            option_d.setTextSize(16);
            option_e.setTextSize(16);
            option_f.setTextSize(16);
            textView.setTextSize(16);
            txt_analysis_content.setTextSize(16);
        } else if (size == 3) {
            option_a.setTextSize(20);
            option_b.setTextSize(20);
            option_c.setTextSize(20);
            option_d.setTextSize(20);
            option_e.setTextSize(20);
            option_f.setTextSize(20);
            textView.setTextSize(20);
            txt_analysis_content.setTextSize(20);
        }
        /**
         * 解析WebView设置
         */
        WebSettings webSettings = analysis_webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultFontSize(40);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMediaPlaybackRequiresUserGesture(false) lets embedded media start without a tap; the
        // call is made only on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //加载富文本解析
        if (rich_analysis != null && mode != 1 && mode != 3) {
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }
        // Fullscreen video requests from the page go to WebviewUtils, which receives the video
        // view, the callback and the context; leaving fullscreen goes through
        // WebviewUtils.hideCustomView with this WebView.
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
    }

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one fullscreen view is allowed at a time. A second request is ended at once by
            // reporting it hidden to its own callback, and the first stays in place.
            callback.onCustomViewHidden();
            return;
        }
        getActivity().getWindow().getDecorView();
        // The decor view is cast to FrameLayout so the container can be added on top of the
        // activity's whole window.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        // The video view goes inside a black FullscreenHolder, which is then added to the decor;
        // both use COVER_SCREEN_PARAMS.
        fullscreenContainer = new FullscreenHolder(getContext());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // customView and customViewCallback are stored only after the views are attached, and
        // hideCustomView needs both to undo this.
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * 退出视频全屏
     **/
    private void hideCustomView() {
        // Returns early when nothing is fullscreen, which also keeps customViewCallback from being
        // used while it is still null.
        if (customView == null) {
            return;
        }
        // Shows the status bar again, removes the container and clears the fields so a later
        // showCustomView is accepted. Then it tells the WebView the custom view is hidden and
        // makes the WebView visible again.
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        analysis_webview.setVisibility(View.VISIBLE);
    }

    /**
     * 视频全屏的黑色容器
     **/
    static class FullscreenHolder extends FrameLayout {
        /**
         * A black background fills any part of the window the video does not cover.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consuming every touch stops taps from passing through the overlay to the question views
         * underneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * 全屏时隐藏状态栏
     **/
    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit. A value of 0 clears it
        // and brings the status bar back; the flag value sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exercis() {

        // The TreeMap keeps its keys sorted. PhoneInfo.getSign builds the signature from the
        // listed keys and their values, and the same user id and token are then sent with it.
        Map<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("practice_id", practice_id);
        String[] keys = {"user_id", "token", "practice_id"};

        String sign = PhoneInfo.getSign(keys, treeMap);
        // The request runs through a NewUrlCallback; checked states and stored rows are applied
        // only when success is called.
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(),
                practice_id, sign, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e(TAG, "练习记录" + response);
                        StorgeDao dbStorge = new StorgeDao(APP.activity);
                        Map<String, String> map = new HashMap<>();
                        try {
                            // The response is expected to hold data.user_records, mapping each
                            // question number to a JSON object with an "answer" field. A missing
                            // key throws JSONException, which is printed, and the remaining
                            // records are skipped.
                            JSONObject json = new JSONObject(response);
                            JSONObject jsonData = json.getJSONObject("data");
                            JSONObject Answer = jsonData.getJSONObject("user_records");
                            Iterator<String> iterator = Answer.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject jsonObject = new JSONObject(Answer.getString(key));
                                String answer = jsonObject.getString("answer");
                                Log.e(TAG, key + "--answer---" + answer);
                                map.put(key, answer);
                                // Only the record for this fragment's question is used. Each
                                // letter found in its answer checks that option and inserts one
                                // row, so "AC" checks A and C and stores two rows, each with
                                // duration 8.
                                if (orders.equals(key)) {
                                    if (map.get(key).contains("A")) {
                                        option_a.setChecked(true);
                                        StorageBeans beans1 = new StorageBeans();
                                        // Integer.parseInt on orders throws NumberFormatException
                                        // for a non-numeric value, which this catch for
                                        // JSONException does not handle.
                                        beans1.setOrders(Integer.parseInt(orders));//题目序号
                                        beans1.setAnswer("A");//答案
                                        beans1.setDuration(8);//时间
                                        beans1.setQuestion_id(id);//题目ID
                                        beans1.setType(type);//类型
                                        dbStorge.insert(beans1);
                                    }
                                    if (map.get(key).contains("B")) {
                                        option_b.setChecked(true);
                                        StorageBeans beans1 = new StorageBeans();
                                        beans1.setOrders(Integer.parseInt(orders));//题目序号
                                        beans1.setAnswer("B");//答案
                                        beans1.setDuration(8);//时间
                                        beans1.setQuestion_id(id);//题目ID
                                        beans1.setType(type);//类型
                                        dbStorge.insert(beans1);
                                    }
                                    if (map.get(key).contains("C")) {
                                        option_c.setChecked(true);
                                        StorageBeans beans1 = new StorageBeans();
                                        beans1.setOrders(Integer.parseInt(orders));//题目序号
                                        beans1.setAnswer("C");//答案
                                        beans1.setDuration(8);//时间
                                        beans1.setQuestion_id(id);//题目ID
                                        beans1.setType(type);//类型
                                        dbStorge.insert(beans1);
                                    }
                                    if (map.get(key).contains("D")) {
                                        option_d.setChecked(true);
                                        StorageBeans beans1 = new StorageBeans();
                                        beans1.setOrders(Integer.parseInt(orders));//题目序号
                                        beans1.setAnswer("D");//答案
                                        beans1.setDuration(8);//时间
                                        beans1.setQuestion_id(id);//题目ID
                                        beans1.setType(type);//类型
                                        dbStorge.insert(beans1);
                                    }
                                    if (map.get(key).contains("E")) {
                                        option_e.setChecked(true);
                                        StorageBeans beans1 = new StorageBeans();
                                        beans1.setOrders(Integer.parseInt(orders));//题目序号
                                        beans1.setAnswer("E");//答案
                                        beans1.setDuration(8);//时间
                                        beans1.setQuestion_id(id);//题目ID
                                        beans1.setType(type);//类型
                                        dbStorge.insert(beans1);
                                    }
                                    if (map.get(key).contains("F")) {
                                        option_f.setChecked(true);
                                        StorageBeans beans1 = new StorageBeans();
                                        beans1.setOrders(Integer.parseInt(orders));//题目序号
                                        beans1.setAnswer("F");//答案
                                        beans1.setDuration(8);//时间
                                        beans1.setQuestion_id(id);//题目ID
                                        beans1.setType(type);//类型
                                        dbStorge.insert(beans1);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int error, String op) {
                        // A failed practice request is only logged, so the options stay unchecked.
                        Log.e(TAG, error + "--op---" + op);
                    }
                });
    }

    /**
     * 请求接口，查看当前做过的题是否有答案选过
     */
    private void recording() {

        // Only paper_id is signed here; the user id travels separately in the call below.
        Map<String, Object> treeMap = new TreeMap<>();
        treeMap.put("paper_id", paper_id);
        String[] keys = {"paper_id"};

        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getPaperMeta(paper_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "真题记录" + response);
                StorgeDao dbStorge = new StorgeDao(APP.activity);
                Map<String, String> map = new HashMap<>();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject jsonData = json.getJSONObject("data");
                    // Paper records sit one level deeper than practice records, under
                    // data.user_records.records_list, and each value again holds an "answer"
                    // string.
                    JSONObject jsonObject = jsonData.getJSONObject("user_records");
                    JSONObject Answer = jsonObject.getJSONObject("records_list");
                    Iterator<String> iterator = Answer.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        jsonObject = new JSONObject(Answer.getString(key));
                        String answer = jsonObject.getString("answer");
                        Log.e(TAG, key + "--answerssss---" + answer);
                        map.put(key, answer);
                        // The same restore rule as exercis: each letter contained in this
                        // question's answer checks its option and stores a row, so "B" checks B
                        // alone and stores one row.
                        if (orders.equals(key)) {
                            if (map.get(key).contains("A")) {
                                option_a.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));//题目序号
                                beans.setAnswer("A");//答案
                                beans.setDuration(8);//时间
                                beans.setQuestion_id(id);//题目ID
                                beans.setType(type);//类型
                                dbStorge.insert(beans);
                            }
                            if (map.get(key).contains("B")) {
                                option_b.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));//题目序号
                                beans.setAnswer("B");//答案
                                beans.setDuration(8);//时间
                                beans.setQuestion_id(id);//题目ID
                                beans.setType(type);//类型
                                dbStorge.insert(beans);
                            }
                            if (map.get(key).contains("C")) {
                                option_c.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));//题目序号
                                beans.setAnswer("C");//答案
                                beans.setDuration(8);//时间
                                beans.setQuestion_id(id);//题目ID
                                beans.setType(type);//类型
                                dbStorge.insert(beans);
                            }
                            if (map.get(key).contains("D")) {
                                option_d.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));//题目序号
                                beans.setAnswer("D");//答案
                                beans.setDuration(8);//时间
                                beans.setQuestion_id(id);//题目ID
                                beans.setType(type);//类型
                                dbStorge.insert(beans);
                            }
                            if (map.get(key).contains("E")) {
                                option_e.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));//题目序号
                                beans.setAnswer("E");//答案
                                beans.setDuration(8);//时间
                                beans.setQuestion_id(id);//题目ID
                                beans.setType(type);//类型
                                dbStorge.insert(beans);
                            }
                            if (map.get(key).contains("F")) {
                                option_f.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));//题目序号
                                beans.setAnswer("F");//答案
                                beans.setDuration(8);//时间
                                beans.setQuestion_id(id);//题目ID
                                beans.setType(type);//类型
                                dbStorge.insert(beans);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String op) {

            }
        });
    }

    @Override
    public void loadData() {
        // heightPixels is the display height in pixels as reported by the activity's resources.
        screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        // Integer division comes first, so 1920 px gives 1920 / 5 = 384, times 2 = 768, and 1921
        // px gives the same 768.
        lineHeight = (screenHeight / 5) * 2;
    }

    /**
     * 点击解析栏时展开或收起解析面板
     */
    @Override
    public void initListener() {
        // A touch on the analysis header bar toggles the panel between expanded and collapsed; it
        // depends on loadData having set lineHeight.
        final LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // ACTION_DOWN records the current heights of the question scroll view and the
                    // panel, and popupHeight decides the toggle on release. beginY is set to 8
                    // rather than to the touch position.
                    case MotionEvent.ACTION_DOWN: // 点击
                        Log.e("Clickon", "-----1---");
                        scrollHeight = scroll_question_content.getHeight();
                        popupHeight = layout_analysis.getHeight();
                        beginY = 8;
                        break;
                    case MotionEvent.ACTION_UP: // 抬起
                        Log.e("Clickon", popupHeight + "-----3---" + lineHeight);
                        Log.e("Clickon", Math.abs(beginY - newY) + "-----" + beginY + "------" + newY);
                        // A release counts as a tap when |beginY − newY| < 10; with beginY at 8,
                        // that holds for newY from −1 to 17. A panel shorter than lineHeight
                        // expands to it, so 120 < 768 gives 768 px; otherwise it collapses to 40
                        // dp. Both layouts pin the panel to the parent's bottom.
                        if (Math.abs(beginY - newY) < 10) {
                            if (popupHeight < lineHeight) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);
                            } else {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 40));
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes the gesture from ACTION_DOWN onward, which is what makes
                // ACTION_UP arrive at this listener.
                return true;
            }
        });
    }

    /**
     * Moves the boundary between the scroll view and the panel by offset pixels. The panel loses
     * offset and the scroll view gains it, so their total stays the same: popupHeight 600,
     * scrollHeight 900 and offset 100 give 500 and 1000. A result at or below min changes neither
     * view. The starting heights are those captured at ACTION_DOWN.
     */
    private void setHeight(int offset) {
        int popupLastHeight = popupHeight - offset;
        if (popupLastHeight <= min) {
            return;
        }
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, popupLastHeight);
        popupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(popupParams);
        int scrollLastHeight = scrollHeight + offset;
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollLastHeight);
        // The new RelativeLayout params replace the scroll view's existing ones, so any layout
        // rules it had from XML are dropped and only width and height remain.
        scroll_question_content.setLayoutParams(scrollParams);
    }


    /**
     * Analysis HTML parts filled while parsing value and joined into Str in initData.
     */
    List<String> analysisParts = new ArrayList<>();
    // 解析图片URL
    final List<String> imgs = new ArrayList<>();
    TextView txt_analysis_content;
    //选项图片的宽高
    private QuestionImgBeans.ItemABean itemAPicBean;
    private QuestionImgBeans.ItemBBean itemBPicBean;
    private QuestionImgBeans.ItemCBean itemCPicBean;
    private QuestionImgBeans.ItemDBean itemDPicBean;
    private QuestionImgBeans.ItemEBean itemEPicBean;
    private QuestionImgBeans.ItemFBean itemFPicBean;

    /**
     * 读取传入的题目参数
     *
     * @param bundle
     */
    @Override
    public void setParams(Bundle bundle) {
        // initData reads every field set here and calls orders.equals, so the bundle has to be
        // applied before initData runs. Missing keys leave fields null: a null option text hides
        // that option, and a null image URL skips the image.
        super.setParams(bundle);
        title = bundle.getString("title");
        titleimg = bundle.getString("titleimg");

        // Each cast expects the serializable value for that key to be the matching
        // QuestionImgBeans type; a value of another type throws ClassCastException, while a
        // missing key just gives null.
        itemAPicBean = (QuestionImgBeans.ItemABean) bundle.getSerializable("imgaBean");
        itemBPicBean = (QuestionImgBeans.ItemBBean) bundle.getSerializable("imgbBean");
        itemCPicBean = (QuestionImgBeans.ItemCBean) bundle.getSerializable("imgcBean");
        itemDPicBean = (QuestionImgBeans.ItemDBean) bundle.getSerializable("imgdBean");
        itemEPicBean = (QuestionImgBeans.ItemEBean) bundle.getSerializable("imgeBean");
        itemFPicBean = (QuestionImgBeans.ItemFBean) bundle.getSerializable("imgfBean");

        Log.e(TAG, "图片-----------" + titleimg);
        orders = bundle.getString("orders");
        itema = bundle.getString("itema");
        itemaimg = bundle.getString("itemaimg");
        itemb = bundle.getString("itemb");
        itembimg = bundle.getString("itembimg");
        itemc = bundle.getString("itemc");
        itemcimg = bundle.getString("itemcimg");
        itemd = bundle.getString("itemd");
        itemdimg = bundle.getString("itemdimg");
        iteme = bundle.getString("iteme");
        itemeimg = bundle.getString("itemeimg");
        itemf = bundle.getString("itemf");
        itemfimg = bundle.getString("itemfimg");
        answer = bundle.getString("answer");
        analysis = bundle.getString("analysis");
        type = bundle.getString("type");
        id = bundle.getString("id");
        paper_id = bundle.getString("paper_id");
        question = bundle.getString("question");
        practice_id = bundle.getString("practice_id");

        // The full list of question JSON strings; initData expands only the entry whose "orders"
        // equals this fragment's orders.
        value = bundle.getStringArrayList("value");
        // Only compared with null, so any value, even an empty string, makes types "2", "8" and
        // "9" skip the earlier paper record.
        redo = bundle.getString("redo");
        rich_analysis = bundle.getString("rich_analysis");
        rich_analysis_file = bundle.getString("rich_analysis_file");
    }

    /**
     * A tap on an excluded option ("1") only clears the exclusion: the outlined icon returns, the
     * text takes the mode's color, the flag goes back to "0", and nothing is stored. Otherwise the
     * option is checked, the jump-to-next broadcast is sent and a row with that letter, duration
     * 8, id and type is inserted.
     */
    @Override
    public void onClick(View v) {
        // Created before the switch so that every selecting branch sends the same action.
        Intent intent = new Intent("com.leyikao.jumptonext");
        // A new StorgeDao is made on each click, with APP.activity as its context.
        StorgeDao dbStorge = new StorgeDao(APP.activity);
        switch (v.getId()) {
            case R.id.option_a:
                if (spUtils.getOptionA().equals("1")) {
                    Drawable drawable_a = getResources().getDrawable(R.mipmap.a_o);
                    drawable_a.setBounds(0, 0, drawable_a.getMinimumWidth(), drawable_a.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable_a, null, null, null);
                    // In night mode (1) the restored text uses them_zi; in the other modes it uses
                    // bg_cache_night.
                    if (spUtils.getmode() == 1) {
                        option_a.setTextColor(getResources().getColor(R.color.them_zi));
                    } else {
                        option_a.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    }
                    spUtils.setOptionA("0");
                } else {
                    option_a.setChecked(true);
                    Drawable drawable_a = getResources().getDrawable(R.drawable.option_imga);
                    drawable_a.setBounds(0, 0, drawable_a.getMinimumWidth(), drawable_a.getMinimumHeight());
                    option_a.setCompoundDrawables(drawable_a, null, null, null);
                    mLocalBroadcastManager.sendBroadcast(intent);

                    StorageBeans bean1 = new StorageBeans();
                    // The stored row uses the parsed question number, so orders must be numeric
                    // here as well.
                    bean1.setOrders(Integer.parseInt(orders));//题目序号
                    bean1.setAnswer("A");//答案
                    bean1.setDuration(8);//时间
                    bean1.setQuestion_id(id);//题目ID
                    bean1.setType(type);//类型
                    dbStorge.insert(bean1);
                }
                break;
            case R.id.option_b:
                if (spUtils.getOptionB().equals("1")) {
                    Drawable drawable_b = getResources().getDrawable(R.mipmap.b_o);
                    drawable_b.setBounds(0, 0, drawable_b.getMinimumWidth(), drawable_b.getMinimumHeight());
                    option_b.setCompoundDrawables(drawable_b, null, null, null);
                    if (spUtils.getmode() == 1) {
                        option_b.setTextColor(getResources().getColor(R.color.them_zi));
                    } else {
                        option_b.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    }
                    spUtils.setOptionB("0");
                } else {
                    option_b.setChecked(true);
                    Drawable drawable_b = getResources().getDrawable(R.drawable.option_imgb);
                    drawable_b.setBounds(0, 0, drawable_b.getMinimumWidth(), drawable_b.getMinimumHeight());
                    option_b.setCompoundDrawables(drawable_b, null, null, null);
                    mLocalBroadcastManager.sendBroadcast(intent);


                    StorageBeans bean2 = new StorageBeans();
                    bean2.setOrders(Integer.parseInt(orders));
                    bean2.setAnswer("B");
                    bean2.setDuration(8);
                    bean2.setQuestion_id(id);
                    bean2.setType(type);
                    dbStorge.insert(bean2);
                }
                break;
            case R.id.option_c:
                if (spUtils.getOptionC().equals("1")) {

                    Drawable drawable_c = getResources().getDrawable(R.mipmap.c_o);
                    drawable_c.setBounds(0, 0, drawable_c.getMinimumWidth(), drawable_c.getMinimumHeight());
                    option_c.setCompoundDrawables(drawable_c, null, null, null);
                    if (spUtils.getmode() == 1) {
                        option_c.setTextColor(getResources().getColor(R.color.them_zi));
                    } else {
                        option_c.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    }
                    spUtils.setOptionC("0");
                } else {
                    option_c.setChecked(true);
                    Drawable drawable_c = getResources().getDrawable(R.drawable.option_imgc);
                    drawable_c.setBounds(0, 0, drawable_c.getMinimumWidth(), drawable_c.getMinimumHeight());
                    option_c.setCompoundDrawables(drawable_c, null, null, null);
                    mLocalBroadcastManager.sendBroadcast(intent);

                    StorageBeans bean3 = new StorageBeans();
                    bean3.setOrders(Integer.parseInt(orders));
                    bean3.setAnswer("C");
                    bean3.setDuration(8);
                    bean3.setQuestion_id(id);
                    bean3.setType(type);
                    dbStorge.insert(bean3);
                }
                break;
            case R.id.option_d:
                if (spUtils.getOptionD().equals("1")) {
                    Drawable drawable_d = getResources().getDrawable(R.mipmap.d_o);
                    drawable_d.setBounds(0, 0, drawable_d.getMinimumWidth(), drawable_d.getMinimumHeight());
                    option_d.setCompoundDrawables(drawable_d, null, null, null);
                    if (spUtils.getmode() == 1) {
                        option_d.setTextColor(getResources().getColor(R.color.them_zi));
                    } else {
                        option_d.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    }
                    spUtils.setOptionD("0");
                } else {
                    option_d.setChecked(true);
                    Drawable drawable_d = getResources().getDrawable(R.drawable.option_imgd);
                    drawable_d.setBounds(0, 0, drawable_d.getMinimumWidth(), drawable_d.getMinimumHeight());
                    option_d.setCompoundDrawables(drawable_d, null, null, null);
                    mLocalBroadcastManager.sendBroadcast(intent);
                    StorageBeans bean4 = new StorageBeans();
                    bean4.setOrders(Integer.parseInt(orders));
                    bean4.setAnswer("D");
                    bean4.setDuration(8);
                    bean4.setQuestion_id(id);
                    bean4.setType(type);
                    dbStorge.insert(bean4);
                }
                break;
            case R.id.option_e:
                // E and F put the constant first, so a null stored flag counts as not excluded and
                // the tap takes the selection path.
                if ("1".equals(spUtils.getOptionE())) {
                    Drawable drawable_e = getResources().getDrawable(R.mipmap.e_o);
                    drawable_e.setBounds(0, 0, drawable_e.getMinimumWidth(), drawable_e.getMinimumHeight());
                    option_e.setCompoundDrawables(drawable_e, null, null, null);
                    if (spUtils.getmode() == 1) {
                        option_e.setTextColor(getResources().getColor(R.color.them_zi));
                    } else {
                        option_e.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    }
                    spUtils.setOptionE("0");
                } else {
                    option_e.setChecked(true);
                    Drawable drawable_e = getResources().getDrawable(R.drawable.option_imge);
                    drawable_e.setBounds(0, 0, drawable_e.getMinimumWidth(), drawable_e.getMinimumHeight());
                    option_e.setCompoundDrawables(drawable_e, null, null, null);
                    mLocalBroadcastManager.sendBroadcast(intent);

                    StorageBeans bean5 = new StorageBeans();
                    bean5.setOrders(Integer.parseInt(orders));
                    bean5.setAnswer("E");
                    bean5.setDuration(8);
                    bean5.setQuestion_id(id);
                    bean5.setType(type);
                    dbStorge.insert(bean5);
                }
                break;
            case R.id.option_f:
                if ("1".equals(spUtils.getOptionF())) {
                    Drawable drawable_f = getResources().getDrawable(R.mipmap.f_o);
                    drawable_f.setBounds(0, 0, drawable_f.getMinimumWidth(), drawable_f.getMinimumHeight());
                    option_f.setCompoundDrawables(drawable_f, null, null, null);
                    if (spUtils.getmode() == 1) {
                        option_f.setTextColor(getResources().getColor(R.color.them_zi));
                    } else {
                        option_f.setTextColor(getResources().getColor(R.color.bg_cache_night));
                    }
                    spUtils.setOptionF("0");
                } else {
                    option_f.setChecked(true);
                    Drawable drawable_f = getResources().getDrawable(R.drawable.option_imgf);
                    drawable_f.setBounds(0, 0, drawable_f.getMinimumWidth(), drawable_f.getMinimumHeight());
                    option_f.setCompoundDrawables(drawable_f, null, null, null);
                    mLocalBroadcastManager.sendBroadcast(intent);

                    StorageBeans bean5 = new StorageBeans();
                    bean5.setOrders(Integer.parseInt(orders));
                    bean5.setAnswer("F");
                    bean5.setDuration(8);
                    bean5.setQuestion_id(id);
                    bean5.setType(type);
                    dbStorge.insert(bean5);
                }
                break;
        }
    }

    /**
     * 下面为：夜间、日间、护眼模式，字号以及选项状态的广播监听
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The header, answer and content views are found again in layout_analysis on each
            // broadcast; the content lookup returns the same view held in the txt_analysis_content
            // field.
            LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);
            TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
            TextView txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);

            // Night reloads the rich HTML even when the fragment is detached; only the native
            // recoloring in getnight waits for isAdded, because it calls getResources.
            if (intent.getAction().equals("com.leyikao.night")) {
                setWebColor("1");
                if (isAdded()) {
                    getnight();
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                // The day theme is code "2". It resets the container to white and the panel and
                // header to the gray background, but keeps the text colors set by getnight.
                setWebColor("2");
                if (isAdded()) {
                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                }
            } else if (intent.getAction().equals("com.leyikao.check")) {
                // Unchecks all six options on screen; rows already written through StorgeDao are
                // left untouched.
                option_a.setChecked(false);
                option_b.setChecked(false);
                option_c.setChecked(false);
                option_d.setChecked(false);
                option_e.setChecked(false);
                option_f.setChecked(false);
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                setWebColor("3");
                if (isAdded()) {
                    option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                }
            } else if (intent.getAction().equals("com.leyikao.remaining")) {
                // Disables all six options so taps and long presses stop; the remainings action
                // re-enables them.
                option_a.setEnabled(false);
                option_b.setEnabled(false);
                option_c.setEnabled(false);
                option_d.setEnabled(false);
                option_e.setEnabled(false);
                option_f.setEnabled(false);
            } else if (intent.getAction().equals("com.leyikao.remainings")) {
                option_a.setEnabled(true);
                option_b.setEnabled(true);
                option_c.setEnabled(true);
                option_d.setEnabled(true);
                option_e.setEnabled(true);
                option_f.setEnabled(true);
            } else if (intent.getAction().equals("com.leyikao.small")) {
                // The three size actions use the same 14, 16 and 20 sp values as the startup code,
                // and they apply to the options, the stem and the analysis text.
                option_a.setTextSize(14);
                option_b.setTextSize(14);
                option_c.setTextSize(14);
                option_d.setTextSize(14);
                option_e.setTextSize(14);
                option_f.setTextSize(14);
                textView.setTextSize(14);
                txt_analysis_content.setTextSize(14);
            } else if (intent.getAction().equals("com.leyikao.in")) {
                option_a.setTextSize(16);
                option_b.setTextSize(16);
                option_c.setTextSize(16);
                option_d.setTextSize(16);
                option_f.setTextSize(16);
                option_e.setTextSize(16);
                textView.setTextSize(16);
                txt_analysis_content.setTextSize(16);
            } else if (intent.getAction().equals("com.leyikao.big")) {
                option_a.setTextSize(20);
                option_b.setTextSize(20);
                option_c.setTextSize(20);
                option_d.setTextSize(20);
                option_e.setTextSize(20);
                option_f.setTextSize(20);
                textView.setTextSize(20);
                txt_analysis_content.setTextSize(20);
            }
        }
    };

    /**
     * Sets the night colors for the container, panel and header backgrounds and for the test,
     * answer and analysis texts. getResources needs the fragment attached; the receiver checks
     * isAdded before calling this.
     */
    private void getnight() {
        LinearLayout linearLayout = (LinearLayout) layout_analysis.findViewById(R.id.btn_see_analysis);
        TextView txt_analysis_answer = (TextView) layout_analysis.findViewById(R.id.txt_analysis_answer);
        TextView txt_analysis_content = (TextView) layout_analysis.findViewById(R.id.txt_analysis_content);
        option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
        analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_night));
        linearLayout.setBackground(getResources().getDrawable(R.drawable.analysis_night));
        tv_test.setTextColor(getResources().getColor(R.color.them_zi));
        txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
        txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));
    }

    /**
     * Theme codes are "1" for night, "2" for day and "3" for eye, as used in initData and the
     * receiver. WebviewUtils.WebHtml builds the page from rich_analysis and the code, and the
     * result replaces the WebView content; with no rich analysis nothing is loaded.
     */
    private void setWebColor(String i) {
        String webHtml = "";
        if (!TextUtils.isEmpty(rich_analysis)) {
            webHtml = WebviewUtils.WebHtml(rich_analysis, i);
            analysis_webview.loadDataWithBaseURL(null, webHtml, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        // All six exclusion flags are reset to "0". They are stored through SPUtils rather than in
        // this fragment, so a later fragment would otherwise read them. The receiver registered in
        // initView is unregistered so broadcasts stop reaching this fragment's views.
        super.onDestroy();
        spUtils.setOptionA("0");
        spUtils.setOptionB("0");
        spUtils.setOptionC("0");
        spUtils.setOptionD("0");
        spUtils.setOptionE("0");
        spUtils.setOptionF("0");

        Log.e(TAG, "------onDestory");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(
                this.mMessageReceiver);
    }

}

/*
 * Shows one exam question inside a pager-style screen: the stem, up to six options (A–F) with
 * optional images, the stored answer, and an analysis that is either plain text or rich HTML in an
 * X5 WebView. setParams fills the string fields from a Bundle, initView binds views and registers
 * a local broadcast receiver, and initData, loadData and initListener then read those fields, so
 * the Bundle must be applied and views bound before the rest run. The stem and analysis come from
 * parsing the JSON strings in value, while earlier answers come from a practice or paper request
 * that checks options and writes StorageBeans rows through StorgeDao. Display mode, option
 * enabling and font size are applied from preferences at start and later from broadcasts.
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
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * The class is its own click listener, but initData attaches it to the six option buttons only
 * when index is "1", so in review mode option taps do nothing here.
 */
public class TestFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout nosuport_img, multile_img;
    private RadioGroup option_radiogroup;
    private String title;
    /**
     * Option texts and image URLs come straight from the Bundle. A null text hides its option in
     * initData, and a non-null image URL makes the option visible again and loads the thumbnail.
     */
    private String itema, itemb, itemc, itemd, iteme, itemf, itemaimg, itembimg, itemcimg, itemdimg, itemeimg, itemfimg;
    private RadioButton option_a, option_b, option_c, option_d, option_e, option_f;
    private RelativeLayout test_answer_resolution;
    /**
     * answer is tested with contains for each letter, so "AC" marks both A and C. question picks
     * which record request runs in initData, and paper_id and practice_id are the parameters of
     * those requests.
     */
    private String answer, analysis, type, id, question, paper_id, practice_id;
    /**
     * Display mode from the Bundle: "1" is answering (options clickable, drag panel shown), "2" is
     * review (options disabled, answer and resolution shown); initData switches on it, so it must
     * be set.
     */
    String index;
    /**
     * rich_analysis is an HTML fragment; when it is empty the WebView is hidden and the
     * concatenated plain-text analysis is shown instead.
     */
    private String rich_analysis, rich_analysis_file;
    private String TAG = "TestFragment";
    /**
     * Question number as text; it is compared with the "orders" field of each value entry and with
     * record keys, and parsed with Integer.parseInt when a StorageBeans row is built, so it must
     * be numeric for clicks and record restores.
     */
    String orders;
    /**
     * Created in initData and read again in loadData, exercis and recording, so initData must run
     * before those.
     */
    private SPUtils spUtils;
    private TextView collection_detail_resolve, tv_test, option_orders, textView, collection_detail_answer;
    TextView txt_analysis_content;
    private LinearLayout analy_title, analy_img;
    private WebView analysis_webview;
    private LinearLayout layout_analysis;
    private RelativeLayout option_linear, option_re;
    private ImageView item_a, item_b, item_c, item_d, item_e, item_f;
    private ScrollView analysis_scroll;
    /**
     * Each element is one JSON object as a string, holding "orders", a "title" array and an
     * "analysis" array; loadData calls size() on it, so the Bundle must contain "values".
     */
    ArrayList<String> value;
    /**
     * Used both to send the option-click broadcast and to unregister the receiver in
     * onDestroyView.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * The question scroll view above the analysis panel; setHeight resizes it by the same drag
     * offset so the two areas trade height.
     */
    private MyNestedScrollView scroll_question_content;
    /**
     * Drag state shared between the touch listener and setHeight: screenHeight and lineHeight are
     * set once in initData, min once in initView, and the rest are captured on ACTION_DOWN and
     * updated on each move.
     */
    private int screenHeight;
    /**
     * Lowest panel height setHeight will apply during a drag, in pixels converted from 40 dip.
     */
    private int min;
    /**
     * Raw screen Y of the finger at ACTION_DOWN.
     */
    private int beginY;
    /**
     * Raw screen Y of the last touch event; reset to beginY on each press so a press with no move
     * compares as zero distance.
     */
    private int newY;
    /**
     * Panel height measured at ACTION_DOWN; both setHeight and the tap toggle work from this
     * value, not from the live height.
     */
    private int popupHeight;
    private int offsetHeight;
    /**
     * Height of the question scroll view measured at ACTION_DOWN, the base that setHeight adds the
     * offset to.
     */
    private int scrollHeight;
    /**
     * Height the panel expands to on a tap: two fifths of the screen, with integer division first,
     * e.g. 1920 px gives 1920/5 = 384, times 2 = 768.
     */
    private int lineHeight;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void initView(View view) {
        // All these lookups must finish before initData, loadData and initListener run, since
        // those use the fields without null checks.
        nosuport_img = view.findViewById(R.id.nosuport_img);
        option_re = view.findViewById(R.id.option_re);
        analysis_scroll = view.findViewById(R.id.analysis_scroll);
        option_linear = view.findViewById(R.id.option_linear);
        collection_detail_resolve = view.findViewById(R.id.collection_detail_resolve);
        collection_detail_answer = view.findViewById(R.id.collection_detail_answer);
        test_answer_resolution = view.findViewById(R.id.test_answer_resolution);
        // 文字图片 解析
        analy_title = view.findViewById(R.id.analy_title);
        analy_img = view.findViewById(R.id.analy_img);
        tv_test = view.findViewById(R.id.tv_test);
        option_orders = view.findViewById(R.id.option_orders);
        // 选项图片
        item_a = view.findViewById(R.id.item_a);
        item_b = view.findViewById(R.id.item_b);
        item_c = view.findViewById(R.id.item_c);
        item_d = view.findViewById(R.id.item_d);
        item_e = view.findViewById(R.id.item_e);
        item_f = view.findViewById(R.id.item_f);

        multile_img = view.findViewById(R.id.multile_img);
        // 选项
        option_a = view.findViewById(R.id.option_a);
        option_b = view.findViewById(R.id.option_b);
        option_c = view.findViewById(R.id.option_c);
        option_d = view.findViewById(R.id.option_d);
        option_e = view.findViewById(R.id.option_e);
        option_f = view.findViewById(R.id.option_f);
        analysis_webview = view.findViewById(R.id.analysis_webview);
        option_radiogroup = view.findViewById(R.id.option_radiogroup);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        scroll_question_content = view.findViewById(R.id.option_scrollview);
        layout_analysis = view.findViewById(R.id.layout_analysis);
        // Kept as a pixel value so it can be compared directly with the layout heights setHeight
        // computes.
        min = PixelFormat.formatDipToPx(getActivity(), 40);

        //广播接收者
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");// 白天模式广播
        intentFilter.addAction("com.leyikao.night");// 夜间模式广播
        intentFilter.addAction("com.leyikao.eye");// 护眼模式广播
        intentFilter.addAction("com.leyikao.remaining");// 禁用选项广播
        intentFilter.addAction("com.leyikao.remainings");// 启用选项广播
        intentFilter.addAction("com.leyikao.small");// 小号字体广播
        intentFilter.addAction("com.leyikao.in");// 中号字体广播
        intentFilter.addAction("com.leyikao.big");// 大号字体广播
        // The receiver stays registered until onDestroyView; it is the only path by which the
        // mode, enabling and font-size actions listed above reach this fragment.
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public void initData() {
        // Preferences give the display mode here and the font size in loadData.
        spUtils = new SPUtils(getContext());
        // 获取屏幕高度
        screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        // 设定弹窗最多只能到达的高度
        lineHeight = (screenHeight / 5) * 2;
        // The WebView is shown only for non-empty rich analysis; loadData uses the same test to
        // decide whether to add the plain-text analysis view instead.
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_webview.setVisibility(View.GONE);
        } else {
            analysis_webview.setVisibility(View.VISIBLE);
        }
        // Mode 1 applies the night look and mode 3 passes "3" to setWebColor, matching the strings
        // the receiver uses for the night and eye actions; any other stored mode leaves the
        // layout's default colours.
        int getmode = spUtils.getmode();
        if (getmode == 1) {
            setWebColor("1");
            // getnight reads resources, so it only runs while the fragment is attached.
            if (isAdded()) {
                getnight();
            }
        } else if (getmode == 3) {
            setWebColor("3");
        }
        // A switch on a String throws NullPointerException for null, so index must come from the
        // Bundle; values other than "1" and "2" change nothing here.
        switch (index) {
            case "1":
                // Answering mode: the drag panel is visible, the resolution block hidden, and each
                // option tap goes to onClick.
                layout_analysis.setVisibility(View.VISIBLE);
                test_answer_resolution.setVisibility(View.GONE);
                option_a.setOnClickListener(this);
                option_b.setOnClickListener(this);
                option_c.setOnClickListener(this);
                option_d.setOnClickListener(this);
                option_e.setOnClickListener(this);
                option_f.setOnClickListener(this);
                break;

            case "2":
                // Review mode: the panel is hidden and the resolution block shows analysis and
                // answer, which are set only when analysis is non-null.
                layout_analysis.setVisibility(View.GONE);
                test_answer_resolution.setVisibility(View.VISIBLE);
                Log.e(TAG, "analysis-----" + analysis);
                if (analysis != null) {
                    collection_detail_resolve.setText(analysis);
                    collection_detail_answer.setText(answer);
                }
                // Disabling all six options stops the user changing the pre-checked answer in
                // review mode.
                option_a.setEnabled(false);
                option_b.setEnabled(false);
                option_c.setEnabled(false);
                option_d.setEnabled(false);
                option_e.setEnabled(false);
                option_f.setEnabled(false);
                // Each letter is tested on its own, e.g. answer "BD" checks option_b and option_d
                // and leaves the rest as they are.
                if (answer.contains("A")) {
                    option_a.setChecked(true);
                }
                if (answer.contains("B")) {
                    option_b.setChecked(true);
                }
                if (answer.contains("C")) {
                    option_c.setChecked(true);
                }
                if (answer.contains("D")) {
                    option_d.setChecked(true);
                }
                if (answer.contains("E")) {
                    option_e.setChecked(true);
                }
                if (answer.contains("F")) {
                    option_f.setChecked(true);
                }
                break;
        }
        // question "1" restores a practice record; "2", "3", "8" and "9" restore a paper record,
        // and "2" and "3" also hide the analysis panel. Other values, or null, start no request.
        if (question != null) {
            switch (question) {
                case "1":
                    exercis();
                    break;
                case "2":
                    recording();
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "3":
                    recording();
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "8":
                    recording();
                    break;
                case "9":
                    recording();
                    break;
            }
        }
        // A missing text hides the option; the image checks below run afterwards and can make it
        // visible again.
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
        // Only option A's image decides whether the whole multile_img container is shown, so
        // images for B–F appear only if itemaimg is non-null.
        if (itemaimg != null) {
            multile_img.setVisibility(View.VISIBLE);
            option_a.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(itemaimg).into(item_a);
        } else {
            multile_img.setVisibility(View.GONE);

        }
        // Unlike option A, a missing image here leaves the container and option visibility
        // unchanged.
        if (itembimg != null) {
            option_b.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(itembimg).into(item_b);
        }
        if (itemcimg != null) {
            option_c.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(itemcimg).into(item_c);
        }
        if (itemdimg != null) {
            option_d.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(itemdimg).into(item_d);
        }
        if (itemeimg != null) {
            option_e.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(itemeimg).into(item_e);
        }
        if (itemfimg != null) {
            option_f.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(itemfimg).into(item_f);
        }

        // A single full-screen viewer dialog is shared by all six option images: each thumbnail
        // tap loads its own URL into the same PhotoView before showing it, and tapping the photo
        // dismisses the dialog.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        PhotoView imageView1 = inflate.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
        item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemaimg).into(imageView1);
                dialog.show();
                // The black background and full-screen size are applied on every show so the
                // viewer always covers the screen.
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
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    @Override
    public void loadData() {
        // The answer line in the panel is filled before parsing, so it shows even if no value
        // entry matches.
        TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);
        txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);
        // img and titleImgs collect image URLs in order for the analysis and stem, titleTexts and
        // analysisTexts collect text pieces that are concatenated after the loop.
        List<String> img = new ArrayList<>();
        List<String> titleTexts = new ArrayList<>();
        List<String> titleImgs = new ArrayList<>();
        List<String> analysisTexts = new ArrayList<>();
        // Only entries whose "orders" equals this fragment's orders contribute. The try/catch sits
        // inside the loop, so a malformed entry or missing key is skipped without stopping the
        // other entries.
        if (value.size() != 0) {
            for (int i = 0; i < value.size(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(value.get(i));
                    String string = jsonObject.getString("orders");
                    if (orders.equals(string)) {
                        JSONArray title = jsonObject.getJSONArray("title");
                        // Each title element may have "content", "src" or both; an element with
                        // both adds its text and its image.
                        for (int j = 0; j < title.length(); j++) {
                            //遍历JSONArray
                            JSONObject object = (JSONObject) title.get(j);
                            if (object.has("content")) {
                                TitleBeans titleBeans = JSON.parseObject(object.toString(), TitleBeans.class);
                                String content = titleBeans.getContent();
                                titleTexts.add(content);
                            }
                            if (object.has("src")) {
                                //如果有就取出来
                                ImgBeans imgBeans = JSON.parseObject(object.toString(), ImgBeans.class);
                                String src = imgBeans.getSrc();
                                titleImgs.add(src);
                                ImageView imageView = new ImageView(getContext());

                                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // Both branches load the URL just appended: with one element,
                                // index 0 is also the last.
                                if (titleImgs.size() > 1) {
                                    Glide.with(getContext()).load(titleImgs.get(titleImgs.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(titleImgs.get(0)).into(imageView);
                                }
                                // Each stem image gets its own thumbnail in nosuport_img and its
                                // own viewer dialog, built in this iteration.
                                nosuport_img.addView(imageView);
                                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                PhotoView imageView1 = inflate.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
                                if (titleImgs.size() > 1) {
                                    Glide.with(getContext()).load(titleImgs.get(1)).into(imageView1);
                                } else {
                                    Glide.with(getContext()).load(titleImgs.get(0)).into(imageView1);
                                }
                                // The tap reloads this element's src into the viewer, so the
                                // viewer always shows the tapped image.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Glide.with(getContext()).load(src).into(imageView1);
                                        dialog.show();
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                // Tapping the enlarged photo closes only the dialog for this
                                // thumbnail.
                                imageView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                        // getJSONArray throws if "analysis" is missing; the catch then skips it,
                        // but stem texts and thumbnails added above for this entry remain.
                        JSONArray analysis = jsonObject.getJSONArray("analysis");
                        for (int j = 0; j < analysis.length(); j++) {
                            //遍历JSONArray
                            JSONObject object = (JSONObject) analysis.get(j);

                            if (object.has("content")) {
                                TitleBeans titleBeans = JSON.parseObject(object.toString(), TitleBeans.class);
                                String content = titleBeans.getContent();
                                analysisTexts.add(content);
                            }
                            // Analysis images follow the same steps as stem images but go into
                            // analy_img and the img list.
                            if (object.has("src")) {
                                //如果有就取出来
                                ImgBeans imgBeans = JSON.parseObject(object.toString(), ImgBeans.class);
                                String src = imgBeans.getSrc();
                                img.add(src);
                                ImageView imageView = new ImageView(getContext());

                                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                if (img.size() > 1) {
                                    Glide.with(getContext()).load(img.get(img.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(img.get(0)).into(imageView);
                                }
                                analy_img.addView(imageView);
                                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                PhotoView imageView1 = inflate.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
                                if (img.size() > 1) {
                                    Glide.with(getContext()).load(img.get(1)).into(imageView1);
                                } else {
                                    Glide.with(getContext()).load(img.get(0)).into(imageView1);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Glide.with(getContext()).load(src).into(imageView1);
                                        dialog.show();
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                imageView1.setOnClickListener(new View.OnClickListener() {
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
        // Texts are joined with no separator, e.g. ["Step one.", "Step two."] becomes "Step
        // one.Step two.".
        String as = "";
        for (int j = 0; j < analysisTexts.size(); j++) {
            as = as + analysisTexts.get(j);
        }
        Log.e(TAG, "拼接的字符串---------" + analysisTexts.size());
        // The text view is built even when it will not be shown, and the textView field keeps the
        // latest one.
        textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(getResources().getColor(R.color.bg_white_night));
        textView.setTextSize(16);
        textView.setText(as);
        // 没有富文本解析时显示文字解析
        if (TextUtils.isEmpty(rich_analysis)) {
            analy_title.addView(textView);
        }
        String s = "";
        for (int j = 0; j < titleTexts.size(); j++) {
            s = s + titleTexts.get(j);
        }
        // The stem is the question number, a fixed single-choice label and the joined title texts,
        // e.g. orders "3" and text "Pick one" give "3. (单选题)Pick one".
        tv_test.setText(orders + ". (单选题)" + s);
        // 根据偏好设置 字号
        int p = spUtils.getSize();
        if (p == 1) {
            option_a.setTextSize(14);
            option_b.setTextSize(14);
            option_c.setTextSize(14);
            option_d.setTextSize(14);
            option_e.setTextSize(14);
            option_f.setTextSize(14);
            tv_test.setTextSize(14);
            txt_analysis_content.setTextSize(14);
        } else if (p == 2) {
            option_a.setTextSize(16);
            option_b.setTextSize(16);
            option_c.setTextSize(16);
            option_d.setTextSize(16);
            option_e.setTextSize(16);
            option_f.setTextSize(16);
            tv_test.setTextSize(16);
            txt_analysis_content.setTextSize(16);
        } else if (p == 3) {
            option_a.setTextSize(20);
            option_b.setTextSize(20);
            option_c.setTextSize(20);
            option_d.setTextSize(20);
            option_e.setTextSize(20);
            option_f.setTextSize(20);
            tv_test.setTextSize(20);
            txt_analysis_content.setTextSize(20);
        }
    }

    @Override
    public void initListener() {
        // The drag bar is found inside the panel; its touch handler both resizes the panel by
        // dragging and toggles it by tapping.
        LinearLayout layout_dragbar = layout_analysis.findViewById(R.id.btn_see_analysis);
        layout_dragbar.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps the gesture on this view so MOVE and UP
                // arrive after DOWN.
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Both heights are taken at the press so every move computes from the same
                        // base rather than adding up offsets.
                        scrollHeight = scroll_question_content.getHeight();
                        popupHeight = layout_analysis.getHeight();
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = (int) event.getRawY();
                        // The offset is measured from the press, not the previous move: dragging
                        // down 50 px gives +50, and setHeight shrinks the panel by 50 from its
                        // height at the press.
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A drag that moved 10 px or more leaves the panel at the size setHeight
                        // last gave it.
                        Log.e("Clickon", popupHeight + "-----3---" + lineHeight);
                        // A release within 10 px of the press is a tap and toggles the panel height.
                        if (Math.abs(beginY-newY)<10) {
                            // 当弹窗高度达不到弹窗最大高度时候
                            if (popupHeight < lineHeight) {
                                // Expanding uses the height measured at the press, e.g. 120 px
                                // against a lineHeight of 768 opens to 768; tapping again finds
                                // 768, not below 768, and collapses.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);
                            } else {
                                // Collapsing sets a fixed 38 dip strip pinned to the bottom,
                                // leaving the drag bar reachable.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 38));
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(params);
                            }
                        }
                        break;
                }
                return true;
            }
        });
        // Full-screen content requests from the page (such as HTML video) are handed to
        // WebviewUtils, which shows and later removes the custom view.
        analysis_webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

                WebviewUtils.showCustomView(view, customViewCallback, getContext());
            }

            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(analysis_webview);
            }
        });

        // 启用支持javascript
        WebSettings settings = analysis_webview.getSettings();
        // Single-column layout, wide viewport and overview mode fit the HTML to the view width,
        // and LOAD_NO_CACHE makes each load go past the cache.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不允许用户手动缩放
        settings.setSupportZoom(false);
        // Default font size only affects text that the HTML does not size itself.
        settings.setDefaultFontSize(40);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The autoplay setting is applied only on API 17 and above, the lowest level the version
        // check allows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // 加载网页数据
        String s="<html><body><style type=text/css></style></head><body><script type='text/javascript'>window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%';$img[p].style.height ='auto'}}</script>"+rich_analysis+"</body></html>";
        // The string is built first but loaded only for non-null analysis; loadDataWithBaseURL
        // replaces whatever the WebView showed before, including a themed page from setWebColor.
        if( rich_analysis != null){
            analysis_webview.loadDataWithBaseURL(null,s, "text/html", "utf-8", null);
        }
    }

    /**
     * 根据拖动距离判断高度
     */
    private void setHeight( int offsetHeight) {
        // Dragging up gives a negative offset and a taller panel, e.g. popupHeight 600 and offset
        // -100 give 700.
        int height = popupHeight - offsetHeight;
        // 小于最低限度
        if (height <= min) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(params);
        // The question area changes by the same offset in the opposite sense, e.g. scrollHeight
        // 1000 and offset 200 give 1200 while the panel drops from 600 to 400.
        int scrollHeight1 = scrollHeight + offsetHeight;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollHeight1);
        scroll_question_content.setLayoutParams(params1);
    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        title = bundle.getString("title");
        orders = bundle.getString("orders");
        itema = bundle.getString("itema");
        itemb = bundle.getString("itemb");
        itemc = bundle.getString("itemc");
        itemd = bundle.getString("itemd");
        iteme = bundle.getString("iteme");
        itemf = bundle.getString("itemf");
        answer = bundle.getString("answer");
        analysis = bundle.getString("analysis");
        type = bundle.getString("type");
        id = bundle.getString("id");
        index = bundle.getString("index");
        question = bundle.getString("question");
        paper_id = bundle.getString("paper_id");
        practice_id = bundle.getString("practice_id");
        // The question JSON list comes from "values" while the field is named value; loadData
        // calls size() on it.
        value = bundle.getStringArrayList("values");
        itemaimg = bundle.getString("itemaimg");
        itembimg = bundle.getString("itembimg");
        itemcimg = bundle.getString("itemcimg");
        itemdimg = bundle.getString("itemdimg");
        itemeimg = bundle.getString("itemeimg");
        itemfimg = bundle.getString("itemfimg");
        rich_analysis = bundle.getString("rich_analysis");
        rich_analysis_file = bundle.getString("rich_analysis_file");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are destroyed stops the receiver, which touches many view
        // fields, from running afterwards.
        mLocalBroadcastManager.unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each option tap first sends this action through the local manager, then stores the
        // chosen letter.
        Intent intent = new Intent();
        intent.setAction("com.leyikao.jumpchildnext");
        // A new DAO is made per click; each tap builds a fresh StorageBeans row, and whether
        // repeats replace or add rows depends on StorgeDao.insert.
        StorgeDao dao = new StorgeDao(getContext());
        switch (v.getId()) {
            case R.id.option_a:
                mLocalBroadcastManager.sendBroadcast(intent);
                StorageBeans beans = new StorageBeans();
                // parseInt throws NumberFormatException if orders is null or not numeric, after
                // the broadcast has already been sent.
                beans.setOrders(Integer.parseInt(orders));
                beans.setAnswer("A");
                // Every row written in this class uses a duration of 8, and question id and type
                // come from the Bundle.
                beans.setDuration(8);
                beans.setQuestion_id(id);
                beans.setType(type);
                dao.insert(beans);
                break;
            case R.id.option_b:
                mLocalBroadcastManager.sendBroadcast(intent);
                StorageBeans beansB = new StorageBeans();
                beansB.setOrders(Integer.parseInt(orders));
                beansB.setAnswer("B");
                beansB.setDuration(8);
                beansB.setQuestion_id(id);
                beansB.setType(type);
                dao.insert(beansB);
                break;
            case R.id.option_c:
                mLocalBroadcastManager.sendBroadcast(intent);
                StorageBeans beansC = new StorageBeans();
                beansC.setOrders(Integer.parseInt(orders));
                beansC.setAnswer("C");
                beansC.setDuration(8);
                beansC.setQuestion_id(id);
                beansC.setType(type);
                dao.insert(beansC);
                break;
            case R.id.option_d:
                mLocalBroadcastManager.sendBroadcast(intent);
                StorageBeans beansD = new StorageBeans();
                beansD.setOrders(Integer.parseInt(orders));
                beansD.setAnswer("D");
                beansD.setDuration(8);
                beansD.setQuestion_id(id);
                beansD.setType(type);
                dao.insert(beansD);
                break;
            case R.id.option_e:
                mLocalBroadcastManager.sendBroadcast(intent);
                StorageBeans beansE = new StorageBeans();
                beansE.setOrders(Integer.parseInt(orders));
                beansE.setAnswer("E");
                beansE.setDuration(8);
                beansE.setQuestion_id(id);
                beansE.setType(type);
                dao.insert(beansE);
                break;

            case R.id.option_f:
                mLocalBroadcastManager.sendBroadcast(intent);
                StorageBeans beansF = new StorageBeans();
                beansF.setOrders(Integer.parseInt(orders));
                beansF.setAnswer("F");
                beansF.setDuration(8);
                beansF.setQuestion_id(id);
                beansF.setType(type);
                dao.insert(beansF);
                break;

            default:
                break;

        }
    }

    /**
     * 获取练习记录
     */
    private void exercis() {
        // A TreeMap keeps the keys sorted, giving PhoneInfo.getSign a fixed key order for the same
        // three parameters that are sent.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("practice_id", practice_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, treeMap);
        // The request runs with a callback; only success changes anything, and error is empty, so
        // a failed request leaves the options unchecked.
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "练习记录" + result);
                // The DAO is built with APP.activity rather than this fragment's context.
                StorgeDao dao = new StorgeDao(APP.activity);
                Map<String, String> stringMap = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // user_records is keyed by question number, each value a JSON object with an
                    // "answer" string; any JSONException ends the loop for the remaining keys.
                    JSONObject user_records = data.getJSONObject("user_records");
                    Iterator<String> keys = user_records.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject ob = new JSONObject(user_records.getString(key));
                        String answer = ob.getString("answer");
                        Log.e(TAG, key + "--answer---" + answer);
                        stringMap.put(key, answer);
                        // Only the key equal to this question's number changes the UI; stringMap
                        // gathers all answers but is read just for this key.
                        if (orders.equals(key)) {
                            // Only A–D are checked here; a stored "AC", for example, checks A and
                            // C and inserts two rows, one per letter.
                            if (stringMap.get(key).contains("A")) {
                                option_a.setChecked(true);
                                StorageBeans beans = new StorageBeans();
                                beans.setOrders(Integer.parseInt(orders));
                                beans.setAnswer("A");
                                beans.setDuration(8);
                                beans.setQuestion_id(id);
                                beans.setType(type);
                                dao.insert(beans);
                            }
                            if (stringMap.get(key).contains("B")) {
                                option_b.setChecked(true);
                                StorageBeans beansB = new StorageBeans();
                                beansB.setOrders(Integer.parseInt(orders));
                                beansB.setAnswer("B");
                                beansB.setDuration(8);
                                beansB.setQuestion_id(id);
                                beansB.setType(type);
                                dao.insert(beansB);
                            }
                            if (stringMap.get(key).contains("C")) {
                                option_c.setChecked(true);
                                StorageBeans beansC = new StorageBeans();
                                beansC.setOrders(Integer.parseInt(orders));
                                beansC.setAnswer("C");
                                beansC.setDuration(8);
                                beansC.setQuestion_id(id);
                                beansC.setType(type);
                                dao.insert(beansC);
                            }
                            if (stringMap.get(key).contains("D")) {
                                option_d.setChecked(true);
                                StorageBeans beansD = new StorageBeans();
                                beansD.setOrders(Integer.parseInt(orders));
                                beansD.setAnswer("D");
                                beansD.setDuration(8);
                                beansD.setQuestion_id(id);
                                beansD.setType(type);
                                dao.insert(beansD);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });

    }

    /**
     * 获取真题记录
     */
    private void recording() {
        // Only paper_id is signed; the user ID is passed to getPaperMeta outside the signature.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("paper_id", paper_id);
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, map);
        Obtain.getPaperMeta(paper_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "真题记录" + result);
                ArrayList<String> list = new ArrayList<>();
                StorgeDao dao = new StorgeDao(APP.activity);
                Map<String, String> stringMap = new HashMap<>();
                Map<String, String> maps = new HashMap<>();
                try {
                    JSONObject jsonObjects = new JSONObject(result);
                    JSONObject data = jsonObjects.getJSONObject("data");
                    JSONObject user_records = data.getJSONObject("user_records");
                    // records_list maps record keys to JSON objects; their string forms are copied
                    // into list so each can be parsed in turn.
                    JSONObject records_list = user_records.getJSONObject("records_list");
                    Iterator<String> keys1 = records_list.keys();
                    while (keys1.hasNext()) {
                        list.add(records_list.getString(keys1.next()));
                    }
                    for (int j = 0; j < list.size(); j++) {
                        JSONObject object = new JSONObject(list.get(j));
                        // An entry with an object item_list holds answers per question key inside
                        // it; an item_list of another type is passed over with no change.
                        if (object.has("item_list")) {
                            if (object.get("item_list") instanceof JSONObject) {
                                JSONObject item_list = object.getJSONObject("item_list");
                                Iterator<String> keys = item_list.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject ob = new JSONObject(item_list.getString(key));
                                    String answer = ob.getString("answer");
                                    maps.put(key, answer);
                                    // As in exercis, only the key equal to orders checks options
                                    // A–D and writes one row per letter found.
                                    if (orders.equals(key)) {
                                        if (maps.get(key).contains("A")) {
                                            option_a.setChecked(true);
                                            StorageBeans beans = new StorageBeans();
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("A");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                            dao.insert(beans);
                                        }
                                        if (maps.get(key).contains("B")) {
                                            option_b.setChecked(true);
                                            StorageBeans beansB = new StorageBeans();
                                            beansB.setOrders(Integer.parseInt(orders));
                                            beansB.setAnswer("B");
                                            beansB.setDuration(8);
                                            beansB.setQuestion_id(id);
                                            beansB.setType(type);
                                            dao.insert(beansB);
                                        }
                                        if (maps.get(key).contains("C")) {
                                            option_c.setChecked(true);
                                            StorageBeans beansC = new StorageBeans();
                                            beansC.setOrders(Integer.parseInt(orders));
                                            beansC.setAnswer("C");
                                            beansC.setDuration(8);
                                            beansC.setQuestion_id(id);
                                            beansC.setType(type);
                                            dao.insert(beansC);
                                        }
                                        if (maps.get(key).contains("D")) {
                                            option_d.setChecked(true);
                                            StorageBeans beansD = new StorageBeans();
                                            beansD.setOrders(Integer.parseInt(orders));
                                            beansD.setAnswer("D");
                                            beansD.setDuration(8);
                                            beansD.setQuestion_id(id);
                                            beansD.setType(type);
                                            dao.insert(beansD);
                                        }
                                    }
                                }
                            }
                        } else {
                            Iterator<String> keys = records_list.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // Keys whose value differs from the current entry are skipped, so
                                // the answer is tied to that entry's own key.
                                if (!list.get(j).equals(records_list.getString(key))) {
                                    continue;
                                }
                                String answer = object.getString("answer");
                                Log.e(TAG, key + "--answer---" + answer);
                                stringMap.put(key, answer);
                                if (orders.equals(key)) {
                                    if (stringMap.get(key).contains("A")) {
                                        option_a.setChecked(true);
                                        StorageBeans beans = new StorageBeans();
                                        beans.setOrders(Integer.parseInt(orders));
                                        beans.setAnswer("A");
                                        beans.setDuration(8);
                                        beans.setQuestion_id(id);
                                        beans.setType(type);
                                        dao.insert(beans);
                                    }
                                    if (stringMap.get(key).contains("B")) {
                                        option_b.setChecked(true);
                                        StorageBeans beansB = new StorageBeans();
                                        beansB.setOrders(Integer.parseInt(orders));
                                        beansB.setAnswer("B");
                                        beansB.setDuration(8);
                                        beansB.setQuestion_id(id);
                                        beansB.setType(type);
                                        dao.insert(beansB);
                                    }
                                    if (stringMap.get(key).contains("C")) {
                                        option_c.setChecked(true);
                                        StorageBeans beansC = new StorageBeans();
                                        beansC.setOrders(Integer.parseInt(orders));
                                        beansC.setAnswer("C");
                                        beansC.setDuration(8);
                                        beansC.setQuestion_id(id);
                                        beansC.setType(type);
                                        dao.insert(beansC);
                                    }
                                    if (stringMap.get(key).contains("D")) {
                                        option_d.setChecked(true);
                                        StorageBeans beansD = new StorageBeans();
                                        beansD.setOrders(Integer.parseInt(orders));
                                        beansD.setAnswer("D");
                                        beansD.setDuration(8);
                                        beansD.setQuestion_id(id);
                                        beansD.setType(type);
                                        dao.insert(beansD);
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
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Applies the night look to the option area, analysis panel, drag bar and texts; only options
     * A–D get the night text colour and indicator drawables.
     */
    private void getnight() {
        LinearLayout layout_dragbar = layout_analysis.findViewById(R.id.btn_see_analysis);
        TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
        TextView txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);

        option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
        analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_night));
        layout_dragbar.setBackground(getResources().getDrawable(R.drawable.analysis_night));
        option_a.setTextColor(getResources().getColor(R.color.them_zi));
        option_b.setTextColor(getResources().getColor(R.color.them_zi));
        option_c.setTextColor(getResources().getColor(R.color.them_zi));
        option_d.setTextColor(getResources().getColor(R.color.them_zi));
        tv_test.setTextColor(getResources().getColor(R.color.them_zi));
        txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
        txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));

        Drawable drawable = getResources().getDrawable(R.drawable.option_imga);
        // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set from
        // its minimum size first or the icon may not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        option_a.setCompoundDrawables(drawable, null, null, null);
        Drawable drawables = getResources().getDrawable(R.drawable.option_imgb);
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        option_b.setCompoundDrawables(drawables, null, null, null);
        Drawable drawablec = getResources().getDrawable(R.drawable.option_imgc);
        drawablec.setBounds(0, 0, drawablec.getMinimumWidth(), drawablec.getMinimumHeight());
        option_c.setCompoundDrawables(drawablec, null, null, null);
        Drawable drawabled = getResources().getDrawable(R.drawable.option_imgd);
        drawabled.setBounds(0, 0, drawabled.getMinimumWidth(), drawabled.getMinimumHeight());
        option_d.setCompoundDrawables(drawabled, null, null, null);
    }

    /**
     * 富文本根据模式修改颜色
     */
    private void setWebColor(String mode){
        // WebviewUtils.WebHtml rewrites the HTML for the mode string; callers pass "1" for night,
        // "2" for day and "3" for eye. An empty or null analysis loads nothing.
        if(!TextUtils.isEmpty(rich_analysis)){
            String newData = WebviewUtils.WebHtml(rich_analysis, mode);
            analysis_webview.loadDataWithBaseURL(null,newData, "text/html", "utf-8", null);
        }
    }

    /**
     * 接收显示模式、选项启用状态和字号的广播
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The panel's children are looked up again on each broadcast instead of being kept in
            // fields.
            LinearLayout layout_dragbar = layout_analysis.findViewById(R.id.btn_see_analysis);
            TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
            TextView txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);

            if (intent.getAction().equals("com.leyikao.night")) {
                // The WebView is rethemed even when detached; the view changes that read resources
                // wait for isAdded.
                setWebColor("1");
                if (isAdded()) {
                    getnight();
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                setWebColor("2");
                if (isAdded()) {
                    // 0xffffffff is opaque white, the day background of the option area.
                    option_linear.setBackgroundColor(0xffffffff);
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    layout_dragbar.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    Drawable drawablea = getResources().getDrawable(R.drawable.option_imga);
                    drawablea.setBounds(0, 0, drawablea.getMinimumWidth(), drawablea.getMinimumHeight());
                    option_a.setCompoundDrawables(drawablea, null, null, null);
                    Drawable drawableb = getResources().getDrawable(R.drawable.option_imgb);
                    drawableb.setBounds(0, 0, drawableb.getMinimumWidth(), drawableb.getMinimumHeight());
                    option_b.setCompoundDrawables(drawableb, null, null, null);
                    Drawable drawablec = getResources().getDrawable(R.drawable.option_imgc);
                    drawablec.setBounds(0, 0, drawablec.getMinimumWidth(), drawablec.getMinimumHeight());
                    option_c.setCompoundDrawables(drawablec, null, null, null);
                    Drawable drawabled = getResources().getDrawable(R.drawable.option_imgd);
                    drawabled.setBounds(0, 0, drawabled.getMinimumWidth(), drawabled.getMinimumHeight());
                    option_d.setCompoundDrawables(drawabled, null, null, null);
                }
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                setWebColor("3");
                if (isAdded()) {
                    option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                    layout_dragbar.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                }
            } else if (intent.getAction().equals("com.leyikao.remaining")) {
                // Enabling and disabling touch only options A–D; E and F keep whatever state they
                // had.
                option_a.setEnabled(false);
                option_b.setEnabled(false);
                option_c.setEnabled(false);
                option_d.setEnabled(false);
            } else if (intent.getAction().equals("com.leyikao.remainings")) {
                option_a.setEnabled(true);
                option_b.setEnabled(true);
                option_c.setEnabled(true);
                option_d.setEnabled(true);
            }else if (intent.getAction().equals("com.leyikao.small")) {
                // The three size actions use the same 14, 16 and 20 sp mapping as the preference
                // check in loadData.
                option_a.setTextSize(14);
                option_b.setTextSize(14);
                option_c.setTextSize(14);
                option_d.setTextSize(14);
                option_e.setTextSize(14);
                option_f.setTextSize(14);
                tv_test.setTextSize(14);
                txt_analysis_content.setTextSize(14);
            }else if (intent.getAction().equals("com.leyikao.in")) {
                option_a.setTextSize(16);
                option_b.setTextSize(16);
                option_c.setTextSize(16);
                option_d.setTextSize(16);
                option_e.setTextSize(16);
                option_f.setTextSize(16);
                tv_test.setTextSize(16);
                txt_analysis_content.setTextSize(16);
            }else if (intent.getAction().equals("com.leyikao.big")) {
                option_a.setTextSize(20);
                option_b.setTextSize(20);
                option_c.setTextSize(20);
                option_d.setTextSize(20);
                option_e.setTextSize(20);
                option_f.setTextSize(20);
                tv_test.setTextSize(20);
                txt_analysis_content.setTextSize(20);
            }
        }
    };
}

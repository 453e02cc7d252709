/*
 * Shows one multiple-choice or indefinite-choice question and records the user's picks. setParams
 * copies the bundle into fields, and initView finds the views and registers a local broadcast
 * receiver. initData then builds the question from the JSON strings in value, fills up to six
 * checkbox options with optional images, and sets up a resizable analysis panel and a WebView for
 * rich HTML analysis. index picks between answering, where each checkbox click updates the shared
 * StorageBeans record and passes it to StorgeDao, and a read-only review that pre-checks the
 * answer letters. question decides whether earlier answers are fetched by exercis or recording and
 * restored into the checkboxes and that same record. Theme and text size come from SPUtils at
 * start and change later through mMessageReceiver; initData needs the fields from setParams and
 * the views from initView before it runs.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The fragment is itself the click listener for the six checkboxes, but it is attached to them
 * only when index is "1".
 */
public class MultipleFragment extends BaseFragment implements View.OnClickListener {
    private String title;
    private String itema;
    private String itemb;
    private String itemc;
    private String itemd;
    private String iteme;
    private String itemf;
    /**
     * Position of this question as a numeric string. It is matched against "orders" in each value
     * entry and against the keys of server records, and Integer.parseInt is applied whenever a
     * pick is recorded, so a non-numeric value throws NumberFormatException at that moment.
     */
    private String orders;
    private String titleimg;
    private String itemaimg;
    private String itembimg;
    private String itemcimg;
    private String itemdimg;
    private String itemeimg;
    private String itemfimg;
    private String analysis;
    /**
     * Mode read in initData: "1" makes the options clickable and "2" shows the answer read-only.
     * Any other string wires neither, and it must be non-null because initData switches on it.
     */
    private String index;
    private String ceshi;
    private String id;
    /**
     * Answer letters such as "ACD". In review mode each option whose letter appears anywhere in
     * this string is pre-checked, so it must be non-null there.
     */
    private String answer;
    /**
     * Filled only in review mode, where test_answer_resolution replaces the analysis panel.
     */
    private TextView collection_detail_resolve;
    private TextView collection_detail_answer;
    private RelativeLayout test_answer_resolution;
    private SPUtils spUtils;
    private String TAG = "MultipleFragment";
    /**
     * One record shared by onClick, exercis and recording. Its letter fields A to F accumulate
     * across calls, while its answer field only keeps the letter written last.
     */
    StorageBeans beans = new StorageBeans();
    private LinearLayout nosuport_title;
    private LinearLayout nosuport_img;
    private LinearLayout multile_img;
    private ImageView testfm_img;
    private ImageView item_a;
    private ImageView item_b;
    private ImageView item_c;
    private ImageView item_d;

    private ImageView item_e;
    private ImageView item_f;
    private TextView tv_test;
    private CheckBox check_A;
    private CheckBox check_B;
    private CheckBox check_C;
    private CheckBox check_D;
    private CheckBox check_E;
    private CheckBox check_F;

    TextView textView;
    /**
     * Raw JSON strings, one per question. initData uses only entries whose "orders" equals this
     * fragment's orders and reads their "title" array of objects holding "content" text, an image
     * "src", or both.
     */
    ArrayList<String> value;
    /**
     * Question kind that picks the label prefix: "2" and "13" get different labels and any other
     * value leaves the question text unset. setParams replaces this empty default with the bundle
     * value, which is null when the key is absent, and initData switches on it.
     */
    private String type = "";
    private String paper_id;
    private String practice_id;
    /**
     * Source of earlier answers: "1" fetches practice records, "2", "3", "8" and "9" fetch paper
     * records, and null or any other value fetches nothing.
     */
    private String question;
    private LinearLayout layout_analysis;   //底部解析布局
    private RelativeLayout analysis_rela;
    TextView txt_analysis_content;
    private int beginY, newY ;// 手指触摸屏幕时左边开始位置的纵坐标值及后面又移动到的纵坐标值
    private int popupHeight, scrollHeight;    //弹出窗口未改变前的高度、滚动视图未改变前的高度
    private int offsetHeight;                         //滚动视图移动的偏移高度
    private int lineHeight;                             //左边按住时与未按住时的高度变化的临界点
    private int min;                 //弹出窗最小高度
    private WebView analysis_webview;
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private int screenHeight;
    private RelativeLayout option_re;
    private ScrollView analysis_scroll;
    private RelativeLayout option_linear;
    /**
     * Only its nullness is read. When non-null, question modes "2", "8" and "9" skip restoring
     * paper records, while mode "3" restores them regardless.
     */
    private String redo;
    /**
     * HTML analysis. When empty, the plain analysis text is shown and the WebView hidden;
     * otherwise the HTML is loaded into analysis_webview and may be rebuilt per theme by
     * setWebColor.
     */
    private String rich_analysis;
    private MyNestedScrollView scroll_question_content;
    private String rich_analysis_file;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiple;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView before the view is torn down, so later theme,
        // size or enable broadcasts no longer reach handlers that touch this fragment's views.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void initView(View view) {
        //        初始化控件
        option_re = view.findViewById(R.id.option_re);
        nosuport_title = view.findViewById(R.id.nosuport_title);
        nosuport_img = view.findViewById(R.id.nosuport_img);
        multile_img = view.findViewById(R.id.multile_img);
        testfm_img = view.findViewById(R.id.testfm_img);
        analysis_scroll = view.findViewById(R.id.analysis_scroll);
        option_linear = view.findViewById(R.id.option_linear);
        test_answer_resolution = view.findViewById(R.id.test_answer_resolution);
        collection_detail_resolve = view.findViewById(R.id.collection_detail_resolve);
        collection_detail_answer = view.findViewById(R.id.collection_detail_answer);
        scroll_question_content = view.findViewById(R.id.option_scrollview);
        layout_analysis=view.findViewById(R.id.layout_analysis);
        analysis_rela = view.findViewById(R.id.analysis_rela);
        // Lower bound for the analysis panel's height while dragging, taken from
        // PixelFormat.formatDipToPx with 40. setHeight ignores any drag that would bring the panel
        // to or below it.
        min = PixelFormat.formatDipToPx(getActivity(), 40);

        item_a = view.findViewById(R.id.item_a);
        item_b = view.findViewById(R.id.item_b);
        item_c = view.findViewById(R.id.item_c);
        item_d = view.findViewById(R.id.item_d);
        item_e = view.findViewById(R.id.item_e);
        item_f = view.findViewById(R.id.item_f);
        tv_test = view.findViewById(R.id.tv_test);
        check_A = view.findViewById(R.id.check_A);
        check_B = view.findViewById(R.id.check_B);
        check_C = view.findViewById(R.id.check_C);
        check_D = view.findViewById(R.id.check_D);
        check_E = view.findViewById(R.id.check_E);
        check_F = view.findViewById(R.id.check_F);
        analysis_webview = view.findViewById(R.id.analysis_webview);
//        注册白天，黑夜，等动态广播，修改view颜色
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Nine actions: three themes, an uncheck request, disabling and re-enabling every option,
        // and three font sizes. mMessageReceiver branches on each of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.check");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.remaining");
        intentFilter.addAction("com.leyikao.remainings");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        // The matching unregister is in onDestroyView. The receiver reads views found above, so it
        // is registered only after they are assigned.
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);

    }

    @Override
    public void setParams(Bundle args) {
        super.setParams(args);
        title = args.getString("title");
        orders = args.getString("orders");
        itema = args.getString("itema");
        itemb = args.getString("itemb");
        itemc = args.getString("itemc");
        itemd = args.getString("itemd");
        iteme = args.getString("iteme");
        itemf = args.getString("itemf");
        titleimg = args.getString("titleimg");
        itemaimg = args.getString("itemaimg");
        itembimg = args.getString("itembimg");
        itemcimg = args.getString("itemcimg");
        itemdimg = args.getString("itemdimg");
        itemeimg = args.getString("itemeimg");
        itemfimg = args.getString("itemfimg");
        answer = args.getString("answer");
        analysis = args.getString("analysis");
        index = args.getString("index");
        ceshi = args.getString("ceshi");
        id = args.getString("id");
        type = args.getString("type");
        question = args.getString("question");
        paper_id = args.getString("paper_id");
        practice_id = args.getString("practice_id");
        // Null when the key is absent; the loop in initData is then skipped, and the question line
        // shows only its number and label.
        value = args.getStringArrayList("value");
        redo = args.getString("redo");
        rich_analysis = args.getString("rich_analysis");
        rich_analysis_file = args.getString("rich_analysis_file");
    }

    @Override
    public void initData() {

        // Created here rather than in initView. exercis and recording, called later in this
        // method, read the user id and token through it.
        spUtils = new SPUtils(getContext());
        // The panel starts visible; review mode and question modes "2" and "3" hide it again
        // further down.
        layout_analysis.setVisibility(View.VISIBLE);
        TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
        txt_analysis_answer.setText(answer);
         txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);
        // With rich HTML present, the plain text view keeps its layout content and the WebView
        // shows the analysis instead.
        if (TextUtils.isEmpty(rich_analysis)){
            txt_analysis_content.setText(analysis);
        }

        screenHeight = getActivity().getResources()
                .getDisplayMetrics().heightPixels;
        // Threshold between a collapsed and an expanded panel, two fifths of the screen height,
        // with integer division first. A 1920 px screen gives 384 * 2 = 768, and a 1001 px screen
        // gives 200 * 2 = 400.
        lineHeight = (screenHeight / 5) * 2;

        Log.e(TAG, id + "----" + type);

        // s collects image URLs and s2 collects text fragments, each in the order the title array
        // lists them.
        List<String> s = new ArrayList<>();
        List<String> s2 = new ArrayList<>();

        // A JSONException stops work on the current entry only. It is printed and the loop moves
        // to the next string, keeping any text or images already added from the failing one.
        // orders must be non-null whenever value is.
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {

                try {
                    JSONObject json = new JSONObject(value.get(i));
                    String order = json.getString("orders");
                    if (orders.equals(order)) {
                        JSONArray array = json.getJSONArray("title");

                        for (int y = 0; y < array.length(); y++) {
                            JSONObject object = (JSONObject) array.get(y);

                            // An object carrying both keys adds its text and also its image.
                            if (object.has("content")) {
                                TitleBeans titleBeans = JSON.parseObject(object.toString(), TitleBeans.class);
                                s2.add(titleBeans.getContent());
                            }
                            if (object.has("src")) {
                                // Image is captured by the click listener below, so each tap
                                // reloads this object's own src.
                                ImgBeans Image = JSON.parseObject(object.toString(), ImgBeans.class);
                                s.add(Image.getSrc());
                                //问题中存在图片，添加到问题下面
                                ImageView imageView = new ImageView(getContext());
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                // Both branches load the newest URL, since with a single URL index
                                // 0 is also the last. For the third image s has size 3 and
                                // s.get(2) is loaded.
                                if (s.size() > 1) {
                                    Glide.with(getContext()).
                                            load(s.get(s.size() - 1)).
                                            into(imageView);
                                } else {
                                    Glide.with(getContext()).
                                            load(s.get(0)).
                                            into(imageView);
                                }
                                // Images go into nosuport_img and the joined text into
                                // nosuport_title, so text and pictures sit in separate containers
                                // whatever their order in the array.
                                nosuport_img.addView(imageView);

                                //弹出窗口
                                View imgDialog = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                PhotoView imageView1 = imgDialog.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(imgDialog).create();
                                //弹出窗口
                                if (s.size() > 1) {
                                    Glide.with(getContext())
                                            .load(s.get(1))
                                            .into(imageView1);   //ImageView控件

                                } else {
                                    Glide.with(getContext())
                                            .load(s.get(0))
                                            .into(imageView1);
                                }
                                // The tap loads this image into the dialog built for it and shows
                                // it full screen on black. Tapping the enlarged image dismisses it.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Glide.with(getContext())
                                                .load(Image.getSrc())
                                                .into(imageView1);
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
        // Joins the fragments with no separator, in array order.
        String titleText = "";
        for (int i = 0; i < s2.size(); i++) {
            titleText += s2.get(i);
        }
        // A null fragment was appended as the text "null"; replace deletes every "null" substring,
        // so ["2+2", null] becomes "2+2null" and then "2+2".
        titleText = titleText.replace("null", "");

        //多选问题

        textView = new TextView(getContext());
        // Kept in a field so the size settings below and the receiver's font actions can resize it
        // later.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The question text uses this color and 16 in every theme unless a stored or broadcast
        // size replaces it.
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16.0f);
        switch (type) {
            case "2":
                // For orders "5" and type "2" the line reads "5. (多选题)" followed by the joined
                // title text.
                textView.setText(orders + ". " + "(多选题)" + titleText);
                break;
            case "13":
                textView.setText(orders + ". " + "(不定项选择题)" + titleText);
                break;
        }
        nosuport_title.addView(textView);

        // A null option text hides that checkbox; an empty string still shows it with no label.
        if (itema != null) {
            check_A.setText(itema);
        } else {
            //没有选项内容不显示选项名称
            check_A.setVisibility(View.GONE);
        }
        if (itemb != null) {
            check_B.setText(itemb);
        } else {
            check_B.setVisibility(View.GONE);
        }
        if (itemc != null) {
            check_C.setText(itemc);
        } else {
            check_C.setVisibility(View.GONE);
        }
        if (itemd != null) {
            check_D.setText(itemd);
        } else {
            check_D.setVisibility(View.GONE);
        }
        if (iteme != null) {
            check_E.setText(iteme);
        } else {
            check_E.setVisibility(View.GONE);
        }
        if (itemf != null) {
            check_F.setText(itemf);
        } else {
            check_F.setVisibility(View.GONE);
        }
        //选项集合中存在图片，显示图片
        if (itemaimg != null) {
            multile_img.setVisibility(View.VISIBLE);
            check_A.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(itemaimg)
                    .into(item_a);
        }
        if (itembimg != null) {
            check_B.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(itembimg)
                    .into(item_b);
        }
        if (itemcimg != null) {
            check_C.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(itemcimg)
                    .into(item_c);
        }
        if (itemdimg != null) {
            check_D.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(itemdimg)
                    .into(item_d);
        }
        if (itemeimg != null) {
            check_E.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(itemeimg)
                    .into(item_e);
        }
        if (itemfimg != null) {
            check_F.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(itemfimg)
                    .into(item_f);
        }

        //项图片弹出窗口
        View imgDialogs = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView imageViews = imgDialogs.findViewById(R.id.big_imgs);
        final Dialog dialogs = new AlertDialog.Builder(getContext())
                .setView(imgDialogs).create();

        item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(itemaimg)
                        .into(imageViews);
                dialogs.show();
                // The black background and full-screen size are applied to the dialog window on
                // every tap, after show().
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(itembimg)
                        .into(imageViews);
                dialogs.show();
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(itemcimg)
                        .into(imageViews);
                dialogs.show();
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(itemdimg)
                        .into(imageViews);
                dialogs.show();
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(itemeimg)
                        .into(imageViews);
                dialogs.show();
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        item_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext())
                        .load(itemfimg)
                        .into(imageViews);
                dialogs.show();
                dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Tapping the enlarged option image closes the shared dialog.
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });


        // In mode "1" the panel stays visible, the review block is hidden and clicks go to
        // onClick. Any other non-null value leaves the checkboxes enabled but without listeners.
        switch (index) {
            case "1":
                layout_analysis.setVisibility(View.VISIBLE);
                test_answer_resolution.setVisibility(View.GONE);
                check_A.setOnClickListener(this);
                check_B.setOnClickListener(this);
                check_C.setOnClickListener(this);
                check_D.setOnClickListener(this);
                check_E.setOnClickListener(this);
                check_F.setOnClickListener(this);
                break;
            case "2":
                // 只显示答案与解析，选项不可操作
                layout_analysis.setVisibility(View.GONE);
                test_answer_resolution.setVisibility(View.VISIBLE);
                collection_detail_resolve.setText(analysis);
                collection_detail_answer.setText(answer);
                check_A.setEnabled(false);
                check_B.setEnabled(false);
                check_C.setEnabled(false);
                check_D.setEnabled(false);
                check_E.setEnabled(false);
                check_F.setEnabled(false);
                // contains matches the letter anywhere, so "ACD" checks A, C and D. Options are
                // only ever checked here, never cleared.
                if (answer.contains("A")) {
                    check_A.setChecked(true);
                }
                if (answer.contains("B")) {
                    check_B.setChecked(true);
                }
                if (answer.contains("C")) {
                    check_C.setChecked(true);
                }
                if (answer.contains("D")) {
                    check_D.setChecked(true);
                }
                if (answer.contains("E")) {
                    check_E.setChecked(true);
                }
                if (answer.contains("F")) {
                    check_F.setChecked(true);
                }

                break;
        }
        // Picks where earlier answers come from. "2" and "3" also hide the analysis panel, and "1"
        // restores practice answers whatever redo holds. For example, question "8" with a null
        // redo calls recording, while with any non-null redo nothing is fetched.
        if (question != null) {
            switch (question) {

                case "9":
                    if (redo == null) {
                        recording();
                    }
                    break;
                case "8":
                    if (redo == null) {
                        recording();
                    }
                    break;
                case "3":
                    recording();
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "2":
                    if (redo == null) {
                        recording();
                    }
                    layout_analysis.setVisibility(View.GONE);
                    break;
                case "1":
                    exercis();
                    break;
            }
        }

        // Only a non-empty rich analysis shows the WebView; null and "" both hide it.
        if (TextUtils.isEmpty(rich_analysis)) {
            analysis_webview.setVisibility(View.GONE);
        } else {
            analysis_webview.setVisibility(View.VISIBLE);
        }
        // Stored mode 1 is night and 3 is eye-care; any other mode keeps the layout's own colors.
        // Stored sizes 1, 2 and 3 map to 14, 16 and 20, the same values the receiver's small, in
        // and big actions use, and any other size keeps the defaults.
        int getmode = spUtils.getmode();
        int getSize = spUtils.getSize();
        if (getmode == 1) {
            //夜间
            getnight();
            setWebColor("1");
        } else if (getmode == 3) {
            // 护眼
            setWebColor("3");
            // The eye-care backgrounds need resources, so they are applied only while the fragment
            // is added, like the receiver's theme branches.
            if (isAdded()) {
                LinearLayout analysis_title = layout_analysis.findViewById(R.id.btn_see_analysis);
                option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                analysis_title.setBackground(getResources().getDrawable(R.drawable.analysis_green));
            }
        }
        //        设置字体大小
        if (getSize == 1) {
            // Sizes every option, the question line and the plain analysis text together, so they
            // stay consistent.
            check_A.setTextSize(14.0f);
            check_B.setTextSize(14.0f);
            check_C.setTextSize(14.0f);
            check_D.setTextSize(14.0f);
            check_E.setTextSize(14.0f);
            check_F.setTextSize(14.0f);
            textView.setTextSize(14.0f);
            txt_analysis_content.setTextSize(14.0f);
        } else if (getSize == 2) {
            check_A.setTextSize(16.0f);
            check_B.setTextSize(16.0f);
            check_C.setTextSize(16.0f);
            check_D.setTextSize(16.0f);
            check_E.setTextSize(16.0f);
            check_F.setTextSize(16.0f);
            textView.setTextSize(16.0f);
            txt_analysis_content.setTextSize(16.0f);
        } else if (getSize == 3) {
            check_A.setTextSize(20.0f);
            check_B.setTextSize(20.0f);
            check_C.setTextSize(20.0f);
            check_D.setTextSize(20.0f);
            check_E.setTextSize(20.0f);
            check_F.setTextSize(20.0f);
            textView.setTextSize(20.0f);
            txt_analysis_content.setTextSize(20.0f);
        }
        // Settings for the analysis page: single-column layout, JavaScript on for the image-sizing
        // script below, no zoom, a default font size of 40, wide viewport with overview mode, file
        // access on and no caching.
        WebSettings settings = analysis_webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(false);
        settings.setDefaultFontSize(40);
        settings.setDomStorageEnabled(true);//设置DOM存储开启
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Runs only on API 17 and above; false lets media in the analysis start without a user
        // gesture.
        if (Build.VERSION.SDK_INT >= 17) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //        添加富文本
        String html = "<html><body><style " + "type=text/css></style></head><body>" +
                "<script type='text/javascript'>" +
                "window.onload = function(){" +
                "var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%';" +
                "$img[p].style.height ='auto'" +
                "}" +
                "}" +
                "</script>" +
                rich_analysis + "</body></html>";
        // Tests for null rather than emptiness, so an empty rich_analysis still loads the bare
        // wrapper, although the WebView was hidden above.
        if (rich_analysis != null) {

            analysis_webview.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
        }
   // Full-screen requests from the page, such as from a video, are handed to WebviewUtils with the
   // callback, and leaving full screen passes analysis_webview back to it.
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

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        LinearLayout analysis_title = layout_analysis.findViewById(R.id.btn_see_analysis);

        // Returning true consumes the whole gesture, so this view keeps receiving MOVE and UP
        // after DOWN.
        analysis_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 手指按下时先记录高度
                    case MotionEvent.ACTION_DOWN:
                        Log.e("Clickon", "-----1---");
                        // Heights and start position are taken once per press, so each MOVE
                        // resizes from this baseline by the total distance moved, not by the step
                        // since the previous event.
                        scrollHeight = scroll_question_content.getHeight();
                        popupHeight = layout_analysis.getHeight();
                        beginY = (int) event.getRawY();
                        newY = beginY;
                        break;


                    case MotionEvent.ACTION_MOVE:

                        Log.e("Clickon", "-----2---");

                        newY = (int) event.getRawY();
                        // Positive when the finger moves down: the panel shrinks and the question
                        // area grows by the same amount.
                        offsetHeight = newY - beginY;
                        setHeight(offsetHeight);

                        break;
                    case MotionEvent.ACTION_UP:
                        // 视为点击时切换解析布局的展开与收起

                        scroll_question_content.requestDisallowInterceptTouchEvent(false);
                        Log.e("Clickon", popupHeight + "-----3---" + lineHeight);
                        Log.e("Clickon", "" + Math.abs(beginY - newY));

                        // A release within 10 px of the press counts as a tap that toggles the
                        // panel.
                        if (Math.abs(beginY - newY) < 10) {

                            // Below the threshold a tap expands the panel to lineHeight, otherwise
                            // it collapses to the same 40 value that min is built from; only the
                            // panel is resized. With lineHeight 768, a 300 px panel goes to 768
                            // and a 768 px panel collapses.
                            if (popupHeight < lineHeight) {
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
                                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                // New params must carry ALIGN_PARENT_BOTTOM again, or the panel
                                // would lose its place at the bottom.
                                layout_analysis.setLayoutParams(p);
                            } else {
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, PixelFormat.formatDipToPx(getActivity(), 40));
                                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layout_analysis.setLayoutParams(p);
                            }
                        }

                        break;
                }
                return true;

            }
        });


    }

    /**
     * Moves the border between question area and panel by the drag offset. With popupHeight 600,
     * scrollHeight 900 and a 100 px drag down, the panel becomes 500 and the question area 1000; a
     * 100 px drag up gives 700 and 800. A result at or below min returns with both sizes as last
     * set, and there is no upper bound.
     */
    private void setHeight(int height) {
        // 算出左边当前高度
        int popupNewHeight = popupHeight - height;
        // 控制高度不能少于设定的最小高度
        if (popupNewHeight <= min) {
            return;
        }

        // 设置弹出窗口实线部分新高度
        RelativeLayout.LayoutParams popupLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, popupNewHeight);
        // Fresh params keep the panel pinned to the parent's bottom while its height changes.
        popupLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_analysis.setLayoutParams(popupLp);

        // 设置滚动视图的新高度
        height = scrollHeight + height;

        // The question area gets full width and the summed height on new params that carry no
        // layout rules.
        RelativeLayout.LayoutParams straLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        scroll_question_content.setLayoutParams(straLp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_A:
                if (check_A.isChecked()) {
                    beans.setOrders(Integer.parseInt(orders));
                    beans.setAnswer("A");
                    beans.setA("A");
                    beans.setDuration(8);
                    beans.setQuestion_id(id);
                    beans.setType(type);
                } else {
                    beans.setA("");
                }
                storgeDao.insert(beans);
                break;
            case R.id.check_B:
                if (check_B.isChecked()) {
                    beans.setOrders(Integer.parseInt(orders));
                    beans.setAnswer("B");
                    beans.setB("B");
                    beans.setDuration(8);
                    beans.setQuestion_id(id);
                    beans.setType(type);
                } else {
                    beans.setB("");
                }
                storgeDao.insert(beans);
                break;
            case R.id.check_C:
                if (check_C.isChecked()) {
                    beans.setOrders(Integer.parseInt(orders));
                    beans.setAnswer("C");
                    beans.setC("C");
                    beans.setDuration(8);
                    beans.setQuestion_id(id);
                    beans.setType(type);
                } else {
                    beans.setC("");
                }
                storgeDao.insert(beans);
                break;
            case R.id.check_D:
                if (check_D.isChecked()) {
                    beans.setOrders(Integer.parseInt(orders));
                    beans.setAnswer("D");
                    beans.setD("D");
                    beans.setDuration(8);
                    beans.setQuestion_id(id);
                    beans.setType(type);
                } else {
                    beans.setD("");
                }
                storgeDao.insert(beans);
                break;

            case R.id.check_E:
                if (check_E.isChecked()) {
                    beans.setOrders(Integer.parseInt(orders));
                    beans.setAnswer("E");
                    beans.setE("E");
                    beans.setDuration(8);
                    beans.setQuestion_id(id);
                    beans.setType(type);
                } else {
                    beans.setE("");
                }
                storgeDao.insert(beans);
                break;
            case R.id.check_F:
                if (check_F.isChecked()) {
                    beans.setOrders(Integer.parseInt(orders));
                    beans.setAnswer("F");
                    beans.setF("F");
                    beans.setDuration(8);
                    beans.setQuestion_id(id);
                    beans.setType(type);
                } else {
                    beans.setF("");
                }
                storgeDao.insert(beans);
                break;
        }
    }

    /**
     * Created when the fragment instance is constructed, from APP.activity. onClick uses it, while
     * the network callbacks create their own StorgeDao.
     */
    StorgeDao storgeDao = new StorgeDao(APP.activity);

    //    练习
    private void exercis() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("practice_id", practice_id);

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, treeMap);
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String info) {
                Log.e(TAG, "练习记录" + info);
                StorgeDao storgeDao1 = new StorgeDao(APP.activity);
                // Every answer is stored here, but only the current question's key is read back.
                Map<String, String> ctMap = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(info).getJSONObject("data").getJSONObject("user_records");
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        // Each record is read as a string and parsed again into its own object.
                        JSONObject json = new JSONObject(value);
                        String answer = json.getString("answer");
                        Log.e(TAG, key + "--answer---" + answer);


                        ctMap.put(key, answer);

                        // Unlike onClick, the record is inserted once per matched letter, so
                        // answer "BD" inserts after B and again after D, the second time with both
                        // B and D set.
                        if (orders.equals(key)) {

                            if (ctMap.get(key).contains("A")) {
                                check_A.setChecked(true);
                                beans.setOrders(Integer.parseInt(orders));
                                beans.setAnswer("A");
                                beans.setA("A");
                                beans.setDuration(8);
                                beans.setQuestion_id(id);
                                beans.setType(type);
                                storgeDao1.insert(beans);
                            }if (ctMap.get(key).contains("B")) {
                            check_B.setChecked(true);
                            beans.setOrders(Integer.parseInt(orders));
                            beans.setAnswer("B");
                            beans.setB("B");
                            beans.setDuration(8);
                            beans.setQuestion_id(id);
                            beans.setType(type);
                            storgeDao1.insert(beans);
                        }if (ctMap.get(key).contains("C")) {
                            check_C.setChecked(true);
                            beans.setOrders(Integer.parseInt(orders));
                            beans.setAnswer("C");
                            beans.setC("C");
                            beans.setDuration(8);
                            beans.setQuestion_id(id);
                            beans.setType(type);
                            storgeDao1.insert(beans);
                        }if (ctMap.get(key).contains("D")) {
                            check_D.setChecked(true);
                            beans.setOrders(Integer.parseInt(orders));
                            beans.setAnswer("D");
                            beans.setD("D");
                            beans.setDuration(8);
                            beans.setQuestion_id(id);
                            beans.setType(type);
                            storgeDao1.insert(beans);
                        }if (ctMap.get(key).contains("E")) {
                            check_E.setChecked(true);
                            beans.setOrders(Integer.parseInt(orders));
                            beans.setAnswer("E");
                            beans.setE("E");
                            beans.setDuration(8);
                            beans.setQuestion_id(id);
                            beans.setType(type);
                            storgeDao1.insert(beans);
                        }if (ctMap.get(key).contains("F")) {
                            check_F.setChecked(true);
                            beans.setOrders(Integer.parseInt(orders));
                            beans.setAnswer("F");
                            beans.setF("F");
                            beans.setDuration(8);
                            beans.setQuestion_id(id);
                            beans.setType(type);
                            storgeDao1.insert(beans);
                        }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String e) {

            }
        });
    }

    //    真题
    private void recording() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("paper_id", paper_id);
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, treeMap);
        Obtain.getPaperMeta(paper_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String info) {
                Log.e(TAG, "真题记录" + info);
                List<String> info_order = new ArrayList<>();
                StorgeDao storgeDao1 = new StorgeDao(APP.activity);

                Map<String, String> recordedAnswers = new HashMap<>();
                try {
                    // records_list holds two shapes: entries with an item_list object group
                    // per-question records keyed by order, and other entries carry answer directly
                    // under their order key. An item_list that is present but not a JSON object is
                    // skipped.
                    JSONObject jsonObject = new JSONObject(info).getJSONObject("data").getJSONObject("user_records").getJSONObject("records_list");
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        info_order.add(value);
                        JSONObject json = new JSONObject(value);
                        if (json.has("item_list")) {
                            if (json.get("item_list") instanceof JSONObject) {
                                JSONObject jsonObject1 = json.getJSONObject("item_list");
                                Iterator<String> iterator1 = jsonObject1.keys();
                                while (iterator1.hasNext()) {
                                    String key1 = iterator1.next();
                                    String value1 = jsonObject1.getString(key1);
                                    JSONObject json1 = new JSONObject(value1);
                                    String answer = json1.getString("answer");
                                    recordedAnswers.put(key1, answer);

                                    // Restored picks set the checkboxes and the shared record, but
                                    // nothing is inserted in this callback; beans is passed to
                                    // storgeDao only when onClick next runs.
                                    if (orders.equals(key1)) {

                                        if (recordedAnswers.get(key1).contains("A")) {
                                            check_A.setChecked(true);
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("A");
                                            beans.setA("A");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                        }
                                        if (recordedAnswers.get(key1).contains("B")) {
                                            check_B.setChecked(true);
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("B");
                                            beans.setB("B");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                        }
                                        if (recordedAnswers.get(key1).contains("C")) {
                                            check_C.setChecked(true);
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("C");
                                            beans.setC("C");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                        }
                                        if (recordedAnswers.get(key1).contains("D")) {
                                            check_D.setChecked(true);
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("D");
                                            beans.setD("D");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                        }
                                        if (recordedAnswers.get(key1).contains("E")) {
                                            check_E.setChecked(true);
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("E");
                                            beans.setE("E");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                        }
                                        if (recordedAnswers.get(key1).contains("F")) {
                                            check_F.setChecked(true);
                                            beans.setOrders(Integer.parseInt(orders));
                                            beans.setAnswer("F");
                                            beans.setF("F");
                                            beans.setDuration(8);
                                            beans.setQuestion_id(id);
                                            beans.setType(type);
                                        }

                                    }
                                }
                            }
                        } else {
                            // An entry without item_list must have "answer", or the JSONException
                            // ends parsing of all remaining entries.
                            recordedAnswers.put(key, json.getString("answer"));
                            if (orders.equals(key)) {
                                if (recordedAnswers.get(key).contains("A")) {
                                    check_A.setChecked(true);
                                    beans.setOrders(Integer.parseInt(orders));
                                    beans.setAnswer("A");
                                    beans.setA("A");
                                    beans.setDuration(8);
                                    beans.setQuestion_id(id);
                                    beans.setType(type);
                                }
                                if (recordedAnswers.get(key).contains("B")) {
                                    check_B.setChecked(true);
                                    beans.setOrders(Integer.parseInt(orders));
                                    beans.setAnswer("B");
                                    beans.setB("B");
                                    beans.setDuration(8);
                                    beans.setQuestion_id(id);
                                    beans.setType(type);
                                }
                                if (recordedAnswers.get(key).contains("C")) {
                                    check_C.setChecked(true);
                                    beans.setOrders(Integer.parseInt(orders));
                                    beans.setAnswer("C");
                                    beans.setC("C");
                                    beans.setDuration(8);
                                    beans.setQuestion_id(id);
                                    beans.setType(type);
                                }
                                if (recordedAnswers.get(key).contains("D")) {
                                    check_D.setChecked(true);
                                    beans.setOrders(Integer.parseInt(orders));
                                    beans.setAnswer("D");
                                    beans.setD("D");
                                    beans.setDuration(8);
                                    beans.setQuestion_id(id);
                                    beans.setType(type);
                                }
                                if (recordedAnswers.get(key).contains("E")) {
                                    check_E.setChecked(true);
                                    beans.setOrders(Integer.parseInt(orders));
                                    beans.setAnswer("E");
                                    beans.setE("E");
                                    beans.setDuration(8);
                                    beans.setQuestion_id(id);
                                    beans.setType(type);
                                }
                                if (recordedAnswers.get(key).contains("F")) {
                                    check_F.setChecked(true);
                                    beans.setOrders(Integer.parseInt(orders));
                                    beans.setAnswer("F");
                                    beans.setF("F");
                                    beans.setDuration(8);
                                    beans.setQuestion_id(id);
                                    beans.setType(type);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String e) {

            }
        });

    }

    //    夜间模式布局
    private void getnight() {
        LinearLayout analysis_title = layout_analysis.findViewById(R.id.btn_see_analysis);
        TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
        TextView txt_analysis_content = layout_analysis.findViewById(R.id.txt_analysis_content);
        option_linear.setBackgroundColor(getResources().getColor(R.color.them_back));
        analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_night));
        analysis_title.setBackground(getResources().getDrawable(R.drawable.analysis_night));
        check_A.setTextColor(getResources().getColor(R.color.them_zi));
        check_B.setTextColor(getResources().getColor(R.color.them_zi));
        check_C.setTextColor(getResources().getColor(R.color.them_zi));
        check_D.setTextColor(getResources().getColor(R.color.them_zi));
        tv_test.setTextColor(getResources().getColor(R.color.them_zi));
        txt_analysis_answer.setTextColor(getResources().getColor(R.color.them_zi));
        txt_analysis_content.setTextColor(getResources().getColor(R.color.them_zi));

        Drawable drawable1 = getResources().getDrawable(R.drawable.check_imga);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());        //必须设置图片尺寸
        check_A.setCompoundDrawables(drawable1, null, null, null);        //设置到左边

        Drawable drawable2 = getResources().getDrawable(R.drawable.check_imgb);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());        //必须设置图片尺寸
        check_B.setCompoundDrawables(drawable2, null, null, null);        //设置到左边

        Drawable drawable3 = getResources().getDrawable(R.drawable.check_imgc);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());        //必须设置图片尺寸
        check_C.setCompoundDrawables(drawable3, null, null, null);        //设置到左边

        Drawable drawable4 = getResources().getDrawable(R.drawable.check_imgd);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());        //必须设置图片尺寸
        check_D.setCompoundDrawables(drawable4, null, null, null);        //设置到左边
    }

    //    按模式重新加载网页配色
    private void setWebColor(String mode) {
        // Without rich HTML there is nothing to theme. Otherwise the page is rebuilt by
        // WebviewUtils.WebHtml for mode "1" (night), "2" (day) or "3" (eye-care) and reloaded,
        // replacing whatever page was shown.
        if (!TextUtils.isEmpty(rich_analysis)) {
            String html = WebviewUtils.WebHtml(rich_analysis, mode);
            analysis_webview.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
        }
    }

    /**
     * This receiver is registered in initView and unregistered in onDestroyView. Theme actions
     * touch resources only while isAdded(), because getResources() throws when the fragment is
     * detached.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Looked up on every broadcast from layout_analysis, which initView must already have
            // assigned.
            LinearLayout analysis_title = layout_analysis.findViewById(R.id.btn_see_analysis);
            TextView txt_analysis_answer = layout_analysis.findViewById(R.id.txt_analysis_answer);
            TextView txt_analysis_conten = layout_analysis.findViewById(R.id.txt_analysis_content);
            // Only the registered actions are delivered, so getAction is non-null and one of the
            // nine here.
            if (intent.getAction().equals("com.leyikao.night")) {
                if (isAdded()) {
                    getnight();
                }
                // setWebColor needs no resources, so it runs even when the fragment is detached.
                setWebColor("1");
            } else if (intent.getAction().equals("com.leyikao.day")) {
                // Day mode sets a white option background, gray analysis backgrounds and the same
                // four option icons that getnight uses.
                setWebColor("2");
                if (isAdded()) {
                    // Views are touched only inside the isAdded guard because the drawables come
                    // from resources.
                    option_linear.setBackgroundColor(Color.WHITE);
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_gray));
                    analysis_title.setBackground(getResources().getDrawable(R.drawable.analysis_gray));

                    Drawable drawable1 = getResources().getDrawable(R.drawable.check_imga);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());        //必须设置图片尺寸
                    check_A.setCompoundDrawables(drawable1, null, null, null);        //设置到左边

                    Drawable drawable2 = getResources().getDrawable(R.drawable.check_imgb);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());        //必须设置图片尺寸
                    check_B.setCompoundDrawables(drawable2, null, null, null);        //设置到左边

                    Drawable drawable3 = getResources().getDrawable(R.drawable.check_imgc);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());        //必须设置图片尺寸
                    check_C.setCompoundDrawables(drawable3, null, null, null);        //设置到左边

                    Drawable drawable4 = getResources().getDrawable(R.drawable.check_imgd);
                    drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());        //必须设置图片尺寸
                    check_D.setCompoundDrawables(drawable4, null, null, null);        //设置到左边
                }
            } else if (intent.getAction().equals("com.leyikao.check")) {
                // Clears options A to D only; the shared record and anything already inserted stay
                // as they are.
                check_A.setChecked(false);
                check_B.setChecked(false);
                check_C.setChecked(false);
                check_D.setChecked(false);
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                setWebColor("3");
                if (isAdded()) {
                    // Eye-care colors apply only to the backgrounds; text colors and option icons
                    // are left unchanged.
                    option_linear.setBackgroundColor(getResources().getColor(R.color.eye));
                    analysis_scroll.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                    analysis_title.setBackground(getResources().getDrawable(R.drawable.analysis_green));
                }
            } else if (intent.getAction().equals("com.leyikao.remaining")) {
                // Disables every option; checked states stay, so picks are kept but cannot be
                // changed until remainings arrives.
                check_A.setEnabled(false);
                check_B.setEnabled(false);
                check_C.setEnabled(false);
                check_D.setEnabled(false);
                check_E.setEnabled(false);
                check_F.setEnabled(false);
            } else if (intent.getAction().equals("com.leyikao.remainings")) {
                // Re-enables all six options, including in review mode where initData had disabled
                // them.
                check_A.setEnabled(true);
                check_B.setEnabled(true);
                check_C.setEnabled(true);
                check_D.setEnabled(true);
                check_E.setEnabled(true);
                check_F.setEnabled(true);
            } else if (intent.getAction().equals("com.leyikao.small")) {
                // The three font actions use the sizes initData takes from SPUtils: small 14, in
                // 16, big 20, applied to the options, the question line and the plain analysis
                // text.
                check_A.setTextSize(14.0f);
                check_B.setTextSize(14.0f);
                check_C.setTextSize(14.0f);
                check_D.setTextSize(14.0f);
                check_E.setTextSize(14.0f);
                check_F.setTextSize(14.0f);
                textView.setTextSize(14.0f);
                txt_analysis_conten.setTextSize(14.0f);
            } else if (intent.getAction().equals("com.leyikao.in")) {
                check_A.setTextSize(16.0f);
                check_B.setTextSize(16.0f);
                check_C.setTextSize(16.0f);
                check_D.setTextSize(16.0f);
                check_E.setTextSize(16.0f);
                check_F.setTextSize(16.0f);
                textView.setTextSize(16.0f);
                txt_analysis_conten.setTextSize(16.0f);
            } else if (intent.getAction().equals("com.leyikao.big")) {
                check_A.setTextSize(20.0f);
                check_B.setTextSize(20.0f);
                check_C.setTextSize(20.0f);
                check_D.setTextSize(20.0f);
                check_E.setTextSize(20.0f);
                check_F.setTextSize(20.0f);
                textView.setTextSize(20.0f);
                txt_analysis_conten.setTextSize(20.0f);
            }
        }
    };
}

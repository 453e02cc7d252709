/*
 * Shows one multiple-choice or indefinite-choice question from a wrong-answer review, lets the
 * user tick options A to F, and grades the sorted selection against the stored answer when submit
 * is pressed. setParams copies every value from the argument Bundle into fields, and initData
 * reads those fields, so setParams has to run first. initData builds the title and images from the
 * matching JSON entry in value, fills the options and sets up the analysis WebView; initListener
 * then wires the checkboxes into the shared list and the submit button into answertrue. Ids graded
 * correct go into the static MyWrongActivity.idList, which a back press turns into removal
 * requests, and onDestroy may report reading progress using WrongDetailActivity.wrMap and its
 * pager.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WrMultJudgFragment extends BaseFragment{
    private String TAG = "JudgmentFragment";
    private TextView judgmult_submit;
    private String wranswer;//错误的答案
    //--------------------题目页
    private String titles;
    private String orders;
    private WebView analysis_webview;
    //提交
    private TextView judment_shang;
    private LinearLayout analyze_img;
    private LinearLayout judment_linear;
    private TextView analyze_answer;
    private TextView analyze_num;
    private TextView analyze_easy_wrong;
    private LinearLayout collection_detail_linear;
    private TextView collection_detail_resolve;
    private LinearLayout nosuport_title;
    private LinearLayout nosuport_img;
    private TextView tv_test;
    private TextView option_orders;
    private TextView item_a;
    private TextView item_b;
    private TextView item_c;
    private TextView item_d;
    private String itema;
    private String itemb;
    private String itemc;
    private String itemd;
    private String iteme;
    private String itemf;
    private CheckBox option_a;
    private CheckBox option_b;
    private CheckBox option_c;
    private CheckBox option_d;
    private CheckBox option_e;
    private CheckBox option_f;
    /**
     * Letters of the currently ticked options; the checkbox listeners add and remove entries,
     * submit sorts the list and copies it into self, and answertrue clears it at the end.
     */
    private ArrayList<String> list;
    private String trim;
    private String trim2;
    private String trim3;
    private String trim4;
    private String answer;
    private String id;
    private String analysis;
    private String type;
    /**
     * JSON strings that each carry an "orders" value and a "title" array; initData renders only
     * the entry whose orders equals this question's orders.
     */
    ArrayList<String> value;
    private String list_id;
    private String error_type;
    //多选的答案
    private String self;
    private String enterType;
    private String itemaimg;
    private String itembimg;
    private String itemcimg;
    private String itemdimg;
    private ImageView analyze_item_a;
    private ImageView analyze_item_b;
    private ImageView analyze_item_c;
    private ImageView analyze_item_d;
    /**
     * Read from the Bundle only when type is "8"; otherwise both stay null. types picks the title
     * label and ids looks up the previous answer inside item_list.
     */
    private String types;
    private String ids;
    private SPUtils spUtils;
    /**
     * HTML for the analysis; when it is null or empty, the plain analysis text is shown and the
     * WebView is hidden.
     */
    private String rich_analysis;
    private String rich_analysis_file;
    /**
     * Passed unchanged to each removeError request.
     */
    private String right_count;
    /**
     * Page number as a string; onDestroy parses it into an integer to compute the progress
     * position.
     */
    private String pages;

    @Override
    public int getLayoutId() {
        return R.layout.judgmult_fragment;
    }

    @Override
    public void initView(View view) {
        judgmult_submit = (TextView) view.findViewById(R.id.judgmult_submit);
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
        //多选答案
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

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The result panel stays hidden and the submit button stays visible until answertrue
        // reveals the grading.
        judment_linear.setVisibility(View.GONE);
        judgmult_submit.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" the same, so either one falls back to the
        // plain-text analysis.
        if (TextUtils.isEmpty(rich_analysis)){
            collection_detail_resolve.setText(analysis);
            analysis_webview.setVisibility(View.GONE);
        }else {
            analysis_webview.setVisibility(View.VISIBLE);

        }

        analyze_answer.setText(answer);
        // A fresh list on each initData, so no selection carries over from an earlier run.
        list = new ArrayList<>();
        // Every image src found so far, in order of discovery; the index chosen below depends on
        // its current size.
        final List img = new ArrayList();

        List list1 = new ArrayList();
        // Only the entry whose orders matches contributes. Each title element is checked for
        // "content" and for "src" separately, so an element that has both adds a text fragment and
        // an image.
        for (int i = 0; i < value.size() ; i++) {
            JSONObject jsonObject = null;
            // A JSONException in one entry is printed and the loop moves on to the next entry, so
            // one bad string does not stop the others.
            try {
                jsonObject = new JSONObject(value.get(i));
                String orders2 = jsonObject.getString("orders");
                if (orders.equals(orders2)){
                    JSONArray jsonArray = jsonObject.getJSONArray("title");
                    for (int j = 0; j <jsonArray.length() ; j++) {
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(j);
                        if (jsonObject1.has("content")) {
                            TitleBeans titleBeans = JSON.parseObject(jsonObject1.toString(), TitleBeans.class);
                            list1.add(titleBeans.getContent());
                        }
                        if (jsonObject1.has("src")){
                            final ImgBeans imgBeans = JSON.parseObject(jsonObject1.toString(), ImgBeans.class);
                            img.add(imgBeans.getSrc());
                            // Each image gets its own wrap-content ImageView, appended to
                            // nosuport_img in the order the images appear.
                            final ImageView imageView = new ImageView(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setLayoutParams(params);
                            // With more than one image this loads the one just added; for example,
                            // the third src makes size 3 and loads index 2. With exactly one
                            // image, index 0 is that same image.
                            if (img.size()>1){
                                Glide.with(getContext()).load((String) img.get(img.size() - 1)).into(imageView);
                            }else {

                                Glide.with(getContext()).load((String) img.get(0)).into(imageView);
                            }

                            nosuport_img.addView(imageView);
                            //点击图片查看大图
                            //去掉标题加载一个自定义的xml
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                            final PhotoView imageView1 = (PhotoView) view.findViewById(R.id.big_imgs);
                            final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
                            // This only preloads the dialog; the click handler below reloads the
                            // tapped image's own src before showing it, so on tap the dialog
                            // displays that image.
                            if (img.size()>1) {
                                Glide.with(getContext()).load((String) img.get(1)).into(imageView1);
                            }else {

                                Glide.with(getContext()).load((String) img.get(0)).into(imageView1);
                            }

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Glide.with(getContext()).load(imgBeans.getSrc()).into(imageView1);
                                    // The window exists once the dialog is shown, so the black
                                    // background and full-screen size are applied after show() on
                                    // every tap.
                                    dialog.show();
                                    //将背景设为黑色
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                }
                            });
                            //将自定义的PhotoView点击隐藏dialog
                            imageView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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

        // Joins the text fragments in order; a null content becomes the text "null" in the join,
        // and replace strips it, so a fragment list of [null, "abc"] gives "abc".
        String string = "";
        for (int k = 0; k < list1.size(); k++) {
            String string2 = (String) list1.get(k);
            string = string+string2;
        }
        String replace1 = string.replace("null", "");

        Log.e(TAG, "拼接的字符串---------" + list1.toString());

        // Stored in the textView field so the title view can be reached after initData.
        textView = new TextView(getContext());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params2);
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setTextSize(16);
        // Codes "2" and "13" choose the label directly, and code "8" defers to types with the same
        // two codes. For any other combination the TextView is added without text.
        if (type.equals("2")){
            textView.setText(orders+". (多选题)"+replace1);
        }else if (type.equals("13")){
            textView.setText(orders+". (不定性选择题)"+replace1);
        }else if (type.equals("8")){
            if (types.equals("2")){
                textView.setText(orders+". (多选题)"+replace1);
            }else if (types.equals("13")){
                textView.setText(orders+". (不定性选择题)"+replace1);
            }
        }
        nosuport_title.addView(textView);
        // A to D are always set; only E and F can be missing, and a missing one is hidden rather
        // than shown empty.
        option_a.setText( itema);
        option_b.setText(itemb);
        option_c.setText(itemc);
        option_d.setText(itemd);
        if (iteme != null) {
            option_e.setText(this.iteme);
        } else {
            option_e.setVisibility(View.GONE);
        }
        if (itemf != null) {
            option_f.setText(itemf);
        } else {
            option_f.setVisibility(View.GONE);
        }

        trim = item_a.getText().toString().trim();
        trim2 = item_b.getText().toString().trim();
        trim3 = item_c.getText().toString().trim();
        trim4 = item_d.getText().toString().trim();

        // Only a non-null image for A makes the option-image container visible; B to D load into
        // it without changing its visibility.
        if (itemaimg != null){
            analyze_img.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemaimg).into(analyze_item_a);
        }
        if (itembimg != null){
            Glide.with(getContext()).load(itembimg).into(analyze_item_b);
        }
        if (itemcimg != null){
            Glide.with(getContext()).load(itemcimg).into(analyze_item_c);
        }
        if (itemdimg != null){
            Glide.with(getContext()).load(itemdimg).into(analyze_item_d);
        }
        //点击图片查看大图
        //去掉标题加载一个自定义的xml
        View view = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView imageView1 = (PhotoView) view.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
        analyze_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itemaimg).into(imageView1);
                dialog.show();
                //将背景设为黑色
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itembimg).into(imageView1);
                dialog.show();
                //将背景设为黑色
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itemcimg).into(imageView1);
                dialog.show();
                //将背景设为黑色
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getContext()).load(itemdimg).into(imageView1);
                dialog.show();
                //将背景设为黑色
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        //将自定义的PhotoView点击隐藏dialog
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Single-column layout with a default font size of 40, together with wide viewport and
        // overview mode, fits the analysis HTML to the screen; JavaScript, DOM storage and file
        // access are on, and caching is off so each load fetches fresh content.
        WebSettings settings = analysis_webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(false);
        settings.setDefaultFontSize(40);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Lets embedded media play without a tap; the call is guarded by a check for API 17 or
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // This tests only for null, so an empty string still loads, into a WebView that initData
        // has already hidden.
        if (rich_analysis != null){
            // With a null base URL the HTML has no base against which relative links are resolved.
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html",  "utf-8", null);
        }

        // Full-screen custom views, such as video, are shown and hidden through WebviewUtils.
        analysis_webview.setWebChromeClient(new WebChromeClient() {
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
    public void initListener() {
        //---------------多选选择题
        option_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking adds the letter and unchecking removes one occurrence of it.
                // answertrue's setChecked calls also fire these listeners whenever a box changes
                // state.
                if (b){
                    list.add("A");
                }else {
                    list.remove("A");
                }
            }
        });
        option_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    list.add("B");
                }else {
                    list.remove("B");
                }
            }
        });
        option_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    list.add("C");

                }else {
                    list.remove("C");
                }
            }
        });
        option_d.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    list.add("D");
                }else {
                    list.remove("D");
                }
            }
        });
        option_e.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    list.add("E");
                }else {
                    list.remove("E");
                }
            }
        });
        option_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    list.add("F");
                }else {
                    list.remove("F");
                }
            }
        });


        judgmult_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        //提交按钮点击进行正确和错误的判断,将答案的选项进行排序
                        Collections.sort(list, new Comparator<String>(){
                            // Natural string order, so options ticked as C then A become [A, C]
                            // and match an answer such as "AC" as written.
                            public int compare(String p1, String p2) {
                                return p1.compareTo(p2);
                            }
                        });
                        // self starts as null, so string concatenation makes the first result
                        // "nullAC"; answertrue strips the "null" before comparing.
                        for (String s : list) {
                            Log.e(TAG, s + "集合-----"+list.toString());
                            self = self + s;
                        }
                        answertrue();
            }
        });

        // The root view must be focusable and focused to receive key events; returning false below
        // lets the back press continue to the normal handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){

                    analyze_easy_wrong.getText().toString().trim();
                    // Removal requests go out only when the stored wrong flag is set and the
                    // fragment was entered with enterType "1".
                    if (spUtils.isWrong()&&enterType.equals("1")){
                        deletWrong(id);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle args) {
        // Every field used by initData and answertrue comes from these keys, and a missing key
        // leaves its field null.
        super.setParams(args);
        titles = args.getString("title");
        orders = args.getString("orders");
        itema = args.getString("itema");
        itemb = args.getString("itemb");
        itemc = args.getString("itemc");
        itemd = args.getString("itemd");
        iteme = args.getString("iteme");
        itemf = args.getString("itemf");
        answer = args.getString("answer");
        wranswer = args.getString("wranswer");
        id = args.getString("id");
        analysis = args.getString("analysis");
        type = args.getString("type");
        value = args.getStringArrayList("value");
        list_id = args.getString("list_id");
        error_type = args.getString("error_type");
        enterType = args.getString("enterType");
        itemaimg = args.getString("itemaimg");
        itembimg = args.getString("itembimg");
        itemcimg = args.getString("itemcimg");
        itemdimg = args.getString("itemdimg");
        rich_analysis = args.getString("rich_analysis");
        rich_analysis_file = args.getString("rich_analysis_file");
        right_count = args.getString("right_count");
        pages = args.getString("pages");
        if (type.equals("8")) {
            ids = args.getString("ids");
            types = args.getString("types");
        }
    }
    /**
     * Grades by exact string equality after stripping "null". For example, with answer "AC" and A
     * and C ticked, self becomes "nullAC", which is stripped to "AC", so the result is correct and
     * the id is added to idList. A submit with nothing ticked leaves self null, and it is graded
     * wrong.
     */
    private void answertrue() {
            if (self!=null) {
                String replace = self.replace("null", "");
                if (replace.equals(answer)) {
                    analyze_easy_wrong.setText("正确");
                    MyWrongActivity.idList.add(id);
                } else {
                    analyze_easy_wrong.setText("错误");
                }
            } else {
                analyze_easy_wrong.setText("错误");
            }
            // After grading, each box shows whether its letter appears in the correct answer, and
            // all six are then disabled so the result cannot be changed.
            if (answer.contains("A")) {
                option_a.setChecked(true);
            } else {
                option_a.setChecked(false);
            }
            if (answer.contains("B")) {
                option_b.setChecked(true);
            } else {
                option_b.setChecked(false);
            }
            if (answer.contains("C")) {
                option_c.setChecked(true);
            } else {
                option_c.setChecked(false);
            }
            if (answer.contains("D")) {
                option_d.setChecked(true);
            } else {
                option_d.setChecked(false);
            }
            if (answer.contains("E")) {
                option_e.setChecked(true);
            } else {
                option_e.setChecked(false);
            }
            if (answer.contains("F")) {
                option_f.setChecked(true);
            } else {
                option_f.setChecked(false);
            }

            option_a.setEnabled(false);
            option_b.setEnabled(false);
            option_c.setEnabled(false);
            option_d.setEnabled(false);
            option_e.setEnabled(false);
            option_f.setEnabled(false);

            // Shows the user's own letters, with the "null" prefix removed.
            if (self != null) {
                String replace = self.replace("null", "");
                analyze_num.setText(replace);
            }
            judment_linear.setVisibility(View.VISIBLE);
            collection_detail_linear.setVisibility(View.VISIBLE);
            // The stored JSON for this question id, read from the static map. It is parsed only on
            // the enterType "1" path below.
            String s = WrongDetailActivity.wrMap.get(id);

            //显示该题目的上一次的答案
            Log.e(TAG,"----enterType---"+enterType);
            // When item_list is a JSONObject, its keys are copied into a map and the entry for ids
            // is parsed as a WrBeans, with "未作答" shown if there is none. Without item_list, the
            // whole stored string is parsed as a WrBeans. If item_list exists but is not an
            // object, no previous answer text is set.
            if (enterType.equals("1")){
                Map map = new HashMap();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("item_list")){
                        Object answerObj = jsonObject.get("item_list");
                        if (answerObj instanceof JSONObject) {
                            JSONObject items = (JSONObject)answerObj;
                            JSONObject object = jsonObject.getJSONObject("item_list");
                            Iterator<String> keys = object.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                map.put(key, object.getString(key));
                            }
                            String s2 = (String) map.get(ids);
                            if (s2!= null){
                                //解析该题目上次的作答
                                WrBeans wrBeans = JSON.parseObject(s2, WrBeans.class);
                                judment_shang.setText("上次作答："+wrBeans.getAnswer());
                            }else {
                                judment_shang.setText("上次作答："+"未作答");
                            }
                        }
                    }else {
                        WrBeans wrBeans = JSON.parseObject(s, WrBeans.class);
                        judment_shang.setText("上次作答："+wrBeans.getAnswer());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The previous-answer label is made visible on every path, including ones that set no
            // text.
            judment_shang.setVisibility(View.VISIBLE);
            // Clears both the submitted letters and the entries that the setChecked calls above
            // pushed through the checkbox listeners.
            list.clear();
        }
    /**
     * Sends one signed removeError request for every id in idList, not only the id passed in.
     * Responses are only logged, and errors are ignored.
     */
    private void deletWrong(String id) {
        Log.e(TAG, "idlist-----"+MyWrongActivity.idList.toString());
        for (int i = 0; i < MyWrongActivity.idList.size(); i++) {
            TreeMap treeMap = new TreeMap();
            treeMap.put("user_id",spUtils.getUserID());
            treeMap.put("token",spUtils.getUserToken());
            treeMap.put("list_id",list_id);
            treeMap.put("error_type",error_type);
            treeMap.put("question_id",MyWrongActivity.idList.get(i));
            // The signature comes from PhoneInfo.getSign over these key names and the TreeMap
            // built above, so the names must match the map's keys.
            String key[]={"user_id","token","list_id","error_type","question_id"};
            String sign = PhoneInfo.getSign(key, treeMap);
            Obtain.removeError(spUtils.getUserID(), spUtils.getUserToken(),list_id,error_type,MyWrongActivity.idList.get(i),sign,right_count, new NewUrlCallback() {
                @Override
                public void success(String result) {
                    Log.e(TAG, "数据---" + result);
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        }
    }


    /**
     * Holds the title view created in initData.
     */
    private TextView textView;

    @Override
    public void onDestroy() {
        super.onDestroy();
            // Progress combines page and position as pages*10 plus the one-based pager index; for
            // example, pages "2" with current item 4 gives 25. pages must parse as an integer.
            int progress = Integer.parseInt(pages)*10+(WrongDetailActivity.collection_detail_viewpage.getCurrentItem()+1);
            String s = WrongDetailActivity.wrMap.get(id);
            try {
                JSONObject jsonObject = new JSONObject(s);
                String orders2 = jsonObject.getString("orders");
                // A local ids taken from the stored JSON, which hides the field of the same name.
                // Progress is reported only when this question's orders equals the computed
                // position.
                String ids = jsonObject.getString("id");
                if (orders.equals(String.valueOf(progress))) {
                    Log.e("onDestroy()", orders+"-----"+orders2+"------"+progress+"-----"+ids);
                    setViewProgress(String.valueOf(progress),ids);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


    }
    /**
     * Sends a signed progress update with module_type "4", the list id, the page and the order
     * number; success is only logged, and errors are ignored.
     */
    private void setViewProgress(String order_num, final String ids) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("module_type","4");
        treeMap.put("module_id",list_id);
        treeMap.put("page_num",pages);
        treeMap.put("order_num",order_num);
        String key[]={"user_id","token","module_type","module_id","page_num","order_num"};
        String sign = PhoneInfo.getSign(key, treeMap);
        Obtain.setViewProgress(spUtils.getUserID(), spUtils.getUserToken(),"4",list_id,pages,order_num,sign,ids, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("onDestroy", ids+"--------"+list_id);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void loadData() {

    }
}

/*
 * Shows the answer analysis for one multiple-choice or indefinite-choice question inside a paged
 * test report. setParams copies the question, its options, the correct answer and several lists of
 * JSON strings out of a Bundle into fields, and initView binds the views and registers a local
 * broadcast receiver. initData then applies the saved theme and font size, builds the stem and
 * explanation from the matching JSON entry, and computes the overall correct rate from
 * ReportActivity's static lists. loadData colours each option by comparing the user's submitted
 * answer with the answer map held statically by QuestionActivity. Both initData and loadData read
 * fields filled by setParams and views bound by initView without null checks, so those two must
 * run first. Theme and font broadcasts restyle the same views later, and the receiver is
 * unregistered in onDestroyView.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.NestedViewPager;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.AnalyzeBeans;
import com.aldalio.athena_android.other.modeltest.beans.GlobListBeans;
import com.aldalio.athena_android.other.modeltest.beans.ImgBeans;
import com.aldalio.athena_android.other.modeltest.beans.TitleBeans;
import com.aldalio.athena_android.other.modeltest.view.WebviewUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one question. Everything it renders comes from the Bundle given to setParams plus
 * static lists on QuestionActivity and ReportActivity, so those lists must already be filled when
 * initData and loadData run.
 */
public class AnalyMulFragment extends BaseFragment {
    private NestedViewPager fragment_analyze_viewpage;

    private TextView analyze_wrong;
    private TextView analyze_answer;
    private TextView analyze_num;
    private TextView analyze_easy_wrong;
    private TextView option_orders;
    private TextView analyze_right;
    private TextView analyze_answered;
    private LinearLayout analy_img;
    private LinearLayout analy_title;
    private RelativeLayout anzlyze_option;
    private LinearLayout nosuport_title;

    /**
     * Option labels beside the choices. Only the night branch of initData recolours these, while
     * the night broadcast in mMessageReceiver recolours the check boxes instead.
     */
    private TextView item_a, item_b, item_c, item_d;
    /**
     * One read-only check box per option letter. The checked state and the compound drawable on
     * the left show whether a letter is correct, chosen or wrongly chosen, as set by loadData.
     */
    private CheckBox check_A, check_B, check_C, check_D, check_E, check_F;
    /**
     * Thumbnails for option images, filled by Glide from the item*img URLs. Only A to D open the
     * enlarged-image dialog when tapped.
     */
    private ImageView analyze_item_a, analyze_item_b, analyze_item_c, analyze_item_d, analyze_item_e, analyze_item_f;
    private TextView analyze_resolve;
    /**
     * X5 WebView that shows the HTML explanation when rich_analysis is present. setWebColor
     * reloads it with HTML adjusted for the current theme.
     */
    private WebView analysis_webview;
    /**
     * Shows the user's submitted answer for this attempt, set by loadData.
     */
    private TextView fragment_analyze_answer;

    private String id;
    private String title;
    private String orders;
    /**
     * Option texts A to F from the Bundle. A null iteme or itemf hides that option in initData.
     */
    private String itema;
    private String itemb;
    private String itemc;
    private String itemd;
    private String iteme;
    private String itemf;
    /**
     * Image URLs for options A to F. A null value means the option has no image, so its thumbnail
     * stays empty and the check box is not forced visible.
     */
    private String itemaimg;
    private String itembimg;
    private String itemcimg;
    private String itemdimg;
    private String itemeimg;
    private String itemfimg;
    /**
     * Correct option letters as one string, for example "AC". loadData tests each letter with
     * contains, so the string must be non-null.
     */
    private String answer;
    private String analysis;
    /**
     * Question type code from the Bundle. "2" and "13" choose the stem label, and "3" hides
     * options C and D. initData calls equals on it, so it must be non-null.
     */
    private String type;

    /**
     * Container that receives the stem images built from the value list.
     */
    private LinearLayout nosuport_img;
    /**
     * Stem text view created in initData. The font broadcasts resize it, so a font action that
     * arrives before initData finds it null.
     */
    TextView textView;
    /**
     * Plain-text explanation view. It is attached only when there is no rich HTML explanation.
     */
    private TextView textViews;
    private LinearLayout collection_detail_linear;
    private String TAG = "AnalyzeFragment";
    private TextView tv_test;

    /**
     * Raw JSON strings describing submitted answers. An entry is either one answer object with
     * orders and answer, or an object whose item_list wraps several such objects; loadData handles
     * both shapes.
     */
    private ArrayList<String> answerlist;
    private ArrayList<String> globlist;
    /**
     * HTML explanation. When non-empty it replaces the plain-text explanation and is shown in the
     * web view.
     */
    private String rich_analysis;
    private String rich_analysis_file;

    /**
     * JSON strings, one per question, each with an orders field and title and analysis arrays.
     * Each array item carries content text, an image src, or both.
     */
    ArrayList<String> value;

    /**
     * Reads the saved display mode and font size. Created in initData.
     */
    private SPUtils spUtils;

    /**
     * Left empty; all loading happens in initData and loadData.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Marks options in two passes. First, every letter of the correct answer gets a checked box
     * with a white icon. Then the entry for this question in answerlist repaints the letters the
     * user picked: green when answerMap also holds that letter, the _ofc icon otherwise. Example:
     * answer "AC", user "A,B" and map "AC" give A green, B _ofc and C still white, which shows a
     * correct option the user missed.
     */
    @Override
    public void loadData() {
        if (answer.contains("A")) {
            check_A.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.multile_a_white);
            // setCompoundDrawables needs explicit bounds, so each icon is sized to its own minimum
            // width and height before it is placed on the left.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_A.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("B")) {
            check_B.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.multile_b_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_B.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("C")) {
            check_C.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.multile_c_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_C.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("D")) {
            check_D.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.multile_d_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_D.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("E")) {
            check_E.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.multile_e_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_E.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("F")) {
            check_F.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.multile_f_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_F.setCompoundDrawables(drawable, null, null, null);
        }

        // Correct answers per question number come from QuestionActivity's static map, so that
        // activity must have filled it. If answerMap.get(orders) returns null, the exception is
        // thrown inside the try and only that entry is skipped.
        ArrayList<String> answerList = QuestionActivity.answerList;
        Map<String, String> answerMap = QuestionActivity.answerMap;
        // Each entry is parsed on its own. The catch prints any parse or lookup failure, including
        // a string that is not a JSON object, and the loop moves on to the next entry.
        for (int i = 0; i < answerlist.size(); i++) {
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = new JSONObject(answerlist.get(i));
                // Wrapped shape: item_list maps arbitrary keys to answer objects. Every value is
                // parsed as AnalyzeBeans and matched on its orders.
                if (jsonObject1.has("item_list")) {
                    JSONObject item_list = jsonObject1.getJSONObject("item_list");
                    Iterator<String> keys = item_list.keys();
                    while (keys.hasNext()) {
                        AnalyzeBeans analyzeBeans = JSON.parseObject(item_list.getString(keys.next()), AnalyzeBeans.class);
                        String orders = analyzeBeans.getOrders();
                        // Only the answer whose orders equals this fragment's question number is
                        // applied. If several match, the last one processed decides the final
                        // icons and text.
                        if (orders.equals(this.orders)) {
                            // Shows the raw submitted answer with its commas, for example
                            // "本次作答：A,B".
                            fragment_analyze_answer.setText("本次作答：" + analyzeBeans.getAnswer());
                            Log.e("phone", orders + "--11---" + analyzeBeans.getAnswer());

                            // The submitted answer is comma separated, for example "A,B". Commas
                            // are stripped before each single-letter test.
                            if (analyzeBeans.getAnswer().replace(",", "").contains("A")) {
                                // Uses the green icon when the letter is also in the correct
                                // answer from the map, and the wrong-choice icon otherwise. The
                                // box is checked in both cases.
                                if (answerMap.get(orders).contains("A")) {
                                    check_A.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.multile_a_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_A.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_A.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.a_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_A.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            if (analyzeBeans.getAnswer().replace(",", "").contains("B")) {
                                if (answerMap.get(orders).contains("B")) {
                                    check_B.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.multile_b_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_B.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_B.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.b_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_B.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            if (analyzeBeans.getAnswer().replace(",", "").contains("C")) {
                                if (answerMap.get(orders).contains("C")) {
                                    check_C.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.multile_c_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_C.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_C.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.c_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_C.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            if (analyzeBeans.getAnswer().replace(",", "").contains("D")) {
                                if (answerMap.get(orders).contains("D")) {
                                    check_D.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.multile_d_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_D.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_D.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.d_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_D.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            if (analyzeBeans.getAnswer().replace(",", "").contains("E")) {
                                if (answerMap.get(orders).contains("E")) {
                                    check_E.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.multile_e_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_E.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_E.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.e_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_E.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                            if (analyzeBeans.getAnswer().replace(",", "").contains("F")) {
                                if (answerMap.get(orders).contains("F")) {
                                    check_F.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.multile_f_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_F.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_F.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.f_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_F.setCompoundDrawables(drawable, null, null, null);
                                }
                                if (answerMap.get(orders).contains("F")) {
                                    check_F.setChecked(true);
                                } else {
                                    check_F.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.f_ofc);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_F.setCompoundDrawables(drawable, null, null, null);
                                }
                            }
                        }
                    }
                } else {
                    // Flat shape: the entry itself is one answer object. It goes through the same
                    // orders match and letter colouring as the wrapped shape.
                    AnalyzeBeans analyzeBeans = JSON.parseObject(answerlist.get(i), AnalyzeBeans.class);
                    String orders = analyzeBeans.getOrders();
                    if (orders.equals(this.orders)) {
                        fragment_analyze_answer.setText("本次作答：" + analyzeBeans.getAnswer());
                        Log.e("phone", orders + "--11---" + analyzeBeans.getAnswer());

                        if (analyzeBeans.getAnswer().replace(",", "").contains("A")) {
                            if (answerMap.get(orders).contains("A")) {
                                check_A.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.multile_a_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_A.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_A.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.a_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_A.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                        if (analyzeBeans.getAnswer().replace(",", "").contains("B")) {
                            if (answerMap.get(orders).contains("B")) {
                                check_B.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.multile_b_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_B.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_B.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.b_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_B.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                        if (analyzeBeans.getAnswer().replace(",", "").contains("C")) {
                            if (answerMap.get(orders).contains("C")) {
                                check_C.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.multile_c_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_C.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_C.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.c_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_C.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                        if (analyzeBeans.getAnswer().replace(",", "").contains("D")) {
                            if (answerMap.get(orders).contains("D")) {
                                check_D.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.multile_d_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_D.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_D.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.d_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_D.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                        if (analyzeBeans.getAnswer().replace(",", "").contains("E")) {
                            if (answerMap.get(orders).contains("E")) {
                                check_E.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.multile_e_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_E.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_E.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.e_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_E.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                        if (analyzeBeans.getAnswer().replace(",", "").contains("F")) {
                            if (answerMap.get(orders).contains("F")) {
                                check_F.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.multile_f_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_F.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_F.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.f_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_F.setCompoundDrawables(drawable, null, null, null);
                            }
                            if (answerMap.get(orders).contains("F")) {
                                check_F.setChecked(true);
                            } else {
                                check_F.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.f_ofc);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_F.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the whole page from the Bundle fields in a fixed order: theme, stem and explanation
     * from value, option images and texts, correct-rate statistics, font size, then web view
     * setup. Later steps override earlier ones. For example, an option made visible for its image
     * is hidden again when its text is null.
     */
    @Override
    public void initData() {

        spUtils = new SPUtils(getContext());
        // Modes 1, 2 and 3 match the night, day and eye actions handled by mMessageReceiver. Any
        // other value leaves the layout colours from XML, and the raw HTML is then loaded near the
        // end of this method instead.
        int getmode = spUtils.getmode();
        int size = spUtils.getSize();
        if (getmode == 1) {
            // setWebColor loads theme-adjusted HTML, so the plain load of rich_analysis at the end
            // of this method is skipped for these three modes.
            setWebColor("1");
            // getResources throws when the fragment is not attached, so the colour changes run
            // only while it is added.
            if (isAdded()) {
                // Night colours use a dark background, them_zi text for the explanation and option
                // labels, and col_notback_collection for the answer and statistics lines.
                anzlyze_option.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_resolve.setTextColor(getResources().getColor(R.color.them_zi));
                item_a.setTextColor(getResources().getColor(R.color.them_zi));
                item_b.setTextColor(getResources().getColor(R.color.them_zi));
                item_c.setTextColor(getResources().getColor(R.color.them_zi));
                item_d.setTextColor(getResources().getColor(R.color.them_zi));
                tv_test.setTextColor(getResources().getColor(R.color.them_zi));
                collection_detail_linear.setBackground(getResources().getDrawable(R.drawable.analyze_night_back));
                analyze_answer.setTextColor(getResources().getColor(R.color.col_notback_collection));
                analyze_num.setTextColor(getResources().getColor(R.color.col_notback_collection));
                analyze_easy_wrong.setTextColor(getResources().getColor(R.color.col_notback_collection));
                fragment_analyze_answer.setTextColor(getResources().getColor(R.color.col_notback_collection));
                analysis_webview.setBackgroundColor(getResources().getColor(R.color.them_back));
            }
        } else if (getmode == 2) {
            setWebColor("2");
            if (isAdded()) {
                anzlyze_option.setBackgroundColor(Color.WHITE);
                collection_detail_linear.setBackground(getResources().getDrawable(R.drawable.my_course_back));
                analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                analyze_num.setTextColor(getResources().getColor(R.color.bg_white_night));
                analyze_easy_wrong.setTextColor(getResources().getColor(R.color.bg_white_night));
                fragment_analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                analysis_webview.setBackgroundColor(getResources().getColor(R.color.bg_white));
            }
        } else if (getmode == 3) {
            setWebColor("3");
            if (isAdded()) {
                anzlyze_option.setBackgroundColor(getResources().getColor(R.color.eye));
                collection_detail_linear.setBackground(getResources().getDrawable(R.drawable.analyze_eye_back));
                analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                analyze_num.setTextColor(getResources().getColor(R.color.bg_white_night));
                analyze_easy_wrong.setTextColor(getResources().getColor(R.color.bg_white_night));
                fragment_analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                analysis_webview.setBackgroundColor(getResources().getColor(R.color.eye));
            }
        }

        // Text pieces and image URLs from the matching value entry, kept separately for the stem
        // (title) and the explanation (analysis).
        List<String> title_img = new ArrayList<>();
        List<String> title_content = new ArrayList<>();

        List<String> analysis_img = new ArrayList<>();
        List<String> analysis_content = new ArrayList<>();

        // A null value list skips all parsing and leaves the stem and explanation text empty.
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(value.get(i));
                    String orders1 = jsonObject.getString("orders");
                    // Only the entry for this question is used. A missing orders key makes
                    // getString throw JSONException, which is printed before the next entry is
                    // tried.
                    if (orders.equals(orders1)) {
                        JSONArray analysis = jsonObject.getJSONArray("analysis");
                        for (int j = 0; j < analysis.length(); j++) {
                            JSONObject object1 = (JSONObject) analysis.get(j);
                            // An item can carry content, src or both, and each key that is present
                            // is read separately.
                            if (object1.has("content")) {
                                analysis_content.add(JSON.parseObject(object1.toString(), TitleBeans.class).getContent());
                            }
                            if (object1.has("src")) {
                                analysis_img.add(JSON.parseObject(object1.toString(), ImgBeans.class).getSrc());

                                // Each explanation image gets its own thumbnail and its own
                                // full-screen dialog holding a zoomable PhotoView.
                                ImageView imageView = new ImageView(getContext());
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // Both branches load the URL just added. With three images so far,
                                // size is 3 and index 2 is used; with one image, index 0 is that
                                // same latest entry.
                                if (analysis_img.size() > 1) {
                                    Glide.with(getContext()).load(analysis_img.get(analysis_img.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(analysis_img.get(0)).into(imageView);
                                }
                                // Explanation images go to analy_img, while stem images below go
                                // to nosuport_img.
                                analy_img.addView(imageView);
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                PhotoView bigPhoto = view.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();

                                if (analysis_img.size() > 1) {
                                    Glide.with(getContext()).load(analysis_img.get(analysis_img.size() - 1)).into(bigPhoto);
                                } else {
                                    Glide.with(getContext()).load(analysis_img.get(0)).into(bigPhoto);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.show();
                                        // Gives the shown dialog a black background and stretches
                                        // it to the full screen, so it acts as an image viewer.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                bigPhoto.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the enlarged photo closes its dialog.
                                        dialog.dismiss();
                                    }
                                });
                            }

                        }
                        // A missing title array throws JSONException after the explanation items
                        // were already gathered. Those items are kept, and the stem stays empty
                        // for this entry.
                        JSONArray title = jsonObject.getJSONArray("title");
                        for (int j = 0; j < title.length(); j++) {
                            JSONObject object1 = (JSONObject) title.get(j);
                            if (object1.has("content")) {
                                title_content.add(JSON.parseObject(object1.toString(), TitleBeans.class).getContent());
                            }
                            if (object1.has("src")) {
                                title_img.add(JSON.parseObject(object1.toString(), ImgBeans.class).getSrc());

                                // Same thumbnail and dialog pattern as the explanation images,
                                // using the latest URL in title_img.
                                ImageView imageView = new ImageView(getContext());
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                if (title_img.size() > 1) {
                                    Glide.with(getContext()).load(title_img.get(title_img.size() - 1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(title_img.get(0)).into(imageView);
                                }
                                nosuport_img.addView(imageView);
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                PhotoView bigPhoto = view.findViewById(R.id.big_imgs);
                                final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();

                                if (title_img.size() > 1) {
                                    Glide.with(getContext()).load(title_img.get(title_img.size() - 1)).into(bigPhoto);
                                } else {
                                    Glide.with(getContext()).load(title_img.get(0)).into(bigPhoto);
                                }
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.show();
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                bigPhoto.setOnClickListener(new View.OnClickListener() {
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
        // Joins the stem pieces with no separator. Images are shown in their own container, not
        // inline with the text.
        String title_text = "";
        for (int i = 0; i < title_content.size(); i++) {
            title_text += title_content.get(i);
        }
        textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(16);
        // Starts at 16 sp in the them_zi colour. The font-size block near the end of this method
        // may resize it.
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        /**
         * 题目展示
         * 多选题：2
         * 不定项选择题：13
         */
        if (title_content.size() > 1) {
            // Both branches of the size test set the same text. For orders "3" and type "2" it
            // reads "3. (多选题)" followed by the stem. Any type other than 2 or 13 leaves the view
            // empty, but it is still added.
            if ("13".equals(type)) {
                textView.setText(orders + ". " + "(不定项选择题)" + title_text);
            } else if ("2".equals(type)) {
                textView.setText(orders + ". " + "(多选题)" + title_text);
            }
        } else {
            if ("13".equals(type)) {
                textView.setText(orders + ". " + "(不定项选择题)" + title_text);
            } else if ("2".equals(type)) {
                textView.setText(orders + ". " + "(多选题)" + title_text);
            }
        }

        nosuport_title.addView(textView);


        // Joins the explanation pieces the same way as the stem.
        String answer_text = "";
        for (int i = 0; i < analysis_content.size(); i++) {
            answer_text += analysis_content.get(i);
        }

        textViews = new TextView(getContext());
        textViews.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textViews.setTextSize(16);
        textViews.setTextColor(getResources().getColor(R.color.them_zi));
        /**
         * 解析展示，仅在没有富文本解析时添加
         */

        if ("1".equals(type)) {
            // Every type gets the same plain explanation text.
            textViews.setText(answer_text);
        } else if ("2".equals(type)) {
            textViews.setText(answer_text);
        } else {
            textViews.setText(answer_text);
        }
        // TextUtils.isEmpty treats both null and "" as having no rich HTML, so either one attaches
        // the plain view.
        if (TextUtils.isEmpty(rich_analysis)) {
            analy_title.addView(textViews);
        }

        /**
         * a选项图片展示
         */
        if (itemaimg != null) {
            // A non-null image URL makes the option visible. The option-text block further down
            // can hide it again.
            check_A.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemaimg).into(analyze_item_a);
        }

        /**
         * b选项图片展示
         */
        if (itembimg != null) {
            check_B.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itembimg).into(analyze_item_b);
        }

        /**
         * c选项图片展示
         */
        if (itemcimg != null) {
            check_C.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemcimg).into(analyze_item_c);
        }

        /**
         * d选项图片展示
         */
        if (itemdimg != null) {
            check_D.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemdimg).into(analyze_item_d);
        }

        /**
         * e选项图片展示
         */
        if (itemeimg != null) {
            check_E.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemeimg).into(analyze_item_e);
        }


        /**
         * f选项图片展示
         */
        if (itemfimg != null) {
            check_F.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemfimg).into(analyze_item_f);
        }

        // One shared enlarged-image dialog serves the A to D thumbnails. Each tap reloads bigPhoto
        // with that option's URL before showing the dialog.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView bigPhoto = view.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();

        analyze_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads on every tap rather than once, because the same PhotoView is reused for
                // each option.
                Glide.with(getContext()).load(itemaimg).into(bigPhoto);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itembimg).into(bigPhoto);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemcimg).into(bigPhoto);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemdimg).into(bigPhoto);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        // Tapping the enlarged image closes the shared dialog.
        bigPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Option texts are set after the image block, so the visibility decisions made here take
        // precedence.
        check_A.setText(itema);
        check_B.setText(itemb);
        // Type "3" is shown with only options A and B, and their labels. Every other type shows C
        // and D, even when their text is null.
        if (type.equals("3")) {
            check_C.setVisibility(View.GONE);
            check_D.setVisibility(View.GONE);
            item_c.setVisibility(View.GONE);
            item_d.setVisibility(View.GONE);
        } else {
            item_c.setVisibility(View.VISIBLE);
            item_d.setVisibility(View.VISIBLE);
            check_C.setVisibility(View.VISIBLE);
            check_D.setVisibility(View.VISIBLE);
        }
        check_C.setText(itemc);
        check_D.setText(itemd);

        // A null option text hides E or F, even if an image URL made it visible above.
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
        // Shows the correct answer letters exactly as given in the Bundle.
        analyze_answer.setText(answer);
        // Disables A to D so that taps cannot change the marks set by loadData.
        check_A.setEnabled(false);
        check_B.setEnabled(false);
        check_C.setEnabled(false);
        check_D.setEnabled(false);

        // Statistics come from ReportActivity's static lists. keylist holds question numbers and
        // globlist holds JSON statistics strings. Both must be non-null here.
        ArrayList<String> keylist = ReportActivity.keylist;
        ArrayList<String> globlist = ReportActivity.globlist;
        // Question numbers start at 1, so orders "5" reads the statistics at index or key 4. A
        // non-numeric orders throws NumberFormatException.
        int position = Integer.parseInt(orders) - 1;
        // The key test does not depend on i. So, for each matching key, every globlist entry is
        // parsed, the labels are rewritten each time, and the last write stays on screen.
        for (int j = 0; j < keylist.size(); j++) {
            for (int i = 0; i < globlist.size(); i++) {
                if (keylist.get(j).equals(orders)) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(globlist.get(i));
                        // Three shapes are handled: an item_list object keyed by index, an
                        // item_list of any other JSON type, and no item_list. The last two read
                        // globlist directly by position.
                        if (jsonObject1.has("item_list")) {
                            if (jsonObject1.get("item_list") instanceof JSONObject) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("item_list");
                                Iterator<String> keys = jsonObject.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    // Every pass reads the entry under the key
                                    // String.valueOf(position), for example "4". A missing key
                                    // throws JSONException, which is caught below and leaves the
                                    // labels unchanged.
                                    GlobListBeans globListBeans = JSON.parseObject(jsonObject.getString(String.valueOf(position)), GlobListBeans.class);
                                    int count = globListBeans.getCount();
                                    int error = globListBeans.getError();
                                    // Correct rate as a fraction: count 10 and error 3 give 0.7.
                                    // The division assumes count is positive.
                                    float v = (float) (count - error) / (float) count;
                                    // Locale.US forces a dot decimal separator, so
                                    // Double.parseDouble can read the formatted text back.
                                    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    // Rounds to two decimals, then to a whole percent. 0.7 becomes
                                    // "0.70", then 70.0, then 70, and is shown as "70%  /10".
                                    long round = Math.round(Double.parseDouble(df.format(v)) * 100);
                                    analyze_num.setText(round + "%" + "  " + "/" + globListBeans.getCount());
                                    analyze_easy_wrong.setText(globListBeans.getEasy_wrong());
                                }
                            } else {
                                // An index beyond the list shows the not-counted label instead of
                                // reading globlist.
                                if (position > globlist.size() - 1) {
                                    analyze_num.setText("数据未统计");
                                } else {
                                    GlobListBeans globListBeans = JSON.parseObject(globlist.get(position), GlobListBeans.class);
                                    int count = globListBeans.getCount();
                                    int error = globListBeans.getError();
                                    float v = (float) (count - error) / (float) count;
                                    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    long round = Math.round(Double.parseDouble(df.format(v)) * 100);
                                    analyze_num.setText(round + "%" + "  " + "/" + globListBeans.getCount());
                                    analyze_easy_wrong.setText(globListBeans.getEasy_wrong());
                                }
                            }
                        } else {
                            Log.e(TAG, "globlists----" + globlist.size());
                            if (position > globlist.size() - 1) {
                                analyze_num.setText("数据未统计");
                            } else {
                                GlobListBeans globListBeans = JSON.parseObject(globlist.get(position), GlobListBeans.class);
                                int count = globListBeans.getCount();
                                int error = globListBeans.getError();
                                float v = (float) (count - error) / (float) count;
                                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                long round = Math.round(Double.parseDouble(df.format(v)) * 100);
                                // This branch has no spaces before the slash, so the text reads
                                // "70%/10" rather than "70%  /10".
                                analyze_num.setText(round + "%" + "/" + globListBeans.getCount());
                                analyze_easy_wrong.setText(globListBeans.getEasy_wrong());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        /**
         * 字号设置
         */
        if (size == 1) {
            // Sizes 1, 2 and 3 map to 14, 16 and 20 sp, matching the small, in and big broadcasts.
            // Any other size leaves each view at its current size.
            check_A.setTextSize(14);
            check_B.setTextSize(14);
            check_C.setTextSize(14);
            check_D.setTextSize(14);
            check_E.setTextSize(14);
            check_F.setTextSize(14);
            textView.setTextSize(14);
            analyze_resolve.setTextSize(14);
        } else if (size == 2) {
            check_A.setTextSize(16);
            check_B.setTextSize(16);
            check_C.setTextSize(16);
            check_D.setTextSize(16);
            check_E.setTextSize(16);
            check_F.setTextSize(16);
            textView.setTextSize(16);
            analyze_resolve.setTextSize(16);
        } else if (size == 3) {
            check_A.setTextSize(20);
            check_B.setTextSize(20);
            check_C.setTextSize(20);
            check_D.setTextSize(20);
            check_E.setTextSize(20);
            check_F.setTextSize(20);
            textView.setTextSize(20);
            analyze_resolve.setTextSize(20);
        }

        // These settings are applied after setWebColor may already have loaded themed HTML in the
        // theme block above. They configure a single-column, non-zoomable page with JavaScript,
        // DOM storage and no cache.
        WebSettings settings = analysis_webview.getSettings();//得到设置属性
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);//设置能够执行JS脚本
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //优先渲染网页内容
        settings.setSupportZoom(false); //设置不允许缩放
//        改变默认字体大小
        settings.setDefaultFontSize(40);
//        启用DOM本地存储
        settings.setDomStorageEnabled(true);
//  将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);// 缩放至屏幕的大小
        settings.setAllowFileAccess(true);//允许访问本地文件
        settings.setLoadsImagesAutomatically(true);//自动加载图片
        settings.setLoadWithOverviewMode(true);//自动缩放以适应页面
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不启用缓存，只从网络获取数据
        // setMediaPlaybackRequiresUserGesture is called only from API 17 on, the level where the
        // platform setting exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Modes 1 to 3 already loaded the adjusted HTML through setWebColor, so only other modes
        // load rich_analysis unchanged here. An empty but non-null string still loads here, unlike
        // in setWebColor.
        if (rich_analysis != null && (getmode < 1 || getmode > 3)) {
            analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
        }
        // Forwards the page's full-screen requests, such as video, to WebviewUtils. The show call
        // is given the context, and the hide call is given the web view to restore.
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

    @Override
    public void initView(View view) {

        collection_detail_linear = view.findViewById(R.id.collection_detail_linear);

        nosuport_title = view.findViewById(R.id.nosuport_title);
        nosuport_img = view.findViewById(R.id.nosuport_img);
        analyze_num = view.findViewById(R.id.analyze_num);
        analyze_easy_wrong = view.findViewById(R.id.analyze_easy_wrong);
        tv_test = view.findViewById(R.id.tv_test);

        item_a = view.findViewById(R.id.item_a);
        item_b = view.findViewById(R.id.item_b);
        item_c = view.findViewById(R.id.item_c);
        item_d = view.findViewById(R.id.item_d);

        check_A = view.findViewById(R.id.check_A);
        check_B = view.findViewById(R.id.check_B);
        check_C = view.findViewById(R.id.check_C);
        check_D = view.findViewById(R.id.check_D);
        check_E = view.findViewById(R.id.check_E);
        check_F = view.findViewById(R.id.check_F);

        analyze_item_a = view.findViewById(R.id.analyze_item_a);
        analyze_item_b = view.findViewById(R.id.analyze_item_b);
        analyze_item_c = view.findViewById(R.id.analyze_item_c);
        analyze_item_d = view.findViewById(R.id.analyze_item_d);
        analyze_item_e = view.findViewById(R.id.analyze_item_e);
        analyze_item_f = view.findViewById(R.id.analyze_item_f);

        analyze_resolve = view.findViewById(R.id.analyze_resolve);
        analyze_answer = view.findViewById(R.id.analyze_answer);
        anzlyze_option = view.findViewById(R.id.anzlyze_option);
        analyze_right = view.findViewById(R.id.analyze_right);
        analyze_answered = view.findViewById(R.id.analyze_answered);
        analyze_wrong = view.findViewById(R.id.analyze_wrong);
        analy_title = view.findViewById(R.id.analy_title);
        analy_img = view.findViewById(R.id.analy_img);

        analysis_webview = view.findViewById(R.id.analysis_webview);
        fragment_analyze_answer = view.findViewById(R.id.fragment_analyze_answer);

        // Registers for the three theme actions and the three font actions. onReceive compares
        // against the same strings, and onDestroyView removes the receiver, so each registration
        // here pairs with one unregister.
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        mLocalBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);

    }
    //定义广播
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        // The night, day and eye actions repeat initData's theme branches for modes 1, 2 and 3.
        // The small, in and big actions repeat its font sizes of 14, 16 and 20 sp. The font
        // actions resize textView without a null check, so they need initData to have run first.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.leyikao.night")) {
                setWebColor("1");
                // Theme changes read colours through getResources, which throws when the fragment
                // is detached, so they are skipped unless the fragment is added.
                if (isAdded()) {
                    anzlyze_option.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analyze_resolve.setTextColor(getResources().getColor(R.color.them_zi));
                    // The night action colours the check boxes themselves, whereas initData's
                    // night branch colours the item_a to item_d labels.
                    check_A.setTextColor(getResources().getColor(R.color.them_zi));
                    check_B.setTextColor(getResources().getColor(R.color.them_zi));
                    check_C.setTextColor(getResources().getColor(R.color.them_zi));
                    check_D.setTextColor(getResources().getColor(R.color.them_zi));
                    tv_test.setTextColor(getResources().getColor(R.color.them_zi));
                    collection_detail_linear.setBackground(getResources().getDrawable(R.drawable.analyze_night_back));
                    analyze_answer.setTextColor(getResources().getColor(R.color.col_notback_collection));
                    analyze_num.setTextColor(getResources().getColor(R.color.col_notback_collection));
                    analyze_easy_wrong.setTextColor(getResources().getColor(R.color.col_notback_collection));
                    fragment_analyze_answer.setTextColor(getResources().getColor(R.color.col_notback_collection));
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.them_back));
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                setWebColor("2");
                if (isAdded()) {
                    anzlyze_option.setBackgroundColor(Color.WHITE);
                    collection_detail_linear.setBackground(getResources().getDrawable(R.drawable.my_course_back));
                    analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                    analyze_num.setTextColor(getResources().getColor(R.color.bg_white_night));
                    analyze_easy_wrong.setTextColor(getResources().getColor(R.color.bg_white_night));
                    fragment_analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.bg_white));
                }
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                setWebColor("3");
                if (isAdded()) {
                    anzlyze_option.setBackgroundColor(getResources().getColor(R.color.eye));
                    collection_detail_linear.setBackground(getResources().getDrawable(R.drawable.analyze_eye_back));
                    analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                    analyze_num.setTextColor(getResources().getColor(R.color.bg_white_night));
                    analyze_easy_wrong.setTextColor(getResources().getColor(R.color.bg_white_night));
                    fragment_analyze_answer.setTextColor(getResources().getColor(R.color.bg_white_night));
                    analysis_webview.setBackgroundColor(getResources().getColor(R.color.eye));
                }
            } else if (intent.getAction().equals("com.leyikao.small")) {
                check_A.setTextSize(14);
                check_B.setTextSize(14);
                check_C.setTextSize(14);
                check_D.setTextSize(14);
                check_E.setTextSize(14);
                check_F.setTextSize(14);
                textView.setTextSize(14);
                analyze_resolve.setTextSize(14);
            } else if (intent.getAction().equals("com.leyikao.in")) {
                check_A.setTextSize(16);
                check_B.setTextSize(16);
                check_C.setTextSize(16);
                check_D.setTextSize(16);
                check_E.setTextSize(16);
                check_F.setTextSize(16);
                textView.setTextSize(16);
                analyze_resolve.setTextSize(16);
            } else if (intent.getAction().equals("com.leyikao.big")) {
                check_A.setTextSize(20);
                check_B.setTextSize(20);
                check_C.setTextSize(20);
                check_D.setTextSize(20);
                check_E.setTextSize(20);
                check_F.setTextSize(20);
                textView.setTextSize(20);
                analyze_resolve.setTextSize(20);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_analymul;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is destroyed, so later broadcasts no longer reach views of a
        // destroyed layout.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * Copies all question data from the Bundle into fields, so the bundle must be non-null. A key
     * missing from the Bundle leaves its field null, which initData treats as no text or no image
     * for the item* and item*img fields.
     */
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
        itemaimg = bundle.getString("itemaimg");
        itembimg = bundle.getString("itembimg");
        itemcimg = bundle.getString("itemcimg");
        itemdimg = bundle.getString("itemdimg");
        itemeimg = bundle.getString("itemeimg");
        itemfimg = bundle.getString("itemfimg");
        answer = bundle.getString("answer");
        analysis = bundle.getString("analysis");
        type = bundle.getString("type");
        id = bundle.getString("id");

        // answerlist must be present, because loadData iterates it without a null check. value may
        // be null, since initData checks it first.
        answerlist = bundle.getStringArrayList("answerlist");
        globlist = bundle.getStringArrayList("globlist");
        value = bundle.getStringArrayList("value");
        rich_analysis = bundle.getString("rich_analysis");
        rich_analysis_file = bundle.getString("rich_analysis_file");
    }

    /**
     * Reloads the explanation web view with rich_analysis restyled by WebviewUtils.WebHtml for
     * theme "1", "2" or "3". It does nothing when rich_analysis is null or empty, which leaves the
     * plain-text explanation as the only one shown.
     */
    private void setWebColor(String theme) {
        if (!TextUtils.isEmpty(rich_analysis)) {
            String s = WebviewUtils.WebHtml(rich_analysis, theme);
            analysis_webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }
    }
}

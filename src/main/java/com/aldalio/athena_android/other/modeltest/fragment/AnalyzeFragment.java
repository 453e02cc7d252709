/*
 * Shows the review screen for one exam question: the question text, its options with the correct
 * answer and this attempt's answer marked, class statistics, and the analysis. setParams fills the
 * fields from the fragment arguments, and initView binds the views and registers a local broadcast
 * receiver. initData builds the question and analysis as HTML from the "value" JSON, fills the
 * options and statistics from ReportActivity's static lists, and loads any rich analysis into the
 * X5 WebView. loadData colours the option icons using QuestionActivity's static answer map. Day,
 * night and eye-care themes, and three text sizes, are read from SPUtils at start and changed
 * later by broadcasts. All of these methods read fields set by setParams and initView, so those
 * two must run first.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.aldalio.athena_android.other.utils.MyTagHandler;
import com.aldalio.athena_android.other.utils.URLImageParser;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every question field is a String or list copied from the arguments in setParams; no network or
 * database access happens in this class.
 */
public class AnalyzeFragment extends BaseFragment {
    private String TAG = "AnalyzeFragment";
    private TextView analyze_num, analyze_easy_wrong;
    private TextView tv_test, item_a, item_b, item_c, item_d;
    private CheckBox check_A, check_B, check_C, check_D, check_E, check_F;
    private ImageView analyze_item_a, analyze_item_b, analyze_item_c, analyze_item_d;
    private TextView analyze_resolve;
    private TextView analyze_answer;
    private RelativeLayout anzlyze_option;
    private TextView analyze_right, analyze_answered, analyze_wrong;
    /**
     * Created in initData. It supplies the stored theme mode (1 night, 2 day, 3 eye-care, matching
     * the broadcast branches) and the text size (1, 2 or 3).
     */
    private SPUtils spUtils;
    /**
     * Zoom viewer and dialog for question-title images. Each title image in initData overwrites
     * both, so after the loop they belong to the last title image, and that pair is what goes to
     * the question's MyTagHandler.
     */
    private PhotoView dialogQuestionImageView;
    private PhotoView answer_photo;
    /**
     * answer_dialog and answer_photo are overwritten the same way, once per analysis image; both
     * stay null when the analysis has no image.
     */
    private Dialog dialogQuestion, answer_dialog;
    /**
     * Question TextView built in initData. The size broadcasts resize it, so they expect initData
     * to have run already.
     */
    TextView textView;
    /**
     * Analysis TextView. It is attached only when there is no rich analysis, and no size setting
     * ever touches it.
     */
    private TextView textViews;
    //解析
    private WebView analysis_webview;

    /**
     * Card container whose background drawable is swapped by each theme.
     */
    private LinearLayout collection_detail_linear;
    /**
     * A null option text hides that option's checkbox unless the option also has an image URL;
     * answer is matched letter by letter (A to F) in loadData.
     */
    private String title, itema, itemb, itemc, itemd, iteme, itemf,
            itemaimg, itembimg, itemcimg, itemdimg, answer, analysis;
    /**
     * orders is the question number as text. It is matched against the "orders" field of JSON
     * records and parsed as an integer to index statistics. type "1" labels the question
     * single-choice, "2" multiple-choice, and anything else true/false. A non-empty rich_analysis
     * switches the analysis to the WebView.
     */
    private String orders, type, id, rich_analysis, rich_analysis_file;

    /**
     * Text-size code: 1, 2 and 3 give 14, 16 and 20 sp.
     */
    private int sizes;

    /**
     * Shows "本次作答" (this attempt's answer) followed by the submitted answer string.
     */
    private TextView fragment_analyze_answer;

    /**
     * nosuport_title receives the question TextView and analy_title receives the analysis
     * TextView.
     */
    private LinearLayout nosuport_title, nosuport_img, analy_title, analy_img;

    /**
     * JSON strings, one per question, each holding "orders" plus "title" and "analysis" arrays.
     */
    ArrayList<String> value;
    private NestedViewPager fragment_analyze_viewpage;
    /**
     * JSON strings of submitted answers, each either a single record or an object of records under
     * "item_list".
     */
    private ArrayList<String> answerlist;
    /**
     * initData declares a local globlist that hides this field and reads ReportActivity.globlist
     * instead.
     */
    private ArrayList<String> globlist;
    private TextView text;
    private TextView option_orders;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_analyze;
    }

    /**
     * Binds every view by id, then subscribes the receiver to six actions: three themes (day,
     * night, eye) and three sizes (small, in, big).
     */
    @Override
    public void initView(View rootView) {
        collection_detail_linear = (LinearLayout) rootView.findViewById(R.id.collection_detail_linear);
        nosuport_title = (LinearLayout) rootView.findViewById(R.id.nosuport_title);
        nosuport_img = (LinearLayout) rootView.findViewById(R.id.nosuport_img);
        text = (TextView) rootView.findViewById(R.id.text);
        analy_title = (LinearLayout) rootView.findViewById(R.id.analy_title);
        analy_img = (LinearLayout) rootView.findViewById(R.id.analy_img);
        analyze_num = (TextView) rootView.findViewById(R.id.analyze_num);
        analyze_easy_wrong = (TextView) rootView.findViewById(R.id.analyze_easy_wrong);
        tv_test = (TextView) rootView.findViewById(R.id.tv_test);
        item_a = (TextView) rootView.findViewById(R.id.item_a);
        item_b = (TextView) rootView.findViewById(R.id.item_b);
        item_c = (TextView) rootView.findViewById(R.id.item_c);
        item_d = (TextView) rootView.findViewById(R.id.item_d);
        check_A = (CheckBox) rootView.findViewById(R.id.check_A);
        check_B = (CheckBox) rootView.findViewById(R.id.check_B);
        check_C = (CheckBox) rootView.findViewById(R.id.check_C);
        check_D = (CheckBox) rootView.findViewById(R.id.check_D);
        check_E = (CheckBox) rootView.findViewById(R.id.check_E);
        check_F = (CheckBox) rootView.findViewById(R.id.check_F);
        analyze_item_a = (ImageView) rootView.findViewById(R.id.analyze_item_a);
        analyze_item_b = (ImageView) rootView.findViewById(R.id.analyze_item_b);
        analyze_item_c = (ImageView) rootView.findViewById(R.id.analyze_item_c);
        analyze_item_d = (ImageView) rootView.findViewById(R.id.analyze_item_d);
        analyze_resolve = (TextView) rootView.findViewById(R.id.analyze_resolve);
        analyze_answer = (TextView) rootView.findViewById(R.id.analyze_answer);
        anzlyze_option = (RelativeLayout) rootView.findViewById(R.id.anzlyze_option);
        analyze_right = (TextView) rootView.findViewById(R.id.analyze_right);
        analyze_answered = (TextView) rootView.findViewById(R.id.analyze_answered);
        analyze_wrong = (TextView) rootView.findViewById(R.id.analyze_wrong);
        analysis_webview = (WebView) rootView.findViewById(R.id.analysis_webview);
        fragment_analyze_answer = (TextView) rootView.findViewById(R.id.fragment_analyze_answer);

        // A LocalBroadcastManager registration only receives intents sent through the same manager
        // inside this app process.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.eye");
        intentFilter.addAction("com.leyikao.small");
        intentFilter.addAction("com.leyikao.in");
        intentFilter.addAction("com.leyikao.big");
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    /**
     * Unregisters before the parent tears the view down, so no theme or size broadcast reaches
     * views that are being destroyed. This call pairs with the registration in initView.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * First marks every letter in the correct answer with a white icon. It then finds the
     * submitted record for this question and re-marks the submitted letters with a green or wrong
     * icon. Example: answer "AC" and submission "A,B": A and C turn white, then A and B get wrong
     * icons, so C stays white. answer must not be null, because contains is called on it directly.
     */
    @Override
    public void loadData() {

        // The test is for a contained letter, so "AC", "A,C" and "CA" all mark A; separators and
        // order do not matter.
        if (answer.contains("A")) {
            check_A.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.option_a_white);
            // setCompoundDrawables draws a drawable at its current bounds, so without setBounds it
            // would have zero size and stay invisible. Every icon swap below repeats this step.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_A.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("B")) {
            check_B.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.option_b_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_B.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("C")) {
            check_C.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.option_c_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_C.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("D")) {
            check_D.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.option_d_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_D.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("E")) {
            check_E.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.option_e_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_E.setCompoundDrawables(drawable, null, null, null);
        }
        if (answer.contains("F")) {
            check_F.setChecked(true);
            Drawable drawable = getResources().getDrawable(R.drawable.option_f_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            check_F.setCompoundDrawables(drawable, null, null, null);
        }

        ArrayList<String> answerList = QuestionActivity.answerList;
        // Static map owned by QuestionActivity, keyed by question number. A submission counts as
        // right only when it equals this map's entry exactly.
        Map<String, String> answerMap = QuestionActivity.answerMap;

        // Iterates the argument field answerlist, not the local list of the same name built in
        // initData.
        for (int a = 0; a < answerlist.size(); a++) {

            Log.e(TAG, "---答案---" + answerlist.get(a).toString());

            JSONObject json_beans;
            AnalyzeBeans analyzeBeans;
            try {
                json_beans = new JSONObject(answerlist.get(a).toString());
                // A record list keyed under "item_list" is walked entry by entry; any other entry
                // is parsed as one record. Both paths then apply the same marking.
                if (json_beans.has("item_list")) {
                    JSONObject item_list = (JSONObject) json_beans.getJSONObject("item_list");
                    // Every record whose orders equals this question's applies. If several match,
                    // the last one processed sets the final text and icons.
                    Iterator it = item_list.keys();
                    while (it.hasNext()) {
                        String next = (String) it.next();
                        Log.e(TAG, item_list.getString(next));
                        analyzeBeans = JSON.parseObject(item_list.getString(next), AnalyzeBeans.class);
                        String orders = analyzeBeans.getOrders();
                        // The local orders comes from the record, and this.orders is the
                        // fragment's question number. A record without orders would throw here.
                        if (orders.equals(this.orders)) {
                            fragment_analyze_answer.setText("本次作答：" + analyzeBeans.getAnswer());

                            // Removing commas turns "A,C" into "AC", so both the letter test and
                            // the equality test see only letters.
                            if (analyzeBeans.getAnswer().replace(",", "").contains("A")) {
                                // Equality covers the whole submission, not the single letter.
                                // With correct "AC", submitting "A,C" gives "AC" and both A and C
                                // go green. Submitting "A" alone gives "A" and A gets the wrong
                                // icon, even though A is in the correct answer.
                                if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                    check_A.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.option_a_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_A.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_A.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.button_a_wrong);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_A.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                            if (analyzeBeans.getAnswer().replace(",", "").contains("B")) {
                                if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                    check_B.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.option_b_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_B.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_B.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.button_b_wrong);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_B.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                            if (analyzeBeans.getAnswer().replace(",", "").contains("C")) {
                                if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                    check_C.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.option_c_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_C.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_C.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.button_c_wrong);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_C.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                            if (analyzeBeans.getAnswer().replace(",", "").contains("D")) {
                                if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                    check_D.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.option_d_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_D.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_D.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.button_d_wrong);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_D.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                            if (analyzeBeans.getAnswer().replace(",", "").contains("E")) {
                                if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                    check_E.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.option_e_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_E.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_E.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.button_e_wrong);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_E.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                            if (analyzeBeans.getAnswer().replace(",", "").contains("F")) {
                                if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                    check_F.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.drawable.option_f_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_F.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    check_F.setChecked(true);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.button_f_wrong);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    check_F.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                        }
                    }

                } else {
                    // A flat record: same matching and marking as the item_list branch, applied
                    // once.
                    analyzeBeans = JSON.parseObject(answerlist.get(a).toString(), AnalyzeBeans.class);
                    String orders = analyzeBeans.getOrders();
                    if (orders.equals(this.orders)) {
                        fragment_analyze_answer.setText("本次作答：" + analyzeBeans.getAnswer());

                        if (analyzeBeans.getAnswer().replace(",", "").contains("A")) {
                            if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                check_A.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.option_a_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_A.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_A.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.button_a_wrong);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_A.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                        if (analyzeBeans.getAnswer().replace(",", "").contains("B")) {
                            if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                check_B.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.option_b_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_B.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_B.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.button_b_wrong);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_B.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                        if (analyzeBeans.getAnswer().replace(",", "").contains("C")) {
                            if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                check_C.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.option_c_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_C.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_C.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.button_c_wrong);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_C.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                        if (analyzeBeans.getAnswer().replace(",", "").contains("D")) {
                            if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                check_D.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.option_d_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_D.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_D.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.button_d_wrong);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_D.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                        if (analyzeBeans.getAnswer().replace(",", "").contains("E")) {
                            if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                check_E.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.option_e_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_E.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_E.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.button_e_wrong);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_E.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                        if (analyzeBeans.getAnswer().replace(",", "").contains("F")) {
                            if (analyzeBeans.getAnswer().replace(",", "").equals(answerMap.get(orders))) {
                                check_F.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.drawable.option_f_green);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_F.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                check_F.setChecked(true);
                                Drawable drawable = getResources().getDrawable(R.mipmap.button_f_wrong);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                check_F.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                    }


                }

            } catch (JSONException e) {
                // Catches the org.json exception raised while building or reading a JSONObject;
                // the loop then goes on with the next entry.
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs the setup steps in this order: theme, question and analysis HTML, image zoom handlers,
     * option texts, statistics, text size, and WebView setup with rich analysis loading. textView
     * and textViews are created here, so the size broadcasts and any later size change depend on
     * this method having run.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The three mode branches below repeat the styling of the matching broadcast branches, so
        // the starting theme matches what a later broadcast would set.
        int getmode = spUtils.getmode();
        sizes = spUtils.getSize();
        if (getmode == 1) {
            // setWebColor is called outside the isAdded check. It touches only the WebView, and
            // only when rich_analysis is non-empty.
            setWebColor("1");
            // getResources throws if the fragment is not attached to an activity, so all resource
            // lookups are guarded.
            if (isAdded()) {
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

        ArrayList<String> imglist1 = new ArrayList<>(); // 题目中图片链接
        ArrayList<String> imglist2 = new ArrayList<>(); // 解析中图片链接
        ArrayList<String> titlelist = new ArrayList<>(); // 题目列表
        // A local list that hides the field answerlist. It collects analysis pieces (text and img
        // tags) in array order, so text and images stay interleaved as in the JSON.
        ArrayList<String> answerlist = new ArrayList<>(); // 解析列表

        // With no value list all four lists stay empty. The question text then holds only the
        // number and the type label, and the analysis text is empty.
        if (value != null) {
            for (int a = 0; a < value.size(); a++) {
                JSONObject json_bean;
                try {
                    json_bean = new JSONObject(value.get(a));
                    // getString throws when "orders" is missing; the catch below then skips the
                    // whole entry.
                    String entryOrders = json_bean.getString("orders");
                    if (entryOrders.equals(orders)) {
                        // Each analysis element may carry "content" (appended as markup), "src"
                        // (turned into an img tag), or both, with content appended first.
                        JSONArray array_beans2 = json_bean.getJSONArray("analysis");
                        for (int b = 0; b < array_beans2.length(); b++) {
                            JSONObject json_bean2 = (JSONObject) array_beans2.get(b);
                            if (json_bean2.has("content")) {
                                TitleBeans title_bean2 = JSON.parseObject(json_bean2.toString(), TitleBeans.class);
                                String content = title_bean2.getContent();
                                answerlist.add(content);
                            }
                            if (json_bean2.has("src")) {
                                ImgBeans imgs = JSON.parseObject(json_bean2.toString(), ImgBeans.class);
                                String img = "[" + imgs.getSrc() + "]";
                                String replace = img.replace("[", "\"");
                                // A zero width or height falls back to a fixed 50x30 tag. Example:
                                // width 0 and height 200 gives height="30" width="50"; width 120
                                // and height 80 is used as given.
                                if (imgs.getWidth() == 0 || imgs.getHeight() == 0) {
                                    String imgTag = "<img src=\"" + imgs.getSrc() + "\" height=\"30\"" + " width=\"50\">";
                                    answerlist.add(imgTag);
                                } else {
                                    String imgTag = "<img src=\"" + imgs.getSrc() + "\" height=\"" + imgs.getHeight() + "\"" + " width=\"" + imgs.getWidth() + "\">";
                                    answerlist.add(imgTag);
                                }
                                imglist2.add(imgs.getSrc());
                                final ImageView imageView1 = new ImageView(getContext());
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView1.setLayoutParams(linearParams);
                                // Loads the second collected URL once two or more exist, else the
                                // first. For a third image it still loads index 1.
                                if (imglist2.size() > 1) {
                                    Glide.with(getContext()).load(imglist2.get(1)).into(imageView1);
                                } else {
                                    Glide.with(getContext()).load(imglist2.get(0)).into(imageView1);
                                }
                                // Each analysis image gets a newly inflated zoom layout and
                                // dialog, replacing the previous pair in the fields.
                                View answer_layout = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                answer_photo = (PhotoView) answer_layout.findViewById(R.id.big_imgs);
                                answer_dialog = new AlertDialog.Builder(getContext()).setView(answer_layout).create();
                                answer_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answer_dialog.show();
                                        answer_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        //设置窗体全屏
                                        answer_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                // A View keeps only one click listener, so this replaces the
                                // previous one: tapping the enlarged photo dismisses its dialog.
                                answer_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answer_dialog.dismiss();
                                    }
                                });
                            }

                        }
                        // Title elements are handled like the analysis ones, but go into titlelist
                        // and the question dialog fields. getJSONArray throws if "title" is
                        // missing, and the catch then skips the rest of the entry.
                        JSONArray array_beans1 = json_bean.getJSONArray("title");
                        for (int c = 0; c < array_beans1.length(); c++) {
                            JSONObject json_bean1 = (JSONObject) array_beans1.get(c);
                            if (json_bean1.has("content")) {
                                TitleBeans title_bean1 = JSON.parseObject(json_bean1.toString(), TitleBeans.class);
                                String content1 = title_bean1.getContent();
                                titlelist.add(content1);
                            }
                            if (json_bean1.has("src")) {
                                ImgBeans titleImg = JSON.parseObject(json_bean1.toString(), ImgBeans.class);
                                String img = "[" + titleImg.getSrc() + "]";
                                String replace = img.replace("[", "\"");
                                if (titleImg.getWidth() == 0 || titleImg.getHeight() == 0) {
                                    String imgTag = "<img src=\"" + titleImg.getSrc() + "\" height=\"30\"" + " width=\"50\">";
                                    titlelist.add(imgTag);
                                } else {
                                    String imgTag = "<img src=\"" + titleImg.getSrc() + "\" height=\"" + titleImg.getHeight() + "\"" + " width=\"" + titleImg.getWidth() + "\">";
                                    titlelist.add(imgTag);
                                }

                                imglist1.add(titleImg.getSrc());
                                final ImageView imageView = new ImageView(getContext());
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(linearParams);
                                if (imglist1.size() > 1) {
                                    Glide.with(getContext()).load(imglist1.get(1)).into(imageView);
                                } else {
                                    Glide.with(getContext()).load(imglist1.get(0)).into(imageView);
                                }
                                View layout_img2 = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
                                dialogQuestionImageView = (PhotoView) layout_img2.findViewById(R.id.big_imgs);
                                dialogQuestion = new AlertDialog.Builder(getContext()).setView(layout_img2).create();
                                // The tap-to-open listener sits on this unattached ImageView; the
                                // PhotoView in the dialog carries only the dismiss listener.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogQuestion.show();
                                        dialogQuestion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                                        //设置窗体全屏
                                        dialogQuestion.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                                dialogQuestionImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogQuestion.dismiss();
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
        // Joins the title pieces with no separator, so adjacent text and img tags run together as
        // one HTML string.
        String str = "";
        for (int a = 0; a < titlelist.size(); a++) {
            String titles = titlelist.get(a);
            str = str + titles;
        }
        textView = new TextView(getContext());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(linearParams);
        textView.setTextSize(16);
        // Fixed colour for the question text; the theme code does not change it afterwards.
        textView.setTextColor(getResources().getColor(R.color.them_zi));
        textView.setClickable(true);
        // LinkMovementMethod lets clickable spans in the HTML text receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Gets the last title image's dialog and PhotoView. Both are null when the question has no
        // title image.
        MyTagHandler myTagHandler = new MyTagHandler(getContext(), dialogQuestion, dialogQuestionImageView);
        // Example: orders "3" and type "2" give "3. (多选题)" (multiple choice) followed by the
        // joined title. Type "1" gives "(单选题)" (single choice), and any other value gives "(判断题)"
        // (true/false).
        if ("1".equals(type)) {
            // Html.fromHtml resolves img tags through URLImageParser as the ImageGetter, and
            // passes tags it does not know to MyTagHandler.
            textView.setText(Html.fromHtml("<html>\n" + "<head>\n" + "<meta http-equiv=\"Content-Type\" " +
                    "content=\"text/html; charset=gb2312\" />\n" + "<meta http-equiv=\"Content-Language\" " +
                    "content=\"zh-cn\" />" + orders + ". (单选题)" + str + "\n" + "</html>", new URLImageParser(textView, getContext()), myTagHandler));
        } else if ("2".equals(type)) {
            textView.setText(Html.fromHtml("<html>\n" + "<head>\n" + "<meta " + "http-equiv=\"Content-Type\" content=\"text/html; " + "charset=gb2312\" />\n" + "<meta http-equiv=\"Content-Language\" " + "content=\"zh-cn\" />" + orders + ". (多选题)" + str + "\n" + "</html>", new URLImageParser(textView, getContext()), myTagHandler));
        } else {
            textView.setText(Html.fromHtml("<html>\n" + "<head>\n" + "<meta " + "http-equiv=\"Content-Type\" content=\"text/html; " + "charset=gb2312\" />\n" + "<meta http-equiv=\"Content-Language\" " + "content=\"zh-cn\" />" + orders + ". (判断题)" + str + "\n" + "</html>", new URLImageParser(textView, getContext()), myTagHandler));
        }

        nosuport_title.addView(textView);

        String str1 = "";
        for (int b = 0; b < answerlist.size(); b++) {
            str1 = str1 + answerlist.get(b);
        }

        textViews = new TextView(getContext());
        LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViews.setLayoutParams(linearParams1);
        textViews.setTextSize(16);
        textViews.setTextColor(getResources().getColor(R.color.bg_white_night));
        // The three type branches build the same analysis markup, so type has no effect on the
        // analysis text.
        if ("1".equals(type)) {
            textViews.setClickable(true);
            textViews.setMovementMethod(LinkMovementMethod.getInstance());
            MyTagHandler myTagHandler1 = new MyTagHandler(getContext(), answer_dialog, answer_photo);
            textViews.setText(Html.fromHtml("<html>\n" + "<head>\n" + "<meta http-equiv=\"Content-Type\" " + "content=\"text/html; charset=gb2312\" />\n" + "<meta http-equiv=\"Content-Language\" " + "content=\"zh-cn\" />" + str1 + "\n" + "</html>", new URLImageParser(textViews, getContext()), myTagHandler1));
        } else if ("2".equals(type)) {
            textViews.setClickable(true);
            textViews.setMovementMethod(LinkMovementMethod.getInstance());
            MyTagHandler myTagHandler1 = new MyTagHandler(getContext(), answer_dialog, answer_photo);
            textViews.setText(Html.fromHtml("<html>\n" + "<head>\n" + "<meta http-equiv=\"Content-Type\" " + "content=\"text/html; charset=gb2312\" />\n" + "<meta http-equiv=\"Content-Language\" " + "content=\"zh-cn\" />" + str1 + "\n" + "</html>", new URLImageParser(textViews, getContext()), myTagHandler1));
        } else {
            textViews.setClickable(true);
            textViews.setMovementMethod(LinkMovementMethod.getInstance());
            MyTagHandler myTagHandler1 = new MyTagHandler(getContext(), answer_dialog, answer_photo);
            textViews.setText(Html.fromHtml("<html>\n" + "<head>\n" + "<meta " + "http-equiv=\"Content-Type\" content=\"text/html; " + "charset=gb2312\" />\n" + "<meta http-equiv=\"Content-Language\" " + "content=\"zh-cn\" />" + str1 + "\n" + "</html>", new URLImageParser(textViews, getContext()), myTagHandler1));

        }

        // 没有富文本解析时才显示文字解析
        if (TextUtils.isEmpty(rich_analysis)) {
            analy_title.addView(textViews);
        }


        Log.e("选中的题1", "=" + textViews.getText());
        Log.e("选中的题2", "=" + textView.getText());


        // One zoom dialog is shared by the four option images; each tap loads that option's URL
        // into the same PhotoView before showing it.
        final View layout_img = LayoutInflater.from(getContext()).inflate(R.layout.big_img, null);
        final PhotoView imageView1 = (PhotoView) layout_img.findViewById(R.id.big_imgs);
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(layout_img).create();

        analyze_item_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemaimg).into(imageView1);
                dialog.show();
                // The black background and full-screen size are applied after show(), once the
                // dialog window exists.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                //设置窗体全屏
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itembimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                //设置窗体全屏
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemcimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        analyze_item_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(getContext()).load(itemdimg).into(imageView1);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                //设置窗体全屏
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Tapping the enlarged option image closes the shared dialog.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only null hides an option: an empty string still shows an empty checkbox.
        if (itema != null) {
            check_A.setText(itema);
        } else {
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
        // An image URL brings the option back even when its text was null. Example: itema null and
        // itemaimg set means check_A is hidden above, then shown here with no text and the image
        // loaded.
        if (itemaimg != null) {
            check_A.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemaimg).into(analyze_item_a);
        }
        if (itembimg != null) {
            check_B.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itembimg).into(analyze_item_b);
        }
        if (itemcimg != null) {
            check_C.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemcimg).into(analyze_item_c);
        }
        if (itemdimg != null) {
            check_D.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(itemdimg).into(analyze_item_d);
        }


        analyze_answer.setText(this.answer);

        // Disables the A to D checkboxes so taps cannot change the marked state.
        check_A.setEnabled(false);
        check_B.setEnabled(false);
        check_C.setEnabled(false);
        check_D.setEnabled(false);

        ArrayList<String> keylist;
        // Static lists owned by ReportActivity. keylist holds question numbers, and globlist holds
        // JSON statistics records indexed by question position.
        keylist = ReportActivity.keylist;
        ArrayList<String> globlist = ReportActivity.globlist;
        // orders must be an integer string. parseInt has no catch around it, and global is its
        // 0-based index; for example, "5" gives 4.
        if (!TextUtils.isEmpty(orders)) {
            int global = Integer.parseInt(orders) - 1;

            // When keylist is null, no statistics are shown. When it is not null, globlist is used
            // without a null check.
            if (keylist != null) {
                for (int a = 0; a < keylist.size(); a++) {
                    for (int b = 0; b < globlist.size(); b++) {
                        // The test uses only the outer index, so for each keylist entry equal to
                        // orders the inner loop runs once per globlist element. Each pass writes
                        // the same views, so the last globlist element decides the output.
                        if (keylist.get(a).equals(orders)) {
                            JSONObject json_bean1 = null;
                            try {
                                json_bean1 = new JSONObject(globlist.get(b));
                                if (json_bean1.has("item_list")) {
                                    // item_list may be an object or some other JSON value. Only
                                    // the object form is read by key; other forms fall back to
                                    // indexing globlist by position.
                                    Object obj = json_bean1.get("item_list");
                                    if (obj instanceof JSONObject) {
                                        JSONObject item_list = (JSONObject) json_bean1.getJSONObject("item_list");
                                        Iterator it = item_list.keys();
                                        while (it.hasNext()) {
                                            String next = (String) it.next();
                                            // The key read is always the question index, never the
                                            // iterated key next, so every pass of this loop parses
                                            // the same record. A missing key throws and is caught
                                            // below.
                                            GlobListBeans list_bean = JSON.parseObject(item_list.getString(String.valueOf(global)), GlobListBeans.class);
                                            // Accuracy is (count - error) / count, rounded to two
                                            // places, then turned into a whole percent. Example:
                                            // count 7 and error 2 gives 5/7 = 0.714…, formatted
                                            // "0.71", parsed 0.71, times 100 rounded to 71, shown
                                            // as "71%  /7".
                                            int right = list_bean.getCount() - list_bean.getError();
                                            float rights = (float) (right) / list_bean.getCount();
                                            // US symbols force "." as the decimal separator. In a
                                            // locale that uses a comma, the formatted text would
                                            // not parse with Double.parseDouble.
                                            DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                            double num = Double.parseDouble(format.format(rights));
                                            long round = Math.round(num * 100);
                                            analyze_num.setText(round + "%  /" + list_bean.getCount());
                                            analyze_easy_wrong.setText(list_bean.getEasy_wrong());
                                        }

                                    } else {
                                        // An index past the end of globlist shows "数据未统计" (data
                                        // not counted). Example: globlist size 3 and orders "5"
                                        // gives global 4 > 2.
                                        if (global > globlist.size() - 1) {
                                            analyze_num.setText("数据未统计");
                                        } else {
                                        // Here the globlist element at the question's position is
                                        // parsed directly as the statistics record.
                                        GlobListBeans list_bean = JSON.parseObject(globlist.get(global), GlobListBeans.class);
                                        int right = list_bean.getCount() - list_bean.getError();
                                        float rights = (float) (right) / list_bean.getCount();
                                        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                        double num = Double.parseDouble(format.format(rights));
                                        long round = Math.round(num * 100);
                                        analyze_num.setText(round + "%  /" + list_bean.getCount());
                                        analyze_easy_wrong.setText(list_bean.getEasy_wrong());
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "globlists----" + globlist.size());
                                    if (global > globlist.size() - 1) {
                                        analyze_num.setText("数据未统计");
                                    } else {
                                        GlobListBeans list_bean = JSON.parseObject(globlist.get(global), GlobListBeans.class);
                                        int right = list_bean.getCount() - list_bean.getError();
                                        float rights = (float) (right) / list_bean.getCount();
                                        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                        double num = Double.parseDouble(format.format(rights));
                                        long round = Math.round(num * 100);
                                        // Same calculation as above, but the text has no spaces
                                        // before the slash, for example "71%/7".
                                        analyze_num.setText(round + "%" + "/" + list_bean.getCount());
                                        analyze_easy_wrong.setText(list_bean.getEasy_wrong());
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }

        // Text size applies to the six option checkboxes, the question TextView and
        // analyze_resolve. A value outside 1 to 3 leaves the layout sizes and the 16 sp set on
        // textView.
        if (sizes == 1) {
            check_A.setTextSize(14);
            check_B.setTextSize(14);
            check_C.setTextSize(14);
            check_D.setTextSize(14);
            check_E.setTextSize(14);
            check_F.setTextSize(14);
            textView.setTextSize(14);
            analyze_resolve.setTextSize(14);
        } else if (sizes == 2) {
            check_A.setTextSize(16);
            check_B.setTextSize(16);
            check_C.setTextSize(16);
            check_D.setTextSize(16);
            check_E.setTextSize(16);
            check_F.setTextSize(16);
            textView.setTextSize(16);
            analyze_resolve.setTextSize(16);
        } else if (sizes == 3) {
            check_A.setTextSize(20);
            check_B.setTextSize(20);
            check_C.setTextSize(20);
            check_D.setTextSize(20);
            check_E.setTextSize(20);
            check_F.setTextSize(20);
            textView.setTextSize(20);
            analyze_resolve.setTextSize(20);
        }

        //解析
        WebSettings analysisSetting = analysis_webview.getSettings();
        // Single-column layout, a wide viewport and overview mode fit the page to the view's
        // width. JavaScript and DOM storage are on for the rich analysis content.
        analysisSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        analysisSetting.setJavaScriptEnabled(true);
        analysisSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        analysisSetting.setSupportZoom(false);
        // Default font size 40 applies to text whose size the loaded HTML does not set.
        analysisSetting.setDefaultFontSize(40);
        analysisSetting.setDomStorageEnabled(true);
        analysisSetting.setUseWideViewPort(true);
        analysisSetting.setAllowFileAccess(true);
        // 开启图片自动加载
        analysisSetting.setLoadsImagesAutomatically(true);
        analysisSetting.setLoadWithOverviewMode(true);
        // 关闭webview中缓存
        analysisSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许媒体无需用户手势自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Applied only on API level 17 (JELLY_BEAN_MR1) or higher.
            analysis_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // A null rich_analysis loads nothing. For modes 1 to 3 the HTML is reloaded through
        // setWebColor, which wraps it for the theme and skips empty strings. For any other mode
        // the raw HTML is loaded as is.
        if (rich_analysis != null) {
            if (getmode == 1 || getmode == 2 || getmode == 3) {
                setWebColor(String.valueOf(getmode));
            } else {
                analysis_webview.loadDataWithBaseURL(null, rich_analysis, "text/html", "utf-8", null);
            }

        }
        // 全屏播放
        analysis_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient
                    .CustomViewCallback customViewCallback) {
                WebviewUtils.showCustomView(view, customViewCallback, getContext());

            }

            @Override
            public void onHideCustomView() {
                WebviewUtils.hideCustomView(analysis_webview);
            }
        });
    }

    /**
     * Receives only the six actions registered in initView. Theme actions recolour the views and
     * reload the rich analysis, and size actions change text sizes using the same 14/16/20 sp
     * values as initData.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The night branch colours the check_A to D checkboxes, while the mode-1 start-up
            // branch colours the item_a to d TextViews; the other views get the same colours in
            // both.
            if (intent.getAction().equals("com.leyikao.night")) {
                setWebColor("1");
                if (isAdded()) {
                    anzlyze_option.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analyze_resolve.setTextColor(getResources().getColor(R.color.them_zi));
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
    public void initListener() {

    }

    @Override
    public void setParams(Bundle fragmentArgs) {
        super.setParams(fragmentArgs);
        title = fragmentArgs.getString("title");
        orders = fragmentArgs.getString("orders");
        itema = fragmentArgs.getString("itema");
        itemb = fragmentArgs.getString("itemb");
        itemc = fragmentArgs.getString("itemc");
        itemd = fragmentArgs.getString("itemd");
        iteme = fragmentArgs.getString("iteme");
        itemf = fragmentArgs.getString("itemf");
        itemaimg = fragmentArgs.getString("itemaimg");
        itembimg = fragmentArgs.getString("itembimg");
        itemcimg = fragmentArgs.getString("itemcimg");
        itemdimg = fragmentArgs.getString("itemdimg");
        answer = fragmentArgs.getString("answer");
        analysis = fragmentArgs.getString("analysis");
        type = fragmentArgs.getString("type");
        id = fragmentArgs.getString("id");
        answerlist = fragmentArgs.getStringArrayList("answerlist");
        globlist = fragmentArgs.getStringArrayList("globlist");
        value = fragmentArgs.getStringArrayList("value");

        // An empty or missing rich_analysis means the plain-text analysis is shown and the WebView
        // gets nothing.
        rich_analysis = fragmentArgs.getString("rich_analysis");
        rich_analysis_file = fragmentArgs.getString("rich_analysis_file");

    }

    /**
     * s is the mode code ("1" night, "2" day, "3" eye-care), which WebviewUtils.WebHtml uses to
     * wrap the rich analysis. When rich_analysis is empty nothing is loaded and the WebView keeps
     * its current content.
     */
    private void setWebColor(String s) {
        if (!TextUtils.isEmpty(rich_analysis)) {
            String newhtml = WebviewUtils.WebHtml(rich_analysis, s);
            analysis_webview.loadDataWithBaseURL(null, newhtml, "text/html", "utf-8", null);
        }

    }

    @Override
    protected void lazyLoad() {
    }

}

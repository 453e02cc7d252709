/*
 * Shows analysis pages for the questions of a cached mock paper whose order value appears in
 * ReportActivity.wronglist, one ViewPager page per match. The activity also lets the user favorite
 * the current question, switch between three display modes and share the question. initData parses
 * the cached paper, keeps every question's JSON in values and every question id in idList, records
 * each matching question's index in pageIndex, and builds a matching fragment into list for
 * OptionAdapter. Each page change goes through changeData, which re-broadcasts the current mode
 * and refreshes question_id and olsid, then through pdCollection, which asks the server which ids
 * are favorites and rebinds the favorite box. Mode state lives in status, in the mode saved
 * through SPUtils and in local broadcasts that this activity's own receiver also handles.
 */
package com.aldalio.athena_android.other.modeltest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.QuestionImgBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CacheUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.aldalio.athena_android.other.modeltest.beans.MoBeans;
import com.aldalio.athena_android.other.modeltest.fragment.AnMaterialFragment;
import com.aldalio.athena_android.other.modeltest.fragment.AnalyMulFragment;
import com.aldalio.athena_android.other.modeltest.fragment.AnalyzeFragment;
import com.aldalio.athena_android.other.modeltest.fragment.MeasureFragment;
import com.aldalio.athena_android.other.modeltest.fragment.MultipleFragment;
import com.aldalio.athena_android.other.modeltest.fragment.NoSuportFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the back, more and favorite controls. onClick builds fresh
 * popups on every call and rebinds the controls inside the shared mode view to them.
 */
public class ParsingActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "ParsingActivity";
    private String url, fav_type;
    private ViewPager analyze_viewpage;
    /**
     * Selects the route for several steps. "9" sends favorites through drillFav and
     * getFavidsBySourceids. "1" makes changeData read ids through QuestionListBeans and makes
     * collection send an empty practice id. Several non-"9" paths call question.equals, so it must
     * be non-null there.
     */
    private String question;
    /**
     * Page position from the intent, default 0. It is passed once to changeData, so it indexes
     * pageIndex and not values.
     */
    private int index;
    private RelativeLayout analyze_back, analyze_more, analyze_all;
    /**
     * The share popup. It is replaced on every onClick, and the share listeners bound in that same
     * call dismiss it.
     */
    private PopupWindow popupWindows;
    private ImageView analyze_back_img, question_more;
    private CheckBox analyze_collection;
    private SPUtils spUtils;
    /**
     * Static list that holds the id of every parsed question in the paper, whether or not it gets
     * a page, in values order. pdCollection joins it into the id list sent to the server.
     * onDestroy clears it, and otherwise ids from an earlier instance would still be in the list.
     */
    public static ArrayList<String> idList = new ArrayList<>();
    private OptionAdapter adapter;
    /**
     * question_id and olsid describe the question on the current page once changeData has run.
     * During initData they hold the last parsed or last matching question's values. olsid changes
     * only when a question's JSON has an olsid key, so it can keep a value from an earlier
     * question.
     */
    private String question_id, olsid, outline_id;
    /**
     * Fragments in page order. Every pageIndex.add in initData is followed by exactly one builder
     * call that appends here, so list.get(p) shows the question at values.get(pageIndex.get(p)).
     */
    private List<Fragment> list;
    /**
     * The mode popup's content, inflated once in initView. Every PopupWindow built in onClick
     * wraps this same view, and its radio buttons carry the current mode between calls.
     */
    private View view1;
    private RadioButton popu_mode_night, popu_mode_day, popu_mode_eye;
    private TextView popu_mode_share;
    private LinearLayout popu_item_chong;
    /**
     * One JSON string per question in the paper, in question_list key order. changeData indexes it
     * through pageIndex.
     */
    final ArrayList<String> values = new ArrayList<>();
    /**
     * For each pager page, in page order, the index in values of the question it shows.
     */
    private final ArrayList<Integer> pageIndex = new ArrayList<>();
    /**
     * The cached paper's "id". collection sends it with a new favorite unless question is "1".
     */
    private String practice_id;
    private RelativeLayout popu_mode_diss;
    LocalBroadcastManager lbm;

    /**
     * Static lists taken from the intent and passed on to the fragment bundles that ask for them.
     * They are replaced each time initData runs.
     */
    public static ArrayList<String> answerlist, globlist;

    @Override
    public int getViewId() {
        return R.layout.activity_parsing;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // initData reads the popup radio buttons, lbm and these views, so these lookups must run
        // before initData.
        analyze_viewpage = (ViewPager) findViewById(R.id.analyze_viewpage);
        analyze_back = (RelativeLayout) findViewById(R.id.analyze_back);
        analyze_more = (RelativeLayout) findViewById(R.id.analyze_more);
        analyze_all = (RelativeLayout) findViewById(R.id.analyze_all);
        analyze_back_img = (ImageView) findViewById(R.id.analyze_back_img);
        question_more = (ImageView) findViewById(R.id.question_more);

        analyze_collection = (CheckBox) findViewById(R.id.analyze_collection);
        // Inflated with no parent because it only ever becomes the content of a PopupWindow.
        view1 = LayoutInflater.from(this).inflate(R.layout.popu_mode, null);
        popu_mode_night = (RadioButton) view1.findViewById(R.id.popu_mode_night);
        popu_mode_day = (RadioButton) view1.findViewById(R.id.popu_mode_day);
        popu_mode_share = (TextView) view1.findViewById(R.id.popu_mode_share);
        popu_mode_eye = (RadioButton) view1.findViewById(R.id.popu_mode_eye);
        popu_item_chong = (LinearLayout) view1.findViewById(R.id.popu_item_chong);
        popu_mode_diss = (RelativeLayout) view1.findViewById(R.id.popu_mode_diss);
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.leyikao.day");
        filter.addAction("com.leyikao.night");
        filter.addAction("com.leyikao.eye");
        // Registered here and unregistered in onDestroy. Because the receiver listens on the same
        // local manager this activity sends through, every mode broadcast sent here also restyles
        // this screen's header.
        lbm.registerReceiver(mMessageReceiver, filter);

    }

    /**
     * Restyles the header for the broadcast mode. The day branch sets only the header background
     * and the two icons, while night and eye also set the pager background and the favorite box
     * drawable.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 黑夜模式设置
            if (intent.getAction().equals("com.leyikao.night")) {
                analyze_all.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.icon_exam_more_night);
                analyze_back_img.setImageResource(R.mipmap.icon_return_write);
                // 白天模式设置
            } else if (intent.getAction().equals("com.leyikao.day")) {
                analyze_all.setBackgroundColor(getResources().getColor(R.color.bg_white));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                analyze_back_img.setImageResource(R.mipmap.back_return);
                // 护眼模式设置
            } else if (intent.getAction().equals("com.leyikao.eye")) {
                analyze_all.setBackgroundColor(getResources().getColor(R.color.eye));
                analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.eye));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                analyze_back_img.setImageResource(R.mipmap.back_return);
            }
        }
    };

    @Override
    public void initData() {
        // The saved mode, the intent extras and list must be in place before any fragment is built
        // below.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        answerlist = intent.getStringArrayListExtra("answerlist");
        globlist = intent.getStringArrayListExtra("globlist");
        question = intent.getStringExtra("question");
        index = intent.getIntExtra("index", 0);
        fav_type = intent.getStringExtra("fav_type");
        outline_id = intent.getStringExtra("outline_id");
        list = new ArrayList<>();
        // Saved mode numbers are 1 night, 2 day and 3 eye. The status-bar call receives 2, 1 and 3
        // for them, in that order. For any other saved value no button is checked here.
        int getmode = spUtils.getmode();
        if (getmode == 1) {
            popu_mode_night.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(2);
        } else if (getmode == 2) {
            popu_mode_day.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(1);
        } else if (getmode == 3) {
            popu_mode_eye.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(3);
        }
        // status records the mode so that changeData can re-broadcast it on every page change. The
        // broadcast restyles this screen through the receiver, and the direct styling that follows
        // does the same for night and eye.
        if (popu_mode_night.isChecked()) {
            status = 1;
            Intent intent1 = new Intent("com.leyikao.night");
            lbm.sendBroadcast(intent1);
            analyze_all.setBackgroundColor(getResources().getColor(R.color.them_back));
            analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.them_back));
            analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
            question_more.setImageResource(R.mipmap.icon_exam_more_night);
            analyze_back_img.setImageResource(R.mipmap.icon_return_write);
        }
        if (popu_mode_day.isChecked()) {
            status = 2;
            Intent intent1 = new Intent("com.leyikao.day");
            lbm.sendBroadcast(intent1);
        }
        if (popu_mode_eye.isChecked()) {
            status = 3;
            Intent intent1 = new Intent("com.leyikao.eye");
            lbm.sendBroadcast(intent1);
            analyze_all.setBackgroundColor(getResources().getColor(R.color.eye));
            analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.eye));
        }
        // Each page selected by the user goes through changeData with the pager position, which
        // pageIndex turns into a question index.
        analyze_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeData(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        List<String> questionlist = new ArrayList<>();
        List<String> valuelist = new ArrayList<>();
        // Only the first cached entry is parsed. An empty cache leaves list empty and idList
        // unchanged, so the pager gets no pages.
        List<String> values = CacheUtils.readJson(this, "mokao");
        if (values.size() != 0) {
            Log.e(TAG, values.toString());
            try {
                JSONObject j1 = new JSONObject(values.get(0));
                JSONObject question_list = j1.getJSONObject("question_list");
                // A missing "id" or "question_list" throws JSONException, which skips the rest of
                // the parsing and the changeData call. The adapter is still set afterwards with
                // whatever fragments were built.
                practice_id = j1.getString("id");
                // Collects the non-empty keys into questionlist. Only the values loop that follows
                // feeds values.
                for (Iterator iterator = question_list.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        questionlist.add(key);
                    }
                }
                // Fills this.values in the order question_list.keys() returns, which is the order
                // pageIndex entries refer to.
                for (Iterator iterator = question_list.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    String res = question_list.getString(key);
                    this.values.add(res);
                    Log.e(TAG, "value---------" + this.values.toString());
                }

                // Each question is handled by the shape of its item_list. A JSON object goes to
                // the material branch, and any other value, such as an array, goes to the
                // single-question branch. A question without item_list throws and stops the loop.
                for (int i = 0; i < this.values.size(); i++) {
                    JSONObject json1 = new JSONObject(this.values.get(i));
                    Object item_list = json1.get("item_list");
                    // Every key of item_list that occurs in wronglist adds its own page for this
                    // same question. A question with two matching keys gets two pages with the
                    // same values index.
                    if (item_list instanceof JSONObject) {
                        JSONObject item1 = (JSONObject) item_list;

                        // fastjson maps the question's JSON onto the bean. Its id becomes
                        // question_id and is added to idList after the key loop, whether or not
                        // any key matched.
                        QuestionListItemBeans questionListItemBeans = JSON.parseObject(this.values.get(i), QuestionListItemBeans.class);
                        question_id = questionListItemBeans.getId();

                        for (Iterator iterator = item1.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            // Collections.frequency counts equal elements. Only zero versus
                            // non-zero matters here.
                            int a = Collections.frequency(ReportActivity.wronglist, key);
                            if (a != 0) {
                                if (json1.has("olsid")) {
                                    olsid = json1.getString("olsid");
                                }
                                pageIndex.add(i);
                                uncertaintytest(questionListItemBeans, this.values);
                            }
                        }
                        idList.add(questionListItemBeans.getId());
                    } else {

                        // The same JSON is parsed twice. The text bean supplies titles and option
                        // contents, and the image bean supplies each option's getSrc.
                        QuestionListBeans questionListBeans = JSON.parseObject(this.values.get(i), QuestionListBeans.class);
                        QuestionImgBeans questionImgBeans = JSON.parseObject(this.values.get(i), QuestionImgBeans.class);

                        String type = questionListBeans.getType();

                        question_id = questionListBeans.getId();

                        // A page is added only when this question's orders value occurs in
                        // wronglist. The id goes into idList before that check, so non-matching
                        // questions still take part in favorite lookups.
                        int frequency = Collections.frequency(ReportActivity.wronglist, questionListBeans.getOrders());
                        Log.e(TAG, frequency + "-------------" + ReportActivity.wronglist.toString());
                        idList.add(questionListBeans.getId());
                        if (frequency != 0) {
                            pageIndex.add(i);
                            // type must be non-null here. Types "1" and "3" build an
                            // AnalyzeFragment, "2" an AnalyMulFragment and "13" a
                            // MultipleFragment, and every other value builds a NoSuportFragment.
                            // The pageIndex entry is added just before, so each branch must append
                            // exactly one fragment to keep list aligned.
                            if (type.equals("1")) {
                                multipletest(questionListBeans, this.values, questionImgBeans);
                            } else if (type.equals("2")) {
                                Analymultipletest(questionListBeans, this.values, questionImgBeans);
                            } else if (type.equals("3")) {
                                multipletest(questionListBeans, this.values, questionImgBeans);
                            } else if (type.equals("13")) {
                                multiple(questionListBeans, this.values);
                            } else {
                                nosuport(questionListBeans, this.values);
                            }

                            // Read after the fragment is built, so when several questions match,
                            // olsid ends up holding the last matching question's value.
                            if (json1.has("olsid")) {
                                olsid = json1.getString("olsid");
                            }
                        }
                    }
                }

                // changeData's own handler covers only JSONException. This catch also takes the
                // exception thrown when index is past the end of pageIndex.
                try {
                    // Points question_id at the question for page index and sends the mode
                    // broadcast. With index 0 and pageIndex [3, 7], question_id becomes the id
                    // parsed from values.get(3).
                    changeData(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The adapter takes list only after it has been filled, so page p shows list.get(p).
        adapter = new OptionAdapter(getSupportFragmentManager(), list);
        analyze_viewpage.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Asks the server about the favorites for the question_id set above. If pageIndex is
        // empty, question_id still holds the last parsed question's id.
        pdCollection();

    }

    /**
     * Current display mode: 0 none, 1 night, 2 day, 3 eye. initData and the three mode buttons set
     * it, and changeData reads it.
     */
    int status = 0;

    /**
     * Runs on page selection and once from initData. It first re-broadcasts the mode so content on
     * the new page matches it, then sets question_id for that page and refreshes the favorite
     * state.
     */
    private void changeData(int position) {
        if (status == 1) {
            Intent intent = new Intent("com.leyikao.night");
            lbm.sendBroadcast(intent);
        } else if (status == 2) {
            Intent intent = new Intent("com.leyikao.day");
            lbm.sendBroadcast(intent);
        } else if (status == 3) {
            Intent intent = new Intent("com.leyikao.eye");
            lbm.sendBroadcast(intent);
        }
        try {
            // pageIndex maps the page position to an index into values, the full question list in
            // question_list key order.
            position = pageIndex.get(position);
            // A value that is not valid JSON is caught below. question_id then keeps its previous
            // value, but pdCollection still runs.
            JSONObject json1 = new JSONObject(values.get(position));
            Object item_list = json1.get("item_list");

            // Follows the same split as initData. Material questions take their id from
            // QuestionListItemBeans and do not update olsid here.
            if (item_list instanceof JSONObject) {
                JSONObject item1 = (JSONObject) item_list;

                QuestionListItemBeans questionListItemBeans = JSON.parseObject(this.values.get(position), QuestionListItemBeans.class);
                question_id = questionListItemBeans.getId();
            } else {
                // question must be non-null here. "1" reads the id through QuestionListBeans and
                // any other value ("2", "3", "4", "8", "9") reads it through MoBeans.
                if (question.equals("1")) {
                    QuestionListBeans questionListBeans = JSON.parseObject(this.values.get(position), QuestionListBeans.class);
                    question_id = questionListBeans.getId();
                } else {
                    MoBeans moBeans = JSON.parseObject(this.values.get(position), MoBeans.class);
                    question_id = moBeans.getId();
                }
                // olsid changes only when this JSON has the key, so otherwise it keeps the
                // previous question's value.
                if (json1.has("olsid")) {
                    olsid = json1.getString("olsid");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every page change starts a new favorite lookup and replaces the favorite box's click
        // listener when the reply arrives.
        pdCollection();
    }


    @Override
    public void initListener() {
        // The favorite box listener set here is used only until the first pdCollection or
        // getFavidsBySourceids reply whose data is an object.
        analyze_back.setOnClickListener(this);
        analyze_more.setOnClickListener(this);
        analyze_collection.setOnClickListener(this);
    }


    private void uncertaintytest(QuestionListItemBeans res, ArrayList res1) {

        // Unlike the other builders, this one reads getTitle().get(0) without a size check, so
        // material questions must have at least one title entry. value carries the whole values
        // list, not just this question.
        AnMaterialFragment analyzeFragment = new AnMaterialFragment();
        Bundle uncertaintybundle = new Bundle();
        uncertaintybundle.putString("title", res.getTitle().get(0).getContent());
        uncertaintybundle.putString("orders", String.valueOf(res.getOrders()));
        uncertaintybundle.putSerializable("questionlist", res);
        uncertaintybundle.putStringArrayList("value", res1);
        uncertaintybundle.putString("question", question);
        uncertaintybundle.putStringArrayList("answerlist", answerlist);
        uncertaintybundle.putStringArrayList("globlist", globlist);
        analyzeFragment.setParams(uncertaintybundle);
        list.add(analyzeFragment);
    }

    /**
     * 不支持类型
     */
    private void nosuport(QuestionListBeans res, ArrayList res1) {
        // Title and analysis are optional. "index" is passed as the text "2", and this bundle has
        // no answerlist or globlist.
        NoSuportFragment analyzeFragment = new NoSuportFragment();
        Bundle nosupportbundle = new Bundle();
        if (res.getTitle().size() != 0) {
            nosupportbundle.putString("title", res.getTitle().get(0).getContent());
        }
        nosupportbundle.putString("orders", String.valueOf(res.getOrders()));
        nosupportbundle.putString("answer", res.getAnswer());
        if (res.getAnalysis().size() != 0) {
            nosupportbundle.putString("analysis", res.getAnalysis().get(0).getContent());
        }
        nosupportbundle.putString("rich_analysis", res.getRich_analysis());
        nosupportbundle.putString("rich_analysis_file", res.getRich_analysis_file());
        nosupportbundle.putString("type", res.getType());
        nosupportbundle.putString("question", question);
        nosupportbundle.putString("index", "2");
        nosupportbundle.putStringArrayList("value", res1);
        analyzeFragment.setParams(nosupportbundle);
        list.add(analyzeFragment);
    }

    /**
     * 解析
     */
    private void Analymultipletest(QuestionListBeans res, ArrayList res1, QuestionImgBeans res2) {
        // Used only for type "2". Options A and B, and C and D when the type test below passes,
        // become the concatenated text of their "txt" parts plus the first image src from the
        // image bean.
        AnalyMulFragment analyzeFragment = new AnalyMulFragment();
        Bundle multiplebundle = new Bundle();
        if (res.getTitle().size() != 0) {
            multiplebundle.putString("title", res.getTitle().get(0).getContent());
        }
        multiplebundle.putString("orders", String.valueOf(res.getOrders()));

        // Joins only the "txt" parts in order. For item_a with parts txt "x", img, txt "y", itema
        // becomes "xy". An option with no txt parts becomes "".
        if (res.getItem_a().size() != 0) {
            ArrayList<String> itemAum = new ArrayList<>();
            for (int i = 0; i < res.getItem_a().size(); i++) {
                if (res.getItem_a().get(i).getType().equals("txt")) {
                    itemAum.add(res.getItem_a().get(i).getContent());
                }
            }
            String itemAhu = "";
            for (int i = 0; i < itemAum.size(); i++) {
                itemAhu += itemAum.get(i);
            }
            multiplebundle.putString("itema", itemAhu);

            // Needs res2.getItem_a() to be non-empty whenever res.getItem_a() is, otherwise get(0)
            // throws.
            multiplebundle.putString("itemaimg", res2.getItem_a().get(0).getSrc());
        }
        if (res.getItem_b().size() != 0) {
            ArrayList<String> itemBum = new ArrayList<>();
            for (int i = 0; i < res.getItem_b().size(); i++) {
                if (res.getItem_b().get(i).getType().equals("txt")) {
                    itemBum.add(res.getItem_b().get(i).getContent());
                }
            }
            String itemBhu = "";
            for (int i = 0; i < itemBum.size(); i++) {
                itemBhu += itemBum.get(i);

            }
            multiplebundle.putString("itemb", itemBhu);

            multiplebundle.putString("itembimg", res2.getItem_b().get(0).getSrc());
        }
        // This method is called only for type "2", so the check passes for every call made here
        // and C and D are always handled.
        if (res.getType().equals("1") || res.getType().equals("2")) {
            if (res.getItem_c().size() != 0) {
                ArrayList<String> itemCum = new ArrayList<>();
                for (int i = 0; i < res.getItem_c().size(); i++) {
                    if (res.getItem_c().get(i).getType().equals("txt")) {
                        itemCum.add(res.getItem_c().get(i).getContent());
                    }
                }
                String itemChu = "";
                for (int i = 0; i < itemCum.size(); i++) {
                    itemChu += itemCum.get(i);

                }
                multiplebundle.putString("itemc", itemChu);

                multiplebundle.putString("itemcimg", res2.getItem_c().get(0).getSrc());
            }
            if (res.getItem_d().size() != 0) {
                ArrayList<String> itemDum = new ArrayList<>();
                for (int i = 0; i < res.getItem_d().size(); i++) {
                    if (res.getItem_d().get(i).getType().equals("txt")) {
                        itemDum.add(res.getItem_d().get(i).getContent());
                    }
                }
                String itemDhu = "";
                for (int i = 0; i < itemDum.size(); i++) {
                    itemDhu += itemDum.get(i);

                }
                multiplebundle.putString("itemd", itemDhu);

                multiplebundle.putString("itemdimg", res2.getItem_d().get(0).getSrc());
            }

        }
        multiplebundle.putString("answer", res.getAnswer());
        if (res.getAnalysis().size() != 0) {
            multiplebundle.putString("analysis", res.getAnalysis().get(0).getContent());
        }

        // E and F take only the first entry's content, with no txt filter and no image.
        if (res.getItem_e().size() != 0) {
            multiplebundle.putString("iteme", res.getItem_e().get(0).getContent());

        }
        if (res.getItem_f().size() != 0) {
            multiplebundle.putString("itemf", res.getItem_f().get(0).getContent());

        }
        multiplebundle.putString("rich_analysis", res.getRich_analysis());
        multiplebundle.putString("rich_analysis_file", res.getRich_analysis_file());
        multiplebundle.putString("type", res.getType());
        multiplebundle.putString("id", res.getId());
        multiplebundle.putString("question", question);
        multiplebundle.putStringArrayList("answerlist", answerlist);
        multiplebundle.putStringArrayList("globlist", globlist);
        multiplebundle.putStringArrayList("value", res1);
        analyzeFragment.setParams(multiplebundle);
        list.add(analyzeFragment);
    }


    private void multiple(QuestionListBeans res, ArrayList res1) {
        // Each option takes only its first entry's content, with no txt filter and no image. Every
        // field is guarded by a size check, so empty lists simply leave keys out of the bundle.
        MultipleFragment multipleFragment = new MultipleFragment();
        int length = res.getItem_a().size();
        Bundle multiplebundle = new Bundle();
        if (res.getTitle().size() != 0) {
            multiplebundle.putString("title", res.getTitle().get(0).getContent());
        }
        multiplebundle.putString("orders", String.valueOf(res.getOrders()));
        if (res.getItem_a().size() != 0) {
            multiplebundle.putString("itema", res.getItem_a().get(0).getContent());
        }
        if (res.getItem_b().size() != 0) {
            multiplebundle.putString("itemb", res.getItem_b().get(0).getContent());
        }
        if (res.getItem_c().size() != 0) {
            multiplebundle.putString("itemc", res.getItem_c().get(0).getContent());
        }
        if (res.getItem_d().size() != 0) {
            multiplebundle.putString("itemd", res.getItem_d().get(0).getContent());
        }
        if (res.getAnalysis().size() != 0) {
            multiplebundle.putString("analysis", res.getAnalysis().get(0).getContent());
        }
        if (res.getItem_e().size() != 0) {
            multiplebundle.putString("iteme", res.getItem_e().get(0).getContent());
        }
        if (res.getItem_f().size() != 0) {
            multiplebundle.putString("itemf", res.getItem_f().get(0).getContent());
        }
        multiplebundle.putString("rich_analysis", res.getRich_analysis());
        multiplebundle.putString("rich_analysis_file", res.getRich_analysis_file());
        multiplebundle.putString("answer", res.getAnswer());
        multiplebundle.putString("type", res.getType());
        multiplebundle.putString("id", res.getId());
        multiplebundle.putString("question", question);
        multiplebundle.putStringArrayList("value", res1);
        multiplebundle.putString("index", "2");
        multipleFragment.setParams(multiplebundle);
        list.add(multipleFragment);
    }

    private void measure(QuestionListBeans res) {
        // Reads get(0) of title, item_a, item_b and analysis without size checks, so all four must
        // be non-empty. It passes the field values rather than a parameter.
        MeasureFragment measureFragment = new MeasureFragment();
        Bundle measurebundle = new Bundle();
        measurebundle.putString("title", res.getTitle().get(0).getContent());
        measurebundle.putString("orders", String.valueOf(res.getOrders()));
        measurebundle.putString("itema", res.getItem_a().get(0).getContent());
        measurebundle.putString("itemb", res.getItem_b().get(0).getContent());
        measurebundle.putString("answer", res.getAnswer());
        measurebundle.putString("analysis", res.getAnalysis().get(0).getContent());
        measurebundle.putString("type", res.getType());
        measurebundle.putString("id", res.getId());
        measurebundle.putString("index", "2");
        measurebundle.putStringArrayList("value", values);
        measureFragment.setParams(measurebundle);
        list.add(measureFragment);
    }

    /**
     * 解析
     */
    private void multipletest(QuestionListBeans res, ArrayList res1, QuestionImgBeans res2) {
        // Called for types "1" and "3". A, B, E and F always get the joined text and first image
        // src, while C and D are added only for types "1" and "2". A type "3" question therefore
        // shows A, B, E and F, and a type "1" question shows all six.
        AnalyzeFragment multipletestFragment = new AnalyzeFragment();
        Bundle multipletestbundle = new Bundle();
        if (res.getTitle().size() != 0) {
            multipletestbundle.putString("title", res.getTitle().get(0).getContent());
        }
        multipletestbundle.putString("orders", String.valueOf(res.getOrders()));
        if (res.getItem_a().size() != 0) {
            ArrayList<String> itemAum = new ArrayList<>();
            for (int i = 0; i < res.getItem_a().size(); i++) {
                if (res.getItem_a().get(i).getType().equals("txt")) {
                    itemAum.add(res.getItem_a().get(i).getContent());
                }
            }
            String itemAhu = "";
            for (int i = 0; i < itemAum.size(); i++) {
                itemAhu += itemAum.get(i);
            }
            multipletestbundle.putString("itema", itemAhu);
            multipletestbundle.putString("itemaimg", res2.getItem_a().get(0).getSrc());
        }
        if (res.getItem_b().size() != 0) {
            ArrayList<String> itemBum = new ArrayList<>();
            for (int i = 0; i < res.getItem_b().size(); i++) {
                if (res.getItem_b().get(i).getType().equals("txt")) {
                    itemBum.add(res.getItem_b().get(i).getContent());
                }
            }
            String itemBhu = "";
            for (int i = 0; i < itemBum.size(); i++) {
                itemBhu += itemBum.get(i);

            }
            multipletestbundle.putString("itemb", itemBhu);
            multipletestbundle.putString("itembimg", res2.getItem_b().get(0).getSrc());
        }
        // Unlike Analymultipletest, E and F here use the joined "txt" text and also carry an image
        // src, so res2 needs a non-empty item_e or item_f whenever res has one.
        if (res.getItem_e().size() != 0) {
            ArrayList<String> itemEum = new ArrayList<>();
            for (int i = 0; i < res.getItem_e().size(); i++) {
                if (res.getItem_e().get(i).getType().equals("txt")) {
                    itemEum.add(res.getItem_e().get(i).getContent());
                }
            }
            String itemEhu = "";
            for (int i = 0; i < itemEum.size(); i++) {
                itemEhu += itemEum.get(i);

            }
            multipletestbundle.putString("iteme", itemEhu);
            multipletestbundle.putString("itemeimg", res2.getItem_e().get(0).getSrc());
        }
        if (res.getItem_f().size() != 0) {
            ArrayList<String> itemFum = new ArrayList<>();
            for (int i = 0; i < res.getItem_f().size(); i++) {
                if (res.getItem_f().get(i).getType().equals("txt")) {
                    itemFum.add(res.getItem_f().get(i).getContent());
                }
            }
            String itemFhu = "";
            for (int i = 0; i < itemFum.size(); i++) {
                itemFhu += itemFum.get(i);

            }
            multipletestbundle.putString("itemf", itemFhu);
            multipletestbundle.putString("itemfimg", res2.getItem_f().get(0).getSrc());
        }
        // Among the calls made here only type "1" passes, so type "3" pages get no itemc or itemd
        // keys.
        if (res.getType().equals("1") || res.getType().equals("2")) {
            if (res.getItem_c().size() != 0) {
                ArrayList<String> itemCum = new ArrayList<>();
                for (int i = 0; i < res.getItem_c().size(); i++) {
                    if (res.getItem_c().get(i).getType().equals("txt")) {
                        itemCum.add(res.getItem_c().get(i).getContent());
                    }
                }
                String itemChu = "";
                for (int i = 0; i < itemCum.size(); i++) {
                    itemChu += itemCum.get(i);

                }
                multipletestbundle.putString("itemc", itemChu);
                multipletestbundle.putString("itemcimg", res2.getItem_c().get(0).getSrc());
            }
            if (res.getItem_d().size() != 0) {
                ArrayList<String> itemDum = new ArrayList<>();
                for (int i = 0; i < res.getItem_d().size(); i++) {
                    if (res.getItem_d().get(i).getType().equals("txt")) {
                        itemDum.add(res.getItem_d().get(i).getContent());
                    }
                }
                String itemDhu = "";
                for (int i = 0; i < itemDum.size(); i++) {
                    itemDhu += itemDum.get(i);

                }
                multipletestbundle.putString("itemd", itemDhu);
                multipletestbundle.putString("itemdimg", res2.getItem_d().get(0).getSrc());
            }

        }

        multipletestbundle.putString("rich_analysis", res.getRich_analysis());
        multipletestbundle.putString("rich_analysis_file", res.getRich_analysis_file());
        multipletestbundle.putString("answer", res.getAnswer());
        if (res.getAnalysis().size() != 0) {
            multipletestbundle.putString("analysis", res.getAnalysis().get(0).getContent());
        }
        multipletestbundle.putString("type", res.getType());
        multipletestbundle.putString("id", res.getId());
        multipletestbundle.putString("question", question);
        multipletestbundle.putStringArrayList("answerlist", answerlist);
        multipletestbundle.putStringArrayList("globlist", globlist);
        multipletestbundle.putStringArrayList("value", res1);
        multipletestFragment.setParams(multipletestbundle);
        list.add(multipletestFragment);
    }

    /**
     * Adds the question as a favorite. Path "9" goes to drillFav and returns. Any other path needs
     * an olsid and signs user_id, token, question_id and olsid. On success pdCollection rebinds
     * the box, and a failure is ignored, leaving the box as the user set it.
     */
    private void collection(String questionId) {
        Log.e(TAG, "practice_id=-----" + olsid);
        if ("9".equals(question)) {
            drillFav(questionId);
            return;
        } else {
            // On Android, org.json's getString turns a JSON null into the text "null", so that
            // value is treated like a missing olsid and the box is unchecked again.
            if (olsid == null || olsid.equals("null")) {
                ToastUtils.showfToast(this, "此题暂不支持收藏");
                analyze_collection.setChecked(false);
            } else {
                TreeMap<String, String> stringTreeMap = new TreeMap<>();
                stringTreeMap.put("user_id", spUtils.getUserID());
                stringTreeMap.put("token", spUtils.getUserToken());
                stringTreeMap.put("question_id", questionId);
                stringTreeMap.put("olsid", olsid);
                // signKeys lists exactly the keys put in the map. A key added to the request must
                // be added to both.
                String[] signKeys = new String[]{"user_id", "token", "question_id", "olsid"};
                String sign1 = PhoneInfo.getSign(signKeys, stringTreeMap);
                // question must be non-null here. "1" sends "" as the last id, and every other
                // value sends practice_id.
                if (question.equals("1")) {

                    // The GetVerification result is parsed but not checked. Any success reply
                    // leads to the refresh and the success toast.
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), questionId, olsid, sign1, "",
                            new NewUrlCallback() {
                                @Override
                                public void success(String res) {
                                    Log.e(TAG, res);
                                    GetVerification getVerification = JSON.parseObject(res, GetVerification.class);
                                    pdCollection();

                                    Toast.makeText(ParsingActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void error(int errorCode, String error) {

                                }
                            });
                } else {

                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), questionId, olsid, sign1, practice_id,
                            new NewUrlCallback() {
                                @Override
                                public void success(String res) {
                                    Log.e(TAG, res);
                                    GetVerification getVerification = JSON.parseObject(res, GetVerification.class);
                                    pdCollection();

                                    Toast.makeText(ParsingActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void error(int errorCode, String error) {

                                }
                            });
                }
            }
        }
    }


    /**
     * 收藏
     */
    private void drillFav(String questionId) {
        // Favorite for path "9". It uses module type "12", the question id as module_id and
        // outline_id from the intent, and signs all five keys. On success it refreshes through
        // pdCollection, which goes on to getFavidsBySourceids because question is "9".
        TreeMap<String, String> stringTreeMap = new TreeMap<>();
        stringTreeMap.put("user_id", spUtils.getUserID());
        stringTreeMap.put("token", spUtils.getUserToken());
        stringTreeMap.put("module_type", "12");
        stringTreeMap.put("module_id", questionId);
        stringTreeMap.put("outline_id", outline_id);
        String[] signKeys = new String[]{"user_id", "token", "module_type", "module_id", "outline_id"};
        String sign1 = PhoneInfo.getSign(signKeys, stringTreeMap);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), "12", questionId, outline_id, sign1,
                new NewUrlCallback() {
                    @Override
                    public void success(String res) {
                        Log.e(TAG, res);
                        GetVerification getVerification = JSON.parseObject(res, GetVerification.class);

                        pdCollection();
                        Toast.makeText(ParsingActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(int errorCode, String error) {

                    }
                });
    }

    /**
     * 判断是否收藏
     */
    private void pdCollection() {
        // Does nothing when idList is empty, so an empty or unparsable cache leaves the favorite
        // box unchecked and its listener unchanged. With ids ["12", "15"] the query sends "12,15".
        if (idList.size() != 0) {
            String suoyou = "";
            try {
                suoyou = listToString(idList, ',');
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("suoyouid---", suoyou + "----" + fav_type);
            if ("9".equals(question)) {
                getFavidsBySourceids(suoyou);
            } else {
                TreeMap<String, String> hashMap = new TreeMap<>();
                hashMap.put("user_id", spUtils.getUserID());
                hashMap.put("token", spUtils.getUserToken());
                hashMap.put("fav_type", fav_type);
                hashMap.put("question_ids", suoyou);
                String[] signKeys = new String[]{"user_id", "token", "fav_type", "question_ids"};
                String sign1 = PhoneInfo.getSign(signKeys, hashMap);

                Obtain.getFavidsByQuestionIds(spUtils.getUserID(), spUtils.getUserToken(), fav_type, suoyou, sign1, new NewUrlCallback() {
                    @Override
                    public void success(String res) {
                        Log.e("suoyouid---", res);
                        // data is read as an object keyed by question id, and each value is the
                        // favorite id that removeFavQuestion later takes as fav_id.
                        final ArrayList<String> list = new ArrayList<>();
                        JSONObject j1;
                        String adv_id = null;
                        try {
                            j1 = new JSONObject(res);
                            Object data = j1.get("data");
                            // Any data that is not an object, such as an array, unchecks the box
                            // without replacing its listener.
                            if (data instanceof JSONObject) {
                                Log.e(TAG, "错误----不为空---");
                                JSONObject j2 = j1.getJSONObject("data");

                                for (Iterator i = j2.keys(); i.hasNext(); ) {
                                    String key = (String) i.next();
                                    list.add(key);
                                }
                                // list and question_id do not change inside the loop, so each pass
                                // gives the same result. The box is checked when question_id is
                                // one of the keys, and the first pass breaks. For keys ["12",
                                // "15"] and question_id "15", frequency is 1, so the box is
                                // checked and adv_id becomes data["15"]. An empty data object
                                // skips the loop and leaves the box as it was.
                                for (Iterator iterator = j2.keys(); iterator.hasNext(); ) {
                                    String key = (String) iterator.next();
                                    int frequency = Collections.frequency(list, question_id);
                                    if (list.size() != 0) {
                                        if (frequency == 1) {
                                            analyze_collection.setChecked(true);
                                            adv_id = j2.getString(question_id);
                                            break;
                                        } else {
                                            analyze_collection.setChecked(false);
                                        }
                                    }
                                }
                                Log.e(TAG, "删除收藏的id-------" + adv_id);
                                // Null when the question is not a favorite. A later uncheck would
                                // then send a null fav_id.
                                final String finalAdv_id = adv_id;
                                // The listener reads the box state when it is clicked: just
                                // unchecked removes the favorite, just checked adds it. It
                                // replaces the listener set in initListener, so later taps no
                                // longer go through onClick.
                                analyze_collection.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // isChecked already reflects the tap, so unchecked means
                                        // the user is removing the favorite.
                                        if (!analyze_collection.isChecked()) {
                                            TreeMap<String, String> hashMap = new TreeMap<>();
                                            hashMap.put("user_id", spUtils.getUserID());
                                            hashMap.put("token", spUtils.getUserToken());
                                            hashMap.put("fav_id", finalAdv_id);
                                            String[] signKeys = new String[]{"user_id", "token", "fav_id"};
                                            String sign1 = PhoneInfo.getSign(signKeys, hashMap);
                                            Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(),
                                                    finalAdv_id, sign1, new NewUrlCallback() {
                                                                @Override
                                                                public void success(String res) {
                                                                    Log.e(TAG, res);
                                                                    // The refresh after removal rebinds the listener, so
                                                                    // the next tap uses the updated state.
                                                                    pdCollection();
                                                                    ToastUtils.showfToast(ParsingActivity.this, "取消收藏");
                                                                }

                                                                @Override
                                                                public void error(int errorCode, String error) {

                                                                }
                                                            });
                                        } else {
                                            collection(question_id);
                                        }
                                    }
                                });
                            } else {
                                // Non-object data means no favorites, so the box is cleared.
                                Log.e(TAG, "错误----为空---");
                                analyze_collection.setChecked(false);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "错误-------" + e.toString());
                        }
                    }

                    @Override
                    public void error(int errorCode, String error) {

                    }
                });
            }
        }
    }

    /**
     * 获得收藏id
     */
    private void getFavidsBySourceids(String suoyou) {
        // Favorite lookup for path "9". It sends the joined ids as source_ids under
        // Constants.PRACTICETYPE, along with an extra "0" argument that is not part of the
        // signature.
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        hashMap.put("fav_type", Constants.PRACTICETYPE);
        hashMap.put("source_ids", suoyou);
        String[] signKeys = new String[]{"user_id", "token", "fav_type", "source_ids"};
        String sign1 = PhoneInfo.getSign(signKeys, hashMap);

        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(),
                Constants.PRACTICETYPE, suoyou, sign1, String.valueOf(0), new NewUrlCallback() {
                    @Override
                    public void success(String res) {
                        Log.e("suoyouid---", res);
                        final ArrayList<String> list = new ArrayList<>();
                        JSONObject j1;
                        String adv_id = null;
                        try {
                            j1 = new JSONObject(res);
                            Object data = j1.get("data");
                            if (data instanceof JSONObject) {
                                Log.e(TAG, "错误----不为空---");
                                JSONObject j2 = j1.getJSONObject("data");
                                // list grows as keys are read and frequency is checked on every
                                // pass with no break. Once question_id has appeared, the box stays
                                // checked for the rest of the loop. For keys ["3", "9", "4"] and
                                // question_id "9", the box goes unchecked, then checked, then
                                // checked.
                                for (Iterator iterator = j2.keys(); iterator.hasNext(); ) {
                                    String key = (String) iterator.next();

                                    list.add(key);

                                    int frequency = Collections.frequency(list, question_id);

                                    if (list.size() != 0) {
                                        if (frequency == 1) {
                                            analyze_collection.setChecked(true);
                                            adv_id = j2.getString(question_id);
                                        } else {
                                            analyze_collection.setChecked(false);
                                        }
                                    }

                                }
                                Log.e(TAG, "删除收藏的id-------" + adv_id);
                                final String finalAdv_id = adv_id;
                                analyze_collection.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The branches are in the opposite order to pdCollection's
                                        // listener but keep the same meaning. Here a successful
                                        // removal shows the toast without a refresh, so
                                        // finalAdv_id keeps the removed id until the next lookup.
                                        if (analyze_collection.isChecked()){
                                            collection(question_id);
                                        }else {
                                            TreeMap<String, String> hashMap = new TreeMap<>();
                                            hashMap.put("user_id", spUtils.getUserID());
                                            hashMap.put("token", spUtils.getUserToken());
                                            hashMap.put("fav_id", finalAdv_id);
                                            String[] signKeys = new String[]{"user_id", "token", "fav_id"};
                                            String sign1 = PhoneInfo.getSign(signKeys, hashMap);
                                            Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(),
                                                    finalAdv_id, sign1, new NewUrlCallback() {
                                                        @Override
                                                        public void success(String res) {
                                                            Log.e(TAG, res);
                                                            ToastUtils.showfToast(ParsingActivity.this, "取消收藏");
                                                        }

                                                        @Override
                                                        public void error(int errorCode, String error) {

                                                        }
                                                    });
                                        }
                                    }
                                });
                            } else {
                                Log.e(TAG, "错误----为空---");
                                analyze_collection.setChecked(false);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "错误-------" + e.toString());
                        }

                    }

                    @Override
                    public void error(int errorCode, String error) {

                    }
                });

    }


    /**
     * Appends the separator after each element, then trims the last character. For ["7", "9"] and
     * ',' the builder holds "7,9," and the result is "7,9". An empty list makes substring(0, -1)
     * throw, and the catch returns "".
     */
    public String listToString(List<String> list, char separator) {
        String result = "";
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)).append(separator);
            }
            result = sb.toString().substring(0, sb.toString().length() - 1);
        } catch (Exception e) {
            return result;
        }

        return result;
    }


    /**
     * Undoes the 0.4 dimming that onClick applies when the mode popup opens.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }

    /**
     * Runs for back, more and the favorite box until pdCollection replaces the box's listener.
     * Every call builds a new mode popup around the shared view1 and a new share popup, then
     * rebinds view1's controls and the share items so they close the popups from this call.
     */
    @Override
    public void onClick(View view) {
        final PopupWindow lpopupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This row of the shared mode view is hidden on every click before any popup is shown.
        popu_item_chong.setVisibility(View.GONE);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);

        RelativeLayout popu_share = (RelativeLayout) popupView.findViewById(R.id.popu_share);
        LinearLayout wexin = (LinearLayout) popupView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyou = (LinearLayout) popupView.findViewById(R.id.pengyouquan);
        LinearLayout qqwexin = (LinearLayout) popupView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) popupView.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) popupView.findViewById(R.id.sina);

        popupWindows = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (view.getId()) {
            case R.id.analyze_back:
                finish();
                break;

            case R.id.analyze_more:
                // Dims the whole activity window. The dismiss listener restores alpha to 1 however
                // the popup closes.
                backgroundAlpha(0.4f);
                lpopupWindow.setOutsideTouchable(true);
                lpopupWindow.setFocusable(true);
                // An empty background drawable together with the outside-touchable and focusable
                // flags lets a tap outside the popup dismiss it.
                lpopupWindow.setBackgroundDrawable(new ColorDrawable());
                lpopupWindow.setOnDismissListener(new poponDismissListener());
                lpopupWindow.showAsDropDown(analyze_more);
                break;
            case R.id.analyze_collection:
                // question_id stays null only if neither initData nor changeData assigned it,
                // which can happen when the cache was empty.
                if (question_id == null) {
                    Log.e(TAG, "id为空");
                } else {
                    collection(question_id);
                }
                break;
            default:
                break;
        }
        popu_mode_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpopupWindow.dismiss();
            }
        });
        // Saves mode 1 so the next initData restores it, sets status so later page changes
        // re-broadcast night, and styles the header directly as well as through the receiver.
        popu_mode_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                spUtils.setmode(1);
                PhoneInfo.changeStatusBarTextImgColor(2);
                Intent intent = new Intent("com.leyikao.night");
                lbm.sendBroadcast(intent);
                analyze_all.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.icon_exam_more_night);
                analyze_back_img.setImageResource(R.mipmap.icon_return_write);
                lpopupWindow.dismiss();
            }
        });
        // Day sets the header background and icons but not the pager background, so the pager
        // keeps whatever color it had before.
        popu_mode_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 2;
                spUtils.setmode(2);
                PhoneInfo.changeStatusBarTextImgColor(1);
                Intent intent = new Intent("com.leyikao.day");
                lbm.sendBroadcast(intent);
                analyze_all.setBackgroundColor(getResources().getColor(R.color.bg_white));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.icon_exam_more_day);
                analyze_back_img.setImageResource(R.mipmap.back_return);
                lpopupWindow.dismiss();
            }
        });
        // The eye broadcast reaches this activity's receiver, whose eye branch sets the favorite
        // drawable and icons. This handler sets only the two backgrounds itself.
        popu_mode_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 3;
                spUtils.setmode(3);
                PhoneInfo.changeStatusBarTextImgColor(3);
                Intent intent = new Intent("com.leyikao.eye");
                lbm.sendBroadcast(intent);
                analyze_all.setBackgroundColor(getResources().getColor(R.color.eye));
                analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.eye));
                lpopupWindow.dismiss();
            }
        });
        // Closes the mode popup first and then shows this call's share popup at the bottom of the
        // window.
        popu_mode_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lpopupWindow.dismiss();
                popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);    //设置弹出窗口可以接收软键盘的输入
                popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //设置软键盘的模式为跟随窗口的大小
                popupWindows.setOutsideTouchable(true);
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new ColorDrawable());
                popupWindows.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindows.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            }
        });

        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        //点击事件
        qqwexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every share item builds its link from question_id when it is tapped, so the page
                // shown at that moment is the one shared.
                AQQShare.shareToQQ(ParsingActivity.this, "这里有一份题库请查收！", "https://static.example/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQQShare.shareToQQZone(ParsingActivity.this, "这里有一份题库请查收！", "https://static.example/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        wexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call and the next differ only in the final argument, 0 here and 1 there.
                WXShare.shareToWX(ParsingActivity.this, "这里有一份题库请查收！", "https://static.example/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~", 0);
                popupWindows.dismiss();
            }
        });
        pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShare.shareToWX(ParsingActivity.this, "这里有一份题库请查收！", "https://static.example/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~", 1);
                popupWindows.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JetSinaShare.shareToSina(ParsingActivity.this, "这里有一份题库请查收！", "https://static.example/app/android_icon.png", "http://m.example/share/question?question_id=" + question_id, "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
    }

    /**
     * Returns null for null input. Any drawable that is not a BitmapDrawable throws
     * ClassCastException at the cast.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque). onClick
        // passes 0.4 and the dismiss listener passes 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // idList is static, so it is cleared here so the next instance does not send this paper's
        // ids. The receiver is unregistered to match the registration in initView.
        idList.clear();
        lbm.unregisterReceiver(mMessageReceiver);
    }
}

/*
 * Shows a pager of exam questions with their analysis, one page per question, and lets the user
 * favourite the current question, choose a reading theme and text size, and share it. initView
 * inflates the settings popup and registers a local receiver for theme broadcasts. initData
 * restores the saved theme and size, fetches the question list from the intent's url, builds one
 * fragment per question by shape and type, and installs the pager. Every page change goes through
 * changeData, which updates question_id and olsid and then calls pdCollection. The reply to
 * pdCollection decides what the next tap on the favourite checkbox does.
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
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.FragmentAddAdapter;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.modeltest.beans.MoBeans;
import com.aldalio.athena_android.other.modeltest.fragment.AnMaterialFragment;
import com.aldalio.athena_android.other.modeltest.fragment.AnalyMulFragment;
import com.aldalio.athena_android.other.modeltest.fragment.AnalyNoSuportFragment;
import com.aldalio.athena_android.other.modeltest.fragment.AnalyzeFragment;
import com.aldalio.athena_android.other.modeltest.fragment.MeasureFragment;
import com.aldalio.athena_android.other.modeltest.fragment.MultipleFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试页面
 */

public class AnalyzeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout analyze_back, analyze_more, analyze_all;
    private ImageView analyze_back_img, question_more;
    /**
     * Question pages in the order the response lists them. Entry i is built from values.get(i), so
     * a page position, a values index and an idList index all refer to the same question.
     */
    private List<Fragment> list;
    private ViewPager analyze_viewpage;

    /**
     * Share popup. onClick replaces it with a new instance on every tap, and the share handlers
     * dismiss whichever instance is current.
     */
    private PopupWindow popupWindows;
    private RadioButton popu_mode_night, popu_mode_day, popu_mode_eye, popu_mode_small, popu_mode_in, popu_mode_big;
    private CheckBox analyze_collection;
    /**
     * Mode code from the intent. "9" routes favourite lookups and adds to the drill requests, and
     * "1" selects QuestionListBeans in changeData and an empty last argument for addFavQuestion.
     * It is also copied into the fragment bundles.
     */
    private String question;
    /**
     * Page to open first. It defaults to 0 when the intent has no "index" extra.
     */
    private int index;
    /**
     * Static, and overwritten by every initData. Both lists go unchanged into the bundles of
     * AnMaterialFragment, AnalyzeFragment and AnalyMulFragment.
     */
    public static ArrayList<String> answerlist, globlist;
    private FragmentAddAdapter adapter;
    /**
     * olsid holds the value from the last parsed question that carried an "olsid" key; collection
     * refuses to favourite while it is null or the text "null". fav_type and outline_id come from
     * the intent and feed the favourite lookup and the drill favourite request.
     */
    private String TAG = "AnalyzeActivity", url, olsid, fav_type,outline_id;
    private LinearLayout popu_item_chong;
    /**
     * Settings popup content. It is inflated once in initView and reused by every PopupWindow that
     * onClick creates, so its radio buttons keep their checked state between openings.
     */
    private View view1;
    private SPUtils spUtils;
    /**
     * Raw JSON text of each question in response order. changeData re-parses values.get(position),
     * and the whole list goes into every fragment bundle under "value".
     */
    final ArrayList<String> values = new ArrayList<>();
    /**
     * question_id is the id of the page last handled by changeData, or of the last question parsed
     * before that; favouriting, share links and the checkbox state all key on it. practice_id is
     * the response's top-level "id".
     */
    private String question_id, practice_id;
    private TextView popu_mode_share;
    private RelativeLayout popu_mode_diss;
    /**
     * Current theme: 1 is night, 2 is day, 3 is eye care, and 0 holds until initData reads a saved
     * mode in that range. changeData rebroadcasts it on every page change.
     */
    int status = 0;
    LocalBroadcastManager lbm;
    /**
     * Ids of all questions in page order. pdCollection joins them into one comma-separated string,
     * so a single request reports the favourites for the whole set.
     */
    public ArrayList<String> idList = new ArrayList<>();//题目列表

    @Override
    public int getViewId() {
        return R.layout.activity_analyze;
    }

    /**
     * Must run before initData, which checks the popup radio buttons inflated here and sends
     * broadcasts through lbm. The receiver listens only for the day, night and eye actions; the
     * size actions this class sends are not registered here.
     */
    @Override
    public void initView() {
        analyze_viewpage = (ViewPager) findViewById(R.id.analyze_viewpage);
        analyze_back = (RelativeLayout) findViewById(R.id.analyze_back);
        analyze_more = (RelativeLayout) findViewById(R.id.analyze_more);
        analyze_all = (RelativeLayout) findViewById(R.id.analyze_all);
        analyze_back_img = (ImageView) findViewById(R.id.analyze_back_img);
        question_more = (ImageView) findViewById(R.id.question_more);
        analyze_collection = (CheckBox) findViewById(R.id.analyze_collection);

        //模式
        view1 = LayoutInflater.from(this).inflate(R.layout.popu_mode, null); // 引入窗口配置文件
        popu_mode_night = (RadioButton) view1.findViewById(R.id.popu_mode_night);
        popu_mode_day = (RadioButton) view1.findViewById(R.id.popu_mode_day);
        popu_mode_share = (TextView) view1.findViewById(R.id.popu_mode_share);
        popu_mode_eye = (RadioButton) view1.findViewById(R.id.popu_mode_eye);
        popu_mode_small = (RadioButton) view1.findViewById(R.id.popu_mode_small);
        popu_mode_in = (RadioButton) view1.findViewById(R.id.popu_mode_in);
        popu_mode_big = (RadioButton) view1.findViewById(R.id.popu_mode_big);
        popu_item_chong = (LinearLayout) view1.findViewById(R.id.popu_item_chong);
        popu_mode_diss = (RelativeLayout) view1.findViewById(R.id.popu_mode_diss);
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.eye");
        lbm.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public void loadData() {

    }

    /**
     * Restores the saved theme and text size, then requests the question list and builds the
     * pages. The pager has no adapter until the network reply arrives, and the error callback does
     * nothing, so a failed request leaves the pager empty.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        answerlist = intent.getStringArrayListExtra("answerlist");
        globlist = intent.getStringArrayListExtra("globlist");
        question = intent.getStringExtra("question");
        index = intent.getIntExtra("index", 0);
        fav_type = intent.getStringExtra("fav_type");
        outline_id=intent.getStringExtra("outline_id");
        list = new ArrayList<>();
        // Saved mode 1, 2 and 3 map to night, day and eye care, but the status bar helper gets
        // different codes: night passes 2, day passes 1 and eye passes 3. Any other saved value
        // sets nothing here.
        final int getmode = spUtils.getmode();
        final int size = spUtils.getSize();

        if (getmode == 1) {
            //夜间

            popu_mode_night.setChecked(true);
            int type = 2;
            PhoneInfo.changeStatusBarTextImgColor(type);

        } else if (getmode == 2) {
            //白天
            popu_mode_day.setChecked(true);
            int type = 1;
            PhoneInfo.changeStatusBarTextImgColor(type);

        } else if (getmode == 3) {
            //护眼
            popu_mode_eye.setChecked(true);
            int type = 3;
            PhoneInfo.changeStatusBarTextImgColor(type);

        }

        // Size 1, 2 and 3 check small, medium and big. Any other value checks no button here.
        if (size == 1) {
            popu_mode_small.setChecked(true);
        } else if (size == 2) {
            popu_mode_in.setChecked(true);
        } else if (size == 3) {
            popu_mode_big.setChecked(true);
        }

        // The size and theme broadcasts below follow the buttons' checked state, not the saved
        // numbers directly.
        if (popu_mode_small.isChecked()) {
            //小
            Intent intentsmall = new Intent("com.leyikao.small");
            lbm.sendBroadcast(intentsmall);
        }

        if (popu_mode_in.isChecked()) {
            //中
            Intent intentin = new Intent("com.leyikao.in");
            lbm.sendBroadcast(intentin);

        }

        if (popu_mode_big.isChecked()) {
            //大
            Intent intentbig = new Intent("com.leyikao.big");
            lbm.sendBroadcast(intentbig);

        }

        // Night styling is applied directly as well as broadcast. LocalBroadcastManager delivers
        // later through the main looper, so the receiver's copy of this styling runs after
        // initData returns.
        if (popu_mode_night.isChecked()) {
            //夜间
            status = 1;
            Intent intentdistance = new Intent("com.leyikao.night");
            lbm.sendBroadcast(intentdistance);
            analyze_all.setBackgroundColor(getResources().getColor(R.color.them_back));
            analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.them_back));
            analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
            question_more.setImageResource(R.mipmap.more_icon);
            analyze_back_img.setImageResource(R.mipmap.icon_return_write);

        }

        // The day branch only sets status and broadcasts. The receiver's day case then resets
        // analyze_all and the two header icons.
        if (popu_mode_day.isChecked()) {
            //白天
            status = 2;
            Intent intentdistance = new Intent("com.leyikao.day");
            lbm.sendBroadcast(intentdistance);
        }

        if (popu_mode_eye.isChecked()) {
            //护眼

            status = 3;
            Intent intentdistance = new Intent("com.leyikao.eye");
            lbm.sendBroadcast(intentdistance);
            analyze_all.setBackgroundColor(getResources().getColor(R.color.eye));
            analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.eye));
        }

        // Every page selection goes through changeData, so question_id, olsid and the favourite
        // checkbox follow the visible page.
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
        // datas collects the non-empty keys of question_list. par is empty, so url is requested
        // with no added parameters.
        final List<String> datas = new ArrayList<>();
        TreeMap<String, String> par = new TreeMap<>();

        HttpFactroy.getUrlType(2)
                .doGetJson(url, par, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        try {

                            // The response must hold an object "question_list" and a string "id".
                            // If either is missing, a JSONException skips all page building, but
                            // the code still reaches the adapter setup below with whatever list
                            // holds.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject object = jsonObject.getJSONObject("question_list");
                            String id = jsonObject.getString("id");
                            practice_id = id;
                            // Both loops walk object.keys() in the same order, and page order is
                            // that order.
                            for (Iterator iterator = object.keys(); iterator.hasNext(); ) {
                                String key = (String) iterator.next();
                                if (!TextUtils.isEmpty(key)) {
                                    datas.add(key);

                                }
                            }

                            // values receives every entry, including one stored under an empty
                            // key, so it can be longer than datas. Example: keys "5", "" and "7"
                            // give datas ["5","7"] and three values.
                            for (Iterator iterator = object.keys(); iterator.hasNext(); ) {
                                String key = (String) iterator.next();
                                values.add(object.getString(key));
                                Log.e(TAG, "value---------" + values.toString());
                            }
                            // Each entry must have "item_list", otherwise get throws and ends the
                            // loop. If item_list is a JSONObject, the entry becomes a
                            // QuestionListItemBeans page via uncertaintytest. Otherwise type picks
                            // the page: "1" and "3" go to multipletest, "2" to Analymultipletest,
                            // "13" to multiple, and anything else to nosuport. Each branch adds
                            // exactly one fragment and one id, keeping list, values and idList
                            // aligned.
                            for (int i = 0; i < values.size(); i++) {
                                JSONObject object1 = new JSONObject(values.get(i));
                                Object item_list = object1.get("item_list");

                                if (item_list instanceof JSONObject) {
                                    JSONObject jsonObject1 = (JSONObject) item_list;
                                    QuestionListItemBeans beans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);

                                    uncertaintytest(beans, values);
                                    question_id = beans.getId();
                                    idList.add(beans.getId());
                                    if (object1.has("olsid")) {
                                        String olsid1 = object1.getString("olsid");
                                        olsid = olsid1;
                                    }


                                } else {

                                    // The same JSON is parsed twice. QuestionListBeans supplies
                                    // each option's text entries, and QuestionImgBeans supplies
                                    // the image src of each option's first entry.
                                    QuestionListBeans beans = JSON.parseObject(values.get(i), QuestionListBeans.class);//自动解析
                                    QuestionImgBeans beansImg = JSON.parseObject(values.get(i), QuestionImgBeans.class);//自动解析
                                    String type = beans.getType();
                                    idList.add(beans.getId());
                                    question_id = beans.getId();
                                    // Type "3" shares AnalyzeFragment with "1". multipletest fills
                                    // options c and d only for types "1" and "2", so a type 3 page
                                    // carries only options a, b, e and f.
                                    if (type.equals("1")) {

                                        multipletest(beans, values, beansImg);

                                    } else if (type.equals("2")) {
                                        Analymultipletest(beans, values, beansImg);
                                    } else if (type.equals("3")) {

                                        multipletest(beans, values, beansImg);

                                    } else if (type.equals("13")) {

                                        multiple(beans, values);

                                    } else {

                                        nosuport(beans, values);

                                    }

                                    // After the loop, olsid holds the value of the last question
                                    // that had the key. changeData overwrites it for the selected
                                    // page.
                                    if (object1.has("olsid")) {
                                        String olsid1 = object1.getString("olsid");
                                        olsid = olsid1;
                                    }

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // changeData reads values.get(index), so an index outside the loaded range
                        // throws; the guard lets the adapter still be installed. Example: index 5
                        // with three questions raises IndexOutOfBoundsException here, and the
                        // three pages are still shown.
                        try {
                            changeData(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs the favourite lookup again, so it happens even when changeData
                        // threw before reaching its own call.
                        pdCollection();
                        // The adapter is created only after list is complete. jumpToPage then
                        // opens the requested page, and for a non-zero index ViewPager reports the
                        // change through onPageSelected, which runs changeData for that page
                        // again.
                        adapter = new FragmentAddAdapter(getSupportFragmentManager(), list);
                        analyze_viewpage.setAdapter(adapter);
                        jumpToPage(index);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });


    }

    /**
     * Re-sends the current theme so pages created since the last broadcast pick it up. It then
     * re-parses values.get(index) to set question_id and olsid for that page, and refreshes the
     * favourite checkbox. If the page's JSON lacks "olsid", olsid keeps the previous page's value.
     * The parameter shadows the index field.
     */
    private void changeData(int index) {

        if (status == 1) {
            //夜间
            Intent intentdistance = new Intent("com.leyikao.night");
            lbm.sendBroadcast(intentdistance);

        } else if (status == 2) {
            //白天
            Intent intentdistance = new Intent("com.leyikao.day");
            lbm.sendBroadcast(intentdistance);
        } else if (status == 3) {
            //护眼
            Intent intentdistance = new Intent("com.leyikao.eye");
            lbm.sendBroadcast(intentdistance);
        }
        try {
            JSONObject object1 = new JSONObject(values.get(index));
            Object item_list = object1.get("item_list");

            if (item_list instanceof JSONObject) {
                JSONObject jsonObject1 = (JSONObject) item_list;
                QuestionListItemBeans beans = JSON.parseObject(values.get(index), QuestionListItemBeans.class);

                question_id = beans.getId();
            } else {
                // For entries whose item_list is not an object, code "1" parses as
                // QuestionListBeans and any other code as MoBeans. Only the id is read from either
                // bean.
                if (question.equals("1")) {
                    QuestionListBeans beans = JSON.parseObject(values.get(index), QuestionListBeans.class);//自动解析
                    question_id = beans.getId();
                } else {
                    MoBeans beans = JSON.parseObject(values.get(index), MoBeans.class);//自动解析
                    question_id = beans.getId();
                }
            }
            if (object1.has("olsid")) {
                String olsid1 = object1.getString("olsid");
                olsid = olsid1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pdCollection rebinds the checkbox click listener, so the favourite action matches the
        // page the user is on.
        pdCollection();
    }

    @Override
    public void initListener() {
        analyze_back.setOnClickListener(this);
        analyze_more.setOnClickListener(this);
    }

    /**
     * Applies theme styling for the night, day and eye actions sent by this activity or any other
     * sender on the same LocalBroadcastManager. The day case sets only analyze_all and the two
     * icons; the pager background and the checkbox drawable keep their previous values.
     * Exceptions, including one from a null action, are caught and logged.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("com.leyikao.night")) {
                    analyze_all.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.them_back));
                    analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
                    question_more.setImageResource(R.mipmap.more_icon);
                    analyze_back_img.setImageResource(R.mipmap.icon_return_write);
                } else if (intent.getAction().equals("com.leyikao.day")) {
                    analyze_all.setBackgroundColor(getResources().getColor(R.color.bg_white));
                    question_more.setImageResource(R.mipmap.gengduo_icon);
                    analyze_back_img.setImageResource(R.mipmap.back_return);
                } else if (intent.getAction().equals("com.leyikao.eye")) {
                    analyze_all.setBackgroundColor(getResources().getColor(R.color.eye));
                    analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.eye));
                    analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collection));
                    question_more.setImageResource(R.mipmap.gengduo_icon);
                    analyze_back_img.setImageResource(R.mipmap.back_return);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the AnMaterialFragment page from a QuestionListItemBeans. The first title entry is
     * read without a size check, so the title list must have at least one entry.
     */
    private  void  uncertaintytest(QuestionListItemBeans beans,ArrayList values){
        // 不定项题传递;
        AnMaterialFragment fragment_analyze = new AnMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", beans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(beans.getOrders()));

        bundle.putSerializable("questionlist",beans);
        bundle.putStringArrayList("value",values);
        bundle.putString("question", question);
        bundle.putStringArrayList("answerlist", answerlist);
        bundle.putStringArrayList("globlist", globlist);
        fragment_analyze.setParams(bundle);
        list.add(fragment_analyze);

    }
    /**
     * Page for types without a dedicated fragment. A failure reading the title only leaves "title"
     * unset. All analysis entries are joined and every literal "null" is removed: contents ["Step
     * 1 ", null] concatenate to "Step 1 null", which becomes "Step 1 ". "index" is fixed to "2",
     * as in multiple and measure.
     */
    private void nosuport(QuestionListBeans beans, ArrayList values1) {
        AnalyNoSuportFragment fragment_analyze = new AnalyNoSuportFragment();
        Bundle bundle = new Bundle();
        try {
            if (beans.getTitle().size() != 0) {
                bundle.putString("title", beans.getTitle().get(0).getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bundle.putString("orders", String.valueOf(beans.getOrders()));
        bundle.putString("answer", beans.getAnswer());
        if (beans.getAnalysis().size() != 0) {
            ArrayList<String> alist = new ArrayList<>();
            for (int j = 0; j < beans.getAnalysis().size(); j++) {
                alist.add(beans.getAnalysis().get(j).getContent());
            }
            String analysisText = "";
            for (int j = 0; j < alist.size(); j++) {
                analysisText += alist.get(j);
            }
            String analy=analysisText.replace("null","");
            bundle.putString("analysis", analy);
            Log.e(TAG,"---解析---"+analy.toString());
        }

        bundle.putString("rich_analysis", beans.getRich_analysis());
        bundle.putString("rich_analysis_file", beans.getRich_analysis_file());

        bundle.putString("type", beans.getType());
        bundle.putString("question", question);
        bundle.putString("index", "2");
        bundle.putStringArrayList("value", values1);

        fragment_analyze.setParams(bundle);
        list.add(fragment_analyze);
    }

    /**
     * Type "13" page in MultipleFragment. The title, each option and the analysis take only their
     * first entry's content, and an empty list leaves that key unset.
     */
    private void multiple(QuestionListBeans beans, ArrayList values2) {
        MultipleFragment fragment_analyze = new MultipleFragment();
        int size = beans.getItem_a().size();
        Bundle bundle = new Bundle();
        if (beans.getTitle().size() != 0) {
            bundle.putString("title", beans.getTitle().get(0).getContent());
        }
        bundle.putString("orders", String.valueOf(beans.getOrders()));

        if (beans.getItem_a().size() != 0) {
            bundle.putString("itema", beans.getItem_a().get(0).getContent());
        }
        if (beans.getItem_b().size() != 0) {
            bundle.putString("itemb", beans.getItem_b().get(0).getContent());
        }
        if (beans.getItem_c().size() != 0) {
            bundle.putString("itemc", beans.getItem_c().get(0).getContent());
        }
        if (beans.getItem_d().size() != 0) {
            bundle.putString("itemd", beans.getItem_d().get(0).getContent());
        }
        if (beans.getAnalysis().size() != 0) {
            bundle.putString("analysis", beans.getAnalysis().get(0).getContent());
        }
        if (beans.getItem_e().size() != 0) {
            bundle.putString("iteme", beans.getItem_e().get(0).getContent());

        }
        if (beans.getItem_f().size() != 0) {
            bundle.putString("itemf", beans.getItem_f().get(0).getContent());

        }
        bundle.putString("rich_analysis", beans.getRich_analysis());
        bundle.putString("rich_analysis_file", beans.getRich_analysis_file());

        bundle.putString("answer", beans.getAnswer());
        bundle.putString("type", beans.getType());

        bundle.putString("id", beans.getId());
        bundle.putString("question", question);
        bundle.putStringArrayList("value", values2);
        bundle.putString("index", "2");

        fragment_analyze.setParams(bundle);
        list.add(fragment_analyze);
    }

    /**
     * MeasureFragment page with two options. Title, item_a, item_b and analysis are read at index
     * 0 with no size check, so each must be non-empty. It passes the values field rather than a
     * parameter.
     */
    private void measure(QuestionListBeans beans) {
        MeasureFragment fragment_analyze = new MeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", beans.getTitle().get(0).getContent());
        bundle.putString("orders", String.valueOf(beans.getOrders()));
        bundle.putString("itema", beans.getItem_a().get(0).getContent());
        bundle.putString("itemb", beans.getItem_b().get(0).getContent());
        bundle.putString("answer", beans.getAnswer());
        bundle.putString("analysis", beans.getAnalysis().get(0).getContent());
        bundle.putString("type", beans.getType());

        bundle.putString("id", beans.getId());
        bundle.putString("index", "2");
        bundle.putStringArrayList("value", values);

        fragment_analyze.setParams(bundle);
        list.add(fragment_analyze);
    }

    /**
     * 分析题-单选多选正误题
     *
     * @param beans
     * @param beansImg
     */
    private void multipletest(QuestionListBeans beans, ArrayList values2, QuestionImgBeans beansImg) {
        // Each option's text joins its "txt" entries in order and skips other entry types:
        // [{txt,"x = "},{img},{txt,"2"}] gives "x = 2". Whenever the option list is non-empty, its
        // image key takes the src of the first entry in the matching QuestionImgBeans list.
        AnalyzeFragment fragment_analyze = new AnalyzeFragment();
        Bundle bundle = new Bundle();
        if (beans.getTitle().size() != 0) {
            bundle.putString("title", beans.getTitle().get(0).getContent());
        }

        bundle.putString("orders", String.valueOf(beans.getOrders()));

        if (beans.getItem_a().size() != 0) {

            String s1 = "";
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < beans.getItem_a().size(); i++) {
                String type = beans.getItem_a().get(i).getType();
                if (type.equals("txt")) {
                    String content = beans.getItem_a().get(i).getContent();
                    list.add(content);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                s1 += list.get(i);
            }

            bundle.putString("itema", s1);
            bundle.putString("itemaimg", beansImg.getItem_a().get(0).getSrc());

        }
        if (beans.getItem_b().size() != 0) {

            String s1 = "";
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < beans.getItem_b().size(); i++) {
                String type = beans.getItem_b().get(i).getType();
                if (type.equals("txt")) {
                    String content = beans.getItem_b().get(i).getContent();
                    list.add(content);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                s1 += list.get(i);
            }

            bundle.putString("itemb", s1);
            bundle.putString("itembimg", beansImg.getItem_b().get(0).getSrc());

        }
        if (beans.getItem_e().size() != 0) {

            String s1 = "";
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < beans.getItem_e().size(); i++) {
                String type = beans.getItem_e().get(i).getType();
                if (type.equals("txt")) {
                    String content = beans.getItem_e().get(i).getContent();
                    list.add(content);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                s1 += list.get(i);
            }

            bundle.putString("iteme", s1);
            bundle.putString("itemeimg", beansImg.getItem_e().get(0).getSrc());

        }
        if (beans.getItem_f().size() != 0) {

            String s1 = "";
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < beans.getItem_f().size(); i++) {
                String type = beans.getItem_f().get(i).getType();
                if (type.equals("txt")) {
                    String content = beans.getItem_f().get(i).getContent();
                    list.add(content);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                s1 += list.get(i);
            }

            bundle.putString("itemf", s1);
            bundle.putString("itemfimg", beansImg.getItem_f().get(0).getSrc());

        }
        // Options c and d are emitted only for types "1" and "2". Options e and f above are
        // emitted for every type.
        if (beans.getType().equals("1") || beans.getType().equals("2")) {
            if (beans.getItem_c().size() != 0) {
                String s1 = "";
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < beans.getItem_c().size(); i++) {
                    String type = beans.getItem_c().get(i).getType();
                    if (type.equals("txt")) {
                        String content = beans.getItem_c().get(i).getContent();
                        list.add(content);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    s1 += list.get(i);
                }

                bundle.putString("itemc", s1);
                bundle.putString("itemcimg", beansImg.getItem_c().get(0).getSrc());


            }
            if (beans.getItem_d().size() != 0) {
                String s1 = "";
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < beans.getItem_d().size(); i++) {
                    String type = beans.getItem_d().get(i).getType();
                    if (type.equals("txt")) {
                        String content = beans.getItem_d().get(i).getContent();
                        list.add(content);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    s1 += list.get(i);
                }

                bundle.putString("itemd", s1);
                bundle.putString("itemdimg", beansImg.getItem_d().get(0).getSrc());
            }

        }
        bundle.putString("answer", beans.getAnswer());
        bundle.putString("rich_analysis", beans.getRich_analysis());
        bundle.putString("rich_analysis_file", beans.getRich_analysis_file());
        if (beans.getAnalysis().size() != 0) {
            bundle.putString("analysis", beans.getAnalysis().get(0).getContent());
        }

        bundle.putString("type", beans.getType());

        bundle.putString("id", beans.getId());
        bundle.putString("question", question);
        bundle.putStringArrayList("answerlist", answerlist);
        bundle.putStringArrayList("globlist", globlist);
        bundle.putStringArrayList("value", values2);


        fragment_analyze.setParams(bundle);
        // This adds to the field list. The local lists declared inside the option blocks are out
        // of scope here.
        list.add(fragment_analyze);
    }

    /**
     * 分析题-不定项
     *
     * @param beans
     * @param beansImg
     */
    private void Analymultipletest(QuestionListBeans beans, ArrayList values2, QuestionImgBeans beansImg) {
        // Joins the text of options a to d the same way multipletest does, and again limits c and
        // d to types "1" and "2". Options e and f differ: they take only the first entry's content
        // and carry no image key.
        AnalyMulFragment fragment_analyze = new AnalyMulFragment();
        Bundle bundle = new Bundle();
        if (beans.getTitle().size() != 0) {
            bundle.putString("title", beans.getTitle().get(0).getContent());
        }

        bundle.putString("orders", String.valueOf(beans.getOrders()));

        if (beans.getItem_a().size() != 0) {

            String s1 = "";
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < beans.getItem_a().size(); i++) {
                String type = beans.getItem_a().get(i).getType();
                if (type.equals("txt")) {
                    String content = beans.getItem_a().get(i).getContent();
                    list.add(content);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                s1 += list.get(i);
            }

            bundle.putString("itema", s1);
            bundle.putString("itemaimg", beansImg.getItem_a().get(0).getSrc());


        }
        if (beans.getItem_b().size() != 0) {

            String s1 = "";
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < beans.getItem_b().size(); i++) {
                String type = beans.getItem_b().get(i).getType();
                if (type.equals("txt")) {
                    String content = beans.getItem_b().get(i).getContent();
                    list.add(content);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                s1 += list.get(i);
            }

            bundle.putString("itemb", s1);
            bundle.putString("itembimg", beansImg.getItem_b().get(0).getSrc());

        }
        if (beans.getType().equals("1") || beans.getType().equals("2")) {
            if (beans.getItem_c().size() != 0) {
                String s1 = "";
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < beans.getItem_c().size(); i++) {
                    String type = beans.getItem_c().get(i).getType();
                    if (type.equals("txt")) {
                        String content = beans.getItem_c().get(i).getContent();
                        list.add(content);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    s1 += list.get(i);
                }

                bundle.putString("itemc", s1);
                bundle.putString("itemcimg", beansImg.getItem_c().get(0).getSrc());

            }
            if (beans.getItem_d().size() != 0) {
                String s1 = "";
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < beans.getItem_d().size(); i++) {
                    String type = beans.getItem_d().get(i).getType();
                    if (type.equals("txt")) {
                        String content = beans.getItem_d().get(i).getContent();
                        list.add(content);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    s1 += list.get(i);
                }

                bundle.putString("itemd", s1);
                bundle.putString("itemdimg", beansImg.getItem_d().get(0).getSrc());

            }

        }
        bundle.putString("answer", beans.getAnswer());
        bundle.putString("rich_analysis", beans.getRich_analysis());
        bundle.putString("rich_analysis_file", beans.getRich_analysis_file());

        if (beans.getAnalysis().size() != 0) {
            bundle.putString("analysis", beans.getAnalysis().get(0).getContent());
        }
        if (beans.getItem_e().size() != 0) {
            bundle.putString("iteme", beans.getItem_e().get(0).getContent());

        }
        if (beans.getItem_f().size() != 0) {
            bundle.putString("itemf", beans.getItem_f().get(0).getContent());

        }
        bundle.putString("type", beans.getType());

        bundle.putString("id", beans.getId());
        bundle.putString("question", question);
        bundle.putStringArrayList("answerlist", answerlist);
        bundle.putStringArrayList("globlist", globlist);
        bundle.putStringArrayList("value", values2);

        fragment_analyze.setParams(bundle);
        list.add(fragment_analyze);
    }

    public void jumpToPage(int index) {
        analyze_viewpage.setCurrentItem(index);
    }

    /**
     * Handles both header buttons. Each call builds a fresh settings PopupWindow around the shared
     * view1 and a fresh share popup, then rebinds every popup control so each handler dismisses
     * the instances made by this call. The bindings run after the switch, so a back tap also
     * performs them.
     */
    @Override
    public void onClick(View v) {

        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popu_item_chong row is hidden every time the settings popup is built.
        popu_item_chong.setVisibility(View.GONE);
        /**
         * 分享
         */
        final View view = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) view.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) view.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) view.findViewById(R.id.pengyouquan);

        LinearLayout qqhaoyou = (LinearLayout) view.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) view.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);

        popupWindows = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        switch (v.getId()) {
            case R.id.analyze_back:
                finish();
                break;
            case R.id.analyze_more:
                // Dims the window to 40% opacity. poponDismissListener restores full opacity
                // whenever this popup closes, whether from a handler below or from an outside
                // touch, which works because the popup is focusable, outside-touchable and has a
                // background.
                backgroundAlpha(0.4f);//背景半透明
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOnDismissListener(new poponDismissListener());
                popupWindow.showAsDropDown(analyze_more);
                break;
        }
        /**
         * 夜间点击
         */
        popu_mode_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                spUtils.setmode(1);

                int type = 2;
                PhoneInfo.changeStatusBarTextImgColor(type);
                Intent intentdistance = new Intent("com.leyikao.night");
                lbm.sendBroadcast(intentdistance);
                analyze_all.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.them_back));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
                question_more.setImageResource(R.mipmap.more_icon);
                analyze_back_img.setImageResource(R.mipmap.icon_return_write);
                popupWindow.dismiss();

            }
        });

        /**
         * 白天点击
         */
        popu_mode_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 2;
                spUtils.setmode(2);

                int type = 1;
                PhoneInfo.changeStatusBarTextImgColor(type);
                Intent intentdistance = new Intent("com.leyikao.day");
                lbm.sendBroadcast(intentdistance);
                analyze_all.setBackgroundColor(getResources().getColor(R.color.bg_white));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collection));

                question_more.setImageResource(R.mipmap.gengduo_icon);
                analyze_back_img.setImageResource(R.mipmap.back_return);
                popupWindow.dismiss();

            }
        });

        /**
         * 护目点击
         */
        popu_mode_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 3;
                spUtils.setmode(3);

                int type = 3;
                PhoneInfo.changeStatusBarTextImgColor(type);
                Intent intentdistance = new Intent("com.leyikao.eye");
                lbm.sendBroadcast(intentdistance);
                analyze_all.setBackgroundColor(getResources().getColor(R.color.eye));
                analyze_viewpage.setBackgroundColor(getResources().getColor(R.color.eye));
                analyze_collection.setBackground(getResources().getDrawable(R.drawable.question_collection));
                question_more.setImageResource(R.mipmap.gengduo_icon);
                analyze_back_img.setImageResource(R.mipmap.back_return);
                popupWindow.dismiss();

            }
        });
        /**
         * 小字号
         */
        popu_mode_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(1);

                Intent intentsmall = new Intent("com.leyikao.small");
                lbm.sendBroadcast(intentsmall);
                popupWindow.dismiss();
            }
        });

        /**
         * 中字号
         */
        popu_mode_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(2);

                Intent intentin = new Intent("com.leyikao.in");
                lbm.sendBroadcast(intentin);
                popupWindow.dismiss();

            }
        });

        /**
         * 大字号
         */
        popu_mode_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setSize(3);

                Intent intentbig = new Intent("com.leyikao.big");
                lbm.sendBroadcast(intentbig);
                popupWindow.dismiss();


            }
        });
        /**
         * 分享
         */
        popu_mode_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popupWindow.dismiss();
                popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindows.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                popupWindows.setOutsideTouchable(true);
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new ColorDrawable());
                popupWindows.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            }
        });
        /**
         * 空白取消
         */
        popu_mode_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        /**
         * 分享弹框空白点击取消
         */
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });


        //QQ好友分享

        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "这里有一份题库请查收！";
                String picUrl = "https://assets.example/static/app/android_icon.png";
                String jumpUrl = "http://m.share-host.example/share/question?question_id=" + question_id;
                String content = "听说你无所不会？或许你可以来这里做题~";
                AQQShare.shareToQQ(AnalyzeActivity.this, title, picUrl, jumpUrl, content);
                popupWindows.dismiss();
            }
        });
        //QQ空间分享
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "这里有一份题库请查收！";
                String picUrl = "https://assets.example/static/app/android_icon.png";
                String jumpUrl = "http://m.share-host.example/share/question?question_id=" + question_id;
                String content = "听说你无所不会？或许你可以来这里做题~";
                AQQShare.shareToQQZone(AnalyzeActivity.this, title, picUrl, jumpUrl, content);
                popupWindows.dismiss();
            }
        });
        //微信好友分享
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "这里有一份题库请查收！";
                String picUrl = "https://assets.example/static/app/android_icon.png";
                String jumpUrl = "http://m.share-host.example/share/question?question_id=" + question_id;
                String content = "听说你无所不会？或许你可以来这里做题~";
                int type = 0;
                WXShare.shareToWX(AnalyzeActivity.this, title, picUrl, jumpUrl, content, type);
                popupWindows.dismiss();
            }
        });
        //微信朋友圈分享
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "这里有一份题库请查收！";
                String picUrl = "https://assets.example/static/app/android_icon.png";
                String jumpUrl = "http://m.share-host.example/share/question?question_id=" + question_id;
                String content = "听说你无所不会？或许你可以来这里做题~";
                int type = 1;
                WXShare.shareToWX(AnalyzeActivity.this, title, picUrl, jumpUrl, content, type);
                popupWindows.dismiss();
            }
        });
        //新浪分享
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(AnalyzeActivity.this, "这里有一份题库请查收！",
                        "https://assets.example/static/app/android_icon.png",
                        "http://m.share-host.example/share/question?question_id=" + question_id,
                        "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });

    }


    /**
     * Returns null for null. Any drawable that is not a BitmapDrawable throws ClassCastException
     * at the cast.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        return bm;
    }

    /**
     * Sets the whole window's alpha, from 0.0 (transparent) to 1.0 (opaque). The 0.4 set when the
     * settings popup opens is undone by poponDismissListener.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 收藏
     */
    private void collection(String question_id) {
        Log.e(TAG, "practice_id=-----" + olsid);
        if ("9".equals(question)) {
            drillFav(question_id);
        } else {

            if (olsid == null || olsid.equals("null")) {
                ToastUtils.showfToast(this, "此题暂不支持收藏");
                analyze_collection.setChecked(false);
            } else {
                TreeMap<String, String> par = new TreeMap<>();
                par.put("user_id", spUtils.getUserID());
                par.put("token", spUtils.getUserToken());
                par.put("question_id", question_id);
                par.put("olsid", olsid);
                String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "question_id", "olsid"}, par);
                // Code "1" sends an empty string where other codes send practice_id.
                if (question.equals("1")) {
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), question_id, olsid, sign1, "", new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG, response);
                            GetVerification verification = JSON.parseObject(response, GetVerification.class);
                            pdCollection();
                            Toast.makeText(AnalyzeActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
                } else {

                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), question_id, olsid, sign1, practice_id, new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG, response);
                            GetVerification verification = JSON.parseObject(response, GetVerification.class);
                            pdCollection();
                            Toast.makeText(AnalyzeActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
                }
            }
        }

    }

    /**
     * Favourite for code "9". module_type is fixed at "12", module_id is the question id, and
     * outline_id comes from the intent; the request is signed over those five keys in the order
     * listed. Success refreshes the checkbox through pdCollection.
     */
    private void drillFav(String question_id) {
        TreeMap<String, String> par = new TreeMap<>();
        par.put("user_id", spUtils.getUserID());
        par.put("token", spUtils.getUserToken());
        par.put("module_type", "12");
        par.put("module_id", question_id);
        par.put("outline_id", outline_id);
        String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "outline_id"}, par);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), "12", question_id, outline_id, sign1, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, response);
                GetVerification verification = JSON.parseObject(response, GetVerification.class);
                pdCollection();
                Toast.makeText(AnalyzeActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 判断用户是否收藏选项
     */
    private void pdCollection() {
        String listToString = null;
        try {
            // An empty idList makes listToString return "", and the catch covers anything else it
            // throws.
            listToString = listToString(idList, ',');
        }  catch (Exception e) {
            listToString="";
            e.printStackTrace();
        }

        if ("9".equals(question)){
            getFavidsBySourceids(listToString);
        } else {
            Log.e("suoyouid---", listToString + "----" + fav_type);

            TreeMap<String, String> par = new TreeMap<>();
            par.put("user_id", spUtils.getUserID());
            par.put("token", spUtils.getUserToken());
            par.put("fav_type", fav_type);
            par.put("question_ids", listToString);
            String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "question_ids"}, par);
        Obtain.getFavidsByQuestionIds(spUtils.getUserID(), spUtils.getUserToken(), fav_type, listToString, sign1, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("suoyouid---", response);

                ArrayList<String> list = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    Object data = object.get("data");
                    // data must be an object mapping question ids to favourite ids, e.g.
                    // {"12":"900","56":"901"}. With question_id "56", the box is checked and
                    // adv_id becomes "901".
                    if ((data instanceof JSONObject)) {
                        Log.e(TAG, "错误----不为空---");
                        JSONObject object1 = object.getJSONObject("data");
                        for (Iterator iterator = object1.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();

                            list.add(key);


                        }
                        // JSONObject keys are unique, so size2 is 0 or 1. An object with no keys
                        // leaves the checkbox as it was.
                        int size2 = Collections.frequency(list, question_id);
                        String adv_id = null;
                        if (list.size() != 0) {
                            if (size2 == 1) {
                                analyze_collection.setChecked(true);
                                adv_id = object1.getString(question_id);
                            } else {
                                analyze_collection.setChecked(false);
                            }
                        }
                        if (analyze_collection.isChecked()) {
                            Log.e(TAG, "删除收藏的id-------" + adv_id);

                            final String finalAdv_id = adv_id;
                            // A CheckBox toggles before onClick runs, so isChecked() here is the
                            // new state. Unchecked means the user just cleared it, and the stored
                            // favourite id is removed; checked again calls collection. Removal
                            // success shows a toast without calling pdCollection, so this listener
                            // stays bound.
                            analyze_collection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e(TAG, question_id+"删除收藏的id-------" + finalAdv_id);

                                    if (!analyze_collection.isChecked()) {
                                        TreeMap<String, String> par = new TreeMap<>();
                                        par.put("user_id", spUtils.getUserID());
                                        par.put("token", spUtils.getUserToken());
                                        par.put("fav_id", finalAdv_id);
                                        String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, par);
                                        Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign1, new NewUrlCallback() {
                                            @Override
                                            public void success(String response) {
                                                Log.e(TAG, response);
                                                ToastUtils.showfToast(AnalyzeActivity.this, "取消收藏");
                                            }

                                            @Override
                                            public void error(int code, String msg) {

                                            }
                                        });

                                    } else {
                                        collection(question_id);
                                    }
                                }
                            });
                        } else {
                            // Not a favourite, so every tap calls collection whatever the new
                            // checked state.
                            analyze_collection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    collection(question_id);
                                }
                            });

                        }


                    } else {
                        Log.e(TAG, "错误----为空---");
                        // When data is not an object, for example an array, each tap re-runs the
                        // lookup and then calls collection.
                        analyze_collection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pdCollection();
                                collection(question_id);


                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "错误-------" + e.toString());
                }


            }

            @Override
            public void error(int code, String msg) {

            }
        });
        }
    }

    /**
     * 判断用户是否收藏选项
     */
    private void getFavidsBySourceids(String listToString) {
        TreeMap<String, String> par = new TreeMap<>();
        par.put("user_id", spUtils.getUserID());
        par.put("token", spUtils.getUserToken());
        par.put("fav_type", Constants.PRACTICETYPE);
        par.put("source_ids", listToString);
        String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, par);

        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.PRACTICETYPE, listToString, sign1, String.valueOf(0), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e("suoyouid---", response);

                ArrayList<String> list = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    Object data = object.get("data");
                    if ((data instanceof JSONObject)) {
                        Log.e(TAG, "错误----不为空---");
                        JSONObject object1 = object.getJSONObject("data");
                        String adv_id = null;
                        for (Iterator iterator = object1.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();

                            list.add(key);


                            int size2 = Collections.frequency(list, question_id);

                            if (list.size() != 0) {
                                if (size2 == 1) {
                                    analyze_collection.setChecked(true);
                                    adv_id = object1.getString(question_id);
                                } else {
                                    analyze_collection.setChecked(false);
                                }
                            }
                        }
                        Log.e(TAG, "删除收藏的id-------" + adv_id);

                        final String finalAdv_id = adv_id;
                        // The listener covers both states: a tap that leaves the box checked adds,
                        // and one that clears it removes finalAdv_id. If data has no keys, the
                        // loop never runs and the checkbox keeps its state.
                        analyze_collection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (analyze_collection.isChecked()) {
                                    collection(question_id);

                                } else {
                                    TreeMap<String, String> par = new TreeMap<>();
                                    par.put("user_id", spUtils.getUserID());
                                    par.put("token", spUtils.getUserToken());
                                    par.put("fav_id", finalAdv_id);
                                    String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, par);
                                    Obtain.removeFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), finalAdv_id, sign1, new NewUrlCallback() {
                                        @Override
                                        public void success(String response) {
                                            Log.e(TAG, response);
                                            ToastUtils.showfToast(AnalyzeActivity.this, "取消收藏");
                                        }

                                        @Override
                                        public void error(int code, String msg) {

                                        }
                                    });
                                }
                            }
                        });

                    } else {
                        // When data is not an object, the box is cleared and taps only add.
                        Log.e(TAG, "错误----为空---");
                        analyze_collection.setChecked(false);
                        analyze_collection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                collection(question_id);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "错误-------" + e.toString());
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }


    /**
     * Appends the separator after each element and then drops the last character: ["12","34"]
     * builds "12,34," and returns "12,34". For an empty list, substring(0, -1) throws
     * StringIndexOutOfBoundsException, which is caught, giving "". A null element is appended as
     * "null".
     */
    public String listToString(List stringList, char separator) {
        try {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stringList.size(); i++) {
                sb.append(stringList.get(i)).append(separator);
            }
            String substring = sb.toString().substring(0, sb.toString().length() - 1);//去掉最后一个分隔符
            return substring;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Restores full window opacity when the settings popup closes, undoing backgroundAlpha(0.4f).
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        //在dismiss中恢复透明度
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only idList is cleared. The static answerlist and globlist keep their values until the next
     * initData assigns them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        idList.clear();
    }

}

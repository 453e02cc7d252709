/*
 * Lists the papers returned by Obtain.getMyPaperList in a pull-to-refresh list and opens a screen
 * for the paper the user taps. Download fills the adapter's list and installs the item click
 * handler. A paper whose is_submit is "1" goes through three chained network steps, getUrl then
 * shuju then onfinish, that end in ReportActivity with a loading dialog shown throughout; any
 * other paper goes to QuestionActivity after one getPaperMeta request. shuju refills static lists
 * and maps shared with QuestionActivity, and onfinish passes QuestionActivity.orlist on to
 * ReportActivity, so shuju has to finish before onfinish builds its intent.
 */
package com.aldalio.athena_android.athmodules.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.view.XListView;
import com.aldalio.athena_android.athmodules.home.adapter.DoneAdapter;
import com.aldalio.athena_android.athmodules.home.adapter.ModelListViewAdapter;
import com.aldalio.athena_android.athmodules.home.beans.DoneBeans;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.NoDoubleItemClickListener;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.RecordBeans;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//已完成
public class DoneFragment extends BaseFragment implements XListView.IXListViewListener, OnRefreshListener, OnLoadmoreListener {
    private String TAG = "DoneFragment";
    private ListView xListView;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Created in initData and used by the delayed XListView refresh and load-more callbacks, so
     * those callbacks need initData to have run first.
     */
    private Handler handler;
    /**
     * Backing list of the adapter, cleared and refilled by each successful Download; item
     * positions in the click handler index into it.
     */
    private List<DoneBeans.DataBean> list;
    private DoneAdapter adapter;
    /**
     * These static fields hold the same list and map objects that QuestionActivity's static fields
     * referenced when this class was initialized, so clearing or filling them here changes what
     * QuestionActivity sees.
     */
    public static ArrayList<String> keylist = QuestionActivity.keylist;
    public static ArrayList<String> unlist = QuestionActivity.unlist;
    public static ArrayList<String> xlist = QuestionActivity.xlist;
    public static ArrayList<String> answerList = QuestionActivity.answerList;
    public static Map<String, String> answerMap = QuestionActivity.answerMap;
    public static ArrayList<String> orlist = new ArrayList<>();
    /**
     * Empty-state view, shown when a load leaves the list empty and hidden by onInternet when the
     * device is offline.
     */
    private RelativeLayout done_null;
    //结果
    final ArrayList<String> values = new ArrayList<String>();
    /**
     * Offline view; onInternet shows it and hides done_null when there is no network connection.
     */
    private RelativeLayout cretificate_internet;
    @Override
    public int getLayoutId() {
        return R.layout.done_fragment;
    }

    @Override
    public void initView(View view) {
        xListView = view.findViewById(R.id.done_listview);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        done_null = view.findViewById(R.id.done_null);
        cretificate_internet = (RelativeLayout) view.findViewById(R.id.cretificate_internet);

    }

    @Override
    public void initData() {
        // Uses the views found in initView, so initView must run before this. The list and adapter
        // are created before Download because its callback clears and fills them.
        spUtils = new SPUtils(getContext());
        handler = new Handler();
        list = new ArrayList<>();
        adapter = new DoneAdapter(list, getContext());
        xListView.setAdapter(adapter);
        // The shared answer state is cleared before the first load, and again by shuju before each
        // paper it reads.
        answerList.clear();
        answerMap.clear();
        QuestionActivity.orlist.clear();
        values.clear();
        // Download is asynchronous and returns at once, so onInternet sets the offline view before
        // any response arrives.
        Download();
        onInternet();
        // The same fragment serves both SmartRefreshLayout listeners; the XListView listener
        // methods further down are separate entry points.
        refreshLayout_story.setOnRefreshListener(this);
        //加载监听
        refreshLayout_story.setOnLoadmoreListener(this);
    }

    private void onInternet() {
        // Reads the connection state at call time and toggles the two views. It only hides
        // done_null, so an offline screen shows the network view instead of the empty-state view.
        NetworkUtil netWorkUtil = new NetworkUtil(APP.activity);
        if (netWorkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            done_null.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }

    //加载缓冲
    private void Download() {
        // Requests the paper list, signed over user_id, token and type. The success handler
        // rebuilds list, installs the click handler and sets the empty view; both handlers end the
        // refresh and load-more animations.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("type", "2");
        // The key array names which entries of params go into the signature; the TreeMap keeps the
        // entries sorted by key.
        String paramString = PhoneInfo.getSign(new String[]{"user_id", "token", "type"}, params);
        // The type "2" sent here matches the one signed above; the offset argument is "0" on every
        // call, so load-more asks for the same data as a refresh.
        Obtain.getMyPaperList(spUtils.getUserID(), spUtils.getUserToken(), "2", paramString, "0", new NewUrlCallback() {
            @Override
            public void success(String result2) {
                Log.e(TAG, result2);
                try {
                    JSONObject jsonObject = new JSONObject(result2);
                    String status = jsonObject.getString("status");
                    Object data = jsonObject.get("data");
                    // The list is cleared before the status check, so a response with a status
                    // other than "0" leaves the list empty and the empty view visible.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (status.equals("0")) {
                        DoneBeans doneBeans = JSON.parseObject(result2, DoneBeans.class);
                        if (doneBeans.getStatus() == 0) {
                            // data that is null means there is nothing to show
                            if (doneBeans.getData() != null) {
                                // A null data field leaves the list empty, which the size check
                                // below turns into the empty-state view.
                                list.addAll(doneBeans.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // A new click handler is installed on each successful response and
                        // replaces the earlier one; it captures this response's doneBeans.
                        xListView.setOnItemClickListener(new NoDoubleItemClickListener() {
                            @Override
                            public void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                                // is_submit "1" leads to the report path through getUrl; any other
                                // value, including a missing one that would make equals throw,
                                // leads to the question screen.
                                if (list.get(position).getIs_submit().equals("1")) {
                                    // A new dialog is created per tap and stays open until
                                    // onfinish, getUrl or their error and parse branches dismiss
                                    // it.
                                    dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
                                    dialogUtils.show();
                                    String id1 = list.get(position).getPaper_id();
                                    getUrl(id1);
                                } else {

                                    TreeMap<String, String> params = new TreeMap<>();
                                    // doneBeans.getData() was copied into list in the same order,
                                    // so the position indexes the same paper in both.
                                    params.put("paper_id", doneBeans.getData().get(position).getPaper_id());
                                    String paramString = PhoneInfo.getSign(new String[]{"paper_id"}, params);
                                    Obtain.getPaperMeta(doneBeans.getData().get(position).getPaper_id(), paramString, spUtils.getUserID(), new NewUrlCallback() {
                                        @Override
                                        public void success(String result) {
                                            Log.e(TAG, result);
                                            JSONObject object = null;
                                            try {
                                                object = new JSONObject(result);
                                                JSONObject data = object.getJSONObject("data");
                                                String json_file_ur = data.getString("json_file_url");
                                                String type = data.getString("type");
                                                String id = data.getString("id");

                                                // QuestionActivity receives the paper id plus the
                                                // id, type and json_file_url read from the metadata
                                                // response; a parse failure is only logged and
                                                // nothing opens.
                                                Intent intent = new Intent(getContext(), QuestionActivity.class);
                                                intent.putExtra("paper_id", doneBeans.getData().get(position).getPaper_id());
                                                intent.putExtra("id", id);
                                                intent.putExtra("type", type);
                                                intent.putExtra("url", json_file_ur);
                                                intent.putExtra("question", "2");
                                                intent.putExtra("fav_type", "3");
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void error(int code, String msg) {

                                        }
                                    });
                                }

                            }
                        });
                    }
                    // Runs after any status, so a non-zero status or null data shows the
                    // empty-state view.
                    if (list.size() == 0) {
                        done_null.setVisibility(View.VISIBLE);
                    } else {
                        done_null.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both animations are ended whichever gesture started the load, and also after a
                // JSONException.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }

            @Override
            public void error(int code, String msg) {
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                if (list.size() == 0) {
                    done_null.setVisibility(View.VISIBLE);
                }
                // Called last so that, when offline, the network view replaces the empty view that
                // was just shown.
                onInternet();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * XListView pull-to-refresh entry point: waits one second on the main thread, then clears the
     * list and reloads, the same steps as the SmartRefreshLayout refresh callback below without
     * the delay.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing here empties the screen during the request; Download clears again when
                // the response arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                Download();
                onInternet();
                onLoad();
            }
        }, 1000);
    }

    /**
     * XListView load-more entry point: after one second it runs Download without clearing, and the
     * list is still replaced because Download's success handler clears it.
     */
    @Override
    public void onLoadMore() {
        //上拉加载
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Download();
                onInternet();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // ModelListViewAdapter.map is a static map, so clearing it here stops its entries from
        // outliving this fragment.
        super.onDestroy();
        if (ModelListViewAdapter.map != null) {
            ModelListViewAdapter.map.clear();
        }

    }

    //内容以及 UI
    private void onfinish(String id) {
        // Last step of the report path, called from shuju. It reads getPaperMeta for the paper,
        // stores each recorded answer in StorgeDao and AnswerFragment.hashmap, collects the
        // answers as JSON strings, and opens ReportActivity with the scores, stats and
        // QuestionActivity.orlist.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", id);
        String paramString = PhoneInfo.getSign(new String[]{"paper_id"}, params);
        Obtain.getPaperMeta(id, paramString, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "真题的练习记录---" + result);
                // One dao and one StorageBeans are reused for every insert below; each insert is
                // made after the bean's fields are set for that answer.
                StorgeDao dao = new StorgeDao(getContext());
                StorageBeans bean = new StorageBeans();
                String max_score;
                String min_score;
                String total_count;
                String rank;
                String score;
                //答案
                ArrayList<String> answerStringlist = new ArrayList<>();
                //记录
                ArrayList<String> keylist = new ArrayList<>();
                //json答案
                ArrayList<String> list = new ArrayList<>();
                //答题数量
                int size = 0;
                String json_file_url;
                try {
                    // Reused for every answer; put overwrites orders and answer, and toString
                    // takes a separate string each time, so the list entries stay distinct.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject objects = new JSONObject(result);
                    String status = objects.getString("status");
                    // Any status other than "0" only dismisses the dialog and opens nothing.
                    if (status.equals("0")) {
                        JSONObject data = objects.getJSONObject("data");
                        JSONObject glob_stat = data.getJSONObject("glob_stats");
                        JSONObject paper_stats = data.getJSONObject("paper_stats");
                        max_score = paper_stats.getString("max_score");
                        min_score = paper_stats.getString("min_score");
                        total_count = paper_stats.getString("total_count");
                        rank = paper_stats.getString("rank");
                        JSONObject user_records = data.getJSONObject("user_records");
                        json_file_url = data.getString("json_file_url");
                        String records = user_records.getString("records_list");
                        // records_list is read first as text, and values of four characters or
                        // fewer, such as an empty array "[]", are skipped, so getJSONObject is
                        // only tried on longer values.
                        if (records.length() > 4) {
                            JSONObject records_list = user_records.getJSONObject("records_list");
                            if (records_list.length() != 0) {
                                Iterator<String> keys2 = records_list.keys();
                                while (keys2.hasNext()) {
                                    String key2 = keys2.next();
                                    // This keylist and list are the locals declared above and
                                    // shadow the fields, so record keys do not reach the shared
                                    // keylist or the adapter's list.
                                    keylist.add(key2);
                                    list.add(records_list.getString(key2));
                                    RecordBeans beans = JSON.parseObject(records_list.getString(key2), RecordBeans.class);
                                    //单题有小题
                                    JSONObject jsonObject1 = new JSONObject(records_list.getString(key2));
                                    // A record with item_list holds sub-questions and is stored
                                    // per sub-question; a record without it is stored as a single
                                    // answer under its own key.
                                    if (jsonObject1.has("item_list")) {
                                        Object object = jsonObject1.get("item_list");
                                        //一题多选有小题
                                        if (object instanceof JSONObject) {
                                            JSONObject object1 = jsonObject1.getJSONObject("item_list");
                                            Iterator<String> keys = object1.keys();
                                            while (keys.hasNext()) {
                                                String key3 = keys.next();
                                                Log.e("phone", key3 + "--11---" + object1.getString(key3));
                                                RecordBeans beans1 = JSON.parseObject(object1.getString(key3), RecordBeans.class);
                                                // Commas are removed for AnswerFragment.hashmap but
                                                // kept for the dao and answer list; for key "3" with
                                                // answer "A,C" the map gets "3" to "AC" and the list
                                                // gets {"orders":"3","answer":"A,C"}.
                                                String answer = beans1.getAnswer().replace(",", "");
                                                AnswerFragment.hashmap.put(key3, answer);
                                                Log.e("phone", key3 + "--11---" + beans1.getAnswer());
                                                // Sub-question keys must be decimal integers, as
                                                // Integer.parseInt requires; a NumberFormatException
                                                // is not caught by the JSONException handler.
                                                bean.setOrders(Integer.parseInt(key3));
                                                bean.setAnswer(beans1.getAnswer());
                                                bean.setDuration(8);
                                                bean.setQuestion_id(beans1.getQuestion_id());
                                                bean.setType(beans1.getType());
                                                // The duration stored with every restored answer is
                                                // the fixed value 8.
                                                dao.insert(bean);
                                                jsonObject.put("orders", key3);
                                                jsonObject.put("answer", beans1.getAnswer());
                                                answerStringlist.add(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        // Single-question path: same storage as above, keyed by
                                        // the record key itself.
                                        Log.e("phone", "没有---222---" + key2);
                                        bean.setOrders(Integer.parseInt(key2));
                                        bean.setAnswer(beans.getAnswer());
                                        bean.setDuration(8);
                                        bean.setQuestion_id(beans.getQuestion_id());
                                        bean.setType(beans.getType());
                                        dao.insert(bean);
                                        String answers = beans.getAnswer().replace(",", "");
                                        AnswerFragment.hashmap.put(key2, answers);
                                        jsonObject.put("orders", key2);
                                        jsonObject.put("answer", beans.getAnswer());
                                        answerStringlist.add(jsonObject.toString());
                                    }

                                }
                            }
                        }
                        // user_paper is read after the records, so a missing user_paper aborts in
                        // the catch after the answers have already been stored.
                        JSONObject user_paper = user_records.getJSONObject("user_paper");
                        String submit_time = user_paper.getString("submit_time");
                        String paper_title = user_paper.getString("paper_title");
                        score = user_paper.getString("score");
                        // list1 and keylsit are filled in step, so index i of globlist is the
                        // value for index i of keylist in ReportActivity.
                        Iterator<String> keys2 = glob_stat.keys();
                        ArrayList<String> list1 = new ArrayList<>();
                        //KEY
                        ArrayList<String> keylsit = new ArrayList<>();
                        while (keys2.hasNext()) {
                            String key2 = keys2.next();
                            list1.add(glob_stat.getString(key2));
                            keylsit.add(key2);
                        }
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("url", json_file_url);
                        intent.putStringArrayListExtra("answerlist", answerStringlist);
                        intent.putStringArrayListExtra("globlist", list1);
                        intent.putStringArrayListExtra("keylist", keylsit);
                        intent.putExtra("question", "2");
                        intent.putExtra("score", score);
                        intent.putExtra("max_score", max_score);
                        intent.putExtra("rank", rank);
                        intent.putExtra("min_score", min_score);
                        intent.putExtra("total_count", total_count);
                        intent.putExtra("fav_type", "3");
                        // This is the order list built by shuju just before this request; without
                        // shuju running first it would hold the previous paper's orders.
                        intent.putStringArrayListExtra("orlist", QuestionActivity.orlist);
                        intent.putExtra("paper_title", paper_title);
                        intent.putExtra("submit_time", submit_time);
                        intent.putExtra("paper_id", id);
                        intent.putExtra("outline_title", paper_title);
                        intent.putExtra("duration", user_paper.getString("duration"));
                        intent.putExtra("did_right", user_paper.getString("did_right"));
                        intent.putExtra("submit_time", user_paper.getString("submit_time"));
                        // size comes from user_paper's total_count, not from paper_stats'
                        // total_count sent above.
                        size = Integer.parseInt(user_paper.getString("total_count"));
                        intent.putExtra("size", size);
                        startActivity(intent);

                    } else {
                        dialogUtils.dismiss();
                    }
                    // Reached after a successful start or a non-zero status; dismissing covers
                    // both cases.
                    dialogUtils.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogUtils.dismiss();
                    Log.e(TAG, "错误----" + e.toString());
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failed metadata request only closes the dialog; the answers stay unsaved and
                // no screen opens.
                dialogUtils.dismiss();
            }
        });
    }

    //获取url
    private void getUrl(String id) {
        // First step of the report path: getMockMeta gives json_file_url, the file there is
        // fetched, and if its question_list is an object, shuju parses it and continues to
        // onfinish.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("paper_id", id);
        String paramString = PhoneInfo.getSign(new String[]{"paper_id"}, params);
        Obtain.getMockMeta(id, paramString, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String result1) {
                try {
                    JSONObject jsonObject = new JSONObject(result1);
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    String json_file_url = data1.getString("json_file_url");
                    TreeMap<String, String> papams = new TreeMap<>();
                    // The file URL is fetched with an empty parameter map; the 2 passed to
                    // getUrlType is left as is.
                    HttpFactroy.getUrlType(2).doGetJson(json_file_url, papams, new NewUrlCallback() {
                        @Override
                        public void success(String result1) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result1);
                                Object question_list = jsonObject.get("question_list");
                                // A question_list that is not a JSON object, such as an array,
                                // ends the chain here with the dialog dismissed.
                                if (question_list instanceof JSONObject) {
                                    shuju(result1, id);
                                } else {
                                    Log.e(TAG, "空");
                                    dialogUtils.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialogUtils.dismiss();
                            }

                        }

                        @Override
                        public void error(int code, String msg) {
                            dialogUtils.dismiss();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogUtils.dismiss();
                }
                // Logged right after the file request is started, before its result arrives.
                Log.e(TAG, "获取url-------------" + result1);
            }

            @Override
            public void error(int code, String msg) {
                dialogUtils.dismiss();
            }
        });
    }

    //所有试题列表
    private void shuju(String result1, String id) {
        // The shared lists and maps, orlist and values are rebuilt on each call, so questions from
        // an earlier paper are not mixed in.
        keylist.clear();
        unlist.clear();
        xlist.clear();
        answerList.clear();
        answerMap.clear();
        QuestionActivity.nolist.clear();
        QuestionActivity.orlist.clear();
        values.clear();
        List<String> shangxialist = new ArrayList<>();
        //小题 keys
        ArrayList<String> sonlist = new ArrayList<>();
        try {
            // Any JSONException in this block stops parsing the remaining questions, but the code
            // after the catch and the call to onfinish still run.
            JSONObject jsonObject = new JSONObject(result1);
            String total_count = jsonObject.getString("total_count");
            String start_time = jsonObject.getString("start_time");
            JSONObject question_list = jsonObject.getJSONObject("question_list");
            String id1 = jsonObject.getString("id");
            Iterator<String> keys = question_list.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                shangxialist.add(key);
            }
            // values gets every question's JSON text in question_list key order, and both passes
            // below walk it.
            Iterator<String> keys1 = question_list.keys();
            while (keys1.hasNext()) {
                String key1 = keys1.next();
                values.add(question_list.getString(key1));
            }
            //单题 整体分析
            for (int i = 0; i < values.size(); i++) {
                // First pass: a question whose item_list is a JSON object is composite and
                // contributes its sub-question answers; any other item_list value makes it a
                // single question.
                JSONObject jsonObject1 = new JSONObject(values.get(i));
                // get throws for a question without an item_list key, which ends this pass for all
                // later questions.
                Object item_list = jsonObject1.get("item_list");
                // Composite: only the parent's orders goes into unlist, while answers are recorded
                // per sub-question.
                if (item_list instanceof JSONObject) {
                    JSONObject item_list1 = (JSONObject) item_list;
                    //实体化 大题
                    QuestionListItemBeans listItemBeans = JSON.parseObject(values.get(i), QuestionListItemBeans.class);
                    //整理 大题list
                    unlist.add(String.valueOf(listItemBeans.getOrders()));
                    //获取小题 answer
                    JSONObject list = jsonObject1.getJSONObject("item_list");
                    Iterator<String> keys2 = list.keys();
                    while (keys2.hasNext()) {
                        String key2 = keys2.next();
                        //实体化 小题
                        ItemListBeans itemListBeans = JSON.parseObject(list.getString(key2), ItemListBeans.class);
                        //整理 小题 答案
                        answerList.add(itemListBeans.getAnswer());
                        // answerMap is keyed by orders, so a later entry with the same orders
                        // replaces the earlier answer while answerList keeps both.
                        answerMap.put(String.valueOf(itemListBeans.getOrders()), itemListBeans.getAnswer());
                    }
                } else {
                    //单题
                    QuestionListBeans listBeans = JSON.parseObject(values.get(i), QuestionListBeans.class);
                    //整理 大题type
                    QuestionActivity.nolist.put(listBeans.getOrders(), listBeans.getType());

                    // Single questions go to xlist, nolist and orlist here; composite ones reach
                    // orlist only in the second pass.
                    xlist.add(String.valueOf(listBeans.getOrders()));
                    //整理 answer
                    answerList.add(listBeans.getAnswer());
                    answerMap.put(String.valueOf(listBeans.getOrders()), listBeans.getAnswer());
                    QuestionActivity.orlist.add(listBeans.getOrders());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //小题list
        ArrayList<String> sonStringlist = new ArrayList<>();
        //循环 小题
        for (int i = 0; i < values.size(); i++) {
            // Second pass: getJSONObject fails for single questions, and the per-question catch
            // skips them, so only composite questions add sub-question keys and orders.
            try {
                // Cleared per question so the orders loop below only sees this question's
                // sub-questions.
                sonStringlist.clear();
                JSONObject jsonObject = new JSONObject(values.get(i));
                JSONObject jsonObject1 = jsonObject.getJSONObject("item_list");
                Iterator<String> keys = jsonObject1.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    sonlist.add(key);
                }
                Iterator<String> keys1 = jsonObject1.keys();
                while (keys1.hasNext()) {
                    String key1 = keys1.next();
                    sonStringlist.add(jsonObject1.getString(key1));
                    keylist.add(key1);
                }
                for (int j = 0; j < sonStringlist.size(); j++) {
                    ItemListBeans beans = JSON.parseObject(sonStringlist.get(j), ItemListBeans.class);
                    int orders = beans.getOrders();
                    // Sub-question orders are appended after all single-question orders; with a
                    // single question 1 and a composite holding sub-questions 2 and 3, orlist
                    // becomes ["1","2","3"].
                    QuestionActivity.orlist.add(String.valueOf((beans.getOrders())));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called even when parsing failed partway, so onfinish works with whatever the shared
        // lists hold.
        onfinish(id);
        Log.e(TAG, "---" + QuestionActivity.orlist.size());

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * SmartRefreshLayout refresh callback: clears and reloads at once, and Download's handlers end
     * the animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        list.clear();
        adapter.notifyDataSetChanged();
        Download();
        onInternet();
        onLoad();

    }

    /**
     * SmartRefreshLayout load-more callback: reruns Download, whose success handler replaces the
     * list rather than appending to it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //加载
        Download();
        onInternet();
        onLoad();
    }


    private void onLoad() {
    }
}

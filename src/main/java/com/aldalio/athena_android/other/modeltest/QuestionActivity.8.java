package com.aldalio.athena_android.other.modeltest;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.RecordBeans;
import com.aldalio.athena_android.other.modeltest.beans.ReportBeans;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.fragment.UncertaintyFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exam screen for a mock paper or practice: restores earlier answers into the local store and
 * submits the stored answers, then opens the report. It implements View.OnClickListener.
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private List<Fragment> list;
    private String TAG = "QuestionActivity";

    /**
     * Static, so it is shared across instances. A row whose orders appears here is submitted as a
     * sub-item inside a type "8" group instead of flat.
     */
    public static ArrayList<String> keylist = new ArrayList<>();
    /**
     * Each row is written once per entry here, so if it is empty no answer is submitted.
     */
    public static ArrayList<String> xlist = new ArrayList<>();//存的是所有的orders
    private String paid;
    private String type;
    private String begin_time;
    /**
     * Maps orders to question_id for grouped rows, both for the group and for each sub-item.
     */
    public static Map<String, String> idMap = new HashMap<String, String>();

    int a;
    private Map<String, String> hashmap = new HashMap<String, String>();
    private String url;
    //练习
    private String practice_id;

    private SPUtils spUtils;
    private String question;
    private String fav_type;
    private String bukao;//判断是否为补考

    /**
     * Builds the whole answer sheet from every row in StorgeDao, signs the request and posts it.
     * Status "0" opens the report and status "50" just closes.
     */
    private void mockss() {
        //提交的时候，统一提交所有的数据，不缺失
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("user_id", spUtils.getUserID());
        maps.put("token", spUtils.getUserToken());
        maps.put("paper_id", paid);
        maps.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, maps);
        Map<String, ArrayList<String>> map = UncertaintyFragment.bigMap;

        StorgeDao dao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> storageBeans = dao.selectAll();
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        JSONObject object2 = new JSONObject();
        JSONObject object3 = new JSONObject();
        int size = storageBeans.size();
        int allOrders[] = new int[storageBeans.size()];
        for (int j = 0; j < storageBeans.size(); j++) {
            allOrders[j] = storageBeans.get(j).getOrders();
        }
        // After sorting, the loop leaves the largest orders in lastInt, or 0 when there are no
        // rows. For orders {3, 1, 7} it sorts to {1, 3, 7}, so lastInt is 7.
        Arrays.sort(allOrders);
        int lastInt = 0;
        for (int i : allOrders) {
            lastInt = i;
        }
        for (int i = 0; i < size; i++) {
            JSONObject object4 = new JSONObject();
            try {
                String a1 = storageBeans.get(i).getA();
                String b1 = storageBeans.get(i).getB();
                String c1 = storageBeans.get(i).getC();
                String d1 = storageBeans.get(i).getD();
                String e1 = storageBeans.get(i).getE();
                String f1 = storageBeans.get(i).getF();
                String s = a1 + b1 + c1 + d1;
                keylist.toString();
                String or = String.valueOf(storageBeans.get(i).getOrders());
                String bigOr = storageBeans.get(i).getBigorders();
                // Runs once per xlist entry, so with an empty xlist no row reaches object3. With
                // keylist empty, a row is rewritten under its same key xlist.size() times with
                // identical content.
                for (int j = 0; j < xlist.size(); j++) {//orders
                    // An empty keylist means there are no grouped questions, and every row goes
                    // flat under its own orders.
                    if (keylist.size() == 0) {
                        // Only a to d are tested. If all four are null the row keeps its single
                        // stored answer; otherwise getSum combines all six option fields.
                        if (a1 == null && b1 == null && c1 == null && d1 == null) {
                            object4.put("answer", storageBeans.get(i).getAnswer());
                        } else {
                            object4.put("answer", PhoneInfo.getSum(a1, b1, c1, d1, e1, f1));
                        }
                        object4.put("duration", storageBeans.get(i).getDuration());
                        object4.put("orders", storageBeans.get(i).getOrders());
                        object4.put("question_id", storageBeans.get(i).getQuestion_id());
                        object4.put("type", storageBeans.get(i).getType());
                        object3.put(String.valueOf(storageBeans.get(i).getOrders()), object4);
                    } else {

                        // A row matching one keylist entry is still tested against the others. The
                        // flat branch can then write under the same orders key, and whichever put
                        // runs last wins.
                        for (int k = 0; k < keylist.size(); k++) {
                            if (keylist.get(k).equals(or)) {
                                object4.put("duration", storageBeans.get(i).getDuration());
                                object4.put("orders", storageBeans.get(i).getOrders());
                                object4.put("question_id", idMap.get(String.valueOf(storageBeans.get(i).getOrders())));
                                object4.put("type", storageBeans.get(i).getType());
                                object4.put("item_id", storageBeans.get(i).getQuestion_id());
                                if ((a1 == null && b1 == null && c1 == null && d1 == null)) {
                                    object4.put("answer", storageBeans.get(i).getAnswer());
                                } else {
                                    object4.put("answer", PhoneInfo.getSum(a1, b1, c1, d1, e1, f1));
                                }
                                // object1 and object2 are created once per submission. Every
                                // matched sub-item collects in the same item_list, and the same
                                // object2 is stored under each matching key.
                                object1.put(String.valueOf(storageBeans.get(i).getOrders()), object4);
                                object2.put("duration", 4);
                                object2.put("answer", "");
                                object2.put("item_list", object1);
                                object2.put("question_id", idMap.get(or));
                                object2.put("type", "8");
                                Iterator<Map.Entry<String, ArrayList<String>>> map1 = map.entrySet().iterator();
                                while (map1.hasNext()) {
                                    Map.Entry entry = map1.next();
                                    entry.getKey();
                                    ArrayList<String> cc = map.get(entry.getKey());
                                    // The group is added to answers only when bigMap has a key
                                    // equal to this row's orders. Otherwise it is built but never
                                    // submitted.
                                    if (entry.getKey().equals(or)) {
                                        object2.put("orders", entry.getKey().toString());
                                        object3.put(entry.getKey().toString(), object2);
                                    }
                                }
                            } else {
                                if (xlist.get(j).equals(or)) {
                                    if (a1 == null && b1 == null && c1 == null && d1 == null) {
                                        object4.put("answer", storageBeans.get(i).getAnswer());
                                    } else {
                                        object4.put("answer", PhoneInfo.getSum(a1, b1, c1, d1, e1, f1));
                                    }
                                    object4.put("duration", storageBeans.get(i).getDuration());
                                    object4.put("orders", storageBeans.get(i).getOrders());
                                    object4.put("question_id", storageBeans.get(i).getQuestion_id());
                                    // Rows with a null type are left out of answers.
                                    if (storageBeans.get(i).getType() != null) {
                                        object4.put("type", storageBeans.get(i).getType());
                                        object3.put(String.valueOf(storageBeans.get(i).getOrders()), object4);
                                    }
                                    Log.e(TAG, "----falsesssss----" + object3.toString());
                                }
                            }
                        }
                    }
                }
                Log.e(TAG, "answer------true" + object3.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        try {
            object.put("answers", object3);
            object.put("begin_time", begin_time);
            // Counts and duration are sent as fixed values. Only answers, begin_time, last_orders
            // and paper_id vary.
            object.put("did_count", 0);
            object.put("duration", 4);
            object.put("error_count", 0);
            object.put("last_item_orders", 0);
            object.put("last_orders", lastInt);
            object.put("paper_id", paid);
            object.put("ritht_count", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, String.valueOf(object));
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(object), "2", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "保存模考--" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    // "50" shows a toast saying the submission succeeded and answers can be viewed
                    // later, then closes without a report. Any status other than "50" or "0" does
                    // nothing and leaves the screen open.
                    if (status.equals("50")) {
                        ToastUtils.showfToast(QuestionActivity.this, "提交已成功，请稍后查看答案");
                        finish();
                    } else if (status.equals("0")) {
                        ArrayList<String> list = new ArrayList<>();
                        ArrayList<String> list2 = new ArrayList<>();

                        // This local keylist hides the static one. It takes glob_stats keys in
                        // iteration order, and each key pairs by index with the value in list2.
                        ArrayList<String> keylist = new ArrayList<>();
                        String score = null;
                        String paper_title = null;
                        String submit_time = null;
                        try {
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            JSONObject answers_list = data1.getJSONObject("answers_list");
                            JSONObject glob_stats = data1.getJSONObject("glob_stats");
                            JSONObject user_paper = data1.getJSONObject("user_paper");
                            score = user_paper.getString("score");
                            paper_title = user_paper.getString("paper_title");
                            submit_time = user_paper.getString("submit_time");
                            // If this inner step fails, the entries read so far are kept. Score,
                            // title and time are already set.
                            try {
                                Iterator<String> iter = glob_stats.keys();

                                while (iter.hasNext()) {

                                    String key = iter.next();
                                    String value = glob_stats.getString(key);
                                    list2.add(value);
                                    keylist.add(key);
                                }
                                Iterator<String> iterator = answers_list.keys();
                                while (iterator.hasNext()) {
                                    String s = iterator.next();
                                    String s1 = answers_list.getString(s);
                                    list.add(s1);//小项数组
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            // This is reached when data, one of its objects or score or title is
                            // missing. The report still opens, with null values and possibly empty
                            // lists.
                            score = null;
                            paper_title = null;
                            e.printStackTrace();
                        }

                        for (int i = 0; i < list.size(); i++) {
                            try {
                                JSONObject object1 = new JSONObject(list.get(i));
                                if (object1.has("item_list")) {
                                    // When item_list is an object, each sub-item's answer is
                                    // stored under its own orders. Any other item_list form falls
                                    // back to the entry's top-level answer and orders.
                                    if (object1.get("item_list") instanceof JSONObject) {

                                        JSONObject item_list = object1.getJSONObject("item_list");
                                        Iterator<String> iterator = item_list.keys();
                                        while (iterator.hasNext()) {
                                            String s = iterator.next();
                                            String s1 = item_list.getString(s);
                                            ReportBeans reportBeans = JSON.parseObject(s1, ReportBeans.class);
                                            String answer = reportBeans.getAnswer();
                                            String orders = reportBeans.getOrders();
                                            // Commas are removed, so "A,C" is stored as "AC".
                                            String stripped = answer.replace(",", "");
                                            hashmap.put(orders, stripped);
                                            Log.e("popuwindow", answer);
                                        }
                                    } else {
                                        String answer = object1.getString("answer");
                                        String orders = object1.getString("orders");
                                        String stripped = answer.replace(",", "");
                                        hashmap.put(orders, stripped);
                                        Log.e("popuwindow", answer + "-----" + orders);
                                    }
                                } else {
                                    //(answer,orders)
                                    String answer = object1.getString("answer");
                                    String orders = object1.getString("orders");
                                    answer = answer.replace(",", "");
                                    hashmap.put(orders, answer);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent(QuestionActivity.this, ReportActivity.class);
                        intent.putExtra("size", a);
                        intent.putExtra("url", url);
                        intent.putStringArrayListExtra("answerlist", list);
                        intent.putStringArrayListExtra("globlist", list2);
                        intent.putStringArrayListExtra("keylist", keylist);
                        intent.putExtra("question", question);
                        intent.putExtra("score", score);
                        intent.putExtra("paper_title", paper_title);
                        intent.putExtra("submit_time", submit_time);
                        intent.putExtra("fav_type", fav_type);
                        intent.putExtra("bukao", bukao);
                        startActivity(intent);
                        // This screen closes once the report has been started.
                        finish();
                    }

                } catch (JSONException e) {
                    // An unparseable response or a missing status closes the screen with no
                    // message.
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void error(int code, String msg) {
                // A network error is only logged, and the screen stays open.
                Log.e(TAG, code + "---" + msg);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Loads the user's saved practice answers into the local store. Then it moves the pager to the
     * index PhoneInfo.getLast returns for their orders keys.
     */
    private void exercis() {
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        hashMap.put("practice_id", practice_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, hashMap);
        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "练习记录---" + data);
                ArrayList<String> strings = new ArrayList<>();
                // The store is opened with APP.activity as context, not this activity.
                StorgeDao myHelper = new StorgeDao(APP.activity);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    JSONObject user_records = data1.getJSONObject("user_records");
                    // With no records nothing is inserted and the pager stays where it is.
                    if (user_records.length() != 0) {
                        Iterator<String> iterator = user_records.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            Log.e(TAG, "所有的key---" + next);
                            strings.add(next);
                            String s1 = user_records.getString(next);
                            RecordBeans recordBeans = JSON.parseObject(s1, RecordBeans.class);
                            Log.e("所有的type", recordBeans.getType() + "-----" + recordBeans.getAnswer());
                            StorageBeans bean = new StorageBeans();
                            // Record keys must be numeric. A NumberFormatException is not caught
                            // by the JSONException handler below.
                            bean.setOrders(Integer.parseInt(next));
                            bean.setAnswer(recordBeans.getAnswer());
                            // Restored rows always get duration 8, whatever time was actually
                            // spent.
                            bean.setDuration(8);
                            bean.setType(recordBeans.getType());
                            bean.setQuestion_id(recordBeans.getQuestion_id());
                            myHelper.insert(bean);
                        }
                        int aLast = PhoneInfo.getLast(strings);
                        Log.e(TAG, "最后一题--" + aLast);
                        viewPager.setCurrentItem(aLast);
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
     * Same restore for a paper. Only paper_id is signed, and the user id is passed to getPaperMeta
     * outside the signature.
     */
    private void recording() {
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("paper_id", paid);
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, hashMap);
        Obtain.getPaperMeta(paid, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "真题的练习记录---" + data);
                ArrayList<String> strings = new ArrayList<>();
                StorgeDao myHelper = new StorgeDao(APP.activity);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    JSONObject user_records = data1.getJSONObject("user_records");
                    JSONObject records_list = user_records.getJSONObject("records_list");
                    Log.e("Questionbank", "----长度---" + records_list.length());
                    if (records_list.length() != 0) {
                        Iterator<String> iterator = records_list.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            Log.e(TAG, "所有的key---" + next);
                            strings.add(next);
                            Log.e("Questionbank", "----数据---" + records_list.getString(next));
                            JSONObject object = new JSONObject(records_list.getString(next));
                            // Each sub-item of a grouped entry becomes its own row, keyed by its
                            // own orders, with question_item_id as question_id. If item_list is
                            // not an object, the entry is skipped.
                            if (object.has("item_list")) {
                                if (object.get("item_list") instanceof JSONObject) {
                                    JSONObject item_list = object.getJSONObject("item_list");
                                    Iterator<String> iterator1 = item_list.keys();
                                    while (iterator1.hasNext()) {
                                        String key = iterator1.next();
                                        JSONObject object1 = new JSONObject(item_list.getString(key));
                                        String answer = object1.getString("answer");
                                        //item_id
                                        String question_item_id = object1.getString("question_item_id");
                                        String orders = object1.getString("orders");
                                        String type = object1.getString("type");
                                        Log.e("Questionbank", "-------" + object1.toString());
                                        StorageBeans bean = new StorageBeans();
                                        bean.setOrders(Integer.parseInt(orders));
                                        // An empty answer leaves the row's answer unset.
                                        if (!TextUtils.isEmpty(answer)) {
                                            bean.setAnswer(answer);
                                        }
                                        bean.setDuration(8);
                                        bean.setQuestion_id(question_item_id);
                                        bean.setType(type);
                                        myHelper.insert(bean);
                                    }
                                }
                            } else {
                                RecordBeans recordBeans = JSON.parseObject(records_list.getString(next), RecordBeans.class);
                                // getAnswer() must be non-null, because its length is read here
                                // and in the branch below.
                                Log.e("Questionbank", next + "-----" + recordBeans.getAnswer() + "------" + recordBeans.getAnswer().length());
                                if (recordBeans.getAnswer().length() > 2) {
                                    StorageBeans bean1 = new StorageBeans();
                                    bean1.setOrders(Integer.parseInt(next));
                                    bean1.setAnswer(recordBeans.getAnswer());
                                    bean1.setDuration(8);
                                    bean1.setQuestion_id(recordBeans.getQuestion_id());
                                    bean1.setType(recordBeans.getType());
                                    myHelper.insert(bean1);
                                } else {
                                    StorageBeans bean = new StorageBeans();
                                    bean.setOrders(Integer.parseInt(next));
                                    bean.setAnswer(recordBeans.getAnswer());
                                    bean.setDuration(8);
                                    bean.setQuestion_id(recordBeans.getQuestion_id());
                                    bean.setType(recordBeans.getType());
                                    myHelper.insert(bean);
                                }

                            }
                        }
                        int aLast = PhoneInfo.getLast(strings);
                        Log.e(TAG, "最后一题--" + aLast);
                        viewPager.setCurrentItem(aLast);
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

}

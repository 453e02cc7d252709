package com.aldalio.athena_android.other.modeltest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.login.beans.GetVerification;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewPager;
    private String olsid;

    private CheckBox question_collection;

    private String paid;           //试卷id
    private List<Fragment> list;

    int a;
    private String TAG = "QuestionActivity";
    private String question;
    private String practice_id;
    private String outline_id;
    private String outline_type;
    private String begin_time;
    private SPUtils spUtils;
    private String source;
    private String drill_outline_id;
    private Map<String, String> map = new TreeMap<>();

    /**
     * Static, so these lists outlive any single activity and are shared by all instances; the save
     * methods read whatever they hold at call time. idMap maps a row's orders to the question id
     * sent for grouped sub-items.
     */
    public static ArrayList<String> keylist = new ArrayList<>();
    public static ArrayList<String> unlist = new ArrayList<>();
    public static Map<String, String> idMap = new HashMap<>();
    public static ArrayList<String> xlist = new ArrayList<>();

    private DialogUtils dialogUtils;

    Handler handlers = new Handler();
    Handler handlerss = new Handler();

    /** 根据source 进行不同的收藏逻辑
     * @param s 题目id
     * */
    private void collection(String s) {
        if ("practice".equals(source)) {
            drillFav(s);
        } else {
            Log.e(TAG, "olsid=-----" + olsid);
            // The check is for the text "null" anywhere in olsid, not for a null reference; a null
            // olsid throws here.
            if (olsid.contains("null")) {
                ToastUtils.showfToast(this, "此题暂不支持收藏");
                question_collection.setChecked(false);
            } else {
                // TreeMap keeps the keys sorted, and nameString names the keys passed to getSign.
                // The same values go to addFavQuestion, so the sign fields and request fields must
                // stay in step.
                Map<String, String> map = new TreeMap<>();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("question_id", s);
                map.put("olsid", olsid);
                String nameString[] = {"user_id", "token", "question_id", "olsid"};
                String sign = PhoneInfo.getSign(nameString, map);
                // Only question "1" sends an empty practice id; every other value sends
                // practice_id.
                if (question.equals("1")) {
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), s, olsid, sign, "", new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG, data);
                            GetVerification verification = JSON.parseObject(data, GetVerification.class);
                            Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            pdCollection();
                        }

                        @Override
                        public void error(int type, String info) {

                        }
                    });
                } else {
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), s, olsid, sign, practice_id, new NewUrlCallback() {
                        @Override
                        public void success(String data) {
                            Log.e(TAG, data);
                            GetVerification verification = JSON.parseObject(data, GetVerification.class);
                            Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            pdCollection();
                        }

                        @Override
                        public void error(int type, String info) {

                        }
                    });

                }
            }
        }

    }

    /**
     * practice 来源的题目收藏
     */
    private void drillFav(String s) {
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // module_type "12" appears in both the signed map and the request; changing one without
        // the other leaves the sign and request out of step.
        map.put("module_type", "12");
        map.put("module_id", s);
        // The sign covers drill_outline_id rather than olsid, which the non-practice path uses.
        map.put("outline_id", drill_outline_id);
        String nameString[] = {"user_id", "token", "module_type", "module_id", "outline_id"};
        String sign = PhoneInfo.getSign(nameString, map);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), "12", s, drill_outline_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, data);
                GetVerification verification = JSON.parseObject(data, GetVerification.class);
                pdCollection();
                Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void error(int type, String info) {

            }
        });
    }

    /**ViewPager跳转下一页
     * */
    public void jumpToNext() {
        // No upper bound check; ViewPager clamps an index past the last page to the last page.
        int jumpPost = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(jumpPost);
    }

    /**ViewPager跳转到指定页
     * @param  jumpPostion 指定页面
     * */
    public void jumpToPage(int jumpPostion) {
        viewPager.setCurrentItem(jumpPostion);

    }

    //--------------记时---------------------------------------
    public void startCounter() {
        Log.e(TAG, "---倒计时---111");
        // 触发倒计时
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopCounter() {
        // A null token removes every pending callback and message on this handler, not only
        // message 1.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches an activity that is being
        // torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        //移除Handler的回调和消息
        if (question.equals("3")) {
            handlers.removeCallbacks(runnable);
            handlerss.removeCallbacks(runnables);
        }
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        Log.e(TAG, "-----onDestroy------");
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("确定退出练习？退出后未完成的练习会保存在练习历史中")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Routing by question: "1" saves a practice, "2", "8" and "9" save a paper, "3"
                // runs mocks, "5" saves wrong answers. Any other value closes the dialog and keeps
                // the activity open.
                if (question.equals("1")) {
                    saveexercise("1");
                } else if (question.equals("2") || "8".equals(question) || "9".equals(question)) {
                    saveexams("1");
                } else if (question.equals("3")) {
                    // The progress dialog is shown on the UI thread before mocks runs on a
                    // background thread.
                    dialogUtils.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mocks();
                        }
                    }).start();
                } else if (question.equals("5")) {
                    saveWrong();
                }
            }
        }).create().show();
    }

    /**
     * @param type  1:保存并退出
     *              试卷评测
     */
    private void saveexams(final String type) {
        Log.e(TAG, type + "---paid----" + paid);
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paid);
        map.put("paper_type", type);
        String nameString[] = {"user_id", "token", "paper_id", "paper_type"};
        // The sign covers only user_id, token, paper_id and paper_type; the answers JSON is sent
        // unsigned.
        String sign = PhoneInfo.getSign(nameString, map);
        StorgeDao storgeDao = new StorgeDao(this);
        List<StorageBeans> lists = storgeDao.selectAll();
        JSONObject bigobject = new JSONObject();
        JSONObject object = new JSONObject();
        JSONObject bigjson = new JSONObject();
        JSONObject bigobjects = new JSONObject();
        for (int i = 0; i < lists.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                String a = lists.get(i).getA();
                String b = lists.get(i).getB();
                String c = lists.get(i).getC();
                String d = lists.get(i).getD();
                String e = lists.get(i).getE();
                String f = lists.get(i).getF();
                String ss = a + b + c + d;
                keylist.toString();
                String orders = String.valueOf(lists.get(i).getOrders());
                String bigorders = lists.get(i).getBigorders();
                // Same grouping as in saveexercise: rows are written only inside this loop, so an
                // empty xlist sends no answers, and rows matching neither keylist nor xlist are
                // left out.
                for (int j = 0; j < xlist.size(); j++) {
                    if (keylist.size() == 0) {
                        if (a == null && b == null && c == null && d == null) {
                            jsonObject.put("answer", lists.get(i).getAnswer());
                        } else {
                            jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                        }
                        jsonObject.put("duration", lists.get(i).getDuration());
                        jsonObject.put("orders", lists.get(i).getOrders());
                        jsonObject.put("question_id", lists.get(i).getQuestion_id());
                        jsonObject.put("type", lists.get(i).getType());
                        bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                    }
                    for (int k = 0; k < keylist.size(); k++) {
                        if (keylist.get(k).equals(orders)) {
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            jsonObject.put("type", lists.get(i).getType());
                            jsonObject.put("item_id", lists.get(i).getQuestion_id());
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            object.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                            bigjson.put("duration", 4);
                            bigjson.put("answer", "");
                            bigjson.put("item_list", object);
                            bigjson.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            bigjson.put("type", "8");
                            for (int l = 0; l < unlist.size(); l++) {
                                // Here the big question entry is matched against the row's own
                                // orders, not its bigorders.
                                if (unlist.get(l).equals(orders)) {
                                    bigjson.put("orders", unlist.get(l));          //大题 的 顺序
                                    bigobjects.put(unlist.get(l), bigjson);
                                }
                            }
                        } else if (xlist.get(j).equals(orders)) {
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", lists.get(i).getQuestion_id());
                            jsonObject.put("type", lists.get(i).getType());
                            bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                            Log.e(TAG, "----falsesssss----" + bigobjects.toString());
                        }
                    }
                }
                Log.e(TAG, orders + "answer" + "------" + "true" + bigobjects.toString());
            } catch (JSONException ee) {
                // A JSONException skips only the current row; the other rows are still added to
                // answers.
                ee.printStackTrace();
            }
        }
        try {
            bigobject.put("answers", bigobjects);
            bigobject.put("begin_time", begin_time);
            bigobject.put("did_count", 0);
            bigobject.put("duration", 200);
            bigobject.put("error_count", 4);
            bigobject.put("last_item_orders", 11);
            bigobject.put("last_orders", 7);
            bigobject.put("paper_id", paid);
            bigobject.put("ritht_count", 7);
        } catch (JSONException k) {
            k.printStackTrace();
        }
        // The final "1" argument is passed through unchanged; the activity finishes only when type
        // is "1", and only on success.
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(bigobject), "1", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "保存真题--" + data);
                if (type.equals("1")) {
                    finish();
                }
            }

            @Override
            public void error(int type, String info) {
                Log.e(TAG, type + "---" + info);
            }
        });

    }

    /**
     * @param type 1：保存并退出
     *             提交练习结果
     */
    private void saveexercise(final String type) {
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("practice_id", practice_id);
        String nameString1[] = {"user_id", "token", "practice_id"};
        // The sign covers only user_id, token and practice_id.
        String sign = PhoneInfo.getSign(nameString1, map);
        StorgeDao storgeDao = new StorgeDao(this);
        List<StorageBeans> lists = storgeDao.selectAll();
        JSONObject bigobject = new JSONObject();
        // object and bigjson are created once per call, not per row, so sub-items from all rows
        // collect in one item_list, and every grouped entry in bigobjects refers to the same
        // bigjson.
        JSONObject object = new JSONObject();
        JSONObject bigobjects = new JSONObject();
        JSONObject bigjson = new JSONObject();
        for (int i = 0; i < lists.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                String a = lists.get(i).getA();
                String b = lists.get(i).getB();
                String c = lists.get(i).getC();
                String d = lists.get(i).getD();
                String e = lists.get(i).getE();
                String f = lists.get(i).getF();
                String ss = a + b + c + d;
                keylist.toString();
                String orders = String.valueOf(lists.get(i).getOrders());
                String bigorders = lists.get(i).getBigorders();
                Log.e(TAG, "" + orders);
                // Rows are written only from inside this loop, so an empty xlist sends an empty
                // answers object. With keylist empty, every row is written as a plain answer, once
                // per xlist entry; each pass puts the same values, so the result is the same.
                for (int j = 0; j < xlist.size(); j++) {
                    if (keylist.size() == 0) {
                        if (a == null && b == null && c == null && d == null) {
                            jsonObject.put("answer", lists.get(i).getAnswer());
                        } else {
                            jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                        }
                        jsonObject.put("duration", lists.get(i).getDuration());
                        jsonObject.put("orders", lists.get(i).getOrders());
                        jsonObject.put("question_id", lists.get(i).getQuestion_id());
                        jsonObject.put("type", lists.get(i).getType());
                        bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                    }
                    // With keylist non-empty, a row is written only if its orders is in keylist
                    // (grouped sub-item) or in xlist (plain answer); any other row is left out of
                    // answers.
                    for (int k = 0; k < keylist.size(); k++) {
                        Log.e(TAG, "----true----" + keylist.get(k));
                        if (keylist.get(k).equals(orders)) {
                            Log.e(TAG, "----true----" + bigobjects.toString());
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            jsonObject.put("type", lists.get(i).getType());
                            jsonObject.put("item_id", lists.get(i).getQuestion_id());
                            // When options a to d are all null, the stored answer is sent as is;
                            // otherwise the answer is built from the six option fields by
                            // PhoneInfo.getSum.
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            object.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                            bigjson.put("duration", 4);
                            bigjson.put("answer", "");
                            bigjson.put("item_list", object);
                            bigjson.put("question_id", idMap.get(String.valueOf(lists.get(i).getOrders())));
                            bigjson.put("type", "8");
                            for (int l = 0; l < unlist.size(); l++) {
                                // Here the big question is keyed by the row's bigorders. Example:
                                // orders "3", bigorders "2", unlist ["2"], idMap {"3":"q9"} gives
                                // answers["2"] = {orders:"2", type:"8", question_id:"q9",
                                // item_list:{"3":{..., item_id: the row's question id}}}.
                                if (unlist.get(l).equals(bigorders)) {
                                    bigjson.put("orders", unlist.get(l));          //大题 的 顺序
                                    bigobjects.put(unlist.get(l), bigjson);
                                }
                            }
                        } else if (xlist.get(j).equals(orders)) {
                            Log.e(TAG, "----falsesssss----" + bigobjects.toString());
                            if (a == null && b == null && c == null && d == null) {
                                jsonObject.put("answer", lists.get(i).getAnswer());
                            } else {
                                jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                            }
                            jsonObject.put("duration", lists.get(i).getDuration());
                            jsonObject.put("orders", lists.get(i).getOrders());
                            jsonObject.put("question_id", lists.get(i).getQuestion_id());
                            jsonObject.put("type", lists.get(i).getType());
                            bigobjects.put(String.valueOf(lists.get(i).getOrders()), jsonObject);
                        } else {
                            Log.e(TAG, "----falsesssss----");
                        }
                    }

                }
                Log.e(TAG, "----bigobject----" + bigobjects.toString());
            } catch (JSONException es) {
                es.printStackTrace();
            }
        }
        try {
            bigobject.put("answers", bigobjects);
            bigobject.put("begin_time", begin_time);
            bigobject.put("did_count", 0);
            bigobject.put("duration", 200);
            bigobject.put("error_count", 0);
            bigobject.put("last_item_orders", 0);
            bigobject.put("last_orders", 0);
            bigobject.put("outline_id", outline_id);
            bigobject.put("outline_type", outline_type);
            bigobject.put("practice_id", practice_id);
            bigobject.put("ritht_count", 0);
        } catch (JSONException k) {
            k.printStackTrace();
        }
        // savePractice receives the whole answers JSON as a string together with the sign computed
        // above.
        Obtain.savePractice(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, bigobject.toString(), "1", new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "提交---" + data);
                if (type.equals("1")) {
                    finish();
                }
            }

            @Override
            public void error(int type, String info) {
                Log.e(TAG, type + "---" + info);
                finish();
            }
        });

    }

}

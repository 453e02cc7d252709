package com.aldalio.athena_android.other.modeltest;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdJump;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {


    private List<Fragment> list;
    private String type, paid, question;
    private String TAG = "QuestionActivity";
    /**
     * These collections are static, so their contents outlive any one instance of this activity
     * and are shared between instances.
     */
    public static ArrayList<String> keylist = new ArrayList<>();
    public static ArrayList<String> unlist = new ArrayList<>();
    public static Map<String, String> idMap = new HashMap<>();
    public static ArrayList<String> xlist = new ArrayList<>();
    private String begin_time;
    private SPUtils spUtils;
    int a;

    private void mock() {

        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paid);
        map.put("paper_type", type);
        // keys must list exactly the entries put into map above; a new request parameter needs
        // adding in both places.
        String[] keys = new String[]{"user_id", "token", "paper_id", "paper_type"};
        String sign = PhoneInfo.getSign(keys, map);

        StorgeDao storgeDao = new StorgeDao(this);
        List<StorageBeans> selectAll = storgeDao.selectAll();

        JSONObject json = new JSONObject();
        JSONObject item = null;
        JSONObject item_list;
        JSONObject answer = null;
        String a, b, c, d, e, f;
        item_list = new JSONObject();
        item = new JSONObject();
        answer = new JSONObject();

        // Records are written only while xlist has at least one entry; with an empty xlist the
        // inner loop never runs and no record reaches the answers.
        for (int i1 = 0; i1 < selectAll.size(); i1++) {
            JSONObject jsonObject = new JSONObject();
            try {
                a = selectAll.get(i1).getA();
                b = selectAll.get(i1).getB();
                c = selectAll.get(i1).getC();
                d = selectAll.get(i1).getD();
                e = selectAll.get(i1).getE();
                f = selectAll.get(i1).getF();
                String sum = a + b + c + d;
                keylist.toString();
                String orders = String.valueOf(selectAll.get(i1).getOrders());
                String bigorders = selectAll.get(i1).getBigorders();
                for (int x = 0; x < xlist.size(); x++) {
                    if (keylist.size() != 0) {
                        for (int y = 0; y < keylist.size(); y++) {
                            if (keylist.get(y).equals(orders)) {
                                jsonObject.put("duration", selectAll.get(i1).getDuration());
                                jsonObject.put("orders", selectAll.get(i1).getOrders());
                                jsonObject.put("question_id", idMap.get(String.valueOf(selectAll.get(i1).getOrders())));
                                jsonObject.put("type", selectAll.get(i1).getType());
                                jsonObject.put("item_id", selectAll.get(i1).getQuestion_id());
                                // If any of a to d is non-null, the answer comes from
                                // PhoneInfo.getSum over all six options; otherwise the stored
                                // answer field is sent unchanged.
                                if (a != null || b != null || c != null || d != null)
                                    jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                                else jsonObject.put("answer", selectAll.get(i1).getAnswer());
                                // Child entries are keyed by their own orders, so a later record
                                // with the same orders replaces an earlier one.
                                item_list.put(String.valueOf(selectAll.get(i1).getOrders()), jsonObject);
                                // item is created once, outside the record loop, so every group
                                // key in answer points to this same object. Its item_list gathers
                                // children from all groups, and its question_id and orders end up
                                // as the last values written.
                                item.put("duration", 4);
                                item.put("answer", "");
                                item.put("item_list", item_list);
                                item.put("question_id", idMap.get(String.valueOf(selectAll.get(i1).getOrders())));
                                item.put("type", "8");
                                // A group entry is added only when the record's bigorders matches
                                // an entry in unlist. A grouped record with no match is kept in
                                // item_list but appears under no answers key.
                                for (int m = 0; m < unlist.size(); m++) {
                                    if (unlist.get(m).equals(bigorders)) {
                                        item.put("orders", unlist.get(m));
                                        answer.put(unlist.get(m), item);
                                    }
                                }
                            } else if (xlist.get(x).equals(orders)) {
                                if (a != null || b != null || c != null || d != null)
                                    jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                                else
                                    jsonObject.put("answer", selectAll.get(i1).getAnswer());
                                jsonObject.put("duration", selectAll.get(i1).getDuration());
                                jsonObject.put("orders", selectAll.get(i1).getOrders());
                                jsonObject.put("question_id", selectAll.get(i1).getQuestion_id());
                                jsonObject.put("type", selectAll.get(i1).getType());
                                answer.put(String.valueOf(selectAll.get(i1).getOrders()), jsonObject);
                                Log.e(TAG, "----falsesssss----" + answer.toString());
                            }
                        }
                    } else {
                        if (a != null || b != null || c != null || d != null)
                            jsonObject.put("answer", PhoneInfo.getSum(a, b, c, d, e, f));
                        else
                            jsonObject.put("answer", selectAll.get(i1).getAnswer());
                        jsonObject.put("duration", selectAll.get(i1).getDuration());
                        jsonObject.put("orders", selectAll.get(i1).getOrders());
                        jsonObject.put("question_id", selectAll.get(i1).getQuestion_id());
                        jsonObject.put("type", selectAll.get(i1).getType());
                        answer.put(String.valueOf(selectAll.get(i1).getOrders()), jsonObject);
                    }
                }
                Log.e(TAG, "answer------true" + answer.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        try {
            json.put("answers", answer);
            json.put("begin_time", begin_time);
            // These summary counts are fixed values and are not derived from the records above.
            json.put("did_count", 0);
            json.put("duration", 200);
            json.put("error_count", 4);
            json.put("last_item_orders", 11);
            json.put("last_orders", 7);
            json.put("paper_id", paid);
            json.put("ritht_count", 7);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e(TAG, String.valueOf(json));
        // The callbacks only log, so a failed save is neither retried nor shown to the user.
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid,
                type, sign, String.valueOf(json), "1", new NewUrlCallback() {

                    @Override
                    public void success(String s) {
                        Log.e(TAG, "保存模考--" + s);
                    }

                    @Override
                    public void error(int i, String s) {
                        Log.e(TAG, i + "---" + s);
                    }
                });
    }

    private String ol_type, outline_id;


    @Override
    protected void setAdInfo() {
        String page_id;
        TreeMap map = new TreeMap();
        // When question is "1", the ad page is looked up by this class's simple name and carries
        // outline parameters; otherwise the practice page is used, keyed by paper id.
        if ("1".equals(question)){
            page_id = AdUtils.getInstance().getAdData().get(this.getClass().getSimpleName());
            map.put("page_id", page_id);
            map.put("ad_para_ol_type", ol_type);
            map.put("ad_para_outline_id", outline_id);

        }else {
            page_id = AdUtils.getInstance().getAdData().get("QuestionActivityPractice");
            map.put("page_id", page_id);
            map.put("ad_para_paper_id", paid);
        }
        String json = JSON.toJSONString(map);
        AdShowPosition.getInstance().getAdDetatil(page_id, this, json, new AdShowPosition.AdCallback() {

            @Override
            public void success(AdDetatilsBeans bean) {
                for (int i = 0; i < bean.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + bean.getData().getAd_list().get(i).getPage_position());
                    // Every ad whose position is "pop" opens its own dialog, so several pop ads
                    // show several dialogs.
                    if ("pop".equals(bean.getData().getAd_list().get(i).getPage_position())) {
                        AdDetatilsBeans.DataBean.AdListBean adListBean = bean.getData().getAd_list().get(i);
                        AdJump.getInstance(QuestionActivity.this).adDialog("2",adListBean, QuestionActivity.this);
                    }
                }
            }

            // Ad errors are ignored and no ad is shown.
            @Override
            public void error(int errCode, String s) {
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_question;
    }

    @Override
    public void loadData() {

    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity once the popup closes.
            backgroundAlpha(1f);
        }

    }
}

package com.aldalio.athena_android.other.modeltest;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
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

/**
 * Screen that collects the answers stored through StorgeDao and submits them either as a saved
 * mock paper (mocks) or as an error-practice record (saveWrong). The activity finishes once the
 * request returns, whether it succeeded or failed.
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "QuestionActivity";


    /**
     * These lists and idMap are static, so their contents outlive any single activity instance and
     * stay until something clears them. The grouping below reads whatever they hold at the moment
     * of the call.
     */
    public static ArrayList<String> keylist = new ArrayList<>();//大题下小题的orders
    public static ArrayList<String> unlist = new ArrayList<>();//所有大题orders
    public static Map<String, String> idMap = new HashMap<>();//key的orders value的questionid

    int a;
    private String begin_time;
    private DialogUtils dialogUtils;
    private List<Fragment> list;
    private String outline_id;
    private String outline_type;
    private String paid;
    private String practice_id;
    private String right_del;
    private SPUtils spUtils;
    private String type;

    /**
     * Builds the "answers" object from every stored row and posts it with the paper id and type. A
     * row is added only when xlist is non-empty, because all placement happens inside the loop
     * over xlist.
     */
    private void mocks(){
        // A TreeMap keeps the keys sorted. The sign covers exactly the four fields named in the
        // getSign call.
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("paper_id",paid);
        treeMap.put("paper_type",type);
        String msgs = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"},treeMap);
        StorgeDao dao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> list = dao.selectAll();
        JSONObject object = new JSONObject();//answers---大
        JSONObject item_list = new JSONObject();//小题  item
        JSONObject answer = new JSONObject();//大题
        for(int i = 0;i<list.size();i++){
            JSONObject object1 = new JSONObject();
            // A JSONException only abandons the current row. Rows already placed stay in the
            // answers object.
            try {
                String a = list.get(i).getA();
                String b = list.get(i).getB();
                String c = list.get(i).getC();
                String d = list.get(i).getD();
                String e = list.get(i).getE();
                String f = list.get(i).getF();
                String sum1 = a+b+c+d;
                keylist.toString();
                String orders1 = String.valueOf(list.get(i).getOrders());
                String bigorders = list.get(i).getBigorders();
                // The same row can be written once per xlist entry. The writes use the same key,
                // so repeats overwrite each other rather than adding entries.
                for(int m = 0;m<xlist.size();m++){
                    if(keylist.size()!=0){
                        for(int l = 0;l<keylist.size();l++){
                            // A row whose orders appears in keylist is a sub-item. Its question_id
                            // is looked up in idMap by its own orders, and the row's own
                            // question_id goes into item_id.
                            if(keylist.get(l).equals(orders1)){
                                //大题下的小题，挂到对应大题的item_list里
                                object1.put("duration",list.get(i).getDuration());
                                object1.put("orders",list.get(i).getOrders());
                                object1.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                object1.put("type",list.get(i).getType());
                                object1.put("item_id",list.get(i).getQuestion_id());
                                // When a–d are all null, the stored answer text is sent as it is.
                                // Otherwise the answer is built by PhoneInfo.getSum from all six
                                // option fields. e and f are not part of this check.
                                if(a==null&&b==null&&c==null&&d==null){
                                    object1.put("answer",list.get(i).getAnswer());
                                }else{
                                    object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                }
                                item_list.put(String.valueOf(list.get(i).getOrders()),object1);

                                answer.put("duration",4);
                                answer.put("answer","");
                                answer.put("item_list",item_list);
                                answer.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                answer.put("type","8");
                                // The wrapper is stored under the big question's orders only if
                                // bigorders is present in unlist. Otherwise the sub-item sits in
                                // item_list but is not reachable from answers.
                                for(int k= 0;k<unlist.size();k++){
                                    if (unlist.get(k).equals(bigorders)) {
                                        answer.put("orders",unlist.get(k));
                                        object.put(unlist.get(k),answer);
                                    }
                                }

                            }else{
                                // Only reached for keylist entries that do not match this row. The
                                // row is then treated as a standalone question if the current
                                // xlist entry equals its orders.
                                if(xlist.get(m).equals(orders1)){
                                    //单独的题，直接放进answers
                                    if(a==null&&b==null&&c==null&&d==null){
                                        object1.put("answer",list.get(i).getAnswer());
                                    }else{
                                        object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                    }
                                    object1.put("duration",list.get(i).getDuration());
                                    object1.put("orders",list.get(i).getOrders());
                                    object1.put("question_id",list.get(i).getQuestion_id());
                                    object1.put("type",list.get(i).getType());
                                    object.put(String.valueOf(list.get(i).getOrders()),object1);
                                    Log.e(TAG, "----falsesssss----" + object.toString());
                                }
                            }

                        }
                    }else{
                        // keylist is empty, so there is no grouping and every row is placed at the
                        // top level under its own orders.
                        if(a==null&&b==null&&c==null&&d==null){
                            object1.put("answer",list.get(i).getAnswer());
                        }else{
                            object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                        }
                        object1.put("duration",list.get(i).getDuration());
                        object1.put("orders",list.get(i).getOrders());
                        object1.put("question_id",list.get(i).getQuestion_id());
                        object1.put("type",list.get(i).getType());
                        object.put(String.valueOf(list.get(i).getOrders()),object1);

                    }

                }
                Log.e(TAG, "answer------true" + object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Apart from answers, begin_time and paper_id, the values here are fixed literals rather
        // than counts taken from the rows.
        JSONObject obj = new JSONObject();
        try {
            obj.put("answers",object);
            obj.put("begin_time",begin_time);
            obj.put("did_count",0);
            obj.put("duration",200);
            obj.put("error_count",4);
            obj.put("last_item_orders",11);
            obj.put("last_orders",7);
            obj.put("paper_id",paid);
            obj.put("ritht_count",7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, String.valueOf(obj));
        // Both callbacks finish the activity. Only the success path dismisses dialogUtils.
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, msgs, String.valueOf(obj), "1", new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"保存模考--"+s);
                dialogUtils.dismiss();
                QuestionActivity.this.finish();

            }

            @Override
            public void error(int code, String msg) {
                Log.e(TAG,code+"---"+msg);
                QuestionActivity.this.finish();
            }
        });
    }

    /**
     * Same grouping as mocks, but the result is posted as an error-practice record. The sign
     * covers user_id, token and practice_id, and right_del is passed through unchanged.
     */
    private void saveWrong(){
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("practice_id",practice_id);
        String msgs = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"},treeMap);
        StorgeDao dao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> list = dao.selectAll();
        JSONObject object = new JSONObject();//answers---大
        JSONObject item_list = new JSONObject();//小题  item
        JSONObject answer = new JSONObject();//大题
        for(int i = 0;i<list.size();i++){
            JSONObject object1 = new JSONObject();
            try {
                String a = list.get(i).getA();
                String b = list.get(i).getB();
                String c = list.get(i).getC();
                String d = list.get(i).getD();
                String e = list.get(i).getE();
                String f = list.get(i).getF();
                String sum1 = a+b+c+d;
                keylist.toString();
                String orders1 = String.valueOf(list.get(i).getOrders());
                String bigorders = list.get(i).getBigorders();
                Log.e(TAG, "" + orders1);
                for(int m = 0;m<xlist.size();m++){
                    if(keylist.size()!=0){
                        for(int l = 0;l<keylist.size();l++){
                            Log.e(TAG, "----true----" + keylist.get(l));
                            if(keylist.get(l).equals(orders1)){
                                Log.e(TAG, "----true----" + object.toString());
                                //大题下的小题，挂到对应大题的item_list里
                                object1.put("duration",list.get(i).getDuration());
                                object1.put("orders",list.get(i).getOrders());
                                object1.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                object1.put("type",list.get(i).getType());
                                object1.put("item_id",list.get(i).getQuestion_id());
                                if(a==null&&b==null&&c==null&&d==null){
                                    object1.put("answer",list.get(i).getAnswer());
                                }else{
                                    object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                }
                                item_list.put(String.valueOf(list.get(i).getOrders()),object1);

                                answer.put("duration",4);
                                answer.put("answer","");
                                answer.put("item_list",item_list);
                                answer.put("question_id",idMap.get(String.valueOf(list.get(i).getOrders())));
                                answer.put("type","8");
                                for(int k= 0;k<unlist.size();k++){
                                    if (unlist.get(k).equals(bigorders)) {
                                        answer.put("orders",unlist.get(k));
                                        object.put(unlist.get(k),answer);
                                    }
                                }

                            }else{
                                if(xlist.get(m).equals(orders1)){
                                    Log.e(TAG, "----falsesssss----" + object.toString());
                                    //单独的题，直接放进answers
                                    if(a==null&&b==null&&c==null&&d==null){
                                        object1.put("answer",list.get(i).getAnswer());
                                    }else{
                                        object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                                    }
                                    object1.put("duration",list.get(i).getDuration());
                                    object1.put("orders",list.get(i).getOrders());
                                    object1.put("question_id",list.get(i).getQuestion_id());
                                    object1.put("type",list.get(i).getType());
                                    object.put(String.valueOf(list.get(i).getOrders()),object1);
                                }else{
                                    Log.e(TAG, "----falsesssss----");
                                }
                            }

                        }
                    }else{
                        if(a==null&&b==null&&c==null&&d==null){
                            object1.put("answer",list.get(i).getAnswer());
                        }else{
                            object1.put("answer",PhoneInfo.getSum(a,b,c,d,e,f));
                        }
                        object1.put("duration",list.get(i).getDuration());
                        object1.put("orders",list.get(i).getOrders());
                        object1.put("question_id",list.get(i).getQuestion_id());
                        object1.put("type",list.get(i).getType());
                        object.put(String.valueOf(list.get(i).getOrders()),object1);

                    }

                }
                Log.e(TAG, "----bigobject----" + object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Compared with mocks, this payload adds outline_id, outline_type and practice_id, and all
        // counters are sent as 0.
        JSONObject obj = new JSONObject();
        try {
            obj.put("answers",object);
            obj.put("begin_time",begin_time);
            obj.put("did_count",0);
            obj.put("duration",200);
            obj.put("error_count",0);
            obj.put("last_item_orders",0);
            obj.put("last_orders",0);
            obj.put("outline_id",outline_id);
            obj.put("outline_type",outline_type);
            obj.put("practice_id",practice_id);
            obj.put("ritht_count",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Obtain.saveErrorPractice(spUtils.getUserID(), spUtils.getUserToken(),practice_id,msgs,obj.toString(),"1",right_del, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"----错题----"+s);
                QuestionActivity.this.finish();
            }

            @Override
            public void error(int code, String msg) {
                QuestionActivity.this.finish();
            }
        });
    }

    /**
     * Holds the orders of the questions. It drives the outer loop in mocks and saveWrong, so if it
     * is empty, nothing is submitted in answers.
     */
    public static ArrayList<String> xlist = new ArrayList<>();//题目orders

    /**
     * Treats l as a number of seconds. intValue truncates values beyond the int range, and a null
     * l throws. Minutes are not folded into hours, so 3725 gives minute 62 and second 5.
     */
    public String formatLongToTimeStr(Long l) {
        int minute = 0;
        int second = l.intValue();

        if (second >= 60) {
        minute = second / 60;
        second = second % 60;
            Log.e(TAG,minute+"---shi---"+second);
        }
        // Fields are not zero-padded and the hour part is always "0". For example, 125 seconds
        // gives "0：2：5".
        return "0："+minute+"："+second;
    }

}

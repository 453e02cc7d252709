/*
 * Binds practice-history records to list rows and opens a report when a row's stats area is
 * tapped. Each row shows the start time, the done/total count colored by completion, and two
 * read-only seek bars for right and answered counts. A tap shows a loading dialog, clears the
 * shared answer collections and fetches the record's JSON file. When that file's question_list is
 * an object, shuju fills the collections and QuestionActivity.orlist/nolist from it and then calls
 * data. data requests the signed practice result, stores each answer through StorgeDao and
 * AnswerFragment.hashmap, and starts ReportActivity with the collected lists.
 */
package com.aldalio.athena_android.athmodules.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.home.beans.HistoryQuesBeans;
import com.aldalio.athena_android.athmodules.home.beans.ItemListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogPopu;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.RecordBeans;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史
 */
public class HistoryquesAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryQuesBeans.DataBean> list;
    private SPUtils spUtils;
    /**
     * Static, so all adapter instances share it; each tap assigns a new dialog here, and every
     * callback dismisses whichever dialog was assigned last.
     */
    private static DialogPopu dialog;
    private String TAG = "HistoryquesAdapter";
    private String titleName;
    /**
     * These five statics hold the references QuestionActivity's static fields had when this class
     * loaded, so clear and add here act on the same collections that QuestionActivity holds.
     */
    public static ArrayList<String> keylist = QuestionActivity.keylist;
    public static ArrayList<String> unlist = QuestionActivity.unlist;
    public static ArrayList<String> xlist = QuestionActivity.xlist;
    public static ArrayList<String> answerList = QuestionActivity.answerList;
    public static Map<String, String> answerMap = QuestionActivity.answerMap;
    /**
     * Raw JSON string of each question in the fetched file, in key order; cleared on every tap and
     * appended by shuju, so it holds only the last fetched record.
     */
    final ArrayList<String> values = new ArrayList<>();
    public HistoryquesAdapter(List<HistoryQuesBeans.DataBean> list, Context context, String titleName){
        this.list = list;
        this.context = context;
        this.titleName = titleName;
        spUtils = new SPUtils(context);
    }
    @Override
    public int getCount() {
        // One row per history record; the list is held by reference, so the caller's changes
        // appear on the next redraw.
        return list.size();
    }

    @Override
    public Object getItem(int idx) {
        return list.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // Returns 0 for every row, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are inflated once and their children cached in a HistoryHolder stored as the view
        // tag; recycled views reuse that holder.
        HistoryHolder holder;
        if(convertView == null){
            holder = new HistoryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.history_ques_popu_item, null);
            holder.history_popu_item_time = (TextView) convertView.findViewById(R.id.history_popu_item_time);
            holder.history_popu_item_num = (TextView) convertView.findViewById(R.id.history_popu_item_num);
            holder.history_popu_item_seekbar = (IndicatorSeekBar) convertView.findViewById(R.id.history_popu_item_seekbar);
            holder.history_popu_item_indicator = (IndicatorSeekBar) convertView.findViewById(R.id.history_popu_item_indicator);
            holder.history_ques_rela = (RelativeLayout) convertView.findViewById(R.id.history_ques_rela);
            holder.history_popu_statis = (RelativeLayout) convertView.findViewById(R.id.history_popu_statis);
            convertView.setTag(holder);

        } else{
            holder = (HistoryHolder) convertView.getTag();
        }
        // The outline title is appended only when it differs from the adapter's titleName, for
        // example "time-Chapter 2" for a record from another outline.
        if (titleName.equals(list.get(position).getOutline_title())){
            holder.history_popu_item_time.setText(TimerUtils.getDatePoin(list.get(position).getStart_time()));
        }else{
            holder.history_popu_item_time.setText(TimerUtils.getDatePoin(list.get(position).getStart_time()) + "-"+ list.get(position).getOutline_title());
        }
        holder.history_popu_item_num.setText(list.get(position).getDid_count() + "/" + list.get(position).getTotal_count());
        // Compares the counts as strings, so "20" and "20" get the completed color, while "20" and
        // "020" would not.
        if (list.get(position).getDid_count().equals(list.get(position).getTotal_count())){
            holder.history_popu_item_num.setTextColor(context.getResources().getColor(R.color.history_ques_comp));
        }else{
            holder.history_popu_item_num.setTextColor(context.getResources().getColor(R.color.history_ques_popu));
        }
        // Both bars share total_count as their maximum; a non-numeric total throws
        // NumberFormatException while binding the row.
        holder.history_popu_item_seekbar.setMax(Float.parseFloat(list.get(position).getTotal_count()));
        holder.history_popu_item_indicator.setMax(Float.parseFloat(list.get(position).getTotal_count()));
        // When every answer is right (or every answer wrong), each bar shows its own count, for
        // example total 10, right 10, wrong 0 gives indicator 10 and seekbar 0. Otherwise the
        // seekbar shows all answered questions, for example right 3 and wrong 4 give indicator 3
        // and seekbar 7.
        if (list.get(position).getDid_right().equals(list.get(position).getTotal_count()) || list.get(position).getDid_wrong().equals(list.get(position).getTotal_count())){
            holder.history_popu_item_indicator.setProgress(Float.parseFloat(list.get(position).getDid_right()));
            holder.history_popu_item_seekbar.setProgress(Float.parseFloat(list.get(position).getDid_wrong()));
        }else{
            float size = Float.parseFloat(list.get(position).getDid_wrong()) + Float.parseFloat(list.get(position).getDid_right());
            Log.e(TAG, "------------" + size) ;
            holder.history_popu_item_indicator.setProgress(Float.parseFloat(list.get(position).getDid_right()));
            holder.history_popu_item_seekbar.setProgress(size);
        }
        // Returning true consumes every touch, so neither bar can be dragged and they act as
        // display-only progress bars.
        holder.history_popu_item_seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holder.history_popu_item_indicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holder.history_popu_statis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new DialogPopu(context, R.style.CustomDialog);
                dialog.show();
                // Clearing before the fetch keeps the previous record's questions and answers from
                // mixing into this one; orlist is cleared later, in shuju.
                keylist.clear();
                unlist.clear();
                xlist.clear();
                answerList.clear();
                answerMap.clear();
                values.clear();
                // The GET request carries no parameters; only the record's file URL is used.
                TreeMap<String, String> ihashMap = new TreeMap<>();
                HttpFactroy.getUrlType(2).doGetJson(list.get(position).getJson_file_url(), ihashMap, new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject result = new JSONObject(json);
                            // Only an object-shaped question_list is parsed. Any other shape is
                            // logged and the dialog is closed.
                            if (result.get("question_list") instanceof JSONObject) {
                                shuju(json, position);
                            }else{
                                Log.e(TAG, "空");
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed download closes the dialog and shows the server or network message.
                    @Override
                    public void error(int code, String message) {
                        dialog.dismiss();
                        ToastUtils.showfToast(context,message);
                    }
                });
            }
        });
        return convertView;
    }
    /**
     * Builds a TreeMap so the three parameters are in sorted key order, signs them with
     * PhoneInfo.getSign, and requests the practice result for the record at position.
     */
    private void data(int position){
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("practice_id",list.get(position).getId());
        String sign= PhoneInfo.getSign(new String[]{"user_id","token","practice_id"},treeMap);
        Obtain.getPracticeInfo(spUtils.getUserID(),spUtils.getUserToken(),list.get(position).getId(),sign,new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG,"---练习结果----" + json);
                // These locals are sent as Intent extras; this keylist shadows the static keylist,
                // so glob_stats keys never reach the shared list.
                ArrayList<String> answerlist = new ArrayList<>();
                ArrayList<String> globlist = new ArrayList<>();
                ArrayList<String> keylist = new ArrayList<>();
                answerlist.clear();
                globlist.clear();
                keylist.clear();
                // One JSONObject is reused: each put overwrites orders and answer, and toString
                // snapshots it, so answerlist gets separate strings such as
                // {"orders":"3","answer":"A"}.
                JSONObject obj = new JSONObject();
                StorgeDao dao = new StorgeDao(context);
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    // Status "0" means success; any other status shows the response message and
                    // closes the dialog.
                    if (status.equals("0")){
                    JSONObject data = object.getJSONObject("data");
                    String ansStr = data.getString("answers_list");
                    JSONObject globstr = data.getJSONObject("glob_stats");
                    JSONObject userstats = data.getJSONObject("user_stats");
                    String right = userstats.getString("did_right");
                    String duration = userstats.getString("duration");
                    // Flattens glob_stats: an entry with an object item_list contributes each
                    // sub-entry under its sub-key; an entry with no item_list contributes itself
                    // under its own key; an entry whose item_list is not an object contributes
                    // nothing.
                    Iterator<String> iter = globstr.keys();
                    while (iter.hasNext()){
                        String key1 = iter.next();
                        JSONObject globobj = new JSONObject(globstr.getString(key1));
                        if (globobj.has("item_list")){
                            if (globobj.get("item_list") instanceof JSONObject){
                                JSONObject itemlist = globobj.getJSONObject("item_list");
                                Iterator<String> item = itemlist.keys();
                                while (item.hasNext()) {
                                    String key2 = item.next();
                                    globlist.add(itemlist.getString(key2));
                                    keylist.add(key2);
                                }
                            }
                        }else{
                            globlist.add(globstr.getString(key1));
                            keylist.add(key1);
                        }
                    }
                    //分开记录题目
                    if (ansStr.length() > 5){
                        JSONObject answer = data.getJSONObject("answers_list");
                        Iterator<String> iter1 = answer.keys();
                        while (iter1.hasNext()){
                            String key = iter1.next();
                            // Parsed here for single questions; composite entries use their
                            // item_list sub-entries instead.
                            RecordBeans recordBeans= com.alibaba.fastjson.JSON.parseObject(answer.getString(key),RecordBeans.class);
                            JSONObject itemobj = new JSONObject(answer.getString(key));
                            if (itemobj.has("item_list")){
                                if (itemobj.get("item_list") instanceof JSONObject){
                                    JSONObject itemlist = itemobj.getJSONObject("item_list");
                                    Iterator<String> item = itemlist.keys();
                                    while (item.hasNext()) {
                                        String key2 = item.next();
                                        Log.e("phone",key2 + "--11---" + itemlist.getString(key2)) ;
                                        RecordBeans recordBeans1= com.alibaba.fastjson.JSON.parseObject(itemlist.getString(key2),RecordBeans.class);
                                        StorageBeans homeworkBeans = new StorageBeans();
                                        // Keys are parsed as integer orders, so a non-numeric key
                                        // throws NumberFormatException, which the JSONException
                                        // catch does not handle.
                                        homeworkBeans.setOrders(Integer.parseInt(key2));
                                        homeworkBeans.setAnswer(recordBeans1.getAnswer());
                                        homeworkBeans.setDuration(8);
                                        homeworkBeans.setQuestion_id(recordBeans1.getQuestion_id());
                                        homeworkBeans.setType(recordBeans1.getType());
                                        dao.insert(homeworkBeans);
                                        // Records each sub-question's answer by its order key in
                                        // AnswerFragment's shared map as well as in the database.
                                        AnswerFragment.hashmap.put(key2,recordBeans1.getAnswer());
                                        obj.put("orders",key2);
                                        obj.put("answer",recordBeans1.getAnswer());
                                        answerlist.add(obj.toString());
                                    }
                                }
                            }else{
                                Log.e("ReportAdapter",key + "--11---" + answerlist.size()) ;
                                StorageBeans homeworkBeans = new StorageBeans();
                                homeworkBeans.setOrders(Integer.parseInt(key));
                                homeworkBeans.setAnswer(recordBeans.getAnswer());
                                homeworkBeans.setDuration(8);
                                homeworkBeans.setQuestion_id(recordBeans.getQuestion_id());
                                homeworkBeans.setType(recordBeans.getType());
                                dao.insert(homeworkBeans);
                                AnswerFragment.hashmap.put(key,recordBeans.getAnswer());
                                obj.put("orders",key);
                                obj.put("answer",recordBeans.getAnswer());
                                answerlist.add(obj.toString());
                            }
                        }
                    }
                    Log.e(TAG, "answerlist-----" + answerlist.toString());
                    // pid and sid both carry the outline id; orlist is the QuestionActivity list
                    // that shuju rebuilt before calling this method.
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("url", list.get(position).getJson_file_url());
                    intent.putStringArrayListExtra("answerlist", answerlist);
                    intent.putStringArrayListExtra("globlist", globlist);
                    intent.putStringArrayListExtra("keylist", keylist);
                    intent.putExtra("question", "1");
                    intent.putExtra("outline_title", list.get(position).getOutline_title());
                    intent.putExtra("did_right",right);
                    intent.putExtra("fav_type", "2");
                    intent.putStringArrayListExtra("orlist", QuestionActivity.orlist);
                    intent.putExtra("pid", list.get(position).getOutline_id());
                    intent.putExtra("sid", list.get(position).getOutline_id());
                    intent.putExtra("ol_type",list.get(position).getOutline_type());
                    intent.putExtra("duration", duration);
                    context.startActivity(intent);
                    // The dialog is closed only after the report activity has been started.
                    dialog.dismiss();
                    }else{
                        String message = object.getString("message");
                        ToastUtils.showfToast(context,message);
                        dialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG,"------444-------" + e.toString());
                    dialog.dismiss();
                }
            }
            @Override
            public void error(int code, String message) {
                dialog.dismiss();
                ToastUtils.showfToast(context,message);
            }
        });
    }
    /**
     * Runs two passes over the fetched file and then calls data. The local list shadows the
     * adapter's record list, so inside this method list holds question keys, while data still
     * reads the records.
     */
    private void shuju(String json, int position){
        List<String> list = new ArrayList<String>();
        ArrayList<String> itemlist = new ArrayList<>();
        final List<String> uilist = new ArrayList<String>();
        List<String> itemlist_1 = new ArrayList<>();
        list.clear();
        itemlist.clear();
        QuestionActivity.orlist.clear();
        uilist.clear();
        itemlist_1.clear();
        try {
            JSONObject object = new JSONObject(json);
            // Missing total_count or start_time throws here and skips the whole first pass, but
            // the second pass and data still run.
            String word_count = object.getString("total_count");
            String start_time = object.getString("start_time");
            JSONObject objec2 = object.getJSONObject("question_list");
            Iterator<String> it = objec2.keys();
            while (it.hasNext()){
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    list.add(key);
                }
            }
            // A second key iteration over the same object appends each question's raw JSON to
            // values in key order.
            Iterator<String> iterator = objec2.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                values.add(objec2.getString(key));
            }
            // Composite questions (object item_list) put the parent order in unlist and each
            // sub-answer in answerList and answerMap by sub-order. Single questions put order to
            // type in nolist and fill xlist, answerList, answerMap and orlist. org.json get throws
            // when item_list is absent, which ends this whole loop.
            for (int i = 0; i < values.size(); i++) {
                JSONObject object1 = new JSONObject(values.get(i));
                Object object2 = object1.get("item_list");
                if(object2 instanceof JSONObject){
                    JSONObject itemlist1 = (JSONObject) object2;
                    QuestionListItemBeans questionListItemBeans = com.alibaba.fastjson.JSON.parseObject(values.get(i),QuestionListItemBeans.class);
                    unlist.add(questionListItemBeans.getOrders()+"");
                    JSONObject ilist = object1.getJSONObject("item_list");
                    Iterator<String> iterator1 = ilist.keys();
                    while (iterator1.hasNext()){
                        String key = iterator1.next();
                        ItemListBeans itemListBeans = com.alibaba.fastjson.JSON.parseObject(ilist.getString(key), ItemListBeans.class);
                        answerList.add(itemListBeans.getAnswer());
                        answerMap.put(itemListBeans.getOrders()+"", itemListBeans.getAnswer());
                    }
                }else{
                    QuestionListBeans questionListBeans = com.alibaba.fastjson.JSON.parseObject(values.get(i),QuestionListBeans.class);
                    QuestionActivity.nolist.put(questionListBeans.getOrders(),questionListBeans.getType());
                    xlist.add(questionListBeans.getOrders()+"");
                    answerList.add(questionListBeans.getAnswer());
                    answerMap.put(questionListBeans.getOrders()+"", questionListBeans.getAnswer());
                    QuestionActivity.orlist.add(questionListBeans.getOrders());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For each composite question, adds its sub-keys to the shared keylist and its sub-orders
        // to orlist. For a single question, getJSONObject throws and only that value is skipped.
        ArrayList<String> itemlist1 = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            try {
                // The buffer is reused per question and cleared first, so it holds only the
                // current question's sub-items.
                itemlist1.clear();
                JSONObject object1 = new JSONObject(values.get(i));
                JSONObject ilist = object1.getJSONObject("item_list");
                Iterator<String> it = ilist.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!TextUtils.isEmpty(key)) {
                        itemlist_1.add(key);
                    }
                }
                Iterator<String> iterator1 = ilist.keys();
                while (iterator1.hasNext()){
                    String key = iterator1.next();
                    itemlist1.add(ilist.getString(key));
                    keylist.add(key);
                }
                for (int j = 0; j < itemlist1.size(); j++) {
                    ItemListBeans itemListBeans = com.alibaba.fastjson.JSON.parseObject(itemlist1.get(j),ItemListBeans.class);
                    String key = String.valueOf(itemListBeans.getOrders());
                    QuestionActivity.orlist.add(itemListBeans.getOrders()+"");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called last so orlist is complete before data puts it into the report Intent.
        data(position);
    }
    /**
     * Caches one row's child views so getView does not look them up again on recycled rows.
     */
    class HistoryHolder{
        private TextView history_popu_item_time;
        private TextView history_popu_item_num;
        private IndicatorSeekBar history_popu_item_seekbar;
        private IndicatorSeekBar history_popu_item_indicator;
        private RelativeLayout history_ques_rela;
        private RelativeLayout history_popu_statis;

    }
}

/*
 * Runs the answer card of a question session: a grid of question numbers, sorted as integers, that
 * sends local broadcasts to jump to a question, and a submit button that gathers the locally
 * stored answers, posts them to the matching server call and opens ReportActivity with the
 * returned statistics. setParams fills the fields from a Bundle; initData then parses the paper
 * JSON, builds arrayListMap and fills the grid; initListener wires the grid and the button. The
 * answer JSON is built from StorgeDao rows together with static collections shared with
 * QuestionActivity, and putInBigQuestion nests sub-questions inside their big question. The
 * question field picks the submit path, isClick gates the button between a tap and the reply, and
 * the static hashmap receives orders-to-answer pairs from the reply. A local broadcast receiver is
 * registered in initView and removed in onDestroy, and it recolors the card for the night, day and
 * eye themes.
 */
package com.aldalio.athena_android.other.modeltest.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.ad.bean.AdShowCycleBean;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athbase.baseview.MyGridView;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.adapter.GridAdapter;
import com.aldalio.athena_android.other.modeltest.beans.ReportBeans;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;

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
 * 答题卡
 */
public class AnswerFragment extends BaseFragment implements View.OnClickListener{
    private String TAG="AnswerFragment";
    private MyGridView answer_grid;
    private Button answer_submit;
    /**
     * Grid labels: question numbers as strings in ascending numeric order, rebuilt by initData
     * from orlists and by lazyLoad from QuestionActivity.orlist.
     */
    private List<String> list;
    private GridAdapter adapter;
    /**
     * id is the practice or paper id that each of the four answer submits signs and sends.
     * question picks the submit path in onClick and the button text in initData. A non-empty bukao
     * sends types 2, 8 and 9 through model() instead of exams(). result is the paper JSON that
     * initData reads total_count, start_time and question_list from.
     */
    private String id,question,bukao,title,paper_type,result,outline_id,drill_id;
    /**
     * Taken from start_time in result and sent back unchanged as begin_time in every answer
     * submit; it stays null when result is null or that key cannot be read.
     */
    private String begin_time;
    private SPUtils spUtils;
    /**
     * total comes from total_count in result and is handed to ReportActivity as its size extra.
     */
    private  int  total,order;
    private   String type;
    /**
     * Gates the submit button. onClick clears it when a submit starts, and the reply and error
     * callbacks set it back, so taps in between start nothing new. Type 3 resets it at once (see
     * onClick).
     */
    private boolean isClick=true;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private Activity mActivity;
    ArrayList itemsize;
    private  int size;
    /**
     * Raw JSON strings for big questions, each with an orders value and an item_list object.
     * initData reads them only when result and orderlist are both non-null.
     */
    ArrayList<String> values;
    /**
     * Orders of the big questions that have sub-items. initData matches the values entries against
     * it, and the grid click handler checks it before jumping into a sub-item.
     */
    private ArrayList<String> orderlist;
    private ArrayList<String> orderslist;
    private   String url;
    /**
     * Collects the JSON string of every sub-item that initData finds, in the order the item_list
     * keys iterate.
     */
    final ArrayList<String> twovalues  = new ArrayList<String>();
    /**
     * Maps a big question's order to its sub-item keys, filled in initData and read by the grid
     * click handler and by the submits, which group each sub-item under its own big question.
     */
    TreeMap<Integer, ArrayList<String>> arrayListMap = new TreeMap<>();
    /**
     * These fields hold the collections that QuestionActivity's static fields point to when this
     * fragment is constructed. The submits read keylist (orders that get nested under a big
     * question), xlist (orders sent at top level), unlist (big-question orders) and idMap (orders
     * to question ids). If QuestionActivity later assigns new objects to those statics, these
     * fields keep the old ones.
     */
    ArrayList<String>  keylist=QuestionActivity.keylist;
    ArrayList<String>unlist=QuestionActivity.unlist;
    ArrayList<String> xlist=QuestionActivity.xlist;
    Map<String, String> uncerMap=QuestionActivity.uncersMap;
    Map<String, String> idMap=QuestionActivity.idMap;
    Map<String, ArrayList<String>> bigMap= UncertaintyFragment.bigMap;
    /**
     * Shared with other classes. initData empties it, and each successful submit fills it with
     * orders mapped to the returned answer with commas removed, so "A,C" is stored as "AC".
     */
    public static Map<String, String> hashmap=new HashMap<>();
    /**
     * pid, sid and ol_type arrive only for type 1 in setParams. wrong() and exercise() pass them
     * on to ReportActivity, and wrong() also sends sid and ol_type to the server.
     */
    private String pid,sid,ol_type;
    /**
     * col_id, cols_id, courseId and module_id feed reprot() and the report opened by exams(). A
     * non-empty report makes onClick call reprot().
     */
    private String outline_title,outline_type,col_id,cols_id,courseId,report,module_id;
    /**
     * right_del goes to saveErrorPractice in wrong(). fav_type is passed to ReportActivity by each
     * of the four submits.
     */
    private String right_del,fav_type;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Question orders from the bundle's orlist extra. initData builds the grid from it, and every
     * submit forwards it to ReportActivity as orlist.
     */
    private ArrayList<String> orlists;
    private RelativeLayout answer_rela;
    /**
     * Progress dialog shared by all submit paths; the callbacks dismiss whichever instance was
     * created last.
     */
    private SubmitDialog dialogUtils;
    /**
     * Binds the views and registers mMessageReceiver for the three theme actions.
     * LocalBroadcastManager.getInstance returns one shared instance per process, so registering
     * here and unregistering through mLocalBroadcastManager in onDestroy act on the same manager.
     */
    @Override
    public void initView(View view) {
        mLocalBroadcastManager=LocalBroadcastManager.getInstance(getActivity());
        answer_submit = (Button) view.findViewById(R.id.answer_submit);
        answer_grid = (MyGridView) view.findViewById(R.id.answer_grid);
        answer_rela = (RelativeLayout) view.findViewById(R.id.answer_rela);
        isPrepared = true;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.night");
        intentFilter.addAction("com.leyikao.day");
        intentFilter.addAction("com.leyikao.eye");
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    /**
     * Reads the paper JSON and the bundle lists into total, begin_time, outline_id, arrayListMap
     * and twovalues, then builds the grid and the button text. It relies on the fields set in
     * setParams. A failed parse of result is only logged and the rest still runs, so total and
     * begin_time may keep earlier values.
     */
    @Override
    public void initData() {
        // spUtils is created here, and the submits and reprot() take the user id and token from
        // it, so they depend on initData having run.
        spUtils = new SPUtils(getContext());
        Log.e(TAG,"----result的值---"+result);
            if (result!=null){
                try {
                    JSONObject json=new JSONObject(result);
                    total = json.getInt("total_count");
                    String time=json.getString("start_time");
                    // Only type 1 takes outline_id from result, replacing the bundle value from
                    // setParams. exercise() and setAdInfo() send it later.
                    if(question.equals("1")){
                        outline_id=json.getString("outline_id");
                    }
                   begin_time=time;
                    Log.e(TAG,begin_time+"----result的值---"+outline_id);
                    JSONObject jsonObject = json.getJSONObject("question_list");
                    List<String> orders = new ArrayList<>();
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        orders.add(iter.next());
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                    Log.e(TAG,"----result的值---"+e.toString());
                }
                // This block runs only when result is non-null. For each big question in values
                // whose orders string appears in orderlist, it records the item_list keys in
                // arrayListMap under the numeric orders and adds the item JSON to twovalues.
                // Example: an entry {"orders":"5","item_list":{"6":{..},"7":{..}}} with "5" in
                // orderlist gives arrayListMap {5=[6, 7]}.
                if (orderlist!=null){
                    for (int i = 0; i < values.size(); i++) {
                        try {
                            JSONObject obj=new JSONObject(values.get(i));
                            // orders must be a decimal integer string, because Integer.valueOf
                            // parses it below. A JSONException is caught for each entry
                            // separately, so a bad entry does not stop the others from being read.
                            String orders=obj.getString("orders");
                            for (int w=0;w<orderlist.size();w++){
                                if (orders.equals(orderlist.get(w))){
                                    JSONObject object=obj.getJSONObject("item_list");
                                    Iterator<String>keys =object.keys();
                                    while (keys.hasNext()){
                                       String key=keys.next();
                                       Log.e("AAA--111",object.getString(key));
                                        twovalues.add(object.getString(key));
                                    }
                                    // A second pass over the same item_list collects its keys,
                                    // which are the sub-items' orders. The submits and the grid
                                    // click handler look these keys up later.
                                    ArrayList<String>detailsalist=new ArrayList<>();
                                    Iterator<String>keys1 =object.keys();
                                    while (keys1.hasNext()){
                                        String key=keys1.next();
                                        detailsalist.add(key);
                                    }
                                    // The TreeMap is keyed by Integer, so big questions stay in
                                    // numeric order and 10 comes after 9, not after 1. A duplicate
                                    // orders value replaces the earlier list.
                                    arrayListMap.put(Integer.valueOf(orders),detailsalist);
                                }
                            }
                        }  catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG,"----result的值11---"+e.toString());
                        }
                    }
                }
            }
        isClick = true;
        list = new ArrayList<>();
        // Labels are sorted as ints and then turned back into strings, so ["10","2","1"] shows as
        // 1, 2, 10 rather than in the string order 1, 10, 2. Every entry must parse as an int. A
        // null orlists leaves the grid empty.
        if (orlists!=null) {
            int[] orss = new int[orlists.size()];
            for (int i = 0; i < orlists.size(); i++) {
                orss[i] = Integer.parseInt(orlists.get(i)); //解析成int类型
            }
            Arrays.sort(orss);
            for (int k : orss) {
                list.add(k + "");
            }
        }
        // Each call installs a new adapter over the list just built.
        adapter = new GridAdapter(list, getActivity());
        answer_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only types 1, 2, 3, 8 and 9 change the button text; every other type keeps the text from
        // the layout.
        if("1".equals(question)){
            answer_submit.setText("提交并查看结果");
        }else if ("2".equals(question)||"3".equals(question)||"8".equals(question)||"9".equals(question)){
            answer_submit.setText("交卷并查看结果");
        }
        // Empties the shared map here; the submit callbacks fill it again from the server reply.
        hashmap.clear();
    }

    /**
     * Wires the grid and the submit button. A tap on a cell first broadcasts
     * com.leyikao.jumptopage with that position. If the tapped number is a sub-item of a big
     * question in orderlist, two more broadcasts follow: a jumptopage with the big question's
     * page, and a com.leyikao.jumpbignext with the offset of the sub-item.
     */
    @Override
    public void initListener() {
        answer_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent=new Intent("com.leyikao.jumptopage");
                intent.putExtra("index",position);
                mLocalBroadcastManager.sendBroadcast(intent);
                // arrayListMap only gets entries when orderlist was non-null in initData, so
                // orderlist is set whenever this loop body runs. Inside the loop, list is the
                // entry's sub-key list, which shadows the grid's field of the same name.
                for (Map.Entry<Integer, ArrayList<String>> entry : arrayListMap.entrySet()) {
                    int bkey = entry.getKey();
                    List<String>list=entry.getValue();
                    for (String  str:list){
                        int sortValue=Integer.parseInt(str);
                         for (int i=0;i<orderlist.size();i++){
                             int orderstr = Integer.parseInt(orderlist.get(i));
                             // Worked example: arrayListMap {5=[6, 7, 8]}, "5" in orderlist, and a
                             // tap on position 6, which is number 7. bkey 5 equals orderstr 5 and
                             // 6+1 equals sortValue 7, so jumptopage gets 5-3 = 2 and jumpbignext
                             // gets 6-5+1 = 2. A value repeated in orderlist sends the pair once
                             // for each repeat.
                             if (bkey==orderstr&&position+1==sortValue){
                                 Log.e("跳转答题卡",bkey+"----"+(position+1)+"---"+orderstr+"---"+sortValue+"--"+list.size());
                                 Intent intent1=new Intent("com.leyikao.jumptopage");
                                 intent1.putExtra("index",bkey-list.size());
                                 mLocalBroadcastManager.sendBroadcast(intent1);
                                 Intent intent3=new Intent("com.leyikao.jumpbignext");
                                 intent3.putExtra("index",(position-bkey+1));
                                 mLocalBroadcastManager.sendBroadcast(intent3);
                             }
                         }
                    }
                }
            }
        });

        answer_submit.setOnClickListener(this);
    }

    /**
     * Copies the bundle into the fields that initData, the submits and setAdInfo read. The bundle
     * must carry question and orlist, because both are dereferenced here without a null check.
     * Which of paper_type, title, outline_title, pid, sid, ol_type and right_del get read depends
     * on question.
     */
    @Override
    public void setParams(Bundle paramsBundle) {
        super.setParams(paramsBundle);
        size=  paramsBundle.getInt("size");
        result=paramsBundle.getString("result");
        values = paramsBundle.getStringArrayList("values");
        orderlist = paramsBundle.getStringArrayList("orderlist");
        orderslist = paramsBundle.getStringArrayList("orderslist");
        type=paramsBundle.getString("type");
        order=paramsBundle.getInt("orders");
        outline_id= paramsBundle.getString("outline_id");
        drill_id=paramsBundle.getString("drill_id");
        bukao=paramsBundle.getString("bukao");
        url=paramsBundle.getString("url");
        question =paramsBundle.getString("question");
        id=paramsBundle.getString("id");
        // Types 2, 3, 4, 8 and 9 carry paper_type and title. paper_type goes into the exams() and
        // model() signatures and requests, and title goes to ReportActivity.
        if (question.equals("2")||question.equals("3")||question.equals("4")||"8".equals(question)||"9".equals(question)){
            paper_type=paramsBundle.getString("paper_type");
            title=paramsBundle.getString("title");
        }else if (question.equals("1")){
            outline_title=paramsBundle.getString("outline_title");
            pid=paramsBundle.getString("pid");
            sid=paramsBundle.getString("sid");
            ol_type=paramsBundle.getString("ol_type");
        }
        // right_del is read only for type 5, and wrong() passes it to saveErrorPractice.
        if (question.equals("5")){
            right_del=paramsBundle.getString("right_del");
        }
        fav_type=paramsBundle.getString("fav_type");
        orlists=paramsBundle.getStringArrayList("orlist");
        report=paramsBundle.getString("report");
        col_id=paramsBundle.getString("col_id");
        cols_id=paramsBundle.getString("cols_id");
        courseId=paramsBundle.getString("courseId");
        module_id=paramsBundle.getString("module_id");
        Log.e(TAG,"url------"+orlists.toString());
    }

    /**
     * Rebuilds the grid from the static QuestionActivity.orlist rather than the orlists field,
     * using the same numeric sort as initData. It does nothing until initView has bound
     * answer_grid, and it replaces the list and the adapter each time it runs.
     */
    @Override
    protected void lazyLoad() {
    if (answer_grid!=null){
        list = new ArrayList<>();
        ArrayList<String> orlist = QuestionActivity.orlist;
        int[] orss = new int[orlist.size()];
        for (int i = 0; i < orlist.size(); i++) {
            orss[i] = Integer.parseInt(orlist.get(i));
        }
        Arrays.sort(orss);
        for (int k : orss) {
            list.add(k + "");
        }
        adapter = new GridAdapter(list, getActivity());
        answer_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    }

    @Override
    public void loadData() {
    }

    /**
     * Unregisters before super.onDestroy so the receiver stops recoloring answer_rela. The null
     * check covers a fragment that is destroyed before initView ran.
     */
    @Override
    public void onDestroy() {
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Sends the submit down a path chosen by question. Type 1 goes to exercise(); 2, 8 and 9 go to
     * model() or exams() depending on bukao; 3 opens a confirm dialog; 4 goes to model(); 5 goes
     * to wrong(). Any other type starts no submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.answer_submit:
                if (isClick){
                    isClick=false;
                    if(question.equals("1")){
                        exercise();
                    }else if(question.equals("2")||"8".equals(question)||"9".equals(question)){
                        // Types 2, 8 and 9 show the progress dialog here. exercise() and wrong()
                        // show their own, while type 4 reaches model() with none shown.
                        dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
                        dialogUtils.show();
                        // A non-empty bukao sends the paper through model(), the same call that
                        // types 3 and 4 use; otherwise it goes through exams().
                        if (!TextUtils.isEmpty(bukao)){
                            model();
                        }else {
                            exams();
                        }
                    }else if (question.equals("3")){
                        // Type 3 asks for confirmation first. Only the confirm button shows the
                        // progress dialog and submits, so every tap asks again.
                        isClick=true;
                        // The confirm view is inflated without a parent and shown through
                        // CarryOutDialog; its cancel button only dismisses it.
                        View daView = LayoutInflater.from(getContext()).inflate(R.layout.mock_answer_dialog, null);
                        TextView conView = (TextView) daView.findViewById(R.id.tui_confirm);
                            TextView cannView = (TextView) daView.findViewById(R.id.tui_remove);
                            CarryOutDialog.onShow(daView, getContext());
                        conView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
                                dialogUtils.show();
                                // For type 3, model() runs on a new thread, so its database read
                                // and JSON building happen off the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        model();
                                    }
                                }).start();
                            }
                        });
                        cannView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CarryOutDialog.onDismiss();
                            }
                        });
                    }else if (question.equals("4")){
                        model();
                    }else if (question.equals("5")){
                        wrong();
                    }
                }else {
                    // A tap while isClick is false starts nothing, except for type 3, which calls
                    // model() directly without showing a progress dialog.
                    if (question.equals("3")){
                        model();
                    }
                }
                // When report is set, reprot() runs on every tap, whether or not a submit started,
                // and even when the type-3 dialog is later cancelled.
                if (!TextUtils.isEmpty(report)){
                    reprot();
                }
                    break;
        }
    }

    /**
     * Reports finish_status 1 for this course, column, section and module. PhoneInfo.getSign
     * computes the signature from the keys in the order of name and their values in the TreeMap,
     * and the same values are then passed to reportOLPortionStatus. The reply is only logged and
     * errors are ignored, so this call never affects the submit flow.
     */
    private void reprot(){
        TreeMap map = new TreeMap();
        map.put("user_id" ,  spUtils.getUserID());
        map.put("course_id" ,  courseId);
        map.put("col_id" ,  col_id);
        map.put("cols_id" , cols_id);
        map.put("token" ,  spUtils.getUserToken());
        map.put("module_id" , module_id);
        map.put("finish_status" , "1");
        String []name=new String[]{"user_id","course_id","col_id","cols_id","token","module_id","finish_status"};
        String sign= PhoneInfo.getSign(name,map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), module_id, "1", sign, "2", new NewUrlCallback() {
            @Override
            public void success(String obj) {
                Log.e(TAG,"----练习完成---"+obj);

            }

            @Override
            public void error(int errorNo, String strMsg) {

            }
        });
    }
    /**
     * Submits a type-5 session. It builds the answers object from the StorgeDao rows, wraps it
     * with timing and outline data in object3 and posts it with saveErrorPractice. On status 0 it
     * fills hashmap from the reply and opens ReportActivity; otherwise it shows the server message
     * in a toast.
     */
    private void wrong() {
        dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        // The three signed fields are user_id, token and practice_id, and the same values are
        // passed to saveErrorPractice.
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("practice_id", id);
        String[] name = new String[]{"user_id", "token", "practice_id"};
        String sign = PhoneInfo.getSign(name, map);
        // Every row returned by selectAll() is read once here and considered for the answers
        // object.
        StorgeDao storgeDao = new StorgeDao(getContext());
        List<StorageBeans> list = storgeDao.selectAll();
        JSONObject object = new JSONObject();
        JSONObject object3 = new JSONObject();

        int size = list.size();
        int[] maxs = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            maxs[i] = list.get(i).getOrders();
        }
        // smax ends as the largest stored orders, because the loop leaves it on the last element
        // of the sorted array. Example: orders 3, 1, 7 sort to 1, 3, 7, so smax is 7. With no
        // stored rows the loop never runs and smax stays 0, the value des++ returned.
        Arrays.sort(maxs);
        int des = 0;
        int smax = des++;
        for (int kss : maxs) {
            smax = kss;
        }
        // Each stored row becomes object2. It goes into its big question through putInBigQuestion
        // when its orders is in keylist, or straight into object under its orders when it matches
        // the current xlist entry. Every branch sits inside the xlist loop, so an empty xlist adds
        // nothing at all.
        for (int j = 0; j < size; j++) {
            JSONObject object2 = new JSONObject();
            try {
                String a = list.get(j).getA();
                String b = list.get(j).getB();
                String c = list.get(j).getC();
                String d = list.get(j).getD();
                String eless = list.get(j).getE();
                String fless = list.get(j).getF();
                String answers = a + b + c + d;
                keylist.toString();
                // keys is the row's orders as a string, which is the form that keylist, xlist and
                // the lists in arrayListMap hold.
                String keys = String.valueOf(list.get(j).getOrders());
                list.get(j).getBigorders();
                for (int less = 0; less < xlist.size(); less++) {
                    if (keylist.size() != 0) {
                        for (int kss = 0; kss < keylist.size(); kss++) {
                            if (keylist.get(kss).equals(keys)) {
                                Log.e(TAG, "----true----" + object.toString());
                                // A row found in keylist carries its own id as item_id, and as
                                // question_id the idMap value for its orders.
                                object2.put("duration", list.get(j).getDuration());
                                object2.put("orders", list.get(j).getOrders());
                                object2.put("question_id", idMap.get(String.valueOf(list.get(j).getOrders())));
                                object2.put("type", list.get(j).getType());
                                object2.put("item_id", list.get(j).getQuestion_id());
                                // An answer with any option field set is sent as PhoneInfo.getSum
                                // of all six fields; only a row whose six fields are all null
                                // falls back to getAnswer().
                                if (a != null || b != null || c != null || d != null || eless != null || fless != null) {
                                    object2.put("answer", PhoneInfo.getSum(a, b, c, d, eless, fless));
                                } else {
                                    object2.put("answer", list.get(j).getAnswer());
                                }
                                // Each big question gets its own entry, holding only its own
                                // sub-questions (arrayListMap).
                                for (int k = 0; k < unlist.size(); k++) {
                                    // Every big-question order in unlist must have an entry in
                                    // arrayListMap from initData, because the result of get() is
                                    // dereferenced directly. Here the big entry's question_id is
                                    // the idMap value for the big order itself.
                                    if (!arrayListMap.get(Integer.valueOf(unlist.get(k))).contains(keys)) {
                                        continue;
                                    }
                                    putInBigQuestion(object, unlist.get(k), idMap.get(unlist.get(k)), String.valueOf(list.get(j).getOrders()), object2);
                                }
                            } else {
                                // This test runs once for every keylist entry that differs from
                                // the row, so a row matching xlist is put several times.
                                // JSONObject.put replaces the key, so object keeps a single copy.
                                if (xlist.get(less).equals(keys)) {
                                    Log.e(TAG, "----falsesssss----" + object.toString());
                                    if (a != null || b != null || c != null || d != null || eless != null || fless != null) {
                                        object2.put("answer", PhoneInfo.getSum(a, b, c, d, eless, fless));
                                    } else {
                                        object2.put("answer", list.get(j).getAnswer());
                                    }
                                    object2.put("duration", list.get(j).getDuration());
                                    object2.put("orders", list.get(j).getOrders());
                                    object2.put("question_id", list.get(j).getQuestion_id());
                                    object2.put("type", list.get(j).getType());
                                    object.put(String.valueOf(list.get(j).getOrders()), object2);
                                } else {
                                    Log.e(TAG, "----falsesssss----");
                                }
                            }
                        }
                    } else {
                        // With an empty keylist, every row with a non-null type is put at top
                        // level on each pass of the xlist loop, replacing the same key each time.
                        Log.e(TAG, a + "---" + c);
                        if (a != null || b != null || c != null || d != null || eless != null || fless != null) {
                            object2.put("answer", PhoneInfo.getSum(a, b, c, d, eless, fless));
                            Log.e(TAG, eless + "---小题true----" + fless);
                        } else {
                            Log.e(TAG, "---小题false----");
                            object2.put("answer", list.get(j).getAnswer());
                        }
                        object2.put("duration", list.get(j).getDuration());
                        object2.put("orders", list.get(j).getOrders());
                        object2.put("question_id", list.get(j).getQuestion_id());
                        if (list.get(j).getType() != null) {
                            object2.put("type", list.get(j).getType());
                            object.put(String.valueOf(list.get(j).getOrders()), object2);
                        }
                    }
                }
                Log.e(TAG, size + "----bigobject222----" + list.get(j).getType());
                Log.e(TAG, "----bigobject222----" + object.toString());

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // The duration is the elapsed time read back from the text of the static question_time
        // view through TimerUtils.formatTurnHour.
        long time_cost = TimerUtils.formatTurnHour(QuestionActivity.question_time.getText().toString().trim());
        try {
            // The counts and last_item_orders are sent as 0, and last_orders is the highest stored
            // orders computed above.
            object3.put("answers", object);
            object3.put("begin_time", begin_time);
            object3.put("did_count", 0);
            object3.put("duration", time_cost);
            object3.put("error_count", 0);
            object3.put("last_item_orders", 0);
            object3.put("last_orders", smax);
            // wrong() sends sid as outline_id, whereas exercise() sends its outline_id field.
            object3.put("outline_id", sid);
            object3.put("outline_type", ol_type);
            object3.put("practice_id", id);
            object3.put("ritht_count", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Obtain.saveErrorPractice(spUtils.getUserID(), spUtils.getUserToken(), id, sign, object3.toString(), "2", right_del, new NewUrlCallback() {
            @Override
            public void success(String obj) {
                Log.e(TAG, "----错题提交----" + obj);
                int end = 0;
                ArrayList<String> answerlist = new ArrayList<>();
                ArrayList<String> globlist = new ArrayList<>();
                // This local keylist shadows the QuestionActivity list held in the field, so
                // filling it leaves the field untouched.
                ArrayList<String> keylist = new ArrayList<>();
                try {
                    JSONObject jsonObject1 = new JSONObject(obj);
                    String stats = jsonObject1.getString("status");
                    if (stats.equals("0")) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        Object answers = data.get("answers_list");
                        // glob_stats and user_stats are required; a reply missing either one
                        // throws into the outer catch.
                        JSONObject jsonObject2 = data.getJSONObject("glob_stats");
                        JSONObject user_stats = data.getJSONObject("user_stats");
                        String did_right = user_stats.getString("did_right");
                        // answers_list is read only when it is a JSON object; any other shape
                        // leaves answerlist empty and hashmap unchanged.
                        if (answers instanceof JSONObject) {
                            JSONObject answerslist = data.getJSONObject("answers_list");
                            for (Iterator iterator = answerslist.keys(); iterator.hasNext(); ) {
                                String key = (String) iterator.next();
                                answerlist.add(answerslist.getString(key));
                            }
                        }
                        for (Iterator iterator1 = jsonObject2.keys(); iterator1.hasNext(); ) {
                            String key2 = (String) iterator1.next();
                            JSONObject obj1 = new JSONObject(jsonObject2.getString(key2));
                            // A glob_stats entry with an item_list object adds one globlist entry
                            // and one item key for each sub-item. An entry without item_list is
                            // added whole under its own key. Either way globlist and keylist grow
                            // together.
                            if (obj1.has("item_list")) {
                                if (obj1.get("item_list") instanceof JSONObject) {
                                    JSONObject itemList = obj1.getJSONObject("item_list");
                                    for (Iterator itemKeys = itemList.keys(); itemKeys.hasNext(); ) {
                                        String itemKey = (String) itemKeys.next();
                                        globlist.add(itemList.getString(key2));
                                        keylist.add(itemKey);
                                    }
                                }
                            } else {
                                globlist.add(jsonObject2.getString(key2));
                                keylist.add(key2);
                            }
                        }
                        // Each answerlist entry is parsed on its own, so a bad entry is skipped
                        // without losing the rest. Sub-items in item_list are read into
                        // ReportBeans with fastjson, and commas are stripped from each answer
                        // before it goes into hashmap.
                        while (end < answerlist.size()) {
                            try {
                                JSONObject object = new JSONObject(answerlist.get(end));
                                if (object.has("item_list")) {
                                    if (object.get("item_list") instanceof JSONObject) {
                                        JSONObject object1 = object.getJSONObject("item_list");
                                        for (Iterator iter = object1.keys(); iter.hasNext(); ) {
                                            String s = (String) iter.next();
                                            ReportBeans report = JSON.parseObject(object1.getString(s), ReportBeans.class);
                                            String reportAnswer = report.getAnswer();
                                            String orders = report.getOrders();
                                            String ans=reportAnswer.replace(",","");
                                            hashmap.put(orders, ans);
                                            Log.e("popuwindow", reportAnswer);
                                        }
                                    } else {
                                        String string1 = object.getString("answer");
                                        String orders = object.getString("orders");
                                        String ans=string1.replace(",","");
                                        hashmap.put(orders, ans);
                                        Log.e("popuwindow", string1 + "-----" + orders);
                                    }
                                } else {
                                    // An entry without item_list must also have a result key.
                                    // Otherwise getString throws and the entry is skipped before
                                    // hashmap is filled.
                                    String string = object.getString("answer");
                                    String orders = object.getString("orders");
                                    String result = object.getString("result");
                                    Log.e(TAG, "--------结果-------" + result);
                                    String ans=string.replace(",","");
                                    hashmap.put(orders, ans);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            end++;
                        }
                        Log.e(TAG, "answerlist-----" + answerlist.toString());
                        // The report gets the three parallel lists, total as size, url and the raw
                        // timer text as time_cost.
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("size", total);
                        intent.putExtra("url", url);
                        intent.putStringArrayListExtra("answerlist", answerlist);
                        intent.putStringArrayListExtra("globlist", globlist);
                        intent.putStringArrayListExtra("keylist", keylist);
                        // ReportActivity receives the literal "1" as question here, not the value
                        // of the question field.
                        intent.putExtra("question", "1");
                        intent.putExtra("outline_title", outline_title);
                        intent.putExtra("did_right", did_right);
                        intent.putExtra("fav_type", fav_type);
                        intent.putStringArrayListExtra("orlist", orlists);
                        intent.putExtra("pid", pid);
                        intent.putExtra("sid", sid);
                        intent.putExtra("ol_type", ol_type);
                        intent.putExtra("time_cost", QuestionActivity.question_time.getText().toString().trim());
                        startActivity(intent);
                        // The host activity finishes right after the report starts, so this
                        // fragment closes with it.
                        getActivity().finish();
                        if (dialogUtils!=null){
                            dialogUtils.dismiss();
                        }
                        isClick = true;
                    } else {
                        if (dialogUtils!=null){
                            dialogUtils.dismiss();
                        }
                        isClick = true;
                        String content = jsonObject1.getString("message");
                        ToastUtils.showfToast(getContext(), content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "------444-------" + e.toString());
                }
            }

            // On a network failure the callback shows a toast, dismisses the dialog and re-enables
            // the button so the paper can be handed in again.
            @Override
            public void error(int code, String errorNo) {
                ToastUtils.showfToast(getContext(),"交卷失败");
                if (dialogUtils!=null){
                    dialogUtils.dismiss();
                }
                isClick = true;
                Log.e(TAG, code + "---" + errorNo);
            }
        });

    }


    /**
     * Submits a type-1 session through savePractice. The answers are built as in wrong(), except
     * that the keylist check wraps the xlist loop. With an empty keylist, every stored row is sent
     * under its orders even when xlist is empty. With a non-empty keylist, an xlist row is sent
     * only when its type is non-null.
     */
    private void exercise() {
        // exercise() shows its own progress dialog, because onClick shows none for type 1.
        dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        // It signs user_id, token and practice_id, and the same values go to savePractice.
        TreeMap map = new TreeMap();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("practice_id", id);
        String []name=new String[]{"user_id","token","practice_id"};
        String sign=PhoneInfo.getSign(name,map);
        StorgeDao storgeDao=new StorgeDao(getContext());
        List<StorageBeans> list=storgeDao.selectAll();
        JSONObject object=new JSONObject();
        JSONObject object3=new JSONObject();

        int size=list.size();
        int[] maxs = new int[list.size()];
        for (int i=0;i<list.size();i++){
            maxs[i]=list.get(i).getOrders();
        }
        Arrays.sort(maxs);
        int des=0;
        // smax is the largest stored orders, or 0 when there are no rows; for example, orders 4
        // and 2 sort to 2, 4, so smax is 4.
        int smax=des++;
        for (int kss:maxs){
            smax=kss;
        }
        for (int j=0;j<size;j++){
            JSONObject object2=new JSONObject();
            try {
                String a=list.get(j).getA();
                String b=list.get(j).getB();
                String c=list.get(j).getC();
                String d=list.get(j).getD();
                String eless=list.get(j).getE();
                String fless=list.get(j).getF();
                String answers=a+b+c+d;
                keylist.toString();
                String keys=String.valueOf(list.get(j).getOrders());
                list.get(j).getBigorders();
                Log.e("group",size+"--------"+xlist.size());
                if (keylist.size()!=0){
                    for (int less=0;less<xlist.size();less++){
                        for (int kss=0;kss<keylist.size();kss++){
                            if (keylist.get(kss).equals(keys)){
                                Log.e(TAG, "----true----" + object.toString());
                                object2.put("duration",list.get(j).getDuration());
                                object2.put("orders",list.get(j).getOrders());
                                object2.put("question_id",idMap.get(String.valueOf(list.get(j).getOrders())));
                                object2.put("type",list.get(j).getType());
                                object2.put("item_id",list.get(j).getQuestion_id());
                                if(a!=null||b!=null||c!=null||d!=null||eless!=null||fless!=null){
                                    object2.put("answer", PhoneInfo.getSum(a,b,c,d,eless,fless));
                                }else {
                                    object2.put("answer",list.get(j).getAnswer());
                                }
                                // Each big question gets its own entry, holding only its own
                                // sub-questions (arrayListMap).
                                for (int k=0;k<unlist.size();k++){
                                    if (!arrayListMap.get(Integer.valueOf(unlist.get(k))).contains(keys)){
                                        continue;
                                    }
                                    // The big entry's question_id is the idMap value for the big
                                    // order taken from unlist; unlist orders without an
                                    // arrayListMap entry cannot be used here.
                                    putInBigQuestion(object, unlist.get(k), idMap.get(unlist.get(k)), String.valueOf(list.get(j).getOrders()), object2);
                                }

                            }else {
                                if (xlist.get(less).equals(keys)){
                                    Log.e(TAG, "----falsesssss----" + object.toString());
                                    if (a!=null||b!=null||c!=null||d!=null||eless!=null||fless!=null){
                                        object2.put("answer",PhoneInfo.getSum(a,b,c,d,eless,fless));
                                    }else {
                                        object2.put("answer",list.get(j).getAnswer());
                                    }
                                    object2.put("duration",list.get(j).getDuration());
                                    object2.put("orders",list.get(j).getOrders());
                                    object2.put("question_id",list.get(j).getQuestion_id());
                                    if (list.get(j).getType()!=null){
                                        object2.put("type",list.get(j).getType());
                                        object.put(String.valueOf(list.get(j).getOrders()), object2);
                                    }
                                }else {
                                    Log.e(TAG, "----falsesssss----");
                                }

                            }
                        }

                    }
                }else {
                    Log.e(TAG,a+"---"+c);
                    if (a!=null||b!=null||c!=null||d!=null||eless!=null||fless!=null){
                        object2.put("answer",PhoneInfo.getSum(a,b,c,d,eless,fless));
                        Log.e(TAG,eless+"---小题true----"+fless);
                    }else {
                        Log.e(TAG,"---小题false----");
                        object2.put("answer",list.get(j).getAnswer());
                    }
                    object2.put("duration",list.get(j).getDuration());
                    object2.put("orders",list.get(j).getOrders());
                    object2.put("question_id",list.get(j).getQuestion_id());
                    object2.put("type",list.get(j).getType());
                    object.put(String.valueOf(list.get(j).getOrders()), object2);
                }
                Log.e(TAG, "----bigobject----" + object.toString());
            }catch (JSONException e){
                e.printStackTrace();

            }
        }
        long time_cost= TimerUtils.formatTurnHour(QuestionActivity.question_time.getText().toString().trim());
        try {
            // The wrapper has the same layout as in wrong(), except that outline_id is this
            // fragment's field rather than sid.
            object3.put("answers",object);
            object3.put("begin_time",begin_time);
            object3.put("did_count",0);
            object3.put("duration",time_cost);
            object3.put("error_count",0);
            object3.put("last_item_orders",0);
            object3.put("last_orders",smax);
            // outline_id is the value initData read from result, or the bundle value when result
            // was null or could not be read.
            object3.put("outline_id",outline_id);
            object3.put("outline_type",ol_type);
            object3.put("practice_id",id);
            object3.put("ritht_count",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG,sid+"-------"+pid+"----object得知---"+object3);
        // The reply is handled as in wrong(), but ReportActivity gets the real question value,
        // outline_id and a submit_time taken from PhoneInfo.getNowTime().
        Obtain.savePractice(spUtils.getUserID(), spUtils.getUserToken(), id, sign, object3.toString(), "2", new NewUrlCallback() {
            @Override
            public void success(String obj) {
                Log.e(TAG,"提交---"+obj);
                int end=0;
                ArrayList<String> answerlist=new ArrayList<>();
                ArrayList<String> globlist=new ArrayList<>();
                ArrayList<String> keylist=new ArrayList<>();
                try {
                    JSONObject jsonObject1=new JSONObject(obj);
                    String stats=jsonObject1.getString("status");
                    if (stats.equals("0")){
                        JSONObject data=jsonObject1.getJSONObject("data");
                        Object answers=data.get("answers_list");
                        JSONObject jsonObject2=data.getJSONObject("glob_stats");
                        JSONObject user_stats=data.getJSONObject("user_stats");
                        String did_right=user_stats.getString("did_right");
                        if (answers instanceof JSONObject){
                            JSONObject answerslist=data.getJSONObject("answers_list");
                            for (Iterator iterator=answerslist.keys();iterator.hasNext();){
                                String key= (String) iterator.next();
                                answerlist.add(answerslist.getString(key));
                            }
                        }
                        for (Iterator iterator1=jsonObject2.keys();iterator1.hasNext();){
                            String key2= (String) iterator1.next();
                            JSONObject obj1=new JSONObject(jsonObject2.getString(key2));
                            if (obj1.has("item_list")) {
                                if (obj1.get("item_list") instanceof JSONObject) {
                                    JSONObject jsonObject3 = obj1.getJSONObject("item_list");
                                    for (Iterator ison = jsonObject3.keys(); ison.hasNext(); ) {
                                        String jsonObject4 = (String) ison.next();
                                        globlist.add(jsonObject3.getString(key2));
                                        keylist.add(jsonObject4);
                                    }
                                }
                            }else {
                                globlist.add(jsonObject2.getString(key2));
                                keylist.add(key2);
                            }
                        }
                        while(end<answerlist.size()) {
                            try {

                                JSONObject object = new JSONObject(answerlist.get(end));
                                if (object.has("item_list")) {
                                    if (object.get("item_list") instanceof JSONObject) {
                                        JSONObject object1 = object.getJSONObject("item_list");
                                        for (Iterator iter = object1.keys(); iter.hasNext(); ) {
                                            String s = (String) iter.next();
                                            ReportBeans report = JSON.parseObject(object1.getString(s), ReportBeans.class);
                                            String reportAnswer= report.getAnswer();
                                            String orders=report.getOrders();
                                            String ans=reportAnswer.replace(",","");
                                            hashmap.put(orders,ans);
                                            Log.e("popuwindow",reportAnswer);
                                        }
                                    }else {
                                        String string1=object.getString("answer");
                                        String orders=object.getString("orders");
                                        String ans=string1.replace(",","");
                                        hashmap.put(orders,ans);
                                        Log.e("popuwindow",string1+"-----"+orders);
                                    }
                                }else {
                                    String string=object.getString("answer");
                                    String orders=object.getString("orders");
                                    String result=object.getString("result");
                                    Log.e(TAG,"--------结果-------"+result);
                                    String ans=string.replace(",","");
                                    hashmap.put(orders,ans);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            end++;
                        }
                        Log.e(TAG,"answerlist-----"+answerlist.toString());
                        Log.e(TAG,"did_right-----"+did_right);
                        Intent intent=new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("size",total);
                        intent.putExtra("url",url);
                        intent.putStringArrayListExtra("answerlist",answerlist);
                        intent.putStringArrayListExtra("globlist",globlist);
                        intent.putStringArrayListExtra("keylist",keylist);
                        intent.putExtra("question",question);
                        intent.putExtra("outline_title",outline_title);
                        intent.putExtra("outline_id", outline_id);
                        intent.putExtra("did_right",did_right);
                        intent.putExtra("fav_type", fav_type);
                        intent.putStringArrayListExtra("orlist", orlists);
                        intent.putExtra("pid", pid);
                        intent.putExtra("sid", sid);
                        intent.putExtra("ol_type", ol_type);
                        intent.putExtra("time_cost",QuestionActivity.question_time.getText().toString().trim());
                        intent.putExtra("submit_time", PhoneInfo.getNowTime());
                        startActivity(intent);
                        getActivity().finish();
                        if (dialogUtils!=null){
                            dialogUtils.dismiss();
                        }
                        isClick=true;
                    }else {
                        if (dialogUtils!=null){
                            dialogUtils.dismiss();
                        }
                        isClick=true;
                        String content=jsonObject1.getString("message");
                        ToastUtils.showfToast(getContext(),content);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Log.e(TAG,"------444-------"+e.toString());
                }
            }
            @Override
            public void error(int code, String errorNo) {
                ToastUtils.showfToast(getContext(),"交卷失败");
                if (dialogUtils!=null){
                    dialogUtils.dismiss();
                }
                isClick=true;
                Log.e(TAG,code+"---"+errorNo);
            }
        });

    }


    /**
     * Submits types 2, 8 and 9 without bukao through getSavePaper. Here object3 collects the
     * answers and object wraps them, the reverse of exercise(). duration is the fixed 4 and there
     * is no outline data. onClick has already shown the progress dialog.
     */
    private void exams() {
        // The signed fields are user_id, token, paper_id (this fragment's id) and paper_type.
        TreeMap map = new TreeMap();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("paper_id", id);
        map.put("paper_type", paper_type);
        String []name=new String[]{"user_id","token","paper_id","paper_type"};
        String sign=PhoneInfo.getSign(name,map);
        StorgeDao storgeDao=new StorgeDao(getContext());
        List<StorageBeans> list=storgeDao.selectAll();
        JSONObject object=new JSONObject();
        JSONObject object3=new JSONObject();
        int size=list.size();
        int[] maxs = new int[list.size()];
        for (int i=0;i<list.size();i++){
            maxs[i]=list.get(i).getOrders();
        }
        Arrays.sort(maxs);
        int des=0;
        // smax is the largest stored orders, or 0 when StorgeDao returns no rows.
        int smax=des++;
        for (int kss:maxs){
            smax=kss;
        }
        for (int j=0;j<size;j++){
            JSONObject object2=new JSONObject();
            try {
                String a=list.get(j).getA();
                String b=list.get(j).getB();
                String c=list.get(j).getC();
                String d=list.get(j).getD();
                String eless=list.get(j).getE();
                String fless=list.get(j).getF();
                String answers=a+b+c+d;
                keylist.toString();
                String keys=String.valueOf(list.get(j).getOrders());
                list.get(j).getBigorders();

                // As in wrong(), every placement happens inside the xlist loop, so an empty xlist
                // sends an empty answers object.
                for (int less=0;less<xlist.size();less++){
                    if (keylist.size()!=0){
                        for (int kss=0;kss<keylist.size();kss++){

                            if (keylist.get(kss).equals(keys)){

                                object2.put("duration",list.get(j).getDuration());
                                object2.put("orders",list.get(j).getOrders());
                                object2.put("question_id",idMap.get(String.valueOf(list.get(j).getOrders())));
                                object2.put("type",list.get(j).getType());
                                object2.put("item_id",list.get(j).getQuestion_id());
                                // Only options a to d decide between getSum and getAnswer here, so
                                // a row with only e or f set is sent with getAnswer().
                                if(a!=null||b!=null||c!=null||d!=null){
                                    object2.put("answer", PhoneInfo.getSum(a,b,c,d,eless,fless));
                                }else {
                                    object2.put("answer",list.get(j).getAnswer());
                                }
                                // wrap the sub-question into its own big question's entry
                                // (arrayListMap), which holds only that big question's
                                // sub-questions
                                for (int k=0;k<unlist.size();k++){
                                    if (!arrayListMap.get(Integer.valueOf(unlist.get(k))).contains(keys)){
                                        continue;
                                    }
                                    // Unlike exercise() and wrong(), the big entry's question_id
                                    // is the idMap value for the sub-item's own orders. Each later
                                    // sub-item of the same big question overwrites it.
                                    putInBigQuestion(object3, unlist.get(k), idMap.get(keys), String.valueOf(list.get(j).getOrders()), object2);
                                }
                            }else if(xlist.get(less).equals(keys)){
                                if (a!=null||b!=null||c!=null||d!=null){
                                    object2.put("answer",PhoneInfo.getSum(a,b,c,d,eless,fless));
                                }else {
                                    object2.put("answer",list.get(j).getAnswer());
                                }
                                object2.put("duration",list.get(j).getDuration());
                                object2.put("orders",list.get(j).getOrders());
                                object2.put("question_id",list.get(j).getQuestion_id());
                                object2.put("type",list.get(j).getType());
                                object3.put(String.valueOf(list.get(j).getOrders()), object2);
                            }
                        }
                    }else {
                        // With an empty keylist, every row is put into object3 on each pass of the
                        // xlist loop, replacing the same key each time.
                        if(a!=null||b!=null||c!=null||d!=null){
                            object2.put("answer",PhoneInfo.getSum(a,b,c,d,eless,fless));
                        }else {
                            object2.put("answer",list.get(j).getAnswer());
                        }
                        object2.put("duration",list.get(j).getDuration());
                        object2.put("orders",list.get(j).getOrders());
                        object2.put("question_id",list.get(j).getQuestion_id());
                        object2.put("type",list.get(j).getType());
                        object3.put(String.valueOf(list.get(j).getOrders()),object2);
                    }

                }

                Log.e(TAG, "answer------big" + object3.toString());
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        try {

            // The request body is object.toString(); answers holds the object3 built above.
            object.put("answers",object3);
            object.put("begin_time",begin_time);
            object.put("did_count",0);
            object.put("duration",4);
            object.put("error_count",0);
            object.put("last_item_orders",0);
            object.put("last_orders",smax);
            object.put("paper_id",id);
            object.put("ritht_count",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG,begin_time+"answer------object"+object.toString());
        Obtain.getSavePaper(spUtils.getUserID(),spUtils.getUserToken(), id, paper_type, sign, object.toString(), "2", new NewUrlCallback() {
            // user_paper and user_stats are kept on the callback so the report step can check
            // whether the data block was read.
            private JSONObject user_paper;
            private JSONObject user_stats;

            @Override
            public void success(String obj) {
                Log.e(TAG,"save--"+obj);
                try {
                    JSONObject object=new JSONObject(obj);
                    String stats=object.getString("status");
                     // Status 50 means the paper was accepted but its answers come later: the
                     // callback shows a toast and finishes the host activity without opening a
                     // report.
                     if (stats.equals("50")){
                         ToastUtils.showfToast(getContext(),"提交已成功，请稍后查看答案");
                         getActivity().finish();
                     }else if (stats.equals("0")){
                         ArrayList<String> answerlist=new ArrayList<>();
                         ArrayList<String> globlist=new ArrayList<>();
                         ArrayList<String> keylist=new ArrayList<>();
                         int end=0;
                         String score=null;
                         String paper_title=null;
                         String submit_time=null;
                         try {
                             JSONObject data=object.getJSONObject("data");
                             JSONObject answers=data.getJSONObject("answers_list");
                             JSONObject glob_stats=data.getJSONObject("glob_stats");
                             user_paper=data.getJSONObject("user_paper");
                             user_stats=data.getJSONObject("user_stats");
                             score=user_paper.getString("score");
                             paper_title=user_paper.getString("paper_title");
                             submit_time=user_paper.getString("submit_time");
                             try {
                                 Iterator iterator=glob_stats.keys();
                                 while (iterator.hasNext()){
                                     String key= (String) iterator.next();
                                     JSONObject obj1=new JSONObject(glob_stats.getString(key));
                                     // glob_stats entries with an item_list object are expanded
                                     // per sub-item. An item_list of any other type adds the entry
                                     // to globlist alone, with no key added to keylist.
                                     if (obj1.has("item_list")) {
                                         if (obj1.get("item_list") instanceof JSONObject) {
                                             JSONObject jsonObject3 = obj1.getJSONObject("item_list");
                                             for (Iterator ison = jsonObject3.keys(); ison.hasNext(); ) {
                                                 String jsonObject4 = (String) ison.next();
                                                 globlist.add(jsonObject3.getString(key));
                                                 keylist.add(jsonObject4);
                                             }
                                         }else {
                                             globlist.add(glob_stats.getString(key));
                                         }
                                     }else {
                                         globlist.add(glob_stats.getString(key));
                                         keylist.add(key);
                                     }
                                 }
                                 // answers_list must be a JSON object; getJSONObject above throws
                                 // otherwise, and the outer catch leaves every list empty.
                                 Iterator iterator1=answers.keys();
                                 while (iterator1.hasNext()){
                                     String key= (String) iterator1.next();
                                     Log.e("popuwindow33",answers.getString(key));
                                     answerlist.add(answers.getString(key));
                                 }
                             } catch (JSONException e) {
                                 e.printStackTrace();
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                             score=null;
                             paper_title=null;
                         }
                         // Each answer entry is handled as in wrong(), except that an entry
                         // without item_list needs only answer and orders.
                         while (end<answerlist.size()) {
                             try {

                                 JSONObject object1 = new JSONObject(answerlist.get(end));
                                     if (object1.has("item_list")) {
                                         if (object1.get("item_list") instanceof JSONObject) {
                                             JSONObject object2 = object1.getJSONObject("item_list");
                                             for (Iterator iter = object2.keys(); iter.hasNext(); ) {
                                                 String s = (String) iter.next();
                                                 ReportBeans report = JSON.parseObject(object2.getString(s), ReportBeans.class);
                                                 String reportAnswer= report.getAnswer();
                                                 String orders=report.getOrders();
                                                 String ans=reportAnswer.replace(",","");
                                                 hashmap.put(orders,ans);
                                                 Log.e("popuwindow",ans);
                                             }
                                         }else {
                                             String string1=object1.getString("answer");
                                             String orders=object1.getString("orders");
                                             String ans=string1.replace(",","");
                                             hashmap.put(orders,ans);
                                             Log.e("popuwindow11",ans+"-----"+orders);
                                         }
                                 }else {
                                     String string=object1.getString("answer");
                                     String orders=object1.getString("orders");
                                     String ans=string.replace(",","");
                                     Log.e("popuwindow22",ans+"-----"+orders);
                                     hashmap.put(orders,ans);
                                 }
                             } catch (JSONException e) {
                                 e.printStackTrace();
                                 Log.e("popuwindow",e.toString());
                             }
                             end++;
                         }
                         Log.e("ReportActivity","---分数11--"+score);
                         Intent intent=new Intent(getContext(),ReportActivity.class);
                         // did_right and duration default to "0" and are replaced only when
                         // user_paper was read.
                         String did_right="0";//做对数
                         String duration="0";//做题时长
                         if (user_paper!=null){
                             did_right=user_stats.getString("did_right");
                         }
                         if (user_paper!=null){
                             duration=user_paper.getString("duration");
                         }
                         intent.putExtra("did_right",did_right);
                         intent.putExtra("duration",duration);
                         intent.putExtra("did_right",did_right);
                         intent.putExtra("size",total);
                         intent.putExtra("drill_id",drill_id);
                         intent.putExtra("url",url);
                         intent.putExtra("title",title);
                         intent.putStringArrayListExtra("answerlist",answerlist);
                         intent.putStringArrayListExtra("globlist",globlist);
                         intent.putStringArrayListExtra("keylist",keylist);
                         intent.putExtra("question",question);
                         intent.putExtra("score",score);
                         intent.putStringArrayListExtra("orlist",orlists);
                         intent.putExtra("paper_title",paper_title);
                         intent.putExtra("submit_time",submit_time);
                         intent.putExtra("fav_type",fav_type);
                         intent.putExtra("col_id",col_id);
                         intent.putExtra("module_id",module_id);
                         intent.putExtra("cols_id",cols_id);
                         intent.putExtra("courseId",courseId);
                         intent.putExtra("bukao",bukao);
                         intent.putExtra("time_cost",QuestionActivity.question_time.getText().toString().trim());
                         // Only type 9 forwards outline_id to the report.
                         if ("9".equals(question)){
                             intent.putExtra("outline_id",outline_id);
                         }
                         startActivity(intent);
                         getActivity().finish();
                         if (dialogUtils!=null){
                             dialogUtils.dismiss();
                         }
                         isClick=true;
                     }else {
                         if (dialogUtils!=null){
                             dialogUtils.dismiss();
                         }
                         isClick=true;
                         // Any other status shows the server message in a toast, after the dialog
                         // has been dismissed and the button re-enabled.
                         ToastUtils.showfToast(getContext(),object.getString("message"));
                     }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void error(int code, String errorNo) {
                ToastUtils.showfToast(getContext(),"交卷失败");
                if (dialogUtils!=null){
                    dialogUtils.dismiss();
                }
                isClick=true;
                Log.e(TAG,code+"---"+errorNo);
            }
        });
    }
    /**
     * Submits a paper through getSavePaper for types 3 and 4, and for 2, 8 and 9 when bukao is
     * set. The answers are built as in exams(), except that xlist rows with a null type are left
     * out. The reply handling recognises more status codes and treats glob_stats as a flat object.
     */
    public void model(){
        // It uses the same signed fields as exams(). For type 3, onClick runs this method on a
        // worker thread.
        TreeMap map = new TreeMap();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("paper_id", id);
        map.put("paper_type", paper_type);
        String []name=new String[]{"user_id","token","paper_id","paper_type"};
        String sign=PhoneInfo.getSign(name,map);
        StorgeDao storgeDao=new StorgeDao(getContext());
        List<StorageBeans> list=storgeDao.selectAll();
        JSONObject object=new JSONObject();
        JSONObject object3=new JSONObject();
        int size=list.size();
        int[] maxs = new int[list.size()];
        for (int i=0;i<list.size();i++){
            maxs[i]=list.get(i).getOrders();
        }
        Arrays.sort(maxs);
        int des=0;
        int smax=des++;
        for (int kss:maxs){
            smax=kss;
        }
        for (int j=0;j<size;j++){
            JSONObject object2=new JSONObject();
            try {
                String a=list.get(j).getA();
                String b=list.get(j).getB();
                String c=list.get(j).getC();
                String d=list.get(j).getD();
                String eless=list.get(j).getE();
                String fless=list.get(j).getF();
                String answers=a+b+c+d;
                keylist.toString();
                String keys=String.valueOf(list.get(j).getOrders());
                 list.get(j).getBigorders();
                 for (int less=0;less<xlist.size();less++){
                     if (keylist.size()!=0){
                         for (int kss=0;kss<keylist.size();kss++){
                             if (keylist.get(kss).equals(keys)){
                                 if (bigMap.get(String.valueOf(keys))!=null){
                                     for (Map.Entry<String, ArrayList<String>> entry:bigMap.entrySet()) {
                                         String keysss=entry.getKey();
                                     }
                                 }

                                     // The sub-item entry is built as in exams(), with the same
                                     // a-to-d test that decides whether getSum is used.
                                     object2.put("duration",list.get(j).getDuration());
                                     object2.put("orders",list.get(j).getOrders());
                                     object2.put("question_id",idMap.get(String.valueOf(list.get(j).getOrders())));
                                     object2.put("type",list.get(j).getType());
                                     object2.put("item_id",list.get(j).getQuestion_id());
                                     if(a!=null||b!=null||c!=null||d!=null){
                                         object2.put("answer", PhoneInfo.getSum(a,b,c,d,eless,fless));
                                     }else {
                                         object2.put("answer",list.get(j).getAnswer());
                                     }
                                     // wrap the sub-question into its own big question's entry
                                     // (arrayListMap), which holds only that big question's
                                     // sub-questions
                                     for (int k=0;k<unlist.size();k++){
                                         if (!arrayListMap.get(Integer.valueOf(unlist.get(k))).contains(keys)){
                                             continue;
                                         }
                                         putInBigQuestion(object3, unlist.get(k), idMap.get(keys), String.valueOf(list.get(j).getOrders()), object2);
                                     }
                             }else if(xlist.get(less).equals(keys)){
                                 if (a!=null||b!=null||c!=null||d!=null){
                                     object2.put("answer",PhoneInfo.getSum(a,b,c,d,eless,fless));
                                 }else {
                                     object2.put("answer",list.get(j).getAnswer());
                                 }
                                 object2.put("duration",list.get(j).getDuration());
                                 object2.put("orders",list.get(j).getOrders());
                                 object2.put("question_id",list.get(j).getQuestion_id());
                                 if (list.get(j).getType()!=null){
                                     object2.put("type",list.get(j).getType());
                                     object3.put(String.valueOf(list.get(j).getOrders()), object2);
                                 }

                                 Log.e(TAG, "----falsesssss----" + object3.toString());
                             }
                         }
                     }else {
                         if(a!=null||b!=null||c!=null||d!=null){
                             object2.put("answer",PhoneInfo.getSum(a,b,c,d,eless,fless));
                         }else {
                             object2.put("answer",list.get(j).getAnswer());
                         }
                         object2.put("duration",list.get(j).getDuration());
                         object2.put("orders",list.get(j).getOrders());
                         object2.put("question_id",list.get(j).getQuestion_id());
                         object2.put("type",list.get(j).getType());
                         object3.put(String.valueOf(list.get(j).getOrders()),object2);
                     }

            }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        try {
            object.put("answers",object3);
            object.put("begin_time",begin_time);
            object.put("did_count",0);
            object.put("duration",4);
            object.put("error_count",0);
            object.put("last_item_orders",0);
            object.put("last_orders",smax);
            object.put("paper_id",id);
            object.put("ritht_count",0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG,"answer------true"+object3.toString());
        Log.e(TAG,"object--"+object);
        Obtain.getSavePaper(spUtils.getUserID(),spUtils.getUserToken(), id, paper_type, sign, object.toString(), "2", new NewUrlCallback() {
            @Override
            public void success(String obj) {
                Log.e(TAG,"模考--"+obj);
                try {
                    JSONObject object=new JSONObject(obj);
                    String stats=object.getString("status");
                    // The status is parsed before any branch, so every reply's status must be a
                    // decimal integer string.
                    int statusCode=Integer.parseInt(stats);
                    if (stats.equals("50")){
                            ToastUtils.showfToast(getContext(),"提交已成功，请稍后查看答案");
                            getActivity().finish();
                    }else if (statusCode>200&&statusCode<300){
                        String s=object.getString("message");
                        ToastUtils.showfToast(getContext(),s);
                    }else if (stats.equals("29")){
                        getActivity().finish();
                        new Identity(getContext()).getIdentity();
                    }else if (stats.equals("0")){
                        ArrayList<String> answerlist=new ArrayList<>();
                        ArrayList<String> globlist=new ArrayList<>();
                        ArrayList<String> keylist=new ArrayList<>();
                        int end=0;
                        String score=null;
                        String paper_title=null;
                        String submit_time=null;
                        try {
                            JSONObject data=object.getJSONObject("data");
                            JSONObject answers=data.getJSONObject("answers_list");
                            JSONObject glob_stats=data.getJSONObject("glob_stats");
                            JSONObject user_paper=data.getJSONObject("user_paper");
                            score=user_paper.getString("score");
                            paper_title=user_paper.getString("paper_title");
                            submit_time=user_paper.getString("submit_time");
                            try {
                                Iterator iterator=glob_stats.keys();
                                while (iterator.hasNext()){
                                    String key= (String) iterator.next();
                                    globlist.add(glob_stats.getString(key));
                                    keylist.add(key);
                                }
                                Iterator iterator1=answers.keys();
                                while (iterator1.hasNext()){
                                    String key= (String) iterator1.next();
                                   answerlist.add(answers.getString(key));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            score=null;
                            paper_title=null;
                        }
                        // Each answer entry is parsed separately, as in exams(), so a failing
                        // entry is skipped.
                        while (end<answerlist.size()) {
                            try {

                                JSONObject object1 = new JSONObject(answerlist.get(end));
                                    if (object1.has("item_list")) {
                                        if (object1.get("item_list") instanceof JSONObject) {
                                            JSONObject object2 = object1.getJSONObject("item_list");
                                            for (Iterator iter = object2.keys(); iter.hasNext(); ) {
                                                String s = (String) iter.next();
                                                ReportBeans report = JSON.parseObject(object2.getString(s), ReportBeans.class);
                                                String reportAnswer= report.getAnswer();
                                                String orders=report.getOrders();
                                                String ans=reportAnswer.replace(",","");
                                                hashmap.put(orders,ans);
                                                Log.e("popuwindow",reportAnswer);
                                            }
                                        }else {
                                            String string1=object1.getString("answer");
                                            String orders=object1.getString("orders");
                                            String ans=string1.replace(",","");
                                            hashmap.put(orders,ans);
                                            Log.e("popuwindow",string1+"-----"+orders);
                                        }
                                }else {
                                    String string=object1.getString("answer");
                                    String orders=object1.getString("orders");
                                    String ans=string.replace(",","");
                                    hashmap.put(orders,ans);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            end++;
                        }
                        Intent intent=new Intent(getContext(),ReportActivity.class);
                        intent.putExtra("size",total);
                        intent.putExtra("url",url);
                        intent.putExtra("title",title);
                        intent.putStringArrayListExtra("answerlist",answerlist);
                        intent.putStringArrayListExtra("globlist",globlist);
                        intent.putStringArrayListExtra("keylist",keylist);
                        intent.putExtra("question",question);
                        intent.putExtra("score",score);
                        intent.putStringArrayListExtra("orlist",orlists);
                        intent.putExtra("paper_title",paper_title);
                        intent.putExtra("submit_time",submit_time);
                        intent.putExtra("fav_type",fav_type);
                        intent.putExtra("time_cost",QuestionActivity.question_time.getText().toString().trim());
                        // bukao and the paper id go to the report only when bukao is set.
                        if (!TextUtils.isEmpty(bukao)){
                            intent.putExtra("bukao",bukao);
                            intent.putExtra("paper_id",id);
                        }
                        startActivity(intent);
                        getActivity().finish();
                        isClick=true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after any reply that gets through parsing, whether or not it
                // succeeded, so a refused paper can be handed in again.
                if (dialogUtils!=null){
                    dialogUtils.dismiss();
                }
                isClick=true;
            }

            @Override
            public void error(int code, String errorNo) {
                Log.e(TAG,code+"----"+errorNo);
                ToastUtils.showfToast(getContext(),"交卷失败");
                if (dialogUtils!=null){
                    dialogUtils.dismiss();
                }
                isClick=true;
            }
        });
    }
    /**
     * Requests ads for this page. Type 1 uses the AnswerFragmentPractice page id with ol_type and
     * outline_id as parameters; every other type uses AnswerFragmentPaper with the paper id. The
     * TreeMap is serialized with fastjson, so the parameter keys appear sorted. Failures are
     * ignored.
     */
    @Override
    protected void setAdInfo() {
        String page_id;
        TreeMap paratreeMap = new TreeMap();
        if ("1".equals(question)) {
            page_id = AdUtils.getInstance().getAdData().get("AnswerFragmentPractice");
            paratreeMap.put("page_id", page_id);
            paratreeMap.put("ad_para_ol_type", ol_type);
            paratreeMap.put("ad_para_outline_id", outline_id);
        } else {
            page_id = AdUtils.getInstance().getAdData().get("AnswerFragmentPaper");
            paratreeMap.put("page_id", page_id);
            paratreeMap.put("ad_para_paper_id", id);
        }
        String postPara = JSON.toJSONString(paratreeMap);
        AdShowPosition.getInstance().getAdDetatil(page_id, getActivity(), postPara, new AdShowPosition.AdCallback() {
            @Override
            public void success(final AdDetatilsBeans adDetatilsBeans) {
                // getAdDayCycle runs for every ad in the list, but only ads whose page_position is
                // "pop" are shown.
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    Log.e("获取右下角", "=" + ((AdDetatilsBeans.DataBean.AdListBean) adDetatilsBeans.getData().getAd_list().get(i)).getPage_position());
                    TreeMap<String, AdShowCycleBean> adDayCycle = AdUtils.getInstance().getAdDayCycle(getActivity(), adDetatilsBeans, i, page_id);
                    if ("pop".equals(((AdDetatilsBeans.DataBean.AdListBean) adDetatilsBeans.getData().getAd_list().get(i)).getPage_position())) {
                        AdUtils.getInstance().showAdDayCycle(getActivity(), adDayCycle, page_id, (AdDetatilsBeans.DataBean.AdListBean) adDetatilsBeans.getData().getAd_list().get(i));
                    }
                }
            }

            @Override
            public void error(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Recolors answer_rela for the three theme actions, using colors from the resources of
     * APP.activity. Only the night case checks isAdded() first.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.leyikao.night")) {
                if (isAdded()) {
                    answer_rela.setBackgroundColor(APP.activity.getResources().getColor(R.color.answer_bac));
                }
            } else if (intent.getAction().equals("com.leyikao.day")) {
                answer_rela.setBackgroundColor(APP.activity.getResources().getColor(R.color.bg_white));
            }else if (intent.getAction().equals("com.leyikao.eye")){
                answer_rela.setBackgroundColor(APP.activity.getResources().getColor(R.color.eye));
            }
        }
    };

    /**
     * Files a sub-question's answer in the entry of its own big question (orders bigOrders) in answers, made on the
     * first of its sub-questions. QuestionActivity's timed-out mock hand-in files through it too.
     */
    public static void putInBigQuestion(JSONObject answers, String bigOrders, String questionId, String orders, JSONObject item) throws JSONException {
        // The big entry and its item_list are reused when they already exist, so repeated calls
        // with the same bigOrders collect all sub-items in one entry. Example: calls with
        // bigOrders "5" and orders "6", then "7", give
        // {"5":{"item_list":{"6":..,"7":..},"orders":"5",...}}. Calling again with "6" replaces
        // that item.
        JSONObject big = answers.has(bigOrders) ? answers.getJSONObject(bigOrders) : new JSONObject();
        JSONObject itemList = big.has("item_list") ? big.getJSONObject("item_list") : new JSONObject();
        itemList.put(orders, item);
        // The big entry's own fields are rewritten on every call, so its question_id is whichever
        // value was passed last. duration 4, an empty answer and type "8" are fixed.
        big.put("duration", 4);
        big.put("answer", "");
        big.put("item_list", itemList);
        big.put("type", "8");
        big.put("question_id", questionId);
        big.put("orders", bigOrders);
        // Putting big back is what adds a newly created entry to answers; on later calls it
        // replaces the entry with the same object.
        answers.put(bigOrders, big);
    }
}

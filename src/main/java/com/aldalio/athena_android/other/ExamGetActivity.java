/*
 * Shows a single-choice list for one of six fields, chosen by the integer "type" extra: 0 job, 1
 * exam type, 2 level, 3 subject, 4 province, 5 city. initData fetches one response through
 * Obtain.getUsertype. The branch for the current type copies names from one JSON array into
 * listview_list, which backs the adapter, and copies the matching ids into a parallel list handed
 * to getListener. Tapping a row saves some choices through SPUtils, posts a sticky EventBus bean
 * carrying the name and id, and closes the activity. The city branch depends on the province id
 * saved earlier by the province branch.
 */
package com.aldalio.athena_android.other;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.adapter.ExamGetListViewAdapter;
import com.aldalio.athena_android.other.login.beans.CityBeans;
import com.aldalio.athena_android.other.login.beans.ExamEventBeans;
import com.aldalio.athena_android.other.login.beans.JobBeans;
import com.aldalio.athena_android.other.login.beans.LevelBean;
import com.aldalio.athena_android.other.login.beans.ProvinceBeans;
import com.aldalio.athena_android.other.login.beans.SubjectBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamGetActivity extends BaseActivity {

    private ListView exam_get_listview;

    private ExamGetListViewAdapter adapter;

    /**
     * Backs the adapter built in initData; each parser appends names here while adding the
     * matching ids to a separate list.
     */
    private LinkedList<String> listview_list;

    private RelativeLayout back_return;

    private TextView exam_get_title;

    /**
     * Static, so the value is shared by every instance of this activity and read later by the
     * click listener; each initData overwrites it from the intent.
     */
    private static int type;

    /**
     * Static holder of the last chosen province id, also saved through SPUtils.
     */
    private static String area;

    private String TAG = "ExamGetActivity";

    private SPUtils spUtils;

    @Override
    public void initView() {

        exam_get_listview = (ListView) findViewById(R.id.exam_get_listview);
        exam_get_title = (TextView) findViewById(R.id.exam_get_title);
        back_return = (RelativeLayout) findViewById(R.id.exam_get_back);
    }

    @Override
    public void initData() {

        spUtils = new SPUtils(ExamGetActivity.this);


        // A missing extra defaults to 0, the job list.
        type = getIntent().getIntExtra("type",0);

        listview_list = new LinkedList<>();
        // Built over listview_list; the branches below add to that list and then call
        // notifyDataSetChanged.
        adapter = new ExamGetListViewAdapter(listview_list,ExamGetActivity.this);
        exam_get_listview.setAdapter(adapter);

        TreeMap<String,Object> map=new TreeMap<>();

        // Signs an empty parameter map, and the single response is parsed differently per type
        // inside the callback. The error callback does nothing, leaving an empty list and no click
        // listener.
        Obtain.getUsertype(PhoneInfo.getSign(new String[]{},map), new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG,data);

                // Each case reads the response's "data" object and picks one array; a type outside
                // 0 to 5 leaves the title and list unchanged.
                switch (type){
                    case 0:

                        exam_get_title.setText("选择身份");

                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(data);
                            if (jsonObject1.has("data")){
                                JSONObject data1 = jsonObject1.getJSONObject("data");
                                getJob(data1,"job");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse exception, so rows added before the failure
                        // still show.
                        adapter.notifyDataSetChanged();

                        break;
                    case 1:
                        exam_get_title.setText("考试类型");

                        JSONObject jsonObject2 = null;
                        try {
                            jsonObject2 = new JSONObject(data);
                            if (jsonObject2.has("data")){
                                JSONObject data1 = jsonObject2.getJSONObject("data");
                                getExamObject(data1,"exam_type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();

                        break;
                    case 2:

                        exam_get_title.setText("学段");

                        JSONObject jsonObject3 = null;
                        try {
                            jsonObject3 = new JSONObject(data);
                            if (jsonObject3.has("data")){
                                JSONObject data1 = jsonObject3.getJSONObject("data");
                                getLevelObject(data1,"exam_level");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        exam_get_title.setText("学科类型");

                        JSONObject jsonObject4 = null;
                        try {
                            jsonObject4 = new JSONObject(data);
                            if (jsonObject4.has("data")){
                                JSONObject data1 = jsonObject4.getJSONObject("data");
                                getSubjectObject(data1,"subject");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();

                        break;
                    case 4:
                        exam_get_title.setText("考试地区");

                        JSONObject jsonObject5 = null;
                        try {
                            jsonObject5 = new JSONObject(data);
                            if (jsonObject5.has("data")){
                                JSONObject data1 = jsonObject5.getJSONObject("data");
                                // Province ids picked here are saved through SPUtils by
                                // getListener and later filter the city list in case 5.
                                getProvinceObject(data1,"province");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();

                        break;
                    case 5:

                        exam_get_title.setText("考试城市");

                        JSONObject jsonObject6 = null;
                        try {
                            jsonObject6 = new JSONObject(data);
                            if (jsonObject6.has("data")){
                                JSONObject data1 = jsonObject6.getJSONObject("data");
                                getCity(data1,"exam_type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();

                        break;
                }

            }

            @Override
            public void error(int value, String msg) {

            }
        });
    }

    /**
     * Fills listview_list and a local id list in parallel from data.job, then installs the click
     * listener with those ids. Example: entries with ids "1" and "2" give id_lis ["1","2"], so
     * tapping row 1 saves occupation "2". If an entry lacks id or name, the exception stops the
     * loop, earlier rows stay, and no listener is set.
     */
    private void getJob(JSONObject jsonObject,String result) {

        List<String> id_lis = new ArrayList<>();

     try {

         JSONArray provinceObject = jsonObject.getJSONArray("job");
         for (int i = 0; i < provinceObject.length(); i++) {
             //{"id":"1","name":"学生（初中以下）"},{"id":"2","name":"学生（初中）"}

             String id = new JSONObject(provinceObject.get(i).toString()).getString("id");
             String name = new JSONObject(provinceObject.get(i).toString()).getString("name");

             listview_list.add(name);

             id_lis.add(id);

         }

         getListener(id_lis);

     }catch (Exception e){

         e.printStackTrace();

     }
    }

    /**
     * Walks province[i].list[a] and, for each inner entry whose id equals the province id saved
     * through SPUtils, appends every city in its city_list. Example: with stored province "5",
     * only list entries with id "5" add cities; if none match, both lists stay empty but the
     * listener is still installed.
     */
    private void getCity(JSONObject object,String result){

        LinkedList<String> str = new LinkedList<>();
    try {
        JSONArray provinceObject = object.getJSONArray("province");
        for (int i = 0; i < provinceObject.length(); i++) {
            //id","name","list

            JSONObject j = new JSONObject(provinceObject.get(i).toString());

            JSONArray list = new JSONArray(j.getString("list"));


            for (int a = 0; a < list.length(); a++) {

                String id2 = new JSONObject(list.get(a).toString()).getString("id");

                // Read on every inner entry; the stored value comes from the province choice made
                // with type 4.
                String spUtils1 = spUtils.getProvince();

                if (id2.equals(spUtils1)){

                    String list1 = new JSONObject(list.get(a).toString()).getString("city_list");

                    JSONArray list2 = new JSONArray(list1);

                    for (int b = 0; b < list2.length(); b++) {
                        String id1 = new JSONObject(list2.get(b).toString()).getString("id");
                        String name1 = new JSONObject(list2.get(b).toString()).getString("name");

                        listview_list.add(name1);

                        str.add(id1);
                    }
                }

            }


        }

        getListener(str);

    }catch (JSONException e){

        e.printStackTrace();

    }
    }


    /**
     * Reads the "old_province" array, not "province", fills names and ids in parallel, and returns
     * the ids.
     */
    private List<String> getProvinceObject(JSONObject object,String result){

        LinkedList<String> str = new LinkedList<>();
        try {
            JSONArray provinceObject = object.getJSONArray("old_province");
            for (int i = 0; i < provinceObject.length(); i++) {

                String id_ = new JSONObject(provinceObject.get(i).toString()).getString("id");
                String name_ = new JSONObject(provinceObject.get(i).toString()).getString("name");

                listview_list.add(name_);

                str.add(id_);

            }

            getListener(str);

        }catch (JSONException e){

            e.printStackTrace();

        }

        return str;
    }

    /**
     * Same parallel fill from data.exam_level; catching Exception also covers failures that are
     * not JSONException.
     */
    private List getLevelObject(JSONObject jsonObject,String result) {

        List<String> id_lis = new ArrayList<>();

        try {

            JSONArray provinceObject = jsonObject.getJSONArray("exam_level");
            for (int i = 0; i < provinceObject.length(); i++) {

                String id = new JSONObject(provinceObject.get(i).toString()).getString("id");
                String name = new JSONObject(provinceObject.get(i).toString()).getString("name");

                listview_list.add(name);

                id_lis.add(id);

            }

            getListener(id_lis);

        }catch (Exception e){

            e.printStackTrace();

        }

        return id_lis;
    }

    /**
     * Same parallel fill over data.subject; the returned id list is the one passed to getListener.
     */
    private List getSubjectObject(JSONObject jsonObject,String result) {

        List<String> id_lis = new ArrayList<>();

        try {

            JSONArray provinceObject = jsonObject.getJSONArray("subject");
            for (int i = 0; i < provinceObject.length(); i++) {

                String id = new JSONObject(provinceObject.get(i).toString()).getString("id");
                String name = new JSONObject(provinceObject.get(i).toString()).getString("name");

                listview_list.add(name);

                id_lis.add(id);

            }

            getListener(id_lis);

        }catch (Exception e){

            e.printStackTrace();

        }

        return id_lis;
    }

    /**
     * Parallel fill over data.exam_type; ids such as "1" and "2" in the sample comment become the
     * values stored in ExamEventBeans.
     */
    private List<String> getExamObject(JSONObject jsonObject,String result) {

        List<String> id_lis = new ArrayList<>();

        try {

            JSONArray provinceObject = jsonObject.getJSONArray("exam_type");
            for (int i = 0; i < provinceObject.length(); i++) {
                //{"id":"1","name":"学医"},{"id":"2","name":"公招"}

                String id = new JSONObject(provinceObject.get(i).toString()).getString("id");
                String name = new JSONObject(provinceObject.get(i).toString()).getString("name");

                listview_list.add(name);

                id_lis.add(id);

            }

           getListener(id_lis);

        }catch (Exception e){

            e.printStackTrace();

        }

        return id_lis;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_exam_get;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        // back_return must already be set by initView, or this throws NullPointerException.
        back_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    /**
     * Replaces any previous item listener. The id for a tapped row is id_lis.get(position), so
     * this relies on listview_list and id_lis having been appended in the same order and to equal
     * sizes.
     */
    public void getListener(final List<String> id_lis) {
        exam_get_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = exam_get_listview.getItemAtPosition(position);
                // Text of the adapter's item at that row, used as the label for types 1 to 4;
                // types 0 and 5 take the name from listview_list instead.
                String str = String.valueOf(o);


                // All six beans are built on each tap, but only the one matching type is posted.
                LevelBean levelBean = new LevelBean();
                ProvinceBeans provinceBeans = new ProvinceBeans();
                ExamEventBeans examEventBeans = new ExamEventBeans();
                SubjectBean subjectBean = new SubjectBean();
                CityBeans cityBeans = new CityBeans();
                JobBeans jobBeans = new JobBeans();


                // Uses the static type read in initData; for a value outside 0 to 5 nothing is
                // saved or posted, but the activity still finishes.
                switch (type) {
                    case 0:
                        jobBeans.setName(listview_list.get(position));
                        spUtils.setOccupation(id_lis.get(position));
                        // Sticky, so a subscriber that registers after this activity closes still
                        // receives the last JobBeans.
                        EventBus.getDefault().postSticky(jobBeans);

                        break;
                    case 1:
                        examEventBeans.setItem(str);
                        examEventBeans.setCoding_exam_type(id_lis.get(position));
                        EventBus.getDefault().postSticky(examEventBeans);
                        break;
                    case 2:
                        levelBean.setItem(str);
                        levelBean.setSubject(id_lis.get(position));
                        EventBus.getDefault().postSticky(levelBean);
                        break;
                    case 3:
                        subjectBean.setItem(str);
                        subjectBean.setSubject(id_lis.get(position));
                        EventBus.getDefault().postSticky(subjectBean);
                        break;
                    case 4:
                        provinceBeans.setItem(str);
                        // Saved so getCity can filter cities by this province when the activity is
                        // opened again with type 5.
                        area = id_lis.get(position);
                        spUtils.setProvince(area);
                        provinceBeans.setCoding_area(area);
                        EventBus.getDefault().postSticky(provinceBeans);
                        break;
                    case 5:

                        cityBeans.setName(listview_list.get(position));
                        spUtils.setCity(id_lis.get(position));
                        EventBus.getDefault().postSticky(cityBeans);

                        break;
                }
                // Closes after every tap, once the choice has been posted.
                finish();
            }
        });
    }
}

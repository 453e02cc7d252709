/*
 * Shows one list of choices from the user-type request and hands the picked item back. The integer
 * extra "type" (0–5) chooses the title, which array under the response's "data" object is shown,
 * and what a tap does. Each parser appends display names to listview_list, the list the adapter
 * reads. It appends the matching ids to a parallel list at the same indices, then calls
 * getListener to bind a click handler that looks up the id by row position. A tap saves the id to
 * SPUtils (types 0, 4, 5), sets a result Intent with a bean (types 1–4), or both, then closes the
 * screen.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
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
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamGetActivity2 extends BaseActivity {
    private String TAG = "ExamGetActivity";

    /**
     * Static, so it is shared by every instance of this screen: the latest launch's extra
     * overwrites it, and the click handler reads it at tap time rather than capturing it.
     */
    private static int type;
    private PushAgent pushAgent;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_exam_get;
    }

    @Override
    public void initView() {
        exam_get_listview = (ListView) findViewById(R.id.exam_get_listview);
        exam_get_title = (TextView) findViewById(R.id.exam_get_title);
        back_return = (RelativeLayout) findViewById(R.id.exam_get_back);
    }

    @Override
    public void initData() {
        pushAgent = PushAgent.getInstance(ExamGetActivity2.this);
        spUtils = new SPUtils(this);
        // A missing extra yields 0, the job list.
        type = getIntent().getIntExtra("type", 0);
        listview_list = new LinkedList<>();
        adapter = new ExamGetListViewAdapter(listview_list, ExamGetActivity2.this);
        exam_get_listview.setAdapter(adapter);

        // An empty parameter map is signed with no extra fields; every type sends the same request
        // and only the parsing below differs.
        TreeMap<String, String> parameter = new TreeMap<>();
        Obtain.getUsertype(PhoneInfo.getSign(new String[]{}, parameter), new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, data);
                // Each branch sets the title, parses the body and picks the array for this type. A
                // JSONException or a missing "data" key leaves the list empty.
                // notifyDataSetChanged still runs, so the ListView shows whatever rows were
                // appended before a failure.
                switch (type) {
                    case 0:
                        exam_get_title.setText("选择身份");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("data")) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                getJob(data1, "job");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        exam_get_title.setText("考试类型");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("data")) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                getExamObject(data1, "exam_type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        exam_get_title.setText("学段");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("data")) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                getLevelObject(data1, "exam_level");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        exam_get_title.setText("学科类型");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("data")) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                getSubjectObject(data1, "subject");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 4:
                        exam_get_title.setText("考试地区");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("data")) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                getProvinceObject(data1, "province");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case 5:
                        exam_get_title.setText("考试城市");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("data")) {
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                // getCity reads the "province" key itself, so its second argument
                                // does not change which array is parsed. The cities shown are
                                // those under the province id saved by an earlier type-4
                                // selection.
                                getCity(data1, "exam_type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            // Failures are ignored: the list stays empty, the title is not set and no item click
            // listener is installed.
            @Override
            public void error(int code, String e) {
            }
        });
    }

    /**
     * listview_list holds the display names and is the same list object given to the adapter, so
     * appending to it and then calling notifyDataSetChanged is how rows appear.
     */
    private ListView exam_get_listview;
    private LinkedList<String> listview_list;
    private ExamGetListViewAdapter adapter;
    private TextView exam_get_title;
    private RelativeLayout back_return;

    //获取职业数据
    private void getJob(JSONObject data1, String request_param_flag) {
        // Names go to the adapter's list and ids to this local list in the same iteration, so row
        // i's id is listView_List_item.get(i). Each element is re-parsed from its string form once
        // per field.
        List<String> listView_List_item = new ArrayList<>();
        try {
            JSONArray job = data1.getJSONArray(request_param_flag);
            for (int i = 0; i < job.length(); i++) {
                String id = new JSONObject(job.get(i).toString()).getString("id");
                String name = new JSONObject(job.get(i).toString()).getString("name");
                listview_list.add(name);
                listView_List_item.add(id);
            }
            // Only reached when every element parsed; an exception part-way leaves the earlier
            // rows visible but installs no click listener.
            getListener(listView_List_item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取城市数据
    private void getCity(JSONObject data1, String request_param_flag) {
        // Walks province, then each group's "list", then "city_list", keeping only entries whose
        // id equals the province saved in SPUtils. With no matching saved province, no city rows
        // are added. Example: saved id "11" and entries {id "11", city_list [{id "1101", name X}]}
        // and {id "12", ...} give one row X mapped to "1101".
        LinkedList<String> listView_List_item = new LinkedList<>();
        try {
            JSONArray province = data1.getJSONArray("province");
            for (int i = 0; i < province.length(); i++) {
                JSONArray list = new JSONArray(new JSONObject(province.get(i).toString()).getString("list"));
                for (int j = 0; j < list.length(); j++) {
                    if (new JSONObject(list.get(j).toString()).getString("id").equals(spUtils.getProvince())) {
                        String city_list = new JSONObject(list.get(j).toString()).getString("city_list");
                        JSONArray list2 = new JSONArray(city_list);
                        for (int k = 0; k < list2.length(); k++) {
                            String id = new JSONObject(list2.get(k).toString()).getString("id");
                            String name = new JSONObject(list2.get(k).toString()).getString("name");
                            listview_list.add(name);
                            listView_List_item.add(id);
                        }
                    }
                }
            }
            getListener(listView_List_item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取地区数据
    private static String area;

    /**
     * Flattens every group's "list" array into one list of regions, in group order. For groups
     * [{list:[A(10), B(20)]}, {list:[C(30)]}] the rows are A, B, C with ids 10, 20, 30. It reads
     * the "province" key whatever the second argument is, and returns the id list, which the
     * success callback does not use.
     */
    private List<String> getProvinceObject(JSONObject data1, String request_param_flag) {
        LinkedList<String> listView_List_item = new LinkedList<>();
        try {
            JSONArray province = data1.getJSONArray("province");
            for (int i = 0; i < province.length(); i++) {
                JSONArray list = new JSONArray(new JSONObject(province.get(i).toString()).getString("list"));
                for (int j = 0; j < list.length(); j++) {
                    String id = new JSONObject(list.get(j).toString()).getString("id");
                    String name = new JSONObject(list.get(j).toString()).getString("name");
                    listview_list.add(name);
                    listView_List_item.add(id);
                }
            }
            getListener(listView_List_item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listView_List_item;
    }

    //获取学段数据
    private List getLevelObject(JSONObject data1, String request_param_flag) {
        // Same name/id pairing as getJob, over the array named by request_param_flag ("exam_level"
        // from the caller).
        List<String> listView_List_item = new ArrayList<>();
        try {
            JSONArray exam_level = data1.getJSONArray(request_param_flag);
            for (int i = 0; i < exam_level.length(); i++) {
                String id = new JSONObject(exam_level.get(i).toString()).getString("id");
                String name = new JSONObject(exam_level.get(i).toString()).getString("name");
                listview_list.add(name);
                listView_List_item.add(id);
            }
            getListener(listView_List_item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView_List_item;
    }

    //获取学科数据
    private List getSubjectObject(JSONObject data1, String request_param_flag) {
        // Same pairing over the array named by request_param_flag ("subject" from the caller).
        List<String> listView_List_item = new ArrayList<>();
        try {
            JSONArray exam_type = data1.getJSONArray(request_param_flag);
            for (int i = 0; i < exam_type.length(); i++) {
                String id = new JSONObject(exam_type.get(i).toString()).getString("id");
                String name = new JSONObject(exam_type.get(i).toString()).getString("name");
                listview_list.add(name);
                listView_List_item.add(id);
            }
            getListener(listView_List_item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView_List_item;
    }

    //获取考试数据
    private List<String> getExamObject(JSONObject data1, String request_param_flag) {
        // Same pairing over the array named by request_param_flag ("exam_type" from the caller).
        List<String> listView_List_item = new ArrayList<>();
        try {
            JSONArray exam_type = data1.getJSONArray(request_param_flag);
            for (int i = 0; i < exam_type.length(); i++) {
                String id = new JSONObject(exam_type.get(i).toString()).getString("id");
                String name = new JSONObject(exam_type.get(i).toString()).getString("name");
                listview_list.add(name);
                listView_List_item.add(id);
            }
            getListener(listView_List_item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView_List_item;
    }

    @Override
    public void initListener() {
        // The back area only closes the screen, so no result is set and the caller receives a
        // cancelled result.
        back_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Called by each parser after it fills the lists; setting a new listener replaces any earlier
     * one. Position i indexes both listview_list and listView_List_item_id, which stay aligned
     * because each parsed row adds one entry to each.
     */
    public void getListener(List<String> listView_List_item_id) {
        exam_get_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's adapter item as a string, used as the bean's display text for types 1
                // to 4.
                String s = String.valueOf(exam_get_listview.getItemAtPosition(i));
                LevelBean levelBean = new LevelBean();
                ProvinceBeans provinceBeans = new ProvinceBeans();
                ExamEventBeans examBeans = new ExamEventBeans();
                SubjectBean subjectBean = new SubjectBean();
                CityBeans cityBeans = new CityBeans();
                JobBeans jobBeans = new JobBeans();
                Intent intent = new Intent();
                // Result codes 11, 22, 33 and 44 tell the caller which bean key to read from the
                // Intent. Types 0 and 5 set no result and only save the chosen id.
                switch (type) {
                    case 0:
                        jobBeans.setName(listview_list.get(i));
                        spUtils.setOccupation(listView_List_item_id.get(i));
                        break;
                    case 1:
                        examBeans.setItem(s);
                        examBeans.setCoding_exam_type(listView_List_item_id.get(i));
                        intent.putExtra("ExamEventBeans", examBeans);//存储到 Intent 中
                        setResult(11, intent); //设置返回数据
                        break;
                    case 2:
                        levelBean.setItem(s);
                        levelBean.setSubject(listView_List_item_id.get(i));
                        intent.putExtra("levelBean", levelBean);
                        setResult(22, intent);
                        break;
                    case 3:
                        subjectBean.setItem(s);
                        subjectBean.setSubject(listView_List_item_id.get(i));

                        intent.putExtra("subjectBean", subjectBean);
                        setResult(33, intent);
                        break;
                    case 4:
                        provinceBeans.setItem(s);
                        // The province id is saved to SPUtils so a later type-5 launch can filter
                        // cities by it, and it is also kept in the static area field.
                        area = listView_List_item_id.get(i);
                        spUtils.setProvince(area);
                        provinceBeans.setCoding_area(area);

                        intent.putExtra("provinceBeans", provinceBeans);
                        setResult(44, intent);
                        break;
                    case 5:
                        cityBeans.setName(listview_list.get(i));
                        spUtils.setCity(listView_List_item_id.get(i));
                        break;
                }
                // Every tap closes the screen, whatever the type.
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }

}

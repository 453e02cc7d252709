/*
 * Loads a course's outline from the server and shows it as a grouped list. initData reads the
 * intent extras, calls col(), then builds both adapters. col() signs the course id, fetches the
 * outline, copies the top-level entries into groupList and their second-level items into the
 * static childList, then attaches CourseOutlineAdapter and resizes the list to fit all rows. The
 * static fields are reset on each initData but stay readable from other classes while this screen
 * is alive.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.ChildAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseOutlineAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.Coutlinebeans;
import com.aldalio.athena_android.athmodules.home.view.CourseExpand;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程大纲
 */
public class CourseOutlineActivity extends BaseActivity implements View.OnClickListener {
    private String TAG="CourseOutlineActivity";

    private List<Coutlinebeans.DataBean> groupList;
    /**
     * Static, so every instance shares it; initData replaces it with an empty list, and the
     * outline response fills it with the second-level items of each top-level entry whose JSON has
     * a "sublist" key.
     */
    public static List<Coutlinebeans.DataBean.SublistBeanXX> childList;
    /**
     * Replaced with a new list on each pass of the innermost loop in col(), so after parsing it
     * holds only the third-level items of the last top-level entry visited.
     */
    List<Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX>thirdList;
    private ChildAdapter childAdapter;
    private CourseOutlineAdapter adapter;
    private CourseExpand course_outline_exlist;

    private RelativeLayout course_online_back;
    /**
     * Static; set from the "courseId" extra in initData and used as the signed "course_id"
     * parameter of the outline request.
     */
    public static String courseId;
    public static String is_col_course;
    private String course_title;
    private String course_id;
    private String is_expired;

    private SPUtils spUtils;





    @Override
    public int getViewId() {
        return R.layout.activity_course_outline;
    }

    @Override
    public void initView() {
      course_online_back=this.findViewById(R.id.course_online_back);
        course_outline_exlist=this.findViewById(R.id.course_outline_exlist);
    }

    /**
     * Sets the list's height to the sum of its rows so the list lays out every row instead of
     * scrolling inside itself. Example: 3 rows measuring 100px each with a 2px divider give 300 +
     * 2 × (3 − 1) = 304px. Any exception, such as missing layout params, is swallowed and the
     * height is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        try {

            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }

            int totalHeight = 0;
            int itemCount = listAdapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // Both specs are 0, which is an UNSPECIFIED MeasureSpec, so each row reports its
                // natural height without any parent constraint.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            //需要注意，如果有分割线 总长度要加
            params.height = totalHeight + (listView.getDividerHeight() * (itemCount - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {

        }
    }



    @Override
    public void initData() {
        spUtils=new SPUtils(CourseOutlineActivity.this);

        groupList = new ArrayList<>();
        childList=new ArrayList<>();
        Intent intent=getIntent();
        // Two separate extras are read: "courseId" drives the request, while "course_id" and
        // "course_title" are only passed on to CourseOutlineAdapter.
        courseId=intent.getStringExtra("courseId");
         course_title= intent.getStringExtra("course_title");
        course_id=intent.getStringExtra("course_id");
        try{
            is_expired=intent.getStringExtra("is_expired");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
       // Starts the outline request; its success callback fills groupList and childList and
       // attaches the adapter built below.
       col();
      
        childAdapter=new ChildAdapter(CourseOutlineActivity.this,childList);
        // The adapter holds groupList itself, so the addAll in col() becomes visible after
        // notifyDataSetChanged.
        adapter = new CourseOutlineAdapter(CourseOutlineActivity.this, groupList, is_expired, course_id, course_title);

    }

 

    private void col()
    {
        // TreeMap keeps the parameters sorted by key before PhoneInfo.getSign builds the signature
        // from the named keys.
        TreeMap map=new TreeMap();
        map.put("course_id",courseId);
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);
        Obtain.getOLRecursively(courseId, sign, new NewUrlCallback() {
            @Override
            public void success(String string) {
                Log.e(TAG,"-------"+string);
                try {
                    JSONObject object=new JSONObject(string);
                    // Read before the status check, so a response without a "data" array throws
                    // JSONException and only the catch below runs.
                    JSONArray jsonArray = object.getJSONArray("data");
                    if(object.getString("status").equals("0"))
                    {
                        Coutlinebeans coutlinebeans = JSON.parseObject(string,Coutlinebeans.class);
                        if(jsonArray.length()>0)
                        {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);

                                if(data.has("sublist"))
                                {
                                    // The condition i1 == i limits this loop to one pass, copying
                                    // top-level entry i's sublist into childList. A failure while
                                    // adding, such as a null sublist, is swallowed and that entry
                                    // contributes nothing.
                                    for (int i1 = i; i1 == i && i1 < coutlinebeans.getData().size(); i1++) {
                                        try
                                        {
                                            childList.addAll(coutlinebeans.getData().get(i1).getSublist());
                                        }
                                        catch (Exception e){

                                        }



                                    }
                                    JSONArray sublist = data.getJSONArray("sublist");

                                    for (int i2 = 0; i2 < sublist.length(); i2++) {
                                        JSONObject jsonObject = sublist.getJSONObject(i2);
                                        if(jsonObject.has("sublist"))
                                        {
                                            // For every second-level item that has its own
                                            // "sublist", this walks all top-level entries again,
                                            // gathering each one's third-level items into a fresh
                                            // thirdList.
                                            for (int i1 = 0; i1 < coutlinebeans.getData().size(); i1++) {
                                                thirdList=new ArrayList<>();

                                                try
                                                {
                                                    for (int i3 = 0; i3 < coutlinebeans.getData().get(i1).getSublist().size(); i3++) {
                                                        thirdList.addAll( coutlinebeans.getData().get(i1).getSublist().get(i3).getSublist());
                                                    }
                                                }
                                                catch (Exception e){

                                                }


                                            }


                                        }




                                    }




                                }


                            }




                            // Only reached when "data" is non-empty, so an empty outline leaves
                            // groupList empty and no adapter is attached.
                            groupList.addAll(coutlinebeans.getData());

                            course_outline_exlist.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            childAdapter.notifyDataSetChanged();


                            // Runs after the adapter is set and notified, so the measurement sees
                            // the newly added rows.
                            setListViewHeightBasedOnChildren(course_outline_exlist);

                        }

                    }
                    Log.e(TAG,4+"-------"+4+"-----"+0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG,"-------"+e.toString());
                }


            }

            @Override
            public void error(int code, String error) {

            }
        });










    }

    @Override
    public void initListener() {
       course_online_back.setOnClickListener(CourseOutlineActivity.this);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.course_online_back:
                finish();
                break;


        }
    }

  
}

/*
 * Shows one tab per VIP membership course. It first fetches the course list for the stored
 * province and exam type, then the user's own VIP records, merges the two into a tab order, builds
 * an OpenMemberFragment per course and selects the tab matching course_id. getVipCourse must run
 * first: it resets the shared lists and fills nameMap and orList, and only its success callback
 * calls getMyVipList, which reads them. myList and seriesCidList are always appended together, so
 * a position in either is a tab index. The static lists and instance belong to the class, so they
 * outlive any one activity until getVipCourse clears them.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.LiveFragmentPagerAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.VipCourseListBeans;
import com.aldalio.athena_android.athmodules.mine.fragment.OpenMemberFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.OpenResourMemberFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMenberActivity extends BaseActivity implements View.OnClickListener{
    private String TAG="OpenMenberActivity";
    /**
     * Assigned in initData; being static, it refers to the most recently initialised instance.
     */
    public static OpenMenberActivity instance = null;
    private  RelativeLayout open_member_back;
    private XTabLayout open_member_Tablayout;
    private ViewPager open_member_viewpager;
    private List<Fragment> mFragmentTab = new ArrayList<>();
    private LiveFragmentPagerAdapter adapter;
    private SPUtils spUtils;
    private List<String>titlelist=new ArrayList<>();
    private TextView open_member_list;
    private OpenResourMemberFragment openResourMemberFragment;
    /**
     * Id of the tab to preselect. It comes from the launching intent and is replaced by the value
     * returned from the list screen.
     */
    public String course_id;
    private TreeMap<String,String> idMap=new TreeMap<>();
    private  OpenMemberFragment openMemberFragment;
    /**
     * Maps course id to display name. It is filled from the course list, then overwritten with
     * course_name for ids in the user's VIP records, and tab titles are looked up here.
     */
    private Map<String,String> nameMap=new HashMap<>();
    private List<String>idList=new ArrayList<>();
    private List<String>nameList=new ArrayList<>();
    private Map<String,List<String>>myMap=new TreeMap<>();
    public static List series_cidList=new ArrayList();
    /**
     * Course ids in tab order, where index i is tab i. Filled by getMyVipList and cleared by
     * getVipCourse.
     */
    public static List<String>myList=new ArrayList<>();
    /**
     * Every course id from the course-list request, in response order; getMyVipList merges them
     * into myList.
     */
    public static List<String>orList=new ArrayList<>();
    /**
     * Kept parallel to myList: each append to one has a matching append to the other, so
     * seriesCidList.get(i) also belongs to tab i.
     */
    public static List<String>seriesCidList=new ArrayList<>();
    VipCourseListBeans vipCourseListBeans;

    @Override
    public void initView() {
        open_member_back= (RelativeLayout) findViewById(R.id.open_member_back);
        open_member_Tablayout= (XTabLayout) findViewById(R.id.open_member_Tablayout);
        open_member_viewpager= (ViewPager) findViewById(R.id.open_member_viewpager);
        open_member_list= (TextView) findViewById(R.id.open_member_list);
    }

    @Override
    public void initData() {
        instance = this;
        Intent intent=getIntent();
        try {
            // The extra is copied only when present, so course_id otherwise stays null and no
            // tab-matching loop finds it.
            if (intent.getStringExtra("course_id") != null) {
                course_id = intent.getStringExtra("course_id");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        spUtils=new SPUtils(this);
        openResourMemberFragment=new OpenResourMemberFragment();
        titlelist = new ArrayList<>();

    // Starts the two-request chain that eventually builds the tabs.
    getVipCourse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only series_cidList is cleared here; the other static lists are reset at the start of
        // getVipCourse.
        series_cidList.clear();
    }

    private void getMyVipList() {
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        // The sign covers user_id and token, the same values sent with the request.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getMyVipList(spUtils.getUserID(),spUtils.getUserToken(),sign,"2", new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String status=jsonObject.getString("status");
                    if (status.equals("0")){
                        // This measures the length of the data value's string form, not the number
                        // of records. An empty array "[]" has length 2, so it goes to the else
                        // branch and every course-list id becomes a tab.
                        int vip=jsonObject.getString("data").length();
                            if (vip>5){
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            List<String>mList=new ArrayList<>();
                            // For each VIP record, its course id is appended to myList and its
                            // course_name overrides nameMap, so the user's own courses lead the
                            // tab order.
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                String courseName=jsonObject1.getString("course_name");
                                JSONObject jsonObject2=jsonObject1.getJSONObject("vip_user_info");
                                String series_cid=jsonObject2.getString("series_cid");
                                String course_id=jsonObject2.getString("course_id");
                                mList.add(series_cid);
                                nameMap.put(course_id,courseName);
                                myList.add(course_id);
                                seriesCidList.add(series_cid);
                                Log.e(TAG,orList.toString()+"---属性课----"+myList.toString());
                            }

                                ArrayList<String>newList=PhoneInfo.getNewList(mList);

                            // Course-list ids not contained in newList, which is built from the
                            // records' series_cid values, are appended after the user's courses.
                            for (int i=0;i<orList.size();i++){
                                if (!newList.contains(orList.get(i))){
                                    myList.add(orList.get(i));
                                    seriesCidList.add(orList.get(i));
                                }

                            }

                            } else {

                                // With no VIP records, the tab order is the course-list order; for
                                // example, orList [A, B] gives myList [A, B] and seriesCidList [A,
                                // B].
                                for (int i=0;i<orList.size();i++){
                                    myList.add(orList.get(i));
                                    seriesCidList.add(orList.get(i));
                                }

                            }

                            // Builds one fragment per myList entry. type is the tab index as text,
                            // and the title comes from nameMap, which yields the text "null" for
                            // an id not in the map.
                            for (int i=0;i<myList.size();i++){
                                OpenMemberFragment openMemberFragment=new OpenMemberFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("course_id",myList.get(i));
                                bundle.putString("type",""+i);
                                bundle.putString("title",""+nameMap.get(myList.get(i)));
                                openMemberFragment.setParams(bundle);
                                // Tab titles carry four trailing spaces and stay index-aligned
                                // with mFragmentTab.
                                titlelist.add(nameMap.get(myList.get(i))+"    ");
                                mFragmentTab.add(openMemberFragment);
                            }
                            Log.e(TAG,myList.toString()+"-------"+nameMap.toString());
                            // The tab bar is hidden when there is at most one course.
                            if (titlelist.size()>1){
                                open_member_Tablayout.setVisibility(View.VISIBLE);
                            }else {
                                open_member_Tablayout.setVisibility(View.GONE);
                            }
                            try {
                                // The limit equals the page count, so every page is kept alive
                                // off-screen.
                                open_member_viewpager.setOffscreenPageLimit(myList.size());//预加载
                                  LiveFragmentPagerAdapter adapter = new LiveFragmentPagerAdapter(getSupportFragmentManager(), mFragmentTab,titlelist);
                                open_member_viewpager.setAdapter(adapter);
                                open_member_Tablayout.setxTabDisplayNum(mFragmentTab.size());
                              // Any exception while wiring the adapter and tabs is only logged.
                              open_member_Tablayout.setupWithViewPager(open_member_viewpager); }catch (Exception e){
                                Log.e("重新加载异常","="+e.getMessage());
                            }
                          try {
                              // Selects the tab whose course id equals course_id; if several
                              // match, the last one wins. A null tab throws, and the exception is
                              // caught and printed.
                              for (int i = 0; i < myList.size(); i++) {
                                  if (myList.get(i).equals(course_id)) {
                                      open_member_Tablayout.getTabAt(i).select();//选中与 course_id 对应的标签
                                  }
                              }
                          }catch (Exception e){
                              e.printStackTrace();
                          }
                        try {
                            // Repeats the match against series ids. Because seriesCidList is
                            // index-aligned with myList, a course_id equal to a series id selects
                            // that course's tab, overriding the previous loop.
                            for (int i = 0; i < seriesCidList.size(); i++) {
                                if (seriesCidList.get(i).equals(course_id)) {
                                    open_member_Tablayout.getTabAt(i).select();//选中与 course_id 对应的标签
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }  else if (status.equals("29")){
                        finish();
                        new Identity(OpenMenberActivity.this).getIdentity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        open_member_back.setOnClickListener(this);
        open_member_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent=new Intent(OpenMenberActivity.this,OpenMemberListActivity.class);
              // Request code 600 is not checked in onActivityResult; any returned intent is
              // treated as a tab choice.
              startActivityForResult(intent,600);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult","==");
        // When no intent comes back, course_id and the selected tab are left as they were.
        if (data!=null) {
            // A returned intent without the extra sets course_id to null, and then no tab matches.
            course_id = data.getStringExtra("course_id");
            for (int i = 0; i < myList.size(); i++) {
                if (myList.get(i).equals(course_id)) {
                    open_member_Tablayout.getTabAt(i).select();//选中与 course_id 对应的标签
                }
            }
        }

    }

    @Override
    public int getViewId() {
        return R.layout.activity_open_menber;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.open_member_back:
                finish();
                break;
        }
    }

    public void getVipCourse() {
        // Resets all the state shared with getMyVipList, so a repeated call rebuilds the tabs
        // instead of appending a second set.
        myList.clear();
        orList.clear();
        seriesCidList.clear();
        titlelist.clear();
        mFragmentTab.clear();
        nameMap.clear();
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("province_id",spUtils.getProvince());
        treeMap.put("exam_type",spUtils.getExamType());
        // The sign covers province_id and exam_type, the values sent with the request.
        String sign = PhoneInfo.getSign(new String[]{"province_id", "exam_type"}, treeMap);
        Obtain.getVipCourseList(spUtils.getProvince(), spUtils.getExamType(), sign, "0", new NewUrlCallback() {
        @Override
        public void success(String response) {
            try {
                JSONObject jsonObject=new JSONObject(response);
                String status=jsonObject.getString("status");
                if (status.equals("0")){
                    // The status is read with org.json first; only on status 0 is the whole body
                    // mapped onto VipCourseListBeans with fastjson.
                    vipCourseListBeans=JSON.parseObject(response,VipCourseListBeans.class);
                    int size=vipCourseListBeans.getData().size();
                    List<VipCourseListBeans.DataBean>mDatabeans=vipCourseListBeans.getData();
                    Log.e(TAG,"----大小---"+size);

                    // Each course's id goes into orList and its name into nameMap, in response
                    // order.
                    for (int i=0;i<size;i++){
                        nameMap.put(mDatabeans.get(i).getId(),mDatabeans.get(i).getCourse_name());
                        orList.add(mDatabeans.get(i).getId());
                    }
                    Log.e(TAG,"----大小---"+orList.toString());

                    // The second request is chained here, so it runs only after orList and nameMap
                    // are filled, and only when the first status is 0.
                    getMyVipList();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void error(int error, String msg) {

        }
    });
}

}

/*
 * Builds an expandable course outline out of up to three chained network requests. loadData asks
 * for the user's course info first. When that status is "0" it records is_col_course and calls
 * col() directly; otherwise it calls shixue(), which fetches the trial list, turns it into a
 * leading trial group, and then also calls col(). col() fetches the full outline, appends it to
 * groupList after any trial group, collects second-level entries into the static childList, and
 * attaches the adapter. courseId, childList and is_col_course are static and so are visible to
 * other classes; onDestroy resets them together with CourseGroupAdapter's static lists. setParams
 * and initData must both run before loadData, because the requests read courseId and spUtils.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.adapter.ChildAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseInfoBeans;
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

public class CourseOutFragment extends BaseFragment {
    /**
     * Static, so other classes can read the second-level entries. initData replaces it with a new
     * empty list.
     */
    public static List<Coutlinebeans.DataBean.SublistBeanXX> childList;
    private CourseExpand course_out_exlist;
    private List<Coutlinebeans.DataBean> groupList;
    private CourseGroupAdapter adapter;
    private ChildAdapter childAdapter;
    private SPUtils spUtils;
    private String TAG = "CourseOutFragment";
    /**
     * Static course id read by all three requests. onDestroy sets it to an empty string.
     */
    public static String courseId;
    /**
     * Taken from the course info response, or forced to "0" when that request reports a non-zero
     * status.
     */
    public static String is_col_course;
    /**
     * Rebuilt during every col() pass in which a second-level entry has its own sublist key.
     */
    List<Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX> thirdList;
    @Override
    public void initView(View view) {
        course_out_exlist = view.findViewById(R.id.course_out_exlist);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        groupList = new ArrayList<>();
        childList = new ArrayList<>();
        // Both adapters receive the lists created just above, and col() and shixue() later append
        // to those same list objects.
        childAdapter = new ChildAdapter(getContext(),childList);
        adapter = new CourseGroupAdapter(getContext(),groupList);
    }
    /**
     * Fetches the full outline for courseId, appends it behind any trial group already in
     * groupList, and shows it in the expandable list.
     */
    private void col(){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", courseId);
        String sign = PhoneInfo.getSign(new String[]{"course_id"}, map);
        Obtain.getOLRecursively(courseId, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG,"-------" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The data array is read before the status is checked, so a response without
                    // data throws JSONException and ends up in the catch below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // Two parsings of the same response are used side by side: the org.json
                        // tree decides which entries have a sublist key, and the fastjson beans at
                        // the same index provide the objects that are added.
                        Coutlinebeans listbeans  = JSON.parseObject(result,Coutlinebeans.class);
                        if (jsonArray.length() > 0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Entries without a sublist key add no children.
                                if(jsonObject1.has("sublist")){
                                    // Only this entry's own second-level list is appended.
                                    for (int j = i; j == i && j < listbeans.getData().size(); j++) {
                                        // ArrayList.addAll throws on a null sublist. The exception
                                        // is swallowed so that the remaining entries are still
                                        // processed.
                                        try {
                                            childList.addAll(listbeans.getData().get(j).getSublist());
                                        }catch (Exception e){
                                        }
                                    }
                                    JSONArray sublist = jsonObject1.getJSONArray("sublist");
                                    for (int j = 0; j < sublist.length(); j++) {
                                        if(sublist.getJSONObject(j).has("sublist")){
                                            for (int k = 0; k < listbeans.getData().size(); k++) {
                                                // thirdList is replaced for every k, so when the
                                                // loop ends it holds the third-level items of the
                                                // last top-level group only. For example, with two
                                                // groups, only the second group's grandchildren
                                                // remain.
                                                thirdList = new ArrayList<>();
                                                try {
                                                    for (int m = 0; m < listbeans.getData().get(k).getSublist().size(); m++) {
                                                        thirdList.addAll(listbeans.getData().get(k).getSublist().get(m).getSublist());
                                                    }
                                                }catch (Exception e){
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Groups are appended, not replaced, so a trial group added by shixue
                            // stays at index 0 ahead of these.
                            groupList.addAll(listbeans.getData());
                            // The adapter is attached only when the outline data array is
                            // non-empty; an empty array leaves the list without an adapter.
                            course_out_exlist.setAdapter(adapter);

                            adapter.notifyDataSetChanged();
                            childAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "-------"+e.toString());
                }
            }
            @Override
            public void error(int responseCode, String responseMessage) {
            }
        });
    }
    @Override
    public void loadData() {
        // The signed map and the call arguments carry the same user_id, token and course_id
        // values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id",courseId);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token","course_id"}, map);
        Obtain.getMyCourseInfo(spUtils.getUserID(), spUtils.getUserToken(), courseId,sign,new NewUrlCallback(){
            @Override
            public void success(String result) {
                Log.e(TAG, "--大课---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        CourseInfoBeans jiaoBeans = JSON.parseObject(result, CourseInfoBeans.class);
                        // With status "0" only the outline is loaded, and no trial group is added.
                        is_col_course = jiaoBeans.getData().getIs_col_course();
                            col();
                    } else {
                        // Any other status is treated as a non-collected course, and the trial
                        // chapters are loaded before the outline.
                        is_col_course = "0";
                        shixue();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int responseCode, String responseMessage) {
            }
        });
    }

    private void shixue() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id",courseId);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token","course_id"}, map);
        Obtain.getOLTrialList(spUtils.getUserID(), spUtils.getUserToken(), courseId,sign,new NewUrlCallback() {
            @Override
            public void success(String result) {
                // A new single-item list that becomes the trial group's only children.
                List<Coutlinebeans.DataBean.SublistBeanXX> shilist = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        Coutlinebeans TrialBeans = JSON.parseObject(result, Coutlinebeans.class);
                        Log.e(TAG, "--实学---" +TrialBeans.getData().get(0).getTitle());
                        // Copies the first trial entry's title, col_id, cols_id, counts and pid
                        // into a new second-level item. That entry is then relabelled with the
                        // fixed trial-chapter title and given the copy as its only child. For
                        // example, a first entry titled "Lesson 1" becomes a group with the fixed
                        // title that holds one child titled "Lesson 1".
                        Coutlinebeans.DataBean.SublistBeanXX shishi = new Coutlinebeans.DataBean.SublistBeanXX();
                        shishi.setTitle(TrialBeans.getData().get(0).getTitle());
                        shishi.setCol_id(TrialBeans.getData().get(0).getCol_id());
                        shishi.setCols_id(TrialBeans.getData().get(0).getCols_id());
                        shishi.setCounts(TrialBeans.getData().get(0).getCounts());
                        shishi.setPid(TrialBeans.getData().get(0).getPid());
                        TrialBeans.getData().get(0).setTitle("试学章节");
                        shilist.add(shishi);
                        TrialBeans.getData().get(0).setSublist(shilist);
                        // Every trial entry is added, but only the first one has been
                        // restructured.
                        groupList.addAll(TrialBeans.getData());

                            // col() runs for both status outcomes, so the outline always follows a
                            // trial response that parses.
                            col();

                    } else {
                            col();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "--实学---" + result);
            }
            @Override
            public void error(int responseCode, String responseMessage) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_out_fragment;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }
    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // The key here is "courseId", unlike the "id" key that CoorFragmnet reads.
        courseId = params.getString("courseId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"----onDestroy---");
        // Clears the static state in CourseGroupAdapter and in this class, so the next course that
        // is opened does not inherit ids from this one.
        CourseGroupAdapter.pointId.clear();
        CourseOutFragment.courseId = "";
        CourseGroupAdapter.idList.clear();
    }
}

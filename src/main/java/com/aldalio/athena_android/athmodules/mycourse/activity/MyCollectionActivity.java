/*
 * Shows the courses inside one collection, whose id arrives as "course_id", and lets the user
 * remove some of them. An edit toggle switches the adapter into selection mode and shows a
 * select-all row. The remove button turns the selected course ids into fav ids and sends them in
 * one request; on success it reloads the list and toggles edit mode. Tapping a course hands the
 * item to EnterTheDBY.sendPlayBack. The adapter holds the same list object, so changes to it
 * appear after notifyDataSetChanged.
 */
package com.aldalio.athena_android.athmodules.mycourse.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.mycourse.adapter.CourseCollectAdapter;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener, CourseCollectAdapter.OnItemClickListener {
    /**
     * Incremented by load-more and reset by refresh, but getFavCourses does not send it.
     */
    int page = 0;
    public List<MyCourseSubBeans.DataBean> list;
    private RecyclerView my_collect_rv;
    private SPUtils spUtils;
    private RelativeLayout back_return;
    private SmartRefreshLayout refreshLayout;
    /**
     * course_id is sent to the server as list_id; course_name is only shown as the title.
     */
    private String course_id, course_name;
    private CourseCollectAdapter adapter;
    private TextView edit;
    private RelativeLayout choose_all;
    private CheckBox check_all;
    private Button cancle_collect;
    /**
     * Ids are collected afresh for each removal, so only the current selection is sent.
     */
    private List<String> fav_id_list = new ArrayList<>();
    private TextView collect_name;

    @Override
    public void initView() {
        back_return = findViewById(R.id.my_course_back);
        refreshLayout = findViewById(R.id.refreshLayout_story);
        my_collect_rv = findViewById(R.id.my_collect_lv);
        edit = findViewById(R.id.edit);
        choose_all=findViewById(R.id.choose_all);
        check_all=findViewById(R.id.check_all);
        cancle_collect=findViewById(R.id.cancle_collect);
        collect_name=findViewById(R.id.collect_name);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        course_name = intent.getStringExtra("course_name");
        list = new ArrayList<>();
        collect_name.setText(course_name);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new CourseCollectAdapter(list, this);
        my_collect_rv.setLayoutManager(new LinearLayoutManager(this));
        //RecyclerView的一个动画不处理
        ((SimpleItemAnimator) my_collect_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Must follow the cast above, since getItemAnimator would return null once this runs; with
        // the animator null, no item animations run.
        my_collect_rv.setItemAnimator(null);

        my_collect_rv.setAdapter(adapter);
        getFavCourses();
    }

    private void getFavCourses() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", course_id);
        // list_id is signed together with user_id and token, and the same course_id is passed to
        // the call below.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id"}, treeMap);
        Obtain.getFavCourses(spUtils.getUserID(), sign, course_id, spUtils.getUserToken(),
                new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        Log.e("获取详细收藏", "=" + json);
                        MyCourseSubBeans courseSubBeans = GsonUtils.getInstance().
                                fromJson(json, MyCourseSubBeans.class);
                        // Items are appended, so callers clear list first when they want a fresh
                        // load.
                        if (courseSubBeans.getStatus() == 0) {
                            list.addAll(courseSubBeans.getData());
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void error(int error, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });

    }

    @Override
    public void initListener() {
        back_return.setOnClickListener(this);
        edit.setOnClickListener(this);
        check_all.setOnClickListener(this);
        cancle_collect.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_my_collect_course;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_course_back:
                finish();
                break;
            case R.id.edit:
                // resetButton flips the edit state, and the adapter is then redrawn so rows pick
                // up the new edit flag.
                resetButton();
                adapter.notifyDataSetChanged();
                break;
            case R.id.cancle_collect://取消收藏
                cancleCollect();
                break;
            case R.id.check_all:
                // Every item's is_select is set to the checkbox's new state: checking it with 4
                // items marks all 4, and unchecking clears all 4.
                if (check_all.isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIs_select(true);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIs_select(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void cancleCollect() {
        ArrayList<String> check_list = CourseCollectAdapter.check_list;
        fav_id_list.clear();
        // Each list item whose getId appears in CourseCollectAdapter.check_list contributes its
        // fav_id once, and the result follows list order, not check_list order. Example: items a,
        // b, c with fav ids f1, f2, f3 and check_list [c, a] give [f1, f3].
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < check_list.size(); j++) {
                if (list.get(i).getId().equals(check_list.get(j))) {
                    if (!fav_id_list.contains(list.get(i).getFav_id())) {
                        fav_id_list.add(list.get(i).getFav_id());//获取fav_id
                    }
                }
            }
        }
        removeFavCourseByFavIds();

    }

    private void removeFavCourseByFavIds() {

        // With no matching item, nothing is sent and no message is shown.
        if (fav_id_list.size() > 0) {
            // Fav ids are joined with ',' into one parameter, and that joined string is what gets
            // signed and sent.
            String fav_ids = PhoneInfo.listToString(fav_id_list, ',');
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("fav_ids", fav_ids);
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_ids"}, treeMap);
            Obtain.removeFavCourseByFavIds(spUtils.getUserID(), sign, fav_ids, spUtils.getUserToken(),
                    new NewUrlCallback() {
                        @Override
                        public void success(String json) {
                            Log.e("批量移除","="+json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Status is read as a string and compared to "0"; on success the
                                // list is emptied, refetched from the server, and the edit toggle
                                // is flipped once more.
                                if ("0".equals(jsonObject.getString("status"))){
                                    list.clear();
                                    getFavCourses();
                                    resetButton();
                                }else{
                                    ToastUtils.showToast(MyCollectionActivity.this,"移除失败");
                                }
                            }catch (JSONException e){
                                // A response that is not JSON or lacks status is only logged; the
                                // list and edit state stay as they were.
                                e.printStackTrace();
                            }
                        }

                        // Network errors leave the list and edit mode unchanged and show nothing.
                        @Override
                        public void error(int error, String msg) {

                        }
                    });
        }

    }

    private void resetButton() {
        // The button text holds the mode. "编辑" means not editing, so a tap switches the text to
        // "完成", tells the adapter to edit and shows the select-all row; any other text switches
        // back.
        if ("编辑".equals(edit.getText())) {
            edit.setText("完成");
            adapter.setEdit(true);
            choose_all.setVisibility(View.VISIBLE);
        } else {
            adapter.setEdit(false);
            edit.setText("编辑");
            choose_all.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cleared and redrawn before the request; resetNoMoreData clears any no-more-data state on
        // the layout.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        this.refreshLayout.resetNoMoreData();
        getFavCourses();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The list is cleared first and page is not sent, so load-more reloads the same collection
        // and replaces what is shown rather than extending it.
        list.clear();
        adapter.notifyDataSetChanged();
        page++;
        getFavCourses();
    }

    /**
     * Position indexes list, the same list the adapter displays.
     */
    @Override
    public void onItemClicked(int position) {
        //点击 回放进入
        EnterTheDBY.getEnterTheDBY().init(this).sendPlayBack(list.get(position));
    }
}

/*
 * Lists the user's course collections page by page and opens one collection's contents when a row
 * is tapped. Each server entry carries an id and a JSON string. The string is parsed into the
 * row's course item, while the id is kept in root_id at the same index. Refresh clears both lists
 * and reloads page 0, and load-more requests the next page. Both end in the same callback, which
 * appends the entries and then stops the refresh animations.
 */
package com.aldalio.athena_android.athmodules.mycourse.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.mycourse.adapter.AllCourseDetatilAdapter;
import com.aldalio.athena_android.athmodules.mycourse.bean.CourseCollectRootBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CourseCollectActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private ListView course_lv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout my_course_back;
    /**
     * Page index sent with each request; onLoadmore increments it, onRefresh resets it to 0, and
     * it is not rolled back on error.
     */
    int page=0;
    private AllCourseDetatilAdapter adapter;
    public List<MyCourseItemBeans> list;
    private SPUtils spUtils;
    private RelativeLayout my_course_null;

    @Override
    public void initView() {
        course_lv=findViewById(R.id.course_lv);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        my_course_back=findViewById(R.id.my_course_back);
        my_course_null=findViewById(R.id.my_course_null);
    }

    @Override
    public void initData() {
        spUtils=new SPUtils(this);
        list=new ArrayList<>();
        adapter=new AllCourseDetatilAdapter(list,this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        course_lv.setAdapter(adapter);
        getFavCourseRoot();

    }

    /**
     * Parallel to list: root_id.get(i) is the collection id for list.get(i). Both are filled in
     * the same loop and cleared together in onRefresh, which keeps click positions valid.
     */
    private List<String> root_id=new ArrayList<>();
    private void getFavCourseRoot() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // Only user_id and token are in the signed map; page is sent with the request but not
        // signed.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getFavCourseRoot(spUtils.getUserID(), sign, spUtils.getUserToken(),String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e("获取收藏数据", "==" + json);
                CourseCollectRootBean rootBean = GsonUtils.getInstance().
                        fromJson(json, CourseCollectRootBean.class);
                if (rootBean.getStatus() == 0){
                    int size = rootBean.getData().size();
                    // Shown only when there are no items at all; hidden otherwise.
                    my_course_null.setVisibility(size==0 && list.isEmpty() ? View.VISIBLE : View.GONE);
                    for (int i = 0; i <size ; i++) {
                        root_id.add(rootBean.getData().get(i).getId());
                        // source_data is itself JSON, parsed a second time with the same Gson
                        // instance into the course item the adapter displays.
                        MyCourseItemBeans data = GsonUtils.getInstance().
                                fromJson(rootBean.getData().get(i).getSource_data(), MyCourseItemBeans.class);
                        list.add(data);
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }

            @Override
            public void error(int error, String msg) {
                // The server message is shown and both animations are stopped; the lists are left
                // as they were.
                Toast.makeText(CourseCollectActivity.this, msg, Toast.LENGTH_SHORT).show();
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    @Override
    public void initListener() {
        course_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CourseCollectActivity.this, MyCollectionActivity.class);
                // The collection id, not the course item's own id, is what MyCollectionActivity
                // receives as course_id and later sends as list_id.
                intent.putExtra("course_id",root_id.get(position));
                intent.putExtra("course_name",list.get(position).getCourse_name());
                startActivity(intent);
            }
        });
        my_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_course_collect;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both lists are cleared before the request so they stay aligned; if the reload fails they
        // remain empty.
        list.clear();
        root_id.clear();
        adapter.notifyDataSetChanged();
        page=0;
        getFavCourseRoot();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getFavCourseRoot();
    }


}

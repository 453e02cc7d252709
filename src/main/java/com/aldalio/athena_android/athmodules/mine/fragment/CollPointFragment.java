/*
 * Shows the user's collected knowledge points in a paged list with pull-to-refresh and load-more.
 * initData checks connectivity once, binds the list to its adapter and fetches page 0. Each
 * request is signed over user_id and token, its rows are appended to list, and an empty-state view
 * is toggled by whether the list holds anything. Tapping a row opens CollPointActivity for a
 * result, and any return from it reloads from page 0 the same way onRefresh does.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.beans.CollectionBeans;
import com.aldalio.athena_android.athmodules.mine.activity.CollPointActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.CollPointAdapter;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的知识点
 */

public class CollPointFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private String TAG = "CollPointFragment";
    private ListView my_courses_listview;
    private CollPointAdapter adapter;
    private SPUtils spUtils;
    private List<CollectionBeans.DataBean> list;
    //刷新
    private static SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based page sent with each request; load-more raises it, refresh and activity results
     * reset it, and error rolls back one increment.
     */
    private int page = 0;
    private RelativeLayout collection_no;
    private RelativeLayout cretificate_internet;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collpoint;
    }

    @Override
    public void initView(View view) {
        my_courses_listview = (ListView) view.findViewById(R.id.my_courses_listview);
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        collection_no = (RelativeLayout) view.findViewById(R.id.collection_no);
        cretificate_internet = (RelativeLayout) view.findViewById(R.id.cretificate_internet);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        onInternet();
        list = new ArrayList<>();
        adapter = new CollPointAdapter(getContext(), list);
        my_courses_listview.setAdapter(adapter);
        //设置 加载监听
        refreshLayout_story.setOnLoadmoreListener(this);
        //设置 刷新监听
        refreshLayout_story.setOnRefreshListener(this);
        coll();
    }

    /**
     * Runs once from initData. When offline it shows the no-network layout and hides the
     * empty-state layout; it is not checked again on refresh.
     */
    private void onInternet() {
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            collection_no.setVisibility(View.GONE);
        }
    }

    private void coll() {
        TreeMap<String, String> mapTree = new TreeMap<>();
        mapTree.put("user_id", spUtils.getUserID());
        mapTree.put("token", spUtils.getUserToken());
        // The page number is passed to the request but is not among the signed keys.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, mapTree);
        Obtain.getFavKpointRoot(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "---收藏---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // An answer with a status other than "0" may carry no "data" at all.
                    String data = jsonObject.optString("data");
                    if (status.equals("0")) {
                        // Only "data" text longer than four characters is parsed as a page of
                        // items. Shorter text, such as "[]", is treated as the end of the list.
                        if (data.length() > 4) {
                            CollectionBeans collectionBeans = JSON.parseObject(s, CollectionBeans.class);
                            list.addAll(collectionBeans.getData());
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // An empty page puts the load-more footer into its no-more-data state.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                    // Runs after every successful answer, even when the status is not "0", so an
                    // empty list always shows the empty-state layout.
                    if (list.size() != 0) {
                        collection_no.setVisibility(View.GONE);
                    } else {
                        collection_no.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String s) {
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });

    }

    @Override
    public void initListener() {
        my_courses_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CollPointActivity.class);
                // All four extras come from the tapped row, indexed by its position in list.
                intent.putExtra("list_id", list.get(position).getId());
                intent.putExtra("cols_id", list.get(position).getSource_id());
                intent.putExtra("title", list.get(position).getSource_data());
                intent.putExtra("count", list.get(position).getFav_item_count());
                // Request code 1, but onActivityResult ignores both request and result codes.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from a started activity clears the rows and refetches page 0, and the
        // no-more-data footer is reset first.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        coll();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page before the request; error moves it back on failure.
        page++;
        coll();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        coll();
    }
}

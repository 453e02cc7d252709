/*
 * Shows the posts saved in one favourites list and lets the user page through them. initData reads
 * the list object and a zone id from the launching Intent, sets the title from the list's JSON
 * source data and makes the first request. Refresh and load-more share the page counter and
 * fav_list, the list the adapter shows: refresh sets page to 0 and empties the list, while
 * load-more raises page and adds the next page to the end. Each response, success or error, stops
 * both the refresh and load-more indicators. Tapping a row opens CommentInfoActivity for that
 * post.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollectAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollectBean;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeFavBeans;
import com.aldalio.athena_android.athmodules.xy.beans.XyItem;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户收藏列表
 */
public class CollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private TextView title_bar_name;
    private RecyclerView collect_rv;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout publist;
    private RelativeLayout return_parent;
    /**
     * Favourites list passed in under the "fav_list" extra; when it is null no request is ever
     * made and the screen stays empty.
     */
    private CollegeFavBeans.DataBean fav;
    /**
     * The list the adapter shows; it is changed in place, so each change is followed by an adapter
     * notification.
     */
    private ArrayList<CollectBean.DataBean> fav_list;
    private CollectAdapter collectAdapter;
    private Context context;
    private String zone_id;
    /**
     * Zero-based page sent to the server; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 0;
    private SPUtils spUtils;


    @Override
    public int getViewId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initView() {
        title_bar_name = (TextView)findViewById(R.id.title_bar_name);
        collect_rv = (RecyclerView) findViewById(R.id.tag_rv);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        publist = (RelativeLayout)findViewById(R.id.publist);
        return_parent = (RelativeLayout)findViewById(R.id.return_parent);
    }

    @Override
    public void initData() {
        context = this;
        publist.setVisibility(View.GONE);
        spUtils = new SPUtils(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

        Intent intent = getIntent();
        zone_id = intent.getStringExtra("zone_id");
        fav = (CollegeFavBeans.DataBean) intent.getSerializableExtra("fav_list");
        fav_list = new ArrayList<>();
        collect_rv.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter(this, fav_list);
        collect_rv.setAdapter(collectAdapter);

        // Without a list object the title keeps the layout's text and nothing is fetched.
        if (fav != null) {
            String source_data = fav.getSource_data();
            try {
                JSONObject jsonObject = new JSONObject(source_data);
                // getString throws when "title" is absent, which lands in the catch and leaves the
                // title unchanged; a JSON null reads back as the text "null", so it is treated
                // like empty.
                String title = jsonObject.getString("title");
                if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
                    title_bar_name.setText(title + "");
                }else {
                    title_bar_name.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when the source data failed to parse, fetching page 0.
            getFavPostList();
        }


    }

    /**
     * Fetches one page of saved posts for fav and appends it to fav_list. The sign covers only
     * user_id, token and list_id; page and zone_id are sent outside it. Both refresh and load-more
     * indicators are stopped on every path, so neither spinner is left running.
     */
    private void getFavPostList() {
        // Covers a refresh or load-more gesture when no list was passed in; it still closes the
        // indicators.
        if (fav == null) {
            refreshLayout_story.finishRefresh();
            refreshLayout_story.finishLoadmore();
            return;
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", fav.getId());
        String[] key = {"user_id", "token", "list_id"};
        String sign = PhoneInfo.getSign(key, treeMap);
        Obtain.getFavPostList(spUtils.getUserID(), spUtils.getUserToken(), fav.getId(), sign, String.valueOf(page), zone_id, new NewUrlCallback() {
            @Override
            public void success(String s) {
                // A response that fails checkResult adds nothing, and page is not stepped back in
                // that case.
                if (GlobalTools.checkResult(s)) {
                    CollectBean collectBean = JSON.parseObject(s, CollectBean.class);
                    fav_list.addAll(collectBean.getData());
                    collectAdapter.notifyDataSetChanged();
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }

            @Override
            public void error(int i, String errorText) {
                // Undoes the increment from onLoadmore so the next attempt asks for the same page;
                // page never goes below 0.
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
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collectAdapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes fav_list directly, so it has to match the adapter's row order.
                CollectBean.DataBean data_item = fav_list.get(pos);
                // The row's source data is parsed as a post; its own zone and id, not this
                // screen's zone_id, are passed on.
                XyItem item = JSON.parseObject(data_item.getSource_data(), XyItem.class);
                Intent intent = new Intent(context, CommentInfoActivity.class);
                intent.putExtra("zone_id", item.getZone_id());
                intent.putExtra("post_id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the call so getFavPostList asks for the next page; after pages 0 and 1
        // have loaded, page becomes 2.
        page++;
        getFavPostList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        // Cleared and notified before the request so page 0 replaces the old rows instead of being
        // added after them.
        fav_list.clear();
        collectAdapter.notifyDataSetChanged();
        // Lets load-more work again if an earlier load had marked the end of the data.
        refreshlayout.resetNoMoreData();
        getFavPostList();

    }
}

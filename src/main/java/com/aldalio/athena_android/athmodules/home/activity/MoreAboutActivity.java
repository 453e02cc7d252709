/*
 * Shows a "more activities" list built from the ads that AdShowPosition returns for the
 * "home_index" position. getData requests the ad details, picks each entry whose page_position is
 * "middle", and hands it to getAdData. getAdData attaches a vertical list with an AboutAdapter for
 * that entry. The back view closes the screen.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdShowPosition;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.AboutAdapter;
import com.aldalio.athena_android.athmodules.home.beans.AdDetatilsBeans;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreAboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_bar_name;
    private RecyclerView list_about_view;
    private RelativeLayout return_parent;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Holds the last "middle" entry found in the response, or null if none has arrived yet.
     */
    private AdDetatilsBeans.DataBean.AdListBean middleAdList;

    @Override
    public int getViewId() {
        return R.layout.activity_more_about;
    }//返回视图的layou

    @Override
    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        list_about_view = findViewById(R.id.list_view);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        return_parent = findViewById(R.id.return_parent);
    }

    @Override
    public void initData() {
        // The title is set in code rather than taken from the layout.
        title_bar_name.setText("更多活动");
        getData();
    }

    @Override
    public void loadData() {

    }

    private void getData() {
        // The error callback is empty, so a failed request leaves the list blank with no message.
        AdShowPosition.getInstance().getAdDetatil("home_index", this, "", new AdShowPosition.AdCallback() {
            @Override
            public void error(int i, String s) {
            }

            @Override
            public void success(AdDetatilsBeans adDetatilsBeans) {
                // If several entries are "middle", the adapter is rebuilt for each one and the
                // last stays on screen. With none, the list stays empty.
                for (int i = 0; i < adDetatilsBeans.getData().getAd_list().size(); i++) {
                    if ("middle".equals(adDetatilsBeans.getData().getAd_list().get(i).getPage_position())) {
                        middleAdList = adDetatilsBeans.getData().getAd_list().get(i);
                        getAdData(middleAdList);
                    }
                }

            }
        });
    }

    private void getAdData(AdDetatilsBeans.DataBean.AdListBean middleAdList) {
        // The layout manager is set here rather than in initView, so the RecyclerView has none
        // until a "middle" entry arrives.
        list_about_view.setLayoutManager(new LinearLayoutManager(this));
        AboutAdapter aboutAdapter = new AboutAdapter(this, middleAdList);
        list_about_view.setAdapter(aboutAdapter);
    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_parent:
                finish();
                break;
            default:
                break;
        }
    }
}

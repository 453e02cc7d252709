/*
 * Lists the user's favorited questions (CollectionBeans.DataBean) from Obtain.getFavQuestionsRoot
 * in a ListView, paged by a SmartRefreshLayout. initData builds the shared list and adapter, shows
 * a loading dialog, checks connectivity, requests page 0 and then registers this fragment for
 * refresh and load-more. onRefresh clears the list and resets page to 0, and onLoadmore increments
 * page; both call downln and then onInternet. downln's callback appends each non-empty page, sends
 * item taps to CollectionDetailActivity with the item id, switches the empty panel and stops the
 * indicators and dialog; on error it steps page back.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.activity.collection.CollectionDetailActivity;
import com.aldalio.athena_android.athmodules.home.adapter.CollectionAdapter;
import com.aldalio.athena_android.athmodules.home.beans.CollectionBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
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
 * 我的收藏题目
 */
public class TopicFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private String TAG = "TopicFragment";
    private SPUtils spUtils;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, and item clicks
     * read from it by position.
     */
    private List<CollectionBeans.DataBean> list;
    private CollectionAdapter adapter;
    private ListView collection_listview;
    private Handler handler;
    /**
     * Zero-based page index sent as a string; load-more raises it first, the error callback lowers
     * it again, and refresh resets it to 0.
     */
    private int page=0;
    /**
     * collection_no is shown when no favorites are loaded, cretificate_internet when the device is
     * offline.
     */
    private RelativeLayout collection_no,cretificate_internet;
    private DialogUtils dialogUtils;
    private SmartRefreshLayout refreshLayout_story;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initView(View view) {
        collection_listview = view.findViewById(R.id.collection_listview);
        collection_no = view.findViewById(R.id.collection_no);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        handler = new Handler();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = new CollectionAdapter(list,getContext());
        // This loading dialog is dismissed by any response, by the error callback, or by
        // onInternet when offline.
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        // onInternet runs before downln here, so when offline the dialog is dismissed at once
        // while the request is still sent.
        onInternet();
        downln();
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Sets up an XRefreshView with pull refresh and load-more enabled and no auto refresh, using
     * the same clear, reset and increment steps as onRefresh and onLoadmore.
     */
    private void initRefreshView(XRefreshView xRefreshView){
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                super.onRefresh();
                list.clear();
                adapter.notifyDataSetChanged();
                page =0;
                downln();
                onInternet();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                page++;
                downln();
                onInternet();
            }
        });
    }

    private void downln() {
        // user_id and token go into a TreeMap so PhoneInfo.getSign sees them in sorted key order;
        // the signature goes with the current page.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id","token"},map);
        Obtain.getFavQuestionsRoot(spUtils.getUserID(), spUtils.getUserToken(),sign,String.valueOf(page),new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equals("0")){
                        CollectionBeans bean = JSON.parseObject(response,CollectionBeans.class);
                        // A page with an empty data list adds nothing and leaves the list view as
                        // it is.
                        if(bean.getStatus()==0&&bean.getData().size()!=0) {
                            list.addAll(bean.getData());
                            // The adapter is attached once, when the first non-empty page arrives;
                            // setting it again on a later page would scroll the list back to the top.
                            if (collection_listview.getAdapter() == null) {
                                collection_listview.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                            // The listener is set again on each non-empty page; it reads list at
                            // tap time, so position i indexes the current contents.
                            collection_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(getContext(),CollectionDetailActivity.class);
                                    intent.putExtra("id",list.get(i).getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    // Runs for any response that parsed as JSON, so a non-zero status with nothing
                    // loaded still shows the empty panel.
                    if(list.size()!=0){
                        collection_no.setVisibility(View.GONE);
                    }else {
                        collection_no.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed outside the try so the indicators stop and the dialog closes even when
                // the status is not 0 or the response is not valid JSON.
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
                dialogUtils.dismiss();
            }

            @Override
            public void error(int code, String msg) {
                // Undoes the increment made by load-more so the same page is requested next time;
                // page never goes below 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                dialogUtils.dismiss();
            }
        });
    }

    /**
     * When offline it dismisses the dialog, shows the offline panel and hides the empty panel so
     * they don't overlap; the indicators are left for the request callbacks to stop.
     */
    private void onInternet(){
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if(networkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        }else {
            dialogUtils.dismiss();
            cretificate_internet.setVisibility(View.VISIBLE);
            collection_no.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before downln reads it, so the request asks for the next page.
        page++;
        downln();
        onInternet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears and notifies first so old items disappear before the page-0 request returns.
        list.clear();
        adapter.notifyDataSetChanged();
        page =0;
        downln();
        onInternet();
    }
}

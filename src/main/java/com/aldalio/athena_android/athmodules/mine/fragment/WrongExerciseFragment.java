/*
 * Loads a paged list of the user's wrong questions of kind "1" and shows them in a ListView, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. initData builds the shared list
 * and adapter, registers this fragment as both refresh listeners and fires the first load. Each
 * load sends the user id, the token, a signature built from those two, the current page and "1". A
 * successful non-empty page is appended both to this fragment's static list and to
 * MyWrongActivity.list. The static list and adapter are also used by getAllFresh and
 * getCancleFresh, so initData has to run before either of them.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.WrongAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.WrongBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WrongExerciseFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private
    ListView wrong_exercise_listview;
    private String TAG = "WrongExerciseFragment";
    public static WrongAdapter adapter;
    /**
     * Static and shared by every caller; each initData call replaces it with a fresh ArrayList,
     * and the adapter is rebuilt around that new list.
     */
    public static List<WrongBeans.DataBean> list;//全局list集合
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Starts at 0 as an int field; onRefresh resets it to 0, onLoadmore raises it before loading,
     * and a failed request lowers it again.
     */
    private int page;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;

    @Override
    public int getLayoutId() {
        return R.layout.wrong_exercise_fragment;
    }

    @Override
    public void initView(View view) {
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        wrong_exercise_listview = (ListView) view.findViewById(R.id.wrong_exercise_listview);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // The progress dialog is shown only for the first load; the success and error branches
        // below dismiss it.
        dialogUtils.show();
        list = new ArrayList<>();
        adapter = new WrongAdapter(list, getContext());
        wrong_exercise_listview.setAdapter(adapter);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        load();
    }

    /**
     * Runs right after each refresh or load-more request is sent, and checks connectivity through
     * APP.activity rather than this fragment's context.
     */
    private void onInternet(){
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        networkUtil.isNetworkConnected();
    }
    private void load() {
        // A TreeMap keeps the keys sorted, so "token" comes before "user_id" when the map is
        // handed to getSign.
        TreeMap<String,String> wrongMap = new TreeMap<>();
        wrongMap.put("user_id", spUtils.getUserID());
        wrongMap.put("token", spUtils.getUserToken());
        String getDecrypt = PhoneInfo.getSign(new String[]{"user_id","token"}, wrongMap);
        // The page goes out as text, so page 2 is sent as "2"; "1" is the list kind for this
        // fragment, while WrongPaperFragment sends "2".
        Obtain.getErrorQuestionsRoot(spUtils.getUserID(), spUtils.getUserToken(),
                getDecrypt, String.valueOf(page), "1", new NewUrlCallback(){
                    @Override
                    public void success(String result) {
                        Log.e(TAG, result);
                        try {
                            JSONObject root = new JSONObject(result);
                            // The status is read with org.json first, and only status "0" is then
                            // parsed into WrongBeans with fastjson; a missing status throws
                            // JSONException, which is caught and printed below.
                            String status = root.getString("status");
                            if (status.equals("0")) {
                                WrongBeans wrongBeans = JSON.parseObject(result, WrongBeans.class);
                                // An empty data array adds nothing, but page keeps its raised
                                // value, so a later load-more asks for the page after it.
                                if (wrongBeans.getStatus() == 0&&wrongBeans.getData().size()!=0) {
                                    list.addAll(wrongBeans.getData());
                                    adapter.notifyDataSetChanged();
                                    MyWrongActivity.list.addAll(wrongBeans.getData());
                                    dialogUtils.dismiss();
                                } else {
                                    dialogUtils.dismiss();
                                }
                            }else {
                                //存储的数据过期
                                if (status.equals("29"))
                                {
                                    dialogUtils.dismiss();
                                    getActivity().finish();
                                    Toast.makeText(getContext(),"身份信息过期请重新登录!",Toast.LENGTH_SHORT).show();
                                    Intent intent =new Intent(getContext(),PerviousPageActivity.class);
                                    startActivity(intent);
                                } else {
                                    dialogUtils.dismiss();
                                }
                            }
                            // Both indicators are finished whichever gesture started the request,
                            // because load does not record whether it came from refresh or
                            // load-more.
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int statusCode, String response) {
                        // Rolls back the page that onLoadmore raised: if loading page 3 fails,
                        // page returns to 2 so the next load-more asks for 3 again; at 0 it stays
                        // 0.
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
     * Configures an XRefreshView with the same clear-reset-load and raise-load steps as onRefresh
     * and onLoadmore below.
     */
    private void initRefreshView(XRefreshView refreshView) {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoRefresh(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                //下拉刷新
                list.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                load();
                onInternet();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                //上拉加载
                page++;
                load();
                onInternet();
            }
        });
    }


    @Override
    public void loadData() {
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "---onResume----");
        // Redraws on return so any change to the shared list or its items made while the fragment
        // was paused is shown.
        wrong_exercise_listview.invalidate();
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the list, then adds the id of every loaded item, in list order, to
     * MyWrongActivity.exportId; adapter and list are null until initData has run.
     */
    public static void getAllFresh() {
        adapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            MyWrongActivity.exportId.add(list.get(i).getId());
        }
    }

    public static void getCancleFresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared and page set to 0 before loading, so the first page replaces the old
        // rows instead of being appended after them.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        load();
        onInternet();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        load();
        onInternet();
    }

}

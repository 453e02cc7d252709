/*
 * Loads a paged list of the user's wrong questions of kind "2" into a ListView through
 * WrongPaperAdapter, with SmartRefreshLayout gestures. The flow matches WrongExerciseFragment:
 * initData creates the static list and adapter, registers the refresh listeners and loads page 0,
 * and later gestures change page before calling load again. Successful non-empty pages go to both
 * this list and MyWrongActivity.list. This fragment shows no progress dialog, and it finishes the
 * refresh indicators after the try block, so they also stop when the body cannot be parsed.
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
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.WrongPaperAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.WrongBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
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

public class WrongPaperFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private ListView wrong_paper_listview;
    private String TAG = "WrongPaperFragment";
    public static WrongPaperAdapter adapter;
    /**
     * Static and shared with getAllFresh and getCancleFresh; each initData call replaces it with a
     * new ArrayList.
     */
    public static List<WrongBeans.DataBean> list;//全局list集合
    private SmartRefreshLayout refreshLayout_story;
    /**
     * 0 on first load; reset to 0 by refresh, raised by load-more, and lowered again when a
     * request fails.
     */
    private int page;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.wrong_paper_fragment;
    }

    @Override
    public void initView(View view) {
        refreshLayout_story = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout_story);
        wrong_paper_listview = (ListView) view.findViewById(R.id.wrong_paper_listview);
    }
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = new WrongPaperAdapter(list,getContext());
        wrong_paper_listview.setAdapter(adapter);
        // Both listeners are set before the first load, so a gesture made during that request
        // already runs through onRefresh or onLoadmore.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        load();
    }

    private void load() {
        TreeMap<String,String> wrongMap = new TreeMap<>();
        wrongMap.put("user_id", spUtils.getUserID());
        wrongMap.put("token", spUtils.getUserToken());
        // The signature is built from the sorted TreeMap of user id and token, the same two values
        // that are also sent on their own.
        String getDecrypt = PhoneInfo.getSign(new String[]{"user_id","token"}, wrongMap);
        // "2" is the list kind that sets this request apart from the one in WrongExerciseFragment.
        Obtain.getErrorQuestionsRoot(spUtils.getUserID(), spUtils.getUserToken(), getDecrypt, String.valueOf(page), "2", new NewUrlCallback(){
            @Override
            public void success(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject root = new JSONObject(result);
                    String status = root.getString("status");
                    if (status.equals("0")) {
                        WrongBeans wrongBeans = JSON.parseObject(result, WrongBeans.class);
                        // Only a status of 0 with at least one item changes the list; an empty
                        // page leaves the rows and page value as they are.
                        if (wrongBeans.getStatus() == 0&&wrongBeans.getData().size()!=0)
                    {
                        list.addAll(wrongBeans.getData());
                        adapter.notifyDataSetChanged();
                        MyWrongActivity.list.addAll(wrongBeans.getData());
                    }
                    }else {
                        //存储的数据过期
                        if (status.equals("29"))
                        {
                            // On status "29" the host activity is finished, a toast is shown and
                            // PerviousPageActivity is started from this fragment.
                            getActivity().finish();
                            Toast.makeText(getContext(),"身份信息过期请重新登录!",Toast.LENGTH_SHORT).show();
                            Intent intent =new Intent(getContext(),PerviousPageActivity.class);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These calls sit outside the try block, so they run after a JSONException as well
                // as after any status.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }

            @Override
            public void error(int statusCode, String response) {
                // Undoes the raise from onLoadmore: a failed page 1 request brings page back to 0,
                // and page never goes below 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }


    /**
     * Sets up an XRefreshView with pull-to-refresh and load-more on and auto-refresh off,
     * repeating the steps of onRefresh and onLoadmore.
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
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                //上拉加载
                page++;
                load();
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
        Log.e(TAG,"---onResume----");
        // Redraws the rows on return so changes to the shared list made while the fragment was
        // paused are shown.
        wrong_paper_listview.invalidate();
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws, then copies the id of every loaded item into MyWrongActivity.exportId in list
     * order; this needs initData to have set adapter and list.
     */
    public static void getAllFresh()
    {
        adapter.notifyDataSetChanged();
        for (int i = 0; i < list.size() ; i++) {
            MyWrongActivity.exportId.add(list.get(i).getId());
        }
    }
    /**
     * Only redraws the list; exportId is left unchanged.
     */
    public static void getCancleFresh()
    {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing first and resetting page to 0 makes the reloaded first page replace the old
        // rows.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        load();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before load reads it; if the request fails, the error callback lowers
        // it again.
        page++;
        load();
    }
}

/*
 * Lists the user's practice history page by page and lets a long press delete a record. A
 * zero-based page counter drives ondown, which signs user_id and token, fetches that page and
 * appends its items to list, which the adapter on library_listview shares. ondown also finishes
 * the SmartRefreshLayout indicators and dismisses a loading dialog. Pull-to-refresh resets page to
 * 0 and clears list, load-more increments page, and a failed request rolls the increment back. The
 * SmartRefreshLayout callbacks and the XListView callbacks drive the same reload path, the latter
 * after a one-second delay.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.view.XListView;
import com.aldalio.athena_android.athmodules.home.adapter.HistoryquesAdapter;
import com.aldalio.athena_android.athmodules.home.beans.HistoryQuesBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.NoDoubleItemClickListener;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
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
 * @类名: ExercisesFragment
 * @包名: com.aldalio.athena_android.athmodules.mine.fragment
 */
public class ExercisesFragment extends BaseFragment implements XListView.IXListViewListener, OnLoadmoreListener, OnRefreshListener {

    private XListView exercise_listview;
    private String TAG = "ExercisesFragment";
    private Handler handler;
    private List<HistoryQuesBeans.DataBean> list;
    private HistoryquesAdapter historyquesAdapter;
    /**
     * Zero-based page index sent to the server as a string; a value of 0 also marks a fresh load,
     * where ondown clears the no-more-data state.
     */
    private int page = 0;
    private RelativeLayout execises_null;
    private RelativeLayout cretificate_internet;
    private SmartRefreshLayout refreshLayout_story;
    private ListView library_listview;
    /**
     * Id of the row last long-pressed; the delete confirmation reads this field, so it holds
     * whichever row was pressed most recently.
     */
    private String practice_id;
    private SPUtils spUtils;
    /**
     * Loading dialog created and shown in initData, and dismissed on every completion path of
     * ondown and by onInternet when offline.
     */
    private static DialogUtils dialogUtils;

    @Override
    public void initView(View view) {
        exercise_listview = (XListView) view.findViewById(R.id.exercise_listview);
        execises_null = (RelativeLayout) view.findViewById(R.id.execises_null);
        cretificate_internet = (RelativeLayout) view.findViewById(R.id.cretificate_internet);
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        library_listview = (ListView) view.findViewById(R.id.library_listview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercises;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        handler = new Handler();
        list = new ArrayList<>();
        exercise_listview.setPullLoadEnable(true);
        historyquesAdapter = new HistoryquesAdapter(list, getContext(), "");
        library_listview.setAdapter(historyquesAdapter);

        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        // The dialog is shown before the first request; ondown or onInternet is responsible for
        // dismissing it.
        dialogUtils.show();
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // onInternet only toggles the offline banner; ondown is still called, so the request is
        // attempted even without a connection.
        onInternet();
            ondown();

    }


    private void ondown() {
        // A page-0 load follows a refresh or a delete, so any earlier end-of-data mark set during
        // load-more is lifted before fetching.
        if (page == 0) {
            refreshLayout_story.resetNoMoreData();
        }
        final TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        final String[] par1 = {"user_id", "token"};
        String sign = PhoneInfo.getSign(par1, treeMap);


        Obtain.getPracticeList(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {

                Log.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // A status of "29" closes the host activity and calls Identity.getIdentity();
                    // the method then carries on to the bean parsing below, and a body that fails
                    // org.json parsing is only logged here before reaching it.
                    if (status.equals("29")) {
                        getActivity().finish();
                        Identity identity = new Identity(getContext());
                        identity.getIdentity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HistoryQuesBeans historyques = JSON.parseObject(response, HistoryQuesBeans.class);
                // Only a status-0 page with at least one item is appended; a non-zero status or an
                // empty page falls to the else branch, which also marks the end of data.
                if (historyques.getStatus() == 0 && historyques.getData().size() != 0) {
                    list.addAll(historyques.getData());
                    historyquesAdapter.notifyDataSetChanged();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    // The click listener is reinstalled on every successful page; it reads list by
                    // position, so it uses the current accumulated rows.
                    library_listview.setOnItemClickListener(new NoDoubleItemClickListener() {
                        @Override
                        public void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getContext(), QuestionActivity.class);
                            intent.putExtra("subtitle", list.get(position).getOutline_title());
                            intent.putExtra("question", "1");
                            intent.putExtra("url", list.get(position).getJson_file_url());
                            intent.putExtra("pid", list.get(position).getOutline_id());
                            intent.putExtra("sid", list.get(position).getOutline_id());
                            intent.putExtra("ol_type", "2");
                            intent.putExtra("fav_type", "2");
                            startActivity(intent);
                        }
                    });
                    dialogUtils.dismiss();
                    // Long-press handling is attached here as well, so deleting only becomes
                    // available after the first non-empty page arrives.
                    onlong(historyques);
                } else {
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    // Marking no more data stops further load-more until a page-0 load calls
                    // resetNoMoreData; for example, if page 3 comes back empty, only a refresh
                    // reopens loading.
                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                    dialogUtils.dismiss();
                }
                // The empty placeholder depends on the accumulated list, not on this page: an
                // empty page 3 after two full pages keeps it hidden.
                if (list.size() == 0) {
                    execises_null.setVisibility(View.VISIBLE);
                } else {
                    execises_null.setVisibility(View.GONE);
                }

            }

            @Override
            public void error(int status, String msg) {
                // Undoes the load-more increment so the next attempt requests the same page again;
                // page never drops below 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                dialogUtils.dismiss();
            }
        });
    }

    private void onInternet() {
        // Offline, the dialog is dismissed and both refresh indicators are finished, and the empty
        // view is hidden so only the banner shows.
        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            dialogUtils.dismiss();
            cretificate_internet.setVisibility(View.VISIBLE);
            execises_null.setVisibility(View.GONE);
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
        }
    }

    private void onlong(final HistoryQuesBeans historyQuesBeans) {

        library_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                // position indexes into list, which matches the adapter's rows because both share
                // the same instance.
                practice_id = list.get(position).getId();
                AlertDialog alertk = new AlertDialog.Builder(getContext())
                        .setMessage("确定删除此练习？")//设置显示的内容
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {

                            }

                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialogInterface, int i) {//响应事件

                                Log.e(TAG, practice_id);
                                final TreeMap treeMap = new TreeMap();
                                treeMap.put("user_id", spUtils.getUserID());
                                treeMap.put("token", spUtils.getUserToken());
                                // The delete signature covers three keys, adding practice_id to
                                // the user_id and token pair used for listing.
                                treeMap.put("practice_id", practice_id);
                                final String[] par1 = {"user_id", "token", "practice_id"};
                                String sign = PhoneInfo.getSign(par1, treeMap);
                                Obtain.deletePracticeRecords(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String response) {

                                        Log.e(TAG, response);
                                        // After a successful delete, the list is rebuilt from page
                                        // 0 rather than removing one row locally, so paging and
                                        // the empty view follow the server's data.
                                        list.clear();
                                        historyquesAdapter.notifyDataSetChanged();
                                        page = 0;
                                        ondown();
                                    }

                                    @Override
                                    public void error(int status, String msg) {

                                    }
                                });

                            }

                        }).create();

                alertk.show();
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });

    }

    @Override
    public void initListener() {
        exercise_listview.setXListViewListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Waits one second, then does the same reset and reload as the SmartRefreshLayout refresh,
        // and finally stops the XListView indicators through onLoad.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                historyquesAdapter.notifyDataSetChanged();
                page = 0;
                onInternet();
                ondown();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is incremented before the request; the error callback in ondown reverses it
                // if the request fails.
                page++;
                onInternet();
                ondown();
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        exercise_listview.stopRefresh();
        exercise_listview.stopLoadMore();
        exercise_listview.setRefreshTime("刚刚");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Same steps as onLoadMore, but without the delay or the XListView indicator handling.
        page++;
        onInternet();
        ondown();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing before the refetch keeps the new page 0 from being appended after old rows.
        list.clear();
        historyquesAdapter.notifyDataSetChanged();
        page = 0;
        onInternet();
        ondown();
    }

    @Override
    public void loadData() {

    }


    @Override
    protected void lazyLoad() {

    }

}

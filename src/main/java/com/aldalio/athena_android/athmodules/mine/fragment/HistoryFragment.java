/*
 * Shows the user's practice-paper history as a paged ListView. One list grows as ondown adds each
 * server page to it. initData builds the list and adapter and starts the first request. After
 * that, the refresh layout drives reloads (clear, page 0, ondown) and load-more (page + 1,
 * ondown). Once a page with rows arrives, ondown installs two handlers: a click handler that
 * fetches a paper's metadata and opens QuestionActivity, and a long-click handler that confirms,
 * deletes the record and reloads from page 0. The page counter, the list and the two id fields are
 * shared by these callbacks, so each path resets or steps page before it calls ondown.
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
import com.aldalio.athena_android.athmodules.mine.adapter.HistoryPaperAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.HistoryBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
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
 * Implements both the XListView listener and the refresh layout listeners. Both pairs of callbacks
 * reset or advance page and then call ondown, but initData registers only the refresh layout ones.
 */
public class HistoryFragment extends BaseFragment implements XListView.IXListViewListener, OnRefreshListener,OnLoadmoreListener {


    private ListView history_listview;
    private String TAG = "HistoryFragment";
    private SPUtils spUtils;
    private HistoryPaperAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. The adapter and both item handlers index into it
     * by position, so it is cleared before any reload from page 0.
     */
    private List<HistoryBeans.DataBean> list;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Used only to delay the XListView refresh and load-more callbacks by one second.
     */
    private Handler handler;
    /**
     * Zero-based page number sent with each history request; it is not among the signed fields.
     */
    private int page = 0;
    private RelativeLayout history_null;
    private RelativeLayout cretificate_internet;
    private DialogUtils dialogUtils;
    /**
     * Set by the long-click handler and read later by the delete dialog's confirm button, so they
     * always hold the last row that was long-pressed.
     */
    private String paper_id,user_paper_id;


    @Override
    public void initView(View view) {
        history_listview = view.findViewById(R.id.history_listview);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        history_null = view.findViewById(R.id.history_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
    }

    @Override
    public void initData() {
        // The loading dialog shown here is dismissed when ondown's request completes.
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        handler = new Handler();
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        // The adapter wraps the same list object, but ondown attaches it to the ListView only when
        // a page with rows arrives. If the first result is empty, the ListView has no adapter at
        // all.
        adapter = new HistoryPaperAdapter(list, getContext());
        // The network check runs before the request so the offline banner can show while it is in
        // flight. When offline, it also hides the empty view.
        onInternet();
        ondown();
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
    }

    /**
     * Requests the current page of the user's history with type "1" and merges it into list. The
     * sign covers user_id, token and type only, while page is sent unsigned.
     */
    private void ondown() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());
        stringStringTreeMap.put("type", "1");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "type"}, stringStringTreeMap);
        Obtain.getMyPaperList(spUtils.getUserID(), spUtils.getUserToken(), "1", sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, response);
                HistoryBeans historyBeans = JSON.parseObject(response, HistoryBeans.class);
                // Rows are added only when status is 0 and the page has data. An empty later page
                // leaves list unchanged but still reaches the empty-view check and the finish
                // calls below.
                if (historyBeans.getStatus() == 0 && (historyBeans.getData().size() != 0)) {
                    list.addAll(historyBeans.getData());
                    // Attaches the adapter once, on the first page that has rows.
                    if (history_listview.getAdapter() == null) {
                        history_listview.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // The click and long-click listeners are set again on every non-empty page,
                    // each replacing the previous one. They read list at click time, so rows from
                    // later pages are covered.
                    history_listview.setOnItemClickListener(new NoDoubleItemClickListener() {
                        @Override
                        public void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                            TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                            stringStringTreeMap.put("paper_id", list.get(position).getPaper_id());
                            String sign = PhoneInfo.getSign(new String[]{"paper_id"}, stringStringTreeMap);
                            // Fetches the paper's metadata, signed over paper_id, and opens the
                            // question screen with the server's id, type and json_file_url. A
                            // malformed answer is only logged, so nothing opens.
                            Obtain.getPaperMeta(list.get(position).getPaper_id(), sign, spUtils.getUserID(), new NewUrlCallback() {
                                @Override
                                public void success(String response) {
                                    Log.e(TAG, response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        String json_file_url = data.getString("json_file_url");
                                        String type = data.getString("type");
                                        String id = data.getString("id");
                                        Intent intent = new Intent(getContext(), QuestionActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", type);
                                        intent.putExtra("url", json_file_url);
                                        intent.putExtra("question", "2");
                                        intent.putExtra("fav_type", "3");
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String errorMsg) {

                                }
                            });

                        }
                    });
                    dialogUtils.dismiss();
                    onlong(historyBeans);
                } else {
                    dialogUtils.dismiss();
                }
                // The empty view follows the whole list, not just this page. For example, if pages
                // 0 and 1 gave rows and page 2 returns none, the view stays hidden.
                if (list.size() == 0) {
                    history_null.setVisibility(View.VISIBLE);
                } else {
                    history_null.setVisibility(View.GONE);
                }
                // Both indicators are finished whichever gesture started the request.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }

            @Override
            public void error(int code, String errorMsg) {
                // A failed load-more steps page back so the next load-more asks for the same page
                // again. For example, if page 3 fails, page drops to 2 and the next load-more
                // requests 3. Page 0 stays at 0.
                if (page > 0) {
                    page--;
                }
                dialogUtils.dismiss();
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    /**
     * Only shows or hides the offline banner; it does not stop the request that follows it.
     */
    private void onInternet() {
        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            history_null.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a long-click handler that asks for confirmation and then deletes the pressed
     * record. Only list is read; the historyBeans argument is not used inside.
     */
    private void onlong(final HistoryBeans historyBeans) {
        history_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The ids are copied into fields because the dialog's confirm callback runs later
                // and reads them from there.
                paper_id = list.get(position).getPaper_id();
                user_paper_id = list.get(position).getId();
                Log.e(TAG,paper_id+"-----"+user_paper_id);
                new AlertDialog.Builder(getContext())
                        .setMessage("确定删除此练习？")

                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
                                stringStringTreeMap.put("user_id", spUtils.getUserID());
                                stringStringTreeMap.put("token", spUtils.getUserToken());
                                stringStringTreeMap.put("user_paper_id", user_paper_id);
                                stringStringTreeMap.put("paper_id", paper_id);
                                // The delete request is signed over all four fields: user_id,
                                // token, user_paper_id and paper_id.
                                String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "user_paper_id", "paper_id"}, stringStringTreeMap);
                                Obtain.deletePaperRecords(spUtils.getUserID(), spUtils.getUserToken(),user_paper_id, paper_id, sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String response) {
                                        Log.e(TAG, response);
                                        // After a successful delete, the whole history is reloaded
                                        // from page 0 instead of removing one row, so list and
                                        // page match the server again. A failed delete changes
                                        // nothing.
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                        page = 0;
                                        ondown();
                                    }

                                    @Override
                                    public void error(int code, String errorMsg) {

                                    }
                                });
                            }
                        })
                        .create().show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {
        // The XListView refresh does the same reset as onRefresh(RefreshLayout), but only after a
        // 1000 ms delay posted on handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                onInternet();
                ondown();
                onLoad();
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {
        // The XListView load-more advances page and loads after the same 1000 ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                onInternet();
                ondown();
                onLoad();
            }
        }, 1000);

    }

    private void onLoad() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the rows and notifies the adapter before the request, so stale rows vanish at
        // once. Page returns to 0 so the reload starts from the first page.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        onInternet();
        ondown();
        onLoad();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances page before the request; ondown's error callback undoes this step if the
        // request fails.
        page++;
        onInternet();
        ondown();
        onLoad();
    }
}

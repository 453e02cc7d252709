/*
 * Shows a paged, vertically scrolling list of LibraryDetaBeans.DataBean entries loaded through
 * Obtain.getTodayUpdate, inside a SmartRefreshLayout that drives the paging. initData builds the
 * list, adapter and layout manager, registers this fragment for pull-to-refresh and load-more,
 * then requests page 0 and checks connectivity. Pull-to-refresh clears the shared tylist and
 * resets page to 0, while load-more increments page; both end in getTodayUpdate. Its callback
 * appends results, switches the empty, offline and status-81 panels, and stops the indicators. The
 * error callback steps page back so a failed load-more asks for the same page next time.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerTYRecyclerAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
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

public class TodayFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private String TAG = "TodayFragment";

    private RecyclerView answer_home_tylists;
    private AnswerTYRecyclerAdapter tyRecyclerAdapter;
    /**
     * Backing list shared with the adapter by reference; it is changed in place (addAll, clear),
     * so notifyDataSetChanged is enough to show the change.
     */
    private List<LibraryDetaBeans.DataBean> tylist;
    private SmartRefreshLayout refreshLayout_story;
    private SPUtils spUtils;
    /**
     * Zero-based page index sent as a string; onLoadmore raises it before the request, the error
     * callback lowers it again, and onRefresh sets it back to 0.
     */
    private int page = 0;
    /**
     * Overlay panels: delet_course_null is shown when the list is empty, cretificate_internet when
     * offline, model_test_null when the server answers status 81.
     */
    private RelativeLayout delet_course_null, cretificate_internet, model_test_null;
    private ImageView er_img;
    private TextView answer_home_text;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today;
    }

    @Override
    public void initView(View view) {
        answer_home_tylists = view.findViewById(R.id.answer_home_tylists);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        delet_course_null = view.findViewById(R.id.delet_course_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        model_test_null = view.findViewById(R.id.model_test_null);
        er_img = view.findViewById(R.id.er_img);
        answer_home_text = view.findViewById(R.id.answer_home_text);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        tylist = new ArrayList<>();
        // tylist and the adapter must exist before getTodayUpdate runs, because its callback
        // appends to them and notifies the adapter.
        tyRecyclerAdapter = new AnswerTYRecyclerAdapter(tylist,getContext());
        answer_home_tylists.setAdapter(tyRecyclerAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        answer_home_tylists.setLayoutManager(mLayoutManager);
        answer_home_tylists.setNestedScrollingEnabled(false);

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // The request is sent before the connectivity check; onInternet only switches panels and,
        // when offline, stops the indicators.
        getTodayUpdate();
        onInternet();
    }

    /**
     * When connected it only hides the offline panel; when not, it stops both indicators, shows
     * the offline panel and hides the empty panel so the two don't overlap.
     */
    private void onInternet() {
        NetworkUtil networkUtil = new NetworkUtil(APP.activity);
        if (networkUtil.isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            delet_course_null.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Puts user_id and token in a TreeMap, so PhoneInfo.getSign sees them in sorted key order, and
     * sends the signature with the current page.
     */
    private void getTodayUpdate() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);

        Obtain.getTodayUpdate(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---今日更新--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // An answer with a status other than "0" may carry no "data" at all.
                    String data = jsonObject.optString("data");
                    if (status.equals("0")) {
                        // Tests for a non-empty payload by length: an empty array "[]" has 2
                        // characters and a JSON null read by optString gives "null" with 4, so
                        // both take the no-more-data branch.
                        if (data.length() > 4) {
                            LibraryDetaBeans libraryDetaBeans = JSON.parseObject(response, LibraryDetaBeans.class);
                            tylist.addAll(libraryDetaBeans.getData());
                            tyRecyclerAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // Blocks further load-more gestures until onRefresh calls
                            // resetNoMoreData.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                        // Checked after either branch, so an empty first page shows the empty
                        // panel while an empty later page keeps the earlier items on screen.
                        if (tylist.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);
                        }
                    } else if (status.equals("29")) {
                        getActivity().finish();
                        Identity identity = new Identity(getContext());
                        identity.getIdentity();
                    } else if (status.equals("81")) {
                        model_test_null.setVisibility(View.VISIBLE);
                        answer_home_text.setText("你未购买相关答疑课程");
                        er_img.setBackground(getResources().getDrawable(R.mipmap.mokao_icon));
                    } else {
                        model_test_null.setVisibility(View.GONE);
                        delet_course_null.setVisibility(View.VISIBLE);
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(getContext(), message);
                    }
                    // Reached after every status branch that doesn't throw, so the indicators also
                    // stop for statuses 29 and 81.
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // Undoes the increment made by onLoadmore so the next load-more requests the same
                // page; page never drops below 0.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getTodayUpdate();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears and notifies before the request so old items disappear at once; resetNoMoreData
        // re-enables load-more after an earlier empty page.
        tylist.clear();
        tyRecyclerAdapter.notifyDataSetChanged();
        page = 0;
        refreshLayout_story.resetNoMoreData();
        getTodayUpdate();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "--stop------");
        // The adapter is told about stop and destroy before the superclass lifecycle call runs.
        tyRecyclerAdapter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        tyRecyclerAdapter.ondest();
        super.onDestroy();
    }
}

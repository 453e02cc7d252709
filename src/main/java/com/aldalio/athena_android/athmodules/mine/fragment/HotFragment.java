/*
 * Shows a paged list of hot recommendations in a RecyclerView, adding each server page to one
 * list. initData attaches the adapter, shows a loading dialog and calls getHot for page 0. After
 * that, the refresh layout calls onRefresh (clear, reset no-more-data, page 0) or onLoadmore (page
 * + 1). getHot reads the status field by hand and, depending on it, shows rows, marks that there
 * is no more data, shows the not-purchased view, toasts the server message, or finishes the
 * activity on status 29. The loading dialog is dismissed at most once, because the field is nulled
 * after the first try.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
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
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerRecyclerAdapters;
import com.aldalio.athena_android.athmodules.mine.beans.HotBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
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

public class HotFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private SPUtils spUtils;
    private String TAG = "HotFragment";
    private RecyclerView answer_home_lists;
    /**
     * Shared with the adapter, which draws whatever getHot has added to it.
     */
    private  List<HotBeans.DataBean.HotBean> list;
    private AnswerRecyclerAdapters recyclerAdapters;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout delet_course_null, cretificate_internet, model_test_null;
    /**
     * Shown once in initData. It is set to null after the first answer other than status 29, or
     * after any transport error, so later requests skip dismissal.
     */
    private DialogUtils dialogUtils;
    private ImageView er_img;
    private TextView answer_home_text;

    /**
     * Zero-based page number sent with each request, stepped up by load-more and back by a failed
     * request.
     */
    private int page = 0;
    @Override
    public void initView(View view) {
        answer_home_lists = view.findViewById(R.id.answer_home_lists);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        delet_course_null = view.findViewById(R.id.delet_course_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        model_test_null = view.findViewById(R.id.model_test_null);
        er_img = view.findViewById(R.id.er_img);
        answer_home_text = view.findViewById(R.id.answer_home_text);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        recyclerAdapters = new AnswerRecyclerAdapters(list,getContext());
        // The adapter is attached at once over the empty list; rows appear when getHot adds to
        // that same list and notifies it.
        answer_home_lists.setAdapter(recyclerAdapters);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answer_home_lists.setLayoutManager(linearLayoutManager);
        answer_home_lists.setNestedScrollingEnabled(false);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        getHot();
        // Runs after the request has started. When offline, it also finishes both indicators and
        // hides the empty view.
        onInternet();
    }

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

    /**
     * Requests the current page of hot items. The sign covers user_id and token, and page is sent
     * outside it.
     */
    public void getHot() {
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("user_id", spUtils.getUserID());
        stringStringTreeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, stringStringTreeMap);
        Obtain.getHot(spUtils.getUserID(), spUtils.getUserToken(), sign,String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "--热门推荐---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // An answer with a status other than "0" may carry no "data" at all.
                    String data = jsonObject.optString("data");
                    if (status.equals("0")){
                        cretificate_internet.setVisibility(View.GONE);
                        // Only a data string longer than four characters is parsed into rows.
                        // Anything shorter, including a missing data key, finishes loading and
                        // marks no more data, and that state lasts until onRefresh resets it.
                        if (data.length() > 4) {
                            HotBeans hotBeans = JSON.parseObject(response, HotBeans.class);
                            list.addAll(hotBeans.getData().getHot());
                            recyclerAdapters.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                        // The empty view follows the total list, so an empty later page does not
                        // show it when earlier pages had rows.
                        if (list.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);
                        }
                        // Errors from dismissing are swallowed, and the field is nulled in
                        // finally. This means the dialog is dismissed at most once and later
                        // answers skip this block.
                        try {
                            if (dialogUtils != null && dialogUtils.isShowing()) {
                                dialogUtils.dismiss();
                            }
                        } catch (IllegalArgumentException ignored) {

                        } catch (Exception ignored) {

                        } finally {
                            dialogUtils = null;
                        }
                    }else if (status.equals("29")){
                        // Status 29 finishes the host activity and then calls
                        // Identity.getIdentity.
                        getActivity().finish();
                        Identity identity = new Identity(getContext());
                        identity.getIdentity();
                    } else {
                        try {
                            if (dialogUtils != null && dialogUtils.isShowing()) {
                                dialogUtils.dismiss();
                            }
                        } catch (IllegalArgumentException ignored) {

                        } catch (Exception ignored) {

                        } finally {
                            dialogUtils = null;
                        }
                        // Status 81 shows the not-purchased view with its own text and image
                        // instead of the empty list view.
                        if (status.equals("81")) {
                            model_test_null.setVisibility(View.VISIBLE);
                            answer_home_text.setText("你未购买相关答疑课程");
                            er_img.setBackground(getResources().getDrawable(R.mipmap.mokao_icon));
                        } else {
                            model_test_null.setVisibility(View.GONE);
                            delet_course_null.setVisibility(View.VISIBLE);
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // Any other status shows the empty view and toasts the server's
                            // message field.
                            String message = jsonObject.getString("message");
                            ToastUtils.showfToast(getContext(),message);
                        }
                    }
                    // Runs after every status branch, so the 29 and 81 paths, which do not finish
                    // the indicators themselves, still stop them.
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }

            @Override
            public void error(int code, String errorMsg) {
                // On a transport error the dialog and indicators are handled, and a failed
                // load-more page is stepped back so it is requested again. The list is left as it was.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                if (page > 0) {
                    page--;
                }
                try {
                    if (dialogUtils != null && dialogUtils.isShowing()) {
                        dialogUtils.dismiss();
                    }
                } catch (Exception ignored) {

                } finally {
                    dialogUtils = null;
                }
            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances page before the request; the error callback steps it back if the request fails.
        page++;
        getHot();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        recyclerAdapters.notifyDataSetChanged();
        // Clears the no-more-data state that a short page set, so load-more works again after a
        // refresh.
        refreshLayout_story.resetNoMoreData();
        page = 0;
        getHot();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "--stop------");
        // Forwards the stop to the adapter before the base class's onStop.
        recyclerAdapters.stop();
        super.onStop();
    }
    @Override
    public void onDestroy() {
        // Calls the adapter's ondest before the base class's onDestroy.
        recyclerAdapters.ondest();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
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
}

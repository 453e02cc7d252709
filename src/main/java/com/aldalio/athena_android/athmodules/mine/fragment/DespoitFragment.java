/*
 * Shows the user's deposit orders in a RecyclerView, filtered by the type string passed in through
 * setParams. Each time the fragment becomes visible, it clears the shared list and requests the
 * whole order list with a signed user_id/token pair. It then counts entries with deposit status
 * "11" and "12", passes those counts to the host MyDespoitActivity, and refills the list with the
 * entries that match type. The adapter holds the same list instance, so changing the list and
 * calling notifyDataSetChanged is how the rows update.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseListBeans;
import com.aldalio.athena_android.athmodules.mine.activity.MyDespoitActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.DespoitItemAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.MyDespoitBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * @类名: DespoitFragment
 */
public class DespoitFragment extends BaseFragment {
    private RecyclerView despoit_rv;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Backing list shared by reference with despoitAdapter; it is only changed in place with clear
     * and add, never replaced, so the adapter keeps seeing the current rows.
     */
    private ArrayList<CourseListBeans.DataBean> list = new ArrayList<>();
    private DespoitItemAdapter despoitAdapter;
    private SPUtils spUtils;
    private TextView textView;
    /**
     * Filter key read from the "type" argument in setParams: "0" keeps status "11" entries, "1"
     * keeps status "12" entries, and any other value or null keeps everything.
     */
    private String type;
    private RelativeLayout null_eva;
    private TextView null_content;

    @Override
    public void initView(View view) {
        despoit_rv = view.findViewById(R.id.despoit_rv);
        null_eva = (RelativeLayout) view.findViewById(R.id.null_eva);
        null_content = (TextView) view.findViewById(R.id.null_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_despoit;
    }

    @Override
    public void initData() {
        despoit_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        despoitAdapter = new DespoitItemAdapter(getContext(), list);
        despoit_rv.setAdapter(despoitAdapter);

    }

    @Override
    public void initListener() {


    }

    @Override
    public void loadData() {

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads on every visibility change rather than once, so the counts and rows reflect the
        // latest server response each time the fragment is shown.
        spUtils = new SPUtils(APP.context);
        getUserDepositOrderList();
    }


    private void getUserDepositOrderList() {
        // Clearing and notifying before the request removes stale rows at once; the null check
        // covers a call made before initData has built the adapter.
        list.clear();
        if (despoitAdapter != null) {
            despoitAdapter.notifyDataSetChanged();
        }
        TreeMap map = new TreeMap();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);

        Obtain.getUserDepositOrderList(sign, spUtils.getUserID(), spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    MyDespoitBean bean = JSON.parseObject(response, MyDespoitBean.class);
                    // counts of deposit status "11" and "12"
                    int size1 = 0;
                    int size2 = 0;

                    // Counts are taken over the whole returned list, before the status check and
                    // regardless of type, so every type reports the same totals; e.g. statuses 11,
                    // 12, 12, 13 give size1 = 1 and size2 = 2.
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        if ("11".equals(bean.getData().getList().get(i).getDeposit_status())) {
                            size1++;
                        }
                        if ("12".equals(bean.getData().getList().get(i).getDeposit_status())) {
                            size2++;
                        }
                    }
                    // Rows are added only on status 0; otherwise list stays empty and the empty
                    // view shows, while setCount below still runs with the counts.
                    if (bean.getStatus() == 0) {
                        if ("0".equals(type)) {
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                if ("11".equals(bean.getData().getList().get(i).getDeposit_status())) {
                                    list.add(bean.getData().getList().get(i));
                                }
                            }
                        } else if ("1".equals(type)) {
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                if ("12".equals(bean.getData().getList().get(i).getDeposit_status())) {
                                    list.add(bean.getData().getList().get(i));
                                }
                            }

                        } else {
                            // With the example statuses 11, 12, 12, 13, type "1" yields the two
                            // "12" entries, while a null type yields all four.
                            list.addAll(bean.getData().getList());
                        }
                    }
                    ((MyDespoitActivity) getActivity()).setCount(size1, size2, size1 + size2);
                    if (list.size() == 0) {
                        null_eva.setVisibility(View.VISIBLE);
                        null_content.setText("暂无内容");
                    } else {
                        null_eva.setVisibility(View.GONE);
                    }
                    if (despoitAdapter != null) {
                        despoitAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (list.size() == 0) {
                        null_eva.setVisibility(View.VISIBLE);
                        null_content.setText("暂无内容");
                    } else {
                        null_eva.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void error(int status, String msg) {

            }
        });

    }


    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // params must be non-null here; type stays null when the bundle lacks the "type" key.
        type = params.getString("type");
        Log.e("我是类型", "=" + type);
    }


}

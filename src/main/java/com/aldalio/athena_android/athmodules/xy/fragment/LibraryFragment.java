/*
 * Loads the outline root list once, when the tab is set up, and shows it in a single list or an
 * empty notice. initData builds the empty list and the adapter first and then asks the server. The
 * answer callback appends to that same list and refreshes the adapter, so the adapter must exist
 * before getOutlineRootList is called. Nothing reloads the list afterwards: lazyLoad, loadData and
 * initListener do nothing here.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeOutLineAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The outline tab of the college: the top outline folders of all the user's colleges (zone_id "0")
 * with their post counts. A folder opens its posts (PostListActivity), its "more" opens the
 * sub-outlines (OutLineSubActivity).
 */
public class LibraryFragment extends BaseFragment {
    private RecyclerView library_rv;
    private RelativeLayout null_eva;
    private TextView null_content;
    private ArrayList<CollegeOutLineBeans.DataBean.OutlineListBean> outline_list;
    private CollegeOutLineAdapter collegeOutLineAdapter;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    public void initView(View view) {
        library_rv = view.findViewById(R.id.library_rv);
        null_eva = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The adapter holds this list instance, so the answer fills it in place rather than
        // replacing it.
        outline_list = new ArrayList<>();
        library_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // showType "1" is the outline browsing mode of the adapter (counts, sub-outlines, posts).
        collegeOutLineAdapter = new CollegeOutLineAdapter(getContext(), outline_list, "1", "0");
        library_rv.setAdapter(collegeOutLineAdapter);
        getOutlineRootList();
    }

    private void getOutlineRootList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", "0");
        // Signs exactly the three parameters that are also passed to the request. Changing a value
        // in one place but not the other makes the sign and the request disagree.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id"}, map);
        Obtain.getOutlineRootList(spUtils.getUserID(), spUtils.getUserToken(), "0", sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (GlobalTools.checkResult(result)) {
                    CollegeOutLineBeans bean = JSON.parseObject(result, CollegeOutLineBeans.class);
                    // Appends rather than replaces, so a second call would show every folder
                    // twice.
                    outline_list.addAll(bean.getData().getOutline_list());
                    collegeOutLineAdapter.notifyDataSetChanged();
                }
                // Runs even when checkResult rejects the answer, so a rejected or empty answer on
                // a fresh tab shows "暂无内容". A failed request goes to error instead and leaves the
                // view as it was.
                if (outline_list.size() == 0) {
                    null_content.setText("暂无内容");
                    null_eva.setVisibility(View.VISIBLE);
                } else {
                    null_eva.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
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

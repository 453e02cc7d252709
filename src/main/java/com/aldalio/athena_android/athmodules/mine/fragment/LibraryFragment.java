/*
 * Loads the root nodes of the Q&A library once, in initData, and shows them through
 * LibraryAdapter, with an empty view when nothing comes back. The fragment's list is handed to the
 * adapter, and the request callback appends to it and notifies the adapter. Status "0" fills the
 * list and status "29" closes the host activity and calls Identity.getIdentity. Any other status,
 * or a network error, leaves the page as it was.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.LibraryAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryRootBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答疑库首页: the root nodes of the Q&A library (getQaolRootList). A row opens its sub-nodes or
 * its items (LibraryAdapter).
 */
public class LibraryFragment extends BaseFragment {
    private String TAG = "LibraryFragment";
    private ListView library_listview;
    private RelativeLayout delet_course_null;
    /**
     * Only ever appended to: the request runs once, from initData, so there is no clear step.
     */
    private List<LibraryRootBeans.DataBean> list;
    private LibraryAdapter adapter;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_library;
    }

    @Override
    public void initView(View view) {
        library_listview = view.findViewById(R.id.library_listview);
        delet_course_null = view.findViewById(R.id.delet_course_null);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        adapter = new LibraryAdapter(list, getContext());
        library_listview.setAdapter(adapter);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // user_id and token both go into the TreeMap for PhoneInfo.getSign and are sent again in
        // the request.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getQaolRootList(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---答疑库---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // Skips data texts of 4 characters or fewer, for example "[]" with 2, so
                        // fastjson only parses a longer value, and the adapter is notified only
                        // when rows were added.
                        if (jsonObject.getString("data").length() > 4) {
                            list.addAll(JSON.parseObject(result, LibraryRootBeans.class).getData());
                            adapter.notifyDataSetChanged();
                        }
                        // Runs for every status "0" answer, even when data was skipped: with "[]"
                        // the list size stays 0 and the empty view shows.
                        delet_course_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if (status.equals("29")) {
                        // The activity is finished before Identity.getIdentity is called with this
                        // fragment's context.
                        getActivity().finish();
                        new Identity(getContext()).getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void lazyLoad() {
    }
}

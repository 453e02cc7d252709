/*
 * Loads the Q&A items updated today once, when initData runs, and shows them in a ListView through
 * AnswerHomeAdapter. The fragment's list is handed to the adapter, and the request callback
 * appends to it and notifies the adapter. There is no reload, no empty view and no click handling.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerHomeAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LibraryDetaBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答疑首页 (list form): the Q&A items updated today (getTodayUpdate) in a plain list.
 */
public class AnswerHomeFragment extends BaseFragment {
    private String TAG = "AnswerHomeFragment";
    private ListView answer_home_listview;
    private List<LibraryDetaBeans.DataBean> list;
    private AnswerHomeAdapter adapter;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_home_list;
    }

    @Override
    public void initView(View view) {
        answer_home_listview = view.findViewById(R.id.answer_home_listview);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // Never cleared: rows are only appended, so sending this request a second time would add
        // the same items twice.
        list = new ArrayList<>();
        adapter = new AnswerHomeAdapter(list, getContext());
        answer_home_listview.setAdapter(adapter);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The TreeMap holds the same user_id and token that are sent with the request, and
        // PhoneInfo.getSign is given their key names.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getTodayUpdate(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "---今日更新--" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both checks must pass. A status other than "0", or a data text of 4
                    // characters or fewer such as "[]", leaves the list empty, and the adapter is
                    // not notified. A missing key throws JSONException, which is caught and
                    // printed.
                    if (jsonObject.getString("status").equals("0") && jsonObject.getString("data").length() > 4) {
                        list.addAll(JSON.parseObject(response, LibraryDetaBeans.class).getData());
                        adapter.notifyDataSetChanged();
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

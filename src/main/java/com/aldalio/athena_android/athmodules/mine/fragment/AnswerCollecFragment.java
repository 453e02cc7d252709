/*
 * Shows the user's favourited Q&A lists through one list that initData builds and hands to
 * AnswerCollecAdapter. Each resume sends the request again, and its callback rewrites that list
 * and notifies the adapter. The click listener reads the same list, so row positions and list
 * indexes stay aligned. Status "0" refills the list and toggles an empty view; status "29" closes
 * the host activity and calls Identity.getIdentity.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.activity.AnswerCollecSubActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerCollecAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AnCollRootBeans;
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
 * 答疑收藏: the lists of favourited Q&A items (getFavQALRoot). A row opens the items of its list
 * (AnswerCollecSubActivity, extra list_id). Reloaded each time the page comes back, so a removed
 * favourite leaves the list.
 */
public class AnswerCollecFragment extends BaseFragment {
    private String TAG = "AnswerCollecFragment";
    private ListView answer_collec_listview;
    private RelativeLayout delet_course_null;
    /**
     * Shared with the adapter and the click listener, so change it only together with
     * notifyDataSetChanged to keep the view and the indexes in step.
     */
    private List<AnCollRootBeans.DataBean> list;
    private AnswerCollecAdapter adapter;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_collec;
    }

    @Override
    public void initView(View view) {
        answer_collec_listview = view.findViewById(R.id.answer_collec_listview);
        delet_course_null = view.findViewById(R.id.delet_course_null);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The list and adapter must exist before the callback of getFavQALRoot runs, because it
        // clears and notifies them.
        list = new ArrayList<>();
        adapter = new AnswerCollecAdapter(list, getContext());
        answer_collec_listview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getFavQALRoot();
    }

    private void getFavQALRoot() {
        // The same user_id and token go into the TreeMap, whose key names are passed to
        // PhoneInfo.getSign, and into the request itself.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getFavQALRoot(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---答疑收藏---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // Cleared only on status "0", so any other status leaves the last load's
                        // rows on screen. Because clearing happens before the length check, a
                        // reload that returns no data empties the list.
                        list.clear();
                        // Checks the raw text length of data: an empty array "[]" has 2 characters
                        // and is skipped, so fastjson only runs on longer values. A missing data
                        // key throws JSONException, which is caught below.
                        if (jsonObject.getString("data").length() > 4) {
                            list.addAll(JSON.parseObject(result, AnCollRootBeans.class).getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Shown when the refill left no rows; for example, after data "[]" the
                        // list size is 0 and the empty view becomes visible.
                        delet_course_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if (status.equals("29")) {
                        // The activity is finished first, and then Identity.getIdentity runs with
                        // this fragment's context.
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
        answer_collec_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), AnswerCollecSubActivity.class);
                // position indexes list directly, matching the rows the adapter was given.
                intent.putExtra("list_id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }
}

/*
 * Shows the sub-entries of one error-question list, fetched from the server page by page, and when
 * opened with mark "1" lets the user tick entries for export. initData reads the list id, the
 * parent position and the mode from the Intent, builds the adapter and sends the first request.
 * The SmartRefreshLayout callbacks reset or advance page before requesting again, and each
 * successful page is appended to list. Ticks live in the adapter's choseMap and in local counters
 * and lists. On leaving, updataMap folds them into static state shared with MyWrongActivity and
 * into APP.selectMap, keyed by the parent position.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.MyWrongSubAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.MyWrongSubBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWrongSubActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private ListView wrong_listview;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout handout_back;
    private TextView wrong_sub_select;
    private String TAG = "MyWrongSubActivity";
    private SPUtils spUtils;
    /**
     * Rows backing the adapter; every successful page is appended here, and the list is emptied
     * only by onRefresh.
     */
    private List<MyWrongSubBeans.DataBean> list;
    private String list_id;
    /**
     * Zero-based page index sent with each request; onLoadmore increments it and onRefresh resets
     * it to 0.
     */
    private int page = 0;
    private MyWrongSubAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_my_wrong_sub;
    }

    /**
     * Static, so the values are shared by every instance and overwritten by each initData;
     * position is the parent row index as text and is parsed with Integer.valueOf to key
     * APP.selectMap.
     */
    public static String right_count, position;
    /**
     * "1" shows the select-all button and makes taps toggle checkboxes; "0" hides the button and
     * makes taps open the detail screen.
     */
    private String mark;
    /**
     * True means the next press of the select-all button ticks every row; false means it clears
     * them.
     */
    boolean chooseAll = true;
    private boolean isSelectAll = true;
    /**
     * Number of rows ticked by tapping; it is compared with the choseMap size to pick the button
     * label.
     */
    private int select = 0;
    /**
     * Row indices stored as strings; both tapping and updataMap add to it, and updataMap passes it
     * through PhoneInfo.removeDuplicate before using it.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Ids of rows ticked by tapping, stored under list_id in MyWrongActivity.subMap when the
     * screen is left.
     */
    private List<String> subStr = new ArrayList<>();

    @Override
    public void initView() {
        wrong_listview = (ListView) findViewById(R.id.wrong_listview);
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);
        handout_back = (RelativeLayout) findViewById(R.id.handout_back);
        wrong_sub_select = (TextView) findViewById(R.id.wrong_sub_select);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        list_id = intent.getStringExtra("list_id");
        right_count = intent.getStringExtra("right_count");
        position = intent.getStringExtra("position");
        mark = intent.getStringExtra("mark");
        list = new ArrayList<>();
        adapter = new MyWrongSubAdapter(this, list);
        wrong_listview.setAdapter(adapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        errorRoot();
        if (mark.equals("0")) {
            wrong_sub_select.setVisibility(View.GONE);
        } else {
            wrong_sub_select.setVisibility(View.VISIBLE);
        }
        // Restores the button label: if the entry saved earlier by updataMap prints as text
        // containing "true" (the all-selected marker ["true"]), the button starts as cancel-all.
        if (APP.selectMap.get(Integer.valueOf(position)) != null) {
            if (APP.selectMap.get(Integer.valueOf(position)).toString().contains("true")) {
                chooseAll = false;
                wrong_sub_select.setText("取消全选");
            }
        }
    }

    private void errorRoot() {
        // The TreeMap keeps the keys sorted; only user_id, token and list_id go into the
        // signature, and page is sent outside it.
        TreeMap<String, String> parasMap = new TreeMap<String, String>();
        parasMap.put("user_id", spUtils.getUserID());
        parasMap.put("token", spUtils.getUserToken());
        parasMap.put("list_id", list_id);
        String signString = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id"}, parasMap);
        Obtain.getErrorQuestionsSubRoot(spUtils.getUserID(), spUtils.getUserToken(), list_id, signString, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    // Only status "0" is acted on; for any other status neither the list nor the
                    // refresh indicators change.
                    if (status.equals("0")) {
                        // data is the raw text of the "data" field; "[]" (length 2) or "null"
                        // (length 4) fails the check, so paging ends through
                        // finishLoadmoreWithNoMoreData.
                        if (data.length() > 4) {
                            MyWrongSubBeans bean = JSON.parseObject(result, MyWrongSubBeans.class);
                            list.addAll(bean.getData());
                            adapter.notifyDataSetInvalidated();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int code, final String error) {
                // On a request error only the refresh and load-more indicators are stopped.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    @Override
    public void initListener() {
        handout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is saved before the screen closes.
                updataMap();
                finish();

            }
        });

        wrong_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inside this listener, position is the tapped row index and hides the static
                // field of the same name.
                if (mark.equals("1")) {
                    // The row view's tag holds the adapter's holder, so the checkbox is flipped
                    // directly on screen.
                    MyWrongSubAdapter.MyWrongSubHolder holder = (MyWrongSubAdapter.MyWrongSubHolder) view.getTag();
                    if (holder.wrong_sub_checkbox.isChecked()) {
                        holder.wrong_sub_checkbox.setChecked(false);
                        select--;
                        // remove(Object) drops one matching index string, and the id is taken out
                        // of exportId and subStr to mirror the add branch.
                        selectList.remove(String.valueOf(position));
                        MyWrongActivity.exportId.remove(list.get(position).getId());
                        subStr.remove(list.get(position).getId());
                    } else {
                        holder.wrong_sub_checkbox.setChecked(true);
                        select++;
                        selectList.add(String.valueOf(position));
                        MyWrongActivity.exportId.add(list.get(position).getId());
                        subStr.add(list.get(position).getId());
                    }
                    // Example: with 5 rows, select reaching 5 switches the label to cancel-all and
                    // sets chooseAll to false; any other count shows select-all.
                    Map<Integer, Boolean> map = adapter.getchoseMap();
                    if (select == map.size()) {
                        wrong_sub_select.setText("取消全选");
                        chooseAll = false;
                    } else {
                        wrong_sub_select.setText("全部选中");
                        chooseAll = true;
                    }
                } else {
                    // Browse mode passes this row's id as list_id, its error type, and the
                    // right_count inherited from the parent screen.
                    Intent intent = new Intent(MyWrongSubActivity.this, WrongDetailActivity.class);
                    intent.putExtra("list_id", list.get(position).getId());
                    intent.putExtra("error_type", list.get(position).getError_type());
                    intent.putExtra("right_count", right_count);
                    startActivity(intent);
                }
            }
        });
        wrong_sub_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loops treat choseMap keys as row indices 0 to size-1, and
                // notifyDataSetChanged redraws the checkboxes from them.
                if (chooseAll) {
                    chooseAll = false;
                    Map<Integer, Boolean> map = adapter.getchoseMap();
                    for (int i = 0; i < map.size(); i++) {
                        map.put(i, true);
                        adapter.notifyDataSetChanged();
                    }
                    wrong_sub_select.setText("取消全选");
                } else {
                    chooseAll = true;
                    // Emptying the saved list for this parent position and storing it back removes
                    // any earlier "true" marker.
                    List<String> listSelectMark = APP.selectMap.get(Integer.valueOf(position));
                    if (listSelectMark != null) {
                        listSelectMark.clear();
                        APP.selectMap.put(Integer.valueOf(position), listSelectMark);
                    }
                    Map<Integer, Boolean> map = adapter.getchoseMap();
                    for (int i = 0; i < map.size(); i++) {
                        map.put(i, false);
                        adapter.notifyDataSetChanged();
                    }
                    wrong_sub_select.setText("全部选中");

                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page is requested, and its rows are appended after the existing ones.
        page++;
        errorRoot();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The rows are cleared and page is reset before the request, so the first page replaces
        // the old content.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        errorRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "----onDestroy--");
    }

    @Override
    public void onBackPressed() {
        // updataMap runs after super.onBackPressed; it only touches fields and static collections.
        super.onBackPressed();
        updataMap();
    }

    /**
     * Turns choseMap into a summary for APP.selectMap and syncs MyWrongActivity.exportId, subMap
     * and numId. Indices ticked in choseMap are added to selectList, and the copy returned by
     * removeDuplicate is classified as all, some or none of the rows.
     */
    private void updataMap() {
        Map<Integer, Boolean> map = adapter.getchoseMap();
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                selectList.add(String.valueOf(i));
            }
        }
        List<String> AdapterList2 = PhoneInfo.removeDuplicate(selectList);
        // Every row is ticked: the index list is replaced by the single marker "true", and one
        // copy of each of this list's row ids is removed from exportId.
        if (AdapterList2.size() == map.size()) {
            AdapterList2.clear();
            AdapterList2.add("true");
            APP.selectMap.put(Integer.valueOf(position), AdapterList2);
            for (int i = 0; i < list.size(); i++) {
                MyWrongActivity.exportId.remove(list.get(i).getId());
            }
        } else if (AdapterList2.size() > 0) {
            // Example: with 3 rows and rows 0 and 2 ticked, AdapterList2 holds "0" and "2"; the
            // ids of rows 0 and 2 are appended to exportId and the index list is saved.
            for (int i = 0; i < AdapterList2.size(); i++) {
                MyWrongActivity.exportId.add(list.get(Integer.parseInt(AdapterList2.get(i))).getId());
            }
            APP.selectMap.put(Integer.valueOf(position), AdapterList2);
        } else {
            // Nothing is ticked: the marker "false" is saved, and this list's ids are removed from
            // exportId.
            AdapterList2.add("false");
            APP.selectMap.put(Integer.valueOf(position), AdapterList2);
            for (int i = 0; i < list.size(); i++) {
                MyWrongActivity.exportId.remove(list.get(i).getId());
            }
        }
        // Remember the selected sub-question ids for this list
        MyWrongActivity.subMap.put(list_id, subStr);
        // For each id in the result of removeDuplicate on exportId that matches a row of this
        // list, that row's question_count is appended to numId.
        List<String> exportList2 = PhoneInfo.removeDuplicate(MyWrongActivity.exportId);
        if (exportList2.size() > 0) {
            for (int i = 0; i < exportList2.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (exportList2.get(i).equals(list.get(j).getId())) {
                        MyWrongActivity.numId.add(list.get(j).getQuestion_count());
                    }
                }
            }
        }
    }
}

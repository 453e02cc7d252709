/*
 * Lists the top-level outline entries of one zone and passes the user's pick back to whoever
 * opened this screen. initData builds a list that it shares with OutlineSelectAdapter, then sends
 * one signed request. The request's callback adds the parsed entries to that list and refreshes
 * the view. A tap opens OutlineTwoActivity with the entry and zone_id. When that screen returns
 * data, the entry and its chosen child become this screen's result and it closes.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.OutlineSelectAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class OutlineOneActivity extends BaseActivity {
    private RecyclerView outline_one_rv;
    private OutlineSelectAdapter outlineSelectAdapter;
    private RelativeLayout return_parent;
    /**
     * The same instance is handed to the adapter, so changes here show up in the list view. It
     * holds only top-level outline beans, which the click handler casts back.
     */
    private ArrayList<Object> outline_list;
    private SPUtils spUtils;
    private OutlineOneActivity context;
    private String zone_id;
    private TextView title_bar_name;

    @Override
    public void initView() {
        outline_one_rv = findViewById(R.id.outline_one_rv);
        title_bar_name = findViewById(R.id.title_bar_name);
        return_parent = findViewById(R.id.return_parent);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_outline_one;
    }

    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        // zone_id comes from the launching intent. It is used in the request and its signature,
        // and is forwarded to the second screen.
        zone_id = getIntent().getStringExtra("zone_id");
        title_bar_name.setText("大纲");
        outline_list = new ArrayList<>();
        outline_one_rv.setLayoutManager(new LinearLayoutManager(this));
        outlineSelectAdapter = new OutlineSelectAdapter(outline_list, context);
        outline_one_rv.setAdapter(outlineSelectAdapter);
        getOutlineRootList();
    }

    @Override
    public void loadData() {

    }

    /**
     * The TreeMap keeps its keys sorted, and PhoneInfo.getSign signs exactly the three named keys.
     * These are the same user_id, token and zone_id values that are sent to Obtain.
     */
    private void getOutlineRootList() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id"}, treeMap);
        Obtain.getOutlineRootList(spUtils.getUserID(), spUtils.getUserToken(), zone_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                // Only responses accepted by GlobalTools.checkResult are parsed. A parse failure
                // is caught and leaves the list as it was.
                if (GlobalTools.checkResult(result)) {
                    try {
                        CollegeOutLineBeans bean = JSON.parseObject(result, CollegeOutLineBeans.class);
                        // This runs once from initData, so the list starts empty. The appended
                        // entries appear after notifyDataSetChanged.
                        outline_list.addAll(bean.getData().getOutline_list());
                        outlineSelectAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This relies on initData having already created outlineSelectAdapter.
        outlineSelectAdapter.setOnItemClickListener(new OutlineSelectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, OutlineTwoActivity.class);
                intent.putExtra("outline", (CollegeOutLineBeans.DataBean.OutlineListBean) outline_list.get(position));
                intent.putExtra("zone_id", zone_id);
                // The request code 1 is not checked when the result comes back.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null data counts as a finished selection, whatever the request or result code.
        // Leaving OutlineTwoActivity by its back control calls no setResult, so data is null and
        // this screen stays open.
        if (data != null) {
            CollegeSubOutlineBean.DataBean.OutlineListBean outsubline = (CollegeSubOutlineBean.DataBean.OutlineListBean) data.getSerializableExtra("outsubline");
            CollegeOutLineBeans.DataBean.OutlineListBean outline = (CollegeOutLineBeans.DataBean.OutlineListBean) data.getSerializableExtra("outline");
            Intent intent = new Intent();
            intent.putExtra("outsubline", outsubline);
            intent.putExtra("outline",outline);
            // Both beans are re-sent under the same extra names with result code 1, so the caller
            // reads them just as OutlineTwoActivity wrote them.
            setResult(1, intent);
            finish();
        }
    }
}

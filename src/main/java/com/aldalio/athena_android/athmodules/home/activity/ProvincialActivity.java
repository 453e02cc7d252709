/*
 * Loads the province list for the stored exam type, shows each entry's name and count in a
 * ListView, and opens ErActivity for the tapped row. initData signs the exam_type parameter with
 * PhoneInfo.getSign and requests the list through Obtain. The callback fills list, numlist and
 * keyList, and the item click listener maps a row position back to its key. The three lists are
 * parallel, so row i of the adapter and keyList.get(i) refer to the same entry.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.ProvincialAdapter;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省级联考
 */

public class ProvincialActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "ProvincialActivity";
    private ListView provincial_listview;
    private RelativeLayout provincial_back;
    private ProvincialAdapter adapter;
    private List<String>  list;
    private List<String> numlist;
    private SPUtils spUtils;
    /**
     * Holds each non-empty key of the response's data object in iteration order; a row's position
     * indexes into it to pick the province_id passed on.
     */
    List<String> keyList=new ArrayList<>();
    @Override
    public void initView() {
        provincial_listview = (ListView) findViewById(R.id.provincial_listview);
        provincial_back = (RelativeLayout) findViewById(R.id.provincial_back);

    }

    @Override
    public void initData() {

        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        numlist = new ArrayList<>();
        adapter = new ProvincialAdapter(list,numlist,this);
        TreeMap map = new TreeMap<String, String>();
        //公共参数
        map.put("exam_type", spUtils.getExamType());
        // getSign receives both the parameter name and the map that holds its value.
        String sign = PhoneInfo.getSign(new String[]{"exam_type"}, map);
        Obtain.getPaperProvinceList(spUtils.getExamType(),sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(ProvincialActivity.this.TAG, s);
                // Collects the raw string value of each key; each value must be JSON array text,
                // because the list's toString output is parsed as a JSON array below. Example:
                // values ["A",2] and ["B",5] give the text [["A",2], ["B",5]], which parses into
                // two rows.
                List list1 = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    JSONObject data = jsonObject.getJSONObject("data");
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Empty keys are dropped from list1 and keyList together, which keeps the
                        // two aligned.
                        if (!TextUtils.isEmpty(key)) {
                            list1.add(data.getString(key));
                            keyList.add(key);

                        }
                    }
                } catch (JSONException e) {
                    // A malformed response keeps whatever values were collected before the
                    // exception; the second block then parses those.
                    e.printStackTrace();
                }
                try {
                    JSONArray jsonArray=new JSONArray(list1.toString());

                    for (int i=0;i<jsonArray.length();i++){
                        // Element 0 of each pair becomes the displayed text and element 1 goes
                        // into numlist as the count; a pair shorter than two elements throws and
                        // ends the loop, leaving earlier rows in place.
                        JSONArray jsonArray2=jsonArray.getJSONArray(i);
                        Object o = jsonArray2.get(0);
                        list.add(o.toString());
                        numlist.add(jsonArray2.get(1).toString());
                        // The adapter is set again after each added row, so the list shows all
                        // rows once the loop finishes.
                        provincial_listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {

            }


        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        provincial_back.setOnClickListener(this);

        provincial_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProvincialActivity.this, ErActivity.class);
                // The ListView shows rows in the order keyList was filled, so the position picks
                // the matching key.
                intent.putExtra("province_id",keyList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.provincial_back:
                finish();
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_provincial;
    }
}

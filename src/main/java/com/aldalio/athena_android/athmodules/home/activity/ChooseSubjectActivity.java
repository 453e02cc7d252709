/*
 * Shows the subject choices carried in the launching intent as a three-column grid and opens
 * ModelDetailActivity for the one picked. initData parses the "attr" extra into the shared tabs
 * list and builds the adapter over that same list. initListener then wires the confirm button and
 * item taps to the adapter, so it only works after initData has created subjectAdapter. A tap
 * records selectPosition and marks the chosen bean. Confirm reads that position back into tabs to
 * get the paper id.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.SubjectAdapter;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;
import com.aldalio.athena_android.athtools.utils.GsonUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择学科界面
 */

public class ChooseSubjectActivity extends BaseActivity {
    private RecyclerView subject_rv;
    private RelativeLayout back;
    private Button choise;
    private String type,json_file_url,title,id,motype;
    /**
     * -1 means nothing has been tapped yet; the confirm handler checks for it before indexing into
     * tabs.
     */
    private int selectPosition=-1;

    private ArrayList<UserIdentityBean.DataBean.SubjectBean> list;
    private ArrayList<UserIdentityBean.DataBean.SubjectBean> tabs;

    private SubjectAdapter subjectAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_choose_subject;
    }

    @Override
    public void initView() {
        subject_rv = (RecyclerView) findViewById(R.id.subject_rv);
        back = (RelativeLayout) findViewById(R.id.back);
        choise = (Button) findViewById(R.id.choise);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String chioces = intent.getStringExtra("attr");
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        json_file_url = intent.getStringExtra("url");
        motype = intent.getStringExtra("motype");

         // Created before getData so the parsed beans have a list to go into, and before the
         // adapter so the adapter is built over the filled list.
         tabs = new ArrayList<>();
        getData(chioces);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        subject_rv.setLayoutManager(manager);
        // The adapter gets the same tabs list, so select flags set in the item listener show up
        // after notifyDataSetChanged.
        subjectAdapter = new SubjectAdapter(this, tabs);
        subject_rv.setAdapter(subjectAdapter);

    }

    /**
     * The extra is a JSON object whose key "1" holds a string that is parsed again as JSON. Its
     * "chioces" object maps keys to subject objects, and each value is turned into a SubjectBean
     * by Gson and appended to tabs.
     */
    private void getData(String chioces) {
        try {
            JSONObject jsonObject = new JSONObject(chioces);
            String object = jsonObject.getString("1");
            JSONObject chioceObject = new JSONObject(object);
            JSONObject chioceObj = chioceObject.getJSONObject("chioces");
            Iterator<String> keys = chioceObj.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String string = chioceObj.getString(next);
                UserIdentityBean.DataBean.SubjectBean subjectBean = GsonUtils.getInstance().fromJson(string, UserIdentityBean.DataBean.SubjectBean.class);
                tabs.add(subjectBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        choise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Guards the tabs.get below: without a tap, -1 would be an invalid index.
                    if(selectPosition==-1){
                        ToastUtils.showToast(ChooseSubjectActivity.this,"请选择学科");
                        return;
                    }
                    Intent intent=new Intent(ChooseSubjectActivity.this,ModelDetailActivity.class);
                    intent.putExtra("motype","2");
                    // The detail screen receives the selected bean's paper id as a string,
                    // together with the fixed motype "2". This activity then finishes.
                    intent.putExtra("id", String.valueOf(tabs.get(selectPosition).getPaper_id()));
                    startActivity(intent);
                    finish();
            }
        });
        subjectAdapter.setOnItemClickListener(new SubjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, boolean isSelected) {
                // Only one subject stays selected. With 3 tabs and a tap on position 1, beans 0
                // and 2 are cleared, bean 1 is set, and the whole grid is redrawn.
                selectPosition=position;
                for (int i=0;i<tabs.size();i++){
                    if(i==position){
                        tabs.get(position).setSelect(true);
                    }else{
                        tabs.get(i).setSelect(false);
                    }
                }
                subjectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadData() {

    }
}

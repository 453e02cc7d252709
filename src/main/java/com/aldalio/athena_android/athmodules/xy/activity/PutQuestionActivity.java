/*
 * Lists the outline root entries of one zone, whose id arrives in the "zone_id" intent extra.
 * initData reads that id, binds CollegeOutLineAdapter to outline_list and sends one signed
 * request. The reply's outline list is appended to outline_list and the adapter is refreshed.
 * There is no paging or reload, so the list is filled once per screen. The title-bar back button
 * finishes the activity.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeOutLineAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class PutQuestionActivity extends BaseActivity implements View.OnClickListener{

    private Context context;
    private SPUtils spUtils;
    private RecyclerView put_question_rv;
    private CollegeOutLineAdapter collegeOutLineAdapter;
    private ArrayList<CollegeOutLineBeans.DataBean.OutlineListBean> outline_list;
    /**
     * Read from the intent in initData. It is null if the extra is absent, and that null then goes
     * into the sign map and the request.
     */
    private String zone_id;
    private RelativeLayout return_parent;
    private TextView title_bar_name;

    @Override
    public int getViewId() {
        return R.layout.activity_put_question;
    }

    @Override
    public void initView() {
        put_question_rv=findViewById(R.id.put_question_rv);
        title_bar_name=findViewById(R.id.title_bar_name);
        return_parent=findViewById(R.id.return_parent);

    }

    @Override
    public void initData() {

        context=this;
        spUtils=new SPUtils(this);
        zone_id=getIntent().getStringExtra("zone_id");
        title_bar_name.setText("提问");
        outline_list=new ArrayList<>();
        put_question_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds outline_list itself, so adding rows to that list and calling
        // notifyDataSetChanged is what makes them appear.
        collegeOutLineAdapter=new CollegeOutLineAdapter(context,outline_list,"2",zone_id);
        put_question_rv.setAdapter(collegeOutLineAdapter);
        getOutlineRootList();
    }

    private void getOutlineRootList() {

        // User id, token and zone id are signed in the order that sortKey gives, and the same
        // three values are sent.
        final TreeMap<String,Object> map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("zone_id",zone_id);
        String[]sortKey=new String[]{"user_id","token","zone_id"};
        String sign=PhoneInfo.getSign(sortKey,map);
        Obtain.getOutlineRootList(spUtils.getUserID(),spUtils.getUserToken(),zone_id,sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                if(GlobalTools.checkResult(response)){
                    // If parsing or adding throws, for example because the reply has no outline
                    // list, the exception is ignored and the list stays as it was.
                    try{
                        CollegeOutLineBeans collegeOutLineBeans=JSON.parseObject(response,CollegeOutLineBeans.class);
                        outline_list.addAll(collegeOutLineBeans.getData().getOutline_list());
                        collegeOutLineAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                    }
                }
            }

            @Override
            public void error(int onFailure, String error) {
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // return_parent is the only view wired to this listener.
        switch (view.getId()){
            case R.id.return_parent:
                finish();
                break;
        }

    }
}

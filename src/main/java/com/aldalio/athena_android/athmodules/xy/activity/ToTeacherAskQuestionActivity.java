/*
 * Lists the teachers of a zone for one outline entry and opens AskQuestionDetatil with post type 2
 * for the tapped teacher. The outline arrives either as a serialized bean or as a bare outline_id.
 * initData reduces both cases to an outline_id plus a bean carrying that id, so the item click
 * always has a bean to forward. The teacher list is fetched once and appended only on status 0.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.AskToTeacherAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;
import com.aldalio.athena_android.athmodules.xy.beans.ZoneTeacherBean;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class ToTeacherAskQuestionActivity extends BaseActivity implements View.OnClickListener ,AskToTeacherAdapter.OnItemClickListener{

    private RecyclerView to_teacher_ask_rv;
    private Context context;
    private AskToTeacherAdapter askToTeacherAdapter;
    private ArrayList<ZoneTeacherBean.DataBean.TeacherListBean> list;
    private TextView title_bar_name;
    private SPUtils spUtils;
    private String zone_id;
    private String outline_id;
    private RelativeLayout return_parent;
    private CollegeSubOutlineBean.DataBean.OutlineListBean outlineListBean;

    @Override
    public int getViewId() {
        return R.layout.activity_to_teacher_ask;
    }

    @Override
    public void initView() {
        to_teacher_ask_rv=findViewById(R.id.to_teacher_ask_rv);
        title_bar_name=findViewById(R.id.title_bar_name);
        return_parent=findViewById(R.id.return_parent);
    }

    @Override
    public void initData() {
        context=this;
        spUtils=new SPUtils(context);
        Intent intent=getIntent();
        outlineListBean= (CollegeSubOutlineBean.DataBean.OutlineListBean) intent.getSerializableExtra("outline");
        outline_id=intent.getStringExtra("outline_id");
        // A supplied bean wins: its id replaces the outline_id extra and its name becomes the
        // title. Otherwise a bean holding only the id is built, and the title keeps its layout
        // value.
        if(outlineListBean!=null){
            title_bar_name.setText(outlineListBean.getName());
            outline_id=outlineListBean.getId();
        }else{
            outlineListBean=new CollegeSubOutlineBean.DataBean.OutlineListBean();
            outlineListBean.setId(outline_id);
        }
        zone_id=intent.getStringExtra("zone_id");
        list=new ArrayList<>();
        to_teacher_ask_rv.setLayoutManager(new LinearLayoutManager(this));
        askToTeacherAdapter=new AskToTeacherAdapter(this,list);
        to_teacher_ask_rv.setAdapter(askToTeacherAdapter);
        getZoneTeacherList();
    }

    private void getZoneTeacherList() {
        TreeMap<String,String> map=new TreeMap<>();
        map.put("zone_id",zone_id);
        // Only zone_id is signed; the user id and outline id are sent outside the signature.
        String sign= PhoneInfo.getSign(new String[]{"zone_id"},map);
        Obtain.getZoneTeacherList(zone_id, sign, spUtils.getUserID(), outline_id, new NewUrlCallback() {
            @Override
            public void success(String response) {
                // Any exception from parsing or from reading the nested data is printed and leaves
                // the list unchanged; a non-zero status or an empty teacher list also leaves it
                // empty.
                try {
                    ZoneTeacherBean teacherBean=JSON.parseObject(response,ZoneTeacherBean.class);
                    if(teacherBean.getStatus()==0){
                        if(teacherBean.getData().getTeacher_list().size()>0){
                            list.addAll(teacherBean.getData().getTeacher_list());
                            askToTeacherAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String response) {

            }
        });
    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(this);
        askToTeacherAdapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.return_parent:
                finish();
                break;
        }
    }

    @Override
    public void onClick(int position) {
        Intent intent=new Intent(context,AskQuestionDetatil.class);
        intent.putExtra("to_teacher",list.get(position));
        intent.putExtra("zone_id",zone_id);
        intent.putExtra("outline",outlineListBean);
        // Type 2 marks a question addressed to a teacher, while the tag list's publish control
        // sends 1.
        intent.putExtra("post_type",2);
        startActivity(intent);
    }
}

/*
 * Lists the courses the user is currently studying in a vertical RecyclerView. setParams supplies
 * user_id, which is the only signed key. Each onResume starts a new empty list and fetches the
 * courses again. On status "0" the rows fill the list and a new adapter is attached; other
 * statuses and errors leave the view as it was.
 */
package com.aldalio.athena_android.athmodules.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.mine.adapter.CurrentlyAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.CurrentlyBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentlyFragment extends BaseFragment {
   private String TAG="CurrentlyFragment";
    private String user_id;
    private RecyclerView currently_recycler;
    private List<CurrentlyBeans.DataBean.CourseListBean> list;
    private CurrentlyAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.currently_fragment;
    }

    @Override
    public void initView(View view) {
        currently_recycler=(RecyclerView)view.findViewById(R.id.currently_recycler);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("zhou_","我执行了");
        // A new list on each resume keeps rows from piling up across resumes. The old adapter
        // keeps showing its old list until the response attaches a new one.
        list=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        currently_recycler.setLayoutManager(linearLayoutManager);
        getUserStudyingCourseList();
    }
    private void getUserStudyingCourseList(){
        TreeMap<String,String> mapTree=new TreeMap<>();
        mapTree.put("user_id",user_id);
        String sign= PhoneInfo.getSign(new String[]{"user_id"},mapTree);
        // user_id must already be set by setParams, because it is both signed and sent.
        Obtain.getUserStudyingCourseList(user_id, sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"-----"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                   String code=jsonObject.getString("status");
                   if(code.equals("0")){
                       CurrentlyBeans beans= JSON.parseObject(s, CurrentlyBeans.class);
                       list.addAll(beans.getData().getCourse_list());
                       // A new adapter is built per response instead of notifying an existing one,
                       // since adapter is null until the first successful answer.
                       adapter=new CurrentlyAdapter(getContext(),list);
                       currently_recycler.setAdapter(adapter);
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
    public void initData() {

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
    @Override
    public void setParams(Bundle arg) {
        super.setParams(arg);
        // Null if the bundle has no "user_id".
        user_id=arg.getString("user_id");
    }
}

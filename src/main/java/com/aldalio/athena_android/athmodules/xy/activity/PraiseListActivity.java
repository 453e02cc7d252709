/*
 * Shows the praises the signed-in user has received as a paged list, and marks praise notices as
 * read. initData binds the adapter to praise_list and fires two requests: a fetch of page 0 and a
 * mark-read call. Pull-to-refresh empties the list and resets page to 0, while load-more advances
 * page. Both go through getPraiseListToMe, which appends each server page to the same list the
 * adapter shows. Tapping a row opens a detail screen chosen by notice type, and leaving by back
 * returns result code 1 with the read flag.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.PraiseAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.MyPraiseBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class PraiseListActivity extends BaseActivity implements  OnRefreshListener, OnLoadmoreListener{

    private Context context;
    private SPUtils spUtils;
    private RecyclerView pralist_rv;
    private ArrayList<MyPraiseBean.DataBean.ListBean> praise_list;
    private PraiseAdapter praiseAdapter;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout return_parent;
    /**
     * Zero-based page index sent with each list request. Load-more raises it before fetching, and
     * a failed request lowers it again.
     */
    private int page=0;
    private RelativeLayout publist;
    private TextView title_bar_name;
    /**
     * Returned to the caller under the "read" extra when the user leaves by back.
     */
    private String read="y";
    private RelativeLayout null_eva;
    private TextView null_content;

    @Override
    public int getViewId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initView() {
        title_bar_name=findViewById(R.id.title_bar_name);
        pralist_rv=findViewById(R.id.tag_rv);
        refreshLayout_story=findViewById(R.id.refreshLayout_story);
        publist=findViewById(R.id.publist);
        return_parent=findViewById(R.id.return_parent);
        null_content=findViewById(R.id.null_content);
        null_eva=findViewById(R.id.null_eva);
    }

    @Override
    public void initData() {

        context=this;
        publist.setVisibility(View.GONE);
        title_bar_name.setText("收到的赞");
        spUtils=new SPUtils(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        praise_list=new ArrayList<>();
        pralist_rv.setLayoutManager(new LinearLayoutManager(this));
        praiseAdapter=new PraiseAdapter(praise_list,context);
        pralist_rv.setAdapter(praiseAdapter);
        getPraiseListToMe();
        setNoticeReadByModuleType();
    }

    /**
     * 将关于赞的通知标为已读
     */

    private void setNoticeReadByModuleType() {

        // Holds the values that go into the request sign. PhoneInfo.getSign receives them together
        // with sortKey, which fixes the key order. The same user id, token and module type are
        // then sent in the call.
        final TreeMap<String,Object> map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("module_type","praise");
        String[]sortKey=new String[]{"user_id","token","module_type"};
        String sign=PhoneInfo.getSign(sortKey,map);
        Obtain.setNoticeReadByModuleType(spUtils.getUserID(),spUtils.getUserToken(),"praise",sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                GlobalTools.checkResult(response);
                    read="y";
            }

            @Override
            public void error(int onFailure, String error) {
            }
        });
    }

    /**
     * This path and onKeyDown both put the read flag into a result Intent with code 1 before
     * finishing, so the caller gets the same result either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("read",read);
        intent.putExtras(bundle);
        setResult(1,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, so the result is set before the screen
        // closes. Every other key goes to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putString("read",read);
            intent.putExtras(bundle);
            setResult(1,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
    }

    /**
     * 获取收到的赞
     */
    private void getPraiseListToMe() {

        final TreeMap<String,Object> map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        String []sortKey=new String[]{"user_id","token"};
        String sign=PhoneInfo.getSign(sortKey,map);
        // The sign covers only user id and token. Page is passed separately as a string, so the
        // second load-more sends "2".
        Obtain.getPraiseListToMe(spUtils.getUserID(),spUtils.getUserToken(),sign,String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {

                // Rows are appended, not replaced, so onRefresh must clear praise_list first. An
                // empty page adds nothing, and the list keeps what earlier pages loaded.
                if (GlobalTools.checkResult(response)){
                    MyPraiseBean myPraiseBean=JSON.parseObject(response,MyPraiseBean.class);
                        if(myPraiseBean.getData().getList().size()>0){
                            praise_list.addAll(myPraiseBean.getData().getList());
                        }
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    praiseAdapter.notifyDataSetChanged();
                }
                // The empty-state panel is decided from the whole accumulated list after every
                // reply, including one that checkResult rejects. With no rows it shows "暂无内容";
                // otherwise it is hidden.
                if(praise_list.size()==0){
                    null_content.setText("暂无内容");
                    null_eva.setVisibility(View.VISIBLE);
                }else {
                    null_eva.setVisibility(View.GONE);

                }
            }

            @Override
            public void error(int onFailure, String error) {
                // Undoes the load-more step so the same page is asked for again. If page 2 fails,
                // page goes back to 1 and the next load-more requests 2 again. Page 0 is never
                // lowered below zero.
                if(page>0){
                    page--;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    @Override
    public void initListener() {


        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // praiseAdapter is created in initData, so initData must run before this listener is set.
        praiseAdapter.setOnItemClickListener(new PraiseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Type 5 opens CommentPraiseActivity and also passes the whole row, which the cast
                // requires to be Serializable. Type 4 opens CommentInfoActivity with only the post
                // and zone ids. Any other type does nothing.
                if (praise_list.get(position).getNotice_type()==5){

                    Intent intent=new Intent(context,CommentPraiseActivity.class);
                    intent.putExtra("praise",(Serializable) praise_list.get(position));
                    intent.putExtra("post_id",praise_list.get(position).getPost_id());
                    intent.putExtra("zone_id",praise_list.get(position).getZone_id());
                    startActivity(intent);
                }else if(praise_list.get(position).getNotice_type()==4){

                    Intent intent=new Intent(context,CommentInfoActivity.class);


                    intent.putExtra("post_id",praise_list.get(position).getPost_id());
                    intent.putExtra("zone_id",praise_list.get(position).getZone_id());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page and empties the list before fetching, because success appends.
        // resetNoMoreData lets load-more work again after an earlier no-more-data state.
        page=0;
        praise_list.clear();
        refreshLayout_story.resetNoMoreData();
        getPraiseListToMe();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getPraiseListToMe();
    }

}

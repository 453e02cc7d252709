/*
 * Shows a paged, pull-to-refresh list of posts for one tag inside a zone, using the tag bean and
 * zone id taken from the launching Intent. initData wires the refresh layout and adapter and then
 * fetches page 0. Refresh clears the list and fetches page 0 again, and load-more moves to the
 * next page and appends its posts. Tapping a post opens CommentInfoActivity for a result and
 * stores the row index, so that onActivityResult can update that row's like state. The publish
 * control opens AskQuestionDetatil with post type 1.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegePostAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;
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

public class TagListActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener, View.OnClickListener{

    private TextView title_bar_name;
    private RecyclerView tag_rv;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Holds this activity so the anonymous listeners can pass it wherever a Context is needed.
     */
    private TagListActivity context;
    private TagBeans tag_bean;
    private String zone_id;
    private SPUtils spUtils;
    private CollegePostAdapter postAdapter;
    private ArrayList<CollegePostBeans.DataBean.PostListBean> postList;
    /**
     * Zero-based page index sent with each request; load-more increments it, refresh resets it and
     * a failed request rolls it back.
     */
    private int page=0;
    /**
     * Index of the last tapped post, or -1 until a post has been tapped.
     */
    private int currentPosition=-1;
    private RelativeLayout publist;
    private RelativeLayout return_parent;
    private RelativeLayout null_eva;
    private TextView null_content;

    @Override
    public int getViewId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initView() {
        title_bar_name=findViewById(R.id.title_bar_name);
        tag_rv=findViewById(R.id.tag_rv);
        refreshLayout_story=findViewById(R.id.refreshLayout_story);
        publist=findViewById(R.id.publist);
        return_parent=findViewById(R.id.return_parent);
        null_eva=findViewById(R.id.null_eva);
        null_content=findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        context=this;
        spUtils=new SPUtils(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        Intent intent=getIntent();
        // Read without a null check, so the title and every request depend on the caller supplying
        // this extra.
        tag_bean= (TagBeans) intent.getSerializableExtra("tag_bean");
        zone_id=intent.getStringExtra("zone_id");
        title_bar_name.setText(tag_bean.getTag_name());
        postList=new ArrayList<>();
        // The adapter shares this postList instance, so the list is changed in place with addAll
        // and clear rather than being reassigned.
        postAdapter=new CollegePostAdapter(context,postList,zone_id,"");
        ((SimpleItemAnimator) tag_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tag_rv.setLayoutManager(manager);
        tag_rv.setAdapter(postAdapter);
        getTagPostList();
    }

    private void getTagPostList() {
        TreeMap<String,String> map=new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token",spUtils.getUserToken());
        map.put("zone_id",zone_id);
        map.put("tag_id",tag_bean.getId());
        // The signature covers only these four values; the page number is sent outside it.
        String sign= PhoneInfo.getSign(new String[]{"user_id","token","zone_id","tag_id"},map);
        Obtain.getTagPostList(spUtils.getUserID(), spUtils.getUserToken(), zone_id,
                tag_bean.getId(), sign, String.valueOf(page), new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        // Posts are appended only when checkResult accepts the response. The
                        // indicators are stopped and the empty view is decided from the whole list
                        // either way, so a rejected first page leaves size 0 and shows the empty
                        // view.
                        if(GlobalTools.checkResult(response)){
                            CollegePostBeans postBeans=JSON.parseObject(response, CollegePostBeans.class);
                            postList.addAll(postBeans.getData().getPost_list());
                            postAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishRefresh();
                        }
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                        if(postList.size()==0){
                            null_content.setText("暂无内容");
                            null_eva.setVisibility(View.VISIBLE);
                        }else{
                            null_eva.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(int code, String response) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again; for example, if page 2 fails, page drops to 1 and the next
                        // load-more requests 2. At 0 the guard stops it from going negative.
                        if(page>0){
                            page--;
                        }
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();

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
        publist.setOnClickListener(this);
        postAdapter.setOnitemClickLintener(new CollegePostAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                // Saved for onActivityResult, which does not check the request code 1 used here.
                currentPosition=position;
                Intent intent=new Intent(context,CommentInfoActivity.class);
                intent.putExtra("post_id",postList.get(position).getId());
                intent.putExtra("zone_id",postList.get(position).getZone_id());
                intent.putExtra("praise_list",(Serializable) postList.get(position).getPraise_list());
                intent.putExtra("post_list_bean",(Serializable)postList.get(position));
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty when no result Intent comes back, in which case neither like branch runs.
        String isLike = "";
        if(data!=null){
            isLike = data.getStringExtra("isLike");
        }
        if (postAdapter != null) {
            if (currentPosition != -1) {
                // "n" hands the post id to the adapter's removeData for this row. "y" builds a
                // PraiseBeans from the post id and the stored user's nickname and id, then passes
                // it to setLikeData.
                if ("n".equals(isLike)) {// 未点赞--取消点赞  触发的点赞的操作
                    postAdapter.removeData(currentPosition, postList.get(currentPosition).getId());
                } else if ("y".equals(isLike)) {// 点赞----入栈
                    PraiseBeans praiseBeans = new PraiseBeans();
                    praiseBeans.setId(postList.get(currentPosition).getId());
                    praiseBeans.setPost_id(postList.get(currentPosition).getId());
                    praiseBeans.setNickname(spUtils.getNickName());
                    praiseBeans.setUser_id(spUtils.getUserID());
                    postAdapter.setLikeData(currentPosition, praiseBeans);
                }
            }
            // Redraws the row whatever the isLike value was.
            postAdapter.notifyItemChanged(currentPosition);//刷新当前点赞，取消点赞的item
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state, goes back to page 0 and empties the list before fetching,
        // so the response replaces the old posts instead of being added after them.
        refreshLayout.resetNoMoreData();
        page=0;
        postList.clear();
        getTagPostList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances the page before fetching; the error callback moves it back if the request
        // fails.
        page++;
        getTagPostList();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.publist:
                Intent intent=new Intent(context,AskQuestionDetatil.class);
                intent.putExtra("post_type",1);
                intent.putExtra("zone_id",zone_id);
                startActivity(intent);
                break;
        }
    }
}

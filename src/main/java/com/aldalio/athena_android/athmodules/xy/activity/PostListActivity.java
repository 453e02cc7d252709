/*
 * Shows a paged list of posts for an outline entry, or for its sub-entry when one was chosen,
 * inside one zone. SmartRefreshLayout drives paging: onRefresh resets page and clears postList,
 * onLoadmore increments page, and each then calls getPostList. That method's callback appends to
 * the postList shared with CollegePostAdapter and updates the empty-state view. Tapping a post
 * opens CommentInfoActivity. On return, onActivityResult uses currentPosition to remove that row
 * or add the current user's like to it.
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
import com.aldalio.athena_android.athmodules.xy.beans.CollegeOutLineBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeSubOutlineBean;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;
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

public class PostListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    private RecyclerView tag_rv;
    private TagBeans tag_bean;
    private SmartRefreshLayout refreshLayout_story;
    private CollegePostAdapter postAdapter;
    /**
     * Shared with CollegePostAdapter, which reads it directly. It grows one page at a time and is
     * cleared only by onRefresh.
     */
    private  ArrayList<CollegePostBeans.DataBean.PostListBean> postList;
    /**
     * Zero-based page index, sent as a string. onRefresh resets it to 0 and onLoadmore raises it
     * before each request.
     */
    private int page = 0;
    private RelativeLayout publist;
    private RelativeLayout return_parent;
    private String zone_id;
    private CollegeOutLineBeans.DataBean.OutlineListBean outline;
    private CollegeSubOutlineBean.DataBean.OutlineListBean outsubline;
    private SPUtils spUtils;
    private RelativeLayout null_eva;
    private TextView title_bar_name;
    private TextView null_content;
    private PostListActivity context;
    /**
     * -1 means no post has been opened yet. It is set on item click and read in onActivityResult
     * to find the row to update.
     */
    private int currentPosition=-1;

    @Override
    public void initView() {
        title_bar_name = findViewById(R.id.title_bar_name);
        tag_rv = findViewById(R.id.tag_rv);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        publist = findViewById(R.id.publist);
        return_parent = findViewById(R.id.return_parent);
        null_eva = findViewById(R.id.null_eva);
        null_content = findViewById(R.id.null_content);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initData() {
        context = this;
        spUtils=new SPUtils(this);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        Intent intent = getIntent();
        zone_id=intent.getStringExtra("zone_id");
        outline=(CollegeOutLineBeans.DataBean.OutlineListBean)intent.getSerializableExtra("outline");
        outsubline=(CollegeSubOutlineBean.DataBean.OutlineListBean)intent.getSerializableExtra("outsubline");
        // The sub-entry's name wins for the title when present. Otherwise outline must be
        // non-null, since its name is used.
        if (outsubline!=null){
            title_bar_name.setText(outsubline.getName());
        }else {
            title_bar_name.setText(outline.getName());
        }
        postList=new ArrayList<>();
        // The publish button is hidden here.
        publist.setVisibility(View.GONE);
        postAdapter = new CollegePostAdapter(context, postList,zone_id,"");
        ((SimpleItemAnimator) tag_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager project_manager = new LinearLayoutManager(this);
        project_manager.setOrientation(LinearLayoutManager.VERTICAL);
        tag_rv.setLayoutManager(project_manager);
        tag_rv.setAdapter(postAdapter);
        getPostList();
    }

    @Override
    public void loadData() {

    }
    String last_unanswered_post_id="0";
    /**
     * The id asked for is the sub-entry's id when one was chosen, else the outline's. For example,
     * outline "5" with sub-entry "12" requests "12".
     */
    private void getPostList(){
        //获取帖子列表
        String id=outline.getId();
        if (outsubline!=null){
            id=outsubline.getId();
        }
        // Only user_id, token and zone_id go into the signature. The outline id and page are
        // passed alongside unsigned.
        TreeMap treeMap=new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("zone_id",zone_id);
        String sign= PhoneInfo.getSign(new String[]{"user_id","token","zone_id"},treeMap);
        Obtain.getPostList(spUtils.getUserID(), spUtils.getUserToken(),zone_id, sign, id,"0","0",String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                CollegePostBeans postBeans = JSON.parseObject(result, CollegePostBeans.class);
                // A page is appended only when the status is 0 and the post list is present and
                // non-empty. Any other reply goes to the else branch, which ends paging.
                if (postBeans.getStatus() == 0 && postBeans.getData().getPost_list()!=null && postBeans.getData().getPost_list().size() > 0) {
                    postList.addAll(postBeans.getData().getPost_list());
                    // This walks the whole list, not just the new page. Every praise entry, on
                    // earlier pages too, gets its post's id stamped onto it again.
                    for (int i=0;i<postList.size();i++){
                        for (int j = 0;j<postList.get(i).getPraise_list().size();j++){
                            postList.get(i).getPraise_list().get(j).setPost_id(postList.get(i).getId());
                        }
                    }
                    postAdapter.notifyDataSetChanged();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                } else {
                    postAdapter.notifyDataSetChanged();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                    // No further load-more is offered until onRefresh calls resetNoMoreData.
                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                }
                // The empty-state view follows the total list size after every successful reply.
                // For example, an empty first page shows "暂无内容", while an empty third page keeps
                // the earlier rows visible.
                if (postList.size() == 0) {
                    null_eva.setVisibility(View.VISIBLE);
                    null_content.setText("暂无内容");
                } else {
                    null_eva.setVisibility(View.GONE);
                }
            }
            @Override
            public void error(int errorCode, String errorMsg) {
                // A failed request only stops the spinners. The list, page counter and empty-state
                // view keep their current values.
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
                // The index is remembered so the reply from CommentInfoActivity can be applied to
                // the same row.
                currentPosition=position;
                Intent intent = new Intent(context, CommentInfoActivity.class);
                intent.putExtra("post_id", postList.get(position).getId());
                intent.putExtra("zone_id",postList.get(position).getZone_id());
                // The post's praise list and the whole post bean travel as Serializable extras,
                // with request code 1.
                intent.putExtra("praise_list", (Serializable) postList.get(position).getPraise_list());
                intent.putExtra("post_list_bean", (Serializable) postList.get(position));
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "isLike" extra decides the update: "n" removes the row through the adapter by index
        // and post id, "y" adds a like from the current user, and anything else, including null
        // data, changes nothing but the refresh below.
        String type = "";
        if (data != null) {
            type = data.getStringExtra("isLike");
        } else {
            type = "";
        }
        if (postAdapter != null) {
            if (currentPosition!=-1) {
                if ("n".equals(type)) {
                    postAdapter.removeData(currentPosition, postList.get(currentPosition).getId());
                } else if ("y".equals(type)) {
                    PraiseBeans praise = new PraiseBeans();
                    // The praise id is filled with the post's id, the same value as post_id.
                    praise.setId(postList.get(currentPosition).getId());
                    praise.setPost_id(postList.get(currentPosition).getId());
                    praise.setNickname(spUtils.getNickName());
                    praise.setUser_id(spUtils.getUserID());
                    postAdapter.setLikeData(currentPosition, praise);
                }
            }
            postAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more after an earlier no-more-data state. Clearing and notifying before
        // the request removes stale rows while the first page loads.
        refreshLayout.resetNoMoreData();
        page = 0;
        postList.clear();
        postAdapter.notifyDataSetChanged();
        getPostList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so page 0 is followed by page 1.
        page++;
        getPostList();
    }

    @Override
    public void onClick(View v) {

    }
}

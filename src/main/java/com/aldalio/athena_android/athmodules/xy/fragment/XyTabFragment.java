/*
 * Shows one tab of a zone's posts, with pinned posts first and regular posts paged after them. The
 * first load (lazyLoad), a refresh and a pin request from the adapter all go through
 * getTopPostList. On success or error it dismisses the dialog and chains into getPostList, which
 * appends the regular posts to the same postList the adapter draws. Load-more advances both page
 * and the cursor last_unanswered_post_id. Tapping a row stores currentPosition and opens the
 * detail screen. onActivityResult then patches that row in place from the flags the screen
 * returns.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.LazyLoadFragment;
import com.aldalio.athena_android.athmodules.mycourse.util.MyLinearLayoutManager;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegePostAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeTopAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeCommentBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XyTabFragment extends LazyLoadFragment implements OnLoadmoreListener, OnRefreshListener {
    public SPUtils spUtils;
    public String zone_id;
    private View inflate;
    private CollegeTopAdapter topAdapter;
    public CollegePostAdapter postAdapter;
    private SwipeRecyclerView xy_tab_ry;
    private List<CollegePostBeans.DataBean.PostListBean> postList;
     /**
      * Paging cursor sent with getPostList, where "0" means start from the beginning. Each tab
      * keeps its own; initData and onRefresh reset it.
      */
     public String last_unanswered_post_id="0";

    private List<CollegePostBeans.DataBean.PostListBean> topList;
    private String fragmentType;
    public SmartRefreshLayout refreshLayout_story;
    /**
     * -1 means no row has been tapped yet, and onActivityResult skips all row updates in that
     * case.
     */
    private int currentPosition=-1;
    private DialogUtils dialogUtils;
    /**
     * Post the adapter asked to pin through setTop. getTopPostList appends it once and then sets
     * this back to null.
     */
    private CollegePostBeans.DataBean.PostListBean topPostListBean;
    private RelativeLayout null_eva;
    private TextView null_content;
    /**
     * Post type sent with both list requests. It starts as fragmentType from setParams, and setTop
     * replaces it with its zoneID argument.
     */
    public String post_type;
    /**
     * Each tab's own page, like last_unanswered_post_id.
     */
    public int page=0;

    @Override
    public void initView(View view) {
        xy_tab_ry = (SwipeRecyclerView) view.findViewById(R.id.xy_tab_ry);
        xy_tab_ry.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout_story = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_story);
        null_eva = (RelativeLayout) view.findViewById(R.id.null_eva);
        null_content = (TextView) view.findViewById(R.id.null_content);

    }

    @Override
    public void initData() {
        // Both paging values start over, so each tab begins at the first page with the "0" cursor.
        last_unanswered_post_id="0";
        page=0;
        spUtils=new SPUtils(getContext());
        postList = new ArrayList<>();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
         postAdapter = new CollegePostAdapter(getActivity(), postList, zone_id,"showTop");
        post_type=fragmentType;
        inflate = View.inflate(getContext(), R.layout.item_top, null);
        RecyclerView collegeInfoTopRecycler = (RecyclerView) inflate.findViewById(R.id.college_info_top_recycler);
        topList = new ArrayList<>();
        topAdapter = new CollegeTopAdapter(getContext(), topList);
        xy_tab_ry.setAdapter(postAdapter);
        postAdapter.setPostType(post_type);
        ((SimpleItemAnimator) xy_tab_ry.getItemAnimator()).setSupportsChangeAnimations(false);
        final MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getContext());
        myLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collegeInfoTopRecycler.setLayoutManager(myLinearLayoutManager);
        collegeInfoTopRecycler.setAdapter(topAdapter);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }
    @Override
    protected void onVisible() {
        Log.e("学院","onVisible");
        if (postAdapter!=null){
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void getTopPostList() {
        TreeMap treeMap=new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("zone_id",zone_id);
        // The signature covers only user_id, token and zone_id. The "0," and post_type arguments
        // are sent unsigned.
        String sign=PhoneInfo.getSign(new String[]{"user_id","token","zone_id"},treeMap);
        Obtain. getTopPostList(spUtils.getUserID(), spUtils.getUserToken(), zone_id, sign, "0,", post_type ,
new NewUrlCallback() {
    @Override
    public void success(String result) {
        try {

            if (GlobalTools.checkResult(result)){
                // Needs both the shared result check and a top-level status of "0" before anything
                // is added.
                if (new JSONObject(result).getString("status").equals("0")){
                    CollegePostBeans collegePostBeans = JSON.parseObject(result, CollegePostBeans.class);
                    for (int i=0;i<collegePostBeans.getData().getPost_list().size();i++){
                        // Keeps only pinned posts. For example, weights "0", "2", "1" keep the
                        // second and third posts in server order.
                        if (!collegePostBeans.getData().getPost_list().get(i).getTop_weight().equals("0")){
                            Log.e("我是置顶的 --请求回来",collegePostBeans.getData().getPost_list().get(i).getId()+"");
                            postList.add(collegePostBeans.getData().getPost_list().get(i));
                        }
                    }
                    // The post being pinned is marked with weight "1" and appended only if no post
                    // in the server list, pinned or not, has the same id, so it never shows twice.
                    if (topPostListBean!=null){
                        topPostListBean.setTop_weight("1");//添加上去的置顶的
                        Log.e("我是置顶的",topPostListBean.getId()+"");
                        boolean alreadyListed=false;
                        for (int i=0;i<collegePostBeans.getData().getPost_list().size();i++){
                            if (collegePostBeans.getData().getPost_list().get(i).getId().equals(topPostListBean.getId())){
                                alreadyListed=true;
                            }
                        }
                        if (!alreadyListed){
                            postList.add(topPostListBean);
                        }

                    }
                    // Cleared even when status is not "0", so a later refresh does not add the
                    // post again.
                    topPostListBean=null;
                    if (postAdapter!=null){
                        postAdapter.notifyDataSetChanged();
                    }
                    if (dialogUtils!=null&&dialogUtils.isShowing()){
                        dialogUtils.dismiss();
                    }
                }

            }
            // Regular posts are fetched only after the pinned ones are in, so they append below
            // them. A JSONException from parsing the status skips this call.
            getPostList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void error(int errorCode, String result) {
        if (dialogUtils!=null&&dialogUtils.isShowing()){
            dialogUtils.dismiss();
        }
        getPostList();
    }
});
    }

    private void addHead() {

        xy_tab_ry.addHeaderView(inflate);


    }

    public void getPostList() {
        TreeMap treeMap=new TreeMap();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("zone_id",zone_id);
        String sign=PhoneInfo.getSign(new String[]{"user_id","token","zone_id"},treeMap);
        // Sends the paging cursor and page along with zone_id and post_type. Only user_id, token
        // and zone_id are signed.
        Obtain.getPostList(spUtils.getUserID(), spUtils.getUserToken(), zone_id, sign,"0",post_type, last_unanswered_post_id, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {

                Log.e("组装","返回的"+result);
                GlobalTools.checkResult(result);
                CollegePostBeans collegePostBeans = JSON.parseObject(result, CollegePostBeans.class);
                // A non-empty page is appended. An empty or failed page marks the layout as having
                // no more data, which blocks load-more until onRefresh calls resetNoMoreData.
                if (collegePostBeans.getStatus()==0&&collegePostBeans.getData().getPost_list()!=null&&collegePostBeans.getData().getPost_list().size()>0) {
                    postList.addAll(collegePostBeans.getData().getPost_list());
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                    postAdapter.notifyDataSetChanged();
                    if (postList.size()>0){
                        postAdapter.notifyItemChanged(0);
                    }
                }else{
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                    postAdapter.notifyDataSetChanged();
                }
                // postList already holds any pinned posts, so the empty view shows only when there
                // are neither pinned nor regular posts.
                if (postList.size()==0){
                    null_content.setText("暂无内容");
                    null_eva.setVisibility(View.VISIBLE);
                }else{
                    null_eva.setVisibility(View.GONE);
                    null_content.setVisibility(View.GONE);
                }


            }

            @Override
            public void error(int errorCode, String result) {
                // Undoes the increment made in onLoadmore so the next load-more asks for the same
                // page again.
                if (page>0){
                    page--;
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }


    @Override
    public void initListener() {
        postAdapter.setOnitemClickLintener(new CollegePostAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Stored before opening the detail screen, because onActivityResult patches
                    // this row. Any exception from the jump is logged and the tap is otherwise
                    // ignored.
                    currentPosition=position;
                    Log.e("当前移除","点击的是"+currentPosition);
                    JumpDetatil(position);
                    postAdapter.notifyItemChanged(currentPosition);
                }catch (Exception e){
                    Log.e("跳转异常", "=" + e.getMessage());
                }

            }
        });
        postAdapter.setUpdateData(new CollegePostAdapter.updateData() {
            @Override
            public void setTop(String zoneID, CollegePostBeans.DataBean.PostListBean postBeans) {
                dialogUtils.show();
                post_type=zoneID;
                topPostListBean=postBeans;
                last_unanswered_post_id = "0";
                page = 0;
                postList.clear();
                postAdapter.notifyDataSetChanged();
                getTopPostList();
            }
        });
        postAdapter.setFragment(this);

    }

    /**
     * Sends the whole row bean and its praise list to the detail screen. onActivityResult reads
     * the reply only through extras and does not check the request code.
     */
    public void JumpDetatil(int position) {
        Intent intent = new Intent(getActivity(), CommentInfoActivity.class);
        intent.putExtra("post_id", postList.get(position).getId());
        intent.putExtra("zone_id", postList.get(position).getZone_id());
        intent.putExtra("praise_list", (Serializable) postList.get(position).getPraise_list());
        intent.putExtra("post_list_bean",postList.get(position));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Empty defaults mean that with no reply intent none of the "y"/"n" branches run, but the
        // tapped row is still redrawn at the end.
        String isLike = "";
        String isFav= "";
        String isComment = "";
        String setTop = "";
        String favId = "";

        CollegeCommentBeans commentBeans = null;
        if (data!=null) {
            isLike = data.getStringExtra("isLike");
            isFav = data.getStringExtra("isFav");
            favId = data.getStringExtra("favId");
            isComment = data.getStringExtra("isComment");
            setTop = data.getStringExtra("setTop");
             commentBeans = (CollegeCommentBeans)data.getSerializableExtra("commentBeans");
        }
        if (postAdapter!=null&& currentPosition!=-1){
            // Each flag is handled on its own, so one reply can change favourite, like, comment
            // and pin state together.
            if ("n".equals(isFav)) {
                postAdapter.removeFavData(currentPosition);
            } else if ("y".equals(isFav)) {
                postAdapter.setFavData(currentPosition,favId);
            }
            if ("n".equals(isLike)) {
                postAdapter.removeData(currentPosition, postList.get(currentPosition).getId());
            } else if ("y".equals(isLike)) {
                // Builds a local praise from the current user so the row shows the like without a
                // new fetch. Its id and post_id are both the post's id.
                PraiseBeans myPraise = new PraiseBeans();
                myPraise.setId(postList.get(currentPosition).getId());
                myPraise.setPost_id(postList.get(currentPosition).getId());
                myPraise.setNickname(spUtils.getNickName());
                myPraise.setUser_id(spUtils.getUserID());
                postAdapter.setLikeData(currentPosition, myPraise);
            }
            if ("y".equals(isComment)) {
                postAdapter.setCommentData(currentPosition, commentBeans);
            }
            // Needs commentBeans in the reply. The new pinned row is a minimal bean holding only
            // id, weight and content, placed at index 0.
            if ("y".equals(setTop)) {
                topPostListBean=new CollegePostBeans.DataBean.PostListBean();
                topPostListBean.setId(commentBeans.getId());
                topPostListBean.setTop_weight("1");
                topPostListBean.setPost_content(commentBeans.getContent());
                postList.add(0,topPostListBean);
                postAdapter.notifyDataSetChanged();
                topPostListBean=null;
            }else if ("n".equals(setTop)){
                // Removes only the first pinned row (top_weight not "0") whose id matches. A
                // regular row with the same id stays.
                for (int i=0;i<postList.size();i++){
                    if (!postList.get(i).getTop_weight().equals("0")){
                        if (postList.get(i).getId().equals(commentBeans.getId())){
                            postList.remove(i);
                            break;
                        }
                    }
                }
                postAdapter.notifyDataSetChanged();
            }
            postAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    protected void lazyLoad() {

        // First load for the tab, run through the pinned list so regular posts follow it.
        getTopPostList();
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The cursor becomes the id of the last row with type "2". For example, rows with types 1,
        // 2, 2 and ids a, b, c give "c". If no row has that type, get(-1) throws and the cursor
        // falls back to "0". An empty id keeps the previous cursor.
        page++;
        List<CollegePostBeans.DataBean.PostListBean> postListBeans=new ArrayList<>();
        for (int i=0;i<postList.size();i++){
            if ("2".equals(postList.get(i).getType())){
                postListBeans.add(postList.get(i));
            }

        }
         try {
             if (!TextUtils.isEmpty(postListBeans.get(postListBeans.size() - 1).getId())) {
                 last_unanswered_post_id = postListBeans.get(postListBeans.size() - 1).getId();
             }
         } catch (Exception e) {
             last_unanswered_post_id = "0";
             e.printStackTrace();
         }
         getPostList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more after getPostList called finishLoadmoreWithNoMoreData, then
        // rebuilds the list from the pinned posts down.
        refreshLayout_story.resetNoMoreData();
        last_unanswered_post_id = "0";
        page = 0;
        postList.clear();
        postAdapter.notifyDataSetChanged();
        getTopPostList();
    }

    @Override
    public void setParams(Bundle params) {

        fragmentType=params.getString("type");
        zone_id=params.getString("zone_id");


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_xy_tab;
    }
}

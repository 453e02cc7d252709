/*
 * Shows a paged list of posts by one author, loaded from the server into a RecyclerView inside a
 * pull-to-refresh layout. setParams supplies the author id, and initData builds the adapter and
 * requests the first page. Refresh and load-more gestures reset or advance the page counter, then
 * repeat the same request, whose results are appended to the shared postList. Tapping a post opens
 * its detail screen for a result. When that screen returns, onActivityResult applies the like,
 * favourite, comment and pin changes it reports to the tapped row, which is held in
 * currentPosition between the two calls.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegePostAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeCommentBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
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

public class TeacherAnswerFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView list_rv;
    private SmartRefreshLayout refreshLayout_story;
    private SPUtils spUtils;
    private int page;
    /**
     * Backing list shared with postAdapter; every change to it is followed by a notify call so the
     * RecyclerView stays in step.
     */
    private ArrayList<CollegePostBeans.DataBean.PostListBean> postList;
    private CollegePostAdapter postAdapter;
    private RelativeLayout null_data;
    private TextView null_content;
    private Context context;
    private String author_user_id;
    /**
     * Index of the last tapped row, written by the click listener and read in onActivityResult to
     * know which post the returned changes belong to.
     */
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_answer;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        list_rv = view.findViewById(R.id.list_rv);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        null_data = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        context = getContext();
        spUtils = new SPUtils(getContext());
        postList = new ArrayList<>();
        postAdapter = new CollegePostAdapter(getActivity(), postList, "0", "");
        ((SimpleItemAnimator) list_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_rv.setLayoutManager(linearLayoutManager);
        list_rv.setAdapter(postAdapter);
        // Issues the page 0 request as soon as the adapter is attached.
        getUserPostList();
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
    }

    /**
     * Requests the current page of the author's posts and appends it to postList; it never clears
     * the list, so a caller that wants a fresh list clears it first, as onRefresh does.
     */
    private void getUserPostList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("zone_id", "0");
        // author_user_id comes from setParams; if that has not run before this request, null goes
        // into both the signature map and the call.
        map.put("author_user_id", author_user_id);
        String[] keys = new String[]{"user_id", "token", "zone_id", "author_user_id"};
        // The signature is built from only the four listed keys, so page and the fixed arguments
        // passed below are not part of it.
        String sign = PhoneInfo.getSign(keys, map);
        Obtain.getUserPostListForUserId(spUtils.getUserID(), spUtils.getUserToken(), "0", author_user_id, sign, "3", "2", "1", "1", String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                if (GlobalTools.checkResult(json)) {
                    CollegePostBeans collegePostBeans = JSON.parseObject(json, CollegePostBeans.class);
                    // Appending is what makes load-more work: page 0 fills the list and page 1
                    // adds to its end.
                    postList.addAll(collegePostBeans.getData().getPost_list());
                    postAdapter.notifyDataSetChanged();
                }
                // Both finish calls run on every response because the same request serves refresh
                // and load-more, and either spinner may be the one showing.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                // An empty list after the response means nothing has been loaded at all, so the
                // placeholder and its text are shown.
                if (postList.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                    null_content.setText("暂无回答");
                }
            }

            @Override
            public void error(int err_code, String errorMsg) {
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });


    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        // The author id is read from the "teacher_info" key of the arguments bundle.
        author_user_id = bundle.getString("teacher_info");

    }

    @Override
    public void initListener() {
        postAdapter.setOnitemClickLintener(new CollegePostAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                // An exception while opening the detail screen is logged and swallowed, so a bad
                // row does not crash the list.
                try {
                    currentPosition = position;
                    Log.e("当前移除", "点击的是" + currentPosition);
                    JumpDetatil(position);
                    postAdapter.notifyItemChanged(currentPosition);
                } catch (Exception e) {
                    Log.e("跳转异常", "=" + e.getMessage());
                }

            }
        });


    }

    /**
     * Sends the post's id, zone, praise list and the whole post object, and waits for a result
     * under request code 1.
     */
    private void JumpDetatil(int i) {
        Intent intent = new Intent(getActivity(), CommentInfoActivity.class);
        intent.putExtra("post_id", postList.get(i).getId());
        intent.putExtra("zone_id", postList.get(i).getZone_id());
        intent.putExtra("praise_list", (Serializable) postList.get(i).getPraise_list());
        intent.putExtra("post_list_bean", postList.get(i));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With these empty defaults, a missing result intent matches none of the "y"/"n" branches
        // below and only the row redraw runs.
        String isLike = "";
        String isFav = "";
        String favId = "";
        String isComment = "";
        String setTop = "";
        CollegeCommentBeans commentBeans = null;
        if (data != null) {
            isLike = data.getStringExtra("isLike");
            isFav = data.getStringExtra("isFav");
            favId = data.getStringExtra("favId");
            isComment = data.getStringExtra("isComment");
            setTop = data.getStringExtra("setTop");
            commentBeans = (CollegeCommentBeans) data.getSerializableExtra("commentBeans");
        }
        if (postAdapter != null) {
            if (currentPosition != -1) {
                // "n" or "y" reports the post was unfavourited or favourited on the detail screen;
                // any other value leaves the favourite state untouched.
                if ("n".equals(isFav)) {
                    postAdapter.removeFavData(currentPosition);
                } else if ("y".equals(isFav)) {
                    postAdapter.setFavData(currentPosition, favId);

                }
                if ("n".equals(isLike)) {
                    postAdapter.removeData(currentPosition, postList.get(currentPosition).getId());
                } else if ("y".equals(isLike)) {
                    // A new like is mirrored locally by building a praise entry from the current
                    // user's id and nickname, with the post id in both id fields, instead of
                    // reloading the post.
                    PraiseBeans praiseBeans = new PraiseBeans();
                    praiseBeans.setId(postList.get(currentPosition).getId());
                    praiseBeans.setPost_id(postList.get(currentPosition).getId());
                    praiseBeans.setNickname(spUtils.getNickName());
                    praiseBeans.setUser_id(spUtils.getUserID());
                    postAdapter.setLikeData(currentPosition, praiseBeans);

                }
                if ("y".equals(isComment)) {
                    postAdapter.setCommentData(currentPosition, commentBeans);
                }
                // When setTop is "n", the loop removes the first pinned post (top_weight not "0")
                // whose id equals the returned comment object's id, then redraws the whole list.
                if ("n".equals(setTop)) {
                    for (int a = 0; a < postList.size(); a++) {
                        if (!postList.get(a).getTop_weight().equals("0")) {
                            if (postList.get(a).getId().equals(commentBeans.getId())) {
                                postList.remove(a);
                                break;
                            }
                        }
                    }
                    postAdapter.notifyDataSetChanged();
                }
                // Redraws the tapped row so every change applied above becomes visible.
                postAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 0, empties the list first and clears the no-more-data flag so
        // load-more works again after the end was reached.
        page = 0;
        postList.clear();
        postAdapter.notifyDataSetChanged();
        refreshLayout_story.resetNoMoreData();
        getUserPostList();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getUserPostList();
    }
}

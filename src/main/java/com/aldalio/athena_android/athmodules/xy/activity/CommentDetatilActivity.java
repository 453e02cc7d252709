/*
 * Shows one comment as a header row, with its replies in a list below. The comment arrives
 * serialized in the intent together with post_id. Each onResume clears the reply list and runs two
 * requests in a chain. The first gets the ids of comments the user has praised on the post. The
 * second, started only from the first one's success callback, gets the replies to this comment.
 * The adapter holds the same subList and comment_praise instances, so changing those lists and
 * calling notifyDataSetChanged updates the rows. Tapping the header avatar or name opens the
 * commenter's profile.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.xy.adapter.CommentSubAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CommentDetatilBean;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoComBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentDetatilActivity extends BaseActivity {
    private RelativeLayout return_parent;
    private SwipeRecyclerView comment_detatil_rv;
    private ImageView com_info_item_avator;
    private TextView com_info_item_name;
    private TextView com_info_item_content;
    private SmartRefreshLayout refreshLayout;
    /**
     * Same instance the adapter reads; it is cleared in onResume and refilled by
     * getToStudentComments.
     */
    private List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> subList = new ArrayList<>();
    private CommentSubAdapter commentAdapter;
    private CommentInfoComBeans.DataBean.CommentListBean comment;
    /**
     * Ids of comments the user has praised, shared with the adapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList comment_praise;
    private String post_id;
    private ImageView praise_tips;
    private View head;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_comment_detatil;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh);
        return_parent = findViewById(R.id.return_parent);
        comment_detatil_rv = findViewById(R.id.comment_detatil_rv);
        // Inflated without a parent; initData adds it to the list as a header view.
        head = View.inflate(this, R.layout.head_comment, null);
        com_info_item_avator = head.findViewById(R.id.com_info_item_avator);
        com_info_item_name = head.findViewById(R.id.com_info_item_name);
        com_info_item_content = head.findViewById(R.id.com_info_item_content);
        praise_tips = head.findViewById(R.id.praise_tips);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The comment to show, read from the serialized "comment" extra; setComment and the reply
        // request both depend on it.
        comment = (CommentInfoComBeans.DataBean.CommentListBean) getIntent().getSerializableExtra("comment");
        post_id = getIntent().getStringExtra("post_id");
        comment_detatil_rv.addHeaderView(head);
        comment_praise = new ArrayList();
        commentAdapter = new CommentSubAdapter(CommentDetatilActivity.this, subList, comment_praise, post_id, "2");
        setComment(comment);
        comment_detatil_rv.setLayoutManager(new LinearLayoutManager(CommentDetatilActivity.this));
        comment_detatil_rv.setAdapter(commentAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here means each return to the screen rebuilds the replies instead of adding
        // them again, since getToStudentComments only appends.
        subList.clear();
        getPraiseCommentidsByPostId();
    }

    private void getPraiseCommentidsByPostId() {
        // Emptied before the request, so praise ids from the last load never remain.
        comment_praise.clear();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("post_id", post_id);

        // The sign comes from these parameter names and the sorted TreeMap values, and must cover
        // the same user_id, token and post_id values the request sends.
        String[] param = new String[]{"user_id", "token", "post_id"};
        String sign = PhoneInfo.getSign(param, treeMap);
        Obtain.getPraiseCommentidsByPostId(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, new NewUrlCallback() {
            @Override
            public void error(int i, String s) {

            }

            @Override
            public void success(String s) {
                // The result of checkResult is ignored here; parsing goes ahead either way.
                GlobalTools.checkResult(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is cast to String; a non-string element throws, the catch
                        // ends the loop, and ids read before it stay in the list.
                        String comment_id = (String) jsonArray.get(i);
                        comment_praise.add(comment_id);
                    }
                } catch (Exception e) {

                }
                // Called after the try/catch, so replies load even when the praise response fails
                // to parse. On the error callback nothing runs, so replies are not loaded.
                getToStudentComments();
            }
        });
    }

    public void getToStudentComments() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("post_id", post_id);
        // Uses the shown comment's id as parent, so only its replies come back.
        treeMap.put("parent_comment_id", comment.getId());
        String[] param = new String[]{"post_id", "parent_comment_id"};
        String sign = PhoneInfo.getSign(param, treeMap);
        Obtain.getXyToStudentComments(post_id, comment.getId(), sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void error(int i, String s) {

            }

            @Override
            public void success(String s) {
                try {
                    GlobalTools.checkResult(s);
                    CommentDetatilBean commentDetatilBean = JSON.parseObject(s, CommentDetatilBean.class);
                    // Appends to the shared list; onResume's clear keeps this from doubling the
                    // rows.
                    subList.addAll(commentDetatilBean.getData().getComment_list());
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setComment(CommentInfoComBeans.DataBean.CommentListBean item) {
        //头像
        String url = item.getUser_head();
        // Falls back to mg_mine_picture when the avatar URL fails to load.
        Glide.with(CommentDetatilActivity.this)
                .load(url)
                .error(R.mipmap.mg_mine_picture)
                .transform(new GlideTransform(CommentDetatilActivity.this, 0))
                .into(com_info_item_avator);
        //名字
        com_info_item_name.setText(item.getNickname());
        //评论内容
        com_info_item_content.setText(item.getContent());
    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the avatar and the name open the profile of the comment's author.
        com_info_item_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//评论头像，个人信息点击
                UserDetatilUtils.getInstance().jumpDetatil(CommentDetatilActivity.this, comment.getUser_id());
            }
        });
        com_info_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //评论名称，个人信息点击
                UserDetatilUtils.getInstance().jumpDetatil(CommentDetatilActivity.this, comment.getUser_id());
            }
        });
    }
}

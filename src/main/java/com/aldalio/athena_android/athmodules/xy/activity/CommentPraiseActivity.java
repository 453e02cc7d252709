/*
 * Shows a single comment taken from an entry in the user's praise list, using the same layout and
 * header as the comment detail screen. The entry arrives in the "praise" intent extra. Its
 * comment_info field is a JSON string, and it is parsed into CommentInfo to fill the avatar, name
 * and content. The reply list is wired to a CommentSubAdapter over subList and comment_praise, and
 * only the back button has a listener.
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
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoComBeans;
import com.aldalio.athena_android.athmodules.xy.beans.MyPraiseBean;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentPraiseActivity extends BaseActivity {
    private RelativeLayout return_parent;
    private SwipeRecyclerView comment_detatil_rv;
    private ImageView com_info_item_avator;
    private TextView com_info_item_name;
    private TextView com_info_item_content;
    private SmartRefreshLayout refreshLayout;
    private List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> subList = new ArrayList<>();
    private CommentSubAdapter commentAdapter;
    private MyPraiseBean.DataBean.ListBean comment;
    /**
     * initData assigns a new list before passing it to the adapter, so that instance is the one
     * the adapter keeps.
     */
    private ArrayList comment_praise = new ArrayList();
    private String post_id;
    private ImageView praise_tips;
    private View head;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        // Reuses the comment detail layout, so the same view ids are looked up in initView.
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
        head = View.inflate(this, R.layout.head_comment, null);
        com_info_item_avator = head.findViewById(R.id.com_info_item_avator);
        com_info_item_name = head.findViewById(R.id.com_info_item_name);
        com_info_item_content = head.findViewById(R.id.com_info_item_content);
        praise_tips = head.findViewById(R.id.praise_tips);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);

        // A praise list entry rather than a comment bean; its comment details sit inside the
        // comment_info string.
        comment = (MyPraiseBean.DataBean.ListBean) getIntent().getSerializableExtra("praise");
        post_id = getIntent().getStringExtra("post_id");

        comment_detatil_rv.addHeaderView(head);

        comment_praise = new ArrayList();
        commentAdapter = new CommentSubAdapter(CommentPraiseActivity.this, subList, comment_praise, post_id, "2");
        comment_detatil_rv.setLayoutManager(new LinearLayoutManager(CommentPraiseActivity.this));
        comment_detatil_rv.setAdapter(commentAdapter);
        setComment(comment);


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setComment(MyPraiseBean.DataBean.ListBean item) {
        //头像
        String comment_info = item.getComment_info();
        // Strings of four characters or fewer are not parsed, and the header stays empty; for
        // example "{}" or "null" is skipped.
        if (comment_info.length() > 4) {
            // fastjson turns the JSON string into CommentInfo, which supplies the avatar URL,
            // nickname and content below.
            MyPraiseBean.DataBean.ListBean.CommentInfo commentInfo = JSON.parseObject(comment_info, MyPraiseBean.DataBean.ListBean.CommentInfo.class);
            String url = commentInfo.getUser_head();
            // Falls back to mg_mine_picture when the avatar fails to load.
            Glide.with(CommentPraiseActivity.this)
                    .load(url)
                    .error(R.mipmap.mg_mine_picture)
                    .transform(new GlideTransform(CommentPraiseActivity.this, 0))
                    .into(com_info_item_avator);
            //名字
            com_info_item_name.setText(commentInfo.getNickname());
            //评论内容
            com_info_item_content.setText(commentInfo.getContent());
        }

    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}

/*
 * Supplies the parts XyPagedListFragment needs for the user's answers: the layout and list id, the
 * CollegeAnswerAdapter over the shared list, the request for the current page, and the reading of
 * post_list. The base class does the paging, refresh and empty view. This class adds only the
 * click that opens the question behind an answer.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeAnswerAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeAnswerBean;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;
import java.util.TreeMap;

/**
 * The manager's "my answers" tab: the user's own answer posts (post_type 3), each with the question
 * it answers, paged with pull-to-refresh and load-more. It shares the list layout of the question
 * tab (XyQuestionFragment).
 */
public class XyAnswerFragment extends XyPagedListFragment<CollegeAnswerBean.DataBean.PostListBean> {
    private CollegeAnswerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.xyquestion_fragment;
    }

    @Override
    protected int listViewId() {
        return R.id.question_rv;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Kept as a field so initListener can attach the click listener. createAdapter must have
        // run first, or adapter is null there.
        adapter = new CollegeAnswerAdapter(list, getContext());
        return adapter;
    }

    @Override
    protected void loadPage() {
        getUserPostList();
    }

    /**
     * 获取我的回答
     */
    private void getUserPostList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", "0");
        treeMap.put("author_user_id", spUtils.getUserID());
        // The sign covers user_id, token, zone_id and author_user_id. The post type "3", the
        // following "0" and the page number go to the request unsigned. author_user_id is the
        // user's own id, so only their own posts come back.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "author_user_id"}, treeMap);
        Obtain.getUserPostList(spUtils.getUserID(), spUtils.getUserToken(), "0", spUtils.getUserID(), sign, "3", "0", String.valueOf(page), pageCallback());
    }

    @Override
    protected List<CollegeAnswerBean.DataBean.PostListBean> rowsOf(String result) {
        CollegeAnswerBean answerBean = JSON.parseObject(result, CollegeAnswerBean.class);
        // Only reached after checkResult has accepted the answer. The base class appends these
        // rows to list.
        return answerBean.getData().getPost_list();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new CollegeAnswerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // An answer opens the question it answers; a row without one opens itself.
                Intent intent = new Intent(getContext(), CommentInfoActivity.class);
                String quotes_post_id = list.get(position).getQuotes_post_id();
                // For example, quotes_post_id "57" opens post 57. An empty value or "0" means no
                // quoted post, so the row's own id is opened instead.
                if (!TextUtils.isEmpty(quotes_post_id) && !"0".equals(quotes_post_id)) {
                    intent.putExtra("post_id", quotes_post_id);
                } else {
                    intent.putExtra("post_id", list.get(position).getId());
                }
                intent.putExtra("zone_id", list.get(position).getZone_id());
                startActivity(intent);
            }
        });
    }
}

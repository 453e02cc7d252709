/*
 * Fills the paged list with the posts from getUpdatingPosts and opens a tapped post in
 * CommentInfoActivity with its post id and zone id. Paging, refresh and the empty view come from
 * XyPagedListFragment. This class supplies the layout, the adapter, the request and the parsing.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.DynamicAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.DyNamivBeans;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;
import java.util.TreeMap;

/**
 * The college dynamics page (page 0 of DynamicFragment): new posts in the user's colleges, paged
 * with pull-to-refresh and load-more. A row opens the post.
 */
public class XyDynamivFragment extends XyPagedListFragment<Object> {
    /**
     * The page's list is typed Object, matching what DynamicAdapter is given. rowsOf still returns
     * PostListBean rows, which fit the base class's List<? extends Object>.
     */
    private DynamicAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xy_dynamic_list;
    }

    @Override
    protected int listViewId() {
        return R.id.dynamic_rv;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new DynamicAdapter(getContext(), list);
        return adapter;
    }

    @Override
    protected void loadPage() {
        getUpdatingPosts();
    }

    private void getUpdatingPosts() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        // Only user_id and token are signed. The page number, counted from 0, is sent beside the
        // sign.
        Obtain.getUpdatingPosts(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), pageCallback());
    }

    @Override
    protected List<DyNamivBeans.DataBean.PostListBean> rowsOf(String result) {
        DyNamivBeans dyNamivBeans = JSON.parseObject(result, DyNamivBeans.class);
        // Only reached for an answer that checkResult has accepted.
        return dyNamivBeans.getData().getPost_list();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The cast holds because every element of list comes from rowsOf, which only
                // yields PostListBean rows.
                DyNamivBeans.DataBean.PostListBean bean = (DyNamivBeans.DataBean.PostListBean) list.get(position);
                Intent intent = new Intent(getContext(), CommentInfoActivity.class);
                intent.putExtra("post_id", bean.getId());
                intent.putExtra("zone_id", bean.getZone_id());
                startActivity(intent);
            }
        });
    }
}

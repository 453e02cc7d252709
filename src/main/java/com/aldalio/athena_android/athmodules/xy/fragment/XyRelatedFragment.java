/*
 * Fills the paged list with the notices from getUpdateingAboutMe and, on lazy load, tells the
 * server that module "updateingAboutMe" has been read. The two requests are separate. The list is
 * fetched by initData through the base class, while the read mark comes from lazyLoad. Only a good
 * answer to the mark hides the badge. A tapped notice opens the post it belongs to.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.CollegeActivity;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeAboutMeAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeAboutMeBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;

import java.util.List;
import java.util.TreeMap;

/**
 * The "related to me" page (page 1 of DynamicFragment): comments, replies, answers and questions
 * aimed at the user. When the user opens it, these notices are marked read and the badge of
 * CollegeActivity is hidden.
 */
public class XyRelatedFragment extends XyPagedListFragment<CollegeAboutMeBeans.DataBean.ListBean> {
    /**
     * Set in createAdapter so initListener can attach the click listener to it.
     */
    private CollegeAboutMeAdapter adapter;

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
        adapter = new CollegeAboutMeAdapter(list, getContext());
        return adapter;
    }

    @Override
    protected void loadPage() {
        getUpdateingAboutMe();
    }

    private void getUpdateingAboutMe() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        // Signed like the dynamics page: user_id and token are signed, the page number is not.
        Obtain.getUpdateingAboutMe(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), pageCallback());
    }

    @Override
    protected List<CollegeAboutMeBeans.DataBean.ListBean> rowsOf(String result) {
        CollegeAboutMeBeans aboutMeBeans = JSON.parseObject(result, CollegeAboutMeBeans.class);
        return aboutMeBeans.getData().getList();
    }

    /**
     * 将与我相关的通知标为已读
     */
    private void setNoticeReadByModuleType() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The module name goes both into the signed map and into the request argument, and both
        // must carry the same string.
        map.put("module_type", "updateingAboutMe");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type"}, map);
        Obtain.setNoticeReadByModuleType(spUtils.getUserID(), spUtils.getUserToken(), "updateingAboutMe", sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                // getActivity() is null once the fragment is detached, and instanceof is false for
                // null, so a late answer hides nothing instead of failing. A failed request leaves
                // the badge showing.
                if (GlobalTools.checkResult(response) && getActivity() instanceof CollegeActivity) {
                    ((CollegeActivity) getActivity()).setNoticeGone();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new CollegeAboutMeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CommentInfoActivity.class);
                // A notice row names the post it refers to by post_id, so a comment or a reply
                // opens the whole post.
                intent.putExtra("post_id", list.get(position).getPost_id());
                intent.putExtra("zone_id", list.get(position).getZone_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the first time the user turns to this page.
     */
    @Override
    protected void lazyLoad() {
        // Only marks the notices read; the list itself was already requested from initData.
        setNoticeReadByModuleType();
    }
}
